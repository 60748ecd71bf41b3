/*
 * Declares the top-level domain object. It exposes the domain's sets of object stores, sites,
 * regions, engine connections, replication groups, marking sets and other configuration
 * collections. It extends InstantiatingScope, so a Domain also serves as the place where
 * getObject, fetchObject and createObject look up or build independent objects by class name and
 * identifier. Most collection getters have no setter. Only the subsystem and directory
 * configuration lists, the default site, the name and the permissions can be written through this
 * interface.
 */
package com.fentanix.api.core;

import com.fentanix.api.admin.Site;
import com.fentanix.api.admin.VerityDomainConfiguration;
import com.fentanix.api.collection.AccessPermissionDescriptionList;
import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.AddOnSet;
import com.fentanix.api.collection.CmTextSearchServerSet;
import com.fentanix.api.collection.ContentCacheAreaSet;
import com.fentanix.api.collection.DITARenditionEngineConnectionSet;
import com.fentanix.api.collection.DirectoryConfigurationList;
import com.fentanix.api.collection.ExternalRepositorySet;
import com.fentanix.api.collection.FixedContentDeviceSet;
import com.fentanix.api.collection.IsolatedRegionSet;
import com.fentanix.api.collection.MarkingSetSet;
import com.fentanix.api.collection.ObjectStoreSet;
import com.fentanix.api.collection.PEConnectionPointSet;
import com.fentanix.api.collection.RenditionEngineConnectionSet;
import com.fentanix.api.collection.ReplicationGroupSet;
import com.fentanix.api.collection.SiteSet;
import com.fentanix.api.collection.SubsystemConfigurationList;
import com.fentanix.api.collection.VerityDomainConfigurationSet;
import com.fentanix.api.util.Id;

/** Interface representing a domain.
 */
public interface Domain extends InstantiatingScope, IndependentlyPersistableObject {

    /**
     * A list of permission descriptions, separate from the writable AccessPermissionList returned
     * by get_Permissions.
     */
    public AccessPermissionDescriptionList get_PermissionDescriptions();

    public RenditionEngineConnectionSet get_RenditionEngineConnections();

    public IsolatedRegionSet get_IsolatedRegions();

    public PEConnectionPointSet get_PEConnectionPoints();

    public ContentCacheAreaSet get_ContentCacheAreas();

    public AddOnSet get_AddOns();

    public SiteSet get_Sites(); 

    public FixedContentDeviceSet get_FixedContentDevices(); 

    public VerityDomainConfigurationSet get_VerityDomainConfigurations();

    public CmTextSearchServerSet get_TextSearchServers();

    /**
     * Read-only set. This interface has no method for adding an object store.
     */
    public ObjectStoreSet get_ObjectStores(); 

    public DITARenditionEngineConnectionSet get_DITARenditionEngineConnections();

    public ReplicationGroupSet get_ReplicationGroups();

    public ExternalRepositorySet get_ExternalRepositories();

    public MarkingSetSet get_MarkingSets();

    /**
     * A list type with a matching setter, so the whole list can be replaced in one call.
     */
    public SubsystemConfigurationList get_SubsystemConfigurations();

    public void set_SubsystemConfigurations(SubsystemConfigurationList p_SubsystemConfigurations);

    /**
     * Also replaced as a whole list through the setter that follows.
     */
    public DirectoryConfigurationList get_DirectoryConfigurations();

    public void set_DirectoryConfigurations(DirectoryConfigurationList p_DirectoryConfigurations);

    /**
     * A single Site chosen from the set returned by get_Sites. The setter below changes which one
     * is chosen.
     */
    public Site get_DefaultSite();

    public void set_DefaultSite(Site p_DefaultSite);

    public String get_Name();

    public void set_Name(String new_Name);

    public AccessPermissionList get_Permissions();

    public void set_Permissions(AccessPermissionList new_Permissions);

    /**
     * A single configuration value, apart from the plural set that get_VerityDomainConfigurations
     * returns.
     */
    public VerityDomainConfiguration get_VerityDomainConfiguration();

    public Id get_Id();

    /**
     * Returned as a raw byte array with no setter. The byte format is not described here.
     */
    public byte[] get_PublicKey();

    /**
     * This getter and the next two each return one schema String for the database type in its
     * name. None of them has a setter.
     */
    public String get_ObjectStoreSchemaDB2();

    public String get_ObjectStoreSchemaMSSQL();

    public String get_ObjectStoreSchemaOracle();
    
    /**
     * A read-only String name. Nothing in this interface checks or interprets it.
     */
    public String get_EncryptionAlgorithm();
    
}
