/*
 * Stand-in for the parser host's measurement file (the host is not in this project): collects the
 * values of one row and appends them, as tab-separated name=value pairs on one line, to the file
 * named after the tag id in the directory that the source file's setting outDir names.
 */
package com.peltedor.dc5000.etl.parser;

import java.io.File;
import java.io.FileWriter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

public class MeasurementFile {

  private final File output;

  private final Logger log;

  private final Map<String, String> data = new LinkedHashMap<String, String>();

  private boolean open = true;

  MeasurementFile(SourceFile sourceFile, String tagid, Logger log) {
    this.output = new File(sourceFile.getProperty("outDir", System.getProperty("java.io.tmpdir")), tagid);
    this.log = log;
  }

  public void addData(String name, String value) {
    data.put(name, value);
  }

  public boolean isOpen() {
    return open;
  }

  public void saveData() throws Exception {
    StringBuilder row = new StringBuilder();
    for (Map.Entry<String, String> value : data.entrySet()) {
      row.append(row.length() == 0 ? "" : "\t").append(value.getKey()).append('=').append(value.getValue());
    }
    output.getParentFile().mkdirs();
    FileWriter out = new FileWriter(output, true);
    try {
      out.write(row.append('\n').toString());
    } finally {
      out.close();
    }
    log.fine("Row saved to " + output);
  }

  public void close() {
    open = false;
  }
}
