package com.fentanix.apiimpl.property;

import com.fentanix.api.authentication.Credentials;
import com.fentanix.api.authentication.SubjectCredentials;
import com.fentanix.api.core.Connection;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.util.UserContext;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.core.Session;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;
import com.fentanix.apiimpl.util.J2EEUtil;
import com.fentanix.apiimpl.util.SessionLocator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.security.auth.Subject;

public class ClientInputStream extends InputStream
{

  private ConnectionImpl m_connection;

  private ObjectReferenceBase m_source;

  private Integer m_elementSequenceNumber;

  private String m_continueFrom;

  private byte m_content[];

  private InputStream m_contentAsStream;

  private Long m_totalSize;
  
  /**
   * Never advanced by this class. It stays 0, so the first-chunk fetch condition in read and
   * fillBuffer depends only on m_content and m_continueFrom.
   */
  private long totalOffset = 0L; // NO WRITE BACK
  
  private int curPos = 0; // NO WRITE BACK
  
  private transient boolean isClosed = false;
  
  private transient boolean inUse = false;

  private Subject originalSubject;

  /**
   * Used when the fields are filled later through deserializeValue.
   */
  public ClientInputStream()
  {
	// The subject is captured when the ClientInputStream is created so that
	// later server callbacks for further chunks of content use it.
	// If ClientInputStream is serialized then the subject gets lost.
	initOriginalSubject();
  } 

  public ClientInputStream(ConnectionImpl connection, ObjectReferenceBase source,
          Integer elementSequenceNumber, String continueFrom, byte content[], Long totalSize)
  {
    m_connection = connection;
    m_source = source;
    m_elementSequenceNumber = elementSequenceNumber;
    m_continueFrom = continueFrom;
    m_content = content;
    // A negative size means unknown and is stored as null.
    if (totalSize != null && totalSize < 0) {
    	m_totalSize = null;
    } else {
    	m_totalSize = totalSize;
    }
    initOriginalSubject();
  }

  public ClientInputStream(ConnectionImpl connection, ObjectReferenceBase source,
          Integer elementSequenceNumber, String continueFrom, InputStream content, Long totalSize)
  {
    m_connection = connection;
    m_source = source;
    m_elementSequenceNumber = elementSequenceNumber;
    m_continueFrom = continueFrom;
    m_contentAsStream = content;
    if (totalSize != null && totalSize < 0) {
    	m_totalSize = null;
    } else {
    	m_totalSize = totalSize;
    }
    initOriginalSubject();
  }

  public Subject getOriginalSubject(){
	  return originalSubject;
  }

  public void setOriginalSubject(Subject subject){
	  this.originalSubject = subject;
  }

  /**
   * Keeps the subject of the credentials the content was fetched with, for the next chunks.
   */
  public void setOriginalCredentials(Credentials credentials){
	  if (credentials instanceof SubjectCredentials)
		  this.originalSubject = ((SubjectCredentials) credentials).getSubject();
  }

  /**
   * Prefers the UserContext subject and falls back to the container's current subject. nextChunk
   * passes this subject to the server.
   */
  private void initOriginalSubject()
  {
	  originalSubject = UserContext.get().getSubject(); 
	  if (originalSubject == null)
	  {
		  originalSubject =  J2EEUtil.getInstance().getCurrentSubject();	  
	  }
  }

  /**
   * @return The connection of this ClientInputStream.
   */
  public Connection getConnection()
  {
      return m_connection;
  }
  
  /**
   * @return The source Object Reference.
   */
  public ObjectReferenceBase getSource()
  {
      return m_source;
  }
  
  /**
   * @return The element number that the data pertains to.
   */
  public Integer getElementSequenceNumber()
  {
      return m_elementSequenceNumber;
  }
  
  /**
   * Reads any pending content stream fully into memory before returning it.
   * 
   * @return The byte array containing the data stream, or null if no content is available.
   */
  public byte[] getContent()
  {
	  this.checkClosedRuntime();
	  try
	  {
		  if (this.m_contentAsStream != null)
		  {
			  // Buffers the rest of the current stream once and drops the stream. After this call,
			  // reads come from the byte array and start at curPos, which is usually 0.
			  this.m_content = ClientInputStream.gatherStreamToBytes(this.m_contentAsStream);
			  this.m_contentAsStream = null;
		  }
	  }
	  catch (IOException ioe)
	  {
		  // something happened in the gather ;-(
		  throw new EngineRuntimeException(ioe, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
	  }
      return m_content;
  }
   
  /**
   * @return The data stream, or the byte content wrapped in a ByteArrayInputStream.  This may return
   * a valid InputStream even if ClientInputStream was constructed with a byte array.
   */
  public InputStream getContentAsStream()
  {
      this.checkClosedRuntime();
	  if (this.m_contentAsStream != null)
	  {
		  return this.m_contentAsStream;
	  }
	  else if (this.m_content != null)
	  {
		  // A new wrapper on each call, always starting at byte 0 and separate from this stream's
		  // own curPos.
		  return new ByteArrayInputStream(m_content);
	  }
	  else
	  {
		  return null;
	  }
  }
  
  /**
   * @return The total size of the stream as reported by the server, or null if it is
   * unknown or was given as negative.
   */
  public Long getTotalSize()
  {
      return m_totalSize;
  }
  
  /**
   * This method should NOT be called in most application use cases.  This is an internal method
   * intended for the framework.
   * <p>
   * @return The server-side continuation point from which to retrieve the next chunk of data.
   * If this value is null then the client has received all of the data for the stream, and
   * is safe to close().
   */
  public String getContinueFrom()
  {
      return m_continueFrom;
  }
  
  public int read(byte b[], int off, int len) throws IOException
  {
	  checkClosedIO();
	  if (null != m_contentAsStream)
	  {
		  return fillBufferFromStream(b, off, len);
	  }
	  else
	  {
		  return fillBuffer(b, off, len);
	  }
  }
  /**
   * Equivalent to read(b, 0, b.length);
   */
  public int read(byte b[]) throws IOException
  {
	  checkClosedIO();
	  if (null != m_contentAsStream)
	  {
		  return fillBufferFromStream(b, 0, b.length);
	  }
	  else
	  {
		  return fillBuffer(b, 0, b.length);
	  }
  }
  
  private int fillBufferFromStream(byte b[], int off, int len) throws IOException
  {
	  // -1 is kept when the first read already hits the end with no continuation, so an empty
	  // stream returns -1 as the InputStream contract requires.
	  int totalBytesRead = -1;

  	  while (totalBytesRead < len)
  	  {
  		  int readLength = len;
  		  if (totalBytesRead > 0)
  		  {
  			  readLength -= totalBytesRead;
  		  }
		  // Each read goes to off, which is advanced by the bytes already copied, so the loop runs
		  // until len bytes are filled or the content ends.
		  int read = m_contentAsStream.read(b, off, readLength);
          if (-1 == read)
          {
        	  if (null == m_continueFrom)
        	  {
        		  m_contentAsStream.close();
        		  m_contentAsStream = null;
        		  return totalBytesRead;
        	  }
			  // When the chunk is exhausted and a continuation point exists, the next chunk is
			  // fetched and read straight away.
			  nextChunk(m_continueFrom);
			  read = m_contentAsStream.read(b, off, readLength);
          }
          if (-1 == totalBytesRead)
          {
        	  // Was -1 initially, now reset so that the loop will run at least once.
        	  totalBytesRead = 0;
          }
          if (-1 != read)
          {
        	  totalBytesRead+=read;
        	  off+=read;
          }
  	  }
  	  return totalBytesRead;
  }  
  
  private int fillBuffer(byte b[], int off, int len) throws IOException
  {
	  int bytesRead = -1;
      while (bytesRead < len)
      {
      	// If totalOffset was (for some reason) > 0 then we probably
        // already got the first chunk.
        if (null == m_content && 0L == totalOffset && null != m_continueFrom)
        {
              nextChunk(m_continueFrom);
        }
        
        if (m_content == null || m_content.length <= 0)
        {
        	// no content at all
        	return bytesRead;
        }
        
        // The chunk is used up. Either fetch the next one or stop, returning the count so far, or
        // -1 if nothing was copied.
        if (curPos >= m_content.length)
        {
        	if (m_continueFrom == null)
        	{
        		// no more content at all
        		return bytesRead;
        	}
            nextChunk(m_continueFrom);
            
            if (m_content == null || m_content.length <= 0)
            {
            	// our next chunk was empty of content
            	return bytesRead;
            }
        }
        
        if (-1 == bytesRead)
        {
        	// Was -1 initially, now reset so that the loop will run at least once.
        	bytesRead = 0;
        }
        
        // Copies whichever is smaller, the space left in b or the bytes left in the chunk. For
        // example, len 100, 30 already read, chunk 50 with curPos 40 gives min(70, 10) = 10.
        int read = Math.min( (len - bytesRead), (m_content.length - curPos)  );

        System.arraycopy(m_content, curPos, b, off, read);
        off += read;
        curPos += read;
        bytesRead += read;
      }
      return bytesRead; 
  }
  
  /**
   * This read method returns the next byte of input from the stream, or -1 to
   * indicate end of the stream. If the current chunk of data for this
   * ClientInputStream is exhausted, another server callback occurs to retrieve
   * the next chunk of data.
   * 
   * @return the next byte of data, as an integer, or -1 to indicate end of file
   * @throws IOException
   */
  public int read() throws IOException
  {
	  checkClosedIO();
	  if (m_contentAsStream != null)
	  {
		  int ret = m_contentAsStream.read();
		  
		  if (ret == -1)
		  {
			  // No more data received from this chunk, retrieve more to process.
              if (null != m_continueFrom)
              {
            	  nextChunk(m_continueFrom);
            	  // Recursion retries on the new chunk. Each empty chunk that has a continuation
            	  // point adds one stack frame.
            	  return read();
            			  
              }
              // No more data to be retrieved, close up shop.
    		  m_contentAsStream.close();
    		  m_contentAsStream = null;
		  }
		  return ret;
	  }
	  else
	  {
      // If totalOffset was (for some reason) > 0 then we probably
      // already got the first chunk.
      if (null == m_content && 0L == totalOffset && null != m_continueFrom)
      {
          nextChunk(m_continueFrom);
          return read();
      }
      else if (m_content != null && m_content.length > 0)
      {
        if (curPos >= m_content.length) {
        		if (m_continueFrom != null) {
        			nextChunk(m_continueFrom);
        		} else {
        			return -1;
        		}
        		return read();
      	}
        // Masks to 0–255 so a negative byte is not taken for end of stream.
        return (m_content[curPos++] & 0xff);
      }
      else
      {
        // no content at all
        return -1;
      }
    }
  }
  
  /*
   * Call the server for the next chunk of content.
   */
  private void nextChunk(String contFrom) throws IOException
  {
	  checkClosedRuntime();
      Session session = SessionLocator.getSession(m_connection);
      
      // The server returns a fresh ClientInputStream. Only its state is copied in, and this object
      // stays the one the caller holds.
      ClientInputStream res = session.getContentStream(m_connection,
              originalSubject == null ? null : new SubjectCredentials(originalSubject), m_source,
              m_elementSequenceNumber, null, null, null, contFrom, null);
      // The previous chunk's stream is closed before it is replaced.
      if (null != m_contentAsStream){
    	  m_contentAsStream.close();
      }
      m_source = res.m_source;
      m_elementSequenceNumber = res.m_elementSequenceNumber;
      m_continueFrom = res.m_continueFrom;
      m_totalSize = res.m_totalSize;
      m_content = res.m_content;
      m_contentAsStream = res.m_contentAsStream;
      // The new chunk is read from its start.
      curPos = 0;
  }
  
  /**
   * Returns zero or the current chunk of data in this ClientInputStream.  This may be out of sync
   * with the InputStream on the server.
   */
  public int available() throws IOException
  {
	  checkClosedIO();
	  if (null != m_contentAsStream)
	  {
		  return m_contentAsStream.available();
	  }
	  else
	  {
		  if (m_content != null && m_content.length > 0)
	    {
	        if (m_content.length - curPos > 0) {
	        	return m_content.length - curPos;
	        }
	    }
	    // no content at all
	    return 0;
	  }
  }
  
  /**
   * Read all bytes from <b>istr</b> into memory and return as a byte[].
   * 
   * @param istr the input stream
   * @return the byte array
   * @throws IOException
   */
  static public byte[] gatherStreamToBytes(InputStream istr) throws IOException
  {
    if (istr == null)
    {
      return new byte[0];
    }
    byte[] res = null;
    ByteArrayOutputStream out = new ByteArrayOutputStream(4096);
    byte[] blob = new byte[32768];
    int len = istr.read(blob);
    // Stops on 0 as well as -1, so a stream that reports 0 bytes ends the copy early.
    while (len > 0)
    {
      out.write(blob, 0, len);
      len = istr.read(blob);
    }
    istr.close();
    res = out.toByteArray();
    return res;
  }  

  public void setInUse()
  {
      inUse = true;
  }
  
  public boolean isInUse()
  {
      return inUse;
  }
  
  public void close() throws IOException
  {
	isClosed = true;
	// Make this instance look like an empty stream so we don't tie up
	// the memory.
	this.m_connection = null;
	this.m_source = null;
	this.m_content = null;
	// -1 marks the closed state. Every public read path checks isClosed before using curPos.
	this.curPos = -1;
	if (null != m_contentAsStream)
	{
	    m_contentAsStream.close();
		m_contentAsStream = null;
	}
	super.close();
  }
  
  private void checkClosedRuntime() throws EngineRuntimeException
  {
	if (isClosed)
	{
		throw new EngineRuntimeException(ExceptionCode.E_CLOSED_STREAM,null);
	}
  }

  private void checkClosedIO() throws IOException
  {
	if (isClosed)
	{
		throw new IOException((ExceptionCode.E_CLOSED_STREAM).toString(null));
	}
  }


  public void serializeValue(DelegateOutputStream s) throws IOException
  {
      s.putObjectReference(m_source);
      
      s.writeObject(m_elementSequenceNumber);
      s.writeObject(m_continueFrom);
      // getContent buffers any pending stream, so only bytes are written. It fails if the stream
      // is already closed.
      s.writeObject(getContent());
	  s.writeObject(m_totalSize);
  }
  
  public void deserializeValue(DelegateInputStream s, Connection conn) throws IOException, ClassNotFoundException
  {
	  m_connection = (ConnectionImpl) conn;
      m_source = s.getObjectReference();
      m_elementSequenceNumber = (Integer) s.readObject();
      m_continueFrom = (String) s.readObject();
      m_content = (byte[]) s.readObject();
      m_totalSize = (Long) s.readObject();
      // A deserialized instance starts open and unused, although the subject is not restored.
      isClosed = false;
	  inUse = false;
  }
  
}
