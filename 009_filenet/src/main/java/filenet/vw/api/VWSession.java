package filenet.vw.api;

import com.fentanix.api.admin.IsolatedRegion;
import com.fentanix.api.admin.PEConnectionPoint;
import com.fentanix.api.core.Domain;
import com.fentanix.api.core.Factory;
import com.fentanix.api.util.UserContext;

import filenet.pe.peorb.FileNet_PERPC.CreateResult;
import filenet.pe.peorb.FileNet_PERPC.FValue;
import filenet.pe.peorb.FileNet_PERPC.Field;
import filenet.pe.peorb.FileNet_PERPC.RPCHeader;
import filenet.pe.peorb.FileNet_PERPC.RPCHeaderHolder;
import filenet.pe.peorb.FileNet_PERPC.StringAndLong;
import filenet.pe.peorb.FileNet_PERPC.WorkfloSignature;
import filenet.pe.peorb.client.IPERPC;
import filenet.pe.peorb.client.JAASContext;
import filenet.pe.peorb.client.ORBServiceHelper;
import filenet.vw.server.IVWServerVersionEx;
import filenet.vw.server.VWBootstrapURL;

import java.util.Date;
import java.util.Iterator;

import javax.security.auth.Subject;

/**
 * A logged-on session with a process server, reached through a content-engine connection point.
 * Each call is one RPC to the server, with the session's header (user, isolated region, token).
 */
public class VWSession
{
    /**
     * Java classes of the field types 1, 2, 4, ... 256 (xml, 128, has none of its own).
     */
    private static final Class<?>[] TYPES = {Integer.class, String.class, Boolean.class, Double.class, Date.class,
        VWAttachment.class, VWParticipant.class, null, VWGuid.class};

    private String m_ceURI;
    private IPERPC m_rpc;
    private RPCHeaderHolder m_header;

    public VWSession()
    {
    }

    /**
     * Logs on at a bootstrap URL (ceURI#connectionPoint) as the user of the current JAAS subject.
     */
    public VWSession(String bootstrapURL) throws VWException
    {
        VWBootstrapURL url = new VWBootstrapURL(bootstrapURL);
        m_ceURI = url.getCEURI();
        // A null user and password log on as the current JAAS subject.
        logon(null, null, url.getConnectionPointName());
    }

    public void setBootstrapCEURI(String ceURI)
    {
        m_ceURI = ceURI;
    }

    /**
     * Logs on to the process server of connection point cpName, as user through a JAAS login, or
     * as the current JAAS subject when user is null. The connection point's isolated region
     * (host, broker port, region number) is read from the content engine at the bootstrap CE URI.
     */
    public void logon(String user, String password, String cpName) throws VWException
    {
        JAASContext ctx = JAASContext.getJAASContext(user != null, user, password, m_ceURI, "VWSession.logon");
        Subject subject = ctx.getSubject();
        // The header's user name: the given user, else the subject's first principal; null becomes
        // an empty string below.
        String name = user != null || subject == null || subject.getPrincipals().isEmpty() ? user
            : subject.getPrincipals().iterator().next().getName();
        // The subject is in effect for the content-engine calls and is popped in finally on every
        // path, the return included.
        UserContext.get().pushSubject(subject);
        try
        {
            Domain domain = Factory.Domain.fetchInstance(Factory.Connection.getConnection(m_ceURI), null, null);
            for (Iterator it = domain.get_PEConnectionPoints().iterator(); it.hasNext();)
            {
                PEConnectionPoint cp = (PEConnectionPoint)it.next();
                if (cp.get_Name().equals(cpName))
                {
                    IsolatedRegion ir = cp.get_IsolatedRegion();
                    // The broker port and region number are unboxed; a null one throws
                    // NullPointerException, which becomes logonFailed.
                    m_rpc = new ORBServiceHelper(ir.get_DNSName(), ir.get_BrokerPort().intValue(), false).getPERPC();
                    m_header = new RPCHeaderHolder(new RPCHeader(name == null ? "" : name, ir.get_IsolatedRegionNumber().intValue(), ""));
                    // The version check is the first RPC and needs m_rpc and m_header set just
                    // above.
                    if (!((Boolean)rpc("orb_rpc_checkVWVersion", IVWServerVersionEx.buildVersion)).booleanValue())
                        throw new VWException("vw.api.VWSession.versionMismatch", "The process server does not accept client version {0}.", IVWServerVersionEx.buildVersion);
                    return;
                }
            }
        }
        catch (VWException e)
        {
            // Passed through so the version-mismatch key is not wrapped in logonFailed.
            throw e;
        }
        catch (Exception e)
        {
            // e also becomes the cause, being the first Throwable argument.
            throw new VWException("vw.api.VWSession.logonFailed", "Logon to connection point {0} failed: {1}", cpName, e);
        }
        finally
        {
            UserContext.get().popSubject();
        }
        // Reached only when no connection point has this exact, case-sensitive name.
        throw new VWException("vw.api.VWSession.noConnectionPoint", "The connection point {0} is not found.", cpName);
    }

    public void logoff()
    {
        // Nothing is sent to the server; later calls fail with notLoggedOn.
        m_rpc = null;
        m_header = null;
    }

    /**
     * Whether the server still accepts the session.
     */
    boolean verifyCreds()
    {
        try
        {
            // The version check doubles as the credentials probe; an RPC failure reads as false.
            return m_rpc != null && ((Boolean)rpc("orb_rpc_checkVWVersion", IVWServerVersionEx.buildVersion)).booleanValue();
        }
        catch (VWException e)
        {
            return false;
        }
    }

    /**
     * Queue names; bit 1 of flags asks for read-only queues too, bit 2 for public group work baskets.
     */
    public String[] fetchQueueNames(int flags) throws VWException
    {
        // Bits 1 and 2 become the two boolean arguments, in that order.
        return (String[])rpc("orb_rpc_getQueueNames", (flags & 1) != 0, (flags & 2) != 0);
    }

    public String[] fetchWorkClassNames(boolean readOnly) throws VWException
    {
        // Only the name part s of each entry is kept.
        StringAndLong[] classes = (StringAndLong[])rpc("orb_rpc_getWorkClassNames", readOnly, "");
        String[] names = new String[classes.length];
        for (int i = 0; i < names.length; i++)
            names[i] = classes[i].s;
        return names;
    }

    public VWWorkflowSignature fetchWorkflowSignature(String workflowName) throws VWException
    {
        return new VWWorkflowSignature((WorkfloSignature)rpc("orb_rpc_getWorkflowSignature", workflowName));
    }

    /**
     * Launches count work objects of a workflow with the given field values.
     */
    public VWCreateLiveWOResult[] createLiveWorkObject(String[] names, Object[] values, String workflowName, int count) throws VWException
    {
        // One result per created work object, each with its own success flag or message.
        CreateResult[] results = (CreateResult[])rpc("orb_rpc_createLiveWorkObject", workflowName, toFields(names, values), count);
        VWCreateLiveWOResult[] res = new VWCreateLiveWOResult[results.length];
        for (int i = 0; i < res.length; i++)
            res[i] = new VWCreateLiveWOResult(results[i]);
        return res;
    }

    /**
     * The launch step of a workflow, filled with the given field values; doDispatch launches it.
     */
    public VWStepElement createLaunchStepElement(String[] names, Object[] values, String workflowName) throws VWException
    {
        return new VWStepElement(this, workflowName, (Field[])rpc("orb_rpc_createLaunchStepElement", workflowName, toFields(names, values), false));
    }

    /**
     * Runs an RPC operation with the session's header first.
     */
    Object rpc(String op, Object... args) throws VWException
    {
        // Before logon or after logoff.
        if (m_rpc == null)
            throw new VWException("vw.api.VWSession.notLoggedOn", "The session is not logged on.");
        Object[] all = new Object[args.length + 1];
        // The header goes first because every operation takes it as its first parameter.
        all[0] = m_header;
        System.arraycopy(args, 0, all, 1, args.length);
        try
        {
            return m_rpc.invokeRPC(op, all);
        }
        catch (VWException e)
        {
            // This package's VWException passes unchanged; any other exception becomes rpcFailed
            // with it as the cause.
            throw e;
        }
        catch (Exception e)
        {
            throw new VWException("vw.api.VWSession.rpcFailed", "{0} failed: {1}", op, e);
        }
    }

    private static Field[] toFields(String[] names, Object[] values)
    {
        Field[] fields = new Field[names.length];
        for (int i = 0; i < names.length; i++)
            fields[i] = new Field(names[i], 1, toFValue(values[i]));
        return fields;
    }

    /**
     * A value (or an array of values) in its wire form: times as milliseconds, the rest by toString.
     */
    static FValue toFValue(Object value)
    {
        boolean isArray = value instanceof Object[];
        // A single value is sent as a one-element list.
        Object[] items = isArray ? (Object[])value : new Object[] {value};
        // An array's type comes from its component class, not its elements: an Object[] of
        // Integers goes as string; a null value counts as string.
        Class<?> c = isArray ? value.getClass().getComponentType() : value == null ? String.class : value.getClass();
        int type = 2;
        // The type bit is 1 shifted by the TYPES index: Double at 3 gives 8, Date 16. With no
        // match the type stays string (2).
        for (int i = 0; i < TYPES.length; i++)
            if (TYPES[i] != null && TYPES[i].isAssignableFrom(c))
                type = 1 << i;
        String[] values = new String[items.length];
        for (int i = 0; i < items.length; i++)
            values[i] = items[i] == null ? "" : items[i] instanceof Date ? String.valueOf(((Date)items[i]).getTime()) : items[i].toString();
        return new FValue(type, isArray, values);
    }
}
