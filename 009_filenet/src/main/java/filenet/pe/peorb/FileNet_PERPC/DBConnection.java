package filenet.pe.peorb.FileNet_PERPC;

/**
 * IDL type DBConnection of the PE RPC interface.
 */
public final class DBConnection implements org.omg.CORBA.portable.IDLEntity
{
}
