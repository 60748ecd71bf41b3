/*
 * Holds process-wide subject cache settings in static fields; ttl and maxEntries start at 0 until
 * their setters run, since the DEFAULT constants (3600 and 8192) are not applied here.
 */
package com.fentanix.apiimpl.util;

public class SubjectCacheParams
{
   public static final int DEFAULT_CACHE_TTL = 60 * 60;
   public static final int DEFAULT_CACHE_SIZE = 8192;

   private static int ttl;
   private static int maxEntries;

   public static int getMaxEntries()
   {
      return maxEntries;
   }

   public static void setMaxEntries(int maxEntries)
   {
      SubjectCacheParams.maxEntries = maxEntries;
   }

   public static int getTTL()
   {
      return ttl;
   }

   public static void setTTL(int ttl)
   {
      SubjectCacheParams.ttl = ttl;
   }
}
