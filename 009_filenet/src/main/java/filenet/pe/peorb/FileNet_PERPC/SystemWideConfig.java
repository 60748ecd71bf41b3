package filenet.pe.peorb.FileNet_PERPC;

/**
 * IDL type SystemWideConfig of the PE RPC interface.
 */
public final class SystemWideConfig implements org.omg.CORBA.portable.IDLEntity
{
}
