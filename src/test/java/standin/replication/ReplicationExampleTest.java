package standin.replication;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import standin.ce.ContentServerStandIn;

class ReplicationExampleTest
{
    @Test
    void theDestinationFollowsTheSourceAndAFailedItemIsHeldForRetry() throws Exception
    {
        ContentServerStandIn ce = ReplicationExample.start(0);
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(text, true));
        try
        {
            ReplicationExample.run();
        }
        finally
        {
            System.setOut(old);
            ce.stop();
        }
        String out = text.toString();
        assertTrue(out.contains("; ArchiveOS holds 'Lease 2024', lease.txt (text/plain): The lease runs ten years.; journal entries left: false\n"), out);
        assertTrue(out.contains("changed; ArchiveOS holds 'Lease 2024 (signed)'; journal entries left: false\n"), out);
        assertTrue(out.contains("deleted; ArchiveOS holds it: false; journal entries left: false\n"), out);
        assertTrue(out.contains("failed there and held for a retry: true; pushed to the partner archive: true\n"), out);
    }
}
