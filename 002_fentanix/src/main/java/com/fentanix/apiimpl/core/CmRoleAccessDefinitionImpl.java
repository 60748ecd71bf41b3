package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.ClassDefinition;
import com.fentanix.api.admin.CmRoleAccessDefinition;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

/**
 * Role access definition that controls the level of access that a 
 * role member has to objects of a class.
 */
public class CmRoleAccessDefinitionImpl extends EngineObjectImpl implements RepositoryObject, CmRoleAccessDefinition {
    /**
     * An empty serialPersistentFields array means no instance fields of this class are serialized.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Instances are built by the framework from a connection, class name and object reference.
     */
    protected CmRoleAccessDefinitionImpl(Connection con, String className, ObjectReferenceBase oa) {super(con, className, oa);}

    /**
     * The identifier of the current object instance in the repository.
     *
     * @return Identifier of the current object instance in the repository, or null.
     */
    @Override
    public Id get_Id()    {return getProperties().getIdValue("Id");}

    /**
     * Implementation-only setter; the interface exposes only get_Id.
     */
    public void set_Id(Id value)    {getProperties().putValue("Id", value);}

    /**
     * Class definition which this role access definition controls access to.
     *
     * @return The class definition whose instances the group of permissions control.
     */
    @Override
    public ClassDefinition get_ControlledClass()    {return (ClassDefinition)getProperties().getEngineObjectValue("ControlledClass");}

    /**
     * The cast requires an EngineObjectImpl-based ClassDefinition; any other implementation throws
     * ClassCastException.
     */
    @Override
    public void set_ControlledClass(ClassDefinition value)    {getProperties().putValue("ControlledClass", (EngineObjectImpl)value);}

    /**
     * A set of flags that indicate the rights on objects of the controlled class
     * associated with a role member.
     *
     * @return The bit mask of the access rights that this access definition grants.
     */
    @Override
    public Integer get_AccessMask()    {return getProperties().getInteger32Value("AccessMask");}

    /**
     * Stored as one 32-bit integer, so the access rights must fit within 32 bits.
     */
    @Override
    public void set_AccessMask(Integer value)    {getProperties().putValue("AccessMask", value);}

}
