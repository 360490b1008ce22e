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

public abstract class BaseFeedbackPeer extends BasePeer
{
    /** the default database name for this class */
    public static final String DATABASE_NAME = "default";

    /** the table name for this class */
    public static final String TABLE_NAME = "FEEDBACK";

    /** A class that can be returned by this peer. */
    protected static final String CLASSNAME_DEFAULT =
        "com.peltedor.dc5000.om.etl.Feedback";

    /** A class that can be returned by this peer. */
    protected static final Class CLASS_DEFAULT;

    /** the column name for the MSG_DATE field */
    public static final String MSG_DATE;
  
    /** the column name for the NAME field */
    public static final String NAME;
  
    /** the column name for the EMAIL field */
    public static final String EMAIL;
  
    /** the column name for the MSG field */
    public static final String MSG;
  
    /** the column name for the WEBGUI_VERSION field */
    public static final String WEBGUI_VERSION;
  
    /** The number of columns for this table. */
    public static final int numColumns = 5;

    /**
     * Initializes all the fields for this table, and also
     * the table map builder for this database.
     */

      static
      {
        // These constants are qualified with the table name. getByPeerName, addSelectColumns and
        // buildCriteria all depend on these exact strings.
        MSG_DATE = "FEEDBACK.MSG_DATE";
        NAME = "FEEDBACK.NAME";
        EMAIL = "FEEDBACK.EMAIL";
        MSG = "FEEDBACK.MSG";
        WEBGUI_VERSION = "FEEDBACK.WEBGUI_VERSION";
    
        // If Torque is already initialized, the map builder is built now, and a failure is only
        // logged so class loading still completes. Otherwise the builder is registered for Torque
        // to build during initialization.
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
            Torque.registerMapBuilder("com.peltedor.dc5000.om.etl.map.FeedbackMapBuilder");
        }
        
        // the class is loaded after the map builder has been handled
         CLASS_DEFAULT = initClass(CLASSNAME_DEFAULT);
      }

    /**
     * returns a MapBuilder instance for
     * this database that is used for mapping
     * the model to the database table
     * and it's fields.
     */
    public static MapBuilder getMapBuilder() throws TorqueException
    {
        return getMapBuilder("com.peltedor.dc5000.om.etl.map.FeedbackMapBuilder");
    }

    private static Class initClass(String className)
    {
        Class c = null;
        try
        {
            // Every Throwable is logged. An Error is rethrown, but any other failure leaves the
            // result null, and getOMClass then returns null.
            c = Class.forName(className);
        }
        catch(Throwable t)
        {
            log.error(
                "A FATAL ERROR has occurred which should not " +
                "have happened under any circumstance.  Please notify " +
                "the Turbine developers <turbine-dev@jakarta.apache.org> " +
                "and give as many details as possible (including the error " +
                "stack trace).",
                t);
            if (t instanceof Error)
            {
                throw (Error)t.fillInStackTrace();
            }
        }
        return c;
    }


    /**
     * Creates Feedback objects from the rows of a result set.
     *
     * @param results the result set to read
     * @return list of new Torque objects
     */
    public static List resultSet2Objects(ResultSet results)
        throws TorqueException
    {
        try
        {
              QueryDataSet qds = null;
              List rows = null;

              // The data set is closed in the finally block even if reading the rows throws. SQL
              // and data-set errors are both wrapped in TorqueException.
              try
              {
	            qds = new QueryDataSet(results);
                    rows = BasePeer.getSelectResults(qds);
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
            throw new TorqueException(e);
        }
        catch (DataSetException e)
        {
            throw new TorqueException(e);
        }
    }


    /**
     * Method to do inserts.
     *
     * @param criteria Object containing values to insert.
     * @return Primary key of the row inserted (if applicable)
     * @throws TorqueException
     */
    public static ObjectKey doInsert(Criteria criteria)
        throws TorqueException
    {
        return doInsert(criteria, (Connection) null);
    }


    /**
     * Method to do inserts.
     *
     * @param criteria Object containing values to insert.
     * @param con the database connection to use.
     * @return Primary key of the row inserted (if applicable)
     * @throws TorqueException
     */
    public static ObjectKey doInsert(Criteria criteria, Connection con)
        throws TorqueException
    {


                // This is a reference comparison, not equals. The name is rewritten only when the
                // criteria holds the same String instance that Torque returns as the default.
                if (criteria.getDbName() == Torque.getDefaultDB())
        {
            criteria.setDbName("default");
        }

        // A null connection selects the BasePeer overload that takes no connection. Otherwise the
        // insert runs on the caller's connection and inside its transaction.
        return (con == null)
            ? BasePeer.doInsert(criteria)
            : BasePeer.doInsert(criteria, con);

    }

  
    public static void addSelectColumns(Criteria criteria)
      throws TorqueException
    {
              // The column order here must match the offsets in populateObject: MSG_DATE is read
              // at offset+0 and WEBGUI_VERSION at offset+4.
              criteria.addSelectColumn(MSG_DATE);
              criteria.addSelectColumn(NAME);
              criteria.addSelectColumn(EMAIL);
              criteria.addSelectColumn(MSG);
              criteria.addSelectColumn(WEBGUI_VERSION);
      }

    /**
     * create an object from a row
     */
    public static Feedback row2Object(Record row, int offset, Class cls)
      throws TorqueException
    {
        try
      {
        // The object is built from the class given by the caller. It is then marked unmodified and
        // not new, so a save() straight after loading writes nothing.
        Feedback obj = (Feedback) cls.newInstance();
        populateObject(row, offset, obj);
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

    public static void populateObject(Record row,
                                      int offset, Feedback obj)
      throws TorqueException
    {
        try
      {
                // Five consecutive values are read from offset. populateObjects passes 1 because
                // Village record values are 1-based, so MsgDate is value 1 and WebguiVersion is
                // value 5.
                obj.setMsgDate(row.getValue(offset + 0).asString());
                obj.setName(row.getValue(offset + 1).asString());
                obj.setEmail(row.getValue(offset + 2).asString());
                obj.setMsg(row.getValue(offset + 3).asString());
                obj.setWebguiVersion(row.getValue(offset + 4).asString());
      }
        catch (DataSetException e)
      {
            throw new TorqueException(e);
        }
    }

    /**
     * Method for selecting rows.
     *
     * @param criteria criteria describing the rows to select.
     * @throws TorqueException
     */
    public static List doSelect(Criteria criteria)
        throws TorqueException
    {
        return populateObjects(doSelectVillageRecords(criteria));
    }


    /**
     * Method for selecting rows.
     *
     * @param criteria criteria describing the rows to select.
     * @param con the database connection to use
     * @throws TorqueException
     */
    public static List doSelect(Criteria criteria, Connection con)
        throws TorqueException
    {
        return populateObjects(doSelectVillageRecords(criteria, con));
    }


    /**
     * Selects the rows from the database given the Criteria
     * and returns a list of Village Records
     *
     * @param criteria The Criteria object used to build the SQL.
     */
    public static List doSelectVillageRecords(Criteria criteria)
        throws TorqueException
    {
        return doSelectVillageRecords(criteria, null);
    }


    /**
     * Selects the rows from the database given the Criteria
     * and returns a list of Village Records
     * @param criteria The Criteria object used to build the SQL.
     * @param con The connection to use.
     */
    public static List doSelectVillageRecords(Criteria criteria, Connection con)
        throws TorqueException
    {

                    // When the caller picked no columns, all five are selected so that each row
                    // fits populateObject.
                    if (criteria.getSelectColumns().size() == 0)
          {
            addSelectColumns(criteria);
        }

        // Set the correct dbName
        if (criteria.getDbName() == Torque.getDefaultDB())
        {
            criteria.setDbName("default");
        }

        return (con == null)
            ? BasePeer.doSelect(criteria)
            : BasePeer.doSelect(criteria, con);
    }


    /**
     * Creates a Feedback object for each Village Record.
     */
    public static List populateObjects(List records)
        throws TorqueException
    {
        // The list is presized to the record count. An empty record list gives an empty result
        // list.
        List results = new ArrayList(records.size());

        // populate the object(s)
        for (int i = 0; i < records.size(); i++)
        {
            Record row = (Record) records.get(i);
            // Every record becomes an instance of the class returned by getOMClass, read from
            // value 1 onward.
            results.add(FeedbackPeer.row2Object(row, 1,
                FeedbackPeer.getOMClass()));
        }
          return results;
    }

    /**
     * The class that the Peer will make instances of.
     */
    public static Class getOMClass() throws TorqueException
    {
        return CLASS_DEFAULT;
    }

    public static void doUpdate(Criteria criteria)
        throws TorqueException
    {
        doUpdate(criteria, (Connection)null);
    }

    /**
     * Method for performing an UPDATE.
     *
     * @param criteria Criteria holding the new values.
     * @throws TorqueException
     */
    public static void doUpdate(Criteria criteria, Connection con) throws TorqueException
      {
    Criteria selectCriteria = new Criteria(DATABASE_NAME, 2);

        // correct dbName ?
        if (criteria.getDbName() == Torque.getDefaultDB())
        {
            criteria.setDbName("default");
        }

        if (con == null)
        {
            BasePeer.doUpdate(selectCriteria, criteria);
        }
        else
        {
            BasePeer.doUpdate(selectCriteria, criteria, con);
        }
      }

    public static void doDelete(Criteria criteria) throws TorqueException
    {
          doDelete(criteria, (Connection)null);
    }

    /**
     * Method for deleting rows.
     *
     * @param criteria criteria describing the row to delete.
     * @throws TorqueException
     */
    public static void doDelete(Criteria criteria, Connection con)
            throws TorqueException
    {
            // Set the correct dbName
            if (criteria.getDbName() == Torque.getDefaultDB())
            {
                criteria.setDbName("default");
            }

            if (con == null)
            {
                BasePeer.doDelete(criteria);
            }
            else
            {
                BasePeer.doDelete(criteria, con);
            }

    }


    public static List doSelect(Feedback obj) throws TorqueException
    {
        return doSelect(buildCriteria(obj));
    }


    public static void doInsert(Feedback obj) throws TorqueException
    {
        // The flags are updated only after the insert returns. If the insert throws, the object
        // stays new and modified.
        doInsert(buildCriteria(obj));
        obj.setNew(false);
        obj.setModified(false);
    }


    public static void doUpdate(Feedback obj) throws TorqueException
    {
        // Only the modified flag is cleared here, and the new flag keeps its previous value.
        doUpdate(buildCriteria(obj));
        obj.setModified(false);
    }


    public static void doDelete(Feedback obj) throws TorqueException
    {
        doDelete(buildCriteria(obj));
    }



    /**
     * Method to do inserts.
     */
    public static void doInsert(Feedback obj, Connection con)
            throws TorqueException
    {
        doInsert(buildCriteria(obj), con);
        obj.setNew(false);
        obj.setModified(false);
    }

    /**
     * Method to do update.
     */
    public static void doUpdate(Feedback obj, Connection con) throws
        TorqueException
    {
        doUpdate(buildCriteria(obj), con);
        obj.setModified(false);
    }

    /**
     * Method to do delete.
     */
    public static void doDelete(Feedback obj, Connection con)
            throws TorqueException
    {
            doDelete(buildCriteria(obj), con);
    }

    static public void doDelete(ObjectKey pk)
            throws TorqueException
    {
        doDelete(pk, (Connection) null);
    }

    static public void doDelete(ObjectKey pk, Connection con)
            throws TorqueException
    {
        doDelete(buildCriteria(pk), con);
    }



    /**
     * builds a Criteria object from a ObjectKey
     */
    public static Criteria buildCriteria( ObjectKey pk )
    {
        Criteria criteria = new Criteria();
                  SimpleKey[] keys = (SimpleKey[]) pk.getValue();
                return criteria;
    }

    /**
     * builds a Criteria object from the data.
     */
    public static Criteria buildCriteria(Feedback obj)
    {
        // Each of the five columns is added with the object's current value. This means a select
        // or delete built from an object matches on all five columns, and the criteria is bound to
        // DATABASE_NAME.
        Criteria criteria = new Criteria(DATABASE_NAME);
        
        
              criteria.add(MSG_DATE, obj.getMsgDate());
              criteria.add(NAME, obj.getName());
              criteria.add(EMAIL, obj.getEmail());
              criteria.add(MSG, obj.getMsg());
              criteria.add(WEBGUI_VERSION, obj.getWebguiVersion());
          return criteria;
    }


    protected static TableMap getTableMap() throws TorqueException
    {
      // The table map is looked up in the "default" database under the literal table name.
      return Torque.getDatabaseMap("default").getTable("FEEDBACK");
    }


}
