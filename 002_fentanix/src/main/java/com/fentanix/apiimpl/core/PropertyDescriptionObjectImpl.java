package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.DependentObjectList;
import com.fentanix.api.constants.DeletionAction;
import com.fentanix.api.constants.SecurityProxyType;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.meta.ClassDescription;
import com.fentanix.api.meta.PropertyDescriptionObject;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.meta.Util;

import java.io.ObjectStreamField;

/**
 * Property Description Object Extension
 * @see com.fentanix.api.meta.PropertyDescriptionObject
 */
public class PropertyDescriptionObjectImpl extends PropertyDescriptionImpl
        implements
        PropertyDescriptionObject {

    /**
     * An empty serialPersistentFields means default serialization writes no field declared in this
     * class.
     */
    private static final ObjectStreamField[] serialPersistentFields =
            new ObjectStreamField[0];
    /**
     * Same value as the sibling classes. Changing it breaks reading older serialized streams.
     */
    private static final long serialVersionUID = -4846791583317622768L;

    // ***** constructor

    /**
     * Creates the instance of this class.
     *
     * @param con       Connection
     * @param className String
     * @param oa        ObjectReferenceBase
     */
    protected PropertyDescriptionObjectImpl(Connection con, String className, ObjectReferenceBase oa) {
        super(con, className, oa);
    }// end PropertyDescriptionObjectImpl()

    // ***** returns property propertyDefaultObject described by accessor set_PropertyDefaultObject/get_PropertyDefaultObject

    /**
     * @return IndependentObject
     */
    public IndependentObject get_PropertyDefaultObject() {
        // Throws ClassCastException if the stored engine object is not an IndependentObject. Null
        // passes the cast unchanged.
        return (IndependentObject) getProperties().getEngineObjectValue("PropertyDefaultObject");
    }// end get_PropertyDefaultObject()

    // ***** sets property propertyDefaultObject described by accessor set_PropertyDefaultObject/get_PropertyDefaultObject

    /**
     * @param value IndependentObject
     */
    public void set_PropertyDefaultObject(IndependentObject value) {
        // The argument must be an EngineObjectImpl or null. Any other IndependentObject
        // implementation throws ClassCastException.
        getProperties().putValue("PropertyDefaultObject", (EngineObjectImpl) value);
    }// end set_PropertyDefaultObject()

    // ***** returns property propertySelectionsObject described by accessor set_PropertySelectionsObject/get_PropertySelectionsObject

    /**
     * @return DependentObjectList
     */
    public DependentObjectList get_PropertySelectionsObject() {
        // Stored under its own key, separately from the default object.
        return getProperties().getDependentObjectListValue("PropertySelectionsObject");
    }// end get_PropertySelectionsObject()

    // ***** sets property propertySelectionsObject described by accessor set_PropertySelectionsObject/get_PropertySelectionsObject

    /**
     * @param value DependentObjectList
     */
    public void set_PropertySelectionsObject(DependentObjectList value) {
        getProperties().putValue("PropertySelectionsObject", value);
    }// end set_PropertySelectionsObject()

    // ***** returns property reflectivePropertyId described by accessor set_ReflectivePropertyId/get_ReflectivePropertyId

    /**
     * @return Id
     */
    public Id get_ReflectivePropertyId() {
        return getProperties().getIdValue("ReflectivePropertyId");
    }// end get_ReflectivePropertyId()

    // ***** sets property reflectivePropertyId described by accessor set_ReflectivePropertyId/get_ReflectivePropertyId

    /**
     * @param value Id
     */
    public void set_ReflectivePropertyId(Id value) {
        getProperties().putValue("ReflectivePropertyId", value);
    }// end set_ReflectivePropertyId()

    // ***** returns property deletionAction described by accessor set_DeletionAction/get_DeletionAction

    /**
     * @return DeletionAction
     */
    public DeletionAction get_DeletionAction() {
        // The property holds the DeletionAction integer code. Null means unset and gives null.
        Integer i = getProperties().getInteger32Value("DeletionAction");
        if (i == null)
            return null;
        return DeletionAction.getInstanceFromInt(i);
    }// end get_DeletionAction()

    // ***** sets property deletionAction described by accessor set_DeletionAction/get_DeletionAction

    /**
     * @param value DeletionAction
     */
    public void set_DeletionAction(DeletionAction value) {
        // Null clears the property, and the Integer cast selects the Integer overload of putValue.
        // Other values are stored as getValue() so that the getter can map them back.
        if (value == null)
            getProperties().putValue("DeletionAction", (Integer) null);
        else
            getProperties().putValue("DeletionAction", new Integer(value.getValue()));
    }// end set_DeletionAction()


    // ***** returns property allowsForeignObject described by accessor set_AllowsForeignObject/get_AllowsForeignObject

    /**
     * @return Boolean
     */
    public Boolean get_AllowsForeignObject() {
        return getProperties().getBooleanValue("AllowsForeignObject");
    }// end get_AllowsForeignObject()

    // ***** sets property allowsForeignObject described by accessor set_AllowsForeignObject/get_AllowsForeignObject

    /**
     * @param value Boolean
     */
    public void set_AllowsForeignObject(Boolean value) {
        getProperties().putValue("AllowsForeignObject", value);
    }// end set_AllowsForeignObject()

    // ***** returns property securityProxyType described by accessor set_SecurityProxyType/get_SecurityProxyType

    /**
     * @return SecurityProxyType
     */
    public SecurityProxyType get_SecurityProxyType() {
        // The same code-to-enum mapping as get_DeletionAction, applied to SecurityProxyType.
        Integer i = getProperties().getInteger32Value("SecurityProxyType");
        if (i == null)
            return null;
        return SecurityProxyType.getInstanceFromInt(i);
    }// end get_SecurityProxyType()

    // ***** sets property securityProxyType described by accessor set_SecurityProxyType/get_SecurityProxyType

    /**
     * @param value SecurityProxyType
     */
    public void set_SecurityProxyType(SecurityProxyType value) {
        // Null clears the property, and otherwise the SecurityProxyType integer code is stored.
        if (value == null)
            getProperties().putValue("SecurityProxyType", (Integer) null);
        else
            getProperties().putValue("SecurityProxyType", new Integer(value.getValue()));
    }// end set_SecurityProxyType()

    // ***** returns property requiredClass described by accessor set_RequiredClass/get_RequiredClass

    /**
     * @return ClassDescription
     * @see com.fentanix.api.meta.ClassDescription
     */
    public ClassDescription get_RequiredClass() {
        // The result from Util.INSTANCE takes precedence. The stored RequiredClass property is
        // read only when that call returns null.
        ClassDescription cd = Util.INSTANCE.getRequiredClass(this);
        if (cd != null)
            return cd;
        // Fallback path. Throws ClassCastException if the stored object is not a ClassDescription.
        return (ClassDescription) getProperties().getEngineObjectValue("RequiredClass");
    }// end get_RequiredClass()

    // ***** sets property requiredClass described by accessor set_RequiredClass/get_RequiredClass

    /**
     * @param value ClassDescription
     * @see com.fentanix.api.meta.ClassDescription
     */
    public void set_RequiredClass(ClassDescription value) {
        // The stored value is returned by get_RequiredClass only when Util.INSTANCE gives null, so
        // setting it may not change what the getter returns.
        getProperties().putValue("RequiredClass", value);
    }// end set_RequiredClass()

}// end class PropertyDescriptionObjectImpl
