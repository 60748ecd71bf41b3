/*
 * Connection turns driver properties into a fixed search setup and runs each query as a search
 * over object stores. The constructor resolves everything once: the engine connection from the URI
 * property, an optional JAAS Subject, the locale, the merge mode and the ObjectStore array. None
 * of these fields change afterwards. execSQL takes a Statement and SQL text, applies the locale
 * and Subject to the current UserContext around the search, and wraps the row iterator in a
 * ResultSet. The only mutable state is the closed flag, which isClosed and isValid report.
 */
package com.fentanix.apiimpl.jdbc;

import com.fentanix.api.collection.RepositoryRowSet;
import com.fentanix.api.constants.MergeMode;
import com.fentanix.api.core.Domain;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.jdbc.Driver;
import com.fentanix.api.query.SearchSQL;
import com.fentanix.api.query.SearchScope;
import com.fentanix.api.util.UserContext;

import java.sql.*;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.concurrent.Executor;

import javax.security.auth.Subject;

/**
 * JDBC Connection to the object stores a Driver URL names. Each statement runs its SQL as a
 * search over those stores, as the URL's user (none for the ambient JAAS configuration "!") and
 * in its locale. Connections are read-only and auto-commit; other JDBC operations throw
 * NotImplemented.
 */
public class Connection implements java.sql.Connection
{
    /**
     * Set whenever the JAAS configuration name is anything but "!". When it is null, execSQL
     * pushes no Subject and the search runs under whatever identity the UserContext already
     * carries.
     */
    private final Subject subject;
    private final Locale locale;
    /**
     * Holds one entry per non-empty comma-separated name in the object-store property, in the
     * order written.
     */
    private final ObjectStore[] objectStores;
    /**
     * Tells the SearchScope how rows from several object stores are combined.
     */
    private final MergeMode mergeMode;
    /**
     * Only close sets this, and nothing resets it.
     */
    private boolean closed;

    public Connection(Properties props, String url, Driver driver)
    {
        // A single engine connection is built from the URI property and shared by the Subject
        // creation and the Domain lookup below.
        com.fentanix.api.core.Connection conn = Factory.Connection.getConnection(props.getProperty(Driver.URI_PROPERTY_KEY));
        String jaasConfigName = props.getProperty(Driver.JAASCONFIGNAME_PROPERTY_KEY);
        // The JAAS name property must be set, because equals is called on it directly. With "!"
        // the user and password properties are never read; any other name builds a Subject from
        // them through that configuration.
        subject = jaasConfigName.equals("!") ? null : UserContext.createSubject(conn,
                props.getProperty(Driver.USER_PROPERTY_KEY), props.getProperty(Driver.PASSWORD_PROPERTY_KEY), jaasConfigName);
        String localeString = props.getProperty(Driver.LOCALE_PROPERTY_KEY);
        // Underscores become hyphens so the Java-style form parses as a language tag: "en_US"
        // becomes "en-US", giving Locale en_US. A missing property falls back to the JVM default
        // locale as it is at construction time.
        locale = (localeString == null) ? Locale.getDefault() : Locale.forLanguageTag(localeString.replace('_', '-'));
        // The merge-mode property must be set. "intersection" or "INTERSECTION" selects
        // INTERSECTION, while "Union", "" or a misspelling all fall to UNION.
        mergeMode = props.getProperty(Driver.MERGEMODE_PROPERTY_KEY).equalsIgnoreCase("Intersection")
                ? MergeMode.INTERSECTION : MergeMode.UNION;

        // Object store names are separated by commas, e.g. objectstores=OS1,OS2.
        Domain domain = Factory.Domain.getInstance(conn, null);
        // StringTokenizer skips empty tokens, so "OS1,,OS2" yields two stores, not three, and an
        // empty property yields a zero-length array.
        StringTokenizer names = new StringTokenizer(props.getProperty(Driver.OBJECTSTORES_PROPERTY_KEY), ",");
        // countTokens is taken before any nextToken call, so the array size equals the number of
        // loop iterations.
        objectStores = new ObjectStore[names.countTokens()];
        for (int i = 0; i < objectStores.length; i++)
        {
            // trim lets the list carry spaces, so "OS1, OS2" resolves "OS1" and "OS2".
            objectStores[i] = Factory.ObjectStore.getInstance(domain, names.nextToken().trim());
        }
    }

    public Subject getSubject()
    {
        return subject;
    }

    public Locale getLocale()
    {
        return locale;
    }

    /**
     * Runs the query over the connection's object stores and returns its rows, fetched page by
     * page as the ResultSet advances. Engine failures come back as SQLException, with the
     * original kept as the cause.
     */
    public ResultSet execSQL(Statement statement, String sql) throws SQLException
    {
        // The locale is applied on every call rather than once, so each search runs in this
        // connection's locale whatever the UserContext held before.
        UserContext uc = UserContext.get();
        uc.setLocale(locale);
        // Push and pop sit under the same null check. The pop in the finally block leaves the
        // subject stack as it was found, whether the search returns or throws.
        if (subject != null)
        {
            uc.pushSubject(subject);
        }
        try
        {
            // The SearchScope is rebuilt on each call from the fixed store array and merge mode.
            // The SQL text goes to SearchSQL unchanged, with no parsing or escaping here.
            RepositoryRowSet rows = new SearchScope(objectStores, mergeMode).fetchRows(new SearchSQL(sql), null, null, Boolean.TRUE);
            // The ResultSet is given this connection and the calling statement so that its
            // getConnection and getStatement can return them.
            return new ResultSet(this, statement, rows.iterator());
        }
        catch (EngineRuntimeException eRe)
        {
            // Only EngineRuntimeException is translated; any other runtime exception from the
            // search passes out unchanged. initCause keeps the engine exception and its stack
            // reachable through getCause.
            SQLException sqlEx = new SQLException(eRe.getLocalizedMessage());
            sqlEx.initCause(eRe);
            throw sqlEx;
        }
        finally
        {
            if (subject != null) uc.popSubject();
        }
    }

    public java.sql.Statement createStatement() throws SQLException
    {
        // This default form passes only this connection and null; result-set type, concurrency and
        // holdability are left to the Statement's own constructor.
        return new Statement(this, null);
    }

    public java.sql.Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException
    {
        // When no holdability is given, CLOSE_CURSORS_AT_COMMIT is passed on.
        return new Statement(this, null, resultSetType, resultSetConcurrency, ResultSet.CLOSE_CURSORS_AT_COMMIT);
    }

    public java.sql.Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability)
        throws SQLException
    {
        return new Statement(this, null, resultSetType, resultSetConcurrency, resultSetHoldability);
    }

    public void close()
    {
        // This only sets the flag that isClosed and isValid read; nothing held by the connection
        // is released here.
        closed = true;
    }

    public boolean isClosed()
    {
        return closed;
    }

    public boolean isValid(int timeout)
    {
        // The timeout is ignored: validity means only that close has not been called, and there is
        // no round trip to the server.
        return !closed;
    }

    public boolean getAutoCommit()
    {
        // These fixed answers match the stubs below. setAutoCommit, setReadOnly,
        // setTransactionIsolation, commit and rollback all throw, so a caller can never leave
        // auto-commit, read-only, no-transaction mode.
        return true;
    }

    public boolean isReadOnly()
    {
        return true;
    }

    public int getTransactionIsolation()
    {
        return TRANSACTION_NONE;
    }

    /**
     * Each operation from here on throws SQLFeatureNotSupportedException, with a message naming
     * this class and the method, e.g. "com.fentanix.apiimpl.jdbc.Connection.commit is not
     * implemented.". A new NotImplemented is built on each call.
     */
    public void abort(Executor p0) throws SQLException { throw new NotImplemented(this, "abort").getSE(); }
    public void clearWarnings() throws SQLException { throw new NotImplemented(this, "clearWarnings").getSE(); }
    public void commit() throws SQLException { throw new NotImplemented(this, "commit").getSE(); }
    public Array createArrayOf(String p0, Object[] p1) throws SQLException { throw new NotImplemented(this, "createArrayOf").getSE(); }
    public Blob createBlob() throws SQLException { throw new NotImplemented(this, "createBlob").getSE(); }
    public Clob createClob() throws SQLException { throw new NotImplemented(this, "createClob").getSE(); }
    public NClob createNClob() throws SQLException { throw new NotImplemented(this, "createNClob").getSE(); }
    public SQLXML createSQLXML() throws SQLException { throw new NotImplemented(this, "createSQLXML").getSE(); }
    public Struct createStruct(String p0, Object[] p1) throws SQLException { throw new NotImplemented(this, "createStruct").getSE(); }
    public String getCatalog() throws SQLException { throw new NotImplemented(this, "getCatalog").getSE(); }
    public Properties getClientInfo() throws SQLException { throw new NotImplemented(this, "getClientInfo").getSE(); }
    public String getClientInfo(String p0) throws SQLException { throw new NotImplemented(this, "getClientInfo").getSE(); }
    public int getHoldability() throws SQLException { throw new NotImplemented(this, "getHoldability").getSE(); }
    /**
     * JDBC tools that ask for DatabaseMetaData get the not-supported exception here rather than an
     * empty description.
     */
    public DatabaseMetaData getMetaData() throws SQLException { throw new NotImplemented(this, "getMetaData").getSE(); }
    public int getNetworkTimeout() throws SQLException { throw new NotImplemented(this, "getNetworkTimeout").getSE(); }
    public String getSchema() throws SQLException { throw new NotImplemented(this, "getSchema").getSE(); }
    public Map<String, Class<?>> getTypeMap() throws SQLException { throw new NotImplemented(this, "getTypeMap").getSE(); }
    public SQLWarning getWarnings() throws SQLException { throw new NotImplemented(this, "getWarnings").getSE(); }
    /**
     * isWrapperFor and unwrap throw instead of returning false or an object, so any wrapper
     * probing must catch SQLException.
     */
    public boolean isWrapperFor(Class<?> p0) throws SQLException { throw new NotImplemented(this, "isWrapperFor").getSE(); }
    public String nativeSQL(String p0) throws SQLException { throw new NotImplemented(this, "nativeSQL").getSE(); }
    public CallableStatement prepareCall(String p0) throws SQLException { throw new NotImplemented(this, "prepareCall").getSE(); }
    public CallableStatement prepareCall(String p0, int p1, int p2) throws SQLException { throw new NotImplemented(this, "prepareCall").getSE(); }
    public CallableStatement prepareCall(String p0, int p1, int p2, int p3) throws SQLException { throw new NotImplemented(this, "prepareCall").getSE(); }
    /**
     * Only plain Statements run queries. Every prepareStatement and prepareCall form throws, so
     * values must be written into the SQL text itself.
     */
    public PreparedStatement prepareStatement(String p0) throws SQLException { throw new NotImplemented(this, "prepareStatement").getSE(); }
    public PreparedStatement prepareStatement(String p0, int[] p1) throws SQLException { throw new NotImplemented(this, "prepareStatement").getSE(); }
    public PreparedStatement prepareStatement(String p0, String[] p1) throws SQLException { throw new NotImplemented(this, "prepareStatement").getSE(); }
    public PreparedStatement prepareStatement(String p0, int p1) throws SQLException { throw new NotImplemented(this, "prepareStatement").getSE(); }
    public PreparedStatement prepareStatement(String p0, int p1, int p2) throws SQLException { throw new NotImplemented(this, "prepareStatement").getSE(); }
    public PreparedStatement prepareStatement(String p0, int p1, int p2, int p3) throws SQLException { throw new NotImplemented(this, "prepareStatement").getSE(); }
    public void releaseSavepoint(Savepoint p0) throws SQLException { throw new NotImplemented(this, "releaseSavepoint").getSE(); }
    public void rollback() throws SQLException { throw new NotImplemented(this, "rollback").getSE(); }
    public void rollback(Savepoint p0) throws SQLException { throw new NotImplemented(this, "rollback").getSE(); }
    /**
     * Throws even for true, the value getAutoCommit already reports.
     */
    public void setAutoCommit(boolean p0) throws SQLException { throw new NotImplemented(this, "setAutoCommit").getSE(); }
    public void setCatalog(String p0) throws SQLException { throw new NotImplemented(this, "setCatalog").getSE(); }
    /**
     * By its signature setClientInfo may only throw SQLClientInfoException, so the not-supported
     * message is copied into one. The null argument leaves it without a map of failed properties.
     */
    public void setClientInfo(Properties p0) throws SQLClientInfoException { throw new SQLClientInfoException(new NotImplemented(this, "setClientInfo").getSE().getMessage(), null); }
    public void setClientInfo(String p0, String p1) throws SQLClientInfoException { throw new SQLClientInfoException(new NotImplemented(this, "setClientInfo").getSE().getMessage(), null); }
    public void setHoldability(int p0) throws SQLException { throw new NotImplemented(this, "setHoldability").getSE(); }
    public void setNetworkTimeout(Executor p0, int p1) throws SQLException { throw new NotImplemented(this, "setNetworkTimeout").getSE(); }
    /**
     * Throws even for true, the value isReadOnly already reports.
     */
    public void setReadOnly(boolean p0) throws SQLException { throw new NotImplemented(this, "setReadOnly").getSE(); }
    public Savepoint setSavepoint() throws SQLException { throw new NotImplemented(this, "setSavepoint").getSE(); }
    public Savepoint setSavepoint(String p0) throws SQLException { throw new NotImplemented(this, "setSavepoint").getSE(); }
    public void setSchema(String p0) throws SQLException { throw new NotImplemented(this, "setSchema").getSE(); }
    /**
     * Throws even for TRANSACTION_NONE, the level getTransactionIsolation reports.
     */
    public void setTransactionIsolation(int p0) throws SQLException { throw new NotImplemented(this, "setTransactionIsolation").getSE(); }
    public void setTypeMap(Map<String, Class<?>> p0) throws SQLException { throw new NotImplemented(this, "setTypeMap").getSE(); }
    public <T> T unwrap(Class<T> p0) throws SQLException { throw new NotImplemented(this, "unwrap").getSE(); }
}
