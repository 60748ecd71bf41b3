package com.fentanix.apiimpl.util;

/**
 * Carries one chunk for a BlockingPipe; size, not the array length, says how many bytes are
 * content, and the array may be null when size is 0.
 */
public class BufferedBlock
{
   private byte[] buffer;

   private int size;

   private boolean last;

   /**
    * A simple internal class to wrap a contents bytes of data and the actual
    * size contained in the given buffer as well as a boolean indicating
    * whether or not it's the last piece of data to send.
    *
    * @param buffer -- bytes of data to transport
    * @param size -- number of bytes of actual content stored in the buffer[]
    * @param last -- indicate whether no more to send after this block
    */

   public BufferedBlock(final byte[] buffer, final int size, final boolean last)
   {
      this.buffer = buffer;
      this.size = size;
      this.last = last;
   }

   /**
    * @return the bytes
    */

   public byte[] getBytes()
   {
      return buffer;
   }

   /**
    * @return the size
    */

   public int getSize()
   {
      return size;
   }

   /**
    * @return the last
    */

   public boolean lastBlock()
   {
      return last;
   }

   /**
    * Marks this block as the last one of the stream.
    */

   public void setLast()
   {
      last = true;
   }

   /**
    * Not a pure empty block in that size might be 0, by has no content that
    * can be read and is not the last block, so it is just a place-holder.
    */

   public static final BufferedBlock INITIAL_EMPTY_BLOCK = new BufferedBlock(null, 0, false);

   /**
    * An empty block indicating that it's actually the last block of content to
    * be streamed, and thus, means no more to read.
    */

   public static final BufferedBlock FINAL_EMPTY_BLOCK = new BufferedBlock(null, 0, true);
}
