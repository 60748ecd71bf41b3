package filenet.pe.peorb.FileNet_PERPC;

/**
 * IDL type QueueDefinition of the PE RPC interface.
 */
public final class QueueDefinition implements org.omg.CORBA.portable.IDLEntity
{
}
