package com.fentanix.api.admin;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.util.Id;

import java.util.Date;

/**
 * Independently persisted cluster definition; the index area and index types in this package refer
 * to Elasticsearch resources.
 */
public interface CmElasticSearchCluster extends IndependentlyPersistableObject
{
	/**
	 * Creator has a setter here as well as a getter, unlike the read-only Id.
	 */
	public String get_Creator();
    /**
     * Stored in the property cache until the object is saved.
     */
    public void set_Creator(String creator);
    
    /**Retrieves the date the object was created.
    @return the DateCreated value
    */
    public Date get_DateCreated();

    /**Sets the date this object was created.
    @param dateCreated the DateCreated value
    */
    public void set_DateCreated(Date dateCreated);

    /**Retrieves the LastModifier property of this object.
    @return the LastModifier value 
    */
    public String get_LastModifier();

    /**Sets the LastModifier of this object. 
    @param lastModifier the LastModifier value to set in the property cache
    */
    public void set_LastModifier(String lastModifier);

    /**Retrieves the DateLastModified property of this object.
    @return the DateLastModified value
    */
    public Date get_DateLastModified();

    /**Sets the DateLastModified of this object. 
    @param lastModified the DateLastModified value to set in the property cache
    */
    public void set_DateLastModified(Date lastModified);
    
    /**Retrieves the unique identifier of this object.
    @return the Id of this object
    */
    public Id get_Id();

    
    /**Retrieves the display name of this object.
    @return the DisplayName value
    */
    public String get_DisplayName();
    
    /**Sets the display name of this object.
    @param displayName the DisplayName value to set in the property cache
    */
    public void set_DisplayName(String displayName);
    
    /**Retrieves the DescriptiveText of this object.
    @return the DescriptiveText value
    */
    public String get_DescriptiveText();

    /**Sets the descriptive text of this object.
    @param descriptiveText the DescriptiveText value to set in the property cache
    */
    public void set_DescriptiveText(String descriptiveText);
    
    /**Retrieves the Elasticsearch Cluster Node Names 
    @return the Elasticsearch Cluster Node Names value */
    public StringList get_ClusterNodeNames();

    /**Sets the Elasticsearch Cluster Node Names 
    @param clusterNodeNames of this object Cluster Node Names*/
    public void set_ClusterNodeNames(StringList clusterNodeNames);
    
    /**Retrieves the IsSSLEnabled property.
    @return the IsSSLEnabled property value */
    public Boolean get_IsSSLEnabled();

    /**Sets the IsSSLEnabled property. 
    @param isSSLEnabled to set and enable the SSL for elasticsearchcluster*/
    public void set_IsSSLEnabled(Boolean isSSLEnabled);
    
    /**Retrieves the property determines whether Content Engine validates the server 
     certificate presented by the Elasticsearch instance
    @return the Validate Server Certificate value */
    public Boolean get_ValidateServerCertificate();

    /**Sets the property determines whether Content Engine validates the server 
     certificate presented by the Elasticsearch instance
    @param validateServerCertificate of this object*/
    public void set_ValidateServerCertificate(Boolean validateServerCertificate);
    
    /**Retrieves the property Determines whether Content Engine checks the host name
    on the certificate against the server host name during server certificate validation.
    @return the Validate Certificate Host value */
    public Boolean get_ValidateCertificateHost();

    /**Sets the property Determines whether Content Engine checks the host name
    on the certificate against the server host name during server certificate validation. 
    @param validateCertificateHost of this object*/
    public void set_ValidateCertificateHost(Boolean validateCertificateHost);
    
    
    /**Retrieves the MaximumConcurrentIndexingBatches property value
    @return the MaximumConcurrentIndexingBatches value */
    public Integer get_MaximumConcurrentIndexingBatches();

    /**Sets the MaximumConcurrentIndexingBatches property value
    @param maximumConcurrentIndexingBatches to set for elastic search indexing batches limit*/
    public void set_MaximumConcurrentIndexingBatches(Integer maximumConcurrentIndexingBatches);
    
    /**Retrieves the ElasticSearchPrincipal property value
    @return the ElasticSearchPrincipal value */
    public String get_ElasticSearchPrincipal();

    /**Sets the ElasticSearchPrincipal. 
    @param elasticSearchPrincipal the ElasticSearchPrincipal value to set*/
    public void set_ElasticSearchPrincipal(String elasticSearchPrincipal);
    
    /**Retrieves the user credential byte array value to encrypt the ElasticSearch Cluster Password
    @return the EncryptedUserCredential byte array value */
    public byte[] get_ElasticSearchCredential();
    
    /**Sets the user credential byte array value to encrypt the ElasticSearch Cluster Password
    @param elasticSearchCredential the EncryptedUserCredential byte array value to set*/
    public void set_ElasticSearchCredential(byte[] elasticSearchCredential);
    
    /**Retrieves the List of all the supported analyzers by the Cluster
    @return the Supported Analyzers value */
    public StringList get_SupportedAnalyzers();

}
