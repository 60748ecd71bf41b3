package com.fentanix.apiimpl.core;

import com.fentanix.api.core.CmAbstractDependent;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

/** 
 * This is the object implementation of a CmAbstractDependent. 
 */
public class CmAbstractDependentImpl
extends EngineObjectImpl
implements CmAbstractDependent, RepositoryObject
{
	private static final long serialVersionUID = -4846791583317622768L;

	/** @serialField */
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

    /**
	 * Creates a new instance of CmAbstractDependentImpl
	 */
    protected CmAbstractDependentImpl(Connection con, String objectType, ObjectReferenceBase objRef)
    {
        // This dependent object keeps only an Id of its own; everything else is inherited.
        super(con, objectType, objRef);
    }
	
    /**
     * A unique identifier for this object.
     * @return value of Id
     */
    public Id get_Id()
    {
        // The result is null when the Id property has not been fetched.
        return ((Id)getProperties().getIdValue("Id"));
    }

    public void set_Id(Id value)
    {
        getProperties().putValue("Id", (Id) value);
    }
}
