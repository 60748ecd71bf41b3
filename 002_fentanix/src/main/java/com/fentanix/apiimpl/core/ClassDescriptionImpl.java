/*
 * Exposes the metadata of one repository class as typed getters and setters over the inherited
 * property collection. Each pair reads and writes a single string key, so a getter only sees what
 * was fetched or put under exactly that key. Two reads, the superclass and the immediate
 * subclasses, first ask the shared Util instance and fall back to the property collection only
 * when it returns null. Fetching is redirected when the object reference is a SearchScopeIdentity:
 * the object is looked up through that identity, checked for equality with this one, and its
 * values are copied in.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.AccessPermissionDescriptionList;
import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ClassDescriptionSet;
import com.fentanix.api.collection.IdList;
import com.fentanix.api.collection.PropertyDescriptionList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.meta.ClassDescription;
import com.fentanix.api.meta.Metadata;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.meta.SearchScopeIdentity;
import com.fentanix.apiimpl.meta.Util;

import java.io.ObjectStreamField;

@SuppressWarnings({"serial","unused"})
public class ClassDescriptionImpl extends IndependentObjectImpl implements Metadata, ClassDescription {

        // An empty serialPersistentFields array tells Java serialization to write no default
        // fields declared in this class; only state handled by the superclasses travels in the
        // stream.
        private static final ObjectStreamField[] serialPersistentFields =
	{ };
	private static final long serialVersionUID = -4846791583317622768L;
    
	// Protected, so instances come from code in this package or from subclasses; every argument
	// goes to the superclass unchanged.
	protected ClassDescriptionImpl(Connection connection, String className, ObjectReferenceBase objectReference) {
		super(connection, className, objectReference);
		}
		
	public String get_DisplayName() {
		return getProperties().getStringValue("DisplayName"); 
	}

	public void set_DisplayName(String value) {
			getProperties().putValue("DisplayName", value);
	}

	public String get_DescriptiveText() {
		return getProperties().getStringValue("DescriptiveText"); 
	}

	public void set_DescriptiveText(String value) {
			getProperties().putValue("DescriptiveText", value);
	}

	public IdList get_Ids() {
		return getProperties().getIdListValue("Ids"); 
	}

	public void set_Ids(IdList value) {
			getProperties().putValue("Ids", value);
	}

	// The count and index getters read 32-bit integer values, and a setter stores the Integer as
	// given, so any value, including a negative one, is accepted; no range check is made in this
	// class.
	public Integer get_SuperclassPropertyCount() {
		return getProperties().getInteger32Value("SuperclassPropertyCount"); 
	}

	public void set_SuperclassPropertyCount(Integer value) {
			getProperties().putValue("SuperclassPropertyCount", value);
	}

	public Integer get_NamePropertyIndex() {
		return getProperties().getInteger32Value("NamePropertyIndex"); 
	}

	public void set_NamePropertyIndex(Integer value) {
			getProperties().putValue("NamePropertyIndex", value);
	}

	// The dependent-list read is cast to PropertyDescriptionList, so a stored list of another type
	// fails here with ClassCastException rather than at the caller.
	public PropertyDescriptionList get_PropertyDescriptions() {
		return (PropertyDescriptionList)getProperties().getDependentObjectListValue("PropertyDescriptions");
	}

	public void set_PropertyDescriptions(PropertyDescriptionList value) {
		getProperties().putValue("PropertyDescriptions", value);
	}

	public Boolean get_HasIncludeSubclasses() {
		return getProperties().getBooleanValue("HasIncludeSubclasses"); 
	}

	public void set_HasIncludeSubclasses(Boolean value) {
			getProperties().putValue("HasIncludeSubclasses", value);
	}

	public Boolean get_HasProperSubclassProperties() {
		return getProperties().getBooleanValue("HasProperSubclassProperties"); 
	}

	public void set_HasProperSubclassProperties(Boolean value) {
			getProperties().putValue("HasProperSubclassProperties", value);
	}

	public PropertyDescriptionList get_ProperSubclassPropertyDescriptions() {
		return (PropertyDescriptionList)getProperties().getDependentObjectListValue("ProperSubclassPropertyDescriptions");
	}

	public void set_ProperSubclassPropertyDescriptions(PropertyDescriptionList value) {
		getProperties().putValue("ProperSubclassPropertyDescriptions", value);
	}

	public Boolean get_AllowsInstances() {
		return getProperties().getBooleanValue("AllowsInstances"); 
	}

	public void set_AllowsInstances(Boolean value) {
			getProperties().putValue("AllowsInstances", value);
	}

	public String get_SymbolicName() {
		return getProperties().getStringValue("SymbolicName"); 
	}

	public void set_SymbolicName(String value) {
			getProperties().putValue("SymbolicName", value);
	}

	public Id get_Id() {
		return getProperties().getIdValue("Id"); 
	}

	public void set_Id(Id value) {
			getProperties().putValue("Id", value);
	}

	public String get_Name() {
		return getProperties().getStringValue("Name"); 
	}

	public void set_Name(String value) {
			getProperties().putValue("Name", value);
	}

	public Boolean get_IsPersistent() {
		return getProperties().getBooleanValue("IsPersistent"); 
	}

	public void set_IsPersistent(Boolean value) {
			getProperties().putValue("IsPersistent", value);
	}

	public Boolean get_IsHidden() {
		return getProperties().getBooleanValue("IsHidden"); 
	}

	public void set_IsHidden(Boolean value) {
			getProperties().putValue("IsHidden", value);
	}

	public Boolean get_IsSecurable() {
		return getProperties().getBooleanValue("IsSecurable"); 
	}

	public void set_IsSecurable(Boolean value) {
			getProperties().putValue("IsSecurable", value);
	}

	public AccessPermissionDescriptionList get_PermissionDescriptions() {
		return (AccessPermissionDescriptionList)getProperties().getDependentObjectListValue("PermissionDescriptions");
	}

	public void set_PermissionDescriptions(AccessPermissionDescriptionList value) {
		getProperties().putValue("PermissionDescriptions", value);
	}

	public AccessPermissionList get_DefaultInstancePermissions() {
		return (AccessPermissionList)getProperties().getDependentObjectListValue("DefaultInstancePermissions");
	}

	public void set_DefaultInstancePermissions(AccessPermissionList value) {
		getProperties().putValue("DefaultInstancePermissions", value);
	}

	public String get_DefaultInstanceOwner() {
		return getProperties().getStringValue("DefaultInstanceOwner"); 
	}

	public void set_DefaultInstanceOwner(String value) {
			getProperties().putValue("DefaultInstanceOwner", value);
	}

	public Boolean get_IsCBREnabled() {
		return getProperties().getBooleanValue("IsCBREnabled"); 
	}

	public void set_IsCBREnabled(Boolean value) {
			getProperties().putValue("IsCBREnabled", value);
	}

	public Integer get_DefaultRetentionPeriod() {
		return getProperties().getInteger32Value("DefaultRetentionPeriod"); 
	}

	public void set_DefaultRetentionPeriod(Integer value) {
			getProperties().putValue("DefaultRetentionPeriod", value);
	}

	

	// Answers by delegating to DispatchEntries.DescribedIsOfClass_29 with this object and the
	// name; no local state is read or changed here.
	public Boolean describedIsOfClass(String className) {
		return DispatchEntries.DescribedIsOfClass_29(this, className);
	}

    // Replaces the inherited fetch for descriptions located by search scope. For any other
    // reference it defers to the superclass and returns at once, so the lookup and equality check
    // below apply only to SearchScopeIdentity references.
    protected void getObject(PropertyFilter filter, boolean merge)
    {
        if (!(getObjectReference() instanceof SearchScopeIdentity))
        {
            super.getObject(filter, merge);
            return;
        }
        
        SearchScopeIdentity ssci = (SearchScopeIdentity)getObjectReference();
        // The identity performs the lookup with this object's connection and the caller's filter;
        // the cast means a result that is not a ClassDescriptionImpl throws ClassCastException
        // before the equality check.
        ClassDescriptionImpl cd = (ClassDescriptionImpl)ssci.getObject(getConnection(), filter);        
        
        // The check runs before setObjectValues, so a search that resolves to a different
        // description raises METADATA_INVALID_SEARCH_MD_RESULT, carrying the reference, and leaves
        // this object's values untouched.
        if (!cd.equals(this))
           throw new EngineRuntimeException(ExceptionCode.METADATA_INVALID_SEARCH_MD_RESULT, new Object[]{getObjectReference()});        
        
        // Copies the fetched description's values into this object, passing the caller's merge
        // flag through unchanged.
        setObjectValues(cd, merge);
    }
    
    

        // A non-null result from Util.INSTANCE wins over the property, so a value stored with
        // set_SuperclassDescription is returned only when Util reports nothing for this
        // description.
        public ClassDescription get_SuperclassDescription()
        {
            // First see if this value is cached locally.
            ClassDescription cd = Util.INSTANCE.getSuperclassDescription(this);
            if (cd != null)
                return cd;
            
            return (ClassDescription)getProperties().getEngineObjectValue("SuperclassDescription");
        }

    public void set_SuperclassDescription(ClassDescription value) {
        getProperties().putValue("SuperclassDescription", value);
    }

    // Same lookup order as the superclass read: Util first, then the ImmediateSubclassDescriptions
    // set, which is cast to ClassDescriptionSet.
    public ClassDescriptionSet get_ImmediateSubclassDescriptions()
    {
        // First see if this value is cached locally.
        ClassDescriptionSet cds = Util.INSTANCE.getImmediateSubclassDescriptions(this);
        if (cds != null)
            return cds;
        
        return (ClassDescriptionSet)getProperties().getIndependentObjectSetValue("ImmediateSubclassDescriptions");
    }

	public void set_ImmediateSubclassDescriptions(ClassDescriptionSet value) {
		getProperties().putValue("ImmediateSubclassDescriptions", value);
	}
}
