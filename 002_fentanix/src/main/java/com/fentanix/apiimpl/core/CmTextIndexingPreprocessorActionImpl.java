/*
 * Represents a text indexing preprocessor action. It extends ActionImpl with one string property
 * for the output content type and routes class changes through DispatchEntries.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmTextIndexingPreprocessorAction;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

/** implementation class for CmTextIndexingPreprocessorAction */
public class CmTextIndexingPreprocessorActionImpl extends ActionImpl implements RepositoryObject, CmTextIndexingPreprocessorAction
{
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
    
    private static final long serialVersionUID = -4846791583317622768L;

    protected CmTextIndexingPreprocessorActionImpl(Connection c, String p1, ObjectReferenceBase oa)
    {
        super(c, p1, oa);
    }

    /** @see com.fentanix.api.admin.CmTextIndexingPreprocessorAction#get_CmOutputContentType() */
    @Override
    public String get_CmOutputContentType()
    {
        return (String)getProperties().getStringValue("CmOutputContentType");
    }

    /**
     * Stores the content type under the same name that get_CmOutputContentType reads.
     */
    public void set_CmOutputContentType(String p1)
    {
        getProperties().putValue("CmOutputContentType", p1);
    }

    @Override
    public void changeClass(String p1)
    {
        // Class changes are not done here; they are handed, along with this object and the new
        // class name, to DispatchEntries.ChangeClass_15.
        DispatchEntries.ChangeClass_15(this, p1);
    }
}
