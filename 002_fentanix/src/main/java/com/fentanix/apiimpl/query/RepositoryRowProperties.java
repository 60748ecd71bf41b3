package com.fentanix.apiimpl.query;

import com.fentanix.api.collection.BinaryList;
import com.fentanix.api.collection.BooleanList;
import com.fentanix.api.collection.DateTimeList;
import com.fentanix.api.collection.DependentObjectList;
import com.fentanix.api.collection.Float64List;
import com.fentanix.api.collection.IdList;
import com.fentanix.api.collection.IndependentObjectSet;
import com.fentanix.api.collection.Integer32List;
import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.Property;
import com.fentanix.api.util.Id;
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
import com.fentanix.apiimpl.property.PropertyInteger32Impl;
import com.fentanix.apiimpl.property.PropertyInteger32ListImpl;
import com.fentanix.apiimpl.property.PropertyStringImpl;
import com.fentanix.apiimpl.property.PropertyStringListImpl;
import com.fentanix.apiimpl.util.CaseInsensitiveMap;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * RepositoryRowProperties is the Property Collection that contains a set of Properties that
 * contain a name, value pair. It is backed by a RepositoryMap.
 */

public class RepositoryRowProperties extends PropertiesImpl
{
	/**
	 * The Constructor instantiates a RepositoryMap as the property map/cache.
	 */
	public RepositoryRowProperties()
	{
		// Replaces the inherited map with a RepositoryMap. getRepositoryMap and the serialization
		// methods cast to RepositoryMap, so the field must keep holding one.
		this.properties = new RepositoryMap();
	}

	private RepositoryMap getRepositoryMap()
	{
		return (RepositoryMap) this.properties;
	}

	/**
	 * Returns an iterator over the elements in this list in proper sequence.
	 */
	public Iterator iterator()
	{
		// Iterates the position-ordered list, so properties come back in column order, not
		// name-map order.
		return getRepositoryMap().values().iterator();
	}

	/**
	 * Inserts the specified property at the specified position in this property collection.
	 * 
	 * @param index index at which the specified element is to be inserted.
	 * @param item property to be inserted.
	 */
	public void put(int index, Property item)
	{
		// Inserts into the backing list at this position. The index must be between 0 and the
		// current size, or the list throws IndexOutOfBoundsException. Adding indexes in ascending
		// order from 0 keeps each name's stored index equal to its list position.
		getRepositoryMap().put(index, item);
	}

	/**
	 * Create a PropertyStringImpl object and store it in the list at the index position.
	 * Use the following parameters to create the new PropertyString object:
	 * @param index The position in the returned RepositoryRow to associate with this property. This gets stored in the 
	 * propCache which matches each row to a entry in the ColumnSetImpl of the search.
	 * @param propertyName Name of this property. For custom metadata property its symbolic name.
	 * @param value The value to associate with this property.
	 * @param access the access flags of this property.
	 */
	public void putValue(int index, String propertyName, String value, byte access){
		this.put(index, new PropertyStringImpl(propertyName, value, access));
	}

	/**
	 * Create a PropertyDateTimeImpl object and store it in the list at the index position.
	 * Use the following parameters to create a new PropertyDateTime object:
	 * @param index The position in the returned RepositoryRow to associate with this property. This gets stored in the
	 * propCache which matches each row to a entry in the ColumnSetImpl of the search.
	 * @param propertyName Name of this property. For custom metadata property its symbolic name.
	 * @param value The java Date to associate with this property.
	 * @param access the access flags of this property.
	 */
	public void putValue(int index, String propertyName, Date value, byte access){
		this.put(index, new PropertyDateTimeImpl(propertyName, value, access));
	}

	/**
	 * Create a PropertyInteger32Impl object and store it in the list at the index position.
	 * Use the following parameters to create a new PropertyInteger object:
	 * @param index The position in the returned RepositoryRow to associate with this property. This gets stored in the
	 * propCache which matches each row to a entry in the ColumnSetImpl of the search.
	 * @param propertyName Name of this property. For custom metadata property its symbolic name.
	 * @param value The java.lang.Integer to associate with this property.
	 * @param access the access flags of this property.
	 */
	public void putValue(int index, String propertyName, Integer value, byte access){
		this.put(index, new PropertyInteger32Impl(propertyName, value, access));
	}

	/**
	 * Create a PropertyInteger32Impl object and store it in the list at the index position.
	 * Use the following parameters to create a new PropertyInteger object:
	 * @param index The position in the returned RepositoryRow to associate with this property. This gets stored in the
	 * propCache which matches each row to a entry in the ColumnSetImpl of the search.
	 * @param propertyName Name of this property. For custom metadata property its symbolic name.
	 * @param value The int value to associate with this property.
	 * @param access the access flags of this property.
	 */
	public void putValue(int index, String propertyName, int value, byte access){
		// Boxes the int and delegates, so primitive and boxed callers get the same property type.
		this.putValue(index, propertyName, new Integer(value), access);
	}

	/**
	 * Create a PropertyBooleanImpl object and store it in the list at the index position.
	 * Use the following parameters to create a new PropertyBoolean object:
	 * @param index The position in the returned RepositoryRow to associate with this property. This gets stored in the
	 * propCache which matches each row to a entry in the ColumnSetImpl of the search.
	 * @param propertyName Name of this property. For custom metadata property its symbolic name.
	 * @param value The java.lang.Boolean to associate with this property.
	 * @param access the access flags of this property.
	 */
	public void putValue(int index, String propertyName, Boolean value, byte access){
		this.put(index, new PropertyBooleanImpl(propertyName, value, access));
	}

	/**
	 * Create a PropertyBooleanImpl object and store it in the list at the index position.
	 * Use the following parameters to create a new PropertyBoolean object:
	 * @param index The position in the returned RepositoryRow to associate with this property. This gets stored in the
	 * propCache which matches each row to a entry in the ColumnSetImpl of the search.
	 * @param propertyName Name of this property. For custom metadata property its symbolic name.
	 * @param value The boolean value to associate with this property.
	 * @param access the access flags of this property.
	 */
	public void putValue(int index, String propertyName, boolean value, byte access){
		// Boolean.valueOf returns the shared constants, then delegates to the Boolean overload.
		this.putValue(index, propertyName, Boolean.valueOf(value), access);
	}

	/**
	 * Create a PropertyFloat64Impl object and store it in the list at the index position.
	 * Use the following parameters to create a new PropertyFloat object:
	 * @param index The position in the returned RepositoryRow to associate with this property. This gets stored in the
	 * propCache which matches each row to a entry in the ColumnSetImpl of the search.
	 * @param propertyName Name of this property. For custom metadata property its symbolic name.
	 * @param value The java.lang.Double value to associate with this property.
	 * @param access the access flags of this property.
	 */
	public void putValue(int index, String propertyName, Double value, byte access){
		this.put(index, new PropertyFloat64Impl(propertyName, value, access));
	}

	/**
	 * Create a PropertyFloat64Impl object and store it in the list at the index position.
	 * Use the following parameters to create a new PropertyFloat object:
	 * @param index The position in the returned RepositoryRow to associate with this property. This gets stored in the
	 * propCache which matches each row to a entry in the ColumnSetImpl of the search.
	 * @param propertyName Name of this property. For custom metadata property its symbolic name.
	 * @param value The java double value to associate with this property.
	 * @param access the access flags of this property.
	 */
	public void putValue(int index, String propertyName, double value, byte access){
		// Boxes the double and delegates to the Double overload, so both paths build a
		// PropertyFloat64Impl.
		this.putValue(index, propertyName, new Double(value), access);
	}

	/**
	 * Create a PropertyBinaryImpl object and store it in the list at the index position.
	 * Use the following parameters to create a new PropertyBinary object:
	 * @param index The position in the returned RepositoryRow to associate with this property. This gets stored in the
	 * propCache which matches each row to a entry in the ColumnSetImpl of the search.
	 * @param propertyName Name of this property. For custom metadata property its symbolic name.
	 * @param value The byte array to associate with this property.
	 * @param access the access flags of this property.
	 */
	public void putValue(int index, String propertyName, byte[] value, byte access){
		this.put(index, new PropertyBinaryImpl(propertyName, value, access));
	}

	/**
	 * Create a PropertyIdImpl object and store it in the list at the index position.
	 * Use the following parameters to create a new PropertyId object:
	 * @param index The position in the returned RepositoryRow to associate with this property. This gets stored in the
	 * propCache which matches each row to a entry in the ColumnSetImpl of the search.
	 * @param propertyName Name of this property. For custom metadata property its symbolic name.
	 * @param value The com.fentanix.api.util.Id value to associate with this property.
	 * @param access the access flags of this property.
	 */
	public void putValue(int index, String propertyName, Id value, byte access){
		this.put(index, new PropertyIdImpl(propertyName, value, access));
	}

	/**
	 * Create a PropertyEngineObjectImpl object and store it in the list at the index position.
	 * Use the following parameters to create a new PropertyEngineObject object:
	 * @param index The position in the returned RepositoryRow to associate with this property. This gets stored in the
	 * propCache which matches each row to a entry in the ColumnSetImpl of the search.
	 * @param propertyName Name of this property. For custom metadata property its symbolic name.
	 * @param value the com.fentanix.api.core.EngineObject value to associate with this property.
	 * @param access the access flags of this property.
	 */
	public void putValue(int index, String propertyName, EngineObject value, byte access){
		this.put(index, new PropertyEngineObjectImpl(propertyName, value, access));
	}

	/**
	 * Create a PropertyEngineObjectSetImpl object and store it in this property collection.
	 * The index is not used.
	 * @param index The position in the returned RepositoryRow.
	 * @param propertyName Name of this property. For custom metadata property its symbolic name.
	 * @param value the com.fentanix.api.collection.IndependentObjectSet value to associate with this property.
	 * @param access the access flags of this property.
	 */
	public void putValue(int index, String propertyName, IndependentObjectSet value, byte access){
		// The index is ignored. The property is appended at the end of the positional list, so it
		// enters both the positional list and the name index of the RepositoryMap.
		this.put(getRepositoryMap().size(), new PropertyEngineObjectSetImpl(propertyName, value, access));
	}

	/**
	 * Create a PropertyEngineObjectListImpl object and store it in this property collection.
	 * The index is not used.
	 * @param index The position in the returned RepositoryRow.
	 * @param propertyName Name of this property. For custom metadata property its symbolic name.
	 * @param value the com.fentanix.api.collection.DependentObjectList value to associate with this property.
	 * @param access the access flags of this property.
	 */
	public void putValue(int index, String propertyName, DependentObjectList value, byte access){
		// The index is ignored here too, for the same reason as the IndependentObjectSet overload.
		this.put(getRepositoryMap().size(), new PropertyEngineObjectListImpl(propertyName, value, access));
	}

	/**
	 * Create a PropertyStringListImpl object and store it in the list at the index position.
	 * Use the following parameters to create a new PropertyStringList object:
	 * @param index The position in the returned RepositoryRow to associate with this property. This gets stored in the
	 * propCache which matches each row to a entry in the ColumnSetImpl of the search.
	 * @param propertyName Name of this property. For custom metadata property its symbolic name.
	 * @param value the com.fentanix.api.collection.StringList value to associate with this property.
	 * @param access the access flags of this property.
	 */
	public void putValue(int index, String propertyName, StringList value, byte access){
		this.put(index, new PropertyStringListImpl(propertyName, value, access));
	}
	
	/**
	 * Create a PropertyBooleanListImpl object and store it in the list at the index position.
	 * Use the following parameters to create a new PropertyBooleanList object:
	 * @param index The position in the returned RepositoryRow to associate with this property. This gets stored in the
	 * propCache which matches each row to a entry in the ColumnSetImpl of the search.
	 * @param propertyName Name of this property. For custom metadata property its symbolic name.
	 * @param value the com.fentanix.api.collection.BooleanList value to associate with this property.
	 * @param access the access flags of this property.
	 */
	public void putValue(int index, String propertyName, BooleanList value, byte access){
		this.put(index, new PropertyBooleanListImpl(propertyName, value, access));
	}

	/**
	 * Create a PropertyInteger32ListImpl object and store it in the list at the index position.
	 * Use the following parameters to create a new PropertyInteger32List object:
	 * @param index The position in the returned RepositoryRow to associate with this property. This gets stored in the
	 * propCache which matches each row to a entry in the ColumnSetImpl of the search.
	 * @param propertyName Name of this property. For custom metadata property its symbolic name.
	 * @param value the com.fentanix.api.collection.Integer32List value to associate with this property.
	 * @param access the access flags of this property.
	 */
	public void putValue(int index, String propertyName, Integer32List value, byte access){
		this.put(index, new PropertyInteger32ListImpl(propertyName, value, access));
	}
	
	/**
	 * Create a PropertyFloat64ListImpl object and store it in the list at the index position.
	 * Use the following parameters to create a new PropertyFloat64List object:
	 * @param index The position in the returned RepositoryRow to associate with this property. This gets stored in the
	 * propCache which matches each row to a entry in the ColumnSetImpl of the search.
	 * @param propertyName Name of this property. For custom metadata property its symbolic name.
	 * @param value the com.fentanix.api.collection.Float64List value to associate with this property.
	 * @param access the access flags of this property.
	 */
	public void putValue(int index, String propertyName, Float64List value, byte access){
		this.put(index, new PropertyFloat64ListImpl(propertyName, value, access));
	}

	/**
	 * Create a PropertyDateTimeListImpl object and store it in the list at the index position.
	 * Use the following parameters to create a new PropertyDateTimeList object:
	 * @param index The position in the returned RepositoryRow to associate with this property. This gets stored in the
	 * propCache which matches each row to a entry in the ColumnSetImpl of the search.
	 * @param propertyName Name of this property. For custom metadata property its symbolic name.
	 * @param value the com.fentanix.api.collection.DateTimeList value to associate with this property.
	 * @param access the access flags of this property.
	 */
	public void putValue(int index, String propertyName, DateTimeList value, byte access){
		this.put(index, new PropertyDateTimeListImpl(propertyName, value, access));
	}

	/**
	 * Create a PropertyBinaryListImpl object and store it in the list at the index position.
	 * Use the following parameters to create a new PropertyBinaryList object:
	 * @param index The position in the returned RepositoryRow to associate with this property. This gets stored in the
	 * propCache which matches each row to a entry in the ColumnSetImpl of the search.
	 * @param propertyName Name of this property. For custom metadata property its symbolic name.
	 * @param value the com.fentanix.api.collection.BinaryList value to associate with this property.
	 * @param access the access flags of this property.
	 */
	public void putValue(int index, String propertyName, BinaryList value, byte access){
		this.put(index, new PropertyBinaryListImpl(propertyName, value, access));
	}

	/**
	 * Create a PropertyIdListImpl object and store it in the list at the index position.
	 * Use the following parameters to create a new PropertyIdList object:
	 * @param index The position in the returned RepositoryRow to associate with this property. This gets stored in the
	 * propCache which matches each row to a entry in the ColumnSetImpl of the search.
	 * @param propertyName Name of this property. For custom metadata property its symbolic name.
	 * @param value the com.fentanix.api.collection.IdList value to associate with this property.
	 * @param access the access flags of this property.
	 */
	public void putValue(int index, String propertyName, IdList value, byte access){
		this.put(index, new PropertyIdListImpl(propertyName, value, access));
	}
	
	/**
	 * Create a PropertyContentImpl object and store it in the list at the index position.
	 * Use the following parameters to create a new PropertyContent object:
	 * @param index The position in the returned RepositoryRow to associate with this property. This gets stored in the
	 * propCache which matches each row to a entry in the ColumnSetImpl of the search.
	 * @param propertyName Name of this property. For custom metadata property its symbolic name.
	 * @param value the java.io.InputStream value to associate with this property.
	 * @param access the access flags of this property.
	 */
	public void putValue(int index, String propertyName, InputStream value, byte access){
		this.put(index, new PropertyContentImpl(propertyName, value, access));
	}

	/**
	 * Returns true if this property is present.
	 * @param propertyName of the property to check to see if it is present.
	 * @return true if this property is present, otherwise false.
	 */
    public boolean isPropertyPresent(String propertyName){
        // A null name reports absent instead of throwing.
        if (null == propertyName){
            return false;
        }else{
            // containsKey is not overridden in RepositoryMap, so this checks the name index, not
            // the list of properties.
            return this.properties.containsKey(propertyName.toLowerCase());
        }
    }

	/**
	 * Compares this RepositoryRowProperties for equality with another RepositoryRowProperties.
	 * @param object Object to be compared for equality with this RepositoryRowProperties.
	 * @return the equality of the two RepositoryRowProperties.
	 */
	public boolean equals(Object object) {
		if (object instanceof RepositoryRowProperties) {
			RepositoryRowProperties cache = (RepositoryRowProperties) object;
			// Delegates to RepositoryMap.equals, which compares only the ordered property lists.
			// objectIds take no part in equality.
			return cache.properties.equals(this.properties);
		}
		return false;
	}

	/**
	 * Returns the HashCode of the property map.
	 * @return the hashcode. 
	 */
	public int hashCode() {
        // Uses the same list as equals, so equal rows give equal hash codes.
        return properties.hashCode();
	}    
	
    /**
     * Extends a CaseInsensitiveMap. The underlying map 
     * maintains a list of entries in an ArrayList of the Property object, 
     * while maintaining a separate map of the PropertyName to 
     * the integer index position of the property that resides in the ArrayList. 
     */
    static class RepositoryMap extends CaseInsensitiveMap
    {
    
        /**
         * Underlying array list that holds Properties
         */
        private ArrayList propCache;
    
        /**
         * Constructor for the RepositoryMap
         */
        RepositoryMap(){
            super(7);
            
            propCache = new ArrayList();
        }
       
        /**
         * Return the index stored in the map, if exists
         * @param propertyName to lookup index
         * @return the index, or -1 if not found
         */
        private int getIndex(Object propertyName)
        {
            // -1 means "no such name". get turns it into an API_PROPERTY_NOT_IN_CACHE exception.
            int index = -1;
            
            // Verify that the key is not null
            if (propertyName == null) {
                return index;
            }
    
            // The inherited map holds name to Integer position, not the Property. That is why this
            // calls super.get and not the overridden get.
            Integer i = (Integer)super.get(propertyName);
            if (i != null) {
                index = i.intValue();
            }
                        	    
    	    return index;           
        }
    
        /**
         * Get and return object from the Property Cache
         * @param index is the index position in the ArrayList
         * @return Property object that has that value
         */
        public Property getByIndex(int index){
    
            Property ret = null;
    
            // Verify that the index in in the correct range
            if ((index < 0) || (index > this.propCache.size()-1)) {
                // Out-of-range positions raise EngineRuntimeException, not
                // IndexOutOfBoundsException. With 3 entries only 0 to 2 are accepted.
                throw new EngineRuntimeException(ExceptionCode.API_PROPERTY_NOT_IN_CACHE, new Integer(index));
            }
    
            ret = (Property)this.propCache.get(index);
            // An empty slot in the list is reported the same way as an out-of-range index.
            if (ret == null) {
                throw new EngineRuntimeException(ExceptionCode.API_PROPERTY_NOT_IN_CACHE, new Integer(index));
            }
    
            return ret;
        }
    
        /**
         * Overload the base put method to now base the put on the index position, 
         * rather than the property name
         * @param index to place
         * @param item is the Property object 
         */
        public void put(int index, Property item){
    
            //Add to the propCache
            propCache.add(index, item);
    
            //Add to the property index
            String name = item.getPropertyName();
            // The first property put under a name keeps its position. A later property with the
            // same name is still inserted into the list but cannot be found by name. For example,
            // after putting X at 0 and Y at 1, both named "Id", get("Id") returns X while size()
            // is 2.
            if (!super.containsKey(name)) {
                super.put(name, new Integer(index));
            }
            return;
        }
    
        /**
         *  Clear the property cache and the name index
         */
        public void clear(){
            // Both structures are cleared together, so no stored position points past the end of
            // an empty list.
            propCache.clear();
            super.clear();
        }
    
        /**
         * Compares this RepositoryMap for equality with another RepositoryMap.
         * @param o Object to be compared for equality with this RepositoryMap.
         * @return the equality of the two RepositoryMap
         */
        public boolean equals(Object o) {
            if (!(o instanceof RepositoryMap)) {
                return false;
            }
    
            RepositoryMap other = (RepositoryMap) o;
            // Only the ordered property lists are compared. Two maps holding equal properties in
            // the same order are equal whatever their name indexes hold.
            return (this.propCache.equals(other.propCache)); 
        }
    
        /**
         * Return the Property object. Looks up the index of the property name
         * and returns the Property at that index.
         * @param key is the propertyName
         * @return Return the Property object with the key value.
         */
        public Object get(Object key){
            int index = getIndex(key);
            // Checked here as well as in getByIndex, so a missing name raises the exception with
            // the key instead of -1.
            if ((index < 0) || (index > this.propCache.size()-1)) {
                throw new EngineRuntimeException(ExceptionCode.API_PROPERTY_NOT_IN_CACHE, key);
            }
            return getByIndex(index);
        }
    
        /**
         * Retrive the hashcode for the propCache
         * @return the hashcode
         */
        public int hashCode() {
            // Hashes the same list that equals compares, keeping the two consistent.
            return propCache.hashCode();
        }
            
    
        /**
    	 * Return true if the ArrayList is empty
         * @return true if the ArrayList is empty
         */
        public boolean isEmpty(){
            // Counts list entries. Properties that share a name each count, so this can disagree
            // with the name index.
            return propCache.isEmpty();
        }
    
        /*
    	 * Return the size of the ArrayList
         * @return the size of the ArrayList
         */
        public int size(){
            // Reports the list length. Properties sharing a name each count, so this can exceed
            // the number of names in the index.
            return propCache.size();
        }
        
        /**
         * Returns the ArrayList of Property Values
         * @return ArrayList of values
         */
        public Collection values(){
            // Returns the backing list itself, not a copy. Changes made through it alter this map
            // but not its name index.
            return propCache;
        }
    
    }

    /**
     * Transient, so this is not serialized and is null after deserialization. It is also ignored
     * by equals and hashCode.
     */
    private transient Id[] objectIds = null;
    
    /**
     * Get the object IDs associated with this row 
     * @return the Ids  
     */
    public Id[] getObjectIds() {
    	return this.objectIds;
    }
    
    /**
     * Set the object IDs associated with this row 
     */
    public void setObjectIds(Id[] objectIds) {
    	// Stores the array reference as given.
    	this.objectIds = objectIds;
    }   

    static final long serialVersionUID = 2960677232047030591L;

    //for serialization
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

    private void writeObject(ObjectOutputStream s) throws IOException{
    	// size() resolves to the list length of the RepositoryMap, so the count written matches
    	// the number of objects written below.
    	int size = this.properties.size();
        s.writeInt(size);
        // Writes properties in list order, so positions are rebuilt identically on read.
        Iterator iter = ((RepositoryMap)this.properties).values().iterator();
        while(iter.hasNext()){
        	s.writeObject(iter.next());
        }
    }

    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException{
    	// The constructor does not run during deserialization, so the RepositoryMap must be
    	// created here before any put.
    	this.properties = new RepositoryMap();
        int size = s.readInt();
        for (int lp = 0 ; lp < size ; lp++){
            // Putting at ascending positions rebuilds the name index. As before, a duplicate name
            // resolves to its first occurrence.
            put(lp, (Property)s.readObject());
        }
    }
}
