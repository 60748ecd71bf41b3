package filenet.pe.peorb.FileNet_PERPC;

/**
 * IDL type StackElement of the PE RPC interface.
 */
public final class StackElement implements org.omg.CORBA.portable.IDLEntity
{
}
