package filenet.pe.peorb.FileNet_PERPC;

/**
 * IDL type WorkObjectIdOrVWExeption of the PE RPC interface.
 */
public final class WorkObjectIdOrVWExeption implements org.omg.CORBA.portable.IDLEntity
{
}
