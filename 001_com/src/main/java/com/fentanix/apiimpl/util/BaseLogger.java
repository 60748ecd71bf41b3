package com.fentanix.apiimpl.util;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ErrorLoggingLevel;
import com.fentanix.api.util.UserContext;
import com.fentanix.apiimpl.exception.ExceptionContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * Wrapping logger that formats append error messages.  Messages are passed in as objects, (typically Strings), but could
 * include dump() output from complex objects.
 */
public class BaseLogger 
{
    // The log file filename patterns to use when the FileHandler isn't using LoggingConfiguration
    private static String SERVER_PRIMARY_PATTERN = "ce_system%g.log";
    private static String SERVER_TRACE_PATTERN = "ce_trace%g.log";

    // Is tracing enabled.  Set true if global handlers are created or if the trace log file was activated
    // Also used to know which direction to log tracing; if a global log exists then it goes to the global handlers
    private static boolean traceEnabled = false;

    // If true, then the server file loader has been invoked
    private static boolean serverMode = false;

    // If true then LoggingConfiguration is still open
    private static boolean usingLC = true;

    // The logging configuration backing this class when not in server mode
    private static LoggingConfiguration loggingConfiguration = null;

    // Or the server-created log handlers
    private static FileHandler primaryLogHandler = null;
    private static FileHandler traceLogHandler = null;

    // Log paths of the primary log and of the trace log when traceLogHandler was created
    // A null traceLogPath indicates that trace file logging is not enabled
    private static String primaryLogPath = null;
    private static String traceLogPath = null;

    // In server mode, the formatter used for additional-handler initialisation
    private static Formatter serverFormatter = null;

    private static int maxLogFileSize = 0;
    private static int maxBackupLogFiles = 0;

	/**
	 * Per-subsystem cumulative bit masks, read on every level check and replaced whole on each
	 * change.
	 */
	private static ConcurrentHashMap<SubSystem, Integer> masks = new ConcurrentHashMap<SubSystem, Integer>();

    private SubSystem subSystem;
    private String loggerName;

    // bit flags, one per log level
    protected static final int LOG_F_ERROR   = 0x0040;
    protected static final int LOG_F_WARNING = 0x0080;
    protected static final int LOG_F_INFO    = 0x0100;
    protected static final int LOG_F_SUMMARY = 0x0002;
    protected static final int LOG_F_MODERATE= 0x0004;
    protected static final int LOG_F_DETAIL  = 0x0008;
    protected static final int LOG_F_TIMER   = 0x0001;

    // Cumulative masks for each level, including all less verbose levels
    protected static final int LOG_ALL_ERROR    = LOG_F_ERROR;
    protected static final int LOG_ALL_WARNING  = LOG_F_ERROR | LOG_F_WARNING;
    protected static final int LOG_ALL_INFO     = LOG_F_ERROR | LOG_F_WARNING | LOG_F_INFO;
    protected static final int LOG_ALL_SUMMARY  = LOG_F_ERROR | LOG_F_WARNING | LOG_F_INFO | LOG_F_SUMMARY;
    protected static final int LOG_ALL_MODERATE = LOG_F_ERROR | LOG_F_WARNING | LOG_F_INFO | LOG_F_SUMMARY | LOG_F_MODERATE;
    protected static final int LOG_ALL_DETAIL   = LOG_F_ERROR | LOG_F_WARNING | LOG_F_INFO | LOG_F_SUMMARY | LOG_F_MODERATE | LOG_F_DETAIL;
    protected static final int LOG_ALL_TIMER    = LOG_F_ERROR | LOG_F_WARNING | LOG_F_INFO | LOG_F_SUMMARY | LOG_F_MODERATE | LOG_F_DETAIL | LOG_F_TIMER;

    // Level strings to switches
    private static HashMap<String, Integer> levelStrings = new HashMap<String, Integer>();
    static {
        levelStrings.put("error", LOG_ALL_ERROR);
        levelStrings.put("severe", LOG_ALL_ERROR);
        levelStrings.put("warning", LOG_ALL_WARNING);
        levelStrings.put("info", LOG_ALL_INFO);
        levelStrings.put("summary", LOG_ALL_SUMMARY);
        levelStrings.put("fine", LOG_ALL_SUMMARY);
        levelStrings.put("moderate", LOG_ALL_MODERATE);
        levelStrings.put("finer", LOG_ALL_MODERATE);
        levelStrings.put("detail", LOG_ALL_DETAIL);
        levelStrings.put("finest", LOG_ALL_DETAIL);
        levelStrings.put("timer", LOG_ALL_TIMER);
        levelStrings.put("off", 0);
    }

    static {
        initApiMode();
    }

    protected BaseLogger(String className, SubSystem subSystem)
    {
        this.subSystem = subSystem;
        loggerName = "CE:" + subSystem.getAbbreviation();
    }

    public static BaseLogger getBaseLogger(Class clazz, SubSystem subSystem) 
    {
        return new BaseLogger(clazz.getName(), subSystem);
    }

    /**
     * Configures this logger for API (non-server) mode
     */
    private static void initApiMode()
    {
        ArrayList<String> subSystemNames = new ArrayList<String>();
        SubSystem[] subs = SubSystem.getAllSubSystems();

        // for each subsystem
        for (int i = 0; i < subs.length; i++) {
            SubSystem subSystem = subs[i];

            // add its abbreviation
            subSystemNames.add(subSystem.getAbbreviation());
        }

        // Log configuration is for the API logger
        loggingConfiguration = new LoggingConfiguration("CE", subSystemNames);

        // In API mode, trace-level output requires that LoggingConfiguration has a log to write
        // to.
        traceEnabled = loggingConfiguration.hasLog();
        applySubSystemLevels(loggingConfiguration.getSubSystemLevels());
    }

    /**
     * Parse the sub-system configurations and apply the levels to the subsystems
     */
    private static void applySubSystemLevels(HashMap<String, String> levelSettings)
    {
        SubSystem[] subs = SubSystem.getAllSubSystems();

        // for each subsystem
        for (int i = 0 ; i < subs.length ; i++) {
            SubSystem subSystem = subs[i];

            String levelString = (String) levelSettings.get(subSystem.getAbbreviation());
            // A subsystem missing from the settings is switched fully off rather than keeping its
            // previous mask.
            if (levelString == null) {
                // cannot find the subsystem in the settings, level off
                levelString = "off";
            }

            applyLevel(subSystem, levelString);
        }
    }

    /**
     * Apply the default subsystem level string to the subsystem
     */
    private static void applyLevel(SubSystem subSystem, String levelString)
    {
        // Level names match without regard to case, using the keys built in the static table
        // above.
        Integer mask = (Integer) levelStrings.get(levelString.toLowerCase());

        if (mask == null) {
            // Didn't find the level - leave the mask unchanged and report
            // *do not* use the log here as it might not be configured yet
            System.out.println("com.fentanix.logging Ignored unrecognized trace level '" + levelString + "' for subsystem " + subSystem.toString());
        }
        else {
            // In server mode error, warning and info stay on even when the configured level is
            // "off".
            if (serverMode == true) {
                // In server mode, always log at INFO level
                masks.put(subSystem, mask | LOG_ALL_INFO);
            }
            else {
                masks.put(subSystem, mask);
            }
        }
    }

    /**
     * Update server-based logging with the information supplied
     */
    protected static boolean startServer(String primaryLog,
            int maxSize, int maxFiles, Formatter formatter)
    {
        serverFormatter = formatter;
        maxLogFileSize = maxSize;
        maxBackupLogFiles = maxFiles;
        // Set before the handler is created so that later level changes through applyLevel also
        // force INFO on.
        serverMode = true;

        // Set up primary logging handler
        try {
            FileHandler primHandler = prepareFileHandler(primaryLog, SERVER_PRIMARY_PATTERN);
            primaryLogHandler = primHandler;
            primaryLogPath = primaryLog;
        }
        catch (Throwable e) {
            System.err.println("com.fentanix.Logging Exception during server log file initialisation: " + e);
        }

        // Set level for all subsystems
        SubSystem[] subs = SubSystem.getAllSubSystems();
        for (int i = 0 ; i < subs.length ; i++) {
            SubSystem subSystem = subs[i];

            // Each subsystem keeps its configured trace bits and gains error, warning and info,
            // e.g. 0x0002 | 0x01C0 = 0x01C2.
            Integer mask = (Integer) masks.get(subSystem);
            if (mask != null) {
                // combine with INFO
                masks.put(subSystem, mask | LOG_ALL_INFO);
            }
            else {
                // Set with INFO level set
                masks.put(subSystem, LOG_ALL_INFO);
            }
        }

        return true;
    }

    /**
     * On server, update settings when the tracing configuration changes
     */
    public static void updateTracing(boolean traceOn, String tracePath)
    {
        // Outside server mode, tracing is driven only by LoggingConfiguration.
        if (serverMode == false) {
            // Not a server app, ignore
            return;
        }

        // As soon as this is called at least once, forget about LoggingConfiguration
        usingLC = false;

        // Handle null or empty-string trace paths, denoting primary log path
        if ((tracePath == null) || (tracePath.length() == 0)) {
            // If no primary log was ever opened, this stays null and the handler is built from a
            // null root name.
            tracePath = primaryLogPath;
        }

        if (traceOn == true) {
            // Create a new trace handler unless one is already active for the same path
            if (traceEnabled == false || traceLogPath == null || traceLogPath.equals(tracePath) == false) {
                try {
                    // The new handler is opened before the old one is closed, so a failure here
                    // leaves the previous trace handler and path in place.
                    FileHandler handler = prepareFileHandler(tracePath, SERVER_TRACE_PATTERN);

                    // All OK, swap in the new handler and close the old one
                    if (traceLogHandler != null) {
                        traceLogHandler.close();
                    }

                    traceLogHandler = handler;
                    traceEnabled = true;
                    traceLogPath = tracePath;
                }
                catch (Throwable e) {
                    System.err.println("com.fentanix.Logging Exception during server log file initialisation: " + e);
                }
            }

            // Else nothing to do - log settings for specified path are unchanged
        }
        else {
            // Turn tracing off and close any trace handler
            if (traceLogHandler != null) {
                traceLogHandler.close();
                traceLogHandler = null;
            }

            traceEnabled = false;
            traceLogPath = null;
        }

    }

    /**
     * Overrides the subsystem level with a level predefined in the class
     */
    protected static void setSubSystemMask(SubSystem subSystem, int mask)
    {
        // Set INFO bit
        masks.put(subSystem, mask | LOG_ALL_INFO);
    }

    /**
     * Call shutdown on logger - primarily as a convenience to shutdown any open handlers
     */
    public static void shutdown()
    {
        try {
            // Need to close handlers first
            if (primaryLogHandler != null) {
                primaryLogHandler.close();
                primaryLogHandler = null;

                if (traceLogHandler != null) {
                    traceLogHandler.close();
                    traceLogHandler = null;
                }
            }

            // Now shutdown LoggingConfiguration
            loggingConfiguration.shutdown();
        }
        catch (Throwable t)
        {
            // Suppress errors...
        }
    }

	/**
	 * Adds a global handler
	 */
	public static void addGlobalHandler(Handler handler, boolean useDefaultFormatter) {
        LoggingConfiguration.addGlobalHandler(handler, useDefaultFormatter);
    }

	/**
	 * Removes a global handler
	 */
    public static void removeGlobalHandler(Handler handler) {
        LoggingConfiguration.removeGlobalHandler(handler);
    }

    /**
     * Adds a handler to this subsystem only
     */
    public void addHandler(Handler handler, boolean useDefaultFormatter) {
        loggingConfiguration.addHandler(subSystem.getAbbreviation(), handler,  useDefaultFormatter);
    }

    /**
     * Remove the handler from this sub-system.
     */
    public void removeHandler(String subSystemName, Handler handler) {
        // Always removes from this logger's own subsystem; the subSystemName argument is not used.
        loggingConfiguration.removeHandler(subSystem.getAbbreviation(), handler);
    }

    private static FileHandler prepareFileHandler(String rootLogName, String logFilePattern) throws IOException
    {
        String pattern = LoggingConfiguration.createFilePattern(rootLogName, logFilePattern);

        // Next instantiate new FileHandler object
        FileHandler handler = new FileHandler(pattern, maxLogFileSize, maxBackupLogFiles + 1, true);

        // Attach the formatter
        handler.setFormatter(serverFormatter);
        handler.setLevel(Level.ALL);

        // Set UTF-8 encoding, ignoring any failure
        try {
            handler.setEncoding("UTF-8");
        }
        catch (Throwable t) {
        }

        return handler;
    }

    /**
     * Check if this logger should trace to the log
     * bit mask ops to keep fast
     */
    private static boolean isLogEnabled(SubSystem subSystem, int desiredFlag)
    {
        boolean retVal;

        // Pick up any changed settings from LoggingConfiguration
        if (usingLC == true) {
            // Each level check polls LoggingConfiguration for changes until updateTracing() runs,
            // so a changed configuration takes effect without a restart.
            if (loggingConfiguration.refreshSettings() == true) {
                // Levels might have changed so parsing them won't hurt
                applySubSystemLevels(loggingConfiguration.getSubSystemLevels());
            }

            traceEnabled = loggingConfiguration.hasLog();
        }

        Integer mask = (Integer) masks.get(subSystem);

        // A subsystem with no mask entry logs nothing, not even errors.
        if (mask == null) {
            return false;
        }

        // One AND against the cumulative mask; for example a "moderate" mask of 0x01C6 tests
        // nonzero for LOG_F_SUMMARY (0x0002) but zero for LOG_F_DETAIL (0x0008).
        if ((mask.intValue() & desiredFlag) != 0) {
            retVal = true;
        }
        else {
            retVal = false;
        }

        return (retVal);
    }

    /**
     * Check if the client application has requested tracing in this context -- eg it could check requestID
     */
    protected boolean traceInThisThread()
    {
        return true;
    }

    public boolean isInfoEnabled() {
        boolean isEnabled = isLogEnabled(subSystem, LOG_F_INFO);
        return isEnabled;
    }

    public boolean isWarnEnabled() {
        boolean isEnabled = isLogEnabled(subSystem, LOG_F_WARNING);
        return isEnabled;
    }

    public boolean isErrorEnabled() {
        boolean isEnabled = isLogEnabled(subSystem, LOG_F_ERROR);
        return isEnabled;
    }

    public boolean isSummaryTraceEnabled() {
        // Trace levels also need traceEnabled, so a trace mask alone produces no output without an
        // active trace log.
        boolean isEnabled = traceEnabled && isLogEnabled(subSystem, LOG_F_SUMMARY) && traceInThisThread();
        return isEnabled;
    }

    public boolean isModerateTraceEnabled() {
        boolean isEnabled = traceEnabled && isLogEnabled(subSystem, LOG_F_MODERATE) && traceInThisThread();
        return isEnabled;
    }

    public boolean isDetailTraceEnabled() {
        boolean isEnabled = traceEnabled && isLogEnabled(subSystem, LOG_F_DETAIL) && traceInThisThread();
        return isEnabled;
    }

    public boolean isTimerTraceEnabled() {
        boolean isEnabled = traceEnabled && isLogEnabled(subSystem, LOG_F_TIMER) && traceInThisThread();
        return isEnabled;
    }

    public boolean isDebugEnabled() {
        boolean isEnabled = traceEnabled && isLogEnabled(subSystem, LOG_F_DETAIL) && traceInThisThread();
        return isEnabled;
    }

    public void error(Object msg)
    {
        error(msg, null);
    }

    public void error(Object msg, Throwable t) {
        if (isErrorEnabled()) {
            logDirect(Level.SEVERE, msg.toString(), t);
        }
    }

    public void fatal(Object msg)
    {
        fatal(msg, null);
    }

    public void fatal(Object msg, Throwable t) {
        if (isErrorEnabled()) {
            logDirect(Level.SEVERE, msg.toString(), t);
        }
    }

    public void warn(Object msg)
    {
        warn(msg, null);
    }

    public void warn(Object msg, Throwable t)
    {
        if (isWarnEnabled()) {
            logDirect(Level.WARNING, msg.toString(), t);
        }
    }

    public void info(Object msg)
    {
        info(msg, null);
    }

    public void info(Object msg, Throwable t)
    {
        if (isInfoEnabled()) {
            logDirect(Level.INFO, msg.toString(), t);
        }
    }

    public void traceSummary(Object msg)
    {
        if (isSummaryTraceEnabled()) {
            logDirect(Level.FINE, msg.toString(), null);
        }
    }

    public void traceModerate(Object msg)
    {
        if (isModerateTraceEnabled()) {
            logDirect(Level.FINER, msg.toString(), null);
        }
    }

    public void traceDetail(Object msg)
    {
        if (isDetailTraceEnabled()) {
            logDirect(Level.FINEST, msg.toString(), null);
        }
    }

    public void debug(Object msg)
    {
        traceDetail(msg);
    }

    public void debug(Object msg, Throwable t)
    {
        if (isDetailTraceEnabled()) {
            logDirect(Level.FINEST, msg.toString(), t);
        }
    }

    /**
     * To trace timer value
     */
    public void traceTimer(String msg)
    {
        if (isTimerTraceEnabled()) {
            logDirect(Level.FINEST, msg.toString(), null);
        }
    }

    /**
     *  To trace timer value
     */
    public void traceTimer(String msg, long fromMs, long toMs)
    {
        if (isTimerTraceEnabled()) {
            // The elapsed time is appended directly to msg, so msg should end with its own
            // separator; e.g. from 1000 to 1250 gives msg + "250 ms".
            logDirect(Level.FINEST, msg + (toMs - fromMs) +" ms", null);
        }
    }

    public void traceEnter()
    {
        if (isDetailTraceEnabled()) {
            logMethodNameForTrace("Enter ", "", null);
        }
    }

    public void traceExit()
    {
        if (isDetailTraceEnabled()) {
            logMethodNameForTrace("Exit ", "", null);
        }
    }

    public void traceExit(Object returnedVal)
    {
        if (isDetailTraceEnabled()) {
            String val = " = ";
            if (returnedVal instanceof String) {
                val = val + "\"" + returnedVal + "\"";
            }
            else {
                val = val + returnedVal;
            }

            logMethodNameForTrace("Exit ", val, null);
        }
    }

    protected void logMethodNameForTrace(String prefixString, String methodNameSuffix, Throwable t) 
    { 
        // Depth 3 skips the frames of getMethodName, logMethodNameForTrace and
        // traceEnter/traceExit, naming the method that called traceEnter or traceExit.
        String methodName = getMethodName(t, 3);
        logDirect(Level.FINEST, prefixString + methodName + "()" + methodNameSuffix, t);
    }

    public void logError(EngineRuntimeException erte, String uName, Boolean inGTran, Boolean inLTran)
    { 
        logErrorExtended(erte, uName, inGTran, inLTran, null);
    }

    protected void logErrorExtended(EngineRuntimeException erte, String uName, Boolean inGTran, Boolean inLTran, String stringizedRequest)
    {
        if (isErrorEnabled() == false) {
            // Guard against unneeded processing / minor problems
            return;
        }

        // If the exception isn't to be logged, then stop processing here
        if (erte.getExceptionCode().getErrorLoggingLevel() != ErrorLoggingLevel.Required)
            return;

        // Format the message without a user context, restoring it afterwards
        UserContext orig = UserContext.get();
        try {
            // The message is built with no user context set; the finally block restores the
            // caller's context even if formatting or logging fails.
            UserContext.set(null);

            String msgStr = erte.getMessage();
            String methodName = getMethodName(erte);

            // Now build a message using the error log format
            ExceptionContext logFormat = ExceptionContext.E_ERROR_LOG_FORMAT;
            Object[] msgArgs = null;
            if (stringizedRequest != null) {
                // Use extended format to include the request in the log
                msgArgs = new Object[]
                                     {
                        methodName,
                        uName,
                        inGTran,
                        inLTran,
                        stringizedRequest,
                        msgStr
                                     };
                logFormat = ExceptionContext.E_ERROR_LOG_FORMAT_EXTENDED;
            }
            else {
                // No recorded request to dump out, use the standard format
                msgArgs = new Object[]
                                     {
                        methodName,
                        uName,
                        inGTran,
                        inLTran,
                        msgStr
                                     };
            }

            // Pass message string at locale of the current user context
            msgStr = logFormat.toString(UserContext.get().getLocale(), msgArgs);

            logDirect(Level.SEVERE, msgStr, erte);
        }
        finally {
            UserContext.set(orig);
        }
    }

    /**
     * Logs the exception if error logging is enabled and the exception requires logging.
     */
    public void logError(EngineRuntimeException erte)
    {
        if (isErrorEnabled() == false) {
            // Guard against unneeded processing / minor problems
            return;
        }

        // If the exception isn't to be logged, then stop processing here
        if (erte.getExceptionCode().getErrorLoggingLevel() != ErrorLoggingLevel.Required)
            return;

        // Get the message from the EngineRuntimeException
        UserContext orig = UserContext.get();
        String msgStr = erte.getMessage();

        try {
            UserContext.set(null);

            // And finally log it
            logDirect(Level.SEVERE, msgStr , erte);
        }
        finally {
            UserContext.set(orig);
        }
    }

    public SubSystem getSubSystem()
    {
        return subSystem;
    }

    /**
     * Get the name of this method for trace & error messages.
     */
    protected String getMethodName(Throwable t)
    {
        String methodName = "<unknown>";
        if (t== null)
            t = new Throwable();

        StackTraceElement[] elems = t.getStackTrace();
        try {
            // Frame 0 of a passed exception is where it was thrown; with a new Throwable it is
            // this method itself. An empty trace leaves "<unknown>".
            StackTraceElement caller = elems[0];
            methodName = caller.getMethodName();
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            // ignore it, already set to unknown
        }

        return methodName;
    }

    /**
     * Get the name of this method 'methodNumber' before it was called
     */
    protected String getMethodName(Throwable t, int methodNumberPosition)
    {
        String methodName = "<unknown>";
        int position = 0;

        // A supplied throwable always uses its top frame; methodNumberPosition applies only to a
        // freshly created stack.
        if (t== null) {
            // A new Throwable has this stack, so skip the requested number of frames
            t = new Throwable();
            position = methodNumberPosition;
        }

        StackTraceElement[] elems = t.getStackTrace();

        try {
            // process the caller's method name, position indicating
            // which frame is wanted
            StackTraceElement caller = elems[position];
            methodName = caller.getMethodName();

            // Include the class name as well to make it easier to
            // locate the code
            String className = caller.getClassName();

            // just keep the *last* part of the classname!
            className = className.substring(className.lastIndexOf(".")+1);

            StringBuilder buf = new StringBuilder(64);
            buf.append(className);
            buf.append(".");
            buf.append(methodName);
            methodName = buf.toString();
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            // ignore it, already set to unknown
        }

        return methodName;
    }

    /**
     * Main logging implementation.  Create log record so that it can be published.  This is wrapped in some tests so that the logRecord
     * isn't created when logging isn't enabled.
     */
    private void logDirect(Level level, String message, Throwable t)
    {
        LogRecord record = createLogRecord(level, message, t);

        // Not in server mode, publish through LoggingConfiguration
        if (serverMode == false) {
            loggingConfiguration.publish(subSystem.getAbbreviation(), record);
            return;
        }

        // Handle direct logging in server mode
        if (level.intValue() >= Level.INFO.intValue()) {
            if (primaryLogHandler != null) {
                primaryLogHandler.publish(record);
            }
        }

        // Read the static field once so a concurrent updateTracing() cannot null it between the
        // check and the publish.
        Handler myLogHandler = traceLogHandler;
        // Before the first updateTracing() call, trace output falls back to the handler held by
        // LoggingConfiguration; afterwards only the server trace handler is used.
        if ((myLogHandler == null) && (usingLC == true)) {
            myLogHandler = loggingConfiguration.getLogHandler();
        }

        // Levels below INFO always reach the trace handler; INFO and above reach it only when
        // traceInThisThread() agrees, so in server mode errors land in both the primary and the
        // trace log.
        if ((myLogHandler != null) && ((level.intValue() < Level.INFO.intValue()) || traceInThisThread())) {
            myLogHandler.publish(record);
        }
    }

    private LogRecord createLogRecord(Level level, String message, Throwable t)
    {
        LogRecord record = new LogRecord(level, message);
        if (t != null) {
            record.setThrown(t);
        }
        record.setLoggerName(loggerName);

        return record;
    }

}
