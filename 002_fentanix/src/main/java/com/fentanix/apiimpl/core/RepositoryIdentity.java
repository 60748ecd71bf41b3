package com.fentanix.apiimpl.core;

import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;

/**
 * Identifies an object in a repository by its object store and id.
 */
public class RepositoryIdentity
   extends ObjectReferenceBase
{
    // Global identity of the object store that holds the object.
   private GlobalIdentity objectStore;
   
   // The object's unique id
   private Id id;
   

    /**
     * No-argument constructor.
     */
    public RepositoryIdentity()
    {

    }

    

    /**
     * Instance constructor.
     * @param classIdentity The identity of the object's class.
     * @param objectStore The ObjectStore that contains the object.
     * @param id The unique Id of the object within its ObjectStore
     */
    public  RepositoryIdentity (
        String classIdentity, ObjectStoreImpl objectStore, Id id )
    {
      // The store is stored as its GlobalIdentity reference and not as the ObjectStoreImpl, so a
      // null objectStore argument throws NullPointerException here.
      super(classIdentity);
      this.objectStore = objectStore.getObjectStoreReference();
      this.id = id;
    }
    
    /**
     * Instance constructor.
     * @param classIdentity The identity of the object's class.
     * @param objectStore The identity of the ObjectStore that contains the object.
     * @param id The unique Id of the object within its ObjectStore
     */
    public  RepositoryIdentity (
        String classIdentity, GlobalIdentity objectStore, Id id )
    {
       super(classIdentity);
       this.objectStore = objectStore;
       this.id = id;
    }
    
    public String toString()
    {        
      // This builds a query-like string of the form classId=...&objectId=...&objectStore=...
      // Absent parts print as "null".
      StringBuffer sb = new StringBuffer(128);
      
      sb.append("classId=");
      sb.append(getClassIdentity());
      sb.append("&objectId=");
      sb.append(getObjectIdentity());
      sb.append("&objectStore=");
      sb.append(getObjectStoreIdentity());
      
      return sb.toString();    
    }
    
    public GlobalIdentity getObjectStoreReference()
    {
        return objectStore;
    }
    
       
    public Id getObjectId()
    {
        return id;
    }
    
    public void setObjectStore(ObjectStoreImpl objectStore)
    {
      this.objectStore = objectStore.getObjectStoreReference();
    }
    
    public void setObjectStore(GlobalIdentity objectStore)
    {
      this.objectStore = objectStore;
    }
    
    public void setObjectId(Id id)
    {
      this.id = id;
    }
       
    public boolean equals( Object object )
    {
        if( this == object )
            return true;
        if( !( object instanceof RepositoryIdentity ) )
            return false;
        
        RepositoryIdentity base = (RepositoryIdentity)object;

        // Null-ness must match on both sides before values are compared, so a null id equals only
        // a null id.
        if( (id != null && base.id == null) || 
            ((base.id != null) && id == null))
            return false;

        if( (objectStore != null && base.objectStore == null) || 
            ((base.objectStore != null) && objectStore == null))
            return false;
            
        if ((id != null) && !id.equals(base.id))
            return false;
            
        if ((objectStore != null) && !objectStore.equals(base.objectStore))
            return false;
        
        // The class identity is compared last through the superclass.
        return super.equals(object);
    }
    
    
    public int hashCode()
    {
        // Hashing uses the same fields as equals (store, id, then the superclass hash) so that
        // equal identities hash alike.
        int result = 17;
        result = 37*result + (objectStore!=null?objectStore.hashCode():0);
        result = 37*result + (id!=null?id.hashCode():0);
        result = 37*result + super.hashCode();
        return result;
    }
    
    public boolean isResolved()
    {
      // The store and id are known directly, so this reference counts as resolved without a
      // lookup.
      return true;
    } 
       
    public String getObjectIdentity()
    {
      return  id!=null?id.toString():null;
    }   

    public String getObjectStoreIdentity()
    {
      return  objectStore!=null?objectStore.getObjectIdentity():null;
    }     
    
   
    private static final ObjectStreamField[] serialPersistentFields =
         new ObjectStreamField[] { };
         
    /**
     * These flag bits must not clash with any bits set by super.getStreamFlags(), since they are
     * ORed together.
     */
    private static final int NULL_OBJECT_STORE = 0x00000002;
    private static final int NULL_ID = 0x00000004;
         
         
    // Intentionally writes nothing.
    private void writeObject( ObjectOutputStream s ) 
    { 
    }
    
    // Intentionally reads nothing.
    private void readObject( ObjectInputStream s ) 
    { 
    }

    
    public int getClassType()
    {
       // 5 is the class-type code for this reference kind. It must stay unique among
       // ObjectReferenceBase subclasses.
       return 5;
    }

    
    /**
     * Adds flags marking a null object store or id.
     *
     * @return the flags to send to serializeValue
     */
    protected int getStreamFlags()
    {
       int flags = super.getStreamFlags();
       
       // Null fields are marked by flags and not written, so the reader needs these bits to know
       // what follows.
       flags |= (objectStore == null) ? NULL_OBJECT_STORE : 0;
       flags |= (id == null) ? NULL_ID : 0;
       
       return flags;
    }
    
   public void serializeValue( DelegateOutputStream s ) 
    throws IOException
    {
      super.serializeValue(s);
      // The write order (superclass data, store, id) must match the read order in
      // deserializeValue.
      if (objectStore != null) 
      {
         s.putObjectReference(objectStore);
      }
      if (id != null) 
      {
         s.putId(id);
      }
    }
    
    protected void deserializeValue( DelegateInputStream s, int streamFlags )
      throws IOException, ClassNotFoundException
    {
      super.deserializeValue(s, streamFlags);
      // Fields are read only when their null flag is clear. Otherwise they keep their current
      // value.
      if ( (streamFlags & NULL_OBJECT_STORE) == 0 ) 
      {
         objectStore = (GlobalIdentity) s.getObjectReference();
      }
      if ( (streamFlags & NULL_ID) == 0 ) 
      {
         id = s.getId();
      }
    }
    
    /**
     * Sets this instances non-static data fields to the values in the passed in
     *  instance.
     *
     * @param src The source instance to copy the data values of this object from.
     */
    protected void copyValue(ObjectReferenceBase src)
    {
      super.copyValue(src);
      // The cast requires the source to be a RepositoryIdentity. The store and id references are
      // shared, not copied.
      RepositoryIdentity source = (RepositoryIdentity)src;
      objectStore = source.objectStore;
      id = source.id;
    }
    
    private static final long serialVersionUID = 6631314335763365992L;

}
