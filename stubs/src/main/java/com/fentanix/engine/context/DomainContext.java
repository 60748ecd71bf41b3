/* Stand-in for the content server's engine internals: the per-domain context of the server. Not the
   real one; the server holds one domain, so the current context is the master, and it keeps the
   replication caches the replication code puts there. */
package com.fentanix.engine.context;

import com.fentanix.engine.replication.ProviderSessionContext;
import com.fentanix.engine.replication.ReplicationGroupCache;

public class DomainContext
{
    private static final DomainContext MASTER = new DomainContext();

    private ProviderSessionContext m_providerSessionContext;
    private ReplicationGroupCache m_replicationGroupCache;

    public static DomainContext getMaster()
    {
        return MASTER;
    }

    public static DomainContext getCurrent()
    {
        return MASTER;
    }

    public ProviderSessionContext getProviderSessionContext()
    {
        return m_providerSessionContext;
    }

    public void setProviderSessionContext(ProviderSessionContext context)
    {
        m_providerSessionContext = context;
    }

    public ReplicationGroupCache getReplicationGroupCache()
    {
        return m_replicationGroupCache;
    }

    public void setReplicationGroupCache(ReplicationGroupCache cache)
    {
        m_replicationGroupCache = cache;
    }
}
