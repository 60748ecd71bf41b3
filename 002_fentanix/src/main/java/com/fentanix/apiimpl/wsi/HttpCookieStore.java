package com.fentanix.apiimpl.wsi;

import com.fentanix.apiimpl.transport.TransportLogger;
import com.fentanix.apiimpl.util.SubSystem;

import java.io.IOException;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Save off HTTP session cookies, if any exist.  Basically a bankers cookie jar.
 */
class HttpCookieStore {
    
    private static final TransportLogger logger = TransportLogger.getLogger(HttpCookieStore.class, SubSystem.WSI);
    
    /**
     * One CookieManager per user name, so cookies from one user are never sent on another user's
     * requests. The concurrent map allows lookups from several threads.
     */
    private static final Map<String, CookieManager> cookieJar = new ConcurrentHashMap<String, CookieManager>();

    private static final HttpCookieStore cookieStore = new HttpCookieStore();
    
    // Singleton; use getCookieStore() instead.
    private HttpCookieStore() {
        // do nothing
    }
    
    /**
     * Store returned cookies for future requests.
     * 
     * @param userName user making the request
     * @param httpConn HTTP request connection
     * @throws Exception upon failure
     */
    final void storeReturnedCookies(String userName, URLConnection httpConn) throws Exception {
        // Only store cookies if we have a specific user.
        if (userName != null) {
            // Get the header cookies.
            Map<String, List<String>> responseHeaders = httpConn.getHeaderFields();
            // The trace line is written only when the response has headers. It is not tied to
            // whether any cookie is found.
            if (!responseHeaders.isEmpty()) {
                logger.traceDetail("Storing cookies for user: \"" + userName + "\" from URL: \"" + httpConn.getURL() + "\".");
            }
            // Snag the cookie headers only and put them in a map.
            Map<String, HttpCookie> cookieMap = new HashMap<String, HttpCookie>();
            for (Map.Entry<String, List<String>> headerEntry : responseHeaders.entrySet()) {
                // Header names are compared without regard to case, and the null key is skipped,
                // because URLConnection reports the status line under a null key.
                if (headerEntry != null && 
                    headerEntry.getKey() != null &&
                    (headerEntry.getKey().equalsIgnoreCase("Set-Cookie2") ||
                        headerEntry.getKey().equalsIgnoreCase("Set-Cookie")))
                {
                    for (String headerValue : headerEntry.getValue()) {
                        List<HttpCookie> cookies = HttpCookie.parse(headerValue);
                        for (HttpCookie cookie : cookies) {
                            logger.traceDetail("Found cookie to store with name: " +
                                "\"" + cookie.getName() + "\", domain: \"" + cookie.getDomain() +
                                    "\", path: \"" + cookie.getPath() +
                                    "\", max age: \"" + cookie.getMaxAge() +
                                    "\", version: \"" + cookie.getVersion() +
                                    "\", port list: \"" + cookie.getPortlist() +
                                    "\", discard: \"" + cookie.getDiscard() +
                                    "\", secure: \"" + cookie.getSecure() +
                                    "\", comment: \"" + cookie.getComment() +
                                    "\", comment URL: \"" + cookie.getCommentURL() +
                                    "\", value: \"***\".");
                            // Only the first cookie of a given name is kept. A later one of the
                            // same name, even from another header, is logged and dropped.
                            if (cookieMap.get(cookie.getName()) == null) {
                                cookieMap.put(cookie.getName(), cookie);
                            }
                            else {
                                logger.traceDetail("Duplicate cookie will be ignored.");
                            }
                        }
                    }
                }
            }
            // Only record cookie header values.
            if (cookieMap.size() > 0) {
                // Fetch the cookie manager for the user.
                CookieManager cookieManager = cookieJar.get(userName);
                // The check-then-put is not atomic, so two threads for the same new user can each
                // create a manager and one of them wins. The cookies stored in the losing manager
                // are lost.
                if (cookieManager == null) {
                    // No cookie manager for the user.
                    // Create a new cookie manager for this user and store it.
                    cookieManager = new CookieManager();
                    // cookieMap only decides whether to store. The full responseHeaders map is
                    // what is handed to the CookieManager below, so duplicates ignored above can
                    // still be stored by it.
                    cookieJar.put(userName, cookieManager);
                }
                // Extract the full URI for the request.
                URI uri = httpConn.getURL().toURI();
                // Store the cookies underneath the URI for this service.
                cookieManager.put(uri, responseHeaders);
            }
        }
        // else, do nothing
    }
    
    /**
     * An empty, unmodifiable request-header map. CookieManager.get needs some map, but only the
     * cookies it returns matter here.
     */
    private static final Map<String, List<String>> dummyMap = 
            Collections.unmodifiableMap(new HashMap<String, List<String>>());

    /**
     * Get a complete string value of all cookies stored for this user.
     * 
     * @param userName user making the request
     * @param uri URI for all cookies to fetch
     * @return cookie string value for this user or null if none available
     */
    final String getCookieString(String userName, URI uri) {
        // Final result.
        String allCookieStr = null;
        // A user with no CookieManager returns null, while a user whose manager holds no matching
        // cookies returns an empty string.
        StringBuffer allCookieStrBuf = new StringBuffer();
        // Fetch the cookie manager for the user.
        CookieManager cookieManager = cookieJar.get(userName);
        if (cookieManager != null) {
            try {
                // We only need to pass a dummy map here.
                Map<String, List<String>> cookieMap = cookieManager.get(uri, dummyMap);
                // This relies on the map returned by CookieManager always holding a "Cookie"
                // entry.
                List<String> cookieList = cookieMap.get("Cookie");
                // Loop over all available cookies.
                for (String cookieInfo : cookieList) {
                    if (allCookieStrBuf.length() > 0) {
                        // Multiple values, add separator.
                        allCookieStrBuf.append("; ");
                    }
                    // Only the name=value part before the first ';' is kept. For example, "a=1;
                    // $Path=/" becomes "a=1", and values are joined with "; ".
                    int index = cookieInfo.indexOf(';');
                    if (index > 0) {
                        cookieInfo = cookieInfo.substring(0, index); 
                    }
                    allCookieStrBuf.append(cookieInfo);
                }
            }
            catch (IOException ie) {
                // ignore
            }
            // If an IOException occurs partway through, the cookies gathered so far are still
            // returned.
            allCookieStr = allCookieStrBuf.toString();
            logger.traceDetail("Retrieved cookie string of length: " + allCookieStr.length());
        }
        // else, none found, do nothing
        
        return allCookieStr;
    }
    
    /**
     * Get the singleton HTTP cookie store.
     * 
     * @return HTTP cookie store
     */
    public static final HttpCookieStore getCookieStore() {
        return cookieStore;
    }

}
