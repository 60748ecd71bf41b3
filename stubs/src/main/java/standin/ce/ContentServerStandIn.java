/* Stand-in for the content server; not the real content server. It listens on 127.0.0.1 over HTTP
 * and, with a key made at start, over TLS, and hands each POST to /wsi/... to the project's own
 * server side of the WSI protocol (ServiceSessionNst.sHandleIncomingRequest), whose callback sets
 * the reply's headers and checks user name and password against the seed's users; the engine
 * behind it (EngineStandIn, which the JNDI initial context factory Naming below hands out) keeps
 * the seed's domain in memory (a replicable object's external identities in its store's database), and
 * java:comp/UserTransaction is TransactionStandIn. Start:
 *   java -cp "target/classes:target/lib/*" standin.ce.ContentServerStandIn [/port=9080] [/tlsport=9443]
 *        [/seed=file.json] [/keystore=target/standin-ce.p12]
 * and give the tools http://localhost:9080/wsi/FNCEWS40MTOM/ (or https://localhost:9443/... with
 * -Djavax.net.ssl.trustStore=<keystore> -Djavax.net.ssl.trustStorePassword=changeit). */
package standin.ce;

import com.fentanix.apiimpl.wsi.ServiceSessionNst;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.sun.security.auth.UserPrincipal;

import filenet.vw.toolkit.utils.VWCommandLineArgs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.security.auth.Subject;

public class ContentServerStandIn
{
    /** The engine the JNDI names lead to: the one of the stand-in started last in this JVM. */
    private static EngineStandIn engine;

    private final HttpServer http;
    private final HttpsServer https;

    /** Starts the listeners (port 0: a free one; tlsPort -1: no TLS) on a new engine seeded from the stream. */
    public ContentServerStandIn(InputStream seed, int port, int tlsPort, File keystore) throws Exception
    {
        engine = new EngineStandIn(seed);
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, Naming.class.getName());
        InetAddress lo = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(lo, port), 0);
        http.createContext("/wsi/", this::handle);
        http.start();
        https = tlsPort < 0 ? null : HttpsServer.create(new InetSocketAddress(lo, tlsPort), 0);
        if (https != null)
        {
            keystore.delete();
            Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "standin", "-keyalg", "RSA",
                "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", keystore.getPath(), "-storepass", "changeit").inheritIO().start();
            if (p.waitFor() != 0)
                throw new IllegalStateException("keytool failed");
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keystore))
            {
                ks.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, "changeit".toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/wsi/", this::handle);
            https.start();
        }
    }

    public int getPort()
    {
        return http.getAddress().getPort();
    }

    public int getTlsPort()
    {
        return https.getAddress().getPort();
    }

    public void stop()
    {
        http.stop(0);
        if (https != null)
            https.stop(0);
    }

    private void handle(HttpExchange ex) throws java.io.IOException
    {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        int[] status = {200};
        ServiceSessionNst.ServerCallbackNotifier callback = new ServiceSessionNst.ServerCallbackNotifier()
        {
            public void sayContentType(String contentType)
            {
                ex.getResponseHeaders().set("Content-Type", contentType);
            }

            public void sayFaultStream(OutputStream faultStream)
            {
            }

            public void sayFault(boolean isFault)
            {
                status[0] = isFault ? 500 : 200;
            }

            public void sayUserAgent(String userAgent)
            {
                ex.getResponseHeaders().set("Server", userAgent);
            }

            public void saySoapNamespace(String soapNamespace)
            {
            }

            public Object[] wsiAuthenticator(String username, String password, String binarySecurityToken, String binarySecurityTokenValueType, String securityHeaderXml)
            {
                Subject subject = null;
                if (username != null && password != null && password.equals(engine.users.get(username)))
                {
                    subject = new Subject();
                    subject.getPrincipals().add(new UserPrincipal(username));
                }
                return new Object[] {subject};
            }
        };
        try (InputStream in = ex.getRequestBody())
        {
            if (!ex.getRequestMethod().equals("POST"))
                throw new IllegalArgumentException("The content-server stand-in serves POST requests only.");
            String scheme = ex.getHttpContext().getServer() instanceof HttpsServer ? "https" : "http";
            new ServiceSessionNst(scheme + "://localhost:" + ex.getLocalAddress().getPort() + ex.getRequestURI().getPath())
                .sHandleIncomingRequest(ex.getRequestURI().getPath(), ex.getRequestHeaders().getFirst("Content-Type"), in, body, callback);
        }
        catch (RuntimeException e)
        {
            body.reset();
            body.write(String.valueOf(e).getBytes("UTF-8"));
            ex.getResponseHeaders().set("Content-Type", "text/plain");
            status[0] = 500;
        }
        ex.sendResponseHeaders(status[0], body.size());
        try (OutputStream out = ex.getResponseBody())
        {
            body.writeTo(out);
        }
    }

    /** The application server's user transaction (see TransactionStandIn). */
    private static final TransactionStandIn TRANSACTION = new TransactionStandIn();

    /** The JNDI initial context factory: FileNet/Local/Engine and FileNet/Local/EngineContent are the engine stand-in, java:comp/UserTransaction the transaction stand-in. */
    public static class Naming implements InitialContextFactory
    {
        public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException
        {
            return new InitialContext(true)
            {
                public Object lookup(String name) throws NamingException
                {
                    if (name.equals("FileNet/Local/Engine") || name.equals("FileNet/Local/EngineContent"))
                        return engine;
                    if (name.equals("java:comp/UserTransaction"))
                        return TRANSACTION;
                    throw new NameNotFoundException(name);
                }

                public Hashtable<?, ?> getEnvironment()
                {
                    return new Hashtable<>(environment);
                }
            };
        }
    }

    public static void main(String[] args) throws Exception
    {
        VWCommandLineArgs a = new VWCommandLineArgs(args);
        String seed = a.getParameter("seed");
        File keystore = new File(a.getParameter("keystore", "target/standin-ce.p12")).getAbsoluteFile();
        keystore.getParentFile().mkdirs();
        ContentServerStandIn s = new ContentServerStandIn(seed == null ? ContentServerStandIn.class.getResourceAsStream("seed.json") : new FileInputStream(seed),
            a.getIntParameter("port", 9080), a.getIntParameter("tlsport", 9443), keystore);
        System.out.println("Content-server stand-in: http://localhost:" + s.getPort() + "/wsi/FNCEWS40MTOM/ and https://localhost:" + s.getTlsPort()
            + "/wsi/FNCEWS40MTOM/ (trust store " + keystore + ", password changeit)");
    }
}
