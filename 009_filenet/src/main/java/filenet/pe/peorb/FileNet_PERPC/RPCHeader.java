package filenet.pe.peorb.FileNet_PERPC;

/**
 * The session context sent with each PE RPC call: the user, the isolated region and the session token the server hands back.
 */
public final class RPCHeader implements org.omg.CORBA.portable.IDLEntity
{
    private static final long serialVersionUID = 1L;

    public String userName;
    /**
     * Sent as a 32-bit CORBA long between userName and token.
     */
    public int region;
    public String token;

    /**
     * Lets RPCHeaderHelper create the header and fill the fields as it reads them.
     */
    public RPCHeader()
    {
    }

    public RPCHeader(String userName, int region, String token)
    {
        this.userName = userName;
        this.region = region;
        this.token = token;
    }
}
