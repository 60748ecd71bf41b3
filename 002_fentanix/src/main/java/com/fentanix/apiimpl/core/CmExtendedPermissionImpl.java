/*
 * Gives an extended permission entry typed access to its access mask, access type, grantee type
 * and grantee name. Each is stored under a fixed name in the property collection inherited through
 * CmAbstractPermissionImpl. Enum-valued properties are held as Integer codes and converted on
 * every read or write.
 */
package com.fentanix.apiimpl.core;

/**
 * @asdk.exclude
 */
public class CmExtendedPermissionImpl extends
        com.fentanix.apiimpl.core.CmAbstractPermissionImpl implements
        com.fentanix.api.security.AccessPermission,
        com.fentanix.api.security.CmExtendedPermission {
    private static final java.io.ObjectStreamField serialPersistentFields[] = {};
    private static final long serialVersionUID = -4846791583317622768l;

    protected CmExtendedPermissionImpl(
            com.fentanix.api.core.Connection connection, String className,
            com.fentanix.apiimpl.core.ObjectReferenceBase oa) {
        super(connection, className, oa);
    }

    // abstract methods from com.fentanix.api.security.AccessPermission

    public Integer get_AccessMask() {
        // The mask is returned as the stored Integer without decoding, so callers test or combine
        // bits themselves.
        return (java.lang.Integer) getProperties().getInteger32Value(
                "AccessMask");
    }

    public void set_AccessMask(Integer value) {
        getProperties().putValue("AccessMask", value);
    }

    public void set_AccessType(com.fentanix.api.constants.AccessType value) {
        // A null access type is written as a typed null Integer; otherwise the enum's integer code
        // from getValue() is stored.
        if (value == null) {
            getProperties().putValue("AccessType",
                    (Integer) null);
        } else {
            getProperties().putValue("AccessType",
                    value.getValue());
        }
    }

    public com.fentanix.api.constants.AccessType get_AccessType() {
        Integer i = getProperties().getInteger32Value(
                "AccessType");
        // A null code returns null rather than being passed to getInstanceFromInt.
        if (i == null) {
            return null;
        }
        return com.fentanix.api.constants.AccessType.getInstanceFromInt((i));
    }

    public com.fentanix.api.constants.SecurityPrincipalType get_GranteeType() {
        Integer i = getProperties().getInteger32Value(
                "GranteeType");
        if (i == null) {
            return null;
        }
        // Grantee type is decoded the same way as AccessType; only a getter for it is defined in
        // this class.
        return com.fentanix.api.constants.SecurityPrincipalType
                .getInstanceFromInt((i));
    }

    public void set_GranteeName(String value) {
        getProperties().putValue("GranteeName", value);
    }

    public String get_GranteeName() {
        return (java.lang.String) getProperties().getStringValue(
                "GranteeName");
    }
}
