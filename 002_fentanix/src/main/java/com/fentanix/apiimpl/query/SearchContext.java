package com.fentanix.apiimpl.query;

import com.fentanix.api.constants.MergeMode;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.core.GlobalIdentity;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;
import com.fentanix.apiimpl.util.Streams;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * <code>SearchContext</code> encapsulates the data needed to translate an engine java
 * object search to corresponding native search call into engine process.
 * Safe for corresponding search data removed from the engine java object
 * before packaging for native search call in client process without instanceof
 * evaluation.
 */
public class SearchContext implements Serializable {
    
    /**
     * The serialization version ID for this class.
     */
    private static final long serialVersionUID = -8877007703049769245L;

    /**
     * The connection specifying the native session endpoint.
     */
    private Connection connection;
    
    /**
     * The search SQL definition.
     */
    private Search search;
    
    /**
     * The merge mode for multiple scope combination search.
     */
    private MergeMode mergeMode;
    
    /**
     * The page size for paging/chunking cursor creation.
     */
    private Integer pageSize;
    
    /**
     * The continuable flag for cursor creation.
     */
    private Boolean continuable;
    
    /**
     * The object store scope for the search.
     */
    private GlobalIdentity[] objectStores;
    
    /**
     * Default constructor
     */
    public SearchContext() {
    	// Every field stays null until deserializeValue fills it.
    	;//serialization
    }

    /**
     * Constructor a search context from constituent parts.
     * 
     * @param connection The connection specifying the native session endpoint.
     * @param search The SQL definition
     * @param mergeMode The merge mode for multi-scope search
     * @param pageSize The page size for paging/chunking 
     * @param continuable The continuable flag for cursor creation
     * @param objectStores The object stores scope 
     */
    public SearchContext(
        Connection connection,
        Search search,
        MergeMode mergeMode,
        Integer pageSize,
        Boolean continuable,
        ObjectStore[] objectStores) {
        // All values except the stores are kept by reference, so later changes to a passed object
        // show through this context.
        this.connection = connection;
        this.search = search;
        this.mergeMode = mergeMode;
        this.pageSize = pageSize;
        this.continuable = continuable;
        if (objectStores != null) {
        	// Each store is reduced to its object reference; a store that is not an
        	// EngineObjectImpl, or whose reference is not a GlobalIdentity, throws
        	// ClassCastException. A null array leaves objectStores null, while an empty array
        	// produces an empty one.
        	this.objectStores = new GlobalIdentity[objectStores.length]; 
        	for (int i = 0; i < objectStores.length; i++) {
        		this.objectStores[i] =
        			(GlobalIdentity)((EngineObjectImpl)objectStores[i]).getObjectReference();
        	}
        }
    }


    /**
     * Get the connection from the search context.
     * The connection specifies the native session endpoint.
     * @return the connection
     */
    public Connection getConnection() {
        return connection;
    }
    
    /**
     * Sets the connection on the search context.
     * @param connection the connection to set
     */
    public void setConnection(Connection connection) {
        this.connection = connection;
    }
    
    /**
     * Get the search definition from the search context.
     * @return the search
     */
    public Search getSearch() {
        return search;
    }

    /**
     * Get the merge mode from the search context.
     * @return the mergeMode
     */
    public MergeMode getMergeMode() {
        return mergeMode;
    }

    /**
     * Get the page size from the search context.
     * @return the pageSize
     */
    public Integer getPageSize() {
        return pageSize;
    }

    /**
     * Set the page size in the search context.  When
     * page size is explicitly specified then it should be
     * retained for the duration of the search context.
     * @param pageSize the pageSize to set
     */
    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Get the continuable flag from the search context.
     * @return the continuable
     */
    public Boolean getContinuable() {
        return continuable;
    }

    /**
     * Get the object stores from the search context.  The 
     * stores typically only apply to repository search.
     * @return the object stores
     */
    public GlobalIdentity[] getObjectStores() {
        return objectStores;
    }
    
    /** 
     * {@inheritDoc}
     */
    public String toString() {
        // The identities are wrapped in a list only so the array prints its elements.
        List osList = (objectStores == null)? null : Arrays.asList(objectStores);
        StringBuffer sb = new StringBuffer(1024);
        sb.append(" Class=").append(getClass().getName()); //$NON-NLS-1$
        sb.append(" Continuable=").append(continuable);  //$NON-NLS-1$
        sb.append(" PageSize=").append(pageSize); //$NON-NLS-1$
        sb.append(" Search=(").append(search).append(')'); //$NON-NLS-1$
        sb.append(" MergeMode=(").append(mergeMode).append(')'); //$NON-NLS-1$
        sb.append(" ObjectStores=(").append(osList).append(')'); //$NON-NLS-1$
        
        return sb.toString();
    }

	/**
	 * Required for Serializable:
	 * Instances of this class must be deserialized through a 
	 * server side CDR input stream, as once several stream based methods
	 * are called the state of the instance may have been corrupted.
	 */
	private static final ObjectStreamField[] serialPersistentFields =  new ObjectStreamField[0];

	/**
	 * Serialization constants.
     */
    private static final int NULL_SEARCH = 0x0001;
    /**
     * Each flag is its own bit, so one byte can record every null field at once.
     */
    private static final int NULL_MERGE_MODE = 0x0002;
    private static final int NULL_PAGE_SIZE = 0x0004;
    private static final int NULL_CONTINUABLE = 0x0008;
    private static final int NULL_OBJECT_STORES = 0x0010;
    /**
     * Empty and null are sent as separate flags so a reader can rebuild a zero-length array and
     * tell it apart from null.
     */
    private static final int EMPTY_OBJECT_STORES = 0x0020;
    /**
     * This version short is written first, and readObject uses it to choose the Streams instance.
     */
    private static final int WIRE_VERSION_45 = 5;

	
    /**
     * Writes the stream version, the connection and the context data.
     * 
     * @param s
     * @throws IOException
     */
    private void writeObject(ObjectOutputStream s) throws IOException {
        // The version must come before the connection, because the reader needs it to choose the
        // decoder.
        s.writeShort(WIRE_VERSION_45);
        s.writeObject(connection);
        // The fields go through the delegate stream, which calls serializeValue, instead of the
        // default field form, since serialPersistentFields declares no fields.
        Streams.getInstance().getDelegate(s).putSearchContext(this);
    }
    
    /**
     * Reads the stream version, the connection and the context data.
     * 
     * @param s
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private void readObject(ObjectInputStream s)
        throws IOException, ClassNotFoundException {
        // The reader must take the short, the connection and the delegate body in the same order
        // writeObject wrote them.
        Streams streams = Streams.getInstance(s.readShort());
        connection = streams.readConnection(s);
        // The delegate builds a separate context and its fields are copied in, while the
        // connection is the one read just above.
        copyValue(streams.getDelegate(s, connection).getSearchContext());
    }

    /**
     * Writes the fields of this search context to the stream.
     * 
     * @param s
     * @throws IOException
     */
    public void serializeValue(DelegateOutputStream s) throws IOException {
        // -1 marks a null array; it is never written, because only a positive size writes a count.
        int size = (objectStores == null)? -1 : objectStores.length;
        int flags = 0;
        flags |= (search == null)? NULL_SEARCH: 0;
        flags |= (mergeMode == null)? NULL_MERGE_MODE: 0;
        flags |= (pageSize == null)? NULL_PAGE_SIZE: 0;
        flags |= (continuable == null)? NULL_CONTINUABLE: 0;
        flags |= (objectStores == null)? NULL_OBJECT_STORES: 0;
        flags |= (size == 0)? EMPTY_OBJECT_STORES: 0;
        // All flags fit in the low byte, the highest being 0x20.
        s.writeByte(flags);
        if (search != null) {
            s.putSearch(search);
        }
        if (mergeMode != null) {
        	s.putMergeMode(mergeMode);
        }
        if (pageSize != null) {
            s.writeInt(pageSize.intValue());
        }
        if (continuable != null) {
            s.writeBoolean(continuable.booleanValue());
        }
        // With zero stores only the EMPTY flag is sent, with no count.
        if (size > 0) {
            s.writeInt(size);
            for(int i = 0; i < size; i++) {
                s.putObjectReference(objectStores[i]);
            }
        }
    }

    /**
     * Reads the fields of this search context from the stream.
     * 
     * @param s
     * @param conn
     * @throws IOException
     */
    public void deserializeValue(DelegateInputStream s, Connection conn)
        throws IOException, ClassNotFoundException {
        connection = conn;
        // The mask keeps the byte unsigned, and the optional fields are read in the same order
        // serializeValue writes them.
        int flags = s.readByte() & 0xFF;
        if ((flags & NULL_SEARCH) == 0) {
            search = s.getSearch();
        }
        if ((flags & NULL_MERGE_MODE) == 0) {
            mergeMode = s.getMergeMode();
        }
        if ((flags & NULL_PAGE_SIZE) == 0) {
        	pageSize = new Integer(s.readInt());
        }
        if ((flags & NULL_CONTINUABLE) == 0) {
            continuable = (s.readBoolean()) 
            			? Boolean.TRUE
            			: Boolean.FALSE;
        }
        if ((flags & NULL_OBJECT_STORES) == 0) {
            // The count is read only when neither the null flag nor the empty flag is set, which
            // mirrors the writer.
            if ((flags & EMPTY_OBJECT_STORES) == 0) {
                int size = s.readInt();
                objectStores = new GlobalIdentity[size];
                for(int i = 0; i < size; i++) {
                    objectStores[i] = (GlobalIdentity)s.getObjectReference();
                }
            } else {
                objectStores = new GlobalIdentity[0];
            }
        }
    }
    
    /**
     * Copy Member Fields
     * 
     * @param src SearchContext
     */
    private void copyValue(SearchContext src) {
        // The connection is not copied, because readObject has already set it from the stream.
        search = src.search;
        mergeMode = src.mergeMode;
        pageSize = src.pageSize;
        continuable = src.continuable;
        objectStores = src.objectStores;
    }
}
