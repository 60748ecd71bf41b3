/*
 * Declares the token-level output operations: elements opened with enter and closed with leave,
 * attributes and text written in between, namespace prefixes bound or looked up, and attachment
 * streams registered in return for a String.
 */
package com.fentanix.apiimpl.wsi.serialization;

import java.io.IOException;
import java.io.InputStream;

public abstract interface TokenWriter {
    public abstract void flush()
            throws IOException;

    public abstract void enter(String namespace, String eltName)
            throws IOException;

    public abstract void writeAttribute(String namespace, String attrName, String attrValue)
            throws IOException;

    public abstract void writeContent(String contentValue)
            throws IOException, IllegalStateException;

    public abstract void leave()
            throws IOException, IllegalStateException;

    public abstract String getPrefixForNamespace(String namespace)
            throws IOException, IllegalStateException;

    public abstract void setPrefixForNamespace(String prefix, String namespace)
            throws IOException, IllegalStateException;

    public abstract String registerAttachment(int attachmentMode, InputStream stream)
            throws IOException;
}
