/*
 * Stand-in for the parser host's source file (the host is not in this project): one input file
 * with the settings of its set.
 */
package com.peltedor.dc5000.etl.parser;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class SourceFile {

  private final File file;

  private final Properties settings;

  public SourceFile(File file, Properties settings) {
    this.file = file;
    this.settings = settings;
  }

  public String getProperty(String name, String defaultValue) {
    return settings.getProperty(name, defaultValue);
  }

  public FileInputStream getFileInputStream() throws Exception {
    return new FileInputStream(file);
  }

  public String getName() {
    return file.getName();
  }

  public String getDir() {
    return file.getAbsoluteFile().getParent();
  }
}
