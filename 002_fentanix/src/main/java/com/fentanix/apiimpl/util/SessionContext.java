package com.fentanix.apiimpl.util;

import com.fentanix.api.core.Connection;

import java.util.HashMap;

/**
 * Information stored in thread-local for the current user session.
 */
public class SessionContext {

    /**
     * Each thread holds its own context, and it stays set until setSessionContext is called again,
     * passing null to clear it.
     */
    private static ThreadLocal<SessionContext> tl = new ThreadLocal<SessionContext>();

    /**
     * Get the current thread's session context
     *
     * @return sc - The session context for the current thread
     */
    public static SessionContext getSessionContext() {
        return tl.get();
    }

    /**
     * Set the current thread's session context
     *
     * @param sc - The session context for the current thread
     */
    public static void setSessionContext(SessionContext sc) {
        tl.set(sc);
    }

    /**
     * Get the connection from the current thread-local session context
     *
     * @return The connection object
     */
    public static Connection getCurrentConnection() {
        // The instanceof check is false when no context is set, so this returns null without
        // throwing.
        if (tl.get() instanceof SessionContext) {
            return tl.get().getConnection();
        }
        return null;
    }

    /**
     * Get the current thread-local cache
     *
     * @return The HashMap representing cache
     */
    public static HashMap getCurrentCache() {
        // This returns the live map and not a copy, so changes made by the caller affect the
        // current thread's cache.
        if (tl.get() instanceof SessionContext) {
            return tl.get().getCache();
        }
        return null;
    }

    /**
     * Get the runtime values cache
     *
     * @return The HashMap representing runtime values
     */
    public static HashMap getRuntimeValues() {
        if (tl.get() instanceof SessionContext) {
            return tl.get().getValues();
        }
        return null;
    }

    /**
     * The two maps are created per context and are not synchronized; they are meant to be used by
     * the thread that owns the context.
     */
    private HashMap cache = new HashMap();
    private HashMap valuesCache = new HashMap();
    private Connection connection;

    /**
     * Constructor.
     *
     * @param conn - Current Connection object.
     */
    public SessionContext(Connection conn) {
        this.connection = conn;
    }

    /**
     * Get the connection of this session context
     *
     * @return connection - The Connection object for this Session Context
     */
    public Connection getConnection() {
        return this.connection;
    }

    /**
     * Get this SessionContext's cache
     *
     * @return The HashMap representing cache
     */
    private HashMap getCache() {
        return cache;
    }

    /**
     * Gets this SessionContext's runtime values cache
     *
     * @return The HashMap representing runtime values
     */
    private HashMap getValues() {
        return valuesCache;
    }

}
