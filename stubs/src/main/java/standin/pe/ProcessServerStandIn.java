/* Stand-in for the process server (its IOR service and its RPC broker); not the real server. It
 * serves, on this machine, a CORBA object that answers the PE RPC operations taking no session
 * header (orb_rpc_ping, orb_rpc_getCallStatistics, orb_rpc_shutdown) and those that a session's
 * logon and the case workflow launcher call (orb_rpc_checkVWVersion, orb_rpc_getQueueNames,
 * orb_rpc_getWorkflowSignature, orb_rpc_createLiveWorkObject, orb_rpc_createLaunchStepElement,
 * orb_rpc_saveNewStepElement), computed from the requests and from the queues and workflows (name,
 * fields with their types and initial values, launch step parameters) of a seed file; it keeps the
 * work objects that launches create and prints each one. It hands out the object's IOR over HTTP
 * at /IOR/FileNet.PE.vworbbroker, so that ORBServiceHelper runs unchanged.
 * Start: java standin.pe.ProcessServerStandIn [/port=32776] [/seed=workflows.json] */
package standin.pe;

import filenet.pe.peorb.FileNet_PERPC.CreateResult;
import filenet.pe.peorb.FileNet_PERPC.FValue;
import filenet.pe.peorb.FileNet_PERPC.Field;
import filenet.pe.peorb.FileNet_PERPC.PECallStats;
import filenet.pe.peorb.FileNet_PERPC.PECallStatsHelper;
import filenet.pe.peorb.FileNet_PERPC.PERPCHelper;
import filenet.pe.peorb.FileNet_PERPC.PERPCOperations;
import filenet.pe.peorb.FileNet_PERPC.RPCHeader;
import filenet.pe.peorb.FileNet_PERPC.RPCHeaderHelper;
import filenet.pe.peorb.FileNet_PERPC.StringAndLong;
import filenet.pe.peorb.FileNet_PERPC.VWException;
import filenet.pe.peorb.FileNet_PERPC.VWExceptionHelper;
import filenet.pe.peorb.FileNet_PERPC.WorkfloSignature;
import filenet.pe.peorb.FileNet_PERPC._PERPCStub;
import filenet.pe.peorb.client.SyncVersion;
import filenet.vw.api.VWFieldType;
import filenet.vw.server.IVWServerVersionEx;
import filenet.vw.toolkit.utils.VWCommandLineArgs;

import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonString;
import javax.json.JsonValue;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.Servant;

public class ProcessServerStandIn extends Servant implements InvokeHandler
{
    /** The operations that take the session header first, and are served from the seed. */
    private static final List<String> SESSION_OPS = List.of("orb_rpc_checkVWVersion", "orb_rpc_getQueueNames", "orb_rpc_getWorkflowSignature",
        "orb_rpc_createLiveWorkObject", "orb_rpc_createLaunchStepElement", "orb_rpc_saveNewStepElement");
    private static final List<String> MODES = List.of("none", "in", "out", "inout");

    private ORB m_orb;
    private JsonObject m_seed;
    private Map<String, JsonObject> m_workflows = new LinkedHashMap<>();
    private Map<String, Map<String, Field>> m_workObjects = new LinkedHashMap<>();

    ProcessServerStandIn(ORB orb, JsonObject seed)
    {
        m_orb = orb;
        m_seed = seed;
        for (JsonValue w : seed.getJsonArray("workflows"))
            m_workflows.put(((JsonObject)w).getString("name"), (JsonObject)w);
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
            // The reply goes out when this call returns; the ORB shuts down after it, not during it.
            new Thread(() -> {
                try
                {
                    Thread.sleep(500);
                }
                catch (InterruptedException e)
                {
                }
                m_orb.shutdown(true);
            }).start();
        }
        else if (SESSION_OPS.contains(op))
            out = serve(op, in, rh);
        else
            throw new BAD_OPERATION(op + " is not served by the process-server stand-in");
        SyncVersion.updateStats(op, System.currentTimeMillis() - start);
        return out;
    }

    /**
     * Reads the header and the arguments by the types of the PERPCOperations method, and writes
     * the answer, then the header (an inout parameter), or the VWException it raised.
     */
    private synchronized OutputStream serve(String op, InputStream in, ResponseHandler rh)
    {
        try
        {
            Method m = Arrays.stream(PERPCOperations.class.getMethods()).filter(x -> x.getName().equals(op)).findFirst().get();
            RPCHeader h = RPCHeaderHelper.read(in);
            Object[] a = new Object[m.getParameterCount()];
            for (int i = 1; i < a.length; i++)
                a[i] = _PERPCStub.read(in, m.getParameterTypes()[i]);
            OutputStream out;
            try
            {
                Object result = answer(op, h, a);
                out = rh.createReply();
                _PERPCStub.write(out, m.getReturnType(), result);
                RPCHeaderHelper.write(out, h);
            }
            catch (VWException e)
            {
                out = rh.createExceptionReply();
                VWExceptionHelper.write(out, e);
            }
            return out;
        }
        catch (Exception e)
        {
            throw new UNKNOWN(op + ": " + e);
        }
    }

    private Object answer(String op, RPCHeader h, Object[] a) throws VWException
    {
        switch (op)
        {
            case "orb_rpc_checkVWVersion":
                return ((String)a[1]).split("\\.")[0].equals(IVWServerVersionEx.buildVersion.split("\\.")[0]);
            case "orb_rpc_getQueueNames":
                return m_seed.getJsonArray("queues").getValuesAs(JsonString::getString).toArray(new String[0]);
            case "orb_rpc_getWorkflowSignature":
                return signature((String)a[1]);
            case "orb_rpc_createLiveWorkObject":
                workflow((String)a[1]);
                CreateResult[] results = new CreateResult[(Integer)a[3]];
                for (int i = 0; i < results.length; i++)
                {
                    try
                    {
                        results[i] = new CreateResult(true, launch((String)a[1], h.userName, fields((String)a[1], (Field[])a[2])), "");
                    }
                    catch (VWException e)
                    {
                        results[i] = new CreateResult(false, "", e.message);
                    }
                }
                return results;
            case "orb_rpc_createLaunchStepElement":
                Map<String, Field> step = fields((String)a[1], (Field[])a[2]);
                Field wob = step.remove("~F_WobNum");
                step.put("F_WobNum", new Field("F_WobNum", 1, wob != null ? wob.value : new FValue(2, false, new String[] {newWobNum()})));
                return step.values().toArray(new Field[0]);
            default: // orb_rpc_saveNewStepElement
                Map<String, Field> saved = new LinkedHashMap<>();
                for (Field f : (Field[])a[1])
                    saved.put(f.name, f);
                workflow((String)a[2]);
                return new StringAndLong(launch((String)a[2], h.userName, saved), saved.size());
        }
    }

    private JsonObject workflow(String name) throws VWException
    {
        JsonObject w = m_workflows.get(name);
        if (w == null)
            throw new VWException("The workflow " + name + " is not transferred to the process server.");
        return w;
    }

    private static int type(JsonObject field)
    {
        for (int t = 1; t <= 256; t <<= 1)
            if (VWFieldType.typeToString(t).equals(field.getString("type")))
                return t;
        throw new IllegalArgumentException("unknown field type " + field);
    }

    /** The workflow's fields; string initial values are written as expressions (in quotes). */
    private WorkfloSignature signature(String name) throws VWException
    {
        JsonObject w = workflow(name);
        Field[] fields = new Field[w.getJsonArray("fields").size()];
        for (int i = 0; i < fields.length; i++)
        {
            JsonObject f = w.getJsonArray("fields").getJsonObject(i);
            int type = type(f);
            String value = type == 2 ? "\"" + f.getString("value") + "\"" : f.getString("value");
            fields[i] = new Field(f.getString("name"), 1, new FValue(type, false, new String[] {value}));
        }
        return new WorkfloSignature(name, fields, w.getJsonArray("maps").getValuesAs(JsonString::getString).toArray(new String[0]));
    }

    /**
     * The workflow's fields with their initial values and their launch step modes (0 for a field
     * that is no launch step parameter), overwritten by the given ones, which a field of the
     * workflow takes only in a type of its own; given fields the workflow has none of are added.
     */
    private Map<String, Field> fields(String name, Field[] given) throws VWException
    {
        JsonObject w = workflow(name);
        Map<String, Field> fields = new LinkedHashMap<>();
        for (JsonValue v : w.getJsonArray("fields"))
        {
            JsonObject f = (JsonObject)v;
            String mode = w.getJsonObject("launchStep").getString(f.getString("name"), "none");
            fields.put(f.getString("name"), new Field(f.getString("name"), MODES.indexOf(mode), new FValue(type(f), false, new String[] {f.getString("value")})));
        }
        for (Field g : given)
        {
            Field f = fields.get(g.name);
            if (f != null && !VWFieldType.isCompatibleType(f.value.type, g.value.type))
                throw new VWException("The field " + g.name + " of " + name + " is of type " + VWFieldType.typeToString(f.value.type)
                    + "; a value of type " + VWFieldType.typeToString(g.value.type) + " was given.");
            fields.put(g.name, new Field(g.name, f == null ? g.mode : f.mode, g.value));
        }
        return fields;
    }

    private static String newWobNum()
    {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }

    /** Keeps a new work object (under its F_WobNum, or a new number) and prints it. */
    private String launch(String name, String user, Map<String, Field> fields) throws VWException
    {
        Field f = fields.remove("F_WobNum");
        String wobNum = f != null ? f.value.values[0] : newWobNum();
        if (m_workObjects.containsKey(wobNum))
            throw new VWException("The work object " + wobNum + " is launched already.");
        m_workObjects.put(wobNum, fields);
        StringBuilder text = new StringBuilder("Work object " + wobNum + " of " + name + ", launched by " + user + ":");
        for (Field x : fields.values())
            text.append("\n  ").append(x.name).append(" (").append(VWFieldType.typeToString(x.value.type)).append(") = ")
                .append(x.value.isArray ? Arrays.toString(x.value.values) : x.value.values[0]);
        System.out.println(text);
        return wobNum;
    }

    public static void main(String[] args) throws Exception
    {
        VWCommandLineArgs c = new VWCommandLineArgs(args);
        int port = c.getIntParameter("port", 32776);
        String seed = c.getParameter("seed");
        JsonObject workflows = Json.createReader(seed == null ? ProcessServerStandIn.class.getResourceAsStream("workflows.json") : new FileInputStream(seed)).readObject();
        Properties props = new Properties();
        props.setProperty("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
        ORB orb = ORB.init(new String[0], props);
        POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        poa.the_POAManager().activate();
        byte[] ior = ("FileNet.PE.vworbbroker\n" + orb.object_to_string(poa.servant_to_reference(new ProcessServerStandIn(orb, workflows))) + "\n")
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
