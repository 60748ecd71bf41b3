/*
 * Converts between plain text and XML-escaped text using one table of the five predefined
 * entities. toXMLString replaces in table order, and convertXMLChars scans one character at a time
 * and also decodes numeric references.
 */
package filenet.vw.base;

/**
 * Escapes text for XML and turns the escapes back into characters.
 */
public class XMLHelper
{
    private static final String[][] ENTITIES = {{"&", "&amp;"}, {"<", "&lt;"}, {">", "&gt;"}, {"\"", "&quot;"}, {"'", "&apos;"}};

    /**
     * The text with &amp;, &lt;, &gt;, &quot; and &apos; escaped; null gives "".
     */
    public static String toXMLString(String s)
    {
        if (s == null)
            return "";
        // &amp; must be replaced first; otherwise the escapes made for the other characters would
        // be escaped again, and &lt; would become &amp;lt;.
        for (String[] e : ENTITIES)
            s = s.replace(e[0], e[1]);
        return s;
    }

    /**
     * Replaces the five entities and numeric references (&#65; &#x41;) by their characters.
     */
    public static String convertXMLChars(String s)
    {
        if (s == null)
            return null;
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < s.length(); i++)
        {
            // end > 0 only when a ';' follows; otherwise the '&' is copied as is. For example,
            // "a&lt;b" at i=1 finds end=4 and ent "&lt;", appends "<" and resumes at 'b'.
            int end = s.charAt(i) == '&' ? s.indexOf(';', i) : -1;
            String ent = end > 0 ? s.substring(i, end + 1) : null;
            String rep = null;
            for (int k = ENTITIES.length - 1; ent != null && k >= 0; k--)
                if (ENTITIES[k][1].equals(ent))
                    rep = ENTITIES[k][0];
            if (ent != null && rep == null && ent.startsWith("&#") && ent.length() > 3)
            {
                try
                {
                    boolean hex = ent.charAt(2) == 'x' || ent.charAt(2) == 'X';
                    // A bad number such as "&#xZZ;" or an invalid code point leaves rep null, so
                    // the '&' is copied and the rest reads as plain text. Unknown names such as
                    // "&nbsp;" stay unchanged.
                    rep = new String(Character.toChars(Integer.parseInt(ent.substring(hex ? 3 : 2, ent.length() - 1), hex ? 16 : 10)));
                }
                catch (IllegalArgumentException e)
                {
                }
            }
            if (rep == null)
                buf.append(s.charAt(i));
            else
            {
                buf.append(rep);
                i = end;
            }
        }
        return buf.toString();
    }
}
