package com.fentanix.engine.replication.provider;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ErrorStack;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.exception.ExceptionContext;

/**
 * Exception that carries an unrecoverable repository error. Specifies if
 * inbound and/or outbound should be suspended
 *
 */
public class RepositoryErrorException extends EngineRuntimeException
{
    
    /** Constant of bit set that represents outbound */
    public static final int SUSPEND_OUTBOUND = 0x01;
    /** Constant of bit set that represents inbound */
    public static final int SUSPEND_INBOUND  = 0x02;
    /** Constant of bit set that represents both outbound and inbound */
    public static final int SUSPEND_BOTH     = (SUSPEND_OUTBOUND | SUSPEND_INBOUND);
    
    /** The bit set to determine what should be suspended. */
    private int m_suspendScope; 
       
    /**
     * Constructor. Creates the exception from the specified suspendScope and error stack
     * @param suspendScope the scope to suspend replication processing
     * @param errStack The error stack
     */
    public RepositoryErrorException(int suspendScope, ErrorStack errStack)
    {
        // Every constructor stores the scope unchanged; it is meant to be a combination of the
        // SUSPEND_ bits but is not checked.
        super(errStack);
        m_suspendScope = suspendScope;
    }

    /**
     * Constructor. Creates an exception with a code and list of code arguments.
     * @param suspendScope the scope to suspend replication processing
     * @param code The code for the exception message
     * @param codeArgs The code arguments (could be null)
     */
    public RepositoryErrorException(int suspendScope, ExceptionCode code, Object[] codeArgs)
    {
        super(code, codeArgs);
        m_suspendScope = suspendScope;        
    }

    /**
     * Constructor. Creates an exception with a code
     * @param suspendScope the scope to suspend replication processing
     * @param code The code for the exception message
     */
    public RepositoryErrorException(int suspendScope, ExceptionCode code)
    {
        super(code);
        m_suspendScope = suspendScope;
    }

    /**
     * Constructor. Creates an exception with a code and one code argument.
     * @param suspendScope the scope to suspend replication processing
     * @param code The code for the exception message
     * @param codeArg0 The single code argument
     */
    public RepositoryErrorException(int suspendScope, ExceptionCode code, Object codeArg0)
    {
        super(code, codeArg0);
        m_suspendScope = suspendScope;
    }

    /**
     * The exception constructor
     * 
     * @param suspendScope the scope to suspend replication processing
     * @param cause The cause of the exception. Could be null for new exceptions
     * @param code The code for the exception message
     * @param codeArgs The code arguments (could be null)
     */
    public RepositoryErrorException(int suspendScope, Throwable cause, ExceptionCode code, Object[] codeArgs)
    {
        super(cause, code, codeArgs);
        m_suspendScope = suspendScope;
    }

    /**
     * The exception constructor that takes exception context information
     * @param suspendScope the scope to suspend replication processing
     * @param code The code for the exception message
     * @param codeArgs The code arguments (could be null)
     * @param ctx  The exception context
     * @param ctxArgs The array of context arguments
     */
    public RepositoryErrorException(int suspendScope, ExceptionCode code, Object[] codeArgs, ExceptionContext ctx, Object[] ctxArgs)
    {
        super(code, codeArgs, ctx, ctxArgs);
        m_suspendScope = suspendScope;
    }

    /**
     * Exception constructor used with cause.
     *
     * @param suspendScope      The scope to suspend replication processing
     * @param cause         The underlying exception causing this exception.
     * @param code          The message for this exception.
     * @param codeArgs      The arguments to insert in the message.
     * @param ctx           The next context slot.
     * @param ctxArgs       The arguments for the next context slot.
     */
    public RepositoryErrorException(int suspendScope, Throwable cause, ExceptionCode code,
                                    Object[] codeArgs, ExceptionContext ctx,
                                    Object[] ctxArgs)
    {
        super(cause, code, codeArgs, ctx, ctxArgs);
        m_suspendScope = suspendScope;
    }

    /**
     * A nesting constructor that takes an existing exception, a context and arguments array.
     * @param suspendScope The scope to suspend replication processing
     * @param cause The exception to nest
     * @param ctx The next context slot
     * @param ctxArgs The arguments for that context slot
     */
    public RepositoryErrorException(int suspendScope, EngineRuntimeException cause, ExceptionContext ctx, Object[] ctxArgs)
    {
        super(cause, ctx, ctxArgs);
        m_suspendScope = suspendScope;
    }
    
    /**
     * Returns the suspend scope set for this exception.
     * @return The scope to suspend activity for
     */
    public int getSuspendScope(){
        // Callers test bits, for example scope & SUSPEND_INBOUND; SUSPEND_BOTH is 3, so it matches
        // both the 1 and 2 bits.
        return m_suspendScope;
    }
}
