package com.fentanix.apiimpl.collection;

import com.fentanix.api.collection.EngineSet;
import com.fentanix.api.collection.PageIterator;
import com.fentanix.api.core.Connection;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.apiimpl.util.BaseLogger;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;
import com.fentanix.apiimpl.util.SessionContext;
import com.fentanix.apiimpl.util.Streamable;
import com.fentanix.apiimpl.util.Streams;
import com.fentanix.apiimpl.util.SubSystem;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * AbstractEngineSet is the base class for both core client and core engine.
 * It manages a List of objects which can fetch more
 * objects using a Paging implemented class. It also handles writing itself
 * to other processes.
 * 
 */
public abstract class AbstractEngineSet
	implements EngineSet, Streamable
{
	private static final BaseLogger logger = BaseLogger.getBaseLogger( AbstractEngineSet.class, SubSystem.API );

    // ==============================================
    // Data Members
    // ==============================================

    /** true if a list was present when the current iterator was created. */
    private boolean stale;

    /** Paging contains info which allows for the next set to
        be fetched. Paging may be null or all data in it may be
        null and will still result in a valid set. */
    private Paging paging;
    
    /** Returns the next set. Contains a copy of paging or the paging
        param from the parent object so that a new page can be retrieved. */
    private EngineSetPageIterator iterator;

    private List list;

	/**
	 * An exception which will be rethrown on next next() if hasNext was false
	 * tried to fetch another page but found we were already past the last object.
	 */
	private EngineRuntimeException traversalError;
	
    /**
     * Unused flags.
     */
    private static final boolean RELEASE_LIST = false;
    private static final boolean REFRESH_LIST = false;

	private static final long serialVersionUID = -7206490650092280640L;

	// ==============================================
	// Constructors
	// ==============================================
	/**
	 * Creates an AbstractEngineSet with an empty List and a
	 * default paging. This will normally be deserialized or have its methods
	 * used to set up the collection.
	 */
	protected AbstractEngineSet()
	{
		setList(new ArrayList());
		setPaging(new DefaultPaging());
	}
	
	protected AbstractEngineSet(List list)
	{
		setList(list);
		setPaging(new DefaultPaging());
	}
	
	protected AbstractEngineSet (List list, Paging paging)
	{
		setList(list);
		setPaging(paging);
	}

	// ==============================================
	// Public Methods
	// ==============================================
	/**
	 * Return the TraversalError exception.
	 * 
	 * @return a transported exception or null if no exception was recorded.
	 */
	public EngineRuntimeException getTraversalError()
	{
		return traversalError;
	}

	/**
	 * Set the TraversalError exception.
	 * 
	 * @param exp A transported exception to use as for the new value
	 */
	public void setTraversalError( EngineRuntimeException exp )
	{
		this.traversalError = exp;
	}

	/**
	 * Returns the current list.
	 */
	public List getList()
	{
		return list;
	}

	/**
	 * setList stores the given list as current.
	 * 
	 * @param list list to set as the current list
	 */
	public void setList( List list )
	{
		this.list = list;
	}

	/**
	 * Returns the paging that will be used to access more data.
	 * May be null.
	 * 
	 * @return paging that will be used to access more data
	 */
	public Paging getPaging()
	{
		return paging;
	}

	/**
	 * setPaging(paging) saves the given paging.
	 * 
	 * @param paging Replacement value for paging
	 */
	public void setPaging( Paging paging )
	{
		this.paging = paging;
	}

	/**
	 * Check the current list, if list is null then check iterator,
	 * faulting in a new page if necessary.
	 */
	public boolean isEmpty()
	{
		List list = getList();

		// A null list means the contents are known only through paging, so the iterator may fetch
		// a page to answer.
		return list == null ? getIterator().isEmpty() : list.isEmpty();
	}
	
    /**
     * Returns an Iterator over the elements of this set.
     */
    public Iterator iterator()
    {
    	// Each call takes ownership of the current iterator, so the next call builds a new one.
    	return new EngineSetIterator( nextIterator() );
    }

    /**
     * Returns a PageIterator over the pages of this set.
     */
    public PageIterator pageIterator()
    {
    	return nextIterator();
    }


    // ==============================================
    // Private Methods
    // ==============================================
	
	/**
	 * Return the object serving as an iterator over the current list.
	 * A new iterator is created if there is none or the current one has failed.
	 */
	private EngineSetPageIterator getIterator()
	{
		if ((iterator == null) || iterator.hasFailed())
			iterator = nextIterator();

		return iterator;
	}

	/**
	 * Hand out the current iterator and clear it. A new iterator is allocated
	 * when there is none or paging of the iterator itself has failed.
	 */
	private EngineSetPageIterator nextIterator()
	{
		EngineSetPageIterator iterator = this.iterator;

		// Handed-out iterators are detached from this set, so two callers never share one
		// iterator's position.
		this.iterator = null;

		if ((iterator == null) || iterator.hasFailed()) {
			Paging paging = getPaging();

			// if paging is null, then use a DefaultPaging instance
			if (paging == null)
				paging = new DefaultPaging();
			else
				paging = paging.copy();

			List list = getList();
			
			stale = (getList() != null);
			iterator = new EngineSetPageIterator(this, paging, list);
		}

		return iterator;
	}

	/**
	 * 
	 * Copies the engineSet to an array, as would the .toArray methods in lists.
	 * The implemented class determines what type of array to return
	 * and so it knows what to cast the items recorded in the passed list to.
	 * 
	 * @param list a list of objects to convert to array form
	 */
	protected abstract Object[] toArray(List list);

	/**
	 * Create a string representation of the engine set.
	 * 
	 * @return the string representation
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer( 1024 );

		sb.append( " Class=" ).append( getClass().getName() );

		sb.append( " List=(" ).append( list ).append( ')' );
		sb.append( " Stale=" ).append( stale );
		sb.append( " Paging=(" ).append( paging ).append( ')' );

		sb.append( " Iterator=(" ).append( iterator ).append( ')' );
		

		return sb.toString();
	}

	// --------------------------------------------------------------------------------
	// Streamable support
	// --------------------------------------------------------------------------------

	private static final ObjectStreamField[] serialPersistentFields = { };

	// flag bit values
	private static final int NULL_PAGING = 1;
	private static final int NULL_LIST   = 2;
	private static final int EMPTY_LIST	 = 4;
	
	
	private void writeObject(ObjectOutputStream s)
		throws IOException
	{
		// Stream version written first; readObject chooses its Streams instance from it.
		s.writeShort(5);

		// The connection is written ahead of the value so the reader can resolve instances against
		// it.
		s.writeObject(getCurrentConnection());

		putStreamValue(Streams.getInstance().getDelegate(s));
	}
	
	
	private Connection getCurrentConnection()
	{
		// try to resolve the connection through the paging context first
		Paging paging = getPaging();
		Connection conn = paging == null ? null : paging.getConnection();
		
		// if the paging context has no connection, get the one from the context holder
		if (conn == null)
			conn = SessionContext.getCurrentConnection();

		return conn;
	}
	
	
	private void readObject(ObjectInputStream s)
		throws IOException, ClassNotFoundException
	{
		// get the version to use
		Streams streams = Streams.getInstance(s.readShort());

		// read the connection to use for instance resolutions
		Connection conn = streams.readConnection(s);

		// read in the value for the instance
		DelegateInputStream dis = streams.getDelegate(s, conn);
		copyValue(getStreamValue(dis));
	}

	
    protected abstract AbstractEngineSet getStreamValue(DelegateInputStream dis) 
    	throws IOException, ClassNotFoundException;

    protected abstract void serializeList(DelegateOutputStream dos, List list, int size) 
		throws IOException;

    protected abstract void deserializeList(DelegateInputStream dis, Connection conn, List list, int size) 
		throws IOException, ClassNotFoundException;

    
	public void serializeValue(DelegateOutputStream dos)
		throws IOException
	{
		// The cast assumes paging is a DefaultPaging (or null); any other Paging class throws
		// ClassCastException.
		DefaultPaging paging = (DefaultPaging) getPaging();

		List list = getList();
		int  size = list == null ? -1 : list.size();
		
		// Null and empty lists carry no size or elements; size -1 (null) and 0 both skip the body,
		// which the flags tell apart.
		int flags = 0;
		flags |= (paging == null)  ? NULL_PAGING : 0;
		flags |= (list == null)    ? NULL_LIST   : 0;
		flags |= (size == 0) 	   ? EMPTY_LIST  : 0;
		
		dos.writeShort(flags);

		if (paging != null)
			dos.putPagingContext(paging);
		if (size > 0) {
			dos.writeInt(size);
			serializeList(dos, list, size);
		}

		// only stream version 5 and later carries the traversal error
		if (dos.getVersion() >= 5)
			dos.putException(traversalError);
		else if (traversalError != null)
			logger.warn("An exception can not be returned to older client ["+dos.getVersion()+"] The client program should be updated to use the new API ", traversalError);
	}

    
	public void deserializeValue(DelegateInputStream dis, Connection conn)
    	throws IOException, ClassNotFoundException
	{
		// clear persisted instance values first
		setPaging(null);
		setList(null);

		int flags = dis.readShort();
		
		if ((flags & NULL_PAGING) == 0) {
			setPaging(dis.getPagingContext());
		}
		
		if ((flags & NULL_LIST) == 0) {
			if ((flags & EMPTY_LIST) == 0) {
				int size = dis.readInt();

				// The size is read from the stream and used as the initial capacity.
				List list = new ArrayList(size);

				// the subclass reads the list elements directly from the stream
				deserializeList(dis, conn, list, size);

				setList(list);
			}
			else {
				// if no objects, get an empty list
				setList(new ArrayList());
			}
		}
		
		if (dis.getVersion() >= 5)
			traversalError = dis.getException();
	}

	
    /**
     * Only list, paging and traversalError are copied; iterator is not.
     */
    protected void copyValue(AbstractEngineSet that)
    {
    	setList(that.getList());
    	setPaging(that.getPaging());
    	setTraversalError(that.getTraversalError());
    }

}
