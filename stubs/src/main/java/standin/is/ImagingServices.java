/* Stand-in for the imaging server: its index, document and cache services, part of
 * ImagingServerStandIn; not the real imaging server. Each procedure reads its call's arguments and
 * answers from ImagingStore with the project's own fntypes. */
package standin.is;

import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

class ImagingServices
{
    private static final String NO_GUID = "{00000000-0000-0000-0000-000000000000}";

    private final ImagingServerStandIn m_server;
    private final ImagingStore m_store;
    private final String cs;

    ImagingServices(ImagingServerStandIn server)
    {
        m_server = server;
        m_store = server.store;
        cs = server.cs;
    }

    void call(ImagingServerStandIn.Call c, ImagingServerStandIn.Out r) throws IOException, FN_IS_RPCException
    {
        DataInputStream in = c.in;
        DataOutputStream out = r.out;
        if (c.procedure == 1)
        {
            // logon of a service: the identity block that the security service's logon made
            FN_IS_RPC_Util.writeLongCardinal(out, m_server.handle());
            return;
        }
        if (c.procedure == 2)
            return; // logoff
        if (c.program == ImagingServerStandIn.INX)
            index(c, r, in, out);
        else
            ImagingServerStandIn.reject(c, r);
    }

    private void index(ImagingServerStandIn.Call c, ImagingServerStandIn.Out r, DataInputStream in, DataOutputStream out)
            throws IOException, FN_IS_RPCException
    {
        FN_IS_RPC_Util.readLongCardinal(in);
        switch (c.procedure)
        {
            case 84: // document class descriptions
                FN_IS_RPC_Util.writeCardinal(out, m_store.docClasses.size());
                for (ImagingStore.DocClass d : m_store.docClasses.values())
                {
                    FN_IS_RPC_Util.writeCardinal(out, d.id);
                    new FN_IS_String(d.name).serialize(out, cs);
                    FN_IS_RPC_Util.writeLongCardinal(out, d.family);
                    out.writeInt(0);
                    for (long sec : new long[] {d.read, d.write, d.append})
                    {
                        FN_IS_RPC_Util.writeCardinal(out, 0);
                        FN_IS_RPC_Util.writeLongCardinal(out, sec);
                    }
                    FN_IS_RPC_Util.writeCardinal(out, 1);
                    FN_IS_RPC_Util.writeCardinal(out, 0);
                    FN_IS_RPC_Util.writeCardinal(out, d.indexes.size());
                    for (Map.Entry<String, Boolean> x : d.indexes.entrySet())
                    {
                        FN_IS_RPC_Util.writeCardinal(out, m_store.indexes.get(x.getKey()).id);
                        FN_IS_RPC_Util.writeCardinal(out, x.getValue() ? 1 : 0);
                    }
                }
                return;
            case 4: // index descriptions
                FN_IS_RPC_Util.writeCardinal(out, m_store.indexes.size());
                for (ImagingStore.Index x : m_store.indexes.values())
                {
                    FN_IS_RPC_Util.writeCardinal(out, x.id);
                    new FN_IS_String(x.name).serialize(out, cs);
                    FN_IS_RPC_Util.writeCardinal(out, x.type);
                    FN_IS_RPC_Util.writeCardinal(out, x.system ? 1 : 0);
                    FN_IS_RPC_Util.writeCardinal(out, 0);
                    FN_IS_RPC_Util.writeCardinal(out, x.maxLen);
                    new FN_IS_String(x.mask).serialize(out, cs);
                    new FN_IS_String(x.menu).serialize(out, cs);
                }
                return;
            case 19: // menus
                FN_IS_RPC_Util.writeCardinal(out, m_store.menus.size());
                for (Map.Entry<String, Map<String, Integer>> m : m_store.menus.entrySet())
                {
                    new FN_IS_String(m.getKey()).serialize(out, cs);
                    FN_IS_RPC_Util.writeCardinal(out, m.getValue().size());
                    for (Map.Entry<String, Integer> item : m.getValue().entrySet())
                    {
                        new FN_IS_String(item.getKey()).serialize(out, cs);
                        FN_IS_RPC_Util.writeCardinal(out, item.getValue());
                    }
                }
                return;
            case 22: // data dictionary time stamp
                FN_IS_RPC_Util.writeLongCardinal(out, m_store.dictTimeStamp);
                return;
            case 99: // default content-server domain and object store of each document class
                FN_IS_RPC_Util.writeCardinal(out, m_store.docClasses.size());
                for (ImagingStore.DocClass d : m_store.docClasses.values())
                {
                    new FN_IS_String(d.name).serialize(out, cs);
                    new FN_IS_String(NO_GUID).serialize(out, cs);
                    new FN_IS_String(NO_GUID).serialize(out, cs);
                }
                return;
            default:
                ImagingServerStandIn.reject(c, r);
        }
    }
}
