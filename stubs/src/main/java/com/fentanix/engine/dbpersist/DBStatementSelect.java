/* Stand-in for the content server's engine internals: a SELECT built from its parts. Not the real
   one; it writes standard SQL (FETCH FIRST for the top rows, FOR UPDATE for the update lock). */
package com.fentanix.engine.dbpersist;

public class DBStatementSelect extends DBStatementBase
{
    private final StringBuilder m_select = new StringBuilder();
    private final StringBuilder m_from = new StringBuilder();
    private final StringBuilder m_where = new StringBuilder();
    private final StringBuilder m_orderBy = new StringBuilder();
    private boolean m_distinct;
    private int m_topN;
    private boolean m_updateLock;

    public DBStatementSelect(DBContext dbContext)
    {
        super(dbContext);
    }

    public void addToSelectList(String column)
    {
        m_select.append(m_select.length() == 0 ? "" : ", ").append(column);
    }

    public void setDistinct(boolean distinct)
    {
        m_distinct = distinct;
    }

    public void setFromClause(String from)
    {
        m_from.setLength(0);
        m_from.append(from);
    }

    public void appendFromClause(String from)
    {
        m_from.append(from);
    }

    public void appendWhere(String text)
    {
        m_where.append(text);
    }

    /** Adds a condition, joined to those before it with AND. */
    public void appendWhereClause(String condition)
    {
        m_where.append(m_where.length() == 0 ? "" : " AND ").append(condition);
    }

    public void addWhereInBinding(Object value)
    {
        m_bindings.add(value);
    }

    public void appendOrderBy(String orderBy)
    {
        m_orderBy.append(m_orderBy.length() == 0 ? "" : ", ").append(orderBy);
    }

    public void setTopN(int topN)
    {
        m_topN = topN;
    }

    public void setUseUpdateLock(boolean updateLock)
    {
        m_updateLock = updateLock;
    }

    /** The SELECT alone, to nest in another statement (which binds its parameters). */
    public String getNestedSQL()
    {
        return "SELECT " + (m_distinct ? "DISTINCT " : "") + m_select + " FROM " + m_from
                + (m_where.length() == 0 ? "" : " WHERE " + m_where);
    }

    protected String getSQL()
    {
        return getNestedSQL() + (m_orderBy.length() == 0 ? "" : " ORDER BY " + m_orderBy)
                + (m_topN > 0 ? " FETCH FIRST " + m_topN + " ROWS ONLY" : "") + (m_updateLock ? " FOR UPDATE" : "");
    }
}
