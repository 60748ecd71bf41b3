package com.fentanix.apiimpl.util;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;

import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Bounded pipe between a producer calling send or write and a consumer calling receive or reading
 * it as a stream; both ends block, up to their timeouts, while it is empty or full.
 */
public class BlockingPipe extends BlockBasedInputStream
{
   private int capacity;

   private long readTimeoutMs;

   private long writeTimeoutMs;

   private volatile ArrayBlockingQueue<BufferedBlock> buffers;

   private volatile boolean isClosed = false;

   /**
    * Sentinel that abort leaves in the queue; receive compares it by identity, so it must never be
    * sent as real data.
    */
   private static BufferedBlock CLOSED_INDICATOR = new BufferedBlock(null, 0x2A, true);

   /**
    * A class that resembles a pipe of sorts with both ends blocking upon
    * reading if no data has been sent and upon writing if the pipe is full.
    *
    * @param capacity will create an ArrayBlockingQueue of the given capacity.
    * @param readTimeoutMs how long receive will block before throwing
    *        EngineRuntimeException if nothing received.
    * @param writeTimeoutMs how long send will block before throwing
    *        EngineRuntimeException if the pipe stays full.
    */

   public BlockingPipe(final int capacity, final long readTimeoutMs, final long writeTimeoutMs)
   {
      this.capacity = capacity;
      this.readTimeoutMs = readTimeoutMs;
      this.writeTimeoutMs = writeTimeoutMs;
      this.buffers = new ArrayBlockingQueue<BufferedBlock>(capacity);
   }

   /**
    * @param b -- bytes of data to transport; can be null if zero size and not
    *        the last block.
    * @param size -- number of bytes in data to send; if 0 and not the last
    *        block, then the call will be ignored as nothing to send and then
    *        receive won't receive anything to swallow.
    * @param last -- indicate whether last block to send and thus close this
    *        pipe when received.
    */

   public void send(final byte[] b, final int size, final boolean last)
   {
      // A zero-size block that is not the last carries nothing, so it is never queued; a zero-size
      // last block is still sent so the reader sees the end.
      if ((size == 0) && !last)
      {
         return; //// nothing to do
      }

      send(new BufferedBlock(b, size, last));
   }

   /**
    * @param bb -- BufferedBlock to send
    */

   public void send(BufferedBlock bb)
   {
      // A closed pipe rejects new blocks before waiting on a full queue.
      if (isClosed)
      {
         throw new EngineRuntimeException(ExceptionCode.CONTENT_PIPE_CLOSED);
      }

      try
      {
         if (!buffers.offer(bb, writeTimeoutMs, TimeUnit.MILLISECONDS))
         {
            //// probably timeout

            throw new EngineRuntimeException(ExceptionCode.CONTENT_PIPE_TIMEOUT, writeTimeoutMs);
         }

         /*
          * NOTE: closing locally/remotely could happen right after the
          * above offer() but just before the following check which would
          * leave content in the buffer hold the queue hostage so to speak;
          * the content would never get read and thus never removed;
          * therefore, just empty it
          */

         if (isClosed)
         {
            // A close that lands between offer and this check would leave the block queued with no
            // reader, taking a slot for good; draining frees it.
            while (buffers.poll() != null)
            {
               ;
            }
         }
      }
      catch (InterruptedException e)
      {
         throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
      }
   }

   /**
    * @param data the data to send or null if non to send after copying
    * @param offset the offset in data to start from
    * @param size the size of the data to send
    * @param last to indicate if this will be the last piece of data to send
    */

   public void write(byte[] data, int offset, int size, boolean last)
   {
      if (size == 0)
      {
         send(null, 0, last);
      }
      else
      {
         // Copied so the caller can reuse its array once this returns; the queued block never
         // shares it.
         byte[] copy = new byte[size];
         System.arraycopy(data, offset, copy, 0, size);
         send(copy, size, last);
      }
   }

   /**
    * @return either the next BufferedBlock in the queue or waits according to
    *         readTimeoutMs if no data yet to receive
    *         careful to check if last block in the returned BufferedBlock or
    *         risk waiting for something that will never come
    */

   public BufferedBlock receive()
   {
      if (isClosed)
      {
         throw new EngineRuntimeException(ExceptionCode.CONTENT_PIPE_CLOSED);
      }

      try
      {
         BufferedBlock be = buffers.poll(readTimeoutMs, TimeUnit.MILLISECONDS);
         if (be == null)
         {
            // probably timeout

            throw new EngineRuntimeException(ExceptionCode.CONTENT_PIPE_TIMEOUT, readTimeoutMs);
         }

         // A block taken after close, or the abort sentinel, ends the read with a closed error
         // rather than being handed out.
         if (isClosed || (be == CLOSED_INDICATOR))
         {
            // closed

            throw new EngineRuntimeException(ExceptionCode.CONTENT_PIPE_CLOSED);
         }

         return be;
      }
      catch (InterruptedException e)
      {
         throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
      }
   }

   /**
    * Called to close down this end regardless of the other end; it empties the
    * buffer so that nothing will read or write but the queue itself (see remarks
    * in send and receive)
    */

   @Override
   public void close() throws IOException
   {
      // The flag is set before draining so a sender that sees it after its offer drains its own
      // block too.
      isClosed = true;
      while (buffers.poll() != null)
         ;
   }

   /**
    * Unlike close, leaves the sentinel in the queue so a receive already blocked in poll wakes at
    * once and fails as closed, instead of waiting out its timeout.
    */
   public void abort()
   {
      if (!isClosed)
      {
         isClosed = true;
         while (buffers.poll() != null)
            ;
         // The queue was just drained, so this non-blocking offer has room unless a sender
         // refilled it in between.
         buffers.offer(CLOSED_INDICATOR);
      }
   }

   /**
    * @return amount of time in milliseconds to allow receive to block
    */

   public long getReadTimeout()
   {
      return readTimeoutMs;
   }

   /**
    * @return amount of time in milliseconds to allow send to block
    */

   public long getWriteTimeout()
   {
      return writeTimeoutMs;
   }

   /**
    * @return capacity of the queue given to the constructor
    */

   public int getCapacity()
   {
      return capacity;
   }

   /**
    * @return the difference between capacity and number of items
    */

   public int getRemainingCacpacity()
   {
      return buffers.remainingCapacity();
   }

   /**
    * The returned block may be the last one with no bytes, so callers must check lastBlock rather
    * than wait for more.
    */
   @Override
   protected BufferedBlock fetchNextBlock() throws IOException
   {
      //// returns the block even if last, so be aware it might not contain
      //// anything to read
      return receive();
   }

   public int size()
   {
      return buffers.size();
   }
}
