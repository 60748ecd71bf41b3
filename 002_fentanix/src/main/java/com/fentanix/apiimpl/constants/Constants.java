package com.fentanix.apiimpl.constants;

import com.fentanix.api.util.Id;

/**
 * Holds the identifiers of well-known properties, one public static final Id per property, so
 * every caller shares the same instance instead of parsing the text again. The fields are
 * independent of one another, so their order and grouping carry no meaning beyond readability.
 */
public class Constants
{
    // Well known property Ids
    public static final Id Prop_AddOnType =                                           new Id("{1A9F3000-A064-4747-BEE6-BCD11F77085D}");
    public static final Id Prop_AliasDirection =                                      new Id("{AA661076-67B1-44A1-B782-E14F5A6EBA53}");
    public static final Id Prop_AllowsDelete =                                        new Id("{6222C206-E85C-4E35-A54D-731EB6CE6674}");
    /**
     * This class does not check that values are distinct. Two names carrying the same text could
     * not be told apart wherever Ids are compared, so a new entry needs text of its own.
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
    /**
     * Many entries in this file share the tail "-AFB2-11D2-8BD6-00E0290F729A" and differ only in
     * the first group. Besides this one, they are AllowsPropertyAdditions, ContentSize,
     * ImmediateSubclassDefinitions, ProtectedPropertyCount, Reservation, RequiredClassId,
     * StoragePolicy, PropertyTemplates and Versions. When one of these is copied and edited, a
     * slip in the first group gives another member of the same family.
     */
    public static final Id Prop_ChoiceIntegerValue =                                  new Id("{D32E504F-AFB2-11D2-8BD6-00E0290F729A}");
    public static final Id Prop_ClassDefinition =                                     new Id("{EDB2917B-A6F8-4DA3-A997-3083562E784A}");
    public static final Id Prop_CmAuditSequence =                                     new Id("{E299A413-82DD-40CC-B0F8-03A51DF229DF}");
    public static final Id Prop_CodeModuleCacheMaxFileSpace =                         new Id("{642C4260-220B-4CD9-9A0A-7B3918642BC5}");
    public static final Id Prop_CodeModuleCacheMaxMemory =                            new Id("{6A159C26-2E29-4817-9ABB-88953A1F43E8}");
    public static final Id Prop_CodeModuleCacheEntryTTL =                             new Id("{3B3FA8BD-599C-4540-9940-CC9AE5BCC282}");
    public static final Id Prop_CollectionName =                                      new Id("{44F7E550-70D9-47C0-8420-28F461113E20}");
    public static final Id Prop_ContentRetentionDate =                                new Id("{090E773A-2F56-4DD4-B41F-FEAAA957C70A}");
    public static final Id Prop_ContentTempDirectoryRoot =                            new Id("{C7F4088C-B7C5-46F2-9AED-43DA9775D90B}");
    public static final Id Prop_ComponentRelationshipType =                           new Id("{5A3F8D51-5462-4FA3-935D-277D3C876137}");
    public static final Id Prop_ComponentSortOrder =                                  new Id("{1A9BE985-0E83-4682-82B7-47AF2B6FC46A}");
    public static final Id Prop_ConfigurationParameters =                             new Id("{13C63218-253A-48BE-9A09-8143F2804299}");
    public static final Id Prop_ContentCacheArea =                                    new Id("{D6245681-D303-4263-82FF-C89ADA675981}");
    public static final Id Prop_ContentElementCount =                                 new Id("{FE736477-027B-4072-A942-6874BE2D34F7}");
    public static final Id Prop_ContentElementsDeleted =                              new Id("{7A0AC2E4-8C2D-4357-BBD2-CF1F134C29F8}");
    /**
     * A second family shares the tail "-7AAD-11D1-85E5-00A024E8A452". Its members again differ
     * only in the first group, often in just the last one or two hex digits. Examples are 045C37AE
     * here, 045C37AC for Prop_This and 045C3750 for Prop_Head.
     */
    public static final Id Prop_ContentElementsPresent =                              new Id("{045C37AE-7AAD-11D1-85E5-00A024E8A452}");
    public static final Id Prop_ContentSize =                                         new Id("{D32E506E-AFB2-11D2-8BD6-00E0290F729A}");
    public static final Id Prop_CMODUserName =                                        new Id("{E811F3E8-E2FD-4E09-92DC-DBBA84D438D7}");
    public static final Id Prop_CurrentUser =                                         new Id("{A786E571-2087-4C01-AC17-B337A1B6F1B9}");
    public static final Id Prop_DatabaseName =                                        new Id("{F2BA1A9D-F260-4D3D-9DD0-76172CB91B84}");
    public static final Id Prop_DatabaseTableStorageLocation =                        new Id("{3B789070-FA97-47E3-8D4F-91F33A30326B}");
    public static final Id Prop_DefaultInstanceOwner =                                new Id("{73028CFE-52D2-434D-9316-ECA61BE82253}");
    public static final Id Prop_DefaultQueryTimeLimit =                               new Id("{68C3560B-8C42-4BD1-B92B-8070F66DB06E}");
    public static final Id Prop_DefaultRetentionDays =                                new Id("{B3D29721-8C8A-456A-913B-F8D21618BCE0}");
    public static final Id Prop_DependentDocuments =                                  new Id("{7E38775D-2062-49BD-832D-2AB46ADF5E3E}");
    public static final Id Prop_DeviceRootDirectory =                                 new Id("{A109E0FD-AD2F-4C78-9FEA-560F2AC63D58}");
    public static final Id Prop_DocumentClassificationActions =                       new Id("{76A6C4AA-3D2E-491D-AAE9-B0C024B3C882}");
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
     * This value and the one for Prop_MaximumLengthString below differ only in the last digit of
     * the first group: D1 here, D0 there. Swapping them would raise no error and would silently
     * point each name at the other property.
     */
    public static final Id Prop_MaximumLengthBinary =                                 new Id("{045C37D1-7AAD-11D1-85E5-00A024E8A452}");
    public static final Id Prop_MaximumLengthString =                                 new Id("{045C37D0-7AAD-11D1-85E5-00A024E8A452}");
    public static final Id Prop_MaxSizePerIndexKbytes =                               new Id("{E7C32E94-1E13-4490-92B3-892B9050D55E}");
    public static final Id Prop_MaxWorkerThreads =                                    new Id("{8EAAF0B8-7D0C-4A4B-891B-F4A9138CB051}");
    public static final Id Prop_MinimumRetentionDays =                                new Id("{7ED3A106-79FF-4748-AEFE-38AB8BB75CE2}");
    public static final Id Prop_MinorVersionNumber =                                  new Id("{E9D68015-49F3-4732-9AF2-D0196AAFD982}");
    /**
     * Shares the 045C37xx family tail. 045C376E sits close to 045C3767 for
     * Prop_PropertyMinimumInteger32, so check the whole first group, not just its start.
     */
    public static final Id Prop_NamePropertyIndex =                                   new Id("{045C376E-7AAD-11D1-85E5-00A024E8A452}");
    public static final Id Prop_NoWorkDelay =                                         new Id("{041C7C53-524F-4FF5-AA24-B1DA77351340}");
    public static final Id Prop_NumImportAgents =                                     new Id("{F11F5038-306E-4C2B-82E0-E242FAAA0943}");
    public static final Id Prop_ObjectSecurityCacheEntryTTL =                         new Id("{C77E6A13-124C-4A0D-8364-8E386349847E}");
    public static final Id Prop_ObjectStateRecordingLevel =                           new Id("{38F514C7-1064-4B7B-AE33-AA7D661839C8}");
    public static final Id Prop_ObjectStoreId =                                       new Id("{045C37CD-7AAD-11D1-85E5-00A024E8A452}");
    public static final Id Prop_ObjectStores =                                        new Id("{79178B8A-69A3-402F-87A2-7A8F86D91828}");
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
     * The field holds only the identifier that names this property. No password value is stored in
     * this class, and the same applies to Prop_PDFMasterPassword and Prop_TSMPassword.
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
     * These two neighbours differ by one in the last digit of the first group: 045C37A0 for
     * DateTime, 045C37A1 for Float64. Their order in the file is not what keeps them apart; the
     * digit is.
     */
    public static final Id Prop_PropertySelectionsDateTime =                          new Id("{045C37A0-7AAD-11D1-85E5-00A024E8A452}");
    public static final Id Prop_PropertySelectionsFloat64 =                           new Id("{045C37A1-7AAD-11D1-85E5-00A024E8A452}");
    public static final Id Prop_ParentDocuments =                                     new Id("{75BDF04A-509F-4F91-B543-C437189E1DA3}");
    public static final Id Prop_PermissionDescriptions =                              new Id("{3975B9F7-1D66-4C7A-B586-415FD88E4FD7}");

    /**
     * Prop_SuperclassDescription belongs to the 045C37xx family, while Prop_SuperclassIdentity on
     * the next line has a value unrelated to it. A similar name does not imply a related value, so
     * never derive one Id from another by editing digits.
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
    public static final Id Prop_TSMPassword =                                         new Id("{00942C24-6D32-46BF-AD3A-48B24233C8C1}");
    public static final Id Prop_TSMRetentionInitiation =                              new Id("{A19031A0-496F-48E8-8FF6-F44094D4352A}");
    public static final Id Prop_TaskState =                                           new Id("{E8694ED2-3209-4E47-A075-EE0C5AC57045}");

    public static final Id Prop_VendorName =                                          new Id("{A3EFB0DB-8347-4577-BD5E-53CF15188BF2}");
    /**
     * Prop_Versions (D32E5078) is in the AFB2 family next to Prop_Reservation (D32E507A). Only the
     * last digit of the first group separates them.
     */
    public static final Id Prop_Versions =                                            new Id("{D32E5078-AFB2-11D2-8BD6-00E0290F729A}");
    public static final Id Prop_VersionSeriesId =                                     new Id("{465E04E3-A09A-4098-AC2D-A0F60D9B6F24}");
    public static final Id Prop_WorkflowSourceSubscriptions =                         new Id("{78E4D864-6EAE-444E-818A-70F3C796F368}");

    public static final Id Prop_UserName =                                            new Id("{5A8C0113-4D10-417E-A9DE-4FA6508A88D9}");
    public static final Id Prop_UserGroup =                                           new Id("{DB4CB4D3-15F1-45B1-8761-724F9EB418C8}");
    public static final Id Prop_XMLPropertyMappingScripts =                           new Id("{2C849FA0-C692-477B-95F2-D9240D531830}");

    public static final Id Prop_PropertyDefaultBinary =                               new Id("{045C3754-7AAD-11D1-85E5-00A024E8A452}");
    public static final Id Prop_PropertyMap =                                         new Id("{446FCACF-053C-45C2-AEC3-EFA5BCC1F4F0}");

    public static final Id Prop_PropertyMinimumInteger32 =                            new Id("{045C3767-7AAD-11D1-85E5-00A024E8A452}");

    public static final Id Prop_ChildDocuments =                                      new Id("{13704817-13AA-47DC-B675-4D4FEA324355}");

// FP Pool
    public static final Id Prop_FPPoolMulticlusterExistsStrategy =                    new Id("{C0BA9CD5-173A-40C5-A882-EEEC0714222E}");
    /**
     * Name prefixes such as FP and Fcp are used as they appear. Code that looks an Id up by field
     * name has to match this exact spelling and case.
     */
    public static final Id Prop_FPPoolMaxConnections =                                new Id("{B93D2CB0-0B4E-4926-98AB-AE11734E7A00}");
    public static final Id Prop_FcpPoolMaxInUse =                                     new Id("{499603B1-B804-49FC-8A2D-A7123ED5FC6A}");

// DITA
    public static final Id Prop_DITAJVMArguments =                                    new Id("{4A4CD4EA-7B4F-4153-9505-173DA38B95FC}");
    public static final Id Prop_DITARenditionEngineConnection =                       new Id("{93D8AB2F-ADAB-4D03-8F6B-F1050D435041}");

    public static final Id Prop_FoldersFiledIn =                                      new Id("{48C625A2-AEC8-4124-8C0A-E79C2C4AC5C3}");
    public static final Id Prop_DefaultInstancePermissions =                          new Id("{0F10A604-5687-4535-9308-A74A34E8699E}");
    public static final Id Prop_ForceCaseInsensitiveSearch =                          new Id("{E1E384DB-313D-4055-9751-66754E8E2366}");
    public static final Id Prop_Weekday =                                             new Id("{3692B8D3-5191-4F91-A166-E529C0022FA0}");
    public static final Id Prop_Duration =                                            new Id("{E9874F6F-2D24-45C9-8441-121DB13007C1}");
    public static final Id Prop_PreCondition =                                        new Id("{69AF1930-EF96-4B40-9EE3-C774EFE0206E}");
    public static final Id Prop_PostCondition =                                       new Id("{52FB10F8-EDA7-4572-9BC7-96EF9680AE27}");
    public static final Id Prop_EndDate =                                             new Id("{49CEBD9F-5C3C-4D20-8B55-F050E3464AC4}");

    // Fixed Content Provider
    public static final Id Prop_FixedContentProviderTraceFlags =                      new Id("{1AF17DD2-8903-4BD8-980D-00B0A27E6527}");
}
