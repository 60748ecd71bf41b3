/*
 * Gives typed access to two content cache settings kept in the inherited property collection: the
 * ContentCacheArea object it refers to and the MaxInMemoryElementState integer. Each getter and
 * setter pair shares one property name string, and no value is checked or converted beyond a cast.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.ContentCacheArea;
import com.fentanix.api.admin.ContentCacheConfiguration;
import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

/**
 * Implementation of ContentCacheConfiguration.
 */
public class ContentCacheConfigurationImpl extends SubsystemConfigurationImpl
        implements ContentCacheConfiguration
{
    /**
     * serialPersistentFields defines default filter for serialization
     */
    private static final ObjectStreamField[] serialPersistentFields = {};

    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Constructor
     *
     * @param con
     *            connection instance
     * @param className
     *            name of the object's class
     * @param oa
     *            object identity
     */
    protected ContentCacheConfigurationImpl(Connection con, String className,
            ObjectReferenceBase oa)
    {
        super(con, className, oa);
    }

	@Override

	public ContentCacheArea get_ContentCacheArea() 
	{
		// The stored engine object is cast back to ContentCacheArea on read.
		return (ContentCacheArea) getProperties().getEngineObjectValue("ContentCacheArea");
	}

	@Override
	public void set_ContentCacheArea(ContentCacheArea contentCacheArea) 
	{
		// The area must be an EngineObjectImpl instance, or the cast throws ClassCastException.
		// Null passes through the cast unchanged.
		getProperties().putValue("ContentCacheArea", (EngineObjectImpl) contentCacheArea);	
	}

	@Override
	public Integer get_MaxInMemoryElementState()
	{
		return getProperties().getInteger32Value("MaxInMemoryElementState");
	}

	@Override
	public void set_MaxInMemoryElementState(Integer value)
	{
		getProperties().putValue("MaxInMemoryElementState", value);		
	}
}
