/*
 * Keeps upgrade bookkeeping in two static maps. One is a tree of nested HashMaps reached by
 * backslash-joined paths. The other is a flat table from a full path string to a NodeStatus, which
 * holds an int status and message strings by type. The public wrappers build a path from an ID
 * prefix plus names with buildPath, then pass it either to getMapFromPath for the tree or to the
 * status and message methods for the flat table. The two maps are independent, so writing a status
 * never creates a tree node and the reverse. runTest clears both maps and seeds sample entries.
 */
package com.fentanix.apiimpl.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * A map used to handle logger messages for the automatic upgrade process.
 */
public class LoggerMessageMap {
	
	// These are the strings used as IDs for the retrieval of various actual objects.
	public static final String ID_AUTOMATIC_UPGRADE_DOMAIN = "AU_DOMAIN";
	public static final String ID_AUTOMATIC_UPGRADE_OBJECTSTORE = "AU_OBJECTSTORE";
	public static final String ID_ASYNC_UPGRADE_OBJECTSTORE = "ASYNCUPGRADE_OBJECTSTORE";
	
	// These are the status constants
	public static final int STATUS_IN_PROGRESS = 0;
	public static final int STATUS_COMPLETED = 1;
	public static final int STATUS_NOT_AVAILABLE = 2;
	public static final int STATUS_ASYNC_UPGRADE_IN_PROGRESS = 3;
	public static final int STATUS_FAILED = 4;
	public static final int STATUS_NOT_APPLICABLE = 5;
	
	// These are the message type constants
	private static final int MESSAGETYPE_SCHEMA_REVISION = 0;
	
	/**
	 * Paths join elements with one backslash. getMapFromPath splits on it, so a name containing a
	 * backslash becomes extra tree levels, while the flat table keeps the whole string as one key.
	 */
	public static final String PATH_DELIMITER = "\\";
	
	/**
	 * Entry of the flat status table. A new entry starts at STATUS_IN_PROGRESS, and a message type
	 * that was never set returns null.
	 */
	private static class NodeStatus {
		private int status;
		private HashMap messageMap = new HashMap();
		
		public NodeStatus() {
			this.status = STATUS_IN_PROGRESS;
		}
		
		public NodeStatus(int status) {
			this.status = status;
		}
		
		public int getStatus() {
			return this.status;
		}
		
		public void setStatus(int newStatus) {
			this.status = newStatus;
		}
		
		public String getMessageString(int messageType) {
			return (String)(this.messageMap.get(new Integer(messageType)));
		}
		
		public void setMessageString(int messageType, String value) {
			this.messageMap.put(new Integer(messageType), value);
		}
	}
		
	// This is the hierarchy of the loggers for the upgrade process
	private static HashMap topLevelMap = new HashMap();
	
	// This table contains a list of objects and their upgrade status.  It is included here so that we do not
	// need to deal with the traversing of the hierarchy above.
	private static HashMap statusMap = new HashMap();
	
	public static HashMap getDomainMassageMap() {
		return getMapFromPath(ID_AUTOMATIC_UPGRADE_DOMAIN);
	}
	
	public static HashMap getObjectStoreMassageMap() {
		return getMapFromPath(ID_AUTOMATIC_UPGRADE_OBJECTSTORE);
	}
	
	/**
	 * Returns names, not paths: each flat-table key containing the automatic object-store ID
	 * yields the text after its last backslash, so AU_OBJECTSTORE\os111 gives os111. Async keys do
	 * not contain that ID and are skipped. Order follows HashMap iteration.
	 */
	public static List getAllObjectStores() {
		ArrayList osList = new ArrayList();
		Object[] keyArray = statusMap.keySet().toArray();
		for (int i=0; i<keyArray.length; i++) {
			String key = (String)keyArray[i];
			if (key.indexOf(ID_AUTOMATIC_UPGRADE_OBJECTSTORE) >= 0) {
				osList.add(key.substring(key.lastIndexOf(PATH_DELIMITER) + 1));
			}
		}
		
		return osList;
	}
	
	/**
	 * Same scan with the domain ID; after runTest(2) it returns a single Domain1.
	 */
	public static List getAllDomains() {
		ArrayList osList = new ArrayList();
		Object[] keyArray = statusMap.keySet().toArray();
		for (int i=0; i<keyArray.length; i++) {
			String key = (String)keyArray[i];
			if (key.indexOf(ID_AUTOMATIC_UPGRADE_DOMAIN) >= 0) {
				osList.add(key.substring(key.lastIndexOf(PATH_DELIMITER) + 1));
			}
		}
		
		return osList;
	}
	
	protected static HashMap getDomainMassageMap(String domainName) {
		return getMapFromPath(buildPath(new String [] {ID_AUTOMATIC_UPGRADE_DOMAIN, domainName}));
	}
	
	/**
	 * Uses a three-level path that includes the domain, unlike the status and schema wrappers
	 * below, which key object stores by name only.
	 */
	protected static HashMap getObjectStoreMassageMap(String domainName, String objectStoreName) {
		return getMapFromPath(buildPath(new String [] {ID_AUTOMATIC_UPGRADE_OBJECTSTORE, domainName, objectStoreName}));
	}
	
	public static int getDomainUpgradeStatus(String domainName) {
		return getStatusFromPath(buildPath(new String [] {ID_AUTOMATIC_UPGRADE_DOMAIN, domainName}));
	}
	
	public static void setDomainUpgradeStatus(String domainName, int status) {
		updateStatusFromPath(buildPath(new String [] {ID_AUTOMATIC_UPGRADE_DOMAIN, domainName}), status);
	}
	
	/**
	 * Throws NoSuchElementException until setObjectStoreUpgradeStatus has run for the same name.
	 */
	public static int getObjectStoreUpgradeStatus(String osName) {
		return getStatusFromPath(buildPath(new String [] {ID_AUTOMATIC_UPGRADE_OBJECTSTORE, osName}));
	}
	
	public static void setObjectStoreUpgradeStatus(String osName, int status) {
		updateStatusFromPath(buildPath(new String [] {ID_AUTOMATIC_UPGRADE_OBJECTSTORE, osName}), status);
	}
	
	public static int getObjectStoreAsyncUpgradeStatus(String osName) {
		return getStatusFromPath(buildPath(new String [] {ID_ASYNC_UPGRADE_OBJECTSTORE, osName}));
	}
	
	public static void setObjectStoreAsyncUpgradeStatus(String osName, int status) {
		updateStatusFromPath(buildPath(new String [] {ID_ASYNC_UPGRADE_OBJECTSTORE, osName}), status);
	}
	
	/**
	 * Shares the automatic object-store entry with the status methods. Returns null if the entry
	 * exists without a revision, and throws if the entry is absent.
	 */
	public static String getObjectStoreSchemaRevision(String osName) {
		return getMessageStringFromPath(buildPath(new String [] {ID_AUTOMATIC_UPGRADE_OBJECTSTORE, osName}), MESSAGETYPE_SCHEMA_REVISION);
	}
	
	/**
	 * With no entry yet, one is created at STATUS_IN_PROGRESS, so setting only a revision makes
	 * the store appear in getAllObjectStores with that status.
	 */
	public static void setObjectStoreSchemaRevision(String osName, String schemaRevision) {
		updateMessageStringFromPath(buildPath(new String [] {ID_AUTOMATIC_UPGRADE_OBJECTSTORE, osName}), MESSAGETYPE_SCHEMA_REVISION, schemaRevision);
	}
	
	/**
	 * Build the path from a String array.
	 * @param orderedElementNameArray a part of the complete path to a HashMap. It contains the elements in order.
	 * @return the path
	 */
	public static String buildPath(String[] orderedElementNameArray) {
		String result = "";
		// A null or empty array gives null rather than an empty path, and getMapFromPath cannot
		// tokenize null.
		if ((orderedElementNameArray == null) || (orderedElementNameArray.length == 0)) {
			return null;
		}
		if (orderedElementNameArray.length == 1) {
			return orderedElementNameArray[0];
		}
			
		// Every element but the last is followed by the delimiter, so {AU_DOMAIN, Domain1} becomes
		// AU_DOMAIN\Domain1 with no trailing backslash.
		for (int i=0; i<orderedElementNameArray.length - 1; i++) {
			result += orderedElementNameArray[i] + PATH_DELIMITER;
		}
		result += orderedElementNameArray[orderedElementNameArray.length - 1];
		
		return result;
	}
	
	/**
	 * Walks the tree one token at a time, creating an empty map for each missing key, so it never
	 * returns null and a lookup also inserts the path. StringTokenizer skips empty tokens, so a
	 * doubled backslash adds no level.
	 */
	public static HashMap getMapFromPath(String path) {
		HashMap currentMap = topLevelMap; // Reset to use top level
		StringTokenizer st = new StringTokenizer(path, PATH_DELIMITER);
		while (st.hasMoreTokens()) {
			String key = st.nextToken();
			if (false == currentMap.containsKey(key)) {
				HashMap newMap = new HashMap();
				currentMap.put(key, newMap);
				currentMap = newMap;
				
			} else {
				// Every value met along the path must be a HashMap. addTestMessage stores a list
				// under a name, and a path continuing past that name fails this cast.
				currentMap = (HashMap)(currentMap.get(key));
			}
		}
		
		return currentMap;
	}
	
	public static int getStatusFromPath(String path) {
		// Reading is strict: an unknown path throws instead of returning a default, whereas the
		// update methods create the entry.
		if (false == statusMap.containsKey(path)) {
			throw new NoSuchElementException("Failed to find status from path: " + path);
		}
		
		return ((NodeStatus)(statusMap.get(path))).getStatus();
	}
	
	public static void updateStatusFromPath(String path, int newStatus) {
		NodeStatus ns = (NodeStatus)(statusMap.get(path));
		if (ns == null) {
			ns = new NodeStatus();
			statusMap.put(path, ns);
		}
		ns.setStatus(newStatus);
	}
	
	public static String getMessageStringFromPath(String path, int messageType) {
		if (false == statusMap.containsKey(path)) {
			throw new NoSuchElementException("Failed to find message from path: " + path);
		}
		
		return ((NodeStatus)(statusMap.get(path))).getMessageString(messageType);
	}
	
	public static void updateMessageStringFromPath(String path, int messageType, String newMessage) {
		NodeStatus ns = (NodeStatus)(statusMap.get(path));
		// An entry created here keeps STATUS_IN_PROGRESS, since only the message is set.
		if (ns == null) {
			ns = new NodeStatus();
			statusMap.put(path, ns);
		}
		ns.setMessageString(messageType, newMessage);
	}
	
	private static final boolean isTestMode = true; // !!!TURN OFF WHEN FINSIHED TEST!!!
	
	private LoggerMessageMap() {
		
	}
	
	// Fills the maps with sample data for the given test mode
	public static void runTest(int mode) {
		if (isTestMode == false) {
			return;
		}
		
		// Clearing first makes each mode start from empty maps; a mode other than 0 to 4 leaves
		// them empty.
		topLevelMap.clear();
		statusMap.clear();
		
		switch (mode) {
		case 0:
			setDomainUpgradeStatus("Domain1", STATUS_IN_PROGRESS);
			break;
		case 1:
			String domainName = "Domain1";
			setDomainUpgradeStatus(domainName, STATUS_IN_PROGRESS);
			// Stores the sample list under Domain1 inside the tree map at AU_DOMAIN; the status
			// entry lives separately in the flat table.
			addTestMessage(domainName, getDomainMassageMap());
			break;
		case 2:
			setDomainUpgradeStatus("Domain1", STATUS_COMPLETED);
			setObjectStoreUpgradeStatus("os111", STATUS_IN_PROGRESS);
			setObjectStoreUpgradeStatus("os222", STATUS_COMPLETED);
			setObjectStoreUpgradeStatus("reallyreallyreallyreallylongnameOS", STATUS_IN_PROGRESS);
			break;
		case 3:
			setDomainUpgradeStatus("Domain1", STATUS_COMPLETED);
			setObjectStoreUpgradeStatus("os111", STATUS_IN_PROGRESS);
			setObjectStoreUpgradeStatus("os222", STATUS_COMPLETED);
			setObjectStoreUpgradeStatus("reallyreallyreallyreallylongnameOS", STATUS_IN_PROGRESS);
			addTestMessage("os111", getObjectStoreMassageMap());
			break;
		case 4:
			setDomainUpgradeStatus("Domain1", STATUS_COMPLETED);
			setObjectStoreUpgradeStatus("os111", STATUS_IN_PROGRESS);
			setObjectStoreUpgradeStatus("os222", STATUS_COMPLETED);
			setObjectStoreUpgradeStatus("os333", STATUS_IN_PROGRESS);
			setObjectStoreUpgradeStatus("reallyreallyreallyreallylongnameOS", STATUS_IN_PROGRESS);
			// The async entry for os222 is a separate key, so getAllObjectStores still reports
			// os222 only once.
			setObjectStoreAsyncUpgradeStatus("os222", STATUS_NOT_AVAILABLE);
			addTestMessage("os111", getObjectStoreMassageMap());
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Puts a new four-line sample list under name in the given map, replacing any earlier value
	 * for that name.
	 */
	private static void addTestMessage(String name, HashMap map) {
		ArrayList messages = new ArrayList();
		messages.add("2009-03-10T00:58:59.937Z 802284C6 ENG  FNRCE0000D - DEBUG Calling loadClass(): FolderManager.");
		messages.add("2009-03-10T00:59:00.390Z 802284C6 ENG  FNRCE0000E - ERROR E_OBJECT_NOT_FOUND: Requested item not found. object identity classId=Document&objectId={001231BE-C469-56DA-9156-889703BDA6A0}&objectStore={F2B43EE3-2AE5-4DF1-8075-2D0CB951918B} class name Document.");
		messages.add("2009-03-10T00:59:00.578Z 802284C6 ENG  FNRCE0000W - WARN Missing locale-specific string for locale 'hr' and key 'PROP_DatabaseUserName_DESC'.  Using 'en-us' locale instead.");
		messages.add("2009-03-10T01:01:03.984Z 000352EC ENG  FNRCE0000I - INFO ObjectStoreUpgrade(null) releasing memory used by auto-upgrade.");
		map.put(name, messages);
	}
}
