package filenet.vw.base;

/**
 * Tells whether an operation may be tried again: until stopped or until its time runs out.
 */
public class RetryManager
{
    private long m_deadline;
    private boolean m_stopped;

    /**
     * @param timeout milliseconds from now during which retries are allowed
     */
    public RetryManager(long timeout)
    {
        // The deadline is fixed when the manager is created, not when the first try starts.
        m_deadline = System.currentTimeMillis() + timeout;
    }

    public boolean again()
    {
        return !m_stopped && System.currentTimeMillis() < m_deadline;
    }

    public void stop()
    {
        m_stopped = true;
    }

    /**
     * Waits before the next try, never past the deadline.
     */
    public void sleep(long ms)
    {
        try
        {
            // The wait is clamped to the time left. With 500 asked and 200 left it sleeps 200;
            // past the deadline it sleeps 0.
            Thread.sleep(Math.max(0, Math.min(ms, m_deadline - System.currentTimeMillis())));
        }
        catch (InterruptedException e)
        {
            // An interrupt ends the retries: after it, again() returns false.
            m_stopped = true;
        }
    }
}
