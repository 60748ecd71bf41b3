package filenet.vw.server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Puts a logon value into its exchange form (Base64 of its UTF-8 bytes); VWConvertTwoD reads it back.
 */
public class VWConvertTwoE
{
    public String getEString(String s)
    {
        // Null passes through; the UTF-8 step keeps non-ASCII characters intact.
        return s == null ? null : Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }
}
