package filenet.pe.peorb.FileNet_PERPC;

/**
 * IDL type StringAndString of the PE RPC interface.
 */
public final class StringAndString implements org.omg.CORBA.portable.IDLEntity
{
}
