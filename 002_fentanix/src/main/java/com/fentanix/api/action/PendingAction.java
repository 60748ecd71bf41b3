package com.fentanix.api.action;

import com.fentanix.api.collection.BinaryList;
import com.fentanix.api.collection.BooleanList;
import com.fentanix.api.collection.DateTimeList;
import com.fentanix.api.collection.Float64List;
import com.fentanix.api.collection.IdList;
import com.fentanix.api.collection.Integer32List;
import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.util.XMLTraceReader;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The PendingAction class provides the base class for all pending actions.  A PendingAction object holds
 * a map of named parameter values for the action.
 * A default PendingAction may be created, and then name-value pairs may be used to assemble the set of parameters.
 * <br><br>
 * A PendingAction either behaves as a map of name/value pairs, or as individual typed values
 * (with strings and ints and Ids, ...).  You can mix and match these as you wish with a single instance, to construct the action.
 * <br><br>
 * The parameter names used to access the values are case-sensitive.
 */
public class PendingAction implements Serializable
{
    /**
     * The "vals" field maps the parameter names of the action to their values,
     * for example the target policy Id for MoveContent.
     */
    protected transient HashMap vals = new HashMap();

    /**
     * A serial UID.
     */
    private static final long serialVersionUID = -3894555404666868809L;

    /**     
     * Default constructor for PendingAction.
     */
    protected PendingAction()
    {
    }

    /**
     * Add the named parameter value pair to the parameter set for this action.
     * @param name    the case-sensitive parameter name.
     * @param v   the value of the name pair.  
     */
    public void putObjectValue(String name, Object v)
    {
        // Stores under the exact key given and replaces any earlier value for that key, including
        // one set by a subclass constructor. A null value still creates an entry.
        vals.put(name, v);
    }

    /**
     * Get the value of the named parameter.  This requires a case-sensitive name as described
     * in putObjectValue.  
     * @param name   case-sensitive name of the parameter to get the value of
     * @return the value of the parameter, if found, or null.
     */
    public Object getObjectValue(String name)
    {
        // Returns null both for a missing key and for a key stored with null; the two cases cannot
        // be told apart here.
        return vals.get(name);
    }

    /**
     * Returns the value of the named parameter, cast to a string.  This requires
     * a case-sensitive name as described in putObjectValue.
     * @param name case-sensitive name of the parameter.
     * @return the value of the parameter, or null if not found.
     **/
    public String getStringValue(String name)
    {
        // Each typed getter casts the stored value. A value of another type under the same name
        // throws ClassCastException rather than returning null.
        return (String) vals.get(name);
    }

    /**
     * Add the named parameter value pair to the parameter set for this action.
     * @param name case-sensitive parameter name
     * @param v the value of this parameter.
     */
    public void putValue(String name, String v)
    {
        // The typed putValue overloads all write to the same map. A later call with the same name
        // replaces the value even when the types differ.
        vals.put(name, v);
    }

    /**
     * Returns the value of the named parameter, cast to a Boolean.  This requires
     * a case-sensitive name as described in putObjectValue.
     * @param name case-sensitive name of the parameter.
     * @return the value of the parameter, or null if not found.
     */
    public Boolean getBooleanValue(String name)
    {
        return (Boolean) vals.get(name);
    }

    /**
     * Add the named parameter value pair to the parameter set for this action.
     * @param name case-sensitive parameter name
     * @param v the value of this parameter.
     */
    public void putValue(String name, Boolean v)
    {
        vals.put(name, v);
    }

    /**
     * Returns the value of the named parameter, cast to a Double.
     * @param name case-sensitive name of the parameter.
     * @return the value of the parameter, or null if not found
     */
    public Double getFloat64Value(String name)
    {
        return (Double) vals.get(name);
    }

    /**
     * Add the named parameter value pair to the parameter set for this action.
     * @param name case-sensitive parameter name
     * @param v the value of this parameter.
     */
    public void putValue(String name, Double v)
    {
        vals.put(name, v);
    }

    /**
     * Returns the value of the named parameter, cast to a Integer.
     * @param name case-sensitive name of the parameter.
     * @return the value of the parameter, or null if not found
     */
    public Integer getInteger32Value(String name)
    {
        return (Integer) vals.get(name);
    }

    /**
     * Add the named parameter value pair to the parameter set for this action.
     * @param name case-sensitive parameter name
     * @param v the value of this parameter.
     */
    public void putValue(String name, Integer v)
    {
        vals.put(name, v);
    }

    /**
     * Returns the value of the named parameter, cast to a Id.
     * @param name case-sensitive name of the parameter.
     * @return the value of the parameter, or null if not found
     */
    public Id getIdValue(String name)
    {
        return (Id) vals.get(name);
    }

    /**
     * Add the named parameter value pair to the parameter set for this action.
     * @param name case-sensitive parameter name
     * @param v the value of this parameter.
     */
    public void putValue(String name, Id v)
    {
        vals.put(name, v);
    }

    /**
     * Returns the value of the named parameter, cast to a byte[].
     * @param name case-sensitive name of the parameter.
     * @return the value of the parameter, or null if not found
     */
    public byte[] getBinaryValue(String name)
    {
        // The array is returned as stored, so changes made through the returned array are seen by
        // this action.
        return (byte[]) vals.get(name);
    }

    /**
     * Add the named parameter value pair to the parameter set for this action.
     * @param name case-sensitive parameter name
     * @param v the value of this parameter.
     */
    public void putValue(String name, byte[] v)
    {
        // The array reference is stored as given, so later changes by the caller to the array show
        // up in this action.
        vals.put(name, v);
    }

    /**
     * Returns the value of the named parameter, cast to a Date.
     * @param name case-sensitive name of the parameter.
     * @return the value of the parameter, or null if not found
     */
    public Date getDateTimeValue(String name)
    {
        return (Date) vals.get(name);
    }

    /**
     * Add the named parameter value pair to the parameter set for this action.
     * @param name case-sensitive parameter name
     * @param v the value of this parameter.
     */
    public void putValue(String name, Date v)
    {
        vals.put(name, v);
    }


    /**
     * Returns the value of the named parameter, cast to a EngineObject.
     * @param name case-sensitive name of the parameter.
     * @return the value of the parameter, or null if not found
     */
    public EngineObject getEngineObjectValue(String name)
    {
        return (EngineObject) vals.get(name);
    }

    /**
     * Add the named parameter value pair to the parameter set for this action.
     * @param name case-sensitive parameter name
     * @param v the value of this parameter.
     */
    public void putValue(String name, EngineObject v)
    {
        vals.put(name, v);
    }

    /**
     * Returns the value of the named parameter, cast to a StringList.
     * @param name case-sensitive name of the parameter.
     * @return the value of the parameter, or null if not found
     */
    public StringList getStringListValue(String name)
    {
        return (StringList) vals.get(name);
    }

    /**
     * Add the named parameter value pair to the parameter set for this action.
     * @param name case-sensitive parameter name
     * @param v the value of this parameter.
     */
    public void putValue(String name, StringList v)
    {
        vals.put(name, v);
    }

    /**
     * Returns the value of the named parameter, cast to a BooleanList.
     * @param name case-sensitive name of the parameter.
     * @return the value of the parameter, or null if not found
     */
    public BooleanList getBooleanListValue(String name)
    {
        return (BooleanList) vals.get(name);
    }

    /**
     * Add the named parameter value pair to the parameter set for this action.
     * @param name case-sensitive parameter name
     * @param v the value of this parameter.
     */
    public void putValue(String name, BooleanList v)
    {
        vals.put(name, v);
    }

    /**
     * Returns the value of the named parameter, cast to a Integer32List.
     * @param name case-sensitive name of the parameter.
     * @return the value of the parameter, or null if not found
     */
    public Integer32List getInteger32ListValue(String name)
    {
        return (Integer32List) vals.get(name);
    }

    /**
     * Add the named parameter value pair to the parameter set for this action.
     * @param name case-sensitive parameter name
     * @param v the value of this parameter.
     */
    public void putValue(String name, Integer32List v)
    {
        vals.put(name, v);
    }

    /**
     * Returns the value of the named parameter, cast to a Float64List.
     * @param name case-sensitive name of the parameter.
     * @return the value of the parameter, or null if not found
     */
    public Float64List getFloat64ListValue(String name)
    {
        return (Float64List) vals.get(name);
    }

    /**
     * Add the named parameter value pair to the parameter set for this action.
     * @param name case-sensitive parameter name
     * @param v the value of this parameter.
     */
    public void putValue(String name, Float64List v)
    {
        vals.put(name, v);
    }

    /**
     * Returns the value of the named parameter, cast to a DateTimeList.
     * @param name case-sensitive name of the parameter.
     * @return the value of the parameter, or null if not found
     */
    public DateTimeList getDateTimeListValue(String name)
    {
        return (DateTimeList) vals.get(name);
    }

    /**
     * Add the named parameter value pair to the parameter set for this action.
     * @param name case-sensitive parameter name
     * @param v the value of this parameter.
     */
    public void putValue(String name, DateTimeList v)
    {
        vals.put(name, v);
    }


    /**
     * Returns the value of the named parameter, cast to a BinaryList.
     * @param name case-sensitive name of the parameter.
     * @return the value of the parameter, or null if not found
     */
    public BinaryList getBinaryListValue(String name)
    {
        return (BinaryList) vals.get(name);
    }

    /**
     * Add the named parameter value pair to the parameter set for this action.
     * @param name case-sensitive parameter name
     * @param v the value of this parameter.
     */
    public void putValue(String name, BinaryList v)
    {
        vals.put(name, v);
    }


    /**
     * Returns the value of the named parameter, cast to a IdList.
     * @param name case-sensitive name of the parameter.
     * @return the value of the parameter, or null if not found
     */
    public IdList getIdListValue(String name)
    {
        return (IdList) vals.get(name);
    }

    /**
     * Add the named parameter value pair to the parameter set for this action.
     * @param name case-sensitive parameter name
     * @param v the value of this parameter.
     */
    public void putValue(String name, IdList v)
    {
        vals.put(name, v);
    }

    /**
     * Get the String representation of this object.
     *
     * @return String representation of this PendingAction.
     */
    public String toString()
    {
        // Starts with 256 characters of capacity, and the buffer grows if the text is longer. The
        // map is printed through its own toString.
        StringBuffer sb  = new StringBuffer(256);
        sb.append(" Class=");
        sb.append(this.getClass().getName());
        sb.append(" Values=");
        sb.append(vals);
        return sb.toString();
    }

    /**
     * Empty, so defaultWriteObject would write nothing. vals is transient and is written by hand
     * in writeObject instead.
     */
    private static final ObjectStreamField[] serialPersistentFields =
    {};

    // Writes the entry count followed by each key and value.
    private void writeObject(ObjectOutputStream s)
        throws IOException
    {
        // Format is an int count followed by key, value pairs. readObject must read them back in
        // exactly this order.
        Set entries = vals.entrySet();
        Iterator iter = entries.iterator();
        // The count is written before the entries. Changing the map while writing would put out a
        // count that no longer matches the pairs.
        s.writeInt(entries.size());
        while ( iter.hasNext() ) {
            Map.Entry ent = (Map.Entry) iter.next();
            s.writeObject(ent.getKey());
            s.writeObject(ent.getValue());
        }
    }

    // Restores the parameter map written by writeObject.
    private void readObject(ObjectInputStream s)
        throws IOException, ClassNotFoundException
    {
        // vals is transient, so after deserialization it would otherwise be null. A new map is
        // created before filling it.
        vals = new HashMap();
        int size = s.readInt();
        // Reads exactly the count written. A count of zero gives an empty map; a duplicate key
        // keeps the last value read.
        for ( int lp = 0; lp < size; lp += 1 ) {
            Object key = s.readObject();
            Object val = s.readObject();
            vals.put(key, val);
        }
    }

    /**
     * Built once when the class loads from the listed action classes. A new subclass must be added
     * here for its constants to be included.
     */
    private static final Map aliases = XMLTraceReader.getConstantAliases(
            new Class[] 
            {  ApplySecurityTemplate.class,
               ChangeClass.class,
               ChangeState.class,
               Checkin.class,
               Checkout.class,
               Create.class,
               Delete.class,
               DemoteVersion.class,
               Freeze.class,
               InstallAddOn.class,
               Lock.class,
               MoveContent.class,
               PendingAction.class,
               PromoteVersion.class,
               RaiseEvent.class,
               TakeFederatedOwnership.class,
               Unlock.class,
               Update.class
            }, null );

    /**
     * Filters vals with the aliases and writes the result both as attributes and as nested
     * elements between the start and end tags. The start must come before the visit and the end
     * after it.
     */
    private void trace(XMLTraceReader reader, String element)
        throws Exception {
        Map values = reader.filterValues(vals, aliases);
        reader.addAttributes(values);
        reader.startElement(element, this);
        reader.visitElements(values);
        reader.endElement(element);
    }
}
