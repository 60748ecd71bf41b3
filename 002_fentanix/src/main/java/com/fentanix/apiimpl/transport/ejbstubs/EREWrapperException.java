package com.fentanix.apiimpl.transport.ejbstubs;

/**
 * Checked exception that carries another throwable as its cause.
 * The wrapped variants of the engine calls declare this single
 * exception type and pass the underlying failure as the cause.
 */
public class EREWrapperException extends Exception
{
    /**
     * The serialVersionUID must stay fixed, since a changed value makes the exception fail to
     * deserialize when it comes back over a remote call.
     */
    private static final long serialVersionUID = -7917543612928840937L;
    
    /**
     * Constructor for EREWrapperException
     */
    public EREWrapperException (Throwable cause)
    {
        // The cause is passed unchanged, so callers read the real failure with getCause.
        super (cause);
    }
}
