/* Stand-in for the content server's engine internals: an image server content referral. Not the real
   one; it is the document number and replication mode read from the referral bytes. */
package com.fentanix.engine.content.fcprovider.is;

public class ImageServicesReferral
{
    private final long m_docNum;
    private final short m_mode;

    ImageServicesReferral(long docNum, short mode)
    {
        m_docNum = docNum;
        m_mode = mode;
    }

    public long getDocNum()
    {
        return m_docNum;
    }

    public short getMode()
    {
        return m_mode;
    }
}
