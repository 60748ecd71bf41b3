/*
 * ResultSet presents rows from a row iterator as a forward-only JDBC result set. The
 * RowDataDynamic built in the constructor is the single source of rows and column names. next
 * copies its rows into row, and every typed getter goes through getObject(int), which also records
 * the null flag that wasNull reports. Label-based getters turn names into indexes through
 * findColumn. getMetaData may pull the first row early into ahead, and both next and getRow
 * account for that buffered row so the position a caller sees does not move.
 */
package com.fentanix.apiimpl.jdbc;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.*;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;

/**
 * Forward-only, read-only ResultSet over the rows of one search, read column by index or name;
 * the columns are the properties of each row in their order, and the metadata describes them as
 * the current row (before the first next(), the first row, read ahead) gives them. Other JDBC
 * operations throw NotImplemented.
 */
public class ResultSet implements java.sql.ResultSet
{
    int updateCount;
    /**
     * This package-visible source supplies rows and column names. next, getMetaData, getRow and
     * findColumn all read through it, and close closes it.
     */
    RowData rowData;
    private final Connection connection;
    private final Statement statement;
    /**
     * Holds the current row's values, with column 1 at index 0. It is null before the first next
     * and after next has returned false.
     */
    private Object[] row;
    /**
     * Holds a row already taken from rowData by getMetaData but not yet returned by next. It is
     * non-null only between those two calls.
     */
    private Object[] ahead;
    /**
     * Every getter sets this through getObject(int), so wasNull answers for the most recent get of
     * any type.
     */
    private boolean lastWasNull;
    private boolean closed;

    public ResultSet(Connection connection, Statement statement, Iterator rows)
    {
        this.connection = connection;
        this.statement = statement;
        // The iterator is wrapped at once, but no row is read here; the first read happens in next
        // or getMetaData.
        rowData = new RowDataDynamic(this, rows);
    }

    public Connection getConnection()
    {
        return connection;
    }

    public boolean next() throws SQLException
    {
        // A buffered row is used in place of a fresh read, and ahead is cleared either way, so
        // each row is handed out exactly once. A null from rowData marks the end of the result.
        row = (ahead != null) ? ahead : rowData.next();
        ahead = null;
        // After this returns false, row is null and there is no current row for the getters to
        // read.
        return row != null;
    }

    public void close()
    {
        // The flag is set only after rowData.close returns, so if that call throws, isClosed still
        // reports false.
        rowData.close();
        closed = true;
    }

    public boolean isClosed()
    {
        return closed;
    }

    public boolean wasNull()
    {
        return lastWasNull;
    }

    public Object getObject(int columnIndex)
    {
        // columnIndex is 1-based, and there must be a current row. An index of 0, or one past the
        // row width, throws ArrayIndexOutOfBoundsException rather than SQLException.
        Object value = row[columnIndex - 1];
        lastWasNull = (value == null);
        return value;
    }

    public String getString(int columnIndex)
    {
        Object value = getObject(columnIndex);
        // Any type converts through toString, e.g. an Integer 42 gives "42".
        return (value == null) ? null : value.toString();
    }

    public boolean getBoolean(int columnIndex)
    {
        Object value = getObject(columnIndex);
        // Only Boolean values can be read; any other type throws ClassCastException. SQL NULL
        // reads as false, and wasNull tells the two apart.
        return (value == null) ? false : ((Boolean) value).booleanValue();
    }

    public int getInt(int columnIndex)
    {
        Object value = getObject(columnIndex);
        // Any Number narrows with intValue. A Double 3.9 gives 3, and a Long 4294967297 (2^32 + 1)
        // keeps its low 32 bits and gives 1. NULL gives 0.
        return (value == null) ? 0 : ((Number) value).intValue();
    }

    public long getLong(int columnIndex)
    {
        Object value = getObject(columnIndex);
        // A floating value is truncated toward zero, so a Double -2.7 gives -2.
        return (value == null) ? 0 : ((Number) value).longValue();
    }

    public double getDouble(int columnIndex)
    {
        Object value = getObject(columnIndex);
        // A Long above 2^53 may not come through exactly: 9007199254740993 reads as
        // 9007199254740992.0.
        return (value == null) ? 0 : ((Number) value).doubleValue();
    }

    public Timestamp getTimestamp(int columnIndex)
    {
        Object value = getObject(columnIndex);
        // Any java.util.Date is accepted and copied, by its millisecond time, into a new
        // Timestamp, so changing the returned value never alters the row. Any precision below a
        // millisecond is dropped.
        return (value == null) ? null : new Timestamp(((java.util.Date) value).getTime());
    }

    /**
     * Column names match regardless of case, as JDBC has it.
     */
    public int findColumn(String columnLabel) throws SQLException
    {
        // The names are scanned linearly on every call, and the first case-insensitive match wins
        // when two columns share a name. For example, names {"Id", "DocumentTitle"} and label
        // "documenttitle" give 2.
        String[] names = rowData.getColumnNames();
        // A null name array skips the loop and falls through to the SQLException. A null label
        // does too, since equalsIgnoreCase(null) is false.
        for (int i = 0; names != null && i < names.length; i++)
        {
            if (names[i].equalsIgnoreCase(columnLabel)) return i + 1;
        }
        throw new SQLException("Column " + columnLabel + " is not in the result set.");
    }

    /**
     * Each label form resolves the label to an index on every call, then behaves exactly like its
     * index form, including its null and conversion rules.
     */
    public Object getObject(String columnLabel) throws SQLException { return getObject(findColumn(columnLabel)); }
    public String getString(String columnLabel) throws SQLException { return getString(findColumn(columnLabel)); }
    public boolean getBoolean(String columnLabel) throws SQLException { return getBoolean(findColumn(columnLabel)); }
    public int getInt(String columnLabel) throws SQLException { return getInt(findColumn(columnLabel)); }
    public long getLong(String columnLabel) throws SQLException { return getLong(findColumn(columnLabel)); }
    public double getDouble(String columnLabel) throws SQLException { return getDouble(findColumn(columnLabel)); }
    public Timestamp getTimestamp(String columnLabel) throws SQLException { return getTimestamp(findColumn(columnLabel)); }

    /**
     * Asked before the first next(), this reads the first row ahead; next() then returns it.
     */
    public java.sql.ResultSetMetaData getMetaData() throws SQLException
    {
        // Together the three checks mean no row has been taken yet: no current row, none buffered,
        // and rowData still at row 0. After the last row, row and ahead are both null but the row
        // number is past 0, so no read happens.
        if (row == null && ahead == null && rowData.getCurrentRowNumber() == 0)
        {
            // On an empty result this stays null, and the metadata is built with no sample row.
            ahead = rowData.next();
        }
        // A second call before next finds ahead already set and reuses it instead of reading
        // another row.
        return new ResultSetMetaData(rowData.getColumnNames(), (row != null) ? row : ahead);
    }

    public int getRow()
    {
        // Reading ahead advances rowData's row number without moving the cursor, so one is taken
        // off while a row waits in ahead. If rowData reports 1 after getMetaData alone, getRow
        // gives 0; after next clears ahead, it gives 1.
        return rowData.getCurrentRowNumber() - ((ahead != null) ? 1 : 0);
    }

    public Statement getStatement()
    {
        return statement;
    }

    public int getType()
    {
        // These three constants match the class's only navigation, next, and the absence of any
        // working update method.
        return TYPE_FORWARD_ONLY;
    }

    public int getConcurrency()
    {
        return CONCUR_READ_ONLY;
    }

    public int getFetchDirection()
    {
        return FETCH_FORWARD;
    }

    /**
     * Every remaining method throws SQLFeatureNotSupportedException naming this class and the
     * method. Positioning other than next is among them, so rows can be visited only once, in
     * order.
     */
    public boolean absolute(int p0) throws SQLException { throw new NotImplemented(this, "absolute").getSE(); }
    public void afterLast() throws SQLException { throw new NotImplemented(this, "afterLast").getSE(); }
    public void beforeFirst() throws SQLException { throw new NotImplemented(this, "beforeFirst").getSE(); }
    public void cancelRowUpdates() throws SQLException { throw new NotImplemented(this, "cancelRowUpdates").getSE(); }
    public void clearWarnings() throws SQLException { throw new NotImplemented(this, "clearWarnings").getSE(); }
    public void deleteRow() throws SQLException { throw new NotImplemented(this, "deleteRow").getSE(); }
    public boolean first() throws SQLException { throw new NotImplemented(this, "first").getSE(); }
    public Array getArray(String p0) throws SQLException { throw new NotImplemented(this, "getArray").getSE(); }
    public Array getArray(int p0) throws SQLException { throw new NotImplemented(this, "getArray").getSE(); }
    public InputStream getAsciiStream(String p0) throws SQLException { throw new NotImplemented(this, "getAsciiStream").getSE(); }
    public InputStream getAsciiStream(int p0) throws SQLException { throw new NotImplemented(this, "getAsciiStream").getSE(); }
    /**
     * There is no BigDecimal access; numeric columns are read through getInt, getLong or
     * getDouble.
     */
    public BigDecimal getBigDecimal(String p0) throws SQLException { throw new NotImplemented(this, "getBigDecimal").getSE(); }
    public BigDecimal getBigDecimal(int p0) throws SQLException { throw new NotImplemented(this, "getBigDecimal").getSE(); }
    public BigDecimal getBigDecimal(String p0, int p1) throws SQLException { throw new NotImplemented(this, "getBigDecimal").getSE(); }
    public BigDecimal getBigDecimal(int p0, int p1) throws SQLException { throw new NotImplemented(this, "getBigDecimal").getSE(); }
    public InputStream getBinaryStream(String p0) throws SQLException { throw new NotImplemented(this, "getBinaryStream").getSE(); }
    public InputStream getBinaryStream(int p0) throws SQLException { throw new NotImplemented(this, "getBinaryStream").getSE(); }
    public Blob getBlob(String p0) throws SQLException { throw new NotImplemented(this, "getBlob").getSE(); }
    public Blob getBlob(int p0) throws SQLException { throw new NotImplemented(this, "getBlob").getSE(); }
    /**
     * getByte, getShort and getFloat throw, although getInt, getLong and getDouble read the same
     * Number values.
     */
    public byte getByte(String p0) throws SQLException { throw new NotImplemented(this, "getByte").getSE(); }
    public byte getByte(int p0) throws SQLException { throw new NotImplemented(this, "getByte").getSE(); }
    public byte[] getBytes(String p0) throws SQLException { throw new NotImplemented(this, "getBytes").getSE(); }
    public byte[] getBytes(int p0) throws SQLException { throw new NotImplemented(this, "getBytes").getSE(); }
    public Reader getCharacterStream(String p0) throws SQLException { throw new NotImplemented(this, "getCharacterStream").getSE(); }
    public Reader getCharacterStream(int p0) throws SQLException { throw new NotImplemented(this, "getCharacterStream").getSE(); }
    public Clob getClob(String p0) throws SQLException { throw new NotImplemented(this, "getClob").getSE(); }
    public Clob getClob(int p0) throws SQLException { throw new NotImplemented(this, "getClob").getSE(); }
    public String getCursorName() throws SQLException { throw new NotImplemented(this, "getCursorName").getSE(); }
    /**
     * Date and Time forms throw; getTimestamp by index or label returns the full value instead.
     */
    public Date getDate(String p0) throws SQLException { throw new NotImplemented(this, "getDate").getSE(); }
    public Date getDate(int p0) throws SQLException { throw new NotImplemented(this, "getDate").getSE(); }
    public Date getDate(String p0, Calendar p1) throws SQLException { throw new NotImplemented(this, "getDate").getSE(); }
    public Date getDate(int p0, Calendar p1) throws SQLException { throw new NotImplemented(this, "getDate").getSE(); }
    /**
     * Fetch size can be neither read nor set here, so callers cannot tune how many rows each page
     * brings.
     */
    public int getFetchSize() throws SQLException { throw new NotImplemented(this, "getFetchSize").getSE(); }
    public float getFloat(String p0) throws SQLException { throw new NotImplemented(this, "getFloat").getSE(); }
    public float getFloat(int p0) throws SQLException { throw new NotImplemented(this, "getFloat").getSE(); }
    public int getHoldability() throws SQLException { throw new NotImplemented(this, "getHoldability").getSE(); }
    public Reader getNCharacterStream(String p0) throws SQLException { throw new NotImplemented(this, "getNCharacterStream").getSE(); }
    public Reader getNCharacterStream(int p0) throws SQLException { throw new NotImplemented(this, "getNCharacterStream").getSE(); }
    public NClob getNClob(String p0) throws SQLException { throw new NotImplemented(this, "getNClob").getSE(); }
    public NClob getNClob(int p0) throws SQLException { throw new NotImplemented(this, "getNClob").getSE(); }
    public String getNString(String p0) throws SQLException { throw new NotImplemented(this, "getNString").getSE(); }
    public String getNString(int p0) throws SQLException { throw new NotImplemented(this, "getNString").getSE(); }
    /**
     * Only the single-argument getObject forms work; the typed and type-map forms throw.
     */
    public <T> T getObject(String p0, Class<T> p1) throws SQLException { throw new NotImplemented(this, "getObject").getSE(); }
    public Object getObject(String p0, Map<String, Class<?>> p1) throws SQLException { throw new NotImplemented(this, "getObject").getSE(); }
    public <T> T getObject(int p0, Class<T> p1) throws SQLException { throw new NotImplemented(this, "getObject").getSE(); }
    public Object getObject(int p0, Map<String, Class<?>> p1) throws SQLException { throw new NotImplemented(this, "getObject").getSE(); }
    public Ref getRef(String p0) throws SQLException { throw new NotImplemented(this, "getRef").getSE(); }
    public Ref getRef(int p0) throws SQLException { throw new NotImplemented(this, "getRef").getSE(); }
    public RowId getRowId(String p0) throws SQLException { throw new NotImplemented(this, "getRowId").getSE(); }
    public RowId getRowId(int p0) throws SQLException { throw new NotImplemented(this, "getRowId").getSE(); }
    public SQLXML getSQLXML(String p0) throws SQLException { throw new NotImplemented(this, "getSQLXML").getSE(); }
    public SQLXML getSQLXML(int p0) throws SQLException { throw new NotImplemented(this, "getSQLXML").getSE(); }
    public short getShort(String p0) throws SQLException { throw new NotImplemented(this, "getShort").getSE(); }
    public short getShort(int p0) throws SQLException { throw new NotImplemented(this, "getShort").getSE(); }
    public Time getTime(String p0) throws SQLException { throw new NotImplemented(this, "getTime").getSE(); }
    public Time getTime(int p0) throws SQLException { throw new NotImplemented(this, "getTime").getSE(); }
    public Time getTime(String p0, Calendar p1) throws SQLException { throw new NotImplemented(this, "getTime").getSE(); }
    public Time getTime(int p0, Calendar p1) throws SQLException { throw new NotImplemented(this, "getTime").getSE(); }
    /**
     * The Calendar forms throw, and the plain getTimestamp applies no time-zone adjustment.
     */
    public Timestamp getTimestamp(String p0, Calendar p1) throws SQLException { throw new NotImplemented(this, "getTimestamp").getSE(); }
    public Timestamp getTimestamp(int p0, Calendar p1) throws SQLException { throw new NotImplemented(this, "getTimestamp").getSE(); }
    public URL getURL(String p0) throws SQLException { throw new NotImplemented(this, "getURL").getSE(); }
    public URL getURL(int p0) throws SQLException { throw new NotImplemented(this, "getURL").getSE(); }
    public InputStream getUnicodeStream(String p0) throws SQLException { throw new NotImplemented(this, "getUnicodeStream").getSE(); }
    public InputStream getUnicodeStream(int p0) throws SQLException { throw new NotImplemented(this, "getUnicodeStream").getSE(); }
    /**
     * getWarnings and clearWarnings throw rather than returning null or doing nothing.
     */
    public SQLWarning getWarnings() throws SQLException { throw new NotImplemented(this, "getWarnings").getSE(); }
    public void insertRow() throws SQLException { throw new NotImplemented(this, "insertRow").getSE(); }
    /**
     * Position tests throw as well, so next's return value is the only way to detect the end.
     */
    public boolean isAfterLast() throws SQLException { throw new NotImplemented(this, "isAfterLast").getSE(); }
    public boolean isBeforeFirst() throws SQLException { throw new NotImplemented(this, "isBeforeFirst").getSE(); }
    public boolean isFirst() throws SQLException { throw new NotImplemented(this, "isFirst").getSE(); }
    public boolean isLast() throws SQLException { throw new NotImplemented(this, "isLast").getSE(); }
    /**
     * isWrapperFor throws instead of answering false.
     */
    public boolean isWrapperFor(Class<?> p0) throws SQLException { throw new NotImplemented(this, "isWrapperFor").getSE(); }
    public boolean last() throws SQLException { throw new NotImplemented(this, "last").getSE(); }
    public void moveToCurrentRow() throws SQLException { throw new NotImplemented(this, "moveToCurrentRow").getSE(); }
    public void moveToInsertRow() throws SQLException { throw new NotImplemented(this, "moveToInsertRow").getSE(); }
    public boolean previous() throws SQLException { throw new NotImplemented(this, "previous").getSE(); }
    public void refreshRow() throws SQLException { throw new NotImplemented(this, "refreshRow").getSE(); }
    public boolean relative(int p0) throws SQLException { throw new NotImplemented(this, "relative").getSE(); }
    public boolean rowDeleted() throws SQLException { throw new NotImplemented(this, "rowDeleted").getSE(); }
    public boolean rowInserted() throws SQLException { throw new NotImplemented(this, "rowInserted").getSE(); }
    public boolean rowUpdated() throws SQLException { throw new NotImplemented(this, "rowUpdated").getSE(); }
    public void setFetchDirection(int p0) throws SQLException { throw new NotImplemented(this, "setFetchDirection").getSE(); }
    /**
     * setFetchSize throws even for 0, the JDBC value that gives no hint.
     */
    public void setFetchSize(int p0) throws SQLException { throw new NotImplemented(this, "setFetchSize").getSE(); }
    public <T> T unwrap(Class<T> p0) throws SQLException { throw new NotImplemented(this, "unwrap").getSE(); }
    /**
     * Every update method throws, in keeping with CONCUR_READ_ONLY.
     */
    public void updateArray(String p0, Array p1) throws SQLException { throw new NotImplemented(this, "updateArray").getSE(); }
    public void updateArray(int p0, Array p1) throws SQLException { throw new NotImplemented(this, "updateArray").getSE(); }
    public void updateAsciiStream(String p0, InputStream p1) throws SQLException { throw new NotImplemented(this, "updateAsciiStream").getSE(); }
    public void updateAsciiStream(int p0, InputStream p1) throws SQLException { throw new NotImplemented(this, "updateAsciiStream").getSE(); }
    public void updateAsciiStream(String p0, InputStream p1, int p2) throws SQLException { throw new NotImplemented(this, "updateAsciiStream").getSE(); }
    public void updateAsciiStream(String p0, InputStream p1, long p2) throws SQLException { throw new NotImplemented(this, "updateAsciiStream").getSE(); }
    public void updateAsciiStream(int p0, InputStream p1, int p2) throws SQLException { throw new NotImplemented(this, "updateAsciiStream").getSE(); }
    public void updateAsciiStream(int p0, InputStream p1, long p2) throws SQLException { throw new NotImplemented(this, "updateAsciiStream").getSE(); }
    public void updateBigDecimal(String p0, BigDecimal p1) throws SQLException { throw new NotImplemented(this, "updateBigDecimal").getSE(); }
    public void updateBigDecimal(int p0, BigDecimal p1) throws SQLException { throw new NotImplemented(this, "updateBigDecimal").getSE(); }
    public void updateBinaryStream(String p0, InputStream p1) throws SQLException { throw new NotImplemented(this, "updateBinaryStream").getSE(); }
    public void updateBinaryStream(int p0, InputStream p1) throws SQLException { throw new NotImplemented(this, "updateBinaryStream").getSE(); }
    public void updateBinaryStream(String p0, InputStream p1, int p2) throws SQLException { throw new NotImplemented(this, "updateBinaryStream").getSE(); }
    public void updateBinaryStream(String p0, InputStream p1, long p2) throws SQLException { throw new NotImplemented(this, "updateBinaryStream").getSE(); }
    public void updateBinaryStream(int p0, InputStream p1, int p2) throws SQLException { throw new NotImplemented(this, "updateBinaryStream").getSE(); }
    public void updateBinaryStream(int p0, InputStream p1, long p2) throws SQLException { throw new NotImplemented(this, "updateBinaryStream").getSE(); }
    public void updateBlob(String p0, InputStream p1) throws SQLException { throw new NotImplemented(this, "updateBlob").getSE(); }
    public void updateBlob(String p0, Blob p1) throws SQLException { throw new NotImplemented(this, "updateBlob").getSE(); }
    public void updateBlob(int p0, InputStream p1) throws SQLException { throw new NotImplemented(this, "updateBlob").getSE(); }
    public void updateBlob(int p0, Blob p1) throws SQLException { throw new NotImplemented(this, "updateBlob").getSE(); }
    public void updateBlob(String p0, InputStream p1, long p2) throws SQLException { throw new NotImplemented(this, "updateBlob").getSE(); }
    public void updateBlob(int p0, InputStream p1, long p2) throws SQLException { throw new NotImplemented(this, "updateBlob").getSE(); }
    public void updateBoolean(String p0, boolean p1) throws SQLException { throw new NotImplemented(this, "updateBoolean").getSE(); }
    public void updateBoolean(int p0, boolean p1) throws SQLException { throw new NotImplemented(this, "updateBoolean").getSE(); }
    public void updateByte(String p0, byte p1) throws SQLException { throw new NotImplemented(this, "updateByte").getSE(); }
    public void updateByte(int p0, byte p1) throws SQLException { throw new NotImplemented(this, "updateByte").getSE(); }
    public void updateBytes(String p0, byte[] p1) throws SQLException { throw new NotImplemented(this, "updateBytes").getSE(); }
    public void updateBytes(int p0, byte[] p1) throws SQLException { throw new NotImplemented(this, "updateBytes").getSE(); }
    public void updateCharacterStream(String p0, Reader p1) throws SQLException { throw new NotImplemented(this, "updateCharacterStream").getSE(); }
    public void updateCharacterStream(int p0, Reader p1) throws SQLException { throw new NotImplemented(this, "updateCharacterStream").getSE(); }
    public void updateCharacterStream(String p0, Reader p1, int p2) throws SQLException { throw new NotImplemented(this, "updateCharacterStream").getSE(); }
    public void updateCharacterStream(String p0, Reader p1, long p2) throws SQLException { throw new NotImplemented(this, "updateCharacterStream").getSE(); }
    public void updateCharacterStream(int p0, Reader p1, int p2) throws SQLException { throw new NotImplemented(this, "updateCharacterStream").getSE(); }
    public void updateCharacterStream(int p0, Reader p1, long p2) throws SQLException { throw new NotImplemented(this, "updateCharacterStream").getSE(); }
    public void updateClob(String p0, Reader p1) throws SQLException { throw new NotImplemented(this, "updateClob").getSE(); }
    public void updateClob(String p0, Clob p1) throws SQLException { throw new NotImplemented(this, "updateClob").getSE(); }
    public void updateClob(int p0, Reader p1) throws SQLException { throw new NotImplemented(this, "updateClob").getSE(); }
    public void updateClob(int p0, Clob p1) throws SQLException { throw new NotImplemented(this, "updateClob").getSE(); }
    public void updateClob(String p0, Reader p1, long p2) throws SQLException { throw new NotImplemented(this, "updateClob").getSE(); }
    public void updateClob(int p0, Reader p1, long p2) throws SQLException { throw new NotImplemented(this, "updateClob").getSE(); }
    public void updateDate(String p0, Date p1) throws SQLException { throw new NotImplemented(this, "updateDate").getSE(); }
    public void updateDate(int p0, Date p1) throws SQLException { throw new NotImplemented(this, "updateDate").getSE(); }
    public void updateDouble(String p0, double p1) throws SQLException { throw new NotImplemented(this, "updateDouble").getSE(); }
    public void updateDouble(int p0, double p1) throws SQLException { throw new NotImplemented(this, "updateDouble").getSE(); }
    public void updateFloat(String p0, float p1) throws SQLException { throw new NotImplemented(this, "updateFloat").getSE(); }
    public void updateFloat(int p0, float p1) throws SQLException { throw new NotImplemented(this, "updateFloat").getSE(); }
    public void updateInt(String p0, int p1) throws SQLException { throw new NotImplemented(this, "updateInt").getSE(); }
    public void updateInt(int p0, int p1) throws SQLException { throw new NotImplemented(this, "updateInt").getSE(); }
    public void updateLong(String p0, long p1) throws SQLException { throw new NotImplemented(this, "updateLong").getSE(); }
    public void updateLong(int p0, long p1) throws SQLException { throw new NotImplemented(this, "updateLong").getSE(); }
    public void updateNCharacterStream(String p0, Reader p1) throws SQLException { throw new NotImplemented(this, "updateNCharacterStream").getSE(); }
    public void updateNCharacterStream(int p0, Reader p1) throws SQLException { throw new NotImplemented(this, "updateNCharacterStream").getSE(); }
    public void updateNCharacterStream(String p0, Reader p1, long p2) throws SQLException { throw new NotImplemented(this, "updateNCharacterStream").getSE(); }
    public void updateNCharacterStream(int p0, Reader p1, long p2) throws SQLException { throw new NotImplemented(this, "updateNCharacterStream").getSE(); }
    public void updateNClob(String p0, Reader p1) throws SQLException { throw new NotImplemented(this, "updateNClob").getSE(); }
    public void updateNClob(String p0, NClob p1) throws SQLException { throw new NotImplemented(this, "updateNClob").getSE(); }
    public void updateNClob(int p0, Reader p1) throws SQLException { throw new NotImplemented(this, "updateNClob").getSE(); }
    public void updateNClob(int p0, NClob p1) throws SQLException { throw new NotImplemented(this, "updateNClob").getSE(); }
    public void updateNClob(String p0, Reader p1, long p2) throws SQLException { throw new NotImplemented(this, "updateNClob").getSE(); }
    public void updateNClob(int p0, Reader p1, long p2) throws SQLException { throw new NotImplemented(this, "updateNClob").getSE(); }
    public void updateNString(String p0, String p1) throws SQLException { throw new NotImplemented(this, "updateNString").getSE(); }
    public void updateNString(int p0, String p1) throws SQLException { throw new NotImplemented(this, "updateNString").getSE(); }
    /**
     * updateNull throws like the other updaters, so no column can be cleared through this result
     * set.
     */
    public void updateNull(String p0) throws SQLException { throw new NotImplemented(this, "updateNull").getSE(); }
    public void updateNull(int p0) throws SQLException { throw new NotImplemented(this, "updateNull").getSE(); }
    public void updateObject(String p0, Object p1) throws SQLException { throw new NotImplemented(this, "updateObject").getSE(); }
    public void updateObject(int p0, Object p1) throws SQLException { throw new NotImplemented(this, "updateObject").getSE(); }
    public void updateObject(String p0, Object p1, int p2) throws SQLException { throw new NotImplemented(this, "updateObject").getSE(); }
    public void updateObject(int p0, Object p1, int p2) throws SQLException { throw new NotImplemented(this, "updateObject").getSE(); }
    public void updateRef(String p0, Ref p1) throws SQLException { throw new NotImplemented(this, "updateRef").getSE(); }
    public void updateRef(int p0, Ref p1) throws SQLException { throw new NotImplemented(this, "updateRef").getSE(); }
    /**
     * updateRow throws, as do insertRow and deleteRow, so no change can reach an object store
     * through this result set.
     */
    public void updateRow() throws SQLException { throw new NotImplemented(this, "updateRow").getSE(); }
    public void updateRowId(String p0, RowId p1) throws SQLException { throw new NotImplemented(this, "updateRowId").getSE(); }
    public void updateRowId(int p0, RowId p1) throws SQLException { throw new NotImplemented(this, "updateRowId").getSE(); }
    public void updateSQLXML(String p0, SQLXML p1) throws SQLException { throw new NotImplemented(this, "updateSQLXML").getSE(); }
    public void updateSQLXML(int p0, SQLXML p1) throws SQLException { throw new NotImplemented(this, "updateSQLXML").getSE(); }
    public void updateShort(String p0, short p1) throws SQLException { throw new NotImplemented(this, "updateShort").getSE(); }
    public void updateShort(int p0, short p1) throws SQLException { throw new NotImplemented(this, "updateShort").getSE(); }
    public void updateString(String p0, String p1) throws SQLException { throw new NotImplemented(this, "updateString").getSE(); }
    public void updateString(int p0, String p1) throws SQLException { throw new NotImplemented(this, "updateString").getSE(); }
    public void updateTime(String p0, Time p1) throws SQLException { throw new NotImplemented(this, "updateTime").getSE(); }
    public void updateTime(int p0, Time p1) throws SQLException { throw new NotImplemented(this, "updateTime").getSE(); }
    public void updateTimestamp(String p0, Timestamp p1) throws SQLException { throw new NotImplemented(this, "updateTimestamp").getSE(); }
    public void updateTimestamp(int p0, Timestamp p1) throws SQLException { throw new NotImplemented(this, "updateTimestamp").getSE(); }
}
