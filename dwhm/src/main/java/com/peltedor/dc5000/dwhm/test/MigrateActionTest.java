/*
 * Runs MigrateAction end to end against the dwhrep database through TestHelper and checks what it
 * writes. setUp resets the database from setup_ files. The test then reloads a narrower set of
 * tables from setup_migrateAction_ files and runs the action through MigrateActionWrapper, so the
 * action's SQL goes through the same helper. It then compares four result tables with stored
 * result files, and tearDown closes the helper after each test.
 */
package com.peltedor.dc5000.dwhm.test;

import com.peltedor.dc5000.etl.testHelper.TestHelper;

import junit.framework.TestCase;

public class MigrateActionTest extends TestCase {
  private TestHelper testHelper = null;
  private String where;
  
  public MigrateActionTest(String name) {
    super(name);
  }

  protected void setUp() throws Exception {
    // A new helper is built before every test method, so no helper or connection state carries
    // from one test into the next through this field.
    testHelper = new TestHelper("dwhrep");
    testHelper.setFilePrefix("setup_");
    testHelper.clearDB();
    testHelper.setupDB();
  }

  protected void tearDown() throws Exception {
    testHelper.close();    
  }

  public void testExecute() {

    // The where text is a properties-style list of key=value settings handed to the action's
    // constructor, with several keys left empty.
    try {
      where = "#\n"
        + "#Fri Sep 16 10:18:00 EEST 2005\n"
        + "viewTemplateDefault=createViewTemplate.vm\n"
        + "viewTemplates=\n"
        + "createTemplateDefault=createPartitionTemplate.vm\n"
        + "createTemplates=\n"
        + "dataDateFormatColumnDefault=dataDateFormatColumnDefault\n"
        + "dataDateFormatColumns=\n"
        + "versionMask=(.*):.+\n"
        + "allowedVersionIDs=\n";
      
      testHelper.setFilePrefix("setup_migrateAction_");
      testHelper.clearDB("MeasurementData,ReferenceData,ReferenceType,PhysicalTable,DuplicateMonitoring,MonitoringRules,VendorTag,StorageInfo");
      // The tables are loaded in the reverse of the order in which they were cleared.
      testHelper.setupDB("StorageInfo,VendorTag,MonitoringRules,DuplicateMonitoring,PhysicalTable,ReferenceType,ReferenceData,MeasurementData");

      MigrateActionWrapper mw = new MigrateActionWrapper(testHelper.rockFactory, where , "", testHelper);
      mw.init();
      mw.execute();
      
      String orderBy = "VERSIONID,TECHPACK_NAME";
      String table = "DWHTechPacks";
      String file = "result_migrateAction_DWHTechpacks";
      boolean dwhTP = testHelper.compareTableToFile(orderBy, table, file);

      orderBy = "TECHPACK_NAME,TYPENAME,STORAGEID,TABLELEVEL,BASETABLENAME,TYPE,OWNER,STATUS,NEXTPARTITIONTIME,PARTITIONSIZE,PARTITIONCOUNT,CREATETEMPLATE,VIEWTEMPLATE,DATADATECOLUMN";
      table = "DWHType";
      file = "result_migrateAction_DWHType";
      boolean dwhT = testHelper.compareTableToFile(orderBy, table, file);

      orderBy = "STORAGEID,TABLENAME,ENDTIME,STATUS";
      table = "DWHPartition";
      file = "result_migrateAction_DWHPartition";
      boolean dwhP = testHelper.compareTableToFile(orderBy, table, file);

      orderBy = "STORAGEID,DATANAME,COLNUMBER,DATATYPE,DATASIZE,DATASCALE,UNIQUEVALUE,NULLABLE,INDEXES,UNIQUEKEY";
      table = "DWHColumn";
      file = "result_migrateAction_DWHColumn";
      boolean dwhC = testHelper.compareTableToFile(orderBy, table, file);

      // All four comparisons run before any assertion, so a mismatch in one table does not stop
      // the others from being compared; an exception from setup, the action or a comparison ends
      // the test through fail with its message.
      assertEquals("dwhtp", true, dwhTP);
      assertEquals("dwht", true, dwhT);
      assertEquals("dwhp", true, dwhP);
      assertEquals("dwhc", true, dwhC);
             
    } catch (Exception e) {
      fail(e.getMessage());
    }
  }
}
