/* Stand-in for the content server's engine internals: the base of the server's background tasks. Not
   the real one; each task runs on a thread of its own, started by TaskManager, as the server's code
   runs: its library calls go through the server session, under the subject the host set. */
package com.fentanix.engine.tasks;

import com.fentanix.api.util.Id;
import com.fentanix.api.util.UserContext;
import com.fentanix.apiimpl.util.SessionLocator;
import com.fentanix.engine.context.CallState;
import com.fentanix.engine.context.ServerCallContext;
import com.fentanix.engine.dbpersist.DBContext;
import com.fentanix.engine.util.Logger;

public abstract class BackgroundTask
{
    private Id m_taskId;
    private BackgroundTask m_parent;
    private volatile boolean m_stop;
    /** The earliest time a wake asked for; kept when it comes while the task is working. */
    private long m_wakeAt = Long.MAX_VALUE;
    private DBContext m_localTransaction;

    protected abstract String getName(Id id, String name);

    protected abstract Logger getLogger();

    /** The work of the task, run once on its thread. */
    protected abstract void execute(Id id, String taskName);

    public String getName()
    {
        return getName(m_taskId, getClass().getSimpleName());
    }

    /** The id the task runs for (its object store). */
    public Id getTaskId()
    {
        return m_taskId;
    }

    public BackgroundTask getParentTask()
    {
        return m_parent;
    }

    public boolean shouldStop()
    {
        return m_stop;
    }

    /** Asks the task to stop. */
    public void release()
    {
        m_stop = true;
        wake(0);
    }

    protected void sleepMsecs(int msecs)
    {
        waitFor(msecs);
    }

    protected DBContext beginLocalTransaction(Id objectStoreId)
    {
        m_localTransaction = CallState.getCallContext().beginLocalTransaction(objectStoreId);
        return m_localTransaction;
    }

    protected void commitLocalTransaction()
    {
        try
        {
            m_localTransaction.commitConnection();
        }
        finally
        {
            m_localTransaction.close();
            m_localTransaction = null;
        }
    }

    /** Logs the failure and rolls back the local transaction, if one is open. */
    protected void analyzeTransactionError(Throwable t, int retries, String message)
    {
        getLogger().error(message, t);
        if (m_localTransaction != null)
        {
            try
            {
                m_localTransaction.rollbackConnection();
            }
            finally
            {
                m_localTransaction.close();
                m_localTransaction = null;
            }
        }
    }

    void start(Id id, String name, BackgroundTask parent)
    {
        m_taskId = id;
        m_parent = parent;
        Thread t = new Thread(() -> {
            UserContext.get().pushSubject(ServerCallContext.subject);
            SessionLocator.setEnableServerSession(true);
            execute(id, name);
        }, name);
        t.setDaemon(true);
        t.start();
    }

    /** Ends a wait of the task no later than delay ms from now. */
    synchronized void wake(long delay)
    {
        m_wakeAt = Math.min(m_wakeAt, System.currentTimeMillis() + delay);
        notifyAll();
    }

    synchronized void waitFor(long msecs)
    {
        m_wakeAt = Math.min(m_wakeAt, System.currentTimeMillis() + msecs);
        for (long left = m_wakeAt - System.currentTimeMillis(); !m_stop && left > 0; left = m_wakeAt - System.currentTimeMillis())
        {
            try
            {
                wait(left);
            }
            catch (InterruptedException e)
            {
                m_stop = true;
            }
        }
        m_wakeAt = Long.MAX_VALUE;
    }
}
