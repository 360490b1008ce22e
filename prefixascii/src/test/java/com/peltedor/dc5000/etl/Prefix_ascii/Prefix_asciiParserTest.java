/*
 * Runs Prefix_asciiParser over one generated input file per test through a Main subclass that
 * records every error reported for a source file. setUp rewrites the mapping file from tag
 * prefixes to object classes and points outDir at a fresh temporary folder. parse reads the output
 * back as tag id to rows sorted by INSTANCE to column values. Settings changed in a test before
 * calling parse reach the parser through the shared settings object.
 */
package com.peltedor.dc5000.etl.Prefix_ascii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.peltedor.dc5000.etl.parser.Main;
import com.peltedor.dc5000.etl.parser.SourceFile;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Prefix_asciiParserTest {

  /**
   * A fixed absolute path that the parser reads. setUp rewrites it before each test, so a test
   * that deletes it does not affect the others.
   */
  private static final File MAPPING = new File("/eniq/sw/conf/adcmapping.properties");

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Filled by the Main subclass in parse; an empty list means no source file failed.
   */
  private final List<Exception> errors = new ArrayList<Exception>();

  private final Properties settings = new Properties();

  @Before
  public void setUp() throws Exception {
    MAPPING.getParentFile().mkdirs();
    // Six upper-case keys. renamesTagsBeforeTheLookup depends on DMSDBR, ISS7, SMSC and DMSC being
    // here.
    write(MAPPING, "CPU=ProcessorLoad\nDMSDBR=DmsDatabase\nDMSODM=DmsOdm\nISS7=Iss7Queue\nSMSC=SmscQueue\nDMSC=DmscQueue\n");
    settings.setProperty("outDir", folder.newFolder("out").getPath());
  }

  private static void write(File file, String text) throws Exception {
    FileWriter out = new FileWriter(file);
    out.write(text);
    out.close();
  }

  /**
   * Parses the text as one source file through the host stand-in and returns the rows written,
   * by tag id, each row's values by name and the rows sorted by instance.
   */
  private Map<String, List<Map<String, String>>> parse(String text) throws Exception {
    File input = folder.newFile();
    write(input, text);
    // The override records the exception and still calls super, so the host's own error handling
    // runs as well.
    Main main = new Main(Arrays.asList(new SourceFile(input, settings))) {
      @Override
      public void errorParse(Exception e, SourceFile sourceFile) {
        errors.add(e);
        super.errorParse(e, sourceFile);
      }
    };
    Prefix_asciiParser parser = new Prefix_asciiParser();
    parser.init(main, "DC_E_ADC", "Measurement", "Adapter_DC_E_ADC_ascii", "");
    parser.run();
    // Status 3 is expected after every run, including runs whose source file fails.
    assertEquals(3, parser.status());

    Map<String, List<Map<String, String>>> rows = new TreeMap<String, List<Map<String, String>>>();
    for (File tagFile : new File(settings.getProperty("outDir")).listFiles()) {
      Map<String, Map<String, String>> byInstance = new TreeMap<String, Map<String, String>>();
      for (String line : Files.readAllLines(tagFile.toPath())) {
        Map<String, String> row = new HashMap<String, String>();
        // Each output line holds tab-separated name=value pairs. Splitting at the first '=' keeps
        // any later '=' in the value, so "cpu_load=10" gives key cpu_load and value 10.
        for (String pair : line.split("\t")) {
          row.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        // Rows of one tag are keyed by INSTANCE in a TreeMap, so the list comes out sorted with
        // node1 before node2. A second line for the same instance would replace the first.
        byInstance.put(row.get("INSTANCE"), row);
      }
      // The output file's name is the tag id, such as "cpu".
      rows.put(tagFile.getName(), new ArrayList<Map<String, String>>(byInstance.values()));
    }
    return rows;
  }

  @Test
  public void writesOneRowPerTagAndInstance() throws Exception {
    // cpu_load and cpu_idle for node1 share tag "cpu" and one instance, so they merge into one
    // row. node2 has only cpu_load, and odm_reads forms tag "odm".
    Map<String, List<Map<String, String>>> rows = parse("cpu_load,node1,10\ncpu_idle,node1,90\ncpu_load,node2,20\nodm_reads,node1,7\n");

    assertEquals(Arrays.asList("cpu", "odm"), new ArrayList<String>(rows.keySet()));
    Map<String, String> node1 = rows.get("cpu").get(0);
    assertEquals("ProcessorLoad", node1.get("objectClass"));
    assertEquals("node1", node1.get("INSTANCE"));
    assertEquals("10", node1.get("cpu_load"));
    assertEquals("90", node1.get("cpu_idle"));
    Map<String, String> node2 = rows.get("cpu").get(1);
    assertEquals("node2", node2.get("INSTANCE"));
    assertEquals("20", node2.get("cpu_load"));
    assertFalse(node2.containsKey("cpu_idle"));
    assertEquals("DmsOdm", rows.get("odm").get(0).get("objectClass"));
    assertEquals("7", rows.get("odm").get(0).get("odm_reads"));
    assertTrue(errors.isEmpty());
    // the mapping file read for the source file is closed again
    for (File fd : new File("/proc/self/fd").listFiles()) {
      assertFalse(fd.getCanonicalPath().equals(MAPPING.getPath()));
    }
  }

  @Test
  public void renamesTagsBeforeTheLookup() throws Exception {
    // The asserted classes show dbr resolving through DMSDBR, queue through ISS7, smscq and smsc
    // through SMSC, and dmscq through DMSC, none of which equals the upper-cased tag.
    Map<String, List<Map<String, String>>> rows = parse("dbr_a,i,1\nqueue_a,i,1\nsmscq_a,i,1\ndmscq_a,i,1\nsmsc_a,i,1");

    assertEquals("DmsDatabase", rows.get("dbr").get(0).get("objectClass"));
    assertEquals("Iss7Queue", rows.get("queue").get(0).get("objectClass"));
    assertEquals("SmscQueue", rows.get("smscq").get(0).get("objectClass"));
    assertEquals("DmscQueue", rows.get("dmscq").get(0).get("objectClass"));
    assertEquals("SmscQueue", rows.get("smsc").get(0).get("objectClass"));
  }

  @Test
  public void skipsShortRowsAndStripsQuotesFromTheInstance() throws Exception {
    // The first two lines have fewer than three columns and are dropped. Double and single quotes
    // around node1 are both removed, so the last two lines merge into a single row.
    Map<String, List<Map<String, String>>> rows = parse("cpu_load\ncpu_load,lonely\ncpu_load,\"node1\",10\ncpu_idle,'node1',90");

    assertEquals(1, rows.get("cpu").size());
    Map<String, String> node1 = rows.get("cpu").get(0);
    assertEquals("node1", node1.get("INSTANCE"));
    assertEquals("10", node1.get("cpu_load"));
    assertEquals("90", node1.get("cpu_idle"));
  }

  @Test
  public void readsTheDelimitersFromTheSettings() throws Exception {
    // These settings replace the comma and newline used in the other tests.
    settings.setProperty("column_delimiter", ";");
    settings.setProperty("row_delimiter", "#");
    Map<String, List<Map<String, String>>> rows = parse("cpu_load;node1;10#cpu_idle;node1;90");

    assertEquals("10", rows.get("cpu").get(0).get("cpu_load"));
    assertEquals("90", rows.get("cpu").get(0).get("cpu_idle"));
  }

  @Test
  public void aMissingMappingFileFailsTheSourceFile() throws Exception {
    // Deleted before parsing. setUp writes it again for the next test.
    MAPPING.delete();
    Map<String, List<Map<String, String>>> rows = parse("cpu_load,node1,10");

    assertTrue(rows.isEmpty());
    assertEquals(1, errors.size());
  }

  @Test
  public void aBadSettingFailsTheSourceFile() throws Exception {
    // A non-numeric buffer_size is expected to fail the source file, with one recorded error and
    // no output files.
    settings.setProperty("buffer_size", "ten");
    Map<String, List<Map<String, String>>> rows = parse("cpu_load,node1,10");

    assertTrue(rows.isEmpty());
    assertEquals(1, errors.size());
  }
}
