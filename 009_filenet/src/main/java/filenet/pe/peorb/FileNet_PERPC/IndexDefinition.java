package filenet.pe.peorb.FileNet_PERPC;

/**
 * IDL type IndexDefinition of the PE RPC interface.
 */
public final class IndexDefinition implements org.omg.CORBA.portable.IDLEntity
{
}
