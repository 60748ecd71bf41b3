package com.fentanix.apiimpl.util;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;

import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * BlockingPipe This is where two threads exchange large binary
 * blocks from one end to the other.
 *
 */
public class BlockingPipe extends BlockBasedInputStream
{
    private int capacity;
    private long readTimeoutMs;
    private long writeTimeoutMs;
    private volatile ArrayBlockingQueue<BufferedBlock> buffers;
    private volatile boolean isClosed = false;
    private volatile long bytesWritten = 0;
    private volatile long bytesRead = 0;
    
    // A special value that ends up in the queue to indicate that the 
    // last received value indicates that the pipe is now closed.
    private static BufferedBlock CLOSED_INDICATOR = new BufferedBlock(null, 42, true);

    public BlockingPipe(int capacity, long readTimeoutMs, long writeTimeoutMs)
    {
        this.capacity = capacity;
        this.readTimeoutMs = readTimeoutMs;
        this.writeTimeoutMs = writeTimeoutMs;

        // Bounded queue, so that writers block when full and readers when empty
        this.buffers = new ArrayBlockingQueue<BufferedBlock>(capacity);        
    }

    /**
     * Send a block out
     */
    public void send(byte[] data, int size, boolean last) {
        // An empty block is queued only when it marks the end, so readers never wake for zero-byte
        // non-final blocks.
        if (size == 0 && !last) return;        
        send(new BufferedBlock(data, size, last));
    }

    public void send(BufferedBlock bb)
    {
        if (isClosed) {
            throw new EngineRuntimeException(ExceptionCode.CONTENT_PIPE_CLOSED);
        }

        try {
            // Waits at most writeTimeoutMs for space; a full queue after that surfaces as
            // CONTENT_PIPE_TIMEOUT.
            if (buffers.offer(bb, writeTimeoutMs, TimeUnit.MILLISECONDS)) {                
                bytesWritten += bb.getSize();

                // If close() ran while this offer was waiting, the block just queued is discarded
                // so a closed pipe holds no data.
                if (isClosed) {
                    // just in case we were interrupted by close while waiting                    
                    while (buffers.poll() != null) {
                        /* ignore */
                    }
                }
            }
            else {
                throw new EngineRuntimeException(ExceptionCode.CONTENT_PIPE_TIMEOUT, writeTimeoutMs);
            }
        } 
        catch (InterruptedException e) {
            throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }
    }

    public void write(byte[] data, int offset, int size, boolean last) {
        if (size==0) {
            send(null, 0, last);
        } 
        else {
            // The caller's array is copied because the reader consumes it later on another thread
            // and the caller may reuse its buffer.
            byte[] copy = new byte[size];
            System.arraycopy(data, offset, copy, 0, size);
            send(copy, size, last);
        }
    }

    /**
     * Receive a block from a pipe
     */
    public BufferedBlock receive()
    {
        if (isClosed) {
            throw new EngineRuntimeException(ExceptionCode.CONTENT_PIPE_CLOSED);
        }

        try {
            BufferedBlock buffer = buffers.poll(readTimeoutMs, TimeUnit.MILLISECONDS);
            
            if (buffer != null) {
                bytesRead += buffer.getSize();
                
                // A reader that sees the poison block, or a close during its wait, gets
                // CONTENT_PIPE_CLOSED instead of data.
                if (isClosed || buffer == CLOSED_INDICATOR) {
                    throw new EngineRuntimeException(ExceptionCode.CONTENT_PIPE_CLOSED);
                }
                
                return buffer;
            }
            else {
                throw new EngineRuntimeException(ExceptionCode.CONTENT_PIPE_TIMEOUT, readTimeoutMs);
            }
        }
        catch (InterruptedException e) {
            throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }
    }

    /**
     * This close call is used by the consumer who calls it to drain the 
     * pipe when it does not wish to continue consuming data.  It sets isClosed 
     * and then drains the queue.
     */
    public void close() throws IOException
    {
        // Set before draining so a writer blocked in offer() clears whatever it manages to insert.
        isClosed = true;

        while (buffers.poll() != null) {
            // drain the pipe
        }
    }

    /**
     * This abort is used by the write side to indicate that something bad happened
     * to its stream and the reader will be notified on its next attempt to read.
     */
    public void abort()
    {
        if (isClosed == false) {
            isClosed = true;
            
            // drain the pipe, otherwise abort
            // may not take effect on the read side immediately
            while (buffers.poll() != null) {
                // drain the pipe
            }
            
            // put a poison on the queue.            
            buffers.offer(CLOSED_INDICATOR);
        }
    }

    public long getReadTimeout()
    {
        return readTimeoutMs;
    }

    public long getWriteTimeout()
    {
        return writeTimeoutMs;
    }

    public int getCapacity()
    {
        return capacity;
    }
    
    /**
     * Get number of additional blocks that can be queued on this Pipe
     */
    public int getRemainingCacpacity()
    {
        return buffers.remainingCapacity();
    }

	/** from BlockBasedInputStream */
	protected com.fentanix.apiimpl.util.BufferedBlock fetchNextBlock() throws IOException 
	{
        return receive();
	}
	
	public int size()
	{
	    return buffers.size();
	}

    public long getBytesWritten() {
        return bytesWritten;
    }

    public long getBytesRead() {
        return bytesRead;
    }
}
