package com.fentanix.api.exception;

/**
 * Tells the logger whether an exception of a code must be written to the error log (Required) or
 * may be left out (Optional).
 */
public enum ErrorLoggingLevel
{
    /**
     * These names are what name() and valueOf use, so renaming one changes them.
     */
    Required,
    Optional
}
