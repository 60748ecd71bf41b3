package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.security.AccessPermission;

import java.io.ObjectStreamField;

/**
 * Represents a set of access control permissions.
 */
public class AccessPermissionImpl extends DiscretionaryPermissionImpl implements
        AccessPermission {

    protected AccessPermissionImpl(Connection connection, String className,
            ObjectReferenceBase oa) {
        super(connection, className, oa);
    }

    /**
     * Returns the access mask.
     * 
     * @return an access mask.
     */
    public Integer get_AccessMask() {
        // Returns null when the property is not set.
        return getProperties().getInteger32Value("AccessMask");
    }

    /**
     * Sets the access mask.
     * 
     * @param value
     *            an access mask.
     */
    public void set_AccessMask(Integer value) {
        getProperties().putValue("AccessMask", value);
    }
    private static final long serialVersionUID = -4846791583317622768L;
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {
    // EMPTY
};

}
