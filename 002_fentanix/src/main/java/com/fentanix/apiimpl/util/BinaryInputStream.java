/*
 * Reads engine objects, properties, collections and request data back from a binary stream whose
 * protocol version is at most 15. getObject reads a short type tag and dispatches to a typed
 * reader. Many readers first read a boolean that is true for null, then build an empty object and
 * let it fill itself from this stream and the stored connection. Engine objects are recorded in
 * the inherited dupObjectCache together with a nesting level, so a repeated reference resolves to
 * an instance already read. Each reader consumes fields in a fixed order that must match what the
 * writer produced.
 */
package com.fentanix.apiimpl.util;

import com.fentanix.api.action.PendingAction;
import com.fentanix.api.constants.MergeMode;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.FilterElement;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.collection.DefaultPaging;
import com.fentanix.apiimpl.collection.Lists;
import com.fentanix.apiimpl.collection.RepositoryRowCollectionImpl;
import com.fentanix.apiimpl.core.DependentIdentity;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.core.ListImpl;
import com.fentanix.apiimpl.core.ObjectFactory;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.core.SetImpl;
import com.fentanix.apiimpl.core.SubSetImpl;
import com.fentanix.apiimpl.property.ClientInputStream;
import com.fentanix.apiimpl.property.PropertiesImpl;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.query.RepositoryStoredSearch;
import com.fentanix.apiimpl.query.Search;
import com.fentanix.apiimpl.query.SearchContext;
import com.fentanix.apiimpl.transport.ChangeRequest;
import com.fentanix.apiimpl.transport.DuplicateObjectCache;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;

public class BinaryInputStream extends DelegateInputStream {

   // for those serialized objects that want access to the connection
   private Connection connection;

   /**
    * Accepts any version up to 15, including negative values; version 16 or higher throws
    * E_UNSUPPORTED_STREAM, with the version and this class name as arguments.
    */
   public static BinaryInputStream getInstance(short version, InputStream is, Connection connection) throws IOException {
      if (version <= 15)
         return new BinaryInputStream(version, is, connection);
      else
         throw new EngineRuntimeException(ExceptionCode.E_UNSUPPORTED_STREAM, new Object[] {
                  new Integer(version),
                  BinaryInputStream.class.getName()
            });
   }

   /**
    * Applies the same version rule as the InputStream factory, but wraps an ObjectInputStream.
    */
   public static BinaryInputStream getInstance(short version, ObjectInputStream ois, Connection connection)
         throws IOException {
      if (version <= 15)
         return new BinaryInputStream(version, ois, connection);
      else
         throw new EngineRuntimeException(ExceptionCode.E_UNSUPPORTED_STREAM, new Object[] {
                  new Integer(version),
                  BinaryInputStream.class.getName()
            });
   }

   protected BinaryInputStream(short version, InputStream is, Connection connection) throws IOException {
      super(version, is);
      this.connection = connection;
   }

   protected BinaryInputStream(short version, ObjectInputStream ois, Connection connection) throws IOException {
      super(version, ois);
      this.connection = connection;
   }

   /**
    * Returns the connection given at construction, for serialized objects that need it while they
    * deserialize.
    */
   public Connection getConnection() {
      return this.connection;
   }

   /**
    * Tag 1 falls back to plain object reading, and tags 2 to 14 select the typed readers below.
    * Any other tag, such as 0 or 15, throws E_INVALID_OBJ_FOR_SERIALIZATION carrying that tag.
    */
   public Object getObject() throws IOException, ClassNotFoundException {
      short t = this.readShort();
      switch (t) {
         case 1:
            return this.readObject();
         case 2:
            return this.getEngineObject();
         case 3:
            return this.getProperties();
         case 4:
            return this.getProperty();
         case 5:
            return this.getSetCollection();
         case 6:
            return this.getListCollection();
         case 7:
            return this.getRepositoryRowCollection();
         case 8:
            return this.getException();
         case 9:
            return this.getObjectReference();
         case 10:
            return this.getPendingActions();
         case 11:
            return this.getPropertyFilter();
         case 12:
            return this.getClientInputStream();
         case 13:
            return this.getChangeRequest();
         case 14:
            return this.getRepositoryStoredSearch();
         default:
            throw new EngineRuntimeException(ExceptionCode.E_INVALID_OBJ_FOR_SERIALIZATION, new Object[] {
               new Integer(t)
            });
      }

   }

   /**
    * Sends every readObject call, including those made by the typed readers, to the wrapped stream
    * in delegated.
    */
   protected Object readObjectOverride() throws IOException, ClassNotFoundException {
      return this.delegated.readObject();
   }

   /**
    * The count is a short, so at most 32767 actions can be read; a count of zero gives an empty
    * array.
    */
   public PendingAction[] getPendingActions() throws IOException, ClassNotFoundException {
      short size = this.readShort();
      PendingAction[] pas = new PendingAction[size];
      for (short lp=0;lp<size;lp++) {
         pas[lp] = (PendingAction)this.readObject();
      }
      return pas;
   }

   public PropertyFilter getPropertyFilter() throws IOException, ClassNotFoundException {
      return (PropertyFilter)this.readObject();
   }

   public FilterElement getFilterElement() throws IOException, ClassNotFoundException {
      return (FilterElement)this.readObject();
   }


   /**
    * A true flag means null, and nothing more is read; otherwise the new instance reads its own
    * fields.
    */
   public ClientInputStream getClientInputStream() throws IOException, ClassNotFoundException {
      boolean isNull = this.readBoolean();
      if (isNull)
         return null;
      ClientInputStream cis = new ClientInputStream();
      cis.deserializeValue(this, this.connection);
      return cis;
   }

   public EngineRuntimeException getException() throws IOException, ClassNotFoundException {
      return (EngineRuntimeException)this.readObject();
   }

   /**
    * The type id is read as an unsigned byte, 0 to 255. When createObjectReference returns null,
    * no further bytes are consumed and null is returned.
    */
   public ObjectReferenceBase getObjectReference() throws IOException, ClassNotFoundException {
      int typeId = (this.readByte() & 0xFF);
      ObjectReferenceBase or = createObjectReference(typeId);
      if (or != null)
         or.deserializeValue(this, this.connection);
      return or;
   }

   /**
    * A mask of -1 encodes a null property with no name. Otherwise the bits above 16 hold flags:
    * 0x10 means the value is null and is not read, and 0x20 means dirty. For example, mask
    * 0x00200000 gives typeMask 0x20, so the value is read and the property is marked dirty.
    */
   public PropertyImpl getProperty() throws IOException, ClassNotFoundException {
      int mask = this.readInt();
      if (mask == -1)
         return null;
      String name = (String)this.readObject();
      int typeMask = mask >> 16;

      PropertyImpl pi = createPropertyWithNullValue(name, mask);
      boolean isNull = (typeMask & 0x10) != 0;
      if (!isNull) {
         DuplicateObjectCache origDupCache = null;
         // Objects inside these two property values go into a throwaway cache, so later references
         // elsewhere in the stream cannot match them. The finally block restores the main cache
         // even when reading fails.
         if (name != null ) {
             if (name.equals("SourceObject") || name.equals("OriginalObject")) {
                 // The values of these properties are read into a temporary
                 // cache that is thrown away afterwards.
                 origDupCache = dupObjectCache;
                 dupObjectCache = new DuplicateObjectCache();
             }
         }
         try {
             pi.deserializeValue(this, this.connection);
         }
         finally {
             if (origDupCache != null)
                 dupObjectCache = origDupCache;
         }

      }
      boolean isDirty = (typeMask & 0x20) != 0;
      pi.setDirty(isDirty);
      return pi;
   }

   /**
    * The count is a short. A null returned by getProperty for a -1 mask is passed to put
    * unchanged.
    */
   public PropertiesImpl getProperties() throws IOException, ClassNotFoundException {
      PropertiesImpl props = new PropertiesImpl();
      short propSize = this.readShort();
      for (short lp=0;lp<propSize;lp++)
      {
         PropertyImpl pi = this.getProperty();
         props.put(pi);
      }
      return props;
   }

   /**
    * Holds the nesting depth of engine objects being read; the cache uses it when storing and
    * choosing entries.
    */
   private int level = 0;  // To cache nested objects

   /**
    * The level is raised for this object and restored in finally, so objects at the same depth see
    * the same level after an early return or an exception. When the cache supplies an object, no
    * further bytes are read for it.
    */
   public EngineObjectImpl getEngineObject() throws IOException, ClassNotFoundException {
      int savedLevel = this.level;
      ++this.level;
      try
      {
         boolean isNull = this.readBoolean();
         if (isNull)
            return null;
         ObjectReferenceBase oa = this.getObjectReference();
         EngineObjectImpl eo = this.dupObjectCache.getBestChoice(oa, this.level);
         if (eo != null)
            return eo;
         return readEngineObject(oa);
      } finally {
         this.level = savedLevel;
      }

   }

   /**
    * Fields are read as superclass names (with a short count), access mask, update sequence number
    * and pending actions, then the properties. Null access or sequence values leave the object's
    * defaults alone.
    */
   private EngineObjectImpl readEngineObject(ObjectReferenceBase oa) throws IOException, ClassNotFoundException {
      short superClassesSize = this.readShort();
      String[] superClasses = new String[superClassesSize];
      for (short lp=0;lp<superClassesSize;lp++) {
         superClasses[lp] = (String)this.readObject();
      }
      Integer accessAllowed = (Integer)this.readObject();
      Integer updateSequenceNumber = (Integer)this.readObject();
      PendingAction[] pendingActions = this.getPendingActions();
      EngineObjectImpl eo = ObjectFactory.getInstance(oa, superClasses, this.connection);

      // Add eo to cache BEFORE deserializing properties
      dupObjectCache.putInCache(eo, this.level);

      // Properties are read only after the cache entry exists, so a nested reference back to this
      // object resolves to eo instead of reading a second copy.
      PropertiesImpl props = getProperties();
      eo.setProperties(props);
      if (accessAllowed != null)
         eo.setInternalAccessAllowed(accessAllowed);
      if (updateSequenceNumber != null)
         eo.setUpdateSequenceNumber(updateSequenceNumber);
      eo.addPendingActions(pendingActions);
      return eo;
   }

   /**
    * The identity comes from the caller instead of the stream, and the superclass count is an int
    * rather than a short. No update sequence number or pending actions are read. Because nothing
    * is cached, each call yields a new instance.
    */
   public EngineObjectImpl getDependentObject(DependentIdentity di) throws IOException, ClassNotFoundException {
      boolean isNull = this.readBoolean();
      if (isNull)
         return null;

      int superClassesSize = this.readInt(); // This is a count
      String[] superClasses = new String[superClassesSize];
      for (int lp=0;lp<superClassesSize;lp++)
          superClasses[lp] = (String)this.readObject();
      Integer accessAllowed = (Integer) this.readObject();
      PropertiesImpl props = this.getProperties();
      EngineObjectImpl eo = ObjectFactory.getInstance(di, superClasses, this.connection);

      // Dependent objects are not cached

      eo.setProperties(props);
      if (accessAllowed != null)
         eo.setInternalAccessAllowed(accessAllowed);

      return eo;
   }

   public RepositoryRowCollectionImpl getRepositoryRowCollection() throws IOException, ClassNotFoundException {
      boolean isNull = this.readBoolean();
      if (isNull)
         return null;
      RepositoryRowCollectionImpl rrc = new RepositoryRowCollectionImpl(this.connection);
      rrc.deserializeValue(this, this.connection);
      return rrc;
   }

   public RepositoryStoredSearch getRepositoryStoredSearch() throws IOException, ClassNotFoundException {
      boolean isNull = this.readBoolean();
      if (isNull) return null;
      RepositoryStoredSearch rst = new RepositoryStoredSearch();
      rst.deserializeValue(this, this.connection);
      return rst;
   }

   /**
    * Every non-null set is read into a SubSetImpl that starts with a null first argument and an
    * empty list.
    */
   public SetImpl getSetCollection() throws IOException, ClassNotFoundException {
      boolean isNull = this.readBoolean();
      if (isNull)
         return null;

      SubSetImpl ssi = new SubSetImpl(null, new ArrayList());
      ssi.deserializeValue(this, this.connection);
      return ssi;
   }

   /**
    * Layout is null flag, int size, element class name, attached flag, then the elements.
    * Class.forName can throw ClassNotFoundException for an unknown name. A size below 1 produces a
    * list with null values and reads no more.
    */
   public ListImpl getListCollection() throws IOException, ClassNotFoundException {
      boolean isNull = this.readBoolean();
      if (isNull)
         return null;
      int size = this.readInt();
      String icName = (String)this.readObject();
      Class ic = icName != null ? Class.forName(icName) : null;
      boolean hasBeenAttached = this.readBoolean();

      if (size < 1) {
         ListImpl li = Lists.createList(ic, null);
         li.setHasBeenAttached(hasBeenAttached);
         return li;
      } else {

         // For engine-object elements, the parent reference and property name are read once for
         // the whole list. Each element then carries its class name and gets an identity built
         // from its position; for example, the third element is index 2.
         boolean holdsEO = EngineObject.class.isAssignableFrom(ic);
         ObjectReferenceBase parent = null;
         String propName = null;

         if (holdsEO && size > 0)
         {
            // 1st class identity of elements:
            parent = this.getObjectReference();
            propName = (String)this.readObject();
         }

         // Now, read list of element values:
         ArrayList vals = new ArrayList();
         for (int lp=0;lp<size;lp++) {
            if (holdsEO) {
               String className = (String) this.readObject();
               DependentIdentity n = new DependentIdentity(className, parent, propName, new Integer(lp));
               vals.add(this.getDependentObject(n));
            } else
               vals.add(this.readObject());
         }

         ListImpl li = Lists.createList(ic, vals);
         li.setHasBeenAttached(hasBeenAttached);
         return li;
      }
   }



   /**
    * A true flag means null; otherwise the new context reads its own fields.
    */
   public SearchContext getSearchContext() throws IOException, ClassNotFoundException {
      boolean isNull = this.readBoolean();
      if (isNull)
         return null;
      SearchContext context = new SearchContext();
      context.deserializeValue(this, this.connection);
      return context;
   }

   /**
    * The paging type id is unsigned. When createPagingContext returns null, nothing more is read.
    */
   public DefaultPaging getPagingContext() throws IOException, ClassNotFoundException {
      int typeId = (this.readByte() & 0xFF);
      DefaultPaging paging = createPagingContext(typeId);
      if (paging == null)
         return null;
      paging.deserializeValue(this, this.connection);
      return paging;
   }

   public Search getSearch() throws IOException, ClassNotFoundException {
      return (Search)this.readObject();
   }

   /**
    * Byte 0xFF encodes null. Other bytes are passed signed, so 0xFE reaches getInstanceFromInt as
    * -2.
    */
   public MergeMode getMergeMode() throws IOException {
      byte val = this.readByte();
      return  val == (byte)0xFF ? null : MergeMode.getInstanceFromInt(val);
   }

   /**
    * The id is rebuilt from a serialized byte array, and a null array yields null.
    */
   public Id getId() throws IOException, ClassNotFoundException {
      byte[] b = (byte[])this.readObject();
      return  b == null ? null : new Id(b);
   }

   /**
    * Java evaluates arguments left to right, so the stream order is pending actions, reference,
    * filter, properties, then a string and an integer.
    */
   public ChangeRequest getChangeRequest() throws IOException, ClassNotFoundException {
      return new ChangeRequest(this.getPendingActions(), this.getObjectReference(),
            this.getPropertyFilter(), this.getProperties(), (String)this.readObject(),
            (Integer)this.readObject());
   }
}
