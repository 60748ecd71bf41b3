/* Example, not part of the program: it plays the content server's part for the image-services
 * replication provider. It starts the content-server stand-in with ce-seed.json beside this class
 * (store DevOS1 with a storage area on the imaging server's device, the device, its repository and
 * a replication group), makes the stand-in's library connection the host's, fills the host's
 * caches (the store's storage areas, the Document class and the repository's class mappings),
 * gives the device the imaging server's password as the host's configuration would, creates the
 * provider through ReplicationProviderManifest, lists the imaging server's document classes and
 * properties, runs a pull pass into DevOS1 and reads the pulled documents back with the library
 * (index values, pages and annotations), and pushes a new document of DevOS1. The imaging server is found through the settings
 * SSI.NCHServerName and SSI.NCHServerPort. Start:
 *   java -DSSI.NCHServerName=localhost -DSSI.NCHServerPort=9490 -cp "target/classes:target/lib/*"
 *        standin.is.ImagingFederationExample [/port=9480] [/ispassword=is-standin] */
package standin.is;

import com.fentanix.api.admin.IMFixedContentDevice;
import com.fentanix.api.admin.StorageArea;
import com.fentanix.api.collection.ContentElementList;
import com.fentanix.api.constants.AutoClassify;
import com.fentanix.api.constants.CheckinType;
import com.fentanix.api.constants.GuidConstants;
import com.fentanix.api.constants.RefreshMode;
import com.fentanix.api.core.Annotation;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.ContentTransfer;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.Domain;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.query.SearchSQL;
import com.fentanix.api.query.SearchScope;
import com.fentanix.api.replication.ExternalParticipant;
import com.fentanix.api.replication.ImageServicesRepository;
import com.fentanix.api.replication.ObjectStoreParticipant;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.api.replication.ReplicationParticipant;
import com.fentanix.api.util.Id;
import com.fentanix.api.util.UserContext;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.core.SubSetImpl;
import com.fentanix.apiimpl.util.SessionLocator;
import com.fentanix.engine.content.StorageAreaCache;
import com.fentanix.engine.context.CallState;
import com.fentanix.engine.context.ServerCallContext;
import com.fentanix.engine.dbpersist.DBStatementInsert;
import com.fentanix.engine.metadatacache.ClassInfo;
import com.fentanix.engine.metadatacache.ExternalPropertyMap;
import com.fentanix.engine.metadatacache.ObjectStoreCache;
import com.fentanix.engine.replication.OutboundReplicationSubtask;
import com.fentanix.engine.replication.provider.ExternalClassInfo;
import com.fentanix.engine.replication.provider.ExternalPropertyInfo;
import com.fentanix.engine.replication.provider.ReplicationGroupContext;
import com.fentanix.engine.replication.provider.ReplicationProvider;
import com.fentanix.engine.replication.provider.ReplicationProviderManifest;

import filenet.vw.toolkit.utils.VWCommandLineArgs;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.security.auth.Subject;

import standin.ce.ContentServerStandIn;

public class ImagingFederationExample
{
    static final Id REPOSITORY = new Id("{6E1D5B4A-1F2C-4D3E-8A9B-0C1D2E3F4A51}");
    static final Id GROUP = new Id("{6E1D5B4A-1F2C-4D3E-8A9B-0C1D2E3F4A52}");
    static final Id AREA = new Id("{6E1D5B4A-1F2C-4D3E-8A9B-0C1D2E3F4A54}");

    final ObjectStore os;
    final ImageServicesRepository repo;
    final ReplicationGroupContext groupCtx;

    /** Signs in to the content server at the uri as the host does and fills the host's caches for DevOS1. */
    ImagingFederationExample(String uri, String isPassword)
    {
        Connection conn = Factory.Connection.getConnection(uri);
        Subject subject = UserContext.createSubject(conn, "ceadmin", "ce-standin", null);
        UserContext.get().pushSubject(subject);
        ServerCallContext.connection = (ConnectionImpl) conn;
        ServerCallContext.subject = subject;
        SessionLocator.setEnableServerSession(true);
        Domain domain = Factory.Domain.fetchInstance(conn, null, null);
        os = Factory.ObjectStore.fetchInstance(domain, "DevOS1", null);
        repo = Factory.ImageServicesRepository.fetchInstance(domain, REPOSITORY, null);
        ((IMFixedContentDevice) repo.get_FixedContentDevice()).set_ISPassword(isPassword.getBytes(StandardCharsets.UTF_8));
        List<StorageArea> areas = new ArrayList<>();
        StorageArea area = Factory.FixedStorageArea.fetchInstance(os, AREA, null);
        areas.add(area);
        StorageAreaCache.getStorageAreaCacheForObjectStore(os.get_Id()).setStorageAreaSet(new SubSetImpl(StorageArea.class, new ArrayList<>(areas)));
        ClassInfo document = new ClassInfo();
        document.classId = GuidConstants.Class_Document;
        document.symbolicName = "Document";
        document.tableName = "DocVersion";
        document.repositoryObject = true;
        ObjectStoreCache.getObjectStoreCache(os.get_Id()).classes.put(document.classId, document);
        List<ExternalPropertyMap> maps = ObjectStoreCache.getObjectStoreCache(os.get_Id()).getExternalPropertyMaps(repo.get_Id());
        maps.clear();
        maps.add(map("Invoices", "CustomerName", 8, "InvoiceNumber", 6, "InvoiceDate", 3, "Amount", 4, "Region", 8));
        maps.add(map("Claims", "ClaimNumber", 8, "CustomerName", 8));
        ReplicationGroup group = Factory.ReplicationGroup.fetchInstance(domain, GROUP, null);
        ExternalParticipant participant = (ExternalParticipant) group.get_ReplicationParticipants().get(0);
        groupCtx = new ReplicationGroupContext()
        {
            public ReplicationGroup getReplicationGroup()
            {
                return group;
            }

            public ReplicationParticipant getParticipant()
            {
                return participant;
            }

            public ObjectStoreParticipant getPartnerParticipant()
            {
                return null;
            }
        };
    }

    /** The IS class mapped to Document, each IS index to the property of its name and the given type. */
    private static ExternalPropertyMap map(String isClass, Object... indexes)
    {
        ExternalPropertyMap map = new ExternalPropertyMap();
        map.externalClassIdentity = isClass;
        map.classId = GuidConstants.Class_Document;
        map.className = "Document";
        for (int i = 0; i < indexes.length; i += 2)
        {
            ExternalPropertyMap.Entry e = new ExternalPropertyMap.Entry();
            e.externalPropertyIdentity = (String) indexes[i];
            e.propertyName = (String) indexes[i];
            e.propertyId = Id.createId();
            e.dataType = (Integer) indexes[i + 1];
            map.entries.add(e);
        }
        return map;
    }

    /** The classes and their properties as the provider lists them. */
    void listClasses(ReplicationProvider provider)
    {
        for (ExternalClassInfo c : provider.enumerateClasses(null, 100))
        {
            System.out.println("IS document class " + c.classIdentity + ":");
            for (ExternalPropertyInfo p : provider.listProperties(c.classIdentity))
                System.out.println("  " + p.propertyIdentity + " " + p.datatype);
        }
    }

    /** One pull pass, and the pass that gives the imaging server the results. */
    void pull(ReplicationProvider provider)
    {
        if (provider.pullWork(os, groupCtx, 0))
            provider.pullWork(os, groupCtx, 0);
    }

    /**
     * A new document of the store, saved (with its row in the store's database, as the engine's
     * save writes it) and sent to the imaging server the way the outbound replication hands it over.
     */
    Object[] push(ReplicationProvider provider, String claim, String customer)
    {
        Document doc = Factory.Document.createInstance(os, "Document");
        doc.getProperties().putValue("DocumentTitle", "Claim " + claim);
        doc.getProperties().putValue("ClaimNumber", claim);
        doc.getProperties().putValue("CustomerName", customer);
        byte[] page = ("Claim " + claim + ": one crate lost in transit").getBytes(StandardCharsets.ISO_8859_1);
        ContentTransfer ct = Factory.ContentTransfer.createInstance();
        ct.setCaptureSource(new ByteArrayInputStream(page));
        ct.set_ContentType("text/plain");
        ct.set_RetrievalName(claim + ".txt");
        ContentElementList content = Factory.ContentElement.createList();
        content.add(ct);
        doc.set_ContentElements(content);
        doc.set_MimeType("text/plain");
        doc.checkin(AutoClassify.DO_NOT_AUTO_CLASSIFY, CheckinType.MAJOR_VERSION);
        doc.save(RefreshMode.REFRESH);
        DBStatementInsert row = new DBStatementInsert(CallState.getCallContext().getDBContext(os.get_Id()));
        row.setTableName("DocVersion");
        row.addInsertValue("object_id", doc.get_Id());
        row.addInsertValue("epoch_id", 0);
        row.addBatch();
        row.executeBatch();
        row.close();
        OutboundReplicationSubtask.WorkItem item = new OutboundReplicationSubtask.WorkItem();
        item.sequenceNo = 1L;
        item.groupCtx = groupCtx;
        item.operation = ReplicationProvider.JOURNAL_INITIATE;
        item.journalData = provider.getInitiateData(os, groupCtx, false, null, doc, true);
        return provider.pushWork(os, new OutboundReplicationSubtask.WorkItem[] {item});
    }

    /** The documents the pull made, found with a search, and their properties, pages and annotations. */
    void readBack() throws IOException
    {
        SearchSQL sql = new SearchSQL("SELECT Id FROM Document WHERE Creator = '[CFS-IS Import Service]'");
        for (Iterator<?> docs = new SearchScope(os).fetchObjects(sql, null, null, null).iterator(); docs.hasNext();)
        {
            Document doc = Factory.Document.fetchInstance(os, ((Document) docs.next()).get_Id(), null);
            StringBuilder sb = new StringBuilder("Pulled document " + doc.get_Id() + ":");
            for (String name : List.of("DocumentTitle", "CustomerName", "InvoiceNumber", "InvoiceDate", "Amount", "Region", "ClaimNumber", "MimeType"))
            {
                if (doc.getProperties().isPropertyPresent(name))
                    sb.append("\n  ").append(name).append(" = ").append(doc.getProperties().getObjectValue(name));
            }
            for (Iterator<?> it = doc.get_ContentElements().iterator(); it.hasNext();)
                sb.append("\n  page ").append(((ContentTransfer) it.next()).get_RetrievalName());
            for (Iterator<?> it = doc.get_Annotations().iterator(); it.hasNext();)
            {
                Annotation an = (Annotation) it.next();
                ContentTransfer xml = (ContentTransfer) an.get_ContentElements().get(0);
                sb.append("\n  annotation ").append(an.getClassName()).append(" of ").append(an.get_AnnotatedObject().getObjectReference().getObjectIdentity())
                    .append(" page ").append(an.get_AnnotatedContentElement() + 1).append(", ").append(xml.get_RetrievalName()).append(":\n    ")
                    .append(new String(xml.accessContentStream().readAllBytes(), StandardCharsets.UTF_8));
            }
            System.out.println(sb);
        }
    }

    public static void main(String[] args) throws Exception
    {
        VWCommandLineArgs a = new VWCommandLineArgs(args);
        ContentServerStandIn ce = new ContentServerStandIn(ImagingFederationExample.class.getResourceAsStream("ce-seed.json"), a.getIntParameter("port", 9480), -1, null);
        try
        {
            ImagingFederationExample host = new ImagingFederationExample("http://localhost:" + ce.getPort() + "/wsi/FNCEWS40MTOM/",
                    a.getParameter("ispassword", "is-standin"));
            ReplicationProvider provider = ReplicationProviderManifest.getProviderInstance(host.repo);
            try
            {
                provider.initialize(host.repo, 1, 1, 10);
            }
            catch (EngineRuntimeException e)
            {
                System.out.println("The imaging server refused the logon: " + e);
                return;
            }
            try
            {
                host.listClasses(provider);
                host.pull(provider);
                host.readBack();
                Object[] results = host.push(provider, "CL-2024-31", "Hammer & Sons");
                System.out.println("Push of a new document: " + (results[0] == null ? "done" : results[0]));
            }
            finally
            {
                provider.close();
            }
        }
        finally
        {
            ce.stop();
        }
    }
}
