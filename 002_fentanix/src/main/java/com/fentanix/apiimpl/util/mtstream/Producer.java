package com.fentanix.apiimpl.util.mtstream;

import com.fentanix.api.authentication.Credentials;
import com.fentanix.api.core.Connection;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.core.Session;
import com.fentanix.apiimpl.property.ClientInputStream;
import com.fentanix.apiimpl.util.BaseLogger;
import com.fentanix.apiimpl.util.BufferedBlock;
import com.fentanix.apiimpl.util.SessionLocator;
import com.fentanix.apiimpl.util.SubSystem;

import java.io.IOException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Multi-thread streaming producer class
 * Creates a new thread, which when run() fetches a list of blocks from the content element. The blocks are queued
 * to be retrieved via pull calls from the consumer. On error, the exception is given to the consumer.
 */
class Producer extends Thread
{
    private static BaseLogger logger = BaseLogger.getBaseLogger(Producer.class, SubSystem.API);
    
    private String producerName;
    private ConnectionImpl conn;
    private Credentials creds;
    private ObjectReferenceBase parentRef;
    private int elementSeqNo;
    private long contentSize;

    // Work items
    private static class WorkItem 
    {
        long offset;
        int size;
    }
    
    // Work items list. Filled before the thread is started.
    private ArrayList<WorkItem> workItems = new ArrayList<WorkItem>();
    
    // Semaphores to gate access to block results, which are either
    // BufferedBlock objects on success or IOException on failure. The
    // workSema allows the producer to create the next block and
    // the result sema allows the consumer to retrieve the result.
    private Semaphore workSema = new Semaphore(1);
    private Semaphore resultSema = new Semaphore(0);
        
    // Last block result. Will be BufferedBlock or IOException. Accessed ONLY via semaphore protocol.
    private volatile Object lastBlockResult;
    
    // Flag to indicate whether the producer should stop
    private volatile boolean shouldStop = false;

    /**
     * Constructor
     * @param threadIndex
     * @param conn
     * @param creds
     * @param parentRef
     * @param elementSeqNo
     * @param contentSize
     */
    Producer(int threadIndex, Connection conn, Credentials creds, ObjectReferenceBase parentRef, int elementSeqNo, long contentSize)
    {
        // Set thread name
        this.producerName = "[MtProducer" + threadIndex + ":" + parentRef.getObjectIdentity() + ":" + elementSeqNo + "]";
        this.setName(producerName);
        // The thread is a daemon so an abandoned stream does not keep the JVM alive.
        this.setDaemon(true);
        
        this.conn = (ConnectionImpl) conn;
        this.creds = creds;
        this.parentRef = parentRef;
        this.elementSeqNo = elementSeqNo;
        this.contentSize = contentSize;
    }
    
    /**
     * Add a Work item to the list
     * @param size
     * @param offset
     */
    void addWork(int size, long offset) 
    {
        WorkItem wi = new WorkItem();
        wi.offset = offset;
        wi.size = size;
        workItems.add(wi);
    }

    public void run() 
    {
        if (logger.isModerateTraceEnabled()) {
            logger.traceModerate(producerName + " starting with " + workItems.size() + " work items");
        }
        
        // Run as the proper Credentials
        creds.doAs(new PrivilegedExceptionAction(){
            public Object run() {
                process();
                return null;
            }});
        
        
    }
    
    private void process() 
    {
        ClientInputStream sourceStream = null;

        // Loop through work items until done or told to stop
        for (int iWork = 0; iWork < workItems.size() && !shouldStop; iWork++) {
            
            // Wait until the consumer allows the next block
            try {
                // An interrupt is ignored and processing goes on without holding a permit, which
                // can let this producer run one block further ahead.
                workSema.acquire();
            } catch (InterruptedException e) {
            }
            
            if (shouldStop) break;
            
            WorkItem wi = workItems.get(iWork);
            
            if (logger.isDetailTraceEnabled()) {
                logger.traceDetail(producerName + " processing work item " + iWork + " offset " + wi.offset + ", size " + wi.size);
            }
            
            byte[] buffer = new byte[wi.size];

            // Fetch the data
            try {
                int bytesRead;
                
                // The stream cannot seek, so each later item, whose offset is not contiguous, gets
                // a stream of its own opened at its offset.
                if (sourceStream == null) {
                    // Open the content stream and read the first block
                    Session session = SessionLocator.getSession(conn);
                    sourceStream = session.getContentStream(conn, null, parentRef, elementSeqNo, null, wi.offset, contentSize, wi.size, null, null);
                    if (logger.isDetailTraceEnabled()) {
                        logger.traceDetail(producerName + " sucessfully opened content stream");
                    }
                    
                    // Read data for first block
                    bytesRead = sourceStream.read(buffer, 0, wi.size);
                } else {
                    // Fetch data directly from this range
                    sourceStream.close();
                    sourceStream = SessionLocator.getSession(conn).getContentStream(conn, null, parentRef, elementSeqNo, null, wi.offset, contentSize, wi.size, null, null);
                    bytesRead = sourceStream.read(buffer, 0, wi.size);
                }
                
                // Keep reading until the block is full or the stream reports EOF.
                if (bytesRead > 0) {
                    int n;
                    while (bytesRead < wi.size && (n = sourceStream.read(buffer, bytesRead, wi.size - bytesRead)) > 0) {
                        bytesRead += n;
                    }
                }
                
                // Determine whether we got the expected amount of data.
                // If we don't have the expected amount, we take this to be because we hit EOF.
                if (bytesRead < wi.size) {
                    logger.error(producerName + " short read " + bytesRead + " versus expected " + wi.size);
                    // A short read is reported as an error rather than as a partial block, so the
                    // sizes of block offsets stay consistent.
                    lastBlockResult = new IOException("Short read");
                } else {
                    lastBlockResult = new BufferedBlock(buffer, bytesRead, false);
                }
                
            } catch (IOException ioe) {
                logger.error(producerName + " IOException", ioe);
                lastBlockResult = ioe;

            } catch (Throwable t) {
                // Wrap any other exception into an IOException
                logger.error(producerName + " Unexpected exception", t);
                lastBlockResult = new IOException("Unexpected exception", t);
            }
            
            // Signal the main thread that the result is available
            resultSema.release();
        }

        if (sourceStream != null) {
            try {
                sourceStream.close();
            } catch (Exception e) {
                logger.error(producerName + " Exception closing content stream", e);
            }
        }

        if (logger.isModerateTraceEnabled()) {
            logger.traceModerate(producerName + " stopping");
        }
    }
    
    /**
     * Return producer name. Used for logging by consumer thread.
     * @return the producer name
     */
    String getProducerName()
    {
        return producerName;
    }

    /**
     * Return next result, can be a BufferedBlock or IOException
     * @return a Buffered Block or IOException
     */
    Object getResult(int timeoutSecs) 
    {
        try {
            boolean acquired = resultSema.tryAcquire(timeoutSecs, TimeUnit.SECONDS);
            if (!acquired) {
                // On timeout the producer may still write a late result later, and that result can
                // then overwrite the value the consumer reads next.
                lastBlockResult = new IOException("Semaphore wait timeout");
            }
        } catch (InterruptedException e) {
            lastBlockResult = new IOException("Thread interrupted", e);
        }
        
        Object thisResult = lastBlockResult;
        lastBlockResult = null;
        // Releasing here lets the producer start its next block only once the consumer has taken
        // this one.
        workSema.release();
        
        return thisResult;
    }
    
    /**
     * Signal thread to terminate
     */
    void terminate() 
    {
        shouldStop = true;
        // Releasing the permit wakes a producer blocked in acquire, so it sees shouldStop and
        // leaves.
        workSema.release();
    }
    
}
