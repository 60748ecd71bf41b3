package com.fentanix.apiimpl.util;

/**
 * Distinguished Name helper functions.
 * This class is intended to provide a central location for rules associated 
 * with normalization of distinguished names.
 */

public class DnHelper
{

  /**
   * Normalize the the passed DN String.
   * Normalizing a DN means to convert it to a string value with all attribute 
   * names and values in lower case and no spaces around keywords. 
   * Multi-valued RDNs are written in the manner: <b>attr=val1+attr=val2</b>.
   * If the passed DN String was invalid, <b>null</b> is returned.
   * origDN     A String containing the DN to normalize.
   * return The normalized DN string, or null if the passed DN string was invalid.
   */
  public static String normalizeDN(String origDN)
  {
    // Null or empty input is treated as invalid and yields null.
    if ((null == origDN) || (0 == origDN.length()))
    {
      return null;
    }
    final char SPACE = ' ';
    final char BACKSLASH = '\\';
    final char COMMA = ',';
    final char SEMICOLON = ';';
    final char PLUS = '+';
    final char EQUALS = '=';
    final char QUOTE = '\"';
    final char LESS = '<';
    final char GREATER = '>';
    final char POUND = '#';
    final char FORWARDSLASH = '/';

    int length = origDN.length();
    StringBuffer dn = new StringBuffer(length);
    int start = 0;
    int end;
    int pos;
    char ch;

    while ((start) < length)
    {
      // Extract the attribute name
      end = origDN.indexOf(EQUALS, start);
      if (-1 == end)
      {
        return null; // invalid dn
      }
      String attrName = origDN.substring(start, end);
      attrName = attrName.trim().toLowerCase();

      dn.append(attrName);
      dn.append(EQUALS);
      // Skip any leading spaces
      start = end + 1;
      // Leading whitespace after '=' is skipped; a name with no value after it is invalid.
      for (end = start; end < length; end++)
      {
        if (!(Character.isWhitespace(origDN.charAt(end))))
        {
          break;
        }
      }
      start = end;
      if (start >= length)
      {
        return null; // invalid dn
      }

      // Find the end of this attribute value: the end of the string
      // or a comma, semi-colon or plus

      int countSpace = 0;
      pos = start;
      for (; pos < length; pos++)
      {
        // Extract the character at the current position
        ch = origDN.charAt(pos);

        // If the current character is a space, increment the 
        // trailing space count
        if (Character.isWhitespace(ch))
        {
          countSpace++;
          continue;
        }

        // Handle the escaped character
        if (BACKSLASH == ch)
        {
          // An escaped character counts as content, so a space after a backslash is never cut as
          // trailing.
          countSpace = 0;
          // This is to catch the back slash at the end of a string
          if (++pos >= length)
          {
            return null; // Invalid dn
          }
          ch = origDN.charAt(pos);

          // Escapes are kept as written, so "\," stays "\," in the output.
          if ((COMMA == ch) || (SEMICOLON == ch) || (PLUS == ch) || (QUOTE == ch) || (BACKSLASH == ch) || (LESS == ch)
              || (GREATER == ch) || (SPACE == ch) || (POUND == ch) || (FORWARDSLASH == ch) || (EQUALS == ch))
          {
            continue;
          }

          // Not one of the characters that follow a BACKSLASH.
          // Therefore this is possibly a hex-escaped byte
          if (-1 == Character.digit(ch, 16))
          {
            return null;
          }

          // Found the first digit of the hex escaped character
          // Check that there is the second (last) digit.
          if ((++pos < length) && (-1 != Character.digit(origDN.charAt(pos), 16)))
          {
            continue;
          }
          else
          {
            return null;
          }
        }
        else if ((COMMA == ch) || (SEMICOLON == ch) || (PLUS == ch))
        {
          break;
        }
        else
        {
          // reset the trailing space count
          countSpace = 0;
          // Not an escaped character. This is a valid DN character
          continue;
        }
      }
      // Extract the value without its trailing spaces.
      end = pos - countSpace;
      // For "cn= ," start equals pos and end is start, giving an empty value, which is allowed;
      // end falls below start only in odd whitespace cases.
      if (end < start)
      {
        return null;
      }
      String value = origDN.substring(start, end).toLowerCase();
      dn.append(value);

      if (pos < length)
      {
        ch = origDN.charAt(pos);
        // Both ',' and ';' come out as ','; '+' is kept for multi-valued RDNs.
        if ((COMMA == ch) || (SEMICOLON == ch))
        {
          dn.append(COMMA);
        }
        else
        {
          dn.append(PLUS);
        }
      }
      // A trailing separator ends the loop with no further pair, so "cn=a," gives "cn=a,".
      start = pos + 1; // skip the separator (if there is one.)
    } // end while start < length

    return dn.toString();

  } // end normalizeDN
}
