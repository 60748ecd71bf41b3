/*
 * Pairs a string s with a number l. The number is an int because an IDL long is 32 bits.
 */
package filenet.pe.peorb.FileNet_PERPC;

/**
 * A name with a number.
 */
public final class StringAndLong implements org.omg.CORBA.portable.IDLEntity
{
    private static final long serialVersionUID = 1L;

    public String s;
    public int l;

    public StringAndLong()
    {
    }

    public StringAndLong(String s, int l)
    {
        this.s = s;
        this.l = l;
    }
}
