/* Stand-in for the content server's engine internals: statements queued to run in turn on one
   database context. Not the real one; getNextResult runs the next statement. */
package com.fentanix.engine.dbpersist;

import java.util.ArrayList;
import java.util.List;

public class DBStatementList
{
    private final DBContext m_dbContext;
    private final List<DBStatementBase> m_statements = new ArrayList<>();
    private int m_next;

    public DBStatementList(DBContext dbContext)
    {
        m_dbContext = dbContext;
    }

    public DBContext getDBContext()
    {
        return m_dbContext;
    }

    public DBStatement createStatement()
    {
        DBStatement stmt = new DBStatement(m_dbContext);
        m_statements.add(stmt);
        return stmt;
    }

    public void addStatement(DBStatementBase stmt)
    {
        m_statements.add(stmt);
    }

    public int size()
    {
        return m_statements.size();
    }

    /** Runs the next statement; the number of rows it changed. */
    public int getNextResult()
    {
        return m_statements.get(m_next++).executeCount();
    }

    public void close()
    {
        for (DBStatementBase stmt : m_statements)
            stmt.close();
    }
}
