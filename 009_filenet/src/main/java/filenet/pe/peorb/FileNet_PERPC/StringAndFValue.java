package filenet.pe.peorb.FileNet_PERPC;

/**
 * IDL type StringAndFValue of the PE RPC interface.
 */
public final class StringAndFValue implements org.omg.CORBA.portable.IDLEntity
{
}
