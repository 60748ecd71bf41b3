/*
 * Reads engine payloads from a wrapped ObjectInputStream. Every object read and primitive read
 * goes to the stream fixed at construction. Subclasses implement the abstract getters that decode
 * properties, engine objects, collections, references, searches and other values. Each stream
 * carries a version number and a DuplicateObjectCache, and the cache can be replaced so that
 * several streams use one. The protected helpers turn integer codes into new property, reference
 * or paging instances for those decoders.
 */
package com.fentanix.apiimpl.util;

import com.fentanix.api.action.PendingAction;
import com.fentanix.api.collection.DependentObjectList;
import com.fentanix.api.collection.IndependentObjectSet;
import com.fentanix.api.constants.MergeMode;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.collection.DefaultPaging;
import com.fentanix.apiimpl.collection.RepositoryRowCollectionImpl;
import com.fentanix.apiimpl.core.DependentIdentity;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.core.GlobalIdentity;
import com.fentanix.apiimpl.core.ListImpl;
import com.fentanix.apiimpl.core.ObjectByName;
import com.fentanix.apiimpl.core.ObjectByPath;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.core.RepositoryIdentity;
import com.fentanix.apiimpl.core.SetImpl;
import com.fentanix.apiimpl.meta.SearchScopeIdentity;
import com.fentanix.apiimpl.property.ClientInputStream;
import com.fentanix.apiimpl.property.PropertiesImpl;
import com.fentanix.apiimpl.property.PropertyBinaryImpl;
import com.fentanix.apiimpl.property.PropertyBinaryListImpl;
import com.fentanix.apiimpl.property.PropertyBooleanImpl;
import com.fentanix.apiimpl.property.PropertyBooleanListImpl;
import com.fentanix.apiimpl.property.PropertyContentImpl;
import com.fentanix.apiimpl.property.PropertyDateTimeImpl;
import com.fentanix.apiimpl.property.PropertyDateTimeListImpl;
import com.fentanix.apiimpl.property.PropertyEngineObjectImpl;
import com.fentanix.apiimpl.property.PropertyEngineObjectListImpl;
import com.fentanix.apiimpl.property.PropertyEngineObjectSetImpl;
import com.fentanix.apiimpl.property.PropertyFloat64Impl;
import com.fentanix.apiimpl.property.PropertyFloat64ListImpl;
import com.fentanix.apiimpl.property.PropertyIdImpl;
import com.fentanix.apiimpl.property.PropertyIdListImpl;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.property.PropertyInteger32Impl;
import com.fentanix.apiimpl.property.PropertyInteger32ListImpl;
import com.fentanix.apiimpl.property.PropertySetPaging;
import com.fentanix.apiimpl.property.PropertyStringImpl;
import com.fentanix.apiimpl.property.PropertyStringListImpl;
import com.fentanix.apiimpl.property.PropertyUpdateList;
import com.fentanix.apiimpl.property.UnevaluatedPropertyValue;
import com.fentanix.apiimpl.query.Search;
import com.fentanix.apiimpl.query.SearchContext;
import com.fentanix.apiimpl.query.SearchObjectPaging;
import com.fentanix.apiimpl.query.SearchRowPaging;
import com.fentanix.apiimpl.transport.ChangeRequest;
import com.fentanix.apiimpl.transport.DuplicateObjectCache;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;

/**
 * The constructors implicitly call ObjectInputStream's protected no-argument constructor, which
 * turns on override mode, so readObject is routed to readObjectOverride. Under a security manager
 * that constructor checks the enableSubclassImplementation permission.
 */
public abstract class DelegateInputStream extends ObjectInputStream
{
  /**
   * Only stored here and returned by getVersion; subclasses may consult it while decoding.
   */
  protected short version;
  
  protected ObjectInputStream delegated;
  
  /**
   * The new ObjectInputStream reads and checks the serialization header at once, so this blocks
   * until the header arrives and throws an IOException if the header is missing or corrupt.
   */
  public DelegateInputStream(short version, InputStream istream) throws IOException
  {
    this.version = version;
    
    this.delegated = new ObjectInputStream(istream);
  }

  /**
   * Uses the caller's ObjectInputStream directly, so reads through this object and through the
   * caller's reference advance one position and one back-reference table.
   */
  public DelegateInputStream(short version, ObjectInputStream istream) throws IOException
  {
    this.version = version;
    
    this.delegated = istream;
  }
  
  public short getVersion()
  {
    return version;
  }
  
  /**
   * Each abstract getter decodes one kind of value, in a layout defined by the subclass. Because
   * the stream is sequential, callers must request values in the same order in which they were
   * written.
   */
  public abstract Object getObject() throws IOException, ClassNotFoundException;
  
  public abstract PropertyImpl getProperty() throws IOException, ClassNotFoundException;
  
  public abstract PropertiesImpl getProperties() throws IOException, ClassNotFoundException;
  
  public abstract EngineObjectImpl getEngineObject() throws IOException, ClassNotFoundException;
  
  public abstract EngineObjectImpl getDependentObject(DependentIdentity owningObjIdentity) throws IOException, ClassNotFoundException;
  
  public abstract RepositoryRowCollectionImpl getRepositoryRowCollection() throws IOException, ClassNotFoundException;
  
  public abstract SetImpl getSetCollection() throws IOException, ClassNotFoundException;
  
  public abstract ListImpl getListCollection() throws IOException, ClassNotFoundException;
  
  public abstract EngineRuntimeException getException() throws IOException, ClassNotFoundException;
  
  public abstract ObjectReferenceBase getObjectReference() throws IOException, ClassNotFoundException;
  
  public abstract PendingAction[] getPendingActions() throws IOException, ClassNotFoundException;
  
  public abstract PropertyFilter getPropertyFilter() throws IOException, ClassNotFoundException;
  
  public abstract ClientInputStream getClientInputStream() throws IOException, ClassNotFoundException;
  
  public abstract SearchContext getSearchContext() throws IOException, ClassNotFoundException;
  
  public abstract DefaultPaging getPagingContext() throws IOException, ClassNotFoundException;
  
  public abstract Search getSearch() throws IOException, ClassNotFoundException;

  public abstract MergeMode getMergeMode() throws IOException, ClassNotFoundException;

  public abstract Id getId() throws IOException, ClassNotFoundException;

  public abstract ChangeRequest getChangeRequest() throws IOException, ClassNotFoundException;

  /**
   * Each stream starts with its own fresh cache. Passing null to setObjectCache makes
   * getObjectCache return null.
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
  
  /**
   * Builds a property with a null value from a packed int. The low half picks type code 1 to 10,
   * flag bit 0x40 picks the list form, and the low four flag bits give the cardinality. A type
   * code with no case returns null.
   */
  public PropertyImpl createPropertyWithNullValue(String propertyName, int propTypeInt)
  {
    PropertyImpl newProp = null;

    // High 16 bits carry the flags, low 16 bits (sign-extended) the property type.
    int propTypeFlags = propTypeInt >> 16;
    // A low half of 0xFFFF becomes -1 here, matches no case and yields null.
    int propType = (propTypeInt << 16) >> 16;

    // Example: 0x00430005 gives flags 0x43 and type 5, so the cardinality is 3, the list bit is
    // set, and a PropertyIdListImpl results. If bit 31 is set the flags turn negative, but the
    // masks still test the same bits.
    byte cardinality = (byte)(propTypeFlags & 0x0f);
    switch (propType)
    {
      case 1:
        if ((propTypeFlags & 0x40) != 0)
        {
          newProp = new PropertyBinaryListImpl(propertyName, null, cardinality);
        }
        else
        {
          newProp = new PropertyBinaryImpl(propertyName, null, cardinality);
        }
        break;
      case 2:
        if ((propTypeFlags & 0x40) != 0)
        {
          newProp = new PropertyBooleanListImpl(propertyName, null, cardinality);
        }
        else
        {
          newProp = new PropertyBooleanImpl(propertyName, null, cardinality);
        }
        break;
      case 3:
        if ((propTypeFlags & 0x40) != 0)
        {
          newProp = new PropertyDateTimeListImpl(propertyName, null, cardinality);
        }
        else
        {
          newProp = new PropertyDateTimeImpl(propertyName, null, cardinality);
        }
        break;
      case 4:
        if ((propTypeFlags & 0x40) != 0)
        {
          newProp = new PropertyFloat64ListImpl(propertyName, null, cardinality);
        }
        else
        {
          newProp = new PropertyFloat64Impl(propertyName, null, cardinality);
        }
        break;
      case 5:
        if ((propTypeFlags & 0x40) != 0)
        {
          newProp = new PropertyIdListImpl(propertyName, null, cardinality);
        }
        else
        {
          newProp = new PropertyIdImpl(propertyName, null, cardinality);
        }
        break;
      case 6:
        if ((propTypeFlags & 0x40) != 0)
        {
          newProp = new PropertyInteger32ListImpl(propertyName, null, cardinality);
        }
        else
        {
          newProp = new PropertyInteger32Impl(propertyName, null, cardinality);
        }
        break;
      case 7:
        if ((propTypeFlags & 0x40) != 0)
        {
          // Flags 0xC0 give a PropertyEngineObjectListImpl and 0x40 alone gives a
          // PropertyEngineObjectSetImpl. The casts fix which constructor the null argument
          // matches.
          if ((propTypeFlags & 0x80) != 0)
          {
            newProp = new PropertyEngineObjectListImpl(propertyName, (DependentObjectList)null, cardinality);
          }
          else
          {
            newProp = new PropertyEngineObjectSetImpl(propertyName, (IndependentObjectSet)null, cardinality);
          }
        }
        else
        {
          newProp = new PropertyEngineObjectImpl(propertyName, null, cardinality);
        }
        break;
      case 8:
        if ((propTypeFlags & 0x40) != 0)
        {
          newProp = new PropertyStringListImpl(propertyName, null, cardinality);
        }
        else
        {
          newProp = new PropertyStringImpl(propertyName, null, cardinality);
        }
        break;
      case 9:
        // Content and update-list types ignore the 0x40 flag, and the update list also ignores
        // cardinality.
        newProp = new PropertyContentImpl(propertyName, (ClientInputStream)null, cardinality);
        break;
      case 10:
        newProp = new PropertyUpdateList(propertyName, null);
        break;
    }

    return newProp;
  }

  /**
   * Maps a class code to a new reference built with its no-argument constructor. Code 0 gives null
   * and codes 1 to 7 each give one concrete type. Any other code, such as 8 or -1, throws an
   * InvalidClassException whose message is that code.
   */
  protected ObjectReferenceBase createObjectReference(int classType) throws IOException
  {
    ObjectReferenceBase objRef = null;
    switch (classType)
    {
      case 0:
        objRef = null;
        break;
      case 1:
        objRef = new DependentIdentity();
        break;
      case 2:
        objRef = new GlobalIdentity();
        break;
      case 3:
        objRef = new ObjectByName();
        break;
      case 4:
        objRef = new ObjectByPath();
        break;
      case 5:
        objRef = new RepositoryIdentity();
        break;
      case 6:
        objRef = new SearchScopeIdentity();
        break;
      case 7:
        objRef = new UnevaluatedPropertyValue();
        break;
      default:
        throw new InvalidClassException(String.valueOf(classType));
    }
    return objRef;
  }
  
  /**
   * Same scheme for paging: 0 gives null, 1 to 4 give DefaultPaging or a subtype of it, and
   * anything else throws an InvalidClassException carrying the code.
   */
  protected DefaultPaging createPagingContext(int classType) throws IOException
  {
    DefaultPaging pagingContext = null;
    switch(classType)
    {
      case 0:
        pagingContext = null;
        break;
      case 1:
        pagingContext = new DefaultPaging();
        break;
      case 2:
        pagingContext = new PropertySetPaging();
        break;
      case 3:
        pagingContext = new SearchObjectPaging();
        break;
      case 4:
        pagingContext = new SearchRowPaging();
        break;
      default:
        throw new InvalidClassException(String.valueOf(classType));
    }
    return pagingContext;
  }

  @Override
  protected Object readObjectOverride() throws IOException, ClassNotFoundException
  {
    // Handles and class descriptors are resolved by the wrapped stream, so objects shared with its
    // earlier reads come back as the same instances.
    return this.delegated.readObject();
  }
  
  /**
   * This read and the primitive reads below are forwarded so that raw data and objects come from
   * one position. readFully throws EOFException if the stream ends before the buffer is full.
   */
  public void readFully(byte[] cbuf) throws IOException
  {
    delegated.readFully(cbuf);
  }

  public void readFully(byte[] cbuf, int off, int len) throws IOException
  {
    delegated.readFully(cbuf, off, len);
  }

  public int skipBytes(int len) throws IOException
  {
    return delegated.skipBytes(len);
  }

  public boolean readBoolean() throws IOException
  {
    return delegated.readBoolean();
  }

  public byte readByte() throws IOException
  {
    return delegated.readByte();
  }

  public int readUnsignedByte() throws IOException
  {
    return delegated.readUnsignedByte();
  }

  public short readShort() throws IOException
  {
    return delegated.readShort();
  }

  public int readUnsignedShort() throws IOException
  {
    return delegated.readUnsignedShort();
  }

  public char readChar() throws IOException
  {
    return delegated.readChar();
  }

  public int readInt() throws IOException
  {
    return delegated.readInt();
  }

  public long readLong() throws IOException
  {
    return delegated.readLong();
  }

  public float readFloat() throws IOException
  {
    return delegated.readFloat();
  }

  public double readDouble() throws IOException
  {
    return delegated.readDouble();
  }

  public String readLine() throws IOException
  {
    return delegated.readLine();
  }

  public String readUTF() throws IOException
  {
    return delegated.readUTF();
  }
  
  /**
   * Closing the wrapped stream also closes the InputStream it was built on.
   */
  public void close() throws IOException
  {
    delegated.close();
  }
}
