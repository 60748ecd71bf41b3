/*
 * Holds shared, named Id values for other code to read by field name. Each value is built once
 * from a literal string, and the fields carry no behaviour of their own. Class_ fields come first,
 * then Prop_ fields with short label comments, then a final group of Class_ fields. Every field is
 * public, static and final, so each is created when the class is first initialised and its
 * reference can never be reassigned. No method is called and no call order is required beyond the
 * JVM's own class initialisation.
 */
package com.fentanix.api.constants;

import com.fentanix.api.util.Id;

// Public static Id constants for class identifiers; the private constructor prevents instantiation.
public class GuidConstants
{
	/**
	 * No code in the class calls this constructor, so no GuidConstants object is ever created and
	 * every use goes through the static fields. A subclass constructor must call a superclass
	 * constructor, so a private one also keeps other top-level classes from extending this one.
	 */
	private GuidConstants()
	{
	}

    /**
     * Static initialisers run top to bottom in textual order when the class is first initialised,
     * so this Id is built first. These fields are not compile-time constants, because their values
     * come from a constructor call. Reading any one of them therefore initialises the class and
     * builds every field at once, not just the one asked for.
     */
    public static final Id Class_AccessPermission = new Id("{D70CE8D3-4DD4-4BDF-AADA-8FA3B2B3BB49}");
    /**
     * The literal has braces around five hyphen-separated groups of 8, 4, 4, 4 and 12 hex digits.
     * That is 32 hex digits, 36 characters with the hyphens and 38 with the braces. New entries
     * should use the same shape as their neighbours.
     */
    public static final Id Class_AccessPermissionDescription = new Id("{4AA9FA04-A1BF-4068-AAA5-193D160A8039}");
    /**
     * Callers refer to these values only by field name. Renaming a field breaks every caller that
     * names it at compile time. Changing the literal keeps callers compiling but quietly hands
     * them a different Id.
     */
    public static final Id Class_AddOnInstallationRecord = new Id("{832F4248-E6FD-4453-9F86-C3BA210A7589}");
    /**
     * Because the field is final, the reference cannot be reassigned after class initialisation.
     * Every read of Class_Action returns the same object, created once for the whole JVM.
     */
    public static final Id Class_Action = new Id("{5D03EB3D-6738-4C8E-9F96-A9953B42F4B5}");
    /**
     * Class initialisation is guarded by the JVM. Threads that touch this class at the same time
     * all see fully built fields, and no extra locking is needed around these reads.
     */
    public static final Id Class_ActionConsumer = new Id("{45A7DDE8-B546-4BA2-A4AA-31485EC53B4C}");
    /**
     * Class_IndexJob, Class_IndexJobCollectionItem and Class_IndexJobItem are three separate
     * fields with three separate literals. Nothing in this class links them, so any relation
     * between them lives in the code that reads them.
     */
    public static final Id Class_IndexJob = new Id("{44734F28-AFD3-4CE0-93F1-1580C21A957E}");
    public static final Id Class_IndexJobCollectionItem = new Id("{D9FC4F04-76E6-46AD-9B48-6EB921F9D31D}");
    public static final Id Class_IndexJobItem = new Id("{4D2D814C-0A3A-4195-9819-472BEF5C7AE6}");
    /**
     * The Cm prefix in this and later names is used as it stands. It marks nothing that the code
     * here checks; each field is still just one Id built from its own literal.
     */
    public static final Id Class_CmIndexJobResyncItem = new Id("{FD3E5045-78EA-45C6-A40B-D1DD89617B46}");
    public static final Id Class_CmIndexPartitionConstraint = new Id("{2049ACF5-12FF-4DEB-81FE-CF6F38A2E6FC}");
    /**
     * A field's position in this list has no meaning for lookups, because callers reach it by
     * name. Position only decides when its constructor runs during class initialisation.
     */
    public static final Id Class_VersioningSecurityTemplate = new Id("{07B27C4E-E018-4AC8-9C5C-45F211986EB4}");
    public static final Id Class_ExternalIdentity = new Id("{1EA17EDF-D471-4875-B1FB-D41B8662EB57}");
    public static final Id Class_CmHitachiFixedContentDevice = new Id("{D6D21768-2900-42E2-A51F-8A06C45042FE}");
    /**
     * The Java compiler inlines only constant variables, which are primitives or Strings with
     * constant initialisers, into calling classes. These Id fields are read at run time, so
     * editing a literal here takes effect for callers without recompiling them.
     */
    public static final Id Class_AsyncProcessingConfiguration = new Id("{3771E580-B7C3-4BAE-8E04-B4F210FFBBB7}");
    public static final Id Class_CmAuditDispositionPolicy = new Id("{6EE73399-5EFC-41A1-BEC7-CBFC91E77DCE}");
    /**
     * This literal and the one on the next line differ only in the last digit of the first group,
     * 70 against 71. A one-digit slip when copying such a line still compiles but yields a
     * different Id value.
     */
    public static final Id Class_ChoiceList = new Id("{D32E4F70-AFB2-11D2-8BD6-00E0290F729A}");
    /**
     * Same trailing four groups as Class_ChoiceList above, with the first group ending 71 instead
     * of 70. The two fields are separate objects built from separate strings.
     */
    public static final Id Class_Choice = new Id("{D32E4F71-AFB2-11D2-8BD6-00E0290F729A}");
    /**
     * Several Class_ fields scattered through this list end with the same four groups as this one,
     * for example Class_ColumnDefinition, Class_TableDefinition and Class_ClassDefinition. The
     * list is not sorted by literal, so searching for a suffix is the way to find them.
     */
    public static final Id Class_LocalizedString = new Id("{D32E4F6D-AFB2-11D2-8BD6-00E0290F729A}");
    /**
     * Class_LocalizedString ends its first group in 6D, this field in 6F and Class_TableDefinition
     * in 6E. Only that first group tells them apart, so compare it in full when editing.
     */
    public static final Id Class_ColumnDefinition = new Id("{D32E4F6F-AFB2-11D2-8BD6-00E0290F729A}");
    /**
     * If any constructor call in this class throws, the first access fails with
     * ExceptionInInitializerError. Every later access to any field then fails with
     * NoClassDefFoundError, because the whole class is marked unusable, not just the one field.
     */
    public static final Id Class_SecurityPrincipal = new Id("{2C23A309-DE08-4BDA-9967-092DF02DB0F4}");
    public static final Id Class_CodeModule = new Id("{6099707D-B7D7-457A-B4F1-1E021F8D07FC}");
    public static final Id Class_PEConnectionPoint = new Id("{CCBD4967-134A-44F1-A5D3-CB30A8CFC112}");
    /**
     * Each initialiser here builds a new Id from a string literal and reads no other field. That
     * is why reordering declarations cannot change any value, only the order in which the objects
     * are created.
     */
    public static final Id Class_Replicable = new Id("{237E3370-C3C6-4B01-8E38-AB43B9E9BD53}");
    public static final Id Class_Permission = new Id("{CFDAB9D9-BB93-427A-BB93-CC2F3CE23784}");
    public static final Id Class_Event = new Id("{63A15878-F36A-4902-A6EA-E31C1721C1F2}");
    public static final Id Class_Subscribable = new Id("{67AF346D-0111-4116-A42A-2718DC141C36}");
    public static final Id Class_QueueItem = new Id("{B8E965F6-691A-4AE8-9495-E2C57AC66426}");
    public static final Id Class_EventQueueItem = new Id("{7392CCA9-A95E-49DD-895C-4C078921D4CB}");
    /**
     * Class_StorageArea and Class_FixedStorageArea below are independent constants. This class
     * keeps no parent or child link between them, so any hierarchy has to come from the code that
     * uses them.
     */
    public static final Id Class_StorageArea = new Id("{3B3AA99F-81F1-40A4-BAEC-8E039196EFB3}");
    public static final Id Class_FixedStorageArea = new Id("{2ED82381-A52E-44F4-B11A-3F27C6461CE8}");
    /**
     * This literal shares its last four groups with Class_PropertyDefinitionBoolean, DateTime,
     * Float64, Integer32, Object and Id further down. The first groups differ, ending 66, 65, 67,
     * 68, 6A, 6B and 69 in turn.
     */
    public static final Id Class_PropertyDefinitionBinary = new Id("{D32E4F66-AFB2-11D2-8BD6-00E0290F729A}");
    /**
     * This literal belongs to a second set of fields that share the trailing groups
     * 7AEC-11D1-A31B-0020AF9FBB1C. Others in that set include Class_Folder, Class_EngineObject,
     * Class_Relationship, Class_ClassDescription, Class_Versionable and most
     * Class_PropertyDescription fields.
     */
    public static final Id Class_PropertyDescriptionBinary = new Id("{01A3A893-7AEC-11D1-A31B-0020AF9FBB1C}");
    public static final Id Class_TivoliFixedContentDevice = new Id("{45E11641-230B-4AA7-94EB-A1C553C53D8F}");
    public static final Id Class_SnapLockFixedContentDevice = new Id("{986F6C30-D4C6-4FB8-B53C-3E59854F96D1}");
    public static final Id Class_UpgradeAddOn = new Id("{62D1FA61-DEE9-46E1-89C6-97D177AE364F}");
    /**
     * The first group ends in 6E, which sits between Class_LocalizedString at 6D and
     * Class_ColumnDefinition at 6F earlier in the file. Textual order and literal order do not
     * match anywhere in this list.
     */
    public static final Id Class_TableDefinition = new Id("{D32E4F6E-AFB2-11D2-8BD6-00E0290F729A}");
    public static final Id Class_Link = new Id("{21036306-574C-4917-B0F3-F181E215A536}");
    public static final Id Class_Realm = new Id("{CDB80094-7390-4D8D-AFBC-72DD92CB7537}");
    public static final Id Class_CmHoldRelationship = new Id("{C8FFD30E-9291-46E7-A624-8D6B68DABBB3}");
    public static final Id Class_VirtualServer = new Id("{20C86014-1E7E-4AAD-8FBD-5C80C202C0F1}");
    /**
     * A long field name has no effect on the value. Only the literal passed to new Id decides what
     * callers receive.
     */
    public static final Id Class_DynamicReferentialContainmentRelationship = new Id("{D32E4F77-AFB2-11D2-8BD6-00E0290F729A}");
    public static final Id Class_ServerCacheConfiguration = new Id("{43AB6CCD-6665-46D8-9D4F-9A9A37C89FA0}");
    public static final Id Class_CmRecoveryBin = new Id("{B7B2911B-5DA2-4F10-A3E4-CE485F41D885}");
    public static final Id Class_UnlockEvent = new Id("{CB209EE9-196F-4DF3-93C0-7C9C33639BAD}");
    /**
     * Class_User and Class_Group, declared later, are separate constants with unrelated literals.
     * The file does not tie one to the other.
     */
    public static final Id Class_User = new Id("{AA5F6D96-830A-42EC-BE3B-3854EE51AD17}");
    /**
     * Class_Folder is in the 7AEC-11D1-A31B-0020AF9FBB1C set. Its first group is 01A3A8CA, and
     * Class_Relationship further down is 01A3A8CB, one hex step away.
     */
    public static final Id Class_Folder = new Id("{01A3A8CA-7AEC-11D1-A31B-0020AF9FBB1C}");
    public static final Id Class_CFSSiteSettings = new Id("{5D521461-DA8A-4788-940C-11398ECFC6CB}");
    /**
     * Class_EngineObject's first group, 01A3A890, is followed by 01A3A891 for
     * Class_ClassDescription, 01A3A892 for Class_PropertyDescription and 01A3A893 for
     * Class_PropertyDescriptionBinary. Those fields are spread through the file, not next to each
     * other.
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
    /**
     * Class_ClassDefinition's first group, D32E4F5A, is one below Class_PropertyTemplate at
     * D32E4F5B and two below Class_PropertyTemplateBoolean at D32E4F5C. Both of those are declared
     * near the end of the Class_ block.
     */
    public static final Id Class_ClassDefinition = new Id("{D32E4F5A-AFB2-11D2-8BD6-00E0290F729A}");
    public static final Id Class_VerityDomainConfiguration = new Id("{5F0A796F-FD18-48DF-BE33-4A591EEF0E65}");
    public static final Id Class_Relationship = new Id("{01A3A8CB-7AEC-11D1-A31B-0020AF9FBB1C}");
    public static final Id Class_DeletionEvent = new Id("{0DA61E9D-106C-42A8-A2A1-2531EFC233D3}");
    public static final Id Class_PermissionDescription = new Id("{A511BF6C-95DB-42EF-8E85-30F7F363FCCA}");
    public static final Id Class_Marking = new Id("{393EE9AC-9A7F-43A9-BB15-37125F096A7C}");
    /**
     * Two fields that compare equal by name lookup are always the same reference. This file
     * declares each name once, since Java rejects a duplicate field name at compile time.
     */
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
     * Boolean here ends its first group in 65, and Class_PropertyDescriptionBoolean elsewhere uses
     * 01A3A895 in the other suffix set. The two names look alike but are built from unrelated
     * literals.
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
    /**
     * Class_PropertyDescriptionId uses first group 01A3A899, and Class_PropertyDescriptionObject
     * on the line after next uses 01A3A89A. In the hex sequence these two follow each other, while
     * in the file they are two lines apart.
     */
    public static final Id Class_PropertyDescriptionId = new Id("{01A3A899-7AEC-11D1-A31B-0020AF9FBB1C}");
    public static final Id Class_TraceLoggingConfiguration = new Id("{FABFC1A8-FC54-4A89-B4BA-FDDA6EF3962C}");
    public static final Id Class_PropertyDescriptionObject = new Id("{01A3A89A-7AEC-11D1-A31B-0020AF9FBB1C}");
    public static final Id Class_CmTextSearchIndexArea = new Id("{5CA6F01C-9CE3-4FB9-9696-5275258D9F71}");
    public static final Id Class_ImageServicesRepository = new Id("{3217CDD6-FE22-4EF5-99C7-2BF746B66515}");
    /**
     * Integer32 takes first group D32E4F6A. Float64 above took D32E4F68, and
     * Class_PropertyDefinitionId further down takes D32E4F69, which fills the gap between them.
     */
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
     * Class_PropertyDescriptionDateTime uses 01A3A898 and Class_PropertyDescriptionFloat64 a few
     * lines down uses 01A3A897. So within this set the textual order runs the opposite way to the
     * hex order.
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
    /**
     * Class_StoragePolicy is in the D32E4F..-AFB2-11D2-8BD6-00E0290F729A set with first group
     * D32E4F78. Class_DynamicReferentialContainmentRelationship uses D32E4F77, one step below.
     */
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
    /**
     * Class_PropertyDescriptionString uses 01A3A894, and Class_PropertyDescriptionBoolean later
     * uses 01A3A895. Together with the others in the 7AEC set this forms a run from 01A3A890
     * upward, with gaps.
     */
    public static final Id Class_PropertyDescriptionString = new Id("{01A3A894-7AEC-11D1-A31B-0020AF9FBB1C}");
    public static final Id Class_CmPolicyControlledSweep = new Id("{64555E7E-491B-4BA6-8314-A555BA313A28}");
    public static final Id Class_CmSweep = new Id("{C372CA94-80B0-4398-A8D5-1A34CEC194DA}");
    public static final Id Class_SubsystemConfiguration = new Id("{42A3F6D1-F209-46E5-B51B-F97DE01F4AD8}");
    public static final Id Class_CmAbstractQueueEntry = new Id("{172FEC49-87C1-48EA-8051-BE38D09D81A6}");
    /**
     * This literal ends with B0AB-11D2-B2B3-0060081F2DFA. The same ending appears on
     * Prop_QueriedObject near the end of the Prop_ block, whose first group is 31A2E056 against
     * 31A2E04B here.
     */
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
    /**
     * Class_Versionable uses first group 01A3A8C5 in the 7AEC set, away from the 01A3A89x run that
     * the description fields use.
     */
    public static final Id Class_Versionable = new Id("{01A3A8C5-7AEC-11D1-A31B-0020AF9FBB1C}");
    public static final Id Class_CenteraSiteSettings = new Id("{2D954EEF-12F6-4093-BD64-9FED39EACD5D}");
    public static final Id Class_ImageServicesImportAgentConfiguration = new Id("{13832D9C-DFCF-4E60-8671-7FBB55E97835}");
    public static final Id Class_SubscribableClassDefinition = new Id("{F028E2D2-C18C-407D-A5A2-38C6D383F4BC}");
    public static final Id Class_CmDirectoryConfigurationConnections = new Id("{53762446-F4EA-4CFE-8A9C-896D76D2CBCD}");
    public static final Id Class_PropertyDescriptionBoolean = new Id("{01A3A895-7AEC-11D1-A31B-0020AF9FBB1C}");
    /**
     * Class_PropertyTemplateBoolean, D32E4F5C, is declared before Class_PropertyTemplate,
     * D32E4F5B, even though its hex value is one higher. Declaration order decides only
     * construction order.
     */
    public static final Id Class_PropertyTemplateBoolean = new Id("{D32E4F5C-AFB2-11D2-8BD6-00E0290F729A}");
    public static final Id Class_ContentCacheConfiguration = new Id("{4D8E86EB-DFBC-40E2-9F8E-8D404426408D}");
    public static final Id Class_CmSweepResult = new Id("{6A78F664-B281-40E1-B722-78D94A678E44}");
    public static final Id Class_PropertyTemplate = new Id("{D32E4F5B-AFB2-11D2-8BD6-00E0290F729A}");
    /**
     * This is the last field of the first Class_ block. The Prop_ fields that follow spell their
     * type as com.fentanix.api.util.Id, which is the same type as the imported Id used here. Both
     * spellings therefore produce fields of one type, and callers can treat Class_ and Prop_
     * values alike.
     */
    public static final Id Class_EntireNetwork = new Id("{2F6BF9DC-0026-46BB-84C5-C6C9BE56BEDC}");

	/** Text Search Servers  */
	public static final Id Prop_TextSearchServers = new com.fentanix.api.util.Id("{D0E392AC-487B-49B1-A22C-12079F17BD53}");
	/** Security Policy  */
	public static final Id Prop_SecurityPolicy = new com.fentanix.api.util.Id("{23244D4C-34D9-4DBA-A805-E25C2E099A29}");
	/** Is Orderable  */
	public static final Id Prop_IsOrderable = new com.fentanix.api.util.Id("{045C3771-7AAD-11D1-85E5-00A024E8A452}");
	/** Add On Name  */
	public static final Id Prop_AddOnName = new com.fentanix.api.util.Id("{4EDD3182-F8DC-4EFA-8AD6-8C3329C6E85C}");
	/** Record Failures  */
	public static final Id Prop_RecordFailures = new com.fentanix.api.util.Id("{3DAABDBF-50DD-4EF9-9780-D925887DF87A}");
	/** Partition String Value  */
	public static final Id Prop_PartitionStringValue = new com.fentanix.api.util.Id("{4C86B110-5E04-4439-81D4-5B50F382C225}");
	/** Policy Controlled Sweeps  */
	public static final Id Prop_PolicyControlledSweeps = new com.fentanix.api.util.Id("{C5EADEAF-951C-4AC9-93E2-AF55AC30E235}");
	/** Content Based Retrieval Prefilter Enabled  */
	public static final Id Prop_CBRPreFilterEnabled = new com.fentanix.api.util.Id("{CBFD8BF1-A8FD-46A5-A683-F3DD0C4160E8}");
	/** Query Page Maximum Size  */
	public static final Id Prop_QueryPageMaxSize = new com.fentanix.api.util.Id("{48DD15F2-0673-4B4F-8483-0E087307D61E}");
	/** Virtual Server  */
	public static final Id Prop_VirtualServer = new com.fentanix.api.util.Id("{CB10A802-9276-4CCF-919B-592D4C1760C5}");
	/** Reflective Property ID  */
	public static final Id Prop_ReflectivePropertyId = new com.fentanix.api.util.Id("{045C379C-7AAD-11D1-85E5-00A024E8A452}");
	/** Documents Per Batch  */
	public static final Id Prop_DocumentsPerBatch = new com.fentanix.api.util.Id("{AFE18435-5098-47AF-A785-BFE29E8D41BE}");
	/** Host Names  */
	public static final Id Prop_HostNames = new com.fentanix.api.util.Id("{0A2A9BB3-A969-4DC0-B7C5-DF8DBC40F471}");
	/** Property Default Object  */
	public static final Id Prop_PropertyDefaultObject = new com.fentanix.api.util.Id("{045C375A-7AAD-11D1-85E5-00A024E8A452}");
	/** Connection Timeout  */
	public static final Id Prop_ConnectionTimeout = new com.fentanix.api.util.Id("{C2F2C6FA-0BE1-4CD6-AE2C-74C75CC3C663}");
	/** Audited Events  */
	public static final Id Prop_AuditedEvents = new com.fentanix.api.util.Id("{3530DB98-411E-40D5-A52B-FBF4B7CD90A0}");
	/** Error Trace Flags  */
	public static final Id Prop_ErrorTraceFlags = new com.fentanix.api.util.Id("{E445ADCE-D407-4B31-A026-5F3AA22031A6}");
	/** CMOD Trace Level  */
	public static final Id Prop_CMODTraceLevel = new com.fentanix.api.util.Id("{BEE86FAA-8FB2-4427-880F-790A2E2CF085}");
	/** External Aliases  */
	public static final Id Prop_ExternalAliases = new com.fentanix.api.util.Id("{C3050F3A-0BD7-4E6B-9373-6BCA46E8A92E}");
	/** User Password  */
	public static final Id Prop_UserPassword = new com.fentanix.api.util.Id("{46B343AE-5396-4269-BF23-565331FCDCA9}");
	/** Installation Date  */
	public static final Id Prop_InstallationDate = new com.fentanix.api.util.Id("{250568BB-CCA3-4817-A6A5-F83F910CD1DB}");
	/** Property Default Date Time  */
	public static final Id Prop_PropertyDefaultDateTime = new com.fentanix.api.util.Id("{045C3756-7AAD-11D1-85E5-00A024E8A452}");
	/** Program Identifier  */
	public static final Id Prop_ProgId = new com.fentanix.api.util.Id("{651BED30-8491-456D-8177-EB9002F9FB73}");
	/** Audit Successful Events  */
	public static final Id Prop_AuditSuccess = new com.fentanix.api.util.Id("{5B05FD85-5622-4A1A-B8A4-1E49581563E9}");
	/** Allows Subclasses  */
	public static final Id Prop_AllowsSubclasses = new com.fentanix.api.util.Id("{D32E503A-AFB2-11D2-8BD6-00E0290F729A}");
	/** Index Size in Kilobytes  */
	public static final Id Prop_IndexSizeKbytes = new com.fentanix.api.util.Id("{C56BCA81-A83E-4D8E-81AC-BF79DD47C550}");
	/** Template Permissions  */
	public static final Id Prop_TemplatePermissions = new com.fentanix.api.util.Id("{3D9A06AA-A578-4EF7-A95A-95C263BCA71E}");
	/** Text Search Indexing Languages  */
	public static final Id Prop_TextSearchIndexingLanguages = new com.fentanix.api.util.Id("{3607AEA6-1794-4EC2-BEE1-87119FC52CA5}");
	/** Directory Server Provider Class Name  */
	public static final Id Prop_DirectoryServerProviderClass = new com.fentanix.api.util.Id("{3A59759F-A269-440E-93EE-127F1BEA5160}");
	/** Retention Period Units  */
	public static final Id Prop_RetentionPeriodUnits = new com.fentanix.api.util.Id("{AAED2742-895F-4758-87EB-E239FD092CE8}");
	/** Verity Domain Configuration  */
	public static final Id Prop_VerityDomainConfiguration = new com.fentanix.api.util.Id("{EE2D2282-809B-497C-BAA2-AD411ECA6475}");
	/** Partitioning Properties  */
	public static final Id Prop_PartitioningProperties = new com.fentanix.api.util.Id("{1D243828-F90C-45CE-AB6B-B28CF0BCDA68}");
	/** Audit Disposition Trace Flags  */
	public static final Id Prop_AuditDispositionTraceFlags = new com.fentanix.api.util.Id("{EB1ECCE8-9AB3-48CB-B8F9-B325E2C02976}");
	/** My Realm  */
	public static final Id Prop_MyRealm = new com.fentanix.api.util.Id("{06421281-A8EA-4034-94C5-CEC5FB6CBDD7}");
	/** Query Text  */
	public static final Id Prop_QueryText = new com.fentanix.api.util.Id("{274C4765-B442-446A-A7CB-5A5E066FB56E}");
	/** Handler Trace Flags  */
	public static final Id Prop_HandlerTraceFlags = new com.fentanix.api.util.Id("{4BE94727-2D26-427C-85F3-BD98391D04C0}");
	/** Fixed Content Devices  */
	public static final Id Prop_FixedContentDevices = new com.fentanix.api.util.Id("{3ABFB281-99C7-4C98-9843-5F8341699DD8}");
	/** Maximum Thumbnail Generation Processes  */
	public static final Id Prop_MaxThumbnailGenerationProcesses = new com.fentanix.api.util.Id("{6D47024A-7CED-4754-A500-7185A6B8C1CB}");
	/** Distinguished Name  */
	public static final Id Prop_DistinguishedName = new com.fentanix.api.util.Id("{AA279170-DF91-443C-8A28-52D8AA35C22F}");
	/** Hold Relationships  */
	public static final Id Prop_CmHoldRelationships = new com.fentanix.api.util.Id("{2D727F45-9DC1-4AD5-8D97-B31D3EEF03A3}");
	/** Verity Partition Property Name  */
	public static final Id Prop_VerityPartitionProperty = new com.fentanix.api.util.Id("{CC0E68B0-3B58-4774-A23A-B1A542D6182B}");
	/** Name  */
	public static final Id Prop_Name = new com.fentanix.api.util.Id("{03A3C895-BE18-4F82-9007-FFEFF379FC5C}");
	/** Input Formats  */
	public static final Id Prop_InputFormats = new com.fentanix.api.util.Id("{D592AEDD-3D9E-4F99-A3CF-2EEC253D0338}");
	/** Is Current Version  */
	public static final Id Prop_IsCurrentVersion = new com.fentanix.api.util.Id("{045C3768-7AAD-11D1-85E5-00A024E8A452}");
	/** In Exception State  */
	public static final Id Prop_IsInExceptionState = new com.fentanix.api.util.Id("{4F0F734C-FDD4-4A56-A9EA-31C743A5C978}");
	/** Held Until Date  */
	public static final Id Prop_HeldUntilDate = new com.fentanix.api.util.Id("{EDF77383-3356-4C39-A034-A05CCA856E5C}");
	/** Cardinality  */
	public static final Id Prop_Cardinality = new com.fentanix.api.util.Id("{045C3745-7AAD-11D1-85E5-00A024E8A452}");
	/** Query Count Maximum Size  */
	public static final Id Prop_QueryCountMaxSize = new com.fentanix.api.util.Id("{A23C68E9-A683-4D0E-85CA-F70106A55029}");
	/** Multicluster Delete Strategy  */
	public static final Id Prop_FPPoolMulticlusterDeleteStrategy = new com.fentanix.api.util.Id("{1D7AC9D1-73A8-4457-8EBA-6EC6D871C10E}");
	/** Filtered Property ID  */
	public static final Id Prop_FilteredPropertyId = new com.fentanix.api.util.Id("{99C7E3EE-A924-44EC-B8C1-5EFEF5C4205E}");
	/** Asynchronous Processing Trace Flags  */
	public static final Id Prop_AsynchronousProcessingTraceFlags = new com.fentanix.api.util.Id("{D5102D3D-6AF0-427D-9DF9-FEAF5EF83E6F}");
	/** Modification Access Required  */
	public static final Id Prop_ModificationAccessRequired = new com.fentanix.api.util.Id("{FEA7F597-7AF4-492B-8300-3DF916BB5B9F}");
	/** Original Class ID  */
	public static final Id Prop_OriginalClassId = new com.fentanix.api.util.Id("{88794B9F-5052-4EC2-91FE-7DE5FEDB3C71}");
	/** Event Object  */
	public static final Id Prop_EventObject = new com.fentanix.api.util.Id("{47420BB7-D96A-4604-B283-D9B573ABB1A7}");
	/** Property Selections ID  */
	public static final Id Prop_PropertySelectionsId = new com.fentanix.api.util.Id("{045C37A2-7AAD-11D1-85E5-00A024E8A452}");
	/** Verity Domain Configurations  */
	public static final Id Prop_VerityDomainConfigurations = new com.fentanix.api.util.Id("{D8DF4541-CD7C-430F-AB0E-FE4579ED1BFC}");
	/** Event Actions  */
	public static final Id Prop_EventActions = new com.fentanix.api.util.Id("{C1C09434-7053-472E-BD5A-90D877280FC0}");
	/** End Replication After Move  */
	public static final Id Prop_EndReplicationAfterMove = new com.fentanix.api.util.Id("{0CDF6B76-8B07-4F85-830E-3D8FC1832448}");
	/** Root Directory Path  */
	public static final Id Prop_RootDirectoryPath = new com.fentanix.api.util.Id("{534C8E4A-04A8-499C-9969-EFF0FA1421C0}");
	/** Active Markings  */
	public static final Id Prop_ActiveMarkings = new com.fentanix.api.util.Id("{6423B72B-F8F7-4F81-AB5E-F7AB19F0B88E}");
	/** Coordinated Tasks  */
	public static final Id Prop_CoordinatedTasks = new com.fentanix.api.util.Id("{56580DAD-FCA1-4964-A5CA-9C5AB24D1A78}");
	/** Thumbnail Temp File Lifetime  */
	public static final Id Prop_ThumbnailTempFileLifeTime = new com.fentanix.api.util.Id("{6F12C99D-5D5B-4747-9B5E-6984F0B6E457}");
	/** Content Cache Trace Flags  */
	public static final Id Prop_ContentCacheTraceFlags = new com.fentanix.api.util.Id("{9F36DE41-75F3-487A-BB96-B43B53CD1662}");
	/** Sweep  */
	public static final Id Prop_Sweep = new com.fentanix.api.util.Id("{FF6B7F62-C08D-4783-B2A8-0FC0AB3614F0}");
	/** Validate Server Certificate Host Name  */
	public static final Id Prop_ValidateCertificateHost = new com.fentanix.api.util.Id("{68F47A0B-1E10-418B-A19C-8255F673D14D}");
	/** Federation JNDI Data Source  */
	public static final Id Prop_FederationJNDIDataSource = new com.fentanix.api.util.Id("{170672AE-10CD-4529-9504-43D2EF5B2175}");
	/** Security Trace Flags  */
	public static final Id Prop_SecurityTraceFlags = new com.fentanix.api.util.Id("{D644C9C0-34BD-454F-BC5B-F2C0482B9E3D}");
	/** Temp Directory Path  */
	public static final Id Prop_TempDirectoryPath = new com.fentanix.api.util.Id("{2A0D4FE1-585C-4C4A-A598-0AC4A4A3F14B}");
	/** Database Connections  */
	public static final Id Prop_DatabaseConnections = new com.fentanix.api.util.Id("{38DEFB51-248F-46CB-AFB0-0AE11C77104E}");
	/** Target Storage Area  */
	public static final Id Prop_CmTargetStorageArea = new com.fentanix.api.util.Id("{0365868D-55FA-4A83-A4C2-97D0083A7958}");
	/** Encryption Key  */
	public static final Id Prop_EncryptionKey = new com.fentanix.api.util.Id("{31B53F30-0C3D-4DD2-8875-8D285ABF4E19}");
	/** HCP Namespace URL  */
	public static final Id Prop_HcpNamespaceUrl = new com.fentanix.api.util.Id("{40F912FE-3FDF-4A86-BFBE-EEE942C8D67F}");
	/** CSM Cache  */
	public static final Id Prop_CSMCache = new com.fentanix.api.util.Id("{167B2F3C-F01A-4B41-B567-07F1D4174E5A}");
	/** Localized Text  */
	public static final Id Prop_LocalizedText = new com.fentanix.api.util.Id("{D32E5031-AFB2-11D2-8BD6-00E0290F729A}");
	/** Update Retention Duration  */
	public static final Id Prop_RetentionDurationUpdate = new com.fentanix.api.util.Id("{75C48C11-AF40-4B79-B16B-F04737712C0F}");
	/** Is Versioning Enabled  */
	public static final Id Prop_IsVersioningEnabled = new com.fentanix.api.util.Id("{D32E507B-AFB2-11D2-8BD6-00E0290F729A}");
	/** Audited Delete Prefix  */
	public static final Id Prop_AuditedDeletePrefix = new com.fentanix.api.util.Id("{770A0568-B6F1-4421-83CE-6E346640EAC5}");
	/** Descriptive Text  */
	public static final Id Prop_DescriptiveText = new com.fentanix.api.util.Id("{045C375E-7AAD-11D1-85E5-00A024E8A452}");
	/** Parent Relationships  */
	public static final Id Prop_ParentRelationships = new com.fentanix.api.util.Id("{FB441E23-BF6A-4034-8299-1BFCB8C94261}");
	/** Error Description  */
	public static final Id Prop_ErrorDescription = new com.fentanix.api.util.Id("{57F50C5C-1018-4DBB-A792-7006E3872BE5}");
	/** Validate Server Certificate  */
	public static final Id Prop_ValidateServerCertificate = new com.fentanix.api.util.Id("{1505E997-2BD8-4E61-A428-E09AEEAA8126}");
	/** Output Folder  */
	public static final Id Prop_OutputFolder = new com.fentanix.api.util.Id("{29AB43F9-7637-456C-AE51-80A5FC456538}");
	/** Verity Broker Names  */
	public static final Id Prop_VerityBrokerNames = new com.fentanix.api.util.Id("{36585A33-E4B7-4C16-8456-BA32F29F8D85}");
	/** Pool Timeout  */
	public static final Id Prop_FPPoolTimeout = new com.fentanix.api.util.Id("{7221889C-ABC5-48D7-B8DD-C37750125706}");
	/** Abandoned Content Cleanup Interval  */
	public static final Id Prop_AbandonedContentCleanupInterval = new com.fentanix.api.util.Id("{6132E912-F3A3-4CE2-B496-689F8452611F}");
	/** Database Server Port  */
	public static final Id Prop_DatabaseServerPort = new com.fentanix.api.util.Id("{BB26B5CD-C7EC-41F8-941B-9CCDA9423DBE}");
	/** Time All Submitted  */
	public static final Id Prop_TimeAllSubmitted = new com.fentanix.api.util.Id("{90C500E1-7A05-4C62-BF5D-3DF594AC2925}");
	/** Property Display Category  */
	public static final Id Prop_PropertyDisplayCategory = new com.fentanix.api.util.Id("{FCC1E480-19F3-4896-B521-C22561064C09}");
	/** Maximum Retention Days  */
	public static final Id Prop_MaximumRetentionDays = new com.fentanix.api.util.Id("{6FEDE6EA-9DFA-4E90-8A93-773F2B3A2A7C}");
	/** Maximum Number of Event Collector Threads  */
	public static final Id Prop_MaxEventCollectorThreads = new com.fentanix.api.util.Id("{70497F36-658C-48F8-A553-5BD32C846539}");
	/** Directory Structure  */
	public static final Id Prop_DirectoryStructure = new com.fentanix.api.util.Id("{41E214DF-BD9C-4103-AF30-317FBD69961E}");
	/** Resource String  */
	public static final Id Prop_ResourceString = new com.fentanix.api.util.Id("{3EA2623F-E29A-4D16-80F7-5F203398F881}");
	/** Column Definitions  */
	public static final Id Prop_ColumnDefinitions = new com.fentanix.api.util.Id("{D32E5046-AFB2-11D2-8BD6-00E0290F729A}");
	/** Metadata Trace Flags  */
	public static final Id Prop_MetadataTraceFlags = new com.fentanix.api.util.Id("{BA5F970A-515E-448B-B8AD-98BFC2CACA43}");
	/** Code Module Trace Flags  */
	public static final Id Prop_CodeModuleTraceFlags = new com.fentanix.api.util.Id("{E98B7143-8D80-4CA1-9728-25AFFAE2A709}");
	/** Import Agent Retry Count  */
	public static final Id Prop_ImportAgentRetryCount = new com.fentanix.api.util.Id("{56CBA16B-3FA9-479E-8FF5-E6255B75181E}");
	/** TSM DSMI Directory  */
	public static final Id Prop_TSMDSMIDirectory = new com.fentanix.api.util.Id("{1B0EB1EF-D4CA-4E70-8B5C-1E2ADA584247}");
	/** Successors  */
	public static final Id Prop_Successors = new com.fentanix.api.util.Id("{9E30B038-D31B-490C-8C79-48D0C35A426E}");
	/** Rendition Engine Connection  */
	public static final Id Prop_RenditionEngineConnection = new com.fentanix.api.util.Id("{61911098-1E71-47BA-91A9-3ACE679E2CB6}");
	/** Storage Policies  */
	public static final Id Prop_StoragePolicies = new com.fentanix.api.util.Id("{D32E5071-AFB2-11D2-8BD6-00E0290F729A}");
	/** Group Membership Search Filter  */
	public static final Id Prop_GroupMembershipSearchFilter = new com.fentanix.api.util.Id("{9D15D6E5-C02C-4146-94E2-50BA6BCC04A6}");
	/** Folder Cache Maximum Entries  */
	public static final Id Prop_FolderCacheMaxEntries = new com.fentanix.api.util.Id("{4E676AC5-125D-4CD2-A1B6-B1264BE8A1DF}");
	/** Grantee Type  */
	public static final Id Prop_GranteeType = new com.fentanix.api.util.Id("{732253AA-6190-456A-8F0D-A666E3FCCB20}");
	/** Inbound File Name Cache Maximum Entries  */
	public static final Id Prop_InboundFileNameCacheMaxEntries = new com.fentanix.api.util.Id("{8A1BE58E-21D4-4E8E-824D-6EDAB3C9D25A}");
	/** Thumbnails  */
	public static final Id Prop_CmThumbnails = new com.fentanix.api.util.Id("{741ED160-7086-4746-9454-ED3C9DF76C02}");
	/** Code Module  */
	public static final Id Prop_CodeModule = new com.fentanix.api.util.Id("{87DDE72C-19B2-4E0D-B633-81A0BA905C5B}");
	/** Owner  */
	public static final Id Prop_Owner = new com.fentanix.api.util.Id("{4BC1ED9A-57FF-4029-B413-39FD20F86353}");
	/** TSM Application Type  */
	public static final Id Prop_TSMApplicationType = new com.fentanix.api.util.Id("{2D1CC8A8-0419-4CB7-BA4F-F55149C235E1}");
	/** Indexing Status  */
	public static final Id Prop_IndexingStatus = new com.fentanix.api.util.Id("{2000121C-4109-4808-A25C-FE3600971FCF}");
	/** Multicluster Read Strategy  */
	public static final Id Prop_FPPoolMulticlusterReadStrategy = new com.fentanix.api.util.Id("{79225D79-C40E-4916-A9D2-452B12085B62}");
	/** Single Item  */
	public static final Id Prop_SingleItem = new com.fentanix.api.util.Id("{27218CDB-3FFA-449E-B062-7D700058D77B}");
	/** Rendition Engine Connections  */
	public static final Id Prop_RenditionEngineConnections = new com.fentanix.api.util.Id("{96AF5E3B-8E28-4D90-A23F-E75490C093AF}");
	/** Document Lifecycle Policies  */
	public static final Id Prop_DocumentLifecyclePolicies = new com.fentanix.api.util.Id("{BB475831-0F43-45FA-B989-706BC9564138}");
	/** Audit Level  */
	public static final Id Prop_AuditLevel = new com.fentanix.api.util.Id("{7FE8F84E-D5BB-411D-858D-3D347A5FFD33}");
	/** Original Last Modifier  */
	public static final Id Prop_OriginalLastModifier = new com.fentanix.api.util.Id("{B8775228-D644-42C1-966F-568ABA1D6D26}");
	/** Event Action  */
	public static final Id Prop_EventAction = new com.fentanix.api.util.Id("{E0E40B66-46A6-4592-BDB0-D518722BB96C}");
	/** Batch Selection Size  */
	public static final Id Prop_BatchSelectionSize = new com.fentanix.api.util.Id("{0E89BC55-8A27-4FD8-87DD-FB8C9B45BA6E}");
	/** Owner Document  */
	public static final Id Prop_OwnerDocument = new com.fentanix.api.util.Id("{747D96D7-C70C-428A-8798-720A5D72F6BF}");
	/** Partitioning Property Name  */
	public static final Id Prop_PartitionPropertyName = new com.fentanix.api.util.Id("{4EC19D08-9CB3-4A3E-AF61-6EA0A402AAB4}");
	/** Isolated Region  */
	public static final Id Prop_IsolatedRegion = new com.fentanix.api.util.Id("{7B3B866F-A7B0-4F4E-9D43-A6E068C3C1EA}");
	/** Allows Null Values  */
	public static final Id Prop_AllowsNull = new com.fentanix.api.util.Id("{D32E504A-AFB2-11D2-8BD6-00E0290F729A}");
	/** Persistence Type  */
	public static final Id Prop_PersistenceType = new com.fentanix.api.util.Id("{156DA682-E248-4F62-8014-C70760585BC3}");
	/** Subject Cache Maximum Entries  */
	public static final Id Prop_SubjectCacheMaxEntries = new com.fentanix.api.util.Id("{C27188FD-E7AF-4004-B283-E83198ECBFE4}");
	/** Containees  */
	public static final Id Prop_Containees = new com.fentanix.api.util.Id("{045C374E-7AAD-11D1-85E5-00A024E8A452}");
	/** Source Repository Name  */
	public static final Id Prop_SourceRepositoryName = new com.fentanix.api.util.Id("{353CF37C-5F5E-4CC3-8CDB-8F0E07885FF6}");
	/** Cluster Nonavailability Time  */
	public static final Id Prop_FPPoolClusterNonAvailTime = new com.fentanix.api.util.Id("{04D7D496-145E-4E55-8DD4-4251EC8B0D89}");
	/** Status Description  */
	public static final Id Prop_StatusDescription = new com.fentanix.api.util.Id("{41A1AE54-61DB-4199-BB98-13EC5A4DF3E3}");
	/** Content Access Recording Level  */
	public static final Id Prop_ContentAccessRecordingLevel = new com.fentanix.api.util.Id("{357295A4-50BC-4EB6-9FD9-8F39548EB5D1}");
	/** Excluded Verity Brokers  */
	public static final Id Prop_ExcludedBrokers = new com.fentanix.api.util.Id("{0A7CDB09-765C-4026-A2AA-BB73A08F610B}");
	/** Full Text Row Default Limit  */
	public static final Id Prop_FullTextRowDefault = new com.fentanix.api.util.Id("{8B336BCB-4E88-42E9-8788-9C123E32015E}");
	/** Has Include Subclasses  */
	public static final Id Prop_HasIncludeSubclasses = new com.fentanix.api.util.Id("{045C37AA-7AAD-11D1-85E5-00A024E8A452}");
	/** Is Enabled  */
	public static final Id Prop_IsEnabled = new com.fentanix.api.util.Id("{0C8A7652-7CBB-411A-867A-3ADAA1C258AB}");
	/** Has Proper Subclass Properties  */
	public static final Id Prop_HasProperSubclassProperties = new com.fentanix.api.util.Id("{045C37A9-7AAD-11D1-85E5-00A024E8A452}");
	/** Source Storage Area  */
	public static final Id Prop_CmSourceStorageArea = new com.fentanix.api.util.Id("{CB33BBA0-172F-45FF-A526-35664CE8C146}");
	/** Event Exporter Lease Wait Interval  */
	public static final Id Prop_EventExporterLeaseWaitInterval = new com.fentanix.api.util.Id("{07B82BA9-8C6C-486F-A180-D2CCB4F01752}");
	/** Queue Sweeps  */
	public static final Id Prop_QueueSweeps = new com.fentanix.api.util.Id("{D3FD2F45-2F92-40F7-8F72-A5E5E861B476}");
	/** Source Class ID  */
	public static final Id Prop_SourceClassId = new com.fentanix.api.util.Id("{3A29ACFB-6320-48A1-8933-A550C2ADB7D5}");
	/** Inter Sweep Delay  */
	public static final Id Prop_InterSweepDelay = new com.fentanix.api.util.Id("{21E6BD4D-A73A-4391-A53E-02518B2020DF}");
	/** Installed Add-ons  */
	public static final Id Prop_AddOns = new com.fentanix.api.util.Id("{1B14C7C3-B7B3-4FD5-B1C3-E2D073107D9E}");
	/** Publication Trace Flags  */
	public static final Id Prop_PublishTraceFlags = new com.fentanix.api.util.Id("{3CB95EF2-CC29-422E-A727-7A1AAA38F2D1}");
	/** Descriptive Texts  */
	public static final Id Prop_DescriptiveTexts = new com.fentanix.api.util.Id("{D32E5033-AFB2-11D2-8BD6-00E0290F729A}");
	/** Audit Disposition Timeslots  */
	public static final Id Prop_AuditDispositionTimeslots = new com.fentanix.api.util.Id("{0E920451-5055-4D82-88D4-4B0B90F571CE}");
	/** Last Modifier  */
	public static final Id Prop_LastModifier = new com.fentanix.api.util.Id("{D32E5075-AFB2-11D2-8BD6-00E0290F729A}");
	/** Image Services Property Name  */
	public static final Id Prop_ImageServicesPropertyName = new com.fentanix.api.util.Id("{6D5FE4A4-0419-41B7-8E71-E00AC324AF0E}");
	/** Job Status  */
	public static final Id Prop_JobStatus = new com.fentanix.api.util.Id("{F677C361-4967-4E6A-A94F-C4CA3759596F}");
	/** ATMOS Unique ID  */
	public static final Id Prop_AtmosUid = new com.fentanix.api.util.Id("{747372B3-0959-497D-8564-747BD3A41EDD}");
	/** Database Server Name  */
	public static final Id Prop_DatabaseServerName = new com.fentanix.api.util.Id("{D320A00C-DA4E-40A0-96FE-31E0F17D6627}");
	/** Is Searchable  */
	public static final Id Prop_IsSearchable = new com.fentanix.api.util.Id("{045C379A-7AAD-11D1-85E5-00A024E8A452}");
	/** Containment Name  */
	public static final Id Prop_ContainmentName = new com.fentanix.api.util.Id("{02675457-442F-4C3D-A436-033B0EF6DA31}");
	/** Enable Manual Launch  */
	public static final Id Prop_EnableManualLaunch = new com.fentanix.api.util.Id("{6E91B594-6EC2-4314-A701-4B8E13639CE3}");
	/** External Repositories  */
	public static final Id Prop_ExternalRepositories = new com.fentanix.api.util.Id("{B539D529-A8DF-49AE-9FEA-C0D20612392A}");
	/** Enable Defensible Disposal  */
	public static final Id Prop_EnableDefensibleDisposal = new com.fentanix.api.util.Id("{C2BF1229-C9A4-4F77-96E3-BB38F7C39298}");
	/** Compression Threshold Percent  */
	public static final Id Prop_CmCompressionThresholdPercent = new com.fentanix.api.util.Id("{1A438966-B617-4FD4-8307-BE5ADF823523}");
	/** Member of Groups  */
	public static final Id Prop_MemberOfGroups = new com.fentanix.api.util.Id("{A5C82A29-0D27-48FD-AE80-AA7608CD624E}");
	/** Move Content Lease Threshold  */
	public static final Id Prop_MoveContentLeaseThreshold = new com.fentanix.api.util.Id("{2E0A85BA-5F08-406D-BF05-17796A7B47EF}");
	/** Fixed Content Device  */
	public static final Id Prop_FixedContentDevice = new com.fentanix.api.util.Id("{2975A760-B95A-4E18-A9ED-1D0A92449FE3}");
	/** Replication Mode  */
	public static final Id Prop_ReplicationMode = new com.fentanix.api.util.Id("{0DC44639-963B-4780-8875-E0241C0BE798}");
	/** Text Search Affinity Groups  */
	public static final Id Prop_TextSearchAffinityGroups = new com.fentanix.api.util.Id("{EBA3614F-0ECE-44FC-A412-DAB1808A24BB}");
	/** Table Overflow Enabled  */
	public static final Id Prop_TableOverflowEnabled = new com.fentanix.api.util.Id("{3F6F450C-02B8-4AFF-A04D-EF062720BC29}");
	/** Queue Item Retry Count  */
	public static final Id Prop_QueueItemRetryCount = new com.fentanix.api.util.Id("{17A66D74-C3BD-496D-9A8A-33529E556B2B}");
	/** Cascade Delete of Component Objects  */
	public static final Id Prop_ComponentCascadeDelete = new com.fentanix.api.util.Id("{290AC4AE-D5DA-4F5B-A891-F4736F6E33F8}");
	/** Non-Paged Query Maximum Size  */
	public static final Id Prop_NonPagedQueryMaxSize = new com.fentanix.api.util.Id("{4B6549A7-9851-4262-9064-9A81667C0F6D}");
	/** Query Database Timeout  */
	public static final Id Prop_QueryDatabaseTimeout = new com.fentanix.api.util.Id("{6FD914B2-7C21-4E07-A7C2-6CF686343F11}");
	/** Index Name  */
	public static final Id Prop_IndexName = new com.fentanix.api.util.Id("{E30B937F-54E6-4744-AE47-F7A5EF43BF63}");
	/** Content Based Retrieval Query Dynamic Threshold  */
	public static final Id Prop_CBRQueryDynamicThreshold = new com.fentanix.api.util.Id("{657CB9AA-200E-4913-9A80-B4AA6ACEA8C1}");
	/** Data Type  */
	public static final Id Prop_DataType = new com.fentanix.api.util.Id("{045C3779-7AAD-11D1-85E5-00A024E8A452}");
	/** Mappable Direction  */
	public static final Id Prop_MappableDirection = new com.fentanix.api.util.Id("{F25594D2-32F2-464D-9BB6-B2D38BD012E0}");
	/** Folder Cache Reap Frequency  */
	public static final Id Prop_FolderCacheReapFrequency = new com.fentanix.api.util.Id("{00A27774-47F1-42DC-A5AF-5CD62E604A8C}");
	/** Device Retention Mode  */
	public static final Id Prop_CmDeviceRetentionMode = new com.fentanix.api.util.Id("{6BD1229B-BA28-40D9-9EE8-F5E80114081D}");
	/** ATMOS URL  */
	public static final Id Prop_AtmosUrl = new com.fentanix.api.util.Id("{D4D2D5B2-8143-45E6-8D84-45152302E699}");
	/** Queried Object  */
	public static final Id Prop_QueriedObject = new com.fentanix.api.util.Id("{31A2E056-B0AB-11D2-B2B3-0060081F2DFA}");

    /**
     * Class ids that the other parts of this class do not hold: the name-based UUID of the field
     * name (UUID.nameUUIDFromBytes), the id Constants.ClassManifest gives such a class.
     */
    public static final Id Class_Annotation = new Id("{9E2B2386-2D2E-3496-B401-0897EB051E6E}");
    /**
     * These fields are declared after every Prop_ field, so their objects are created last. No
     * initialiser in this class reads another field, so being last changes no value.
     */
    public static final Id Class_Document = new Id("{88FF6406-B0B8-33D9-971C-CADF5B33334B}");
    /**
     * Like the fields above, this one is read only by name from outside. A caller that held the
     * old Id object would not see a change to this literal without reading the field again.
     */
    public static final Id Class_ExternalRepository = new Id("{233A4FAA-AF38-35EA-9945-59D6334B82AC}");
    /**
     * Class_ObjectStore sits in the same final group as Class_Document and Class_VersionSeries.
     * The group shares no trailing hex groups with either of the earlier sets, so it cannot be
     * found by searching for those suffixes.
     */
    public static final Id Class_ObjectStore = new Id("{A01E9FB6-27A3-32CC-9561-53C269C982A1}");
    /**
     * Each value here is created once and shared by every caller. Code that compares Ids by
     * reference will match only when it holds these exact objects, not another Id built from the
     * same string elsewhere.
     */
    public static final Id Class_ReplicationJournalEntry = new Id("{73F66BA7-9E9C-3785-9DAB-8D5E8A62A360}");
    /**
     * This is the last declaration in the class. A new constant needs only one more line like this
     * one, because no code in this class lists, counts or registers its fields.
     */
    public static final Id Class_VersionSeries = new Id("{775ED625-57A7-3C2F-874B-47EECDB78A68}");
}
