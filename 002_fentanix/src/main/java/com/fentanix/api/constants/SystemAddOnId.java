package com.fentanix.api.constants;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamException;
import java.io.ObjectStreamField;

/**
 * This class defines constants related to ID property values of 
 * System Add-ons in a Content Engine.
 */
public class SystemAddOnId extends com.fentanix.api.util.Id { 
    /** 
     * Value indicating the Content Engine Base System Add-on. 
     */
	public static final SystemAddOnId CONTENT_ENGINE_BASE = new SystemAddOnId("{CE460ADD-0000-0000-0000-000000000001}");
    /** 
     * Value indicating the CFS Image Services System Add-on. 
     */
	public static final SystemAddOnId CFS_IS = new SystemAddOnId("{CE460ADD-0000-0000-0000-000000000002}");
    /** 
     * Value indicating the Process Engine System Add-on.
     */
	public static final SystemAddOnId PROCESS_ENGINE = new SystemAddOnId("{CE460ADD-0000-0000-0000-000000000003}");
    /** 
     * Value indicating the Application Base System Add-on.
     */
	public static final SystemAddOnId APPLICATION_BASE = new SystemAddOnId("{CE460ADD-0000-0000-0000-000000000004}");
    /** 
     * Value indicating the Web Publishing System Add-on. 
     */
	public static final SystemAddOnId PUBLISHING = new SystemAddOnId("{CE460ADD-0000-0000-0000-000000000005}");
    /** 
     * Value indicating the Content Engine Stored Searches System Add-on.
     */
    public static final SystemAddOnId STORED_SEARCH = new SystemAddOnId("{CE510ADD-0000-0000-0000-000000000006}");
    /** 
     * Value indicating the Application Engine Workplace System Add-on.
     */
    public static final SystemAddOnId WORKPLACE_BASE = new SystemAddOnId("{CE460ADD-0000-0000-0000-000000000007}");
    /** 
     * Value indicating the Workplace Templates System Add-on.
     */
    public static final SystemAddOnId WORKPLACE_TEMPLATES = new SystemAddOnId("{CE460ADD-0000-0000-0000-00000000000B}");
    /** 
     * Value indicating the Workplace Email System Add-on.
     */
    public static final SystemAddOnId WORKPLACE_EMAIL = new SystemAddOnId("{CE460ADD-0000-0000-0000-000000000009}");
    /** 
     * Value indicating the Workplace Roles System Add-on.
     */
    public static final SystemAddOnId WORKPLACE_ROLES = new SystemAddOnId("{CE460ADD-0000-0000-0000-000000000008}");
    /** 
     * Value indicating the Workplace Forms System Add-on.
     */
    public static final SystemAddOnId WORKPLACE_FORMS = new SystemAddOnId("{CE460ADD-0000-0000-0000-00000000000A}");
    /** 
     * Value indicating the DITA Creation System Add-on.
     */
    public static final SystemAddOnId DITA_PUBLISHING = new SystemAddOnId("{CE460ADD-0000-0000-0000-00000000000C}");
    /** 
     * Value indicating the Workplace Extensions System Add-on.
     */
    public static final SystemAddOnId WORKPLACE_XT_EXTENSIONS = new SystemAddOnId("{CE460ADD-0000-0000-0000-00000000000D}");
    /** 
     * Value indicating the CFS ICI Lockdown System Add-on.
     */
    public static final SystemAddOnId CFS_ICI_LOCKDOWN = new SystemAddOnId("{CE460ADD-0000-0000-0000-00000000000E}");

    /**
     * Empty, so this class adds no serialized fields of its own beyond what Id writes.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Rebuilds the lookup from the id's string form and returns the matching constant. An id
     * matching no constant resolves to null.
     */
    private Object readResolve() throws ObjectStreamException {
        return getInstanceFromString(toString());
    }

    /**
     * getInstanceFromString method
     * 
     * @param val String value of guid of system add-on
     * @return SystemAddOnId
     */
    public static SystemAddOnId getInstanceFromString(String val) {
        // Both null and strings that isId rejects throw, before any Id is constructed.
        if (val == null || !isId(val)) {
            throw new EngineRuntimeException(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, "value");
        }
        Id id = new Id(val);
        return getInstanceFromId(id);

    }

    /**
     * Matching uses Id.equals against each constant in turn. A non-null id matching none of them
     * returns null rather than throwing.
     */
    public static SystemAddOnId getInstanceFromId(Id val) {
        if (val == null) {
            throw new EngineRuntimeException(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, "value");
        } 
        else if (val.equals(CONTENT_ENGINE_BASE)) {
            return CONTENT_ENGINE_BASE;
        } else if (val.equals(CFS_IS)) {
            return CFS_IS;
        } else if (val.equals(PROCESS_ENGINE)) {
            return PROCESS_ENGINE;
        } else if (val.equals(APPLICATION_BASE)) {
            return APPLICATION_BASE;
        } else if (val.equals(PUBLISHING)) {
            return PUBLISHING;
        } else if (val.equals(STORED_SEARCH)) {
            return STORED_SEARCH;
        } else if (val.equals(WORKPLACE_BASE)) {
            return WORKPLACE_BASE;
        } else if (val.equals(WORKPLACE_TEMPLATES)) {
            return WORKPLACE_TEMPLATES;
        } else if (val.equals(WORKPLACE_EMAIL)) {
            return WORKPLACE_EMAIL;
        } else if (val.equals(WORKPLACE_ROLES)) {
            return WORKPLACE_ROLES;
        } else if (val.equals(WORKPLACE_FORMS)) {
            return WORKPLACE_FORMS;
        } else if (val.equals(DITA_PUBLISHING)) {
            return DITA_PUBLISHING;
        }
        else if (val.equals(WORKPLACE_XT_EXTENSIONS)) {
            return WORKPLACE_XT_EXTENSIONS;
        }
        else if (val.equals(CFS_ICI_LOCKDOWN)) {
            return CFS_ICI_LOCKDOWN;
        }

        return null;
    }

    private SystemAddOnId(String id) {
        super(id);
    }
}
