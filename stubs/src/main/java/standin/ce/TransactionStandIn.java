/* Stand-in for the application server's user transaction; not a transaction manager. The JNDI name
 * java:comp/UserTransaction of the content-server stand-in gives it. It keeps each thread's
 * transaction status (begin, commit, rollback, rollback only); it enlists no resource, so the
 * statements run meanwhile on an object store's database commit each by itself. */
package standin.ce;

import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.UserTransaction;

final class TransactionStandIn implements UserTransaction
{
    private final ThreadLocal<Integer> status = ThreadLocal.withInitial(() -> Status.STATUS_NO_TRANSACTION);

    public void begin() throws NotSupportedException
    {
        if (getStatus() != Status.STATUS_NO_TRANSACTION)
            throw new NotSupportedException("A transaction is already active on this thread.");
        status.set(Status.STATUS_ACTIVE);
    }

    public void commit() throws RollbackException
    {
        int was = end();
        if (was == Status.STATUS_MARKED_ROLLBACK)
            throw new RollbackException("The transaction was marked for rollback.");
    }

    public void rollback()
    {
        end();
    }

    public void setRollbackOnly()
    {
        end();
        status.set(Status.STATUS_MARKED_ROLLBACK);
    }

    public int getStatus()
    {
        return status.get();
    }

    /**
     * Ignores the seconds, unlike JTA, where this sets the timeout of transactions begun later.
     */
    public void setTransactionTimeout(int seconds)
    {
    }

    /** Ends the thread's transaction; the status it had. */
    private int end()
    {
        int was = getStatus();
        if (was == Status.STATUS_NO_TRANSACTION)
            throw new IllegalStateException("No transaction is active on this thread.");
        status.remove();
        return was;
    }
}
