/*
 * Holds the fixed set of system add-on identifiers as Id subclass constants, each created once and
 * registered in a static map. Callers turn a string or an Id into the matching constant with
 * getInstanceFromString or getInstanceFromId, and deserialization goes back through the string
 * form so the registered instance is returned.
 */
package com.fentanix.api.constants;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamException;
import java.io.ObjectStreamField;
import java.util.HashMap;

/**
 * Identifiers of the system add-ons.
 */
public class SystemAddOnId extends Id
{

	/**
	 * Maps each constant to itself, so a lookup with any Id that Id's equals and hashCode treat as
	 * equal returns the registered constant.
	 */
	private static HashMap instances = new HashMap();
	
	/**
	 * The class adds no serialized fields of its own; on read it rebuilds itself from its string
	 * form.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
	private static final long serialVersionUID = -4846791583317622768L;
	
	/**
	 * Goes through the string form of the deserialized object and returns the registered constant
	 * for it, keeping identity for == comparisons.
	 */
	private Object readResolve() throws ObjectStreamException
	{
		return getInstanceFromString(this.toString());
	}

    public static SystemAddOnId getInstanceFromString(String val)
    {
        // Rejects null and any text that isId does not accept, throwing EngineRuntimeException
        // with the parameter name value before any lookup is tried.
        if (val == null || isId(val) == false)
            throw new EngineRuntimeException(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, "value");
        
        // Wraps the text in a plain Id so the map lookup relies on Id's equality, not on finding
        // an existing SystemAddOnId.
        Id idVal = new Id(val);
        
		return getInstanceFromId(idVal);
	}

    public static SystemAddOnId getInstanceFromId(Id val)
    {
        // Returns null when the Id matches none of the registered constants, since HashMap.get
        // gives null for an absent key.
        return (SystemAddOnId)instances.get(val);
    }

	private SystemAddOnId(String id) 
	{
		super(id);
		// Registers the new constant during construction, so the map holds each constant once
		// static initialization has finished; this needs instances to be declared above the
		// constants.
		instances.put(this, this);
	}
	
	/**
	 * Each constant below is created once at class load and becomes findable by its string or Id.
	 */
	public static final SystemAddOnId CONTENT_ENGINE_BASE = new SystemAddOnId("{CE460ADD-0000-0000-0000-000000000001}");
	public static final SystemAddOnId CFS_IS = new SystemAddOnId("{CE460ADD-0000-0000-0000-000000000002}");
	public static final SystemAddOnId PROCESS_ENGINE = new SystemAddOnId("{CE460ADD-0000-0000-0000-000000000003}");
	public static final SystemAddOnId APPLICATION_BASE = new SystemAddOnId("{CE460ADD-0000-0000-0000-000000000004}");
	public static final SystemAddOnId STORED_SEARCH = new SystemAddOnId("{CE511ADD-0000-0000-0000-000000000006}");	
	// Workplace systems add-ons
	public static final SystemAddOnId WORKPLACE_BASE = new SystemAddOnId("{CE460ADD-0000-0000-0000-000000000007}");
	public static final SystemAddOnId WORKPLACE_TEMPLATES = new SystemAddOnId("{CE460ADD-0000-0000-0000-00000000000B}");
	public static final SystemAddOnId WORKPLACE_EMAIL = new SystemAddOnId("{CE460ADD-0000-0000-0000-000000000009}");
	public static final SystemAddOnId WORKPLACE_ROLES = new SystemAddOnId("{CE460ADD-0000-0000-0000-000000000008}");
	public static final SystemAddOnId WORKPLACE_FORMS = new SystemAddOnId("{CE460ADD-0000-0000-0000-00000000000A}");
	public static final SystemAddOnId WORKPLACE_XT_EXTENSIONS = new SystemAddOnId("{CE460ADD-0000-0000-0000-00000000000D}");
	public static final SystemAddOnId CFS_ICI_LOCKDOWN = new SystemAddOnId("{CE460ADD-0000-0000-0000-00000000000E}");
        // Thumbnail Extensions SystemAddOn	
	public static final SystemAddOnId THUMBNAIL_EXTENSIONS = new SystemAddOnId("{CE511ADD-0000-0000-0000-00000000000F}");
	// Teamspace Extensions SystemAddOn	
	public static final SystemAddOnId TEAMSPACE_EXTENSIONS = new SystemAddOnId("{CE511ADD-0000-0000-0000-000000000010}");
	// Social Collaboration Base Extensions SystemAddOn	
	public static final SystemAddOnId SOCIAL_COLLABORATION_BASE_EXTENSIONS = new SystemAddOnId("{CE551ADD-0000-0000-0000-000000000011}");
	// Custom role Extensions SystemAddOn	
	public static final SystemAddOnId CUSTOM_ROLE_EXTENSIONS = new SystemAddOnId("{CE511ADD-0000-0000-0000-000000000015}");
	// Social Collaboration Role SystemAddOns	       
	public static final SystemAddOnId SOCIAL_COLLABORATION_ROLE_EXTENSIONS = new SystemAddOnId("{CE521ADD-0000-0000-0000-000000000016}");
	// Reporting Enablement Extensions SystemAddOn	
	public static final SystemAddOnId REPORTING_ENABLEMENT_EXTENSIONS = new SystemAddOnId("{CE521ADD-0000-0000-0000-000000000019}");
	// Email Services Extensions SystemAddOn
	public static final SystemAddOnId EMAIL_SERVICES_EXTENSIONS = new SystemAddOnId("{CE521ADD-0000-0000-0000-00000000001A}");
	// Rich Media Transcription SystemAddOn Extensions
	public static final SystemAddOnId RICH_MEDIA_TRANSCRIPTION_EXTENSIONS = new SystemAddOnId("{CE521ADD-0000-0000-0000-00000000001B}");		
	// Core Collabs SystemAddOn Extensions
	public static final SystemAddOnId CORE_COLLABORATION_EXTENSIONS = new SystemAddOnId("{CE552ADD-0000-0000-0000-00000000001C}");	
	public static final SystemAddOnId COLLABORATION_SHARING_EXTENSIONS = new SystemAddOnId("{CE552ADD-0000-0000-0000-000000000020}");
	public static final SystemAddOnId EXTERNAL_EVENT_EXTENSIONS = new SystemAddOnId("{CE554ADD-0000-0000-0000-000000000021}");
}
