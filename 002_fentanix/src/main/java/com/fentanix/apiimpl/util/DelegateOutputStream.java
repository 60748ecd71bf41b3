/*
 * Writes engine payloads through a wrapped ObjectOutputStream. Object writes, primitive writes,
 * flush, reset and close all go to the stream fixed at construction. Subclasses implement the
 * abstract put methods that encode properties, engine objects, collections, references, searches
 * and other values. Each stream carries a version number and a replaceable DuplicateObjectCache.
 */
package com.fentanix.apiimpl.util;

import com.fentanix.api.action.PendingAction;
import com.fentanix.api.constants.MergeMode;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.collection.DefaultPaging;
import com.fentanix.apiimpl.collection.RepositoryRowCollectionImpl;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.core.ListImpl;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.core.SetImpl;
import com.fentanix.apiimpl.property.ClientInputStream;
import com.fentanix.apiimpl.property.PropertiesImpl;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.query.Search;
import com.fentanix.apiimpl.query.SearchContext;
import com.fentanix.apiimpl.transport.ChangeRequest;
import com.fentanix.apiimpl.transport.DuplicateObjectCache;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * The implicit call to ObjectOutputStream's protected no-argument constructor enables override
 * mode, so writeObject is routed to writeObjectOverride.
 */
public abstract class DelegateOutputStream extends ObjectOutputStream
{
  protected short version;
  protected ObjectOutputStream delegated;
  
  /**
   * The new ObjectOutputStream writes the serialization header to ostream immediately, before any
   * payload.
   */
  public DelegateOutputStream(short version, OutputStream ostream) throws IOException
  {
    this.version = version;
    this.delegated = new ObjectOutputStream(ostream);
  }

  /**
   * Uses the caller's ObjectOutputStream, so data written through either reference lands in one
   * sequence with one handle table.
   */
  public DelegateOutputStream(short version, ObjectOutputStream ostream) throws IOException
  {
    this.version = version;
    this.delegated = ostream;
  }
  
  public short getVersion()
  {
    return version;
  }

  /**
   * Each abstract put encodes one kind of value, and a reader has to take the values back in the
   * same order.
   */
  public abstract void putObject(Object object) throws IOException;
  
  public abstract void putProperty(PropertyImpl property) throws IOException;

  public abstract void putProperties(PropertiesImpl properties) throws IOException;
  
  public abstract void putEngineObject(EngineObjectImpl eo) throws IOException;
  
  public abstract void putDependentObject(EngineObjectImpl dependentObject) throws IOException;

  public abstract void putRepositoryRowCollection(RepositoryRowCollectionImpl repRowCollection) throws IOException;

  public abstract void putSetCollection(SetImpl collection) throws IOException;

  public abstract void putListCollection(ListImpl collection) throws IOException;
  
  public abstract void putException(EngineRuntimeException e) throws IOException;
  
  public abstract void putObjectReference(ObjectReferenceBase objRef) throws IOException;
  
  public abstract void putPendingActions(PendingAction[] pendingActions) throws IOException;
  
  public abstract void putPropertyFilter(PropertyFilter propertyFilter) throws IOException;
  
  public abstract void putClientInputStream(ClientInputStream clientISRef) throws IOException;
  
  public abstract void putSearchContext(SearchContext context) throws IOException;
  
  public abstract void putPagingContext(DefaultPaging context) throws IOException;
  
  public abstract void putSearch(Search search) throws IOException;

  public abstract void putMergeMode(MergeMode mergeMode) throws IOException;

  public abstract void putId(Id id) throws IOException;

  public abstract void putChangeRequest(ChangeRequest changeRequest) throws IOException;
  
  /**
   * Each stream starts with its own fresh cache. reset below leaves it untouched, and setting null
   * makes getObjectCache return null.
   */
  protected DuplicateObjectCache dupObjectCache = new DuplicateObjectCache();


  public DuplicateObjectCache getObjectCache()
  {
    return dupObjectCache;
  }
  
  public void setObjectCache(DuplicateObjectCache objCache)
  {
    this.dupObjectCache = objCache;
  }
  
  @Override
  protected void writeObjectOverride(Object obj) throws IOException
  {
    // An object already written on the wrapped stream is sent again only as a handle, until reset
    // is called.
    delegated.writeObject(obj);
  }

  /**
   * Pushes block data buffered in the wrapped stream out to the underlying OutputStream.
   */
  public void flush() throws IOException
  {
    delegated.flush();
  }

  /**
   * Flushes and closes the wrapped stream and, through it, the underlying OutputStream.
   */
  public void close() throws IOException
  {
    delegated.close();
  }

  /**
   * Makes the wrapped stream forget the objects already written, so a later write of the same
   * object sends a full copy.
   */
  public void reset() throws IOException
  {
    delegated.reset();
  }

  /**
   * Only the low eight bits of val are written.
   */
  public void write(int val) throws IOException
  {
    delegated.write(val);
  }

  public void write(byte[] buf) throws IOException
  {
    delegated.write(buf);
  }

  public void write(byte[] buf, int off, int len) throws IOException
  {
    delegated.write(buf, off, len);
  }
  
  public void writeBoolean(boolean val) throws IOException
  {
    delegated.writeBoolean(val);
  }

  public void writeByte(int val) throws IOException
  {
    delegated.writeByte(val);
  }

  /**
   * Writes the low 16 bits of val, high byte first.
   */
  public void writeShort(int val) throws IOException
  {
    delegated.writeShort(val);
  }

  public void writeChar(int val) throws IOException
  {
    delegated.writeChar(val);
  }

  public void writeInt(int val) throws IOException
  {
    delegated.writeInt(val);
  }

  public void writeLong(long val) throws IOException
  {
    delegated.writeLong(val);
  }

  public void writeFloat(float val) throws IOException
  {
    delegated.writeFloat(val);
  }

  public void writeDouble(double val) throws IOException
  {
    delegated.writeDouble(val);
  }

  /**
   * Keeps only the low byte of each char, so characters above 0xFF lose data. writeChars below
   * writes two bytes per char.
   */
  public void writeBytes(String str) throws IOException
  {
    delegated.writeBytes(str);
  }

  public void writeChars(String str) throws IOException
  {
    delegated.writeChars(str);
  }

  /**
   * Writes a two-byte length followed by modified UTF-8. A string that needs more than 65535
   * encoded bytes throws UTFDataFormatException.
   */
  public void writeUTF(String str) throws IOException
  {
    delegated.writeUTF(str);
  }
}
