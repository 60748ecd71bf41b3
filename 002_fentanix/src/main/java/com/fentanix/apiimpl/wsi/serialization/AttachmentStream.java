/*
 * Reads a message attachment's data as an InputStream, opening it only on the first call that
 * needs it. Each read, skip, mark, reset and query is passed to that lazily opened
 * SelfClosingInputStream.
 */
package com.fentanix.apiimpl.wsi.serialization;

import com.fentanix.apiimpl.util.SelfClosingInputStream;

import java.io.IOException;
import java.io.InputStream;

import org.idoox.wasp.types.MessageAttachment;

/**
 * Input stream over the data of a message attachment, opened on first use.
 */
public class AttachmentStream extends InputStream {

    private MessageAttachment attachment;
    private InputStream stream;

    public AttachmentStream(MessageAttachment attachment){
        this.attachment = attachment;
    }
    /**
     * Synchronized so that concurrent first calls open the attachment data only once.
     */
    private synchronized InputStream stream() throws IOException{
        if (stream == null)
            stream = new SelfClosingInputStream(attachment.getData());
        return stream;
    }

    public int available() throws IOException {
        return stream().available();
    }

    public void close() throws IOException {
        // Closing a stream that was never read leaves the attachment data unopened.
        if (stream != null)
            stream.close();
    }

    public int read() throws IOException {
        return stream().read();
    }

    public int read(byte[] b, int off, int len) throws IOException {
        return stream().read(b, off, len);
    }

    public int read(byte[] b) throws IOException {
        return stream().read(b);
    }

    public long skip(long n) throws IOException {
        return stream().skip(n);
    }

    public void mark(int readlimit) {
        try {
            // mark cannot throw IOException, so a failure while opening the data is rethrown
            // unchecked; markSupported does the same.
            stream().mark(readlimit);
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    public boolean markSupported() {
        try {
            return stream().markSupported();
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    public void reset() throws IOException {
        stream().reset();
    }
}
