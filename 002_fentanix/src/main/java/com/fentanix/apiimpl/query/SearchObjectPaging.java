package com.fentanix.apiimpl.query;

import com.fentanix.apiimpl.collection.AbstractEngineSet;
import com.fentanix.apiimpl.collection.DefaultPaging;
import com.fentanix.apiimpl.core.Session;
import com.fentanix.apiimpl.core.SetImpl;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;

/**
 * Paging for object searches.
 */
public class SearchObjectPaging extends SearchPaging {
    
    /**
     * The serialization version ID for this class.
     */
	private static final long serialVersionUID = 3052882463314474149L;
	
    /**
     * Default constructor
     */
    public SearchObjectPaging() {
    	// This is used by newInstance and by stream reconstruction; the context stays null until
    	// it is set.
    	;//serialization
    }

    /**
     * Constructor a search object paging from constituent parts.
     * @param context the search context
     * @param result the result set containing the initial continuation token
     */
    public SearchObjectPaging(SearchContext context, SetImpl result) {
        // The superclass reads the connection, page size and continuation from the context and
        // from result.
        super(context, result);
    }
     
    /**
     * Returns a new instance of this class for pre-serialization.
     */
    protected DefaultPaging newInstance() {
        // The base class uses this to make an empty copy of the same type.
        return new SearchObjectPaging();
    }

    /**
     * Fetches the objects of the search context from the session.
     */
    protected AbstractEngineSet fetchSearchSet(
        Session session,
        SearchContext context,
        String continuation) {
        // The cast expects the session to return an AbstractEngineSet for object searches.
        return (AbstractEngineSet)session.fetchObjects(context, continuation);
    }
    
    /**
	 * Required for Serializable:
	 * Instances of this class must be deserialized through a 
	 * server side CDR input stream, as once several data bearing methods
	 * are called the state of the instance may have been corrupted.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

    /**
     * When this instance is serialized through the CDR stream this method
     * is disabled to avoid actually serializing the object.
     */
    private void writeObject(ObjectOutputStream s) {
        // Deny actual serialization of the object.
    }

    /**
     * When an instance of this class is read through the CDR stream this method
     * is disabled to avoid actually deserializing the object. 
     */
    private void readObject(ObjectInputStream s) {
        // Deny actual deserialization of the object.
    }

    /**
     * Return the type of object represented by this instance of <M>SearchObjectPaging</M>
     */
    public int getClassType()
    {
        // The value 3 tells this type apart in the stream from SearchRowPaging, which returns 4.
        return (3);
    }

}
