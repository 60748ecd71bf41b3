package com.fentanix.apiimpl.util.classloader;

import com.fentanix.api.core.Connection;

import java.util.Map;

/**
 * Bag of the info parsed out of a content element URL that's used to access the backing document/annotation
 * content element.
 * Components may be null or negative when missing from the URL; check for missing information when used.
 * 
 */
class ContentElementURLDataItems {

    
    /**
     * Not taken from the URL but set by the connection constructor after parsing, so it stays null
     * on a freshly parsed bag.
     */
    private Connection connection;
	private String objectStoreIdentity;		// ID or name of the object store
	private String classIdentity;			// class of the object to fetch
	private String objectIdentity;			// ID or path of the object to fetch
	/**
	 * Uses -1 rather than 0 for a missing value, because 0 is a valid first position; callers test
	 * for >= 0.
	 */
	private int eltNum;						// ordinal element position, -1 if missing
	private int eltSeqNum;					// element sequence number, -1 if missing
	/**
	 * Parsed and kept here, but not read by the connection code.
	 */
	private String subElt;					// sub-element fragment
	
	/**
	 * Holds every key found, including unknown ones; a key given without '=' maps to null.
	 */
	private Map<String, String> queryPartKVs;		// from parsed query part
    
    
    /**
     * @param connection the connection to set
     */
    public void setConnection(Connection connection) {
        this.connection = connection;
    }
    /**
     * @return the connection
     */
    public Connection getConnection() {
        return connection;
    }
    /**
     * @param objectStoreIdentity the objectStoreIdentity to set
     */
    public void setObjectStoreIdentity(String objectStoreIdentity) {
        this.objectStoreIdentity = objectStoreIdentity;
    }
    /**
     * @return the objectStoreIdentity
     */
    public String getObjectStoreIdentity() {
        return objectStoreIdentity;
    }
	/**
	 * @return the classIdentity
	 */
	String getClassIdentity() {
		return classIdentity;
	}
	/**
	 * @param classIdentity the classIdentity to set
	 */
	void setClassIdentity(String classIdentity) {
		this.classIdentity = classIdentity;
	}
	/**
	 * @return the objectIdentity
	 */
	String getObjectIdentity() {
		return objectIdentity;
	}
	/**
	 * @param objectIdentity the objectIdentity to set
	 */
	void setObjectIdentity(String objectIdentity) {
		this.objectIdentity = objectIdentity;
	}
	/**
	 * @return the eltNum
	 */
	int getEltNum() {
		return eltNum;
	}
	/**
	 * @param eltNum the eltNum to set
	 */
	void setEltNum(int eltNum) {
		this.eltNum = eltNum;
	}
	/**
	 * @return the eltSeqNum
	 */
	int getEltSeqNum() {
		return eltSeqNum;
	}
	/**
	 * @param eltSeqNum the eltSeqNum to set
	 */
	void setEltSeqNum(int eltSeqNum) {
		this.eltSeqNum = eltSeqNum;
	}
	/**
	 * @return the subElt
	 */
	String getSubElt() {
		return subElt;
	}
	/**
	 * @param subElt the subElt to set
	 */
	void setSubElt(String subElt) {
		this.subElt = subElt;
	}
	/**
	 * @return the queryPartKVs
	 */
	Map<String, String> getQueryPartKVs() {
		return queryPartKVs;
	}
	/**
	 * @param queryPartKVs the queryPartKVs to set
	 */
	void setQueryPartKVs(Map<String, String> queryPartKVs) {
		this.queryPartKVs = queryPartKVs;
	}
	

	
}
