/*
 * Holds the settings of a connection to a DITA rendition engine as typed accessors over the
 * inherited property collection. Getters read named entries with a reader that matches the type,
 * and setters write the same names back with putValue. Nothing here validates a value or contacts
 * the engine.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.DITARenditionEngineConnection;
import com.fentanix.api.admin.Site;
import com.fentanix.api.core.Connection;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

public class DITARenditionEngineConnectionImpl
    extends IndependentlyPersistableObjectImpl
		implements
			DITARenditionEngineConnection
{
	private static final long serialVersionUID = -4846791583317622768L;
	/**
	 * An empty serialPersistentFields array means default Java serialization writes no fields
	 * declared in this class.
	 */
	private static final ObjectStreamField[] serialPersistentFields =
		{};

	// Constructors
	protected DITARenditionEngineConnectionImpl(Connection conn,
								   String className,
								   ObjectReferenceBase oa)
	{
		// Everything is handed to the superclass because this class declares no instance fields;
		// the constructor is protected, so creation is limited to this package and subclasses.
		super(conn, className, oa);
	}

	// Property Getters and Setters
	@Override
	public String get_Creator()
    {
        return getProperties().getStringValue("Creator");
    }
	@Override
	public void set_Creator(String value)
    {
        getProperties().putValue("Creator", value);
    }

	@Override
	public java.util.Date get_DateCreated()
    {
        return getProperties().getDateTimeValue("DateCreated");
    }
	@Override
	public void set_DateCreated(java.util.Date value)
    {
        getProperties().putValue("DateCreated", value);
    }

	@Override
	public String get_LastModifier()
    {
        return getProperties().getStringValue("LastModifier");
    }
	public void set_LastModifier(String value)
    {
        getProperties().putValue("LastModifier", value);
    }

	@Override
	public java.util.Date get_DateLastModified()
    {
        return getProperties().getDateTimeValue("DateLastModified");
    }
	public void set_DateLastModified(java.util.Date value)
    {
        getProperties().putValue("DateLastModified", value);
    }

	@Override
	public Id get_Id()
    {
        return getProperties().getIdValue("Id");
    }
	public void set_Id(Id value)
    {
        getProperties().putValue("Id", value);
    }

	@Override
	public String get_DisplayName()
    {
        return getProperties().getStringValue("DisplayName");
    }
	@Override
	public void set_DisplayName(String value)
    {
        getProperties().putValue("DisplayName", value);
    }

	@Override
	public Site get_Site()
    {
        // The engine object is narrowed to Site, so a stored object of another type throws
        // ClassCastException.
        return (Site) getProperties().getEngineObjectValue("Site");
    }
	@Override
	public void set_Site(Site value)
    {
        // The argument must be an EngineObjectImpl instance or the cast throws ClassCastException;
        // null passes unchanged.
        getProperties().putValue("Site", (EngineObjectImpl) value);
    }

	@Override
	public String get_DITAHome()
    {
        // The home path is kept as a plain string, with no check that it names an existing
        // directory.
        return getProperties().getStringValue("DITAHome");
    }
	@Override
	public void set_DITAHome(String value)
    {
        getProperties().putValue("DITAHome", value);
    }

	@Override
	public String get_DITAWorkingDirectory()
    {
        return getProperties().getStringValue("DITAWorkingDirectory");
    }
	@Override
	public void set_DITAWorkingDirectory(String value)
    {
        getProperties().putValue("DITAWorkingDirectory", value);
    }

	@Override
	public Integer get_DITADatabaseTimeout()
    {
        // The reader returns an Integer, so a missing timeout can come back as null and must not
        // be unboxed unchecked.
        return getProperties().getInteger32Value("DITADatabaseTimeout");
    }
	@Override
	public void set_DITADatabaseTimeout(Integer value)
    {
        getProperties().putValue("DITADatabaseTimeout", value);
    }

	@Override
	public String get_DITAJVMArguments()
    {
        // All JVM arguments are held in one string rather than a list, so any splitting into
        // separate arguments is left to the reader.
        return getProperties().getStringValue("DITAJVMArguments");
    }
	@Override
	public void set_DITAJVMArguments(String value)
    {
        getProperties().putValue("DITAJVMArguments", value);
    }
}
