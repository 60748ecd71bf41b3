/*
 * Represents the connection settings for one Elastic Search cluster. These cover node names, SSL
 * and certificate checks, a principal with a binary credential, a cap on concurrent indexing
 * batches and the supported analyzers, along with creator, date and identity fields. Every
 * accessor is a thin pass-through: a getter reads a named property through getProperties() with
 * the reader for its type, and the matching setter writes the same name with putValue. No field of
 * this class holds state, so both serialization and persistence rely on the inherited property
 * collection.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

/**
 *  <p>CmElasticSearchCluster (customobject) represents a set of connection
 *  settings and node names for one Elastic Search server cluster.</p>
 *  
 */
public class CmElasticSearchClusterImpl extends IndependentlyPersistableObjectImpl implements
		com.fentanix.api.admin.CmElasticSearchCluster {

	private static final long serialVersionUID = -4846791583317622768L;

	/**
	 * An empty list of serializable fields, so Java serialization writes nothing declared in this
	 * class.
	 */
	private static final ObjectStreamField[] serialPersistentFields = {};
	
	/**
	 * Hands the connection, descriptive text and object reference to
	 * IndependentlyPersistableObjectImpl without setting any property.
	 */
	protected CmElasticSearchClusterImpl(Connection con, String classDescriptiveText, ObjectReferenceBase objectRef){
		super(con, classDescriptiveText, objectRef );
	}
	
	@Override
	public String get_Creator() {
		return getProperties().getStringValue("Creator");
	}

	@Override
	public void set_Creator(String creator) {
		getProperties().putValue("Creator", creator);
	}

	@Override
	public Date get_DateCreated() {
		return getProperties().getDateTimeValue("DateCreated");
	}

	@Override
	public void set_DateCreated(Date dateCreated) {
		getProperties().putValue("DateCreated", dateCreated);
	}

	@Override
	public String get_LastModifier() {
		return getProperties().getStringValue("LastModifier");
	}

	@Override
	public void set_LastModifier(String lastModifier) {
		getProperties().putValue("LastModifier", lastModifier);
	}

	@Override
	public Date get_DateLastModified() {
		return getProperties().getDateTimeValue("DateLastModified");
	}

	@Override
	public void set_DateLastModified(Date dateLastModified) {
		getProperties().putValue("DateLastModified", dateLastModified);
	}

	@Override
	public Id get_Id() {
		return getProperties().getIdValue("Id");
	}

	public void set_Id(Id id) {
		getProperties().putValue("Id", id);
	}

	@Override
	public String get_DisplayName() {
		return getProperties().getStringValue("DisplayName");
	}

	@Override
	public void set_DisplayName(String displayName) {
		getProperties().putValue("DisplayName", displayName);
	}

	@Override
	public String get_DescriptiveText() {
		return getProperties().getStringValue("DescriptiveText");
	}

	@Override
	public void set_DescriptiveText(String descriptiveText) {
		getProperties().putValue("DescriptiveText", descriptiveText);
	}

	@Override
	public Boolean get_IsSSLEnabled() {
		// The three SSL-related flags are separate Boolean properties. This class stores each one
		// as given and does not tie the certificate checks to IsSSLEnabled. A null flag cannot be
		// unboxed to boolean without a NullPointerException.
		return getProperties().getBooleanValue("IsSSLEnabled");
	}

	@Override
	public void set_IsSSLEnabled(Boolean isSSLEnabled) {
		getProperties().putValue("IsSSLEnabled", isSSLEnabled);
	}

	@Override
	public Boolean get_ValidateServerCertificate() {
		return getProperties().getBooleanValue("ValidateServerCertificate");
	}

	@Override
	public void set_ValidateServerCertificate(Boolean validateServerCertificate) {
		getProperties().putValue("ValidateServerCertificate", validateServerCertificate);
	}

	@Override
	public Boolean get_ValidateCertificateHost() {
		return getProperties().getBooleanValue("ValidateCertificateHost");
	}

	@Override
	public void set_ValidateCertificateHost(Boolean validateCertificateHost) {
		getProperties().putValue("ValidateCertificateHost", validateCertificateHost);
	}

	@Override
	public Integer get_MaximumConcurrentIndexingBatches() {
		return getProperties().getInteger32Value("MaximumConcurrentIndexingBatches");
	}

	/**
	 * The parameter name differs from the property name, but the value is written to
	 * MaximumConcurrentIndexingBatches, the same property the getter reads.
	 */
	@Override
	public void set_MaximumConcurrentIndexingBatches(
			Integer maximumConcurrentIndexingRequests) {
		getProperties().putValue("MaximumConcurrentIndexingBatches", maximumConcurrentIndexingRequests);
	}

	@Override
	public StringList get_ClusterNodeNames() {
		// Node names are held as a StringList property, and this getter neither filters nor checks
		// them.
		return getProperties().getStringListValue("ClusterNodeNames");
	}

	@Override
	public void set_ClusterNodeNames(StringList clusterNodeNames) {
		getProperties().putValue("ClusterNodeNames", clusterNodeNames);
	}

	@Override
	public String get_ElasticSearchPrincipal() {
		return getProperties().getStringValue("ElasticSearchPrincipal");
	}

	@Override
	public void set_ElasticSearchPrincipal(String elasticSearchPrincipal) {
		getProperties().putValue("ElasticSearchPrincipal", elasticSearchPrincipal);
	}

	@Override
	public byte[] get_ElasticSearchCredential() {
		// The credential comes back as the raw bytes of the binary property, while the principal
		// beside it is a plain string.
		return getProperties().getBinaryValue("ElasticSearchCredential");
	}

	@Override
	public void set_ElasticSearchCredential(byte[] elasticSearchCredential) {
		getProperties().putValue("ElasticSearchCredential", elasticSearchCredential);
	}

	@Override
	public StringList get_SupportedAnalyzers() {
		return getProperties().getStringListValue("SupportedAnalyzers");
	}

	public void set_SupportedAnalyzers(StringList supportedAnalyzers) {
		getProperties().putValue("SupportedAnalyzers", supportedAnalyzers);
	}

}
