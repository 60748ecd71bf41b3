/*
 * Marshals a CreateResult to and from a CORBA stream as a boolean and then two strings: success,
 * wobNumber, message. Read must take the fields in the same order that write puts them, or every
 * later value on the stream is misread.
 */
package filenet.pe.peorb.FileNet_PERPC;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class CreateResultHelper
{
    public static CreateResult read(InputStream in)
    {
        CreateResult value = new CreateResult();
        value.success = in.read_boolean();
        value.wobNumber = in.read_string();
        value.message = in.read_string();
        return value;
    }

    public static void write(OutputStream out, CreateResult value)
    {
        out.write_boolean(value.success);
        out.write_string(value.wobNumber);
        out.write_string(value.message);
    }
}
