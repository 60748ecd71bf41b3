/*
 * Exercises the JDBC driver against one local content server shared by all tests. start brings the
 * server up once, loads the driver class so DriverManager can find it, and builds a URL that
 * carries object store, user and password; stop shuts the server down after the last test. Each
 * test opens its own connection and statement and closes them with try-with-resources.
 */
package com.fentanix.api.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fentanix.api.exception.EngineRuntimeException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.ce.ContentServerStandIn;

class DriverTest
{
    static ContentServerStandIn ce;
    static String url;

    @BeforeAll
    static void start() throws Exception
    {
        ce = new ContentServerStandIn(ContentServerStandIn.class.getResourceAsStream("seed.json"), 0, -1, null);
        Class.forName("com.fentanix.api.jdbc.Driver");
        url = "jdbc:filenetp8:http://localhost:" + ce.getPort() + "/wsi/FNCEWS40MTOM/?objectstores=DevOS1&user=ceadmin&password=ce-standin";
    }

    @AfterAll
    static void stop()
    {
        ce.stop();
    }

    @Test
    void describesTheColumnsBeforeTheFirstRowAndReadsThemByName() throws Exception
    {
        try (Connection conn = DriverManager.getConnection(url); Statement st = conn.createStatement())
        {
            ResultSet rs = st.executeQuery("SELECT DocumentTitle, MajorVersionNumber FROM Document WHERE MimeType = 'text/plain' ORDER BY DocumentTitle");
            // Metadata is read before next is called, so column names and types must be known from
            // the statement alone.
            ResultSetMetaData md = rs.getMetaData();
            assertEquals(2, md.getColumnCount());
            assertEquals("DocumentTitle", md.getColumnName(1));
            assertEquals("MajorVersionNumber", md.getColumnLabel(2));
            assertEquals(Types.VARCHAR, md.getColumnType(1));
            assertEquals("INTEGER", md.getColumnTypeName(2));
            assertTrue(rs.next());
            assertEquals(1, rs.getRow());
            // Lookup by column name ignores case, as "documenttitle" shows; ORDER BY DocumentTitle
            // puts Quarterly report before Welcome.
            assertEquals("Quarterly report", rs.getString("documenttitle"));
            assertEquals(1, rs.getInt("MajorVersionNumber"));
            assertTrue(rs.next());
            assertEquals("Welcome", rs.getString("DocumentTitle"));
            // MimeType appears only in the WHERE clause, not in the select list, so reading it
            // throws SQLException.
            assertThrows(SQLException.class, () -> rs.getString("MimeType"));
            assertFalse(rs.next());
        }
    }

    @Test
    void aBadStatementIsAnSQLException() throws Exception
    {
        try (Connection conn = DriverManager.getConnection(url); Statement st = conn.createStatement())
        {
            SQLException e = assertThrows(SQLException.class, () -> st.executeQuery("SELEC Id FRM Document"));
            // A statement that does not parse surfaces as SQLException whose cause is the engine's
            // EngineRuntimeException.
            assertInstanceOf(EngineRuntimeException.class, e.getCause());
        }
    }

    @Test
    void aPasswordWithAnEqualsSignAndTheLocaleAreTakenFromTheUrl() throws Exception
    {
        // Appending "=x" extends the password value, so each URL pair must be split at its first
        // '=' only; entries 4 and 6 of the property list are the password and the locale.
        DriverPropertyInfo[] info = DriverManager.getDriver(url).getPropertyInfo(url + "=x&locale=fr_FR", null);
        assertEquals("ce-standin=x", info[4].value);
        assertEquals("fr_FR", info[6].value);
    }

    @Test
    void aStatementHasNoMoreResultsAfterItsOne() throws Exception
    {
        try (Connection conn = DriverManager.getConnection(url); Statement st = conn.createStatement())
        {
            assertTrue(st.execute("SELECT DocumentTitle FROM Document"));
            // execute returns true for its single result set; getMoreResults then reports no
            // further one and leaves the current result set null.
            assertFalse(st.getMoreResults());
            assertNull(st.getResultSet());
        }
    }
}
