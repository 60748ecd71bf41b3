package com.fentanix.apiimpl.util;

/**
 * A tracing level, with the name used for it in logger trace names.
 */
public final class TraceFlag
{
   public static final TraceFlag Timer = new TraceFlag("timer", "timer"); //$NON-NLS-1$ //$NON-NLS-2$
   public static final TraceFlag Detail = new TraceFlag("detail", "detail"); //$NON-NLS-1$ //$NON-NLS-2$
   /**
    * Logger trace names are nested, e.g. Summary's name starts with Moderate's, which starts with
    * Detail's.
    */
   public static final TraceFlag Moderate = new TraceFlag("moderate", "detail.moderate"); //$NON-NLS-1$ //$NON-NLS-2$
   public static final TraceFlag Summary = new TraceFlag("summary", "detail.moderate.summary"); //$NON-NLS-1$ //$NON-NLS-2$

   private String mFlag;
   private String mLoggerTraceName;

   private TraceFlag(String traceFlag, String loggerTraceName)
   {
      mFlag = traceFlag;
      mLoggerTraceName = loggerTraceName;
   }

   public String toString()
   {
      return mFlag;
   }

   public String getLoggerTraceName()
   {
      return mLoggerTraceName;
   }
}
