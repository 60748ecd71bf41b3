package com.fentanix.apiimpl.collection;

import com.fentanix.api.core.Connection;
import com.fentanix.api.property.Properties;
import com.fentanix.api.query.RepositoryRow;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.query.RepositoryRowImpl;
import com.fentanix.apiimpl.query.RepositoryRowProperties;
import com.fentanix.apiimpl.transport.DuplicateObjectCache;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.util.Iterator;
import java.util.List;

/**
 * Internal implementation of <code>RepositoryRowCollection</code>.
 *
 */
public class RepositoryRowCollectionImpl extends AbstractEngineSet
	implements com.fentanix.api.collection.RepositoryRowSet
{
	private static final long serialVersionUID = -7924316246339134105L;

	public RepositoryRowCollectionImpl(Connection connection)
	{
		getPaging().setConnection(connection);
	}

    protected Object[] toArray(List list)
    {
        return list.toArray(new RepositoryRowImpl[list.size()]);
    }

    private static final ObjectStreamField[] serialPersistentFields =
    {
    };

    private void writeObject(ObjectOutputStream s)
    {
        // writeObject makes no sense for objects transmitted using custom
        // method putStreamValue and subsequently deserialized using bytes.
    }

    private void readObject(ObjectInputStream s)
    {
        // readObject makes no sense for objects transmitted using custom
        // method putStreamValue and subsequently deserialized using bytes.
    }

    public short getStreamType()
    {
        // Stream type code for this collection, written with the value by the delegate output
        // stream.
        return 7;
    }

    public void putStreamValue(DelegateOutputStream s)
        throws IOException
    {
        s.putRepositoryRowCollection(this);
    }

    protected AbstractEngineSet getStreamValue(DelegateInputStream s)
        throws IOException, ClassNotFoundException
    {
        return s.getRepositoryRowCollection();
    }

    /**
     * Serializes the RepositoryRowCollection list, but combines properties in order to
     * avoid serializing property names n*m times. Serializes as:
     *
     * Property Names: numberOfProperties serialized props
     * Property Values: numberOfProps serialized props
     * repeated for all rows
     *
     * @param s
     * @param list
     * @param size
     * @throws IOException
     */
    protected void serializeList(DelegateOutputStream s, List list, int size) throws IOException
    {
		//This list should not be empty, but if it somehow is,
    	//we will not accurately serialize the query, it is also
    	//not driveable in the engine in this state
    	RepositoryRow first = (RepositoryRow)list.get(0);

    	// Names are taken from the first row only and written once, so every row must hold the
    	// same properties in the same order; list.get(0) throws on an empty list.
    	writePropNames(s, first.getProperties());
    	for (int i = 0; i < size; i++) {
    		RepositoryRow rr = (RepositoryRow)list.get(i);
    		writePropValues(s, rr.getProperties());
    	}
    }

    /**
     * Write out the list of property names common to all records
     * @param s
     * @param props
     * @throws IOException
     */
    private void writePropNames(DelegateOutputStream s, Properties props)
    	throws IOException {
    	// Count precedes the names; readRepositoryRowPropNames reads the same layout.
    	s.writeInt(props.size());
    	for( Iterator iter = props.iterator(); iter.hasNext(); ) {
    		PropertyImpl pi = (PropertyImpl)iter.next();
    		s.writeObject(pi.getPropertyName());
    	}
    }

    /**
     * Write out the list of RepositoryRow property values
     * @param s
     * @param props
     * @throws IOException
     */
    private void writePropValues(DelegateOutputStream s, Properties props)
		throws IOException {

    	for( Iterator iter = props.iterator(); iter.hasNext(); ) {
    		PropertyImpl pi = (PropertyImpl)iter.next();

    		// Bit 0x10 of the high 16 bits marks a property whose value is not written; the reader
    		// checks the same bit, so both sides must agree.
    		int mask = pi.getSerializeMask();
    		s.writeInt(mask);
    		if ((((mask >> 16) & 0x10) == 0)) {
    			//if we are serializing a source or originalobject
    			//object then we will use a different dup cache that is
    			//local to just this object, since a ConcurrentReferential
    			//is always a 'clone' on the local side, we don't want its
    			//remote counter part to be a 'clone'
    			DuplicateObjectCache origDupCache = null;
    			// Only streams of version 5 or later use the separate cache for SourceObject and
    			// OriginalObject.
    			if(s.getVersion() >= 5) {
    				if(pi.getPropertyName().equals("SourceObject") ||
    				   pi.getPropertyName().equals("OriginalObject")) {

    					origDupCache = s.getObjectCache();
    					// A fresh DuplicateObjectCache keeps these values from being written as
    					// references to objects seen elsewhere in the stream.
    					s.setObjectCache(new DuplicateObjectCache());
    				}
    			}
    			try{
    				pi.serializeValue(s);
    			}
    			finally{
    				// The original cache is restored even if serialization throws, so later
    				// properties use the shared cache.
    				if(origDupCache != null)
    					s.setObjectCache(origDupCache);
    			}
    		}
    	}
    }

    /**
     * Override deserialization for optimized serialization
     */
    protected void deserializeList(DelegateInputStream s, Connection connection, List list, int size)
        throws IOException, ClassNotFoundException
    {
    	//Read in the list of property names
    	String[] propNames = readRepositoryRowPropNames(s);
    	// Each row reads one mask and value per name, in the same order the writer used.
    	for (int i = 0; i < size; i++) {
    		RepositoryRowProperties props =
    			readRepositoryRowPropValues(s, connection, propNames);
    		list.add(new RepositoryRowImpl(props));
    	}
    }

    /**
     * Read in a single RepositoryRow's properties
     * @param s
     * @return
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private RepositoryRowProperties readRepositoryRowPropValues(DelegateInputStream s,
    															Connection connection,
    															String[] propNames)
    	throws IOException, ClassNotFoundException {

    	RepositoryRowProperties rrp = new RepositoryRowProperties();
    	//Read in numProps values and assign property names to them
    	for (int lp = 0; lp < propNames.length; lp++) {
            int mask = s.readInt();
            int propMask = mask >> 16;
            PropertyImpl pi = s.createPropertyWithNullValue(propNames[lp],mask);
            // The value is read only when the writer wrote it; otherwise the property keeps its
            // null value.
            if ((propMask & 0x10) == 0) {

            	DuplicateObjectCache origDupCache = null;
    			if(propNames[lp] != null &&
    			   (propNames[lp].equals("SourceObject") ||
    				propNames[lp].equals("OriginalObject"))){

    					origDupCache = s.getObjectCache();
    					// Mirrors the writer's separate cache for these two properties, though
    					// without the writer's version check.
    					s.setObjectCache(new DuplicateObjectCache());
    			}
    			try{
    				pi.deserializeValue(s, connection);
    			}
    			finally{
    				if(origDupCache != null)
    					s.setObjectCache(origDupCache);
    			}
            }
            // Bit 0x20 of the high 16 bits carries the dirty flag.
            pi.setDirty((propMask & 0x20) != 0);
            //Assign the value to the property
            rrp.put(lp, pi);
    	}
    	return rrp;
    }

    /**
     * Read in the collection of property names for the repository rows
     * @param s
     * @return
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private String[] readRepositoryRowPropNames(DelegateInputStream s)
    	throws IOException, ClassNotFoundException { 
    	//Read in numPropNames property names for this RepositoryRow record
    	int size = s.readInt();
    	// The count comes from the stream; a negative value makes this throw
    	// NegativeArraySizeException.
    	String[] ret = new String[size];
    	for (int lp = 0; lp < size; lp++) {
    		ret[lp] = (String)s.readObject();
    	}
    	return ret;
    }
}
