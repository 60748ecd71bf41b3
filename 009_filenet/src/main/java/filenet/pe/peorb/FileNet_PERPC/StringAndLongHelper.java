/*
 * Marshals a StringAndLong as the string s followed by the IDL long l, and read takes them in the
 * same order that write puts them.
 */
package filenet.pe.peorb.FileNet_PERPC;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class StringAndLongHelper
{
    public static StringAndLong read(InputStream in)
    {
        StringAndLong value = new StringAndLong();
        value.s = in.read_string();
        value.l = in.read_long();
        return value;
    }

    public static void write(OutputStream out, StringAndLong value)
    {
        out.write_string(value.s);
        out.write_long(value.l);
    }
}
