package com.fentanix.apiimpl.query;

import com.fentanix.api.core.Connection;
import com.fentanix.apiimpl.collection.AbstractEngineSet;
import com.fentanix.apiimpl.collection.DefaultPaging;
import com.fentanix.apiimpl.core.Session;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;

/**
 * The ancestor to all Paging classes associated with searches.  Contained 
 * in common here is the connection and enough information to pursue paged
 * search results.  The information is passed back into the search context.
 */
public abstract class SearchPaging extends DefaultPaging {
    
    /**
     * The serialization version ID for this class.
     */
    
	private static final long serialVersionUID = -576960190716551794L;

	/**
     * The SearchContext needed to support reconstruction
     * of this set after a client->server->client round trip.
     */
    private SearchContext context;

    /**
     * Default constructor, required for serialization.
     */
    protected SearchPaging() {
    	// The context is null here, so setConnection must not be called until a context is set, or
    	// it throws NullPointerException.
    	;//serialization
    }
    
    /**
     * Constructor a search paging from constituent parts.
     * @param context the search context
     * @param result the result set containing the initial continuation token
     */
    protected SearchPaging(SearchContext context, AbstractEngineSet result) {
        // The context must be set before setConnection runs, because the override below writes the
        // connection into it.
        super();
        this.context = context;
        setConnection(context.getConnection());
        setPageSize(context.getPageSize());
        // The paging starts at the continuation of the first result, so the next fetch resumes
        // after that page.
        setContinuation(result.getPaging().getContinuation());
    }

    /**
     * Sets the search context.
     * 
     * @param context The new search context 
     */
    public void setContext(SearchContext context) {
        this.context = context;
    }

    /**
     * Returns the search context.
     * 
     * @return The search context
     */
    public SearchContext getContext() {
        return context;
    }
    
    /**
     * Returns true if this paging is a pageable or a sub-paging instance.
     * @return true if this paging is a pageable instance.
     */
    protected boolean isPageable() {
        // A null context means no further pages can be fetched.
        return context != null;
    }

    /**
     * Set the search context with the engine connection.
     */
    public void setConnection(Connection connection) {
        super.setConnection(connection);
        // The connection is kept in both places, so the context sent with the next fetch uses the
        // current endpoint.
        context.setConnection(connection);
    }

    /**
     * Fetch the set of objects from the server
     */
    protected AbstractEngineSet fetchSet(Session session, String continuation) {
        // Fetch the engine set from the session
        SearchContext ctxt = getContext();
        // The page size chosen here is written back into the shared context, so later fetches and
        // later serialization keep it.
        ctxt.setPageSize(getPageSize(ctxt.getPageSize()));
        return fetchSearchSet(session, ctxt, continuation);
    }
    
    /**
     * Declare the new fetch method.
     */
    protected abstract AbstractEngineSet fetchSearchSet(
        Session session,
        SearchContext context,
        String continuation);

    /**
     * Return a debug String for this instance.
     */
    public String toString() {
        // The context is printed in full, including its search SQL.
        StringBuffer sb = new StringBuffer(1024);
        sb.append(super.toString());
        sb.append(" Context=(").append(context).append(')'); //$NON-NLS-1$
        return sb.toString(); 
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
	 * Serialization, deserialization constants.
     */
	private static final int NULL_SEARCH_CONTEXT = 0x0004;

	   /**
     * Returns a bit mask of serialization flags.
     * 
     * @return A bit mask of serialization flags.
     */
    protected int getStreamFlags() {
    	// Bit 0x0004 must not clash with the flags set by the superclass.
    	int flags = super.getStreamFlags();
    	flags |= (context == null)? NULL_SEARCH_CONTEXT: 0;
    	return flags;
    }

    /**
     * Object specific serialization.
     * 
     * @param s Stream
     * @throws IOException
     */
    public void serializeValue(DelegateOutputStream s)
        throws IOException {
        // The superclass fields come first, then the optional context, which is the order
        // deserializeValue reads.
        super.serializeValue(s);
    	if (context != null) {
        	s.putSearchContext(context);
        }
    }

    /**
     * Object specific deserialization.
     * 
     * @param s Stream
     * @param flags
     * @throws IOException
     */
    protected void deserializeValue(DelegateInputStream s, int flags) throws IOException, ClassNotFoundException {
        super.deserializeValue(s, flags);
    	if ((flags & NULL_SEARCH_CONTEXT) == 0) {
        	// The context is read only when its null bit is clear, to match the writer.
        	context = s.getSearchContext();
        }
    }
    
    /**
     * Copy SetClass specific fields from its ancestor.
     *
     * @param src DefaultPaging
     */
    protected void copyValue(DefaultPaging src) {
    	// The cast assumes src is a SearchPaging, which newInstance guarantees for these types.
    	// The context is shared, not copied.
    	super.copyValue(src);
    	SearchPaging source = (SearchPaging)src;
    	context = source.context;
    }

}
