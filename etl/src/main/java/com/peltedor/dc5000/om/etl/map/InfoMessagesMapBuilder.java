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

public class InfoMessagesMapBuilder implements MapBuilder {

  /**
   * The name of this class
   */
  public static final String CLASS_NAME = "com.peltedor.dc5000.om.etl.map.InfoMessagesMapBuilder";

  /**
   * the database map
   */
  private DatabaseMap dbMap = null;

  /**
   * Tells if this DatabaseMapBuilder is built.
   */
  public boolean isBuilt() {
    // False until doBuild has run; getDatabaseMap returns null before then.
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

    // Adds INFO_MESSAGES to the shared "default" map rather than a map of its own.
    dbMap = Torque.getDatabaseMap("default");
    dbMap.addTable("INFO_MESSAGES");
    TableMap tMap = dbMap.getTable("INFO_MESSAGES");
    // The id broker hands out keys under this table's name.
    tMap.setPrimaryKeyMethod("idbroker");
    tMap.setPrimaryKeyMethodInfo(tMap.getName());

    // MSGID is the only Integer column; the sample objects fix types, not values.
    tMap.addColumn("INFO_MESSAGES.MSGID", new Integer(0));
    tMap.addColumn("INFO_MESSAGES.TITLE", new String());
    tMap.addColumn("INFO_MESSAGES.MSGDATE", new String());
    tMap.addColumn("INFO_MESSAGES.NAME", new String());
    tMap.addColumn("INFO_MESSAGES.EMAIL", new String());
    tMap.addColumn("INFO_MESSAGES.STATUS", new String());
    tMap.addColumn("INFO_MESSAGES.MSG", new String());

  }

}
