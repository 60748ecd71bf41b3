package filenet.pe.peorb.FileNet_PERPC;

/**
 * IDL type Role of the PE RPC interface.
 */
public final class Role implements org.omg.CORBA.portable.IDLEntity
{
}
