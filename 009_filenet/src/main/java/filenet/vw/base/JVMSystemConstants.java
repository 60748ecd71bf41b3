package filenet.vw.base;

import java.io.InputStream;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Properties;

/**
 * System properties read with privileges, and the process-engine settings of p8bpmsystems.properties.
 */
public class JVMSystemConstants
{
    public static String GetPrivilegedSystemProperty(final String name)
    {
        return AccessController.doPrivileged((PrivilegedAction<String>)() -> System.getProperty(name));
    }

    /**
     * The property's value as a long; the default when it is unset or no number.
     */
    public static long GetLongPrivilegedSystemPropertyWithDefault(String name, long defaultValue)
    {
        try
        {
            // trim lets " 30 " parse. An unset property fails at trim and lands in the catch, as
            // does text that is no number.
            return Long.parseLong(GetPrivilegedSystemProperty(name).trim());
        }
        catch (Exception e)
        {
            return defaultValue;
        }
    }

    /**
     * The entries of p8bpmsystems.properties on the class path, overridden by the system properties.
     */
    public static Properties get_p8bpmsystems_properties()
    {
        Properties p = new Properties();
        try (InputStream in = JVMSystemConstants.class.getResourceAsStream("/p8bpmsystems.properties"))
        {
            // When there is no such resource, only the system properties are returned. Read errors
            // are swallowed.
            if (in != null)
                p.load(in);
        }
        catch (Exception e)
        {
        }
        // The system properties go in after the file, so they override any file entry with the
        // same key.
        p.putAll(AccessController.doPrivileged((PrivilegedAction<Properties>)System::getProperties));
        return p;
    }
}
