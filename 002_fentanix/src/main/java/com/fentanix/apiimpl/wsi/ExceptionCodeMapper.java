/*
 * Turns internal ExceptionCode values into the error-name strings used in WSI error replies. A
 * static lookup table is filled once when the class loads, so callers need no setup.
 * toErrorNameString reads that table and hides some newer names from clients whose maximum server
 * version is 300 or below. Any code that is unmapped or hidden is reported as "SERVER_ERROR".
 */
package com.fentanix.apiimpl.wsi;

import com.fentanix.api.exception.ExceptionCode;

import java.util.HashMap;

/**
 * This Class creates the mapping between ExceptionCode and the
 * ErrorName attribute of the WSI error reply.
 * Codes without a mapping are reported as "SERVER_ERROR".
 */
public class ExceptionCodeMapper {

    /**
     * Raw map from ExceptionCode to String. It is filled only by the static block below and only
     * read afterwards, so a code missing here comes back from get as null and ends up as
     * "SERVER_ERROR".
     */
    private static HashMap exceptionToString = new HashMap();

    /**
     * Runs once at class initialisation, before any call to toErrorNameString can read the map.
     * Many codes share one name: every DB_ code except DB_BAD_DATATYPE and DB_NOT_UNIQUE collapses
     * to "DATABASE_ERROR".
     */
    static
    {
        // the is the mapping of internal exception codes to WS error names.
        // TODO : these have to be reviewed.
        exceptionToString.put(ExceptionCode.API_UNEXPECTED_JNDI_ERROR, "AUTHENTICATION_FAILURE");
        exceptionToString.put(ExceptionCode.DB_BAD_BATCH_RESULT, "DATABASE_ERROR");
        exceptionToString.put(ExceptionCode.DB_BAD_DATABASE_VENDOR, "DATABASE_ERROR");
        // The database datatype failure is reported as BAD_OBJECT, not under the general
        // DATABASE_ERROR name.
        exceptionToString.put(ExceptionCode.DB_BAD_DATATYPE, "BAD_OBJECT");
        exceptionToString.put(ExceptionCode.DB_BAD_INPUT_BINDING_INDEX, "DATABASE_ERROR");
        exceptionToString.put(ExceptionCode.DB_BAD_OUTPUT_BINDING_TYPE, "DATABASE_ERROR");
        exceptionToString.put(ExceptionCode.DB_CANT_EXTRACT_CONNECTION_PARAMETERS, "DATABASE_ERROR");
        exceptionToString.put(ExceptionCode.DB_COLUMN_DOES_NOT_EXIST, "DATABASE_ERROR");
        exceptionToString.put(ExceptionCode.DB_CONNECTION_REESTABLISHED, "DATABASE_ERROR");
        exceptionToString.put(ExceptionCode.DB_ERROR, "DATABASE_ERROR");
        exceptionToString.put(ExceptionCode.DB_FINISH_EXECUTE, "DATABASE_ERROR");
        exceptionToString.put(ExceptionCode.DB_INVALID_EXECUTION, "DATABASE_ERROR");
        exceptionToString.put(ExceptionCode.DB_INVALID_STATEMENT, "DATABASE_ERROR");
        exceptionToString.put(ExceptionCode.DB_NOTHING_TO_INSERT, "DATABASE_ERROR");
        exceptionToString.put(ExceptionCode.DB_NOT_UNIQUE, "NOT_UNIQUE");
        exceptionToString.put(ExceptionCode.DB_NO_COUNT_IN_RESULT, "DATABASE_ERROR");
        exceptionToString.put(ExceptionCode.DB_NO_INSERT_TABLE, "DATABASE_ERROR");
        exceptionToString.put(ExceptionCode.DB_NO_RESULT, "DATABASE_ERROR");
        exceptionToString.put(ExceptionCode.DB_OBJECT_DOES_NOT_EXIST, "DATABASE_ERROR");
        exceptionToString.put(ExceptionCode.DB_OUT_OF_MEMORY, "DATABASE_ERROR");
        exceptionToString.put(ExceptionCode.DB_SEQUENCE_EXHAUSTED, "DATABASE_ERROR");
        exceptionToString.put(ExceptionCode.DB_ROWLENGTH_LIMIT_EXCEEDED, "DATABASE_ERROR");
        exceptionToString.put(ExceptionCode.DB_TABLE_DOES_NOT_EXIST, "DATABASE_ERROR");
        exceptionToString.put(ExceptionCode.DB_UNABLE_TO_ALTER_COLUMN, "DATABASE_ERROR");
        exceptionToString.put(ExceptionCode.DB_UNEXPECTED_SQL_RESULT, "DATABASE_ERROR");
        exceptionToString.put(ExceptionCode.DB_NO_TABLESPACE_VERSIONS, "DATABASE_ERROR");
        exceptionToString.put(ExceptionCode.DB_QUERY_COLUMN_LENGTH_EXCEEDED, "DATABASE_ERROR");
        exceptionToString.put(ExceptionCode.E_ACCESS_DENIED, "ACCESS_DENIED");
        exceptionToString.put(ExceptionCode.E_BAD_CLASSID, "BAD_CLASSID");
        exceptionToString.put(ExceptionCode.E_BAD_INDEX, "BAD_INDEX");
        exceptionToString.put(ExceptionCode.E_BAD_OBJECT, "BAD_OBJECT");
        exceptionToString.put(ExceptionCode.E_BAD_PROPERTYID, "BAD_PROPERTYID");
        exceptionToString.put(ExceptionCode.E_BAD_VALUE, "BAD_VALUE");
        exceptionToString.put(ExceptionCode.E_CONSTRAINT_VIOLATED, "CONSTRAINT_VIOLATED");
        exceptionToString.put(ExceptionCode.E_DATABASE_ERROR, "DATABASE_ERROR");
        exceptionToString.put(ExceptionCode.E_DATABASE_FULL, "DATABASE_FULL");
        exceptionToString.put(ExceptionCode.E_DATATYPE_MISMATCH, "DATATYPE_MISMATCH");
        exceptionToString.put(ExceptionCode.E_DEADLOCK_ERROR, "DEADLOCK_ERROR");
        exceptionToString.put(ExceptionCode.E_HEAP_FAILURE, "HEAP_FAILURE");
        // Argument, enum, id, null-argument and bad-parameter codes all reach the client as the
        // single name INVALID_REQUEST.
        exceptionToString.put(ExceptionCode.E_INVALID_ARGUMENT, "INVALID_REQUEST");
        exceptionToString.put(ExceptionCode.E_INVALID_ENUM_VALUE, "INVALID_REQUEST");
        exceptionToString.put(ExceptionCode.E_INVALID_ID, "INVALID_REQUEST");
        exceptionToString.put(ExceptionCode.E_INVALID_REQUEST, "INVALID_REQUEST");
        // Both an unimplemented method and an object that cannot be locked are reported as
        // NOT_SUPPORTED.
        exceptionToString.put(ExceptionCode.E_METHOD_NOT_IMPLEMENTED, "NOT_SUPPORTED");
        exceptionToString.put(ExceptionCode.E_NOT_AUTHENTICATED, "AUTHENTICATION_FAILURE");
        exceptionToString.put(ExceptionCode.E_NOT_SUPPORTED, "NOT_SUPPORTED");
        exceptionToString.put(ExceptionCode.E_NOT_UNIQUE, "NOT_UNIQUE");
        exceptionToString.put(ExceptionCode.E_NULL_ARGUMENT, "INVALID_REQUEST");
        exceptionToString.put(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE, "INVALID_REQUEST");
        // OBJECT_MODIFIED, OBJECT_NOT_LOCKED, OBJECT_REFERENCED, OBJECT_REFERENCES_OTHERS and
        // RESERVATION_EXISTS are also listed in toErrorNameString's version check. A new name that
        // must stay hidden from version-300 clients has to be added to that check as well.
        exceptionToString.put(ExceptionCode.E_OBJECT_DELETED, "OBJECT_DELETED");
        exceptionToString.put(ExceptionCode.E_OBJECT_MODIFIED, "OBJECT_MODIFIED");
        exceptionToString.put(ExceptionCode.E_OBJECT_NOT_FOUND, "OBJECT_NOT_FOUND");
        exceptionToString.put(ExceptionCode.E_OBJECT_NOT_LOCKABLE, "NOT_SUPPORTED");
        exceptionToString.put(ExceptionCode.E_OBJECT_NOT_LOCKED, "OBJECT_NOT_LOCKED");
        exceptionToString.put(ExceptionCode.E_OBJECT_REFERENCED, "OBJECT_REFERENCED");
        exceptionToString.put(ExceptionCode.E_OBJECT_REFERENCES_OTHERS, "OBJECT_REFERENCES_OTHERS");
        exceptionToString.put(ExceptionCode.E_REQUIRED_VALUE_ABSENT, "REQUIRED_VALUE_ABSENT");
        exceptionToString.put(ExceptionCode.E_RESERVATION_EXISTS, "RESERVATION_EXISTS");
        exceptionToString.put(ExceptionCode.E_TRANSACTION_TIMEOUT, "TRANSACTION_TIMEOUT");
        exceptionToString.put(ExceptionCode.RETRIEVE_BAD_OBJECT_ADDRESS, "INVALID_REQUEST");
        exceptionToString.put(ExceptionCode.RETRIEVE_BAD_PROPERTY_FILTER_TYPE, "INVALID_REQUEST");
        exceptionToString.put(ExceptionCode.RETRIEVE_NOT_OBJECT, "DATATYPE_MISMATCH");
        // Anonymous access, invalid credentials, unauthenticated calls and the JNDI error above
        // all map to AUTHENTICATION_FAILURE.
        exceptionToString.put(ExceptionCode.SECURITY_ANONYMOUS_DISALLOWED, "AUTHENTICATION_FAILURE");
        exceptionToString.put(ExceptionCode.SECURITY_INVALID_CREDENTIALS, "AUTHENTICATION_FAILURE");
        exceptionToString.put(ExceptionCode.TRANSPORT_WSI_VALUE_EXPECTED, "REQUIRED_VALUE_ABSENT");
    }

    /**
     * The mapped name is adjusted to the client's protocol level given by maxServerVersion. The
     * method never returns null.
     */
    public static String toErrorNameString(ExceptionCode exceptionCode, int maxServerVersion)
    {
        // The result is null when the code has no entry, including a null exceptionCode, since no
        // null key is ever stored.
        String errorName = (String)exceptionToString.get(exceptionCode);
        // these error names are not returned for version 300 and below
        if ((errorName != null) && (maxServerVersion <= 300))
        {
        	// With maxServerVersion at or below 300, five of the mapped names are turned into null
        	// so the fallback below replaces them. Example: E_OBJECT_MODIFIED with version 300
        	// gives "SERVER_ERROR", while with version 301 it gives "OBJECT_MODIFIED". The bound
        	// is inclusive.
        	if (errorName.equals("OBJECT_REFERENCED"))
        	{
        		errorName = null;
        	}
        	else if (errorName.equals("OBJECT_REFERENCES_OTHERS"))
        	{
        		errorName = null;
        	}
        	else if (errorName.equals("OBJECT_MODIFIED"))
        	{
        		errorName = null;
        	}
        	else if (errorName.equals("OBJECT_NOT_LOCKED"))
        	{
        		errorName = null;
        	}
        	else if (errorName.equals("RESERVATION_EXISTS"))
        	{
        		errorName = null;
        	}
        }
        // The fallback covers both unmapped codes and names hidden by the version check, so
        // callers always get a non-null name.
        if (errorName == null)
        {
            errorName = "SERVER_ERROR";
        }
        return errorName;
    }

}
