/* Stand-in for the content server's engine internals: a database statement written as SQL text. Not
   the real one; see DBStatementBase. */
package com.fentanix.engine.dbpersist;

public class DBStatement extends DBStatementBase
{
    private final StringBuilder m_sql = new StringBuilder();

    public DBStatement(DBContext dbContext)
    {
        super(dbContext);
    }

    public void addSQL(String sql)
    {
        m_sql.append(sql);
    }

    public void addInBinding(Object value)
    {
        m_bindings.add(value);
    }

    protected String getSQL()
    {
        return m_sql.toString();
    }
}
