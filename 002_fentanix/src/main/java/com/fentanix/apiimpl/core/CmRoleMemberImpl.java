package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.security.CmRoleMember;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

/**
 * A member of a role.
 */
public class CmRoleMemberImpl extends EngineObjectImpl implements RepositoryObject, CmRoleMember {
    /**
     * An empty serialPersistentFields array means no instance fields of this class are serialized.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Instances are built by the framework from a connection, class name and object reference.
     */
    protected CmRoleMemberImpl(Connection con, String className, ObjectReferenceBase oa) {super(con, className, oa);}

    /**
     * The identifier for the current object instance in the repository.
     *
     * @return Identifier of the current object instance in the repository, or null.
     */
    @Override
    public Id get_Id()    {return getProperties().getIdValue("Id");}

    /**
     * Implementation-only setter; the interface exposes only get_Id.
     */
    public void set_Id(Id value)    {getProperties().putValue("Id", value);}

}
