package com.fentanix.apiimpl.util;

import com.fentanix.api.action.PendingAction;
import com.fentanix.api.constants.MergeMode;
import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.FilterElement;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.collection.DefaultPaging;
import com.fentanix.apiimpl.collection.RepositoryRowCollectionImpl;
import com.fentanix.apiimpl.core.DependentIdentity;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.core.ListImpl;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.core.SetImpl;
import com.fentanix.apiimpl.property.ClientInputStream;
import com.fentanix.apiimpl.property.PropertiesImpl;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.query.Search;
import com.fentanix.apiimpl.query.SearchContext;
import com.fentanix.apiimpl.transport.ChangeRequest;
import com.fentanix.apiimpl.transport.DuplicateObjectCache;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Iterator;

/**
 * BinaryOutputStream is used to encode objects for transport in the 
 * FileNet P8 protocol layer.
 */
public class BinaryOutputStream extends DelegateOutputStream {

	/**
	 * Static factory method used to construct valid StreamOutput objects
	 * with a given stream version id and a given OutputStream.
	 *  
	 * @param version the output stream version to use to construct
	 * 		the output stream
	 * @param dos the OutputStream to be wrapped
	 */
	public static BinaryOutputStream getInstance(final short version, final OutputStream dos)
	throws java.io.IOException  {
		// Only stream versions up to 15 are written by this class; any higher version fails here
		// rather than producing a stream the peer cannot read.
		if (version <= 15)		{
			return new BinaryOutputStream(version, dos);
		}
		throw new EngineRuntimeException(ExceptionCode.E_UNSUPPORTED_STREAM,
				new Object[] {Integer.valueOf(version), BinaryInputStream.class.getName()});
	}
	
	/**
	 * Static factory method used to construct valid StreamOutput objects
	 * with a given stream version id and a given ObjectOutputStream.
	 *  
	 * @param version the output stream version to use to construct
	 * 		the output stream
	 * @param dos the ObjectOutputStream to be wrapped
	 */
	public static BinaryOutputStream getInstance(final short version, final ObjectOutputStream dos)
	throws java.io.IOException  {
		// Same version limit as the OutputStream overload, so both factory paths accept exactly
		// the same versions.
		if (version <= 15)		{
			return new BinaryOutputStream(version, dos);
		}
		throw new EngineRuntimeException(ExceptionCode.E_UNSUPPORTED_STREAM,
				new Object[] {Integer.valueOf(version), BinaryInputStream.class.getName()});
	}
	
	/** Used to track recursion level */
	int level = 0;

	/**
	 * Constructs a BinaryOutputStream given a specific stream version id and
	 * an <code>OutputStream</code> instance.
	 * 
	 * @param versionVal the BinaryOutputStream streaming version to Output to support
	 * @param out the <code>OutputStream</code> to wrap
	 */
	protected BinaryOutputStream(final short versionVal, final OutputStream out)
	throws IOException {
		super(versionVal, out);
	}
	
	/**
	 * Constructs a BinaryOutputStream given a specific stream version id and
	 * an <code>ObjectOutputStream</code> instance.
	 * 
	 * @param versionVal the BinaryOutputStream streaming version to Output to support
	 * @param out the <code>ObjectOutputStream</code> to wrap
	 */
	protected BinaryOutputStream(final short versionVal, final ObjectOutputStream out)
	throws IOException {
		super(versionVal, out);
	}

	@Override
	protected void writeObjectOverride(final Object obj)
	throws IOException {
		this.delegated.writeObject(obj);
	}
	
	/**
	 * Each value is preceded by a short type tag that the reader uses to pick the decoder. The
	 * order of the instanceof tests matters: Streamable wins over every other type, and anything
	 * unmatched falls through to tag 1 and plain serialization.
	 */
	@Override
	public void putObject(final Object obj)
	throws java.io.IOException {
		if (obj instanceof Streamable) {
			final Streamable so = (Streamable)obj;
			writeShort(so.getStreamType());
			so.putStreamValue(this);
		}
		else if (obj instanceof PropertyImpl) {
			writeShort(4);
			putProperty((PropertyImpl)obj);
		}
		else if (obj instanceof ObjectReferenceBase) {
			writeShort(9);
			putObjectReference((ObjectReferenceBase)obj);
		}
		else if (obj instanceof PropertiesImpl) {
			writeShort(3);
			putProperties((PropertiesImpl)obj);
		}
		else if (obj instanceof EngineObjectImpl) {
			writeShort(2);
			putEngineObject((EngineObjectImpl)obj);
		}
		else if (obj instanceof ListImpl) {
			writeShort(6);
			putListCollection((ListImpl)obj);
		}
		else if (obj instanceof EngineRuntimeException) {
			writeShort(8);
			putException((EngineRuntimeException) obj);
		} else if (obj instanceof PropertyFilter) {
			writeShort(11);
			putPropertyFilter((PropertyFilter) obj);
		} else if (obj instanceof PendingAction[]) {
			writeShort(10);
			putPendingActions((PendingAction[])obj);
		} else if (obj instanceof ClientInputStream) {
			writeShort(12);
			putClientInputStream((ClientInputStream) obj);
		} else if (obj instanceof ChangeRequest) {
		    writeShort(13);
		    putChangeRequest((ChangeRequest)obj);
		} else {
			// Tag 1 covers null as well, since null matches no instanceof test.
			writeShort(1);
			writeObject(obj);
		}
	}
	
	@Override
	public void putChangeRequest(final ChangeRequest cr) throws IOException {
	    // The field order here is the wire order of a change request and must match the reader
	    // exactly.
	    putPendingActions(cr.getPendingActions());
        putObjectReference(cr.getObjectReference());
        putPropertyFilter(cr.getPropertyFilter());
        putProperties(cr.getProperties());
        writeObject(cr.getCorrelationId());
        writeObject(cr.getUpdateSequenceNumber());
	}
	
	@Override
	public void putClientInputStream(final ClientInputStream cis) throws IOException
	{
	    // The flag is written as true when the stream is null, so the reader expects a body only
	    // after a false flag.
	    writeBoolean((cis == null));
	    if (cis != null) {
	        cis.serializeValue(this);
	    }
	}
	
	@Override
	public void putPropertyFilter(final PropertyFilter pf)
	throws IOException
	{
      writeObject(pf);
	}

	public void putFilterElement(final FilterElement fe) throws IOException
	{
        writeObject(fe);
	}

	@Override
	public void putPendingActions(final PendingAction[] actions)
	throws java.io.IOException
	{
		// A null array and an empty array are both written as a count of 0, so the reader cannot
		// tell them apart.
		if (actions == null) {
			writeShort(0);
		}
		else	{
			// The count is written as a short, so lengths above 32767 would not survive the round
			// trip.
			final int size = actions.length;				// number of pending actions
			writeShort(size);
			
			for (short lp=0 ; lp<size ; lp++)	{
                writeObject(actions[lp]);	
			}
		}
	}
	
	@Override
	public void putException(final EngineRuntimeException ert)
	throws java.io.IOException {
	    writeObject(ert);
	}
	
	@Override
	public void putObjectReference(final ObjectReferenceBase reference)
	throws java.io.IOException {
		// A class type byte of 0 marks a null reference, so a real reference must never report
		// class type 0.
		if (reference == null) {
			writeByte(0);
		}
		else {
			writeByte(reference.getClassType());
			reference.serializeValue(this);
		}
	}
	
	@Override
	public void putProperty(final PropertyImpl pi)
	throws java.io.IOException {
		if (pi == null) {
			// A mask of -1 marks a null property; no name or value follows it.
			writeInt(-1);
			return;
		}
		final int mask = pi.getSerializeMask();			// get the serialization mask
		writeInt(mask);					// write the serialization mask
        writeObject(pi.getPropertyName());
		// When bit 0x10 of the upper half of the mask is set, only the mask and name are written.
		// The reader must apply the same test to know that no value follows.
		if( ((mask >> 16) & 0x10) != 0 ) {
			// No property value is written for this mask
			return;
		}
		
		DuplicateObjectCache origDupCache = null;
		
		// From version 5 on, the values of SourceObject and OriginalObject get their own duplicate
		// cache. Objects already sent elsewhere are then written in full inside them instead of as
		// back-references, and the outer cache is restored even if serialization throws.
		if (version >= 5
				&& (pi.getPropertyName().equals("SourceObject") || pi.getPropertyName().equals("OriginalObject"))) {		
			/* Going into SourceObject or OriginalObject: serialize its value
			 * with a fresh duplicate object cache
			 */
			origDupCache = dupObjectCache;
			dupObjectCache = new DuplicateObjectCache();
		}
		
		try {
			pi.serializeValue(this);
		}
		finally {
			if (origDupCache != null) {
				// Restore the outer dupObjectCache
				dupObjectCache = origDupCache;
			}
		}
	}
	
	@Override
	public void putProperties(final PropertiesImpl props)
	throws IOException {
      if (props != null) {
      	// The property count is written as a short, so the reader sees the exact number of
      	// putProperty records that follow.
      	writeShort(props.size());
        for (final Iterator iter = props.iterator();iter.hasNext();) {
        	final PropertyImpl pi = (PropertyImpl)iter.next();
        	putProperty(pi);
        }
      }
      else			{
        writeShort(0);
      }
	}
	
	@Override
	public void putEngineObject(final EngineObjectImpl eo)
	throws java.io.IOException {
		
		// The recursion level is saved and restored in finally, so nested engine objects see
		// depth+1 and the counter is correct again even after an exception.
		int savedLevel = level;
		level++;
		try {
			writeBoolean(eo == null);
			
			if (eo == null) {
				return;
			}
	
			final ObjectReferenceBase oa = (ObjectReferenceBase)eo.getObjectReference();
			// Every engine object needs a reference, because objects already in the cache are
			// written as that reference alone.
			if (oa == null) {
				throw new NullPointerException("eo.getObjectReference() == null");
			}
			
			// Objects already written are sent as references only
			if ((eo instanceof DependentObject) || dupObjectCache.putInCache(eo, level)) {
					writeEngineObject(eo);
			}
			else {
				putObjectReference(oa);
			}
		}
		finally {
			level = savedLevel;
		}		
	}

	private void writeEngineObject(final EngineObjectImpl eo) throws IOException {
		final ObjectReferenceBase oa = (ObjectReferenceBase)eo.getObjectReference();
		final String[] superClasses = eo.getSuperClasses();
		final Integer accessAllowed = eo.getInternalAccessAllowed();
		// Get the memory property cache
		final PropertiesImpl propertyCache = eo.getPropertiesImpl();
		final PendingAction[] pendingActions = eo.getPendingActions();
		final Integer updateSequenceNumber = eo.getUpdateSequenceNumber();
		
		putObjectReference(oa);
		
		// The superclass count is cast to a short, unlike putDependentObject, which writes an int;
		// the two layouts must not be mixed up.
		short superClassesSize = 0;
		if (superClasses != null)	{
			superClassesSize = (short)superClasses.length;
		}
		writeShort(superClassesSize);
		// Field order: reference, superclasses, access, update sequence number, pending actions,
		// properties. The reader depends on this sequence.
		for(short lp=0; lp<superClassesSize; lp++) {
			writeObject(superClasses[lp]);
		}

		writeObject(accessAllowed);
		writeObject(updateSequenceNumber);
		putPendingActions(pendingActions);
		putProperties(propertyCache);
	}
	
	/**
	 * Dependent objects skip the reference, update sequence number and pending actions, and write
	 * the superclass count as an int.
	 */
	@Override
     public void putDependentObject(final EngineObjectImpl eo)
     throws IOException {
        writeBoolean(eo == null);
        if (eo == null) {
            return;
        }

        final String[] superClasses = eo.getSuperClasses();
        final Integer accessAllowed = eo.getInternalAccessAllowed();
		// Get the memory property cache
        final PropertiesImpl propertyCache = eo.getPropertiesImpl();

        int superClassesSize = 0;
        if (superClasses != null) {
            superClassesSize = superClasses.length;
        }
        writeInt(superClassesSize);
        for(int lp=0; lp<superClassesSize; lp++) {
            writeObject(superClasses[lp]);
        }
        writeObject(accessAllowed);
		putProperties(propertyCache);		
	}
	
	@Override
	public void putRepositoryRowCollection(final RepositoryRowCollectionImpl rrc)
	throws java.io.IOException {
		writeBoolean((rrc == null));
		if (rrc == null) {
			return;
		}
		rrc.serializeValue(this);
	}
	
	@Override
	public void putSetCollection(final SetImpl ssi)
	throws java.io.IOException {
		writeBoolean((ssi == null));
		if (ssi == null) {
			return;
		}
		ssi.serializeValue(this);
	}

	@Override
	public void putListCollection(final ListImpl sli)
	throws java.io.IOException {
		writeBoolean((sli == null));
		if (sli == null) {
			return;
		}
		final int size = (sli!=null) ? sli.size() : 0;
		final Class ic = (sli!=null) ? sli.getContainedType() : null;
		final String icClassName = (ic!=null) ? ic.getName() : null;
		writeInt(size);
		writeObject(icClassName);
		// The attached flag is written even for an empty list, so the empty-list layout is size,
		// class name, flag.
		writeBoolean(sli.hasBeenAttached());
		
		if (size < 1) {
			return;
		}
		
		final Iterator iter = sli.iterator();
		// When the contained type is null, isAssignableFrom throws a NullPointerException; lists
		// of size at least 1 therefore need a contained type.
		final boolean holdsEO = EngineObject.class.isAssignableFrom(ic);
		
		DependentIdentity di = null;
		// For lists of engine objects, the parent reference and property name are taken once from
		// the first element. Every element is assumed to share them and to carry a
		// DependentIdentity.
		if (holdsEO && size>0) {
			final EngineObjectImpl eoi = (EngineObjectImpl)sli.get(0);
			di = (DependentIdentity)eoi.getObjectReference();
			putObjectReference((ObjectReferenceBase)di.getParentReference());			
			writeObject(di.getPropertyName());
		}
		
		while (iter.hasNext()) {
			final Object v = iter.next();
			if (holdsEO) {
				final EngineObjectImpl eo = (EngineObjectImpl)v;
				// The class name comes before each dependent object so the reader can choose the
				// class to instantiate.
				writeObject(eo.getClassName());
				putDependentObject(eo);
			}
			else {
				writeObject(v);
			}
		}
	}
	
	@Override
	public void putSearchContext(final SearchContext context)
	throws java.io.IOException {
		writeBoolean((context == null));
		if (context == null) {
			return;
		}
		context.serializeValue(this);
	}
	
	@Override
	public void putPagingContext(final DefaultPaging paging)
	throws java.io.IOException {
		if (paging == null) {
			writeByte(0);
		}
		else {
			writeByte(paging.getClassType());
			paging.serializeValue(this);
		}
	}
	
	@Override
	public void putSearch(final Search search)
	throws java.io.IOException{
		// Binary output streams support serialization of a search
        writeObject(search);
	}
	
	@Override
	public void putMergeMode(final MergeMode mode)
	throws java.io.IOException {
		// A null merge mode is written as byte -1.
		writeByte((mode == null) ? -1 : mode.getValue());
	}
	
	@Override
	public void putId(final Id id)
	throws java.io.IOException {
		// A null id is written as a null object, not as an empty byte array.
		writeObject(id == null ? null : id.getBytes());
	}
	

}
