package filenet.pe.peorb.FileNet_PERPC;

/**
 * IDL type QueueStatistics of the PE RPC interface.
 */
public final class QueueStatistics implements org.omg.CORBA.portable.IDLEntity
{
}
