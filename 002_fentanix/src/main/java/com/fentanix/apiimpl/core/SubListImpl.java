/*
 * Supplies one concrete list class that can be handed out as any of the typed list interfaces it
 * implements, from access permission lists to property description lists, while all storage and
 * behaviour come from ListImpl. The class adds no methods and no instance fields. Each constructor
 * only forwards its arguments to the matching ListImpl constructor, so what an instance holds and
 * how it reacts to reads or changes is decided there. The runtime class is the same whatever Class
 * is supplied, so a cast to any of the implemented interfaces succeeds even when that interface's
 * element type differs from the Class given. The empty serialPersistentFields array means default
 * serialization writes no field declared at this class's level.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.AccessPermissionDescriptionList;
import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ActiveMarkingList;
import com.fentanix.api.collection.AddOnInstallationRecordList;
import com.fentanix.api.collection.ApplicationSecurityTemplateList;
import com.fentanix.api.collection.AsyncProcessingConfigurationList;
import com.fentanix.api.collection.AuditDefinitionList;
import com.fentanix.api.collection.CFSImportAgentConfigurationList;
import com.fentanix.api.collection.CFSSiteSettingsList;
import com.fentanix.api.collection.CenteraSiteSettingsList;
import com.fentanix.api.collection.ChoiceList;
import com.fentanix.api.collection.CmChangePreprocessorDefinitionList;
import com.fentanix.api.collection.CmDirectoryConfigurationOIDList;
import com.fentanix.api.collection.CmIdentityRuleList;
import com.fentanix.api.collection.CmIndexedColumnList;
import com.fentanix.api.collection.CmIndexPartitionConstraintList;
import com.fentanix.api.collection.CmLocalGroupMemberList;
import com.fentanix.api.collection.CmReplicaSynchronizationSiteSettingsList;
import com.fentanix.api.collection.CmRoleAccessDefinitionList;
import com.fentanix.api.collection.CmRoleMemberList;
import com.fentanix.api.collection.CmStorageDeviceConnectionList;
import com.fentanix.api.collection.CmTextSearchIndexList;
import com.fentanix.api.collection.CmTextSearchPartitionPropertyList;
import com.fentanix.api.collection.CmTimeslotList;
import com.fentanix.api.collection.ColumnDefinitionList;
import com.fentanix.api.collection.ContentCacheConfigurationList;
import com.fentanix.api.collection.ContentConfigurationList;
import com.fentanix.api.collection.ContentElementList;
import com.fentanix.api.collection.ContentReferenceList;
import com.fentanix.api.collection.ContentTransferList;
import com.fentanix.api.collection.DependentObjectList;
import com.fentanix.api.collection.DirectoryConfigurationADList;
import com.fentanix.api.collection.DirectoryConfigurationAdamList;
import com.fentanix.api.collection.DirectoryConfigurationCAList;
import com.fentanix.api.collection.DirectoryConfigurationIBMList;
import com.fentanix.api.collection.DirectoryConfigurationList;
import com.fentanix.api.collection.DirectoryConfigurationNovellList;
import com.fentanix.api.collection.DirectoryConfigurationSunOneList;
import com.fentanix.api.collection.DiscretionaryPermissionList;
import com.fentanix.api.collection.DocumentStateList;
import com.fentanix.api.collection.EngineCollection;
import com.fentanix.api.collection.ExternalAliasList;
import com.fentanix.api.collection.ExternalClassAliasList;
import com.fentanix.api.collection.ExternalIdentityList;
import com.fentanix.api.collection.ExternalParticipantList;
import com.fentanix.api.collection.ExternalPropertyAliasList;
import com.fentanix.api.collection.ExternalPropertyDescriptionList;
import com.fentanix.api.collection.ImageServicesClassDescriptionList;
import com.fentanix.api.collection.ImageServicesImportAgentConfigurationList;
import com.fentanix.api.collection.ImageServicesPropertyDescriptionList;
import com.fentanix.api.collection.ImageServicesSiteSettingsList;
import com.fentanix.api.collection.IndexJobClassItemList;
import com.fentanix.api.collection.IndexJobCollectionItemList;
import com.fentanix.api.collection.IndexJobItemList;
import com.fentanix.api.collection.IndexJobSingleItemList;
import com.fentanix.api.collection.LocalizedStringList;
import com.fentanix.api.collection.MarkingList;
import com.fentanix.api.collection.ObjectStoreParticipantList;
import com.fentanix.api.collection.PermissionDescriptionList;
import com.fentanix.api.collection.PermissionList;
import com.fentanix.api.collection.PropertyDefinitionBinaryList;
import com.fentanix.api.collection.PropertyDefinitionBooleanList;
import com.fentanix.api.collection.PropertyDefinitionDateTimeList;
import com.fentanix.api.collection.PropertyDefinitionFloat64List;
import com.fentanix.api.collection.PropertyDefinitionIdList;
import com.fentanix.api.collection.PropertyDefinitionInteger32List;
import com.fentanix.api.collection.PropertyDefinitionList;
import com.fentanix.api.collection.PropertyDefinitionObjectList;
import com.fentanix.api.collection.PropertyDefinitionStringList;
import com.fentanix.api.collection.PropertyDescriptionBinaryList;
import com.fentanix.api.collection.PropertyDescriptionBooleanList;
import com.fentanix.api.collection.PropertyDescriptionDateTimeList;
import com.fentanix.api.collection.PropertyDescriptionFloat64List;
import com.fentanix.api.collection.PropertyDescriptionIdList;
import com.fentanix.api.collection.PropertyDescriptionInteger32List;
import com.fentanix.api.collection.PropertyDescriptionList;
import com.fentanix.api.collection.PropertyDescriptionObjectList;
import com.fentanix.api.collection.PropertyDescriptionStringList;
import com.fentanix.api.collection.PublishingConfigurationList;
import com.fentanix.api.collection.ReplicationConfigurationList;
import com.fentanix.api.collection.ReplicationParticipantList;
import com.fentanix.api.collection.SecurityTemplateList;
import com.fentanix.api.collection.ServerCacheConfigurationList;
import com.fentanix.api.collection.SiteSettingsList;
import com.fentanix.api.collection.SubscribedEventList;
import com.fentanix.api.collection.SubsystemConfigurationList;
import com.fentanix.api.collection.TraceLoggingConfigurationList;
import com.fentanix.api.collection.VerityCollectionList;
import com.fentanix.api.collection.VerityServerConfigurationList;
import com.fentanix.api.collection.VersioningSecurityTemplateList;

import java.io.ObjectStreamField;
import java.util.List;

/**
 * Because this one class implements every typed list interface, a new list interface is supported
 * by adding it to this implements clause. Any abstract method such an interface declares must
 * already be provided by ListImpl or its supertypes, because this class is not abstract and the
 * build fails otherwise.
 */
public class SubListImpl
	extends 
		ListImpl 
	implements
		AccessPermissionList, 
		AccessPermissionDescriptionList, 
		AddOnInstallationRecordList, 
		ApplicationSecurityTemplateList, 
		ActiveMarkingList,
		AsyncProcessingConfigurationList,
		AuditDefinitionList,
		CenteraSiteSettingsList,
		CFSImportAgentConfigurationList,
		CFSSiteSettingsList,
		ContentCacheConfigurationList, 
		ContentConfigurationList, 
		ContentElementList,
		ContentReferenceList,
		ContentTransferList, 
		ChoiceList,
		CmChangePreprocessorDefinitionList,
		CmDirectoryConfigurationOIDList, 
		CmIdentityRuleList,
		CmIndexedColumnList,
		CmIndexPartitionConstraintList, 
		CmLocalGroupMemberList,
		CmReplicaSynchronizationSiteSettingsList,
		CmRoleAccessDefinitionList,
		CmRoleMemberList,
		CmStorageDeviceConnectionList,
		CmTextSearchIndexList, 
		CmTextSearchPartitionPropertyList, 
		CmTimeslotList,
		ColumnDefinitionList, 
		DependentObjectList, 
		DirectoryConfigurationADList, 
        DirectoryConfigurationAdamList, 
        DirectoryConfigurationCAList, 
		DirectoryConfigurationIBMList, 
		DirectoryConfigurationList, 
		DirectoryConfigurationNovellList, 
		DirectoryConfigurationSunOneList, 
		DiscretionaryPermissionList, 
		DocumentStateList, 
		EngineCollection, 
		ExternalAliasList, 
		ExternalClassAliasList, 
		ExternalIdentityList, 
		ExternalParticipantList, 
		ExternalPropertyAliasList, 
		ExternalPropertyDescriptionList, 
		ImageServicesClassDescriptionList, 
		ImageServicesImportAgentConfigurationList,            
		ImageServicesPropertyDescriptionList,
		ImageServicesSiteSettingsList, 
		IndexJobClassItemList, 
		IndexJobCollectionItemList,
		IndexJobItemList,
		IndexJobSingleItemList, 
		LocalizedStringList, 
		MarkingList, 
		ObjectStoreParticipantList, 
		PermissionDescriptionList, 
		PermissionList, 
		PropertyDefinitionBinaryList, 
		PropertyDefinitionBooleanList, 
		PropertyDefinitionDateTimeList, 
		PropertyDefinitionFloat64List, 
		PropertyDefinitionIdList, 
		PropertyDefinitionInteger32List, 
		PropertyDefinitionList, 
		PropertyDefinitionObjectList, 
		PropertyDefinitionStringList, 
		PropertyDescriptionBinaryList, 
		PropertyDescriptionBooleanList, 
		PropertyDescriptionDateTimeList, 
		PropertyDescriptionFloat64List, 
		PropertyDescriptionIdList, 
		PropertyDescriptionInteger32List, 
		PropertyDescriptionList, 
		PropertyDescriptionObjectList, 
		PropertyDescriptionStringList, 
		PublishingConfigurationList,
		ReplicationConfigurationList, 
		ReplicationParticipantList, 
		SecurityTemplateList, 
		ServerCacheConfigurationList, 
		SiteSettingsList,
		SubscribedEventList,
		SubsystemConfigurationList,
		TraceLoggingConfigurationList,
		VerityCollectionList, 
		VerityServerConfigurationList,
		VersioningSecurityTemplateList

{
	// Fixes the serialization identity of this class, so streams written before a recompilation
	// still deserialize; changing the value makes reading such streams fail with
	// InvalidClassException. The same number appears on the other classes in this package, which
	// causes no clash because Java also matches the class name when reading a stream.
	private static final long serialVersionUID = -4846791583317622768L;

	// Wraps an existing list without naming an element type. ListImpl gets no Class from this
	// path, so whatever it records as the type is left to its one-argument constructor.
	public SubListImpl( List list )
	{
		// Uses ListImpl's one-argument form rather than passing a null Class to the two-argument
		// form, so the two paths stay distinct in the superclass.
		super( list );
	}
	
	// Creates a list that knows its element type but starts with no backing list. Whatever
	// ListImpl does for an absent list happens there, not here.
	public SubListImpl( Class classType )
	{
		// Sends null through the same two-argument constructor that the next overload uses, so the
		// typed-empty and typed-with-list cases share one path in ListImpl and differ only in the
		// list argument.
		super( classType, null );
	}
	
	// Pairs an element type with an existing list. This constructor makes no copy of the list
	// itself, so whether later changes to the caller's list show through depends only on ListImpl.
	public SubListImpl( Class classType, List list )
	{
		// Forwards both arguments unchanged. The Class is a raw type, so nothing at compile time
		// checks that it matches the elements already in the list.
		super( classType, list );
	}
	
	// Builds a list from an element type and three separate lists, for callers that already hold
	// the list's state split into original, current and deleted entries.
	public SubListImpl( 
		Class 	classType,
		List	originalList,
		List	currentList,
		List	deletedList
	)
	{
		// All three lists share the type List, so the compiler cannot catch them being passed in
		// the wrong order at a call site. They are forwarded in declared order: original, then
		// current, then deleted.
		super( classType, originalList, currentList, deletedList );
	}

	/*
	 * No fields are written by default serialization.
	 */  
	private static final ObjectStreamField[] serialPersistentFields = {};
}
