package com.fentanix.api.constants;

import com.fentanix.apiimpl.constants.ToInstance;
import com.fentanix.apiimpl.constants.ToString;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Each DatabaseType corresponds to a different database type
 * for the Content Engine application to use.
 * @see com.fentanix.api.core.ObjectStore#getDatabaseType()
 */
public final class DatabaseType implements Serializable
{

    private int value;
    private String string;
    /**
     * Keyed by Integer value. Declared ahead of the constants, whose constructors add to it during
     * static initialization.
     */
    private static final Map instances = new HashMap();
    /**
     * Oracle® database.
     */
    public static final int ORACLE_AS_INT = 2;
    /**
     * Oracle database.
     */
    public static final DatabaseType ORACLE = new DatabaseType(2);
    /**
     * Microsoft SQL Server database.
     */
    public static final int MSSQL_AS_INT = 1;
    /**
     * Microsoft SQL Server database.
     */
    public static final DatabaseType MSSQL = new DatabaseType(1);
    /**
     * DB2 database.
     */
    public static final int DB2_AS_INT = 3;
    /**
     * DB2 database.
     */
    public static final DatabaseType DB2 = new DatabaseType(3);

    /**
     * The values in use are 1 to 3; no constant has 0. Constants may be declared in any order,
     * since lookup goes by value.
     */
    private DatabaseType(int value)
    {
        this.value = value;
        instances.put(new Integer(value), this);
    }

    /**
     * Using the <code>DatabaseType</code> int value, returns
     * an instance of the type.
     * @param value the DatabaseType integer value
     * @return a DatabaseType instance
     */
    public static DatabaseType getInstanceFromInt(int value)
    {
        return (DatabaseType)ToInstance.toInstance(instances, new Integer(value));
    }

    /**
     * Get the integer value.
     * @return the integer value
     */
    public int getValue()
    {
        return this.value;
    }

    /**
     * Return a string version of the java object.
     * @return a string version of the java object
     */
    public String toString()
    {
        if (this.string == null)
            this.string = ToString.toString(this);
        return this.string;
    }

    private static final ObjectStreamField[] serialPersistentFields =
        {};

    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Writes only the int; the empty serialPersistentFields keeps default serialization from
     * adding fields.
     */
    private void writeObject(ObjectOutputStream s)
        throws IOException
    {
        s.writeInt(this.value);
    }

    private void readObject(ObjectInputStream s)
        throws IOException
    {
        this.value = s.readInt();
    }

    /**
     * Returns the registered constant for the value read, so == still identifies ORACLE, MSSQL or
     * DB2 after deserialization.
     */
    private Object readResolve()
        throws ObjectStreamException
    {
        return getInstanceFromInt(this.value);
    }

}
