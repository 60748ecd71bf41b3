/* Stand-in for the content server's engine internals: the database context of an object store. Not
   the real one; it holds the object store's async upgrade state in memory and runs statements on a
   JDBC connection taken from the data source the host sets. */
package com.fentanix.engine.dbpersist;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.engine.metadatacache.ClassInfo;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

public class DBContext
{
    public int asyncUpgradeState;

    /** Where the object store's database connections come from (JDBC), set by the host. */
    public static DataSource dataSource;

    private Connection m_connection;

    Connection getConnection() throws SQLException
    {
        if (m_connection == null)
            m_connection = dataSource.getConnection();
        return m_connection;
    }

    static EngineRuntimeException error(SQLException e)
    {
        String state = e.getSQLState();
        return new EngineRuntimeException(e, state != null && state.startsWith("23") ? ExceptionCode.DB_NOT_UNIQUE
                : ExceptionCode.DB_INVALID_EXECUTION, (Object[]) null);
    }

    public void beginTransaction()
    {
        try
        {
            getConnection().setAutoCommit(false);
        }
        catch (SQLException e)
        {
            throw error(e);
        }
    }

    public void commitConnection()
    {
        try
        {
            getConnection().commit();
        }
        catch (SQLException e)
        {
            throw error(e);
        }
    }

    public void rollbackConnection()
    {
        try
        {
            getConnection().rollback();
        }
        catch (SQLException e)
        {
            throw error(e);
        }
    }

    /** Gives the connection back; the next use takes a new one. */
    public void close()
    {
        try
        {
            if (m_connection != null)
                m_connection.close();
        }
        catch (SQLException e)
        {
            throw error(e);
        }
        finally
        {
            m_connection = null;
        }
    }

    public String getQualifiedDBObjectName(String name)
    {
        return name;
    }

    public String getQualifiedTableName(ClassInfo classInfo)
    {
        return getQualifiedDBObjectName(classInfo.tableName);
    }

    public String getCurrentUTCDateFunction()
    {
        return "CURRENT_TIMESTAMP";
    }

    public String getTimeSpan(int seconds)
    {
        return "INTERVAL '" + seconds + "' SECOND";
    }

    /**
     * True when the table holds a row matching the condition.
     */
    public boolean checkExists(String table, String condition, DBInBindingList bindings)
    {
        DBStatement stmt = new DBStatement(this);
        stmt.addSQL("SELECT 1 FROM " + getQualifiedDBObjectName(table) + " WHERE " + condition);
        for (Object b : bindings)
            stmt.addInBinding(b);
        try
        {
            DBResult result = stmt.execute();
            boolean exists = result.nextRow();
            result.close();
            return exists;
        }
        finally
        {
            stmt.close();
        }
    }
}
