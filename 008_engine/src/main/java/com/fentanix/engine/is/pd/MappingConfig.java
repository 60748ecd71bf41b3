package com.fentanix.engine.is.pd;

import com.fentanix.api.util.Id;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexDesc;
import com.fentanix.engine.metadatacache.ExternalPropertyMap;
import com.fentanix.engine.metadatacache.ObjectStoreCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapping between the IS document classes and indexes of a repository and the CE document classes
 * and properties of an object store, built from the object store's class aliases for that
 * repository and the IS configuration.
 */
public class MappingConfig
{
    private HashMap<String, DclInfo> m_dclByCeId = new HashMap<String, DclInfo>();
    private HashMap<Integer, DclInfo> m_dclByImId = new HashMap<Integer, DclInfo>();
    private HashMap<String, PropInfo> m_propByCe = new HashMap<String, PropInfo>();
    private HashMap<String, PropInfo> m_propByIm = new HashMap<String, PropInfo>();
    private HashMap<String, List<String>> m_propsByCeDcl = new HashMap<String, List<String>>();
    private HashMap<String, ExternalPropertyMap> m_maps = new HashMap<String, ExternalPropertyMap>();

    public MappingConfig(Id osId, Id repId, ImageServicesConfig isConfig)
    {
        // One map for each CE class that is aliased to this repository.
        for (ExternalPropertyMap map : ObjectStoreCache.getObjectStoreCache(osId).getExternalPropertyMaps(repId))
        {
            String imDclName = map.externalClassIdentity;
            int imDclId = isConfig.isClassNameToId(imDclName);
            DclInfo dcl = new DclInfo(imDclId, imDclName, map.classId.toString(), map.className,
                    isConfig.isClassNameToFamily(imDclName));
            // A later map with the same CE class id or IS class id replaces the earlier one in
            // these lookups.
            m_dclByCeId.put(dcl.get_ceDclIdStr(), dcl);
            m_dclByImId.put(imDclId, dcl);
            // Keyed by the two class names, e.g. IS class "A" and CE class "B" give the key "A:B".
            m_maps.put(imDclName + ":" + map.className, map);
            List<String> props = new ArrayList<String>();
            for (ExternalPropertyMap.Entry e : map.entries)
            {
                FN_IS_INX_IndexDesc index = isConfig.getIndexDesc(e.externalPropertyIdentity);
                PropInfo prop = new PropInfo(e.propertyId.toString(), e.dataType, e.propertyName,
                        e.externalPropertyIdentity, String.valueOf(index.getType().getCardinal()),
                        index.getIndexId().getCardinal());
                // The CE key joins the class id string and the property name; the IS key joins the
                // numeric ids, e.g. class 12 and index 3 give "12:3".
                m_propByCe.put(dcl.get_ceDclIdStr() + ":" + e.propertyName, prop);
                m_propByIm.put(imDclId + ":" + prop.get_imIndexId(), prop);
                props.add(e.propertyName);
            }
            // Keyed by CE class name, whereas m_dclByCeId is keyed by the class id string.
            m_propsByCeDcl.put(map.className, props);
        }
    }

    /**
     * @return the mapping of the CE document class, or null if it is not mapped
     */
    public DclInfo getDclInfo(String ceDclIdStr)
    {
        return m_dclByCeId.get(ceDclIdStr);
    }

    /**
     * @return the mapping of the IS document class, or null if it is not mapped
     */
    public DclInfo getDclInfo(int imDclId)
    {
        return m_dclByImId.get(imDclId);
    }

    /**
     * @return the mapping of the CE property in the CE document class, or null
     */
    public PropInfo getPropInfo(String ceDclIdStr, String cePropName)
    {
        return m_propByCe.get(ceDclIdStr + ":" + cePropName);
    }

    /**
     * @return the mapping of the IS index in the IS document class, or null
     */
    public PropInfo getPropInfo(int imDclId, int imIndexId)
    {
        return m_propByIm.get(imDclId + ":" + imIndexId);
    }

    /**
     * @return the names of the mapped properties of the CE document class
     */
    public List<String> getMappedPropsList(String ceDclName)
    {
        List<String> props = m_propsByCeDcl.get(ceDclName);
        // A miss gives a new empty list; a hit gives the stored list itself, so changing that list
        // changes the mapping.
        return props != null ? props : new ArrayList<String>();
    }

    /**
     * @return the property aliases between the two classes; empty when they are not mapped
     */
    public ExternalPropertyMap getInboundProps(String imDclName, String ceDclName)
    {
        ExternalPropertyMap map = m_maps.get(imDclName + ":" + ceDclName);
        // Never null, so callers need no check.
        return map != null ? map : new ExternalPropertyMap();
    }

    /**
     * @return whether a property alias between the two classes maps inbound only
     */
    public boolean hasInboundOnlyProps(String imDclName, String ceDclName)
    {
        for (ExternalPropertyMap.Entry e : getInboundProps(imDclName, ceDclName).entries)
        {
            // A unidirectional entry is the one that counts as inbound only.
            if (e.unidirectional)
                return true;
        }
        return false;
    }
}
