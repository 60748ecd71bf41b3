package com.fentanix.apiimpl.jdbc;

import java.sql.SQLFeatureNotSupportedException;

/**
 * An optional JDBC operation this driver does not offer; getSE gives the exception to throw.
 */
public class NotImplemented
{
    private final String message;

    public NotImplemented(Object source, String method)
    {
        // getClass gives the runtime class, e.g. "com.fentanix.apiimpl.jdbc.ResultSet.first is not
        // implemented."
        message = source.getClass().getName() + "." + method + " is not implemented.";
    }

    public SQLFeatureNotSupportedException getSE()
    {
        return new SQLFeatureNotSupportedException(message);
    }
}
