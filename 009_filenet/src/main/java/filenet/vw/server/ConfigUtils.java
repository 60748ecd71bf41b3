package filenet.vw.server;

import filenet.vw.api.VWException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

public class ConfigUtils
{
    /**
     * The failure of an HTTP request to a process-server service: the HTTP status and the error
     * page when the server answered, else the I/O error itself.
     */
    public static VWException getHttpServerError(IOException ioEx, HttpURLConnection conn)
    {
        try
        {
            // With no connection, or when getResponseCode gives -1 because the reply was not valid
            // HTTP, the original I/O error is reported.
            int code = conn == null ? -1 : conn.getResponseCode();
            if (code > 0)
            {
                InputStream err = conn.getErrorStream();
                // The error stream is null when the server sent no body.
                String body = err == null ? "" : new String(err.readAllBytes(), StandardCharsets.UTF_8).trim();
                return new VWException("vw.server.ConfigUtils.httpError", "HTTP {0} {1} from {2}. {3}",
                    String.valueOf(code), conn.getResponseMessage(), conn.getURL(), body);
            }
        }
        catch (IOException e)
        {
        }
        // Also reached when reading the status or the error page fails itself.
        return new VWException("vw.server.ConfigUtils.ioError", "{0}", ioEx);
    }
}
