/*
 * Holds one RPC operation's statistics from the server: the operation name, the number of calls,
 * the processing time per call in milliseconds and the total time in seconds, all in public
 * fields.
 */
package filenet.pe.peorb.FileNet_PERPC;

/**
 * Call statistics of one RPC operation on the server.
 */
public final class PECallStats implements org.omg.CORBA.portable.IDLEntity
{
    private static final long serialVersionUID = 1L;

    public String name;
    public int nCalls;
    public double procTimePerCallInMs;
    public double totalTimeInSec;

    public PECallStats()
    {
    }

    public PECallStats(String name, int nCalls, double procTimePerCallInMs, double totalTimeInSec)
    {
        this.name = name;
        this.nCalls = nCalls;
        this.procTimePerCallInMs = procTimePerCallInMs;
        this.totalTimeInSec = totalTimeInSec;
    }
}
