/*
 * Stand-in for the platform's static settings (not in this project): static.properties in the
 * directory that the system property dc5000.config.directory names. Only the members called.
 */
package com.peltedor.dc5000.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class StaticProperties {

  private static Properties properties = new Properties();

  /**
   * Reads static.properties again from the configuration directory.
   */
  public static void reload() throws Exception {
    properties = load("static.properties");
  }

  /**
   * Reads a properties file from the configuration directory.
   */
  static Properties load(String fileName) throws Exception {
    Properties loaded = new Properties();
    InputStream in = new FileInputStream(new File(System.getProperty("dc5000.config.directory"), fileName));
    try {
      loaded.load(in);
    } finally {
      in.close();
    }
    return loaded;
  }

  /**
   * The value of a setting; fails when the setting is missing.
   */
  public static String getProperty(String name) throws Exception {
    String value = properties.getProperty(name);
    if (value == null) {
      throw new Exception("Static property " + name + " is not defined");
    }
    return value;
  }

  /**
   * The value of a setting, or the default when it is missing.
   */
  public static String getProperty(String name, String defaultValue) {
    return properties.getProperty(name, defaultValue);
  }
}
