/* Stand-in for the content server's engine internals: the rows of a query. Not the real one; a JDBC
   result set read by column position counted from 0. */
package com.fentanix.engine.dbpersist;

import com.fentanix.api.util.Id;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class DBResult
{
    private final ResultSet m_rs;

    DBResult(ResultSet rs)
    {
        m_rs = rs;
    }

    private interface Read<T>
    {
        T get() throws SQLException;
    }

    private static <T> T read(Read<T> r)
    {
        try
        {
            return r.get();
        }
        catch (SQLException e)
        {
            throw DBContext.error(e);
        }
    }

    public boolean nextRow()
    {
        return read(m_rs::next);
    }

    public boolean isNull(int col)
    {
        return read(() -> m_rs.getObject(col + 1) == null);
    }

    public Id getId(int col)
    {
        String s = read(() -> m_rs.getString(col + 1));
        return s == null ? null : new Id(s);
    }

    public String getString(int col)
    {
        return read(() -> m_rs.getString(col + 1));
    }

    public int getInt(int col)
    {
        return read(() -> m_rs.getInt(col + 1));
    }

    public long getLong(int col)
    {
        return read(() -> m_rs.getLong(col + 1));
    }

    public Long getLongObj(int col)
    {
        return read(() -> m_rs.getObject(col + 1) == null ? null : m_rs.getLong(col + 1));
    }

    public byte[] getBytes(int col)
    {
        return read(() -> m_rs.getBytes(col + 1));
    }

    public Date getDate(int col)
    {
        return read(() -> m_rs.getTimestamp(col + 1));
    }

    public void close()
    {
        read(() -> { m_rs.close(); return null; });
    }
}
