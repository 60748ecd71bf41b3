package filenet.pe.peorb.FileNet_PERPC;

/**
 * IDL type WorkObjectId of the PE RPC interface.
 */
public final class WorkObjectId implements org.omg.CORBA.portable.IDLEntity
{
}
