package filenet.pe.peorb.FileNet_PERPC;

/**
 * IDL type LogDefinition of the PE RPC interface.
 */
public final class LogDefinition implements org.omg.CORBA.portable.IDLEntity
{
}
