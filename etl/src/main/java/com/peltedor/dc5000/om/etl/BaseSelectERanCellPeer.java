package com.peltedor.dc5000.om.etl;

import com.workingdogs.village.DataSetException;
import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.torque.Torque;
import org.apache.torque.TorqueException;
import org.apache.torque.map.MapBuilder;
import org.apache.torque.map.TableMap;
import org.apache.torque.om.ObjectKey;
import org.apache.torque.om.SimpleKey;
import org.apache.torque.util.BasePeer;
import org.apache.torque.util.Criteria;

/**
 * You should not use this class directly; use SelectERanCellPeer instead.
 */
public abstract class BaseSelectERanCellPeer 
    extends BasePeer
{
    /** the default database name for this class */
    public static final String DATABASE_NAME = "default";

    /** the table name for this class */
    public static final String TABLE_NAME = "SELECT_E_RAN_CELL";

                        
                        
                            
    /** the column name for the NW_TYPE field */
    public static final String NW_TYPE;
          
    /** the column name for the SELECTIONTYPE field */
    public static final String SELECTIONTYPE;
          
    /** the column name for the SELECTIONGROUP field */
    public static final String SELECTIONGROUP;
          
    /** the column name for the SELECTION field */
    public static final String SELECTION;
          
    /** the column name for the CELL_ID field */
    public static final String CELL_ID;
          
    /** the column name for the CELLNAME field */
    public static final String CELLNAME;
      
                        
                
    /** The number of columns in the table. */
    public static final int numColumns = 6;
          

    /**
     * Static initialization: sets the column names and initializes
     * or registers the map builder.
     */
    static 
     {
                      
        // Each column constant is qualified with the table name, e.g. "SELECT_E_RAN_CELL.CELL_ID".
        // These constants are the keys used in Criteria and in getByPeerName.
        NW_TYPE = TABLE_NAME + '.'
                        + "NW_TYPE";
              
        SELECTIONTYPE = TABLE_NAME + '.'
                        + "SELECTIONTYPE";
              
        SELECTIONGROUP = TABLE_NAME + '.'
                        + "SELECTIONGROUP";
              
        SELECTION = TABLE_NAME + '.'
                        + "SELECTION";
              
        CELL_ID = TABLE_NAME + '.'
                        + "CELL_ID";
              
        CELLNAME = TABLE_NAME + '.'
                        + "CELLNAME";
              
          
                          
                  
        // If Torque is already running, the map is built now, and a failure is only logged so that
        // class loading still completes. Otherwise the builder is registered by name and built
        // when Torque starts.
        if (Torque.isInit())
        {
            try
            {
                getMapBuilder();
            }
            catch (Exception e)
            {
                log.error("Could not initialize Peer", e);
            }
        }
        else
        {
            Torque.registerMapBuilder(
                "com.peltedor.dc5000.om.etl.map.SelectERanCellMapBuilder");
        }
    }

    
    /**
     * Retrieves the SelectERanCell MapBuilder
     *
     * @return A MapBuilder implementation
     * @throws TorqueException
     */
    public static MapBuilder getMapBuilder()
        throws TorqueException
    {
        return getMapBuilder("com.peltedor.dc5000.om.etl.map.SelectERanCellMapBuilder");
    }

    /** the Class object that modeled the table  */
    protected static final Class CLASS_DEFAULT = 
        initClass("com.peltedor.dc5000.om.etl.SelectERanCell");

    /** A class that can be returned by this peer. */
    protected static final String CLASSNAME_DEFAULT = 
        "com.peltedor.dc5000.om.etl.SelectERanCell";

    /**
     * Loads the named class; errors are logged and rethrown,
     * other failures leave the result null.
     *
     * @param className name of the class to load
     * @return the loaded class or null
     */
    private static Class initClass(String className)
    {
        Class c = null;
        try
        {
            // An Error, such as a failed class link, is rethrown. Any other throwable is only
            // logged, and null is returned, which leaves CLASS_DEFAULT null.
            c = Class.forName(className);
        }
        catch (Throwable t)
        {
            log.error("A FATAL ERROR has occurred which should not have happened under any circumstance.  Please notify the Torque developers <torque-dev@db.apache.org> and give as many details as possible (including the error stack trace).",
                t);

            if (t instanceof Error)
            {
                // fillInStackTrace records the stack at this point before the error is rethrown.
                throw (Error) t.fillInStackTrace();
            }
        }
        return c;
    }

    /**
     * Method to return the objects for the given
     * <code>ResultSet</code>.
     *
     * @param results ResultSet
     */
    public static List resultSet2Objects(ResultSet results)
        throws TorqueException
    {
        try
        {
            QueryDataSet qds = null;
            List rows = null;
            // The data set is closed in finally even when reading fails. Rows are turned into
            // objects only after it has closed.
            try
            {
                qds = new QueryDataSet(results);
                rows = getSelectResults(qds);
            }
            finally
            {
                if (qds != null)
                {
                    qds.close();
                }
            }
            return populateObjects(rows);
        }
        catch (SQLException e)
        {
            // Both checked exceptions are wrapped, so callers only have to handle TorqueException.
            throw new TorqueException(e);
        }
        catch (DataSetException e)
        {
            throw new TorqueException(e);
        }
    }

    /**
     * Method for inserting a row in the database.
     *
     * @param criteria Either an object containing data used to
     * create the insert statement, or another criteria object.
     * @throws TorqueException
     */ 
    public static ObjectKey doInsert(Criteria criteria)
        throws TorqueException
    {
        return doInsert(criteria, (Connection) null);
    }

    /**
     * Method for inserting a row in the database.
     *
     * @param criteria Either an object containing data used to
     * create the insert statement, or another criteria object.
     * @param con a Connection
     * @throws TorqueException
     */ 
    public static ObjectKey doInsert(Criteria criteria, Connection con)
        throws TorqueException
    {
        // A criteria naming Torque's default database is redirected to DATABASE_NAME. Any other
        // database name is left as given.
        if (criteria.getDbName() == Torque.getDefaultDB())
        {
            criteria.setDbName(DATABASE_NAME);
        }

        // A null connection selects the BasePeer overload that takes no connection.
        return (con == null)
            ? BasePeer.doInsert(criteria)
            : BasePeer.doInsert(criteria, con);
    }
      
    /**
     * Method to add all the columns which can be in a select of this
     * table to the specified criteria object.
     *
     * @param criteria Criteria
     */
    public static void addSelectColumns(Criteria criteria)
         throws TorqueException
    {
                  // This column order is the one populateObject reads back, from offset + 0 for
                  // NW_TYPE through offset + 5 for CELLNAME. Keep the two methods in step.
                  criteria.addSelectColumn(NW_TYPE);
                  criteria.addSelectColumn(SELECTIONTYPE);
                  criteria.addSelectColumn(SELECTIONGROUP);
                  criteria.addSelectColumn(SELECTION);
                  criteria.addSelectColumn(CELL_ID);
                  criteria.addSelectColumn(CELLNAME);
          }

    /** 
     * create an object from a pre-validated, non-empty result row
     * 
     * @param row Table row
     * @param offset first column of this object's data in the row
     * @param cls the class of the object to return
     */
    public static SelectERanCell row2Object(
            Record row,
            int offset,
            Class cls)
        throws TorqueException
    {
        try
        {
            // cls must be SelectERanCell or a subclass with an accessible no-argument constructor.
            // Otherwise the failure comes back as a TorqueException.
            SelectERanCell obj = (SelectERanCell) cls.newInstance();

            populateObject(row, offset, obj);
            // Flags are set after population because the setters raise modified. A loaded row is
            // then neither modified nor new, so saving it unchanged writes nothing, and a changed
            // save updates rather than inserts.
            obj.setModified(false);
            obj.setNew(false);
            return obj;
        }
        catch (InstantiationException e)
        {
            throw new TorqueException(e);
        }
        catch (IllegalAccessException e)
        {
            throw new TorqueException(e);
        }
    }

    /** 
     * populate an object from a pre-validated, non-empty result row
     * 
     * @param row Table row
     * @param offset first column of this object's data in the row
     * @param obj the object to populate
     */
    public static void populateObject(Record row, 
                                      int offset,
                                      SelectERanCell obj) 
         throws TorqueException
    {
        try
        {
                                                // Columns are read at offset + 0 to offset + 5 in
                                                // addSelectColumns order. With offset 1, NW_TYPE is
                                                // column 1 and CELLNAME is column 6.
                                                obj.setNwType(
                                                         row.getValue(
                                                                                                                                                         offset + 0
                                                                                                                                                     )
                                                                                                                                                                            .asString()
                                                     );
                                                                                    obj.setSelectiontype(
                                                         row.getValue(
                                                                                                                                                         offset + 1
                                                                                                                                                     )
                                                                                                                                                                            .asString()
                                                     );
                                                                                    obj.setSelectiongroup(
                                                         row.getValue(
                                                                                                                                                         offset + 2
                                                                                                                                                     )
                                                                                                                                                                            .asString()
                                                     );
                                                                                    obj.setSelection(
                                                         row.getValue(
                                                                                                                                                         offset + 3
                                                                                                                                                     )
                                                                                                                                                                            .asString()
                                                     );
                                                                                    // CELL_ID is the only column read as an int. The
                                                                                    // other five are read as strings.
                                                                                    obj.setCellId(
                    row.getValue(offset+4).asInt());
                                                                                    obj.setCellname(
                                                         row.getValue(
                                                                                                                                                         offset + 5
                                                                                                                                                     )
                                                                                                                                                                            .asString()
                                                     );
                                            }
        catch (DataSetException e)
        {
              throw new TorqueException(e);
        }
    }

    
    /**
     * Method for performing SELECT queries.
     *
     * @param criteria A Criteria object containing the SQL
     *        SELECT statement.
     * @throws TorqueException Any exceptions caught during processing
     *         will be rethrown wrapped into a TorqueException.
     */

    public static List doSelect(Criteria criteria)
        throws TorqueException
    {
        return populateObjects(doSelectVillageRecords(criteria));
    }

    /**
     * Method for performing SELECT queries.
     *
     * @param criteria A Criteria object containing the SQL
     *        SELECT statement.
     * @param con a Connection
     * @throws TorqueException Any exceptions caught during processing
     *         will be rethrown wrapped into a TorqueException.
     */
    public static List doSelect(Criteria criteria, Connection con)
        throws TorqueException
    {
        return populateObjects(doSelectVillageRecords(criteria, con));
    }

        
    /**
     * Method for performing SELECT queries returning the raw
     * Village records.  If no select columns are set, all columns
     * of this table are selected.
     *
     * @param criteria A Criteria object containing the SQL
     *        SELECT statement.
     * @throws TorqueException Any exceptions caught during processing
     *         will be rethrown wrapped into a TorqueException.
     */
    public static List doSelectVillageRecords(Criteria criteria)
        throws TorqueException
    {
        return doSelectVillageRecords(criteria, (Connection) null);
    }

    /**
     * Method for performing SELECT queries returning the raw
     * Village records.  If no select columns are set, all columns
     * of this table are selected.
     *
     * @param criteria A Criteria object containing the SQL
     *        SELECT statement.
     * @param con a Connection
     * @throws TorqueException Any exceptions caught during processing
     *         will be rethrown wrapped into a TorqueException.
     */
    public static List doSelectVillageRecords(Criteria criteria, Connection con)
        throws TorqueException
    {
        // An empty select list is filled with all six columns. Columns supplied by the caller must
        // still follow the order populateObject expects when the records go through
        // populateObjects.
        if (criteria.getSelectColumns().size() == 0)
        {
            addSelectColumns(criteria);
        }
                      
        if (criteria.getDbName() == 
            Torque.getDefaultDB())
        {
            criteria.setDbName(DATABASE_NAME);
        }        
        return (con == null)
            ? BasePeer.doSelect(criteria)
            : BasePeer.doSelect(criteria, con);
    }

    /**
     * The returned List contains SelectERanCell objects.
     * @param records List of Village Records
     */
    public static List populateObjects(List records)
        throws TorqueException
    {
        // The result keeps the order of the records, one object per record. An empty record list
        // gives an empty result.
        List results = new ArrayList(records.size());
        // populate the object(s)
        for (int i = 0; i < records.size(); i++)
        {
            Record row = (Record) records.get(i);
          
                        // Offset 1 means each row's data starts at its first column.
                        results.add(row2Object(row, 1,
                SelectERanCellPeer.getOMClass()));
        }
        return results;
    }

    
    /**
     * class that describes the row.
     * @return OM class
     */
    public static Class getOMClass()
        throws TorqueException
    {
        return CLASS_DEFAULT;
    }

    /**
     * Method to do updates.
     * @param criteria the criteria specifying the update query.
     * @throws TorqueException
     */
    public static void doUpdate(Criteria criteria)
        throws TorqueException
    {
        doUpdate(criteria, (Connection)null);
    }

    
    /**
     * Method to do updates.
     *
     * @param criteria the criteria specifying the update query.
     * @param con Connection to perform operations on                                
     * @throws TorqueException
     */
    public static void doUpdate(Criteria criteria, Connection con)
        throws TorqueException
    {
        Criteria selectCriteria = new Criteria(DATABASE_NAME, 2);
        
        if (criteria.getDbName() == 
            Torque.getDefaultDB())
        {
            criteria.setDbName(DATABASE_NAME);
        }
        if (con == null )
        {
            BasePeer.doUpdate(selectCriteria, criteria);
        } 
        else
        {
            BasePeer.doUpdate(selectCriteria, criteria, con);
        }
    }


    /**
     * Method for deleting rows in the database.
     *
     * @param criteria A Criteria object containing the SQL DELETE
     *        statement.
     * @throws TorqueException Any exceptions caught during processing
     *         will be rethrown wrapped into a TorqueException.
     */
    public static void doDelete(Criteria criteria)
        throws TorqueException
    {
        doDelete(criteria, (Connection) null);
    }

    /**
     * Method for deleting rows in the database.
     *
     * @param criteria A Criteria object containing the SQL DELETE
     *        statement.
     * @param con a Connection
     * @throws TorqueException Any exceptions caught during processing
     *         will be rethrown wrapped into a TorqueException.
     */
    public static void doDelete(Criteria criteria, Connection con)
        throws TorqueException
    {
                      
        if (criteria.getDbName() == 
            Torque.getDefaultDB())
        {
            criteria.setDbName(DATABASE_NAME);
        }
        if (con == null )
        {
            BasePeer.doDelete(criteria);
        } 
        else
        {
            BasePeer.doDelete(criteria, con);
        }
    }


    /**
     * Method to do selects
     * @param obj SelectERanCell to use as a template for selection Criteria
     * @return List of SelectERanCell Objects
     * @throws TorqueException
     */
    public static List doSelect(SelectERanCell obj) throws TorqueException
    {
        return doSelect(buildCriteria(obj));
    }

    /**
     * Method to do inserts.
     *
     * @param obj SelectERanCell to insert
     * @throws TorqueException
     */
    public static void doInsert(SelectERanCell obj)
        throws TorqueException
    {
                      // The flags are cleared only after the insert returns. If the insert throws,
                      // the object stays new and modified.
                      doInsert(buildCriteria(obj));
                                  obj.setNew(false);
            obj.setModified(false);
            }

    /**
     * Method to do updates.
     *
     * @param obj SelectERanCell
     * @throws TorqueException
     */
    public static void doUpdate(SelectERanCell obj)
        throws TorqueException
    {
                              // The criteria carries all six current values, and modified is
                              // cleared only after the update returns.
                              doUpdate(buildCriteria(obj));
                      obj.setModified(false);
              }

    /**
     * Method to do deletes.
     *
     * @param obj SelectERanCell to delete
     * @throws TorqueException
     */
    public static void doDelete(SelectERanCell obj)
        throws TorqueException
    {
                        doDelete(buildCriteria(obj));
          }

    
    /**
     * Method to do inserts.
     *
     * @param obj SelectERanCell to insert
     * @param con Connection to use
     * @throws TorqueException
     */
    public static void doInsert(SelectERanCell obj, Connection con)
        throws TorqueException
    {
                      doInsert(buildCriteria(obj), con);
                                  obj.setNew(false);
            obj.setModified(false);
            }

    /**
     * Method to do updates.
     *
     * @param obj SelectERanCell
     * @param con Connection to use
     * @throws TorqueException
     */
    public static void doUpdate(SelectERanCell obj, Connection con)
        throws TorqueException
    {
                              doUpdate(buildCriteria(obj), con);
                      obj.setModified(false);
              }

    /**
     * Method to do deletes.
     *
     * @param obj SelectERanCell to delete
     * @param con Connection to use
     * @throws TorqueException
     */
    public static void doDelete(SelectERanCell obj, Connection con)
        throws TorqueException
    {
                        doDelete(buildCriteria(obj), con);
          }

    /**
     * Method to do deletes.
     *
     * @param pk ObjectKey that describes the row to delete
     * @throws TorqueException
     */
    public static void doDelete(ObjectKey pk) throws TorqueException
    {
        doDelete(pk, null);
    }
    

    /**
     * Method to do deletes.
     *
     * @param pk ObjectKey that describes the row to delete
     * @param con Connection to use
     * @throws TorqueException
     */
    public static void doDelete(ObjectKey pk, Connection con)
        throws TorqueException
    {
          doDelete(buildCriteria(pk), con);
      }

        /**
     * Build a Criteria object from an ObjectKey
     */
    public static Criteria buildCriteria( ObjectKey pk )
    {
        Criteria criteria = new Criteria();
                      SimpleKey[] keys = (SimpleKey[])pk.getValue();
                return criteria;
    }

    
        /**
     * Build a Criteria object from the data.
     *
     * @param obj the SelectERanCell to take the column values from
     */
    public static Criteria buildCriteria( SelectERanCell obj )
    {
                        // All six columns are added, CELL_ID as an int. For select and delete
                        // these act as conditions, so doSelect(obj) finds rows equal to obj in
                        // every added column.
                        Criteria criteria = new Criteria(DATABASE_NAME);
                  criteria.add(NW_TYPE, obj.getNwType());
                  criteria.add(SELECTIONTYPE, obj.getSelectiontype());
                  criteria.add(SELECTIONGROUP, obj.getSelectiongroup());
                  criteria.add(SELECTION, obj.getSelection());
                  criteria.add(CELL_ID, obj.getCellId());
                  criteria.add(CELLNAME, obj.getCellname());
                                  return criteria;
    }

    
    protected static TableMap getTableMap() throws TorqueException
    {
        // The table map is looked up under DATABASE_NAME, not under the name save() takes from the
        // map builder.
        return Torque.getDatabaseMap(DATABASE_NAME).getTable(TABLE_NAME);
    }


}
