/*
 * Wraps an RPCHeader so that it can be passed as a streamable value. _read replaces the held
 * header with one read from the stream, _write writes the held header out, and _type reports the
 * helper's TypeCode.
 */
package filenet.pe.peorb.FileNet_PERPC;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class RPCHeaderHolder implements org.omg.CORBA.portable.Streamable
{
    public RPCHeader value;

    public RPCHeaderHolder(RPCHeader initialValue)
    {
        value = initialValue;
    }

    public void _read(InputStream in)
    {
        value = RPCHeaderHelper.read(in);
    }

    public void _write(OutputStream out)
    {
        RPCHeaderHelper.write(out, value);
    }

    public TypeCode _type()
    {
        return RPCHeaderHelper.type();
    }
}
