/*
 * Provides a JDBC statement that only runs read-only, forward-only queries, handing each query to
 * the owning connection. The constructors throw SQLException for any result-set type or
 * concurrency other than forward-only and read-only. execute rejects null or empty SQL, strips the
 * schema qualifier from table names, checks the statement is open, then keeps any result set the
 * connection returns as the current results. Batching, updates, timeouts, warnings and most
 * setters throw the SQLException built by NotImplemented. close drops the connection and results
 * and marks the statement closed, after which execute fails.
 */
package com.fentanix.apiimpl.jdbc;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.exception.ExceptionContext;

import java.sql.SQLException;
import java.sql.SQLWarning;

public class Statement
    implements java.sql.Statement {

    /**
     * Set to null by close, so getConnection returns null afterwards.
     */
    private Connection connection = null;
    /**
     * Set once by realClose; checkClosed, called only from execute (and so from executeQuery),
     * reads it.
     */
    private boolean isClosed = false;
    /**
     * Only assigned here, because setMaxRows throws; getMaxRows reports this -1 as 0, the JDBC
     * value for no limit.
     */
    private int maxRows = -1;
    /**
     * Holds the last non-null result set from execute; an execute that yields null leaves the
     * previous one in place, so executeQuery could then return that earlier result set.
     */
    private ResultSet results = null;
    private final int resultSetConcurrency;
    private final int resultSetType;
    private final int resultSetHoldability;

//-------------------------------------------------------------
//                            public
//-------------------------------------------------------------

    public Statement(Connection c, String catalog)
        throws SQLException {
        // Defaults to forward-only, read-only and close-at-commit, which pass the checks below.
        this(c, catalog, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY, 
                ResultSet.CLOSE_CURSORS_AT_COMMIT);
    }
 

    public Statement(Connection c, String catalog, 
            int resultSetType, int resultSetConcurrency, int resultSetHoldability)
        throws SQLException {
        // For example TYPE_SCROLL_INSENSITIVE fails here, and the wrapped engine exception carries
        // the parameter name, its value and the one allowed value.
        if (resultSetType != ResultSet.TYPE_FORWARD_ONLY) {                        
            Object codeArgs[] = new Object[] { "resultSetType", new Integer(resultSetType) };
            Object contextArgs[] = new Object[] {"ResultSet.TYPE_FORWARD_ONLY"};            
            EngineRuntimeException eRe = new EngineRuntimeException(ExceptionCode.E_BAD_PARAMETER, codeArgs,
                   ExceptionContext.E_BAD_VALUE_RESTRICTION, contextArgs);
            SQLException sqlEx = new SQLException(eRe.getLocalizedMessage());
            sqlEx.initCause(eRe);
            throw sqlEx;            
        }
        this.resultSetType = resultSetType;
        
        if (resultSetConcurrency != ResultSet.CONCUR_READ_ONLY) {
            Object codeArgs[] = new Object[] { "resultSetConcurrency", new Integer(resultSetConcurrency) };
            Object contextArgs[] = new Object[] {"ResultSet.CONCUR_READ_ONLY"};            
            EngineRuntimeException eRe = new EngineRuntimeException(ExceptionCode.E_BAD_PARAMETER, codeArgs,
                   ExceptionContext.E_BAD_VALUE_RESTRICTION, contextArgs);
            SQLException sqlEx = new SQLException(eRe.getLocalizedMessage());
            sqlEx.initCause(eRe);
            throw sqlEx;                  
        }
        this.resultSetConcurrency = resultSetConcurrency;

        this.resultSetHoldability = resultSetHoldability;   // we mostly ignore this, sorry.

        connection = c;
    }

    public synchronized void addBatch(String sql)
        throws SQLException
    {
        throw new NotImplemented(this, "addBatch").getSE();
    }

    public void cancel() {}

    private void checkClosed()
            throws SQLException {
        // Both the message and the cause come from the engine exception, the same wrapping used
        // throughout this class.
        if (isClosed) {
            EngineRuntimeException eRe = new EngineRuntimeException(ExceptionCode.JDBC_STATEMENT_CLOSED_ERROR);
            SQLException sqlEx = new SQLException(eRe.getLocalizedMessage());
            sqlEx.initCause(eRe);
            throw sqlEx; 
        }
    }
    
    private void checkNullOrEmptyQuery(String sql)
        throws SQLException {
        // Null and zero-length SQL share one error code; a string of only spaces passes.
        if (sql == null) {
            EngineRuntimeException eRe = new EngineRuntimeException(ExceptionCode.JDBC_STATEMENT_QUERY_NULL_OR_EMPTY_ERROR);
            SQLException sqlEx = new SQLException(eRe.getLocalizedMessage());
            sqlEx.initCause(eRe);
            throw sqlEx;             
        }
        if (sql.length() == 0) {
            EngineRuntimeException eRe = new EngineRuntimeException(ExceptionCode.JDBC_STATEMENT_QUERY_NULL_OR_EMPTY_ERROR);
            SQLException sqlEx = new SQLException(eRe.getLocalizedMessage());
            sqlEx.initCause(eRe);
            throw sqlEx;              
        }        
    }
    
    /**
     * If the sql sets schema name before the table name, it will be ignored.
     * eg.
     * select * from "P8Schema".mytable  => select * from mytable
     */
    private static String dealWithSchemaSyntax(String sql){
        // Removes one occurrence per call, the quoted form first, then recurses until neither form
        // is found. The match is case-sensitive and ignores SQL syntax, so text inside a string
        // literal or a longer identifier is stripped too. The quoted form needs its own check
        // because the quote before the dot stops the unquoted pattern from matching inside it.
        String p8schemaStr = "\"P8Schema\".";
        String p8schemaStr2 = "P8Schema.";
        
        int index = sql.indexOf(p8schemaStr );
        int index2 = sql.indexOf(p8schemaStr2);
        
        // This early return ends the recursion.
        if(index < 0 && index2 < 0)
            return sql;
        
        String retSql = null;
        
        if(index >= 0){
            retSql = sql.substring(0, index) + sql.substring(index+p8schemaStr.length(), sql.length());
        }else{
            if(index2 >= 0){
                retSql = sql.substring(0, index2) + sql.substring(index2+p8schemaStr2.length(), sql.length());
            }else{
                retSql = sql;
            }
        }
        
        // Each pass removes 11 or 9 characters, so the recursion ends; for a "P8Schema".t,
        // P8Schema.u the passes give a t, P8Schema.u, then a t, u, then that unchanged.
        return dealWithSchemaSyntax(retSql);
    }
    
    public synchronized void clearBatch()
        throws SQLException
    {
        throw new NotImplemented(this, "clearBatch").getSE();
    }

    public synchronized void clearWarnings()
        throws SQLException
    {
        throw new NotImplemented(this, "clearWarnings").getSE();
    }

    /**
     * realClose returns at once when already closed, so repeated close calls do nothing more.
     */
    public synchronized void close() {
        realClose(true);
    }

    public void enableStreamingResults()
        throws SQLException
    {
        throw new NotImplemented(this, "enableStreamingResults").getSE();
    }

    public synchronized boolean execute(String sql)
        throws java.sql.SQLException
    {
        // The SQL checks come before checkClosed, so a closed statement given null SQL reports the
        // null-or-empty error.
        checkNullOrEmptyQuery(sql);
        sql = dealWithSchemaSyntax(sql);
        
        checkClosed();
        ResultSet rs = null;
        // The statement itself is passed along with the rewritten SQL.
        rs = connection.execSQL(this, sql);
        
        if (rs != null)
        {
            this.results = rs;
        }
        // True exactly when the connection returned a result set.
        return (rs != null) ? true : false;
    }

    public boolean execute(String sql, int returnGeneratedKeys)
        throws SQLException
    {
        throw new NotImplemented(this, "execute(String,int)").getSE();
    }

    public boolean execute(String sql, int[] generatedKeyIndices)
        throws SQLException
    {
        throw new NotImplemented(this, "execute(String,int[])").getSE();
    }

    public boolean execute(String sql, String[] generatedKeyNames)
        throws SQLException
    {
        throw new NotImplemented(this, "execute(String,String[])").getSE();
    }

    public synchronized int[] executeBatch()
        throws SQLException
    {
        throw new NotImplemented(this, "executeBatch").getSE();
    }

    public synchronized java.sql.ResultSet executeQuery(String sql)
        throws SQLException
    {
        // Returns null if no execute on this statement has ever produced a result set.
        execute(sql);
        return this.results;
    }

    public synchronized int executeUpdate(String sql)
        throws SQLException
    {
        throw new NotImplemented(this, "executeUpdate").getSE();
    }

    public int executeUpdate(String sql, int returnGeneratedKeys)
        throws SQLException
    {
        throw new NotImplemented(this, "executeUpdate").getSE();
    }

    public int executeUpdate(String sql, int[] generatedKeyIndices)
        throws SQLException
    {
        throw new NotImplemented(this, "executeUpdate").getSE();
    }

    public int executeUpdate(String sql, String[] generatedKeyNames)
        throws SQLException
    {
        throw new NotImplemented(this, "executeUpdate").getSE();
    }

    public synchronized java.sql.Connection getConnection() {
        return this.connection;
    }

    public int getFetchDirection() {
        return java.sql.ResultSet.FETCH_FORWARD;
    }

    public synchronized int getFetchSize()
        throws SQLException
    {
        throw new NotImplemented(this, "getFetchSize").getSE();
    }

    public synchronized java.sql.ResultSet getGeneratedKeys()
        throws SQLException
    {
        throw new NotImplemented(this, "getGeneratedKeys").getSE();
    }

    public synchronized int getMaxFieldSize() {
        return Integer.MAX_VALUE;
    }

    public synchronized int getMaxRows() {
        // Maps the stored -1, or any value up to 0, to 0.
        return (this.maxRows <= 0) ? 0 : this.maxRows;
    }

    public boolean getMoreResults() {
        return getMoreResults(1);
    }

    /**
     * Clearing results also makes getResultSet and getUpdateCount see no result set.
     */
    public synchronized boolean getMoreResults(int current) {
        // The current argument is ignored; a statement yields at most one result set, so this
        // moves past it and reports that no further result set follows.
        results = null;
        return false;
    }

    public int getQueryTimeout()
        throws SQLException
    {
        throw new NotImplemented(this, "getQueryTimeout").getSE();
    }

    public synchronized java.sql.ResultSet getResultSet() {
        return results;
    }

    public synchronized int getResultSetConcurrency() {
        return this.resultSetConcurrency;
    }

    public int getResultSetHoldability() throws SQLException {
        throw new NotImplemented(this, "getResultSetHoldability").getSE();
    }

    public synchronized int getResultSetType() {
        return this.resultSetType;
    }

    /**
     * Reads ResultSet fields directly: 0 with no results, -1 when the result set's updateCount is
     * positive, otherwise the size reported by its row data.
     */
    public synchronized int getUpdateCount()
        throws SQLException
    {
        if (results == null) {
            return 0;
        }
        if (results.updateCount > 0) {
            return -1;
        }

        return results.rowData.size();
    }

    public synchronized SQLWarning getWarnings()
        throws SQLException
    {
        throw new NotImplemented(this, "getWarnings").getSE();
    }

    /**
     * The flag is not read; the early return is what makes a second close harmless.
     */
    private void realClose(boolean calledExplicitly) {
        if (isClosed) return;

        results = null;
        connection = null;        
        isClosed = true;        
    }

    public void setCursorName(String name)
        throws SQLException
    {
        throw new NotImplemented(this, "setCursorName").getSE();
    }

    public synchronized void setEscapeProcessing(boolean enable)
        throws SQLException
    {
        throw new NotImplemented(this, "setEscapeProcessing").getSE();
    }

    public void setFetchDirection(int direction)
        throws SQLException
    {
        throw new NotImplemented(this, "setFetchDirection").getSE();
    }

    public synchronized void setFetchSize(int rows)
        throws SQLException
    {
        // && binds tighter than ||, so the test rejects negatives other than Integer.MIN_VALUE, or
        // values above getMaxRows when maxRows is neither 0 nor -1; since maxRows stays -1 only
        // the first part can fail, so -5 is rejected while 0, 1000 and Integer.MIN_VALUE pass.
        if ((rows < 0) && rows != Integer.MIN_VALUE || 
            ((maxRows != 0) && (maxRows != -1) && (rows > this.getMaxRows()))) {
            EngineRuntimeException eRe = new EngineRuntimeException(ExceptionCode.JDBC_STATEMENT_FETCH_SIZE_ERROR);
            SQLException sqlEx = new SQLException(eRe.getLocalizedMessage());
            sqlEx.initCause(eRe);
            throw sqlEx;                
        }
        
        // now, do nothing!
    }

    public synchronized void setMaxFieldSize(int max)
        throws SQLException
    {
        throw new NotImplemented(this, "setMaxFieldSize").getSE();
    }

    public synchronized void setMaxRows(int max)
        throws SQLException
    {
        throw new NotImplemented(this, "setMaxRows").getSE();
    }

    public void setQueryTimeout(int seconds)
        throws SQLException
    {
        throw new NotImplemented(this, "setQueryTimeout").getSE();
    }

    public boolean isClosed() {
        return isClosed;
    }

    public void closeOnCompletion() throws SQLException { throw new NotImplemented(this, "closeOnCompletion").getSE(); }
    public boolean isCloseOnCompletion() throws SQLException { throw new NotImplemented(this, "isCloseOnCompletion").getSE(); }
    public void setPoolable(boolean poolable) throws SQLException { throw new NotImplemented(this, "setPoolable").getSE(); }
    public boolean isPoolable() throws SQLException { throw new NotImplemented(this, "isPoolable").getSE(); }
    public <T> T unwrap(Class<T> iface) throws SQLException { throw new NotImplemented(this, "unwrap").getSE(); }
    public boolean isWrapperFor(Class<?> iface) throws SQLException { throw new NotImplemented(this, "isWrapperFor").getSE(); }
    
    /**
     * Prints two rewritten sample queries; the first has two quoted qualifiers and needs two
     * recursive passes to strip both.
     */
    public static void main(String[] args){
        String sql = " select * from \"P8Schema\".tablename  \"P8Schema\".tablename";
        
        System.out.println(" the sql later is :" + dealWithSchemaSyntax(sql));
        
        System.out.println(" the sql later is :" +
                dealWithSchemaSyntax("select * from P8Schema.tablename,P8Schema.tablename2 "));

    }

}
