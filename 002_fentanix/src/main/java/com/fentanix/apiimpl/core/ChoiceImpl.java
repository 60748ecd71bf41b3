/*
 * Represents a choice as typed accessors over the property collection: display name and localized
 * display names, Id, Name, a ChoiceType kept as a 32-bit integer, an integer or string value, and
 * a ChoiceValues list. Three boolean flags live apart from these, in the inherited internalMembers
 * map, under the keys held by the WANTS_ constants. Their getters fall back to false when no
 * Boolean is stored, so they can be read before their setters are called.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.Choice;
import com.fentanix.api.collection.ChoiceList;
import com.fentanix.api.collection.LocalizedStringList;
import com.fentanix.api.constants.ChoiceType;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

/**
 * Choice implementation.
 */
public class ChoiceImpl extends EngineObjectImpl implements RepositoryObject, Choice
{
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
    private static final long serialVersionUID = -4846791583317622768L;

    // invisible members
    private static final String WANTS_DISPLAY_NAMES = "wantsDisplayNames";
    /**
     * These keys name entries in internalMembers, not properties, so they are never read or
     * written through getProperties().
     */
    private static final String WANTS_DISPLAY_NAME = "wantsDisplayName";
    private static final String WANTS_NAME = "wantsName";
    
    
    /**
     * RepositoryObject - Default Constructor.
     */
    protected ChoiceImpl(Connection connection, String className, ObjectReferenceBase oa)
    {
        super(connection, className, oa);
    }


    
	//---------------------Choice------------------------

	// Property DisplayName

    public String get_DisplayName() {
    	return getProperties().getStringValue("DisplayName");
    }
    
    public void set_DisplayName(String DisplayName) {
    	getProperties().putValue("DisplayName", DisplayName);
    }

	// Property DisplayNames

    public LocalizedStringList get_DisplayNames() {
    	// A dependent-object list of another kind raises ClassCastException at this cast, while
    	// null passes.
    	return (LocalizedStringList) getProperties().getDependentObjectListValue("DisplayNames");
    }

    public void set_DisplayNames(LocalizedStringList LocalizedStringList) {
    	getProperties().putValue("DisplayNames", LocalizedStringList);
    }

	// Property Id

    public Id get_Id() {
    	return getProperties().getIdValue("Id");
    }
    
    public void set_Id(Id Id) {
    	getProperties().putValue("Id", Id);
    }

	// Property Name

    public String get_Name() {
    	return getProperties().getStringValue("Name");
    }
    
    public void set_Name(String Name) {
    	getProperties().putValue("Name", Name);
    }

    // Property ChoiceType
	public ChoiceType get_ChoiceType()
	{
		// A null integer is returned as null instead of being passed to getInstanceFromInt.
		Integer value = getProperties().getInteger32Value("ChoiceType");
		if (value == null)
		{
			return null;
		}
		return ChoiceType.getInstanceFromInt(value);    
	}
	
	public void set_ChoiceType(ChoiceType ChoiceType)
	{
		if (ChoiceType == null)
		{
			// The Integer cast keeps a cleared ChoiceType on the same putValue form as the
			// non-null branch, which stores ChoiceType.getValue().
			getProperties().putValue("ChoiceType", (Integer)null);
		}
		else
		{
			getProperties().putValue("ChoiceType", new Integer(ChoiceType.getValue()));
		}
	}

	// Property ChoiceIntegerValue

    public Integer get_ChoiceIntegerValue() {
    	return getProperties().getInteger32Value("ChoiceIntegerValue");
    }
    
    public void set_ChoiceIntegerValue(Integer ChoiceIntegerValue) {
    	getProperties().putValue("ChoiceIntegerValue", ChoiceIntegerValue);
    }

	// Property ChoiceStringValue

    public String get_ChoiceStringValue() {
    	return getProperties().getStringValue("ChoiceStringValue");
    }
    
    public void set_ChoiceStringValue(String ChoiceStringValue) {
    	getProperties().putValue("ChoiceStringValue", ChoiceStringValue);
    }

	// Property ChoiceValues

    public ChoiceList get_ChoiceValues() {
    	return (ChoiceList) getProperties().getDependentObjectListValue("ChoiceValues");
    }

    public void set_ChoiceValues(ChoiceList ChoiceList) {
    	getProperties().putValue("ChoiceValues", ChoiceList);
    }

	// invisible members
	
    public boolean getWantsDisplayNames() {
        // Returns false when get yields null or a non-Boolean, so before setWantsDisplayNames is
        // called this reads false.
        Object v = internalMembers.get(WANTS_DISPLAY_NAMES);
        return (v instanceof Boolean) ? ((Boolean) v).booleanValue() : false;
    }

    public boolean getWantsDisplayName() {
        Object v = internalMembers.get(WANTS_DISPLAY_NAME);
        return (v instanceof Boolean) ? ((Boolean) v).booleanValue() : false;
    }

    public boolean getWantsName() {
        Object v = internalMembers.get(WANTS_NAME);
        return (v instanceof Boolean) ? ((Boolean) v).booleanValue() : false;
    }

    public void setWantsDisplayNames(boolean want) {
        // The boolean is autoboxed to Boolean, the type the getters test for, so the value set
        // here reads back unchanged.
        internalMembers.put(WANTS_DISPLAY_NAMES, want);
    }

    public void setWantsDisplayName(boolean want) {
        internalMembers.put(WANTS_DISPLAY_NAME, want);
    }

    public void setWantsName(boolean want) {
        internalMembers.put(WANTS_NAME, want);
    }

}
