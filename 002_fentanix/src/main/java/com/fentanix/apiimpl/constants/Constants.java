/*
 * Defines fixed property ids as public Id constants and builds one table, ClassManifest, that
 * describes every implementation class listed in it. Most property ids are new Id objects built
 * from brace-wrapped GUID literals, while Prop_LastModifier, Prop_Owner and every Class_ field
 * reuse objects already held by GuidConstants. The table comes from manifest(). For each listed
 * class it uses apiName() to strip the Impl suffix, walks the superclass chain while it stays
 * inside the list, and finds the class id by reflection on GuidConstants or else derives a
 * name-based UUID. It also tests whether the class is assignable to
 * IndependentlyPersistableObject. All of this runs once, inside the static initializer, in textual
 * order, so an exception raised there leaves the class unusable for the rest of the run.
 */
package com.fentanix.apiimpl.constants;

import com.fentanix.api.constants.GuidConstants;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.core.*;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Every member is static, so callers read the constants through the class name and no instance is
 * needed. Static fields are initialized top to bottom, so ClassManifest is built after every Id
 * field above it exists, although manifest() reads none of them.
 */
public class Constants
{
    // Well known property Ids
    public static final Id Prop_AddOnType =                                           new Id("{1A9F3000-A064-4747-BEE6-BCD11F77085D}");
    /**
     * Each new Id here is built once, when Constants is first initialized, and that one object is
     * then shared by every reader of the field. No constant in this block refers to another, so
     * their order has no effect on their values.
     */
    public static final Id Prop_AliasDirection =                                      new Id("{AA661076-67B1-44A1-B782-E14F5A6EBA53}");
    public static final Id Prop_AllowsDelete =                                        new Id("{6222C206-E85C-4E35-A54D-731EB6CE6674}");
    /**
     * The block is not in alphabetical order, so search the whole class for both the name and the
     * GUID before adding an entry. A repeated field name fails to compile, but the same GUID
     * string under two names compiles quietly and gives two constants for one id.
     */
    public static final Id Prop_AllowsPropertyAdditions =                             new Id("{D32E5088-AFB2-11D2-8BD6-00E0290F729A}");
    public static final Id Prop_AnnotatedContentElement =                             new Id("{FAA6AA12-0704-11D3-8A0E-00104B6CB1DA}");
    public static final Id Prop_ApplicationName =                                     new Id("{8CA080F0-7A39-4E26-9E1F-25A8F12B4D52}");
    public static final Id Prop_ApplyTemplatePermissions =                            new Id("{8FBFBF57-6E25-43EB-802D-C28630C364F7}");
    public static final Id Prop_AbandonedDBContentCleanupInterval =                   new Id("{AA002442-E3AD-4705-B366-392050BDB232}");
    public static final Id Prop_BrokerPort =                                          new Id("{5A0F8706-2825-4353-9F55-9DB94C732B39}");
    public static final Id Prop_BlobWriteCollisionsAvoidanceFlag =                    new Id("{626A2B84-5C74-44E6-8532-D61EEE9C158A}");
    public static final Id Prop_CanAcceptForwardedRequests =                          new Id("{CE349AA5-F5F0-43A2-99FB-2D270883C488}");
    public static final Id Prop_CanForwardRequests =                                  new Id("{19387EF4-EF0D-4A17-A1E9-5445F4E1A359}");
    public static final Id Prop_CFSNamingProviderURL =                                new Id("{45D4D01A-92C3-48DD-96F1-CE50938D04D5}");
    public static final Id Prop_ChangePreprocessorAction =                            new Id("{D67262F7-C331-4AA9-A439-6C7519E8224F}");
    public static final Id Prop_ChangePreprocessorDefinitions =                       new Id("{EE8C0FC0-5CAA-4AA3-B3F1-41D566963A2A}");
    public static final Id Prop_ClassificationStatus =                                new Id("{88E556D0-7AC3-4EC9-9417-7D5AF2CAFFAC}");
    public static final Id Prop_ChoiceIntegerValue =                                  new Id("{D32E504F-AFB2-11D2-8BD6-00E0290F729A}");
    public static final Id Prop_ClassDefinition =                                     new Id("{EDB2917B-A6F8-4DA3-A997-3083562E784A}");
    public static final Id Prop_CmAuditSequence =                                     new Id("{E299A413-82DD-40CC-B0F8-03A51DF229DF}");
    public static final Id Prop_CodeModuleCacheMaxFileSpace =                         new Id("{642C4260-220B-4CD9-9A0A-7B3918642BC5}");
    public static final Id Prop_CodeModuleCacheMaxMemory =                            new Id("{6A159C26-2E29-4817-9ABB-88953A1F43E8}");
    /**
     * Cache time-to-live ids are spread across the class. Besides this one, see
     * Prop_MarkingSetCacheEntryTTL, Prop_ObjectSecurityCacheEntryTTL, Prop_GCDCacheTTL,
     * Prop_SubjectCacheEntryTTL and Prop_UserTokenCacheEntryTTL.
     */
    public static final Id Prop_CodeModuleCacheEntryTTL =                             new Id("{3B3FA8BD-599C-4540-9940-CC9AE5BCC282}");
    public static final Id Prop_CollectionName =                                      new Id("{44F7E550-70D9-47C0-8420-28F461113E20}");
    public static final Id Prop_ContentRetentionDate =                                new Id("{090E773A-2F56-4DD4-B41F-FEAAA957C70A}");
    public static final Id Prop_ContentTempDirectoryRoot =                            new Id("{C7F4088C-B7C5-46F2-9AED-43DA9775D90B}");
    public static final Id Prop_ComponentRelationshipType =                           new Id("{5A3F8D51-5462-4FA3-935D-277D3C876137}");
    public static final Id Prop_ComponentSortOrder =                                  new Id("{1A9BE985-0E83-4682-82B7-47AF2B6FC46A}");
    public static final Id Prop_ConfigurationParameters =                             new Id("{13C63218-253A-48BE-9A09-8143F2804299}");
    /**
     * Prop_ContentCacheArea and Prop_ContentCacheAreas, declared in the later block, are separate
     * ids whose names differ only by the plural s. Both have type Id, so using the wrong one still
     * compiles.
     */
    public static final Id Prop_ContentCacheArea =                                    new Id("{D6245681-D303-4263-82FF-C89ADA675981}");
    public static final Id Prop_ContentElementCount =                                 new Id("{FE736477-027B-4072-A942-6874BE2D34F7}");
    public static final Id Prop_ContentElementsDeleted =                              new Id("{7A0AC2E4-8C2D-4357-BBD2-CF1F134C29F8}");
    public static final Id Prop_ContentElementsPresent =                              new Id("{045C37AE-7AAD-11D1-85E5-00A024E8A452}");
    public static final Id Prop_ContentSize =                                         new Id("{D32E506E-AFB2-11D2-8BD6-00E0290F729A}");
    public static final Id Prop_CMODUserName =                                        new Id("{E811F3E8-E2FD-4E09-92DC-DBBA84D438D7}");
    public static final Id Prop_CurrentUser =                                         new Id("{A786E571-2087-4C01-AC17-B337A1B6F1B9}");
    public static final Id Prop_DatabaseName =                                        new Id("{F2BA1A9D-F260-4D3D-9DD0-76172CB91B84}");
    public static final Id Prop_DatabaseTableStorageLocation =                        new Id("{3B789070-FA97-47E3-8D4F-91F33A30326B}");
    public static final Id Prop_DefaultInstanceOwner =                                new Id("{73028CFE-52D2-434D-9316-ECA61BE82253}");
    public static final Id Prop_DefaultQueryTimeLimit =                               new Id("{68C3560B-8C42-4BD1-B92B-8070F66DB06E}");
    public static final Id Prop_DefaultRetentionDays =                                new Id("{B3D29721-8C8A-456A-913B-F8D21618BCE0}");
    /**
     * Prop_DependentDocuments, Prop_ParentDocuments and Prop_ChildDocuments are three unrelated
     * constants built from three different strings. Picking the wrong one of these document-list
     * ids is not caught at compile time.
     */
    public static final Id Prop_DependentDocuments =                                  new Id("{7E38775D-2062-49BD-832D-2AB46ADF5E3E}");
    public static final Id Prop_DeviceRootDirectory =                                 new Id("{A109E0FD-AD2F-4C78-9FEA-560F2AC63D58}");
    public static final Id Prop_DocumentClassificationActions =                       new Id("{76A6C4AA-3D2E-491D-AAE9-B0C024B3C882}");
    /**
     * Prop_DITAHome sits apart from the DITA heading further down, and Prop_DITAWorkingDirectory
     * is in the later block. Searching by the DITA prefix finds all of them more reliably than
     * relying on the headings.
     */
    public static final Id Prop_DITAHome =                                            new Id("{C4B7E1E5-63BF-4090-929B-52BB6EAFFC21}");
    public static final Id Prop_ExternalReplicaIdentities =                           new Id("{79EF459B-752B-447A-B1C7-43BC3B9CB6F6}");
    public static final Id Prop_FPLogConfigFile =                                     new Id("{F8AA4424-044F-41F3-AAA0-8B26E6CB71A9}");
    public static final Id Prop_FPLogEnabled =                                        new Id("{F922B519-E961-484F-9278-195E1D76B3A0}");
    public static final Id Prop_InboundBatchSize =                                    new Id("{FA6FC970-33AD-4F57-A8A9-B8DE95266421}");
    public static final Id Prop_InboundDispatcherEnabled =                            new Id("{4E0E23EE-65D3-44EB-A0F7-0A1C21F35A29}");
    public static final Id Prop_IncludeSubclassesRequested =                          new Id("{045C3765-7AAD-11D1-85E5-00A024E8A452}");
    public static final Id Prop_InboundIdleWaitInterval =                             new Id("{B478D32D-4544-43B6-9DC8-CF87EDC5E2A1}");
    public static final Id Prop_ImmediateSubclassDefinitions =                        new Id("{D32E5038-AFB2-11D2-8BD6-00E0290F729A}");
    public static final Id Prop_IndexationId  =                                       new Id("{48867203-1568-46F9-900F-37515B26AB11}");
    public static final Id Prop_ImageServicesClassName =                              new Id("{FE98440C-94CE-4B2E-8066-020CADFF2D36}");
    public static final Id Prop_ImplementationClass =                                 new Id("{E38B4FD4-2FB0-46A4-9B68-9127788656B4}");
    public static final Id Prop_IndexingFailureRecordingLevel =                       new Id("{6BE3EAE0-3F47-49B6-B721-FAAEE2E602BA}");
    public static final Id Prop_IndexJob =                                            new Id("{85D67F5A-36D1-4119-9A45-D9241C836A1D}");
    public static final Id Prop_InitiatingUser =                                      new Id("{8326F0B3-FE02-4A27-B0A1-A36AE11A6676}");
    public static final Id Prop_InstallationReport =                                  new Id("{A0E0447A-0C2C-4CF7-9A52-D55D1E511FBC}");
    public static final Id Prop_IsSynchronous =                                       new Id("{783E3F32-E02E-406D-8472-3DC8E3980FDC}");
    public static final Id Prop_IsValueRequired =                                     new Id("{045C37CC-7AAD-11D1-85E5-00A024E8A452}");
    public static final Id Prop_ImageServicesDataType =                               new Id("{47D78E34-1438-48EB-96BB-035A025C8C65}");
    public static final Id Prop_ImageServicesPropertyDescriptions =                   new Id("{91F64B2E-8CDE-4115-A814-BACEFC9678C3}");
    public static final Id Prop_JNDIDataSource =                                      new Id("{9A734837-7457-47A7-B417-A917DD69F15B}");
    public static final Id Prop_LastFailureReason =                                   new Id("{F105903B-E92C-4349-8225-75266066FB78}");
    public static final Id Prop_LocaleName =                                          new Id("{045C37B6-7AAD-11D1-85E5-00A024E8A452}");
    public static final Id Prop_LockDownExceptionList =                               new Id("{733FCA6C-F88C-4569-A812-8DE044F866F6}");
    public static final Id Prop_MajorVersionNumber =                                  new Id("{3C69F7AB-C1F5-4EB7-B177-85F0E1F94D3D}");
    public static final Id Prop_Markings =                                            new Id("{1894C6C3-B9F6-4EA0-A039-08C0CA32400E}");
    public static final Id Prop_MarkingSetCacheEntryTTL =                             new Id("{FAAB4E20-BDD4-4998-ADED-4611D24D66CF}");
    public static final Id Prop_MarkingUseGranted =                                   new Id("{AD12B933-F879-4DA9-9954-679729922CC8}");
    /**
     * Prop_MaximumLengthBinary and Prop_MaximumLengthString are distinct ids. Every constant here
     * has the same type, Id, so swapping two of them is never flagged by the compiler and shows up
     * only when the wrong property is read.
     */
    public static final Id Prop_MaximumLengthBinary =                                 new Id("{045C37D1-7AAD-11D1-85E5-00A024E8A452}");
    public static final Id Prop_MaximumLengthString =                                 new Id("{045C37D0-7AAD-11D1-85E5-00A024E8A452}");
    public static final Id Prop_MaxSizePerIndexKbytes =                               new Id("{E7C32E94-1E13-4490-92B3-892B9050D55E}");
    public static final Id Prop_MaxWorkerThreads =                                    new Id("{8EAAF0B8-7D0C-4A4B-891B-F4A9138CB051}");
    public static final Id Prop_MinimumRetentionDays =                                new Id("{7ED3A106-79FF-4748-AEFE-38AB8BB75CE2}");
    public static final Id Prop_MinorVersionNumber =                                  new Id("{E9D68015-49F3-4732-9AF2-D0196AAFD982}");
    public static final Id Prop_NamePropertyIndex =                                   new Id("{045C376E-7AAD-11D1-85E5-00A024E8A452}");
    public static final Id Prop_NoWorkDelay =                                         new Id("{041C7C53-524F-4FF5-AA24-B1DA77351340}");
    public static final Id Prop_NumImportAgents =                                     new Id("{F11F5038-306E-4C2B-82E0-E242FAAA0943}");
    public static final Id Prop_ObjectSecurityCacheEntryTTL =                         new Id("{C77E6A13-124C-4A0D-8364-8E386349847E}");
    public static final Id Prop_ObjectStateRecordingLevel =                           new Id("{38F514C7-1064-4B7B-AE33-AA7D661839C8}");
    /**
     * Prop_ObjectStoreId and Prop_ObjectStores are different constants, one for an id and one for
     * a collection by their names. Check the name in full rather than the prefix.
     */
    public static final Id Prop_ObjectStoreId =                                       new Id("{045C37CD-7AAD-11D1-85E5-00A024E8A452}");
    public static final Id Prop_ObjectStores =                                        new Id("{79178B8A-69A3-402F-87A2-7A8F86D91828}");
    /**
     * The schema ids for DB2 and Oracle are here; the matching MSSQL id,
     * Prop_ObjectStoreSchemaMSSQL, is declared in the later block.
     */
    public static final Id Prop_ObjectStoreSchemaDB2 =                                new Id("{2EFD2909-9A66-4A22-968C-8F6888FD139F}");
    public static final Id Prop_ObjectStoreSchemaOracle =                             new Id("{E119B83E-CC9C-43BC-9E67-1572B1D45389}");
    public static final Id Prop_OptimizationInterval =                                new Id("{B026692E-F080-4234-92EC-F1E6DFA81013}");
    public static final Id Prop_OutboundBatchSize =                                   new Id("{CDE6B6DC-0A0E-457B-BF8A-158C761BAB04}");
    public static final Id Prop_Head =                                                new Id("{045C3750-7AAD-11D1-85E5-00A024E8A452}");
    public static final Id Prop_Groups =                                              new Id("{20642A34-729B-47D0-8871-62328CF3B456}");
    public static final Id Prop_GCDCacheTTL =                                         new Id("{9B465F57-A9F9-4919-95C8-770287931ED1}");
    public static final Id Prop_GroupNameAttribute =                                  new Id("{D512BF5E-0322-4C0C-B642-262E6B759C63}");
    public static final Id Prop_This =                                                new Id("{045C37AC-7AAD-11D1-85E5-00A024E8A452}");
    public static final Id Prop_PartitionDateInterval =                               new Id("{559094A1-8A24-4005-B3F8-40993D6CE24F}");
    /**
     * Only the Id naming the property is stored in this field and in Prop_PDFMasterPassword,
     * Prop_TSMPassword and Prop_HcpPassword. No password value appears anywhere in this class.
     */
    public static final Id Prop_PDFUserPassword =                                     new Id("{B413EC06-30D4-4340-BBB5-BC5DB11678B3}");
    public static final Id Prop_PDFMasterPassword =                                   new Id("{8499C895-D0E5-40D3-ABDF-02980985DEA9}");
    public static final Id Prop_PublicationDocument =                                 new Id("{780940CC-CABB-4D04-8992-31BF3AB318FC}");
    public static final Id Prop_PublishingStatus =                                    new Id("{66354BB8-E3C0-4D62-862D-C5A84A356168}");
    public static final Id Prop_PublishRequestType =                                  new Id("{06A3F13F-6CE3-4E25-84D6-0752AFD03A08}");
    public static final Id Prop_ProtectedPropertyCount =                              new Id("{D32E5089-AFB2-11D2-8BD6-00E0290F729A}");
    public static final Id Prop_ProviderID =                                          new Id("{D53A5A4E-BE37-41FA-94AF-5C4C3EFBCF05}");
    public static final Id Prop_Predecessors =                                        new Id("{6DE87C29-9FF8-4994-885C-B679634A74EF}");
    public static final Id Prop_PreloadOnCreate =                                     new Id("{DE56D55F-0FEC-4496-950C-B4988DD9732C}");
    /**
     * Prop_ParentComponent pairs by name with Prop_ChildComponent in the later block. Prop_Parent
     * and Prop_ChildRelationships are separate ids again, not aliases of either.
     */
    public static final Id Prop_ParentComponent =                                     new Id("{07302114-3475-499B-9578-BFA35CC8ED92}");
    public static final Id Prop_QueryPageDefaultSize =                                new Id("{BEC527F0-3ED1-43C5-92D0-AF448BC4854B}");
    public static final Id Prop_QueuedObject =                                        new Id("{3878285E-6D58-4C40-AD71-7289DB3BBF22}");
    public static final Id Prop_Reservation =                                         new Id("{D32E507A-AFB2-11D2-8BD6-00E0290F729A}");
    public static final Id Prop_ReservationType =                                     new Id("{00475575-5B2D-4D60-AB74-391730E18462}");
    public static final Id Prop_ReplicationParticipants =                             new Id("{0DFB57B6-A1A7-4D3D-84B0-99CB5024BDB5}");
    public static final Id Prop_ReplicationTraceFlags =                               new Id("{B00DC9C0-0BB4-4E87-8EF5-9AD96C219EBB}");
    public static final Id Prop_RequiresUniqueElements =                              new Id("{045C37D9-7AAD-11D1-85E5-00A024E8A452}");
    public static final Id Prop_RequiredClassId =                                     new Id("{D32E5063-AFB2-11D2-8BD6-00E0290F729A}");
    public static final Id Prop_RetrievalName =                                       new Id("{045C37D2-7AAD-11D1-85E5-00A024E8A452}");
    public static final Id Prop_PruneAmount =                                         new Id("{04888CE8-8FB6-4977-8EDE-30F30487D09F}");
    public static final Id Prop_DocumentLifecycleAction =                             new Id("{379C1BBC-79B3-4FEB-9A46-6B138D9357D5}");
    /**
     * Prop_TableDefinitions here and Prop_TableDefinition in the later block differ only by the
     * final s but hold different GUIDs. Prop_NextOverflowTableDefinition is a third, unrelated id.
     */
    public static final Id Prop_TableDefinitions =                                    new Id("{3046CD92-E4C1-4B98-9EF5-B485F37CD7DC}");
    public static final Id Prop_GroupSearchFilter =                                   new Id("{8EB9BDE9-BA41-4C51-91A9-A4B962D2DE87}");
    public static final Id Prop_SecurityFolder =                                      new Id("{2AF36060-ED6E-44FF-8D77-38EED4203045}");
    public static final Id Prop_ServerInstances =                                     new Id("{432572CF-D702-425C-BE59-BAE147D2B1AF}");
    public static final Id Prop_SearchingObjectStores =                               new Id("{046868AF-C022-49B2-A58C-9EAC6F5DF4BF}");
    public static final Id Prop_SearchCrossForestGroupMembership =                    new Id("{1A901ED1-CFF8-4BB0-962D-75D079E7FA8A}");
    public static final Id Prop_StoragePolicy =                                       new Id("{D32E5040-AFB2-11D2-8BD6-00E0290F729A}");
    public static final Id Prop_SupersededAddOnIds =                                  new Id("{A33167A8-CB4A-4A42-A854-18DA9F4E9AFD}");
    public static final Id Prop_PropertyTemplates =                                   new Id("{D32E5058-AFB2-11D2-8BD6-00E0290F729A}");
    /**
     * The PropertySelections ids for DateTime and Float64 are here, while the Integer32 and Object
     * ones are in the later block. Check both places before adding another data type so it is not
     * declared twice.
     */
    public static final Id Prop_PropertySelectionsDateTime =                          new Id("{045C37A0-7AAD-11D1-85E5-00A024E8A452}");
    public static final Id Prop_PropertySelectionsFloat64 =                           new Id("{045C37A1-7AAD-11D1-85E5-00A024E8A452}");
    public static final Id Prop_ParentDocuments =                                     new Id("{75BDF04A-509F-4F91-B543-C437189E1DA3}");
    public static final Id Prop_PermissionDescriptions =                              new Id("{3975B9F7-1D66-4C7A-B586-415FD88E4FD7}");

    /**
     * Prop_SuperclassDescription, Prop_SuperclassIdentity, Prop_SuperclassPropertyCount and
     * Prop_ClassIdentity are four independent constants scattered over the class. None is derived
     * from another.
     */
    public static final Id Prop_SuperclassDescription =                               new Id("{045C3774-7AAD-11D1-85E5-00A024E8A452}");
    public static final Id Prop_SuperclassIdentity =                                  new Id("{1D2A0A97-68AF-4CA5-AC8D-F091F4708ACE}");

    public static final Id Prop_SearchServersToAttach =                               new Id("{4B11E2CB-1516-4326-BDEF-90356463E2DA}");
    public static final Id Prop_SearchTraceFlags =                                    new Id("{AE6C39C0-3279-4E0F-9AB5-66ABD2FD7FCF}");
    public static final Id Prop_SubmittedCount =                                      new Id("{74BB823E-D6E7-464C-9CEA-42A96E1EA457}");
    public static final Id Prop_SupportedLanguages =                                  new Id("{A1583CCA-D663-459D-9A6D-50542AA0232E}");

    public static final Id Prop_TextSearchIndexes =                                   new Id("{056FD741-9217-4FAC-BA3D-41E6F49F9223}");
    public static final Id Prop_TextSearchServerStatus =                              new Id("{8D06E7A4-230F-4DE2-A5E9-43A06971E975}");
    public static final Id Prop_TotalTextFiltersAllowed =                             new Id("{664F6B22-6FB0-4591-BF0A-FCD24B11F38B}");
    /**
     * The TSM-prefixed ids do not sit together. Apart from the two here, the rest (management
     * classes, filespace name, archive protection flag, owner name, mount wait, tape readers,
     * options) are spread through the later block.
     */
    public static final Id Prop_TSMPassword =                                         new Id("{00942C24-6D32-46BF-AD3A-48B24233C8C1}");
    public static final Id Prop_TSMRetentionInitiation =                              new Id("{A19031A0-496F-48E8-8FF6-F44094D4352A}");
    public static final Id Prop_TaskState =                                           new Id("{E8694ED2-3209-4E47-A075-EE0C5AC57045}");

    public static final Id Prop_VendorName =                                          new Id("{A3EFB0DB-8347-4577-BD5E-53CF15188BF2}");
    /**
     * Prop_Versions, Prop_VersionSeriesId, Prop_VersionStatus and Prop_VersionSeries (near the
     * end) are separate constants. In particular, Prop_VersionSeriesId and Prop_VersionSeries are
     * built from different strings.
     */
    public static final Id Prop_Versions =                                            new Id("{D32E5078-AFB2-11D2-8BD6-00E0290F729A}");
    public static final Id Prop_VersionSeriesId =                                     new Id("{465E04E3-A09A-4098-AC2D-A0F60D9B6F24}");
    public static final Id Prop_WorkflowSourceSubscriptions =                         new Id("{78E4D864-6EAE-444E-818A-70F3C796F368}");

    /**
     * Prop_UserName is distinct from Prop_UserNameAttribute, Prop_DirectoryServerUserName and
     * Prop_CMODUserName. Each is a separate Id object with its own GUID.
     */
    public static final Id Prop_UserName =                                            new Id("{5A8C0113-4D10-417E-A9DE-4FA6508A88D9}");
    public static final Id Prop_UserGroup =                                           new Id("{DB4CB4D3-15F1-45B1-8761-724F9EB418C8}");
    public static final Id Prop_XMLPropertyMappingScripts =                           new Id("{2C849FA0-C692-477B-95F2-D9240D531830}");

    /**
     * The PropertyDefault ids are split across the class: Binary is here, and Integer32 and
     * Float64 are in the later block.
     */
    public static final Id Prop_PropertyDefaultBinary =                               new Id("{045C3754-7AAD-11D1-85E5-00A024E8A452}");
    public static final Id Prop_PropertyMap =                                         new Id("{446FCACF-053C-45C2-AEC3-EFA5BCC1F4F0}");

    /**
     * Its counterpart Prop_PropertyMaximumInteger32 is in the later block, as is
     * Prop_PropertyMaximumDateTime. Keep minimum and maximum pairs in mind when adding a new data
     * type.
     */
    public static final Id Prop_PropertyMinimumInteger32 =                            new Id("{045C3767-7AAD-11D1-85E5-00A024E8A452}");

    /**
     * Prop_ChildDocuments is not the inverse constant of Prop_ParentDocuments in any computed
     * sense. Both are plain literals with no link between them in this class.
     */
    public static final Id Prop_ChildDocuments =                                      new Id("{13704817-13AA-47DC-B675-4D4FEA324355}");

// FP Pool
    public static final Id Prop_FPPoolMulticlusterExistsStrategy =                    new Id("{C0BA9CD5-173A-40C5-A882-EEEC0714222E}");
    /**
     * The FP Pool heading covers only the lines right under it. Prop_FPPoolRetryCount and
     * Prop_FPPoolBufferSize, and Prop_FPOpenStrategy, sit in the later unordered block.
     */
    public static final Id Prop_FPPoolMaxConnections =                                new Id("{B93D2CB0-0B4E-4926-98AB-AE11734E7A00}");
    /**
     * This pool id is spelled with the Fcp prefix, like Prop_FcpPoolMaxWaitSeconds and
     * Prop_FcpPoolPreferredSize further down. A search for FPPool alone misses it.
     */
    public static final Id Prop_FcpPoolMaxInUse =                                     new Id("{499603B1-B804-49FC-8A2D-A7123ED5FC6A}");

// DITA
    public static final Id Prop_DITAJVMArguments =                                    new Id("{4A4CD4EA-7B4F-4153-9505-173DA38B95FC}");
    /**
     * The DITA heading covers these two lines only; Prop_DITAHome and Prop_DITAWorkingDirectory
     * are declared elsewhere in the class.
     */
    public static final Id Prop_DITARenditionEngineConnection =                       new Id("{93D8AB2F-ADAB-4D03-8F6B-F1050D435041}");

    /**
     * Prop_FoldersFiledIn, Prop_FolderName, Prop_SubFolders and Prop_TopFolders are independent
     * ids that happen to share the folder wording in their names.
     */
    public static final Id Prop_FoldersFiledIn =                                      new Id("{48C625A2-AEC8-4124-8C0A-E79C2C4AC5C3}");
    public static final Id Prop_DefaultInstancePermissions =                          new Id("{0F10A604-5687-4535-9308-A74A34E8699E}");
    public static final Id Prop_ForceCaseInsensitiveSearch =                          new Id("{E1E384DB-313D-4055-9751-66754E8E2366}");
    /**
     * Prop_Weekday, Prop_Duration and Prop_StartMinutesPastMidnight are separate ids. No value
     * range is checked here, since these fields hold only property ids and not the property
     * values.
     */
    public static final Id Prop_Weekday =                                             new Id("{3692B8D3-5191-4F91-A166-E529C0022FA0}");
    public static final Id Prop_Duration =                                            new Id("{E9874F6F-2D24-45C9-8441-121DB13007C1}");
    public static final Id Prop_PreCondition =                                        new Id("{69AF1930-EF96-4B40-9EE3-C774EFE0206E}");
    public static final Id Prop_PostCondition =                                       new Id("{52FB10F8-EDA7-4572-9BC7-96EF9680AE27}");
    public static final Id Prop_EndDate =                                             new Id("{49CEBD9F-5C3C-4D20-8B55-F050E3464AC4}");

    // Fixed Content Provider
    public static final Id Prop_FixedContentProviderTraceFlags =                      new Id("{1AF17DD2-8903-4BD8-980D-00B0A27E6527}");

	/**
	 * The modifier order final static means the same as static final above. From here on, the
	 * fields are written one per line without column alignment, which has no effect on their
	 * values.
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
	/**
	 * Each TTL id is a plain constant. Nothing in this class sets or reads a time-to-live value,
	 * so units and limits are not defined here.
	 */
	public final static Id Prop_SubjectCacheEntryTTL = new Id("{182AE10D-960E-47C4-BBBD-89A67980904A}");
	public final static Id Prop_CFSNamingFactoryInitial = new Id("{8272CF1B-81E7-4C25-B9BD-18F3F98E53E3}");
	public final static Id Prop_ConcurrentReaders = new Id("{59402365-1B31-4038-8178-DE131F0F166E}");
	public final static Id Prop_ISDomainName = new Id("{258B43DC-1883-4AF7-8A23-F92203AD1674}");
	public final static Id Prop_DatabaseContentUploadBufferSize = new Id("{6EEEFDAF-4DB0-40DE-867E-3F56203204E1}");
	public final static Id Prop_TargetClass = new Id("{600FF627-93C8-42FC-828E-0D9113DE77EF}");
	public final static Id Prop_DirectoryServerHost = new Id("{47CF69E0-DE62-4437-BCA5-947F19470BA7}");
	public final static Id Prop_AuditDispositionEnabled = new Id("{9489EB9A-938A-4761-A8FD-3FA96B9ED40F}");
	/**
	 * One of the scattered TSM ids; see the note at Prop_TSMPassword for where the others are.
	 */
	public final static Id Prop_TSMManagementClasses = new Id("{0CBC22A4-2A18-49D4-B155-5BBF37F6CE55}");
	public final static Id Prop_SecurityTemplates = new Id("{D970C8D8-C4B1-4936-ACF2-EFCEFFA07792}");
	public final static Id Prop_SearchingObjectType = new Id("{122422E8-782D-4BE9-8523-84A1C6B6E6BF}");
	public final static Id Prop_TSMFilespaceName = new Id("{EF672E0F-F40D-4F3E-8C02-6776403502A4}");
	/**
	 * This is the maximum counterpart of Prop_PropertyMinimumInteger32, which is declared earlier
	 * in the class.
	 */
	public final static Id Prop_PropertyMaximumInteger32 = new Id("{045C3766-7AAD-11D1-85E5-00A024E8A452}");
	public final static Id Prop_TSMArchiveProtectionFlag = new Id("{95D9700C-B6B8-4AA4-A1E0-FFD3AEDBE7E7}");
	public final static Id Prop_ContentElementKBytes = new Id("{18AE2185-68DC-4AA5-8405-C35D0DF7431E}");
	/**
	 * The Hcp-prefixed ids (directory path, password, user) are spread out in this block rather
	 * than grouped.
	 */
	public final static Id Prop_HcpDirectoryPath = new Id("{E80FD613-F412-4FF2-B241-D0FC658571AA}");
	public final static Id Prop_RetrievalRetryAttempts = new Id("{EDCBEF18-6465-479B-A3E1-62E1A100F344}");
	public final static Id Prop_InputDocument = new Id("{14881A1A-42E5-4441-8960-CC375AC43A57}");
	public final static Id Prop_SchemaVersion = new Id("{95069775-040A-4D90-A8F0-1D90A545E46B}");
	/**
	 * Prop_AliasIds and Prop_AliasDirection are unrelated constants built from different strings,
	 * despite sharing the Alias prefix.
	 */
	public final static Id Prop_AliasIds = new Id("{D32E5035-AFB2-11D2-8BD6-00E0290F729A}");
	public final static Id Prop_SuperclassPropertyCount = new Id("{045C3775-7AAD-11D1-85E5-00A024E8A452}");
	/**
	 * Prop_ClassIdentity is a property id built here. Class_ClassDefinition below is a class id
	 * taken from GuidConstants, and Prop_ClassDefinition is yet another property id, so none of
	 * the three stands in for another.
	 */
	public final static Id Prop_ClassIdentity = new Id("{91EF54F1-9EB8-43FD-B557-5302CF7BBA36}");
	public final static Id Prop_DeletionAction = new Id("{D32E503F-AFB2-11D2-8BD6-00E0290F729A}");
	public final static Id Prop_LockTimeout = new Id("{8BA24762-DCE1-40F2-98E2-B3E7C969744C}");
	public final static Id Prop_IndexRequests = new Id("{110E8C7A-C3F9-4B0A-A253-C90D0E4B3409}");
	public final static Id Prop_RootClassDefinitions = new Id("{D32E5057-AFB2-11D2-8BD6-00E0290F729A}");
	public final static Id Prop_AddOnInstallationRecords = new Id("{12609EF5-74ED-43C2-8210-7480A3CB3C82}");
	public final static Id Prop_PartialResolutionChunkSize = new Id("{DA3076B4-802A-4996-BA8C-A10739833176}");
	/**
	 * Prop_IndexArea is separate from Prop_IndexRequests, Prop_IndexJob and Prop_IndexationId. All
	 * of them are independent literals.
	 */
	public final static Id Prop_IndexArea = new Id("{BD677CBA-34BA-4BC2-BE22-430FF2C368D2}");
	/**
	 * Prop_TableDefinition is singular; Prop_TableDefinitions, declared earlier, is a different
	 * id.
	 */
	public final static Id Prop_TableDefinition = new Id("{D32E5042-AFB2-11D2-8BD6-00E0290F729A}");
	public final static Id Prop_ProperSubclassPropertyDescriptions = new Id("{045C375C-7AAD-11D1-85E5-00A024E8A452}");
	public final static Id Prop_VersionStatus = new Id("{36321A70-7F6E-44CD-9B49-738615072081}");
	public final static Id Prop_OutboundDispatcherEnabled = new Id("{E0DE1584-F19B-4DC2-BDDF-2DB48887A81D}");
	public final static Id Prop_Rank = new Id("{31A2E052-B0AB-11D2-B2B3-0060081F2DFA}");
	public final static Id Prop_HcpPassword = new Id("{41A7AD60-C71D-4424-B4C4-EF044F2CEC08}");
	public final static Id Prop_FromVersions = new Id("{1B760F04-A245-43B8-85B2-DDACC20286AF}");
	public final static Id Prop_DateContentLastAccessed = new Id("{0E6C1C07-8038-46A3-8AA4-54A9302704D3}");
	public final static Id Prop_Creator = new Id("{D32E5069-AFB2-11D2-8BD6-00E0290F729A}");
	public final static Id Prop_CacheStatus = new Id("{597C09BB-ACB8-41F7-B80F-48886A2EFCB1}");
	public final static Id Prop_MarkingSet = new Id("{744EC863-1CB7-45AC-8F35-56CABA85BE51}");
	/**
	 * This id belongs with the FP pool settings by name but is declared outside the FP Pool
	 * heading.
	 */
	public final static Id Prop_FPPoolRetryCount = new Id("{B18EE76C-6EA6-4674-AA0B-7026198C77C8}");
	public final static Id Prop_HcpUser = new Id("{11E25BEC-878C-4633-BE42-150FD9E7FB18}");
	public final static Id Prop_DynamicGroupObjectClass = new Id("{86D16B71-A65F-4B19-B17E-A5BBC98CE546}");
	/**
	 * Prop_ChildComponent pairs by name with Prop_ParentComponent, declared earlier; nothing in
	 * this class links the two values.
	 */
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
	/**
	 * Another Fcp-prefixed pool id; see Prop_FcpPoolMaxInUse for its siblings.
	 */
	public final static Id Prop_FcpPoolMaxWaitSeconds = new Id("{F66234D9-012B-4AE5-8BAE-701DAFFB55F0}");
	public final static Id Prop_StartMinutesPastMidnight = new Id("{6E8E5B96-634C-4A84-87B9-12543A65B843}");
	public final static Id Prop_TopFolders = new Id("{045C37D6-7AAD-11D1-85E5-00A024E8A452}");
	public final static Id Prop_FcpPoolPreferredSize = new Id("{E660167C-FDE1-49F5-8A63-A202AB01CB56}");
	public final static Id Prop_MaximumContentElements = new Id("{6BBD3F87-F769-42AB-9428-35FABCF92441}");
	public final static Id Prop_PoolAddress = new Id("{6507EB4A-6DBA-4829-9F3B-FC5F3175723C}");
	public final static Id Prop_LastProcessed = new Id("{55584EC5-08E7-4C3C-9A62-1EB37427FCA4}");
	/**
	 * This PropertyDefault id for Integer32 pairs with Prop_PropertyDefaultBinary, declared
	 * earlier, and Prop_PropertyDefaultFloat64, declared below.
	 */
	public final static Id Prop_PropertyDefaultInteger32 = new Id("{045C3759-7AAD-11D1-85E5-00A024E8A452}");
	public final static Id Prop_MaxResolutionBatchSize = new Id("{0586A10F-D4A8-45C9-B3D8-0F6870BFFA61}");
	public final static Id Prop_CmRetentionDate = new Id("{16B0F9FC-4914-4EAE-A2E0-4B2A35EBC543}");
	public final static Id Prop_MaxCollections = new Id("{3BDED316-2640-4F8B-BCAD-023FE0AC304B}");
	public final static Id Prop_LockDownPrincipal = new Id("{A47E1526-DDD2-493A-B39C-0DE0CBF9F18B}");
	public final static Id Prop_NextOverflowTableDefinition = new Id("{4B61E036-93B8-4695-9AB4-91B9DD1F2D09}");
	public final static Id Prop_Subject = new Id("{D72F108B-9900-40F6-8FB0-475AAFF7C262}");
	public final static Id Prop_IsolatedRegionNumber = new Id("{1D72A02B-97D6-4020-8240-C6797ED4DA92}");
	public final static Id Prop_PreserveDirectPermissions = new Id("{6A394A64-3101-4B2B-8A00-296B61BA145E}");
	/**
	 * The PropertySelections id for Integer32; its DateTime and Float64 siblings are declared in
	 * the first block.
	 */
	public final static Id Prop_PropertySelectionsInteger32 = new Id("{045C37A3-7AAD-11D1-85E5-00A024E8A452}");
	public final static Id Prop_TSMOwnerName = new Id("{53E3829F-C026-46FE-9982-74B52E8E2266}");
	/**
	 * Prop_ClassDescriptions, plural, is a separate constant from Prop_SuperclassDescription and
	 * from the ClassDescription naming used in the manifest.
	 */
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
	/**
	 * Prop_ChildRelationships is not tied to Prop_ChildComponent or Prop_ChildDocuments. All three
	 * are independent constants.
	 */
	public final static Id Prop_ChildRelationships = new Id("{DE1DF593-8DF7-4FBB-A7C4-AEE3F5B2C267}");
	public final static Id Prop_PropertyDefinitions = new Id("{D32E5039-AFB2-11D2-8BD6-00E0290F729A}");
	public final static Id Prop_MaxObjectsPerCollection = new Id("{05FEE8D6-709F-4745-A768-25F6D6AD1B3F}");
	public final static Id Prop_JobAbortRequested = new Id("{76E56534-D56E-4602-91E1-D54FB91EE8D6}");
	public final static Id Prop_TextSearchServerHost = new Id("{02F270B2-B5E7-4BB8-BC44-F9C87B973AF0}");
	public final static Id Prop_PropertyDefaultFloat64 = new Id("{045C3757-7AAD-11D1-85E5-00A024E8A452}");
	public final static Id Prop_IsSSLEnabled = new Id("{EC9C64D6-8CC6-4EEF-A531-11D801CB8FD6}");
	/**
	 * This is the DateTime maximum id, a third member of the property range ids next to the
	 * Integer32 minimum and maximum.
	 */
	public final static Id Prop_PropertyMaximumDateTime = new Id("{045C3752-7AAD-11D1-85E5-00A024E8A452}");
	/**
	 * This FP pool id is also outside the FP Pool heading; see Prop_FPPoolMaxConnections.
	 */
	public final static Id Prop_FPPoolBufferSize = new Id("{14FA27C5-9824-4BFC-8C3A-65C09FDA7B6A}");
	public final static Id Prop_DITAWorkingDirectory = new Id("{BDA43663-7EA3-4A99-8AC6-A4F7C044378B}");
	/**
	 * Prop_Parent is a general id, distinct from Prop_ParentComponent and Prop_ParentDocuments.
	 */
	public final static Id Prop_Parent = new Id("{045C3776-7AAD-11D1-85E5-00A024E8A452}");
	public final static Id Prop_EventsTraceFlags = new Id("{0099761B-DD7B-4623-A685-53962AB857A8}");
	/**
	 * This plural id differs from Prop_ContentCacheArea, declared earlier, only by the final s.
	 */
	public final static Id Prop_ContentCacheAreas = new Id("{512C22E4-C53A-4AEF-819D-19A209893F20}");
	public final static Id Prop_EJBTraceFlags = new Id("{894A0F3D-2F8F-41FB-93A4-099CD02CCC5C}");
	public final static Id Prop_RegionKey = new Id("{0017223C-A2E7-41B2-AC46-4DE1F77A4068}");
	public final static Id Prop_FederationJNDIXADataSource = new Id("{7CBE87F9-990F-4233-ACD6-1591775F6461}");
	public final static Id Prop_SecurityPolicies = new Id("{65C6BB33-0299-4865-94C5-62AEB9393FA7}");
	public final static Id Prop_FPOpenStrategy = new Id("{7E87218C-FAA7-4A82-9C4D-9F1257E3DAB4}");
	/**
	 * This completes the object store schema ids whose DB2 and Oracle entries are in the first
	 * block.
	 */
	public final static Id Prop_ObjectStoreSchemaMSSQL = new Id("{A5672307-ECC8-4C47-9BAE-E676D113E064}");
	public final static Id Prop_UserNameAttribute = new Id("{527F4280-EC7F-40E2-9E89-0378F0EEDFFE}");
	public final static Id Prop_CmSearchSchemaVersion = new Id("{4B7180A5-8FD0-41CC-9BFD-E7EF4BC8F612}");
	public final static Id Prop_FolderName = new Id("{D32E5054-AFB2-11D2-8BD6-00E0290F729A}");
	public final static Id Prop_DatabaseTraceFlags = new Id("{9A256783-20F5-4394-AAC6-27AF1F06A648}");
	/**
	 * Prop_PrimaryId is one more independent constant; nothing here ties it to the Class_ ids or
	 * to the manifest ids.
	 */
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
	/**
	 * The PropertySelections id for Object types; together with the Integer32 id above and the
	 * DateTime and Float64 ids earlier, these are four separate constants.
	 */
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
	/**
	 * This is the last literal-built id in the unordered block. New entries can go anywhere above
	 * the name-based group, but placing them here keeps the later groups apart.
	 */
	public final static Id Prop_DateStarted = new Id("{72846F1B-B680-47AC-BBDE-2DE3AD6D1D14}");

    /**
     * Property ids that GuidConstants and the rest of this class do not hold: the name-based UUID of
     * the field name (UUID.nameUUIDFromBytes).
     */
    public static final Id Prop_CurrentVersion = new Id("{A02805EF-8885-3227-8739-345F7A7DAA79}");
    /**
     * These ids are fixed literals, not computed at run time. Renaming a field here leaves its
     * GUID unchanged, unlike the fallback in manifest(), which recomputes the UUID from the class
     * name each time Constants is initialized.
     */
    public static final Id Prop_DateCreated = new Id("{5BA5AC94-32B6-37C9-9E0A-D9F339A93C80}");
    public static final Id Prop_DateLastModified = new Id("{C72443A4-7F59-3E0A-8BF5-F2A57DD00206}");
    public static final Id Prop_ReleasedVersion = new Id("{3D461104-F8F4-3DD3-9ED2-FCEC3FE3DF0F}");
    public static final Id Prop_VersionSeries = new Id("{AB385F11-5548-3620-8FD5-2BCF03328200}");
    /**
     * Assigns the reference that GuidConstants holds when Constants is initialized. Both names
     * then refer to one Id object, and reading this field forces GuidConstants to initialize
     * first.
     */
    public static final Id Prop_LastModifier = GuidConstants.Prop_LastModifier;
    /**
     * Same aliasing as Prop_LastModifier: one shared Id object read from GuidConstants at
     * initialization time, not a copy made here.
     */
    public static final Id Prop_Owner = GuidConstants.Prop_Owner;

    /**
     * These Class_ aliases give callers the GuidConstants class ids under this class's name.
     * manifest() does not read them; it reflects on GuidConstants directly, so an alias added here
     * has no effect on ClassManifest ids.
     */
    public static final Id Class_ClassDefinition = GuidConstants.Class_ClassDefinition;
    public static final Id Class_ExternalIdentity = GuidConstants.Class_ExternalIdentity;
    public static final Id Class_ExternalRepository = GuidConstants.Class_ExternalRepository;
    public static final Id Class_Folder = GuidConstants.Class_Folder;
    public static final Id Class_ImageServicesRepository = GuidConstants.Class_ImageServicesRepository;
    public static final Id Class_ObjectStore = GuidConstants.Class_ObjectStore;
    public static final Id Class_Replicable = GuidConstants.Class_Replicable;
    public static final Id Class_ReplicationJournalEntry = GuidConstants.Class_ReplicationJournalEntry;
    public static final Id Class_Versionable = GuidConstants.Class_Versionable;
    /**
     * To give a manifest row its GuidConstants id, GuidConstants must declare a public field named
     * Class_ followed by the apiName of the class. Only then does manifest() find it instead of
     * deriving a UUID.
     */
    public static final Id Class_VersionSeries = GuidConstants.Class_VersionSeries;

    /**
     * One row per class the API instantiates: its name, its class id (the GuidConstants Class_ id,
     * else the name-based UUID of "Class_" + name), its implementation class, the names of the class
     * and its superclasses nearest first (comma separated), and whether it is independently
     * persistable ("true"/"false"), the kind of class that can be subclassed.
     */
    public static final Object[][] ClassManifest = manifest(new Class[] {
        AccessPermissionDescriptionImpl.class, AccessPermissionImpl.class, ActionConsumerImpl.class,
        ActionImpl.class, ActiveMarkingImpl.class, AddOnImpl.class,
        AddOnInstallationRecordImpl.class, AnnotationImpl.class,
        ApplicationSecurityTemplateImpl.class, AsyncProcessingConfigurationImpl.class,
        AsyncUpgradeQueueItemImpl.class, AuditConfigurationEventImpl.class,
        AuditDefinitionImpl.class, CFSImportAgentConfigurationImpl.class, CFSSiteSettingsImpl.class,
        CMODApplicationGroupImpl.class, CMODFixedContentDeviceImpl.class, CMODRepositoryImpl.class,
        CancelCheckoutEventImpl.class, CenteraFixedContentDeviceImpl.class,
        CenteraSiteSettingsImpl.class, ChangeClassEventImpl.class, ChangeStateEventImpl.class,
        CheckinEventImpl.class, CheckoutEventImpl.class, ChoiceImpl.class, ChoiceListImpl.class,
        ClassDefinitionImpl.class, ClassDescriptionImpl.class, ClassSubscriptionImpl.class,
        ClassWorkflowSubscriptionImpl.class, ClassifyCompleteEventImpl.class,
        CmAWSFixedContentDeviceImpl.class, CmAbstractDependentImpl.class,
        CmAbstractPermissionImpl.class, CmAbstractPersistableImpl.class,
        CmAbstractQueueEntryImpl.class, CmAbstractSearchResultImpl.class,
        CmAbstractSequentialImpl.class, CmAdvancedStorageAreaImpl.class,
        CmAtmosFixedContentDeviceImpl.class, CmAuditDispositionPolicyImpl.class,
        CmAuditProcessingBookmarkImpl.class, CmAuditingConfigurationImpl.class,
        CmAzureBlobStorageDeviceImpl.class, CmBackgroundSearchImpl.class,
        CmBulkMoveContentJobImpl.class, CmChangePreprocessorActionImpl.class,
        CmChangePreprocessorDefinitionImpl.class, CmContentBackoutQueueEntryImpl.class,
        CmContentBackoutQueueSweepImpl.class, CmContentConsistencyCheckJobImpl.class,
        CmContentConversionActionImpl.class, CmContentConversionConfigurationImpl.class,
        CmContentConversionSettingsImpl.class, CmContentDeletionQueueEntryImpl.class,
        CmContentDeletionQueueSweepImpl.class, CmContentMigrationPolicyImpl.class,
        CmContentReplicationQueueEntryImpl.class, CmContentReplicationQueueSweepImpl.class,
        CmContentValidationActionImpl.class, CmConversionSettingsClassDefinitionImpl.class,
        CmCredentialsManagerImpl.class, CmCustomQueueSweepImpl.class,
        CmCustomStorageDeviceImpl.class, CmCustomSweepJobImpl.class, CmCustomSweepPolicyImpl.class,
        CmDatabaseConnectionImpl.class, CmDelegatedAccessPermissionImpl.class,
        CmDependentClassDefinitionImpl.class, CmDirectoryConfigurationConnectionsImpl.class,
        CmDirectoryConfigurationDominoImpl.class, CmDirectoryConfigurationManagedImpl.class,
        CmDirectoryConfigurationOIDImpl.class, CmDirectoryConfigurationRadiantOneImpl.class, CmDirectoryConfigurationSCIMImpl.class,
        CmDirectoryConfigurationVMMImpl.class, CmDisposalPolicyImpl.class, CmDynamicRoleImpl.class,
        CmElasticSearchClusterImpl.class, CmElasticSearchIndexAreaImpl.class, CmElasticSearchIndexImpl.class,
        CmElasticSearchIndexRequestImpl.class, CmElasticSearchIndexingSweepImpl.class, CmExtendedPermissionImpl.class,
        CmFileSystemStorageDeviceImpl.class, CmHitachiFixedContentDeviceImpl.class,
        CmHoldImpl.class, CmHoldRelationshipImpl.class, CmICOSFixedContentDeviceImpl.class,
        CmIdentityRuleImpl.class, CmIndexDefinitionImpl.class, CmIndexJobResyncItemImpl.class,
        CmIndexPartitionConstraintDateImpl.class, CmIndexPartitionConstraintImpl.class,
        CmIndexPartitionConstraintStringImpl.class, CmIndexRequestImpl.class,
        CmIndexedColumnImpl.class, CmIsilonFixedContentDeviceImpl.class, CmJobSweepResultImpl.class,
        CmLocalGroupImpl.class, CmLocalGroupMemberImpl.class, CmManagedUserImpl.class,
        CmMarkForDeletionEventImpl.class, CmMoveContentEventImpl.class,
        CmOpenStackStorageDeviceImpl.class, CmPolicyControlledSweepImpl.class,
        CmPolicySweepResultImpl.class, CmProcessEngineConfigurationImpl.class,
        CmQueueEntryClassDefinitionImpl.class, CmQueueSweepImpl.class, CmRecoverEventImpl.class,
        CmRecoveryBinImpl.class, CmRecoveryItemImpl.class, CmReindexSweepJobImpl.class,
        CmReplicaSynchronizationSiteSettingsImpl.class, CmRetentionUpdateJobImpl.class,
        CmRetentionUpdatePolicyImpl.class, CmRoleAccessDefinitionImpl.class,
        CmRoleClassDefinitionImpl.class, CmRoleImpl.class, CmRoleMemberImpl.class,
        CmRoleMembershipActionImpl.class, CmRolePermissionImpl.class,
        CmRolePrincipalMemberImpl.class, CmRoleRealmMemberImpl.class, CmRoleRoleMemberImpl.class,
        CmS3StorageDeviceImpl.class, CmSMTPConfigurationImpl.class,
        CmSearchFunctionDefinitionImpl.class, CmSecuredStorageDeviceImpl.class,
        CmStaticRoleImpl.class, CmStorageDeviceConnectionImpl.class, CmStorageDeviceImpl.class,
        CmSweepActionImpl.class, CmSweepConfigurationImpl.class, CmSweepImpl.class,
        CmSweepJobImpl.class, CmSweepPolicyImpl.class, CmSweepPolicyRelationshipImpl.class,
        CmSweepRelationshipImpl.class, CmSweepResultImpl.class, CmTaskImpl.class,
        CmTaskRelationshipImpl.class, CmTenantImpl.class, CmTextExtractionSettingsImpl.class,
        CmTextIndexingPreprocessorActionImpl.class, CmTextIndexingPreprocessorDefinitionImpl.class,
        CmTextSearchAffinityGroupImpl.class, CmTextSearchConfigurationImpl.class,
        CmTextSearchIndexAreaImpl.class, CmTextSearchIndexImpl.class,
        CmTextSearchIndexRequestImpl.class, CmTextSearchPartitionDatePropertyImpl.class,
        CmTextSearchPartitionPropertyImpl.class, CmTextSearchPartitionStringPropertyImpl.class,
        CmTextSearchServerImpl.class, CmThreadPoolConfigurationImpl.class,
        CmThumbnailGenerationJobImpl.class, CmThumbnailGenerationSubscriptionImpl.class,
        CmThumbnailImpl.class, CmThumbnailRequestImpl.class, CmThumbnailRequestSweepImpl.class,
        CmTimeslotImpl.class, CmTivoliManagementClassImpl.class, CmVerityIndexRequestImpl.class,
        CodeModuleImpl.class, ColumnDefinitionImpl.class, ComponentRelationshipImpl.class,
        ContainmentRelationshipImpl.class, ContentCacheAreaImpl.class,
        ContentCacheConfigurationImpl.class, ContentConfigurationImpl.class,
        ContentElementImpl.class, ContentFederatingRepositoryImpl.class, ContentReferenceImpl.class,
        ContentTransferImpl.class, CreationEventImpl.class, CustomEventImpl.class,
        CustomObjectImpl.class, DITARenditionEngineConnectionImpl.class,
        DatabaseStorageAreaImpl.class, DeletionEventImpl.class, DemoteVersionEventImpl.class,
        DirectoryConfigurationADImpl.class, DirectoryConfigurationCAImpl.class,
        DirectoryConfigurationIBMImpl.class, DirectoryConfigurationImpl.class,
        DirectoryConfigurationNovellImpl.class, DirectoryConfigurationSunOneImpl.class,
        DiscretionaryPermissionImpl.class, DocumentClassDefinitionImpl.class,
        DocumentClassificationActionImpl.class, DocumentClassificationQueueItemImpl.class,
        DocumentImpl.class, DocumentLifecycleActionImpl.class, DocumentLifecyclePolicyImpl.class,
        DocumentStateImpl.class, DomainImpl.class,
        DynamicReferentialContainmentRelationshipImpl.class, EntireNetworkImpl.class,
        EventActionImpl.class, EventClassDefinitionImpl.class, EventImpl.class,
        EventQueueItemImpl.class, ExternalAliasImpl.class, ExternalClassAliasImpl.class, ExternalIdentityImpl.class,
        ExternalParticipantImpl.class, ExternalRepositoryImpl.class, FileEventImpl.class,
        FileStorageAreaImpl.class, FixedContentDeviceImpl.class, FixedStorageAreaImpl.class,
        FolderImpl.class, FreezeEventImpl.class, GenericFixedContentDeviceImpl.class,
        GetContentEventImpl.class, GetObjectEventImpl.class, GroupImpl.class,
        IICEFixedContentDeviceImpl.class, IMFixedContentDeviceImpl.class,
        ImageServicesClassDescriptionImpl.class, ImageServicesImportAgentConfigurationImpl.class,
        ImageServicesPropertyDescriptionImpl.class, ImageServicesRepositoryImpl.class,
        ImageServicesSiteSettingsImpl.class, IndexAreaImpl.class, IndexJobClassItemImpl.class,
        IndexJobCollectionItemImpl.class, IndexJobImpl.class, IndexJobItemImpl.class,
        IndexJobSingleItemImpl.class, InstanceSubscriptionImpl.class,
        InstanceWorkflowSubscriptionImpl.class, IsolatedRegionImpl.class, LinkImpl.class,
        LocalizedStringImpl.class, LockEventImpl.class, MarkingImpl.class, MarkingSetImpl.class,
        ObjectChangeEventImpl.class, ObjectStoreImpl.class, ObjectStoreParticipantImpl.class,
        PEConnectionPointImpl.class, PermissionDescriptionImpl.class, PermissionImpl.class,
        PromoteVersionEventImpl.class, PropertyDefinitionBinaryImpl.class,
        PropertyDefinitionBooleanImpl.class, PropertyDefinitionDateTimeImpl.class,
        PropertyDefinitionFloat64Impl.class, PropertyDefinitionIdImpl.class,
        PropertyDefinitionImpl.class, PropertyDefinitionInteger32Impl.class,
        PropertyDefinitionObjectImpl.class, PropertyDefinitionStringImpl.class,
        PropertyDescriptionBinaryImpl.class, PropertyDescriptionBooleanImpl.class,
        PropertyDescriptionDateTimeImpl.class, PropertyDescriptionFloat64Impl.class,
        PropertyDescriptionIdImpl.class, PropertyDescriptionImpl.class,
        PropertyDescriptionInteger32Impl.class, PropertyDescriptionObjectImpl.class,
        PropertyDescriptionStringImpl.class, PropertyTemplateBinaryImpl.class,
        PropertyTemplateBooleanImpl.class, PropertyTemplateDateTimeImpl.class,
        PropertyTemplateFloat64Impl.class, PropertyTemplateIdImpl.class, PropertyTemplateImpl.class,
        PropertyTemplateInteger32Impl.class, PropertyTemplateObjectImpl.class,
        PropertyTemplateStringImpl.class, PublishCompleteEventImpl.class,
        PublishRequestEventImpl.class, PublishRequestImpl.class, PublishStyleTemplateImpl.class,
        PublishTemplateImpl.class, PublishingConfigurationImpl.class, QueryEventImpl.class,
        QueueItemImpl.class, RealmImpl.class, ReferentialContainmentRelationshipImpl.class,
        RelationshipImpl.class, RenditionEngineConnectionImpl.class,
        ReplicableClassDefinitionImpl.class, ReplicationConfigurationImpl.class,
        ReplicationGroupImpl.class, ReplicationJournalEntryImpl.class,
        ReplicationParticipantImpl.class, RepositoryImpl.class, RetrievalEventImpl.class,
        SecurityPolicyImpl.class, SecurityPrincipalImpl.class,
        SecurityPropagationQueueItemImpl.class, SecurityTemplateImpl.class,
        ServerCacheConfigurationImpl.class, ServerInstanceImpl.class, SiteImpl.class,
        SiteSettingsImpl.class, SnapLockFixedContentDeviceImpl.class, StorageAreaImpl.class,
        StoragePolicyImpl.class, StoredSearchImpl.class, SubscribableClassDefinitionImpl.class,
        SubscribedEventImpl.class, SubscriptionImpl.class, SubsystemConfigurationImpl.class,
        TableDefinitionImpl.class, TakeFederatedOwnershipEventImpl.class,
        TivoliFixedContentDeviceImpl.class, TraceLoggingConfigurationImpl.class,
        UnfileEventImpl.class, UnlockEventImpl.class, UpdateEventImpl.class,
        UpdateSecurityEventImpl.class, UpgradeAddOnImpl.class, UserImpl.class,
        VerityCollectionImpl.class, VerityDomainConfigurationImpl.class, VerityIndexAreaImpl.class,
        VerityServerConfigurationImpl.class, VersionSeriesImpl.class,
        VersionableClassDefinitionImpl.class, VersioningSecurityTemplateImpl.class,
        VirtualServerImpl.class, WorkflowDefinitionImpl.class, WorkflowEventActionImpl.class,
        XMLPropertyMappingScriptImpl.class
    });

    /**
     * Turns the class array into one row per class, in the same order as the array, with no
     * sorting. An empty array gives an empty table. A class listed twice gives two identical rows,
     * since each row is built from that class alone. Any exception not caught below escapes the
     * static initializer of Constants, making the class fail to initialize.
     */
    private static Object[][] manifest(Class[] classes)
    {
        // A list view over the same array, used only for contains() in the chain walk. For Class
        // objects equals is identity, and each call scans the list linearly. The raw types only
        // cause unchecked warnings.
        List list = Arrays.asList(classes);
        // One row slot per input class. Each slot is filled exactly once in the loop, so none is
        // left null when the method returns normally.
        Object[][] rows = new Object[classes.length][];
        // Builds each row independently, so the result for one class never depends on where the
        // others sit in the array.
        for (int i = 0; i < classes.length; i++)
        {
            // Collects the apiName of the class and each listed ancestor, nearest first, separated
            // by commas.
            StringBuilder superClasses = new StringBuilder();
            // Walks getSuperclass() only while the class is in the list. Interfaces are never
            // followed, and an unlisted ancestor ends the walk even if classes above it are
            // listed. The first step always succeeds because classes[i] is in its own list, so the
            // chain is never empty. For example, if FooImpl extends BarImpl and both are listed,
            // but BarImpl's parent is not, the chain is "Foo,Bar". Once getSuperclass() returns
            // null above Object, contains(null) is false because the array holds no nulls.
            for (Class c = classes[i]; list.contains(c); c = c.getSuperclass())
            {
                // Adds a comma only before the second and later names. With "Foo" already present,
                // appending Bar gives "Foo,Bar", and the first name gets no leading comma.
                superClasses.append(superClasses.length() == 0 ? "" : ",").append(apiName(c));
            }
            // The row name is the simple name minus its last four characters, for example
            // "Document" for DocumentImpl. This name is also the key for the GuidConstants lookup
            // below.
            String name = apiName(classes[i]);
            // Filled by exactly one of the two branches that follow, so it is definitely assigned
            // before the row is built.
            String id;
            try
            {
                // Looks up a public static field named Class_ plus the name, for example
                // Class_Folder for FolderImpl, via getField, which also sees inherited public
                // fields. get(null) reads a static field, and the id text is whatever that value's
                // toString returns.
                id = GuidConstants.class.getField("Class_" + name).get(null).toString();
            }
            catch (ReflectiveOperationException e)
            {
                // Runs when the field is missing or not accessible. nameUUIDFromBytes gives the
                // same type-3 UUID for the same bytes on every run, and pinning UTF-8 keeps it
                // independent of the platform charset. UUID.toString prints lowercase hex, and
                // braces are added here, so these ids need not match the case of ids taken from
                // GuidConstants.
                id = "{" + UUID.nameUUIDFromBytes(("Class_" + name).getBytes(StandardCharsets.UTF_8)) + "}";
            }
            // Row layout by index: 0 the name, 1 the id string, 2 the Class itself, 3 the
            // comma-separated chain, 4 "true" or "false". Readers must cast from Object using
            // these positions. Index 4 is true when the class is IndependentlyPersistableObject
            // itself or extends or implements it, directly or through any ancestor.
            rows[i] = new Object[] { name, id, classes[i], superClasses.toString(),
                    String.valueOf(IndependentlyPersistableObject.class.isAssignableFrom(classes[i])) };
        }
        // Returns the filled array itself. It becomes the ClassManifest field, which every caller
        // shares.
        return rows;
    }

    /**
     * Derives the API name by dropping the last four characters of the simple name, which for the
     * listed classes is the Impl suffix. The suffix is not checked: any class passed in loses its
     * last four characters whatever they are.
     */
    private static String apiName(Class c)
    {
        // For "FolderImpl" (10 characters), substring(0, 6) gives "Folder". A simple name shorter
        // than four characters would make substring throw and abort initialization of Constants.
        return c.getSimpleName().substring(0, c.getSimpleName().length() - 4);
    }
}
