package filenet.pe.peorb.FileNet_PERPC;

/**
 * A field value: its field type, whether it is an array, and its values in string form.
 */
public final class FValue implements org.omg.CORBA.portable.IDLEntity
{
    private static final long serialVersionUID = 1L;

    public int type;
    public boolean isArray;
    /**
     * FValueHelper writes values with a length prefix, so it must not be null when sent.
     */
    public String[] values;

    public FValue()
    {
    }

    public FValue(int type, boolean isArray, String[] values)
    {
        this.type = type;
        this.isArray = isArray;
        this.values = values;
    }
}
