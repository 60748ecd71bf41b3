package com.fentanix.apiimpl.jdbc;

import java.sql.SQLException;

/**
 * The rows behind a ResultSet, one array of column values per row.
 */
public interface RowData
{
    /**
     * Returns the next row, or null after the last one.
     */
    Object[] next() throws SQLException;

    int getCurrentRowNumber();

    /**
     * The names of the columns of the latest row returned by next().
     */
    String[] getColumnNames();

    int size();

    void close();
}
