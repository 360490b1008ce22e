/*
 * Loads the dwhrep schema from dwhrep.sql together with the example_ data, then runs MigrateAction
 * three times. The runs use settings as where text, settings in a temporary property file, and an
 * extra dwh connection whose DC_E_BSS_CELL_RAW_02 table holds two dates. The six tables
 * MigrateAction writes are cleared between runs, so each printout shows a single run.
 * VersionUpdateActionExample also uses printTables.
 */
package com.peltedor.dc5000.dwhm;

import com.peltedor.dc5000.etl.testHelper.TestHelper;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.logging.Logger;

import org.h2.tools.RunScript;

import ssc.rockfactory.RockFactory;

/**
 * Loads the dwhrep schema and a small source repository into the Sybase stand-in at localhost:2641
 * and runs MigrateAction three ways, printing the dwhrep rows that each run made.
 */
public class MigrateActionExample {

  /**
   * The dwhrep tables that are cleared between runs and printed after the first run.
   */
  static final String WRITTEN = "DWHTechPacks,TPActivation,DWHType,TypeActivation,DWHColumn,DWHPartition";

  public static void main(String[] args) throws Exception {
    TestHelper th = new TestHelper("dwhrep");
    RunScript.execute(th.con, new InputStreamReader(MigrateActionExample.class.getResourceAsStream("/dwhrep.sql")));
    th.setFilePrefix("example_");
    // The prefix is set before setupDB so that the files named with example_ are the ones loaded.
    th.setupDB();
    String where = "sourceURL=localhost:2641\n";

    System.out.println("== 1. settings as where text");
    new MigrateAction(th.rockFactory, where, "").execute();
    printTables(th.con, WRITTEN);

    System.out.println("== 2. settings from the property file named by action");
    th.clearDB(WRITTEN);
    File action = File.createTempFile("migrate", ".properties");
    action.deleteOnExit();
    FileWriter out = new FileWriter(action);
    // Properties splits a line at the first '=', so viewTemplates gets the value "1=cellView.vm".
    out.write("sourceURL=localhost:2641\nviewTemplates=1=cellView.vm\n");
    out.close();
    new MigrateAction(th.rockFactory, "", action.getPath()).execute();
    printTables(th.con, "DWHType");

    System.out.println("== 3. with a dwh database: DC_E_BSS_CELL_RAW_02 has no end time, so it is read from its data");
    th.clearDB(WRITTEN);
    RockFactory dwh = new RockFactory("jdbc:sybase:Tds:localhost:2650", "dc", "dc", "com.sybase.jdbc3.jdbc.SybDriver",
        "example", true);
    Statement stmt = dwh.getConnection().createStatement();
    // Dropping and recreating the table means a rerun starts with only the two dates inserted
    // below.
    stmt.execute("DROP TABLE IF EXISTS DC_E_BSS_CELL_RAW_02");
    stmt.execute("CREATE TABLE DC_E_BSS_CELL_RAW_02 (DATE_ID DATE)");
    stmt.close();
    PreparedStatement insert = dwh.getConnection().prepareStatement("INSERT INTO DC_E_BSS_CELL_RAW_02 VALUES (?)");
    for (String day : new String[] { "2006-04-11", "2006-04-12" }) {
      insert.setDate(1, Date.valueOf(day));
      insert.executeUpdate();
    }
    insert.close();
    // This constructor takes the where text first, then the dwhrep and dwh factories and a logger.
    new MigrateAction(where, th.rockFactory, dwh, Logger.getLogger("example")).execute();
    printTables(th.con, "DWHPartition");

    dwh.getConnection().close();
    th.close();
  }

  /**
   * Prints every row of each of the comma-separated tables.
   */
  static void printTables(Connection con, String tables) throws Exception {
    // Each table gets its own statement. Every row prints as name=value pairs, and a null column
    // shows as "null" through append.
    for (String table : tables.split(",")) {
      System.out.println(table + ":");
      Statement stmt = con.createStatement();
      ResultSet rs = stmt.executeQuery("SELECT * FROM " + table);
      ResultSetMetaData meta = rs.getMetaData();
      while (rs.next()) {
        StringBuilder row = new StringBuilder(" ");
        for (int i = 1; i <= meta.getColumnCount(); i++) {
          row.append(' ').append(meta.getColumnName(i)).append('=').append(rs.getString(i));
        }
        System.out.println(row);
      }
      stmt.close();
    }
  }
}
