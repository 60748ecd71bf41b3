/* Stand-in for the content server's engine internals: the application server helper. Not the real
   one; the server instance is named after the host. */
package com.fentanix.engine.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class J2EEServerUtil
{
    private static final J2EEServerUtil INSTANCE = new J2EEServerUtil();

    public static J2EEServerUtil getInstance()
    {
        return INSTANCE;
    }

    public String getServerInstanceName()
    {
        try
        {
            return InetAddress.getLocalHost().getHostName();
        }
        catch (UnknownHostException e)
        {
            return "localhost";
        }
    }
}
