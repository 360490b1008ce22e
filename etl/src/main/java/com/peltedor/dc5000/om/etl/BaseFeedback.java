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
 * extended all references should be to Feedback 
 */
public abstract class BaseFeedback extends BaseObject
{
    /** The Peer class */
    private static final FeedbackPeer peer =
        new FeedbackPeer();


    /** The value for the msg_date field */
    private String msg_date;
      
    /** The value for the name field */
    private String name;
      
    /** The value for the email field */
    private String email;
      
    /** The value for the msg field */
    private String msg;
      
    /** The value for the webgui_version field */
    private String webgui_version;
  

    /**
     * Get the MsgDate
     *
     * @return String
     */
    public String getMsgDate()
    {
        return msg_date;
    }

    /**
     * Set the value of MsgDate
     *
     * @param v new value
     */
    public void setMsgDate(String v) 
    {
    
                  // Only a real change marks the object modified. ObjectUtils.equals treats two
                  // nulls as equal, so setting null over null leaves the flag alone and save()
                  // skips the write.
                  if (!ObjectUtils.equals(this.msg_date, v))
              {
            this.msg_date = v;
            setModified(true);
        }
    
  
    } // setMsgDate()
  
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
     * Get the WebguiVersion
     *
     * @return String
     */
    public String getWebguiVersion()
    {
        return webgui_version;
    }

    /**
     * Set the value of WebguiVersion
     *
     * @param v new value
     */
    public void setWebguiVersion(String v) 
    {
    
                  if (!ObjectUtils.equals(this.webgui_version, v))
              {
            this.webgui_version = v;
            setModified(true);
        }
    
  
    } // setWebguiVersion()
  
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
        // The list is built on the first call and then shared by all instances. The method is
        // synchronized so two threads cannot both see null and build it twice.
        if (fieldNames == null)
        {
            // The order matches getByPosition: "MsgDate" is position 0 and "WebguiVersion" is
            // position 4.
            fieldNames = new ArrayList();
            fieldNames.add("MsgDate");
            fieldNames.add("Name");
            fieldNames.add("Email");
            fieldNames.add("Msg");
            fieldNames.add("WebguiVersion");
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
        // This accepts the field names from getFieldNames, compared case-sensitively. A null name
        // throws NullPointerException, and an unknown name returns null.
        if (name.equals("MsgDate"))
        {
            return getMsgDate();
        }
        if (name.equals("Name"))
        {
            return getName();
        }
        if (name.equals("Email"))
        {
            return getEmail();
        }
        if (name.equals("Msg"))
        {
            return getMsg();
        }
        if (name.equals("WebguiVersion"))
        {
            return getWebguiVersion();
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
        // This expects the qualified column constants from FeedbackPeer, such as
        // "FEEDBACK.MSG_DATE", not the field names that getByName accepts.
        if (name.equals(FeedbackPeer.MSG_DATE))
        {
            return getMsgDate();
        }
        if (name.equals(FeedbackPeer.NAME))
        {
            return getName();
        }
        if (name.equals(FeedbackPeer.EMAIL))
        {
            return getEmail();
        }
        if (name.equals(FeedbackPeer.MSG))
        {
            return getMsg();
        }
        if (name.equals(FeedbackPeer.WEBGUI_VERSION))
        {
            return getWebguiVersion();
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
        // Any position outside 0 to 4 returns null instead of throwing.
        if (pos == 0)
        {
            return getMsgDate();
        }
        if (pos == 1)
        {
            return getName();
        }
        if (pos == 2)
        {
            return getEmail();
        }
        if (pos == 3)
        {
            return getMsg();
        }
        if (pos == 4)
        {
            return getWebguiVersion();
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
        // The database name comes from the peer's map builder, and save(String) then wraps the
        // write in its own transaction.
        save(FeedbackPeer.getMapBuilder()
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
            // Only a TorqueException triggers the rollback. It is rethrown unchanged so the caller
            // still sees the failure.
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
        // A nested call on the same object during a save returns at once. This stops cycles when
        // objects that refer to each other are saved in one transaction.
        if (!alreadyInSave)
        {
            alreadyInSave = true;
            try
            {


                // If this object has been modified, then save it to the database.
                if (isModified())
                {
                    // An unmodified object causes no database work. A new object is inserted once and
                    // then counts as existing, so later saves update it.
                    if (isNew())
                    {
                        FeedbackPeer.doInsert((Feedback) this, con);
                        setNew(false);
                    }
                    else
                    {
                        FeedbackPeer.doUpdate((Feedback) this, con);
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
    public Feedback copy() throws TorqueException
    {
        return copyInto(new Feedback());
    }

    protected Feedback copyInto(Feedback copyObj) throws TorqueException
    {
        // The copy is filled through the setters, so every value that differs from the fresh
        // object's default also marks the copy as modified.
        copyObj.setMsgDate(msg_date);
        copyObj.setName(name);
        copyObj.setEmail(email);
        copyObj.setMsg(msg);
        copyObj.setWebguiVersion(webgui_version);
  

        copyObj.setNew(false);

        // The copy ends up flagged as new, so saving it inserts another row rather than updating
        // the source's row.
        copyObj.setNew(true);

        return copyObj;     
    }

    /**
     * returns an instance of the Peer class
     */
    public FeedbackPeer getPeer()
    {
        return peer;
    }

}
