package com.fentanix.apiimpl.wsi;

import com.fentanix.apiimpl.transport.TransportLogger;
import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.apiimpl.util.SubSystem;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Provides a central cookie store to manage user sessions over HTTP */
class HttpCookieStore
{
    /**
     * One CookieManager is kept per user name and shared across threads. The single instance is
     * obtained through getCookieStore().
     */
    private static final TransportLogger logger = TransportLogger.getLogger(
        HttpCookieStore.class, SubSystem.WSI);
    private static final ConcurrentHashMap <String, CookieManager> cookieJar =
        new ConcurrentHashMap <String, CookieManager> ();
    private static final HttpCookieStore cookieStore = new HttpCookieStore();
    /**
     * Every stored cookie's max age is forced to this value in seconds (600 by default), whatever
     * the server sent.
     */
    private static final long HTTP_COOKIE_EXPIRATION = ConfigValueLookup
            .getValueAsInt("FileNet.WSI.HttpCookieMaxAge", 600);
    
    private HttpCookieStore()
    {
    }

    /** Store cookies from the HTTP response, as long as there is a user name
       associated with the supplied URL connection */
    final void storeReturnedCookies(String userName, URLConnection httpConn)
            throws Exception
    {
        // A null user has no slot in the jar, so its cookies are dropped without being stored.
        if (userName != null)
        {
            Map<String, List<String>> responseHeaders = httpConn
                    .getHeaderFields();
            if (!responseHeaders.isEmpty())
            {
                logger.traceDetail("Storing cookies for user: \"" + userName
                        + "\" from URL: \"" + httpConn.getURL() + "\".");
                // get cookie manager for the user
                CookieManager cookieManager = cookieJar.get(userName);
                // Two threads may both see null here. putIfAbsent lets only one manager win, and
                // both then use that winner.
                if (cookieManager == null)
                {
                    CookieManager newCookieManager = new CookieManager();
                    // Ensure atomic add to concurrent hash map
                    while((cookieManager = cookieJar.putIfAbsent(userName, newCookieManager)) == null);
                }
                // toURI() can throw URISyntaxException, which the throws Exception clause passes
                // to the caller.
                URI uri = httpConn.getURL().toURI();
                // put cookies
                cookieManager.put(uri, responseHeaders);
                CookieStore cookieStore = cookieManager.getCookieStore();
                if(cookieStore != null)
                {
                    List<HttpCookie> cookies = cookieStore.getCookies();
                    
                    // This walks the user's whole store, not just this response's cookies, and it
                    // runs backwards by index because other threads may shrink the list.
                    for (int i = cookies.size() - 1; i >= 0; i--)
                    {
                        HttpCookie cookie = null;
                        try
                        {
                            cookie = cookies.get(i);
                        }
                        catch(java.lang.IndexOutOfBoundsException ex)
                        {
                            // The list may have shrunk meanwhile; skip this index
                            continue;
                        }                        

                        long maxAge = cookie.getMaxAge();
                        // If max age doesn't match expected max age, set expected max age
                        if (maxAge != HTTP_COOKIE_EXPIRATION)
                            cookie.setMaxAge(HTTP_COOKIE_EXPIRATION);
                        
                        if (logger.isDetailTraceEnabled())
                        {
                            logger.traceDetail("Found cookie to store with "
                                + "name: \"" + cookie.getName() + '\"'
                                + ", domain: \"" + cookie.getDomain() + '\"'
                                + ", path: \"" + cookie.getPath() + '\"'
                                + ", max age: \"" + cookie.getMaxAge() + '\"'
                                + ", version: \"" + cookie.getVersion() + '\"'
                                + ", port list: \"" + cookie.getPortlist() + '\"'
                                + ", discard: \"" + cookie.getDiscard() + '\"'
                                + ", secure: \"" + cookie.getSecure() + '\"'
                                + ", comment: \"" + cookie.getComment() + '\"'
                                + ", comment URL: \"" + cookie.getCommentURL() + '\"'
                                + ", value: \"<hidden>\".");
                        }
                    }
                }
            }
        }
    }

    /** Remove stored cookies from the HTTP response, as long as there is a user
     *  name associated with the supplied URL connection */
    final void removeStoredCookies(String userName, URLConnection httpConn)
            throws Exception
    {
        if (userName != null)
        {
            CookieManager cookieManager = cookieJar.get(userName);
            if (cookieManager != null)
            {
                // Only the cookies matching this URI are removed; cookies for other URIs stay with
                // the user.
                URI uri = httpConn.getURL().toURI();
                CookieStore cookieStore = cookieManager.getCookieStore();
                // remove cookies
                // Must copy to local list to avoid ConcurrentModificationException
                List<HttpCookie> cookies = new ArrayList<HttpCookie>();
                // The copy is taken so that remove() does not change the list being iterated.
                cookies.addAll(cookieStore.get(uri));
                for (HttpCookie cookie : cookies)
                    cookieStore.remove(uri, cookie);
                // Drop the user's cookie manager once all cookies are removed
                if (cookieStore.getCookies().isEmpty())
                    cookieJar.remove(userName);
            }
        }
    }

    // Used only as a dummy map for calls to cookieManager.get() to return all stored cookies
    private static final Map<String, List<String>> dummyMap = 
        Collections.<String,List<String>>unmodifiableMap(
                new HashMap<String, List<String>>());
    
    /** Returns all stored cookies associated with a given user in the form
     *  of a string formatted for inclusion as an HTTP header. */
    final String getCookieString(String userName, URI uri)
    {
        // This stays null when the user has no manager, and becomes an empty string when a manager
        // exists but no cookies match.
        String allCookieStr = null;
        StringBuilder allCookieStrBuf = new StringBuilder();
        CookieManager cookieManager = cookieJar.get(userName);
        if (cookieManager != null)
        {
            try
            {
                // The empty request headers mean the result reflects only the stored cookies for
                // this URI.
                Map<String, List<String>> cookieMap = cookieManager.get(uri, dummyMap); 
                List<String> cookieList = cookieMap.get("Cookie");
                // This assumes cookieManager.get always supplies a "Cookie" entry for the URI.
                for(String cookieInfo : cookieList)
                {
                    if (allCookieStrBuf.length() > 0)
                        allCookieStrBuf.append("; ");
                    
                    // Keep only the part before the first ';'
                    int index = cookieInfo.indexOf(';'); 
                    // Attributes after the first ';' are stripped so only name=value pairs are
                    // joined with "; ". An index of 0 keeps the string whole.
                    if(index > 0)
                        cookieInfo = cookieInfo.substring(0, index);
                    allCookieStrBuf.append(cookieInfo);
                }
            }
            catch(IOException e)
            {
                
            }
            allCookieStr = allCookieStrBuf.toString();
            logger.traceDetail("Retrieved cookie string of length: " + allCookieStr.length());
        }
        return allCookieStr;
    }

    public static final HttpCookieStore getCookieStore()
    {
        return cookieStore;
    }

}
