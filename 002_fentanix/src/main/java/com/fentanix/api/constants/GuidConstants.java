package com.fentanix.api.constants;

import com.fentanix.api.util.Id;

// Public static Id constants for class identifiers; the private constructor prevents instantiation.
public class GuidConstants
{
	/**
	 * Nothing in this class calls this constructor. Because it is the only constructor and is
	 * private, and the class declares no nested types, no subclass can be written either, so the
	 * fields are reachable only statically.
	 */
	private GuidConstants()
	{
	}

    /**
     * Each field is built once, when the class is initialized, and the same reference is handed to
     * every reader. If the Id constructor throws for any literal below, initialization of the
     * whole class fails and every constant becomes unreachable, not just the bad one. Id is not a
     * primitive or String, so these are not compile-time constants; code that reads them is not
     * inlined and sees an edited value without being recompiled.
     */
    public static final Id Class_AccessPermission = new Id("{D70CE8D3-4DD4-4BDF-AADA-8FA3B2B3BB49}");
    public static final Id Class_AccessPermissionDescription = new Id("{4AA9FA04-A1BF-4068-AAA5-193D160A8039}");
    public static final Id Class_AddOnInstallationRecord = new Id("{832F4248-E6FD-4453-9F86-C3BA210A7589}");
    public static final Id Class_Action = new Id("{5D03EB3D-6738-4C8E-9F96-A9953B42F4B5}");
    public static final Id Class_ActionConsumer = new Id("{45A7DDE8-B546-4BA2-A4AA-31485EC53B4C}");
    public static final Id Class_IndexJob = new Id("{44734F28-AFD3-4CE0-93F1-1580C21A957E}");
    public static final Id Class_IndexJobCollectionItem = new Id("{D9FC4F04-76E6-46AD-9B48-6EB921F9D31D}");
    public static final Id Class_IndexJobItem = new Id("{4D2D814C-0A3A-4195-9819-472BEF5C7AE6}");
    public static final Id Class_CmIndexJobResyncItem = new Id("{FD3E5045-78EA-45C6-A40B-D1DD89617B46}");
    public static final Id Class_CmIndexPartitionConstraint = new Id("{2049ACF5-12FF-4DEB-81FE-CF6F38A2E6FC}");
    public static final Id Class_VersioningSecurityTemplate = new Id("{07B27C4E-E018-4AC8-9C5C-45F211986EB4}");
    public static final Id Class_ExternalIdentity = new Id("{1EA17EDF-D471-4875-B1FB-D41B8662EB57}");
    public static final Id Class_CmHitachiFixedContentDevice = new Id("{D6D21768-2900-42E2-A51F-8A06C45042FE}");
    public static final Id Class_AsyncProcessingConfiguration = new Id("{3771E580-B7C3-4BAE-8E04-B4F210FFBBB7}");
    public static final Id Class_CmAuditDispositionPolicy = new Id("{6EE73399-5EFC-41A1-BEC7-CBFC91E77DCE}");
    /**
     * These ids and several others below share the same trailing groups and differ only in the
     * first group. For example, ChoiceList ends its first group in 70 and Choice in 71. A
     * one-digit slip here still gives a well-formed id that names a different class, so compare
     * every digit when adding or editing an entry.
     */
    public static final Id Class_ChoiceList = new Id("{D32E4F70-AFB2-11D2-8BD6-00E0290F729A}");
    public static final Id Class_Choice = new Id("{D32E4F71-AFB2-11D2-8BD6-00E0290F729A}");
    public static final Id Class_LocalizedString = new Id("{D32E4F6D-AFB2-11D2-8BD6-00E0290F729A}");
    public static final Id Class_ColumnDefinition = new Id("{D32E4F6F-AFB2-11D2-8BD6-00E0290F729A}");
    public static final Id Class_SecurityPrincipal = new Id("{2C23A309-DE08-4BDA-9967-092DF02DB0F4}");
    public static final Id Class_CodeModule = new Id("{6099707D-B7D7-457A-B4F1-1E021F8D07FC}");
    public static final Id Class_PEConnectionPoint = new Id("{CCBD4967-134A-44F1-A5D3-CB30A8CFC112}");
    public static final Id Class_Replicable = new Id("{237E3370-C3C6-4B01-8E38-AB43B9E9BD53}");
    public static final Id Class_Permission = new Id("{CFDAB9D9-BB93-427A-BB93-CC2F3CE23784}");
    public static final Id Class_Event = new Id("{63A15878-F36A-4902-A6EA-E31C1721C1F2}");
    public static final Id Class_Subscribable = new Id("{67AF346D-0111-4116-A42A-2718DC141C36}");
    public static final Id Class_QueueItem = new Id("{B8E965F6-691A-4AE8-9495-E2C57AC66426}");
    public static final Id Class_EventQueueItem = new Id("{7392CCA9-A95E-49DD-895C-4C078921D4CB}");
    public static final Id Class_StorageArea = new Id("{3B3AA99F-81F1-40A4-BAEC-8E039196EFB3}");
    public static final Id Class_FixedStorageArea = new Id("{2ED82381-A52E-44F4-B11A-3F27C6461CE8}");
    /**
     * The Definition and Description names are easy to confuse but take values from different
     * families. Binary is D32E4F66-AFB2-... for the definition and 01A3A893-7AEC-... for the
     * description. Check that a new entry copies from the right family.
     */
    public static final Id Class_PropertyDefinitionBinary = new Id("{D32E4F66-AFB2-11D2-8BD6-00E0290F729A}");
    public static final Id Class_PropertyDescriptionBinary = new Id("{01A3A893-7AEC-11D1-A31B-0020AF9FBB1C}");
    public static final Id Class_TivoliFixedContentDevice = new Id("{45E11641-230B-4AA7-94EB-A1C553C53D8F}");
    public static final Id Class_SnapLockFixedContentDevice = new Id("{986F6C30-D4C6-4FB8-B53C-3E59854F96D1}");
    public static final Id Class_UpgradeAddOn = new Id("{62D1FA61-DEE9-46E1-89C6-97D177AE364F}");
    public static final Id Class_TableDefinition = new Id("{D32E4F6E-AFB2-11D2-8BD6-00E0290F729A}");
    public static final Id Class_Link = new Id("{21036306-574C-4917-B0F3-F181E215A536}");
    public static final Id Class_Realm = new Id("{CDB80094-7390-4D8D-AFBC-72DD92CB7537}");
    public static final Id Class_CmHoldRelationship = new Id("{C8FFD30E-9291-46E7-A624-8D6B68DABBB3}");
    public static final Id Class_VirtualServer = new Id("{20C86014-1E7E-4AAD-8FBD-5C80C202C0F1}");
    public static final Id Class_DynamicReferentialContainmentRelationship = new Id("{D32E4F77-AFB2-11D2-8BD6-00E0290F729A}");
    public static final Id Class_ServerCacheConfiguration = new Id("{43AB6CCD-6665-46D8-9D4F-9A9A37C89FA0}");
    public static final Id Class_CmRecoveryBin = new Id("{B7B2911B-5DA2-4F10-A3E4-CE485F41D885}");
    public static final Id Class_UnlockEvent = new Id("{CB209EE9-196F-4DF3-93C0-7C9C33639BAD}");
    public static final Id Class_User = new Id("{AA5F6D96-830A-42EC-BE3B-3854EE51AD17}");
    public static final Id Class_Folder = new Id("{01A3A8CA-7AEC-11D1-A31B-0020AF9FBB1C}");
    public static final Id Class_CFSSiteSettings = new Id("{5D521461-DA8A-4788-940C-11398ECFC6CB}");
    /**
     * EngineObject, ClassDescription and PropertyDescription are 01A3A890, 01A3A891 and 01A3A892,
     * and they share every group after the first. Only the last hex digit of that first group
     * tells them apart.
     */
    public static final Id Class_EngineObject = new Id("{01A3A890-7AEC-11D1-A31B-0020AF9FBB1C}");
    public static final Id Class_EventClassDefinition = new Id("{B59016F0-C7CD-4A49-A4E6-37AD4E7D51D8}");
    public static final Id Class_CmTaskRelationship = new Id("{2AD5F688-7008-48B2-A195-DAB0EEE28B28}");
    public static final Id Class_CmSweepPolicyRelationship = new Id("{CEAF0F5D-6F7C-4162-84D8-4D812C1D32C7}");
    public static final Id Class_CmAuditProcessingBookmark = new Id("{FDEA0512-052F-4450-B40E-5024AD92FC7F}");
    public static final Id Class_PublishingConfiguration = new Id("{3A16531F-5C77-4AD1-B0C1-55F5D5749D18}");
    public static final Id Class_ApplicationSecurityTemplate = new Id("{5CE0407C-AAC6-48B9-9CE3-DEC3A2D4DF1F}");
    public static final Id Class_DocumentClassificationQueueItem = new Id("{0DEFE076-3DB4-4EF7-9016-91D60B056301}");
    public static final Id Class_CmRetentionUpdatePolicy = new Id("{C32EE573-9C44-4E15-828B-764E5575BBB2}");
    public static final Id Class_DocumentLifecycleAction = new Id("{9C1E8B0B-4490-4B06-85E5-C686502733C8}");
    public static final Id Class_CmContentMigrationPolicy = new Id("{F270C5EC-0444-4409-9A68-666B4DDF29B8}");
    public static final Id Class_CmDisposalPolicy = new Id("{64903A9D-88E7-4A34-9F57-5C40B2AA080B}");
    public static final Id Class_ClassDefinition = new Id("{D32E4F5A-AFB2-11D2-8BD6-00E0290F729A}");
    public static final Id Class_VerityDomainConfiguration = new Id("{5F0A796F-FD18-48DF-BE33-4A591EEF0E65}");
    public static final Id Class_Relationship = new Id("{01A3A8CB-7AEC-11D1-A31B-0020AF9FBB1C}");
    public static final Id Class_DeletionEvent = new Id("{0DA61E9D-106C-42A8-A2A1-2531EFC233D3}");
    public static final Id Class_PermissionDescription = new Id("{A511BF6C-95DB-42EF-8E85-30F7F363FCCA}");
    public static final Id Class_Marking = new Id("{393EE9AC-9A7F-43A9-BB15-37125F096A7C}");
    public static final Id Class_PropertyDescription = new Id("{01A3A892-7AEC-11D1-A31B-0020AF9FBB1C}");
    public static final Id Class_CmTextSearchServer = new Id("{D8A5D12A-108F-4F62-BF3B-35B0D97DCBE3}");
    public static final Id Class_CmThumbnail = new Id("{16BB8D28-418E-48B3-AC66-A90668597D0C}");
    public static final Id Class_CmTextSearchConfiguration = new Id("{A8779837-6742-4A64-B15F-127BAB370246}");
    public static final Id Class_CmThumbnailRequest = new Id("{F8498BDF-0E85-4D83-82E9-74FAED39A061}");
    public static final Id Class_CmAtmosFixedContentDevice = new Id("{4831E83B-A52A-4196-91AE-EB66DC8B937E}");
    public static final Id Class_CmSweepPolicy = new Id("{73B23AF0-3F5D-44E5-B3C8-F35A886BCA9A}");
    public static final Id Class_CmCustomSweepPolicy = new Id("{2957B42E-F24C-4394-8CA0-E8B2F7F554F0}");
    public static final Id Class_CmHold = new Id("{794A7C30-F8EC-4EB9-B9D3-0509E9268A58}");
    public static final Id Class_DiscretionaryPermission = new Id("{13D82D0B-C6F9-4BB9-8AB9-B7AA6956A719}");
    public static final Id Class_Group = new Id("{9DBF083B-195A-44B8-9157-585053F0AFF5}");
    public static final Id Class_AuditDefinition = new Id("{B834E360-DFE6-4D53-B029-1EFC3CCE1DB1}");
    public static final Id Class_ImageServicesSiteSettings = new Id("{25D11EDA-46A7-451F-96BF-F5D13435625A}");
    public static final Id Class_SubscribedEvent = new Id("{CE39AAEA-77B5-439F-9FFF-3FCF4B18C22F}");
    public static final Id Class_CmSweepAction = new Id("{A2DE59A1-DBCD-402D-878B-7D13815ACF2F}");
    public static final Id Class_CheckinEvent = new Id("{C2CE40E5-2033-444E-BD76-3D523964D520}");
    public static final Id Class_CmDatabaseConnection = new Id("{8AC5B5C2-D09A-478A-B5DF-017C1A365B51}");
    public static final Id Class_CFSImportAgentConfiguration = new Id("{D6FA447C-6922-4BF7-A3EA-5113CED14719}");
    public static final Id Class_ObjectChangeEvent = new Id("{FF430BE3-6019-4464-B87C-53CDD9F01BBB}");
    /**
     * Boolean, DateTime and Float64 sit at D32E4F65, 67 and 68. The neighbouring values are used
     * elsewhere in the file: Binary at line 43 is D32E4F66, Id at line 131 is D32E4F69, and
     * Integer32 at line 113 is D32E4F6A. Reusing a neighbour's value by mistake makes two names
     * refer to the same identifier.
     */
    public static final Id Class_PropertyDefinitionBoolean = new Id("{D32E4F65-AFB2-11D2-8BD6-00E0290F729A}");
    public static final Id Class_PropertyDefinitionDateTime = new Id("{D32E4F67-AFB2-11D2-8BD6-00E0290F729A}");
    public static final Id Class_PropertyDefinitionFloat64 = new Id("{D32E4F68-AFB2-11D2-8BD6-00E0290F729A}");
    public static final Id Class_WorkflowEventAction = new Id("{A8A9A512-F479-43E1-BCDC-9EB395C54F3B}");
    public static final Id Class_CmSweepConfiguration = new Id("{A530F431-93EC-479A-B510-EBA21994FED1}");
    public static final Id Class_VerityIndexArea = new Id("{9455E731-51CD-4391-862A-70BB7CD948B7}");
    public static final Id Class_ReplicationConfiguration = new Id("{4CAC470E-3B7C-4553-B99E-77085D2EBD80}");
    public static final Id Class_VerityCollection = new Id("{71978C0A-E591-45F6-ABCD-D15E3D105F75}");
    public static final Id Class_DirectoryConfigurationSunOne = new Id("{8BE4F7C1-6C31-485C-98DF-172495FBC5E3}");
    public static final Id Class_CmTask = new Id("{CCB50D58-B13C-410D-968F-4A6202F22348}");
    public static final Id Class_DirectoryConfigurationAD = new Id("{B1B7173E-FF17-4AA2-8267-8377B4EE2F68}");
    public static final Id Class_PropertyDescriptionId = new Id("{01A3A899-7AEC-11D1-A31B-0020AF9FBB1C}");
    public static final Id Class_TraceLoggingConfiguration = new Id("{FABFC1A8-FC54-4A89-B4BA-FDDA6EF3962C}");
    public static final Id Class_PropertyDescriptionObject = new Id("{01A3A89A-7AEC-11D1-A31B-0020AF9FBB1C}");
    public static final Id Class_CmTextSearchIndexArea = new Id("{5CA6F01C-9CE3-4FB9-9696-5275258D9F71}");
    public static final Id Class_ImageServicesRepository = new Id("{3217CDD6-FE22-4EF5-99C7-2BF746B66515}");
    public static final Id Class_PropertyDefinitionInteger32 = new Id("{D32E4F6A-AFB2-11D2-8BD6-00E0290F729A}");
    public static final Id Class_CmSweepJob = new Id("{3308480A-6BC3-4669-BCBE-C76E1265CA3B}");
    public static final Id Class_PropertyDefinitionObject = new Id("{D32E4F6B-AFB2-11D2-8BD6-00E0290F729A}");
    public static final Id Class_CmThumbnailRequestSweep = new Id("{F87F9B09-48B6-4ADA-9031-D63E5E993B13}");
    public static final Id Class_DirectoryConfigurationIBM = new Id("{872948D9-DFFF-4DE3-A198-97B0973790A5}");
    public static final Id Class_CmThumbnailGenerationJob = new Id("{B64A3F89-2A5D-4FBF-910A-A4A45F753E2C}");
    public static final Id Class_CmBulkMoveContentJob = new Id("{4C8D911D-8B7D-4CF1-90F9-F498280D968E}");
    public static final Id Class_WorkflowDefinition = new Id("{A5C636CD-11BD-455D-9E1A-604A356ABFBA}");
    public static final Id Class_CmThumbnailGenerationSubscription = new Id("{030BB90F-44F1-438D-B1B2-DC3F5C9B01B7}");
    public static final Id Class_ServerInstance = new Id("{54AB984B-CEC9-44C0-A59E-4E927BEB6DAF}");
    public static final Id Class_CmHoldable = new Id("{C7EBCCA7-5718-48F1-A147-ABB3365D8F81}");
    public static final Id Class_CmSweepRelationship = new Id("{198CD0A3-052B-4661-A4FC-FC80DF35B62C}");
    public static final Id Class_Domain = new Id("{FCEEED8B-AE17-441C-AD04-56E560255331}");
    /**
     * DateTime and Float64 here end their first group in 98 and 97. Id at line 108 ends in 99 and
     * Object at line 110 ends in 9A. They are not in numeric order in the file, so a gap or a
     * clash is not visible by scanning down.
     */
    public static final Id Class_PropertyDescriptionDateTime = new Id("{01A3A898-7AEC-11D1-A31B-0020AF9FBB1C}");
    public static final Id Class_FileStorageArea = new Id("{E814368B-1763-431C-B983-FA40D7A86889}");
    public static final Id Class_TakeFederatedOwnershipEvent = new Id("{7E0962BB-067B-4784-A8B1-1D8FE0E17DC3}");
    public static final Id Class_PropertyDescriptionFloat64 = new Id("{01A3A897-7AEC-11D1-A31B-0020AF9FBB1C}");
    public static final Id Class_DocumentLifecyclePolicy = new Id("{FD923C38-5C1B-442C-956B-8A0585FAA1F2}");
    public static final Id Class_PropertyDefinitionId = new Id("{D32E4F69-AFB2-11D2-8BD6-00E0290F729A}");
    public static final Id Class_CmQueueSweep = new Id("{29DE62DC-65F3-49E6-AEC0-035310BF8C9D}");
    public static final Id Class_CmTivoliManagementClass = new Id("{E98CE272-87B6-43F9-BB7E-593746DDED4F}");
    public static final Id Class_CustomEvent = new Id("{05C3A286-B4AD-4E39-87E3-978901E29FE8}");
    public static final Id Class_PublishTemplate = new Id("{FBA25CE9-A06A-4F79-8A23-E09AE54DD7CD}");
    public static final Id Class_ClassDescription = new Id("{01A3A891-7AEC-11D1-A31B-0020AF9FBB1C}");
    public static final Id Class_StoragePolicy = new Id("{D32E4F78-AFB2-11D2-8BD6-00E0290F729A}");
    public static final Id Class_CmRecoveryItem = new Id("{98DED030-4B6B-4169-BA46-82CAC411AFE0}");
    public static final Id Class_IsolatedRegion = new Id("{9EF0510C-B3A3-4944-B320-C9A780BEE773}");
    public static final Id Class_CmTextSearchPartitionStringProperty = new Id("{B3925E40-3ED3-46A8-BF9E-7A8CFF8CE265}");
    public static final Id Class_CmTextSearchPartitionDateProperty = new Id("{A2DF8B22-5017-494F-9FC0-E74AA907EE82}");
    public static final Id Class_MarkingSet = new Id("{82ACC971-7A17-4E8C-9A90-4DDCAF7D7C30}");
    public static final Id Class_CmTextSearchPartitionProperty = new Id("{4C1AFA69-1588-4B6C-89CB-8D6E5A08FBE8}");
    public static final Id Class_InstanceSubscription = new Id("{B504B8D1-BD9D-44BD-BF53-D6221EFF203C}");
    public static final Id Class_CmQueueEntryClassDefinition = new Id("{EE5CA227-DC90-4F54-9769-77A05AE3563B}");
    public static final Id Class_IICEFixedContentDevice = new Id("{420E8D48-9C56-4D4D-8D93-B4FB1A0E912A}");
    public static final Id Class_CmAbstractPersistable = new Id("{E5994508-E538-45B2-A9B7-AA8C2F532CC9}");
    public static final Id Class_ContentCacheArea = new Id("{04B9BA71-6F8B-4B36-8BF6-CA1D59D9A563}");
    public static final Id Class_CmTimeslot = new Id("{01D33884-E540-4793-A3A3-5DDA4E8FF2DA}");
    public static final Id Class_PublishStyleTemplate = new Id("{468E5D1F-DBB2-485A-A96B-8E4781D5EAB5}");
    public static final Id Class_CmTextSearchIndex = new Id("{9B469291-AA2F-4264-AC56-76416D71D683}");
    public static final Id Class_PropertyDescriptionString = new Id("{01A3A894-7AEC-11D1-A31B-0020AF9FBB1C}");
    public static final Id Class_CmPolicyControlledSweep = new Id("{64555E7E-491B-4BA6-8314-A555BA313A28}");
    public static final Id Class_CmSweep = new Id("{C372CA94-80B0-4398-A8D5-1A34CEC194DA}");
    public static final Id Class_SubsystemConfiguration = new Id("{42A3F6D1-F209-46E5-B51B-F97DE01F4AD8}");
    public static final Id Class_CmAbstractQueueEntry = new Id("{172FEC49-87C1-48EA-8051-BE38D09D81A6}");
    public static final Id Class_ContentSearch = new Id("{31A2E04B-B0AB-11D2-B2B3-0060081F2DFA}");
    public static final Id Class_PublishRequest = new Id("{630B4152-9D39-43AC-AC4A-0C1F92266E22}");
    public static final Id Class_VerityServerConfiguration = new Id("{24639D86-7790-4420-8B59-585FEACA0022}");
    public static final Id Class_PublishRequestEvent = new Id("{BC0CE005-48C2-4175-9E64-C1C0D4942026}");
    public static final Id Class_CmAuditingConfiguration = new Id("{6EDAE99F-2DED-4FFC-9A8E-491684C3C910}");
    public static final Id Class_PublishCompleteEvent = new Id("{75115C8D-7A55-46A7-9632-0192E7B54016}");
    public static final Id Class_ExternalAlias = new Id("{99C3F0F8-7E03-400F-B8D8-0F9A81003ADF}");
    public static final Id Class_DocumentState = new Id("{D90570CE-F593-4B18-9B8C-3A593F78EAF7}");
    public static final Id Class_CmDirectoryConfigurationVMM = new Id("{1143F8DB-30CD-49F7-BF7F-54EAD293CFDA}");
    public static final Id Class_SiteSettings = new Id("{3C420FDB-BD4F-4036-A12A-D859AB9958B0}");
    public static final Id Class_DirectoryConfigurationAdam = new Id("{C308165C-B4A2-47A4-BC17-BCB33F374696}");
    public static final Id Class_VerityContentSearch = new Id("{CBDF716B-1EA6-41C5-8532-F3747445EBE1}");
    public static final Id Class_SecurityPropagationQueueItem = new Id("{BCE35F3E-C89D-446E-AFE4-A603E1666477}");
    public static final Id Class_CmRecoverEvent = new Id("{8C8D2F13-93BA-4336-98D2-8476412DDA8F}");
    public static final Id Class_PromoteVersionEvent = new Id("{54768F83-D902-4C22-9DD5-55AA3279772E}");
    public static final Id Class_CheckoutEvent = new Id("{BD3EA56E-02D1-4B5F-AA44-5FBE549FD9D5}");
    public static final Id Class_Versionable = new Id("{01A3A8C5-7AEC-11D1-A31B-0020AF9FBB1C}");
    public static final Id Class_CenteraSiteSettings = new Id("{2D954EEF-12F6-4093-BD64-9FED39EACD5D}");
    public static final Id Class_ImageServicesImportAgentConfiguration = new Id("{13832D9C-DFCF-4E60-8671-7FBB55E97835}");
    public static final Id Class_SubscribableClassDefinition = new Id("{F028E2D2-C18C-407D-A5A2-38C6D383F4BC}");
    public static final Id Class_CmDirectoryConfigurationConnections = new Id("{53762446-F4EA-4CFE-8A9C-896D76D2CBCD}");
    public static final Id Class_PropertyDescriptionBoolean = new Id("{01A3A895-7AEC-11D1-A31B-0020AF9FBB1C}");
    /**
     * PropertyTemplateBoolean is D32E4F5C and PropertyTemplate at line 182 is D32E4F5B. They are
     * one digit apart and differ in name only by the suffix.
     */
    public static final Id Class_PropertyTemplateBoolean = new Id("{D32E4F5C-AFB2-11D2-8BD6-00E0290F729A}");
    public static final Id Class_ContentCacheConfiguration = new Id("{4D8E86EB-DFBC-40E2-9F8E-8D404426408D}");
    public static final Id Class_CmSweepResult = new Id("{6A78F664-B281-40E1-B722-78D94A678E44}");
    public static final Id Class_PropertyTemplate = new Id("{D32E4F5B-AFB2-11D2-8BD6-00E0290F729A}");
    /**
     * None of these initializers reads another field of this class, so the order of the lines
     * changes no value and entries can be moved or appended anywhere. Every literal here uses the
     * same form: braces, uppercase hex, and groups of 8-4-4-4-12 characters. A new entry should
     * follow that form so it can be compared against the existing ones by eye.
     */
    public static final Id Class_EntireNetwork = new Id("{2F6BF9DC-0026-46BB-84C5-C6C9BE56BEDC}");
}
