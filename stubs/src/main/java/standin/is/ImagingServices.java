/* Stand-in for the imaging server: its index, document and cache services, part of
 * ImagingServerStandIn; not the real imaging server. Each procedure reads its call's arguments and
 * answers from ImagingStore with the project's own fntypes. */
package standin.is;

import com.fentanix.engine.is.fntypes.FN_IS_Boolean;
import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_Date;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_FPNumber;
import com.fentanix.engine.is.fntypes.FN_IS_INX_DocIndexRec;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexChoice;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexValue;
import com.fentanix.engine.is.fntypes.FN_IS_Integer;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;
import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class ImagingServices
{
    private static final String NO_GUID = "{00000000-0000-0000-0000-000000000000}";

    /** Entry results that keep an export log entry for another try: a document's, an annotation's. */
    private static final long KEEP_DOC = 1510342705L;
    private static final long KEEP_ANNOT = 1342177344L;

    private final ImagingServerStandIn m_server;
    private final ImagingStore m_store;
    private final String cs;
    /** The document and annotation export logs of each content-server object store. */
    private final Map<String, List<LogEntry>> m_docLogs = new ConcurrentHashMap<>();
    private final Map<String, List<LogEntry>> m_annotLogs = new ConcurrentHashMap<>();
    private long m_seq;
    /** The data of the open batches, by batch handle. */
    private final Map<Long, ByteArrayOutputStream> m_batches = new ConcurrentHashMap<>();
    /** The content-server object stores by the index given them. */
    private final List<String> m_objectStores = new ArrayList<>();
    private long m_nextDocId;

    /** An export log entry: the document's, or with a page, one of its annotations'. */
    static final class LogEntry
    {
        long seqMs;
        long seqLs;
        int action;
        ImagingStore.Document doc;
        ImagingStore.Annotation annot;
        boolean sent;
    }

    ImagingServices(ImagingServerStandIn server)
    {
        m_server = server;
        m_store = server.store;
        cs = server.cs;
        m_nextDocId = m_store.documents.lastKey() + 1;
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
        else if (c.program == ImagingServerStandIn.DOC)
            document(c, r, in, out);
        else
            ImagingServerStandIn.reject(c, r);
    }

    /**
     * An object store's export log: at the store's first call, every stored document (or
     * annotation) is logged as inserted.
     */
    private synchronized List<LogEntry> log(String osGuid, boolean annots)
    {
        Map<String, List<LogEntry>> logs = annots ? m_annotLogs : m_docLogs;
        List<LogEntry> log = logs.get(osGuid);
        if (log == null)
        {
            log = new ArrayList<>();
            for (ImagingStore.Document d : m_store.documents.values())
            {
                for (int i = 0; i < (annots ? d.annotations.size() : 1); i++)
                {
                    LogEntry e = new LogEntry();
                    e.seqMs = System.currentTimeMillis() / 1000;
                    e.seqLs = ++m_seq;
                    e.action = 1;
                    e.doc = d;
                    e.annot = annots ? d.annotations.get(i) : null;
                    log.add(e);
                }
            }
            logs.put(osGuid, log);
        }
        return log;
    }

    /**
     * Reads the results of the entries the caller completed, drops those done, and answers the
     * entries not yet sent, up to the maximum.
     */
    private List<LogEntry> nextEntries(DataInputStream in, boolean annots, boolean bidi) throws IOException, FN_IS_RPCException
    {
        FN_IS_Integer level = new FN_IS_Integer();
        level.deSerialize(in, cs);
        FN_IS_String os = new FN_IS_String();
        os.deSerialize(in, cs);
        new FN_IS_String().deSerialize(in, cs);
        List<LogEntry> log = log(os.getString(), annots);
        long done = FN_IS_RPC_Util.readLongCardinal(in);
        for (long i = 0; i < done; i++)
        {
            long ms = FN_IS_RPC_Util.readLongCardinal(in);
            long ls = FN_IS_RPC_Util.readLongCardinal(in);
            FN_IS_RPC_Util.readLongCardinal(in);
            if (annots)
                in.skipBytes(2 + 4 + 4);
            FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
            err.deSerialize(in, cs);
            String message = "";
            if (bidi && !annots)
            {
                FN_IS_RPC_Util.readLongCardinal(in);
                FN_IS_String m = new FN_IS_String();
                m.deSerialize(in, "UTF-8");
                message = m.getString();
            }
            synchronized (this)
            {
                for (Iterator<LogEntry> it = log.iterator(); it.hasNext();)
                {
                    LogEntry e = it.next();
                    if (e.seqMs != ms || e.seqLs != ls)
                        continue;
                    e.sent = false;
                    if (err.getErrNum() != (annots ? KEEP_ANNOT : KEEP_DOC))
                        it.remove();
                    if (!err.isSuccess())
                        System.err.println("imaging-server stand-in: document " + e.doc.id + " entry " + ls + " came back with " + err.getString() + " " + message);
                }
            }
        }
        long max = FN_IS_RPC_Util.readLongCardinal(in);
        List<LogEntry> next = new ArrayList<>();
        synchronized (this)
        {
            for (LogEntry e : log)
            {
                if (next.size() < max && !e.sent)
                {
                    e.sent = true;
                    next.add(e);
                }
            }
        }
        return next;
    }

    /** The document's index record: its system indexes, then the values of its class's indexes. */
    FN_IS_INX_DocIndexRec dir(ImagingStore.Document d) throws FN_IS_RPCException
    {
        FN_IS_Vector values = new FN_IS_Vector();
        values.add(value(1, 71, new FN_IS_LongCardinal(d.id)));
        values.add(value(2, 69, new FN_IS_Cardinal(m_store.docClasses.get(d.docClass).id)));
        values.add(value(3, 56, d.entryDate));
        values.add(value(10, 69, new FN_IS_Cardinal(d.pages.size())));
        values.add(value(11, 67, new FN_IS_Cardinal(d.type)));
        values.add(value(13, 50, new FN_IS_String(d.format)));
        for (Map.Entry<String, Object> v : d.indexes.entrySet())
        {
            ImagingStore.Index x = m_store.indexes.get(v.getKey());
            Object o = v.getValue();
            values.add(value(x.id, x.type, x.type == 49 ? new FN_IS_FPNumber(new BigDecimal((String) o))
                    : x.type == 52 ? new FN_IS_Cardinal(m_store.menus.get(x.menu).get(o))
                    : o instanceof Long ? new FN_IS_LongCardinal((Long) o) : o instanceof String ? new FN_IS_String((String) o) : o));
        }
        FN_IS_INX_DocIndexRec dir = new FN_IS_INX_DocIndexRec();
        dir.setIndexes(values);
        return dir;
    }

    /** The name of the menu item of the index's menu that has the value. */
    private String menuItem(ImagingStore.Index x, int value)
    {
        for (Map.Entry<String, Integer> item : m_store.menus.get(x.menu).entrySet())
        {
            if (item.getValue() == value)
                return item.getKey();
        }
        return String.valueOf((char) value);
    }

    private static FN_IS_INX_IndexValue value(int id, int type, Object value)
    {
        FN_IS_INX_IndexChoice choice = new FN_IS_INX_IndexChoice();
        choice.setValueType(new FN_IS_Cardinal(type));
        choice.setValue(value);
        return new FN_IS_INX_IndexValue(new FN_IS_Cardinal(id), choice);
    }

    private void document(ImagingServerStandIn.Call c, ImagingServerStandIn.Out r, DataInputStream in, DataOutputStream out)
            throws IOException, FN_IS_RPCException
    {
        if (batch(c, in, out))
            return;
        FN_IS_RPC_Util.readLongCardinal(in);
        switch (c.procedure)
        {
            case 51: // annotation export log
            case 73:
            {
                boolean bidi = c.procedure == 73;
                List<LogEntry> next = nextEntries(in, true, bidi);
                FN_IS_RPC_Util.writeLongCardinal(out, next.size());
                for (LogEntry e : next)
                {
                    FN_IS_RPC_Util.writeLongCardinal(out, e.seqMs);
                    FN_IS_RPC_Util.writeLongCardinal(out, e.seqLs);
                    FN_IS_RPC_Util.writeLongCardinal(out, e.doc.id);
                    FN_IS_RPC_Util.writeCardinal(out, e.annot.page);
                    FN_IS_RPC_Util.writeLongCardinal(out, m_store.ssn);
                    FN_IS_RPC_Util.writeLongCardinal(out, e.annot.id);
                    FN_IS_RPC_Util.writeCardinal(out, e.action);
                    FN_IS_RPC_Util.writeLongCardinal(out, e.annot.created);
                    FN_IS_RPC_Util.writeLongCardinal(out, e.annot.created);
                    for (String sec : e.annot.security)
                        new FN_IS_String(sec).serialize(out, bidi ? "UTF-8" : cs);
                    FN_IS_RPC_Util.writeBytes2(out, e.annot.data);
                }
                return;
            }
            case 24: // document numbers
            {
                int n = FN_IS_RPC_Util.readCardinal(in);
                synchronized (this)
                {
                    FN_IS_RPC_Util.writeLongCardinal(out, m_nextDocId);
                    m_nextDocId += n;
                }
                return;
            }
            case 32: // the cache of a family
                FN_IS_RPC_Util.writeLongCardinal(out, 0);
                for (int i = 0; i < 4; i++)
                    FN_IS_RPC_Util.writeCardinal(out, 0);
                m_server.threePart(ImagingServerStandIn.CACHE).serialize(out, cs);
                FN_IS_RPC_Util.writeLongCardinal(out, 0);
                FN_IS_RPC_Util.writeLongCardinal(out, 0);
                return;
            case 77: // a trigger setting
                new FN_IS_String("false").serialize(out, cs);
                return;
            default:
                ImagingServerStandIn.reject(c, r);
        }
    }

    /**
     * The batch procedures name their batch, not their session, in the first argument: create
     * opens one; write takes the bulk data that follows the call; close stores the batch's
     * documents; abort drops it.
     */
    private boolean batch(ImagingServerStandIn.Call c, DataInputStream in, DataOutputStream out) throws IOException, FN_IS_RPCException
    {
        switch (c.procedure)
        {
            case 33:
            {
                in.skipBytes(FN_IS_RPC_Util.readCardinal(in));
                long h = m_server.handle();
                m_batches.put(h, new ByteArrayOutputStream());
                FN_IS_RPC_Util.writeLongCardinal(out, h);
                return true;
            }
            case 34:
            {
                ByteArrayOutputStream b = m_batches.get(FN_IS_RPC_Util.readLongCardinal(in));
                int eom;
                do
                {
                    byte[] frame = new byte[c.connection.readUnsignedShort()];
                    c.connection.readByte();
                    eom = c.connection.readByte();
                    c.connection.readFully(frame);
                    b.write(frame);
                }
                while (eom == 0);
                return true;
            }
            case 67:
            case 74:
            {
                byte[] data = m_batches.remove(FN_IS_RPC_Util.readLongCardinal(in)).toByteArray();
                long dirOffset = FN_IS_RPC_Util.readLongCardinal(in);
                int pages = FN_IS_RPC_Util.readCardinal(in);
                storeBatch(data, (int) dirOffset, pages);
                return true;
            }
            case 36:
                m_batches.remove(FN_IS_RPC_Util.readLongCardinal(in));
                return true;
            default:
                return false;
        }
    }

    /**
     * The batch's page table lists each document's pages and then its header: the document's
     * number, page count and type, its class and security names, and its index values, each as
     * its type, its name and its value, every one with a length byte.
     */
    private void storeBatch(byte[] data, int dirOffset, int pages) throws IOException, FN_IS_RPCException
    {
        DataInputStream dir = new DataInputStream(new ByteArrayInputStream(data, dirOffset, pages * 12));
        List<byte[]> docPages = new ArrayList<>();
        for (int i = 0; i < pages; i++)
        {
            int size = (int) FN_IS_RPC_Util.readLongCardinal(dir);
            int offset = (int) FN_IS_RPC_Util.readLongCardinal(dir);
            FN_IS_RPC_Util.readLongCardinal(dir);
            DataInputStream h = new DataInputStream(new ByteArrayInputStream(data, offset, size));
            if (size < 68 || h.readInt() != 0x00010001 || h.readInt() != -1391665572)
            {
                docPages.add(java.util.Arrays.copyOfRange(data, offset, offset + size));
                continue;
            }
            ImagingStore.Document d = new ImagingStore.Document();
            int numPages = h.readInt();
            h.readInt();
            d.id = FN_IS_RPC_Util.readLongCardinal(h);
            h.skipBytes(8 + 4 + 24 + 5);
            d.type = h.readUnsignedByte();
            int indexSize = FN_IS_RPC_Util.readCardinal(h);
            byte[] nameLens = new byte[4];
            h.readFully(nameLens);
            byte[] name = new byte[nameLens[0] - 1];
            h.readFully(name);
            d.docClass = new String(name, cs);
            h.skipBytes(1 + nameLens[1] + nameLens[2] + nameLens[3]);
            byte[] indexes = new byte[indexSize];
            h.readFully(indexes);
            DataInputStream x = new DataInputStream(new ByteArrayInputStream(indexes));
            while (x.available() > 0)
            {
                int type = x.readUnsignedByte();
                byte[] indexName = new byte[x.readUnsignedByte()];
                x.readFully(indexName);
                byte[] value = new byte[x.readUnsignedByte()];
                x.readFully(value);
                String key = new String(indexName, cs);
                Object o;
                if (type == 50)
                    o = new String(value, cs);
                else if (type == 52)
                    o = menuItem(m_store.indexes.get(key), value[0] & 0xff);
                else
                {
                    ByteArrayOutputStream typed = new ByteArrayOutputStream();
                    new DataOutputStream(typed).writeShort(type);
                    typed.write(value);
                    FN_IS_INX_IndexChoice choice = new FN_IS_INX_IndexChoice();
                    choice.deSerialize(new DataInputStream(new ByteArrayInputStream(typed.toByteArray())), cs);
                    o = choice.getValue();
                    if (o instanceof FN_IS_FPNumber)
                        o = ((FN_IS_FPNumber) o).getBigDecimal().toPlainString();
                    else if (o instanceof FN_IS_Cardinal)
                        o = (long) ((FN_IS_Cardinal) o).getCardinal();
                }
                d.indexes.put(key, o);
            }
            d.entryDate = new FN_IS_Date(new java.util.Date());
            d.pages.addAll(docPages.subList(docPages.size() - numPages, docPages.size()));
            docPages.clear();
            synchronized (m_store)
            {
                m_store.documents.put(d.id, d);
            }
            System.err.println("imaging-server stand-in: stored document " + d.id + " of class " + d.docClass + " with " + d.pages.size() + " page(s) and " + d.indexes);
        }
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
            case 88: // document export log
            case 110:
            {
                List<LogEntry> next = nextEntries(in, false, c.procedure == 110);
                FN_IS_RPC_Util.writeLongCardinal(out, next.size());
                for (LogEntry e : next)
                {
                    FN_IS_RPC_Util.writeLongCardinal(out, e.seqMs);
                    FN_IS_RPC_Util.writeLongCardinal(out, e.seqLs);
                    FN_IS_RPC_Util.writeLongCardinal(out, e.doc.id);
                    new FN_IS_Integer((short) e.action).serialize(out, cs);
                    new FN_IS_Boolean(true).serialize(out, cs);
                    new FN_IS_INX_DocIndexRec().serialize(out, cs);
                    dir(e.doc).serialize(out, cs);
                }
                return;
            }
            case 94: // the index of a content-server object store
            {
                FN_IS_String os = new FN_IS_String();
                os.deSerialize(in, cs);
                synchronized (m_objectStores)
                {
                    if (!m_objectStores.contains(os.getString()))
                        m_objectStores.add(os.getString());
                    FN_IS_RPC_Util.writeCardinal(out, m_objectStores.indexOf(os.getString()) + 1);
                }
                return;
            }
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
