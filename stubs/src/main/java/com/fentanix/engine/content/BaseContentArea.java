/* Stand-in for the content server's engine internals: the base of content storage areas. Not the real
   one; a referral whose document number is still 0 is one waiting for migration. */
package com.fentanix.engine.content;

import java.nio.ByteBuffer;

public class BaseContentArea
{
    public static boolean isPendingMigrationReferral(byte[] referral)
    {
        return ByteBuffer.wrap(referral).getLong() == 0;
    }
}
