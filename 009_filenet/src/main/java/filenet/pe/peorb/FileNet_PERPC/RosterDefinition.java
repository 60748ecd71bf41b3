package filenet.pe.peorb.FileNet_PERPC;

/**
 * IDL type RosterDefinition of the PE RPC interface.
 */
public final class RosterDefinition implements org.omg.CORBA.portable.IDLEntity
{
}
