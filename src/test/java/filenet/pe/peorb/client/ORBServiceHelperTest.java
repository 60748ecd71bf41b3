package filenet.pe.peorb.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;

import org.junit.jupiter.api.Test;

import standin.pe.ProcessServerStandIn;

class ORBServiceHelperTest
{
    @Test
    void pingsTheProcessServer() throws Exception
    {
        // This is set before any ORB is created in this JVM, and LoggerTest passes the same flag
        // to its child JVM.
        System.setProperty("org.glassfish.gmbal.no.multipleUpperBoundsException", "true");
        int port;
        // Binding port 0 and closing the socket yields a free port to hand to the server.
        try (ServerSocket s = new ServerSocket(0))
        {
            port = s.getLocalPort();
        }
        String[] args = {"/port=" + port};
        Thread server = new Thread(() -> {
            try
            {
                ProcessServerStandIn.main(args);
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        });
        // As a daemon, a hanging server cannot keep the JVM alive, and join waits at most 10 s
        // after the shutdown call.
        server.setDaemon(true);
        server.start();
        IPERPC rpc = new ORBServiceHelper("localhost", port, false).getPERPC();
        String response = (String)rpc.invokeRPC("orb_rpc_ping", new Object[] {"From TEST Client"});
        assertTrue(response.contains("\"From TEST Client\""), response);
        rpc.invokeRPC("orb_rpc_shutdown", new Object[0]);
        server.join(10000);
    }
}
