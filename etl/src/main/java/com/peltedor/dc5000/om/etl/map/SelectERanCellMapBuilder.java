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

public class SelectERanCellMapBuilder implements MapBuilder {

  /**
   * The name of this class
   */
  public static final String CLASS_NAME = "com.peltedor.dc5000.om.etl.map.SelectERanCellMapBuilder";

  /**
   * the database map
   */
  private DatabaseMap dbMap = null;

  /**
   * Tells if this DatabaseMapBuilder is built.
   */
  public boolean isBuilt() {
    // Stays false until doBuild has assigned dbMap.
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
    // Same "default" map as the other builders; the table is added to it.
    dbMap = Torque.getDatabaseMap("default");
    dbMap.addTable("SELECT_E_RAN_CELL");
    TableMap tMap = dbMap.getTable("SELECT_E_RAN_CELL");
    // The id broker issues keys keyed by this table's name.
    tMap.setPrimaryKeyMethod("idbroker");
    tMap.setPrimaryKeyMethodInfo(tMap.getName());

    // Same columns as SELECT_CELL plus a leading NW_TYPE; sample objects fix types only, so
    // CELL_ID maps as Integer.
    tMap.addColumn("SELECT_E_RAN_CELL.NW_TYPE", new String());
    tMap.addColumn("SELECT_E_RAN_CELL.SELECTIONTYPE", new String());
    tMap.addColumn("SELECT_E_RAN_CELL.SELECTIONGROUP", new String());
    tMap.addColumn("SELECT_E_RAN_CELL.SELECTION", new String());
    tMap.addColumn("SELECT_E_RAN_CELL.CELL_ID", new Integer(0));
    tMap.addColumn("SELECT_E_RAN_CELL.CELLNAME", new String());
  }

}
