/* Stand-in for the application server's security credential interface (not served by any registry): only the members the project calls. Not the real class. */
package com.ibm.websphere.security.cred;

public interface WSCredential
{
    String getSecurityName();

    String getRealmName();

    byte[] getCredentialToken();
}
