/*
 * Marshals an FValue as its type, its array flag, a count of values and then each value string.
 * The count goes before the strings so that read can size the array before it reads them.
 */
package filenet.pe.peorb.FileNet_PERPC;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class FValueHelper
{
    public static FValue read(InputStream in)
    {
        FValue value = new FValue();
        value.type = in.read_long();
        value.isArray = in.read_boolean();
        // An IDL long maps to a 32-bit int, so it sizes the array directly; with a count of 0 the
        // array is empty and the loop reads no strings.
        value.values = new String[in.read_long()];
        for (int i = 0; i < value.values.length; i++)
            value.values[i] = in.read_string();
        return value;
    }

    public static void write(OutputStream out, FValue value)
    {
        out.write_long(value.type);
        out.write_boolean(value.isArray);
        // values must not be null here, since its length is written before the strings.
        out.write_long(value.values.length);
        for (int i = 0; i < value.values.length; i++)
            out.write_string(value.values[i]);
    }
}
