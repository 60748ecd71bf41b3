package filenet.vw.api;

import filenet.vw.base.XMLHelper;

/**
 * XML helpers of the definition classes.
 */
public class VWXMLHandler extends XMLHelper
{
    /**
     * The indent one level deeper.
     */
    public static String incXMLIndent(String indent)
    {
        // Null counts as no indent: null gives "\t", and "\t" gives "\t\t".
        return (indent == null ? "" : indent) + "\t";
    }
}
