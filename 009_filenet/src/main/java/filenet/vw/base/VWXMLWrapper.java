package filenet.vw.base;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A parsed XML document, with look-ups of elements by name.
 */
public class VWXMLWrapper
{
    private Element m_root;

    public VWXMLWrapper(InputStream in) throws Exception
    {
        // This uses the factory's default settings.
        m_root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
    }

    public Node getRootNode()
    {
        return m_root;
    }

    /**
     * The first element at or below node whose tag or "name" attribute is name; null if none.
     */
    public static Node getNodeNamed(Node node, String name)
    {
        // The search is depth-first and checks the node itself before its children. A tag match
        // and a "name" attribute match count the same.
        if (node instanceof Element && (name.equals(node.getNodeName()) || name.equals(((Element)node).getAttribute("name"))))
            return node;
        NodeList kids = node.getChildNodes();
        for (int i = 0; i < kids.getLength(); i++)
        {
            Node found = getNodeNamed(kids.item(i), name);
            if (found != null)
                return found;
        }
        return null;
    }

    /**
     * The node's attribute propName, else the text of its child element propName; null if neither.
     */
    public static String getNodeValue(Node node, String propName)
    {
        // An attribute wins over a child element of the same name. Attribute values are not
        // trimmed.
        if (node instanceof Element && ((Element)node).hasAttribute(propName))
            return ((Element)node).getAttribute(propName);
        // Only direct children are searched, and the first one named propName is used.
        for (Node kid = node.getFirstChild(); kid != null; kid = kid.getNextSibling())
            if (propName.equals(kid.getNodeName()))
                return kid.getTextContent().trim();
        return null;
    }
}
