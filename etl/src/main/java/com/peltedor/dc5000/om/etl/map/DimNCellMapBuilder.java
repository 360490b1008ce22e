/*
 * Registers the DIM_N_CELL table and its columns in Torque's "default" database map. doBuild
 * fetches that map, adds the table, sets how its keys are generated, then adds each column with a
 * sample value whose Java type (Integer or String) gives the column's type. isBuilt and
 * getDatabaseMap only report the map doBuild stored, so both see null until doBuild has run.
 */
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

public class DimNCellMapBuilder implements MapBuilder {

  /**
   * The name of this class
   */
  public static final String CLASS_NAME = "com.peltedor.dc5000.om.etl.map.DimNCellMapBuilder";

  /**
   * the database map
   */
  private DatabaseMap dbMap = null;

  /**
   * Tells if this DatabaseMapBuilder is built.
   */
  public boolean isBuilt() {
    // The map stays null if doBuild has not run, or if Torque.getDatabaseMap threw before the
    // assignment.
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

    dbMap = Torque.getDatabaseMap("default");
    dbMap.addTable("DIM_N_CELL");
    TableMap tMap = dbMap.getTable("DIM_N_CELL");
    // Keys come from the idbroker method, with the table's own name as its lookup info.
    tMap.setPrimaryKeyMethod("idbroker");
    tMap.setPrimaryKeyMethodInfo(tMap.getName());

    // Names are qualified with the table name, and each Integer(0) or empty String only marks the
    // column's type.
    tMap.addColumn("DIM_N_CELL.CELL_ID", new Integer(0));
    tMap.addColumn("DIM_N_CELL.CELLNAME", new String());
    tMap.addColumn("DIM_N_CELL.BSC", new String());
    tMap.addColumn("DIM_N_CELL.LAC", new Integer(0));
    tMap.addColumn("DIM_N_CELL.SITE", new String());
    tMap.addColumn("DIM_N_CELL.VENDOR", new String());
    tMap.addColumn("DIM_N_CELL.STATUS", new String());
    tMap.addColumn("DIM_N_CELL.BTS_ID", new Integer(0));
    tMap.addColumn("DIM_N_CELL.BSC_ID", new Integer(0));
    tMap.addColumn("DIM_N_CELL.MSC", new String());
    tMap.addColumn("DIM_N_CELL.BCF_TYPE", new Integer(0));
    tMap.addColumn("DIM_N_CELL.NW" , new Integer(0));
    tMap.addColumn("DIM_N_CELL.MCC", new Integer(0));
    tMap.addColumn("DIM_N_CELL.MNC", new Integer(0));
    tMap.addColumn("DIM_N_CELL.BCCH", new Integer(0));
    tMap.addColumn("DIM_N_CELL.NCC", new Integer(0));
    tMap.addColumn("DIM_N_CELL.BCC", new Integer(0));
    tMap.addColumn("DIM_N_CELL.NW_TYPE", new String());

  }

}
