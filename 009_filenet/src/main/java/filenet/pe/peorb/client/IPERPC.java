package filenet.pe.peorb.client;

/**
 * A connection to the process server's RPC interface.
 */
public interface IPERPC
{
    /**
     * Runs the PERPCOperations operation of that name with args and returns its result.
     */
    Object invokeRPC(String rpcName, Object[] args) throws Exception;
}
