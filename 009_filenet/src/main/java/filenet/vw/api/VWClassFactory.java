package filenet.vw.api;

/**
 * Access to session operations from other packages.
 */
public class VWClassFactory
{
    /**
     * Whether the server still accepts the session's credentials; flags are the caller's reason code.
     */
    public static boolean VWSession_verifyCreds(VWSession session, long flags)
    {
        // flags is not passed on; session must not be null.
        return session.verifyCreds();
    }
}
