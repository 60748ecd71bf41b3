/*
 * Marshals the RPC exception as two strings: its repository id from id(), then its message.
 */
package filenet.pe.peorb.FileNet_PERPC;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class VWExceptionHelper
{
    public static String id()
    {
        return "IDL:FileNet_PERPC/VWException:1.0";
    }

    public static VWException read(InputStream in)
    {
        // Discards the id string, which write puts first.
        in.read_string();
        return new VWException(in.read_string());
    }

    public static void write(OutputStream out, VWException value)
    {
        out.write_string(id());
        out.write_string(value.message);
    }
}
