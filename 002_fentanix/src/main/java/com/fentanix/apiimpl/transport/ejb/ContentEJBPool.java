package com.fentanix.apiimpl.transport.ejb;

import com.fentanix.apiimpl.exception.Exceptions;
import com.fentanix.apiimpl.transport.TransportLogger;
import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.apiimpl.util.SubSystem;

import java.util.Collection;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Provides an EJB pool for content transmission over ejb. The pool keeps active and idle EJBs per connection key.
 * It keeps a min pool size of EJBs, and increases the pool dynamically when more EJBs are needed.
 */
public class ContentEJBPool {
    private static TransportLogger logger = TransportLogger.getLogger(ContentEJB.class, SubSystem.EJB);

    /**
     * A value of 0 or less turns off the minimum-size check in get().
     */
    private static final int MIN_POOL_SIZE = ConfigValueLookup.getValueAsInt("com.fentanix.ejb.content.MinPoolSize", 3);

    /**
     * The expiry times and the reap interval are in milliseconds. By default, active EJBs expire
     * after 60 s, idle EJBs after 300 s, and the pools are scanned every 120 s.
     */
    private static final long ACTIVE_EJB_EXPIRY_TIME = ConfigValueLookup.getValueAsInt(
        "com.fentanix.ejb.content.ActiveExpiryTime", 60000);
    private static final long IDLE_EJB_EXPIRY_TIME = ConfigValueLookup.getValueAsInt(
        "com.fentanix.ejb.content.IdleExpiryTime", 300000);
    private static final long EXPIRY_REAP_INTERVAL = ConfigValueLookup.getValueAsInt(
        "com.fentanix.ejb.content.ExpiryInterval", 120000);

    /**
     * In milliseconds; -1 turns off age-based removal in release().
     */
    private static final int AGE_LIMIT = ConfigValueLookup.getValueAsInt("com.fentanix.ejb.content.AgeLimit", 600000);

    // maps container's key to idle pool of ejb connections
    private static ConcurrentHashMap<String, EJBConnPool> ejbIdlePool = new ConcurrentHashMap<String, EJBConnPool>();
    // maps container's key to active pool of ejb connections
    private static ConcurrentHashMap<String, EJBConnPool> ejbActivePool = new ConcurrentHashMap<String, EJBConnPool>();

    private static Timer expiryTimer = null;
    private static TimerTask expiryTimerTask = new EJBExpiryTask();

    private static Thread runtimeShutdownHook = null;
    /**
     * Set only by the shutdown hook, so that _destroy() does not try to unregister a hook while
     * the JVM is already shutting down.
     */
    private static boolean runtimeShuttingDown = false;

    private static boolean initCalled = false;

    private ContentEJBPool() {
    }

    /**
     * Returns an idle EJB from the pool and marks it active, or null if the total number of EJBs for the connection
     * key does not exceed MIN_POOL_SIZE, or there are no idle EJBs left in the pool.
     */
    public static ContentEJB get(String conKey) {
        ContentEJB ejb = null;

        // While the pool for this key holds the minimum number of EJBs or fewer (active plus
        // idle), no idle EJB is handed out and null is returned. With the default of 3 and 2 idle
        // plus 1 active, get() returns null.
        if (MIN_POOL_SIZE > 0 && getTotalEjbsForCon(conKey) <= MIN_POOL_SIZE) {
            return null;
        }

        // poll() is atomic on the queue, so two concurrent callers never receive the same idle
        // EJB.
        EJBConnPool pool = ejbIdlePool.get(conKey);
        if (pool != null) {
            ejb = pool.poll();
            // if it does not go through here, then there was no idle connection in the pool
            if (ejb != null) {
                addToActivePool(conKey, ejb);
            }
        }

        return ejb;
    }

    /**
     * Place active ejb into pool
     */
    public static void put(String conKey, ContentEJB ejb) {
        // Starts the expiry timer and the shutdown hook lazily, on the first put. _init() is
        // synchronized and checks initCalled again.
        if (!initCalled)
            _init();

        // put new ejb in the active pool
        addToActivePool(conKey, ejb);
    }

    /**
     * Remove ejb from active pool and put it in idle pool if not too old, otherwise remove the ejb.
     */
    public static void release(String conKey, ContentEJB ejb) {
        // remove it from active
        removeFromActivePool(conKey, ejb);

        // put in idle pool if not too old, unless age is turned off (-1)
        long ageLimit = System.currentTimeMillis() - AGE_LIMIT;
        // getAge() is compared as a timestamp. With the default limit of 600000 and now = 1000000,
        // ageLimit is 400000, so an EJB whose age value is above 400000 goes back to the idle
        // pool.
        if (ejb.getAge() > ageLimit || AGE_LIMIT == -1) {
            addToIdlePool(conKey, ejb);
        } else {
            try {
                // The EJB is too old to reuse, so it is removed for good. A failure is only
                // traced, and the EJB is already out of the active pool either way.
                ejb.realRemove();
            } catch (Exception e) {
                if (logger.isSummaryTraceEnabled()) {
                    logger.traceSummary("ContentEJBPool: failed to remove ejb that has reached age limit.  "
                            + Exceptions.printStackTrace(e, null, true));
                }
            }
        }
    }

    /**
     * Get total number of ejbs in active and idle pools for key.
     */
    private static int getTotalEjbsForCon(String conKey) {
        // The two counts are read at different moments without a lock, so the total is only
        // approximate while other threads are working with the pools.
        int totalEjbs = 0;
        EJBConnPool pool = ejbActivePool.get(conKey);
        if (pool != null)
            totalEjbs += pool.size();

        pool = ejbIdlePool.get(conKey);
        if (pool != null)
            totalEjbs += pool.size();

        return totalEjbs;
    }

    private static void addToIdlePool(String conKey, ContentEJB ejb) {
        EJBConnPool pool = ejbIdlePool.get(conKey);
        if (pool == null) {
            EJBConnPool newPool = new EJBConnPool(conKey);
            // putIfAbsent settles a race with another thread. If that thread won, its pool is used
            // and newPool is discarded.
            pool = ejbIdlePool.putIfAbsent(conKey, newPool);
            if (pool == null) {
                if (logger.isDetailTraceEnabled()) {
                    logger.traceDetail("ContentEJBPool created new idle pool for " + conKey);
                }
                pool = newPool;
            }
        }
        pool.put(ejb);
        if (logger.isDetailTraceEnabled()) {
            logger.traceDetail("ContentEJBPool idle pool size=" + pool.size());
        }
    }

    private static void addToActivePool(String conKey, ContentEJB ejb) {
        EJBConnPool pool = ejbActivePool.get(conKey);
        if (pool == null) {
            EJBConnPool newPool = new EJBConnPool(conKey);
            // Same race handling as for the idle pool: the winner's pool is kept.
            pool = ejbActivePool.putIfAbsent(conKey, newPool);
            if (pool == null) {
                if (logger.isDetailTraceEnabled()) {
                    logger.traceDetail("ContentEJBPool created new active pool for " + conKey);
                }
                pool = newPool;
            }
        }
        pool.put(ejb);
        if (logger.isDetailTraceEnabled()) {
            logger.traceDetail("ContentEJBPool active pool size=" + pool.size());
        }
    }

    private static void removeFromActivePool(String conKey, ContentEJB ejb) {
        EJBConnPool pool = ejbActivePool.get(conKey);
        if (pool != null) {
            pool.remove(ejb);
        }
    }

    /**
     * A thread-safe FIFO of EJBs for one connection key. The conKey field is stored but not read
     * within this class.
     */
    private static class EJBConnPool {
        private String conKey;
        private ConcurrentLinkedQueue<ContentEJB> ejbList = new ConcurrentLinkedQueue<ContentEJB>();

        EJBConnPool(String key) {
            this.conKey = key;
        }

        ContentEJB poll() {
            return ejbList.poll();
        }

        void put(ContentEJB ejb) {
            ejbList.add(ejb);
        }

        void remove(ContentEJB ejb) {
            ejbList.remove(ejb);
        }

        int size() {
            return ejbList.size();
        }

        Iterator<ContentEJB> iterator() {
            return ejbList.iterator();
        }
    }

    /**
     * Expires EJBs from pool as configured by the expiry time for the pool.
     *
     * @param pool
     *            either active or idle pool
     * @param expireTime
     *            expiry time for pool, or -1 to expire all EJBs in the pool
     * @param poolType
     *            name of the pool used in trace messages
     */
    private static void expireEjbsInPool(Collection<EJBConnPool> pool, long expireTime, String poolType) {
        // Cutoff timestamp. With expireTime 60000 and now 1000000, EJBs last active before 940000
        // expire. An EJB whose last active time is null never expires by time.
        long expired = System.currentTimeMillis() - expireTime;
        int numExpired = 0;
        int numInPool = 0;

        Iterator<EJBConnPool> poolIter = pool.iterator();
        while (poolIter.hasNext()) {
            EJBConnPool ejbConnPool = poolIter.next();
            Iterator<ContentEJB> ejbIter = ejbConnPool.iterator();
            while (ejbIter.hasNext()) {
                ContentEJB ejb = ejbIter.next();
                if (expireTime == -1 || (ejb.getLastActiveTime() != null && ejb.getLastActiveTime() < expired)) {
                    try {
                        if (logger.isDetailTraceEnabled()) {
                            logger.traceDetail("ContentEJBPool expiring ejb from " + poolType + " pool.  ejb=["
                                    + ejb + "].");
                        }
                        // The EJB leaves the pool even when realRemove throws, so a failing EJB is
                        // not retried on every scan.
                        ejb.realRemove();
                        ++numExpired;
                    } catch (Exception e) {
                        // just log the exception and continue
                        if (logger.isSummaryTraceEnabled()) {
                            logger.traceSummary("ContentEJBPool: failed to remove ejb.  "
                                    + Exceptions.printStackTrace(e, null, true));
                        }
                    }
                    // Removal goes through the iterator; ConcurrentLinkedQueue iterators tolerate
                    // concurrent changes and do not throw ConcurrentModificationException.
                    ejbIter.remove();
                } else {
                    ++numInPool;
                }
            }
        }
        if (logger.isSummaryTraceEnabled() && numExpired > 0) {
            logger.traceSummary("ContentEJBPool expired " + numExpired + " ejbs from " + poolType
                    + " pool.  Current pool size=" + numInPool);
        }
    }

    private static synchronized void _init() {
        if (initCalled)
            return;

        if (expiryTimer == null) {
            if (logger.isDetailTraceEnabled()) {
                logger.traceDetail("ContentEJBPool starting EJB expiry timer task.");
            }
            // A daemon timer thread, so it does not keep the JVM alive. The first run comes after
            // one interval.
            expiryTimer = new Timer(true);
            expiryTimer.schedule(expiryTimerTask, EXPIRY_REAP_INTERVAL, EXPIRY_REAP_INTERVAL);
        }
        // turn on runtime shutdown hook to destroy the pool.
        if (runtimeShutdownHook == null) {
            final Thread hook = new RuntimeShutdownHook();
            Runtime.getRuntime().addShutdownHook(hook);
            runtimeShutdownHook = hook;
        }

        initCalled = true;
    }

    /**
     * Cleans up idle EJBs in pool. Active EJBs will clean up when released.
     */
    public static synchronized void flush() {
        if (logger.isDetailTraceEnabled()) {
            logger.traceDetail("ContentEJBPool flush called");
        }
        // expire Idle EJBs in the pool immediately
        expireEjbsInPool(ejbIdlePool.values(), -1, "idle");
    }

    /**
     * Expires every EJB, active and idle, then stops the timer and clears initCalled, so a later
     * put() starts everything again.
     */
    private static synchronized void _destroy() {
        if (!initCalled)
            return;

        if (logger.isDetailTraceEnabled()) {
            logger.traceDetail("ContentEJBPool destroy called");
        }
        // expire all EJBs in pool immediately
        expireEjbsInPool(ejbActivePool.values(), -1, "active");
        expireEjbsInPool(ejbIdlePool.values(), -1, "idle");

        if (expiryTimer != null) {
            expiryTimer.cancel();
            expiryTimer = null;
        }

        if (runtimeShutdownHook != null) {
            if (!runtimeShuttingDown) {
                try {
                    // Unregisters the hook when destroy is reached outside JVM shutdown. During
                    // shutdown this call would throw IllegalStateException.
                    Runtime.getRuntime().removeShutdownHook(runtimeShutdownHook);
                } catch (IllegalStateException e) { // JavaDoc: "Thrown if virtual machine is in progress of shutting
                    // down."
                } // ignore
            }
            runtimeShutdownHook = null;
        }

        initCalled = false;
    }

    private static class EJBExpiryTask extends TimerTask {
        public void run() {
            // Active EJBs are scanned too, so EJBs that were never released are still removed once
            // they have been inactive longer than the active expiry time.
            expireEjbsInPool(ejbActivePool.values(), ACTIVE_EJB_EXPIRY_TIME, "active");
            expireEjbsInPool(ejbIdlePool.values(), IDLE_EJB_EXPIRY_TIME, "idle");
        }
    }

    /**
     * Used as hook to cleanup EJB pool on jvm shutdown
     */
    private static class RuntimeShutdownHook extends Thread {
        public void run() {
            // Must be set before _destroy() so that it skips removeShutdownHook.
            runtimeShuttingDown = true;
            _destroy();
        }
    }
}
