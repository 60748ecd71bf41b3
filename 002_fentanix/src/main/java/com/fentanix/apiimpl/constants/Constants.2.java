package com.fentanix.apiimpl.constants;
import com.fentanix.api.util.Id;

/**
 * Holds one Id per property, named Prop_ followed by the property name. Each field is static and
 * final, so it is built once when the class is initialized, and no code can point it at another Id
 * afterwards. No initializer refers to another field, so reordering the declarations does not
 * change any value.
 */
public class Constants
{
	/**
	 * No two constants in this class share a value. Keep each new entry distinct, or two property
	 * names would carry the same Id and could not be told apart by that Id. The brace-wrapped text
	 * is passed to the Id constructor as it stands.
	 */
	public final static Id Prop_StorageArea = new Id("{8CCE9103-5BEF-409A-9C0F-EC480E10784A}");
	public final static Id Prop_DatabaseSchemaName = new Id("{577819AB-B5BB-4A14-9E86-5A55FB18826E}");
	public final static Id Prop_PublicationInfo = new Id("{029F63C8-AAED-4D21-BB73-A108E47F4FA4}");
	public final static Id Prop_PermissionType = new Id("{580F9585-E8D9-4AA9-AFAF-5CB86322B0FE}");
	public final static Id Prop_IndexingJobTimeslots = new Id("{B8AAAD58-93E4-49A6-B739-E7A2F4150F84}");
	public final static Id Prop_DestinationRepository = new Id("{41591386-B20E-4C00-9F19-BDF6DA3C7B5E}");
	public final static Id Prop_MarkingSetCacheMaxEntries = new Id("{B6524DBC-1956-4612-ADFD-FBEF8A73ACFC}");
	public final static Id Prop_DocumentLifecyclePolicy = new Id("{A3FCEB29-C43A-4381-BF23-BBA6A243B840}");
	public final static Id Prop_LabelBindValue = new Id("{35635907-F301-4F39-B338-A02918942179}");
	public final static Id Prop_TextSearchIndexingLanguage = new Id("{43C0A26C-11B4-43C5-B682-C8EBD3F15D19}");
	public final static Id Prop_SubjectCacheEntryTTL = new Id("{182AE10D-960E-47C4-BBBD-89A67980904A}");
	public final static Id Prop_CFSNamingFactoryInitial = new Id("{8272CF1B-81E7-4C25-B9BD-18F3F98E53E3}");
	public final static Id Prop_ConcurrentReaders = new Id("{59402365-1B31-4038-8178-DE131F0F166E}");
	public final static Id Prop_ISDomainName = new Id("{258B43DC-1883-4AF7-8A23-F92203AD1674}");
	public final static Id Prop_DatabaseContentUploadBufferSize = new Id("{6EEEFDAF-4DB0-40DE-867E-3F56203204E1}");
	public final static Id Prop_TargetClass = new Id("{600FF627-93C8-42FC-828E-0D9113DE77EF}");
	public final static Id Prop_DirectoryServerHost = new Id("{47CF69E0-DE62-4437-BCA5-947F19470BA7}");
	public final static Id Prop_AuditDispositionEnabled = new Id("{9489EB9A-938A-4761-A8FD-3FA96B9ED40F}");
	public final static Id Prop_TSMManagementClasses = new Id("{0CBC22A4-2A18-49D4-B155-5BBF37F6CE55}");
	public final static Id Prop_SecurityTemplates = new Id("{D970C8D8-C4B1-4936-ACF2-EFCEFFA07792}");
	public final static Id Prop_SearchingObjectType = new Id("{122422E8-782D-4BE9-8523-84A1C6B6E6BF}");
	public final static Id Prop_TSMFilespaceName = new Id("{EF672E0F-F40D-4F3E-8C02-6776403502A4}");
	/**
	 * The constants whose text ends in the same last three groups form a family. Copy an existing
	 * entry's text exactly rather than retyping it, since one changed digit gives a different Id.
	 */
	public final static Id Prop_PropertyMaximumInteger32 = new Id("{045C3766-7AAD-11D1-85E5-00A024E8A452}");
	public final static Id Prop_TSMArchiveProtectionFlag = new Id("{95D9700C-B6B8-4AA4-A1E0-FFD3AEDBE7E7}");
	public final static Id Prop_ContentElementKBytes = new Id("{18AE2185-68DC-4AA5-8405-C35D0DF7431E}");
	public final static Id Prop_HcpDirectoryPath = new Id("{E80FD613-F412-4FF2-B241-D0FC658571AA}");
	public final static Id Prop_RetrievalRetryAttempts = new Id("{EDCBEF18-6465-479B-A3E1-62E1A100F344}");
	public final static Id Prop_InputDocument = new Id("{14881A1A-42E5-4441-8960-CC375AC43A57}");
	public final static Id Prop_SchemaVersion = new Id("{95069775-040A-4D90-A8F0-1D90A545E46B}");
	public final static Id Prop_AliasIds = new Id("{D32E5035-AFB2-11D2-8BD6-00E0290F729A}");
	public final static Id Prop_SuperclassPropertyCount = new Id("{045C3775-7AAD-11D1-85E5-00A024E8A452}");
	public final static Id Prop_ClassIdentity = new Id("{91EF54F1-9EB8-43FD-B557-5302CF7BBA36}");
	public final static Id Prop_DeletionAction = new Id("{D32E503F-AFB2-11D2-8BD6-00E0290F729A}");
	public final static Id Prop_LockTimeout = new Id("{8BA24762-DCE1-40F2-98E2-B3E7C969744C}");
	public final static Id Prop_IndexRequests = new Id("{110E8C7A-C3F9-4B0A-A253-C90D0E4B3409}");
	public final static Id Prop_RootClassDefinitions = new Id("{D32E5057-AFB2-11D2-8BD6-00E0290F729A}");
	public final static Id Prop_AddOnInstallationRecords = new Id("{12609EF5-74ED-43C2-8210-7480A3CB3C82}");
	public final static Id Prop_PartialResolutionChunkSize = new Id("{DA3076B4-802A-4996-BA8C-A10739833176}");
	public final static Id Prop_IndexArea = new Id("{BD677CBA-34BA-4BC2-BE22-430FF2C368D2}");
	public final static Id Prop_TableDefinition = new Id("{D32E5042-AFB2-11D2-8BD6-00E0290F729A}");
	public final static Id Prop_ProperSubclassPropertyDescriptions = new Id("{045C375C-7AAD-11D1-85E5-00A024E8A452}");
	public final static Id Prop_VersionStatus = new Id("{36321A70-7F6E-44CD-9B49-738615072081}");
	public final static Id Prop_OutboundDispatcherEnabled = new Id("{E0DE1584-F19B-4DC2-BDDF-2DB48887A81D}");
	public final static Id Prop_Rank = new Id("{31A2E052-B0AB-11D2-B2B3-0060081F2DFA}");
	/**
	 * This field holds only the Id that names the password property, not a password value.
	 */
	public final static Id Prop_HcpPassword = new Id("{41A7AD60-C71D-4424-B4C4-EF044F2CEC08}");
	public final static Id Prop_FromVersions = new Id("{1B760F04-A245-43B8-85B2-DDACC20286AF}");
	public final static Id Prop_DateContentLastAccessed = new Id("{0E6C1C07-8038-46A3-8AA4-54A9302704D3}");
	public final static Id Prop_Creator = new Id("{D32E5069-AFB2-11D2-8BD6-00E0290F729A}");
	public final static Id Prop_CacheStatus = new Id("{597C09BB-ACB8-41F7-B80F-48886A2EFCB1}");
	public final static Id Prop_MarkingSet = new Id("{744EC863-1CB7-45AC-8F35-56CABA85BE51}");
	public final static Id Prop_FPPoolRetryCount = new Id("{B18EE76C-6EA6-4674-AA0B-7026198C77C8}");
	public final static Id Prop_HcpUser = new Id("{11E25BEC-878C-4633-BE42-150FD9E7FB18}");
	public final static Id Prop_DynamicGroupObjectClass = new Id("{86D16B71-A65F-4B19-B17E-A5BBC98CE546}");
	public final static Id Prop_ChildComponent = new Id("{62AC7A6A-2376-4DDE-9363-F731B0B0D312}");
	public final static Id Prop_AllowsContentToBeCached = new Id("{C7BE1023-EDFB-4960-A70C-BB124704B1E2}");
	public final static Id Prop_VerityBrokers = new Id("{D42D0FF1-88C3-4AD0-B761-573ADCDC41CF}");
	public final static Id Prop_StagingAreaPath = new Id("{0CD76127-39B2-4DE3-91F2-8D6A4B0E0F1B}");
	public final static Id Prop_UserDisplayNameAttribute = new Id("{A9ACFBD8-C098-4A58-8910-F62B0CAE334C}");
	public final static Id Prop_TransformationOptions = new Id("{C8AD1332-742C-4AEE-B5B9-3C8EC1F73BAB}");
	public final static Id Prop_DatabaseLOBStorageLocation = new Id("{FBFC309A-2409-422F-8367-E1ABFAA3AEF8}");
	public final static Id Prop_AuditDispositionQuerySize = new Id("{72A274ED-8C00-485A-A5B4-4EB6BCF3F735}");
	public final static Id Prop_QueueItemMaxDispatchers = new Id("{B2F07060-BAE2-4415-AFD5-6D65662A4301}");
	public final static Id Prop_BatchDelay = new Id("{40684797-D2A8-4682-8540-62EFC33A44C9}");
	public final static Id Prop_FcpPoolMaxWaitSeconds = new Id("{F66234D9-012B-4AE5-8BAE-701DAFFB55F0}");
	public final static Id Prop_StartMinutesPastMidnight = new Id("{6E8E5B96-634C-4A84-87B9-12543A65B843}");
	public final static Id Prop_TopFolders = new Id("{045C37D6-7AAD-11D1-85E5-00A024E8A452}");
	public final static Id Prop_FcpPoolPreferredSize = new Id("{E660167C-FDE1-49F5-8A63-A202AB01CB56}");
	public final static Id Prop_MaximumContentElements = new Id("{6BBD3F87-F769-42AB-9428-35FABCF92441}");
	public final static Id Prop_PoolAddress = new Id("{6507EB4A-6DBA-4829-9F3B-FC5F3175723C}");
	public final static Id Prop_LastProcessed = new Id("{55584EC5-08E7-4C3C-9A62-1EB37427FCA4}");
	public final static Id Prop_PropertyDefaultInteger32 = new Id("{045C3759-7AAD-11D1-85E5-00A024E8A452}");
	public final static Id Prop_MaxResolutionBatchSize = new Id("{0586A10F-D4A8-45C9-B3D8-0F6870BFFA61}");
	public final static Id Prop_CmRetentionDate = new Id("{16B0F9FC-4914-4EAE-A2E0-4B2A35EBC543}");
	public final static Id Prop_MaxCollections = new Id("{3BDED316-2640-4F8B-BCAD-023FE0AC304B}");
	public final static Id Prop_LockDownPrincipal = new Id("{A47E1526-DDD2-493A-B39C-0DE0CBF9F18B}");
	public final static Id Prop_NextOverflowTableDefinition = new Id("{4B61E036-93B8-4695-9AB4-91B9DD1F2D09}");
	public final static Id Prop_Subject = new Id("{D72F108B-9900-40F6-8FB0-475AAFF7C262}");
	public final static Id Prop_IsolatedRegionNumber = new Id("{1D72A02B-97D6-4020-8240-C6797ED4DA92}");
	public final static Id Prop_PreserveDirectPermissions = new Id("{6A394A64-3101-4B2B-8A00-296B61BA145E}");
	public final static Id Prop_PropertySelectionsInteger32 = new Id("{045C37A3-7AAD-11D1-85E5-00A024E8A452}");
	public final static Id Prop_TSMOwnerName = new Id("{53E3829F-C026-46FE-9982-74B52E8E2266}");
	public final static Id Prop_ClassDescriptions = new Id("{045C3749-7AAD-11D1-85E5-00A024E8A452}");
	public final static Id Prop_UserUniqueIDAttribute = new Id("{A7369B4A-DA28-43D5-BFA3-B6F390F31CC4}");
	public final static Id Prop_GroupUniqueIDAttribute = new Id("{A5254553-D997-432F-8398-BF1C6ECD5624}");
	public final static Id Prop_TempFileLifetime = new Id("{1BD58477-931C-44F2-88EE-D5AF5B3A3497}");
	public final static Id Prop_AddOn = new Id("{D65642B2-5273-48E4-800C-B80FBDFF39E1}");
	public final static Id Prop_Users = new Id("{11C9CA0F-F709-42ED-A674-3B960F5AA07B}");
	public final static Id Prop_MaximumTimeToLive = new Id("{78909F7B-C06B-4476-B98E-1FC536761E73}");
	public final static Id Prop_DefaultISDocumentClass = new Id("{F75404AD-F851-47F2-A622-8CD7B2A0DD55}");
	public final static Id Prop_GroupDisplayNameAttribute = new Id("{861EBCD0-3CC2-4F96-ABCB-E9E8EBBE7B67}");
	public final static Id Prop_LocalDomain = new Id("{4B6ED6F2-EA74-4C65-9924-D0DE8CCB4582}");
	public final static Id Prop_DirectoryServerUserName = new Id("{B3CDB479-2274-4C01-988E-D65C78FC73BA}");
	public final static Id Prop_GCDTraceFlags = new Id("{157D410A-3A0A-4F51-A95D-3FBCB281F5E9}");
	public final static Id Prop_MaxObjectsPerIndex = new Id("{6C3070D6-2DD7-4F76-84DD-85608941F344}");
	public final static Id Prop_MaxInMemoryQueueItems = new Id("{EBED5682-8AF7-4C31-9EA4-F965065A83DD}");
	public final static Id Prop_CBRSearchType = new Id("{46F3B7CA-62ED-48C6-9DFF-05814B8AE90A}");
	public final static Id Prop_ErrorCode = new Id("{815EF44F-A7D4-43B8-B4F7-EFA1DD33398C}");
	public final static Id Prop_TSMMountWaitDuration = new Id("{81D064ED-8109-4693-97D7-1E5616411732}");
	public final static Id Prop_ChildRelationships = new Id("{DE1DF593-8DF7-4FBB-A7C4-AEE3F5B2C267}");
	public final static Id Prop_PropertyDefinitions = new Id("{D32E5039-AFB2-11D2-8BD6-00E0290F729A}");
	public final static Id Prop_MaxObjectsPerCollection = new Id("{05FEE8D6-709F-4745-A768-25F6D6AD1B3F}");
	public final static Id Prop_JobAbortRequested = new Id("{76E56534-D56E-4602-91E1-D54FB91EE8D6}");
	public final static Id Prop_TextSearchServerHost = new Id("{02F270B2-B5E7-4BB8-BC44-F9C87B973AF0}");
	public final static Id Prop_PropertyDefaultFloat64 = new Id("{045C3757-7AAD-11D1-85E5-00A024E8A452}");
	public final static Id Prop_IsSSLEnabled = new Id("{EC9C64D6-8CC6-4EEF-A531-11D801CB8FD6}");
	public final static Id Prop_PropertyMaximumDateTime = new Id("{045C3752-7AAD-11D1-85E5-00A024E8A452}");
	public final static Id Prop_FPPoolBufferSize = new Id("{14FA27C5-9824-4BFC-8C3A-65C09FDA7B6A}");
	public final static Id Prop_DITAWorkingDirectory = new Id("{BDA43663-7EA3-4A99-8AC6-A4F7C044378B}");
	public final static Id Prop_Parent = new Id("{045C3776-7AAD-11D1-85E5-00A024E8A452}");
	public final static Id Prop_EventsTraceFlags = new Id("{0099761B-DD7B-4623-A685-53962AB857A8}");
	public final static Id Prop_ContentCacheAreas = new Id("{512C22E4-C53A-4AEF-819D-19A209893F20}");
	public final static Id Prop_EJBTraceFlags = new Id("{894A0F3D-2F8F-41FB-93A4-099CD02CCC5C}");
	public final static Id Prop_RegionKey = new Id("{0017223C-A2E7-41B2-AC46-4DE1F77A4068}");
	public final static Id Prop_FederationJNDIXADataSource = new Id("{7CBE87F9-990F-4233-ACD6-1591775F6461}");
	public final static Id Prop_SecurityPolicies = new Id("{65C6BB33-0299-4865-94C5-62AEB9393FA7}");
	public final static Id Prop_FPOpenStrategy = new Id("{7E87218C-FAA7-4A82-9C4D-9F1257E3DAB4}");
	public final static Id Prop_ObjectStoreSchemaMSSQL = new Id("{A5672307-ECC8-4C47-9BAE-E676D113E064}");
	public final static Id Prop_UserNameAttribute = new Id("{527F4280-EC7F-40E2-9E89-0378F0EEDFFE}");
	public final static Id Prop_CmSearchSchemaVersion = new Id("{4B7180A5-8FD0-41CC-9BFD-E7EF4BC8F612}");
	public final static Id Prop_FolderName = new Id("{D32E5054-AFB2-11D2-8BD6-00E0290F729A}");
	public final static Id Prop_DatabaseTraceFlags = new Id("{9A256783-20F5-4394-AAC6-27AF1F06A648}");
	public final static Id Prop_PrimaryId = new Id("{D32E5034-AFB2-11D2-8BD6-00E0290F729A}");
	public final static Id Prop_RestrictMembershipToConfiguredRealms = new Id("{936DEE31-C6D2-429C-9B49-AE2F716A2F75}");
	public final static Id Prop_UserSearchFilter = new Id("{4349798B-EAD8-4873-B321-86A1F0640A01}");
	public final static Id Prop_VeritySearchServers = new Id("{3AE8E829-AE48-4A3D-B2ED-8FC500751B23}");
	public final static Id Prop_CMODPort = new Id("{2E8AD25D-AA4E-44E0-B6E5-9901E58A843D}");
	public final static Id Prop_UserTokenCacheEntryTTL = new Id("{E92526DA-1B3A-414F-AB92-7040727135CF}");
	public final static Id Prop_AuditAs = new Id("{93F2E0F7-6C63-480F-8F42-4D5F009840FB}");
	public final static Id Prop_IICEConfigurationServerURL = new Id("{E9F5EDED-80DD-412C-A9F5-E7F95A3BBA54}");
	public final static Id Prop_AppenderNames = new Id("{619BE79B-8402-4692-AA86-D51570F9F6C3}");
	public final static Id Prop_SubFolders = new Id("{D32E5053-AFB2-11D2-8BD6-00E0290F729A}");
	public final static Id Prop_MaxIndexes = new Id("{AAC9524B-0661-4392-8E62-8CE7963A2CC2}");
	public final static Id Prop_LockToken = new Id("{FC27B48A-F4AE-4413-8F51-AEE2533B937B}");
	public final static Id Prop_InboundBusyWaitInterval = new Id("{A796B55E-3C85-495D-ACD7-4BC84D7EF987}");
	public final static Id Prop_FederationUpdateHasPriority = new Id("{95B4C1CB-8AC6-44F7-AA90-297138F6112A}");
	public final static Id Prop_DispatcherEnabled = new Id("{E4B07077-87FE-4F2F-9141-337DD7516C77}");
	public final static Id Prop_Domain = new Id("{3CE50FC7-DAD7-41F7-A2F4-0CA556FE07F3}");
	public final static Id Prop_IndexedObjectCount = new Id("{D5A4182E-EF13-4F78-85F1-CEEACBDC7ED2}");
	public final static Id Prop_EventClass = new Id("{32116C11-90D9-4FB4-985C-6F0C0F229015}");
	public final static Id Prop_Installer = new Id("{091610C1-6B95-4746-B701-1B454148578F}");
	public final static Id Prop_TSMConcurrentTapeReaders = new Id("{090E6E72-0E1F-438F-AE5B-733834F8EA67}");
	public final static Id Prop_CanBeDemoted = new Id("{EC32A234-7588-42F4-9BF2-9006B46EF06C}");
	public final static Id Prop_TSMOptions = new Id("{78EFB4C0-B20F-4175-A09A-D3F6E872AC38}");
	public final static Id Prop_AuditFailure = new Id("{F234E222-26EA-4F81-AA7A-2E946493F220}");
	public final static Id Prop_IsSystemGenerated = new Id("{045C37B3-7AAD-11D1-85E5-00A024E8A452}");
	public final static Id Prop_QueueItemDatabaseTimeout = new Id("{0D81DBA5-5981-44A8-9CEC-C30A80D003B5}");
	public final static Id Prop_RetryCount = new Id("{CAC6229C-6E68-4A5E-9378-96F566E3515C}");
	public final static Id Prop_PropertySelectionsObject = new Id("{045C37A4-7AAD-11D1-85E5-00A024E8A452}");
	public final static Id Prop_TemplatePermissionDescriptions = new Id("{3219F8B9-61AA-486A-B7CF-DDE81740CE3D}");
	public final static Id Prop_AuditDispositionWaitInterval = new Id("{D8330691-451E-4790-BCAE-723A16530F6F}");
	public final static Id Prop_ExpiredBatchSelectionSize = new Id("{DCCD6502-76F3-4BCC-A5AB-FDDCF0B51725}");
	public final static Id Prop_ConnectionState = new Id("{EA31CC04-AF45-4C82-8719-2DDE8F293D4E}");
	public final static Id Prop_ColumnId = new Id("{D32E5045-AFB2-11D2-8BD6-00E0290F729A}");
	public final static Id Prop_CFSDaemonTraceFlags = new Id("{EB1382DB-7D7E-47E1-BB30-D5AB010C41FC}");
	public final static Id Prop_VersionBindType = new Id("{903876EC-3100-4BB5-BC5A-F47521A3C08C}");
	public final static Id Prop_VWVersion = new Id("{6733AC62-EA8C-40BE-9934-FA91ACFAF1AE}");
	public final static Id Prop_DatabaseType = new Id("{E8DD0803-A623-4657-A382-05EE49ACD797}");
	public final static Id Prop_IsSecurable = new Id("{9C25DFEA-D1D5-488B-8F92-0D4E13EFBA5B}");
	public final static Id Prop_PrincipalCacheMaxEntries = new Id("{58F83254-EBC0-44EC-A387-2A941E5529B3}");
	public final static Id Prop_SequenceNumber = new Id("{090C02C2-AF64-49B8-82A5-990448196266}");
	public final static Id Prop_DocumentStates = new Id("{1FB00410-0EBA-47E3-B3D9-912FAE9945F7}");
	public final static Id Prop_TimeLastProcessed = new Id("{6FDD5474-4570-437E-9B56-5F35D75D82CF}");
	public final static Id Prop_VirtualServers = new Id("{3D22D82B-AE5F-4839-8E07-F7FFEAA68D0A}");
	public final static Id Prop_ApplyDefinition = new Id("{AB1A060E-CF7D-484E-A799-6676E8215514}");
	public final static Id Prop_DateStarted = new Id("{72846F1B-B680-47AC-BBDE-2DE3AD6D1D14}");
}
