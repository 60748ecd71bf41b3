package com.fentanix.apiimpl.core;

import com.fentanix.api.constants.PermissionType;
import com.fentanix.api.core.Connection;
import com.fentanix.api.security.AccessPermissionDescription;

import java.io.ObjectStreamField;

/**
 * Represents the set of attributes that describe a single access control
 * permission in the repository.
 */
public class AccessPermissionDescriptionImpl extends PermissionDescriptionImpl
        implements
            AccessPermissionDescription {

    protected AccessPermissionDescriptionImpl(Connection connection, String className,
            ObjectReferenceBase oa) {
        super(connection, className, oa);
    }

    /**
     * Returns the access mask.
     * <p>
     * Access rights are defined as bit-wise masks which can be combined using
     * the logical OR operator.
     * 
     * @return the access mask value.
     */
    public Integer get_AccessMask() {
        // Returns null when the property is not set; the bits are kept as one Integer and are not
        // validated here.
        return getProperties().getInteger32Value("AccessMask");
    }

    /**
     * Sets the access mask.
     * <p>
     * Access rights are defined as bit-wise masks which can be combined using
     * the logical OR operator.
     * 
     * @param value
     *            the access mask.
     */
    public void set_AccessMask(Integer value) {
        getProperties().putValue("AccessMask", value);
    }

    /**
     * Returns the permission type of an ACE (access control entry), or null
     * if it is not set.
     * 
     * @return the permission type.
     */
    public PermissionType get_PermissionType() {
        // A missing value yields null. A stored int with no matching constant throws from
        // getInstanceFromInt.
        Integer i = getProperties().getInteger32Value("PermissionType");
        if (i == null) {
            return null;
        }
        return PermissionType.getInstanceFromInt(i);
    }

    /**
     * Sets the permission type of an ACE (access control entry).
     * 
     * @param value
     *            the permission type.
     */
    public void set_PermissionType(PermissionType value) {
        if (value == null) {
          	 // The cast picks the Integer overload of putValue, so the property is stored as an
          	 // Integer null.
          	 getProperties().putValue("PermissionType", (Integer) null);
        } else {
            // Stores the underlying int, so it reads back to the same constant.
            getProperties().putValue("PermissionType", new Integer(value.getValue()));
        }
    }
    /**
     * This serialVersionUID is shared by the implementation classes in this package.
     */
    private static final long serialVersionUID = -4846791583317622768L;
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {
    // EMPTY
};

}
