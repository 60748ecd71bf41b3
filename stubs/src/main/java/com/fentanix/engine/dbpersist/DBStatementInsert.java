/* Stand-in for the content server's engine internals: an INSERT of one or more rows. Not the real
   one; each row is its own INSERT, sequence numbers come from NEXT VALUE FOR. */
package com.fentanix.engine.dbpersist;

import java.util.ArrayList;
import java.util.List;

public class DBStatementInsert extends DBStatementBase
{
    private String m_table;
    private StringBuilder m_columns = new StringBuilder();
    private StringBuilder m_values = new StringBuilder();
    private final List<Object[]> m_batch = new ArrayList<>();

    public DBStatementInsert(DBContext dbContext)
    {
        super(dbContext);
    }

    public void setTableName(String table)
    {
        m_table = table;
    }

    public void addInsertValue(String column, Object value)
    {
        addInsertOrUpdateExpr(column, "?");
        m_bindings.add(value);
    }

    /** A column whose value is an SQL expression. */
    public void addInsertOrUpdateExpr(String column, String expr)
    {
        m_columns.append(m_columns.length() == 0 ? "" : ", ").append(column);
        m_values.append(m_values.length() == 0 ? "" : ", ").append(expr);
    }

    public void addNextSequenceNumber(String column, String sequence)
    {
        addInsertOrUpdateExpr(column, "NEXT VALUE FOR " + getQualifiedDBObjectName(sequence));
    }

    /** Ends the current row; the next values start a new one. */
    public void addBatch()
    {
        m_batch.add(new Object[] { getSQL(), new ArrayList<>(m_bindings) });
        m_columns = new StringBuilder();
        m_values = new StringBuilder();
        m_bindings.clear();
    }

    /** Inserts every row ended with addBatch. */
    public void executeBatch()
    {
        try
        {
            for (Object[] row : m_batch)
                prepare((String) row[0], (List<Object>) row[1]).executeUpdate();
            m_batch.clear();
        }
        catch (java.sql.SQLException e)
        {
            throw DBContext.error(e);
        }
    }

    protected String getSQL()
    {
        return "INSERT INTO " + getQualifiedDBObjectName(m_table) + " (" + m_columns + ") VALUES (" + m_values + ")";
    }
}
