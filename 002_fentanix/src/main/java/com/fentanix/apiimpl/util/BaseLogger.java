package com.fentanix.apiimpl.util;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ErrorLoggingLevel;
import com.fentanix.api.util.UserContext;
import com.fentanix.apiimpl.exception.ExceptionContext;

import java.util.Enumeration;

import org.apache.log4j.Category;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

/**
 * A legacy name for ILogger.
 * @exclude_from_cpe
 * 
 */
public class BaseLogger
{
  private static final String FQCN = BaseLogger.class.getName();

  protected static final String baseTraceLoggerName = "filenet_tracing";
  protected static final String traceLoggerPrefix = baseTraceLoggerName + ".";
  private static final String errorLoggerPrefix = "filenet_error.";

  // Interval for reloading the trace flag settings from log4j,
  // configurable with a property:
  static long defaultLoggerRefreshInterval = 2000; // 2 seconds
  /**
   * The interval at which logger configuration values are refreshed from log4j.
   * Default is every 2 seconds
   */
  static long loggerRefreshInterval = com.fentanix.apiimpl.util.ConfigValueLookup.getValueAsLong(
      "com.fentanix.engine.LoggerRefreshInterval", defaultLoggerRefreshInterval);

  private static final String ENTER_STR = "Enter ";
  private static final String EXIT_STR = "Exit  ";

  private SubSystem mSubSystem;
  // Class name which passed in constructor to create this logger object.
  private String mClassName;
  private String mErrorLoggerName;
  private String mTraceLoggerNamePrefix;

  private static String[] excludePackages;

  /**
   * Runs only from the static initializer. If the root logger has no appenders yet, it adds a
   * console appender at ERROR so error logging still has somewhere to go.
   */
  private static void checkLog4j()
  {
    // Use a default appender if one has not been configured.
    Logger rl = Logger.getRootLogger();
    Enumeration appenders = rl.getAllAppenders();
    if (appenders.hasMoreElements())
      return;
    
    ConsoleAppender appender = new ConsoleAppender();
    appender.setName("defaultConsoleAppender");
    PatternLayout layout = new PatternLayout("%d %5p [%t] - %m%n");

    appender.setLayout(layout);
    appender.activateOptions();

    rl.addAppender(appender);
    rl.setLevel(Level.ERROR);
  }

  static
  {
    // This must come before any logger is used, so a process with no log4j setup still gets the
    // default appender.
    checkLog4j();
    // Populate list of JDK and App Server classes to be ignored when computing the "method" info.
    excludePackages = new String[5];
    int index = 0;
    excludePackages[index++] = "com.fentanix.apiimpl"; // Client API
    excludePackages[index++] = "com.fentanix.api"; // Client API
    // Entries are matched by prefix, so "java" also covers "javax" and "sun" also covers "sunw".
    excludePackages[index++] = "java"; // Java SE
    excludePackages[index++] = "org.apache"; // App server
    excludePackages[index++] = "sun"; // App server
  }

  /**
   * BaseLogger constructor
   */
  protected BaseLogger()
  {
  }

  /**
   * BaseLogger constructor
   *
   * @param name
   * @param subSystem
   */
  protected BaseLogger(String name, SubSystem subSystem)
  {
    mSubSystem = subSystem;
    mClassName = name;

    StringBuffer errBuf = new StringBuffer();
    errBuf.append(errorLoggerPrefix);
    if (subSystem == null)
    {
      errBuf.append("null");
    }
    else
    {
      errBuf.append(mSubSystem.toString());
    }
    if (name != null)
    {
      errBuf.append(".");
      errBuf.append(name);
    }
    mErrorLoggerName = errBuf.toString();

    StringBuffer traceBuf = new StringBuffer();
    traceBuf.append(traceLoggerPrefix);
    if (subSystem == null)
    {
      traceBuf.append("null");
    }
    else
    {
      traceBuf.append(subSystem.toString());
    }
    traceBuf.append(".");
    mTraceLoggerNamePrefix = traceBuf.toString();
  }

  /**
   * Returns a logger of type BaseLogger for the provided class and subsystem.
   *
   * @param clazz
   * @param subSystem
   */
  public static BaseLogger getBaseLogger(Class clazz, SubSystem subSystem)
  {
    return new BaseLogger(clazz.getName(), subSystem);
  }

  /**
   * Observes the provided throwable, or creates a new one, to identify
   * the caller's method name and logs it to the error logger.
   *
   * @param fqcn
   * @param lvl
   * @param prefix
   * @param suffix
   * @param t
   */
  protected void logMethodName(String fqcn, Level lvl, String prefix, String suffix, Throwable t)
  {
    // With t null, a new Throwable is made here, and index 3 skips the frames inside this logger
    // to reach the caller of the public trace method.
    String methodName = getMethodName(t, 3);

    // pass the fully qualified class name of the caller,
    // which must never be null
    getErrorLogger().log(fqcn, lvl, prefix + methodName + "()" + suffix, t);
  }

  /**
   * @param traceLogger
   * @param fqcn
   * @param lvl
   * @param prefix
   * @param suffix
   * @param t
   */
  protected void logMethodNameForTrace(Logger traceLogger, String fqcn, Level lvl, String prefix,
      String suffix, Throwable t)
  {
    // The frame count is the same as in logMethodName, so this must only be called one level below
    // the public traceEnter/traceExit methods.
    String methodName = getMethodName(t, 3);

    // pass the fully qualified class name of the caller,
    // which must never be null
    traceLogger.log(fqcn, lvl, prefix + methodName + "()" + suffix, t);
  }

  /**
   * Examines the stack and identifies the method name of the first point in the
   * trace at which an exception occurs.
   *
   * @return the first thrown location in the method trace
   */
  protected String getMethodName(Throwable t)
  {
    String methodName = "<unknown>";

    if (t == null)
    {
      t = new Throwable();
    }

    StackTraceElement[] elems = t.getStackTrace();

    try
    {
      // Frame 0 is where t was created. With no trace, for example when the VM leaves out stack
      // traces, the name stays "<unknown>".
      StackTraceElement caller = elems[0];
      methodName = caller.getMethodName();
    }
    catch (ArrayIndexOutOfBoundsException x)
    {
      // ignore
    }

    return methodName;
  }

  protected String getMethodName(Throwable t, int position)
  {
    String methodName = "<unknown>";

    int pos = 0;
    if (t == null)
    {
      t = new Throwable();
      // The position applies only when this method makes its own Throwable. A Throwable passed in
      // is read at frame 0, its throw site.
      pos = position;
    }

    StackTraceElement[] elems = t.getStackTrace();

    try
    {
      StackTraceElement caller = elems[pos];
      methodName = caller.getMethodName();
      String className = caller.getClassName();
      // Remove package info.
      className = className.substring(className.lastIndexOf(".") + 1);

      StringBuffer buf = new StringBuffer(64);
      buf.append(className);
      buf.append(".");
      buf.append(methodName);
      methodName = buf.toString();
    }
    catch (ArrayIndexOutOfBoundsException x)
    {
      // ignore
    }

    return methodName;
  }

  /**
   * Return the "good" method call info for API calls in the client using the stack trace.
   * 
   * @return stack trace information
   */
  public static String getClientMethodInfo()
  {
    String methodInfo = "";
    // The server returns "" straight away and skips the cost of building a stack trace.
    if (SessionLocator.isExecutingInServer())
    {
      return methodInfo;
    }

    Throwable t = new Throwable();

    StackTraceElement[] elems = t.getStackTrace();

    for (int i = 0; i < elems.length; i++)
    {
      try
      {
        boolean found = false;

        // Is the method in an excluded package?
        StackTraceElement caller = elems[i];
        for (int j = 0; j < excludePackages.length; j++)
        {
          // The first frame whose class does not start with an excluded prefix is taken as the
          // outside caller. If every frame is excluded, the result is "".
          if (caller.getClassName().startsWith(excludePackages[j]))
          {
            found = true;
            break;
          }
        }

        if (!found)
        {
          methodInfo = caller.toString();
          break;
        }
      }
      catch (ArrayIndexOutOfBoundsException x)
      {
        // ignore
      }
    }
    return methodInfo;
  }

  // The info msg does not conform to the resource bundle property style.
  // The information text strings from the EngineRuntimeException instance will
  // be used instead.
  /**
   * @param erte
   * @param principalName
   * @param isInGlobalTran
   * @param isInUserInitTran
   */
  public void logError(EngineRuntimeException erte, String principalName, Boolean isInGlobalTran,
      Boolean isInUserInitTran)
  {
    final boolean isErrorEnabled = getErrorLogger().isEnabledFor(Level.ERROR);

    // Both checks run before the user context is touched, so most calls return without changing
    // any thread state.
    if (!isErrorEnabled
        || erte.getExceptionCode().getErrorLoggingLevel() != ErrorLoggingLevel.Required)
    {
      // Only the Required logging level is logged
      return;
    }

    // we need to do calculations on the incoming objects.  We need to clear the current 
    // user context first
    final UserContext orig = UserContext.get();
    try
    {
      // The user context is cleared while the message is built and logged, and the finally block
      // restores the caller's context even if logging throws.
      UserContext.set(null);
      final String exceptionInfo = erte.getMessage();
      final String methodName = getMethodName(erte);

      Object[] args = new Object[] { methodName, principalName, isInGlobalTran, isInUserInitTran,
          exceptionInfo };

      ExceptionContext logFormat = ExceptionContext.E_ERROR_LOG_FORMAT;
      getErrorLogger().log(FQCN, Level.ERROR,
          logFormat.toString(UserContext.get().getLocale(), args), erte);
      return;
    }
    finally
    {
      UserContext.set(orig);
    }
  }

  /**
   * @param erte
   */
  public void logError(EngineRuntimeException erte)
  {
    final boolean isErrorEnabled = getErrorLogger().isEnabledFor(Level.ERROR);

    if (!isErrorEnabled
        || erte.getExceptionCode().getErrorLoggingLevel() != ErrorLoggingLevel.Required)
    {
      // Only the Required logging level is logged
      return;
    }

    // we need to do calculations on the incoming objects.  We need to clear the current 
    // user context first
    UserContext orig = UserContext.get();
    // The message is read before the context is cleared, so it is built under the caller's own
    // context.
    final String exceptionInfo = erte.getMessage();
    try
    {
      UserContext.set(null);
      getErrorLogger().log(FQCN, Level.ERROR, exceptionInfo, erte);
      return;
    }
    finally
    {
      UserContext.set(orig);
    }
  }

  // SPCTR LOGGING SUPPORT - STARTS

  /**
   * @param s
   * @return an Object
   */
  protected Object toLogObject(Object s)
  {
    // A null s throws NullPointerException here, before anything is logged.
    return s.toString();
  }

  /**
   * @return a boolean
   */
  public boolean isInfoEnabled()
  {
    return getErrorLogger().isInfoEnabled();
  }

  /**
   * @return a boolean
   */
  public boolean isWarnEnabled()
  {
    return getErrorLogger().isEnabledFor(Level.WARN);
  }

  /**
   * @return a boolean
   */
  public boolean isErrorEnabled()
  {
    return getErrorLogger().isEnabledFor(Level.ERROR);
  }

  /**
   * @return a boolean
   */
  public boolean isFatalEnabled()
  {
    return getErrorLogger().isEnabledFor(Level.FATAL);
  }

  /**
   * @return a boolean
   */
  public boolean isDisabled()
  {
    final boolean disable = getErrorLogger().getEffectiveLevel().equals(Level.OFF);
    return disable;
  }

  /**
   * @param s
   */
  public void info(Object s)
  {
    getErrorLogger().log(FQCN, Level.INFO, toLogObject(s), null);
  }

  /**
   * @param s
   * @param t
   */
  public void info(Object s, Throwable t)
  {
    getErrorLogger().log(FQCN, Level.INFO, toLogObject(s), t);
  }

  /**
   * @param s
   */
  public void warn(Object s)
  {
    getErrorLogger().log(FQCN, Level.WARN, toLogObject(s), null);
  }

  /**
   * @param s
   * @param t
   */
  public void warn(Object s, Throwable t)
  {
    getErrorLogger().log(FQCN, Level.WARN, toLogObject(s), t);
  }

  /**
   * @param s
   */
  public void error(Object s)
  {
    getErrorLogger().log(FQCN, Level.ERROR, toLogObject(s), null);
  }

  /**
   * @param s
   * @param t
   */
  public void error(Object s, Throwable t)
  {
    getErrorLogger().log(FQCN, Level.ERROR, toLogObject(s), t);
  }

  /**
   * @param s
   */
  public void fatal(Object s)
  {
    getErrorLogger().log(FQCN, Level.FATAL, toLogObject(s), null);
  }

  /**
   * @param s
   * @param t
   */
  public void fatal(Object s, Throwable t)
  {
    getErrorLogger().log(FQCN, Level.FATAL, toLogObject(s), t);
  }

  // SPCTR LOGGING SUPPORT - ENDS

  /**
   * @param logger
   */
  private String getLogLevel(Category logger)
  {
    Level level;
    // for cases where the logging level is NULL,
    // we take the parent logger's logging level, until it is found.
    while ((level = logger.getLevel()) == null)
      if ((logger = logger.getParent()) == null)
        break;

    String levelString = "NoLevel";
    if (level != null)
    {
      levelString = level.toString();
    }

    return levelString;
  }

  /**
   */
  public void printTraceFlags()
  {
    System.out.println();
    // This throws NullPointerException when the logger was built with a null SubSystem or by the
    // no-argument constructor.
    System.out.println("========== " + mSubSystem.toString() + "_" + mClassName);

    System.out.println("-----: Loggers:");
    System.out.print("Error = " + getErrorLogger().getName());
    System.out.println(",  LogLevel = " + getLogLevel(getErrorLogger()));

    Logger logger = null;

    if ((logger = getLogger(TraceFlag.Detail)) != null)
    {
      System.out.print("Detail=" + logger.getName());
      System.out.println(", LogLevel=" + getLogLevel(logger));
    }

    if ((logger = getLogger(TraceFlag.Timer)) != null)
    {
      System.out.print("Timer=" + logger.getName());
      System.out.println(", LogLevel=" + getLogLevel(logger));
    }

    if ((logger = getLogger(TraceFlag.Summary)) != null)
    {
      System.out.print("Summary=" + logger.getName());
      System.out.println(", LogLevel=" + getLogLevel(logger));
    }

    if ((logger = getLogger(TraceFlag.Moderate)) != null)
    {
      System.out.print("Moderate=" + logger.getName());
      System.out.println(", LogLevel=" + getLogLevel(logger));
    }
  }

  /***************************************************************************
   * PRIVATE METHODS
   **************************************************************************/

  /**
   * @return a Logger
   */
  private Logger getErrorLogger()
  {
    // The logger is looked up by name on every call rather than held, so the lookup picks up any
    // change log4j makes to its logger set.
    return Logger.getLogger(mErrorLoggerName);
  }

  /**
   * @param flag
   * @return a Logger
   */
  private Logger getLogger(TraceFlag flag)
  {
    StringBuffer buf = new StringBuffer(64);
    buf.append(mTraceLoggerNamePrefix);
    buf.append(flag.getLoggerTraceName());
    if (mClassName != null)
    {
      buf.append(".");
      buf.append(mClassName);
    }
    // The name has the form traceLoggerPrefix + subsystem + "." + flag name + "." + class name;
    // the class part is left out when the name is null.
    return Logger.getLogger(buf.toString());
  }

  /**
   * @param serverOperationName
   * @param duration
   * @param numElements
   * @return a String
   */
  private String getSummaryMsg(String serverOperationName, long duration, int numElements)
  {
    StringBuffer buf = new StringBuffer();
    buf.append(serverOperationName);
    buf.append(" takes ");
    buf.append(duration);
    buf.append(" ms. ");
    buf.append(" Number of Elements ");
    buf.append(numElements);
    return buf.toString();
  }

  /*
   * Checking Logger Configuration with a TTL on all flags: summary, moderate,
   * detail, timer
   * Logger values are only refreshed if the time since last check exceeds
   * the configured loggerRefreshInterval.
   */
  volatile boolean summaryTraceEnabled = false;
  volatile long lastCheckSummary = 0L;
  volatile boolean checkingSummaryTrace = false;

  /**
   * @return a boolean
   */
  public boolean isSummaryTraceEnabled()
  {
    long currentTime = System.currentTimeMillis();
    // The check is cached, so log4j is asked at most once per loggerRefreshInterval, 2000 ms by
    // default. The flag stops a second thread from refreshing at the same time, but without
    // locking two threads can still both get through.
    if (((currentTime - lastCheckSummary) > loggerRefreshInterval) && !checkingSummaryTrace)
    {
      checkingSummaryTrace = true;
      summaryTraceEnabled = getLogger(TraceFlag.Summary).isDebugEnabled();
      checkingSummaryTrace = false;
      // The time is recorded after the refresh, so a refresh that throws leaves the old time and
      // is tried again on the next call.
      lastCheckSummary = currentTime;
    }
    return summaryTraceEnabled;
  }

  volatile boolean moderateTraceEnabled = false;
  volatile long lastCheckModerate = 0L;
  volatile boolean checkingModerateTrace = false;

  /**
   * @return a boolean
   */
  public boolean isModerateTraceEnabled()
  {
    long currentTime = System.currentTimeMillis();
    if (((currentTime - lastCheckModerate) > loggerRefreshInterval) && !checkingModerateTrace)
    {
      checkingModerateTrace = true;
      moderateTraceEnabled = getLogger(TraceFlag.Moderate).isDebugEnabled();
      checkingModerateTrace = false;
      lastCheckModerate = currentTime;
    }
    return moderateTraceEnabled;
  }

  volatile boolean detailTraceEnabled = false;
  volatile long lastCheckDetailTrace = 0L;
  volatile boolean checkingDetailTrace = false;

  /**
   * @return a boolean
   */
  public boolean isDebugEnabled()
  {
    return isDetailTraceEnabled();
  }

  /**
   * @return a boolean
   */
  public boolean isDetailTraceEnabled()
  {
    long currentTime = System.currentTimeMillis();
    if (((currentTime - lastCheckDetailTrace) > loggerRefreshInterval) && !checkingDetailTrace)
    {
      checkingDetailTrace = true;
      detailTraceEnabled = getLogger(TraceFlag.Detail).isDebugEnabled();
      checkingDetailTrace = false;
      lastCheckDetailTrace = currentTime;
    }
    return detailTraceEnabled;
  }

  volatile boolean timerTraceEnabled = false;
  volatile long lastCheckTimerTrace = 0L;
  volatile boolean checkingTimerTrace = false;

  /**
   * @return a boolean
   */
  public boolean isTimerTraceEnabled()
  {
    long currentTime = System.currentTimeMillis();

    if (((currentTime - lastCheckTimerTrace) > loggerRefreshInterval) && !checkingTimerTrace)
    {
      checkingTimerTrace = true;
      timerTraceEnabled = getLogger(TraceFlag.Timer).isDebugEnabled();
      checkingTimerTrace = false;
      lastCheckTimerTrace = currentTime;
    }

    return timerTraceEnabled;
  }

  // //////////////////////////////////////////////////////////////////////////
  // DETAIL TRACE
  // //////////////////////////////////////////////////////////////////////////
  /**
   * Detail trace methods
   */
  public void traceEnter()
  {
    logMethodNameForTrace(getLogger(TraceFlag.Detail), FQCN, Level.DEBUG, ENTER_STR, "", null);
  }

  /**
   */
  public void traceExit()
  {
    logMethodNameForTrace(getLogger(TraceFlag.Detail), FQCN, Level.DEBUG, EXIT_STR, "", null);
  }

  // Trace method to be called before exiting method with return value

  /**
   * Detail trace methods
   * @param returnedVal
   */
  public void traceExit(boolean returnedVal)
  {
    logMethodNameForTrace(getLogger(TraceFlag.Detail), FQCN, Level.DEBUG, EXIT_STR, " = "
        + returnedVal, null);
  }

  /**
   * @param returnedVal
   */
  public void traceExit(char returnedVal)
  {
    logMethodNameForTrace(getLogger(TraceFlag.Detail), FQCN, Level.DEBUG, EXIT_STR, " = '"
        + returnedVal + "'", null);
  }

  /**
   * @param returnedVal
   */
  public void traceExit(byte returnedVal)
  {
    logMethodNameForTrace(getLogger(TraceFlag.Detail), FQCN, Level.DEBUG, EXIT_STR, " = "
        + returnedVal, null);
  }

  /**
   * @param returnedVal
   */
  public void traceExit(int returnedVal)
  {
    logMethodNameForTrace(getLogger(TraceFlag.Detail), FQCN, Level.DEBUG, EXIT_STR, " = "
        + returnedVal, null);
  }

  /**
   * @param returnedVal
   */
  public void traceExit(short returnedVal)
  {
    logMethodNameForTrace(getLogger(TraceFlag.Detail), FQCN, Level.DEBUG, EXIT_STR, " = "
        + returnedVal, null);
  }

  /**
   * @param returnedVal
   */
  public void traceExit(long returnedVal)
  {
    logMethodNameForTrace(getLogger(TraceFlag.Detail), FQCN, Level.DEBUG, EXIT_STR, " = "
        + returnedVal, null);
  }

  /**
   * @param returnedVal
   */
  public void traceExit(float returnedVal)
  {
    logMethodNameForTrace(getLogger(TraceFlag.Detail), FQCN, Level.DEBUG, EXIT_STR, " = "
        + returnedVal, null);
  }

  /**
   * @param returnedVal
   */
  public void traceExit(double returnedVal)
  {
    logMethodNameForTrace(getLogger(TraceFlag.Detail), FQCN, Level.DEBUG, EXIT_STR, " = "
        + returnedVal, null);
  }

  /**
   * @param returnedVal
   */
  public void traceExit(Object returnedVal)
  {
    String val = " = ";
    if (returnedVal instanceof String)
      val = val + "\"" + returnedVal + "\"";
    else
      val = val + returnedVal;

    logMethodNameForTrace(getLogger(TraceFlag.Detail), FQCN, Level.DEBUG, EXIT_STR, val, null);
  }

  // //////////////////////////////////////////////////////////////////////////
  // SUMMARY TRACE - Common methods
  // //////////////////////////////////////////////////////////////////////////

  /**
   * Traces the duration and element count of a server operation to the
   * summary trace.
   *
   * @param serverOperationName 
   * @param duration 
   * @param numOfElements 
   */
  protected void traceCallSummary(String serverOperationName, long duration, int numOfElements)
  {
    String buf = getSummaryMsg(serverOperationName, duration, numOfElements);

    traceSummary(buf);
  }

  /**
   * Traces the duration and element count of a server operation, followed by
   * 'msg', to the moderate trace.
   *
   * @param serverOperationName 
   * @param duration 
   * @param numOfElements 
   * @param msg 
   */
  protected void traceCallDetail(String serverOperationName, long duration, int numOfElements,
      Object msg)
  {
    // The message is added directly after the summary with no separator, and a null msg throws
    // NullPointerException.
    String buf = getSummaryMsg(serverOperationName, duration, numOfElements) + msg.toString();

    traceModerate(buf);
  }

  // //////////////////////////////////////////////////////////////////////////
  // TIMER TRACE
  // //////////////////////////////////////////////////////////////////////////

  /**
   * Timer methods
   * The 'msg' must contain the method signature but no timings information.
   *
   * @param msg 
   */
  public void traceTimer(String msg)
  {
    if (isTimerTraceEnabled())
    {
      getLogger(TraceFlag.Timer).log(FQCN, Level.DEBUG, msg, null);
    }
  }

  /**
   * Timer methods
   * The 'msg' must contain the method signature but no timings information.
   *
   * @param msg 
   * @param startTimeMs 
   * @param endTimeMs 
   */
  public void traceTimer(String msg, long startTimeMs, long endTimeMs)
  {
    if (isTimerTraceEnabled())
    {
      // The elapsed time is added straight after msg, for example msg "op: " with 100 and 350
      // gives "op: 250 ms".
      getLogger(TraceFlag.Timer).log(FQCN, Level.DEBUG, msg + (endTimeMs - startTimeMs) + " ms",
          null);
    }
  }

  // //////////////////////////////////////////////////////////////////////////
  // SUMMARY TRACE
  // //////////////////////////////////////////////////////////////////////////

  // Toplevel method for Summary Trace
  // This trace output does not contain method names (signature). Call method
  // traceCallSummary(serverOperationName, duration, numElement)
  // with serverOperationName containing the method signature.

  /**
   * @param obj 
   */
  public void traceSummary(Object obj)
  {
    if (isSummaryTraceEnabled())
    {
      getLogger(TraceFlag.Summary).log(FQCN, Level.DEBUG, obj, null);
    }
  }

  // //////////////////////////////////////////////////////////////////////////
  // MODERATE TRACE
  // //////////////////////////////////////////////////////////////////////////

  // Toplevel method for Moderate Trace
  // This trace output does not contain method names (signature). Call method
  // traceCallDetail(serverOperationName,duration, numElement, msg)
  // with msg containing the method signature.

  /**
   * @param obj 
   */
  public void traceModerate(Object obj)
  {
    if (isModerateTraceEnabled())
    {
      getLogger(TraceFlag.Moderate).log(FQCN, Level.DEBUG, obj, null);
    }
  }

  // //////////////////////////////////////////////////////////////////////////
  // DETAIL TRACE
  // //////////////////////////////////////////////////////////////////////////

  // Toplevel method for Detail Trace
  // This trace output does not contain method names (signature); the
  // object passed in must contain the method signature and other tracing info.

  /**
   * @param obj 
   */
  public void traceDetail(Object obj)
  {
    if (isDetailTraceEnabled())
    {
      getLogger(TraceFlag.Detail).log(FQCN, Level.DEBUG, obj, null);
    }
  }

}
