package com.fentanix.api.constants;

import com.fentanix.api.util.Id;

// Public static final Id constants, each naming a property by its GUID.
public class GuidConstants {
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
}
