/* Example that plays the content server's part for the replication code of part 008; not the real
 * content server. It starts the content-server stand-in with the seed beside this class (stores
 * DevOS1 and ArchiveOS, an external repository and a replication group of the three), makes the
 * stand-in's library connection the host's, puts the group in the GCD and the classes in the
 * metadata cache, records a document's creation, a change and a deletion through
 * ReplicationJournalWriter as the engine's save would, and runs the outbound and inbound
 * dispatchers through the task manager; it reads back the external identities that the partner
 * archive's provider gives new documents. Start:
 *   java -cp "target/classes:target/lib/*" standin.replication.ReplicationExample [/port=9380] */
package standin.replication;

import com.fentanix.api.collection.ContentElementList;
import com.fentanix.api.constants.Cardinality;
import com.fentanix.api.constants.GuidConstants;
import com.fentanix.api.constants.RefreshMode;
import com.fentanix.api.core.ContentTransfer;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.replication.ExternalIdentity;
import com.fentanix.api.replication.ExternalParticipant;
import com.fentanix.api.replication.ObjectStoreParticipant;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.api.util.Id;
import com.fentanix.api.util.UserContext;
import com.fentanix.apiimpl.constants.Constants;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.core.DocumentImpl;
import com.fentanix.apiimpl.transport.ChangeRequest;
import com.fentanix.apiimpl.util.SessionLocator;
import com.fentanix.engine.context.CallState;
import com.fentanix.engine.context.ServerCallContext;
import com.fentanix.engine.dbpersist.DBContext;
import com.fentanix.engine.dbpersist.DBInBindingList;
import com.fentanix.engine.dbpersist.DBStatementInsert;
import com.fentanix.engine.gcd.GCD;
import com.fentanix.engine.gcd.GCDAttributeId;
import com.fentanix.engine.gcd.GCDHelper;
import com.fentanix.engine.gcd.GCDObject;
import com.fentanix.engine.gcd.GCDObjectType;
import com.fentanix.engine.metadatacache.ClassInfo;
import com.fentanix.engine.metadatacache.ObjectStoreCache;
import com.fentanix.engine.metadatacache.PropertyInfo;
import com.fentanix.engine.replication.InboundReplicationDispatcher;
import com.fentanix.engine.replication.OutboundReplicationDispatcher;
import com.fentanix.engine.replication.ReplicationJournalWriter;
import com.fentanix.engine.replication.provider.ReplicationUtil;
import com.fentanix.engine.tasks.TaskManager;

import filenet.vw.toolkit.utils.VWCommandLineArgs;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.apache.log4j.PropertyConfigurator;

import standin.ce.ContentServerStandIn;

public class ReplicationExample
{
    static final Id SOURCE = new Id("{6E1D5B4A-1F2C-4D3E-8A9B-0C1D2E3F4A10}");
    static final Id DESTINATION = new Id("{6E1D5B4A-1F2C-4D3E-8A9B-0C1D2E3F4A30}");
    static final Id REPOSITORY = new Id("{6E1D5B4A-1F2C-4D3E-8A9B-0C1D2E3F4A40}");
    static final Id GROUP = new Id("{6E1D5B4A-1F2C-4D3E-8A9B-0C1D2E3F4A41}");

    /** The host: the content-server stand-in, the GCD and the metadata cache, the dispatchers. */
    static ContentServerStandIn start(int port) throws Exception
    {
        ContentServerStandIn ce = new ContentServerStandIn(ReplicationExample.class.getResourceAsStream("seed.json"), port, -1, null);
        ServerCallContext.connection = (ConnectionImpl) Factory.Connection.getConnection("http://localhost:" + ce.getPort() + "/wsi/FNCEWS40MTOM/");
        ServerCallContext.subject = UserContext.createSubject(ServerCallContext.connection, "ceadmin", "ce-standin", null);
        UserContext.get().pushSubject(ServerCallContext.subject);
        for (Id os : new Id[] { SOURCE, DESTINATION })
            for (ClassInfo ci : classes())
                ObjectStoreCache.getObjectStoreCache(os).classes.put(ci.classId, ci);
        GCDObject config = new GCDObject(Id.createId(), GCDObjectType.REPLICATION_CONFIGURATION);
        config.values.put(GCDAttributeId.OUTBOUND_IDLE_WAIT, 1);
        config.values.put(GCDAttributeId.INBOUND_IDLE_WAIT, 1);
        config.values.put(GCDAttributeId.MAX_INBOUND_WORKERS, 1);
        GCD.update(config);
        ReplicationGroup group = Factory.ReplicationGroup.fetchInstance(CallState.getCallContext().getDomain(), GROUP, null);
        GCDObject rg = new GCDObject(GROUP, GCDObjectType.REPLICATION_GROUP);
        List<GCDObject> gcd = new ArrayList<>(List.of(rg));
        for (Object p : group.get_ReplicationParticipants())
        {
            GCDObject part;
            if (p instanceof ObjectStoreParticipant)
            {
                ObjectStore os = ((ObjectStoreParticipant) p).get_ObjectStore();
                gcd.add(gcdObject(os.get_Id(), GCDObjectType.OBJECT_STORE, os.get_DisplayName(), os.get_SymbolicName()));
                part = gcdObject(Id.createId(), GCDObjectType.OBJECT_STORE_PARTIPANT, null, null);
                part.values.put(GCDAttributeId.REPL_PARTICIPANT, os.get_Id());
            }
            else
            {
                ExternalParticipant ep = (ExternalParticipant) p;
                gcd.add(gcdObject(ep.get_ExternalRepository().get_Id(), GCDObjectType.EXTERNAL_REPOSITORY, ep.get_ExternalRepository().get_DisplayName(), null));
                part = gcdObject(Id.createId(), GCDObjectType.EXTERNAL_PARTICIPANT, null, null);
                part.values.put(GCDAttributeId.REPL_PARTICIPANT, ep.get_ExternalRepository().get_Id());
                part.values.put(GCDAttributeId.REPL_PARTNER, ep.get_PartnerObjectStore().get_Id());
            }
            part.parentId = GROUP;
            gcd.add(part);
        }
        GCD.update(gcd.toArray(new GCDObject[0]));
        TaskManager.runTask(new OutboundReplicationDispatcher(), SOURCE, "outbound", null);
        TaskManager.runTask(new InboundReplicationDispatcher(), SOURCE, "inbound", null);
        return ce;
    }

    private static GCDObject gcdObject(Id id, GCDObjectType type, String displayName, String symbolicName)
    {
        GCDObject o = new GCDObject(id, type);
        if (displayName != null)
            o.values.put(GCDAttributeId.DISPLAY_NAME, displayName);
        if (symbolicName != null)
            o.values.put(GCDAttributeId.SYMBOLIC_NAME, symbolicName);
        return o;
    }

    /** The classes both stores define: Document (a Versionable with its table), its content elements and external identities. */
    private static List<ClassInfo> classes()
    {
        ClassInfo versionable = classInfo(Constants.Class_Versionable, "Versionable", null, null);
        ClassInfo document = classInfo(GuidConstants.Class_Document, "Document", versionable, "DocVersion");
        for (String p : new String[] { "DocumentTitle", "MimeType", "MajorVersionNumber", "MinorVersionNumber", "VersionStatus",
                "ContentElements", "VersionSeries", "CurrentVersion", "Reservation" })
        {
            PropertyInfo pi = new PropertyInfo();
            pi.symbolicName = p;
            pi.primaryId = new Id("{" + UUID.nameUUIDFromBytes(("Prop_" + p).getBytes()) + "}");
            pi.cardinality = p.equals("ContentElements") ? Cardinality.LIST : Cardinality.SINGLE;
            pi.persistent = !p.equals("CurrentVersion") && !p.equals("Reservation");
            document.properties.add(pi);
        }
        return List.of(versionable, document, classInfo(new Id("{" + UUID.nameUUIDFromBytes("Class_ContentTransfer".getBytes()) + "}"),
                "ContentTransfer", null, null), classInfo(Constants.Class_ExternalIdentity, "ExternalIdentity", null, null));
    }

    private static ClassInfo classInfo(Id id, String name, ClassInfo superclass, String table)
    {
        ClassInfo ci = new ClassInfo();
        ci.classId = id;
        ci.symbolicName = name;
        ci.superclass = superclass;
        ci.tableName = table;
        ci.repositoryObject = true;
        return ci;
    }

    /** Saves the document through the library and records the operation (create, update, delete) as the engine's save would: a new document's row in the store's database, the journal entries. */
    static void save(Document doc, String operation)
    {
        DocumentImpl before = operation.equals("update") ? (DocumentImpl) fetch(SOURCE, doc.get_Id()) : null;
        ChangeRequest cr = SessionLocator.getSession(ServerCallContext.connection).getChangeRequest((DocumentImpl) doc,
                ((DocumentImpl) doc).getPendingActions(), null, "0");
        Id series = operation.equals("create") ? null : doc.get_VersionSeries().get_Id();
        doc.save(RefreshMode.REFRESH);
        Document after = operation.equals("delete") ? doc : fetch(SOURCE, doc.get_Id());
        ((DocumentImpl) after).setVersionSeriesId(series != null ? series : after.get_VersionSeries().get_Id());
        List journal = new ArrayList();
        List participants = GCDHelper.getReplicationParticipants(GCDHelper.getObject(GROUP));
        if (operation.equals("create"))
            ReplicationJournalWriter.submitInitiate(journal, participants, GROUP, cr, after, true, false);
        else if (operation.equals("update"))
            ReplicationJournalWriter.submitUpdate(journal, participants, GROUP, before, cr, after, true, false);
        else
            ReplicationJournalWriter.submitDereplication(journal, participants, GROUP, after, false);
        DBContext db = CallState.getCallContext().beginLocalTransaction(SOURCE);
        if (operation.equals("create"))
        {
            DBStatementInsert row = new DBStatementInsert(db);
            row.setTableName("DocVersion");
            row.addInsertValue("object_id", after.get_Id());
            row.addInsertValue("epoch_id", 0);
            row.addBatch();
            row.executeBatch();
            row.close();
        }
        ReplicationJournalWriter.insertJournalEntryHandles(SOURCE, journal);
        db.commitConnection();
        db.close();
    }

    static Document fetch(Id os, Id id)
    {
        try
        {
            return Factory.Document.fetchInstance(Factory.ObjectStore.getInstance(CallState.getCallContext().getDomain(), os), id, null);
        }
        catch (RuntimeException e)
        {
            return null;
        }
    }

    /** True when the source store's replication queue holds an entry for the object and destination (in the status, if given). */
    static boolean queued(Id objectId, Id destination, Integer status)
    {
        DBInBindingList b = new DBInBindingList();
        b.add(destination);
        b.add(objectId);
        if (status != null)
            b.add(status);
        return CallState.getCallContext().getDBContext(SOURCE).checkExists("ReplicationQueue",
            "destination_id=? AND source_object_id=?" + (status == null ? "" : " AND status=?"), b);
    }

    /** Waits up to 45 s for the condition. */
    static void await(BooleanSupplier condition) throws InterruptedException
    {
        for (long end = System.currentTimeMillis() + 45000; !condition.getAsBoolean() && System.currentTimeMillis() < end; )
            Thread.sleep(200);
    }

    static String title(Id os, Id id)
    {
        Document d = fetch(os, id);
        return d == null ? null : d.getProperties().getStringValue("DocumentTitle");
    }

    /** A new document of the store with its content, to be saved through the library. */
    static Document document(Id os, Id id, String title, String text)
    {
        Document doc = Factory.Document.createInstance(Factory.ObjectStore.getInstance(CallState.getCallContext().getDomain(), os), "Document", id, null, null);
        doc.getProperties().putValue("DocumentTitle", title);
        ContentTransfer ct = Factory.ContentTransfer.createInstance();
        ct.set_ContentType("text/plain");
        ct.set_RetrievalName("lease.txt");
        ct.setCaptureSource(new ByteArrayInputStream(text.getBytes()));
        ContentElementList content = Factory.ContentTransfer.createList();
        content.add(ct);
        doc.set_ContentElements(content);
        return doc;
    }

    /** Records a document's creation, change and deletion, and a change that fails at ArchiveOS; the id of the latter. */
    static Id run() throws Exception
    {
        Document doc = document(SOURCE, Id.createId(), "Lease 2024", "The lease runs ten years.");
        save(doc, "create");
        Id id = doc.get_Id();
        await(() -> fetch(DESTINATION, id) != null && !queued(id, DESTINATION, null) && !queued(id, REPOSITORY, null));
        Document copy = fetch(DESTINATION, id);
        ContentTransfer copied = (ContentTransfer) copy.get_ContentElements().get(0);
        try (InputStream in = copy.accessContentStream(0))
        {
            System.out.println("created " + id + "; ArchiveOS holds '" + copy.getProperties().getStringValue("DocumentTitle") + "', "
                + copied.get_RetrievalName() + " (" + copied.get_ContentType() + "): " + new String(in.readAllBytes())
                + "; journal entries left: " + (queued(id, DESTINATION, null) || queued(id, REPOSITORY, null)));
        }
        doc.getProperties().putValue("DocumentTitle", "Lease 2024 (signed)");
        save(doc, "update");
        await(() -> "Lease 2024 (signed)".equals(title(DESTINATION, id)) && !queued(id, DESTINATION, null) && !queued(id, REPOSITORY, null));
        System.out.println("changed; ArchiveOS holds '" + title(DESTINATION, id) + "'; journal entries left: "
            + (queued(id, DESTINATION, null) || queued(id, REPOSITORY, null)));
        doc.delete();
        save(doc, "delete");
        await(() -> fetch(DESTINATION, id) == null && !queued(id, DESTINATION, null) && !queued(id, REPOSITORY, null));
        System.out.println("deleted; ArchiveOS holds it: " + (fetch(DESTINATION, id) != null) + "; journal entries left: "
            + (queued(id, DESTINATION, null) || queued(id, REPOSITORY, null)));
        Document late = document(SOURCE, Id.createId(), "Lease 2019", "The lease runs five years.");
        late.save(RefreshMode.REFRESH);
        late.getProperties().putValue("DocumentTitle", "Lease 2019 (ended)");
        save(late, "update");
        await(() -> !queued(late.get_Id(), REPOSITORY, null) && queued(late.get_Id(), DESTINATION, 2));
        System.out.println("changed " + late.get_Id() + ", which never reached ArchiveOS: failed there and held for a retry: "
            + queued(late.get_Id(), DESTINATION, 2) + "; pushed to the partner archive: " + !queued(late.get_Id(), REPOSITORY, null));
        return late.get_Id();
    }

    /**
     * Creates documents, eight at a time, until the partner archive's provider has given new documents
     * external identities both ways (as an identity object, and on the source document it returns to
     * be saved), at most five times; shows each identity read back through the library, with the
     * document found again by it.
     */
    static void identities() throws InterruptedException
    {
        ObjectStore os = Factory.ObjectStore.getInstance(CallState.getCallContext().getDomain(), SOURCE);
        boolean asObject = false, onDocument = false, left = false;
        int without = 0;
        for (int round = 0; round < 5 && !(asObject && onDocument); round++)
        {
            List<Id> ids = new ArrayList<>();
            for (int i = 1; i <= 8; i++)
            {
                Document doc = document(SOURCE, Id.createId(), "Lease 2025 part " + (round * 8 + i), "Part " + i + " of the lease.");
                save(doc, "create");
                ids.add(doc.get_Id());
            }
            await(() -> ids.stream().noneMatch(id -> queued(id, DESTINATION, null) || queued(id, REPOSITORY, null)));
            for (Id id : ids)
            {
                Document doc = fetch(SOURCE, id);
                left |= queued(id, DESTINATION, null) || queued(id, REPOSITORY, null);
                if (doc.fetchProperty("ExternalReplicaIdentities", null).getDependentObjectListValue().isEmpty())
                {
                    without++;
                    continue;
                }
                // the provider's save of the document is its second change
                boolean saved = doc.getUpdateSequenceNumber() > 1;
                asObject |= !saved;
                onDocument |= saved;
                StringBuilder sb = new StringBuilder("'" + doc.getProperties().getStringValue("DocumentTitle") + "' got an external identity "
                    + (saved ? "on the document the provider returned:" : "as an identity object:"));
                for (Object o : doc.get_ExternalReplicaIdentities())
                {
                    ExternalIdentity ei = (ExternalIdentity) o;
                    Replicable found = ReplicationUtil.fetchObjectByExternalIdentity(os, "Document", ei.get_ExternalRepository(), ei.get_ExternalObjectIdentity(), null);
                    sb.append(" in '").append(ei.get_ExternalRepository().get_DisplayName()).append("' ").append(ei.get_ExternalObjectIdentity())
                        .append(", which finds it: ").append(((Document) found).get_Id().equals(id)).append(";");
                }
                System.out.println(sb);
            }
        }
        System.out.println(without + " new documents got no external identity; journal entries left: " + left);
    }

    public static void main(String[] args) throws Exception
    {
        Properties log = new Properties();
        log.setProperty("log4j.logger.filenet_error.replication", "INFO");
        log.setProperty("log4j.logger.filenet_tracing.replication.detail.com.fentanix.engine.replication.provider.DummyProvider", "DEBUG");
        PropertyConfigurator.configure(log);
        ContentServerStandIn ce = start(new VWCommandLineArgs(args).getIntParameter("port", 9380));
        identities();
        Id late = run();
        document(DESTINATION, late, "Lease 2019", "The lease runs five years.").save(RefreshMode.REFRESH);
        System.out.println("copied " + late + " into ArchiveOS; the journal entry is retried 30 s after its failure");
        await(() -> !queued(late, DESTINATION, null));
        System.out.println("after the retry ArchiveOS holds '" + title(DESTINATION, late) + "'; journal entry left: " + queued(late, DESTINATION, null));
        ce.stop();
        System.exit(0);
    }
}
