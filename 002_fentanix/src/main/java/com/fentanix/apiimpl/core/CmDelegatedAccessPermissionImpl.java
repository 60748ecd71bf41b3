package com.fentanix.apiimpl.core;

import com.fentanix.api.constants.SecurityPrincipalType;
import com.fentanix.api.core.Connection;
import com.fentanix.api.security.CmDelegatedAccessPermission;

import java.io.ObjectStreamField;

/**
 * CmDelegatedAccessPermissionImpl
 *
 */
public class CmDelegatedAccessPermissionImpl extends
		CmExtendedPermissionImpl implements CmDelegatedAccessPermission {

	/**
	 * This class adds no serializable fields; delegate details are kept as properties.
	 */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {};

	private static final long serialVersionUID = -4846791583317622768L;

    protected CmDelegatedAccessPermissionImpl(
        Connection connection,
        String className,
        ObjectReferenceBase objectReference)
    {
        super(connection, className, objectReference);
    }

    /**
     * 
     * @return the delegate's name
     */
    @Override
    public String get_DelegateName(){
    	return getProperties().getStringValue("DelegateName");
    }

    /**
     * 
     * @param xtheValue
     *            set the delegate's name
     */
    @Override
    public void set_DelegateName(String xtheValue){
    	getProperties().putValue("DelegateName", xtheValue);
    }

    /**
     * 
     * @return the delegate's security principal type
     */
    @Override
    public SecurityPrincipalType get_DelegateType(){
		// The principal type is stored as a 32-bit integer.
		Integer type = getProperties().getInteger32Value("DelegateType");
		// An unset type yields null rather than being passed on for conversion.
		if(type == null){
			return null;
		}
		return SecurityPrincipalType.getInstanceFromInt(type);
    }

    /**
     * 
     * @param xtheValue
     *            set the delegate's security principal type
     */
    public void set_DelegateType(SecurityPrincipalType xtheValue){
		if(xtheValue == null){
			// The cast picks the Integer overload of putValue, so null stays unambiguous.
			getProperties().putValue("DelegateType", (Integer)null);
		}else{
			// Writes the integer that get_DelegateType maps back, so the two must stay paired.
			getProperties().putValue("DelegateType", Integer.valueOf(xtheValue.getValue()));

		}
    }

    /**
     * 
     * @return the delegating user's name
     */
    @Override
    public String get_DelegatingUserName(){
		return getProperties().getStringValue("DelegatingUserName");
    }

    /**
     * 
     * @param xtheValue
     *            set the delegating user's name
     */
    @Override
    public void set_DelegatingUserName(String xtheValue){
    	getProperties().putValue("DelegatingUserName", xtheValue);
    }

    /**
     * 
     * @return the user's access mask.
     */
    @Override
    public Integer get_AccessMask(){
    	// The mask is returned as stored, and it may be null when unset.
    	return getProperties().getInteger32Value("AccessMask");
    }

    /**
     * 
     * @param xtheValue
     *            set the user's access mask.
     */
    @Override
    public void set_AccessMask(Integer xtheValue){
    	getProperties().putValue("AccessMask", xtheValue);
    }
}
