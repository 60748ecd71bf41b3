package filenet.pe.peorb.FileNet_PERPC;

/**
 * A named field of a work item or workflow signature, with its parameter mode and value.
 */
public final class Field implements org.omg.CORBA.portable.IDLEntity
{
    private static final long serialVersionUID = 1L;

    public String name;
    public int mode;
    /**
     * Written inline after name and mode, so it must not be null when sent.
     */
    public FValue value;

    public Field()
    {
    }

    public Field(String name, int mode, FValue value)
    {
        this.name = name;
        this.mode = mode;
        this.value = value;
    }
}
