/* Stand-in for the content server's engine internals: the image server content provider. Not the real
   one; its referral bytes are the document number (8 bytes) followed by the mode (2 bytes). */
package com.fentanix.engine.content.fcprovider.is;

import java.nio.ByteBuffer;

public class ImageServicesFCP
{
    public Object getReferralData(byte[] referral)
    {
        ByteBuffer b = ByteBuffer.wrap(referral);
        return new ImageServicesReferral(b.getLong(), b.getShort());
    }

    public byte[] changeReferralMode(byte[] referral, short mode)
    {
        return ByteBuffer.allocate(10).putLong(ByteBuffer.wrap(referral).getLong()).putShort(mode).array();
    }
}
