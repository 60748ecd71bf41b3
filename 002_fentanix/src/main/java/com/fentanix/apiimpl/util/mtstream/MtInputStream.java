package com.fentanix.apiimpl.util.mtstream;

import com.fentanix.api.authentication.Credentials;
import com.fentanix.api.collection.ContentElementList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.ContentElement;
import com.fentanix.api.core.ContentTransfer;
import com.fentanix.api.core.Document;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.core.ContentTransferImpl;
import com.fentanix.apiimpl.core.DependentIdentity;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.util.BaseLogger;
import com.fentanix.apiimpl.util.BlockBasedInputStream;
import com.fentanix.apiimpl.util.BufferedBlock;
import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.apiimpl.util.SubSystem;

import java.io.IOException;

/**
 * This class is a prefetch stream for ContentElements, used for multi-threaded transfers.
 * The specified number of producer threads are started from the constructor.
 * These threads read data from the element stream and queue up to a limit of one
 * buffered block each, releasing a semaphore to indicate when they are done.
 */
public class MtInputStream extends BlockBasedInputStream 
{
    private static BaseLogger logger = BaseLogger.getBaseLogger(MtInputStream.class, SubSystem.API);
    
    // Limit on thread count, 32 unless configured otherwise.
    private static int MAX_THREAD_COUNT = ConfigValueLookup.getValueAsInt("com.fentanix.api.content.MaxParallelThread", 32);
    /**
     * The blockSize check uses <=, so the smallest block accepted is MIN_BLOCK_SIZE + 1 bytes.
     */
    private static int MIN_BLOCK_SIZE = 0x1000;
    private static int MAX_BLOCK_SIZE = 0xa00000;
    private static int SEMAPHORE_TIMEOUT_SECS = ConfigValueLookup.getValueAsInt("com.fentanix.api.content.ParallelThreadTimeout", 120);

    private int blockSize;
    private int threadCount;
    private int totalBlocks;
    
    // Producer thread pool
    private Producer[] producers;
    
    // Index of the next block expected, used to synchronize with producer threads.
    private int currentBlock = 0;
    
    /**
     * Constructor
     * @param doc the document
     * @param elementIndex the element index
     * @param threadCount the thread count
     * @param blockSize the block size
     */
    public MtInputStream(Document doc, int elementIndex, int threadCount, int blockSize) 
    {
        ContentElementList cel = doc.get_ContentElements();
        // The index is checked against the element list before use, so an out-of-range index fails
        // before anything is cast.
        if (elementIndex < 0 || elementIndex >= cel.size()) {
            throw new EngineRuntimeException(ExceptionCode.API_INDEX_OUT_OF_BOUNDS, null);
        }
        
        ContentElement ce = (ContentElement)cel.get(elementIndex);
        if (ce instanceof ContentTransfer) {
            commonInit((ContentTransferImpl)ce, threadCount, blockSize);
        } else {
            throw new EngineRuntimeException(ExceptionCode.API_NOT_A_CONTENT_TRANSFER, new Integer(elementIndex));
        }
    }
    
    /**
     * Constructor
     * @param ct the content transfer element
     * @param threadCount the thread count
     * @param blockSize the block size
     */
    public MtInputStream(ContentTransfer ct, int threadCount, int blockSize) 
    {
        // The argument is cast straight to ContentTransferImpl, so any other ContentTransfer
        // implementation fails with ClassCastException.
        commonInit((ContentTransferImpl)ct, threadCount, blockSize);
    }
    
    private void commonInit(ContentTransferImpl ct, int threadCount, int blockSize) 
    {
        if (threadCount <= 0 || threadCount > MAX_THREAD_COUNT) {
            throw new EngineRuntimeException(ExceptionCode.E_BAD_PARAMETER, new Object[] { "threadCount", threadCount});
        }
        if (blockSize <= MIN_BLOCK_SIZE || blockSize > MAX_BLOCK_SIZE) {
            throw new EngineRuntimeException(ExceptionCode.E_BAD_PARAMETER, new Object[] { "blockSize", blockSize});
        }
        
        this.blockSize = blockSize;
        long contentSize = ct.get_ContentSize().longValue();
        // This is ceiling division. For example, 10000 bytes with a 4097 block size gives 3
        // blocks. The cast to int assumes the block count fits.
        this.totalBlocks = (int) ((contentSize + blockSize - 1) / (long)blockSize);
        
        // Reduce thread count if needed to match chunk count
        if (totalBlocks < threadCount) {
            // Zero-length content gives 0 blocks and so 0 threads; fetchNextBlock then ends the
            // stream at once.
            threadCount = totalBlocks;
        }
        this.threadCount = threadCount;

        // Qualify the content element
        DependentIdentity ident = (DependentIdentity)ct.getObjectReference();
        ObjectReferenceBase parentRef = (ObjectReferenceBase)ident.getParentReference();
        int elementSeqNo = ct.get_ElementSequenceNumber();
        Connection conn = ct.getConnection();
        // The caller's credentials are captured here so each producer thread can run under them.
        Credentials creds = Credentials.getCurrent();
        
        if (logger.isDetailTraceEnabled()) {
            logger.traceDetail("New MtInputStream for " + parentRef + ", element " + elementSeqNo + " using " + threadCount + " threads and block size " + blockSize);
        }
        
        // Construct array of producers
        producers = new Producer[threadCount];
        
        // Instantiate producers
        for (int i = 0; i < threadCount; i++) {
            producers[i] = new Producer(i, conn, creds, parentRef, elementSeqNo, contentSize);
        }
        
        // Add work items to each producer
        long offset = 0;
        long remain = contentSize;
        int threadIndex = 0;
        // Blocks are dealt round-robin, so block n belongs to producer n % threadCount.
        // fetchNextBlock depends on this same mapping. Only the last block can be shorter.
        while(remain > 0) {
            int thisBlock = (remain >= blockSize) ? blockSize : (int) remain;
            producers[threadIndex].addWork(thisBlock, offset);
            offset += thisBlock;
            remain -= thisBlock;
            
            threadIndex++;
            if (threadIndex == threadCount) threadIndex = 0;
        }
        
        // Start the producer threads
        for (int i = 0; i < threadCount; i++) {
            // Threads start only after all work is queued, because workItems is an unsynchronized
            // list that a producer reads as it runs.
            producers[i].start();
        }
    }
        
    /* (non-Javadoc)
     * @see com.fentanix.apiimpl.util.BlockBasedInputStream#fetchNextBlock()
     */
    protected BufferedBlock fetchNextBlock() throws IOException 
    {
        // Producers hand out blocks in round-robin order, so reading them in this order gives the
        // blocks back in sequence.
        if (totalBlocks == 0) return BufferedBlock.FINAL_EMPTY_BLOCK;
        int currentThread = currentBlock % threadCount;
        Object result = producers[currentThread].getResult(SEMAPHORE_TIMEOUT_SECS);
        
        currentBlock++;
        
        // Return the block, otherwise handle the exception case
        if (result instanceof BufferedBlock) {
            BufferedBlock bb = (BufferedBlock) result;
            // The last block is marked by count, not by length, because a full-size block can
            // still be the final one.
            if (currentBlock == totalBlocks) bb.setLast();
            return bb;
        }
        
        // After a failure, all producers are told to stop so no more blocks are fetched. The
        // stream is then unusable.
        terminateProducers();
        // A producer result is always either a BufferedBlock or an IOException, so this cast
        // holds.
        IOException ioe = (IOException) result;
        logger.error("Exception in MtInputStream from " + producers[currentThread].getProducerName(), ioe);
        throw ioe;
    }
    
    public void close() throws IOException 
    {
        super.close();
        // Closing stops the producers, which lets threads still waiting for the consumer leave
        // their loop.
        terminateProducers();
    }
    
    private void terminateProducers()
    {
        for (int i = 0; i < threadCount; i++) {
            producers[i].terminate();
        }
    }
}
