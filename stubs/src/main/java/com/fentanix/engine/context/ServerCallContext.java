/* Stand-in for the content server's engine internals: the context of a server call. Not the real
   one; it hands out a database context per object store and the connection the call runs on (the
   host's library connection to the content server, with the subject it runs under), and keeps the
   call's settings (security checks off, initiating user, replication batch source). */
package com.fentanix.engine.context;

import com.fentanix.api.core.Domain;
import com.fentanix.api.core.Factory;
import com.fentanix.api.engine.UserInfo;
import com.fentanix.api.replication.Repository;
import com.fentanix.api.util.Id;
import com.fentanix.api.util.UserContext;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.engine.dbpersist.DBContext;

import java.util.HashMap;
import java.util.Map;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.security.auth.Subject;
import javax.transaction.UserTransaction;

public class ServerCallContext
{
    /** The library connection to the content server that the server's calls run on, set by the host. */
    public static ConnectionImpl connection;
    /** The subject the server's own tasks run under, set by the host. */
    public static Subject subject;

    private final Map<Id, DBContext> m_dbContexts = new HashMap<>();
    private String m_overrideInitiatingUser;
    private boolean m_securityCheckingDisabled;
    private Repository m_replicationBatchSource;

    public DBContext getDBContext(Id objectStoreId)
    {
        return m_dbContexts.computeIfAbsent(objectStoreId, id -> new DBContext(id));
    }

    public ConnectionImpl getConnection()
    {
        return connection;
    }

    public Domain getDomain()
    {
        return Factory.Domain.getInstance(connection, null);
    }

    /**
     * The database context of the object store, in a transaction of its own.
     */
    public DBContext beginLocalTransaction(Id objectStoreId)
    {
        DBContext dbContext = getDBContext(objectStoreId);
        dbContext.beginTransaction();
        return dbContext;
    }

    /** The application server's transaction, found where a Java EE server binds it. */
    public UserTransaction getUserTransaction()
    {
        try
        {
            return (UserTransaction) new InitialContext().lookup("java:comp/UserTransaction");
        }
        catch (NamingException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** The calling user: the first principal of the ambient subject. */
    public UserInfo getSecurityContext()
    {
        UserInfo user = new UserInfo();
        Subject s = UserContext.getAmbientSubject();
        user.setShortName(s == null || s.getPrincipals().isEmpty() ? "" : s.getPrincipals().iterator().next().getName());
        return user;
    }

    /** Each setter returns the value it replaces. */
    public String setOverrideInitiatingUser(String user)
    {
        String prev = m_overrideInitiatingUser;
        m_overrideInitiatingUser = user;
        return prev;
    }

    public boolean setSecurityCheckingDisabled(boolean disabled)
    {
        boolean prev = m_securityCheckingDisabled;
        m_securityCheckingDisabled = disabled;
        return prev;
    }

    public Repository setReplicationBatchSource(Repository source)
    {
        Repository prev = m_replicationBatchSource;
        m_replicationBatchSource = source;
        return prev;
    }

    /** Ends the call: its database contexts are closed. */
    public void close()
    {
        for (DBContext dbContext : m_dbContexts.values())
            dbContext.close();
        m_dbContexts.clear();
    }
}
