/*
 * Holds an isolated region's settings as typed accessors over the inherited property collection.
 * These cover two binary values read as byte arrays, audit strings and dates, an Id, a DNS name, a
 * broker port, a region number and a Site reference. Each getter converts one keyed entry to its
 * Java type, and each setter stores the value under the same key. Nothing is validated or derived.
 */
package com.fentanix.apiimpl.core;

import java.io.ObjectStreamField;

/**
 * Unlike the other classes alongside, this one implements IsolatedRegion only, not
 * RepositoryObject.
 */
public class IsolatedRegionImpl extends IndependentlyPersistableObjectImpl
	implements com.fentanix.api.admin.IsolatedRegion 
{
	protected IsolatedRegionImpl(
		com.fentanix.api.core.Connection connection,
		java.lang.String className,
		com.fentanix.apiimpl.core.ObjectReferenceBase reference)
	{
		super(connection, className, reference);
	}

	public byte[] get_RegionKey()
	{
		// The binary entry is cast to byte[], so a stored value of another type throws
		// ClassCastException here.
		return (byte[]) this.getProperties().getBinaryValue("RegionKey");
	}

	public void set_RegionKey(byte[] value)
	{
		this.getProperties().putValue("RegionKey", value);
	}

	public java.lang.String get_Creator()
	{
		return this.getProperties().getStringValue("Creator");
	}

	public void set_Creator(java.lang.String value)
	{
		this.getProperties().putValue("Creator", value);
	}

	public java.util.Date get_DateCreated()
	{
		return this.getProperties().getDateTimeValue("DateCreated");
	}

	public void set_DateCreated(java.util.Date value)
	{
		this.getProperties().putValue("DateCreated", value);
	}

	public java.lang.String get_LastModifier()
	{
		return this.getProperties().getStringValue("LastModifier");
	}

	public void set_LastModifier(java.lang.String value)
	{
		this.getProperties().putValue("LastModifier", value);
	}

	public java.util.Date get_DateLastModified()
	{
		return this.getProperties().getDateTimeValue("DateLastModified");
	}

	public void set_DateLastModified(java.util.Date value)
	{
		this.getProperties().putValue("DateLastModified", value);
	}

	public com.fentanix.api.util.Id get_Id()
	{
		return this.getProperties().getIdValue("Id");
	}

	public void set_Id(com.fentanix.api.util.Id value)
	{
		this.getProperties().putValue("Id", value);
	}

	public java.lang.String get_DNSName()
	{
		return this.getProperties().getStringValue("DNSName");
	}

	public void set_DNSName(java.lang.String value)
	{
		this.getProperties().putValue("DNSName", value);
	}

	public java.lang.Integer get_BrokerPort()
	{
		// The setter stores any Integer as given, null included, and the getter returns it boxed.
		return this.getProperties().getInteger32Value("BrokerPort");
	}

	public void set_BrokerPort(java.lang.Integer value)
	{
		this.getProperties().putValue("BrokerPort", value);
	}

	public java.lang.Integer get_IsolatedRegionNumber()
	{
		return this.getProperties().getInteger32Value("IsolatedRegionNumber");
	}

	public void set_IsolatedRegionNumber(java.lang.Integer value)
	{
		this.getProperties().putValue("IsolatedRegionNumber", value);
	}

	public com.fentanix.api.admin.Site get_Site()
	{
		return (com.fentanix.api.admin.Site) this.getProperties().getEngineObjectValue("Site");
	}

	public void set_Site(com.fentanix.api.admin.Site value)
	{
		// A Site implementation that is not an EngineObjectImpl makes this cast throw
		// ClassCastException; null passes the cast.
		this.getProperties().putValue("Site", (com.fentanix.apiimpl.core.EngineObjectImpl)value);
	}

	public byte[] get_RegionPassword()
	{
		// Read the same way as RegionKey, from the binary accessor with a cast to byte[].
		return (byte[]) this.getProperties().getBinaryValue("RegionPassword");
	}

	public void set_RegionPassword(byte[] value)
	{
		this.getProperties().putValue("RegionPassword", value);
	}

	/**
	 * The empty array means this class declares no serializable fields of its own.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[]
	{
	};

	/**
	 * Shared with the sibling classes; changing it breaks deserialization of instances stored with
	 * the old value.
	 */
	private static final long serialVersionUID = -4846791583317622768L;

}
