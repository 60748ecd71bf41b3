/* Stand-in for the content server's engine internals: the MIME type to file extension map. Not the
   real one; a few common types, null for the others. */
package com.fentanix.engine.persist;

import java.util.Map;

public class MimeTypeToFileExtMap
{
    private static final Map<String, String> MAP = Map.of("image/tiff", "tif", "image/jpeg", "jpg", "image/gif", "gif",
            "image/png", "png", "application/pdf", "pdf", "text/plain", "txt", "text/html", "htm",
            "application/msword", "doc");

    public static String getFileExtFromMimeType(String mimeType)
    {
        return MAP.get(mimeType.toLowerCase());
    }
}
