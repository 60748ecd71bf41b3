package filenet.pe.peorb.FileNet_PERPC;

/**
 * IDL type Attachment of the PE RPC interface.
 */
public final class Attachment implements org.omg.CORBA.portable.IDLEntity
{
}
