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
 * You should not use this class directly.  It should not even be extended.
 * All references should be to DimNCellPeer
 */
public abstract class BaseDimNCellPeer
    extends BasePeer
{
    /** Service name */
    public static final String DATABASE_NAME = "default";

    /** the table name for this class */
    public static final String TABLE_NAME = "DIM_N_CELL";


    /** the column name for the CELL_ID field */
    public static final String CELL_ID;
    /** the column name for the CELLNAME field */
    public static final String CELLNAME;
    /** the column name for the BSC field */
    public static final String BSC;
    /** the column name for the LAC field */
    public static final String LAC;
    /** the column name for the SITE field */
    public static final String SITE;
    /** the column name for the VENDOR field */
    public static final String VENDOR;
    /** the column name for the STATUS field */
    public static final String STATUS;
    /** the column name for the BTS_ID field */
    public static final String BTS_ID;
    /** the column name for the BSC_ID field */
    public static final String BSC_ID;
    /** the column name for the MSC field */
    public static final String MSC;
    /** the column name for the BCF_TYPE field */
    public static final String BCF_TYPE;
    /** the column name for the NW field */
    public static final String NW;
    /** the column name for the MCC field */
    public static final String MCC;
    /** the column name for the MNC field */
    public static final String MNC;
    /** the column name for the BCCH field */
    public static final String BCCH;
    /** the column name for the NCC field */
    public static final String NCC;
    /** the column name for the BCC field */
    public static final String BCC;
    /** the column name for the NW_TYPE field */
    public static final String NW_TYPE;



    /** A class that can be returned by this peer. */
    protected static final String CLASSNAME_DEFAULT =
        "com.peltedor.dc5000.om.etl.DimNCell";

    /** A class that can be returned by this peer. */
    protected static final Class CLASS_DEFAULT;


    /**
     * The column constants are assigned first, because everything later in the class builds
     * queries from them.
     */
    static
    {
      	CELL_ID = "DIM_N_CELL.CELL_ID";
      	CELLNAME = "DIM_N_CELL.CELLNAME";
      	BSC = "DIM_N_CELL.BSC";
      	LAC = "DIM_N_CELL.LAC";
      	SITE = "DIM_N_CELL.SITE";
      	VENDOR = "DIM_N_CELL.VENDOR";
      	STATUS = "DIM_N_CELL.STATUS";
      	BTS_ID = "DIM_N_CELL.BTS_ID";
      	BSC_ID = "DIM_N_CELL.BSC_ID";
      	MSC = "DIM_N_CELL.MSC";
      	BCF_TYPE = "DIM_N_CELL.BCF_TYPE";
      	NW = "DIM_N_CELL.NW";
      	MCC = "DIM_N_CELL.MCC";
      	MNC = "DIM_N_CELL.MNC";
      	BCCH = "DIM_N_CELL.BCCH";
      	NCC = "DIM_N_CELL.NCC";
      	BCC = "DIM_N_CELL.BCC";
      	NW_TYPE = "DIM_N_CELL.NW_TYPE";

        // If Torque is already running, the table map is built now. Otherwise the builder is
        // registered so Torque builds it during its own initialization.
        if (Torque.isInit())
        {
            try
            {
                getMapBuilder();
            }
            catch (Exception e)
            {

                // A failed map build is only logged, so class loading still completes and the peer
                // remains usable for what does not need the map.
                log.error("Could not initialize Peer", e);
            }
        }
        else
        {
            Torque.registerMapBuilder(
                    "com.peltedor.dc5000.om.etl.map.DimNCellMapBuilder");
        }

        // CLASS_DEFAULT is resolved last and is what getOMClass() hands to row2Object.
        CLASS_DEFAULT = initClass(CLASSNAME_DEFAULT);
    }


    /** number of columns for this peer */
    public static final int numColumns = 18;

    public static MapBuilder getMapBuilder()
        throws TorqueException
    {
        return getMapBuilder("com.peltedor.dc5000.om.etl.map.DimNCellMapBuilder");
    }

    public BaseDimNCellPeer()
    {
    }

  private static Class initClass(String className)
  {
      Class c = null;
      try
      {
          c = Class.forName(className);
      }
      catch (Throwable t)
      {
          log.error( "A FATAL ERROR has occurred which should not have happened under any circumstance.  Please notify the Turbine developers <turbine-dev@jakarta.apache.org> and give as many details as possible (including the error stack trace).", t );

          // Only Errors are rethrown. For any other failure the problem is logged and null is
          // returned, leaving CLASS_DEFAULT null.
          if (t instanceof  Error)
          {
              throw (Error)t.fillInStackTrace();
          }
      }
      return c;
  }

                                                                      /**
          * Get a List of objects from the ResultSet.
          */
          public static List resultSet2Objects(ResultSet results)
                  throws TorqueException
          {
              // Both SQL and Village failures reach the caller wrapped in TorqueException.
              try
              {
                  QueryDataSet qds = null;
                  List rows = null;

                  try
                  {
                      qds = new QueryDataSet(results);
                      rows = getSelectResults(qds);
                  }
                  finally
                  {
                      // The QueryDataSet is closed even when reading the rows fails. Building the
                      // objects happens after it is closed, from the rows already copied out.
                      if ( qds != null ) { qds.close(); }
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

    public static ObjectKey doInsert(Criteria criteria)
        throws TorqueException
    {
        return doInsert(criteria, (Connection) null);
    }
    
    public static ObjectKey doInsert(Criteria criteria, Connection con)
        throws TorqueException
    {
        if ( criteria.getDbName() == Torque.getDefaultDB() )
        {
            criteria.setDbName("default");
        }
        // With no connection, BasePeer obtains and releases its own connection. With one, the
        // caller keeps ownership of it and of its transaction.
        if ( con == null )
            return BasePeer.doInsert(criteria);
        return BasePeer.doInsert(criteria,con);
    }

    public static void addSelectColumns(Criteria criteria)
        throws TorqueException
    {
      	// This order defines the column positions that populateObject reads, at startcol+0 through
      	// startcol+17. Reordering here without changing populateObject swaps field values.
      	criteria.addSelectColumn(CELL_ID);
      	criteria.addSelectColumn(CELLNAME);
      	criteria.addSelectColumn(BSC);
      	criteria.addSelectColumn(LAC);
      	criteria.addSelectColumn(SITE);
      	criteria.addSelectColumn(VENDOR);
      	criteria.addSelectColumn(STATUS);
      	criteria.addSelectColumn(BTS_ID);
      	criteria.addSelectColumn(BSC_ID);
      	criteria.addSelectColumn(MSC);
      	criteria.addSelectColumn(BCF_TYPE);
      	criteria.addSelectColumn(NW);
      	criteria.addSelectColumn(MCC);
      	criteria.addSelectColumn(MNC);
      	criteria.addSelectColumn(BCCH);
      	criteria.addSelectColumn(NCC);
      	criteria.addSelectColumn(BCC);
      	criteria.addSelectColumn(NW_TYPE);
    }

    /**
     * Create a DimNCell from a Record obtained from a query on the database
     *
     * @param row Record obtained from a query of the database
     * @param offset offset of the columns for this class
     * @param cls Class to instantiate
     * @return the instantiated class from one row of the database
     * @throws TorqueException Any exceptions caught during processing will be
     *         rethrown wrapped into a TorqueException.
     */
    public static DimNCell row2Object( Record row,
                                                  int offset,
                                                  Class cls )
        throws TorqueException
    {
        try
        {
            // The class must have a public no-argument constructor. Otherwise the
            // InstantiationException or IllegalAccessException is wrapped in TorqueException.
            DimNCell obj = (DimNCell)cls.newInstance();
            populateObject(row, offset, obj);
            // populateObject goes through the setters, which mark the object modified for every
            // non-default value. Both flags are reset so a freshly loaded row counts as an
            // existing, unchanged record and is not written back on save.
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
     * Populates an object from a Record record.
     *
     * @param row
     * @param startcol first column of data
     */
    public static void populateObject(Record row,
                                      int startcol,
                                      DimNCell obj )
        throws TorqueException
    {
        try
        {
        // Values are read by position, not by name. With startcol 1, CELL_ID is column 1 and
        // NW_TYPE is column 18.
        obj.setCellId( row.getValue(startcol + 0).asInt() );
        obj.setCellname( row.getValue(startcol + 1).asString() );
        obj.setBsc( row.getValue(startcol + 2).asString() );
        obj.setLac( row.getValue(startcol + 3).asInt() );
        obj.setSite( row.getValue(startcol + 4).asString() );
        obj.setVendor( row.getValue(startcol + 5).asString() );
        obj.setStatus( row.getValue(startcol + 6).asString() );
        obj.setBtsId( row.getValue(startcol + 7).asInt() );
        obj.setBscId( row.getValue(startcol + 8).asInt() );
        obj.setMsc( row.getValue(startcol + 9).asString() );
        obj.setBcfType( row.getValue(startcol + 10).asInt() );
        obj.setNw( row.getValue(startcol + 11).asInt() );
        obj.setMcc( row.getValue(startcol + 12).asInt() );
        obj.setMnc( row.getValue(startcol + 13).asInt() );
        obj.setBcch( row.getValue(startcol + 14).asInt() );
        obj.setNcc( row.getValue(startcol + 15).asInt() );
        obj.setBcc( row.getValue(startcol + 16).asInt() );
        obj.setNwType( row.getValue(startcol + 17).asString() );
        } 
               catch (DataSetException e)
         {
             throw new TorqueException(e);
         }
    }



    public static List doSelect(Criteria criteria)
        throws TorqueException
    {
        return populateObjects(doSelectVillageRecords(criteria));
    }
    
    public static List doSelect(Criteria criteria, Connection con)
            throws TorqueException
    {
        return populateObjects(doSelectVillageRecords(criteria, con));
    }
    
    public static List doSelectVillageRecords(Criteria criteria)
        throws TorqueException
    {
        return doSelectVillageRecords(criteria, (Connection)null);
    }

    /**
     * Grabs the raw Village records to be formed into objects.
     * In case this method doesn't provide enough access, you can
     * get a hold of the actual Criteria object which reveals the
     * additional columns selected by the query.
     */
    public static List doSelectVillageRecords(Criteria criteria, Connection con)
        throws TorqueException
    {
        // The default 18 columns are added only when the caller selected none. If the caller
        // picked their own columns, the positional reads in populateObject assume the caller kept
        // the same layout.
        if (criteria.getSelectColumns().size() == 0)
        {
      	     addSelectColumns(criteria);
        }

        if ( criteria.getDbName() == Torque.getDefaultDB() )
        {
            criteria.setDbName("default");
        }
        if ( con == null )
            return BasePeer.doSelect(criteria);
        return BasePeer.doSelect(criteria,con);
    }



    public static List populateObjects(List records)
        throws TorqueException
    {
        // records must be non-null. An empty list yields an empty result.
        List results = new ArrayList(records.size());
        // populate the object(s)
        for (int i=0; i<records.size(); i++)
        {
            Record row = (Record)records.get(i);
            // Offset 1 because Village Record columns are numbered from 1, not 0.
            results.add(DimNCellPeer.row2Object(row, 1,
                DimNCellPeer.getOMClass()));
        }
        return results;
    }


    /**
     * The class that the Peer will make instances of.
     *
     *
     * @return Class
     * @throws TorqueException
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
        Criteria selectCriteria = new Criteria(DATABASE_NAME, 2);
        if ( criteria.getDbName() == Torque.getDefaultDB() )
        {
            criteria.setDbName("default");
        }
        if ( con == null )
            BasePeer.doUpdate(selectCriteria, criteria);
        else
            BasePeer.doUpdate(selectCriteria, criteria, con);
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
            criteria.setDbName("default");
        }
        if ( con == null )
            BasePeer.doDelete(criteria);
        else
            BasePeer.doDelete(criteria,con);
    }


    public static List doSelect(DimNCell obj)
        throws TorqueException
    {
        return doSelect(buildCriteria(obj));
    }


    /**
     * The flags are cleared only after the insert returns. If the insert throws, the object keeps
     * its new and modified state and can be saved again.
     */
    public static void doInsert(DimNCell obj)
        throws TorqueException
    {
        doInsert(buildCriteria(obj));
        obj.setNew(false);
        obj.setModified(false);
    }


    public static void doUpdate(DimNCell obj)
        throws TorqueException
    {
        doUpdate(buildCriteria(obj));
        obj.setModified(false);
    }


    public static void doDelete(DimNCell obj)
        throws TorqueException
    {
        doDelete(buildCriteria(obj));
    }


    public static void doInsert(DimNCell obj, Connection con)
        throws TorqueException
    {
        // The object's flags are cleared only after the statement succeeds on the caller's
        // connection. Committing remains the caller's job.
        doInsert(buildCriteria(obj), con);
        obj.setNew(false);
        obj.setModified(false);
    }


    public static void doUpdate(DimNCell obj, Connection con)
        throws TorqueException
    {
        doUpdate(buildCriteria(obj), con);
        obj.setModified(false);
    }


    public static void doDelete(DimNCell obj, Connection con)
        throws TorqueException
    {
        doDelete(buildCriteria(obj), con);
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

    public static Criteria buildCriteria( ObjectKey pk )
    {
        Criteria criteria = new Criteria();
    	      SimpleKey[] keys = (SimpleKey[]) pk.getValue();


        return criteria;
    }


    /**
     * Every one of the 18 columns goes into the criteria, with int fields at 0 included as 0. This
     * means doSelect(obj) and doDelete(obj) match rows on all column values together, not on a
     * subset.
     */
    public static Criteria buildCriteria(DimNCell obj)
    {
        Criteria criteria = new Criteria(DATABASE_NAME);
       	   criteria.add(CELL_ID, obj.getCellId());
       	   criteria.add(CELLNAME, obj.getCellname());
       	   criteria.add(BSC, obj.getBsc());
       	   criteria.add(LAC, obj.getLac());
       	   criteria.add(SITE, obj.getSite());
       	   criteria.add(VENDOR, obj.getVendor());
       	   criteria.add(STATUS, obj.getStatus());
       	   criteria.add(BTS_ID, obj.getBtsId());
       	   criteria.add(BSC_ID, obj.getBscId());
       	   criteria.add(MSC, obj.getMsc());
       	   criteria.add(BCF_TYPE, obj.getBcfType());
       	   criteria.add(NW, obj.getNw());
       	   criteria.add(MCC, obj.getMcc());
       	   criteria.add(MNC, obj.getMnc());
       	   criteria.add(BCCH, obj.getBcch());
       	   criteria.add(NCC, obj.getNcc());
       	   criteria.add(BCC, obj.getBcc());
       	   criteria.add(NW_TYPE, obj.getNwType());


        return criteria;
    }

    protected static TableMap getTableMap()
        throws TorqueException
    {
        // The lookup uses DATABASE_NAME "default" and TABLE_NAME "DIM_N_CELL", so the map builder
        // must have registered that table under that database.
        return Torque.getDatabaseMap(DATABASE_NAME)
                    .getTable(TABLE_NAME);
    }
}
