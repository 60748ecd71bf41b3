package com.fentanix.api.admin;

import com.fentanix.api.collection.CMODApplicationGroupSet;

/**
 * Defines the properties of a IBM Content Manager OnDemand (CMOD) Fixed
 * Content (FC) Device object.
 *
 */
public interface CMODFixedContentDevice extends FixedContentDevice
{
   /**
    * Get "_FederationJNDIDataSource" property.
    * A value of type String containing the name of the JNDI data source for
    * the Cmod.
    */
	String get_FederationJNDIDataSource();

   /**
    * Set "_FederationJNDIDataSource" property.
    * A value of type String containing the name of the JNDI data source for
    * the Cmod.
    */
	void set_FederationJNDIDataSource(String federationJNDIDataSource);

   /**
    * Get "_FederationJNDIXADataSource" property.
    * A value of type String containing the name of the JNDI XA data source for
    * the Cmod.
    */
	String get_FederationJNDIXADataSource();

   /**
    * Set "_FederationJNDIXADataSource" property.
    * A value of type String containing the name of the JNDI XA data source for
    * the Cmod.
    */
	void set_FederationJNDIXADataSource(String federationJNDIXADataSource);

   /**
    * Get "_CMODServerName" property.
    * A value of type String containing the host name for the Cmod.
    */
	String get_CMODServerName();

   /**
    * Set "_CMODServerName" property.
    * A value of type String containing the host name for the Cmod.
    */
	void set_CMODServerName(String cmodServerName);

   /**
    * Get "_CMODUserName" property.
    * A value of type String containing the Cmod user name.
    */
	String get_CMODUserName();

   /**
    * Set "_CMODUserName" property.
    * A value of type String containing the Cmod user name.
    */
	void set_CMODUserName(String cmodUserName);

   /**
    * Get "_CMODPassword" property.
    * A byte array containing the Cmod password.
    */
	byte[] get_CMODPassword();

   /**
    * Set "_CMODPassword" property.
    * A byte array containing the Cmod password.
    */
	void set_CMODPassword(byte[] cmodPassword);

   /**
    * Get "_CMODLanguage" property.
    * A value of type String containing the Cmod language setting.
    */
	String get_CMODLanguage();

   /**
    * Set "_CMODLanguage" property.
    * A value of type String containing the Cmod language setting.
    */
	void set_CMODLanguage(String cmodLanguage);

   /**
    * Get "_CMODTraceLevel" property.
    * A value of type int containing the Cmod trace level.
    */
	Integer get_CMODTraceLevel();

   /**
    * Set "_CMODTraceLevel" property.
    * A value of type int containing the Cmod trace level.
    */
	void set_CMODTraceLevel(Integer cmodTraceLevel);

   /**
    * Get "_CMODPort" property.
    * A value of type int containing the Cmod port number.
    */
	Integer get_CMODPort();

   /**
    * Set "_CMODPort" property.
    * A value of type int containing the Cmod port number.
    */
	void set_CMODPort(Integer cmodPort);

   /**
    * Get "_CMODApplicationGroups" property.
    * A list of type CMODApplicationGroup for representing the Cmod application
    * groups.
    */
	CMODApplicationGroupSet get_CMODApplicationGroups();
}
