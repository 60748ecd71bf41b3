package com.fentanix.apiimpl.util;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.exception.ExceptionContext;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import javax.crypto.Cipher;

/**
 * <p>Blocked compression/decompression classes.  These classes are used for "on-the-fly" compression of
 * input data or decompression of a compressed data stream.</p>
 * <p>To use the compressor, first call BlockedCompression.conditionalGetWriter with the first chunk of data
 * to be written.  If compression is to be used, the method will write an appropriate file header to the
 * "out" output stream, and will compress all of the supplied chunk, returning a
 * BlockedCompression.Writer object that can be used to continue compressing the data on subsequent
 * calls to writeChunk.  When you have no more data, call BlockedCompression.Writer.close().</p>
 * <pre>
 *    OutputStream out = ...
 *    int thresholdPercent = 80;
 *    int maxBlockSize = 32768;
 *    <b>BlockedCompression.Writer</b> bcw = <b>BlockedCompression.conditionalGetWriter</b>(buf, bufLen, out, thresholdPercent, maxBlockSize, null);
 *    if (bcw != null) {
 *       while ((bufLen = readMoreData(buf)) > 0)
 *          bcw.<b>writeChunk</b>(buf, bufLen);
 *       bcw.<b>close</b>();
 *    }
 * </pre>
 * <p>To use the decompressor, wrap the input stream thusly:</p>
 * <pre>
 *    InputStream in = <b>BlockedCompression.getDecompressedStream</b>(rawInputStream, null);
 *    int readLen;
 *    for (;;) {
 *       readLen = in.read(buf);
 *       if (readLen < 0)
 *          break;
 *       doWhateverWithData(buf, readLen);
 *    }
 * </pre>
 * <p>Both compression and decompression can optionally additionally encrypt/decrypt the data using
 * a supplied Cipher object.</p>
 *
 */
public class BlockedCompression
{
    /**
     * Minimum size in bytes for which we'll attempt to compress data.
     */
    public static final int MIN_COMPRESSABLE_SIZE = 1024;

    /**
     * The compression file header ('FNBC' + '\1' + 3 bytes of reserved zero).
     */
    private static byte[] fileHeader = new byte[] { 'F', 'N', 'B', 'C', '\001', '\000', '\000', '\000' };

    /**
     * Size of a block header in bytes.
     */
    private static int BLOCK_HEADER_SIZE = 10;
    
    /**
     * Prefix for a block header ('M' + 'S').
     */
    private static byte[] blockHeaderPrefix = new byte[] { 'M', 'S' };

    /**
     * Get the blocked decompressed stream given a normal stream.
     * 
     */
    public static InputStream getDecompressedStream(InputStream in, Cipher decryptor)
    {
        return new Reader(in, decryptor);
    }

    /**
     * Use the supplied data chunk to attempt to create a BlockedCompression.Writer object.
     * This will only happen if compression can succeed in reducing the size of the first block of the chunk below the
     * compressionThreshold.  The length of the data supplied must also be at least MIN_COMPRESSABLE_SIZE bytes, as this
     * is a minimum length for which we compress data.  If we cannot create an object, we return null.
     * Otherwise, the whole chunk is compressed and written and the Writer is returned.
     * 
     * @param  dataChunk the chunk of data to attempt to compress with any remaining data in the chunk to be written into the Compressor.
     * @param  dataChunkLength the number of bytes in the dataChunk to use.
     * @param  out the output stream to write the compressed data blocks to
     * @param  compressionThreshold the ratio required of the compressed data size to the uncompressed data size, expressed as an integer percentage.
     *                               A value of 80 means we must be able to compress the given data to below 80% of its input size.
     * @param  blockSize the maximum size of a data block to compress
     * @param  encryptor an optional cipher to use for encrypting compressed data blocks before they are written to disk (may be null)
     * @return a compressor.Writer object or null if the compression threshold is not reached 
     */
    public static Writer conditionalGetWriter(
        byte[] dataChunk, int dataChunkLength,
        OutputStream out,
        int compressionThreshold, int blockSize, Cipher encryptor)
        throws IOException
    {
        // Chunks shorter than MIN_COMPRESSABLE_SIZE never get a writer.
        if (dataChunkLength < MIN_COMPRESSABLE_SIZE)
            return null;
            
        // do we have anything to do
        int dataToCompressLength = blockSize;
        if (dataToCompressLength > dataChunkLength)
            dataToCompressLength = dataChunkLength;

        // see if we can compress the first chunk of data more than the threshold ratio
        Deflater deflater = new Deflater();
        // Sized to blockSize so any block fits. The same buffer is handed to the Writer and reused
        // for every later block.
        byte[] compressionOut = new byte[blockSize];
        
        long curNS = System.nanoTime();
        int compressedDataLength = compressBlock(deflater, dataChunk, 0, dataToCompressLength, compressionOut);
        // compute the total compression time
        long compressionTimeNS = (System.nanoTime() - curNS);
        
        // Integer division truncates. For example, 32768 bytes deflated to 20000 gives 61, which
        // is below a threshold of 80, so compression is used.
        int compressedPercent = compressedDataLength*100/dataToCompressLength;
        
        // On the null path nothing has been written to out. The file header is written only once
        // compression is accepted.
        if (compressedPercent < compressionThreshold)
        {
            // ok, we can continue 
            out.write(fileHeader);
            Writer compressor = new Writer(out, blockSize, deflater, compressionOut, encryptor);
            // Starts at the file header length so the reported size includes those eight bytes.
            compressor.sizeOnDisk = fileHeader.length;
            compressor.compressionTime = compressionTimeNS;
            compressor.writeBlock(compressionOut, dataToCompressLength, compressedDataLength);
            // Resumes after the first block, which writeBlock has just emitted, so no data is
            // compressed twice.
            compressor.continueWritingChunk(dataChunk, dataToCompressLength, dataChunkLength);
            return compressor;
        }
        else
        {
            return null;
        }
    }
    
    /**
     * Allocate and return a BlockedCompression.Writer object for continuing to compress data.
     * 
     */
    public static Writer getContinuationWriter(
        OutputStream out,
        int blockSize,
        Cipher encryptor)
    {
        // Writes no file header and starts sizeOnDisk at zero. It produces only further blocks.
        return new Writer(out, blockSize, new Deflater(), new byte[blockSize], encryptor);
    }
    
    /**
     * Compression output class.  Compresses the data passed to writeChunk() in blocks of at most
     * maxBlockSize bytes and writes each block with its block header to the given output stream.
     * 
     * User must call close() to close the underlying output stream and free various system resources
     * like deflater buffers.
     *
     */
    public static class Writer
    {
        private OutputStream out;
        private int maxBlockSize;
        private byte[] blockHeader = new byte[BLOCK_HEADER_SIZE];
        private byte[] compressionOutput;
        private Deflater deflater;
        private Cipher encryptor;
        private long sizeOnDisk;
        private long compressionTime;
        
        /**
         * Initialize Writer with given parameters.
         */
        private Writer(OutputStream out, int maxBlockSize, Deflater deflater, byte[] compressionOutput, Cipher encryptor)
        {
            sizeOnDisk = 0;
            compressionTime = 0;
            this.out = out;
            this.maxBlockSize = maxBlockSize;
            this.deflater = deflater;
            this.compressionOutput = compressionOutput;
            this.encryptor = encryptor;
            // Only the two prefix bytes are fixed. writeBlock overwrites bytes 2-9 for every
            // block.
            System.arraycopy(blockHeaderPrefix, 0, blockHeader, 0, blockHeaderPrefix.length);            
        }
        
        /**
         * Write the given chunk of data out to disk.  Basically, we feed all of this to the deflater until
         * it's done and then return.
         */
        public void writeChunk(byte[] dataChunk, int dataChunkLength) throws IOException
        {
            continueWritingChunk(dataChunk, 0, dataChunkLength);
        }

        /**
         * Return the number of bytes written
         * 
         * @return the compressed size on disk
         */
        public long getCompressedSize()
        {
            return sizeOnDisk;
        }
        
        /**
         * Return the total compression time in nanoseconds.
         */
        public long getCompressionTime()
        {
            return this.compressionTime;
        }

        /**
         * Close the output stream being written to and end the compression, freeing deflater buffers and the like.
         *
         */
        public void close() throws IOException
        {
            // The stream is closed before the deflater is ended. The writer cannot be used after
            // this.
            out.close();
            deflater.end();
        }

        /**
         * Continue writing a chunk of data that we've computed.  Writes the data in blocks of at most maxBlockSize bytes.
         */
        private void continueWritingChunk(byte[] dataChunk, int chunkStart, int dataChunkLength) throws IOException
        {
            int chunkPos = chunkStart;

            while (chunkPos < dataChunkLength)
            {
                int thisBlockSize = maxBlockSize;
                if (thisBlockSize > (dataChunkLength - chunkPos))
                    thisBlockSize = dataChunkLength - chunkPos;
                
                long curNS = System.nanoTime();
                int compressedSize = compressBlock(deflater, dataChunk, chunkPos, thisBlockSize, compressionOutput);
                // update compute time
                compressionTime += (System.nanoTime() - curNS);
                
                // assume we'll never have a block expand to be greater than 2^32, so we'll only write out 4 bytes of the integer
                writeBlock(compressionOutput, thisBlockSize, compressedSize);
                chunkPos += thisBlockSize;
             }
        }
        
        /**
         * Write a single block of data to the disk.  This adds a header to the data and possibly encrypts it.
         */
        private void  writeBlock(byte[] compressedData, int uncompressedSize, int compressedSize) throws IOException
        {
            // Block header layout is 'M','S', then the uncompressed size big-endian at bytes 2-5,
            // then the stored size big-endian at bytes 6-9, ten bytes in all.
            integerToHeader(uncompressedSize, 2);
            integerToHeader(compressedSize, 6);
            out.write(blockHeader);
            
            if (encryptor != null)
            {
                try 
                {
                    // Encrypts in place. The header already holds compressedSize and exactly
                    // compressedSize bytes are written, so decryption only round-trips if the
                    // cipher keeps the length unchanged.
                    encryptor.doFinal(compressedData, 0, compressedSize, compressedData);
                } 
                catch (Throwable t)
                {
                    throw new EngineRuntimeException(t, ExceptionCode.CONTENT_ENCRYPTION_ERROR, new Object[] { "Blocked-Compression" });
                }
            }
            out.write(compressedData, 0, compressedSize);
            // Counts the ten header bytes as well as the payload, so getCompressedSize matches the
            // bytes sent to out.
            sizeOnDisk += (blockHeader.length + compressedSize);
        }
        
        // Writes the integer big-endian into 4 bytes of the block header starting at pos
        private void integerToHeader (int i, int pos)
        {
            // Fills from the last byte backwards, least significant first. For example, 32768
            // (0x00008000) becomes 00 00 80 00.
            pos += 3;
            for (int j = 0; j < Integer.SIZE / 8; ++j) 
            {
                blockHeader[pos] = (byte)i;
                --pos;
                i >>>= 8;
            }
        }
    }
    
    // Compresses one block into out; stores it uncompressed when it is too small or doesn't shrink
    private static int compressBlock(Deflater deflater, byte[] b, int off, int inLength, byte[] out)
    {
        int compressedSize = inLength;
        if (inLength >= MIN_COMPRESSABLE_SIZE)
        {
            // Blocks under MIN_COMPRESSABLE_SIZE skip the deflater and are always stored raw,
            // including the last short block of a chunk.
            deflater.setInput(b, off, inLength);
            deflater.finish();
            compressedSize = deflater.deflate(out);
            // Each block is a separate, finished deflate stream, so the deflater must be reset
            // before the next block. The reader likewise resets its inflater after every block.
            deflater.reset();
        }
        // This test is what tells the reader whether a block is deflated. A stored block always
        // has compressed size equal to uncompressed size, and readAndDecompress inflates only when
        // the compressed size is smaller. Because out holds at least inLength bytes, deflate
        // output that fills the buffer also lands here and is stored raw.
        if (compressedSize >= inLength)
        {
            System.arraycopy(b, off, out, 0, inLength);
            compressedSize = inLength;
        }
        return compressedSize;
    }

    /**
     * Blocked compression input stream.
     * 
     *
     */
    private static class Reader extends InputStream
    {
        // the base input stream
        private InputStream in;
        
        // the inflater to use
        private Inflater inflater = new Inflater();
        // optional decryptor 
        private Cipher decryptor;
        
        // the current chunk that we are dealing with
        int currentBlockLength = 0;
        int currentBlockOffset = 0;
        byte[] uncompressed;
        byte[] compressed;
        
        // block header reading infrastructure
        byte[] header = new byte[BLOCK_HEADER_SIZE];
        
        private boolean initialized = false;
        
        private Reader(InputStream in, Cipher decryptor)
        {
            this.in = in;
            this.decryptor = decryptor;
        }
        
        /**
         * Read a single byte from the current block, fetching the next block when the current one is used up.
         * 
         */
        public int read() throws IOException
        {
            // we return a byte out of the current block if we have one
            checkInitialized();
            // Also true before the first block (both zero), so the first read fetches a block. A
            // length of -1 marks end of data.
            if (currentBlockOffset == currentBlockLength)
                fetchNextBlock();
            
            // EOF?
            if (currentBlockLength == -1)
                return -1;
            
            return uncompressed[currentBlockOffset++] & 0xff;
        }

        public int read(byte[] b, int off, int len) throws IOException
        {
            checkInitialized();
            if (len == 0)
                return 0;
            
            // write a subset of the uncompressed buffer out
            int bytesReturned = -1;
            // Keeps fetching blocks until len is satisfied, so a short count is returned only at
            // end of data. It returns -1 only if nothing was copied.
            while (len > 0)
            {
                if (currentBlockOffset == currentBlockLength)
                    fetchNextBlock();
                    
                if (currentBlockLength == -1)
                    return bytesReturned;
                
                int bytesLeftThisBlock = currentBlockLength - currentBlockOffset;
                
                // copy it out to the final buffer
                int copyLen = bytesLeftThisBlock;
                if (copyLen > len)
                    copyLen = len;
                
                System.arraycopy(uncompressed, currentBlockOffset, b, off, copyLen);
                currentBlockOffset += copyLen;
                off += copyLen;
                len -= copyLen;
                if (bytesReturned == -1)
                    bytesReturned = copyLen;
                else
                    bytesReturned += copyLen;
            }
            return bytesReturned;
        }
        
        /**
         * Reports only what is left in the already decoded block and never reads a header.
         */
        public int available() throws IOException
        {
            // we return a byte out of the current block if we have one
            checkInitialized();
            if (currentBlockLength == -1)
                return 0;
    
            if (currentBlockOffset == currentBlockLength)
                return 0;
            
            return currentBlockLength - currentBlockOffset;
        }
        
        public void close() throws IOException
        {
            in.close();
        }
        
        public long skip(long n) throws IOException
        {
            // we need to read blocks and throw then out
            checkInitialized();
            if (currentBlockLength == -1)
                return 0;
            
            // so as we read data out, we need to decompress it first and then skip the data
            // not the end of the world
            int nCurBlock = currentBlockLength - currentBlockOffset;
            // The skip fits in the current block, so only the offset moves.
            if (nCurBlock >= n)
            {
                currentBlockOffset += (int) n;
                return n;
            }
            
            long bytesSkipped = nCurBlock;
            n -= nCurBlock;

            // Whole blocks are passed over by skipping their stored bytes without decrypting or
            // inflating them. The uncompressed size from the header is what counts toward n.
            while (n > 0)
            {
                int compressedLength = readHeader();
                if (compressedLength == -1)
                    break;
                
                // we may need to fetch less than a block if we have a skip
                if (n <= currentBlockLength)
                {
                    readAndDecompress(compressedLength);
                    currentBlockOffset = (int) n;
                    bytesSkipped += n;
                    break;
                }

                // got here, we need to skip this block
                long skipped = 0;
                while (skipped < compressedLength)
                {
                    long s = in.skip(compressedLength - skipped);
                    // A zero skip does not necessarily mean end of data. Reading one byte tells a
                    // stalled skip apart from EOF.
                    if (s <= 0)
                    {
                        if (in.read() == -1)
                            break;
                        s = 1;
                    }
                    skipped += s;
                }
                // A block cut short while skipping is an error, not a clean end.
                if (skipped != compressedLength)
                    throw new EngineRuntimeException(ExceptionCode.CONTENT_CA_SKIP_FAILED, new Object[] { Long.valueOf(compressedLength), Long.valueOf(skipped) });
                
                n -= currentBlockLength;
                bytesSkipped += currentBlockLength;
            }
            
            return bytesSkipped;
        }
        
        /**
         * We read the next chunk and uncompress it.
         * 
         * @throws IOException
         */
        private void fetchNextBlock()
            throws IOException
        {
            // Resetting here together with the -1 length set by readHeader lets read() detect end
            // of data.
            currentBlockOffset = 0;
            int compressedLength = readHeader();
            if (compressedLength == -1)
            {
                // currentBlockLength should already be set to -1
                return;
            }
            
            readAndDecompress(compressedLength);
        }
        
        /**
         * Read the block header to start
         * 
         * @return the compressed block size to fetch
         */
        private int readHeader()
            throws IOException
        {
            // read the block header and decode it
            int nRead = readExpected(header, header.length, true);
            // A clean end is accepted only when not a single header byte was read. A partial
            // header throws in readExpected.
            if (nRead == -1)
            {
                currentBlockLength = -1;
                return -1;
            }
            
            // check the prefix
            for (int i = 0; i < blockHeaderPrefix.length; i++)
            {
                if (header[i] != blockHeaderPrefix[i])
                {
                    throw new EngineRuntimeException(
                        ExceptionCode.CONTENT_COMPRESSION_BLOCK_HEADER_ERROR,
                        new Object[] { Integer.valueOf(i), Integer.valueOf(blockHeaderPrefix[i]), Integer.valueOf(header[i] & 0xff) });
                }
            }
            
            int blockLength = integerFromHeader(2);
            int compressedLength = integerFromHeader(6);
            // The writer never stores a block larger than its input, so a stored size above the
            // block size cannot come from a valid stream.
            if (blockLength < 0 || compressedLength < 0 || compressedLength > blockLength)
            {
                // Leaves offset and length both zero, so a later read tries the next header.
                currentBlockLength = 0;
                throw new IOException("Invalid compressed block header: block length " + blockLength
                    + ", compressed length " + compressedLength);
            }
            currentBlockLength = blockLength;
            
            return compressedLength;
        }

        /**
         * This function reads the specified number of compressed bytes from the stream and decompresses it into the current block
         * 
         * @throws IOException
         */
        private void readAndDecompress(int compressedLength)
            throws IOException
        {
            // read in the compressed data
            if (compressed == null || compressed.length < compressedLength)
                compressed = new byte[compressedLength];
            readExpected(compressed, compressedLength, false);
            
            // and allocate space for the uncompressed data
            if (uncompressed == null || uncompressed.length < currentBlockLength)
                uncompressed = new byte[currentBlockLength];
           
            // decrypt in place if appropriate
            if (decryptor != null)
            {
                try
                {
                    decryptor.doFinal(compressed, 0, compressedLength, compressed);
                }
                catch (Throwable t)
                {
                    throw new EngineRuntimeException(t, ExceptionCode.CONTENT_CA_READ_FAILED, new Object[] { "Blocked-Compression" }, ExceptionContext.CONTENT_DECRYPTION_ERROR, null);
                }
            }

            // and uncompress it
            if (compressedLength < currentBlockLength)
            {
                // we compressed the data, so decompress it now
                int uncompressedLen = 0;
                try
                {
                    inflater.setInput(compressed, 0, compressedLength);
                    // A single inflate call must yield the whole block, since each block is one
                    // finished deflate stream. Anything else is treated as a size mismatch.
                    uncompressedLen = inflater.inflate(uncompressed);
                }
                catch (Throwable t)
                {
                    throw new EngineRuntimeException(t, ExceptionCode.CONTENT_COMPRESSION_DECOMPRESSION_ERROR, null);
                }
                
                if (uncompressedLen != currentBlockLength)
                    throw new EngineRuntimeException(ExceptionCode.CONTENT_COMPRESSION_DECOMPRESSED_SIZE_MISMATCH, new Object[] { currentBlockLength, uncompressedLen });
                // The next block starts a new deflate stream.
                inflater.reset();
            }
            else
            {
                // not compressed, just copy
                System.arraycopy(compressed, 0, uncompressed, 0, currentBlockLength);
            }
        }
        
        private int readExpected(byte[] b, int totalBytesExpected, boolean ok_eof)
            throws IOException
        {
            int bytesRead = 0;
            
            while (bytesRead < totalBytesExpected)
            {
                int nthisRead = in.read(b, bytesRead, totalBytesExpected-bytesRead);
                if (nthisRead == -1)
                {
                    // ok_eof allows end of data only at a block boundary. Running out midway
                    // through a header or payload is a short read.
                    if (bytesRead == 0 && ok_eof)
                        return -1;
                    
                    // something bad happened
                    throw new EngineRuntimeException(ExceptionCode.CONTENT_COMPRESSION_SHORT_READ, new Object[] { totalBytesExpected, bytesRead });
                }
                bytesRead += nthisRead;
            }
            return bytesRead;
        }

        /**
         * Retrieve an embedded integer from a byte array.  Uses 4 bytes at the given position to construct
         * the integer.
         * 
         * @param pos
         * @return the integer represented
         */
        private int integerFromHeader(int pos)
        {
            int value = 0;
            
            for (int i = 0; i < Integer.SIZE / 8; i++)
                value = (value << 8) + (header[pos + i] & 0xff);
                
            return value;
        }
        
        /**
         * The file header is read lazily on the first call and only once. A short or different
         * header throws with both values shown in hex.
         */
        private synchronized void checkInitialized()
        throws IOException
        {
            if (!initialized)
            {
                // Read the header and compare it
                byte[] headerBuf = new byte[fileHeader.length];
                int len = in.readNBytes(headerBuf, 0, headerBuf.length);
                if (len != headerBuf.length || !Arrays.equals(headerBuf, fileHeader))
                {
                    throw new EngineRuntimeException(ExceptionCode.CONTENT_COMPRESSION_BAD_HEADER,
                        new Object[] { toHex(fileHeader, fileHeader.length), toHex(headerBuf, len) }
                       );
                }
                initialized = true;
            }
        }

    }

    private static String toHex(byte[] ba, int len)
    {
        String res = "0x";
        for (int i = 0; i < len; i++)
        {
            // Pads bytes below 0x10 so each byte is two hex digits. For example, 0x01 becomes
            // "01", not "1".
            if ((ba[i] & 0xf0) == 0)
                res += "0";
            res += Integer.toHexString(ba[i] & 0xff);
        }
        return res;
    }

    private static void printBytes(byte[] ba, @SuppressWarnings("unused") String caller)
    {
        String res = "";
        for (int i = 0; i < ba.length; i++)
        {
            if ((ba[i] & 0xf0) == 0)
                res += "0";
            res += Integer.toHexString(ba[i] & 0xff);
            if (i % 4 == 3)
                res += " ";
        }
    }

}
