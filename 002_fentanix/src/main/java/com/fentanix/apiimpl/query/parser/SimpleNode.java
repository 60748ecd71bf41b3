/*
 * Parse-tree node that stores its id, its parent link, its children and its token text. Children
 * sit in an array that grows to fit the highest index added, and toString prints the node name
 * followed by any text in brackets.
 */
package com.fentanix.apiimpl.query.parser;

/**
 * Base of every parse-tree node that QueryParser builds (QueryParser.jjt): its type (an id of
 * QueryParserTreeConstants), its children and the text of the token it stands for (an operator,
 * a literal, a parameter name), if any.
 */
public class SimpleNode implements Node
{
    protected Node parent;
    protected Node[] children;
    protected int id;
    protected String m_text;

    public SimpleNode(int i)
    {
        id = i;
    }

    /**
     * The parser argument is ignored, and only the id is kept.
     */
    public SimpleNode(QueryParser p, int i)
    {
        this(i);
    }

    public void jjtOpen()
    {
    }

    public void jjtClose()
    {
    }

    public void jjtSetParent(Node n)
    {
        parent = n;
    }

    public Node jjtGetParent()
    {
        return parent;
    }

    public void jjtAddChild(Node n, int i)
    {
        if (children == null)
        {
            // The array is sized to the highest index plus one. Adding at index 2 first gives
            // length 3 with slots 0 and 1 null, and jjtGetNumChildren then reports 3.
            children = new Node[i + 1];
        }
        else if (i >= children.length)
        {
            Node c[] = new Node[i + 1];
            System.arraycopy(children, 0, c, 0, children.length);
            children = c;
        }
        children[i] = n;
    }

    public Node jjtGetChild(int i)
    {
        return children[i];
    }

    public int jjtGetNumChildren()
    {
        return (children == null) ? 0 : children.length;
    }

    public int getId()
    {
        return id;
    }

    public int getNodeType()
    {
        return id;
    }

    public String getNodeName()
    {
        // id indexes the name table directly, so an id outside the table throws.
        return QueryParserTreeConstants.jjtNodeName[id];
    }

    public String getText()
    {
        return m_text;
    }

    public void setText(String text)
    {
        m_text = text;
    }

    protected String tsField(String name, String value)
    {
        return " " + name + "=" + value;
    }

    protected String tsBoolean(boolean value, String name)
    {
        return value ? " " + name : "";
    }

    public String toString()
    {
        return m_text == null ? getNodeName() : getNodeName() + "[" + m_text + "]";
    }
}
