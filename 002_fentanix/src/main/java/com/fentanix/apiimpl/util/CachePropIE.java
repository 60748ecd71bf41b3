/*
 * Answers questions about one property of one engine object: whether it has a value, what its
 * default would be, and which access code applies. isValueSet reads the object's own Properties
 * first and, when the property is absent, falls back to getDefaultValue. That method handles a few
 * identity and version names specially, then reads the description's default-value property that
 * matches the data type. For a VersionSeries default on a Versionable object it creates a new
 * version series and sets it on the object, so isValueSet can change the object it inspects.
 */
package com.fentanix.apiimpl.util;

import com.fentanix.api.action.Create;
import com.fentanix.api.constants.Cardinality;
import com.fentanix.api.constants.PropertySettability;
import com.fentanix.api.constants.PropertyState;
import com.fentanix.api.constants.TypeID;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.VersionSeries;
import com.fentanix.api.core.Versionable;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.meta.PropertyDescription;
import com.fentanix.api.property.Properties;
import com.fentanix.api.property.Property;
import com.fentanix.api.property.PropertyEngineObject;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.util.Id;

public class CachePropIE {
    private EngineObject engineObj = null;
    private PropertyDescription propDesc = null;
    private String propName = null;
    private TypeID propType = null;

    public CachePropIE(EngineObject engineObj, PropertyDescription propDesc) {
        this.engineObj = engineObj;
        this.propDesc = propDesc;
        // Name and type are read once here; later changes to the description are not picked up.
        this.propName = propDesc.get_SymbolicName();
        this.propType = propDesc.get_DataType();
    }

    /**
     * A present property counts as set when it holds a value or reference, or when an unevaluated
     * one yields a non-null typed value; an absent one counts as set only if a non-null default
     * exists.
     */
    public boolean isValueSet() {

        if (propDesc.get_Cardinality() != Cardinality.SINGLE) {
            return true;
        }

        Properties props = engineObj.getProperties();

        if (props.isPropertyPresent(propName)) {
            Property prop = props.get(propName);

            PropertyState ps = prop.getState();
            if (ps == PropertyState.VALUE || ps == PropertyState.REFERENCE) {
                return true;
            }
            else if (ps == PropertyState.UNEVALUATED) {
                // An unknown data type code throws E_UNEXPECTED from getPropValue.
                Object val = getPropValue(propType, prop);
                if(val == null){
                    return false;
                }
                else{
                    return true;
                }

            }
            else {
                return false;
            }
        }else{
            // Computing the default can have side effects for VersionSeries.
            Object DefaultValue = getDefaultValue();
            if(DefaultValue == null){
                return false;
            }
            else {
                return true;
            }
        }
    }

    private Object getDefaultValue() {

        // Compares names by content. The Id default comes from the first pending action only
        // when it is a Create.
        if(( ("Id".equals(propName)) && (engineObj instanceof IndependentlyPersistableObject) ) ) {

            Object[] pending = ((IndependentlyPersistableObject)engineObj).getPendingActions();
            if (pending != null && pending.length > 0 && pending[0] instanceof Create) {
                Create cr = (Create)pending[0];
                return new Id(cr.getObjectId());
            }
        }
        // These names return fixed literals and ignore any default configured on the description.
        if("MajorVersionNumber".equals(propName)) {
            return (new Integer(0));
        }
        if("MinorVersionNumber".equals(propName)){
            return(new Integer(1));
        }
        if("VersionStatus".equals(propName)) {
            return(new Integer(3));
        }
        if("IsReserved".equals(propName)) {
            return(Boolean.TRUE);
        }
        if("VersionSeries".equals(propName) && engineObj instanceof Versionable){
            // create a VersionSeries object, set it on the object and return it
            ObjectStore objStore = ((RepositoryObject)engineObj).getObjectStore();
            // A fresh Id is generated on each call, so repeated calls replace the object's
            // VersionSeries with a new one each time.
            Id vsId = Id.createId();
            VersionSeries vs = Factory.VersionSeries.getInstance(objStore, vsId);
            vs.getProperties().get("Id").setObjectValue(vsId);
            engineObj.getProperties().get("VersionSeries").setObjectValue(vs);
            return(vs);
        }

        String defaultPropName;
        // The data type code selects which default property to read, e.g. code 8 reads
        // PropertyDefaultString; any code outside 1 to 8 throws. An Id property with no pending
        // Create also falls through to here.
        switch (propDesc.get_DataType().getValue()) {
            case 1:
                defaultPropName = "PropertyDefaultBinary";
                break;
            case 2:
                defaultPropName = "PropertyDefaultBoolean";
                break;
            case 3:
                defaultPropName = "PropertyDefaultDateTime";
                break;
            case 4:
                defaultPropName = "PropertyDefaultFloat64";
                break;
            case 5:
                defaultPropName = "PropertyDefaultId";
                break;
            case 6:
                defaultPropName = "PropertyDefaultInteger32";
                break;
            case 7:
                defaultPropName = "PropertyDefaultObject";
                break;
            case 8:
                defaultPropName = "PropertyDefaultString";
                break;
            default:
                throw new EngineRuntimeException(ExceptionCode.E_UNEXPECTED);
        }

        Properties props = propDesc.getProperties();
        // Only a VALUE or REFERENCE default is returned; a missing default or one in any other
        // state yields null.
        if (props.isPropertyPresent(defaultPropName)) {
            Property prop = props.get(defaultPropName);
            PropertyState ps = prop.getState();
            if (ps == PropertyState.VALUE) {
                return prop.getObjectValue();
            }
            if (ps == PropertyState.REFERENCE) {
                // A referenced default is fetched as an independent object with the filter from
                // propFilter.
                return ((PropertyEngineObject) prop).fetchIndependentObject(propFilter());
            }
        }
        return null;
    }

    public int getAccess() {

        Properties props = engineObj.getProperties();

        // Without the property loaded on the object, the description's settability alone picks the
        // code.
        if (props.isPropertyPresent(propName)) {
            Property prop = props.get(propName);
            // writable only if both the property and its description allow it
            if (prop.isSettable() && propDesc.get_Settability() != PropertySettability.READ_ONLY)
            {
                return(7);
            }
            else
            {
                return(1);
            }

        } else {
            if (propDesc.get_Settability() == PropertySettability.READ_ONLY) {
                return 1;
            } else {
                return 7;
            }
        }
    }

    public TypeID getTypeID() {
        return(propType);
    }

    public PropertyDescription getPropertyDescription() {
        return(propDesc);
    }

    public String getName() {
        return(propName);
    }

    /**
     * Used only for fetching referenced defaults; it turns on level dependents and excludes
     * QueryOperatorDescriptions.
     */
    private PropertyFilter propFilter() {
        PropertyFilter pf = new PropertyFilter();
        pf.setLevelDependents(true);
        pf.addExcludeProperty("QueryOperatorDescriptions");
        return pf;
    }

    private static Object getPropValue(TypeID propType, Property prop) {
        // Uses the same data type codes as getDefaultValue, reading each with its matching typed
        // getter.
        switch (propType.getValue()) {
            case 1:
                return prop.getBinaryValue();
            case 2:
                return prop.getBooleanValue();
            case 3:
                return prop.getDateTimeValue();
            case 4:
                return prop.getFloat64Value();
            case 5:
                return prop.getIdValue();
            case 6:
                return prop.getInteger32Value();
            case 7:
                return prop.getObjectValue();
            case 8:
                return prop.getStringValue();
            default:
                throw new EngineRuntimeException(ExceptionCode.E_UNEXPECTED);
        }
    }
}
