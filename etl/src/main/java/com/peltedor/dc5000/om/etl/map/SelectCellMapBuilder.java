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

public class SelectCellMapBuilder implements MapBuilder {

  /**
   * The name of this class
   */
  public static final String CLASS_NAME = "com.peltedor.dc5000.om.etl.map.SelectCellMapBuilder";

  /**
   * the database map
   */
  private DatabaseMap dbMap = null;

  /**
   * Tells if this DatabaseMapBuilder is built.
   */
  public boolean isBuilt() {
    // Only doBuild sets dbMap, so this is false before a build.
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

    // Registers SELECT_CELL in the shared "default" map used by the other builders.
    dbMap = Torque.getDatabaseMap("default");
    dbMap.addTable("SELECT_CELL");
    TableMap tMap = dbMap.getTable("SELECT_CELL");
    // Keys come from the id broker under this table's name.
    tMap.setPrimaryKeyMethod("idbroker");
    tMap.setPrimaryKeyMethodInfo(tMap.getName());

    // The objects passed only set column types; CELL_ID is the one Integer.
    tMap.addColumn("SELECT_CELL.SELECTIONTYPE", new String());
    tMap.addColumn("SELECT_CELL.SELECTIONGROUP", new String());
    tMap.addColumn("SELECT_CELL.SELECTION", new String());
    tMap.addColumn("SELECT_CELL.CELL_ID", new Integer(0));
    tMap.addColumn("SELECT_CELL.CELLNAME", new String());

  }

}
