/*
 * Subclasses MigrateAction so that its executeSQL and executeSQLQuery hooks delegate to the
 * TestHelper given at construction, letting tests run the action against the helper's database.
 */
package com.peltedor.dc5000.dwhm.test;

import com.peltedor.dc5000.dwhm.MigrateAction;
import com.peltedor.dc5000.etl.testHelper.TestHelper;

import java.sql.ResultSet;

import ssc.rockfactory.RockFactory;

public class MigrateActionWrapper extends MigrateAction {
  private TestHelper helper = null;

  public MigrateActionWrapper(RockFactory etlrep, String where, String techPack, TestHelper helper) {
    super(etlrep, where, techPack);
    this.helper = helper;
  }
  
  protected void executeSQL(String sql) throws Exception {
    helper.executeSQL(sql);
  }
  
  @Override
  protected ResultSet executeSQLQuery(String sql) throws Exception {
    return helper.executeSQLQuery(sql);
  }

}
