package filenet.pe.peorb.FileNet_PERPC;

/**
 * IDL type ApplicationSpaceInfo of the PE RPC interface.
 */
public final class ApplicationSpaceInfo implements org.omg.CORBA.portable.IDLEntity
{
}
