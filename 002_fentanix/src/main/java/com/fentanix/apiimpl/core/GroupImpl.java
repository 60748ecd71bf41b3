/*
 * Presents a security group as typed accessors over the inherited property collection. It covers
 * the group's names, its Id as a plain String, and the sets of users and groups linked to it, each
 * stored under its own key through getProperties().
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.security.Group;

import java.io.ObjectStreamField;

public class GroupImpl extends SecurityPrincipalImpl implements Group
{
      private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
      private static final long serialVersionUID = -4846791583317622768L;

    protected GroupImpl(Connection conn, String className, ObjectReferenceBase objectReference) {
        super(conn, className, objectReference);
    }      
  
    public java.lang.String get_Name() {    
        return (java.lang.String)(getProperties().getStringValue("Name"));
    }
    
     
    public void set_Name(
            java.lang.String xostringObj)
            {
      getProperties().putValue("Name", xostringObj);
    }
    
      
    public java.lang.String get_Id() {    
        // Unlike FolderImpl, Id is read here with getStringValue and typed as String, so it cannot
        // be passed where an api.util.Id is expected without conversion.
        return (java.lang.String)(getProperties().getStringValue("Id"));
    }
    
     
    public void set_Id(
            java.lang.String xostringObj)
            {
      getProperties().putValue("Id", xostringObj);
    }
    
      
    public com.fentanix.api.collection.UserSet get_Users() {    
        return (com.fentanix.api.collection.UserSet)(getProperties().getIndependentObjectSetValue("Users"));
    }
    
     
    public void set_Users(
            com.fentanix.api.collection.UserSet xostringObj)
            {
      getProperties().putValue("Users", xostringObj);
    }
    
      
    public com.fentanix.api.collection.GroupSet get_Groups() {    
        // Groups and MemberOfGroups share the GroupSet type and the same reader but use separate
        // keys. Swapping the two strings would compile and silently return the other set.
        return (com.fentanix.api.collection.GroupSet)(getProperties().getIndependentObjectSetValue("Groups"));
    }
    
     
    public void set_Groups(
            com.fentanix.api.collection.GroupSet xostringObj)
            {
      getProperties().putValue("Groups", xostringObj);
    }
    
      
    public com.fentanix.api.collection.GroupSet get_MemberOfGroups() {    
        return (com.fentanix.api.collection.GroupSet)(getProperties().getIndependentObjectSetValue("MemberOfGroups"));
    }
    
     
    public void set_MemberOfGroups(
            com.fentanix.api.collection.GroupSet xostringObj)
            {
      getProperties().putValue("MemberOfGroups", xostringObj);
    }
    
      
    public java.lang.String get_DisplayName() {    
        // DisplayName, DistinguishedName and ShortName are independent string properties alongside
        // Name; none of them is derived from another in this class.
        return (java.lang.String)(getProperties().getStringValue("DisplayName"));
    }
    
     
    public void set_DisplayName(
            java.lang.String xostringObj)
            {
      getProperties().putValue("DisplayName", xostringObj);
    }
    
      
    public java.lang.String get_DistinguishedName() {    
        return (java.lang.String)(getProperties().getStringValue("DistinguishedName"));
    }
    
     
    public void set_DistinguishedName(
            java.lang.String xostringObj)
            {
      getProperties().putValue("DistinguishedName", xostringObj);
    }
    
      
    public java.lang.String get_ShortName() {    
        return (java.lang.String)(getProperties().getStringValue("ShortName"));
    }
    
     
    public void set_ShortName(
            java.lang.String xostringObj)
            {
      getProperties().putValue("ShortName", xostringObj);
    }
    
     

}
