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

public abstract class BaseSelectCellPeer extends BasePeer
{
    /** the default database name for this class */
    public static final String DATABASE_NAME = "default";

    /** the table name for this class */
    public static final String TABLE_NAME = "SELECT_CELL";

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
    public static final int numColumns = 5;

    /**
     * Builds the qualified column names, so CELL_ID becomes "SELECT_CELL.CELL_ID". Registration
     * depends on whether Torque is already initialised.
     */
    static
    {
        // static initialization of repetitive constants
        SELECTIONTYPE = TABLE_NAME + '.' + "SELECTIONTYPE";
        SELECTIONGROUP = TABLE_NAME + '.' + "SELECTIONGROUP";
        SELECTION = TABLE_NAME + '.' + "SELECTION";
        CELL_ID = TABLE_NAME + '.' + "CELL_ID";
        CELLNAME = TABLE_NAME + '.' + "CELLNAME";

        if (Torque.isInit())
        {
            try
            {
                // A failure here is only logged, so the class still loads.
                getMapBuilder();
            } 
            catch (Exception e)
            {
                log.error("Could not initialize Peer", e);
            }
        }
        else
        {
            // While Torque is uninitialised, only this builder class name is registered, and
            // Torque builds it later.
            Torque.registerMapBuilder("com.peltedor.dc5000.om.etl.map.SelectCellMapBuilder");
        }
    }

    /** A class that can be returned by this peer. */
    protected static final String CLASSNAME_DEFAULT =
        "com.peltedor.dc5000.om.etl.SelectCell";

    /** A class that can be returned by this peer. */
    protected static final Class CLASS_DEFAULT = initClass(CLASSNAME_DEFAULT);

    public static MapBuilder getMapBuilder()
        throws TorqueException
    {
        // The builder name must match the one registered in the static block so the same table map
        // is used.
        return getMapBuilder("com.peltedor.dc5000.om.etl.map.SelectCellMapBuilder");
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
            	// fillInStackTrace re-records the Error's trace at this point before rethrowing
            	// it.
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
                qds = new QueryDataSet(results);
                rows = getSelectResults( qds );
            } finally {
                // The data set is closed even when reading fails. The rows already sit in the
                // list, so they can still be converted after the close.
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
        // The names are compared with ==, so only the very String instance Torque reports as
        // default is replaced with DATABASE_NAME.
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
        // This order fixes the read positions: SELECTIONTYPE is column 1 and CELLNAME is column 5,
        // which matches numColumns.
        criteria.addSelectColumn(SELECTIONTYPE);
        criteria.addSelectColumn(SELECTIONGROUP);
        criteria.addSelectColumn(SELECTION);
        criteria.addSelectColumn(CELL_ID);
        criteria.addSelectColumn(CELLNAME);
    }

    /**
     * create the object using the offset as the start of the columns. Used to
     * allow more complex selects where all the objects data isn't at the start
     * of the column list
     */
    public static SelectCell row2Object( Record row,
                                                       int offset,
                                                       Class cls )
        throws TorqueException
    {
        try {
            // Fails if cls is null or cannot be instantiated. The checked failures are wrapped as
            // TorqueException.
            SelectCell obj = (SelectCell) cls.newInstance();
            populateObject(row, offset, obj);
            // The populating setters mark the object modified, so the flag is cleared here.
            // Otherwise a save right after loading would write the row back.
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
    public static void populateObject(Record row, int offset, SelectCell obj)
        throws TorqueException
    {
        try
        {
     		obj.setSelectiontype(row.getValue(offset + 0).asString());
            obj.setSelectiongroup(row.getValue(offset + 1).asString());
            obj.setSelection(row.getValue(offset + 2).asString());
            // With offset 1, CELL_ID is read from column 4 as an int.
            obj.setCellId(row.getValue(offset + 3).asInt());
            obj.setCellname(row.getValue(offset + 4).asString());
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

            // Columns are added only when the caller chose none. Caller-chosen columns must keep
            // this order, because rows are read by fixed positions.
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
     * The returned List contains SelectCell objects.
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
            // The call goes through SelectCellPeer, so statics declared there are used.
            results.add(SelectCellPeer
            	.row2Object(row, 1,
                SelectCellPeer.getOMClass()));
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


    public static List doSelect(SelectCell vo)
        throws TorqueException
    {
        return doSelect(buildCriteria(vo));
    }


    public static void doInsert(SelectCell vo)
        throws TorqueException
    {
                // The flags are cleared only after the insert returns. If it throws, the object
                // stays new and modified.
                doInsert(buildCriteria(vo));
        vo.setNew(false);
        vo.setModified(false);

        return;
    }

    public static void doUpdate(SelectCell vo)
        throws TorqueException
    {
        doUpdate(buildCriteria(vo));
        vo.setModified(false);

    }

    public static void doDelete(SelectCell vo)
        throws TorqueException
    {
        // Every column becomes a match condition, so only rows equal to the object in all five
        // fields are deleted.
        doDelete(buildCriteria(vo));
    }

    public static void doInsert(SelectCell vo, Connection con)
        throws TorqueException
    {
        doInsert(buildCriteria(vo), con);
        vo.setNew(false);
        vo.setModified(false);

    }

    public static void doUpdate(SelectCell vo, Connection con)
        throws TorqueException
    {
        doUpdate(buildCriteria(vo), con);
        vo.setModified(false);

    }

    public static void doDelete(SelectCell vo, Connection con)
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
    public static Criteria buildCriteria( SelectCell vo )
    {
        Criteria criteria = new Criteria(DATABASE_NAME);
        criteria.add(SELECTIONTYPE, vo.getSelectiontype());
        criteria.add(SELECTIONGROUP, vo.getSelectiongroup());
        criteria.add(SELECTION, vo.getSelection());
        // CELL_ID is an int and is always added. A cell never given an id matches only rows with
        // CELL_ID 0.
        criteria.add(CELL_ID, vo.getCellId());
        criteria.add(CELLNAME, vo.getCellname());

        return criteria;
    }


    protected static TableMap getTableMap()
        throws TorqueException
    {
        // Requires the SelectCell map builder to be built under DATABASE_NAME.
        return Torque.getDatabaseMap(DATABASE_NAME)
            .getTable(TABLE_NAME);
    }
}
