package com.fentanix.api.engine;

import com.fentanix.api.core.EngineObject;

import java.util.Map;

/**
 * The CredentialsManager interface is implemented to supply credentials for repository objects.
 */
public interface CredentialsManager {

     /**
      *  Specifies parameters for initializing the CredentialsManager logic.
      * @param managerClass The fully qualified name of the class that implements the CredentialsManager interface.
      * @param params The parameters to initialize the CredentialsManager logic.
      */
	public void initialize(String managerClass, String params);

    /**
     *  Returns the types of repositories that support the CredentialsManager logic.
     * @return An array of string.
     * @see  com.fentanix.api.security.CmCredentialsManager CmCredentialsManager
     */
    public String[] getSupportedConsumers();

    /**
     *  Instructs the logic to obtain credentials.
     * @param object The EngineObject that represents the specified repository object.
     * @param credentials The map that receives the credentials.
     * @return int.
     */
    public int getCredentials(EngineObject object,
    						  Map<String, Object> credentials);
}
