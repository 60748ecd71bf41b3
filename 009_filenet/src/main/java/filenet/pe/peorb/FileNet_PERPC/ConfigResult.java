package filenet.pe.peorb.FileNet_PERPC;

/**
 * IDL type ConfigResult of the PE RPC interface.
 */
public final class ConfigResult implements org.omg.CORBA.portable.IDLEntity
{
}
