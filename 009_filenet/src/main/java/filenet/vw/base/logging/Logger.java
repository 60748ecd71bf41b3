package filenet.vw.base.logging;

import filenet.vw.base.DateHelper;
import filenet.vw.base.JVMSystemConstants;
import filenet.vw.base.VWXMLWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.log4j.Appender;
import org.apache.log4j.Category;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.LogManager;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.Priority;
import org.apache.log4j.PropertyConfigurator;
import org.w3c.dom.Node;

/**
 * Wrapper around a log4j logger. The log4j configuration is read from
 * fnlog4j.properties in the JRE lib directory and reloaded when that
 * file changes.
 */
public class Logger 
{
	private static String CONFIG_FILENAME = null;
	private static long CONFIG_FILELASTMODIFIED = -1;
	private static String PARAMFILE_NAME = null;
	
	// Initial interval between checks; lets the first check run right away.
	// The static block replaces it with the configured interval.
	private static long loggingFileCheckInterval = 2 * 60 * 1000L;  // 2 mins
	/**
	 * Setting the last check one interval in the past makes the first checkFile() call load the
	 * configuration without waiting out an interval.
	 */
	private static long lastTimeChecked = System.currentTimeMillis() - loggingFileCheckInterval;
	
	private static final String stars = "******************************************";

    /**
     * Gets the specified parameter value from the configuration XML document
     * file.
     * 
     * @param propName The property name/key for the value you want returned.
     * 
     * @return The property value or null if the information couldn't be found.
     */
    public String getParameterValue(String propName)
    {
        String paramValue = null;
                
        if (PARAMFILE_NAME == null) {
            checkFile();
        }
        
        if (PARAMFILE_NAME == null) {
            return paramValue;
        }
        
        FileInputStream in = null;
        
        try
        {
            in = new FileInputStream(PARAMFILE_NAME);
            
            VWXMLWrapper xmlParam = new VWXMLWrapper(in);
            
            Node loggerNode = VWXMLWrapper.getNodeNamed(xmlParam.getRootNode(), m_name);
            
            if (loggerNode == null)
                return null;
            
            paramValue = VWXMLWrapper.getNodeValue(loggerNode, propName);
        }
        catch (Exception ex)
        {
            paramValue = null;
        }
        finally
        {
            if (in != null)
            {
            	try { in.close(); } catch (Exception e) {}
            }
        }
        
        return paramValue;
    }	
    
	private static final String getPrivilegedSystemProperty(String propName) {
		final String fpropName = propName;
		return (String) AccessController.doPrivileged(new PrivilegedAction() {
			public Object run() {
				return System.getProperty(fpropName);
			}
		});
	}
	
	private static synchronized void checkFile() {
		long now = System.currentTimeMillis();
		// Throttle: between checks the file is not looked at, so a changed fnlog4j.properties
		// takes effect up to one interval late. With the default of 60000 ms, an edit can wait up
		// to a minute.
		if ((now - lastTimeChecked) < loggingFileCheckInterval) {
			return;
		}
		lastTimeChecked = now;
		
		// The paths are resolved once, from java.home. If java.home is null, both names stay null
		// and every later call reaches this point again.
		if (CONFIG_FILENAME == null) {
			CONFIG_FILENAME = getPrivilegedSystemProperty("java.home");
			if (CONFIG_FILENAME != null) {
			 	File parentLib = new File(CONFIG_FILENAME, "lib");
			 	File f = new File(parentLib, "fnlog4j.properties");
          	   	try {
              	 	// If getCanonicalPath fails, CONFIG_FILENAME keeps the bare java.home value,
              	 	// and the exists() check below is then made against that directory.
              	 	CONFIG_FILENAME = f.getCanonicalPath();
          	   	} catch (Exception e) {}
          	   	
          	   	f = new File(parentLib, "fnlog4j_params.xml");
          	   	try {
          	   		PARAMFILE_NAME = f.getCanonicalPath();
          	   	} catch (Exception e) {}
			}
		}
		if (CONFIG_FILENAME != null) {
			AccessController.doPrivileged(
				new PrivilegedAction() {
					public Object run() {
						File f = new File(CONFIG_FILENAME);
						if (f.exists()) {
							long lastModified = f.lastModified();
							// The file is reloaded only when its timestamp moves forward. A file
							// replaced by one with an older timestamp is not reloaded.
							if (CONFIG_FILELASTMODIFIED == -1 || 
								lastModified > CONFIG_FILELASTMODIFIED) {
								CONFIG_FILELASTMODIFIED = lastModified;	
								// PropertyConfigurator.configure applies the properties in the
								// file to the existing log4j hierarchy. Loggers the file names no
								// level for are then set additive so that they pick up their
								// parent's appenders.
								PropertyConfigurator.configure(CONFIG_FILENAME);
								// reset additivity of loggers without their own level.
								Enumeration loggerEnum = LOGGERS.elements();
								while (loggerEnum.hasMoreElements()) {
									Logger logger = (Logger)loggerEnum.nextElement();
									if (logger.getLevel() == null) {
										// let this one inherit from parent.
										logger.setAdditive(true);
									}
								}
							}
						} 
						else if (CONFIG_FILELASTMODIFIED != -1) {
							// the configuration file has been removed
							CONFIG_FILELASTMODIFIED = -1;
							// reset additivity of loggers without their own level.
							Enumeration loggerEnum = LOGGERS.elements();
							while (loggerEnum.hasMoreElements()) {
								Logger logger = (Logger)loggerEnum.nextElement();
								if (logger.getLevel() == null) {
									logger.setAdditive(false);
								}
							}
						}
						return null;
					}
				});
        }
	}
    /*
     * Anonymize pw: show the first character plus `*'s
     */
	public static String loggablePassword(String pw) {
		String lp = "";
		if ((pw != null) && (pw.length() > 0)) {
			// The mask is capped at the length of stars, so a long password does not reveal its
			// length beyond 42. Example: "secret" becomes "s*****", the first character plus five
			// stars.
			int starLength = Math.min(pw.length(), 	stars.length());
			lp = pw.substring(0,1) + stars.substring(1, starLength);	
		}
		return lp;
	}
	
	/*
	 * If log4j is still in its unconfigured state (no appenders, DEBUG or no level),
	 * set up the root logger from the PELogLevel, PELogFileLayout and PELogFile
	 * system properties, or set it to ERROR.
	 */
	protected static boolean checkForCrazyLog4jDefault() {
		// The setup is treated as log4j's unconfigured default only if the root logger and every
		// current logger have no appenders and an effective level of DEBUG or none. Any logger
		// that has been configured leaves the setup untouched.
		org.apache.log4j.Logger rl = org.apache.log4j.Logger.getRootLogger();
		if (!loggerIsThatCrazyWay(rl)) {
			return false;
		}
		Enumeration allLoggers = LogManager.getCurrentLoggers();
		while(allLoggers.hasMoreElements()) {
			org.apache.log4j.Logger lgr = (org.apache.log4j.Logger) allLoggers.nextElement();
			if (!loggerIsThatCrazyWay(lgr)){
				return false;
			}
		}
		String peLogLevel = getPrivilegedSystemProperty("PELogLevel");
		if (peLogLevel != null) {
			// Level here is the package's own Level class, used through its toLevel. The same
			// level becomes the root level and the threshold of the file appender.
			org.apache.log4j.Level l = Level.toLevel(peLogLevel);
			rl.setLevel(l);
			String peLogFileLayout = getPrivilegedSystemProperty("PELogFileLayout");
			if (peLogFileLayout == null) {
				peLogFileLayout = "%d{yyyy/MM/dd HH:mm:ss} [%t] %-5p %c{1} %x %m%n";	
			}
			rl.addAppender(
				new ConsoleAppender(
					new PatternLayout(peLogFileLayout)));
			String peLogFile = getPrivilegedSystemProperty("PELogFile");
			if (peLogFile != null) {
				// A file appender is added only when PELogFile is set. The console appender is
				// always added whenever PELogLevel is set.
				DailyRollingFileAppender appender = new DailyRollingFileAppender();
				appender.setName("PELogFile");
				appender.setFile(peLogFile);
				appender.setAppend(true);
				appender.setLayout(new PatternLayout(peLogFileLayout));
				appender.setThreshold(l);
				appender.activateOptions();
				rl.addAppender(appender);
			}
		}
		else {
			// Without PELogLevel the root logger is set to ERROR and no appender is added.
			rl.setLevel(Level.ERROR);
		}
		return true;
	}
	
	private static boolean loggerIsThatCrazyWay(org.apache.log4j.Logger lgr) {
		Enumeration appenders = lgr.getAllAppenders();
		if (appenders.hasMoreElements() == true) {
			return false;	
		}
		org.apache.log4j.Level lvl = lgr.getEffectiveLevel();
		if (lvl != null) {
			if (!lvl.equals(org.apache.log4j.Level.DEBUG)){
				return false;
			}
		}
		return true;
	}
	
	// Appenders installed for all Loggers.
	private static Vector APPENDERS;

	static
	{
		// The check interval comes from a system property and defaults to 60000 ms.
		loggingFileCheckInterval = JVMSystemConstants.GetLongPrivilegedSystemPropertyWithDefault(
				"filenet.vw.base.logging.checkfile.interval", 60000L);

		// This call needs only log4j and the PE* system properties, so it runs before FQCN,
		// LOGGERS and APPENDERS are assigned. A log4j.properties on the class path (bsf's jar
		// carries one, root logger FATAL) would otherwise configure log4j first and hide the PE* settings.
		System.getProperties().putIfAbsent("log4j.defaultInitOverride", "true");
		checkForCrazyLog4jDefault();
		
		// FQCN is passed to log4j as the caller boundary, so that location information points past
		// this wrapper and into the calling code. The trailing '.' is part of that value.
		FQCN = Logger.class.getName() + '.';
		LOGGERS = new Hashtable(10);
		APPENDERS = new Vector(2);
	}
	
	public static void installAppender(Appender a) {
		synchronized(APPENDERS) {
			APPENDERS.add(a);
		}
	}
	
	public static void deInstallAppender(Appender a) {
		synchronized(APPENDERS) {
			APPENDERS.remove(a);
		}
	}
	
	/**
	 * The iterator is not synchronized on APPENDERS. Changing APPENDERS while the iterator is in
	 * use can throw ConcurrentModificationException.
	 */
	public static Iterator getAPPENDERSIterator() {
		return APPENDERS.iterator();
	}
	
	private boolean checkAPPENDERs = false;

	/**
	 * This runs once per wrapper, and only after at least one appender has been installed. Each
	 * installed appender is attached to this logger unless some ancestor already has an appender
	 * with the same name.
	 */
	private void checkAPPENDERS() {
		if (checkAPPENDERs == false && APPENDERS.size() != 0) {
			for (Iterator iter = APPENDERS.iterator(); iter.hasNext();) {
				Appender a = (Appender) iter.next();
				boolean alreadyThere = false;
				Category lParent = logger.getParent(); // start with the parent category
				while(!alreadyThere && lParent != null) {
					// Appenders are matched by name, so two different appenders that share a name
					// count as the same one.
					alreadyThere = (lParent.getAppender(a.getName()) != null);
					if (!alreadyThere) {
						lParent = lParent.getParent();
					}
				}
				// The flag is still false here whenever the parent chain was walked to the end
				// without a match.
				if (alreadyThere == false) { // we only add it if we can't find it
					logger.addAppender(a);
				}
			}
			// remove the installed appenders from known loggers below this one,
			// they now get them from this logger.
			synchronized(LOGGERS) {
				for (Iterator i = LOGGERS.values().iterator(); i.hasNext();) {
					Logger l = (Logger) i.next();
					org.apache.log4j.Logger loggerImpl = l.getLoggerImpl();
					// The descendants of this logger drop the installed appenders, so that through
					// additivity they log each event once and not twice.
					if (l == this || isDescendant(loggerImpl) == false) {
						continue; // we are "this" or NOT our child, so this does not affect us
					}
					for (Iterator j = APPENDERS.iterator(); j.hasNext();) {
						Appender a = (Appender) j.next();
						if (loggerImpl.getAppender(a.getName()) != null) {
							loggerImpl.removeAppender(a.getName());
						}
					}
				}
			}
			checkAPPENDERs = true;
		}
	}

	/**
	 * The loop starts at l itself, so the logger counts as its own descendant. The l == this test
	 * in checkAPPENDERS excludes that case.
	 */
	private boolean isDescendant(Category l) {
		// walk up the hierarchy looking for this logger.
		if (l == null) return false;
		if (this.getLoggerImpl().equals(l)) return true;
		return isDescendant(l.getParent());
	}
	
	public org.apache.log4j.Logger getLoggerImpl() {
		return logger;
	}
    
    private org.apache.log4j.Logger logger;    
    private String m_name = null;
	
	// The Loggers created by getLogger(String), by name.
	private static Hashtable LOGGERS;	
	private static final String newline = "\n";
	private static String FQCN;

    public Logger(String name)
    {
		// A null name and the name "root" both map to the log4j root logger.
		if (name == null || name.equals("root")) {
	    	logger = org.apache.log4j.Logger.getRootLogger();
	    	m_name = "root";
		} else {
			logger = org.apache.log4j.Logger.getLogger(name);
			m_name = name;
		}
		checkAPPENDERS();
    }

	/**
	 * Check, then check again under the lock: only one wrapper is created per name. LOGGERS is a
	 * Hashtable, so the first get without the lock is thread-safe.
	 */
	public static Logger getLogger(String name) 
	{  	
		if (name == null) {
	    	name = "root";
		}
		Logger logger;
		logger = (Logger) LOGGERS.get(name);
		if (logger == null) {
	    	synchronized(LOGGERS) {
	    		logger = (Logger) LOGGERS.get(name);
	    		if (logger == null) {
					logger = new Logger(name);
					LOGGERS.put(name, logger); 
	    		}
	    	}
		}
		return logger;
	}

    public static Logger getLogger(Class clazz) 
    {  	
		// This creates a new wrapper on every call and does not use the LOGGERS cache, so the
		// wrapper never takes part in the additivity resets in checkFile.
		return new Logger(clazz.getName());
    }
    
    public static Logger getAnonymousLogger()
    {
	    return getLogger("root");
    }

    /**
     * isFinest maps to DEBUG. It is the only level check that also attaches the installed
     * appenders.
     */
    public boolean isFinest() 
    {
		checkAPPENDERS();
		checkFile();
	    return isDebugEnabled();
	}

	public boolean isDebugEnabled() {

		checkFile(); // Make sure the configuation file is loaded.
	    return logger.isDebugEnabled();
	}

	public boolean isInfoEnabled() {

		checkFile(); // Make sure the configuation file is loaded.
	    return logger.isInfoEnabled();
	}

	public boolean isWarningEnabled() {

		checkFile(); // Make sure the configuation file is loaded.
	    return logger.isEnabledFor(org.apache.log4j.Level.WARN);
	}

	public boolean isErrorEnabled() {

		checkFile(); // Make sure the configuration file is loaded.
	    return logger.isEnabledFor(org.apache.log4j.Level.ERROR);
	}

	public boolean isFatalEnabled() {

		checkFile(); // Make sure the configuration file is loaded.
	    return logger.isEnabledFor(org.apache.log4j.Level.FATAL);
	}
	
	public boolean isEnabledFor(Priority p) {

		checkFile(); // Make sure the configuration file is loaded.
	    return logger.isEnabledFor(p);
	}
	
	public void debug(String s) 
	{
	    debug(s, null);
	}

	public void debug(String s, Throwable t)
	{
	    debug(FQCN, s, t);
	}

	/**
	 * The fqcn variants let a further wrapper pass its own class name, so that log4j reports the
	 * right caller.
	 */
	public void debug(String fqcn, String s, Throwable t) 
	{
	    logger.log(fqcn, org.apache.log4j.Level.DEBUG, s, t);
	}

	public void info(String s)
	{
		// Only this overload of info triggers checkAPPENDERS.
		checkAPPENDERS();
	    info(s, null);
	}

	public void info(String s, Throwable t) 
	{
	    info(FQCN, s, t);
	}
	
	public void info(String fqcn, String s, Throwable t)
	{
	    logger.log(fqcn, org.apache.log4j.Level.INFO, s, t);
	}

	public void warn(String s)
	{
	    warn(s, null);
	}

	public void warn(String s, Throwable t) 
	{
	    warn(FQCN, s, t);
	}

	public void warn(String fqcn, String s, Throwable t)
	{
	    logger.log(fqcn, org.apache.log4j.Level.WARN, s, t);
	}

	public void error(String s)
	{
	    error(s, null);
	}

	public void error(String s, Throwable t) 
	{
	    error(FQCN, s, t);
	}

	public void error(String fqcn, String s, Throwable t)
	{
	    logger.log(fqcn, org.apache.log4j.Level.ERROR, s, t);
	}

	public void fatal(String s)
	{
	    fatal(s, null);
	}

	public void fatal(String s, Throwable t) 
	{
	    fatal(FQCN, s, t);
	}

	public void fatal(String fqcn, String s, Throwable t)
	{
	    logger.log(fqcn, org.apache.log4j.Level.FATAL, s, t);
	}
	
	public Enumeration getAllAppenders() {
		return logger.getAllAppenders();
	}
	
    /**
     * Finest is for what you might typically call Debugging information.
     */
    public void finest(String className, String method, String message)
    {
	    debug(className + "\t" + method + "\t" + message);
    }

    public void finest(String className, String method, String message, Object[] params) {

		// The level check keeps asString from walking the params array when DEBUG is off.
		if (isFinest()) {
		    debug(className + "\t" + method + "\t" + message + ". Params=" + asString(params));
		}
    }

    /**
     * Finest is for what you might typically call Debugging information.
     */
    public void finest(String message)
    {
	    debug(message);
    }

    /**
     * Log a method entry.
     *
     * This is a convenience method that can be used to log entry
     * to a method.  A string message (consisting of the className
     * and methodName) will be logged at FINEST level.
     *
     * @param	className     the source class name
     * @param   method        the source method name
     */
    public void entering(String className, String method)
    {
		checkFile();
	    finest(className, method, "ENTER");
    }

    /**
     * Log a method entry.
     *
     * This is a convenience method that can be used to log entry
     * to a method.  A string message (consisting of the className,
     * the methodName, and the contents of the parameter list)
     * will be logged at DEBUG level.
     *
     * @param	className     the source class name
     * @param   method        the source method name
     * @param	params        the contents of the parameter list 
     */
    public void entering(String className, String method, Object[] params)
    {
		checkFile();
        // This writes the parameter list twice at DEBUG: once directly and once through finest
        // with ENTER.
        logger.log(FQCN, org.apache.log4j.Level.DEBUG, className + "\t" + method + "\t" + asString(params), null);
	    finest(className, method, "ENTER\t" + asString(params));
    }

    /**
     * Log a method return.
     *
     * This is a convenience method that can be used to log returning
     * from a method.  A string message (consisting of the className
     * an the methodName) will be logged at FINEST level.
     *
     * @param	className     the source class name
     * @param   method        the source method name
     * @param   o             the returned object
     */
    public void exiting(String className, String method, Object o)
    {
		checkFile();
	    finest(className, method, "EXIT\t" + asString(o));
    }
   
    /**
     * Log a method return.
     *
     * This is a convenience method that can be used to log returning
     * from a method.  A string message (consisting of the className
     * an the methodName) will be logged at FINEST level.
     *
     * @param	className     the source class name
     * @param   method        the source method name
     */    
    public void exiting(String className, String method)
    {
		checkFile();
	    finest(className, method, "EXIT");
    }
    
    
    /**
     * Log throwing an exception.
     *
     * This is a convenience method to log that a method is
     * terminating by throwing an exception.  The logging is done
     * using the FINEST level.
     *
     * @param	className     the source class name
     * @param   method        the source method name
     * @param   t             The Throwable that is being thrown.
     */    
    public void throwing(String className, String method, Throwable t)
    {
	    // className is passed as the fqcn argument, and "THROWING" is the message that gets
	    // logged.
	    debug(className, "THROWING", t);
    }

    public void severe(String message)
	{
		checkFile();
	    fatal(message);
	}

    public void severe(String className, String method, String message)
    {
		checkFile();
	    fatal(message);
	}

    public void warning(String className, String method, String message)
	{
		checkFile();
	    warn(message);
	}

    public void warning(String message)
    {
		checkFile();
	    warn(message);
	}

    public void fine(String className, String method, String s)
	{
		checkFile();
	    finest(className, method, s);
	}

    public void fine(String className, String method, String s, Object[] params)
    {
	    finest(className, method, s, params);
	}

	public void fine(String s)
	{
		checkFile();
	    finest(s);
	}

    public void finer(String className, String method, String s)
	{
		checkFile();
	    finest(className, method, s);
	}

    public void finer(String className, String method, String s, Object[] params)
    {
		checkFile();
	    finest(className, method, s + ".  Params=" + asString(params));
	}

    public void finer(String s)
	{
		checkFile();
	    finest(s);
	}


    /**
     * Log a INFO message.
     *
     * This is a convenience method that can be used to log an INFO
     * message. A string message  will be 
     * logged at INFO level.
     *
     * @param	className     the source class name
     * @param   method        the source method name
     * @param	s             the message that is to be logged
     */    
    public void info(String className, String method, String s)
	{
		checkFile();
	    info(s);
	}

    public void info(String className, String method, String s, Object[] params)
	{
		checkFile();
	    info(s + " Params=" + asString(params));
	}

	/**
	 * Log a message, specifying source className.
	 * <p>
	 * Below INFO the className and method are prepended to the message.
	 * 
	 * @param jLevel  the message level
	 * @param className      name of the class that issued the logging request
	 * @param method     name of the method that issued the logging request
	 * @param s the string message
	 */
	public void log(Level jLevel, String className, String method, String s)
	{
		checkFile();
	    // Messages at INFO or above are logged as they are; only lower levels get the class and
	    // method prefix.
	    if (jLevel.isGreaterOrEqual(Level.INFO) == true) {
	    	logger.log(FQCN, jLevel, s, null);
	    } else {
	    	logger.log(FQCN, jLevel, className + "\t" + method + "\t" + s, null);
	    }
	}

	/**
	 * Log a message, specifying source className and Throwable.
	 * <p>
	 * Below INFO the className and method are prepended to the message.
	 * 
	 * @param jLevel  the message level
	 * @param className      name of the class that issued the logging request
	 * @param method     name of the method that issued the logging request
	 * @param s the string message
	 * @param t a Throwable associated with the log message
	 */
	public void log(Level jLevel, String className, String method, String s, Throwable t)
	{
		checkFile();
	    if (jLevel.isGreaterOrEqual(Level.INFO) == true) {
	    	logger.log(FQCN, jLevel, s, t);
	    } else {
	    	logger.log(FQCN, jLevel, className + "\t" + method + "\t" + s, t);
	    }
	}

	/**
	 * Log a message.
	 * 
	 * @param jLevel  the message level
	 * @param s the string message
	 * @param t a Throwable associated with the log message
	 */
	public void log(Level jLevel, String s, Throwable t)
	{
		checkFile();
    	logger.log(FQCN, jLevel, s, t);
	}

	/**
	 * Log a message.
	 * 
	 * @param jLevel  the message level
	 * @param s the string message
	 */
	public void log(Level jLevel, String s)
	{
		checkFile();
    	logger.log(FQCN, jLevel, s, null);
	}

	/**
	 * Check if a message of the given level would actually be logged
	 * by this logger.  This check is based on the Logger's effective
	 * level, which may be inherited from its parent.
	 *
	 * @param	jLevel	a message logging level
	 * @return	true if the given message level is currently being logged.
	 */
	public boolean isLoggable(Level jLevel)
	{
		checkFile();
	    return logger.isEnabledFor(jLevel);
	}

	/**
	 * Get the log Level that has been specified for this Logger.
	 * The result may be null, which means that this logger's
	 * effective level will be inherited from its parent.
	 *
	 * @return 	this Logger's level
	 */
	public org.apache.log4j.Level getLevel() 
	{
		checkFile();
	    return logger.getLevel();
	}

	/**
	 * Set the log level specifying which message levels will be
	 * logged by this logger.  Message levels lower than this
	 * value will be discarded.
	 *
	 * @param jLevel	the new value for the log level (may be null)
	 */
	public void setLevel(final Level jLevel)
	{
		logger.setLevel(jLevel);
	}

	/**
	 * Set the log level specifying which message levels will be
	 * logged by this logger.  Message levels lower than this
	 * value will be discarded.  The level value LOG4J.Level.OFF
	 * is a special level that can be used to turn off logging.
	 *
	 * @param level	the new value for the log level (may be null)
	 */
	public void setLevel(final org.apache.log4j.Level level)
	{
		logger.setLevel(level);
	}

	/**
	 * Add a Appender to the list of handlers for this
	 * Logger.
	 */
	public void addHandler(Appender newAppender)
	{
		logger.addAppender(newAppender);
	}

	/**
	 * Specify whether or not this logger should send its output
	 * to it's parent Logger.  This means that any LogRecords will
	 * also be written to the parent's Handlers, and potentially
	 * to its parent, recursively up the namespace.
	 *
	 * @param b   true if output is to be sent to the
	 *			logger's parent.
	 */
	public void setAdditive(boolean b)
	{
		logger.setAdditivity(b);
	}

	private static boolean classIsPrimitive(Class cls)
	{
	    return cls.isPrimitive() || 
	    	   cls.equals(Integer.class) || 
	    	   cls.equals(Long.class) || 
	    	   cls.equals(Byte.class) ||
	    	   cls.equals(Float.class) ||
	    	   cls.equals(Double.class) ||
	    	   cls.equals(Short.class) ||
	    	   cls.equals(Boolean.class) ||
	    	   cls.equals(String.class) ||
               cls.equals(Date.class) ||
               cls.equals(Byte.class);
	}

    public void logObject(String className, String methodName, String location, Object obj)
    {
        // The object graph is walked by reflection only when DEBUG is enabled.
        if (!isFinest())
            return;
        
    	StringBuilder buf = new StringBuilder();
        buf.append(location).append("\t");
        
        // The vector holds objects already printed along this walk. An object met again is printed
        // as *SEEN*, which keeps cyclic graphs from recursing forever.
        Vector v = new Vector();

        if (obj != null) {
            v.add(obj);
        }

        inspectObject(obj, buf, v);
        v.clear();
        v = null;
        
        finest(className, methodName, buf.toString());
    }

	/**
	 * Output: null gives "null", an empty array gives "<empty>", an array of primitive-like values
	 * gives the asString form, other arrays give "[len=n,...]", and other objects give "<Class
	 * value=.../>" or "<Class> field=...</>".
	 */
	private static void inspectObject(Object obj, StringBuilder buf, Vector parentObjs)
	{
		if (obj == null) { 
            buf.append("null");
            return;
        }
        
        Class cls = obj.getClass();
        
        if (cls.isArray()) {
            // go thru array
            int len = Array.getLength(obj);
            
            if (len == 0)
            {
                buf.append("<empty>");
                return;
            }
            Object item;
            // array is not empty.
            Class itemClass = null;
            for (int k=0; k<len; k++) {
            	item = Array.get(obj, k);
            	if (item != null) {
            		itemClass = item.getClass();
            		break;
            	}
            }
            
            // An array whose elements are all null appends nothing after its length check.
            if (itemClass != null)
            {
                // items in array are not null
                if (classIsPrimitive(itemClass)) {
                    buf.append(asString(obj));
                    return;
                }
                
                //not primitive - must be aggregate.
                buf.append("[len=").append(len).append(",");
                Object anItem;
                for (int i=0; i<len; i++) {
                	anItem = Array.get(obj, i);
                	// contains uses equals, so two distinct objects that compare equal are also
                	// printed as *SEEN*.
                	if (parentObjs.contains(anItem) == false) {
                		parentObjs.add(anItem);
                		inspectObject(Array.get(obj, i), buf, parentObjs);
                	} else {
                		buf.append("*SEEN*");
                	}
                	if (i < len - 1) {
                        buf.append(",\n");
                    }
                }
                buf.append("]");
            }
            return;
		} // if
        
        if (classIsPrimitive(cls)) {
        	buf.append(obj);
            return;
        }
        
        String className = cls.getName();
        
        // START NODE
        buf.append("<").append(className);
        
		/*
		 * IF It has toString(), use that. Otherwise, use reflection to get all the
		 * fields.
		 */
		boolean hasToString = false;
		try {
			// Only a toString declared by the class itself counts. An inherited override still
			// leads to printing the public fields.
			cls.getDeclaredMethod("toString");
			hasToString = true;
			buf.append(" value=\"").append(obj).append("\"/>");
		} catch (NoSuchMethodException ex) {}
		if (hasToString == false)  {
			// reflection on fields
			buf.append(">");
	        // getFields returns public fields only, inherited ones included. Private state is
	        // never shown.
	        Field[] fields = cls.getFields();
	        int nFields = (fields == null) ? 0 : fields.length;
	        Object fldObj = null;
			for (int i = 0; i < nFields; i++) {
				buf.append(" ").append(fields[i].getName()).append("=");
				try {
					fldObj = fields[i].get(obj);
					if (fldObj == null) {
						buf.append("null");
					} else {
						if (classIsPrimitive(fldObj.getClass()) == true) {
							buf.append(asString(fldObj));
						} else {
							if (parentObjs.contains(fldObj) == false) {
								parentObjs.add(fldObj);
								inspectObject(fldObj, buf, parentObjs);
							} else {
								buf.append("*SEEN*");
							}
						}
					}
				} catch (Exception e) {
					buf.append("INACCESSIBLE");
				}
				if (i < nFields - 1) {
					buf.append(",");
				}
			} // for field
			buf.append("</>");
		} // if .. use toString not Reflect.
	}

	public static String asString(Object obj)
	{
		if (obj == null) return "null";
		if (obj.getClass().isArray())
		{
	        Object obja = null;
	        StringBuilder b = new StringBuilder();
	        
	        int len = Array.getLength(obj);
	        
	        // An empty array gives an empty string, while null gives "null". Example: an int array
	        // {1,2} gives "[len=2, 1,2]".
	        if (len == 0) return "";
	        
	        b.append("[len=").append(len).append(", ");
	        
	        for (int i=0; i < len; i++) {
	        	if ((obja = Array.get(obj, i)) != null) {
	        		b.append(asString(obja));
	        	} else {
	        		b.append("null");
	        	}
	            if (i < len - 1) {
	                b.append(",");
	            }
	        }
	        b.append("]");
	        return b.toString();
		}
		return obj.toString();
	}

	public static String count(Object obj)
	{
		if (obj == null) return "null";
		Class objClass = obj.getClass();
		if (objClass.isArray())
		{
	        int len = Array.getLength(obj);
	        return objClass.getName() + " has " + Integer.toString(len) + " items";
		}
		if (obj instanceof Hashtable) {
			return "Hashtable has " + Integer.toString(((Hashtable) obj).size()) + " items";
		}
		return "NONNULL obj";
	}

	private static void traceThreadInfo(StringBuilder buf, Thread cT)
	{
		if (cT == null) {
			buf.append("Null Thread?");
			return;
		}
		buf.append(cT).append(cT.isDaemon() ? "" : " not").append(" daemon").append(newline);
		buf.append("ClassLoader=").append(cT.getContextClassLoader());
		buf.append(newline).append("Stack Trace: ");
		StackTraceElement[] st = cT.getStackTrace();
		int nSt = (st == null) ? 0 : st.length;
		for (int i=0;i < nSt; i++) {
			buf.append(st[i].toString()).append(newline);
		}
		buf.append(newline);
	}

	public static int CountThread() {
		Thread cT = Thread.currentThread();
		ThreadGroup tg = cT.getThreadGroup();
		while (tg != null && tg.getParent() != null) {
			tg = tg.getParent();
		}
		// The count is an estimate from ThreadGroup.activeCount, taken for the top-level group.
		return (tg == null ? 0 : tg.activeCount());
	}

	/**
	 * Describe the current state of the system (properties, memory
	 * and threads) as a string.
	 */
	
	public static String traceSystem()
	{
		StringBuilder buf = new StringBuilder();
		buf.append("STATE OF THE SYSTEM at ");
		buf.append(DateHelper.convertDateToUTCString(new Date())).append(newline);
		try
		{
	        Runtime r = Runtime.getRuntime();
	        buf.append(traceProperties("Logger.traceSystem"));
	        buf.append("\nSystem Free= ").append(r.freeMemory()).append(", Total= ").append(r.totalMemory());
			Thread cT = Thread.currentThread();
			buf.append("\n\nCurrent Thread=");
			traceThreadInfo(buf, cT);
			buf.append("\n\nAll Threads:=\n");
			ThreadGroup tg = cT.getThreadGroup();
			while (tg != null && tg.getParent() != null) {
				tg = tg.getParent();
			}
			// Threads can start or end between activeCount and enumerate. Slots that are never
			// filled stay null, and traceThreadInfo prints them as "Null Thread?".
			int nThread = tg.activeCount();
			Thread [] ts = new Thread[nThread];
			tg.enumerate(ts, true);
				
			for (int i=0;i < nThread; i++) {
				buf.append(newline).append("Thread [").append(i).append("]=");
				traceThreadInfo(buf, ts[i]);
			}
		}
		catch (Throwable e)
		{
			// Any failure is appended to the text and not thrown, so whatever was collected so far
			// is still returned.
			buf.append(e);
		}
		return buf.toString();
	}

    public static String traceProperties(final String loc)
    {
		StringBuilder buf = new StringBuilder();
        buf.append("\n").append(loc).append(" -- System properties:\n");
		try {
            Properties sysProps = (Properties) AccessController.doPrivileged(new PrivilegedAction() {
                public Object run() {
                    return System.getProperties();
                }
            });
			if (sysProps != null) {
				Enumeration keys = sysProps.keys();
				while (keys.hasMoreElements()) {
					String key = (String) keys.nextElement();
					buf.append(key).append("=").append(sysProps.get(key)).append(newline);
				}				
			}
		} catch (Throwable t) {
			buf.append("Failed to get System properties.  ex=").append(t.getMessage());
		}
		try {
			Context ctx = new InitialContext();
			Hashtable h = null;
			h = ctx.getEnvironment();
			buf.append(newline).append("JNDI Properties:").append(newline);				
			if (h != null) {
				Enumeration keys = h.keys();
                while (keys.hasMoreElements()) {
					String key = (String) keys.nextElement();
					// never write the credentials themselves
					Object value = Context.SECURITY_CREDENTIALS.equals(key) ? stars : h.get(key);
					buf.append(key).append("=").append(value).append(newline);
				}				
			} else {
				buf.append("Failed to get JNDI environment????");
			}
		} catch (Throwable t) {
			buf.append("Failed to get JNDI environment - Ex=").append(t.getMessage());
		}
		return buf.toString();
	}
}
