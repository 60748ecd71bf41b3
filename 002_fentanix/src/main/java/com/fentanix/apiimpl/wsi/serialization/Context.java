/*
 * Holds per-operation serialization state derived from a WSDL namespace: the schema namespaces,
 * version number and handler Registry are computed once in the constructor, while the
 * DuplicateObjectCache stays mutable and can be replaced or shared. Handler, serializer and
 * deserializer lookups go straight to the registry. Every object cache read and write passes the
 * depth from the abstract getDepth, so each subclass decides what nesting level an object is
 * stored or looked up at. Client versus server mode is a single flag fixed at construction.
 */
package com.fentanix.apiimpl.wsi.serialization;

import com.fentanix.api.core.ObjectReference;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.smm.Measurement;
import com.fentanix.apiimpl.smm.Statistics;
import com.fentanix.apiimpl.transport.DuplicateObjectCache;
import com.fentanix.apiimpl.wsi.Namespaces;
import com.fentanix.apiimpl.wsi.serialization.reference.ObjectReferenceSerialization;
import com.fentanix.apiimpl.wsi.serialization.reference.ReferenceValues;

/**
 * This is the base class that holds state information necessary for serialization/deserialization
 * and fulfills several roles, including:
 * 
 *  1) provides access to rendering information necessary for serializing/deserializing
 *     specific data types (see Registry)
 *  2) provides context helper method support that is used by the serialization/deserialization
 *     routines in the implementation class (Serializer/Deserializer).
 *  3) keeps per-context state used during serialization/deserialization; for example,
 *     see the support for "DuplicateObjectCaches" below.
 */
public abstract class Context 
{
    protected Context(boolean clientProcessing, String wsdlNamespace)
    {
	this.clientProcessing = clientProcessing;
        this.wsdlNamespace = wsdlNamespace;
        schemaNamespace = Namespaces.getSchemaNamespace(wsdlNamespace);
	wsdlSchemaNamespace = Namespaces.getWsdlSchemaNamespace(wsdlNamespace);
	version = Namespaces.getNamespaceVersion(wsdlNamespace);
        registry = Registry.getInstance(wsdlNamespace);
	duplicateObjects = new DuplicateObjectCache();
	util = Util.INSTANCE;
    }

    public String getWsdlNamespace()
    {
        return wsdlNamespace;
    }
    
    public String getSchemaNamespace()
    {
        return schemaNamespace;
    }
		
    public String getWsdlSchemaNamespace()
    {
	return wsdlSchemaNamespace;
    }
	
    public int getVersion()
    {
        return version;
    }
    
    public Object getHandler(Object target)
    {
        return registry.getHandler(target);
    }
    
    public Serializer getSerializer(Object target)
    {
        return registry.getSerializer(target);
    }
    
    public Deserializer getDeserializer(Object target)
    {
        return registry.getDeserializer(target);
    }
    
    /**
     * Replaces the cache with a new instance instead of emptying it, so a cache handed out earlier
     * by getDuplicateObjectCache, or shared in through setDuplicateObjectCache, keeps its entries.
     */
    public void clearObjects()
    {
	duplicateObjects = new DuplicateObjectCache();	
    }
    
    public DuplicateObjectCache getDuplicateObjectCache()
    {
	return duplicateObjects;
    }
    
    public void setDuplicateObjectCache(DuplicateObjectCache doc)
    {
	duplicateObjects = doc;
    }
    
    /**
     * Returns null on a cache miss. The cache-hit measurement is recorded only when an object was
     * found and serializer measurement is enabled. The reference must be an ObjectReferenceBase or
     * the cast fails.
     */
    public EngineObjectImpl getObject(ObjectReference ref)
    {
	Object obj = duplicateObjects.getBestChoice((ObjectReferenceBase)ref, getDepth());
	if (obj == null)
	{
	    return null;
	}
	if (Measurement.Serializer.isEnabled())
	{
	    Statistics.addMeasurementValue("SERIALIZE_EO_READ_CACHE_HIT", 1.0);
	}
	return (EngineObjectImpl)obj;
    }
    
    /**
     * Prefers an object already cached under the same reference at the current depth and otherwise
     * falls back to the argument, so the result is never null.
     */
    public EngineObjectImpl resolveObject(EngineObjectImpl obj)
    {
	ObjectReferenceBase ref = (ObjectReferenceBase)obj.getObjectReference();
	EngineObjectImpl tmp = duplicateObjects.getBestChoice(ref, getDepth());
	if (tmp == null)
	{
	    return obj;
	}
	return tmp;
    }
    
    public boolean addObject(EngineObjectImpl obj)
    {
	return duplicateObjects.putInCache(obj, getDepth());
    }

    public boolean isClientProcessing()
    {
	return clientProcessing;
    }
    
    public boolean isServerProcessing()
    {
	return !clientProcessing;
    }
    
    public ReferenceValues getReferenceValues(ObjectReferenceBase ref) throws Exception
    {
        return ObjectReferenceSerialization.getHandler(ref, this).getValues(ref, this);
    }
    
    /**
     * Depth passed to every cache call above; subclasses decide what it measures.
     */
    protected abstract int getDepth();
    
	protected final String wsdlNamespace;
	protected final String schemaNamespace;
	protected final String wsdlSchemaNamespace;
    protected final int version;
    protected final Registry registry;
    protected final boolean clientProcessing;
    protected DuplicateObjectCache duplicateObjects;
    protected final Util util;
}
