package com.peltedor.dc5000.dwhm;

import com.peltedor.dc5000.etl.testHelper.TestHelper;

/**
 * Run after MigrateActionExample: moves tech pack DC_E_BSS to version DC_E_BSS_6 and prints the
 * changed rows.
 */
public class VersionUpdateActionExample {

  public static void main(String[] args) throws Exception {
    TestHelper th = new TestHelper("dwhrep");
    new VersionUpdateAction(th.rockFactory, "techpackname=DC_E_BSS\nversion=DC_E_BSS_6\n", "").execute();
    MigrateActionExample.printTables(th.con, "DWHTechPacks,TPActivation");
    th.close();
  }
}
