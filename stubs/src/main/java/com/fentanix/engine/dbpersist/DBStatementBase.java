/* Stand-in for the content server's engine internals: the base of the database statements. Not the
   real one; a statement is SQL text with its bindings, run on the context's JDBC connection. */
package com.fentanix.engine.dbpersist;

import com.fentanix.api.util.Id;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class DBStatementBase
{
    protected final DBContext m_dbContext;
    protected final List<Object> m_bindings = new ArrayList<>();
    private PreparedStatement m_stmt;

    protected DBStatementBase(DBContext dbContext)
    {
        m_dbContext = dbContext;
    }

    protected abstract String getSQL();

    public DBContext getDBContext()
    {
        return m_dbContext;
    }

    public String getQualifiedDBObjectName(String name)
    {
        return m_dbContext.getQualifiedDBObjectName(name);
    }

    /** Ids go to the database as their string form, dates as timestamps. */
    PreparedStatement prepare(String sql, List<Object> bindings) throws SQLException
    {
        close();
        m_stmt = m_dbContext.getConnection().prepareStatement(sql);
        for (int i = 0; i < bindings.size(); i++)
        {
            Object b = bindings.get(i);
            m_stmt.setObject(i + 1, b instanceof Id ? b.toString() : b instanceof Date ? new Timestamp(((Date) b).getTime()) : b);
        }
        return m_stmt;
    }

    public DBResult execute()
    {
        try
        {
            return new DBResult(prepare(getSQL(), m_bindings).executeQuery());
        }
        catch (SQLException e)
        {
            throw DBContext.error(e);
        }
    }

    /** Runs the statement; the number of rows it changed. */
    public int executeCount()
    {
        try
        {
            return prepare(getSQL(), m_bindings).executeUpdate();
        }
        catch (SQLException e)
        {
            throw DBContext.error(e);
        }
    }

    public void close()
    {
        try
        {
            if (m_stmt != null)
                m_stmt.close();
        }
        catch (SQLException e)
        {
            throw DBContext.error(e);
        }
        finally
        {
            m_stmt = null;
        }
    }
}
