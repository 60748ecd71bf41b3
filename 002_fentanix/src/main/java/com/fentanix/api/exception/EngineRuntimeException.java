package com.fentanix.api.exception;

import com.fentanix.api.util.UserContext;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.exception.Exceptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The exception the API and the engine throw: an ExceptionCode with its arguments, optionally an
 * ExceptionContext with its own arguments, and a cause. The message is formatted from the texts
 * of the code and the context in the locale of the thread's UserContext.
 */
public class EngineRuntimeException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    private ExceptionCode exceptionCode;

    private Object[] codeArgs;

    private ExceptionContext exceptionContext;

    private Object[] contextArgs;

    /** Set when the exception was read from an error stack sent by the other side. */
    private ErrorStack errorStack;

    /** This exception's diagnostics, kept so that entries added to its record stay. */
    private Map diagnostics;

    public EngineRuntimeException()
    {
        // With no code given, E_UNEXPECTED stands in, so the message methods always have a code to
        // read.
        this(null, ExceptionCode.E_UNEXPECTED, null, null, null);
    }

    public EngineRuntimeException(ExceptionCode code)
    {
        this(null, code, null, null, null);
    }

    public EngineRuntimeException(ExceptionCode code, Object[] codeArgs)
    {
        this(null, code, codeArgs, null, null);
    }

    public EngineRuntimeException(ExceptionCode code, Object codeArg0)
    {
        // A single argument goes into a one-element array; a null argument gives {null}, not a
        // null array.
        this(null, code, new Object[] { codeArg0 }, null, null);
    }

    public EngineRuntimeException(Throwable cause, ExceptionCode code, Object[] codeArgs)
    {
        this(cause, code, codeArgs, null, null);
    }

    public EngineRuntimeException(Throwable cause, ExceptionCode code, Object codeArg0)
    {
        this(cause, code, new Object[] { codeArg0 }, null, null);
    }

    public EngineRuntimeException(ExceptionCode code, Object[] codeArgs, ExceptionContext context, Object[] contextArgs)
    {
        this(null, code, codeArgs, context, contextArgs);
    }

    public EngineRuntimeException(ExceptionCode code, Object codeArg0, ExceptionContext context, Object[] contextArgs)
    {
        this(null, code, new Object[] { codeArg0 }, context, contextArgs);
    }

    public EngineRuntimeException(Throwable cause, ExceptionCode code, Object[] codeArgs, ExceptionContext context,
            Object[] contextArgs)
    {
        // No message goes to the superclass; getMessage builds it on each call from the code,
        // context and arguments.
        super(cause);
        this.exceptionCode = code;
        this.codeArgs = codeArgs;
        this.exceptionContext = context;
        this.contextArgs = contextArgs;
    }

    /**
     * Wraps an EngineRuntimeException to add a context; the code and its arguments are the
     * cause's.
     */
    public EngineRuntimeException(EngineRuntimeException cause, ExceptionContext context, Object[] contextArgs)
    {
        // The cause must not be null. The arguments array is shared with the cause, not copied.
        // The message shows only this wrapper's context; the cause keeps its own.
        this(cause, cause.exceptionCode, cause.codeArgs, context, contextArgs);
    }

    public EngineRuntimeException(ErrorStack errorStack)
    {
        // This exception has no cause and no arguments. An unknown error name gives
        // E_SERVER_ERROR. The stack must not be null.
        this.errorStack = errorStack;
        this.exceptionCode = errorStack.getExceptionCode();
    }

    public ExceptionCode getExceptionCode()
    {
        return exceptionCode;
    }

    /**
     * "KEY: " and the localized message. An exception read from an error stack gives the
     * description of its first record.
     */
    public String getMessage()
    {
        if (errorStack != null)
        {
            ErrorRecord[] records = errorStack.getErrorRecords();
            // With no records, only the code's key is left to show.
            return (records != null && records.length > 0) ? records[0].getDescription() : exceptionCode.getKey();
        }
        return exceptionCode.getKey() + ": " + getLocalizedMessage();
    }

    /**
     * "code text context text", in the locale of the current UserContext: the text its callers
     * strip a code's text from. An exception read from an error stack gives its message.
     */
    public String getLocalizedMessage()
    {
        if (errorStack != null)
        {
            // There is no loop here: getMessage returns from its error-stack branch without
            // calling back.
            return getMessage();
        }
        // get() creates a context when the thread has none, so a locale is always available.
        Locale locale = UserContext.get().getLocale();
        StringBuilder sb = new StringBuilder(exceptionCode.toString(locale, codeArgs));
        if (exceptionContext != null)
        {
            sb.append(' ').append(exceptionContext.toString(locale, contextArgs));
        }
        return sb.toString();
    }

    /**
     * The class name, the error id of the code and the message, e.g.
     * "com.fentanix.api.exception.EngineRuntimeException: FNRCE0051: E_OBJECT_NOT_FOUND: ...".
     */
    public String toString()
    {
        return getClass().getName() + ": " + exceptionCode.getErrorId() + ": " + getMessage();
    }

    /**
     * The error stack of this exception and its causes, one record each (an exception read from an
     * error stack gives that stack's records). Descriptions are in the current UserContext's
     * locale.
     */
    public ErrorStack getAsErrorStack()
    {
        if (errorStack != null)
        {
            return errorStack;
        }
        List records = new ArrayList();
        // The walk runs outermost first, giving one record per exception in the chain.
        for (Throwable t = this; t != null; t = t.getCause())
        {
            if (t instanceof EngineRuntimeException)
            {
                EngineRuntimeException ere = (EngineRuntimeException) t;
                if (ere.errorStack != null)
                {
                    // A received stack adds all of its records in place of a single record for the
                    // exception that carries it.
                    records.addAll(Arrays.asList(ere.errorStack.getErrorRecords()));
                    continue;
                }
                // The record shares this exception's diagnostics map, so entries later added to
                // the record stay with the exception.
                records.add(new ErrorRecord(t.getClass().getName(), ere.getMessage(), ere.getDiagnostics()));
            }
            else
            {
                // Other throwables get a fresh map on each call that holds only their stack trace.
                Map map = new HashMap();
                map.put("stackTrace", Exceptions.printStackTrace(t));
                records.add(new ErrorRecord(t.getClass().getName(), t.getLocalizedMessage(), map));
            }
        }
        // The stack is named by this exception's key, even when causes carry other codes.
        return new ErrorStack(exceptionCode.getKey(), (ErrorRecord[]) records.toArray(new ErrorRecord[records.size()]));
    }

    /**
     * Synchronized, so concurrent callers get one map; the stack trace is captured on the first
     * call.
     */
    private synchronized Map getDiagnostics()
    {
        if (diagnostics == null)
        {
            diagnostics = new LinkedHashMap();
            diagnostics.put("exceptionCode", exceptionCode.getKey());
            diagnostics.put("stackTrace", Exceptions.printStackTrace(this));
        }
        return diagnostics;
    }
}
