package com.peltedor.dc5000.om.etl.map;

import org.apache.torque.Torque;
import org.apache.torque.TorqueException;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.MapBuilder;
import org.apache.torque.map.TableMap;

/**
 * This class is like dbschema file description.
 * Exactly like table or view in database
 */

public class FeedbackMapBuilder implements MapBuilder {

  /**
   * The name of this class
   */
  public static final String CLASS_NAME = "com.peltedor.dc5000.om.etl.map.FeedbackMapBuilder";

  /**
   * the database map
   */
  private DatabaseMap dbMap = null;

  /**
   * Tells if this DatabaseMapBuilder is built.
   */
  public boolean isBuilt() {
    // True only after doBuild has set dbMap.
    if (dbMap != null) {
      return true;
    }
    return false;
  }

  /**
   * Gets the databasemap this map builder built.
   * @returns the database map
   */
  public DatabaseMap getDatabaseMap() {
    return this.dbMap;
  }

  public void doBuild() throws TorqueException {

    // Shares the "default" map with the other builders, adding FEEDBACK to it.
    dbMap = Torque.getDatabaseMap("default");
    dbMap.addTable("FEEDBACK");
    TableMap tMap = dbMap.getTable("FEEDBACK");
    // Keys come from the id broker, keyed by this table's name.
    tMap.setPrimaryKeyMethod("idbroker");
    tMap.setPrimaryKeyMethodInfo(tMap.getName());

    // Sample objects set each column's type only; all five columns here are strings.
    tMap.addColumn("FEEDBACK.MSG_DATE", new String());
    tMap.addColumn("FEEDBACK.NAME", new String());
    tMap.addColumn("FEEDBACK.EMAIL", new String());
    tMap.addColumn("FEEDBACK.MSG", new String());
    tMap.addColumn("FEEDBACK.WEBGUI_VERSION", new String());

  }

}
