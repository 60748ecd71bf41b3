package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.apiimpl.collection.AbstractEngineSet;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of SetImpl
 *
 */
public class SetImpl extends AbstractEngineSet {

    private Class classType;
    
    /**
     * Default Constructor
     * A null element list is replaced by an empty ArrayList.
     * 
     * @param type
     */
    public SetImpl(Class type, java.util.ArrayList elements) {
    	// The ternary runs before super, so the base class never receives a null list.
    	super((elements == null)?new ArrayList() : elements);//set the list
    	classType = type;
    }

    /**
     * @return The class of the type of element contained in this set. 
     */
     public Class getContainedType(){
    	 return classType;
     }
    private static final long serialVersionUID = -8884316246339133005L;

    
    
    /**
     * toArray
     * @param lst
     * @return Object[]
     */
    protected Object[] toArray(List lst){    	
    	// Typing the array as EngineObjectImpl makes toArray throw ArrayStoreException if the list
    	// holds anything else.
    	return lst.toArray(new EngineObjectImpl[lst.size()]);
    }


    /***************
     * Begin Methods needed for streaming.
     */    
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[]{};
    /**
     * Writes nothing, so a SetImpl serialized by Java serialization carries no elements; content
     * travels only through putStreamValue.
     */
    private void writeObject(ObjectOutputStream s){
    	//do nothing
    }
    /**
     * Reads nothing, so classType and the elements are not restored by default deserialization.
     */
    private void readObject(ObjectInputStream s){
       	//do nothing
    }

    public short getStreamType(){
    	// Tag 5 marks a set collection in the delegate stream and must match what getSetCollection
    	// expects.
    	return 5;
    }
        
    public void putStreamValue(DelegateOutputStream os)throws IOException{
    	os.putSetCollection(this);
    }
    protected AbstractEngineSet getStreamValue(DelegateInputStream p)throws IOException,
    ClassNotFoundException{
    	return  p.getSetCollection();
    }


    /**
     * serializeList
     * Writes the first size elements of a list of engine objects to the stream.
     * @param os
     * @param lst
     * @param size
     * @throws IOException
     */
    protected void serializeList(DelegateOutputStream os, List lst, int size)
        throws IOException
    {
    	// Only the first size elements are written; size larger than the list throws
    	// IndexOutOfBoundsException.
    	for (int i=0; i< size; i++){
    		// Every element must be an EngineObjectImpl or the cast throws ClassCastException.
    		EngineObjectImpl eo = (EngineObjectImpl)lst.get(i);
    		os.putEngineObject(eo);
    	}	    	
    }
    /**
     * deserializeList
     * reconstructs a list of engine objects (of the specified length)
     * from an inputStream.
     * @param is
     * @param con
     * @param lst
     * @param size
     * @throws IOException
     * @throws ClassNotFoundException
     */
    protected void deserializeList(DelegateInputStream is, Connection con, List lst, int size)throws IOException, ClassNotFoundException 
    {
        	// Appends to lst without clearing it, so any existing elements stay in front of the
        	// read ones.
        	for(int i=0; i < size; i++){
        		lst.add(is.getEngineObject());
        	}
    }

  
}
