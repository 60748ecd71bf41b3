/*
 * Runs a PE RPC by name over one of two transports, chosen by which factory built the proxy: one
 * sets the CORBA object, the other the URL, and invokeRPC takes the ORB path whenever the CORBA
 * object is set and HTTP otherwise. Every call's elapsed time goes to SyncVersion's stats, even
 * when the call throws. The ORB path finds a matching PERPCOperations method and calls it
 * reflectively. The HTTP path sends Holder values in place of the Holders and writes the returned
 * values back into them, so the caller's args array is both input and output.
 */
package filenet.pe.peorb.client;

import filenet.pe.peorb.FileNet_PERPC.PERPC;
import filenet.pe.peorb.FileNet_PERPC.PERPCOperations;
import filenet.vw.api.VWException;

import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

import org.omg.CORBA.portable.Streamable;

/**
 * Runs PE RPC operations by name, either on a CORBA PERPC object or by HTTP. Over HTTP an
 * operation is one POST of the serialized operation name and arguments (a Holder sent as its
 * value); the answer is the serialized result followed by the Holders' new values, or the
 * Throwable the server raised.
 */
public class PERPCProxy implements IPERPC
{
    /**
     * Set only by getInstanceViaORB; being non-null is what selects the ORB path in invokeRPC.
     */
    private PERPC m_perpc;
    /**
     * Set only by getInstanceViaHTTP; read only when m_perpc is null.
     */
    private String m_url;

    public static IPERPC getInstanceViaORB(PERPC perpc)
    {
        PERPCProxy p = new PERPCProxy();
        p.m_perpc = perpc;
        return p;
    }

    public static IPERPC getInstanceViaHTTP(String url)
    {
        PERPCProxy p = new PERPCProxy();
        p.m_url = url;
        return p;
    }

    public Object invokeRPC(String rpcName, Object[] args) throws Exception
    {
        // Timing starts before transport selection, and the finally block records it, so failed
        // calls are counted too.
        long start = System.currentTimeMillis();
        try
        {
            return m_perpc != null ? invokeORB(rpcName, args) : invokeHTTP(rpcName, args);
        }
        finally
        {
            SyncVersion.updateStats(rpcName, System.currentTimeMillis() - start);
        }
    }

    private Object invokeORB(String rpcName, Object[] args) throws Exception
    {
        // A method matches on name and argument count only, not on argument types: orb_rpc_ping
        // called with one argument runs the first one-parameter method named orb_rpc_ping found.
        for (Method m : PERPCOperations.class.getMethods())
        {
            if (m.getName().equals(rpcName) && m.getParameterCount() == args.length)
            {
                try
                {
                    return m.invoke(m_perpc, args);
                }
                catch (InvocationTargetException e)
                {
                    // Rethrows the server-side exception itself so callers see the original type;
                    // an Error cause stays wrapped in the InvocationTargetException.
                    throw e.getCause() instanceof Exception ? (Exception)e.getCause() : e;
                }
            }
        }
        // No method had both the name and the count, e.g. orb_rpc_ping with 2 arguments.
        throw new VWException("orb.perpcProxy.noSuchRPC", "No RPC {0} with {1} arguments.", rpcName, String.valueOf(args.length));
    }

    private Object invokeHTTP(String rpcName, Object[] args) throws Exception
    {
        // The clone leaves the caller's array holding its Holders, which the answer later fills
        // in; only the clone gets the unwrapped values.
        Object[] sent = args.clone();
        for (int i = 0; i < sent.length; i++)
        {
            // Holder classes implement Streamable and keep their content in a public field named
            // value, read here by reflection so the plain value is serialized.
            if (sent[i] instanceof Streamable)
                sent[i] = sent[i].getClass().getField("value").get(sent[i]);
        }
        HttpURLConnection conn = (HttpURLConnection)new URL(m_url).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-java-serialized-object");
        // Closing the stream finishes the request body before the response is read below.
        try (ObjectOutputStream out = new ObjectOutputStream(conn.getOutputStream()))
        {
            out.writeObject(rpcName);
            out.writeObject(sent);
        }
        try (ObjectInputStream in = new ObjectInputStream(conn.getInputStream()))
        {
            // Only the PE RPC types, strings, boxed values, arrays and what an exception carries are read.
            in.setObjectInputFilter(ObjectInputFilter.Config.createFilter("filenet.**;java.lang.*;java.util.*;org.omg.CORBA.*;!*"));
            // The first object is either the RPC result or a Throwable the server raised.
            Object result = in.readObject();
            if (result instanceof Throwable)
                throw result instanceof Exception ? (Exception)result : new VWException((Throwable)result);
            // The second object is an array aligned index by index with args; only positions that
            // held a Holder are copied back, so it needs at least those indexes.
            Object[] back = (Object[])in.readObject();
            for (int i = 0; i < args.length; i++)
            {
                if (args[i] instanceof Streamable)
                    args[i].getClass().getField("value").set(args[i], back[i]);
            }
            return result;
        }
    }
}
