package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * Manages the access settings for the CmRole class in the ContentEngine.
 */
public interface CmRoleAccessDefinition extends RepositoryObject, EngineObject, DependentObject {

    /**
     * Returns the id.
     *
     * @return the ID
     */
    public Id get_Id();

    /**
     * Gets the role access definition control class.
     *
     * @return the controlled class
     */
    public ClassDefinition get_ControlledClass();

    /**
     * Sets the role access definition's controller class.
     *
     * @param controlledClass the controlled class
     */
    public void set_ControlledClass(ClassDefinition controlledClass);

    /**
     *  Get the Access Mask of Role Class Membership
     *
     *  @return the access mask of this role-class relationship
     */
    public Integer get_AccessMask();

    /**
     * Set the Access Mask of Role Class Membership
     *
     * @param accessMask - the access mask of this role-class relationship
     */
    public void set_AccessMask(Integer accessMask);
}
