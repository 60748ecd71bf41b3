package filenet.vw.base.logging;

/**
 * Times an action and logs how long it took to a logger when stopped.
 */
public class VWTimerLog
{
    private String m_what;
    private Logger m_logger;
    /**
     * The clock starts when the object is built; there is no separate start call.
     */
    private long m_start = System.currentTimeMillis();

    public VWTimerLog(String what, String loggerName)
    {
        m_what = what;
        m_logger = Logger.getLogger(loggerName);
    }

    public long stop()
    {
        long ms = System.currentTimeMillis() - m_start;
        // Logged only at finest, but the elapsed milliseconds are returned either way.
        if (m_logger.isFinest())
            m_logger.finest("VWTimerLog", m_what, ms + "ms");
        return ms;
    }
}
