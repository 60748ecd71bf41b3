package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmRoleMembershipAction;
import com.fentanix.api.collection.CmRoleClassDefinitionSet;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

/**
 * Action associated with role membership.
 */
public class CmRoleMembershipActionImpl extends ActionImpl implements RepositoryObject, CmRoleMembershipAction {
    /**
     * An empty serialPersistentFields array means no instance fields of this class are serialized.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Instances are built by the framework from a connection, class name and object reference.
     */
    protected CmRoleMembershipActionImpl(Connection con, String className, ObjectReferenceBase oa) {super(con, className, oa);}

    /**
     * The set of CmRoleClassDefinitions that are used by this role membership action.
     *
     * @return The role class definitions which use this role membership action.
     */
    @Override
    public CmRoleClassDefinitionSet get_UsedInClasses()    {return (CmRoleClassDefinitionSet)getProperties().getIndependentObjectSetValue("UsedInClasses");}

    /**
     * Implementation-only setter; UsedInClasses is read-only through the interface.
     */
    public void set_UsedInClasses(CmRoleClassDefinitionSet value)    {getProperties().putValue("UsedInClasses", value);}

    /**
     * Changes the class of an object to the specified class.
     *
     * @param className Symbolic name of the class to change to.
     */
    @Override
    public void changeClass(String className)    {DispatchEntries.ChangeClass_15(this, className);}

}
