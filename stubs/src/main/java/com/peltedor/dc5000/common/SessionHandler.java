/*
 * Stand-in for the platform's session handler (not in this project): it reads the session
 * counters from sessions.properties in the directory that dc5000.config.directory names. Only the
 * members called.
 */
package com.peltedor.dc5000.common;

import java.util.Properties;

public class SessionHandler {

  private static Properties sessions = new Properties();

  public static void init() throws Exception {
    sessions = StaticProperties.load("sessions.properties");
  }
}
