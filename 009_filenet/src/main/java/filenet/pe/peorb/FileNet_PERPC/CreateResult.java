/*
 * Carries the outcome of creating one work object: a success flag, the work object number and a
 * message, held in public fields that CreateResultHelper reads and writes in that order.
 */
package filenet.pe.peorb.FileNet_PERPC;

/**
 * Outcome of creating one work object.
 */
public final class CreateResult implements org.omg.CORBA.portable.IDLEntity
{
    private static final long serialVersionUID = 1L;

    public boolean success;
    public String wobNumber;
    public String message;

    public CreateResult()
    {
    }

    public CreateResult(boolean success, String wobNumber, String message)
    {
        this.success = success;
        this.wobNumber = wobNumber;
        this.message = message;
    }
}
