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
 * Data object for one SELECT_CELL row. Setters flag the object as modified only when the value
 * actually changes, and save writes only modified objects.
 */
public abstract class BaseSelectCell extends BaseObject
{

    /** The Peer class */
    private static final SelectCellPeer peer =
        new SelectCellPeer();

    /** Get the PeerClass */
    public SelectCellPeer getPeer()
    { 
    	return peer;
    }


    private String selectiontype;

    private String selectiongroup;

    private String selection;

    private int cell_id;

    private String cellname;


    /**
     * Get the Selectiontype
     *
     * @return String
     */
    public String getSelectiontype()
    {
        return selectiontype;
    }


    /**
     * Set the value of Selectiontype
     *
     * @param v new value
     */
    public void setSelectiontype(String v) 
    {

        // ObjectUtils.equals treats two nulls as equal, so setting null over null leaves the
        // object unmodified.
        if (!ObjectUtils.equals(this.selectiontype, v))
        {
            this.selectiontype = v;
            setModified(true);
        }


    }


    /**
     * Get the Selectiongroup
     *
     * @return String
     */
    public String getSelectiongroup()
    {
        return selectiongroup;
    }


    /**
     * Set the value of Selectiongroup
     *
     * @param v new value
     */
    public void setSelectiongroup(String v) 
    {

        if (!ObjectUtils.equals(this.selectiongroup, v))
        {
            this.selectiongroup = v;
            setModified(true);
        }


    }


    /**
     * Get the Selection
     *
     * @return String
     */
    public String getSelection()
    {
        return selection;
    }


    /**
     * Set the value of Selection
     *
     * @param v new value
     */
    public void setSelection(String v) 
    {

        if (!ObjectUtils.equals(this.selection, v))
        {
            this.selection = v;
            setModified(true);
        }


    }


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

        // Primitive comparison, so setting the same id again does not mark the object modified.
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

        if (!ObjectUtils.equals(this.cellname, v))
        {
            this.cellname = v;
            setModified(true);
        }


    }

	private static List fieldNames = null;
	
	/**
	 * Generates a list of field names.
	 */
	public static synchronized List getFieldNames() {
		// Built once under the class lock and then made unmodifiable. Its order matches
		// getByPosition, from index 0 to 4.
		if (fieldNames == null) {
			fieldNames = new ArrayList();
			fieldNames.add("Selectiontype");
			fieldNames.add("Selectiongroup");
			fieldNames.add("Selection");
			fieldNames.add("CellId");
			fieldNames.add("Cellname");
			fieldNames = Collections.unmodifiableList(fieldNames);
		}
		return fieldNames;
	}
	
	/**
	 * Retrieves a field from the object by name passed in
	 * as a String.
	 */
	public Object getByName(String name) {
		// A null name throws NullPointerException. An unknown name returns null.
		if (name.equals("Selectiontype")) {
    		return getSelectiontype();
		}
		if (name.equals("Selectiongroup")) {
    		return getSelectiongroup();
		}
		if (name.equals("Selection")) {
    		return getSelection();
		}
		if (name.equals("CellId")) {
    		// The int field is boxed, so callers always receive an Integer here.
    		return new Integer(getCellId());
		}
		if (name.equals("Cellname")) {
    		return getCellname();
		}
		return null;
	}
	
	/**
	 * Retrieves a field from the object by name passed in
	 * as a String.  The String must be one of the static
	 * Strings defined in this class' peer.
	 */
	public Object getByPeerName(String name) {
		// Expects the qualified peer constants, for example "SELECT_CELL.CELL_ID". Unqualified
		// names return null.
		if (name.equals(SelectCellPeer.SELECTIONTYPE)) {
    		return getSelectiontype();
		}
		if (name.equals(SelectCellPeer.SELECTIONGROUP)) {
    		return getSelectiongroup();
		}
		if (name.equals(SelectCellPeer.SELECTION)) {
    		return getSelection();
		}
		if (name.equals(SelectCellPeer.CELL_ID)) {
    		return new Integer(getCellId());
		}
		if (name.equals(SelectCellPeer.CELLNAME)) {
    		return getCellname();
		}
		return null;
	}
	
	/** 
	 * Retrieves a field from the object by Position as specified
	 * in the xml schema.  Zero-based.
	 */
	public Object getByPosition(int pos) {
		// Positions outside 0 to 4 return null.
		if (pos == 0) {
            return getSelectiontype();
		}
		if (pos == 1) {
            return getSelectiongroup();
		}
		if (pos == 2) {
            return getSelection();
		}
		if (pos == 3) {
            return new Integer(getCellId());
		}
		if (pos == 4) {
            return getCellname();
		}
		return null;
	}
	

     
    public void save()
        throws Exception
    {
        // Saves into the database named by this peer's map builder.
        save(SelectCellPeer.getMapBuilder().getDatabaseMap().getName());
    }

    /** 
     * Stores the object in the database.
     */
    public void save(String dbName)
        throws TorqueException
    {
        Connection con = null;
        try
        {
            // The work runs in its own transaction. Only a TorqueException triggers the rollback
            // before being rethrown.
            con = Transaction.begin(dbName);
            save(con);
            Transaction.commit(con);
        }
        catch(TorqueException e)
        {
            Transaction.safeRollback(con);
            throw e;
        }
    }

    /** flag to prevent endless save loop, if this object is referenced
    by another object which falls in turn references this object. */
    private boolean alreadyInSave = false;

    /** 
     * Stores the object in the database.
     */
    public void save(Connection con)
        throws TorqueException
    {
        if (!alreadyInSave)        {
            // Guards against re-entering save on the same object while a save is in progress.
            alreadyInSave = true;
            try
            {
                            // An unmodified object is skipped, so objects just loaded by the peer
                            // cause no write.
                            if (isModified())            {
                    if (isNew())                {
                        SelectCellPeer.doInsert((SelectCell) this, con);
                        setNew(false);
                    } else                {
                        SelectCellPeer.doUpdate((SelectCell) this, con);
                    }
                }
            }
            finally
            {
                alreadyInSave = false;
            }
        }
    }



    public ObjectKey getPrimaryKey()
    {
        // The table has no primary key mapped, so no key object is available.
        return null;
     }


    /**
     * returns a copy of this object.  It's a shallow copy.
     */
     
    public SelectCell copy()
        throws TorqueException
    {
        // Shallow copy: the String fields are shared with this object.
        return copyInto(new SelectCell());
    }
    
    protected SelectCell copyInto(SelectCell copyObj)
        throws TorqueException
    {
        copyObj.setSelectiontype(selectiontype);
        copyObj.setSelectiongroup(selectiongroup);
        copyObj.setSelection(selection);
        copyObj.setCellId(cell_id);
        copyObj.setCellname(cellname);

                copyObj.setNew(false);
                copyObj.setNew(true);
        return copyObj;
    }

   	
}
