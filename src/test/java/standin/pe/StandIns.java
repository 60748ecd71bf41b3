package standin.pe;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.Factory;
import com.fentanix.api.util.UserContext;

import filenet.pe.peorb.client.ORBServiceHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import standin.ce.ContentServerStandIn;

/**
 * Both stand-ins on free ports: the process server with its seeded workflows, and the content
 * server with its seed, whose connection point CP1 is pointed at that process server; the caller
 * is logged on to the content server as ceadmin.
 */
public class StandIns implements AutoCloseable
{
    public final int pePort;
    public final String ceURI;
    private final ContentServerStandIn ce;
    private final Thread pe;

    public StandIns() throws Exception
    {
        System.setProperty("org.glassfish.gmbal.no.multipleUpperBoundsException", "true");
        // The port is taken from a ServerSocket on port 0, which is closed again so the process
        // server can bind it.
        try (ServerSocket s = new ServerSocket(0))
        {
            pePort = s.getLocalPort();
        }
        // ProcessServerStandIn.main runs on a daemon thread so that it cannot keep the JVM alive;
        // a checked exception it throws is rethrown unchecked and ends only that thread.
        pe = new Thread(() -> {
            try
            {
                ProcessServerStandIn.main(new String[] {"/port=" + pePort});
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        });
        pe.setDaemon(true);
        pe.start();
        // Only the first BrokerPort in the seed is rewritten to pePort, which points the
        // connection point at this process server.
        String seed = new String(ContentServerStandIn.class.getResourceAsStream("seed.json").readAllBytes(), StandardCharsets.UTF_8)
            .replaceFirst("\"BrokerPort\":\\s*\\d+", "\"BrokerPort\": " + pePort);
        ce = new ContentServerStandIn(new ByteArrayInputStream(seed.getBytes(StandardCharsets.UTF_8)), 0, -1, null);
        ceURI = "http://localhost:" + ce.getPort() + "/wsi/FNCEWS40MTOM/";
        Connection conn = Factory.Connection.getConnection(ceURI);
        // close pops this subject again, then stops the content server, then sends the process
        // server a shutdown RPC and waits up to 10 s for its thread.
        UserContext.get().pushSubject(UserContext.createSubject(conn, "ceadmin", "ce-standin", "FileNetP8WSI"));
    }

    /** What run prints on standard output, the process-server stand-in's work objects among it. */
    public static String output(Action run) throws Exception
    {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        PrintStream old = System.out;
        // The stream flushes on each println, and the old stream is restored even when run throws.
        System.setOut(new PrintStream(text, true));
        try
        {
            run.run();
        }
        finally
        {
            System.setOut(old);
        }
        return text.toString();
    }

    public interface Action
    {
        void run() throws Exception;
    }

    public void close() throws Exception
    {
        UserContext.get().popSubject();
        ce.stop();
        new ORBServiceHelper("localhost", pePort, false).getPERPC().invokeRPC("orb_rpc_shutdown", new Object[0]);
        pe.join(10000);
    }
}
