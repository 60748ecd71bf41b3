package filenet.pe.peorb.FileNet_PERPC;

/**
 * IDL type AppSpaceAccessLevel of the PE RPC interface.
 */
public final class AppSpaceAccessLevel implements org.omg.CORBA.portable.IDLEntity
{
}
