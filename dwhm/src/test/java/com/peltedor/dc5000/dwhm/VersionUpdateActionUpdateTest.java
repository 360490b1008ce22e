/*
 * Loads DWHTechPacks and TPActivation from the setup_versionUpdateAction_ files and runs
 * VersionUpdateAction twice. After each run it checks that both tables hold the same versions and
 * that only the named tech pack changed.
 */
package com.peltedor.dc5000.dwhm;

import static org.junit.Assert.assertEquals;

import com.peltedor.dc5000.etl.testHelper.TestHelper;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class VersionUpdateActionUpdateTest {

  private TestHelper helper;

  @Before
  public void setUp() throws Exception {
    helper = new TestHelper("dwhrep");
    helper.setFilePrefix("setup_versionUpdateAction_");
    helper.clearDB("DWHTechPacks,TPActivation");
    helper.setupDB("DWHTechPacks,TPActivation");
  }

  @After
  public void tearDown() {
    helper.close();
  }

  @Test
  public void setsTheNewVersionOfTheNamedTechPackOnly() throws Exception {
    // The techPack argument is empty here, so the tech pack name has to come from the where text.
    new VersionUpdateAction(helper.rockFactory, "techpackname=DC_E_RAN\nversion=DC_E_RAN:5.6.6.9", "").execute();
    assertVersions("DC_E_BSS=DC_E_BSS:1.0", "DC_E_RAN=DC_E_RAN:5.6.6.9");

    // without techpackname in where, the techPack argument names the tech pack
    new VersionUpdateAction(helper.rockFactory, "version=DC_E_BSS:2.0", "DC_E_BSS").execute();
    assertVersions("DC_E_BSS=DC_E_BSS:2.0", "DC_E_RAN=DC_E_RAN:5.6.6.9");
  }

  /**
   * Both tables are checked against the same expected list, with rows sorted by TECHPACK_NAME and
   * then VERSIONID.
   */
  private void assertVersions(String... expected) throws Exception {
    for (String table : new String[] { "DWHTechPacks", "TPActivation" }) {
      assertEquals(table, Arrays.asList(expected), MigrateActionRunTest.rows(helper, "TECHPACK_NAME, VERSIONID", table));
    }
  }
}
