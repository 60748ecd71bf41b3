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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stores HTTP cookies per user name, each user with its own CookieManager.
 * The max age of stored cookies is taken from "FileNet.WSI.HttpCookieMaxAge".
 */

class HttpCookieStore {

  private static final TransportLogger logger = TransportLogger.getLogger(HttpCookieStore.class, SubSystem.WSI);

  /**
   * One CookieManager per user name, so cookies never cross between users.
   */
  private static final ConcurrentHashMap<String, CookieManager> cookieJar;
  private static final HttpCookieStore cookieStore;

  private static final long HTTP_COOKIE_EXPIRATION;

  static {
    cookieJar = new ConcurrentHashMap<String, CookieManager>();
    cookieStore = new HttpCookieStore();
    // The configured value is an int, default 600, and is applied as the max age in seconds of
    // every stored cookie.
    HTTP_COOKIE_EXPIRATION = ConfigValueLookup.getValueAsInt("FileNet.WSI.HttpCookieMaxAge", 600);
  }

  private HttpCookieStore() {
  } // Prevent instantiation

  /**
   * Store any returned cookies from the JAX-WS response, for future use by
   * the user specified.
   *
   * @param userName the user for which to store the cookie with. This is generally
   *               determined from the associated Subject that was used for
   *               authentication.
   * @param httpConn - the HttpURLConnection response to use for the cookie
   * @throws Exception
   */
  final void storeReturnedCookies(String userName, URLConnection httpConn) throws Exception {
    // A null user stores nothing, because cookies are kept per user.
    if (userName != null) {
      Map<String, List<String>> responseHeaders = httpConn.getHeaderFields();

      if (!responseHeaders.isEmpty()) {
        logger.traceDetail("Storing cookies for user: \"" + userName + "\" from URL: \"" + httpConn.getURL() + "\".");

        CookieManager cookieManager = cookieJar.get(userName);

        // Another thread may insert first; putIfAbsent then hands back its manager, which is used,
        // and the new one is discarded.
        if (cookieManager == null) {
          // putIfAbsent returns null when it inserts, so repeat until the stored manager comes back
          CookieManager newCookieManager = new CookieManager();
          // The first putIfAbsent that inserts returns null; the next call returns the manager now
          // stored, so the loop runs at most twice.
          do {
            cookieManager = cookieJar.putIfAbsent(userName, newCookieManager);
          } while (cookieManager == null);
        }

        URI uri = httpConn.getURL().toURI();
        cookieManager.put(uri, responseHeaders);

        CookieStore cookieStore = cookieManager.getCookieStore();
        if (cookieStore != null) {
          List<HttpCookie> cookies = cookieStore.getCookies();
          // Walks backward and skips an index that is gone, since the store can shrink while this
          // runs.
          for (int i = cookies.size() - 1; i >= 0; i--) {
            HttpCookie cookie = null;
            try {
              cookie = cookies.get(i);
            } catch (java.lang.IndexOutOfBoundsException ex) {
              continue;
            }

            // If the cookies max age isn't what we intended, then set it to what we need.
            long maxAge = cookie.getMaxAge();
            // Every cookie is forced to the configured max age, whatever the server sent,
            // including cookies already in the store.
            if (maxAge != HTTP_COOKIE_EXPIRATION) {
              cookie.setMaxAge(HTTP_COOKIE_EXPIRATION);
            }

            // Cookie values are never traced, only masked.
            if (logger.isDetailTraceEnabled()) {
              logger.traceDetail("Found cookie to store with name: \"" + cookie.getName()
                  + "\", domain: \"" + cookie.getDomain() + "\", path: \""
                  + cookie.getPath() + "\", max age: \"" + cookie.getMaxAge()
                  + "\", version: \"" + cookie.getVersion() + "\", port list: \""
                  + cookie.getPortlist() + "\", discard: \"" + cookie.getDiscard()
                  + "\", secure: \"" + cookie.getSecure() + "\", comment: \""
                  + cookie.getComment() + "\", comment URL: \"" + cookie.getCommentURL()
                  + "\", value: \"****\".");
            }
          }
        }
      }
    }
  }

  /**
   * Removes any stored cookies for the URL of the connection, from the user specified.
   *
   * @param userName the user whose cookies are removed. This is generally
   *               determined from the associated Subject that was used for
   *               authentication.
   * @param httpConn the HttpURLConnection response to use for the cookie lookup
   * @throws Exception
   */
  final void removeStoredCookies(String userName, URLConnection httpConn) throws Exception {
    if (userName != null) {
      CookieManager cookieManager = cookieJar.get(userName);

      if (cookieManager != null) {
        URI uri = httpConn.getURL().toURI();
        CookieStore cookieStore = cookieManager.getCookieStore();
        // Copies the matches first so removing from the store does not change the list being
        // walked.
        List<HttpCookie> cookies = new ArrayList<HttpCookie>();
        cookies.addAll(cookieStore.get(uri));

        Iterator<HttpCookie> itr = cookies.iterator();
        while (itr.hasNext()) {
          HttpCookie cookie = itr.next();
          cookieStore.remove(uri, cookie);
        }

        // Drops the user's manager once its store is empty, so the map does not keep empty
        // entries.
        if (cookieStore.getCookies().isEmpty()) {
          cookieJar.remove(userName);
        }
      }
    }
  }

  private static final Map<String, List<String>> dummyMap;

  static {
    // Immutable empty header map passed to CookieManager.get.
    dummyMap = Collections.<String, List<String>>unmodifiableMap(new HashMap<String, List<String>>());
  }

  /**
   * Retrieves all stored cookies for the host and user pair
   *
   * @param userName the user whose cookies are retrieved. This is generally
   *               determined from the associated Subject that was used for
   *               authentication.
   * @param uri    the search domain for which to retrieve the cookie
   * @return a cookie key/value pair string
   */
  final String getCookieString(String userName, URI uri) {
    // Null when the user has no manager; an empty string when the user has a manager but no cookie
    // matches.
    String allCookieStr = null;
    StringBuffer allCookieStrBuf = new StringBuffer();

    CookieManager cookieManager = cookieJar.get(userName);
    if (cookieManager != null) {
      try {
        // An empty request header map, so only the cookie headers come back
        Map<String, List<String>> cookieMap = cookieManager.get(uri, dummyMap);
        // An absent Cookie entry would give null here; the loop assumes the entry is present.
        List<String> cookieList = cookieMap.get("Cookie");
        for (Iterator<String> it = cookieList.iterator(); it.hasNext(); ) {
          String cookieInfo = it.next();
          if (allCookieStrBuf.length() > 0) {
            allCookieStrBuf.append("; ");
          }

          // Ensure we remove any property lists
          int index = cookieInfo.indexOf(';');
          // Keeps only name=value, for example "a=1; Path=/" becomes "a=1", and cookies are joined
          // with "; ".
          if (index > 0) {
            cookieInfo = cookieInfo.substring(0, index);
          }
          allCookieStrBuf.append(cookieInfo);
        }
      } catch (IOException ex) {
        // Ignored; the cookies gathered so far are returned
      }

      allCookieStr = allCookieStrBuf.toString();

      logger.traceDetail("Retrieved cookie string of length: " + allCookieStr.length());
    }

    return allCookieStr;
  }

  public static final HttpCookieStore getCookieStore() {
    return cookieStore;
  }
}
