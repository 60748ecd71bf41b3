package com.fentanix.apiimpl.property;

import com.fentanix.api.collection.BinaryList;
import com.fentanix.api.collection.BooleanList;
import com.fentanix.api.collection.DateTimeList;
import com.fentanix.api.collection.DependentObjectList;
import com.fentanix.api.collection.Float64List;
import com.fentanix.api.collection.IdList;
import com.fentanix.api.collection.IndependentObjectSet;
import com.fentanix.api.collection.Integer32List;
import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.Properties;
import com.fentanix.api.property.Property;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.constants.ListMode;
import com.fentanix.apiimpl.core.ListImpl;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.core.SetImpl;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.util.CaseInsensitiveMap;
import com.fentanix.apiimpl.util.SessionLocator;
import com.fentanix.apiimpl.util.UtilityMap;
import com.fentanix.apiimpl.util.XMLTraceReader;
import com.fentanix.apiimpl.util.XMLTraceable;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;

/**
 * Case-insensitive cache of properties keyed by property name.
 */
public class PropertiesImpl
        implements Properties, Serializable, Cloneable, XMLTraceable
{
    
    /**
     * Map of Properties.
     */
    protected UtilityMap properties = new CaseInsensitiveMap (32);

    /**
     * Flag indicating whether instances of this class may be modified
     */
    private boolean readOnly;

    /**
     * Serialized data carries this value, so changing it makes streams written by other builds
     * unreadable.
     */
    static final long serialVersionUID = -508657879226329699L;
    

    /**
     * Clone method.
     * Each contained property is cloned into the new container.
     *
     * @return Object
     */
    public Object clone()
    {
        try
        {
            // Do the parent clone
            PropertiesImpl clone = (PropertiesImpl) super.clone();

           // Create a property list
            clone.properties = new CaseInsensitiveMap (32);
            // Copy all the properties from the original container.
            Iterator iter = properties.getEntries();
            while (iter.hasNext())
            {
                PropertyImpl prop = (PropertyImpl)iter.next();
                clone.properties.putMember((PropertyImpl)prop.clone());
            }
            return clone;
        }
        catch(Throwable t)
        {
            throw new EngineRuntimeException(
                               t,
                               ExceptionCode.E_OBJECT_CLONE_FAILED,  
                               null);
                                       
        }
    }
    
    /**
     * Clear all the properties in this cache container.
     */
    public void clear()
    {
        properties.clear();
    }

    /**
     * Adds the specified property to this container.
     * 
     * @param item the item to put into this properties container
     */
    public void put(Property item)
    {
        // Keyed by the property's own name, case-insensitively, so a property named "Title"
        // replaces one named "TITLE". This path does no read-only or settability check.
        properties.putMember((PropertyImpl)item);
    }

    
    /**
     * Returns an iterator over the properties in this property cache.
     * 
     * @return A interator for all the properties in this cache
     */
    public Iterator iterator()
    {
        return properties.getEntries();
    }
    
    /**
     * Returns the number of properties stored in this property cache.
     * 
     * @return number of properties in this cache
     */
    public int size()
    {
        return properties.size();
    }

    
    /**
     * Returns the property, present in this property cache, with the specified name.
     * 
     * @param propertyName the name of the property to retrieve
     * 
     * @return the property
     * @exception EngineRuntimeException(API_PROPERTY_NOT_IN_CACHE) if the named property is not present
     */
    public Property get (String propertyName)
    {
        // Strict lookup: a missing name raises API_PROPERTY_NOT_IN_CACHE. Use find when absence is
        // expected.
        Property ret = (Property) properties.get (propertyName);
        if (ret == null)
                {
            throw new EngineRuntimeException (ExceptionCode.API_PROPERTY_NOT_IN_CACHE,propertyName);
        }
        return ret;
    }
    
    /**
     * Returns the property, present in this property cache, with the specified name.
     * 
     * @param propertyName the name of the property to retrieve
     * 
     * @return The property object or null if there was no entry
     */
    public Property find (String propertyName)
    {
        // Lenient lookup: returns null when the name is absent.
        return (Property) properties.get(propertyName);
    }

    
     /**
     * Returns true if the named property is present in this property cache.
     * If the property is present, <code>get</code> can be used to retrieve the property.
     * 
     * @param propertyName the name of the property to find
     * 
     * @return true if property is present
     */   
    public boolean isPropertyPresent (String propertyName)
    {
        return properties.containsKey (propertyName);
    }


    /**
     * Remove the specified property name from this property cache.
     * 
     * @param propertyName the name of the property to remove from the cache
     */
    public void removeFromCache (String propertyName)
    {
        // Silently does nothing on a read-only container or a null name, unlike the setters, which
        // throw.
        if (readOnly || propertyName == null)
            return;

        properties.remove (propertyName);
    }
    
     /**
     * Remove the specified property names from this property cache.
     * 
     * @param propertyNames the names to select properties to retrieve
     */
    public void removeFromCache (String[] propertyNames)
    {
        // A null or empty array is a no-op.
        if (propertyNames == null || propertyNames.length < 1) {
            return;
        }
        
        for (int lp=0;lp<propertyNames.length;lp++) {
            removeFromCache (propertyNames[lp]);
        }
    }
    
    /**
     * Get the internal modified data (includes otherwise internalized objects)
     * @param parent The client parent object
     *
     * @return properties
     */
    public PropertiesImpl getInternalModifiedData(EngineObject parent)
    {
        // Only dirty properties are collected. Object-list properties are replaced by their own
        // modified data for the parent; all others are added as the same instance, not a copy.
        PropertiesImpl props = new PropertiesImpl();

        Iterator iter = properties.getEntries();
        while (iter.hasNext())
        {
            Property prop = (Property)iter.next();
            if (prop.isDirty())
            {
                if (prop instanceof PropertyEngineObjectListImpl)
                {
                    props.put(((PropertyEngineObjectListImpl)prop).getModifiedData(parent));
                }
                else
                    props.put(prop);
            }
        }

        return props;
    }
    
    /**
     * Get the modified data.
     * 
     * @param parent parent object
     * 
     * @return PropertiesImpl Contains the Properties that are dirty
     */
    public PropertiesImpl getModifiedData(EngineObject parent)
    {
        // Dirty PropertyImpl entries contribute their per-property modified data. Any other
        // Property type is added as it is.
        PropertiesImpl props = new PropertiesImpl();

        Iterator iter = properties.getEntries();
        while (iter.hasNext())
        {
            Property prop = (Property)iter.next();
            if (prop.isDirty())
            {
                if( prop instanceof PropertyImpl )
                    props.put(((PropertyImpl)prop).getModifiedData(parent));
                else
                    props.put(prop);
            }
        }

        return props;
    }
    /**
     * Get the modified data for a single property.
     * 
     * @param parent  parent object
     * @param propertyName  name of property to retrieve
     * 
     * @return PropertyImpl  new or existing property object or null if there was no property
     */
    public PropertyImpl getModifiedData(EngineObject parent, String propertyName)
    {
        // Checking presence first avoids the exception that get would raise for a missing name.
        if (!isPropertyPresent(propertyName))
        {
            return null;
        }
        
        Property prop = get(propertyName);
        // Returns null for a clean property or one that is not a PropertyImpl, the same as for an
        // absent one.
        if (prop.isDirty() && prop instanceof PropertyImpl)
        {
            return ((PropertyImpl)prop).getModifiedData(parent);
        }
        
        return null;
    }
    
    /**
     * Tell whether any properties are dirty
     * 
     * @return true if any properties are dirty
     */
    public boolean isDirty()
    {
        // Stops at the first dirty property, so an empty container is never dirty.
        Iterator iter = properties.getEntries();
        while (iter.hasNext())
        {
            Property prop = (Property)iter.next();
            if (prop.isDirty())
                return true;
        }
        
        return false;
    }

    /**
     * Set the dirty state of all properties
     * 
     * @param val New dirty state of properties
     */
    public void setDirty(boolean val)
    {
        Iterator iter = properties.getEntries();
        while (iter.hasNext())
        {
            Property prop = (Property)iter.next();
            // Only PropertyImpl entries have their dirty state changed; other Property types are
            // left as they are.
            if( prop instanceof PropertyImpl )
                ((PropertyImpl)prop).setDirty(val);
        }
    }
    
    /**
     * Get all the Property objects contained within this Properties object.
     *
     * @return array of Property objects
     */
    public Property[] toArray ()
    {
        // The array is sized before iterating, and every entry must be a PropertyImpl or the cast
        // fails.
        PropertyImpl[] props = new PropertyImpl[properties.size()];

        int i = 0;
        Iterator iter = this.iterator();
        while (iter.hasNext())
            props[i++] = (PropertyImpl)iter.next();
        return props;
    }
    
    
    /**
     * Puts a property into the property list, creating a new engine object property for the reference.
     * 
     * @param propertyName The name of the property for which the value is to be stored.
     * 
     * @param obj The object to correlate to the property
     * 
     * @param connection The connection
     * 
     * @param access access level of the object: enRead or enWrite
     */
    public void putEngineObjectReference( String propertyName, ObjectReferenceBase obj, Connection connection, byte access)
    {
        Property ret = new PropertyEngineObjectImpl(propertyName, obj, connection, access);
        this.put(ret);
    }
    
    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     */
    public void putObjectValue(String propertyName, Object value)
    {
        // The settability check runs before the value is stored, so a rejected call leaves the
        // existing property untouched.
        checkSettable (propertyName);
        putObjectValue(propertyName, value, (byte) 7);
    }
    
    
    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     */
    public void putValue(String propertyName, String value)
    {
        checkSettable (propertyName);
        putValue(propertyName, value, (byte) 7);
    }
    
    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     */
    public void putValue(String propertyName, Date value)
    {
        checkSettable (propertyName);
        putValue(propertyName, value, (byte) 7);
    }
    
    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     */
    public void putValue(String propertyName, Integer value)
    {
        checkSettable (propertyName);
        putValue(propertyName, value, (byte) 7);
    }

    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     */
    public void putValue(String propertyName, int value)
    {
        checkSettable (propertyName);
        putValue(propertyName, value, (byte) 7);
    }
    
    
    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     */
    public void putValue(String propertyName, Boolean value)
    {
        checkSettable (propertyName);
        putValue(propertyName, value, (byte) 7);
    }
    
    
    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     */
    public void putValue(String propertyName, boolean value)
    {
        checkSettable (propertyName);
        putValue(propertyName, value, (byte) 7);
    }
    
    
    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     */
    public void putValue(String propertyName, Double value)
    {
        checkSettable (propertyName);
        putValue(propertyName, value, (byte) 7);
    }
    
    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     */
    public void putValue(String propertyName, double value)
    {
        checkSettable (propertyName);
        putValue(propertyName, value, (byte) 7);
    }
    
    
    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     */
    public void putValue(String propertyName, byte[] value)
    {
        checkSettable (propertyName);
		putValue(propertyName, value, (byte) 7);
    }
    

    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     */
    public void putValue(String propertyName, Id value)
    {
        checkSettable (propertyName);
		putValue(propertyName, value, (byte) 7);
    }
    
    
    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     */
    public void putValue(String propertyName, EngineObject value)
    {
        checkSettable (propertyName);
        putValue(propertyName, value, (byte) 7);
    }
    
    
    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     */
    public void putValue(String propertyName, ObjectReferenceBase value, Connection conn)
    {
		// Unlike the other single-argument setters, this overload makes no settability check
		// before storing.
		putValue(propertyName, value,conn,  (byte) 7);
    }
    
    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     */
    public void putValue(String propertyName, DependentObjectList value)
    {
        checkSettable (propertyName);
		putValue(propertyName, value, (byte) 7,ListMode.REPLACE);
    }
    
    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     */
    public void putValue(String propertyName, IndependentObjectSet value)
    {
        checkSettable (propertyName);
		putValue(propertyName, value, (byte) 7, ListMode.REPLACE);
    }

    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     */
    public void putValue(String propertyName, StringList value)
    {
        checkSettable (propertyName);
        putValue(propertyName, value, (byte) 7);
    }
    
    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     */
    public void putValue(String propertyName, BooleanList value)
    {
        checkSettable (propertyName);
        putValue(propertyName, value, (byte) 7);
    }
    
    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     */
    public void putValue(String propertyName, Integer32List value)
    {
        checkSettable (propertyName);
        putValue(propertyName, value, (byte) 7);
    }
    
    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     */
    public void putValue(String propertyName, Float64List value)
    {
        checkSettable (propertyName);
        putValue(propertyName, value, (byte) 7);
    }
    
    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     */
    public void putValue(String propertyName, DateTimeList value)
    {
        checkSettable (propertyName);
        putValue(propertyName, value, (byte) 7);
    }
    
    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     */
    public void putValue(String propertyName, BinaryList value)
    {
        checkSettable (propertyName);
        putValue(propertyName, value, (byte) 7);
    }
    
    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     */
    public void putValue(String propertyName, IdList value)
    {
        checkSettable (propertyName);
        putValue(propertyName, value, (byte) 7);
    }
    

    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     */
    public void putValue(String propertyName, InputStream value)
    {
        checkSettable (propertyName);
        putValue(propertyName, value, (byte) 7);
    }
    
    
    /**
     * Two checks apply: the container must not be read-only, then any existing property of that
     * name must be settable. A name not yet present passes the second check.
     */
    private void checkSettable (String propertyName) {
        checkReadOnly();
        checkSettable ((Property)properties.get(propertyName));
    }

    /**
     * Checks that this container may be modified.
     * 
     * @exception EngineRuntimeException(E_READ_ONLY) if read-only
     */
    private void checkReadOnly () {
        // This container-level check applies on the server too; only the per-property check is
        // bypassed there.
        if (readOnly) {
            throw new EngineRuntimeException (ExceptionCode.E_READ_ONLY, null, ExceptionContext.PERSIST_PROPERTY_IS_READ_ONLY, null);
        }
    }

    /**
     * Returns true on the server and for an absent property. Otherwise the property must report
     * itself settable and must not be marked read-only. It must be a PropertyImpl for the cast to
     * work.
     */
    static boolean isSettable (Property property) {
        
        if (SessionLocator.isExecutingInServer()) {
            /*
             * On the server, bypass the property settability checks
             */
            return true;
        }
        
        if( property == null )
            return true;

        return property.isSettable() && !((PropertyImpl)property).isReadOnly();
    }

    static void checkSettable (Property property) {
        // The property name goes into the error context. A null property never reaches this point,
        // because isSettable returns true for null.
        if(!isSettable(property))
            throw new EngineRuntimeException(ExceptionCode.E_READ_ONLY, null, ExceptionContext.PERSIST_PROPERTY_IS_READ_ONLY, new Object[]{property.getPropertyName()});
    }
    
    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     * @param access access level of the object: enRead or enWrite
     * 
     */
    public void putObjectValue(String propertyName, Object value,  byte access )
    {
        // Dispatches on the runtime type. A null value falls into the Integer branch, so it is
        // stored as an Integer32 property with a null value.
        if (value instanceof String)
        {
            putValue(propertyName, (String)value, access);
        }
        else if (value instanceof Date)
        {
            putValue(propertyName, (Date)value, access);
        }
        else if (value instanceof Integer || (value == null))
        {
            putValue(propertyName, (Integer)value, access);
        }
        else if (value instanceof Boolean)
        {
            putValue(propertyName, (Boolean)value, access);
        }
        else if (value instanceof Double )
        {
            putValue(propertyName, (Double)value, access);
        }
        else if (value instanceof byte[])
        {
            putValue(propertyName, (byte[])value, access);
            
        }
        else if (value instanceof Id)
        {
            putValue(propertyName, (Id)value, access);
        }
        else if (value instanceof EngineObject)
        {
            putValue(propertyName, (EngineObject)value, access);
        }
        else if (value instanceof InputStream)
        {
            putValue(propertyName, (InputStream)value, access);
        }
        else if (value instanceof ObjectReferenceBase)
        {
            // No connection is available here, so the reference property is built with a null
            // connection.
            putValue(propertyName, (ObjectReferenceBase)value, null, access);
        }
        else if (value instanceof SetImpl)
        {
            putValue(propertyName, (IndependentObjectSet)value, access,ListMode.REPLACE);
        }
        else if (value instanceof ListImpl )
        {
            ListImpl li = (ListImpl)value;
            // The list property type comes from the element class the list reports. For example, a
            // list whose contained type is String becomes a PropertyStringListImpl.
            Class c = li.getContainedType();
            if (String.class.isAssignableFrom(c) )
            {
                putValue(propertyName, (StringList)value, access);
            }
            else if (Boolean.class.isAssignableFrom(c))
            {
                putValue(propertyName, (BooleanList)value, access);
            }
            else if (Integer.class.isAssignableFrom(c))
            {
                putValue(propertyName, (Integer32List)value, access);
            }
            else if (Double.class.isAssignableFrom(c)) 
            {
                putValue(propertyName, (Float64List)value, access);
            }
            else if (Date.class.isAssignableFrom(c))
            {
                putValue(propertyName, (DateTimeList)value, access);
            }
            else if (byte[].class.isAssignableFrom(c)) 
            {
                putValue(propertyName, (BinaryList)value, access);
            }
            else if (Id.class.isAssignableFrom(c)) 
            {
                putValue(propertyName, (IdList)value, access);
            }
            else if (EngineObject.class.isAssignableFrom(c))
            {
                putValue(propertyName, (DependentObjectList)value, access,ListMode.REPLACE);
            }
            else 
            {
                throw new EngineRuntimeException(
                        ExceptionCode.API_UNSUPPORTED_PROPERTY_TYPE,
                        value != null ? value.getClass().getName() : "null");
            }
        }
        else 
        {
            // A value of any other type is rejected with its class name.
            throw new EngineRuntimeException(
                    ExceptionCode.API_UNSUPPORTED_PROPERTY_TYPE,
                    value != null ? value.getClass().getName() : "null");
        }
         
    }

    
    
    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     * @param access access level of the object: enRead or enWrite
     * 
     */
    public void putValue(String propertyName, String value,  byte access )
    {
        this.put(new PropertyStringImpl(propertyName, value, access));
    }
    
    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     * @param access access level of the object: enRead or enWrite
     * 
     */
    public void putValue(String propertyName, Date value, byte access)
    {
        this.put(new PropertyDateTimeImpl(propertyName, value, access));
    }
    
    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     * @param access access level of the object: enRead or enWrite
     * 
     */
    public void putValue(String propertyName, Integer value, byte access)
    {
        this.put(new PropertyInteger32Impl(propertyName, value, access));
    }
    
    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     * @param access access level of the object: enRead or enWrite
     */
    public void putValue(String propertyName, int value, byte access)
    {
        // Primitive overloads box the value and delegate, so they build the same property type as
        // the boxed overload.
        putValue(propertyName, new Integer(value), access);
    }

    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     * @param access access level of the object: enRead or enWrite
     * 
     */
    public void putValue(String propertyName, Boolean value, byte access)
    {
        this.put(new PropertyBooleanImpl(propertyName, value, access));
    }
    
    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     * @param access access level of the object: enRead or enWrite
     */
    public void putValue(String propertyName, boolean value, byte access)
    {
        putValue(propertyName, value?Boolean.TRUE:Boolean.FALSE, access);
    }

    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     * @param access access level of the object: enRead or enWrite
     * 
     */
    public void putValue(String propertyName, Double value, byte access)
    {
        this.put(new PropertyFloat64Impl(propertyName, value, access));
    }
    
    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     * @param access access level of the object: enRead or enWrite
     */
    public void putValue(String propertyName, double value, byte access)
    {
        putValue(propertyName, new Double(value), access);
    }

    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     * @param access access level of the object: enRead or enWrite
     * 
     */
    public void putValue(String propertyName, byte[] value, byte access)
    {
        this.put(new PropertyBinaryImpl(propertyName, value, access));
    }
    

    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     * @param access access level of the object: enRead or enWrite
     * 
     */
    public void putValue(String propertyName, Id value, byte access)
    {
       this.put(new PropertyIdImpl(propertyName, value, access));
    }
    
    
    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     * @param access access level of the object: enRead or enWrite
     * 
     */
    public void putValue(String propertyName, EngineObject value, byte access)
    {
        this.put(new PropertyEngineObjectImpl(propertyName, value, access));

    }
    
    
    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     * @param access access level of the object: enRead or enWrite
     * 
     */
    public void putValue(String propertyName, ObjectReferenceBase value, Connection conn, byte access)
    {
        this.put(new PropertyEngineObjectImpl(propertyName, value, conn, access));
    }    
    
    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     * @param access access level of the object: enRead or enWrite
     * 
     */
    public void putValue(String propertyName, DependentObjectList value, byte access, ListMode lm)
    {
        // If the stored value is this exact list instance (identity, not equality), nothing is
        // replaced. A null value always replaces the entry. The property is created empty and then
        // filled according to the list mode.
        if (value == null || getInstanceValue(propertyName) != value) {
                PropertyEngineObjectListImpl nv = new PropertyEngineObjectListImpl(propertyName, (DependentObjectList)null, access);
                nv.setValueInternal(value,lm);
                this.put(nv);
        }

    }
  
    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     * @param access access level of the object: enRead or enWrite
     * 
     */
    public void putValue(String propertyName, IndependentObjectSet value, byte access, ListMode lm)
    {
        // An identical set instance is left in place, while null always replaces the entry. The
        // list mode is not passed to the new property.
        if (value == null || getInstanceValue(propertyName) != value) {
                this.put(new PropertyEngineObjectSetImpl(propertyName, value, access));
        }
    }
    

    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     * @param access access level of the object: enRead or enWrite
     * 
     */
    public void putValue(String propertyName, StringList value, byte access)
    {
        // Same identity rule as the other list setters: re-putting the stored list instance does
        // nothing.
        if (value == null || getInstanceValue(propertyName) != value) {
                this.put(new PropertyStringListImpl(propertyName, value, access));
        }
    }
    
    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     * @param access access level of the object: enRead or enWrite
     * 
     */
    public void putValue(String propertyName, BooleanList value, byte access)
    {
        if (value == null || getInstanceValue(propertyName) != value) {
			this.put(new PropertyBooleanListImpl(propertyName, value, access));
        }
    }
    
    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     * @param access access level of the object: enRead or enWrite
     * 
     */
    public void putValue(String propertyName, Integer32List value, byte access)
    {
        if (value == null || getInstanceValue(propertyName) != value) {
        this.put(new PropertyInteger32ListImpl(propertyName, value, access));
        }
    }
    
    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     * @param access access level of the object: enRead or enWrite
     * 
     */
    public void putValue(String propertyName, Float64List value, byte access)
    {
        if (value == null || getInstanceValue(propertyName) != value) {
        this.put(new PropertyFloat64ListImpl(propertyName, value, access));
        }
    }
    
    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     * @param access access level of the object: enRead or enWrite
     * 
     */
    public void putValue(String propertyName, DateTimeList value, byte access)
    {
        if (value == null || getInstanceValue(propertyName) != value) {
        this.put(new PropertyDateTimeListImpl(propertyName, value, access));
        }
    }
    
     /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     * @param access access level of the object: enRead or enWrite
     * 
     */
    public void putValue(String propertyName, BinaryList value, byte access)
    {
        if (value == null || getInstanceValue(propertyName) != value) {
			this.put(new PropertyBinaryListImpl(propertyName, value, access));
        }
    }
    
    
     /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     * @param access access level of the object: enRead or enWrite
     * 
     */
    public void putValue(String propertyName, IdList value, byte access)
    {
        if (value == null || getInstanceValue(propertyName) != value) {
			this.put(new PropertyIdListImpl(propertyName, value, access));
        }
    }

    
    /**
     * Sets the value of property <code>propertyName</code> to <code>value</code>.
     *
     * @param propertyName the name of the property whose value is to be set.
     *				 propertyName is case insensitive
     * @param value the new value
     * @param access access level of the object: enRead or enWrite
     */
    public void putValue(String propertyName, InputStream value, byte access)
    {
        // The stream is handed to the property as it is; this container does not read it.
        this.put(new PropertyContentImpl(propertyName, value, access));
    }

    /**
     * Gets the value of property <code>propertyName</code>.
     *
     * @param propertyName the name of the property whose value is to be retrieved.
     *				 propertyName is case insensitive
     */
    public Object getObjectValue(String propertyName)
    {
        // All typed getters use get, so an absent name throws rather than returning null.
        return get(propertyName).getObjectValue();
    }

    /**
     * Gets the value of property <code>propertyName</code>.
     *
     * @param propertyName the name of the property whose value is to be retrieved.
     *				 propertyName is case insensitive
     */
    public String getStringValue(String propertyName)
    {
        return get(propertyName).getStringValue();
    }
    
    /**
     * Gets the value of property <code>propertyName</code>.
     *
     * @param propertyName the name of the property whose value is to be retrieved.
     *				 propertyName is case insensitive
     */
    public Date getDateTimeValue(String propertyName)
    {
        return get(propertyName).getDateTimeValue();
    }
    
    /**
     * Gets the value of property <code>propertyName</code>.
     *
     * @param propertyName the name of the property whose value is to be retrieved.
     *				 propertyName is case insensitive
     */
    public Integer getInteger32Value(String propertyName)
    {
        return get(propertyName).getInteger32Value();
    }
    
    /**
     * Gets the value of property <code>propertyName</code>.
     *
     * @param propertyName the name of the property whose value is to be retrieved.
     *				 propertyName is case insensitive
     */
    public Boolean getBooleanValue(String propertyName)
    {
        return get(propertyName).getBooleanValue();
    }
    
    /**
     * Gets the value of property <code>propertyName</code>.
     *
     * @param propertyName the name of the property whose value is to be retrieved.
     *				 propertyName is case insensitive
     */
    public Double getFloat64Value(String propertyName)
    {
        return get(propertyName).getFloat64Value();
    }
    
    /**
     * Gets the value of property <code>propertyName</code>.
     *
     * @param propertyName the name of the property whose value is to be retrieved.
     *				 propertyName is case insensitive
     */
    public byte[] getBinaryValue(String propertyName)
    {
        return get(propertyName).getBinaryValue();
    }
    
    /**
     * Gets the value of property <code>propertyName</code>.
     *
     * @param propertyName the name of the property whose value is to be retrieved.
     *				 propertyName is case insensitive
     */
    public Id getIdValue(String propertyName)
    {
        return get(propertyName).getIdValue();
    }
    
    /**
     * Gets the value of property <code>propertyName</code>.
     *
     * @param propertyName the name of the property whose value is to be retrieved.
     *				 propertyName is case insensitive
     */
    public EngineObject getEngineObjectValue(String propertyName)
    {
        return get(propertyName).getEngineObjectValue();
    }
    
    /**
     * Gets the value of property <code>propertyName</code>.
     *
     * @param propertyName the name of the property whose value is to be retrieved.
     *				 propertyName is case insensitive
     */
    public DependentObjectList getDependentObjectListValue(String propertyName)
    {
        return get(propertyName).getDependentObjectListValue();
    }

    /**
     * Gets the value of property <code>propertyName</code>.
     *
     * @param propertyName the name of the property whose value is to be retrieved.
     *				 propertyName is case insensitive
     */
    public IndependentObjectSet getIndependentObjectSetValue(String propertyName)
    {
        return get(propertyName).getIndependentObjectSetValue();
    }

    /**
     * Gets the value of property <code>propertyName</code>.
     *
     * @param propertyName the name of the property whose value is to be retrieved.
     *				 propertyName is case insensitive
     */
    public StringList getStringListValue(String propertyName)
    {
        return get(propertyName).getStringListValue();
    }
    
    /**
     * Gets the value of property <code>propertyName</code>.
     *
     * @param propertyName the name of the property whose value is to be retrieved.
     *				 propertyName is case insensitive
     */
    public BooleanList getBooleanListValue(String propertyName)
    {
        return get(propertyName).getBooleanListValue();
    }
    
     /**
     * Gets the value of property <code>propertyName</code>.
     *
     * @param propertyName the name of the property whose value is to be retrieved.
     *				 propertyName is case insensitive
     */
    public Integer32List getInteger32ListValue(String propertyName)
    {
        return get(propertyName).getInteger32ListValue();
    }
    
    /**
     * Gets the value of property <code>propertyName</code>.
     *
     * @param propertyName the name of the property whose value is to be retrieved.
     *				 propertyName is case insensitive
     */
    public Float64List getFloat64ListValue(String propertyName)
    {
        return get(propertyName).getFloat64ListValue();
    }
    
    /**
     * Gets the value of property <code>propertyName</code>.
     *
     * @param propertyName the name of the property whose value is to be retrieved.
     *				 propertyName is case insensitive
     */
    public DateTimeList getDateTimeListValue(String propertyName)
    {
        return get(propertyName).getDateTimeListValue();
    }
    
    /**
     * Gets the value of property <code>propertyName</code>.
     *
     * @param propertyName the name of the property whose value is to be retrieved.
     *				 propertyName is case insensitive
     */
    public BinaryList getBinaryListValue(String propertyName)
    {
        return get(propertyName).getBinaryListValue();
    }
    
    /**
     * Gets the value of property <code>propertyName</code>.
     *
     * @param propertyName the name of the property whose value is to be retrieved.
     *				 propertyName is case insensitive
     */
    public IdList getIdListValue(String propertyName)
    {
        return get(propertyName).getIdListValue();
    }
    
    
    /**
     * Gets the value of property <code>propertyName</code>.
     *
     * @param propertyName the name of the property whose value is to be retrieved.
     *				 propertyName is case insensitive
     */
    public InputStream getInputStreamValue(String propertyName)
    {
        return get(propertyName).getInputStreamValue();
    }

    
    /**
     * Get the property instance value, which can be null, whereas PropertyImpl.getValue always returns something
     * 
     * @param propertyName name of the property to retrieve
     * 
     * @return Object for property
     */
     public Object getInstanceValue(String propertyName)
    {
         // Returns null both for an absent property and for a present one whose instance value is
         // null, without throwing.
         if( isPropertyPresent(propertyName) )
             return ((PropertyImpl)get(propertyName)).getInstanceValue();
         else
             return null;
    }

    
    /**
     * Custom hashcode to match the equals on all the properties.
     * 
     * @return int hashcode
     */
    public int hashCode()
    {
        // Delegates to the map, so it stays consistent with equals, which compares the maps.
        return properties.hashCode();
    }
    
     /**
     * Custom equals implementation compares two Properties objects.
     * This compares all the properties.
     *
     * @param object Description of the Parameter
     * @return true if the objects and all its properties are equal
     */
    public boolean equals(Object object)
    {
        // Any PropertiesImpl, including a subclass, with an equal map compares equal. The
        // read-only flag is not compared.
        if (object instanceof PropertiesImpl)
        {
            PropertiesImpl cache = (PropertiesImpl)object;
            return cache.properties.equals(this.properties);
        }
        return false;
    }
    
    
     /**
     * Custom toString
     * 
     * @return String representation of object
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer(256);
        sb.append(" Class=");
        sb.append(getClass().getName());
        sb.append(" Properties=(");
        sb.append(properties);
        sb.append(")");

        return sb.toString();
    }
    
    ////////////////////////////////////////////////////////////////////////////
    // No default-serialized fields; the state is written by writeObject/readObject
    private static final ObjectStreamField[] serialPersistentFields = {
    };

    
    /**
     * Pickling serialization methods
     * 
     * @param s object output stream
     * 
     * @throws IOException
     */
    private void writeObject(ObjectOutputStream s)
    throws IOException
    {
        // Only the exact class writes this stream layout: a short 5, an int count, and then each
        // property object. Subclasses write nothing here.
        if( getClass().equals(PropertiesImpl.class)) {
            s.writeShort(5);
            int size = properties.size();
            s.writeInt(size);
            Iterator iter = properties.getEntries();
            while (iter.hasNext()) {
                s.writeObject(iter.next());
            }
        }
    }

    /**
     * Pickling serialization methods.
     * 
     * @param s object input stream
     * 
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private void readObject(
                            ObjectInputStream s)
    throws IOException, ClassNotFoundException
    {
        if( getClass().equals(PropertiesImpl.class)) {
            // The leading short is read and discarded. It must still be consumed to keep the
            // stream aligned with writeObject.
            s.readShort();
            int size = s.readInt();
            // The map is sized from the stored count, and exactly that many properties must follow
            // in the stream, each of them a PropertyImpl.
            properties = new CaseInsensitiveMap(size);
            for (int lp=0;lp<size;lp++) {
                PropertyImpl prop = (PropertyImpl)s.readObject();
                properties.putMember(prop);
            }
        }
    }
    
    /**
     * This implements the XMLTraceable method
     *
     * @param reader The trace reader
     * @param element The name of the element
     * @throws Exception Thrown on failure of reader
     */
    public void trace(XMLTraceReader reader, String element)
    throws Exception
    {
        reader.startElement(element, this);
        // The properties map is null-checked here before iterating.
        if( properties != null ) {
            Iterator i = properties.getEntries();
            while(i.hasNext())
                reader.visitObject("property", i.next());
        }
        reader.endElement(element);
    }
    
    /**
     * @param readOnly The readOnly to set.
     */
    public void setReadOnly(boolean readOnly) {
        // Every contained PropertyImpl is given the same read-only state as the argument.
        // Properties added later are not affected.
        this.readOnly = readOnly;
        for (Iterator propIter = properties.getEntries(); propIter.hasNext();) {
            Property property = (Property)propIter.next();
            if (property instanceof PropertyImpl) {
                ((PropertyImpl)property).setReadOnly(readOnly);
            }
        }
    }
}
