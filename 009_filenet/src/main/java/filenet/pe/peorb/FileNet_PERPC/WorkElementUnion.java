package filenet.pe.peorb.FileNet_PERPC;

/**
 * IDL type WorkElementUnion of the PE RPC interface.
 */
public final class WorkElementUnion implements org.omg.CORBA.portable.IDLEntity
{
}
