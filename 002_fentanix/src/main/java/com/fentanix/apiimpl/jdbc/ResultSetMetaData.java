/*
 * Answers JDBC column metadata from two arrays fixed at construction: the column names and one
 * row's values. Both are read in parallel by 1-based column number. The count, name, label and
 * type methods answer from those arrays, and getColumnTypeName reuses getColumnType; every other
 * method of the interface throws.
 */
package com.fentanix.apiimpl.jdbc;

import java.sql.JDBCType;
import java.sql.SQLException;
import java.sql.Types;

/**
 * The columns of a ResultSet as one of its rows gives them: one per property, named and labelled
 * by the property, typed by the value the row holds (NULL for a null value; none for no row).
 * Other JDBC operations throw NotImplemented.
 */
public class ResultSetMetaData implements java.sql.ResultSetMetaData
{
    /**
     * Column names indexed from 0, so column n is names[n - 1].
     */
    private final String[] names;
    /**
     * Values of the row, also 0-based. This may be null when there is no row, which getColumnCount
     * reports as 0 columns.
     */
    private final Object[] values;

    public ResultSetMetaData(String[] names, Object[] values)
    {
        this.names = names;
        this.values = values;
    }

    /**
     * The count comes from values, not names, so a null values array gives 0 even when names are
     * present.
     */
    public int getColumnCount()
    {
        return (values == null) ? 0 : values.length;
    }

    public String getColumnName(int column)
    {
        // Columns are 1-based, so column 1 reads names[0]; 0 or a number past the end throws
        // ArrayIndexOutOfBoundsException rather than SQLException.
        return names[column - 1];
    }

    public String getColumnLabel(int column)
    {
        // Label and name are the same string here.
        return names[column - 1];
    }

    /**
     * The values a row holds are strings (ids, references and lists among them), integers,
     * doubles, booleans, dates and byte arrays.
     */
    public int getColumnType(int column)
    {
        // The type is taken from the runtime class of this one value, so the same column can
        // report different types on different rows; with values null this throws
        // NullPointerException.
        Object value = values[column - 1];
        if (value == null) return Types.NULL;
        if (value instanceof String) return Types.VARCHAR;
        if (value instanceof Integer) return Types.INTEGER;
        if (value instanceof Double) return Types.DOUBLE;
        if (value instanceof Boolean) return Types.BOOLEAN;
        // java.sql.Date and java.sql.Timestamp both extend java.util.Date and so also report
        // TIMESTAMP.
        if (value instanceof java.util.Date) return Types.TIMESTAMP;
        if (value instanceof byte[]) return Types.VARBINARY;
        // Any other class, for example a Long or a Float, falls through to JAVA_OBJECT.
        return Types.JAVA_OBJECT;
    }

    public String getColumnTypeName(int column)
    {
        // Maps the int code through the JDBCType enum, so Types.VARCHAR gives "VARCHAR" and
        // Types.NULL gives "NULL".
        return JDBCType.valueOf(getColumnType(column)).getName();
    }

    /**
     * Each of these throws what NotImplemented.getSE returns for this object and the method's
     * name.
     */
    public String getCatalogName(int p0) throws SQLException { throw new NotImplemented(this, "getCatalogName").getSE(); }
    public String getColumnClassName(int p0) throws SQLException { throw new NotImplemented(this, "getColumnClassName").getSE(); }
    public int getColumnDisplaySize(int p0) throws SQLException { throw new NotImplemented(this, "getColumnDisplaySize").getSE(); }
    public int getPrecision(int p0) throws SQLException { throw new NotImplemented(this, "getPrecision").getSE(); }
    public int getScale(int p0) throws SQLException { throw new NotImplemented(this, "getScale").getSE(); }
    public String getSchemaName(int p0) throws SQLException { throw new NotImplemented(this, "getSchemaName").getSE(); }
    public String getTableName(int p0) throws SQLException { throw new NotImplemented(this, "getTableName").getSE(); }
    public boolean isAutoIncrement(int p0) throws SQLException { throw new NotImplemented(this, "isAutoIncrement").getSE(); }
    public boolean isCaseSensitive(int p0) throws SQLException { throw new NotImplemented(this, "isCaseSensitive").getSE(); }
    public boolean isCurrency(int p0) throws SQLException { throw new NotImplemented(this, "isCurrency").getSE(); }
    public boolean isDefinitelyWritable(int p0) throws SQLException { throw new NotImplemented(this, "isDefinitelyWritable").getSE(); }
    public int isNullable(int p0) throws SQLException { throw new NotImplemented(this, "isNullable").getSE(); }
    public boolean isReadOnly(int p0) throws SQLException { throw new NotImplemented(this, "isReadOnly").getSE(); }
    public boolean isSearchable(int p0) throws SQLException { throw new NotImplemented(this, "isSearchable").getSE(); }
    public boolean isSigned(int p0) throws SQLException { throw new NotImplemented(this, "isSigned").getSE(); }
    public boolean isWritable(int p0) throws SQLException { throw new NotImplemented(this, "isWritable").getSE(); }
    public boolean isWrapperFor(Class<?> p0) throws SQLException { throw new NotImplemented(this, "isWrapperFor").getSE(); }
    public <T> T unwrap(Class<T> p0) throws SQLException { throw new NotImplemented(this, "unwrap").getSE(); }
}
