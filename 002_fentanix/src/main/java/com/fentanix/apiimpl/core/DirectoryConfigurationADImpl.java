/*
 * Gives the Active Directory flavour of a directory configuration, with typed getters and setters
 * for its settings. Each getter and setter pair reads or writes one named entry in the property
 * collection inherited from the base configuration, and the class keeps no state of its own.
 * Values are exposed as Boolean, Integer or String objects, depending on the typed read used for
 * each property.
 */
package com.fentanix.apiimpl.core;

public class DirectoryConfigurationADImpl extends com.fentanix.apiimpl.core.DirectoryConfigurationImpl implements
        com.fentanix.api.admin.DirectoryConfigurationAD {
    private static final java.io.ObjectStreamField[] serialPersistentFields = {};

    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Hands the connection, class name and reference straight to the base class and does no other
     * setup.
     */
    protected DirectoryConfigurationADImpl(com.fentanix.api.core.Connection connection, java.lang.String className,
            com.fentanix.apiimpl.core.ObjectReferenceBase oa) {
        super(connection, className, oa);
    }

    @Override
    public java.lang.Boolean get_SearchCrossForestGroupMembership() {
        // Reads the same literal key that the matching setter writes, so the two must keep their
        // property names in step.
        return getProperties().getBooleanValue("SearchCrossForestGroupMembership");
    }

    @Override
    public void set_SearchCrossForestGroupMembership(java.lang.Boolean value) {
        getProperties().putValue("SearchCrossForestGroupMembership", value);
    }

    @Override
    public java.lang.Boolean get_ReturnNameAsDN() {
        return getProperties().getBooleanValue("ReturnNameAsDN");
    }

    @Override
    public void set_ReturnNameAsDN(java.lang.Boolean value) {
        getProperties().putValue("ReturnNameAsDN", value);
    }

    @Override
    public java.lang.Integer get_ConnectionTimeout() {
        // Read as a 32-bit integer value; no unit or range is checked here.
        return getProperties().getInteger32Value("ConnectionTimeout");
    }

    @Override
    public void set_ConnectionTimeout(java.lang.Integer value) {
        getProperties().putValue("ConnectionTimeout", value);
    }

    @Override
    public java.lang.Boolean get_AllowEmailOrUPNShortNames() {
        return getProperties().getBooleanValue("AllowEmailOrUPNShortNames");
    }

    @Override
    public void set_AllowEmailOrUPNShortNames(java.lang.Boolean value) {
        getProperties().putValue("AllowEmailOrUPNShortNames", value);
    }

    @Override
    public java.lang.String get_GCHost() {
        return getProperties().getStringValue("GCHost");
    }

    @Override
    public void set_GCHost(java.lang.String value) {
        getProperties().putValue("GCHost", value);
    }

    @Override
    public java.lang.String get_GCPort() {
        // The port is read and stored as a String, not a number, so callers must convert it
        // themselves.
        return getProperties().getStringValue("GCPort");
    }

    @Override
    public void set_GCPort(java.lang.String value) {
        getProperties().putValue("GCPort", value);
    }

    public java.lang.Boolean get_UseTokenGroups() {
        return getProperties().getBooleanValue("UseTokenGroups");
    }

    public void set_UseTokenGroups(java.lang.Boolean value) {
        // Stores the value without any check, in the same way as the other setters.
        getProperties().putValue("UseTokenGroups", value);
    }
}
