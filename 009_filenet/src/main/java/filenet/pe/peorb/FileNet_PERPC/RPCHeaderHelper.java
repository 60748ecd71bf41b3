/*
 * Describes the RPC session header to CORBA. id gives its repository id, type builds a struct
 * TypeCode for its three members, and read and write marshal userName, region and token in that
 * order.
 */
package filenet.pe.peorb.FileNet_PERPC;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class RPCHeaderHelper
{
    public static String id()
    {
        return "IDL:FileNet_PERPC/RPCHeader:1.0";
    }

    public static TypeCode type()
    {
        // The TypeCode is built afresh from the default ORB on each call. Its members are listed
        // in the order that read and write use, and region is tk_long, which matches read_long
        // into an int.
        return ORB.init().create_struct_tc(id(), "RPCHeader", new StructMember[] {
                new StructMember("userName", ORB.init().get_primitive_tc(TCKind.tk_string), null),
                new StructMember("region", ORB.init().get_primitive_tc(TCKind.tk_long), null),
                new StructMember("token", ORB.init().get_primitive_tc(TCKind.tk_string), null)});
    }

    public static RPCHeader read(InputStream in)
    {
        RPCHeader value = new RPCHeader();
        value.userName = in.read_string();
        value.region = in.read_long();
        value.token = in.read_string();
        return value;
    }

    public static void write(OutputStream out, RPCHeader value)
    {
        out.write_string(value.userName);
        out.write_long(value.region);
        out.write_string(value.token);
    }
}
