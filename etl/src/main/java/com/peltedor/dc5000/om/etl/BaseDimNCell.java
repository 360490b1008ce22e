package com.peltedor.dc5000.om.etl;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.ObjectUtils;
import org.apache.torque.TorqueException;
import org.apache.torque.om.BaseObject;
import org.apache.torque.om.ObjectKey;
import org.apache.torque.util.Transaction;

/**
 * You should not use this class directly.  It should not even be extended
 * all references should be to DimNCell
 */
public abstract class BaseDimNCell extends BaseObject
{
    /** the Peer class */
    private static final DimNCellPeer peer =
        new DimNCellPeer();


    /**
     * The value for the cell_id field.
     * @serial
     */
    private int cell_id;

    /**
     * The value for the cellname field.
     * @serial
     */
    private String cellname;

    /**
     * The value for the bsc field.
     * @serial
     */
    private String bsc;

    /**
     * The value for the lac field.
     * @serial
     */
    private int lac;

    /**
     * The value for the site field.
     * @serial
     */
    private String site;

    /**
     * The value for the vendor field.
     * @serial
     */
    private String vendor;

    /**
     * The value for the status field.
     * @serial
     */
    private String status;

    /**
     * The value for the bts_id field.
     * @serial
     */
    private int bts_id;

    /**
     * The value for the bsc_id field.
     * @serial
     */
    private int bsc_id;

    /**
     * The value for the msc field.
     * @serial
     */
    private String msc;

    /**
     * The value for the bcf_type field.
     * @serial
     */
    private int bcf_type;

    /**
     * The value for the nw field.
     * @serial
     */
    private int nw;

    /**
     * The value for the mcc field.
     * @serial
     */
    private int mcc;

    /**
     * The value for the mnc field.
     * @serial
     */
    private int mnc;

    /**
     * The value for the bcch field.
     * @serial
     */
    private int bcch;

    /**
     * The value for the ncc field.
     * @serial
     */
    private int ncc;

    /**
     * The value for the bcc field.
     * @serial
     */
    private int bcc;

    /**
     * The value for the nw_type field.
     * @serial
     */
    private String nw_type;

    /**
     * Get the CellId
     *
     * @return int
     */
    public int getCellId()
    {
        return cell_id;
    }


    /**
     * Set the value of CellId
     *
     * @param v new value
     */
    public void setCellId(int v)
    {

        // Setters change the field and raise the modified flag only when the value actually
        // differs. Setting a value equal to the current one leaves isModified() as it was, so
        // save() can skip the write.
        if (this.cell_id != v)
        {
            this.cell_id = v;
            setModified(true);
        }


    }

    /**
     * Get the Cellname
     *
     * @return String
     */
    public String getCellname()
    {
        return cellname;
    }


    /**
     * Set the value of Cellname
     *
     * @param v new value
     */
    public void setCellname(String v)
    {

        // ObjectUtils.equals treats two nulls as equal. Setting null over null leaves the object
        // unmodified, while setting null over a non-null value marks it modified.
        if (!ObjectUtils.equals(this.cellname, v))
        {
            this.cellname = v;
            setModified(true);
        }


    }

    /**
     * Get the Bsc
     *
     * @return String
     */
    public String getBsc()
    {
        return bsc;
    }


    /**
     * Set the value of Bsc
     *
     * @param v new value
     */
    public void setBsc(String v)
    {

        if (!ObjectUtils.equals(this.bsc, v))
        {
            this.bsc = v;
            setModified(true);
        }


    }

    /**
     * Get the Lac
     *
     * @return int
     */
    public int getLac()
    {
        return lac;
    }


    /**
     * Set the value of Lac
     *
     * @param v new value
     */
    public void setLac(int v)
    {

        if (this.lac != v)
        {
            this.lac = v;
            setModified(true);
        }


    }

    /**
     * Get the Site
     *
     * @return String
     */
    public String getSite()
    {
        return site;
    }


    /**
     * Set the value of Site
     *
     * @param v new value
     */
    public void setSite(String v)
    {

        if (!ObjectUtils.equals(this.site, v))
        {
            this.site = v;
            setModified(true);
        }


    }

    /**
     * Get the Vendor
     *
     * @return String
     */
    public String getVendor()
    {
        return vendor;
    }


    /**
     * Set the value of Vendor
     *
     * @param v new value
     */
    public void setVendor(String v)
    {

        if (!ObjectUtils.equals(this.vendor, v))
        {
            this.vendor = v;
            setModified(true);
        }


    }

    /**
     * Get the Status
     *
     * @return String
     */
    public String getStatus()
    {
        return status;
    }


    /**
     * Set the value of Status
     *
     * @param v new value
     */
    public void setStatus(String v)
    {

        if (!ObjectUtils.equals(this.status, v))
        {
            this.status = v;
            setModified(true);
        }


    }

    /**
     * Get the BtsId
     *
     * @return int
     */
    public int getBtsId()
    {
        return bts_id;
    }


    /**
     * Set the value of BtsId
     *
     * @param v new value
     */
    public void setBtsId(int v)
    {

        if (this.bts_id != v)
        {
            this.bts_id = v;
            setModified(true);
        }


    }

    /**
     * Get the BscId
     *
     * @return int
     */
    public int getBscId()
    {
        return bsc_id;
    }


    /**
     * Set the value of BscId
     *
     * @param v new value
     */
    public void setBscId(int v)
    {

        if (this.bsc_id != v)
        {
            this.bsc_id = v;
            setModified(true);
        }


    }

    /**
     * Get the Msc
     *
     * @return String
     */
    public String getMsc()
    {
        return msc;
    }


    /**
     * Set the value of Msc
     *
     * @param v new value
     */
    public void setMsc(String v)
    {

        if (!ObjectUtils.equals(this.msc, v))
        {
            this.msc = v;
            setModified(true);
        }


    }

    /**
     * Get the BcfType
     *
     * @return int
     */
    public int getBcfType()
    {
        return bcf_type;
    }


    /**
     * Set the value of BcfType
     *
     * @param v new value
     */
    public void setBcfType(int v)
    {

        if (this.bcf_type != v)
        {
            this.bcf_type = v;
            setModified(true);
        }


    }

    /**
     * Get the Nw
     *
     * @return int
     */
    public int getNw()
    {
        return nw;
    }


    /**
     * Set the value of Nw
     *
     * @param v new value
     */
    public void setNw(int v)
    {

        if (this.nw != v)
        {
            this.nw = v;
            setModified(true);
        }


    }

    /**
     * Get the Mcc
     *
     * @return int
     */
    public int getMcc()
    {
        return mcc;
    }


    /**
     * Set the value of Mcc
     *
     * @param v new value
     */
    public void setMcc(int v)
    {

        if (this.mcc != v)
        {
            this.mcc = v;
            setModified(true);
        }


    }

    /**
     * Get the Mnc
     *
     * @return int
     */
    public int getMnc()
    {
        return mnc;
    }


    /**
     * Set the value of Mnc
     *
     * @param v new value
     */
    public void setMnc(int v)
    {

        if (this.mnc != v)
        {
            this.mnc = v;
            setModified(true);
        }


    }

    /**
     * Get the Bcch
     *
     * @return int
     */
    public int getBcch()
    {
        return bcch;
    }


    /**
     * Set the value of Bcch
     *
     * @param v new value
     */
    public void setBcch(int v)
    {

        if (this.bcch != v)
        {
            this.bcch = v;
            setModified(true);
        }


    }

    /**
     * Get the Ncc
     *
     * @return int
     */
    public int getNcc()
    {
        return ncc;
    }


    /**
     * Set the value of Ncc
     *
     * @param v new value
     */
    public void setNcc(int v)
    {

        if (this.ncc != v)
        {
            this.ncc = v;
            setModified(true);
        }


    }

    /**
     * Get the Bcc
     *
     * @return int
     */
    public int getBcc()
    {
        return bcc;
    }


    /**
     * Set the value of Bcc
     *
     * @param v new value
     */
    public void setBcc(int v)
    {

        if (this.bcc != v)
        {
            this.bcc = v;
            setModified(true);
        }


    }

    /**
     * Get the NwType
     *
     * @return String
     */
    public String getNwType()
    {
        return nw_type;
    }


    /**
     * Set the value of NwType
     *
     * @param v new value
     */
    public void setNwType(String v)
    {

        if (!ObjectUtils.equals(this.nw_type, v))
        {
            this.nw_type = v;
            setModified(true);
        }


    }


      /**
       * Built lazily by getFieldNames() and then shared by all callers.
       */
      private static List fieldNames = null;

    /**
     * Generates a list of field names.
     *
     * @return a list of field names
     */
    public static synchronized List getFieldNames()
    {
        // The synchronized method guarantees the list is built once even with concurrent first
        // calls. Its order, CellId first and NwType last, matches getByPosition positions 0 to 17
        // and the peer's column order, so the three must change together.
        if (fieldNames == null)
        {
            fieldNames = new ArrayList();
            fieldNames.add("CellId");
            fieldNames.add("Cellname");
            fieldNames.add("Bsc");
            fieldNames.add("Lac");
            fieldNames.add("Site");
            fieldNames.add("Vendor");
            fieldNames.add("Status");
            fieldNames.add("BtsId");
            fieldNames.add("BscId");
            fieldNames.add("Msc");
            fieldNames.add("BcfType");
            fieldNames.add("Nw");
            fieldNames.add("Mcc");
            fieldNames.add("Mnc");
            fieldNames.add("Bcch");
            fieldNames.add("Ncc");
            fieldNames.add("Bcc");
            fieldNames.add("NwType");
            // The cached list is handed to every caller, so it is wrapped read-only. Calling add
            // or remove on it throws UnsupportedOperationException instead of corrupting the
            // shared copy.
            fieldNames = Collections.unmodifiableList(fieldNames);
        }
        return fieldNames;
    }

    /**
     * Retrieves a field from the object by name passed
     * in as a String.  The String must be one of the field
     * names returned by getFieldNames().
     *
     * @param name field name
     * @return value
     */
    public Object getByName(String name)
    {
        // The name must be non-null, since name.equals is called on it. An unknown name returns
        // null, which looks the same as a String field that holds null. Int fields come back boxed
        // as Integer.
        if (name.equals("CellId"))
        {
          return new Integer(getCellId());
        }
        if (name.equals("Cellname"))
        {
          return getCellname();
        }
        if (name.equals("Bsc"))
        {
          return getBsc();
        }
        if (name.equals("Lac"))
        {
          return new Integer(getLac());
        }
        if (name.equals("Site"))
        {
          return getSite();
        }
        if (name.equals("Vendor"))
        {
          return getVendor();
        }
        if (name.equals("Status"))
        {
          return getStatus();
        }
        if (name.equals("BtsId"))
        {
          return new Integer(getBtsId());
        }
        if (name.equals("BscId"))
        {
          return new Integer(getBscId());
        }
        if (name.equals("Msc"))
        {
          return getMsc();
        }
        if (name.equals("BcfType"))
        {
          return new Integer(getBcfType());
        }
        if (name.equals("Nw"))
        {
          return new Integer(getNw());
        }
        if (name.equals("Mcc"))
        {
          return new Integer(getMcc());
        }
        if (name.equals("Mnc"))
        {
          return new Integer(getMnc());
        }
        if (name.equals("Bcch"))
        {
          return new Integer(getBcch());
        }
        if (name.equals("Ncc"))
        {
          return new Integer(getNcc());
        }
        if (name.equals("Bcc"))
        {
          return new Integer(getBcc());
        }
        if (name.equals("NwType"))
        {
          return getNwType();
        }
        return null;
    }

    /**
     * Retrieves a field from the object by name passed
     * in as a String.  The String must be one of the static
     * Strings defined in this class' peer.
     *
     * @param name peer name
     * @return value
     */
    public Object getByPeerName(String name)
    {
        // These are the qualified column names such as "DIM_N_CELL.CELL_ID". The short names from
        // getFieldNames() match nothing here and yield null.
        if (name.equals(DimNCellPeer.CELL_ID))
        {
          return new Integer(getCellId());
        }
        if (name.equals(DimNCellPeer.CELLNAME))
        {
          return getCellname();
        }
        if (name.equals(DimNCellPeer.BSC))
        {
          return getBsc();
        }
        if (name.equals(DimNCellPeer.LAC))
        {
          return new Integer(getLac());
        }
        if (name.equals(DimNCellPeer.SITE))
        {
          return getSite();
        }
        if (name.equals(DimNCellPeer.VENDOR))
        {
          return getVendor();
        }
        if (name.equals(DimNCellPeer.STATUS))
        {
          return getStatus();
        }
        if (name.equals(DimNCellPeer.BTS_ID))
        {
          return new Integer(getBtsId());
        }
        if (name.equals(DimNCellPeer.BSC_ID))
        {
          return new Integer(getBscId());
        }
        if (name.equals(DimNCellPeer.MSC))
        {
          return getMsc();
        }
        if (name.equals(DimNCellPeer.BCF_TYPE))
        {
          return new Integer(getBcfType());
        }
        if (name.equals(DimNCellPeer.NW))
        {
          return new Integer(getNw());
        }
        if (name.equals(DimNCellPeer.MCC))
        {
          return new Integer(getMcc());
        }
        if (name.equals(DimNCellPeer.MNC))
        {
          return new Integer(getMnc());
        }
        if (name.equals(DimNCellPeer.BCCH))
        {
          return new Integer(getBcch());
        }
        if (name.equals(DimNCellPeer.NCC))
        {
          return new Integer(getNcc());
        }
        if (name.equals(DimNCellPeer.BCC))
        {
          return new Integer(getBcc());
        }
        if (name.equals(DimNCellPeer.NW_TYPE))
        {
          return getNwType();
        }
        return null;
    }

    /**
     * Retrieves a field from the object by Position as specified
     * in the xml schema.  Zero-based.
     *
     * @param pos position in xml schema
     * @return value
     */
    public Object getByPosition(int pos)
    {
        // Positions follow the getFieldNames() order. Any position outside 0 to 17, including a
        // negative one, returns null.
        if (pos == 0)
        {
            return new Integer(getCellId());
        }
        if (pos == 1)
        {
            return getCellname();
        }
        if (pos == 2)
        {
            return getBsc();
        }
        if (pos == 3)
        {
            return new Integer(getLac());
        }
        if (pos == 4)
        {
            return getSite();
        }
        if (pos == 5)
        {
            return getVendor();
        }
        if (pos == 6)
        {
            return getStatus();
        }
        if (pos == 7)
        {
            return new Integer(getBtsId());
        }
        if (pos == 8)
        {
            return new Integer(getBscId());
        }
        if (pos == 9)
        {
            return getMsc();
        }
        if (pos == 10)
        {
            return new Integer(getBcfType());
        }
        if (pos == 11)
        {
            return new Integer(getNw());
        }
        if (pos == 12)
        {
            return new Integer(getMcc());
        }
        if (pos == 13)
        {
            return new Integer(getMnc());
        }
        if (pos == 14)
        {
            return new Integer(getBcch());
        }
        if (pos == 15)
        {
            return new Integer(getNcc());
        }
        if (pos == 16)
        {
            return new Integer(getBcc());
        }
        if (pos == 17)
        {
            return getNwType();
        }
        return null;
    }

    /**
     * Save the object to the database.
     *
     * @throws Exception
     */
    public void save() throws Exception
    {
        // The database name comes from the map builder's DatabaseMap, so the map builder must be
        // available before this overload is used.
        save(DimNCellPeer.getMapBuilder()
                .getDatabaseMap().getName());
    }

    /**
     * Save the object to the database.
     *
     * @throws TorqueException
     */
    public void save(String dbName) throws TorqueException
    {
        Connection con = null;
        try
        {
            // The insert or update runs inside its own transaction and is committed only if
            // save(con) returns normally.
            con = Transaction.begin(dbName);
            save(con);
            Transaction.commit(con);
        }
        catch(TorqueException e)
        {
            // Torque's safeRollback logs rollback problems instead of throwing. The original
            // TorqueException is the one that reaches the caller.
            Transaction.safeRollback(con);
            throw e;
        }
    }

    /** flag to prevent endless save loop, if this object is referenced
        by another object which falls in this transaction. */
    private boolean alreadyInSave = false;
    /**
     * Stores the object in the database.
     *
     * @throws TorqueException
     */
    public void save(Connection con) throws TorqueException
    {
        // A nested save of this same object within the current save returns at once without
        // touching the database.
        if (!alreadyInSave)
        {
            alreadyInSave = true;
            try
            {


                // If this object has been modified, then save it to the database.
                if (isModified())
                {
                    // isNew decides between INSERT and UPDATE. After a successful insert the object is
                    // no longer new, so its next save becomes an update.
                    if (isNew())
                    {
                        DimNCellPeer.doInsert((DimNCell)this, con);
                        setNew(false);
                    }
                    else
                    {
                        DimNCellPeer.doUpdate((DimNCell)this, con);
                    }
                }

            }
            finally
            {
                // Cleared, even when the save failed, so that later, separate saves of this object
                // are carried out again.
                alreadyInSave = false;
            }
        }
    }


    /**
     * @return ObjectKey (SimpleKey)
     */
    public ObjectKey getPrimaryKey()
    {
        // Always returns null for this class, so callers cannot rely on a key from this object.
        return null;
    }

    /** Makes a copy of this object.
     *  It creates a new object filling in the simple attributes.
     */
    public DimNCell copy()
        throws TorqueException
    {
        // The copy is a new DimNCell filled with this object's simple attributes.
        return copyInto(new DimNCell());
    }

    /**
     * Each setter compares against the fresh object's defaults. A field that is 0 or null here
     * therefore does not mark the copy modified, while any other value does. For example, copying
     * a cell with all ints at 0 and all Strings null leaves the copy unmodified.
     */
    protected DimNCell copyInto(DimNCell copyObj)
        throws TorqueException
    {


        copyObj.setCellId(cell_id);
        copyObj.setCellname(cellname);
        copyObj.setBsc(bsc);
        copyObj.setLac(lac);
        copyObj.setSite(site);
        copyObj.setVendor(vendor);
        copyObj.setStatus(status);
        copyObj.setBtsId(bts_id);
        copyObj.setBscId(bsc_id);
        copyObj.setMsc(msc);
        copyObj.setBcfType(bcf_type);
        copyObj.setNw(nw);
        copyObj.setMcc(mcc);
        copyObj.setMnc(mnc);
        copyObj.setBcch(bcch);
        copyObj.setNcc(ncc);
        copyObj.setBcc(bcc);
        copyObj.setNwType(nw_type);

        copyObj.setNew(false);

        // The copy ends up flagged as new, so saving it issues an INSERT rather than an UPDATE of
        // the source row.
        copyObj.setNew(true);
        return copyObj;
    }

    /**
     * returns peer instance associated with this om.
     *
     * @return DimNCellPeer
     */
    public DimNCellPeer getPeer()
    {
        // All instances share the single static peer created at class load.
        return peer;
    }
}
