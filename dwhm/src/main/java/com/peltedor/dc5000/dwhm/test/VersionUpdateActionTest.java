/*
 * Checks VersionUpdateAction by building it through VersionUpdateActionWrapper on the dwhrep
 * helper and running execute; it passes whenever execute throws no exception, since no result is
 * compared. Unlike MigrateActionTest, setUp sets a file prefix but neither clears nor loads the
 * database.
 */
package com.peltedor.dc5000.dwhm.test;

import com.peltedor.dc5000.etl.testHelper.TestHelper;

import junit.framework.TestCase;

public class VersionUpdateActionTest extends TestCase {
  private TestHelper testHelper = null;
  private String where;
  
  public VersionUpdateActionTest(String name) {
    super(name);
  }

  protected void setUp() throws Exception {
    testHelper = new TestHelper("dwhrep");
    testHelper.setFilePrefix("setup_versionUpdateAction_");
  }

  protected void tearDown() throws Exception {
    testHelper.close();    
  }

  public void testExecute() {

    try {
      where = "#\n"
        + "#Fri Sep 16 10:18:00 EEST 2005\n"
        + "techpackname=DC_E_RAN\n"
        + "version=DC_E_RAN:5.6.6.9";
      
      VersionUpdateActionWrapper vaw = new VersionUpdateActionWrapper(testHelper.rockFactory, where, "", testHelper);
      vaw.execute();
    } catch (Exception e) {
      fail(e.getMessage());
    }

 
  }
}
