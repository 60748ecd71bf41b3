/*
 * Maps internal ExceptionCode constants to the error-name strings used on the WS-I side, so a
 * failure can be reported by name. A static table filled once when the class loads pairs each
 * listed code with one name, and many codes share a name: all but two DB_ codes become
 * DATABASE_ERROR, for example. toErrorNameString is the only reader. It looks the code up, blanks
 * out five names when the caller's interface version is 300 or lower, and turns any missing or
 * blanked name into SERVER_ERROR, so it never returns null.
 */
package com.fentanix.apiimpl.wsi;

import com.fentanix.api.exception.ExceptionCode;

import java.util.HashMap;

/** The ExceptionCodeMapper class handles mapping between internal
 * ExceptionCode enumeration types and instances, and WSI slot names. */
public class ExceptionCodeMapper
{
    /**
     * Raw HashMap keyed by ExceptionCode with String values, so toErrorNameString must cast what
     * it reads. It is written only in the static block below and only read afterwards. A code with
     * no entry here is reported as SERVER_ERROR.
     */
    private static HashMap exceptionToString = new HashMap();

    static {
        // API_UNEXPECTED_JNDI_ERROR is grouped with E_NOT_AUTHENTICATED and the two SECURITY_
        // codes further down, which all report AUTHENTICATION_FAILURE.
        exceptionToString.put(ExceptionCode.API_UNEXPECTED_JNDI_ERROR,               "AUTHENTICATION_FAILURE"   );
        exceptionToString.put(ExceptionCode.E_ACCESS_DENIED,                         "ACCESS_DENIED"            );
        exceptionToString.put(ExceptionCode.E_BAD_CLASSID,                           "BAD_CLASSID"              );
        exceptionToString.put(ExceptionCode.E_BAD_INDEX,                             "BAD_INDEX"                );
        exceptionToString.put(ExceptionCode.E_BAD_OBJECT,                            "BAD_OBJECT"               );
        exceptionToString.put(ExceptionCode.E_BAD_PROPERTYID,                        "BAD_PROPERTYID"           );
        exceptionToString.put(ExceptionCode.E_BAD_VALUE,                             "BAD_VALUE"                );
        exceptionToString.put(ExceptionCode.E_CONSTRAINT_VIOLATED,                   "CONSTRAINT_VIOLATED"      );
        exceptionToString.put(ExceptionCode.E_DATABASE_ERROR,                        "DATABASE_ERROR"           );
        exceptionToString.put(ExceptionCode.E_DATABASE_FULL,                         "DATABASE_FULL"            );
        exceptionToString.put(ExceptionCode.E_DATATYPE_MISMATCH,                     "DATATYPE_MISMATCH"        );
        exceptionToString.put(ExceptionCode.E_DEADLOCK_ERROR,                        "DEADLOCK_ERROR"           );
        exceptionToString.put(ExceptionCode.E_HEAP_FAILURE,                          "HEAP_FAILURE"             );
        // Argument, enum, id and null-value codes all collapse onto INVALID_REQUEST, so the name
        // alone does not tell the caller which check failed.
        exceptionToString.put(ExceptionCode.E_INVALID_ARGUMENT,                      "INVALID_REQUEST"          );
        exceptionToString.put(ExceptionCode.E_INVALID_ENUM_VALUE,                    "INVALID_REQUEST"          );
        exceptionToString.put(ExceptionCode.E_INVALID_ID,                            "INVALID_REQUEST"          );
        exceptionToString.put(ExceptionCode.E_INVALID_REQUEST,                       "INVALID_REQUEST"          );
        // E_METHOD_NOT_IMPLEMENTED, E_NOT_SUPPORTED and E_OBJECT_NOT_LOCKABLE all report
        // NOT_SUPPORTED.
        exceptionToString.put(ExceptionCode.E_METHOD_NOT_IMPLEMENTED,                "NOT_SUPPORTED"            );
        exceptionToString.put(ExceptionCode.E_NOT_AUTHENTICATED,                     "AUTHENTICATION_FAILURE"   );
        exceptionToString.put(ExceptionCode.E_NOT_SUPPORTED,                         "NOT_SUPPORTED"            );
        exceptionToString.put(ExceptionCode.E_NOT_UNIQUE,                            "NOT_UNIQUE"               );
        exceptionToString.put(ExceptionCode.E_NULL_ARGUMENT,                         "INVALID_REQUEST"          );
        exceptionToString.put(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE,           "INVALID_REQUEST"          );
        exceptionToString.put(ExceptionCode.E_OBJECT_DELETED,                        "OBJECT_DELETED"           );
        // OBJECT_MODIFIED, and OBJECT_NOT_LOCKED, OBJECT_REFERENCED, OBJECT_REFERENCES_OTHERS and
        // RESERVATION_EXISTS below, are the five names that toErrorNameString replaces with
        // SERVER_ERROR for version 300 or lower. A new name added here is returned at every
        // version unless it is also added to that list.
        exceptionToString.put(ExceptionCode.E_OBJECT_MODIFIED,                       "OBJECT_MODIFIED"          );
        exceptionToString.put(ExceptionCode.E_OBJECT_NOT_FOUND,                      "OBJECT_NOT_FOUND"         );
        exceptionToString.put(ExceptionCode.E_OBJECT_NOT_LOCKABLE,                   "NOT_SUPPORTED"            );
        exceptionToString.put(ExceptionCode.E_OBJECT_NOT_LOCKED,                     "OBJECT_NOT_LOCKED"        );
        exceptionToString.put(ExceptionCode.E_OBJECT_REFERENCED,                     "OBJECT_REFERENCED"        );
        exceptionToString.put(ExceptionCode.E_OBJECT_REFERENCES_OTHERS,              "OBJECT_REFERENCES_OTHERS" );
        exceptionToString.put(ExceptionCode.E_REQUIRED_VALUE_ABSENT,                 "REQUIRED_VALUE_ABSENT"    );
        exceptionToString.put(ExceptionCode.E_RESERVATION_EXISTS,                    "RESERVATION_EXISTS"       );
        exceptionToString.put(ExceptionCode.E_TRANSACTION_TIMEOUT,                   "TRANSACTION_TIMEOUT"      );
        exceptionToString.put(ExceptionCode.SECURITY_ANONYMOUS_DISALLOWED,           "AUTHENTICATION_FAILURE"   );
        exceptionToString.put(ExceptionCode.SECURITY_INVALID_CREDENTIALS,            "AUTHENTICATION_FAILURE"   );
        // A transport-level missing value is reported the same way as the core
        // E_REQUIRED_VALUE_ABSENT code.
        exceptionToString.put(ExceptionCode.TRANSPORT_WSI_VALUE_EXPECTED,            "REQUIRED_VALUE_ABSENT"    );
        // DB_ codes report DATABASE_ERROR except DB_BAD_DATATYPE, which reports BAD_OBJECT, and
        // DB_NOT_UNIQUE, which reports NOT_UNIQUE.
        exceptionToString.put(ExceptionCode.DB_BAD_BATCH_RESULT,                     "DATABASE_ERROR"           );
        exceptionToString.put(ExceptionCode.DB_BAD_DATABASE_VENDOR,                  "DATABASE_ERROR"           );
        exceptionToString.put(ExceptionCode.DB_BAD_DATATYPE,                         "BAD_OBJECT"               );
        exceptionToString.put(ExceptionCode.DB_BAD_INPUT_BINDING_INDEX,              "DATABASE_ERROR"           );
        exceptionToString.put(ExceptionCode.DB_BAD_OUTPUT_BINDING_TYPE,              "DATABASE_ERROR"           );
        exceptionToString.put(ExceptionCode.DB_CANT_EXTRACT_CONNECTION_PARAMETERS,   "DATABASE_ERROR"           );
        exceptionToString.put(ExceptionCode.DB_COLUMN_DOES_NOT_EXIST,                "DATABASE_ERROR"           );
        exceptionToString.put(ExceptionCode.DB_CONNECTION_REESTABLISHED,             "DATABASE_ERROR"           );
        exceptionToString.put(ExceptionCode.DB_ERROR,                                "DATABASE_ERROR"           );
        exceptionToString.put(ExceptionCode.DB_FINISH_EXECUTE,                       "DATABASE_ERROR"           );
        exceptionToString.put(ExceptionCode.DB_INVALID_EXECUTION,                    "DATABASE_ERROR"           );
        exceptionToString.put(ExceptionCode.DB_INVALID_STATEMENT,                    "DATABASE_ERROR"           );
        exceptionToString.put(ExceptionCode.DB_NOTHING_TO_INSERT,                    "DATABASE_ERROR"           );
        exceptionToString.put(ExceptionCode.DB_NOT_UNIQUE,                           "NOT_UNIQUE"               );
        exceptionToString.put(ExceptionCode.DB_NO_COUNT_IN_RESULT,                   "DATABASE_ERROR"           );
        exceptionToString.put(ExceptionCode.DB_NO_INSERT_TABLE,                      "DATABASE_ERROR"           );
        exceptionToString.put(ExceptionCode.DB_NO_RESULT,                            "DATABASE_ERROR"           );
        exceptionToString.put(ExceptionCode.DB_OBJECT_DOES_NOT_EXIST,                "DATABASE_ERROR"           );
        exceptionToString.put(ExceptionCode.DB_OUT_OF_MEMORY,                        "DATABASE_ERROR"           );
        exceptionToString.put(ExceptionCode.DB_SEQUENCE_EXHAUSTED,                   "DATABASE_ERROR"           );
        exceptionToString.put(ExceptionCode.DB_ROWLENGTH_LIMIT_EXCEEDED,             "DATABASE_ERROR"           );
        exceptionToString.put(ExceptionCode.DB_TABLE_DOES_NOT_EXIST,                 "DATABASE_ERROR"           );
        exceptionToString.put(ExceptionCode.DB_UNABLE_TO_ALTER_COLUMN,               "DATABASE_ERROR"           );
        exceptionToString.put(ExceptionCode.DB_UNEXPECTED_SQL_RESULT,                "DATABASE_ERROR"           );
        exceptionToString.put(ExceptionCode.DB_NO_TABLESPACE_VERSIONS,               "DATABASE_ERROR"           );
        exceptionToString.put(ExceptionCode.DB_QUERY_COLUMN_LENGTH_EXCEEDED,         "DATABASE_ERROR"           );
        exceptionToString.put(ExceptionCode.DB_COLUMN_DATATYPE_NOT_SUPPORTED,        "DATABASE_ERROR"           );
        exceptionToString.put(ExceptionCode.DB_INVALID_INDEX_CREATION,               "DATABASE_ERROR"           );
        exceptionToString.put(ExceptionCode.DB_COMPRESSION_NOT_SUPPORTED,            "DATABASE_ERROR"           );
        exceptionToString.put(ExceptionCode.DB_INVALID_CONNECTION,                   "DATABASE_ERROR"           );
        exceptionToString.put(ExceptionCode.DB_TRANSACTION_LOG_FULL,                 "DATABASE_ERROR"           );
        exceptionToString.put(ExceptionCode.DB_FILESYSTEM_FULL,                      "DATABASE_ERROR"           );
        exceptionToString.put(ExceptionCode.DB_DISK_ERROR,                           "DATABASE_ERROR"           );
        exceptionToString.put(ExceptionCode.DB_INCONSISTENT_STATE,                   "DATABASE_ERROR"           );
        // The two RETRIEVE_ address and filter codes count as INVALID_REQUEST, while
        // RETRIEVE_NOT_OBJECT reports DATATYPE_MISMATCH.
        exceptionToString.put(ExceptionCode.RETRIEVE_BAD_OBJECT_ADDRESS,             "INVALID_REQUEST"          );
        exceptionToString.put(ExceptionCode.RETRIEVE_BAD_PROPERTY_FILTER_TYPE,       "INVALID_REQUEST"          );
        exceptionToString.put(ExceptionCode.RETRIEVE_NOT_OBJECT,                     "DATATYPE_MISMATCH"        );
    }

    /**
     * Returns the error name for ec as seen by a client of the given interface version. Example:
     * E_OBJECT_MODIFIED with version 350 gives "OBJECT_MODIFIED", but with version 300 it gives
     * "SERVER_ERROR". A null ec finds no entry, because HashMap.get(null) returns null when no
     * null key was stored, so it also gives "SERVER_ERROR".
     */
    static public String toErrorNameString(ExceptionCode ec, int version) {
        String ent = (String)exceptionToString.get(ec);
        // The null check must come first so the equals calls below never run on a missing entry.
        // The 300 bound equals Namespaces.FNCEWS10_VERSION.
        if ((ent != null) && (version <= 300)) {
            if (ent.equals("OBJECT_REFERENCED")) {
                ent = null;
            } else if (ent.equals("OBJECT_REFERENCES_OTHERS")) {
                ent = null;
            } else if (ent.equals("OBJECT_MODIFIED")) {
                ent = null;
            } else if (ent.equals("OBJECT_NOT_LOCKED")) {
                ent = null;
            } else if (ent.equals("RESERVATION_EXISTS")) {
                ent = null;
            }
        }
        // One fallback covers both unmapped codes and names suppressed for old versions.
        if (ent == null) {
            ent = "SERVER_ERROR";
        }
        return ent;
    }

}
