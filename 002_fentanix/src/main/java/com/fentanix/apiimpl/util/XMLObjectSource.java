package com.fentanix.apiimpl.util;

import org.xml.sax.InputSource;

/**
 * SAX input naming an object that XMLObjectReader turns into XML under the given root element.
 */
public class XMLObjectSource extends InputSource
{
    private String name;

    private Object object;

    /**
     * No byte or character stream is set on the InputSource. The content comes from object, under
     * the root element name.
     */
    public XMLObjectSource(String name, Object object)
    {
        this.name = name;
        this.object = object;
    }

    public String getName()
    {
        return name;
    }

    public Object getObject()
    {
        return object;
    }
}
