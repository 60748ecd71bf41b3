package filenet.pe.peorb.FileNet_PERPC;

/**
 * IDL type TransferResult of the PE RPC interface.
 */
public final class TransferResult implements org.omg.CORBA.portable.IDLEntity
{
}
