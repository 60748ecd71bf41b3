package filenet.pe.peorb.FileNet_PERPC;

/**
 * The PE RPC interface as a CORBA object.
 */
public interface PERPC extends PERPCOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
