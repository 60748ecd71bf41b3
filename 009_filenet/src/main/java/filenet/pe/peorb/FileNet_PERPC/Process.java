package filenet.pe.peorb.FileNet_PERPC;

/**
 * IDL type Process of the PE RPC interface.
 */
public final class Process implements org.omg.CORBA.portable.IDLEntity
{
}
