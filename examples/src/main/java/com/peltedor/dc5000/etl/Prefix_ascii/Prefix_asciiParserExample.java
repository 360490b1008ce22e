/*
 * Acts as the host around Prefix_asciiParser. It writes a mapping file from tag prefixes to object
 * classes, plus two input files of "counter,instance,value" lines, and hands both to a Main built
 * over SourceFile entries that share one settings object. After run, the out folder under the
 * temporary directory holds one file per tag id, and each is printed line by line.
 */
package com.peltedor.dc5000.etl.Prefix_ascii;

import com.peltedor.dc5000.etl.parser.Main;
import com.peltedor.dc5000.etl.parser.SourceFile;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;

/**
 * The host's part: writes the mapping file and two input files, runs the parser over them and
 * prints the rows it wrote, one output file per tag id.
 */
public class Prefix_asciiParserExample {

  private static void write(File file, String text) throws Exception {
    FileWriter out = new FileWriter(file);
    out.write(text);
    out.close();
  }

  public static void main(String[] args) throws Exception {
    // The mapping file sits at a fixed absolute path, so its parent directories are created before
    // it is written.
    File mapping = new File("/eniq/sw/conf/adcmapping.properties");
    mapping.getParentFile().mkdirs();
    write(mapping, "CPU=ProcessorLoad\nDMSDBR=DmsDatabase\nISS7=Iss7Queue\n");

    File dir = Files.createTempDirectory("prefix_ascii").toFile();
    File first = new File(dir, "node1.txt");
    // The quotes around node1 are expected to be stripped from the instance, as the parser's test
    // checks.
    write(first, "cpu_load,\"node1\",10\ncpu_idle,\"node1\",90\ndbr_reads,node1,7");
    File second = new File(dir, "node2.txt");
    write(second, "cpu_load,node2,20\nqueue_length,q1,3\nqueue_length,q2,5");
    Properties settings = new Properties();
    // outDir is the only setting given, so the delimiters and other options keep the parser's
    // defaults.
    settings.setProperty("outDir", new File(dir, "out").getPath());

    Main main = new Main(Arrays.asList(new SourceFile(first, settings), new SourceFile(second, settings)));
    Prefix_asciiParser parser = new Prefix_asciiParser();
    parser.init(main, "DC_E_ADC", "Measurement", "Adapter_DC_E_ADC_ascii", "worker1");
    // init is called before run, and both files are parsed in this one run.
    parser.run();

    for (File out : new File(dir, "out").listFiles()) {
      System.out.println(out.getName() + ":");
      for (String row : Files.readAllLines(out.toPath())) {
        System.out.println("  " + row);
      }
    }
  }
}
