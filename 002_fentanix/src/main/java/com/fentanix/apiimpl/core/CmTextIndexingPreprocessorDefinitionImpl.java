/*
 * Describes a text indexing preprocessor definition: an id, a display name, an enabled flag and a
 * reference to the preprocessor action to run. It extends EngineObjectImpl directly rather than
 * IndependentlyPersistableObjectImpl. Every accessor reads or writes one named value in the
 * inherited property collection.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmTextIndexingPreprocessorAction;
import com.fentanix.api.admin.CmTextIndexingPreprocessorDefinition;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

/** implementation class for CmTextIndexingPreprocessorDefinition */
public class CmTextIndexingPreprocessorDefinitionImpl extends EngineObjectImpl implements RepositoryObject, CmTextIndexingPreprocessorDefinition
{
    /**
     * Empty array: default serialization writes no fields declared in this class.
     */
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
    
    private static final long serialVersionUID = -4846791583317622768L;

    protected CmTextIndexingPreprocessorDefinitionImpl(Connection c, String p1, ObjectReferenceBase oa)
    {
        super(c, p1, oa);
    }

    @Override
    public Id get_Id()
    {
        return (Id)getProperties().getIdValue("Id");
    }

    public void set_Id(Id p1)
    {
        getProperties().putValue("Id", p1);
    }

    /** @see com.fentanix.api.admin.CmTextIndexingPreprocessorDefinition#get_DisplayName() */
    @Override
    public String get_DisplayName()
    {
        return (String)getProperties().getStringValue("DisplayName");
    }

    @Override
    public void set_DisplayName(String p1)
    {
        getProperties().putValue("DisplayName", p1);
    }

    /** @see com.fentanix.api.admin.CmTextIndexingPreprocessorDefinition#get_IsEnabled() */
    @Override
    public Boolean get_IsEnabled()
    {
        // The type is Boolean rather than boolean, so an unset flag comes back as null and callers
        // must not unbox it blindly.
        return (Boolean)getProperties().getBooleanValue("IsEnabled");
    }

    @Override
    public void set_IsEnabled(Boolean p1)
    {
        getProperties().putValue("IsEnabled", p1);
    }

    /** @see com.fentanix.api.admin.CmTextIndexingPreprocessorDefinition#get_TextIndexingPreprocessorAction() */
    @Override
    public CmTextIndexingPreprocessorAction get_TextIndexingPreprocessorAction()
    {
        // The stored engine object is cast back to the action interface, matching what the setter
        // stores.
        return (CmTextIndexingPreprocessorAction)getProperties().getEngineObjectValue("TextIndexingPreprocessorAction");
    }

    @Override
    public void set_TextIndexingPreprocessorAction(CmTextIndexingPreprocessorAction p1)
    {
        // A non-null action must be an EngineObjectImpl, or this cast throws a ClassCastException;
        // null is stored as null.
        getProperties().putValue("TextIndexingPreprocessorAction", (EngineObjectImpl)p1);
    }
}
