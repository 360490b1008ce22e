/*
 * Stand-in for the Sybase database server and its JDBC driver, which cannot be had here. Accepts
 * jdbc:sybase:Tds:HOST:PORT and hands on to an H2 file database kept for that HOST:PORT in the
 * directory named by the system property sybase.standin.dir (default: java.io.tmpdir/sybase-standin),
 * opened with AUTO_SERVER so that several processes share it. Statements made by createStatement()
 * pass as written, except that the Transact-SQL outer join a.x*=b.y becomes a LEFT OUTER JOIN.
 */
package com.sybase.jdbc3.jdbc;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SybDriver implements Driver {

  private static final String PREFIX = "jdbc:sybase:Tds:";

  private static final Pattern OUTER_JOIN = Pattern.compile("(\\w+)\\.\\w+\\s*\\*=\\s*(\\w+)\\.\\w+");

  private static final Pattern FROM_WHERE = Pattern.compile("(?is)(.*?\\bfrom\\s+)(.+?)\\s+where\\s+(.*)");

  static {
    try {
      DriverManager.registerDriver(new SybDriver());
    } catch (SQLException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  public boolean acceptsURL(String url) {
    return url != null && url.startsWith(PREFIX) && url.substring(PREFIX.length()).matches("[^:/]+:\\d+");
  }

  public Connection connect(String url, Properties info) throws SQLException {
    if (!acceptsURL(url)) {
      return null;
    }
    File dir = new File(System.getProperty("sybase.standin.dir",
        new File(System.getProperty("java.io.tmpdir"), "sybase-standin").getPath()));
    String name = url.substring(PREFIX.length()).replace(':', '_');
    Connection h2 = DriverManager.getConnection(
        "jdbc:h2:file:" + new File(dir, name).getAbsolutePath() + ";AUTO_SERVER=TRUE", "sa", "");
    return (Connection) wrap(h2, Connection.class);
  }

  /**
   * Wraps a connection so that its createStatement() statements translate SQL before running it.
   */
  private static Object wrap(final Object target, final Class<?> type) {
    return Proxy.newProxyInstance(SybDriver.class.getClassLoader(), new Class<?>[] { type },
        (proxy, method, args) -> {
          if (type == Statement.class && args != null && args.length > 0 && args[0] instanceof String) {
            args[0] = translate((String) args[0]);
          }
          try {
            Object result = method.invoke(target, args);
            if (type == Connection.class && method.getName().equals("createStatement")) {
              return wrap(result, Statement.class);
            }
            return result;
          } catch (InvocationTargetException e) {
            throw e.getCause();
          }
        });
  }

  /**
   * Turns "select ... from A a, B b where a.x*=b.y and ..." into
   * "select ... from A a LEFT OUTER JOIN B b ON a.x=b.y and ... where ...": the conditions that
   * name the inner table (b) go into the ON clause, the others stay in the WHERE clause.
   */
  static String translate(String sql) {
    Matcher join = OUTER_JOIN.matcher(sql);
    Matcher parts = FROM_WHERE.matcher(sql);
    if (!join.find() || !parts.matches()) {
      return sql;
    }
    String outer = "";
    String inner = "";
    for (String table : parts.group(2).split(",")) {
      String alias = table.trim().replaceAll(".*\\s", "");
      if (alias.equalsIgnoreCase(join.group(1))) {
        outer = table.trim();
      } else if (alias.equalsIgnoreCase(join.group(2))) {
        inner = table.trim();
      }
    }
    List<String> on = new ArrayList<String>();
    List<String> where = new ArrayList<String>();
    Pattern namesInner = Pattern.compile("(?is).*\\b" + join.group(2) + "\\.\\w+.*");
    for (String condition : parts.group(3).split("(?i)\\s+and\\s+")) {
      if (namesInner.matcher(condition).matches()) {
        on.add(condition.replace("*=", "="));
      } else {
        where.add(condition);
      }
    }
    return parts.group(1) + outer + " LEFT OUTER JOIN " + inner + " ON " + String.join(" and ", on)
        + (where.isEmpty() ? "" : " where " + String.join(" and ", where));
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
    return new DriverPropertyInfo[0];
  }

  public int getMajorVersion() {
    return 1;
  }

  public int getMinorVersion() {
    return 0;
  }

  public boolean jdbcCompliant() {
    return false;
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException {
    throw new SQLFeatureNotSupportedException();
  }
}
