package filenet.pe.peorb.FileNet_PERPC;

/**
 * IDL type EnvironmentData of the PE RPC interface.
 */
public final class EnvironmentData implements org.omg.CORBA.portable.IDLEntity
{
}
