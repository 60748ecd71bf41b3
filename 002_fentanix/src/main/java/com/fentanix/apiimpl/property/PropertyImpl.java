package com.fentanix.apiimpl.property;

import com.fentanix.api.collection.BinaryList;
import com.fentanix.api.collection.BooleanList;
import com.fentanix.api.collection.DateTimeList;
import com.fentanix.api.collection.DependentObjectList;
import com.fentanix.api.collection.EngineCollection;
import com.fentanix.api.collection.Float64List;
import com.fentanix.api.collection.IdList;
import com.fentanix.api.collection.IndependentObjectSet;
import com.fentanix.api.collection.Integer32List;
import com.fentanix.api.collection.StringList;
import com.fentanix.api.constants.PropertyState;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.ObjectReference;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.FilterElement;
import com.fentanix.api.property.Property;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.collection.Lists;
import com.fentanix.apiimpl.constants.ListMode;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.core.GlobalIdentity;
import com.fentanix.apiimpl.core.ListImpl;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.core.ObjectRetriever;
import com.fentanix.apiimpl.core.RepositoryIdentity;
import com.fentanix.apiimpl.core.Session;
import com.fentanix.apiimpl.core.SetImpl;
import com.fentanix.apiimpl.util.BinaryInputStream;
import com.fentanix.apiimpl.util.BinaryOutputStream;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;
import com.fentanix.apiimpl.util.SessionLocator;
import com.fentanix.apiimpl.util.UtilityMap;
import com.fentanix.apiimpl.util.XMLTraceReader;
import com.fentanix.apiimpl.util.XMLTraceable;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.util.Date;
import java.util.List;

/**
 * A basic representation of properties; all of them share the same value
 * base class. This class is only useful as a base class for the typed
 * property implementations.
 */
public abstract class PropertyImpl extends UtilityMap.SelfKeyedMember implements Property, Cloneable, XMLTraceable
{
	/**
	 * This is the data for a property
	 */
	protected boolean isDirty;
	protected byte access;
	protected Object value;
	protected String propertyName;
	protected Connection connection;
	private boolean readOnly = false;
	
	/**
	 * Only derived classes create properties. A new property is marked dirty.
	 * @param pName name of property
	 * @param val contained value
	 * @param accessMask access of the property
	 */
	protected PropertyImpl(String pName, Object val, byte accessMask)
	{
		value = val;
		access = accessMask;
		propertyName = pName;
		isDirty = true;
	}
	/**
	 * Copies the state of another property.
	 */
	protected PropertyImpl(PropertyImpl source)
	{
		this.access = source.access;
		this.connection = source.connection;
		this.isDirty = source.isDirty;
		this.propertyName = source.propertyName;
		this.value = source.value;
	}
	
	public Object clone()
	{
		try
		{
			// Object.clone copies the fields shallowly, so mutable values are cloned here to keep
			// the copy from sharing them; any other value type, including byte arrays and streams,
			// stays shared between the two properties.
			PropertyImpl clone  = (PropertyImpl)super.clone();
			if (value != null)
			{
				if (value instanceof EngineObjectImpl)
				{
					clone.value = ((EngineObjectImpl)value).clone();
				}
				else if (value instanceof ListImpl)
				{
					clone.value = ((ListImpl)value).clone();
				}
				else if (value instanceof ObjectReferenceBase)
				{
					clone.value = ((ObjectReferenceBase)value).clone();
				}
			}
			return clone;
		}
		catch (Throwable t)
		{
			// Any failure during cloning, checked or unchecked, is rethrown as a clone-failed
			// engine exception.
			throw new EngineRuntimeException(t, ExceptionCode.E_OBJECT_CLONE_FAILED, null);
		}	
	}
	/**
	 * The key under which this property is held in a property collection.
	 * @return PropertyName that this holds
	 */
	public Object getMembershipKey()
	{
		return propertyName;
	}
	
	/**
	 * value can be String/Boolean/Date/Integer/Double/byte[]/Id/EngineObject/
	 * InputStream/ListImpl/ObjectReferenceBase
	 * @param val Property/Value to set
	 */
	
	public void setObjectValue(Object val)
	{
		// Null passes this check and clears the value; any other type outside this list is
		// rejected before setValue runs, so an unsupported value is never stored.
		if (val != null &&
				!(val instanceof String) &&
				!(val instanceof Date) &&
				!(val instanceof Integer) &&
				!(val instanceof Boolean) &&
				!(val instanceof Double) &&
				!(val instanceof byte[]) &&
				!(val instanceof Id) &&
				!(val instanceof EngineObject) &&
				!(val instanceof InputStream)&&
				!(val instanceof ListImpl) &&
				!(val instanceof ObjectReferenceBase))
		{
			throw new EngineRuntimeException(ExceptionCode.API_UNSUPPORTED_PROPERTY_TYPE, val != null ? val.getClass().getName() : "null");
		}
		else
		{
			/**
			 * The setValue will mark us as dirty so leave that handling to it
			 */
			setValue(val);
		}
	}
	/**
	 * Call this to check if setting is allowed and to 
	 * set the value and to be sure we are marked as dirty,
	 * this is the base class so all derived classes alter
	 * their member using this.
	 * @param val to set
	 */
	protected void setValue(Object val)
	{
		//called to ensure setting is allowed
		checkSettable();
		// The access check runs first, so a property that may not be set keeps its old value and
		// dirty flag when it throws.
		value = val;
		isDirty = true;
	}

    /**
     * check if this property is settable
     */
    protected void checkSettable()
    {
        //call static method from PropertiesImpl to check for access
        PropertiesImpl.checkSettable(this);
    }
    
	/**
	 * Prepares the given list for use as the value, or creates a list
	 * if none is given.
	 * NOTE: value is not set here, this is just for init logic, 
	 * no setting
	 * @param list to prepare
	 * @param type Lists.createList() class definitions
	 */
	@SuppressWarnings("unchecked")
	protected List initListValue(List list, Class type)
	{
		if (list == null)
		{
			/**
			 * Create one to init with
			 */
			list = Lists.createList(type, null);
		}
		if (list instanceof ListImpl)
		{
			ListImpl internal = (ListImpl)list;
			// A list already held by another property is cloned and marked dirty, so the two
			// properties never share one list and the copy is still sent as a change.
			if (internal.hasBeenAttached())
			{
			    //a list already attached elsewhere is cloned so it is not shared
			    list = internal = (ListImpl)internal.clone();
				internal.setDirty(true);
			}
			internal.setHasBeenAttached(true);
			// The list is flagged as attached and put in replace mode, so a later attach clones it
			// and the whole list is sent rather than single edits.
			internal.setListMode(ListMode.REPLACE);
		}
		return list;
	}
	
	protected void constructListValue(List list, Class type)
	{
		// This sets the field directly, without the access check and without marking dirty, which
		// setListValue does through setValue.
		value = initListValue(list, type);
	}
    
    /**
	 * Sets the list value given the list to replace with 
	 * or creates a list value if none is given
	 * @param list to set
	 * @param type Lists.createList() class definitions
	 */
	protected void setListValue(List list, Class type)
	{
		/**
		 * Let initListValue() do the work then call the base class
		 * to set the value and mark it dirty.
		 */
		setValue(initListValue(list, type));
	}
	
	/**
	 * Returns this property if it has been modified, otherwise null
	 */
	PropertyImpl getModifiedData(EngineObject parent)
	{
		return isDirty() ? this : null;
	}
    
    public List getUpdateListValue()
    {
        // An update-list property already holds its change sheet as the value, so the value is
        // returned unchanged.
        if (this instanceof PropertyUpdateList)
        {
            return (List)value;
        }
        else if (value instanceof ListImpl)
        {
           return ((ListImpl)value).getListUpdates();
        }
        else
        {
        	return null;
        }
    }
    
    //list updates including implicit moves, or the value itself if it already holds updates
    public List getUpdateListValueWithImplicitMoves()
    {
    	if (value instanceof ListImpl)
        {
           return ((ListImpl)value).getListUpdatesWithImplicitMoves();
        }
    	else if (value instanceof ListImpl.ListUpdates)
    	{
    		return (List)value;
    	}
        else
        {
        	return null;
        }
    }
	
	/**
	 * Returns the value, fetching it first if only a reference is held.
	 */
	public synchronized Object getObjectValue()
	{		
		//if property is an ObjectReferenceBase, will fetch the full object
		value = getObjectValue(value);
		
		return value;
	}
	
	protected Object getObjectValue(Object value)
	{
		if (value instanceof ObjectReferenceBase)
		{
			value = fetchValue(value);
		}
		else if (value instanceof EngineRuntimeException)
		{
			//throw to the caller if property's getter is called
			throw (EngineRuntimeException)value;
		}
		
		if (value instanceof ListImpl)
		{
		    //If the property is not settable and the list is not yet read only,
		    //make the list read only and propagate the access to its members.
		    ListImpl list = (ListImpl) value;
		    // A list belonging to a property that may not be set is made read only on its first
		    // read; the check on the list flag means this happens once.
		    if((!PropertiesImpl.isSettable(this)) && !(list.isReadOnly()))
		    {
                list.setReadOnly(true);
                propagatePropertyAccess();
		    }
		}
		return value;
	}
	
	//fetch the value behind a reference
	protected Object fetchValue(Object value)
	{
		if (value instanceof ObjectRetriever)
		{
			PropertyImpl pi = fetchProperty((ObjectRetriever)value, getPropertyName());
			return pi.value;
		}
		else if (value instanceof UnevaluatedPropertyValue)
		{
			UnevaluatedPropertyValue up = (UnevaluatedPropertyValue)value;
			if (up.getParentReference() instanceof ObjectRetriever)
			{
				PropertyImpl pi = fetchProperty((ObjectRetriever)up.getParentReference(), up.getPropertyName());
				return pi.value;
			}			
			else
			{
				/**
				 * When fetching a list of dependents, fetch across more than one level
				 */
				PropertyFilter pf = null;
				// Dependent object lists are fetched with level dependents enabled, so their
				// members are returned across more than one level.
				if (this instanceof PropertyEngineObjectListImpl)
				{
					pf = new PropertyFilter();
					pf.setLevelDependents(true);
				}
				PropertyImpl tProp = getSession().getProperty(
						(ConnectionImpl)connection, up, null, pf, null);
				// A missing property from the session comes back as a null value instead of an
				// error.
				return (tProp != null) ? (tProp.value):(null);
			}
		}
		else if (value instanceof ObjectReferenceBase)
		{
			return getSession().getObject((ConnectionImpl)connection, (ObjectReferenceBase)value, null, null);
		}
		else
		{
			// Any value that is not a reference type cannot be fetched and fails with the property
			// name.
			throw new EngineRuntimeException(ExceptionCode.API_PROPERTY_FETCH_FAILED, getPropertyName());
		}
	}
	
	public void resetPropertyAccess(byte accessMask)
	{
		access = accessMask;
	}
	/**
	 * <code>setPropertyAccess</code> does a logical AND of the property's existing access with the input 
	 * access mask.
	 * @param accessMask
	 */
	public void setPropertyAccess(byte accessMask)
	{
		// This can only clear access bits, never add them; resetPropertyAccess replaces the mask
		// instead. For example, 0x0F & 0x03 gives 0x03.
		access = (byte)(access & accessMask);
	}
	
	public byte getPropertyAccess()
	{
		return access;
	}

	public void propagatePropertyAccess()
	{
		
	}
	
	private PropertyImpl fetchProperty(ObjectRetriever or, String pName)
	{
		EngineObject eo = or.getObject(connection, getFilter(pName));
		// Presence is tested under pName, the same name the lookup uses; when that name is absent,
		// null is returned.
		if (eo.getProperties().isPropertyPresent(pName))
		{
			return (PropertyImpl)eo.getProperties().get(pName);
		}
		else
		{
			return null;
		}
	}

	private PropertyFilter getFilter(String pName)
	{
		PropertyFilter filter = new PropertyFilter();
		filter.addIncludeProperty(new FilterElement(null, null, null, pName, null));
		// Recursion is limited to 1, so only the named property of the retrieved object is loaded,
		// not objects it refers to.
		filter.setMaxRecursion(1);
		return filter;
	}
	protected Session getSession()
	{
		return SessionLocator.getSession(connection);
	}
	
	/**
	 * All get's have the same structure, inspect the object
	 * for the type and return it if it is the same type or
	 * throw an exception if it is supposed to be some other
	 * type, if the property is null it was not set and they
	 * know this, so it is ok to return a "null" for all the
	 * types that seems appropriate and sensible.
	 * @return Same type as requested in name.
	 */
	public String getStringValue()
	{
		if (value == null)
		{
			return null;
		}
		else if ((value instanceof String) && (this instanceof PropertyStringImpl))
		{
			return (String)value;
		}
		throw new EngineRuntimeException(ExceptionCode.API_INVALID_PROPERTY_TYPE, new Object[] {getClass().getName(), PropertyStringImpl.class.getName()});
	}
	public java.util.Date getDateTimeValue()
	{
		if (value == null)
		{
			return null;
		}
		else if (value instanceof Date && this instanceof PropertyDateTimeImpl)
		{
			return (Date)value;
		}
		throw new EngineRuntimeException(ExceptionCode.API_INVALID_PROPERTY_TYPE, new Object[] {getClass().getName(), PropertyDateTimeImpl.class.getName()});
	}
	public Integer getInteger32Value()
	{
		if (value == null)
		{
			return null;
		}
		else if (value instanceof Integer && this instanceof PropertyInteger32Impl)
		{
			return (Integer)value;
		}
		throw new EngineRuntimeException(ExceptionCode.API_INVALID_PROPERTY_TYPE, new Object[] {getClass().getName(), PropertyInteger32Impl.class.getName()});
	}
	public Boolean getBooleanValue()
	{
		if (value == null)
		{
			return null;
		}
		else if (value instanceof Boolean && this instanceof PropertyBooleanImpl)
		{
			return (Boolean)value;
		}
		throw new EngineRuntimeException(ExceptionCode.API_INVALID_PROPERTY_TYPE, new Object[] {getClass().getName(), PropertyBooleanImpl.class.getName()});
	}
	public Double getFloat64Value()
	{
		if (value == null)
		{
			return null;
		}
		else if (value instanceof Double && this instanceof PropertyFloat64Impl)
		{
			return (Double)value;
		}
		throw new EngineRuntimeException(ExceptionCode.API_INVALID_PROPERTY_TYPE, new Object[] {getClass().getName(), PropertyFloat64Impl.class.getName()});
	}
	public byte[] getBinaryValue()
	{
		if (value == null)
		{
			return null;
		}
		else if (value instanceof byte[] && this instanceof PropertyBinaryImpl)
		{
			return (byte[])value;
		}
		throw new EngineRuntimeException(ExceptionCode.API_INVALID_PROPERTY_TYPE, new Object[] {getClass().getName(), PropertyBinaryImpl.class.getName()});
	}
	public Id getIdValue()
	{
		if (value == null)
		{
			return null;
		}
		else if(value instanceof Id)
		{
			return (Id)value;
		}
		else if(value instanceof RepositoryIdentity)
		{
			// Identity and object values also answer here, reduced to their object id, so this
			// getter works on reference-valued properties too.
			return ((RepositoryIdentity)value).getObjectId();
		}
		else if(value instanceof GlobalIdentity)
		{
			return ((GlobalIdentity)value).getObjectId();
		}
		else if (value instanceof EngineObjectImpl)
		{
			return ((EngineObjectImpl)value).getObjectId();
		}
		else
		{
			throw new EngineRuntimeException(ExceptionCode.API_INVALID_PROPERTY_TYPE, new Object[] {getClass().getName(), PropertyIdImpl.class.getName()});
		}
	}
	public com.fentanix.api.core.EngineObject getEngineObjectValue()
	{
		// Reading through getObjectValue fetches a held reference first, so this call can go to
		// the server.
		Object value = this.getObjectValue();
		
		if (value == null)
		{
			return null;
		}
		else if (value instanceof EngineObject && this instanceof PropertyEngineObjectImpl)
		{
			return (EngineObject)value;
		}
		else
		{
			throw new EngineRuntimeException(ExceptionCode.API_INVALID_PROPERTY_TYPE, new Object[] {getClass().getName(), PropertyEngineObjectImpl.class.getName()});
		}
	}
	public com.fentanix.api.collection.DependentObjectList getDependentObjectListValue()
	{
		Object value = this.getObjectValue();
		if (value == null)
		{
			return null;
		}
		else if (!(value instanceof DependentObjectList))
		{
			throw new EngineRuntimeException(ExceptionCode.API_INVALID_PROPERTY_TYPE, new Object[] {getClass().getName(), DependentObjectList.class.getName()});
		}
		
		return (DependentObjectList)value;
	}
	
	public com.fentanix.api.collection.IndependentObjectSet getIndependentObjectSetValue()
	{
		Object value = this.getObjectValue();
		if (value == null)
		{
			return null;
		}
		else if (!(value instanceof IndependentObjectSet))
		{
			throw new EngineRuntimeException(ExceptionCode.API_INVALID_PROPERTY_TYPE, new Object[] {getClass().getName(), IndependentObjectSet.class.getName()});
		}
		
		return (IndependentObjectSet)value;
	}
	
	public com.fentanix.api.collection.StringList getStringListValue()
	{
		// The null check goes through getObjectValue, which may raise a stored error or make the
		// list read only; the type check that follows still tests the stored field.
		if (getObjectValue(value) == null)
		{
			return null;
		}
		else if ((value instanceof StringList) && (this instanceof PropertyStringListImpl))
		{
			return (StringList)value;
		}
		throw new EngineRuntimeException(ExceptionCode.API_INVALID_PROPERTY_TYPE, new Object[] {getClass().getName(), PropertyStringListImpl.class.getName()});
	}
	public com.fentanix.api.collection.BooleanList getBooleanListValue()
	{
		if (getObjectValue(value) == null)
		{
			return null;
		}
		else if (value instanceof BooleanList && this instanceof PropertyBooleanListImpl)
		{
			return (BooleanList)value;
		}
		throw new EngineRuntimeException(ExceptionCode.API_INVALID_PROPERTY_TYPE, new Object[] {getClass().getName(), PropertyBooleanListImpl.class.getName()});
	}
	public com.fentanix.api.collection.Integer32List getInteger32ListValue()
	{
		if (getObjectValue(value) == null)
		{
			return null;
		}
		else if (value instanceof Integer32List && this instanceof PropertyInteger32ListImpl)
		{
			return (Integer32List)value;
		}
		throw new EngineRuntimeException(ExceptionCode.API_INVALID_PROPERTY_TYPE, new Object[] {getClass().getName(), PropertyInteger32ListImpl.class.getName()});
	}
	public com.fentanix.api.collection.Float64List getFloat64ListValue()
	{
		if (getObjectValue(value) == null)
		{
			return null;
		}
		else if (value instanceof Float64List && this instanceof PropertyFloat64ListImpl)
		{
			return (Float64List)value;
		}
		throw new EngineRuntimeException(ExceptionCode.API_INVALID_PROPERTY_TYPE, new Object[] {getClass().getName(), PropertyFloat64ListImpl.class.getName()});
	}
	public com.fentanix.api.collection.DateTimeList getDateTimeListValue()
	{
		if (getObjectValue(value) == null)
		{
			return null;
		}
		else if (value instanceof DateTimeList && this instanceof PropertyDateTimeListImpl)
		{
			return (DateTimeList)value;
		}
		throw new EngineRuntimeException(ExceptionCode.API_INVALID_PROPERTY_TYPE, new Object[] {getClass().getName(), PropertyDateTimeListImpl.class.getName()});
	}
	public com.fentanix.api.collection.BinaryList getBinaryListValue()
	{
		if (getObjectValue(value) == null)
		{
			return null;
		}
		else if (value instanceof BinaryList && this instanceof PropertyBinaryListImpl)
		{
			return (BinaryList)value;
		}
		throw new EngineRuntimeException(ExceptionCode.API_INVALID_PROPERTY_TYPE, new Object[] {getClass().getName(), PropertyBinaryListImpl.class.getName()});
	}
	public com.fentanix.api.collection.IdList getIdListValue()
	{
		if (getObjectValue(value) == null)
		{
			return null;
		}
		else if (value instanceof IdList && this instanceof PropertyIdListImpl)
		{
			return (IdList)value;
		}
		throw new EngineRuntimeException(ExceptionCode.API_INVALID_PROPERTY_TYPE, new Object[] {getClass().getName(), PropertyIdListImpl.class.getName()});
	}
	public java.io.InputStream getInputStreamValue()
	{
		if (value == null)
		{
			return null;
		}
		else
		{
			if (this instanceof PropertyContentImpl)
			{
				// Binary content is wrapped in a stream and stored back into the field, so later
				// calls return that same stream instead of a fresh one.
				if (value instanceof byte[])
				{
					value = new ByteArrayInputStream((byte[])value);
				}
			}
			
			if (value instanceof InputStream && this instanceof PropertyContentImpl)
			{
				return (InputStream)value;
			}
		}
		throw new EngineRuntimeException(ExceptionCode.API_INVALID_PROPERTY_TYPE, new Object[] {getClass().getName(), PropertyContentImpl.class.getName()});
	}
	
	/**
	 * Returns the value if it is an EngineRuntimeException from a failed retrieval, otherwise null
	 */
	public EngineRuntimeException getRetrievalErrorValue()
	{
		if (value instanceof EngineRuntimeException)
		{
			return (EngineRuntimeException)value;
		}
		else
		{
			return null;
		}
	}
	
	public ObjectReference getObjectReference()
	{
		if (value instanceof ObjectReference)
		{
			return (ObjectReference)value;
		}
		else if (value instanceof EngineObjectImpl)
		{
			return ((EngineObjectImpl)value).getObjectReference();
		}
		else if (value == null)
		{
		    return null;
		}
		else
		{
			throw new EngineRuntimeException(ExceptionCode.API_INVALID_PROPERTY_TYPE, new Object[] {value.getClass().getName(), getClass().getName()});
		}
	}

	
	public int hashCode()
	{
		// The hash uses the name exactly as stored while equals compares names ignoring case, so
		// names differing only in case can be equal yet hash differently.
		return propertyName.hashCode();
	}
	
	public boolean equals(Object object)
	{
		if(object == null)
			return false;
		else if(object == this)
			return true;
		else if(!(object instanceof PropertyImpl))
			return false;
		else
		{
			PropertyImpl v = (PropertyImpl)object;
			if(propertyName == null && v.propertyName != null)
				return false;
			if(propertyName != null && v.propertyName == null)
				return false;
			// Names are compared ignoring case; when both names are null, this dereference throws.
			if(!propertyName.equalsIgnoreCase(v.propertyName))
				return false;
			if(v.value == value)
				return true;
			if(value == null && v.value != null)
				return false;
			else if(value != null && v.value == null)
				return false;
				
			return value.equals(v.value);
		}
	}
	public String getPropertyName()
	{
		return propertyName;
	}
	public void setPropertyName(String propName)
	{
		propertyName = propName;
	}
	
	public boolean isSettable()
	{
		// A property holding a set is never settable, whatever its access mask.
		if((value) instanceof SetImpl)
			return false;
		return access != 1;
	}
	
	public boolean isDirty()
	{
	    //for lists the list itself also tracks whether it was modified
		if(value instanceof ListImpl)
		{
			// The property counts as changed if either its own flag or its list's flag is set; a
			// list edited in place marks only the list.
			return(isDirty ? isDirty : ((ListImpl)value).isDirty());
		}
		return isDirty;
	}
	
	public void setDirty(boolean val)
	{
		// The list flag is changed together with the property flag, so clearing one leaves no
		// stale change in the other.
		if(value instanceof ListImpl)
		{
			((ListImpl)value).setDirty(val);
		}
		isDirty = val;
	}
	/**
	 * get the state, this is useful for knowing how reliable the data is in this class
	 * @return State
	 */
	public PropertyState getState()
	{
		if (value == null)
		{
			return PropertyState.NO_VALUE;
		}
		/** 
		 * This is a delta list change sheet used to send sparse updates to objects
		 */
		else if (value instanceof ListImpl.ListUpdates)
		{
			// A change sheet counts as a value even when empty; it is checked before the
			// empty-collection test below.
			return PropertyState.VALUE;
		}
		/**
		 * Empty collections count as no value
		 */
		else if (value instanceof EngineCollection && ((EngineCollection)value).isEmpty())
		{
			return PropertyState.NO_VALUE;
		}
		/**
		 * This class wraps a value that has not been read yet
		 */
		else if (value instanceof UnevaluatedPropertyValue)
		{
			return PropertyState.UNEVALUATED;
		}
		/**
		 * Wraps a reference
		 */
		else if (value instanceof ObjectReference)
		{
			return PropertyState.REFERENCE;
		}
		/** 
		 * Error from a failed retrieval
		 */
		else if (value instanceof EngineRuntimeException)
		{
			return PropertyState.RETRIEVAL_ERROR;
		}
		/**
		 * Must be an actual value
		 */
		return PropertyState.VALUE;
	}
	public String toString()
	{
		StringBuffer sb = new StringBuffer(128);
		sb.append(" Class="); //$NON-NLS-1$
		sb.append(this.getClass().getName());
		sb.append(" PropertyName="); //$NON-NLS-1$
		sb.append(propertyName);
		sb.append(" Value="); //$NON-NLS-1$
		sb.append(value);
		sb.append(" IsDirty="); //$NON-NLS-1$
		sb.append(isDirty);
		sb.append(" Access="); //$NON-NLS-1$
		sb.append(access);
		sb.append(" State=("); //$NON-NLS-1$
		sb.append(getState());
		sb.append(") Connection=("); //$NON-NLS-1$
		sb.append(connection);
		sb.append(")"); //$NON-NLS-1$
		return sb.toString();
	}
	public Object getInstanceValue()
	{
		return value;
	}
	public void setInstanceValue(Object v)
	{
		value = v;
	}
	public Connection getConnection()
	{
		return connection;
	}
	//SERIALIZATION
	
	private static final long serialVersionUID = -8346445280909594938L;
	
	/**
	 * No fields are serialized by default; the state is written by
	 * writeObject/readObject through the serialize mask.
	 */
	private static final ObjectStreamField[] serialPersistentFields = 
	{
	};
	/**
	 * Attribute flag masks used to transfer the property state
	 */
	public static final short IS_NULL = 0x0010;
	public static final short IS_DIRTY = 0x0020;
	public static final short IS_MULTI_VALUE = 0x0040;
	public static final short IS_DEPENDENT = 0x0080;// Value is dependent object
	/**
	 * Value type codes
	 */
	public static final short IS_TYPE_BINARY = 0x0001;
	public static final short IS_TYPE_BOOLEAN = 0x0002;
	public static final short IS_TYPE_DATETIME = 0x0003;
	public static final short IS_TYPE_FLOAT64 = 0x0004;
	public static final short IS_TYPE_ID = 0x0005;
	public static final short IS_TYPE_INTEGER32 = 0x0006;
	public static final short IS_TYPE_ENGINEOBJECT = 0x0007;
	public static final short IS_TYPE_STRING = 0x0008;
	public static final short IS_TYPE_CONTENT = 0x0009;
	public static final short IS_TYPE_UPDATE = 0x000A;

	private void writeObject(ObjectOutputStream s) throws IOException
	{
		// The stream format number 5 is written first and read back by readObject to pick the
		// matching reader.
		s.writeShort(5);
		s.writeObject(connection);
		DelegateOutputStream tos = null;
		if (s instanceof DelegateOutputStream)
		{
			tos = (DelegateOutputStream)s;
		}
		else
		{
			// A plain Java stream is wrapped in the binary writer; a delegate stream is used as it
			// is.
			tos = BinaryOutputStream.getInstance((short) 5, s);
		}
		tos.putProperty(this);
		tos.flush();
	}

	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException
	{
		short version = s.readShort();
		connection = (Connection)s.readObject();
		DelegateInputStream tis = null;
		if (s instanceof DelegateInputStream)
		{
			tis = (DelegateInputStream)s;
		}
		else
		{
			tis = BinaryInputStream.getInstance(version, s, connection);
		}
		PropertyImpl n  = tis.getProperty();
		// The state is copied from a property decoded by the stream; readOnly is not copied.
		this.isDirty = n.isDirty;
		this.access = n.access;
		this.value = n.value;
		this.propertyName = n.propertyName;
	}

	/**
	 * Packs the access, dirty and null flags into the upper 16 bits of the
	 * serialize mask. Derived classes add their value type code.
	 * @return mask
	 */
	public int getSerializeMask()
	{
		// Example: access 0x03 with dirty set and a null value gives (0x03 | 0x20 | 0x10) << 16 =
		// 0x00330000; the low 16 bits are left for the type code. Access bits from 0x10 up would
		// collide with the flags.
		return ((getPropertyAccess()
				| (isDirty() ? PropertyImpl.IS_DIRTY : 0)
				| (value == null ? PropertyImpl.IS_NULL : 0))
				 << 16);
	}
	/**
	 * Serializes the value to the given stream. The derived class 
	 * knows what it is and how to serialize it to the stream.
	 * @param stream to write into
	 * @throws IOException
	 */
	public abstract void serializeValue(DelegateOutputStream stream) throws IOException;
	
	/**
	 * Reads the value from the passed in stream. The derived class 
	 * knows what it is and how to deserialize it.
	 * @param stream Stream read from
	 * @param conn connection for the value
	 * @throws IOException
	 * @throws ClassNotFoundException 
	 */
	public abstract void deserializeValue(DelegateInputStream stream, Connection conn) throws IOException, ClassNotFoundException;
	
	public void trace(XMLTraceReader reader, String element) throws Exception
	{
		//attributes
		reader.addAttribute("name", propertyName);
		reader.addAttribute("dirty", String.valueOf(isDirty));
		reader.addAttribute("access", String.valueOf(access));
		reader.startElement(element, this);

		if (value == null)
		{	
			// The null attribute is added after the property element has started, so it is
			// attached to the empty value element.
			reader.addAttribute("null", "true");
			reader.startElement("value");	
			reader.endElement("value");
		}
		else
			reader.visitObject("value", value);

		reader.endElement(element);
	}
    
	public boolean isReadOnly() 
	{
		return readOnly;
	}
	
	public void setReadOnly(boolean readOnly) 
	{
		this.readOnly = readOnly;
	}
}
