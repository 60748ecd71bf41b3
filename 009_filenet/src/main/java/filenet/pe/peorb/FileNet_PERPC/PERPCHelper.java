package filenet.pe.peorb.FileNet_PERPC;

import java.lang.reflect.Proxy;

abstract public class PERPCHelper
{
    public static String id()
    {
        return "IDL:FileNet_PERPC/PERPC:1.0";
    }

    /**
     * The PERPC stub for obj; null for null. Throws BAD_PARAM when obj is no PERPC.
     */
    public static PERPC narrow(org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        // An object already of the interface is returned as is, with no new stub.
        if (obj instanceof PERPC)
            return (PERPC)obj;
        // Any other object must report the PERPC repository id, else BAD_PARAM.
        if (!obj._is_a(id()))
            throw new org.omg.CORBA.BAD_PARAM();
        _PERPCStub stub = new _PERPCStub();
        // The stub takes over the reference's delegate, so calls reach the same remote object.
        stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
        // Callers get a dynamic proxy over PERPC with the stub as its handler.
        return (PERPC)Proxy.newProxyInstance(PERPC.class.getClassLoader(), new Class[] {PERPC.class}, stub);
    }
}
