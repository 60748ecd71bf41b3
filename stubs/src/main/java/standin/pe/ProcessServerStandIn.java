/* Stand-in for the process server (its IOR service and its RPC broker); not the real server. It
 * serves, on this machine, a CORBA object that answers the PE RPC operations taking no session
 * header (orb_rpc_ping, orb_rpc_getCallStatistics, orb_rpc_shutdown), and hands out that object's
 * IOR over HTTP at /IOR/FileNet.PE.vworbbroker, so that ORBServiceHelper runs unchanged.
 * Start: java standin.pe.ProcessServerStandIn [/port=32776] */
package standin.pe;

import filenet.pe.peorb.FileNet_PERPC.PECallStats;
import filenet.pe.peorb.FileNet_PERPC.PECallStatsHelper;
import filenet.pe.peorb.FileNet_PERPC.PERPCHelper;
import filenet.pe.peorb.client.SyncVersion;
import filenet.vw.toolkit.utils.VWCommandLineArgs;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Properties;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.Servant;

public class ProcessServerStandIn extends Servant implements InvokeHandler
{
    private ORB m_orb;

    ProcessServerStandIn(ORB orb)
    {
        m_orb = orb;
    }

    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
        return new String[] {PERPCHelper.id()};
    }

    public OutputStream _invoke(String op, InputStream in, ResponseHandler rh)
    {
        long start = System.currentTimeMillis();
        OutputStream out;
        if (op.equals("orb_rpc_ping"))
        {
            String from = in.read_string();
            out = rh.createReply();
            out.write_string("process-server stand-in got \"" + from + "\" at " + Instant.now());
        }
        else if (op.equals("orb_rpc_getCallStatistics"))
        {
            PECallStats[] stats = SyncVersion.getStats();
            out = rh.createReply();
            out.write_long(stats.length);
            for (PECallStats s : stats)
                PECallStatsHelper.write(out, s);
        }
        else if (op.equals("orb_rpc_shutdown"))
        {
            out = rh.createReply();
            new Thread(() -> m_orb.shutdown(true)).start();
        }
        else
            throw new BAD_OPERATION(op + " is not served by the process-server stand-in");
        SyncVersion.updateStats(op, System.currentTimeMillis() - start);
        return out;
    }

    public static void main(String[] args) throws Exception
    {
        int port = new VWCommandLineArgs(args).getIntParameter("port", 32776);
        Properties props = new Properties();
        props.setProperty("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
        ORB orb = ORB.init(new String[0], props);
        POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        poa.the_POAManager().activate();
        byte[] ior = ("FileNet.PE.vworbbroker\n" + orb.object_to_string(poa.servant_to_reference(new ProcessServerStandIn(orb))) + "\n")
            .getBytes(StandardCharsets.US_ASCII);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/IOR/FileNet.PE.vworbbroker", ex -> {
            ex.sendResponseHeaders(200, ior.length);
            ex.getResponseBody().write(ior);
            ex.close();
        });
        http.start();
        System.out.println("Process-server stand-in: IOR service at http://localhost:" + port + "/IOR/FileNet.PE.vworbbroker");
        orb.run();
        http.stop(0);
        System.out.println("Process-server stand-in shut down.");
    }
}
