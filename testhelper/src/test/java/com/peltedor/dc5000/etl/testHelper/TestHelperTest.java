/*
 * JUnit tests that drive TestHelper against the connection configured under the key prefix "test".
 * Before each test, setUp drops and recreates an empty two-column SAMPLE table, and tearDown
 * closes the helper. The tests check table-to-file and file-to-file comparison, the setup, clear
 * and export round trip, map and set files, property, session and status-cache setup, and
 * property-file parsing. The TemporaryFolder rule gives each test scratch files and folders.
 */
package com.peltedor.dc5000.etl.testHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TestHelperTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private TestHelper th;

  @Before
  public void setUp() throws Exception {
    th = new TestHelper("test");
    // The drop comes before the create so a table left by an earlier run cannot make the create
    // fail.
    th.executeSQL("DROP TABLE IF EXISTS SAMPLE");
    th.executeSQL("CREATE TABLE SAMPLE (ID INT, NAME VARCHAR(20))");
  }

  @After
  public void tearDown() {
    th.close();
  }

  /**
   * rs.next() moves the cursor onto the single result row; without it, getInt has no row to read.
   */
  private int count() throws Exception {
    ResultSet rs = th.executeSQLQuery("SELECT COUNT(*) FROM SAMPLE");
    rs.next();
    return rs.getInt(1);
  }

  @Test
  public void comparesATableWithAFileAndCountsUpdatedRows() throws Exception {
    th.setupDB();
    assertTrue(th.compareTableToFile("SAMPLE", "expected_SAMPLE"));

    // executeSQLUpdate returns the affected row count, so this also proves that setupDB loaded
    // exactly two rows.
    assertEquals(2, th.executeSQLUpdate("DELETE FROM SAMPLE"));
    assertFalse(th.compareTableToFile("SAMPLE", "expected_SAMPLE"));

    // an expected file one character longer than the actual one is not equal
    File expected = folder.newFile();
    File actual = folder.newFile();
    th.writeStringTofile("ab", expected);
    th.writeStringTofile("a", actual);
    assertFalse(th.compareFileToFile(expected, actual));
  }

  @Test
  public void setsUpClearsAndExportsTheListedTables() throws Exception {
    th.setupDB("SAMPLE");
    assertEquals(2, count());

    th.setFilePrefix("target/exported_");
    th.exportDB("SAMPLE");
    th.clearDB("SAMPLE");
    assertEquals(0, count());

    // the exported file sets the table up again
    th.setupDB("SAMPLE");
    assertEquals(2, count());
    // The no-argument form must also empty SAMPLE, taking the count from 2 to 0.
    th.clearDB();
    assertEquals(0, count());
  }

  @Test
  public void writesAndReadsHashAndSetFiles() throws Exception {
    Map hash = new HashMap();
    hash.put("loader", new Integer(3));
    hash.put("adapter", new Integer(0));
    String hashFile = folder.newFile().getPath();
    // compareMaps on the read-back map only passes if the Integer values survive the file round
    // trip.
    th.writeHashTofile(hash, hashFile);
    Map read = th.readHashFromFile(hashFile);
    assertTrue(th.compareMaps(hash, read));
    read.put("loader", new Integer(4));
    assertFalse(th.compareMaps(hash, read));
    // maps of one size with other keys differ
    read.remove("loader");
    read.put("engine", new Integer(3));
    assertFalse(th.compareMaps(hash, read));

    // The padded " b " tests trimming: the read set equals {"a","b"} but not this original set.
    Set set = new HashSet(Arrays.asList("a", " b "));
    String setFile = folder.newFile().getPath();
    th.writeSetTofile(set, setFile);
    // entries come back trimmed
    assertTrue(th.compareSets(new HashSet(Arrays.asList("a", "b")), th.readSetFromFile(setFile)));
    assertFalse(th.compareSets(set, th.readSetFromFile(setFile)));
  }

  @Test
  public void setsUpPropertiesSessionsAndStatusCache() throws Exception {
    File config = folder.newFolder("config");
    File input = folder.newFolder("input");
    new File(input, "table1").createNewFile();
    th.writeStringTofile("SessionHandling.log.AGGREGATOR.inputTableDir=" + input.getPath() + "\n",
        new File(config, "static.properties"));
    // This is a JVM-wide system property, so it stays set for any tests that run after this one.
    System.setProperty("dc5000.config.directory", config.getPath());

    th.setUpProperties(true);
    // The input directory named in static.properties held one file, so setUpProperties(true) is
    // expected to remove it.
    assertEquals(0, input.list().length);

    th.setUpSessionHandler(true);
    assertEquals(new Integer(0), th.readHashFromFile(new File(config, "sessions.properties").getPath()).get("AGGREGATOR"));

    // No assertion follows; the test only requires that the call does not throw.
    th.setUpStatusCache();
  }

  @Test
  public void aPropertyFileThatLacksAKeyIsRefused() throws Exception {
    try {
      new TestHelper("test", "lacksPassword.property");
      fail("a helper was made without a password");
    } catch (Exception e) {
      assertEquals("test.password not found in propertyfile: lacksPassword.property", e.getMessage());
    }
  }

  @Test
  public void aPropertyValueKeepsItsEqualsSigns() throws Exception {
    File prop = folder.newFile();
    th.writeStringTofile("test.url=jdbc:sybase:Tds:localhost:2700\ntest.userName=dc\ntest.password=dc\n"
        + "test.dbDriverName=com.sybase.jdbc3.jdbc.SybDriver\ntest.compareDir=target/Compare/run=1/\n"
        + "test.setupTables=SAMPLE\ntest.cleanTables=SAMPLE\n", prop);
    // Only the first '=' splits key from value, so "test.compareDir=target/Compare/run=1/" yields
    // "target/Compare/run=1/".
    TestHelper other = new TestHelper("test", prop.getPath());
    other.close();
    assertEquals("target/Compare/run=1/", other.compareDir);
  }
}
