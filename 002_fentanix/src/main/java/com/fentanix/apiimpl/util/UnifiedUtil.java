package com.fentanix.apiimpl.util;

import java.util.HashSet;

import javax.security.auth.Subject;

/**
 * A wrapper to obtain the FileNet Content Engine unified account name and various other related values.
 * This is done via the com.fentanix.unified.UnifiedApiImpl class, if it is available in the runtime 
 * environment. If the unified API implementation is not available, no unified functionality is available. 
 */
public final class UnifiedUtil
{
    /** Logger for this class. */
    private static final BaseLogger logger = BaseLogger.getBaseLogger(UnifiedUtil.class,
            SubSystem.Security);

    /** The API implementation used to provide all unified support. May be null if not available. */
    private static final UnifiedApi uapi = setUpApi();

    // to preserve the no-instances property
    private UnifiedUtil()
    {
    }

    /**
     * Called to set up the cached API instance (to avoid repeated probing on every attempt to use
     * it). Loads the implementation class through the context class loader.
     * 
     * @return the API instance, or null if it is not available
     */
    private static UnifiedApi setUpApi()
    {
        // The context class loader is used, so the implementation is found only if visible from
        // the thread that first initializes this class. The result is cached in a static final and
        // never retried.
        final ClassLoader cl = Thread.currentThread().getContextClassLoader();

        Class cUnifiedApi = null;
        try {
            logger.traceDetail("[UnifiedUtil] setUpApi"); 
            // Passing true runs the implementation's static initializers at this point.
            cUnifiedApi = Class.forName("com.fentanix.unified.UnifiedApiImpl", true, cl); 
            UnifiedApi ua = (UnifiedApi) cUnifiedApi.newInstance();
            if (logger.isDetailTraceEnabled()) {
                logger.traceDetail("[UnifiedUtil] setUpApi new UnifiedApiImpl at 0x" +
                    Integer.toHexString(ua.hashCode()));
            }
            return ua;
        } catch (ClassNotFoundException e) {
            // A missing class is the expected "not available" case and is traced only. Any other
            // failure, including a failed cast or constructor, is logged as a warning. Both lead
            // to null.
            logger.traceSummary("[UnifiedUtil] setUpApi got ClassNotFoundException for UnifiedApiImpl : " + 
                e.getLocalizedMessage());
            // whatever... just fall through and fail it as unavailable
        } catch (Exception e) {
            logger.warn("[UnifiedUtil] setUpApi received an unexpected exception", e);
        }
        return null; // placeholder for failure to obtain API instance.
    }

    private static String setUpPeServerUsername()
    {
        // This relies on uapi being declared above PE_SERVER_USER. Static fields initialize in
        // textual order, so moving PE_SERVER_USER above uapi would always yield "#".
        if (uapi != null)
        {
            return uapi.getPeServerUsername();
        }

        // a special value used as a sentinal value
        return "#";
    }

    /**
     * The unified username for the server.
     * <p>
     * Equal to "#" when the unified implementation is not available at runtime.
     */
    public static final String PE_SERVER_USER = setUpPeServerUsername();

    /**
     * Begin impersonation.
     * 
     * @param username the unified username
     */
    public static void beginImp(String username)
    {
        // Every method that delegates to uapi throws UnsupportedOperationException when the
        // implementation was not loaded. Callers can test isAvailable first.
        if (uapi == null)
        {
            throw new UnsupportedOperationException();
        }
        uapi.beginImp(username);
    }

    /**
     * End impersonation.
     */
    public static void endImp()
    {
        if (uapi == null)
        {
            throw new UnsupportedOperationException();
        }
        uapi.endImp();
    }

    /**
     * Obtain a unified subject for the server.
     * 
     * @return the server subject
     * @throws UnsupportedOperationException if unified API not available
     */
    public static Subject getPeServiceSubject()
    {
        if (uapi == null)
        {
            throw new UnsupportedOperationException();
        }
        return uapi.getPeServiceSubject();
    }

    /**
     * @return the web application part of the engine URL.
     */
    public static String getCeConnectionUrl()
    {
        // This is a fixed path and does not depend on whether the unified implementation is
        // present.
        return "/FileNet/Engine";
    }

    /**
     * @return true when the UnifiedApiImpl class is available for use
     */
    public static boolean isAvailable()
    {
        return (uapi != null);
    }

    /**
     * Get the bits from the unified API.
     * 
     * @return the bits
     * @throws UnsupportedOperationException if unified API not available
     */
    public static byte[] getBits()
    {
        if (uapi == null)
        {
            throw new UnsupportedOperationException();
        }
        return uapi.getBits();
    }

    /**
     * Set the service credentials.
     * 
     * @param username the username of the caller
     * @param password the password of the caller
     * @throws UnsupportedOperationException if unified API not available
     */
    public static void setServiceCreds(String username, String password)
    {
        if (uapi == null)
        {
            throw new UnsupportedOperationException();
        }
        uapi.setServiceCreds(username, password);
    }

    /**
     * @param username the candidate username
     * @return true when the given username is a unified username
     * @throws UnsupportedOperationException if unified API not available
     */
    public static boolean isUnifUsername(String username)
    {
        if (uapi == null)
        {
            throw new UnsupportedOperationException();
        }
        return uapi.isUnifUsername(username);
    }

    /**
     * m decrypt bridge. Does m decrypt on the given byte array.
     * 
     * @param data input array
     * @return the decrypted array
     */
    public static byte[] mDec(byte[] data)
    {
        // This works even when isAvailable is false, because it bypasses uapi.
        return ApiToEngineBridge.mDec(data, null); // note: does not call api
    }

    /**
     * m encrypt bridge. Does m encrypt on the given byte array.
     * 
     * @param data input array
     * @return the encrypted array
     */
    public static byte[] mEnc(byte[] data)
    {
        // This works even when isAvailable is false, because it bypasses uapi.
        return ApiToEngineBridge.mEnc(data, null); // note: does not call api
    }

    /**
     * Obtain a new unified token instance.
     * 
     * @return the new token
     * @throws UnsupportedOperationException if unified API not available
     */
    public static UniToken newUniToken(String username)
    {
        if (uapi == null)
        {
            throw new UnsupportedOperationException();
        }
        return uapi.newUniToken(username);
    }

    /**
     * Obtain a new unified token instance.
     *
     * @param rawToken the raw token to use to init this object.
     * @return the new token
     * @throws UnsupportedOperationException if unified API not available
     */
    public static UniToken newUniToken(char[] rawToken)
    {
        if (uapi == null)
        {
            throw new UnsupportedOperationException();
        }
        return uapi.newUniToken(rawToken);
    }

    /**
     * Obtain a new unified binary instance.
     *
     * @return the new binary wrapper
     * @throws UnsupportedOperationException if unified API not available
     */
    public static UniBinary newUniBinary(String username)
    {
        if (uapi == null)
        {
            throw new UnsupportedOperationException();
        }
        return uapi.newUniBinary(username);
    }

    /**
     * Obtain a new unified binary instance.
     *
     * @return the new binary wrapper
     * @throws UnsupportedOperationException if unified API not available
     */
    public static UniBinary newUniBinary(char[] b64Token, byte[] key)
    {
        if (uapi == null)
        {
            throw new UnsupportedOperationException();
        }
        return uapi.newUniBinary(b64Token, key);
    }

    /**
     * Obtain the short names of the security tokens of the given user.
     * 
     * @param userName
     * @return a set of strings that are possibly convertable to tokens.
     */
    public static HashSet<String> getSecurityTokenShortNames(String userName)
    {
        // This also bypasses uapi, so it never throws UnsupportedOperationException from this
        // class.
        return ApiToEngineBridge.getSecurityTokenShortNames(userName, null);
    }

}
