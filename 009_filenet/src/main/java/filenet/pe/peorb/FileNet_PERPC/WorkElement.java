package filenet.pe.peorb.FileNet_PERPC;

/**
 * IDL type WorkElement of the PE RPC interface.
 */
public final class WorkElement implements org.omg.CORBA.portable.IDLEntity
{
}
