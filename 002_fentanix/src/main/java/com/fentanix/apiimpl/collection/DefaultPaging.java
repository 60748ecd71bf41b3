package com.fentanix.apiimpl.collection;

import com.fentanix.api.core.Connection;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.core.Session;
import com.fentanix.apiimpl.util.BinaryInputStream;
import com.fentanix.apiimpl.util.BinaryOutputStream;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;
import com.fentanix.apiimpl.util.SessionLocator;
import com.fentanix.apiimpl.util.Streams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.List;

/**
 * DefaultPaging implements the Paging interface for connected and disconnected
 * client side behavior.
 * 
  */
public class DefaultPaging implements Paging, Serializable
{
	/**
	 * The default is off unless setForcedFirstPageSupported overrides it; even then isPageable
	 * must be true.
	 */
	private static final boolean FIRST_PAGE_SUPPORTED = false;
	private Boolean forcedFirstPageSupported = null; 
	
    // ==============================================
    // Data Members
    // ==============================================

    /** Connection contacted for next page fetch */
    private Connection connection;   
    /** Next page fetch will attempt to get page this big. */
    private Integer    pageSize;     
    /** Next page fetch needs the context value from the previous NextPage */
    private String continuation;

    // ==============================================
    // Methods
    // ==============================================
    /**
     * Return a copy of this paging. The instance is created by newInstance,
     * so subclasses override newInstance for correct creation.
     */
    public final Paging copy()
    {
    	DefaultPaging that = newInstance();

    	that.connection = connection;
    	// The connection is copied here because copyValue copies only the page size and
    	// continuation.
    	that.copyValue(this);

    	return that;
    }

    /**
     * Create an instance of a DefaultPaging. Subclasses should
     * override this method and return an instance of their class.
     */
    protected DefaultPaging newInstance()
    {
    	return new DefaultPaging();
    }

    /**
     * getConnection() returns the connection that is used for retrieving
     * the next page.
     */
    public Connection getConnection()
    {
    	return connection;
    }


    /**
     * setConnection(connection) saves the given connection.
     */
    public void setConnection(Connection connection)
    {
       	this.connection = connection;
    }


    /**
     * Returns the page size to be used when fetching a page.
     */
    public Integer getPageSize()
    {
        return pageSize;
    }


    /**
     * Returns the preset page size or the specified page size if none was
     * explicitly set.
     */
    protected Integer getPageSize(Integer defaultValue)
    {
    	Integer pgSize = getPageSize();
    	
    	return (pgSize == null) 
    			? defaultValue 
    			: pgSize;
    }


    /**
     * Saves value as next pageSize fetch value.
     */
    public void setPageSize(Integer pageSize)
    {
        this.pageSize = pageSize; 
    }


    /**
     * Returns the current page continuation value.
     */
    public String getContinuation()
    {
        return continuation;
    }


    /**
     * Saves continuation as the paging value to use for the next page fetch.
     * A null continuation prohibits attempting to fetch a new page.
     * 
     * @param continuation The continuation value for the next page fetch
     */
    public void setContinuation(String continuation)
    {
        this.continuation = continuation;
    }

    
    /**
     * Returns whether first page fetching is forced on and this object
     * supports paging.
     */
    public boolean firstPageSupported()
    {
    	boolean fps = (forcedFirstPageSupported != null) ? forcedFirstPageSupported : FIRST_PAGE_SUPPORTED;
    	return fps && isPageable();
    }
    

    public void setForcedFirstPageSupported(boolean b) {
    	forcedFirstPageSupported = Boolean.valueOf(b);
    }
    
    
    /**
     * Fetch the first page, or return null if first page fetching
     * is not supported.
     */
    public List firstPage()
    {
    	if (!firstPageSupported())
    		return null;

    	return fetchPage(null);
    }


    /**
     * Get the next page in the sequence and return it or null if there is none.
     */
    public List nextPage()
    {
    	String cont = getContinuation();
        if (cont == null) return null;
        
        return fetchPage(cont);
    }


    /**
     * Returns null (no page) when the class is not pageable, has no connection, or has no live
     * session. Only after a fetch is the continuation replaced, set to null when no nonempty page
     * came back, which ends further nextPage calls.
     */
    private List fetchPage(String cont)
    {
    	// assert that this object supports paging
    	if (!isPageable())
    		return null;

    	// insure that a connection has been specified
    	Connection conn = getConnection();
    	if (conn == null) 
			return null;

    	// insure that the connection's session still exists
    	Session session = SessionLocator.getSession(conn);    	
    	if (session == null)
			return null;

		AbstractEngineSet set = fetchSet(session, cont);

		List page = null;
		// Reset so an empty or failed fetch clears the stored continuation.
		cont = null;
		
		if (set != null) {
			List list = set.getList();
			if ((list != null) && (list.size() > 0)) { // we got a new page
				page = list;
				// get the continuation from the paging context
				Paging paging = set.getPaging();
				cont = paging == null ? null : paging.getContinuation();
			}
		}
		
		setContinuation(cont);

		return page;
    }

    
    /**
     * Returns whether this paging context can fetch pages. The default
     * implementation returns false.
     */
    protected boolean isPageable()
    {
    	return false;
    }
    
    
    /**
     * Fetch the next set of data for this paging context. This method is called
     * everytime an iterator needs a set of data.
     * 
     * The default implementation returns null. Subclasses need
     * to implement this in order to support auto-fetch iteration.
     * 
     * @param session The session used for the fetch
     * @param cont   The continuation value for the next page fetch
     * @return the fetched set or null
     */
    protected AbstractEngineSet fetchSet(Session session, String cont)
    {
    	return null;
    }

    /**
     * Create a string representation of the paging instance.
     * 
     * @return the string representation
     */
    public String toString()
    {
    	StringBuffer sb = new StringBuffer(1024);
    	
    	sb.append(" Class=").append(getClass().getName());

    	sb.append(" Connection=(").append(connection).append(')');
    	sb.append(" PageSize="   ).append(pageSize);
    	sb.append(" Continuation=").append(continuation);

        return sb.toString();
    }


	// ==============================================
	// Serialization
	// ==============================================
	private static final long serialVersionUID = 2074171330418683643L;

	private static final ObjectStreamField[] serialPersistentFields = { };

	
	// class types
	public static final int NULL_PAGING         = 0;
	public static final int DEFAULT_PAGING      = 1;
	public static final int PROPERTY_SET_PAGING = 2;
	public static final int SEARCH_OBJECT_PAGING= 3;
	public static final int SEARCH_ROW_PAGING   = 4;
	
	
	// flag bit values
	private static final int FIRST_FLAG  			= 1;
	private static final int SECOND_FLAG 			= 2;
	/**
	 * Bits 4 and 8 are left for subclasses; bits 1 and 2 are used here.
	 */
	protected static final int THIRD_FLAG			= 4;
	protected static final int FOURTH_FLAG			= 8;
	private static final int NULL_PAGE_SIZE  		= FIRST_FLAG;
	private static final int NULL_CONTINUATION 		= SECOND_FLAG;

	
	private void writeObject(ObjectOutputStream s)
		throws IOException
	{
		s.writeShort(5);

		// write the connection separately for re-usability
		s.writeObject(connection);

		// write the instance value
		Streams.getInstance().getDelegate(s).putPagingContext(this);
	}
	

	private void readObject(ObjectInputStream s)
		throws IOException, ClassNotFoundException
	{
		// get the stream version to use
		Streams streams = Streams.getInstance(s.readShort());

		// get the connection independant of the instance state
		connection = (Connection) s.readObject();

		// read the instance state
		DelegateInputStream dis = streams.getDelegate(s, connection);
		copyValue(dis.getPagingContext());
	}
	
	
	/**
	 * Return the paging class type as an identifier used
	 * to instantiate an instance that can read the current
	 * object's stream.
	 */
	public int getClassType()
	{
		return DEFAULT_PAGING;
	}

	
    /**
     * Return the flags used in managing the instance's stream values.
     */
    protected int getStreamFlags()
    {
		int flags = 0;
		
		flags |= (pageSize    == null) ? NULL_PAGE_SIZE  	  : 0;
		flags |= (continuation == null) ? NULL_CONTINUATION : 0;
		
		return flags;
    }
	
    
	public void serializeValue(DelegateOutputStream dos)
		throws IOException
	{
		// write a byte to hold all of the 1 bit flags
		dos.writeByte(getStreamFlags());
		
		// only stream non-null values
		if (pageSize != null)
			dos.writeInt(pageSize.intValue());
		if (continuation != null)
			dos.writeObject(continuation);
	}

	
	public final void deserializeValue(DelegateInputStream dis, Connection conn)
    	throws IOException, ClassNotFoundException
	{
		// always assign connection param to instance
		connection = conn;

		// deserialize the rest...
		deserializeValue(dis, 0xFF & dis.readByte());
	}

	
	protected void deserializeValue(DelegateInputStream dis, int flags)
    	throws IOException, ClassNotFoundException
	{
		// read in page size value
		if ((flags & NULL_PAGE_SIZE) == 0) {
			int value = dis.readInt();
			pageSize = new Integer(value);
		}
		
		// read in the continuation value
		if ((flags & NULL_CONTINUATION) == 0) 
			continuation = (String) dis.readObject();
	}

	
    /** Copies the page size and continuation from the given paging. */
    protected void copyValue(DefaultPaging that)
    {
    	pageSize     = that.pageSize;
    	continuation = that.continuation;
    }


	/**
	 * Return a byte array checkpoint that contains the paging context and any
	 * required values state necessary to resume later.
	 */
	public byte[] getPagingCheckpoint()
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		try 
		{
			// Checkpoints are always written at stream version 5, and resumeFromCheckpoint reads
			// them back at the same version.
			BinaryOutputStream bos = BinaryOutputStream.getInstance((short) 5, baos);
			bos.putPagingContext(this);
		} 
		catch( IOException e ) 
		{
			throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
		}
		
		return baos.toByteArray();
	}

	/**
	 * Create and return a paging instance based on the given checkpoint value.
	 */
	public static DefaultPaging resumeFromCheckpoint(byte[] checkpoint)
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(checkpoint);

		try 
		{
			// read back the paging context from the checkpoint
			BinaryInputStream bis = BinaryInputStream.getInstance((short) 5, bais, null);
			DefaultPaging dp = bis.getPagingContext();

			return dp;
		} 
		catch( EngineRuntimeException ere )
		{
			throw ere;
		}
		catch( Exception e )
		{
			throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
		}
	}
}
