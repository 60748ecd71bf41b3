/* Stand-in for the application server's single sign-on token interface (not served by any registry): only the members the project calls. Not the real class. */
package com.ibm.wsspi.security.token;

public interface SingleSignonToken
{
    String getName();

    byte[] getBytes();
}
