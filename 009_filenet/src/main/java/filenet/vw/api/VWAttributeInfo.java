package filenet.vw.api;

import java.util.Hashtable;
import java.util.Map;

/**
 * Named attributes (name to value) of a definition object.
 */
public class VWAttributeInfo
{
    /**
     * May be null; toXML then writes an empty Attributes element.
     */
    Hashtable attributes;

    public VWAttributeInfo(Hashtable attributes)
    {
        this.attributes = attributes;
    }

    /**
     * Writes &lt;Attributes&gt; with one &lt;Attribute Name= Value=/&gt; line per attribute.
     */
    public void toXML(StringBuffer buf, String indent)
    {
        buf.append(indent).append("<Attributes>\n");
        if (attributes != null)
        {
            for (Object o : attributes.entrySet())
            {
                Map.Entry e = (Map.Entry)o;
                // Keys and values are written in their String.valueOf form, escaped by
                // toXMLString, in the Hashtable's iteration order.
                buf.append(indent).append("\t<Attribute Name=\"").append(VWXMLHandler.toXMLString(String.valueOf(e.getKey())))
                    .append("\" Value=\"").append(VWXMLHandler.toXMLString(String.valueOf(e.getValue()))).append("\"/>\n");
            }
        }
        buf.append(indent).append("</Attributes>\n");
    }
}
