/* Stand-in for the imaging server (an IMS with its name, security, document, index and cache
 * services); not the real imaging server. It listens on this machine, on one port for all its
 * services, and answers the RPCs that FN_IS_CorConnection carries for a logon, a pull pass and a
 * push pass, reading and writing them with the project's own fntypes; what it answers comes from
 * an in-memory store (ImagingStore) seeded from a file. The name service gives this listener's
 * address for every service; the password exchange uses an RSA key made at start. A client finds
 * the name service through the settings SSI.NCHServerName and SSI.NCHServerPort.
 * Start: java standin.is.ImagingServerStandIn [/port=9490] [/seed=file.json] */
package standin.is;

import com.fentanix.apiimpl.constants.Charsets;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_Stream;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.fntypes.FN_IS_ThreePartName;
import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.is.rpc.util.FN_IS_ED_Sym;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;
import com.fentanix.engine.util.Checksum;

import filenet.vw.toolkit.utils.VWCommandLineArgs;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class ImagingServerStandIn
{
    static final int NCH = 2;
    static final int CSM = 134231040;
    static final int DOC = 134231041;
    static final int INX = 134231042;
    static final int SEC = 134231060;
    static final int PED = 134231080;

    /** SEC error of a logon whose user or password the store does not hold. */
    static final long SEC_BAD_LOGON = (92L << 24) | 3;
    /** SEC error of a logon that names another public key than this stand-in's. */
    static final long SEC_UNKNOWN_KEY = 3623879674L;

    final ImagingStore store;
    final String cs = "ISO8859_1";
    private final ServerSocket m_listener;
    private final SecureRandom m_random = new SecureRandom();
    private final AtomicLong m_handles = new AtomicLong(1000);
    /** SEC session handles and their users. */
    private final Map<Long, String> m_sessions = new ConcurrentHashMap<>();
    /** The password exchanges under way, by their GUID. */
    private final Map<String, Object[]> m_exchanges = new ConcurrentHashMap<>();
    private final BigInteger m_modulus;
    private final BigInteger m_privateExponent;
    private final byte[] m_publicKey;
    private final byte[] m_keyNumber = new byte[8];
    private final ImagingServices m_services;

    /** Listens on the port of this machine (0: a free one) with a store seeded from the stream. */
    public ImagingServerStandIn(InputStream seed, int port) throws Exception
    {
        store = new ImagingStore(seed);
        m_services = new ImagingServices(this);
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(1024);
        RSAPrivateKey key = (RSAPrivateKey) kpg.generateKeyPair().getPrivate();
        m_modulus = key.getModulus();
        m_privateExponent = key.getPrivateExponent();
        m_random.nextBytes(m_keyNumber);
        Out k = new Out();
        k.out.writeInt(1);
        FN_IS_RPC_Util.writeLongCardinal(k.out, 2);
        FN_IS_RPC_Util.writeLongCardinal(k.out, 1);
        FN_IS_RPC_Util.writeBytes2(k.out, unsigned(m_modulus));
        FN_IS_RPC_Util.writeLongCardinal(k.out, 2);
        FN_IS_RPC_Util.writeBytes2(k.out, unsigned(BigInteger.valueOf(65537)));
        m_publicKey = k.bytes();
        m_listener = new ServerSocket();
        m_listener.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread t = new Thread(this::accept, "imaging-server stand-in");
        t.setDaemon(true);
        t.start();
    }

    public int getPort()
    {
        return m_listener.getLocalPort();
    }

    public void stop() throws IOException
    {
        m_listener.close();
    }

    private void accept()
    {
        while (!m_listener.isClosed())
        {
            try
            {
                Socket s = m_listener.accept();
                Thread t = new Thread(() -> serve(s), "imaging-server stand-in connection");
                t.setDaemon(true);
                t.start();
            }
            catch (IOException e)
            {
                // listener closed
            }
        }
    }

    /** A call: its program, procedure and the rest of its arguments, and the connection's stream for bulk data that follows. */
    static final class Call
    {
        int program;
        int procedure;
        DataInputStream in;
        DataInputStream connection;
    }

    /** A reply: the results, or the error tuple of an abort, or the reason of a reject; bulk data goes first. */
    static final class Out
    {
        final ByteArrayOutputStream buf = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(buf);
        FN_IS_ErrorTuple abort;
        int reject;
        byte[] bulk;

        byte[] bytes()
        {
            return buf.toByteArray();
        }
    }

    /**
     * One connection: each call is a frame (length, stream type, end of message, on the first frame
     * the version pair, then message type, transaction id, program and version) and its arguments;
     * each reply is framed the same way.
     */
    private void serve(Socket s)
    {
        try (Socket sock = s)
        {
            DataInputStream in = new DataInputStream(new BufferedInputStream(sock.getInputStream()));
            boolean firstCall = true;
            boolean firstReply = true;
            while (true)
            {
                ByteArrayOutputStream msg = new ByteArrayOutputStream();
                int eom;
                do
                {
                    int len;
                    try
                    {
                        len = in.readUnsignedShort();
                    }
                    catch (EOFException e)
                    {
                        return;
                    }
                    in.readByte();
                    eom = in.readByte();
                    byte[] frame = new byte[len];
                    in.readFully(frame);
                    msg.write(frame);
                }
                while (eom == 0);
                DataInputStream m = new DataInputStream(new ByteArrayInputStream(msg.toByteArray()));
                if (firstCall)
                    m.skipBytes(4);
                firstCall = false;
                m.skipBytes(4);
                Call c = new Call();
                c.program = m.readInt();
                m.readShort();
                c.procedure = FN_IS_RPC_Util.readCardinal(m);
                c.in = m;
                c.connection = in;
                Out r = new Out();
                try
                {
                    dispatch(c, r);
                }
                catch (RuntimeException | IOException | FN_IS_RPCException e)
                {
                    e.printStackTrace();
                    r.abort = new FN_IS_ErrorTuple(0x50000044L, 1);
                }
                sock.getOutputStream().write(frame(r, firstReply));
                sock.getOutputStream().flush();
                firstReply = false;
            }
        }
        catch (IOException | FN_IS_RPCException e)
        {
            // connection ended
        }
    }

    private byte[] frame(Out r, boolean firstReply) throws IOException, FN_IS_RPCException
    {
        Out f = new Out();
        if (r.bulk != null)
            new FN_IS_Stream(r.bulk).serialize(f.out, cs);
        Out body = new Out();
        if (r.reject != 0)
            body.out.writeShort(r.reject);
        else if (r.abort != null)
        {
            // the name service sends the error's function and number as two cardinals
            FN_IS_RPC_Util.writeCardinal(body.out, r.abort.getErrorValue());
            if (r.abort.getCategory() == 156)
                body.out.writeInt(r.abort.getNumber() << 16);
            else
                FN_IS_RPC_Util.writeLongCardinal(body.out, r.abort.getErrNum());
        }
        else
            r.buf.writeTo(body.out);
        Out data = new Out();
        if (firstReply)
        {
            data.out.writeShort(3);
            data.out.writeShort(3);
        }
        data.out.writeShort(r.reject != 0 ? 1 : r.abort != null ? 3 : 2);
        data.out.writeShort(0);
        body.buf.writeTo(data.out);
        byte[] d = data.bytes();
        // frames of at most 65535 bytes, the last one ending the message
        for (int pos = 0; pos < d.length; pos += 65535)
        {
            int len = Math.min(65535, d.length - pos);
            f.out.writeShort(len);
            f.out.writeByte(0);
            f.out.writeByte(pos + len == d.length ? 1 : 0);
            f.out.write(d, pos, len);
        }
        return f.bytes();
    }

    private void dispatch(Call c, Out r) throws IOException, FN_IS_RPCException
    {
        if (c.program == NCH)
            naming(c, r);
        else if (c.program == SEC)
            security(c, r);
        else if (c.program == PED)
            exchange(c, r);
        else
            m_services.call(c, r);
    }

    /** Rejects a procedure the stand-in does not answer. */
    static void reject(Call c, Out r)
    {
        System.err.println("imaging-server stand-in: no procedure " + c.procedure + " of program " + c.program);
        r.reject = 0x2002;
    }

    // ---------------------------------------------------------------- name service

    static final String SYSTEM = "DefaultIMS";
    static final String CACHE = "PageCache1";
    static final long CACHE_ID = 1;
    static final long NO_SUCH_ITEM = (156L << 24) | (3L << 16) | 20;

    /** The services of the name service's lists, by the list's property. */
    private static String listed(long property)
    {
        return property == 60009L ? SYSTEM : property == 60000L ? "DefaultINX" : property == 60001L ? "DefaultDOC"
                : property == 60027L ? "DefaultSEC" : property == 60003L ? CACHE : null;
    }

    private void naming(Call c, Out r) throws IOException, FN_IS_RPCException
    {
        FN_IS_ThreePartName name = new FN_IS_ThreePartName();
        name.deSerialize(c.in, cs);
        long property = FN_IS_RPC_Util.readLongCardinal(c.in);
        if (c.procedure == 7)
        {
            String object = listed(property);
            if (object == null)
            {
                r.abort = new FN_IS_ErrorTuple(NO_SUCH_ITEM, 3);
                return;
            }
            Out list = new Out();
            list.out.writeShort(1);
            FN_IS_RPC_Util.writeCardinal(list.out, 1);
            threePart(object).serialize(list.out, cs);
            r.bulk = list.bytes();
            return;
        }
        if (c.procedure != 116)
        {
            reject(c, r);
            return;
        }
        threePart(name.getObject()).serialize(r.out, cs);
        r.out.writeShort(0);
        if (property == 60119L)
        {
            FN_IS_RPC_Util.writeLongCardinal(r.out, store.charSet);
            for (long level : store.release)
                FN_IS_RPC_Util.writeCardinal(r.out, (int) level);
        }
        else if (property == 60126L)
        {
            FN_IS_RPC_Util.writeCardinal(r.out, 0);
            FN_IS_RPC_Util.writeCardinal(r.out, 1);
        }
        else if (property == 4L)
        {
            r.out.writeShort(1);
            FN_IS_RPC_Util.writeLongCardinal(r.out, 0);
            r.out.write(Arrays.copyOf(m_listener.getInetAddress().getAddress(), 6));
            FN_IS_RPC_Util.writeCardinal(r.out, getPort());
        }
        else if (property == 60101L)
        {
            FN_IS_RPC_Util.writeLongCardinal(r.out, store.ssn);
            threePart(CACHE).serialize(r.out, cs);
        }
        else if (property == 60102L)
        {
            FN_IS_RPC_Util.writeLongCardinal(r.out, CACHE_ID);
            FN_IS_RPC_Util.writeCardinal(r.out, 1);
        }
        else
            r.abort = new FN_IS_ErrorTuple(NO_SUCH_ITEM, 3);
    }

    FN_IS_ThreePartName threePart(String object)
    {
        return new FN_IS_ThreePartName(new FN_IS_String(store.domain), new FN_IS_String(store.organization), new FN_IS_String(object));
    }

    // ---------------------------------------------------------------- security service

    /** The user whose logon the identity block is, or null: the parts before the terminal name and from the password on must be those the block of a seeded user and password gives. */
    String logonUser(byte[] userId) throws FN_IS_RPCException
    {
        for (ImagingStore.Security u : store.security.values())
        {
            if (u.password == null)
                continue;
            byte[] mine = FN_IS_RPC_Util.createUserId2(store.domain, store.organization, "", u.name, u.password, 0L, cs, store.release);
            if (mine.length == userId.length && Arrays.equals(mine, 0, 104, userId, 0, 104) && Arrays.equals(mine, 188, mine.length, userId, 188, mine.length))
                return u.name;
        }
        return null;
    }

    /** A new handle for a service of the session's logon. */
    long handle()
    {
        return m_handles.incrementAndGet();
    }

    private void security(Call c, Out r) throws IOException, FN_IS_RPCException
    {
        DataInputStream in = c.in;
        switch (c.procedure)
        {
            case 0x52: // logon with the password exchange's key
            {
                FN_IS_RPC_Util.readLongCardinal(in);
                byte[] keyNumber = bytes2(in);
                FN_IS_RPC_Util.readLongCardinal(in);
                byte[] sessionKey = bytes(in);
                FN_IS_RPC_Util.readLongCardinal(in);
                byte[] logon = bytes(in);
                if (!Arrays.equals(keyNumber, m_keyNumber))
                {
                    r.abort = new FN_IS_ErrorTuple(SEC_UNKNOWN_KEY, 1);
                    return;
                }
                FN_IS_ED_Sym sym = symKey(rsaDecrypt(sessionKey));
                byte[] data = sym.decrypt(logon);
                String user = logonUser(Arrays.copyOf(data, data.length - 4));
                if (user == null)
                {
                    r.abort = new FN_IS_ErrorTuple(SEC_BAD_LOGON, 1);
                    return;
                }
                long h = handle();
                m_sessions.put(h, user);
                Out key = new Out();
                key.out.write(m_keyNumber);
                FN_IS_RPC_Util.writeLongCardinal(key.out, m_publicKey.length);
                key.out.write(m_publicKey);
                byte[] enc = sym.encrypt(key.bytes());
                FN_IS_RPC_Util.writeLongCardinal(r.out, h);
                r.out.writeShort(0);
                FN_IS_RPC_Util.writeLongCardinal(r.out, enc.length);
                r.out.writeShort(0);
                r.out.write(enc);
                return;
            }
            case 0x37: // logon without the exchange
            {
                byte[] logon = new byte[FN_IS_RPC_Util.readCardinal(in)];
                in.readFully(logon);
                String user = logonUser(logon);
                if (user == null)
                {
                    r.abort = new FN_IS_ErrorTuple(SEC_BAD_LOGON, 1);
                    return;
                }
                long h = handle();
                m_sessions.put(h, user);
                FN_IS_RPC_Util.writeLongCardinal(r.out, h);
                return;
            }
            case 0x02: // logoff
                m_sessions.remove(FN_IS_RPC_Util.readLongCardinal(in));
                return;
            case 0x07: // security object by name or id
            {
                long h = FN_IS_RPC_Util.readLongCardinal(in);
                FN_IS_ThreePartName name = new FN_IS_ThreePartName();
                name.deSerialize(in, cs);
                long id = FN_IS_RPC_Util.readLongCardinal(in);
                ImagingStore.Security sec = name.getObject().isEmpty() ? store.securityById(id) : store.security.get(name.getObject());
                if (!m_sessions.containsKey(h))
                    r.abort = new FN_IS_ErrorTuple(0, 4);
                else if (sec == null)
                    r.abort = new FN_IS_ErrorTuple((92L << 24) | 6, 1);
                else
                {
                    FN_IS_RPC_Util.writeLongCardinal(r.out, sec.id);
                    threePart(sec.name).serialize(r.out, cs);
                }
                return;
            }
            case 66: // distinguished name of a security object
            {
                FN_IS_RPC_Util.readLongCardinal(in);
                ImagingStore.Security sec = store.securityById(FN_IS_RPC_Util.readLongCardinal(in));
                if (sec == null || sec.dn == null)
                    r.abort = new FN_IS_ErrorTuple(1543504006L, 1);
                else
                    new FN_IS_String(sec.dn).serialize(r.out, "UTF-8");
                return;
            }
            default:
                reject(c, r);
        }
    }

    // ---------------------------------------------------------------- password exchange

    /** The domain key both ends derive from the domain's name. */
    private FN_IS_ED_Sym domainKey() throws FN_IS_RPCException
    {
        byte[] hash = domainHash();
        byte[] key = new byte[32];
        int seed = 0xc2b9b3c9;
        for (int i = 0; i < 32; i++)
        {
            int hi = seed / 127773;
            int lo = seed % 127773;
            int test = 16807 * lo - 2836 * hi;
            seed = test > 0 ? test : test + Integer.MAX_VALUE;
            key[i] = (byte) (hash[i] ^ (seed - 1 >> 7 & 0xff));
        }
        return symKey(key);
    }

    private byte[] domainHash()
    {
        String name = store.domain + ":" + store.organization;
        return checksum(9, Charsets.getBytes(name), name.length());
    }

    static byte[] checksum(int type, byte[] data, int len)
    {
        Checksum c = new Checksum(type);
        byte[] out = new byte[c.getChecksumLength()];
        c.compute(data, 0, len);
        c.store(out, 0);
        return out;
    }

    /** A ^ B mod C, with B and C the checksums of the data. */
    private static BigInteger answer(byte[] challenge, byte[] data)
    {
        BigInteger c = FN_IS_RPC_Util.makeUnsignedBigInteger(checksum(11, data, data.length));
        BigInteger b = FN_IS_RPC_Util.makeUnsignedBigInteger(checksum(7, data, data.length));
        return FN_IS_RPC_Util.makeUnsignedBigInteger(challenge).modPow(b, c);
    }

    private void exchange(Call c, Out r) throws IOException, FN_IS_RPCException
    {
        DataInputStream in = c.in;
        if (c.procedure == 1)
        {
            DataInputStream d = new DataInputStream(new ByteArrayInputStream(bytes2(in)));
            d.skipBytes(13 * 4);
            FN_IS_ED_Sym domain = domainKey();
            byte[] guidAndTime = domain.decrypt(bytes2(d));
            new FN_IS_ErrorTuple().serialize(r.out, cs);
            for (long v : new long[] {0, 1, 128, 1, 32, 1})
                FN_IS_RPC_Util.writeLongCardinal(r.out, v);
            Out svr = new Out();
            svr.out.write(guidAndTime, 0, 20);
            svr.out.write(m_keyNumber);
            FN_IS_RPC_Util.writeLongCardinal(svr.out, m_publicKey.length);
            svr.out.write(m_publicKey);
            FN_IS_RPC_Util.writeBytes2(r.out, domain.encrypt(svr.bytes()));
            return;
        }
        if (c.procedure != 2 && c.procedure != 3)
        {
            reject(c, r);
            return;
        }
        in.skipBytes(8);
        FN_IS_ED_Sym session = symKey(rsaDecrypt(bytes2(in)));
        DataInputStream msg = new DataInputStream(new ByteArrayInputStream(session.decrypt(bytes2(in))));
        byte[] guidAndTime = new byte[20];
        msg.readFully(guidAndTime);
        String guid = new BigInteger(1, guidAndTime).toString(16);
        Out reply = new Out();
        reply.out.write(guidAndTime);
        if (c.procedure == 2)
        {
            byte[] challenge = new byte[64];
            byte[] serverData = new byte[64];
            m_random.nextBytes(challenge);
            m_random.nextBytes(serverData);
            FN_IS_ED_Sym serverKey = new FN_IS_ED_Sym(1);
            m_exchanges.put(guid, new Object[] {challenge, serverKey, serverData});
            FN_IS_RPC_Util.writeBytes2(reply.out, challenge);
            FN_IS_RPC_Util.writeBytes2(reply.out, serverKey.encrypt(checksum(11, serverData, serverData.length)));
        }
        else
        {
            Object[] state = m_exchanges.remove(guid);
            byte[] response = bytes2(msg);
            bytes2(msg);
            byte[] clientData = bytes2(msg);
            byte[] hash = domainHash();
            Out mine = new Out();
            mine.out.write(guidAndTime, 16, 4);
            mine.out.write(hash, 0, 32);
            mine.out.write(guidAndTime, 0, 16);
            if (state == null || !answer((byte[]) state[0], mine.bytes()).equals(FN_IS_RPC_Util.makeUnsignedBigInteger(response)))
            {
                new FN_IS_ErrorTuple(SEC_BAD_LOGON, 1).serialize(r.out, cs);
                return;
            }
            Out theirs = new Out();
            theirs.out.write(hash, 0, 32);
            theirs.out.write(guidAndTime);
            FN_IS_RPC_Util.writeBytes2(reply.out, answer(Arrays.copyOfRange(clientData, 60, 124), theirs.bytes()).toByteArray());
            FN_IS_RPC_Util.writeBytes2(reply.out, ((FN_IS_ED_Sym) state[1]).getKey());
            FN_IS_RPC_Util.writeBytes2(reply.out, (byte[]) state[2]);
        }
        new FN_IS_ErrorTuple().serialize(r.out, cs);
        FN_IS_RPC_Util.writeBytes2(r.out, session.encrypt(reply.bytes()));
    }

    /** The clear text of a block the public key encrypted: after a zero byte, three salt bytes, the checksum and twelve salt bytes come its length, the block's length and the text. */
    private byte[] rsaDecrypt(byte[] block) throws IOException, FN_IS_RPCException
    {
        byte[] m = unsigned(FN_IS_RPC_Util.makeUnsignedBigInteger(block).modPow(m_privateExponent, m_modulus));
        int total = (m_modulus.bitLength() + 7) / 8;
        byte[] msg = new byte[total];
        System.arraycopy(m, 0, msg, total - m.length, m.length);
        DataInputStream d = new DataInputStream(new ByteArrayInputStream(msg));
        d.skipBytes(4 + new Checksum(4).getChecksumLength() + 12);
        byte[] text = new byte[d.readInt()];
        d.readInt();
        d.readFully(text);
        return bytes2(new DataInputStream(new ByteArrayInputStream(text)));
    }

    private static FN_IS_ED_Sym symKey(byte[] key) throws FN_IS_RPCException
    {
        FN_IS_ED_Sym sym = new FN_IS_ED_Sym(1);
        sym.setKey(key);
        return sym;
    }

    // ---------------------------------------------------------------- wire helpers

    static byte[] unsigned(BigInteger n)
    {
        byte[] b = n.toByteArray();
        return b[0] == 0 && b.length > 1 ? Arrays.copyOfRange(b, 1, b.length) : b;
    }

    /** Bytes with a long cardinal count and a pad byte after an odd count. */
    static byte[] bytes2(DataInputStream in) throws IOException, FN_IS_RPCException
    {
        return padded(in, (int) FN_IS_RPC_Util.readLongCardinal(in));
    }

    /** Bytes with a cardinal count and a pad byte after an odd count. */
    static byte[] bytes(DataInputStream in) throws IOException, FN_IS_RPCException
    {
        return padded(in, FN_IS_RPC_Util.readCardinal(in));
    }

    private static byte[] padded(DataInputStream in, int len) throws IOException
    {
        byte[] b = new byte[len];
        in.readFully(b);
        if (len % 2 == 1)
            in.skipBytes(1);
        return b;
    }

    public static void main(String[] args) throws Exception
    {
        VWCommandLineArgs a = new VWCommandLineArgs(args);
        String seed = a.getParameter("seed");
        ImagingServerStandIn s = new ImagingServerStandIn(seed == null ? ImagingServerStandIn.class.getResourceAsStream("seed.json")
                : new FileInputStream(seed), a.getIntParameter("port", 9490));
        System.out.println("Imaging-server stand-in: domain " + s.store.domain + ":" + s.store.organization + " on localhost:" + s.getPort()
                + " (-DSSI.NCHServerName=localhost -DSSI.NCHServerPort=" + s.getPort() + ")");
        Thread.currentThread().join();
    }
}
