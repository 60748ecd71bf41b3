package com.fentanix.apiimpl.query;

import com.fentanix.apiimpl.collection.AbstractEngineSet;
import com.fentanix.apiimpl.collection.DefaultPaging;
import com.fentanix.apiimpl.collection.RepositoryRowCollectionImpl;
import com.fentanix.apiimpl.core.Session;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;

/**
 * Paging for row searches.
 */
public class SearchRowPaging extends SearchPaging {
    
    /**
     * The serialization version ID for this class.
     */
	private static final long serialVersionUID = 1908560192538736044L;

    /**
     * Default constructor
     */
    public SearchRowPaging() {
    	// This is used for reconstruction; the context stays null until it is set.
    	;//serialization
    }
 
     /**
     * Constructor a search Row paging from constituent parts.
     * @param context the search context
      * @param result the result set containing the initial continuation token
     */
    public SearchRowPaging(
        SearchContext context,
        RepositoryRowCollectionImpl result) {
        // A row collection gives the initial continuation for later pages.
        super(context, result);
    }

    /**
     * Returns a new instance of this class for pre-serialization.
     */
    protected DefaultPaging newInstance() {
        // This gives the base class an empty copy of this exact type.
        return new SearchRowPaging();
    }
    
    /**
     * Fetches the rows of the search context from the session.
     */
    protected AbstractEngineSet fetchSearchSet(
        Session session,
        SearchContext context,
        String continuation) {
        // This reuses the shared context, whose page size fetchSet has just written.
        return session.fetchRows(context, continuation);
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
     * Return the type of object represented by this instance of <M>SearchRowPaging</M>
     */
    public int getClassType()
    {
        // The value 4 identifies row paging in the stream, and 3 is object paging.
        return (4);
    }
}
