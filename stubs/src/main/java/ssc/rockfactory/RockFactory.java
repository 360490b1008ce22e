/*
 * Stand-in for ssc.rockfactory.RockFactory, the database access factory the code is written
 * against (not in this project, not served). Only the members the code calls.
 */
package ssc.rockfactory;

import java.sql.Connection;
import java.sql.DriverManager;

public class RockFactory {

  private final String url;
  private final String user;
  private final String password;
  private final String driver;
  private final boolean autoCommit;
  private Connection connection;

  /**
   * Keeps the settings only: the driver is loaded and the connection opened by getConnection.
   */
  public RockFactory(String url, String user, String password, String driver, String conName, boolean autoCommit)
      throws Exception {
    this.url = url;
    this.user = user;
    this.password = password;
    this.driver = driver;
    this.autoCommit = autoCommit;
  }

  /**
   * Opens the connection on the first call and hands the same one back after that.
   */
  public Connection getConnection() throws Exception {
    if (connection == null) {
      Class.forName(driver);
      connection = DriverManager.getConnection(url, user, password);
      connection.setAutoCommit(autoCommit);
    }
    return connection;
  }
}
