/*
 * Wraps the server's result for one created work object; toString gives the new work object number
 * on success and the server's message otherwise.
 */
package filenet.vw.api;

import filenet.pe.peorb.FileNet_PERPC.CreateResult;

/**
 * The outcome of creating one work object.
 */
public class VWCreateLiveWOResult
{
    private CreateResult m_result;

    VWCreateLiveWOResult(CreateResult result)
    {
        m_result = result;
    }

    public boolean success()
    {
        return m_result.success;
    }

    public String toString()
    {
        return m_result.success ? "created work object " + m_result.wobNumber : m_result.message;
    }
}
