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
 * extended all references should be to InfoMessages 
 */
public abstract class BaseInfoMessages extends BaseObject
{
    /** The Peer class */
    private static final InfoMessagesPeer peer =
        new InfoMessagesPeer();


    /** The value for the msgid field */
    private int msgid;
      
    /** The value for the title field */
    private String title;
      
    /** The value for the msgdate field */
    private String msgdate;
      
    /** The value for the name field */
    private String name;
      
    /** The value for the email field */
    private String email;
      
    /** The value for the status field */
    private String status;
      
    /** The value for the msg field */
    private String msg;
  

    /**
     * Get the Msgid
     *
     * @return int
     */
    public int getMsgid()
    {
        return msgid;
    }

    /**
     * Set the value of Msgid
     *
     * @param v new value
     */
    public void setMsgid(int v) 
    {
    
                          // This is a primitive comparison, and msgid starts at 0. So calling
                          // setMsgid(0) on a fresh object does not mark it modified.
                          if (this.msgid != v)
              {
            this.msgid = v;
            setModified(true);
        }
    
  
    } // setMsgid()
  
    /**
     * Get the Title
     *
     * @return String
     */
    public String getTitle()
    {
        return title;
    }

    /**
     * Set the value of Title
     *
     * @param v new value
     */
    public void setTitle(String v) 
    {
    
                  // ObjectUtils.equals treats two nulls as equal, so writing the same value,
                  // including null over null, never marks the object modified.
                  if (!ObjectUtils.equals(this.title, v))
              {
            this.title = v;
            setModified(true);
        }
    
  
    } // setTitle()
  
    /**
     * Get the Msgdate
     *
     * @return String
     */
    public String getMsgdate()
    {
        return msgdate;
    }

    /**
     * Set the value of Msgdate
     *
     * @param v new value
     */
    public void setMsgdate(String v) 
    {
    
                  if (!ObjectUtils.equals(this.msgdate, v))
              {
            this.msgdate = v;
            setModified(true);
        }
    
  
    } // setMsgdate()
  
    /**
     * Get the Name
     *
     * @return String
     */
    public String getName()
    {
        return name;
    }

    /**
     * Set the value of Name
     *
     * @param v new value
     */
    public void setName(String v) 
    {
    
                  if (!ObjectUtils.equals(this.name, v))
              {
            this.name = v;
            setModified(true);
        }
    
  
    } // setName()
  
    /**
     * Get the Email
     *
     * @return String
     */
    public String getEmail()
    {
        return email;
    }

    /**
     * Set the value of Email
     *
     * @param v new value
     */
    public void setEmail(String v) 
    {
    
                  if (!ObjectUtils.equals(this.email, v))
              {
            this.email = v;
            setModified(true);
        }
    
  
    } // setEmail()
  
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
    
  
    } // setStatus()
  
    /**
     * Get the Msg
     *
     * @return String
     */
    public String getMsg()
    {
        return msg;
    }

    /**
     * Set the value of Msg
     *
     * @param v new value
     */
    public void setMsg(String v) 
    {
    
                  if (!ObjectUtils.equals(this.msg, v))
              {
            this.msg = v;
            setModified(true);
        }
    
  
    } // setMsg()
  
    /**
     * an immutable List containing the names of all the fields.
     */
    private static List fieldNames = null;

    /**
     * Creates an immutable List containing the Torque fieldNames for this class.
     * This must be synchronized for thread safety.
     *
     * @return a list of column names.
     */
    public synchronized static List getFieldNames()
    {
        // The list is built once, on the first call, and shared afterwards. Synchronization keeps
        // two threads from building it at the same time.
        if (fieldNames == null)
        {
            fieldNames = new ArrayList();
            // The order matches getByPosition: "Msgid" is position 0 and "Msg" is position 6.
            fieldNames.add("Msgid");
            fieldNames.add("Title");
            fieldNames.add("Msgdate");
            fieldNames.add("Name");
            fieldNames.add("Email");
            fieldNames.add("Status");
            fieldNames.add("Msg");
            // make an immutable list.
            fieldNames = Collections.unmodifiableList(fieldNames);
        }

        return fieldNames;
    }

    /**
     * Retrieves a field from the object by name passed in
     * as a String.
     *
     * @param name name
     * @return Object value
     */
    public Object getByName(String name)
    {
        // Names are compared case-sensitively. A null name throws NullPointerException, and an
        // unknown name returns null.
        if (name.equals("Msgid"))
        {
            // The int is boxed, so this field always yields a non-null Integer, for example 0 on a
            // fresh object.
            return new Integer(getMsgid());
        }

        if (name.equals("Title"))
        {
            return getTitle();
        }
        if (name.equals("Msgdate"))
        {
            return getMsgdate();
        }
        if (name.equals("Name"))
        {
            return getName();
        }
        if (name.equals("Email"))
        {
            return getEmail();
        }
        if (name.equals("Status"))
        {
            return getStatus();
        }
        if (name.equals("Msg"))
        {
            return getMsg();
        }
        
        return null;
    }
    
    /**
     * Retrieves a field from the object by Peer Field Name
     *
     * @param name field name
     * @return Object value
     */
    public Object getByPeerName(String name)
    {
        // This expects the qualified column constants from InfoMessagesPeer, not the field names
        // that getByName accepts.
        if (name.equals(InfoMessagesPeer.MSGID))
        {
            return new Integer(getMsgid());
        }

        if (name.equals(InfoMessagesPeer.TITLE))
        {
            return getTitle();
        }
        if (name.equals(InfoMessagesPeer.MSGDATE))
        {
            return getMsgdate();
        }
        if (name.equals(InfoMessagesPeer.NAME))
        {
            return getName();
        }
        if (name.equals(InfoMessagesPeer.EMAIL))
        {
            return getEmail();
        }
        if (name.equals(InfoMessagesPeer.STATUS))
        {
            return getStatus();
        }
        if (name.equals(InfoMessagesPeer.MSG))
        {
            return getMsg();
        }
        
        return null;
    }

    /**
     * Retrieves a field from the object by position.  Zero-based.
     *
     * @param pos position of the field
     * @return Object value
     */
    public Object getByPosition(int pos)
    {
        // Any position outside 0 to 6 returns null instead of throwing.
        if (pos == 0)
        {
            return new Integer(getMsgid());
        }
        if (pos == 1)
        {
            return getTitle();
        }
        if (pos == 2)
        {
            return getMsgdate();
        }
        if (pos == 3)
        {
            return getName();
        }
        if (pos == 4)
        {
            return getEmail();
        }
        if (pos == 5)
        {
            return getStatus();
        }
        if (pos == 6)
        {
            return getMsg();
        }
        
        return null;
    }

    /**
     * Stores the object in the database of this class' map builder,
     * in a transaction of its own.
     *
     * @throws Exception If the database could not be reached
     */
    public void save() throws Exception
    {
        // The database name comes from the peer's map builder, and save(String) then opens the
        // transaction.
        save(InfoMessagesPeer.getMapBuilder()
                .getDatabaseMap().getName());
    }

    /**
     * Stores the object in the given database in a transaction of its own.
     * The transaction is rolled back on failure.
     *
     * @param dbName the name of the database to use
     * @throws TorqueException
     */
    public void save(String dbName) throws TorqueException
    {
        Connection con = null;
        try
        {
            // A TorqueException rolls the transaction back and is then rethrown to the caller.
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
        by another object which falls in this transaction. */
    private boolean alreadyInSave = false;
    /**
     * Stores the object in the database.  If the object is new,
     * it inserts it; otherwise an update is performed.  This method
     * is meant to be used as a part of a transaction, otherwise use
     * the save() method and the connection details will be handled
     * internally
     *
     * @param con the database connection to use
     * @throws TorqueException
     */
    public void save(Connection con) throws TorqueException
    {
        // A nested call on the same object during a save returns at once. This prevents loops when
        // objects that refer to each other are saved together.
        if (!alreadyInSave)
        {
            alreadyInSave = true;
            try
            {


                // If this object has been modified, then save it to the database.
                if (isModified())
                {
                    // An unmodified object causes no database work. A new object is inserted once, and
                    // every later save updates it.
                    if (isNew())
                    {
                        InfoMessagesPeer.doInsert((InfoMessages) this, con);
                        setNew(false);
                    }
                    else
                    {
                        InfoMessagesPeer.doUpdate((InfoMessages) this, con);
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
        return null;
    }

    /**
     * Makes a copy of this object.
     * It creates a new object filling in the simple attributes
     * and marks it as new.
     */
    public InfoMessages copy() throws TorqueException
    {
        return copyInto(new InfoMessages());
    }

    protected InfoMessages copyInto(InfoMessages copyObj) throws TorqueException
    {
        // Msgid is copied as well, so the copy carries the same id as the source. Each value that
        // differs from the default marks the copy as modified.
        copyObj.setMsgid(msgid);
        copyObj.setTitle(title);
        copyObj.setMsgdate(msgdate);
        copyObj.setName(name);
        copyObj.setEmail(email);
        copyObj.setStatus(status);
        copyObj.setMsg(msg);
  

        copyObj.setNew(false);

        // The copy finishes flagged as new, so saving it inserts a row instead of updating the
        // source's row.
        copyObj.setNew(true);

        return copyObj;     
    }

    /**
     * returns an instance of the Peer class
     */
    public InfoMessagesPeer getPeer()
    {
        return peer;
    }

}
