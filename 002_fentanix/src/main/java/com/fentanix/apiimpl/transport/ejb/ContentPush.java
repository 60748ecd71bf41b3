/*
 * Uploads the content held by a list of ContentHandle objects to a content EJB through putContent
 * requests, and writes each returned continuation cookie back into the handle. uploadContent picks
 * a thread count from the number of handles and maxThreads, and builds that many EJBImpl wrappers
 * over one EJB home. With one thread every handle is uploaded in list order. With more, the first
 * content of each object is uploaded serially to learn its storage area, and the remaining handles
 * are uploaded in batches of threads. EJBImpl creates its session bean lazily, sends the stream in
 * blocks (remote) or whole (local), and every wrapper is removed when uploadContent ends.
 */
package com.fentanix.apiimpl.transport.ejb;

import com.fentanix.api.constants.ConfigurationParameter;
import com.fentanix.api.constants.PropertyState;
import com.fentanix.api.core.ObjectReference;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.Property;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.core.RepositoryIdentity;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.smm.TimerMeasurement;
import com.fentanix.apiimpl.transport.ClientCallContext;
import com.fentanix.apiimpl.transport.ContentHandle;
import com.fentanix.apiimpl.transport.PutContentBatchRequest;
import com.fentanix.apiimpl.transport.PutContentBatchResponse;
import com.fentanix.apiimpl.transport.PutContentRequest;
import com.fentanix.apiimpl.transport.PutContentResponse;
import com.fentanix.apiimpl.transport.TransportLogger;
import com.fentanix.apiimpl.transport.ejbstubs.EngineContent;
import com.fentanix.apiimpl.transport.ejbstubs.EngineContentHome;
import com.fentanix.apiimpl.transport.ejbstubs.EngineContentLocal;
import com.fentanix.apiimpl.transport.ejbstubs.EngineContentLocalHome;
import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.apiimpl.util.J2EEUtil;
import com.fentanix.apiimpl.util.SessionLocator;
import com.fentanix.apiimpl.util.SubSystem;

import java.io.IOException;
import java.io.InputStream;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.naming.Context;
import javax.rmi.PortableRemoteObject;
import javax.security.auth.Subject;

public class ContentPush
{
	private static TransportLogger logger = TransportLogger.getLogger(ContentPush.class, SubSystem.EJB);
    /**
     * Default cap is 3 worker threads; uploadContent copies it into maxThreads and never starts
     * more threads than that per batch.
     */
    static final int MAX_CONTENT_UPLOAD_THREADS = ConfigValueLookup.getInt(ConfigurationParameter.CONTENT_MAX_UPLOAD_THREADS, 3);
	
    // putContent() continuation block size in KB
    static final int PUT_CONTENT_NUM_OF_BLOCKS = ConfigValueLookup.getInt(ConfigurationParameter.CONTENT_PUT_BLOCK_SIZE_KB, 1024);
    // upper bound in KB for the putContent() block size
    static final int PUT_CONTENT_MAX_NUM_OF_BLOCKS = 10240; // i.e 10MB
    
    /**
     * Name of the cookie entry whose value, if it is a valid Id, becomes the handle's actual
     * storage area.
     */
    private static final String PARAM_CA_ID = "caId";

    /**
     * Elements are cast to ContentHandle; list order matters because the first handle seen for an
     * object is the one uploaded serially.
     */
    ArrayList contentHandles;
    /**
     * getEJBHandles uses this when non-null and otherwise falls back to cntx, so each constructor
     * sets just one of the two.
     */
    ConnectionImpl connection;
    Context cntx;
    /**
     * When null, EJBImpl.run executes directly on the calling thread; in the threaded path the
     * caller's current subject is substituted.
     */
    Subject runAsSubject;
    ClientCallContext ccc;
    /**
     * Upper bound on threads per batch; uploadContent uses min(numContent - 1, maxThreads).
     */
    int maxThreads;

    /**
     * Locates the content EJB through the connection; cntx stays null.
     */
    ContentPush(ConnectionImpl conn, ArrayList contentHandlesVal, Subject runAsSubjectVal, ClientCallContext cccVal)
    {
        this.contentHandles = contentHandlesVal;
        this.connection = conn;
        this.runAsSubject = runAsSubjectVal;
        this.ccc = cccVal;
        this.maxThreads = MAX_CONTENT_UPLOAD_THREADS;
    }

    /**
     * Locates the content EJB through the naming context; connection stays null, so getEJBHandles
     * takes the cntx branch.
     */
    public ContentPush(Context cntxVal, ArrayList contentHandlesVal, Subject runAsSubjectVal, ClientCallContext cccVal)
    {
        this.contentHandles = contentHandlesVal;
        this.cntx = cntxVal;
        this.runAsSubject = runAsSubjectVal;
        this.ccc = cccVal;
        this.maxThreads = MAX_CONTENT_UPLOAD_THREADS;
    }

    /**
     * Replaces the configured cap for this instance only; no range check is applied.
     */
    public void setMaxThreads(int maxThreads) {
        this.maxThreads = maxThreads;
    }

    /**
     * Entry point: chooses single- or multi-threaded upload and always removes the created beans
     * afterwards.
     */
    public void uploadContent()
    {
        int numContent = contentHandles.size();
        // An empty list returns before any EJB home lookup or wrapper creation.
        if(numContent < 1) return;

        int numOfThreads = 1;
        // Example: 5 handles with maxThreads 3 gives min(4, 3) = 3 threads; 2 handles give 1
        // thread and take the single-threaded path.
        if(numContent > 1)
            numOfThreads = (numContent-1) < maxThreads ? (numContent-1) : maxThreads;

        // Created before the try so the finally can remove them; if the lookup itself throws there
        // is nothing to close.
        EJBImpl[] ejbHandles = getEJBHandles(numOfThreads);

        try
        {
            // default is single threaded
            if(numOfThreads == 1)
            {
                singleThreadUpload(ejbHandles);
            }
            else
            {
                // Maps each object reference to the storage area id learned from its first
                // uploaded content.
                Map actualStorageAreaMap = new HashMap();
                ArrayList multiThreadContentHandles = new ArrayList();
    
                // The first content of each object is put single threaded to learn
                // its actual storage area; the other contents of that object are
                // collected in multiThreadContentHandles.
                Iterator iter = contentHandles.iterator();
                while (iter.hasNext())
                {
                    ContentHandle ch = (ContentHandle) iter.next();

                    ObjectReferenceBase objRef = ch.getObjectReference();
                    Id saId = (Id) actualStorageAreaMap.get(objRef);
                    if (null == saId)
                    {
                        // The first content of an object goes through ejbHandles[0] on the calling
                        // thread; run() sets the actual storage area from the returned cookie. If
                        // that stays null, null is stored, so the next content of the same object
                        // is again treated as a first upload.
                        uploadContent(ejbHandles[0], ch);
                        saId = ch.getActualStorageAreaId();
                        actualStorageAreaMap.put(objRef, saId);
                    }
                    else
                    {
                        // Later contents carry the learned id, so run() sends it instead of
                        // resolving the StorageArea property, and all contents of one object
                        // target the same area.
                        ch.setActualStorageAreaId(saId);
                        multiThreadContentHandles.add(ch);
                    }
                }

                iter = multiThreadContentHandles.iterator();

                // pos indexes both this array and ejbHandles, so every thread in a batch drives
                // its own EJBImpl and bean.
                RunnableExecutionHandler[] threadHandlers = new RunnableExecutionHandler[numOfThreads];
                int pos = 0;
                while(iter.hasNext())
                {
                    ContentHandle ch = (ContentHandle)iter.next();
                    // The subject is captured on the calling thread, because the new threads
                    // cannot see it; it is used only when the wrapper has no run-as subject.
                    threadHandlers[pos] = new RunnableExecutionHandler(J2EEUtil.getInstance().getCurrentSubject(), ejbHandles[pos], ch);
    
                    // if we have iterated thru all the ContentHandle obj or we have 
                    // filled up the threadHandlers array
                    if(!iter.hasNext() || (pos == threadHandlers.length-1))
                    {
                        // fire all the threads
                        multiThreadUpload(threadHandlers, pos+1);
    
                       // check if any exceptions were raised
                        for(int lp=0; lp < pos +1; lp++)
                        {
                            // After a batch has joined, the first handler holding a failure aborts
                            // the whole upload; an EngineRuntimeException is rethrown unchanged,
                            // and anything else is wrapped as E_UNEXPECTED_EXCEPTION. Remaining
                            // handles are not uploaded, but the finally still removes the beans.
                            RunnableExecutionHandler handler = threadHandlers[lp];
                            if(null != handler && null != handler.getException())
                            {
                                Throwable t = handler.getException();
                                if (t instanceof EngineRuntimeException)
                                    throw (EngineRuntimeException)t;
                                else
                                    throw new EngineRuntimeException(t, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
                            }
                            // Clears the slot so a shorter final batch cannot report a stale
                            // handler.
                            threadHandlers[lp] = null;
                        }
    
                        // Starts the next batch; for example, 7 remaining handles with 3 threads
                        // run as batches of 3, 3 and 1.
                        pos = 0;
                    }
                    else
                    {
                        pos++;
                    }
                }
            }
        }
        finally
        {
            // Runs on success and on failure, releasing every bean that was created.
            close(ejbHandles);
        }
    }

    /**
     * Starts one thread for each of the first size handlers, then waits for all of them. Upload
     * failures are caught inside the handlers, so join returns normally. Only an interrupt on the
     * waiting thread ends the wait early, and it is turned into an EngineRuntimeException.
     */
    void multiThreadUpload(RunnableExecutionHandler[] threadHandlers, int size)
    {
        Thread[] t = new Thread[size];
        for(int lp=0; lp < size; lp++)
        {
            t[lp] = new Thread(threadHandlers[lp]);
            t[lp].start();
        }

        try
        {
            for(int lp=0; lp < size; lp++)
            {
                t[lp].join();
            }
        }
        catch (InterruptedException e)
        {
            throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }
        
        return;
    }

    /**
     * Uploads every handle in list order through ejbHandles[0], applying the same per-object
     * storage area learning as the threaded path.
     */
    void singleThreadUpload(EJBImpl[] ejbHandles)
    {
        Map actualStorageAreaMap = new HashMap();
        Iterator iter = contentHandles.iterator();
        ContentHandle ch = null;
        while (iter.hasNext())
        {
            ch = (ContentHandle) iter.next();
            ObjectReferenceBase objRef = ch.getObjectReference();
            Id saId = (Id) actualStorageAreaMap.get(objRef);
            if (null == saId)
            {
                uploadContent(ejbHandles[0], ch);
                saId = ch.getActualStorageAreaId();
                actualStorageAreaMap.put(objRef, saId);
            }
            else
            {
                ch.setActualStorageAreaId(saId);
                uploadContent(ejbHandles[0], ch);
            }
        }
    }

    /**
     * Points the wrapper at the handle and uploads it; any Throwable is handed to
     * EJBSession.throwException with E_UNEXPECTED_EXCEPTION as the code.
     */
    void uploadContent(EJBImpl ejbHandle, ContentHandle ch)
    {
        try
        {
            ejbHandle.setContentHandle(ch);
            ejbHandle.uploadContent();
        }
        catch (Throwable t)
        {
            EJBSession.throwException(t, ExceptionCode.E_UNEXPECTED_EXCEPTION);
        }
    }

    /**
     * Null or empty arrays are ignored; EJBImpl.remove swallows its own failures, so one failed
     * removal does not stop the others.
     */
    void close(EJBImpl[] handles)
    {
        if(handles == null || handles.length < 1)
            return;

        for(int lp=0; lp < handles.length; lp++)
        {
            handles[lp].remove();
        }
    }

    /**
     * Performs one home lookup shared by all wrappers; the session beans themselves are only
     * created on each wrapper's first run().
     */
    EJBImpl[] getEJBHandles(int numberOf)
    {
        // get the ejb handle
        Object ejb = null;
        EJBImpl[] ejbHandles = new EJBImpl[numberOf];

        if(connection != null)
            ejb = SessionLocator.getContentEJB(connection, false).getEjbHome();
        else
            ejb = SessionLocator.getContentEJB(cntx).getEjbHome();

        for(int lp=0; lp < numberOf; lp++)
        {
            ejbHandles[lp] = new EJBImpl(ejb, runAsSubject, ccc);
        }

        return ejbHandles;
    }

    // ------------------------------------------------------------------------------------------------------------

    private static class EJBImpl implements PrivilegedExceptionAction
    {
        // Content EJB handles
        private Object engHome;
        /**
         * At most one of eng and engLocal is set, chosen by the home's type on first run; the bean
         * is reused for every later upload on this wrapper.
         */
        private EngineContent eng;
        private EngineContentLocal engLocal;
        /**
         * Set before each upload and cleared after a successful one; run() dereferences it, so it
         * must be set first.
         */
        private ContentHandle contentHandle;
        private Subject runAsSubject;
        private ClientCallContext ccc;

        EJBImpl(Object engHomeVal, Subject runAsSubjectVal, ClientCallContext cccVal)
        {
            this.engHome = engHomeVal;
            this.runAsSubject = runAsSubjectVal;
            this.ccc = cccVal;
        }

        /**
         * Removes whichever bean was created and nulls the field; if run() never created one,
         * nothing happens. Any failure is deliberately ignored.
         */
        public void remove()
        {
            try
            {
                if(eng != null)
                {
                    eng.remove();
                    eng = null;
                }
                else if(engLocal != null)
                {
                    engLocal.remove();
                    engLocal = null;
                }
            }
            catch(Throwable t)
            {
                // don't do anything
            }
        }

        public void setContentHandle(ContentHandle ch)
        {
            this.contentHandle = ch;
        }

        /**
         * RunnableExecutionHandler uses this to lend the caller's subject for one upload and then
         * restore the previous value.
         */
        public void setRunAsSubject(Subject runAsSubjectVal)
        {
            this.runAsSubject = runAsSubjectVal;
        }

        public Subject getRunAsSubject()
        {
            return this.runAsSubject;
        }

        /**
         * Runs run() under doAs when a run-as subject is set, otherwise directly; a failure skips
         * clearing contentHandle and is handed to EJBSession.throwException.
         */
        public void uploadContent()
        {
            try
            {
                if(runAsSubject != null)
                {
                    J2EEUtil.getInstance().doAs(runAsSubject, this);
                }
                else
                {
                    run();
                }

                // if successful, clear the content handle
                contentHandle = null;
            }
            catch(Throwable t)
            {
                EJBSession.throwException(t, ExceptionCode.E_UNEXPECTED_EXCEPTION);
            }

        }

        /**
         * Performs one content upload for contentHandle; a null return is required by
         * PrivilegedExceptionAction and carries no result.
         */
        public Object run() throws Exception
        {
            // Lazy creation: a local home yields a local bean, anything else is narrowed to the
            // remote home interface first.
            if(eng == null && engLocal == null)
            {
                if (engHome instanceof EngineContentLocalHome)
                {
                    // Local client
                    engLocal = ((EngineContentLocalHome)engHome).create();            
                }
                else
                {
                    // Remote client
                    EngineContentHome home = (EngineContentHome) PortableRemoteObject.narrow(engHome, EngineContentHome.class);
                    eng = home.create();
                }
            }
            
            // get retrievalName if available
            String retrievalName = null;
            // RetrievalName is optional; when absent, null is sent.
            if(contentHandle.getContentProperties().isPropertyPresent("RetrievalName"))
            {
                retrievalName = contentHandle.getContentProperties().getStringValue("RetrievalName");
            }

            // check if the storage area is valid
            Id storageAreaId = contentHandle.getActualStorageAreaId();
            // An already learned actual storage area wins. Otherwise a StorageArea property in the
            // NO_VALUE state maps to Id.ZERO_ID, and a set one maps to the referenced object's id.
            // If the property is absent, null is sent.
            if(null == storageAreaId && contentHandle.getObjectProperties().isPropertyPresent("StorageArea"))
            {
                Property prop = contentHandle.getObjectProperties().get("StorageArea");
                if (prop.getState() == PropertyState.NO_VALUE)
                {
                    storageAreaId = Id.ZERO_ID;
                }
                else
                {
                    PropertyImpl propImpl = (PropertyImpl) contentHandle.getObjectProperties().get("StorageArea");
                    if (propImpl != null)
                    {
                        ObjectReference or = propImpl.getObjectReference();
                        // Assumes the referenced object implements RepositoryIdentity; any other
                        // reference type fails here with a ClassCastException.
                        storageAreaId = ((RepositoryIdentity)or).getObjectId();
                    }
                }
            }

            // check the storage policy
            Id storagePolicyId = null;
            // StoragePolicy follows the same rules: absent gives null, NO_VALUE gives Id.ZERO_ID,
            // otherwise the referenced object's id.
            if(contentHandle.getObjectProperties().isPropertyPresent("StoragePolicy"))
            {
                Property prop = contentHandle.getObjectProperties().get("StoragePolicy");
                if (prop.getState() == PropertyState.NO_VALUE)
                {
                    storagePolicyId = Id.ZERO_ID;
                }
                else
                {
                    PropertyImpl propImpl = (PropertyImpl) contentHandle.getObjectProperties().get("StoragePolicy");
                    if (propImpl != null)
                    {
                        ObjectReference or = propImpl.getObjectReference();
                        storagePolicyId = ((RepositoryIdentity)or).getObjectId();
                    }
                }
            }

            // hydrate content hanle with continuation cookie, unit
            // of content push is a content property and not the
            // content handle, we need to keep track of the cookie
            // to continue
            String continueFrom = null;

            InputStream input = null;
            // Only an InputStream is pushed. A String returns at once without a request or a
            // cookie update. Any other type, including null, raises
            // CONTENT_PC_UNEXPECTED_CONTENT_TYPE with the class name (null for null content).
            Object content = contentHandle.getContentProperties().getObjectValue("Content");
            if (content instanceof InputStream)
                input = (InputStream)content;
            else if (content instanceof String) {
                // string content is not pushed
                return null;
            } else {
                // deadly check for content
                String classname = null;
                if (content != null)
                    classname = content.getClass().getName();
                throw new EngineRuntimeException(ExceptionCode.CONTENT_PC_UNEXPECTED_CONTENT_TYPE, new Object[] { classname, content });
            }

            // Becomes true only after every request succeeded, so a close failure is reported
            // then; after an earlier failure the original exception propagates instead.
            boolean throwExceptionOnCloseFailure = false;
            long starTime = 0L;
            try
            {
                // engLocal is null, so the remote bean is used and the stream is sent in
                // fixed-size blocks linked by the continuation cookie.
                if(null == engLocal)
                {
                    // Remote Client

                    int bufferSizeInKB = (PUT_CONTENT_NUM_OF_BLOCKS > PUT_CONTENT_MAX_NUM_OF_BLOCKS) ? PUT_CONTENT_MAX_NUM_OF_BLOCKS : PUT_CONTENT_NUM_OF_BLOCKS;
                    // The configured size is capped at 10240 KB; the default 1024 KB gives a
                    // 1,048,576-byte buffer.
                    byte[] buffer = new byte[bufferSizeInKB*1024];
                    boolean lastChunk = false;
                    // Holds the single byte read ahead to detect end of stream; it becomes the
                    // first byte of the next block.
                    byte lastByteRead = 0;
                    // Returns -1 for an empty stream, which the loop turns into one empty final
                    // request.
                    int bytesRead = fillBufferFromStream(input, buffer, 0, buffer.length);
                    do
                    {
                        // if the byte array length is greater than returned we need
                        // to copy to a temp array of it's size and make it the
                        // buffer array
                        if(bytesRead < buffer.length)
                        {
                            // nothing was read, send an empty buffer
                            if (bytesRead < 0)
                                bytesRead = 0;
                            // A short read marks the final block, and the buffer is trimmed to its
                            // exact size. Example: a 300-byte stream with a 1 MB buffer is sent as
                            // one 300-byte request with lastChunk true.
                            byte[] temp = new byte[bytesRead];
                            System.arraycopy(buffer, 0, temp, 0, bytesRead);
                            buffer = temp;
                            lastChunk = true;
                        }
                        else
                        {
                            // read one more byte to find out whether
                            // the stream has ended
                            int value = input.read();
                            // A full buffer may or may not be the end. Reading one more byte
                            // settles it, so a stream that is an exact multiple of the buffer size
                            // ends with lastChunk true instead of an extra empty request.
                            if (-1 == value)
                                lastChunk = true;   // the stream has ended
                            else
                                lastByteRead = (byte)value;
                        }
                       
                        // continueFrom is null on the first block and afterwards carries the
                        // cookie from the previous response, so the server appends to the same
                        // content.
                        PutContentRequest request = new PutContentRequest(contentHandle.getObjectReference(),
                                                                          "1",
                                                                          storageAreaId,
                                                                          storagePolicyId,
                                                                          retrievalName,
                                                                          buffer,
                                                                          lastChunk,
                                                                          contentHandle.isNew(),
                                                                          continueFrom);

                        // Every request is sent as a batch of exactly one, which is why exactly
                        // one response is demanded below.
                        PutContentBatchRequest pcbr = new PutContentBatchRequest(new PutContentRequest[] { request } );
                        if (logger.isCallTraceEnabled())
                            logger.traceRequest(ccc, "putContent       ", pcbr);

                        // Start time feeds the response and exception traces only.
                        starTime = TimerMeasurement.getMillis();
                        PutContentBatchResponse response = putContent(pcbr);
                        PutContentResponse[] responseArray = (response != null ? response.getBatch() : null);

                        // barf if an unexpected response is received
                        if (null == responseArray || responseArray.length!=1)
                            throw new EngineRuntimeException(ExceptionCode.TRANSPORT_MISSING_SERVER_RESPONSE, null);

                        if (logger.isCallTraceEnabled())
                            logger.traceResponse(ccc, "putContent       ", response, starTime);

                        ////////////////
                        // Hydrate the cookie
                        continueFrom = responseArray[0].getContinueFrom();

                        // The read-ahead byte goes to buffer[0] and the rest is filled from offset
                        // 1. Example: if the stream ends right after that byte, bytesRead becomes
                        // 1, and the next pass sends a 1-byte final block. Since bytesRead is at
                        // least 1 here, the loop ends only through lastChunk.
                        if(false == lastChunk)
                        {
                            bytesRead = fillBufferFromStream(input, buffer, 1, buffer.length-1);
                            buffer[0] = lastByteRead;
                            if (-1 == bytesRead)
                                bytesRead = 1;
                            else
                                bytesRead++; // add for the byte just read
                        }
                    }
                    while( bytesRead>0 &&  (true != lastChunk));
                }
                else
                {
                    // Local Client
                    PutContentRequest request = new PutContentRequest(contentHandle.getObjectReference(),
                                                                      "1",
                                                                      storageAreaId,
                                                                      storagePolicyId,
                                                                      retrievalName,
                                                                      input,
                                                                      true,
                                                                      contentHandle.isNew(),
                                                                      continueFrom);

                    // The local bean receives the whole stream in one request marked as the last
                    // chunk.
                    PutContentBatchRequest pcbr = new PutContentBatchRequest(new PutContentRequest[] { request } );
                    if (logger.isCallTraceEnabled())
                        logger.traceRequest(ccc, "putContent       ", pcbr);

                    starTime = TimerMeasurement.getMillis();
                    PutContentBatchResponse response = putContent(pcbr);
                    PutContentResponse[] responseArray = (response != null ? response.getBatch() : null);

                    // barf if an unexpected response is received
                    if (null == responseArray || responseArray.length != 1)
                        throw new EngineRuntimeException(ExceptionCode.TRANSPORT_MISSING_SERVER_RESPONSE, null);

                    if (logger.isCallTraceEnabled())
                        logger.traceResponse(ccc, "putContent       ", response, starTime);

                    ////////////////
                    // Hydrate the cookie
                    continueFrom = responseArray[0].getContinueFrom();
                }
                // Reached only after the server accepted every request.
                throwExceptionOnCloseFailure = true;
            }
            catch (EngineRuntimeException er)
            {
                if (logger.isCallTraceEnabled())
                    logger.traceException(ccc, "putContent       ", er, starTime);

                // Traced and rethrown unchanged, so callers see the original exception code.
                throw er;
            }
            catch (IOException e)
            {
                // Read failures on the content stream are reported as CONTENT_PC_STREAM_FAILED.
                EngineRuntimeException er = new EngineRuntimeException(e, ExceptionCode.CONTENT_PC_STREAM_FAILED, null);
                if (logger.isCallTraceEnabled())
                    logger.traceException(ccc, "putContent       ", er, starTime);
                throw er;
            }
            finally
            {
                try
                {
                    // The stream is closed on every path that entered the try, whether or not the
                    // upload succeeded.
                    if(input != null)
                        input.close();
                }
                catch (IOException e)
                {
                    if(true == throwExceptionOnCloseFailure)
                    {
                        throw new EngineRuntimeException(e, ExceptionCode.CONTENT_PC_CLOSE_STREAM_FAILED, null);
                    }
                }
            }

            // hydrate the cookie as the value of this property
            contentHandle.getContentProperties().get("Content").setObjectValue((Object) continueFrom);

            // now store actual storage area id as token value in ContentHandle
            Id actualStorageAreaId = contentHandle.getActualStorageAreaId();
            // Only the first upload for an object fills this; the storage area id comes from the
            // cookie's caId entry and stays null if that entry is missing or not a valid Id.
            if(null == actualStorageAreaId && null != continueFrom)
            {
                Id saId = getStorageAreaFromCookie(continueFrom);
                contentHandle.setActualStorageAreaId(saId);

                // Logs which storage area the document will use, only when detail tracing is
                // enabled.
                if (logger.isDetailTraceEnabled())
                {
                    logger.traceDetail(new StringBuffer()
                                        .append("Document: ")
                                        .append(contentHandle.getObjectReference().getObjectId())
                                        .append(" will be stored in storage area id=")
                                        .append(saId).toString());
                }
            }

            // The cookie now replaces the stream as the Content value, so later processing of the
            // handle sees the cookie rather than the stream.
            return null;
        }

        /**
         * Used to fill the content buffer which could be larger than the actual number of bytes
         * read from the stream. This function does not make use of the InputStream.Available() function
         * but instead uses the return from s.read() to determine when the EOF has been reached, returning
         * the actual number of bytes read if available. If EOF is not reached then it will continue to fill
         * an input array from the InputStream so long len bytes are read or the stream has no more data.
         * 
         * Returns:
         * -  the number of bytes read
         * -  -1 if EOF was reached before any bytes were read
         */
        private int fillBufferFromStream(InputStream stream, byte[] buffer, int off, int len) throws IOException
        {
            int totalRead = -1;
            int readLen = len;
            int readOff = off;
            while (totalRead < len)
            {
                // readOff and readLen move forward with each partial read until len bytes are in;
                // with len 0 the first read returns 0 and the method returns 0, not -1.
                int read = stream.read(buffer, readOff, readLen);
                if (read < 0)
                {
                    // EOF or error in the stream was reached
                    break;
                }
                else
                {
                    if (-1 == totalRead)
                    {
                        // change from -1 being the error code
                        // to 0 being the start for tracking 
                        totalRead = 0;
                    }
                    
                    // Example: len 1024 with reads of 600 and then 424 returns 1024; 600 followed
                    // by end of stream returns 600.
                    totalRead += read;
                    readOff += read;
                    readLen -= read;
                }
            }
            
            return totalRead;
        }

        /**
         * Propagates the caller context from ccc, then calls whichever bean run() created; a
         * failure is handed to EJBSession.throwException.
         */
        private PutContentBatchResponse putContent(PutContentBatchRequest request)
        {
            PutContentBatchResponse resp;
            EJBSession.curSubjectToContext(ccc);

            try
            {
                if(eng != null)
                    resp = eng.putContent(ccc, request);
                else
                	resp = engLocal.putContent(ccc, request);
            }
            catch (Throwable t)
            {
                EJBSession.throwException(t, ExceptionCode.E_UNEXPECTED_EXCEPTION);
                resp = null;
            }
            
            return resp;
        }

        /**
         * Reads the caId entry of the decoded cookie; a missing entry or a value that is not a
         * valid Id yields null.
         */
        private Id getStorageAreaFromCookie(String cookie)
        {
            Id saId = null;

            Map cookieMap = decodeCookie(cookie);
            String saIdStr = (String)cookieMap.get(PARAM_CA_ID);
            if (null != saIdStr)
            {
                // only a value that is a valid ID is accepted
                if (Id.isId(saIdStr))
                    saId = new Id(saIdStr);
                else
                    saId = null;
            }

            return saId;
        }

        /**
         * Parses a cookie of name=value pairs separated by ';', trimming both sides and splitting
         * at the first '=' only. Example: "caId = abc; x=1" gives {caId=abc, x=1}. A repeated name
         * keeps the later value, and an empty cookie gives an empty map.
         */
        private Map decodeCookie(String cookie)
        {
            Map map = new HashMap();
            StringTokenizer st = new StringTokenizer(cookie, ";");

            int countTokens = st.countTokens();
            for (; countTokens>0; countTokens--)
            {
                String nameValue = st.nextToken();
                int pos = nameValue.indexOf('=');
                // A pair without '=' makes the whole cookie invalid, reported as
                // CONTENT_CA_INVALID_COOKIE.
                if (-1 == pos)
                    throw new EngineRuntimeException(ExceptionCode.CONTENT_CA_INVALID_COOKIE,
                                                    new Object[] { cookie }, 
                                                    ExceptionContext.CONTENT_CA_COOKIE_MISSING_EQUALS,
                                                    new Object[] { nameValue });
           
                String name = nameValue.substring(0, pos).trim();
                String value = nameValue.substring(pos+1).trim();
                // An empty name or value after trimming, as in "=x" or "caId=", is rejected the
                // same way.
                if ( (0 == name.length()) || (0 == value.length()) )
                    throw new EngineRuntimeException(ExceptionCode.CONTENT_CA_INVALID_COOKIE,
                                                     new Object[] { cookie }, 
                                                     ExceptionContext.CONTENT_CA_COOKIE_EMPTY_NAME_VALUE, 
                                                     new Object[] { nameValue });
        
                map.put(name, value);
            }
            return map;
        }

    }

    //-----------------------------------------------------------------------------------------------------------------------
    // private inner class

    private static class RunnableExecutionHandler implements Runnable
    {
        /**
         * Wrappers are reused at the same position across batches, so run() must leave this
         * handle's subject as it found it.
         */
        EJBImpl ejbHandle;
        Subject currentSubject;
        ContentHandle contentHandle;
        /**
         * Holds any failure from run(); the thread never rethrows it, and uploadContent reads it
         * after join.
         */
        Throwable exception;

        RunnableExecutionHandler(Subject s, EJBImpl handle, ContentHandle ch)
        {
            this.ejbHandle = handle;
            this.currentSubject = s;
            this.contentHandle = ch;
        }

        /**
         * Lends the captured subject only when the wrapper has none, uploads, and stores any
         * Throwable instead of letting it end the thread.
         */
        public void run()
        {
            Subject specifiedSub = ejbHandle.getRunAsSubject();

            try
            {
                if(specifiedSub == null)
                    ejbHandle.setRunAsSubject(currentSubject);

                ejbHandle.setContentHandle(contentHandle);
                ejbHandle.uploadContent();
            }
            catch(Throwable t)
            {
                exception = t;
            }
            finally
            {
                // Restores the original subject, so the next batch's captured subject is used
                // again rather than this one.
                ejbHandle.setRunAsSubject(specifiedSub);
            }
        }

        protected Throwable getException()
        {
            return exception;
        }
    }
}
