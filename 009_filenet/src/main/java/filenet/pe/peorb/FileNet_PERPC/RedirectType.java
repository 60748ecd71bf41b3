package filenet.pe.peorb.FileNet_PERPC;

/**
 * IDL type RedirectType of the PE RPC interface.
 */
public final class RedirectType implements org.omg.CORBA.portable.IDLEntity
{
}
