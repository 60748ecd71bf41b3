package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.ObjectReference;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.constants.Constants;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;
import com.fentanix.apiimpl.util.Streamable;
import com.fentanix.apiimpl.util.Streams;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;

/**
 * Equality and hashing use only the class identity, ignoring case; subclasses add their own
 * identity fields.
 */
public abstract class ObjectReferenceBase implements ObjectReference, Streamable, Cloneable
{
	protected ObjectReferenceBase()
	{
		super();
	}

	protected ObjectReferenceBase(String classIdentity)
	{
		super();
		this.classIdentity = classIdentity;
	}
	/**
	 * This method does not apply to ObjectReferences
	 * 
	 * @return null
	 */
	public Id getObjectId() 
	{
		return null; 
	}

	/**
	 * This method returns the object's Class definition or the name of its ContainedClass.
	 */
	public String getClassIdentity() 
	{
		return classIdentity; 
	}
	
	public void setClassIdentity(String nClassIdentity)
	{
		this.classIdentity = nClassIdentity;
	}
	
	/**
     * Tells whether this ObjectReference points to an ObjectStore.
     * 
     * @return <code>true</code> if the classIdentity names the ObjectStore class
     */
    public boolean isObjectStoreReference()
    {
        return isObjectStoreClassIdentity(getClassIdentity());
    }
    
    /**
     * Returns the GlobalIdentity reference for the object store scoping this object.
     * 
     * @return the object store reference or <code>null</code>
     */
    public abstract GlobalIdentity getObjectStoreReference();
    
    /**
	 * Compares two object references for equality. Returns true if both
	 * class identities are null or equal ignoring case, and false otherwise.
	 */
    public boolean equals(Object object)
    {
        // Two references with null class identities compare equal.
        if (this == object)
            return true;

        // If the object is not of the correct type, return

        if (!(object instanceof ObjectReferenceBase))
            return false;

        ObjectReferenceBase br = (ObjectReferenceBase)object;

        if( (classIdentity != null && br.classIdentity == null) 
                || (br.classIdentity != null && classIdentity == null) )
        	return false;
        if(classIdentity != null && !classIdentity.equalsIgnoreCase(br.classIdentity))
        	return false;
                
        return true;
    }
	
	// If two objects are considered .equal then they must have the 
	// same hashCode, otherwise they won't behave correctly in a HashMap.

    public int hashCode()
    {
        int result = 17;

        // The value is lower-cased so that it stays consistent with equalsIgnoreCase in equals;
        // without this, equal references could hash differently. Lower-casing uses the default
        // locale.
        result = 37 * result + (classIdentity != null ? classIdentity.toLowerCase().hashCode() : 0);
        
        return result;
    }	

    /**
     * A hash that agrees with equalsIgnoreCase: each code point is folded the way it compares.
     */
    static int caseInsensitiveHash(String s)
    {
        int h = 0;
        for (int i = 0; i < s.length(); )
        {
            int cp = s.codePointAt(i);
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
            i += Character.charCount(cp);
        }
        return h;
    }
	
    /**
     * Returns a shallow copy of this object.
     * 
     * @return a shallow copy of this object
     */
    public Object clone()
    {
		try
		{
			// A shallow copy, so mutable fields such as nested references are shared with the
			// original.
			return super.clone();
		}
		catch(Throwable t)
		{
			throw new EngineRuntimeException(t, ExceptionCode.E_OBJECT_CLONE_FAILED, null);
		}
    }
    
    /**
     * Determines whether the specified object identity is of the <em>path</em> kind,
     * that is, whether it contains either '/' or '\'.
     * 
     * @param objectIdentity the object identity to be tested
     * 
     * @return <code>true</code> if the identity is path-based
     */
    public static boolean isPathIdentity(String objectIdentity)
    {
        if(objectIdentity == null)
            return false;
        
        // Either separator makes the identity a path, so names can never contain '/' or '\'.
        return objectIdentity.contains("/")? true : objectIdentity.contains("\\");
    }

    /**
     * Determines whether the specified class identity represents the ObjectStore
     * class (ie, the symbolic name).
     * 
     * @param classIdentity the class identity to be tested
     * 
     * @return <code>true</code> if the class identity is to the ObjectStore class
     */
    public static boolean isObjectStoreClassIdentity(String classIdentity)
    {
        if(classIdentity == null)
            return false;
        
        // Check against both the API name and the engine constant
        return classIdentity.equalsIgnoreCase("ObjectStore") || 
               classIdentity.equalsIgnoreCase(Constants.Class_ObjectStore.toString());
    }
    
    /** The classIdentity of the object represented by this interface */
    protected String classIdentity;

    /**
     * No default fields are serialized; all state goes through writeObject and the Streams
     * delegate.
     */
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

    private static final long serialVersionUID = 7513418598310630743L;

	// Streamable object argument/return types for referencing
	
	public static final int NULL_REFERENCE					= 0x0000;
	public static final int DEPENDENT_IDENTITY				= 0x0001;
	public static final int GLOBAL_IDENTITY					= 0x0002;
	public static final int OBJECT_BY_NAME					= 0x0003;
	public static final int OBJECT_BY_PATH					= 0x0004;
	public static final int REPOSITORY_IDENTITY				= 0x0005;
	public static final int SEARCH_SCOPE_IDENTITY			= 0x0006;
	public static final int UNEVALUATED_PROPERTY_VALUE		= 0x0007;

    /**
     * The leading short is the stream version that readObject passes to Streams.getInstance, so
     * both sides must agree on it.
     */
    private void writeObject(ObjectOutputStream s) throws IOException
    {
        // Write the stream version
        
        s.writeShort(5);

        // Write the object using the Streams stream
        
        Streams.getInstance().getDelegate(s).putObjectReference(this);
    }
    
    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException
    {
        // Read the attributes

        Streams streams = Streams.getInstance(s.readShort());

        // Deserialization builds a separate reference and copies its fields into this instance, so
        // subclasses must override copyValue for their own fields.
        copyValue(streams.getDelegate(s, null).getObjectReference());
    }
    
    // Flags used to indicate what data is serialized and deserialized
	
	private static final int FIRST_FLAG		= 0x01;
	protected static final int SECOND_FLAG	= 0x02;
	protected static final int THIRD_FLAG	= 0x04;
	protected static final int FOURTH_FLAG	= 0x08;
	protected static final int FIFTH_FLAG	= 0x10;
	protected static final int SIXTH_FLAG	= 0x20;
	
	private static final int NULL_CLASS_IDENTITY	= FIRST_FLAG;

	protected static final Integer INTEGER_ZERO		= new Integer(0);

// Streamable Interface Implementation
	
	public final short getStreamType()
	{
		return 9;
	}
	
	public abstract int getClassType();
   
	protected int getStreamFlags()
	{
	    int flags = 0;

		// The bit is set when the identity is null, so the reader skips reading a string.
		flags |= this.classIdentity == null ? NULL_CLASS_IDENTITY : 0;

		return flags;
	}

	public final void putStreamValue(DelegateOutputStream s) throws IOException
	{
	    s.putObjectReference(this);
	}
	
	public void serializeValue(DelegateOutputStream s) throws IOException
	{
		// The flag byte comes first; subclasses may add flags from SECOND_FLAG up and must write
		// their fields after this in the same order they read them.
		s.writeByte(getStreamFlags());
        
		if (this.classIdentity != null)
			s.writeObject(this.classIdentity);
    }
	
    public final void deserializeValue(DelegateInputStream s, Connection conn) throws IOException, ClassNotFoundException
    {
		// Masks the signed byte to 0 to 255 so the high flag bits do not sign-extend.
		deserializeValue(s, 0xFF & s.readByte());
    }
    
    protected void deserializeValue(DelegateInputStream s, int flags) throws IOException, ClassNotFoundException
    {
		if ((flags & NULL_CLASS_IDENTITY) == 0)
			this.classIdentity = (String) s.readObject();
    }
    
	protected void copyValue(ObjectReferenceBase source)
	{
		this.classIdentity = source.classIdentity;
	}
	
}
