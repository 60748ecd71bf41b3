/*
 * Holds a continuation string and an int state as a PageMark that offers only getters. Custom
 * serialization writes a version short, then the string, then the int. readObject consumes them in
 * the same order and discards the version.
 */
package com.fentanix.apiimpl.collection;

import com.fentanix.api.collection.PageMark;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;

/**
 * This is an implementation of PageMark that will be used for keeping a continuation info
 * 
  */
public class ContinuationMark implements PageMark
{
    // ==============================================
    // Data Members
    // ==============================================
	private String continuation;
    private int    	state;
    

	// ==============================================
    // Methods
    // ==============================================
    public ContinuationMark(String continuation, int state)
	{
    	this.continuation = continuation ;
    	this.state = state;
	}


	public String getContinuation()
	{
		return continuation;
	}
	

	public int getState()
	{
		return state;
	}


    public String toString()
    {
    	StringBuffer sb = new StringBuffer(1024);
    	
    	sb.append(" Class=").append(getClass().getName());

    	sb.append(" Continuation=").append(continuation);
    	sb.append(" State="       ).append(state);

        return sb.toString();
    }

    
	// ==============================================
	// Serialization
	// ==============================================
	private static final long serialVersionUID = -8715521362383743377L;
	/**
	 * An empty serialPersistentFields array means default serialization persists no fields, so all
	 * of this object's state travels only through writeObject and readObject.
	 */
	private static final ObjectStreamField[] serialPersistentFields = { };


	private void writeObject(ObjectOutputStream s)
		throws IOException
	{
		s.writeShort(5);
		s.writeObject(continuation);
		s.writeInt(state);
	}
	

	/**
	 * Reads must match writeObject's order exactly (short, object, int). Otherwise the string and
	 * int would be misread from the stream.
	 */
	private void readObject(ObjectInputStream s)
		throws IOException, ClassNotFoundException
	{
		// stream version, not used
		s.readShort();
		continuation = (String) s.readObject();
		state = s.readInt();
	}
}
