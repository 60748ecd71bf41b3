/*
 * Holds process-wide logging setup read from an optional properties file, named by the system
 * property com.fentanix.logging.ConfigFile, with com.fentanix.logging.* system properties as
 * fallback, plus each instance's map of level strings for its list of sub-systems. The static
 * state is shared by all instances: the loaded properties, the single FileHandler, the formatter,
 * the global handlers and a registry of instances. Each constructor registers itself, loads the
 * file, opens the log file and reads its levels. After a successful reload, refreshCheck flags
 * every registered instance, and that instance re-reads its levels on its next refreshSettings
 * call. publish sends a record to the file handler, then the global handlers, then the sub-system
 * handlers; shutdown closes all three groups.
 */
package com.fentanix.apiimpl.util;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * This class is associated with a specific sub-system and desired set of levels
 * for that sub-system.
 */
public class LoggingConfiguration
{
    /**
     * One formatter is shared by the log file and by every handler added with useDefaultFormatter,
     * so getLogFile's MultiLine toggle changes all of them at once.
     */
    private static LogFormatter formatter = new LogFormatter();
    /**
     * Read once at class load; reloadConfigFile sets it to null on any load failure, which stops
     * all later reloads for the life of the process.
     */
    private static String configFile = System.getProperty("com.fentanix.logging.ConfigFile");
    private static ArrayList<Handler> globalHandlers = new ArrayList<Handler>();
    /**
     * Each list in this map is guarded by synchronizing on the list itself, not on the map.
     */
    private ConcurrentHashMap<String, ArrayList<Handler>> subSystemHandlers =
            new ConcurrentHashMap<String, ArrayList<Handler>>();

    private static Properties configProperties = null;
    /**
     * Volatile because refreshCheck first compares against it outside any lock; the initial 0
     * makes the first check trigger a reload.
     */
    private static volatile long nextRefreshTime = 0;
    /**
     * The file is re-read only when its modification time is strictly greater than this value.
     */
    private static long configFileLastModified = 0;

    private static String logFileName = null;
    private static String logPath = null;
    private static FileHandler fileHandler = null;

    /**
     * Every constructed instance is added here and none is ever removed; access is guarded by
     * synchronizing on the list.
     */
    private static ArrayList<LoggingConfiguration> configInstances = new ArrayList<LoggingConfiguration>();

    private String settingsPrefix;
    private ArrayList<String> subSystemNames;
    /**
     * readSubSystemSettings replaces this map with a new one instead of changing it, so a map
     * already returned by getSubSystemLevels is never altered afterwards.
     */
    private HashMap<String, String> subSystemLevelSettings = new HashMap<String, String>();
    /**
     * Set to true for every instance after a successful reload and cleared by
     * readSubSystemSettings.
     */
    private volatile boolean subSystemReload = false;

    /**
     * A missing file is only reported here, because reloadConfigFile simply returns false until
     * the file appears.
     */
    static
    {
        if (configFile != null)
        {
            File cff = new File(configFile);
            if (!cff.exists())
            {
            	System.out.println("com.fentanix.logging Specified configuration file " +
            			configFile + " does not currently exist. It can be added later.");
            }
        }
    }

    /**
     * The prefix is put in front of each key; with prefix "api." and sub-system "net", the keys
     * read are "api.SubSystem.net" and, as a fallback, "api.LogLevel". The names list is kept by
     * reference.
     */
    public LoggingConfiguration( String prefix, ArrayList<String> subSystemNames)
    {
        settingsPrefix = prefix;
        this.subSystemNames = subSystemNames;
        synchronized(configInstances)
        {
            configInstances.add(this);
        }

        // Without a config file, settings come only from com.fentanix.logging.* system properties.
        if (null != configFile)
        {
            reloadConfigFile();
        }

        // Runs after the file load so that LogFile and MultiLine come from the file when it has
        // them; the file's properties stay loaded from an earlier instance even if this reload
        // finds the file unchanged.
        getLogFile();
        readSubSystemSettings();
    }

    public static boolean hasLog()
    {
        return fileHandler != null;
    }

    public static FileHandler getLogHandler()
    {
        return fileHandler;
    }

    public static String getLogPath()
    {
        return logPath;
    }

    public static Formatter getFormatter()
    {
        return formatter;
    }

    public static void shutdown()
    {
        /*
         * Close the file logger. This will flush it to make sure everything
         * gets out.
         */
        Handler fh = fileHandler;
        if (fh != null)
        {
            // The field is cleared before closing, so later publish calls skip the file instead of
            // writing to a closed handler.
            fileHandler = null;
            fh.close();
        }

        // Close the global log handlers
        synchronized (globalHandlers)
        {
            // Handlers are closed but left in the list, so a later publish still calls them.
            for (Handler h : globalHandlers)
            {
                try
                {
                    h.close();
                }
                catch (Throwable e)
                {
                    // Just close it and forget it.
                }
            }
        }

        /*
         * Close the sub-system log handlers
         */
        synchronized (configInstances)
        {
            for (int i = 0; i < configInstances.size(); i++)
            {
                LoggingConfiguration config = configInstances.get(i);
                // Sub-system lists are emptied, but the instances stay registered.
                config.closeHandlers();
            }
        }

        return;
    }

    public HashMap<String, String> getSubSystemLevels()
    {
        // Returns the current map; after refreshSettings returns true, callers must fetch it again
        // to see the new levels.
        return subSystemLevelSettings;
    }

    /**
     * Will refresh the logging settings if relevant to this sub-system and will
     * return true if the sub-system settings were reloaded.
     */
    public boolean refreshSettings()
    {
        if (null == configFile)
        {
            return false;
        }

        // Returns true whenever a reload has flagged this instance since its last read, even if
        // none of its levels actually changed.
        refreshCheck();

        if (subSystemReload)
        {
            readSubSystemSettings();
            return true;
        }

        return false;
    }

    /**
     * Backslashes become slashes and a separator is added when needed, so ("logs\\app",
     * "trace.log") gives "logs/app/trace.log"; a null file returns the normalised path alone, and
     * a null path throws NullPointerException.
     */
    public static String createFilePattern( String path, String file)
    {
        path = path.replace('\\', '/');
        if (null != file)
        {
            if (!path.endsWith("/"))
            {
                path += "/";
            }

            path += file;
        }

        return path;
    }


    private static boolean reloadSettings()
    {
    	// The next check is scheduled before trying, so an unchanged or failing file is not
    	// re-read on every call.
    	nextRefreshTime = System.currentTimeMillis() + 300000; // 5 minutes

        try
        {
            if (!reloadConfigFile())
            {
                return false;
            }

            // The result is ignored; true here means only that the properties were re-read.
            getLogFile();

            return true;
        }
        catch (Throwable t)
        {
        	System.err.println("com.fentanix.logging Exception loading settings: " + t);
        	// After an exception, the next attempt comes after 10 seconds instead of five minutes.
        	nextRefreshTime = System.currentTimeMillis() + 10000; // 10 seconds
        	return false;
        }
    }

    private static void refreshCheck()
    {
        if (null == configFile)
        {
            return;
        }

        // currTime is taken before the lock; a second thread that was waiting fails the re-check
        // because the winner has already moved nextRefreshTime forward, so only one thread reloads
        // per period.
        long currTime = System.currentTimeMillis();
        if (currTime > nextRefreshTime)
        {
            synchronized(LoggingConfiguration.class)
            {
                if (currTime > nextRefreshTime && reloadSettings())
                {
                    synchronized (configInstances)
                    {
                        for (int i = 0; i < configInstances.size(); i++)
                        {
                            LoggingConfiguration config = configInstances.get(i);
                            config.subSystemReload = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Synchronizes on the class, the same monitor refreshCheck holds, so reloads never run
     * concurrently.
     */
    private static synchronized boolean reloadConfigFile()
    {
        try
        {
            File cff = new File(configFile);
            if (!cff.exists())
            {
                return false;
            }

            // A file replaced by one with an older or equal timestamp is not re-read.
            if (cff.lastModified() <= configFileLastModified)
            {
                return false;
            }

            FileInputStream fis = new FileInputStream(cff);
            Properties props = new Properties();

            try
            {
                props.load(fis);
            }
            finally
            {
                fis.close();
            }

            // The new properties replace the old ones only after a complete load, so a parse error
            // leaves the previous settings in effect.
            configProperties = props;
            configFileLastModified = cff.lastModified();
            System.out.println("com.fentanix.logging Successfully (re)loaded settings file " + configFile);
            return true;
        }
        catch (Throwable t)
        {
            System.err.println("com.fentanix.logging Exception loading config file " + configFile + ": " + t);
            // From now on, refreshSettings always returns false and the last loaded properties
            // remain in use.
            configFile = null;
            return false;
        }

    }


    /**
     * Returns true when a handler was created or removed; MultiLine is applied on every call, even
     * when the log file stays the same.
     */
    private static synchronized boolean getLogFile()
    {
        String multiLine = getTraceSetting("MultiLine");
        if (multiLine != null && multiLine.equalsIgnoreCase("true"))
        {
            formatter.setMultiLine(true);
        }
        else
        {
            formatter.setMultiLine(false);
        }

        // Get the log file name
        String logFile = getTraceSetting("LogFile");
        if (logFile != null && logFile.length() > 0)
        {
            try
            {
                File flf = new File(logFile);
                if (flf.isDirectory())
                {
                    System.err.println("com.fentanix.api Logging cannot be enabled because the specified log location '"
                            + logFile + "' specifies a directory, not a file");
                    return (false);
                }

                // Canonicalising before the comparison below means that different spellings of the
                // same path do not reopen the file.
                logFile = flf.getCanonicalPath();

                File flp = new File(logFile).getParentFile();
                if (!flp.isDirectory()) {
                 	  System.err.println("com.fentanix.api Logging cannot be enabled because the specified log location '"
                 			  + flp.getPath() + "' does not exist or is not a directory");
                 	  return (false);
                }

                // If the name is unchanged, the existing handler is kept and false is returned.
                if (logFileName != null && logFile.equals(logFileName))
                {
                    // No change
                    return (false);
                }

                // Create a new file handler so we have
                // something to statically hang on to.
                String filePattern = createFilePattern(logFile, null);
                // Append mode keeps existing content; FileHandler expands pattern tokens such as
                // %t or %h in the name and expects "/" separators, which is why createFilePattern
                // normalises backslashes.
                FileHandler handler = new FileHandler(filePattern, true);

                handler.setFormatter(formatter);
                handler.setLevel(Level.ALL);
                handler.setEncoding("UTF-8");

                // The new handler is installed before the old one is closed, so a concurrent
                // publish always finds a handler while the file changes.
                FileHandler prevHandler = fileHandler;
                fileHandler = handler;
                logFileName = logFile;
                logPath = flp.getCanonicalPath();

                if(prevHandler != null)
                {
                    prevHandler.close();
                }
            }
            catch (Throwable t)
            {
                System.err.println("com.fentanix.logging Exception during log file initialisation: " + t);
                return false;
            }

            return true;
        }

        // With LogFile now absent or empty, the old handler is closed and forgotten; logPath keeps
        // its last value.
        if (logFileName != null)
        {
            if (fileHandler != null)
            {
                fileHandler.close();
                fileHandler = null;
            }
            logFileName = null;

            return true;
        }

        return false;
    }

    private boolean readSubSystemSettings()
    {
        boolean updated = false;
        HashMap<String, String> newLevels = new HashMap<String, String>();

        // For each name, the specific key wins, then this default, and the value is lower-cased;
        // with "api.LogLevel=INFO" and no "api.SubSystem.net" key, net gets "info".
        String defaultLevel = getTraceSetting(settingsPrefix + "LogLevel");

        for (int i = 0; i < subSystemNames.size(); i++)
        {
            String name = subSystemNames.get(i);
            String prevValue = subSystemLevelSettings.get(name);

            String lstr = getTraceSetting(settingsPrefix + "SubSystem." + name);
            if (lstr == null  || lstr.length() == 0)
            {
                lstr = defaultLevel;
            }

            if (lstr != null && lstr.length() > 0)
            {
                lstr = lstr.toLowerCase();
                newLevels.put(name, lstr);

                if (prevValue == null || !lstr.equals(prevValue))
                {
                    updated = true;
                }
            }
            else if (prevValue != null)
            {
                // A level that disappeared entirely also counts as a change.
                updated = true;
            }
        }

        if (updated)
        {
            subSystemLevelSettings = newLevels;
        }

        // Cleared even when nothing changed, so refreshSettings does not report again until the
        // next reload.
        subSystemReload = false;
        return updated;
    }


    private static String getTraceSetting(String param)
    {
        String result = null;
        // The config file wins; the system property com.fentanix.logging.<param> is used only when
        // the file lacks the key.
        if (configProperties != null)
        {
            // An empty value in the file counts as present and blocks the system property; callers
            // treat an empty string as unset.
            result = (String) configProperties.get(param);
        }
        if (result == null)
        {
            result = System.getProperty("com.fentanix.logging." + param);
        }

        return result;
    }

    /**
     * The list allows duplicates, so a handler added twice receives each record twice;
     * removeGlobalHandler removes only one occurrence.
     */
    public static void addGlobalHandler(Handler handler, boolean useDefaultFormatter)
    {
        if (useDefaultFormatter)
        {
            handler.setFormatter(getFormatter());
        }

        synchronized(globalHandlers)
        {
            globalHandlers.add(handler);
        }
    }

    public static void removeGlobalHandler(Handler handler)
    {
        synchronized(globalHandlers)
        {
            globalHandlers.remove(handler);
        }
    }

    public void addHandler(String subSystemName, Handler handler, boolean useDefaultFormatter)
    {
        if (useDefaultFormatter)
        {
            handler.setFormatter(getFormatter());
        }

        ArrayList<Handler> subHandlers = subSystemHandlers.get(subSystemName);
        if (subHandlers == null)
        {
            subHandlers = new ArrayList<Handler>();
            // putIfAbsent followed by the re-read below ensures that threads racing to create a
            // list for a new sub-system all add to the same list.
            subSystemHandlers.putIfAbsent(subSystemName, subHandlers);
        }

        subHandlers = subSystemHandlers.get(subSystemName);
        synchronized(subHandlers)
        {
            subHandlers.add(handler);
        }

    }

    public void removeHandler(String subSystemName, Handler handler)
    {
        ArrayList<Handler> subHandlers = subSystemHandlers.get(subSystemName);
        if (subHandlers != null)
        {
            synchronized(subHandlers)
            {
                subHandlers.remove(handler);
            }
        }
    }

    private void closeHandlers()
    {
        // Lists are cleared, but their keys stay in the map.
        for (ArrayList<Handler> subHandlers : subSystemHandlers.values())
        {
            synchronized (subHandlers)
            {
                for (Handler h : subHandlers)
                {
                    try
                    {
                        h.close();
                    }
                    catch (Throwable e)
                    {
                        // Just close it and forget it.
                    }
                }

                subHandlers.clear();
            }
        }
    }

    /**
     * Each handler's exceptions are swallowed so one failing handler does not stop the others;
     * this method applies no level filtering itself.
     */
    public void publish(String subSystemName, LogRecord record)
    {
        // Send to the default file.
        Handler ph = LoggingConfiguration.getLogHandler();
        if (ph != null)
        {
            try
            {
                ph.publish(record);
            }
            catch (Throwable e)
            {
                // Failed to publish to a handler
                // Ignore
            }
        }

        // Send to the global handlers (if any)
        synchronized (globalHandlers)
        {
            for (Handler h : globalHandlers)
            {
                try
                {
                    h.publish(record);
                }
                catch (Throwable e)
                {
                    // Failed to publish to a handler
                    // Ignore
                }
            }
        }

        // Send to the sub-system specific handlers (if any)
        ArrayList<Handler> subHandlers = subSystemHandlers.get(subSystemName);
        if (subHandlers != null)
        {
            synchronized (subHandlers)
            {
                for (Handler h : subHandlers)
                {
                    try
                    {
                        h.publish(record);
                    }
                    catch (Throwable e)
                    {
                        // Failed to publish to a handler
                        // Ignore
                    }
                }
            }
        }
    }
}
