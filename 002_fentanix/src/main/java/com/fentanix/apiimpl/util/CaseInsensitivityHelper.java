/*
 * Case-insensitive string hashing and equality for use together. A static initializer builds
 * per-character lookup tables for 7-bit characters so the hot loops avoid case conversion calls;
 * other characters are folded with Character.toUpperCase then toLowerCase at call time.
 */
package com.fentanix.apiimpl.util;

import java.security.SecureRandom;

public class CaseInsensitivityHelper
{
   private static final int TOLC_SIZE = 0x80;

   private static final int TOLC_MODULUS_MASK = TOLC_SIZE - 1;

   /*
    * Tables indexed by a character modulo TOLC_SIZE: tolc holds the
    * toLowerCase(toUpperCase(c)) form of each 7-bit character, tolcHash a
    * random value shared by both cases of a letter, and tolcPlusHash the sum
    * of the two, so that 7-bit characters can be hashed case-insensitively
    * without calling the case conversion methods.
    */

   private static final char[] tolc = new char[TOLC_SIZE];

   private static final int tolcHash[] = new int[TOLC_SIZE];

   private static final int[] tolcPlusHash = new int[TOLC_SIZE];

   /**
    * The random values are drawn once per class load, so results of getStringHash differ between
    * JVM runs and should not be stored.
    */
   static
   {
      SecureRandom rand = new SecureRandom();

      for (char c = 0; c < TOLC_SIZE; c++)
      {
         tolc[c] = Character.toLowerCase(Character.toUpperCase(c));

         int hash = rand.nextInt() + 1;
      }

      for (char c = 0; c < TOLC_SIZE; c++)
      {
         int u = Character.toLowerCase(Character.toUpperCase(c));

         int hash = rand.nextInt() + 1;

         // Example: 'A' (65) folds to 'a' (97); since 65 < 97 and slot 97 is still empty, both get
         // the same random value. When the loop later reaches 'a', c == u and the slot is already
         // filled, so it is kept.
         if ((c < u) && (tolcHash[u] == 0))
         {
            tolcHash[c] = hash;
            tolcHash[u] = hash;
         }
         else if (c == u)
         {
            if (tolcHash[c] == 0)
            {
               tolcHash[c] = hash;
            }
         }
         else
         {
            // The folded form already has a value, so this character reuses it.
            tolcHash[c] = tolcHash[u];
         }
      }

      for (char c = 0; c < TOLC_SIZE; c++)
      {
         tolcPlusHash[c] = tolc[c] + tolcHash[c];
      }
   }

   /**
    * Uses the same 31 * hash + term scheme as String.hashCode, but each term depends only on the
    * folded character. An empty string returns 0.
    */
   public static int getStringHash(String str)
   {
      int len = str.length();
      int hash = 0;

      for (int i = 0; i < len; i++)
      {
         char c = str.charAt(i);

         if (c < TOLC_SIZE)
         {
            /*
             * hashCode + toLowerCase(toUpperCase(c)) + tolcHash[c]
             */

            hash = (hash << 5) - hash + tolcPlusHash[c]; /* 31 * hash + plus */
         }
         else
         {
            // For characters of 128 or more, the random term is picked by the low 7 bits of the
            // folded character.
            c = Character.toLowerCase(Character.toUpperCase(c));

            hash = (hash << 5) - hash + c + tolcHash[c & TOLC_MODULUS_MASK]; /* 31 * hash + plus */
         }
      }

      return hash;
   }

   /**
    * Unequal lengths return false at once; characters are folded only where they differ.
    */
   public static boolean equalStrings(String str1, String str2)
   {
      int len = str1.length();

      if (len != str2.length())
      {
         return false;
      }

      for (int i = 0; i < len; i++)
      {
         char c1 = str1.charAt(i);
         char c2 = str2.charAt(i);

         if (c1 != c2)
         {
            c1 = (c1 < TOLC_SIZE) ? tolc[c1]
                  : Character.toLowerCase(Character.toUpperCase(c1));

            if (c2 < TOLC_SIZE)
            {
               if (c1 != tolc[c2])
               {
                  return false;
               }
            }
            else
            {
               if (c1 != Character.toLowerCase(Character.toUpperCase(c2)))
               {
                  return false;
               }
            }
         }
      }

      return true;
   }
}
