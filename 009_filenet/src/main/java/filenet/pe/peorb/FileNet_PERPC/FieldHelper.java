/*
 * Marshals a Field as its name, its mode and then its nested value. FValueHelper handles the value
 * on both sides, so reading and writing keep the same order.
 */
package filenet.pe.peorb.FileNet_PERPC;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class FieldHelper
{
    public static Field read(InputStream in)
    {
        Field value = new Field();
        value.name = in.read_string();
        value.mode = in.read_long();
        value.value = FValueHelper.read(in);
        return value;
    }

    public static void write(OutputStream out, Field value)
    {
        out.write_string(value.name);
        out.write_long(value.mode);
        FValueHelper.write(out, value.value);
    }
}
