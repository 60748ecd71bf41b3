/*
 * Keeps upgrade status and log messages for domains and object stores in two static stores shared
 * by every caller. statusMap is flat: it is keyed by a path string such as AU_OBJECTSTORE\os111
 * made by buildPath, and each value is a NodeStatus holding an int status and a map of typed
 * message strings. topLevelMap is a tree of nested HashMaps that getMapFromPath walks one path
 * element at a time. The typed getters and setters only build a path and pass it to the FromPath
 * methods. Setters create entries on demand, while getters throw NoSuchElementException for a path
 * never set, so a status must be set before it is read.
 */
package com.fentanix.apiimpl.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Class for storing message from the client logger. It is only used to
 * track status and messages at the top Domain level, and the ObjectStore level.
 */
public class LoggerMessageMap
{
    /**
     * Each id is the first element of a path, so it decides which group a key falls into;
     * getAllObjectStores and getAllDomains pick keys by searching for these strings.
     */
    public static final String ID_AUTOMATIC_UPGRADE_DOMAIN = "AU_DOMAIN";
    public static final String ID_AUTOMATIC_UPGRADE_OBJECTSTORE = "AU_OBJECTSTORE";
    public static final String ID_ASYNC_UPGRADE_OBJECTSTORE =  "ASYNCUPGRADE_OBJECTSTORE";

    /**
     * Status values stored in NodeStatus; a new NodeStatus starts at STATUS_IN_PROGRESS.
     */
    public static final int STATUS_IN_PROGRESS = 0;
    public static final int STATUS_COMPLETED = 1;
    public static final int STATUS_NOTAVAILABLE = 2;
    public static final int STATUS_ASYNC_UPGRADE_IN_PROGRESS = 3;
    public static final int STATUS_FAILED = 4;

    /**
     * Key in a NodeStatus message map under which an object store's schema revision is kept.
     */
    private static final int MESSAGETYPE_SCHEMA_REVISION = 0;

    /**
     * A single backslash that joins path elements in buildPath and splits them in getMapFromPath.
     */
    public static final String PATH_DELIMITER = "\\";
    
    private static final boolean isTestMode = true;

    /**
     * Entry of statusMap: one status plus message strings keyed by message type, boxed to Integer
     * so that equal ints find the same entry.
     */
    private static class NodeStatus 
    {
        private int status;
        private HashMap messageMap;

        public NodeStatus() 
        {
            status = STATUS_IN_PROGRESS;
            messageMap = new HashMap();
        }

        public NodeStatus(int initStatus) 
        {
            status = initStatus;
            messageMap = new HashMap();
        }

        public int getStatus()
        {
            return status;
        }

        public void setStatus(int newStatus)
        {
            status = newStatus;
        }

        /**
         * Returns null when no message of that type was set.
         */
        public String getMessageString(int messageType)
        {
            return (String) messageMap.get(new Integer(messageType));
        }

        public void setMessageString(int messageType, String value)
        {
            messageMap.put(new Integer(messageType), value);
        }
    }

    /**
     * topLevelMap is the root of the nested message tree; statusMap maps a full path string to its
     * NodeStatus.
     */
    private static HashMap topLevelMap = new HashMap();
    private static HashMap statusMap = new HashMap();

    private LoggerMessageMap()
    {

    }

    /**
     * Returns the map one level below the root for this id, creating it if absent.
     */
    public static HashMap getDomainMassageMap()
    {
        return getMapFromPath(ID_AUTOMATIC_UPGRADE_DOMAIN);
    }

    public static HashMap getObjectStoreMassageMap()
    {
        return getMapFromPath(ID_AUTOMATIC_UPGRADE_OBJECTSTORE);
    }

    /**
     * Scans statusMap keys that contain the automatic object store id and returns the part after
     * the last backslash, so AU_OBJECTSTORE\os111 yields os111. Keys under the async id do not
     * contain that id and are not listed. The order follows the HashMap.
     */
    public static List getAllObjectStores()
    {
        ArrayList osList = new ArrayList();

        Object[] keyArray = statusMap.keySet().toArray();
        for (int i=0; i < keyArray.length; i++)
        {
            String key = (String)keyArray[i];
            if (key.indexOf(ID_AUTOMATIC_UPGRADE_OBJECTSTORE) >= 0)
            {
                // With no backslash, lastIndexOf gives -1 and the whole key is returned.
                osList.add(key.substring(key.lastIndexOf(PATH_DELIMITER)+1));
            }
        }

        return osList;
    }

    /**
     * Same scan as getAllObjectStores, for keys that contain the domain id.
     */
    public static List getAllDomains()
    {
        ArrayList osList = new ArrayList();

        Object[] keyArray = statusMap.keySet().toArray();

        for (int i = 0; i < keyArray.length; i++)
        {
            String key = (String)keyArray[i];
            if (key.indexOf(ID_AUTOMATIC_UPGRADE_DOMAIN) >= 0)
            {
                osList.add(key.substring(key.lastIndexOf(PATH_DELIMITER)+1));
            }
        }

        return osList;
    }

    protected static HashMap getDomainMassageMap(String domainName)
    {
        return getMapFromPath(buildPath(new String[]{ID_AUTOMATIC_UPGRADE_DOMAIN, domainName}));
    }

    /**
     * Message tree paths here take domain and store as two elements, whereas object store status
     * paths take only the store name.
     */
    protected static HashMap getObjectStoreMassageMap(String domainName, String objectStoreName)
    {
        return getMapFromPath(buildPath(new String[]{ID_AUTOMATIC_UPGRADE_OBJECTSTORE, domainName, objectStoreName}));
    }

    public static int getDomainUpgradeStatus(String domainName)
    {
        return getStatusFromPath(buildPath(new String[]{ID_AUTOMATIC_UPGRADE_DOMAIN, domainName}));
    }

    public static void setDomainUpgradeStatus(String domainName, int status)
    {
        updateStatusFromPath(buildPath(new String[]{ID_AUTOMATIC_UPGRADE_DOMAIN, domainName}), status);
    }

    public static int getObjectStoreUpgradeStatus(String osName)
    {
        return getStatusFromPath(buildPath(new String[]{ID_AUTOMATIC_UPGRADE_OBJECTSTORE, osName}));
    }

    public static void setObjectStoreUpgradeStatus(String osName, int status)
    {
        updateStatusFromPath(buildPath(new String[]{ID_AUTOMATIC_UPGRADE_OBJECTSTORE, osName}), status);
    }

    public static int getObjectStoreAsyncUpgradeStatus(String osName)
    {
        return getStatusFromPath(buildPath(new String[]{ID_ASYNC_UPGRADE_OBJECTSTORE, osName}));
    }

    public static void setObjectStoreAsyncUpgradeStatus(String osName, int status)
    {
        updateStatusFromPath(buildPath(new String[]{ID_ASYNC_UPGRADE_OBJECTSTORE, osName}), status);
    }

    /**
     * Uses the same path as the object store upgrade status, so both values live in one
     * NodeStatus.
     */
    public static String getObjectStoreSchemaRevision(String osName)
    {
        return getMessageStringFromPath(buildPath(new String[]{ID_AUTOMATIC_UPGRADE_OBJECTSTORE, osName}), MESSAGETYPE_SCHEMA_REVISION);
    }

    public static void setObjectStoreSchemaRevision(String osName, String schemaRevision)
    {
        // If no status was set yet, this creates the NodeStatus, so the store's upgrade status
        // then reads STATUS_IN_PROGRESS.
        updateMessageStringFromPath(buildPath(new String[]{ID_AUTOMATIC_UPGRADE_OBJECTSTORE, osName}), MESSAGETYPE_SCHEMA_REVISION, schemaRevision);
    }

    /**
     * Puts a backslash between each pair of elements: {AU_DOMAIN, Domain1} gives
     * AU_DOMAIN\Domain1. A null or empty array gives null, and a single element comes back
     * unchanged.
     */
    public static String buildPath(String[] orderedElementNameArray)
    {
        String result = "";

        if ((orderedElementNameArray == null) || (orderedElementNameArray.length == 0))
        {
            return null;
        }
        else if (orderedElementNameArray.length == 1)
        {
            return orderedElementNameArray[0];
        }

        for (int i = 0; i < (orderedElementNameArray.length - 1) ; i++)
        {
            result += orderedElementNameArray[i] + PATH_DELIMITER;
        }

        result += orderedElementNameArray[orderedElementNameArray.length - 1];

        return result;
    }

    /**
     * Walks the path token by token from topLevelMap, adding an empty HashMap for each missing
     * element. The returned map is therefore part of the tree, so later puts into it are seen by
     * later calls. StringTokenizer skips empty tokens from doubled backslashes. Each value met
     * along the way is cast to HashMap.
     */
    public static HashMap getMapFromPath(String path)
    {
        HashMap currentMap = topLevelMap;

        StringTokenizer st = new StringTokenizer(path, PATH_DELIMITER);

        String key;

        while (st.hasMoreTokens()) 
        {
            key = st.nextToken();
            if (false == currentMap.containsKey(key))
            {
                HashMap newMap = new HashMap();
                currentMap.put(key, newMap);
                currentMap = newMap;
            }
            else
            {
                currentMap = (HashMap)currentMap.get(key);
            }
        }

        return currentMap;
    }

    /**
     * Lookup is by the exact path string, so the path must be built the same way as when the
     * status was set.
     */
    public static int getStatusFromPath(String path)
    {
        if (false == statusMap.containsKey(path))
        {
            throw new NoSuchElementException("Failed to find status from path: " + path);
        }
        
        return ((NodeStatus)statusMap.get(path)).getStatus();
    }



    /**
     * Creates the entry on first use; the setStatus below then overwrites its default
     * STATUS_IN_PROGRESS.
     */
    public static void updateStatusFromPath(String path, int newStatus)
    {
        NodeStatus ns = (NodeStatus)statusMap.get(path);
        if (ns == null)
        {
            ns = new NodeStatus();
            statusMap.put(path, ns);
        }

        ns.setStatus(newStatus);
    }

    public static String getMessageStringFromPath(String path, int messageType)
    {
        if (false == statusMap.containsKey(path))
        {
            throw new NoSuchElementException("Failed to find message from path: " + path);
        }

        return ((NodeStatus)statusMap.get(path)).getMessageString(messageType);
    }

    public static void updateMessageStringFromPath(String path, int messageType, String newMessage)
    {
        NodeStatus ns = (NodeStatus)statusMap.get(path);
        if (ns == null)
        {
            ns = new NodeStatus();
            statusMap.put(path, ns);
        }
        ns.setMessageString(messageType, newMessage);
    }

    /**
     * Clears both stores, then seeds a fixed set of statuses and messages for the chosen mode; any
     * other mode leaves both stores empty.
     */
    public static void runTest(int mode)
    {
        String domainName;

        topLevelMap.clear();
        statusMap.clear();

        switch (mode)
        {
            case 0:
                setDomainUpgradeStatus("Domain1", STATUS_IN_PROGRESS);
                break;
            case 1:
                domainName = "Domain1";
                setDomainUpgradeStatus(domainName, STATUS_IN_PROGRESS);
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

                // This status is stored under the async id, so getAllObjectStores still lists
                // os222 only once, from its automatic upgrade key.
                setObjectStoreAsyncUpgradeStatus("os222", STATUS_NOTAVAILABLE);

                addTestMessage("os111", getObjectStoreMassageMap());
                break;
            default:
                break;
        }
    }

    /**
     * Stores a fixed list of four sample log lines under name in the given map, replacing any
     * earlier value for that name.
     */
    private static void addTestMessage(String name, HashMap map)
    {
        ArrayList messages = new ArrayList();
        messages.add("2009-03-10T00:58:59.937Z 802284C6 ENG  FNRCE0000D - DEBUG Calling loadClass(): FolderManager.");
        messages.add("2009-03-10T00:59:00.390Z 802284C6 ENG  FNRCE0000E - ERROR E_OBJECT_NOT_FOUND: Requested item not found. object identity classId=Document&objectId={001231BE-C469-56DA-9156-889703BDA6A0}&objectStore={F2B43EE3-2AE5-4DF1-8075-2D0CB951918B} class name Document.");
        messages.add("2009-03-10T00:59:00.578Z 802284C6 ENG  FNRCE0000W - WARN Missing locale-specific string for locale 'hr' and key 'PROP_DatabaseUserName_DESC'.  Using 'en-us' locale instead.");
        messages.add("2009-03-10T01:01:03.984Z 000352EC ENG  FNRCE0000I - INFO ObjectStoreUpgrade(null) releasing memory used by auto-upgrade.");

        map.put(name, messages);
    }
}
