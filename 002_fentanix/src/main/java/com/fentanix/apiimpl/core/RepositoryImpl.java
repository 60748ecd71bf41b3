/*
 * Exposes a replication repository's audit fields, Id, Site and display name as typed getter and
 * setter pairs over the inherited property collection from getProperties(). Each getter reads one
 * named property through the accessor for its kind and casts the result. Each setter writes under
 * the same key with putValue. Nothing is cached in fields, so every call goes back to the property
 * collection.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.Site;
import com.fentanix.api.core.Connection;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

public class RepositoryImpl extends IndependentlyPersistableObjectImpl implements com.fentanix.api.replication.Repository{
	/**
	 * An empty serialPersistentFields array tells Java serialization that this class adds no
	 * serializable fields of its own.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

	private static final long serialVersionUID=-4846791583317622768L;

	protected RepositoryImpl(Connection connection, String id, ObjectReferenceBase oa)
	{
		super(connection, id, oa);
	}

	public String get_Creator( )
	{

		return (String)getProperties( ).getStringValue("Creator");
	}
	public void set_Creator( String Creator )
	{

		getProperties( ).putValue("Creator", Creator);

	}
	public Date get_DateCreated( )
	{

		return (Date)getProperties( ).getDateTimeValue("DateCreated");
	}
	public void set_DateCreated( Date DateCreated )
	{

		getProperties( ).putValue("DateCreated", DateCreated);

	}
	public String get_LastModifier( )
	{

		return (String)getProperties( ).getStringValue("LastModifier");
	}
	public void set_LastModifier( String LastModifier )
	{

		getProperties( ).putValue("LastModifier", LastModifier);

	}
	public Date get_DateLastModified( )
	{

		return (Date)getProperties( ).getDateTimeValue("DateLastModified");
	}
	public void set_DateLastModified( Date DateLastModified )
	{

		getProperties( ).putValue("DateLastModified", DateLastModified);

	}
	public Id get_Id( )
	{

		return (Id)getProperties( ).getIdValue("Id");
	}
	public void set_Id( Id Id )
	{

		getProperties( ).putValue("Id", Id);

	}
	public Site get_Site( )
	{

		return (Site)getProperties( ).getEngineObjectValue("Site");
	}
	public void set_Site( Site Site )
	{

		// The Site is cast to EngineObjectImpl before storing, so null passes, but a Site
		// implementation that is not an EngineObjectImpl raises ClassCastException.
		getProperties( ).putValue("Site", (EngineObjectImpl)Site);

	}
	public String get_DisplayName( )
	{

		return (String)getProperties( ).getStringValue("DisplayName");
	}
	public void set_DisplayName( String DisplayName )
	{

		getProperties( ).putValue("DisplayName", DisplayName);

	}
}
