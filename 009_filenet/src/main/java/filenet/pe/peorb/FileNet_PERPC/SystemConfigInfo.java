package filenet.pe.peorb.FileNet_PERPC;

/**
 * IDL type SystemConfigInfo of the PE RPC interface.
 */
public final class SystemConfigInfo implements org.omg.CORBA.portable.IDLEntity
{
}
