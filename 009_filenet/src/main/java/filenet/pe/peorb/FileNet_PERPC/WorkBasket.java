package filenet.pe.peorb.FileNet_PERPC;

/**
 * IDL type WorkBasket of the PE RPC interface.
 */
public final class WorkBasket implements org.omg.CORBA.portable.IDLEntity
{
}
