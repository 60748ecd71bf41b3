package com.fentanix.apiimpl.util.json;

import java.io.IOException;

/**
 * Values of JSON text: objects become JSONObject, arrays JSONArray, strings String, integral
 * numbers Long, other numbers Double, true and false Boolean, and null null.
 */
class JSON
{
    /**
     * Decodes the value that starts with the given token, reading nested objects and arrays on
     * from the tokenizer.
     */
    static Object decodeToken(Tokenizer.Token tok, Tokenizer tkr) throws IOException
    {
        switch (tok.getTokenType())
        {
            case OPEN_BRACE:
                return new JSONObject(tkr);
            case OPEN_SQUARE:
                return new JSONArray(tkr);
            case QUOTED_STRING:
                return tok.getValue();
            case UNQUOTED_STRING:
                String s = tok.getValue();
                // Bare words other than these three literals are taken as numbers, so any other
                // word fails in the number parse.
                if (s.equals("true") || s.equals("false"))
                    return Boolean.valueOf(s);
                if (s.equals("null"))
                    return null;
                // With no point and no exponent, the text is integral: "42" gives Long 42, while
                // "4.2" or "4e2" gives Double. An integral value beyond the long range throws
                // NumberFormatException and does not become a Double.
                if (s.indexOf('.') < 0 && s.indexOf('e') < 0 && s.indexOf('E') < 0)
                    return Long.valueOf(s);
                return Double.valueOf(s);
            default:
                throw new RuntimeException("Unexpected token " + tok + " while parsing JSON; expecting a value");
        }
    }

    /**
     * Appends the JSON text of a value; a value of another type is written as the string of its
     * toString.
     */
    static void toJsonString(StringBuilder sb, Object o)
    {
        if (o instanceof JSONObject)
            ((JSONObject) o).toJsonString(sb);
        else if (o instanceof JSONArray)
            ((JSONArray) o).toJsonString(sb);
        else if (o == null || o instanceof Number || o instanceof Boolean)
            sb.append(o);
        else
        {
            // Any other object, strings included, is quoted and escaped one character at a time.
            String s = o.toString();
            sb.append('"');
            for (int i = 0; i < s.length(); i++)
            {
                char c = s.charAt(i);
                switch (c)
                {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\b': sb.append("\\b"); break;
                    case '\f': sb.append("\\f"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    default:
                        if (c < 0x20)
                            sb.append(String.format("\\u%04x", (int) c));
                        else
                            sb.append(c);
                }
            }
            sb.append('"');
        }
    }
}
