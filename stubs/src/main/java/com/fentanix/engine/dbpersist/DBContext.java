/* Stand-in for the content server's engine internals: the database context of an object store. Not
   the real one; it holds the object store's async upgrade state in memory and runs statements on a
   JDBC connection to the object store's database: an embedded in-memory H2 database per object
   store, made on first use with the tables and columns the replication code reads and writes. */
package com.fentanix.engine.dbpersist;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.util.Id;
import com.fentanix.engine.metadatacache.ClassInfo;

import java.sql.Connection;
import java.sql.SQLException;

import java.sql.Statement;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.sql.DataSource;

import org.h2.jdbcx.JdbcDataSource;

public class DBContext
{
    public int asyncUpgradeState;

    /** The object stores' databases by object store id. */
    private static final Map<Id, DataSource> DATA_SOURCES = new ConcurrentHashMap<>();

    /** The tables: the replication queue (with its sequence), the external identities and the class tables. */
    private static final String[] SCHEMA = {
        "CREATE SEQUENCE ReplSequence",
        "CREATE TABLE ReplicationQueue (object_id VARCHAR(38) PRIMARY KEY, object_class_id VARCHAR(38), security_id VARCHAR(38),"
            + " epoch_id INT, home_id VARCHAR(38), creator VARCHAR(80), create_date TIMESTAMP, modify_user VARCHAR(80), modify_date TIMESTAMP,"
            + " source_object_id VARCHAR(38), source_object_id_class VARCHAR(38), destination_id VARCHAR(38), destination_id_class VARCHAR(38),"
            + " exclusion_id VARCHAR(38), replication_group_id VARCHAR(38), operation INT, serialized_data VARBINARY(1000000000),"
            + " seqnum_identity BIGINT UNIQUE, retry_count INT, held_until_date TIMESTAMP, lease_count INT, status INT,"
            + " lease_holder_id VARCHAR(38), last_failure_desc VARCHAR(1000000))",
        "CREATE TABLE ExternalIdentity (object_id VARCHAR(38) PRIMARY KEY, object_class_id VARCHAR(38), parent_id VARCHAR(38),"
            + " parent_prop_id VARCHAR(38), ordinal INT, repository_id VARCHAR(38), external_id VARCHAR(4000), replication_data VARBINARY(1000000000))",
        "CREATE TABLE DocVersion (object_id VARCHAR(38) PRIMARY KEY, epoch_id INT)",
        "CREATE TABLE Container (object_id VARCHAR(38) PRIMARY KEY, epoch_id INT)",
        "CREATE TABLE Generic (object_id VARCHAR(38) PRIMARY KEY, epoch_id INT)"
    };

    private final Id m_objectStoreId;
    private Connection m_connection;

    public DBContext(Id objectStoreId)
    {
        m_objectStoreId = objectStoreId;
    }

    /** The object store's database, made with its tables on first use. */
    private static synchronized DataSource dataSource(Id objectStoreId) throws SQLException
    {
        DataSource ds = DATA_SOURCES.get(objectStoreId);
        if (ds == null)
        {
            JdbcDataSource h2 = new JdbcDataSource();
            h2.setURL("jdbc:h2:mem:os" + objectStoreId.toString().replaceAll("[^0-9A-F]", "") + ";DB_CLOSE_DELAY=-1");
            try (Connection c = h2.getConnection(); Statement s = c.createStatement())
            {
                for (String ddl : SCHEMA)
                    s.execute(ddl);
            }
            DATA_SOURCES.put(objectStoreId, ds = h2);
        }
        return ds;
    }

    Connection getConnection() throws SQLException
    {
        if (m_connection == null)
            m_connection = dataSource(m_objectStoreId).getConnection();
        return m_connection;
    }

    static EngineRuntimeException error(SQLException e)
    {
        String state = e.getSQLState();
        return new EngineRuntimeException(e, state != null && state.startsWith("23") ? ExceptionCode.DB_NOT_UNIQUE
                : ExceptionCode.DB_INVALID_EXECUTION, (Object[]) null);
    }

    public void beginTransaction()
    {
        try
        {
            getConnection().setAutoCommit(false);
        }
        catch (SQLException e)
        {
            throw error(e);
        }
    }

    public void commitConnection()
    {
        try
        {
            getConnection().commit();
        }
        catch (SQLException e)
        {
            throw error(e);
        }
    }

    public void rollbackConnection()
    {
        try
        {
            getConnection().rollback();
        }
        catch (SQLException e)
        {
            throw error(e);
        }
    }

    /** Gives the connection back; the next use takes a new one. */
    public void close()
    {
        try
        {
            if (m_connection != null)
                m_connection.close();
        }
        catch (SQLException e)
        {
            throw error(e);
        }
        finally
        {
            m_connection = null;
        }
    }

    public String getQualifiedDBObjectName(String name)
    {
        return name;
    }

    public String getQualifiedTableName(ClassInfo classInfo)
    {
        return getQualifiedDBObjectName(classInfo.tableName);
    }

    public String getCurrentUTCDateFunction()
    {
        return "CURRENT_TIMESTAMP";
    }

    public String getTimeSpan(int seconds)
    {
        return "INTERVAL '" + seconds + "' SECOND";
    }

    /**
     * True when the table holds a row matching the condition.
     */
    public boolean checkExists(String table, String condition, DBInBindingList bindings)
    {
        DBStatement stmt = new DBStatement(this);
        stmt.addSQL("SELECT 1 FROM " + getQualifiedDBObjectName(table) + " WHERE " + condition);
        for (Object b : bindings)
            stmt.addInBinding(b);
        try
        {
            DBResult result = stmt.execute();
            boolean exists = result.nextRow();
            result.close();
            return exists;
        }
        finally
        {
            stmt.close();
        }
    }
}
