package filenet.pe.peorb.FileNet_PERPC;

/**
 * IDL type longOrVWExeption of the PE RPC interface.
 */
public final class longOrVWExeption implements org.omg.CORBA.portable.IDLEntity
{
}
