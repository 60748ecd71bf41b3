/* Stand-in for the application server's Base64 utility (not served by any registry): only the member the project calls. Not the real class. */
package com.ibm.ws.util;

public class Base64
{
    public static String encode(byte[] data)
    {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
