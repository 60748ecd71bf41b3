package com.fentanix.apiimpl.util;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.util.ExtendedInputStream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base class for InputStream implementations wrapping other InputStream
 * implementations.  The purpose is to provide position functionality in the
 * event the wrapped InputStream doesn't provide it.
 */
public abstract class FilterExtendedInputStream extends ExtendedInputStream
{
    protected InputStream in;
    protected boolean isExtended;
    protected long totalSize;
    protected long physicalPosition; // position of stream, currently
    protected long logicalPosition; // where stream has been read to;
                                    // skipped bytes counted as read, and
                                    // this is what's reported to the customer
    
    protected FilterExtendedInputStream(InputStream in, long totalSize){
        this.in = in;
        this.totalSize = totalSize;
        if(in instanceof ExtendedInputStream){
            isExtended = true;
            // get size of underlying content
            if(totalSize == -1 && ((ExtendedInputStream)in).sizeSupported())
            {
                try {
					this.totalSize = ((ExtendedInputStream)in).size();
				} catch (IOException ioe) {
					this.totalSize = -1;
				}
            }
        }
    }
    
    /**
     * Returns this stream if the wrapped stream is an extended stream;
     * otherwise returns this stream wrapped in a plain FilterInputStream.
     */
    protected InputStream wrapIfNeeded(){
        if(isExtended)
        {
            return this; 
        }
        else
        {
            // The anonymous FilterInputStream hides this object's extended type, so callers can't
            // use position or size on a stream that can't support them.
            return new FilterInputStream(this) {};
        }
    }
    
    @Override
    public void close() throws IOException {
        // Closes this object first, then the wrapped stream; both are closed even if the first
        // close does nothing.
        super.close();
        in.close();
    }
    
    @Override
    public long position(){
        if(!isExtended){
            throw new UnsupportedOperationException("Not an ExtendedInputStream");
        }
        return logicalPosition;
    }

    @Override
    public boolean sizeSupported() {
        return totalSize != -1;
    }

    @Override
    public long size(){
        if(totalSize != -1){
            return totalSize;
        }else{
            throw new EngineRuntimeException(ExceptionCode.API_EXTENDED_STREAM_SIZE_UNAVAILABLE);
        }        
    }

    
    /**
     * Only physicalPosition moves; the caller decides how logicalPosition changes.
     */
    protected long skipInner(long skipCount) throws IOException {
        long skipped = in.skip(skipCount);
        this.physicalPosition += skipped;
        // Note that this doesn't change logicalPosition
        return skipped;
    }

    protected void positionInner(long newPosition) throws IOException {
        ((ExtendedInputStream)in).position(newPosition);
        physicalPosition = ((ExtendedInputStream)in).position();
    }

    /**
     * Reads an exact number of bytes, or if at the end of the stream reads as
     * many bytes as possible
     * @param buffer
     * @param offset
     * @param length
     * @return number of bytes read, or -1 if at end-of-stream before any bytes
     *         were read
     * @throws IOException
     */
    protected int readFully(byte[] buffer, int offset, int length) throws IOException{
        int bytesRead = -1;
        int readCount = 0;
        // Loops because one read may return fewer bytes than asked; it stops at end of stream (-1)
        // or when length is used up. A zero-byte read repeats.
        while(length > 0 && readCount >= 0){
            readCount = in.read(buffer, offset, length);
            if(readCount > 0){
                offset += readCount;
                length -= readCount;
                bytesRead = combineCounts(bytesRead, readCount);
            }
        }
        if(bytesRead > 0){
            this.physicalPosition += bytesRead;
        }
        return bytesRead;
    }

    /**
     * -1 means no bytes yet, so it is treated as absent rather than added, e.g. (-1, 5) gives 5
     * and (5, 3) gives 8.
     */
    protected static int combineCounts(int count1, int count2){
        if(count1 == -1){
            return count2;
        }else if(count2 == -1){
            return count1;
        }else{
            return count1 + count2;
        }
    }
}
