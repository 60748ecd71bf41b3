package com.fentanix.api.constants;

import com.fentanix.apiimpl.constants.ToInstance;
import com.fentanix.apiimpl.constants.ToString;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The type of a choice.<br>
 * 
 * <p>A choice can be defined as a hierarchical list of choice names and values.
 * The hierarchical list can consist of a series of choice list node objects that
 * represent branches of the hierarchical tree and the leaf choice objects. The
 * choice list that represents the base of the tree is called the top node. The
 * intermediate nodes are called midnodes and the leaf nodes are called choices. 
 * Midnodes and choices always contain choice names. However, the top node, midnode,
 * and choice have different values associated with them. 
 * Top nodes do not have an associated value. 
 * The associated data type of a midnode is a choice list. Choice lists do not have associated
 * values. Therefore, midnodes do not have associated values.
 * The data type of the values associated with a choice is always integer or string, never a choice or choice list.</p>
 *
 * <p>To determine the data type of the value associated with a midnode, deference the choice field of the midnode
 * as a ChoiceList object and query the ChoiceValueType property.</p>
 *
 * <p>Top, midnodes, and choices can be defined with descriptive names, called XML names.
 * XML names can be used in place of a choice internal name when calling
 * APIs that require programmatic use of a choice. Unlike the choice internal name, an XML name
 * cannot be changed if the choice list is in an existing document class.</p>
 *
 * <p>Top nodes and midnodes can be defined with descriptive text called display names.
 * Applications generally display these names when implementing a choice list tree format (for example, a tree view
 *     control). Applications can also display these names when referencing any other type of choice, such as
 *     choice lists (for example, a list box). However, the value of the choice is often preferred for these kinds of applications.</p>
 */

public final class ChoiceType implements Serializable
{
	/**
	 * The int is the whole identity of a constant; it is the map key and the only serialized data.
	 */
	private int value;
	
	private String string;
	private static final Map instances = new HashMap();
	
	private ChoiceType(int value)
	{
		this.value = value;
		// Registration happens in the constructor, so a lookup before class initialization
		// finishes finds only the constants created so far.
		instances.put(new Integer(value),this);
	}
	
	public int getValue()
	{
        return value;
    }
	
	public String toString()
	{
		// Lazily builds the string and keeps it in string; reads of string that race may each
		// build it, but they assign the same string.
		return (this.string == null) ? (this.string = ToString.toString(this)) : this.string;
	}
	
	/**
     * The top node at the base of a hierarchical list of choices, each having
     * an associated integer value.
     */
    public static final ChoiceType INTEGER = new ChoiceType(0);
    /**
     * Top nodes use 0 and 1 and midnodes 2 and 3; INTEGER and MIDNODE_INTEGER differ only in that
     * midnode part.
     */
    public static final int INTEGER_AS_INT = 0;
    
    /**
     * The top node at the base of a hierarchical list of choices, each having
     * an associated string value.
     */
    public static final ChoiceType STRING = new ChoiceType(1);
    /**
     * Must match the argument passed to new ChoiceType above, or code that switches on the int
     * would disagree with getValue().
     */
    public static final int STRING_AS_INT = 1;
    
    /**
     * A middle node at the base of a hierarchical list of choices, each having
     * an associated integer value.
     */
    public static final ChoiceType MIDNODE_INTEGER = new ChoiceType(2);
    public static final int MIDNODE_INTEGER_AS_INT = 2;
    
    /**
     * A middle node at the base of a hierarchical list of choices, each having
     * an associated string value.
     */
    public static final ChoiceType MIDNODE_STRING = new ChoiceType(3);
    public static final int MIDNODE_STRING_AS_INT = 3;


	/*****************************************************************************
	 * NOTE: The following code should never be modified
	 ****************************************************************************/
	public static ChoiceType getInstanceFromInt(int value)
	{
		// Looks up the shared constant for a stored int; getInstanceFromInt(3) gives
		// MIDNODE_STRING.
		return (ChoiceType)ToInstance.toInstance(instances,new Integer(value));
	}

	private static final ObjectStreamField[] serialPersistentFields = { };
	/**
	 * Same serialVersionUID as the other int-valued constant classes; changing it stops older
	 * serialized forms from being read.
	 */
	private static final long serialVersionUID = -4846791583317622768L;

	private void writeObject(ObjectOutputStream s) throws IOException
	{
		// Only the int is written; the cached string is rebuilt after readResolve hands back the
		// shared constant.
		s.writeInt(this.value);
	}

	private void readObject(ObjectInputStream s) throws IOException
	{
		this.value = s.readInt();
	}

	/**
	 * Returns the registered instance for the stored value in place of the newly read copy, so
	 * every deserialized ChoiceType is one of the four static constants.
	 */
	private Object readResolve() throws ObjectStreamException
	{
		return getInstanceFromInt(this.value);
	}

}
