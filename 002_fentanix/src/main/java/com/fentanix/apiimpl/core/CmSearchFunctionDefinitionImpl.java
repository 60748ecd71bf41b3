package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmSearchFunctionDefinition;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

/**
 * Search function definition, stored as an action, with an enabled flag and a function name.
 */
public class CmSearchFunctionDefinitionImpl extends ActionImpl
    implements RepositoryObject, CmSearchFunctionDefinition
{
    // Private variables
    private static final ObjectStreamField[] serialPersistentFields =
    {
    };

    private static final long serialVersionUID = -4846791583317622768L;

    // Protected constructors
    protected CmSearchFunctionDefinitionImpl(Connection oConn, String sClassName,
            ObjectReferenceBase oObjRef)
    {
        super(oConn, sClassName, oObjRef);
    }

    // Properties CmsCmSearchFunctionDefinition

    /**
     * Indicates whether this function is enabled.
     */
    public Boolean get_IsEnabled()
    {
        return (Boolean) this.getProperties().getBooleanValue("IsEnabled");
    }

    public void set_IsEnabled(Boolean p)
    {
        this.getProperties().putValue("IsEnabled", p);
    }

    public String get_CmFunctionName()
    {
        return (String) this.getProperties().getStringValue("CmFunctionName");
    }

    /**
     * Sets the name of this search function.
     */
    public void set_CmFunctionName(String p)
    {
        this.getProperties().putValue("CmFunctionName", p);
    }

    /**
     * Change the class of this object.
     *
     * @param clsNew
     *            The symbolic name of the new class.
     */
    public void changeClass(String clsNew)
    {
        // Class changes are delegated to the shared dispatch table instead of being done here.
        DispatchEntries.ChangeClass_15(this, clsNew);
    }

    // End methods
}
