/*
 * Subclasses VersionUpdateAction and overrides its executeSQL and executeSQLQuery hooks to forward
 * each statement or query unchanged to the TestHelper passed to the constructor, so the action
 * runs against the helper's database.
 */
package com.peltedor.dc5000.dwhm.test;

import com.peltedor.dc5000.dwhm.VersionUpdateAction;
import com.peltedor.dc5000.etl.testHelper.TestHelper;

import java.sql.ResultSet;

import ssc.rockfactory.RockFactory;

public class VersionUpdateActionWrapper extends VersionUpdateAction {
  private TestHelper helper = null;

  public VersionUpdateActionWrapper(RockFactory etlrep, String where, String techPack, TestHelper helper) {
    super(etlrep, where, techPack);
    this.helper = helper;
  }
  
  protected void executeSQL(String sql) throws Exception {
    helper.executeSQL(sql);
  }

  protected ResultSet executeSQLQuery(String sql) throws Exception {
    return helper.executeSQLQuery(sql);
  }

}
