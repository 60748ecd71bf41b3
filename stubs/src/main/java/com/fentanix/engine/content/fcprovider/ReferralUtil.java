/* Stand-in for the content server's engine internals: content referral storage. Not the real one;
   each document's referral (the fixed content device it points into and the referral bytes) is kept
   in memory. */
package com.fentanix.engine.content.fcprovider;

import com.fentanix.api.util.Id;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReferralUtil
{
    private static final Map<String, Object[]> REFERRALS = new ConcurrentHashMap<>();

    /**
     * The document's referral if it points into the given device, else null.
     */
    public static byte[] getReferralIfFor(Id objectStoreId, Id documentId, Id fcdId)
    {
        Object[] r = REFERRALS.get(objectStoreId + "/" + documentId);
        return r != null && fcdId.equals(r[0]) ? (byte[]) r[1] : null;
    }

    public static byte[] fetchDocumentReferral(Id objectStoreId, Id documentId)
    {
        Object[] r = REFERRALS.get(objectStoreId + "/" + documentId);
        return r != null ? (byte[]) r[1] : null;
    }

    public static void commitDocumentReferralUpdate(Id objectStoreId, Id documentId, byte[] referral)
    {
        REFERRALS.computeIfPresent(objectStoreId + "/" + documentId, (k, r) -> new Object[] { r[0], referral });
    }
}
