/*
 * Tests the PE RPC client over both transports: CORBA calls through ORBServiceHelper to
 * ProcessServerStandIn, and an HTTP answer from PERPCProxy's HTTP path that its deserialization
 * filter must reject.
 */
package filenet.pe.peorb.client;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InvalidClassException;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.jupiter.api.Test;

import standin.pe.ProcessServerStandIn;

class ORBServiceHelperTest
{
    @Test
    void pingsTheProcessServer() throws Exception
    {
        System.setProperty("org.glassfish.gmbal.no.multipleUpperBoundsException", "true");
        int port;
        // Binding port 0 and closing the socket yields a free port number for the process server.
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
        // A daemon thread cannot keep the JVM alive if the shutdown RPC does not stop the server.
        server.setDaemon(true);
        server.start();
        IPERPC rpc = new ORBServiceHelper("localhost", port, false).getPERPC();
        String response = (String)rpc.invokeRPC("orb_rpc_ping", new Object[] {"From TEST Client"});
        // The ping answer must quote the sent text back.
        assertTrue(response.contains("\"From TEST Client\""), response);
        rpc.invokeRPC("orb_rpc_shutdown", new Object[0]);
        // Waits at most 10 seconds for the server thread to end after the shutdown RPC.
        server.join(10000);
    }

    @Test
    void refusesAnHttpAnswerHoldingAClassTheRPCsDoNotSend() throws Exception
    {
        // Binds to loopback on an ephemeral port; the port is read back from getAddress when the
        // URL is built.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/perpc", ex -> {
            // Reads the whole POST body before answering.
            ex.getRequestBody().readAllBytes();
            // Length 0 sends the response chunked, with no fixed length.
            ex.sendResponseHeaders(200, 0);
            try (ObjectOutputStream out = new ObjectOutputStream(ex.getResponseBody()))
            {
                // java.io.File matches none of the filter's allowed patterns, so the final !*
                // rejects it when readObject reaches it and throws InvalidClassException.
                out.writeObject(new File("answer.txt"));
                out.writeObject(new Object[1]);
            }
        });
        http.start();
        try
        {
            IPERPC rpc = PERPCProxy.getInstanceViaHTTP("http://localhost:" + http.getAddress().getPort() + "/perpc");
            assertThrows(InvalidClassException.class, () -> rpc.invokeRPC("orb_rpc_ping", new Object[] {"From TEST Client"}));
        }
        finally
        {
            http.stop(0);
        }
    }
}
