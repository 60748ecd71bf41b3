/* Stand-in for the application server's web-services Base64 encoder (not served by any registry): only the member the project calls. Not the real class. */
package com.ibm.ws.webservices.engine.encoding;

public class Base64
{
    public static String encode(byte[] data)
    {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
