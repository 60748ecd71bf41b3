package filenet.pe.peorb.FileNet_PERPC;

/**
 * IDL type QueryResult of the PE RPC interface.
 */
public final class QueryResult implements org.omg.CORBA.portable.IDLEntity
{
}
