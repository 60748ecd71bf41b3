package filenet.pe.peorb.FileNet_PERPC;

/**
 * IDL type RoleDefinitionInfo of the PE RPC interface.
 */
public final class RoleDefinitionInfo implements org.omg.CORBA.portable.IDLEntity
{
}
