package filenet.vw.toolkit.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Command-line parameters: name=value or a bare name (a flag), each with an optional leading "/"
 * or "-". /inputfile=file (or /inputfile file) reads more parameters from a .properties file;
 * parameters given on the command line win over the file's. Names are case-sensitive.
 */
public class VWCommandLineArgs
{
    private Properties m_params = new Properties();

    public VWCommandLineArgs(String[] args)
    {
        Properties fromFile = new Properties();
        for (int i = 0; i < args.length; i++)
        {
            // Only one leading '/' or '-' is removed, so "--x" becomes "-x".
            String arg = args[i].replaceFirst("^[/-]", "");
            // Splits at the first '=', so values may contain '='. A bare flag gets the empty
            // value.
            int eq = arg.indexOf('=');
            String name = eq < 0 ? arg : arg.substring(0, eq);
            String value = eq < 0 ? "" : arg.substring(eq + 1);
            if (name.equals("inputfile"))
            {
                // Without '=', the next argument is taken as the file name and skipped. As the
                // last argument, the empty name fails to open.
                if (eq < 0 && i + 1 < args.length)
                    value = args[++i];
                try (FileInputStream in = new FileInputStream(value))
                {
                    // Several input files merge into one set; a later file overrides an earlier
                    // one's keys.
                    fromFile.load(in);
                }
                catch (IOException e)
                {
                    throw new IllegalArgumentException("Cannot read input file " + value + ": " + e.getMessage(), e);
                }
            }
            // inputfile itself is stored as well, with the file name as its value.
            m_params.setProperty(name, value);
        }
        // Applied after all arguments, so command-line values win. File values are trimmed;
        // command-line values are not.
        for (String name : fromFile.stringPropertyNames())
            m_params.putIfAbsent(name, fromFile.getProperty(name).trim());
    }

    public boolean isPresent(String name)
    {
        return m_params.containsKey(name);
    }

    /**
     * The parameter's value; null when it is not given.
     */
    public String getParameter(String name)
    {
        return m_params.getProperty(name);
    }

    public String getParameter(String name, String defaultValue)
    {
        return m_params.getProperty(name, defaultValue);
    }

    /**
     * The parameter as an integer; the default when it is not given. A value that is no integer
     * throws NumberFormatException.
     */
    public int getIntParameter(String name, int defaultValue)
    {
        String value = getParameter(name);
        return value == null ? defaultValue : Integer.parseInt(value.trim());
    }
}
