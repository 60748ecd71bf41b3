package com.fentanix.api.exception;

import java.io.Serializable;

/**
 * An exception as it travels between server and client: the error name (an ExceptionCode key)
 * and one record per exception of the causal chain, outermost first.
 */
public class ErrorStack implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Kept as the key string; the code is looked up on each getExceptionCode call.
     */
    private String errorName;

    private ErrorRecord[] errorRecords;

    public ErrorStack(String errorName, ErrorRecord[] errorRecords)
    {
        this.errorName = errorName;
        // The array is kept and returned as is, so changes made through getErrorRecords show in
        // the stack.
        this.errorRecords = errorRecords;
    }

    public ErrorRecord[] getErrorRecords()
    {
        return errorRecords;
    }

    /**
     * Returns the code registered under the error name, or E_SERVER_ERROR for a name this side
     * does not know.
     */
    public ExceptionCode getExceptionCode()
    {
        // The name comes from the side that built the stack, which may know codes this side does
        // not.
        ExceptionCode code = ExceptionCode.getExceptionCode(errorName);
        return (code != null) ? code : ExceptionCode.E_SERVER_ERROR;
    }
}
