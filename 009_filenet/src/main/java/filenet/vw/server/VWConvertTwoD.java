package filenet.vw.server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Reads a logon value back from the exchange form VWConvertTwoE gives it.
 */
public class VWConvertTwoD
{
    public String getDString(String s)
    {
        // Null passes through; input that is not Base64 throws IllegalArgumentException.
        return s == null ? null : new String(Base64.getDecoder().decode(s), StandardCharsets.UTF_8);
    }
}
