/*
 * Runs MigrateAction against a dwhrep database loaded from setup files. One test reads the
 * settings from a property file. The others use a second dwh connection whose partition table
 * DC_E_RAN_UCELL_RAW_02 is dropped and recreated empty before each test. Results are read back
 * through rows, which turns table rows into sorted "a=b" strings so whole lists can be compared
 * with one assertEquals. VersionUpdateActionUpdateTest reuses rows for its own checks.
 */
package com.peltedor.dc5000.dwhm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peltedor.dc5000.etl.testHelper.TestHelper;

import java.io.File;
import java.io.FileWriter;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ssc.rockfactory.RockFactory;

/**
 * MigrateAction with its own source connection: settings from a property file, and end times read
 * from the partition tables of a dwh database.
 */
public class MigrateActionRunTest {

  /**
   * Source repository tables that are cleared and reloaded from the setup_migrateAction_ files,
   * passed to the helper as one comma-separated string.
   */
  private static final String SOURCE_TABLES =
      "StorageInfo,VendorTag,MonitoringRules,DuplicateMonitoring,PhysicalTable,ReferenceType,ReferenceData,MeasurementData";

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private TestHelper helper;

  private RockFactory dwh;

  /**
   * The order matters. The whole dwhrep schema is cleared and loaded with the default prefix
   * first, then the prefix is switched so only the source tables get the migrate data. The
   * partition table is recreated empty so that each test decides whether it holds dates.
   */
  @Before
  public void setUp() throws Exception {
    helper = new TestHelper("dwhrep");
    helper.clearDB();
    helper.setupDB();
    helper.setFilePrefix("setup_migrateAction_");
    helper.clearDB(SOURCE_TABLES);
    helper.setupDB(SOURCE_TABLES);
    dwh = new RockFactory("jdbc:sybase:Tds:localhost:2650", "dc", "dc", "com.sybase.jdbc3.jdbc.SybDriver", "test", true);
    Statement stmt = dwh.getConnection().createStatement();
    stmt.execute("DROP TABLE IF EXISTS DC_E_RAN_UCELL_RAW_02");
    stmt.execute("CREATE TABLE DC_E_RAN_UCELL_RAW_02 (DATE_ID DATE)");
    stmt.close();
  }

  /**
   * Closes the dwh connection opened in setUp, then the helper's own connection.
   */
  @After
  public void tearDown() throws Exception {
    dwh.getConnection().close();
    helper.close();
  }

  @Test
  public void readsItsSettingsFromTheActionFile() throws Exception {
    File action = folder.newFile("migrate.properties");
    FileWriter out = new FileWriter(action);
    // the value of viewTemplates holds '=' itself: only the first one splits the line
    out.write("sourceURL=localhost:2641\n\nallowedVersionIDs=DC_E_RAN_11\nviewTemplates=1=cellView.vm\n");
    out.close();

    // Empty where text plus a file path as the third argument makes MigrateAction take its
    // settings from that file.
    new MigrateAction(helper.rockFactory, "", action.getPath()).execute();

    // the listed version is migrated although its status is not 1
    assertEquals(Arrays.asList("DC_E_RAN_11"), rows(helper, "VERSIONID", "DWHTechPacks"));
    assertEquals(Arrays.asList("DC_E_RAN_UCELL:RAW=cellView.vm", "DIM_E_RAN_RNC:PLAIN="),
        rows(helper, "STORAGEID, VIEWTEMPLATE", "DWHType"));
  }

  @Test
  public void endTimeOfAPartitionWithDataIsItsLatestDate() throws Exception {
    PreparedStatement insert = dwh.getConnection().prepareStatement("INSERT INTO DC_E_RAN_UCELL_RAW_02 VALUES (?)");
    for (String day : new String[] { "2005-09-25", "2005-09-24" }) {
      insert.setDate(1, Date.valueOf(day));
      insert.executeUpdate();
    }
    insert.close();

    // Two dates are inserted, 2005-09-25 and then 2005-09-24. The expected end time is the later
    // one at midnight, regardless of insert order.
    assertEquals("DC_E_RAN_UCELL_RAW_02=2005-09-25 00:00:00", migrateWithDwh());
  }

  @Test
  public void endTimeOfAnEmptyPartitionIsADayAfterItsStart() throws Exception {
    // With the table left empty there is no data to read, so the end time is expected one day
    // after the partition's start time from the setup data.
    assertEquals("DC_E_RAN_UCELL_RAW_02=2005-09-24 00:00:00", migrateWithDwh());
  }

  @Test
  public void aReferenceTableKeepsItsPartitionWithAStorageIdMaskForThreeParts() throws Exception {
    // The mask's single group keeps the last two colon-separated parts of a three-part storage id,
    // so "a:b:c" matches and yields "b:c".
    new MigrateAction("sourceURL=localhost:2641\nstorageIDMask=^[^:]+:([^:]+:[^:]+)$", helper.rockFactory, dwh,
        Logger.getLogger("test")).execute();
    List<String> partitions = rows(helper, "TABLENAME, STATUS", "DWHPartition");
    assertTrue(partitions.toString(), partitions.contains("DIM_E_RAN_UCELL=ACTIVE"));
  }

  @Test
  public void everySourceQueryIsClosedAfterTheRun() throws Exception {
    final List<ResultSet> results = new ArrayList<ResultSet>();
    // The anonymous subclass records each ResultSet that passes through executeSQLQuery, so every
    // one can be checked once execute returns. Requiring more than five proves the hook was really
    // used.
    new MigrateAction("sourceURL=localhost:2641", helper.rockFactory, dwh, Logger.getLogger("test")) {
      protected ResultSet executeSQLQuery(String query) throws Exception {
        ResultSet result = super.executeSQLQuery(query);
        results.add(result);
        return result;
      }
    }.execute();
    assertTrue(results.size() > 5);
    for (ResultSet result : results) {
      assertTrue(result.isClosed());
    }
  }

  /**
   * Runs MigrateAction with the dwh connection and returns the partition that had no end time.
   */
  private String migrateWithDwh() throws Exception {
    new MigrateAction("sourceURL=localhost:2641", helper.rockFactory, dwh, Logger.getLogger("test")).execute();
    List<String> partitions = rows(helper, "TABLENAME, ENDTIME", "DWHPartition");
    // Five partitions are expected. Because rows sorts by TABLENAME and then ENDTIME, index 2 is
    // the third row in that order, which the callers compare against DC_E_RAN_UCELL_RAW_02.
    assertEquals(partitions.toString(), 5, partitions.size());
    return partitions.get(2);
  }

  /**
   * The rows of a table as "value=value" of the given columns, in the order of those columns.
   */
  static List<String> rows(TestHelper helper, String columns, String table) throws Exception {
    Statement stmt = helper.con.createStatement();
    // Ordering by the requested columns makes the list deterministic, so it can be compared for
    // equality.
    ResultSet rs = stmt.executeQuery("SELECT " + columns + " FROM " + table + " ORDER BY " + columns);
    List<String> rows = new ArrayList<String>();
    while (rs.next()) {
      StringBuilder row = new StringBuilder();
      for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
        // Columns are joined with "=" and a null becomes an empty string, so a row holding
        // DIM_E_RAN_RNC:PLAIN and a null template gives "DIM_E_RAN_RNC:PLAIN=".
        row.append(i == 1 ? "" : "=").append(rs.getString(i) == null ? "" : rs.getString(i));
      }
      rows.add(row.toString());
    }
    // Under JDBC, closing the statement also closes the ResultSet it produced.
    stmt.close();
    return rows;
  }
}
