package filenet.pe.peorb.FileNet_PERPC;

/**
 * IDL type RosterStatistics of the PE RPC interface.
 */
public final class RosterStatistics implements org.omg.CORBA.portable.IDLEntity
{
}
