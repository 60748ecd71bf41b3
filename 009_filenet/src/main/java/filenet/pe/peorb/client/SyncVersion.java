/*
 * Keeps per-operation call counts and times in a static map guarded by the class lock; getStats
 * returns them in first-call order.
 */
package filenet.pe.peorb.client;

import filenet.pe.peorb.FileNet_PERPC.PECallStats;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Call statistics of RPC operations, by operation name.
 */
public class SyncVersion
{
    private static final Map<String, PECallStats> STATS = new LinkedHashMap<String, PECallStats>();

    public static synchronized void updateStats(String name, long ms)
    {
        PECallStats s = STATS.computeIfAbsent(name, n -> new PECallStats(n, 0, 0, 0));
        s.nCalls++;
        // ms becomes seconds; e.g. calls of 500 and 1500 ms give 2.0 s in total and 1000 ms per
        // call.
        s.totalTimeInSec += ms / 1000.0;
        s.procTimePerCallInMs = s.totalTimeInSec * 1000.0 / s.nCalls;
    }

    public static synchronized PECallStats[] getStats()
    {
        return STATS.values().toArray(new PECallStats[0]);
    }
}
