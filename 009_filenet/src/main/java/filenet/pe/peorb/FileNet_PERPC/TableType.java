package filenet.pe.peorb.FileNet_PERPC;

/**
 * IDL type TableType of the PE RPC interface.
 */
public final class TableType implements org.omg.CORBA.portable.IDLEntity
{
}
