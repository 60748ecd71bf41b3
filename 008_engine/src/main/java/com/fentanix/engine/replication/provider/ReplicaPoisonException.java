package com.fentanix.engine.replication.provider;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ErrorStack;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.exception.ExceptionContext;

/**
 * Replica "Poison" exception marks the permanent failure of a replicated object.
 * <p>The constructor arguments are kept so that code handling the exception can inspect them.
 */
public class ReplicaPoisonException extends EngineRuntimeException 
{
	/** The exception context if any. */
	ExceptionContext exCtx;
	
	/** The exception context arguments if any. */
	Object[] exCtxArgs;
	
	/** The exception code arguments if any. */
	Object[] exCodeArgs;
	
	/** The "cause" exception. */
	Throwable exCause;
	
	/**
	 * Construct a ReplicaPoisonException from an ErrorStack.
	 * @param errStack The error stack.
	 */
	public ReplicaPoisonException(ErrorStack errStack) 
	{
		// This constructor keeps no cause, context or argument fields, so the getters return null
		// when it is used.
		super(errStack);
	}

	
	/**
	 * Construct a ReplicaPoisonException for a given ExceptionCode and its parameters.
	 * @param code The exception code.
	 * @param codeArgs The exception code parameters.
	 */
	public ReplicaPoisonException(ExceptionCode code, Object [] codeArgs) 
	{
		super(code, codeArgs);
		exCodeArgs = codeArgs;
	}
	
	
	/**
	 * Construct a ReplicaPoisonException for a given ExceptionCode.
	 * @param code The exception code.
	 */
	public ReplicaPoisonException(ExceptionCode code) 
	{
		// Like the ErrorStack and single-argument constructors, this keeps none of the inspection
		// fields. getExCodeArgs returns null even when a code argument was given, as with the
		// constructor below.
		super(code);
	}
	
	
	/**
	 * Construct a ReplicaPoisonException for a given ExceptionCode with a single code parameter.
	 * @param code The exception code.
	 * @param codeArg0 The single exception code parameter.
	 */
	public ReplicaPoisonException(ExceptionCode code, Object codeArg0) 
	{
		super(code, codeArg0);
	}
	

	/**
	 * Construct a ReplicaPoisonException for a given exception cause, ExceptionCode,
	 * and exception code parameters.
	 * @param cause The "cause" exception.
	 * @param code The exception code.
	 * @param codeArgs The exception code parameters.
	 */
	public ReplicaPoisonException(Throwable cause, ExceptionCode code, Object [] codeArgs) 
	{
		super(cause, code, codeArgs);
		exCause = cause;
		exCodeArgs = codeArgs;
	}	

	
	/**
	 * Construct a ReplicaPoisonException for a given ExceptionCode, exception code
	 * parameters, and an exception context.
	 * @param code The exception code.
	 * @param codeArgs The exception code parameters.
	 * @param ctx The exception context if any.
	 * @param ctxArgs The exception context arguments if any.
	 */
	public ReplicaPoisonException(ExceptionCode code, Object [] codeArgs, ExceptionContext ctx, Object [] ctxArgs) 
	{
		super(code, codeArgs, ctx, ctxArgs);
		exCodeArgs = codeArgs;
		exCtx = ctx;
		exCtxArgs = ctxArgs;
	}
	
	
	/**
	 * Construct a ReplicaPoisonException for a given exception cause, ExceptionCode,
	 * exception code parameters, and an exception context.
	 * @param cause The "cause" exception.
	 * @param code The exception code.
	 * @param codeArgs The exception code parameters.
	 * @param ctx The exception context if any.
	 * @param ctxArgs The exception context arguments if any.
	 */
	public ReplicaPoisonException(Throwable cause, ExceptionCode code, Object [] codeArgs, ExceptionContext ctx, Object [] ctxArgs) 
	{
		super(cause, code, codeArgs, ctx, ctxArgs);
		exCause = cause;
		exCodeArgs = codeArgs;
		exCtx = ctx;
		exCtxArgs = ctxArgs;
	}
	

	/**
	 * Construct a ReplicaPoisonException wrapping a previous EngineRuntimeException,
	 * with an exception context and exception context arguments.
	 * @param cause The previous EngineRuntimeException.
	 * @param ctx The exception context if any.
	 * @param ctxArgs The exception context arguments if any.
	 */
	public ReplicaPoisonException(EngineRuntimeException cause, ExceptionContext ctx, Object [] ctxArgs) 
	{
		// The cause is also stored as exCause, but exCodeArgs stays null for this wrapping form.
		super(cause, ctx, ctxArgs);
		exCause = cause;
		exCtx = ctx;
		exCtxArgs = ctxArgs;
	}
	
	
	/**
	 * Get the "cause" exception, which can be an EngineRuntimeException.
	 */
	public Throwable getExCause() {
		// Returns null unless a cause-taking constructor was used.
		return exCause;
	}


	/**
	 * Get the context, if any was used to construct the exception.
	 */
	public ExceptionContext getExCtx() {
		return exCtx;
	}


	/**
	 * Get the context arguments, if any were used to construct the exception.
	 */
	public Object[] getExCtxArgs() {
		return exCtxArgs;
	}


	/**
	 * Get the code parameters for the exception.
	 */
	public Object[] getExCodeArgs() {
		// Set only by the constructors that take an Object[] of code arguments.
		return exCodeArgs;
	}
}
