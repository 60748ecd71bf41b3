package com.fentanix.api.replication;

import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.RepositoryObject;

/** Represents an alias configured for a repository property.
 *
*/
public interface ExternalPropertyAlias   
    extends RepositoryObject, ExternalAlias, DependentObject 
{

    /**
    * Gets the symbolic name, without any namespace, of the class that contains the property
    * whose alias is being defined.
    *
    * @return the symbolic name of the class that contains the aliased property.
    */
    public String get_ClassIdentity();
    
    /**
    * Sets the symbolic name, without any namespace, of the class that contains the property
    * whose alias is being defined.
    * @param classIdentity the symbolic name of the class that contains the external property to alias.
    */
    public void set_ClassIdentity(String classIdentity);
    
    /**
    * Gets the symbolic name, without any namespace, of the property being
    * aliased.
    *
    * @return the symbolic name of the property to be used for replication.
    */
    public String get_PropertyIdentity();
    
    /**
    * Sets the symbolic name, without any namespace, of the property being aliased.
    * @param propertyIdentity the symbolic name of the property to be used for replication.
    */
    public void set_PropertyIdentity(String propertyIdentity);
}
