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
 * You should not use this class directly.  It should not even be    
 * extended, but it is public for Peer's use across packages.        
 */
public abstract class BaseSelectERanCell extends BaseObject
{
    /** The Peer class */
    private static final SelectERanCellPeer peer =
        new SelectERanCellPeer();

    
    /** The value for the nwType field */
    private String nw_type;
      
    /** The value for the selectiontype field */
    private String selectiontype;
      
    /** The value for the selectiongroup field */
    private String selectiongroup;
      
    /** The value for the selection field */
    private String selection;
      
    /** The value for the cellId field */
    private int cell_id;
      
    /** The value for the cellname field */
    private String cellname;
  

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
    
                  // The modified flag is raised only when the value really changes.
                  // ObjectUtils.equals counts two nulls as equal, so setting null over null leaves
                  // the object unmodified and save() skips it.
                  if (!ObjectUtils.equals(this.nw_type, v))
              {
            this.nw_type = v;
            setModified(true);
        }
    
          
              }
  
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
      
                  // The same change test as the String setters, done with a plain int comparison.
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
  
      
    /**
     * Built on the first call to getFieldNames and then shared by every caller.
     */
    private static List fieldNames = null;

    /**
     * Returns a List of the field names of this object.
     *
     * @return List
     */
    public static synchronized List getFieldNames()
    {
        // The method is synchronized, so two threads cannot both see null here and build the list
        // twice.
        if (fieldNames == null)
        {
            fieldNames = new ArrayList();
                                    fieldNames.add("NwType");
                                fieldNames.add("Selectiontype");
                                fieldNames.add("Selectiongroup");
                                fieldNames.add("Selection");
                                fieldNames.add("CellId");
                                fieldNames.add("Cellname");
                        // The list is wrapped read-only, so callers cannot change the shared list.
                        fieldNames = Collections.unmodifiableList(fieldNames);
        }
        return fieldNames;
    }


    /**
     * Retrieves a field from the object by name passed in
     * as a String.
     *
     * @param name field name
     * @return Object value
     */
    public Object getByName(String name)
    {
                              // A null name throws NullPointerException. An unknown name returns
                              // null, which looks the same as a known field holding null.
                              if (name.equals("NwType"))
           {
            return getNwType();
        }
          if (name.equals("Selectiontype"))
           {
            return getSelectiontype();
        }
          if (name.equals("Selectiongroup"))
           {
            return getSelectiongroup();
        }
          if (name.equals("Selection"))
           {
            return getSelection();
        }
          if (name.equals("CellId"))
           {
            // The int field is boxed because the method returns Object. CellId is therefore never
            // null here, even for a fresh object.
            return new Integer(getCellId());
        }
          if (name.equals("Cellname"))
           {
            return getCellname();
        }
          return null;
    }

    
    /**
     * Retrieves a field from the object by Peer name
     * as a String.
     *
     * @param name Peer name
     * @return Object value
     */
    public Object getByPeerName(String name)
    {
                              // The names here are the table-qualified constants, such as
                              // "SELECT_E_RAN_CELL.NW_TYPE", not the short names used by
                              // getByName.
                              if (name.equals(SelectERanCellPeer.NW_TYPE)) 
           {
            return getNwType();
        }
          if (name.equals(SelectERanCellPeer.SELECTIONTYPE)) 
           {
            return getSelectiontype();
        }
          if (name.equals(SelectERanCellPeer.SELECTIONGROUP)) 
           {
            return getSelectiongroup();
        }
          if (name.equals(SelectERanCellPeer.SELECTION)) 
           {
            return getSelection();
        }
          if (name.equals(SelectERanCellPeer.CELL_ID)) 
           {
            return new Integer(getCellId());
        }
          if (name.equals(SelectERanCellPeer.CELLNAME)) 
           {
            return getCellname();
        }
          return null;
    }

    /**
     * Retrieves a field from the object by column name passed in
     * as an int.
     *
     * @param pos column number
     * @return Object value
     */
    public Object getByPosition(int pos)
    {
            // Positions follow the order of getFieldNames, from 0 to 5. Any other value returns
            // null.
            if (pos == 0)
        {
                return getNwType();
            }
                  if (pos == 1)
        {
                return getSelectiontype();
            }
                  if (pos == 2)
        {
                return getSelectiongroup();
            }
                  if (pos == 3)
        {
                return getSelection();
            }
                  if (pos == 4)
        {
                return new Integer(getCellId());
            }
                  if (pos == 5)
        {
                return getCellname();
            }
                            return null;
    }

  
    /**
     * Stores the object in the database.
     *
     * @throws Exception
     */
    public void save() throws Exception
    {
          // The database name comes from the map builder's database map, not from DATABASE_NAME.
          save(SelectERanCellPeer.getMapBuilder()
                .getDatabaseMap().getName());
    }

    /**
     * Stores the object in the database.
     *
     * @param dbName
     * @throws TorqueException
     */
    public void save(String dbName)
            throws TorqueException
    {

        
        Connection con = null;

        try 
        {
            // The save runs in its own transaction. A TorqueException rolls it back and is
            // rethrown; other exceptions are not caught here.
            con = Transaction.begin(dbName);
            save(con);
            Transaction.commit(con);
        }
        catch (TorqueException e)
        {
            Transaction.safeRollback(con);
            throw e;
        }
    }

    /**
     * This flag stops a nested call to save on the same object from running a second time while
     * the first is still in progress.
     */
    private boolean alreadyInSave = false;

    /**
     * Stores the object in the database.
     *
     * @throws TorqueException
     */
    public void save(Connection con)
        throws TorqueException  
    {
        if (!alreadyInSave)
        {
            alreadyInSave = true;
            try
            {
                        

                // An object that was never changed is not written at all, even if it is new.
                if (this.isModified())
                {
                    if (this.isNew())
                    {
                        SelectERanCellPeer.doInsert((SelectERanCell) this, con);
                    
                        // Once the insert has run, later saves of this object go down the update
                        // branch.
                        this.setNew(false);
                    }
                    else
                    {
                        SelectERanCellPeer.doUpdate((SelectERanCell) this, con);
                    }
                }

                    
            }
            finally
            {
                alreadyInSave = false;
            }
        }
    }

    
    /**
     * The table has no primary key, so no key is returned.
     */
    public ObjectKey getPrimaryKey()
    {
        return null;
    }
      
    /**
     * Makes a copy of this object.
     * It creates a new object filling in the simple attributes.
     */
    public SelectERanCell copy()
        throws TorqueException
    {
        return copyInto(new SelectERanCell());
    }
  
    /**
     * Copies the simple attributes of this object into the given object.
     */
    protected SelectERanCell copyInto(SelectERanCell copyObj)
        throws TorqueException
    {
        // The setters mark the copy as modified wherever a value differs from the copy's starting
        // value.
        copyObj.setNwType(nw_type);
        copyObj.setSelectiontype(selectiontype);
        copyObj.setSelectiongroup(selectiongroup);
        copyObj.setSelection(selection);
        copyObj.setCellId(cell_id);
        copyObj.setCellname(cellname);
        
        return copyObj;
    }

        
    /**
     * returns a peer instance associated with this om.
     */
    public SelectERanCellPeer getPeer()
    {
        return peer;
    }
}
