package filenet.pe.peorb.FileNet_PERPC;

/**
 * IDL type boolOrVWExeption of the PE RPC interface.
 */
public final class boolOrVWExeption implements org.omg.CORBA.portable.IDLEntity
{
}
