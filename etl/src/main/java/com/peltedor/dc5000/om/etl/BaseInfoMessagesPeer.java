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
 * Peer for the INFO_MESSAGES table. Every column constant is qualified by the table name, and the
 * select order fixed in addSelectColumns is the order populateObject reads back.
 */
public abstract class BaseInfoMessagesPeer extends BasePeer
{
    /** the default database name for this class */
    public static final String DATABASE_NAME = "default";

    /** the table name for this class */
    public static final String TABLE_NAME = "INFO_MESSAGES";

    /** the column name for the msgid field */
    public static final String MSGID;
    /** the column name for the title field */
    public static final String TITLE;
    /** the column name for the msgdate field */
    public static final String MSGDATE;
    /** the column name for the name field */
    public static final String NAME;
    /** the column name for the email field */
    public static final String EMAIL;
    /** the column name for the status field */
    public static final String STATUS;
    /** the column name for the msg field */
    public static final String MSG;

    /** The number of columns in the table. */
    public static final int numColumns = 7;

    /**
     * Builds the qualified column names, so MSGID becomes "INFO_MESSAGES.MSGID". If Torque is
     * already up, the map builder is built at once. Otherwise its class name is registered for
     * Torque to build at init time.
     */
    static
    {
        // static initialization of repetitive constants
        MSGID = TABLE_NAME + '.' + "MSGID";
        TITLE = TABLE_NAME + '.' + "TITLE";
        MSGDATE = TABLE_NAME + '.' + "MSGDATE";
        NAME = TABLE_NAME + '.' + "NAME";
        EMAIL = TABLE_NAME + '.' + "EMAIL";
        STATUS = TABLE_NAME + '.' + "STATUS";
        MSG = TABLE_NAME + '.' + "MSG";

        if (Torque.isInit())
        {
            try
            {
                // A failure here is only logged, so the class still loads, but later calls that
                // need the table map may fail.
                getMapBuilder();
            } 
            catch (Exception e)
            {
                log.error("Could not initialize Peer", e);
            }
        }
        else
        {
            // Torque has not started yet, so the builder cannot be built now and is left for
            // Torque to construct when it initialises.
            Torque.registerMapBuilder("com.peltedor.dc5000.om.etl.map.InfoMessagesMapBuilder");
        }
    }

    /** A class that can be returned by this peer. */
    protected static final String CLASSNAME_DEFAULT =
        "com.peltedor.dc5000.om.etl.InfoMessages";

    /** A class that can be returned by this peer. */
    protected static final Class CLASS_DEFAULT = initClass(CLASSNAME_DEFAULT);

    /**
     * The builder class name must match the one registered in the static block, or Torque looks up
     * a different map.
     */
    public static MapBuilder getMapBuilder()
        throws TorqueException
    {
        return getMapBuilder("com.peltedor.dc5000.om.etl.map.InfoMessagesMapBuilder");
    }

    /**
     * Initialize class.
     * @param className name for the class to be initialized
     * @return initialized class if successful.
     */
    private static Class initClass(String className)
    {
		Class c = null;
    	
        try
        {
            // A failure other than an Error leaves CLASS_DEFAULT null. getOMClass then returns
            // null and row2Object cannot create objects.
            c = Class.forName(className);
        }
        catch (Throwable t)
        {
            log.error(
                "A FATAL ERROR has occurred which should not "
                    + "have happened under any circumstance.  Please notify the Turbine developers "
                    + "<turbine-dev@jakarta.apache.org> and give as many details as possible (including "
                    + "the error stack trace).",
                t);

            // only Errors are re-thrown; other failures leave the class null
            if (t instanceof Error)
            {
            	// fillInStackTrace replaces the Error's recorded trace with one taken at this
            	// point before rethrowing.
            	throw (Error) t.fillInStackTrace();
            }
        }

        return c;
    }

    /**
     * official way to convert resultsets into objects.
     * @param results ResultSet to convert
     * @return List
     * @throws TorqueException if issue occured while working with SQL queries
     */
    public static List resultSet2Objects( ResultSet results )
        throws TorqueException {

        try {
            QueryDataSet qds = null;
            List rows = null;
            try {
                // Village reads the whole result set into a list of Records here.
                qds = new QueryDataSet(results);
                rows = getSelectResults( qds );
            } finally {
                // The data set is closed even when reading fails. The rows are already held in the
                // list, so they can still be turned into objects after the close.
                if (qds != null) {
                    qds.close();
                }
            }

            return populateObjects(rows);
        } catch (SQLException e) {
            // Both SQL and Village failures reach the caller as TorqueException.
            throw new TorqueException(e);
        } catch (DataSetException e) {
            throw new TorqueException(e);
        }
    }

    /**
     * Method to do inserts.
     * @param criteria Object containing values to insert.
     * @return An ObjectKey containing the new primary key values if the key
     *         was a generating key (AutoIncrement or Sequence).
     * @exception TorqueException Any exceptions caught during blob mainpulation
     * or processing by the Village TableDataSet objects.
     */
    public static ObjectKey doInsert(Criteria criteria)
        throws TorqueException
    {
        // A null connection makes BasePeer obtain and release its own connection.
        return doInsert(criteria,  null);
    }

    /**
     * Method to do inserts.
     * @param criteria Object containing values to insert.
     * @return An ObjectKey containing the new primary key values if the key
     *               was a generating key (AutoIncrement or Sequence)
     * @exception TorqueException Any exceptions caught during blob mainpulation
     * or processing by the Village TableDataSet objects.
     */
    public static ObjectKey doInsert(Criteria criteria, Connection con)
        throws TorqueException
    {
        // The names are compared with ==, so only a name that is the very String instance Torque
        // reports as default is switched to DATABASE_NAME. Any other name is kept.
        if (criteria.getDbName() == Torque.getDefaultDB())
        {
            criteria.setDbName(DATABASE_NAME);
        }

        if (con == null)
        {
            return BasePeer.doInsert(criteria);
        }
        return BasePeer.doInsert(criteria, con);
    }

    /**
     * Add all the columns needed to create a new object.
     * @param criteria Criteria object containing the columns to add
     */
    public static void addSelectColumns( Criteria criteria )
        throws TorqueException
    {
        // This order fixes the positions populateObject reads: MSGID is column 1 and MSG is column
        // 7, which matches numColumns.
        criteria.addSelectColumn(MSGID);
        criteria.addSelectColumn(TITLE);
        criteria.addSelectColumn(MSGDATE);
        criteria.addSelectColumn(NAME);
        criteria.addSelectColumn(EMAIL);
        criteria.addSelectColumn(STATUS);
        criteria.addSelectColumn(MSG);
    }

    /**
     * create the object using the offset as the start of the columns. Used to
     * allow more complex selects where all the objects data isn't at the start
     * of the column list
     */
    public static InfoMessages row2Object( Record row,
                                                       int offset,
                                                       Class cls )
        throws TorqueException
    {
        try {
            // Fails if cls is null or has no accessible no-argument constructor. Both checked
            // failures are wrapped as TorqueException.
            InfoMessages obj = (InfoMessages) cls.newInstance();
            populateObject(row, offset, obj);
            // The object now mirrors a stored row, so it is marked neither modified nor new, and a
            // later save writes nothing until a field changes.
            obj.setModified(false);
        obj.setNew(false);

        return obj;
        } catch (InstantiationException e) {
            throw new TorqueException(e);
        } catch (IllegalAccessException e) {
            throw new TorqueException(e);
        }
    }

    /**
     * populate the object using an offset (used to allow more complex selects
     * where all the objects data isn't at the start of the column list)
     */
    public static void populateObject(Record row, int offset, InfoMessages obj)
        throws TorqueException
    {
        try
        {
     		// The offsets follow the addSelectColumns order. With offset 1, MSGID is read from
     		// column 1 and MSG from column 7.
     		obj.setMsgid(row.getValue(offset + 0).asInt());
            obj.setTitle(row.getValue(offset + 1).asString());
            obj.setMsgdate(row.getValue(offset + 2).asString());
            obj.setName(row.getValue(offset + 3).asString());
            obj.setEmail(row.getValue(offset + 4).asString());
            obj.setStatus(row.getValue(offset + 5).asString());
            obj.setMsg(row.getValue(offset + 6).asString());
  		} 
        catch (DataSetException e)
        {
            throw new TorqueException(e);
        }
    }

    /**
     * Method for performing SELECT queries.
     */
    public static List doSelect(Criteria criteria)
        throws TorqueException
    {
        return populateObjects(doSelectVillageRecords(criteria));
    }

    /**
     * Method for performing SELECT queries.
     */
    public static List doSelect(Criteria criteria, Connection con)
        throws TorqueException
    {
        return populateObjects(doSelectVillageRecords(criteria, con));
    }

    /*
     * Method for performing SELECT queries.
     */
    public static List doSelectVillageRecords(Criteria criteria)
        throws TorqueException
    {
        return doSelectVillageRecords(criteria, (Connection)null);
    }
    
    /**
     * Method for performing SELECT queries.
     */
    public static List doSelectVillageRecords(Criteria criteria, Connection con)
        throws TorqueException
    {
        // Set up a list of columns to add into Criteria, if not already
        // in place.
        if (criteria.getSelectColumns().size() == 0)
        {

            // Columns are added only when the caller chose none. Caller-chosen columns must still
            // follow the same order, because populateObjects reads fixed positions.
            addSelectColumns(criteria);

        }

        // BasePeer returns a List of Village Records.  The column
        // order follows the order columns were placed in the Select clause.
        if ( criteria.getDbName() == Torque.getDefaultDB() )
        {
            criteria.setDbName(DATABASE_NAME);
        }

        if (con == null)
        {
            return BasePeer.doSelect(criteria);
        }
        return BasePeer.doSelect(criteria, con);
    }

    /**
     * The returned List contains InfoMessages objects.
     *
     */
    public static List populateObjects(List records)
        throws TorqueException
    {
        // An empty record list gives an empty result list.
        List results = new ArrayList(records.size());

        // populate the object(s)
        for ( int i=0; i<records.size(); i++)
        {
            Record row = (Record) records.get(i);
            // Village Record values are 1-based, so offset 1 starts at the first selected column.
            // The call goes through InfoMessagesPeer, so statics declared there are the ones used.
            results.add(InfoMessagesPeer
            	.row2Object(row, 1,
                InfoMessagesPeer.getOMClass()));
        }
        return results;
    }

    /**
     * returns the class of the objects created by this peer
     */
    public static Class getOMClass()
        throws TorqueException
    {
        return CLASS_DEFAULT;
    }

    public static void doUpdate(Criteria criteria)
        throws TorqueException
    {
        doUpdate(criteria, (Connection) null);
    }

    public static void doUpdate(Criteria criteria, Connection con)
        throws TorqueException
    {

        Criteria selectCriteria = new Criteria( DATABASE_NAME, 2 );

        if ( criteria.getDbName() == Torque.getDefaultDB() )
        {
            criteria.setDbName( DATABASE_NAME );
        }

        if (con == null)
        {
            BasePeer.doUpdate(selectCriteria, criteria );
        }
        else
        {
            BasePeer.doUpdate(selectCriteria, criteria , con);
        }
    }

    public static void doDelete(Criteria criteria)
        throws TorqueException
    {
        doDelete(criteria, null);
    }

    public static void doDelete(Criteria criteria, Connection con)
        throws TorqueException
    {
        if ( criteria.getDbName() == Torque.getDefaultDB() )
        {
            criteria.setDbName( DATABASE_NAME );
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


    public static List doSelect(InfoMessages vo)
        throws TorqueException
    {
        return doSelect(buildCriteria(vo));
    }


    public static void doInsert(InfoMessages vo)
        throws TorqueException
    {
                // The flags are cleared only after the insert returns. If it throws, the object
                // stays new and modified.
                doInsert(buildCriteria(vo));
        vo.setNew(false);
        vo.setModified(false);

        return;
    }

    public static void doUpdate(InfoMessages vo)
        throws TorqueException
    {
        // Update values are built from every field of the object, including MSGID.
        doUpdate(buildCriteria(vo));
        vo.setModified(false);

    }

    public static void doDelete(InfoMessages vo)
        throws TorqueException
    {
        // Every column becomes a match condition, so only rows equal to the object in all seven
        // fields are deleted.
        doDelete(buildCriteria(vo));
    }

    public static void doInsert(InfoMessages vo, Connection con)
        throws TorqueException
    {
        doInsert(buildCriteria(vo), con);
        vo.setNew(false);
        vo.setModified(false);

    }

    public static void doUpdate(InfoMessages vo, Connection con)
        throws TorqueException
    {
        doUpdate(buildCriteria(vo), con);
        vo.setModified(false);

    }

    public static void doDelete(InfoMessages vo, Connection con)
        throws TorqueException
    {
        doDelete(buildCriteria(vo), con);
    }


    public static void doDelete(ObjectKey pk)
        throws TorqueException
    {
        doDelete(pk, null);
    }

    public static void doDelete(ObjectKey pk, Connection con)
        throws TorqueException
    {
        doDelete(buildCriteria(pk), con);
    }


    /**
     * build a Criteria object from the ObjectKey
     */
    public static Criteria buildCriteria( ObjectKey pk )
    {
        Criteria criteria = new Criteria();
        SimpleKey[] keys = (SimpleKey[]) pk.getValue();


        return criteria;
    }

    /**
     * build a Criteria object from the data object
     */
    public static Criteria buildCriteria( InfoMessages vo )
    {
        Criteria criteria = new Criteria(DATABASE_NAME);
        // MSGID is an int and is always added. An object never given an id therefore matches only
        // rows whose MSGID is 0.
        criteria.add(MSGID, vo.getMsgid());
        criteria.add(TITLE, vo.getTitle());
        criteria.add(MSGDATE, vo.getMsgdate());
        criteria.add(NAME, vo.getName());
        criteria.add(EMAIL, vo.getEmail());
        criteria.add(STATUS, vo.getStatus());
        criteria.add(MSG, vo.getMsg());

        return criteria;
    }


    protected static TableMap getTableMap()
        throws TorqueException
    {
        // Requires the map builder for DATABASE_NAME to be built, either in the static block or by
        // Torque at init.
        return Torque.getDatabaseMap(DATABASE_NAME)
            .getTable(TABLE_NAME);
    }
}
