package com.fentanix.apiimpl.core;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;

/**
 * One queued change to a list of engine objects: an action code, the object involved, and its
 * index before and after the change.
 */
public class ListUpdate implements Serializable
{
    public static final int INSERT = 0;

    public static final int MOVE = 1;

    public static final int DELETE = 2;

    public static final int UPDATE = 3;

    private static final String[] actionName =
    { "Insert", "Move", "Delete", "Update" };

    private int action;

    private EngineObjectImpl engineObject;

    private int origIndex = -1;

    private int newIndex = -1;

    public ListUpdate(int action, EngineObjectImpl obj, int origIndex, int newIndex)
    {
        // The action must be a valid index into actionName, because getActionName looks it up
        // there; only 0 to 3 pass.
        if (action < 0 || action > actionName.length - 1)
        {
            throw new EngineRuntimeException(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, "action");
        }

        // An index of -1 means none, for example an insert has no original index, so only values
        // below -1 are rejected.
        if (origIndex < -1 || newIndex < -1)
        {
            throw new EngineRuntimeException(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, "origIndex/newIndex");
        }

        this.action = action;
        this.engineObject = obj;
        this.origIndex = origIndex;
        this.newIndex = newIndex;
    }

    /**
     * get the action type: Insert, Delete, Update or Move
     * 
     * @return action type
     */
    public int getAction()
    {
        return action;
    }

    /**
     * get the string value of the action type
     * 
     * @return the string value of the action type
     */
    public String getActionName()
    {
        return actionName[action];
    }

    /**
     * get an object whose type is one of the objects in a collection
     * 
     * @return engine object
     */
    public EngineObjectImpl getObject()
    {
        return engineObject;
    }

    /**
     * set an object for a Insert or Delete action
     * 
     * @param eo
     *            engine object
     */
    public void setObject(EngineObjectImpl eo)
    {
        engineObject = eo;
    }

    /**
     * get the index of the object before the collection changes
     * 
     * @return the index of the object before the collection changes
     */
    public int getOrigIndex()
    {
        return origIndex;
    }

    /**
     * get the index of the object after the collection changes
     * 
     * @return the index of the object after the collection changes
     */
    public int getNewIndex()
    {
        return newIndex;
    }

    /**
     * set the index of the object in a Insert or Move action
     * 
     * @param value
     *            the new index of the object in a collection
     */
    public void setNewIndex(int value)
    {
        newIndex = value;
    }

    /**
     * set the index of the object in a Update or Delete action
     * 
     * @param v
     *            the original index of the object in a collection
     */
    public void setOrigIndex(int v)
    {
        origIndex = v;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer(256);
        sb.append(" ");
        sb.append("Class=");
        sb.append(getClass().getName());
        sb.append(" Action=");
        sb.append(action);
        sb.append(" EngineObject=(");
        sb.append(engineObject);
        sb.append(") NewIndex=");
        sb.append(newIndex);
        sb.append(" OrigIndex=");
        sb.append(origIndex);

        return sb.toString();
    }

    /**
     * The empty field list means default serialization writes nothing, so writeObject and
     * readObject below carry the whole state.
     */
    private static final ObjectStreamField[] serialPersistentFields =
    {};

    private void writeObject(ObjectOutputStream s) throws IOException
    {
        // readObject reads the fields in this same order, so the two methods must change together.
        s.writeInt(action);
        s.writeInt(origIndex);
        s.writeInt(newIndex);
        s.writeObject(engineObject);
    }

    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException
    {
        // No range check runs here, so a stream holding a bad action makes getActionName throw an
        // array index exception.
        action = s.readInt();
        origIndex = s.readInt();
        newIndex = s.readInt();
        engineObject = (EngineObjectImpl) s.readObject();
    }

    static final long serialVersionUID = 2293873572898407772L;
}
