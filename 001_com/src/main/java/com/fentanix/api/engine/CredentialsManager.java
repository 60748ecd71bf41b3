package com.fentanix.api.engine;

import com.fentanix.api.core.EngineObject;

import java.util.Map;

/**
 * Interface implemented by customized credential manager plugin implementations.
 * Credential manager customizations are referenced indirectly from classes that
 * participate in P8 security. For example, an SDO class schema definition could
 * specify that a given property of that class should be handled by the class
 * "com.acme.CustomPasswordMgr", which is a class that implements the
 * CredentialsManager interface. This class would then be involved in property
 * storage and retrieval operations.
 */
public interface CredentialsManager
{
    /**
     * Method that will be called by the FileNet P8 system when the server is
     * started, service is deployed, or this class is otherwise loaded. This
     * allows you to perform any required initialization in the method. This
     * method will be called only once in the server VM. The FileNet P8 system
     * will invoke this method immediately after the zero-argument constructor of
     * the class, prior to performing a credential operation.
     */
    void initialize(String dsoID, String sPath);

    /**
     * Returns the array of Fully hierarchical names of the class of which the
     * passed in Object shall have at least one in their hierarchy. This array
     * is used internally by the FileNet P8 system to check object instances to
     * determine if they are candidates to be handled by this credential manager.
     */
    String[] getSupportedClasses();

    /**
     * Gets the credentials for the specific object. This method will be called
     * when credentials are read.
     */
    int getCredentials(EngineObject eoObjRef,
            Map<String, Object> mRequestedProperties);
}
