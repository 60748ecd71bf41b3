package filenet.pe.peorb.FileNet_PERPC;

/**
 * The exception the PE RPC operations raise.
 */
public final class VWException extends org.omg.CORBA.UserException
{
    private static final long serialVersionUID = 1L;

    /**
     * Marshalled by VWExceptionHelper.write, so it must mirror the constructor's message.
     */
    public String message = "";

    public VWException(String message)
    {
        super(message);
        this.message = message;
    }
}
