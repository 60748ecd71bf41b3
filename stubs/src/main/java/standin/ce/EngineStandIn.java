/* Stand-in for the content server's engine; not the real content server. It is what the JNDI
 * names FileNet/Local/Engine and FileNet/Local/EngineContent give the project's own server side of
 * the WSI protocol (ServiceSessionNst): one domain, its object stores and their objects, its realm's
 * users and groups and the stores' classes (ClassTable; an object of a class the library has no
 * class for is taken as its nearest superclass there that it has), kept in memory from a seed file (a
 * replicable object's external identities in the ExternalIdentity table of its store's database), and
 * answers to GetObjects, ExecuteChanges (create, update, delete, checkout, checkin, cancel checkout,
 * file), ExecuteSearch, GetSearchMetadata, GetContent and content upload, computed from the requests
 * with the project's own request, response and property classes. */
package standin.ce;

import com.fentanix.api.action.Checkin;
import com.fentanix.api.action.Checkout;
import com.fentanix.api.action.Create;
import com.fentanix.api.action.Delete;
import com.fentanix.api.action.PendingAction;
import com.fentanix.api.action.Update;
import com.fentanix.api.constants.AccessLevel;
import com.fentanix.api.constants.AccessType;
import com.fentanix.api.constants.FilteredPropertyType;
import com.fentanix.api.constants.PermissionSource;
import com.fentanix.api.constants.SecurityPrincipalType;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.Folder;
import com.fentanix.api.core.ReferentialContainmentRelationship;
import com.fentanix.api.core.VersionSeries;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.constants.Constants;
import com.fentanix.apiimpl.constants.ListMode;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.core.EngineObjectUtil;
import com.fentanix.apiimpl.core.GlobalIdentity;
import com.fentanix.apiimpl.core.ListImpl;
import com.fentanix.apiimpl.core.ListUpdate;
import com.fentanix.apiimpl.core.ObjectByPath;
import com.fentanix.apiimpl.core.ObjectFactory;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.core.SubListImpl;
import com.fentanix.apiimpl.property.ClientInputStream;
import com.fentanix.apiimpl.property.PropertiesImpl;
import com.fentanix.apiimpl.property.PropertyEngineObjectImpl;
import com.fentanix.apiimpl.property.PropertyEngineObjectListImpl;
import com.fentanix.apiimpl.property.PropertyEngineObjectSetImpl;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.property.PropertyUpdateList;
import com.fentanix.apiimpl.property.UnevaluatedPropertyValue;
import com.fentanix.apiimpl.query.ObjectStoreScope;
import com.fentanix.apiimpl.query.PrincipalSearch;
import com.fentanix.apiimpl.transport.ChangeRequest;
import com.fentanix.apiimpl.transport.ChangeResponse;
import com.fentanix.apiimpl.transport.ClientCallContext;
import com.fentanix.apiimpl.transport.ContentRequest;
import com.fentanix.apiimpl.transport.ContentResponse;
import com.fentanix.apiimpl.transport.ExecuteChangesRequest;
import com.fentanix.apiimpl.transport.ExecuteChangesResponse;
import com.fentanix.apiimpl.transport.GetContentRequest;
import com.fentanix.apiimpl.transport.GetContentResponse;
import com.fentanix.apiimpl.transport.GetObjectRequest;
import com.fentanix.apiimpl.transport.GetObjectResponse;
import com.fentanix.apiimpl.transport.MetadataSearchRequest;
import com.fentanix.apiimpl.transport.MetadataSearchResponse;
import com.fentanix.apiimpl.transport.ObjectRequest;
import com.fentanix.apiimpl.transport.ObjectResponse;
import com.fentanix.apiimpl.transport.PutContentBatchRequest;
import com.fentanix.apiimpl.transport.PutContentBatchResponse;
import com.fentanix.apiimpl.transport.PutContentRequest;
import com.fentanix.apiimpl.transport.PutContentResponse;
import com.fentanix.apiimpl.transport.SearchRequest;
import com.fentanix.apiimpl.transport.SearchResponse;
import com.fentanix.apiimpl.transport.ejbstubs.EngineContentLocal;
import com.fentanix.apiimpl.transport.ejbstubs.EngineContentLocalHome;
import com.fentanix.apiimpl.transport.ejbstubs.EngineLocal;
import com.fentanix.apiimpl.transport.ejbstubs.EngineLocalHome;
import com.fentanix.apiimpl.util.J2EEUtil;
import com.fentanix.apiimpl.wsi.serialization.Util;
import com.fentanix.engine.dbpersist.DBContext;
import com.fentanix.engine.dbpersist.DBResult;
import com.fentanix.engine.dbpersist.DBStatement;
import com.fentanix.engine.dbpersist.DBStatementInsert;
import com.fentanix.engine.dbpersist.DBStatementSelect;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonNumber;
import javax.json.JsonObject;
import javax.json.JsonString;
import javax.json.JsonValue;

public class EngineStandIn implements EngineLocalHome, EngineLocal, EngineContentLocalHome, EngineContentLocal
{
    /** A stored object: class, id, object store (null for the domain and the stores) and properties. */
    static final class Obj
    {
        final String cls;
        final Id id;
        final Obj os;
        final Map<String, Object> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        byte[] data;
        /** The superclasses of its class in its store's class table, nearest first: a class the library does not know is taken as the nearest of them it knows. */
        String[] supers = {};

        Obj(String cls, Id id, Obj os)
        {
            this.cls = cls;
            this.id = id;
            this.os = os;
        }

        boolean isA(Class<?> api)
        {
            return api.isAssignableFrom(EngineObjectUtil.getClassByName(cls, supers));
        }
    }

    /** A stored list of dependent objects (ContentElements, DirectoryConfigurations). */
    static final class DepList extends ArrayList<Obj>
    {
    }

    private static final String IDENTITIES = "ExternalReplicaIdentities";

    final Obj domain;
    /** The EntireNetwork object: its realms and the calling user. */
    final Obj network = new Obj("EntireNetwork", null, null);
    final Map<String, String> users = new HashMap<>();
    /** The objects by store and id (see key): a store's objects keep ids of their own, so a replica may share its source's id. */
    final Map<String, Obj> objects = new LinkedHashMap<>();
    final ClassTable classes = new ClassTable();
    private final Map<String, byte[]> uploads = new HashMap<>();

    EngineStandIn(InputStream seed)
    {
        JsonObject s = Json.createReader(seed).readObject();
        JsonObject d = s.getJsonObject("domain");
        domain = add(new Obj("Domain", id(d), null), d);
        s.getJsonObject("users").forEach((u, pw) -> users.put(u, ((JsonString) pw).getString()));
        Obj realm = add(new Obj("Realm", Id.createId(), null), null);
        realm.p.put("Name", s.getString("realm", ""));
        network.p.put("MyRealm", realm);
        network.p.put("AllRealms", List.of(realm));
        for (String u : users.keySet())
            addPrincipal("User", u, realm);
        s.getOrDefault("groups", JsonValue.EMPTY_JSON_OBJECT).asJsonObject().forEach((g, members) -> {
            List<Obj> l = new ArrayList<>();
            for (JsonValue m : (JsonArray) members)
                l.add(principal("User", ((JsonString) m).getString()));
            addPrincipal("Group", g, realm).p.put("Users", l);
        });
        domain.p.put("DirectoryConfigurations", deps(d.getJsonArray("DirectoryConfigurations")));
        List<Obj> cps = new ArrayList<>();
        for (JsonValue v : d.getOrDefault("PEConnectionPoints", JsonValue.EMPTY_JSON_ARRAY).asJsonArray())
            cps.add(add(new Obj("PEConnectionPoint", id((JsonObject) v), null), (JsonObject) v));
        domain.p.put("PEConnectionPoints", cps);
        // the stores, then the domain's objects (which may refer to a store), then the stores' objects (which may refer to a domain object)
        JsonArray seeded = s.getJsonArray("objectStores");
        List<Obj> stores = new ArrayList<>();
        for (JsonValue v : seeded)
            stores.add(add(new Obj("ObjectStore", id((JsonObject) v), null), (JsonObject) v));
        for (JsonValue v : d.getJsonArray("objects") == null ? JsonValue.EMPTY_JSON_ARRAY : d.getJsonArray("objects"))
        {
            Obj o = add(new Obj(((JsonObject) v).getString("class"), id((JsonObject) v), null), (JsonObject) v);
            ((JsonObject) v).forEach((k, a) -> {
                if (a instanceof JsonArray)
                    o.p.put(k, deps((JsonArray) a));
            });
        }
        for (int i = 0; i < stores.size(); i++)
        {
            JsonObject o = seeded.getJsonObject(i);
            Obj os = stores.get(i);
            classes.seed(os, s.getJsonObject("classes"));
            os.p.put("Domain", domain);
            Obj root = add(new Obj("Folder", new Id(o.getString("rootFolderId")), os), null);
            root.p.put("FolderName", "Root Folder");
            owned(root, s.getString("owner", null));
            os.p.put("RootFolder", root);
            for (JsonValue f : o.getJsonArray("objects"))
                owned(seed(os, (JsonObject) f), s.getString("owner", null));
        }
    }

    /** A seeded user or group of the realm, known by its short name. */
    private Obj addPrincipal(String cls, String name, Obj realm)
    {
        Obj o = add(new Obj(cls, Id.createId(), null), null);
        o.p.put("Id", o.id.toString());
        o.p.put("Name", name);
        o.p.put("ShortName", name);
        o.p.put("DisplayName", name);
        o.p.put("DistinguishedName", "cn=" + name + "," + realm.p.get("Name"));
        return o;
    }

    private static Id id(JsonObject o)
    {
        return o.containsKey("Id") ? new Id(o.getString("Id")) : Id.createId();
    }

    private static String key(Obj os, Id id)
    {
        return (os == null ? "" : os.id + "/") + id;
    }

    /** The object of the store with the id, else the domain-level object with the id, or null. */
    Obj find(Obj os, Id id)
    {
        return objects.getOrDefault(key(os, id), objects.get(key(null, id)));
    }

    private Obj add(Obj o, JsonObject props)
    {
        if (o.os != null)
            o.supers = classes.superclasses(o.os, o.cls);
        if (o.id != null)
        {
            objects.put(key(o.os, o.id), o);
            o.p.put("Id", o.id);
        }
        if (props != null)
            props.forEach((k, v) -> {
                if (Character.isUpperCase(k.charAt(0)) && !k.equals("Id") && !(v instanceof JsonArray))
                    o.p.put(k, v instanceof JsonObject ? add(new Obj(((JsonObject) v).getString("class"), id((JsonObject) v), o.os), (JsonObject) v) : value(o.os, v));
            });
        return o;
    }

    /** JSON values: text (an Id when it has the form of one, an object when prefixed with '@'), numbers, true/false; a JSON object is a stored object of its "class". */
    private Object value(Obj os, JsonValue v)
    {
        if (v instanceof JsonNumber)
            return ((JsonNumber) v).isIntegral() ? (Object) ((JsonNumber) v).intValue() : (Object) ((JsonNumber) v).doubleValue();
        if (v == JsonValue.TRUE || v == JsonValue.FALSE)
            return v == JsonValue.TRUE;
        String t = ((JsonString) v).getString();
        if (t.startsWith("@"))
            return t.startsWith("@/") ? resolvePath(os, t.substring(1)) : find(os, new Id(t.substring(1)));
        return Id.isId(t) ? new Id(t) : t;
    }

    private DepList deps(JsonArray a)
    {
        DepList l = new DepList();
        if (a != null)
            for (JsonValue v : a)
                l.add(add(new Obj(((JsonObject) v).getString("class"), null, null), (JsonObject) v));
        return l;
    }

    /** One seeded object of a store: a folder (with "path"), a document (with "folder" and "content"), or any other class. */
    private Obj seed(Obj os, JsonObject j)
    {
        String cls = j.getString("class");
        Obj o = add(new Obj(cls, id(j), os), j);
        if (o.isA(Folder.class))
        {
            String path = j.getString("path");
            int cut = path.lastIndexOf('/');
            o.p.put("FolderName", path.substring(cut + 1));
            o.p.put("Parent", resolvePath(os, cut == 0 ? "/" : path.substring(0, cut)));
        }
        else if (o.isA(Document.class))
        {
            Obj vs = add(new Obj("VersionSeries", Id.createId(), os), null);
            o.p.put("VersionSeries", vs);
            vs.p.put("CurrentVersion", o);
            o.p.put("MajorVersionNumber", 1);
            o.p.put("MinorVersionNumber", 0);
            o.p.put("VersionStatus", 1);
            DepList ce = new DepList();
            if (j.containsKey("content"))
            {
                Obj ct = new Obj("ContentTransfer", null, null);
                ct.data = j.getString("content").getBytes();
                ct.p.put("ContentType", j.getString("MimeType", "text/plain"));
                ct.p.put("RetrievalName", j.getString("DocumentTitle", "content"));
                ce.add(ct);
            }
            o.p.put("ContentElements", ce);
            if (j.containsKey("folder"))
                file(resolvePath(os, j.getString("folder")), o, j.getString("DocumentTitle"));
        }
        return o;
    }

    /** Gives a seeded object the seed's owner, if any, and the owner's full control as its one permission. */
    private static void owned(Obj o, String owner)
    {
        if (owner == null)
            return;
        Obj ap = new Obj("AccessPermission", null, null);
        ap.p.put("GranteeName", owner);
        ap.p.put("GranteeType", SecurityPrincipalType.USER_AS_INT);
        ap.p.put("AccessType", AccessType.ALLOW_AS_INT);
        ap.p.put("AccessMask", o.isA(Document.class) ? AccessLevel.FULL_CONTROL_DOCUMENT_AS_INT : o.isA(Folder.class) ? AccessLevel.FULL_CONTROL_FOLDER_AS_INT : AccessLevel.FULL_CONTROL_DEFAULT_AS_INT);
        ap.p.put("InheritableDepth", 0);
        ap.p.put("PermissionSource", PermissionSource.SOURCE_DIRECT_AS_INT);
        DepList perms = new DepList();
        perms.add(ap);
        o.p.put("Owner", owner);
        o.p.put("Permissions", perms);
    }

    private Obj file(Obj folder, Obj head, String name)
    {
        Obj r = add(new Obj("DynamicReferentialContainmentRelationship", Id.createId(), folder.os), null);
        r.p.put("Tail", folder);
        r.p.put("Head", head);
        r.p.put("ContainmentName", name);
        return r;
    }

    // ---------------------------------------------------------------- reading

    /** The folder at the path, or the object filed in its last folder under the path's last part. */
    Obj resolvePath(Obj os, String path)
    {
        Obj f = (Obj) os.p.get("RootFolder");
        String[] parts = path.split("/");
        for (int i = 0; i < parts.length; i++)
            if (!parts[i].isEmpty())
            {
                String part = parts[i];
                Obj next = null;
                for (Obj c : list(f, "SubFolders"))
                    if (part.equalsIgnoreCase((String) c.p.get("FolderName")))
                        next = c;
                for (Obj r : list(f, "Containees"))
                    if (next == null && i == parts.length - 1 && part.equalsIgnoreCase((String) r.p.get("ContainmentName")))
                        next = (Obj) r.p.get("Head");
                if (next == null)
                    throw new EngineRuntimeException(ExceptionCode.E_OBJECT_NOT_FOUND, path);
                f = next;
            }
        return f;
    }

    /** The user or group whose name, short name or distinguished name is the given one; null if none. */
    Obj principal(String cls, String name)
    {
        for (Obj o : select(x -> x.cls.equalsIgnoreCase(cls) && x.os == null))
            if (name.equalsIgnoreCase((String) o.p.get("ShortName")) || name.equalsIgnoreCase((String) o.p.get("DistinguishedName")))
                return o;
        return null;
    }

    private Obj store(GlobalIdentity g)
    {
        for (Obj o : objects.values())
            if (o.cls.equals("ObjectStore") && (o.id.equals(g.getObjectId()) || String.valueOf(g.getName()).equalsIgnoreCase((String) o.p.get("Name"))
                || String.valueOf(g.getName()).equalsIgnoreCase((String) o.p.get("SymbolicName"))))
                return o;
        throw new EngineRuntimeException(ExceptionCode.E_OBJECT_NOT_FOUND, g.toString());
    }

    Obj resolve(ObjectReferenceBase ref)
    {
        String kind = ref == null || ref instanceof UnevaluatedPropertyValue ? null : ref.getClassIdentity();
        if (kind != null && ref.getObjectStoreReference() != null && (kind.equalsIgnoreCase("ClassDescription") || kind.endsWith("ClassDefinition")))
            return classes.find(store(ref.getObjectStoreReference()), kind, ref.getObjectIdentity());
        if (ref instanceof GlobalIdentity)
        {
            if ("Domain".equalsIgnoreCase(ref.getClassIdentity()))
                return domain;
            if ("EntireNetwork".equalsIgnoreCase(ref.getClassIdentity()))
                return network;
            Obj o = objects.get(key(null, ref.getObjectId()));
            if (o == null && ((GlobalIdentity) ref).getName() != null)
                o = principal(ref.getClassIdentity(), ((GlobalIdentity) ref).getName());
            return o != null ? o : store((GlobalIdentity) ref);
        }
        if (ref instanceof ObjectByPath)
            return resolvePath(store(ref.getObjectStoreReference()), ((ObjectByPath) ref).getPath());
        if (ref instanceof UnevaluatedPropertyValue)
        {
            UnevaluatedPropertyValue u = (UnevaluatedPropertyValue) ref;
            Object v = get(resolve((ObjectReferenceBase) u.getParentReference()), u.getPropertyName());
            if (v instanceof DepList && u.getIndex() != null && u.getIndex() < ((DepList) v).size())
                v = ((DepList) v).get(u.getIndex());
            if (v instanceof Obj)
                return (Obj) v;
        }
        Obj o = (ref == null || ref.getObjectId() == null) ? null
            : find(ref.getObjectStoreReference() == null ? null : store(ref.getObjectStoreReference()), ref.getObjectId());
        if (o == null)
            throw new EngineRuntimeException(ExceptionCode.E_OBJECT_NOT_FOUND, String.valueOf(ref));
        return o;
    }

    /** Property value, stored or computed from the other objects: an Obj, a List of Obj (a set), a DepList, a scalar or null. */
    Object get(Obj o, String name)
    {
        Obj vs = (Obj) o.p.get("VersionSeries");
        switch (name)
        {
            case "Name":
                if (o.isA(Folder.class))
                    return o.p.get("FolderName");
                if (o.isA(Document.class))
                    return o.p.getOrDefault("DocumentTitle", o.id.toString());
                if (o.isA(ReferentialContainmentRelationship.class))
                    return o.p.get("ContainmentName");
                break;
            case "PathName":
                if (o.isA(Folder.class))
                {
                    Obj parent = (Obj) o.p.get("Parent");
                    if (parent == null)
                        return "/";
                    String pp = (String) get(parent, "PathName");
                    return (pp.equals("/") ? "" : pp) + "/" + o.p.get("FolderName");
                }
                break;
            case "ObjectStores":
                return select(x -> x.cls.equals("ObjectStore"));
            case "ClassDescriptions":
                return o.cls.equals("ObjectStore") ? classes.descriptions(o, null) : o.p.get(name);
            case "RootClassDefinitions":
                return o.cls.equals("ObjectStore") ? classes.subclasses(o, null) : o.p.get(name);
            case "ImmediateSubclassDefinitions":
                return o.cls.endsWith("ClassDefinition") ? classes.subclasses(o.os, o) : o.p.get(name);
            case "Annotations":
                return select(x -> x.p.get("AnnotatedObject") == o);
            case "ClassDescription":
                return o.os != null ? classes.description(o.os, o.cls) : o.p.get(name);
            case "ContentSize":
                if (o.data != null)
                    return (double) o.data.length;
                DepList ce = (DepList) o.p.get("ContentElements");
                if (ce == null || ce.isEmpty())
                    return null;
                double size = 0;
                for (Obj e : ce)
                    size += e.data == null ? 0 : e.data.length;
                return size;
            case "SubFolders":
                return select(x -> x.p.get("Parent") == o);
            case "Containees":
                return select(x -> x.p.get("Tail") == o);
            case "ContainedDocuments":
                List<Obj> docs = new ArrayList<>();
                for (Obj r : select(x -> x.p.get("Tail") == o))
                    if (((Obj) r.p.get("Head")).isA(Document.class))
                        docs.add((Obj) r.p.get("Head"));
                return docs;
            case "Versions":
                return select(x -> x.p.get("VersionSeries") == o);
            case "IsReserved":
                return o.isA(VersionSeries.class) ? o.p.get("Reservation") != null : vs != null ? vs.p.get("Reservation") != null : null;
            case "CurrentVersion":
            case "Reservation":
                return vs != null ? vs.p.get(name) : o.p.get(name);
            case "IsCurrentVersion":
                return vs != null ? vs.p.get("CurrentVersion") == o : null;
            case "CurrentUser":
                return principal("User", J2EEUtil.getInstance().getCurrentSubject().getPrincipals().iterator().next().getName());
            case "MemberOfGroups":
                return select(x -> x.cls.equals("Group") && ((List<?>) x.p.get("Users")).contains(o));
            case IDENTITIES:
                if (keepsIdentities(o))
                    return identities(o);
        }
        return o.p.get(name);
    }

    private List<Obj> list(Obj o, String name)
    {
        return (List<Obj>) get(o, name);
    }

    private List<Obj> select(java.util.function.Predicate<Obj> test)
    {
        List<Obj> l = new ArrayList<>();
        for (Obj x : objects.values())
            if (test.test(x))
                l.add(x);
        return l;
    }

    /** Names of the properties an object shows: the stored ones (external identities when it has any) and the computed ones of its class. */
    List<String> names(Obj o)
    {
        List<String> n = new ArrayList<>(o.p.keySet());
        if (o.os != null)
            n.add("ClassDescription");
        if (o.data != null || o.p.get("ContentElements") instanceof DepList)
            n.add("ContentSize");
        if (keepsIdentities(o) && !identities(o).isEmpty())
            n.add(IDENTITIES);
        if (o.isA(Folder.class))
            n.addAll(List.of("Name", "PathName", "SubFolders", "Containees", "ContainedDocuments"));
        else if (o.isA(Document.class))
            n.addAll(List.of("Name", "IsReserved", "CurrentVersion", "Reservation", "IsCurrentVersion", "Annotations"));
        else if (o.isA(VersionSeries.class))
            n.addAll(List.of("IsReserved", "Versions"));
        else if (o.isA(ReferentialContainmentRelationship.class))
            n.add("Name");
        else if (o == domain)
            n.add("ObjectStores");
        else if (o.cls.equals("ObjectStore"))
            n.addAll(List.of("ClassDescriptions", "RootClassDefinitions"));
        else if (o.cls.endsWith("ClassDefinition"))
            n.add("ImmediateSubclassDefinitions");
        else if (o.cls.equals("User") || o.cls.equals("Group"))
            n.add("MemberOfGroups");
        return n;
    }

    /** A store's replicable object keeps its external identities in the store's database, where the replication code reads and writes them. */
    private static boolean keepsIdentities(Obj o)
    {
        return o.os != null && o.isA(Replicable.class);
    }

    /** The object's ExternalIdentity rows, in their order. */
    private DepList identities(Obj o)
    {
        DBContext db = new DBContext(o.os.id);
        DBStatementSelect stmt = new DBStatementSelect(db);
        try
        {
            for (String c : new String[] {"repository_id", "external_id", "replication_data"})
                stmt.addToSelectList(c);
            stmt.setFromClause(stmt.getQualifiedDBObjectName("ExternalIdentity"));
            stmt.appendWhereClause("parent_id=?");
            stmt.addWhereInBinding(o.id);
            stmt.appendOrderBy("ordinal");
            DepList l = new DepList();
            for (DBResult r = stmt.execute(); r.nextRow(); )
            {
                Obj ei = new Obj("ExternalIdentity", null, null);
                ei.p.put("ExternalRepository", find(null, r.getId(0)));
                ei.p.put("ExternalObjectIdentity", r.getString(1));
                if (!r.isNull(2))
                    ei.p.put("ReplicationData", r.getBytes(2));
                l.add(ei);
            }
            return l;
        }
        finally
        {
            stmt.close();
            db.close();
        }
    }

    private static final String[] OBJECT_PROPERTIES = {"CurrentVersion", "Reservation", "Parent", "Head", "Tail", "CodeModule", "VersionSeries", "RootFolder", "SuperclassDescription", "SuperclassDefinition"};

    /** The object as the client sees it: its properties, object-valued ones left unevaluated for the client to fetch (a dependent's by reference: no request can name a dependent as their parent). */
    EngineObjectImpl out(Obj o, ObjectReferenceBase parent, String propName, Integer index)
    {
        EngineObjectImpl eo;
        if (o.id == null)
            eo = ObjectFactory.getDependentInstance(null, o.cls, null, parent, propName, index);
        else if (o.os == null)
            eo = ObjectFactory.getInstance(null, o.cls, null, o.id, null);
        else
            eo = ObjectFactory.getInstance(new GlobalIdentity("ObjectStore", o.os.id), null, o.cls, o.supers, o.id);
        eo.setUpdateSequenceNumber((Integer) o.p.getOrDefault("#usn", 0));
        ObjectReferenceBase ref = (ObjectReferenceBase) eo.getObjectReference();
        PropertiesImpl props = eo.getPropertiesImpl();
        for (String n : names(o))
        {
            Object v = get(o, n);
            if (n.startsWith("#"))
                continue;
            if (v instanceof DepList)
                props.put(outList((DepList) v, ref, n));
            else if (v instanceof List)
                props.put(new PropertyEngineObjectSetImpl(new UnevaluatedPropertyValue(ref, n), null, (byte) 7));
            else if (v instanceof Obj && o.id == null)
                props.put(new PropertyEngineObjectImpl(n, (ObjectReferenceBase) out((Obj) v, null, null, null).getObjectReference(), null, (byte) 7));
            else if (v instanceof Obj)
                props.put(new PropertyEngineObjectImpl(new UnevaluatedPropertyValue(ref, n), null, (byte) 7));
            else if (v == null && List.of(OBJECT_PROPERTIES).contains(n))
                props.put(new PropertyEngineObjectImpl(n, (EngineObject) null, (byte) 7));
            else if (v != null)
                props.putObjectValue(n, v, (byte) 7);
        }
        eo.setDirty(false);
        return eo;
    }

    /** The object with only what the filter selects (its identity always); all of it without a filter or, when the filter includes nothing, all but what it excludes. */
    private static EngineObjectImpl filter(EngineObjectImpl eo, PropertyFilter f)
    {
        boolean all = f != null && f.getIncludeProperties().length == 0 && f.getIncludeTypes().length == 0;
        if (f != null)
            for (Object p : eo.getPropertiesImpl().toArray())
            {
                String t = p.getClass().getSimpleName().replace("Property", "").replace("Impl", "").replace("EngineObject", "Object");
                t = t.equals("ObjectSet") ? "EnumOfObject" : t.endsWith("List") ? "ListOf" + t.substring(0, t.length() - 4) : "Singleton" + t;
                String name = ((PropertyImpl) p).getPropertyName();
                if (!name.equals("Id") && (all ? List.of(f.getExcludeProperties()).stream().anyMatch(name::equalsIgnoreCase) : f.findElement(name, FilteredPropertyType.getInstanceFromString(t)) == null))
                    eo.getPropertiesImpl().removeFromCache(name);
            }
        return eo;
    }

    private PropertyImpl outProperty(Obj parent, String name)
    {
        Object v = get(parent, name);
        if (v instanceof List && !(v instanceof DepList))
        {
            ArrayList<Object> l = new ArrayList<>();
            for (Obj x : (List<Obj>) v)
                l.add(out(x, null, null, null));
            return new PropertyEngineObjectSetImpl(name, Util.createIndependentObjectSet(null, l, null, null, null, null, null), (byte) 7);
        }
        if (v instanceof Obj || v == null)
            return new PropertyEngineObjectImpl(name, v == null ? null : out((Obj) v, null, null, null), (byte) 7);
        if (!(v instanceof DepList))
            throw new EngineRuntimeException(ExceptionCode.API_INVALID_PROPERTY_TYPE, new Object[] {v.getClass().getSimpleName(), "Object"});
        return outList((DepList) v, (ObjectReferenceBase) out(parent, null, null, null).getObjectReference(), name);
    }

    /** A list of dependent objects as the property of the object with the reference. */
    private PropertyImpl outList(DepList v, ObjectReferenceBase ref, String name)
    {
        List<EngineObject> l = new ArrayList<>();
        for (Obj d : v)
            l.add(out(d, ref, name, l.size()));
        return new PropertyEngineObjectListImpl(name, new SubListImpl(EngineObject.class, l), (byte) 7);
    }

    // ---------------------------------------------------------------- changing

    /** Stored form of a value the client sent: objects by reference, content by upload cookie, dependent-list updates applied to the stored list. */
    private Object in(Obj o, PropertyImpl p)
    {
        Object v = p.getInstanceValue();
        if (p instanceof PropertyUpdateList)
        {
            ListImpl.ListUpdates updates = (ListImpl.ListUpdates) v;
            Object stored = get(o, p.getPropertyName());
            DepList old = updates.getListMode() == ListMode.REPLACE || !(stored instanceof DepList) ? new DepList() : (DepList) stored;
            Obj[] kept = old.toArray(new Obj[0]);
            TreeMap<Integer, Obj> placed = new TreeMap<>();
            for (Object e : updates)
            {
                ListUpdate u = (ListUpdate) e;
                Obj d = u.getOrigIndex() < 0 ? new Obj(u.getObject().getClassName(), null, null) : kept[u.getOrigIndex()];
                if (u.getOrigIndex() >= 0)
                    kept[u.getOrigIndex()] = null;
                if (u.getAction() == ListUpdate.DELETE)
                    continue;
                for (Iterator<?> it = u.getObject().getPropertiesImpl().iterator(); it.hasNext(); )
                {
                    PropertyImpl dp = (PropertyImpl) it.next();
                    if (dp.getPropertyName().equals("Content"))
                        d.data = uploads.remove(dp.getObjectValue());
                    else
                        d.p.put(dp.getPropertyName(), in(d, dp));
                }
                if (u.getAction() == ListUpdate.UPDATE)
                    kept[u.getOrigIndex()] = d;
                else
                    placed.put(u.getNewIndex(), d);
            }
            DepList l = new DepList();
            for (Obj d : kept)
                if (d != null)
                    l.add(d);
            placed.forEach((i, d) -> l.add(Math.min(Math.max(i, 0), l.size()), d));
            return l;
        }
        if (v instanceof EngineObjectImpl)
            return resolve((ObjectReferenceBase) ((EngineObjectImpl) v).getObjectReference());
        if (v instanceof ObjectReferenceBase)
            return resolve((ObjectReferenceBase) v);
        return v;
    }

    /** Puts the object's ExternalIdentity rows in place of those it had. */
    private static void identities(Obj o, DepList l)
    {
        DBContext db = new DBContext(o.os.id);
        DBStatement del = new DBStatement(db);
        DBStatementInsert ins = new DBStatementInsert(db);
        try
        {
            del.addSQL("DELETE FROM " + del.getQualifiedDBObjectName("ExternalIdentity") + " WHERE parent_id=?");
            del.addInBinding(o.id);
            del.executeCount();
            ins.setTableName("ExternalIdentity");
            int ordinal = 0;
            for (Obj ei : l)
            {
                ins.addInsertValue("object_id", Id.createId());
                ins.addInsertValue("object_class_id", Constants.Class_ExternalIdentity);
                ins.addInsertValue("parent_id", o.id);
                ins.addInsertValue("parent_prop_id", Constants.Prop_ExternalReplicaIdentities);
                ins.addInsertValue("ordinal", ordinal++);
                ins.addInsertValue("repository_id", ((Obj) ei.p.get("ExternalRepository")).id);
                ins.addInsertValue("external_id", ei.p.get("ExternalObjectIdentity"));
                ins.addInsertValue("replication_data", ei.p.get("ReplicationData"));
                ins.addBatch();
            }
            ins.executeBatch();
        }
        finally
        {
            del.close();
            ins.close();
            db.close();
        }
    }

    private Obj create(Create c, ChangeRequest cr)
    {
        Obj os = store(cr.getObjectReference().getObjectStoreReference());
        Obj o = add(new Obj(c.getClassId(), c.getObjectId() == null ? Id.createId() : new Id(c.getObjectId()), os), null);
        if (o.isA(Document.class))
        {
            Obj vs = add(new Obj("VersionSeries", c.getVersionSeriesId() == null ? Id.createId() : new Id(c.getVersionSeriesId()), os), null);
            o.p.put("VersionSeries", vs);
            vs.p.put("Reservation", o);
            o.p.put("MajorVersionNumber", 0);
            o.p.put("MinorVersionNumber", 1);
            o.p.put("VersionStatus", 3);
        }
        if (Boolean.TRUE.equals(c.getAutoUniqueContainmentName()))
            o.p.put("#unique", true);
        return o;
    }

    private void checkout(Obj o, Checkout c)
    {
        Obj vs = o.isA(VersionSeries.class) ? o : (Obj) o.p.get("VersionSeries");
        Obj cur = (Obj) vs.p.get("CurrentVersion");
        if (vs.p.get("Reservation") != null)
            throw new EngineRuntimeException(ExceptionCode.E_RESERVATION_EXISTS);
        Obj r = add(new Obj(c.getReservationClass() == null ? cur.cls : c.getReservationClass(), c.getReservationId() == null ? Id.createId() : new Id(c.getReservationId()), o.os), null);
        r.p.putAll(cur.p);
        r.p.put("Id", r.id);
        r.p.put("VersionStatus", 3);
        r.p.put("MinorVersionNumber", (Integer) cur.p.get("MinorVersionNumber") + 1);
        vs.p.put("Reservation", r);
    }

    private void checkin(Obj r, Checkin c)
    {
        Obj vs = (Obj) r.p.get("VersionSeries");
        Obj cur = (Obj) vs.p.get("CurrentVersion");
        if (vs.p.get("Reservation") != r)
            throw new EngineRuntimeException(ExceptionCode.API_NOT_A_RESERVATION);
        int major = cur == null ? 0 : (Integer) cur.p.get("MajorVersionNumber");
        boolean minor = Boolean.TRUE.equals(c.getCheckinMinorVersion());
        r.p.put("MajorVersionNumber", minor ? major : major + 1);
        r.p.put("MinorVersionNumber", minor ? (cur == null ? 0 : (Integer) cur.p.get("MinorVersionNumber")) + 1 : 0);
        r.p.put("VersionStatus", minor ? 2 : 1);
        if (cur != null && (!minor || Integer.valueOf(2).equals(cur.p.get("VersionStatus"))))
            cur.p.put("VersionStatus", 4);
        for (Obj x : select(x -> x.p.get("Head") == cur && x.cls.startsWith("Dynamic")))
            x.p.put("Head", r);
        vs.p.put("CurrentVersion", r);
        vs.p.remove("Reservation");
    }

    private void delete(Obj o)
    {
        objects.remove(key(o.os, o.id));
        if (keepsIdentities(o))
            identities(o, new DepList());
        Obj vs = (Obj) o.p.get("VersionSeries");
        if (vs != null && vs.p.get("Reservation") == o)
            vs.p.remove("Reservation");
        for (Obj r : select(x -> x.p.get("Head") == o || x.p.get("Tail") == o))
            objects.remove(key(r.os, r.id));
    }

    private ChangeResponse change(ChangeRequest cr)
    {
        PendingAction[] actions = cr.getPendingActions();
        Obj o = actions.length > 0 && actions[0] instanceof Create ? create((Create) actions[0], cr) : resolve(cr.getObjectReference());
        if (cr.getProperties() != null)
            for (Iterator<?> it = cr.getProperties().iterator(); it.hasNext(); )
            {
                PropertyImpl p = (PropertyImpl) it.next();
                if (p.getPropertyName().equalsIgnoreCase(IDENTITIES) && keepsIdentities(o))
                    identities(o, (DepList) in(o, p));
                else
                    o.p.put(p.getPropertyName(), in(o, p));
            }
        if (o.p.remove("#unique") != null)
        {
            String name = (String) o.p.get("ContainmentName");
            for (int n = 1; !select(x -> x != o && x.p.get("Tail") == o.p.get("Tail") && ((String) o.p.get("ContainmentName")).equalsIgnoreCase((String) x.p.get("ContainmentName"))).isEmpty(); n++)
                o.p.put("ContainmentName", name + " (" + n + ")");
        }
        for (PendingAction a : actions)
        {
            if (a instanceof Checkout)
                checkout(o, (Checkout) a);
            else if (a instanceof Checkin)
                checkin(o, (Checkin) a);
            else if (a instanceof Delete)
                delete(o);
            else if (!(a instanceof Create || a instanceof Update))
                throw new EngineRuntimeException(ExceptionCode.E_NOT_SUPPORTED);
        }
        o.p.put("#usn", (Integer) o.p.getOrDefault("#usn", 0) + 1);
        ChangeResponse r = new ChangeResponse();
        r.putValue(out(o, null, null, null));
        r.setCorrelationId(cr.getCorrelationId());
        return r;
    }

    // ---------------------------------------------------------------- the engine's operations

    private static void checkCaller()
    {
        if (J2EEUtil.getInstance().getCurrentSubject() == null)
            throw new EngineRuntimeException(ExceptionCode.E_NOT_AUTHENTICATED);
    }

    public synchronized GetObjectResponse getObjects(GetObjectRequest req, ClientCallContext cc)
    {
        checkCaller();
        ObjectRequest[] batch = req.getBatch();
        ObjectResponse[] res = new ObjectResponse[batch.length];
        for (int i = 0; i < batch.length; i++)
        {
            res[i] = new ObjectResponse();
            res[i].setCorrelationId(batch[i].getCorrelationId());
            try
            {
                ObjectReferenceBase ref = batch[i].getObjectReference();
                if (ref instanceof UnevaluatedPropertyValue)
                    res[i].putValue(outProperty(resolve((ObjectReferenceBase) ((UnevaluatedPropertyValue) ref).getParentReference()), ((UnevaluatedPropertyValue) ref).getPropertyName()));
                else
                    res[i].putValue(filter(out(resolve(ref), null, null, null), batch[i].getPropertyFilter()));
            }
            catch (EngineRuntimeException e)
            {
                res[i].setException(e);
            }
        }
        return new GetObjectResponse(res);
    }

    public synchronized ExecuteChangesResponse executeChanges(ExecuteChangesRequest req, ClientCallContext cc)
    {
        checkCaller();
        ChangeRequest[] batch = req.getBatch();
        ChangeResponse[] res = new ChangeResponse[batch.length];
        // Each change is applied to the stored objects as soon as it is reached. If a later change
        // throws, the earlier ones in the batch stay applied, whereas the real engine commits a
        // batch of changes as one transaction.
        for (int i = 0; i < batch.length; i++)
            res[i] = change(batch[i]);
        return new ExecuteChangesResponse(res);
    }

    public synchronized SearchResponse executeSearch(SearchRequest req, ClientCallContext cc)
    {
        checkCaller();
        return req.getSearch() instanceof PrincipalSearch ? new SearchStandIn(this).principals(req) : new SearchStandIn(this).search(req);
    }

    public synchronized GetContentResponse getContent(GetContentRequest req, ClientCallContext cc)
    {
        checkCaller();
        ContentRequest[] batch = req.getBatch();
        ContentResponse[] res = new ContentResponse[batch.length];
        for (int i = 0; i < batch.length; i++)
        {
            ContentRequest c = batch[i];
            res[i] = new ContentResponse();
            res[i].setCorrelationId(c.getCorrelationId());
            try
            {
                Obj o = resolve(c.getObjectReference());
                DepList ce = (DepList) o.p.get("ContentElements");
                int n = c.getElementSequenceNumber() != null ? c.getElementSequenceNumber() : c.getItemIndex() != null ? c.getItemIndex() : 0;
                Obj e = o.id == null ? o : ce == null || n >= ce.size() ? null : ce.get(n);
                if (e == null)
                    throw new EngineRuntimeException(ExceptionCode.E_OBJECT_NOT_FOUND, String.valueOf(n));
                res[i].setRetrievalName((String) e.p.get("RetrievalName"));
                byte[] data = e.data;
                res[i].setClientInputStream(new ClientInputStream(null, c.getObjectReference(), n, null, new ByteArrayInputStream(data), (long) data.length));
            }
            catch (EngineRuntimeException e)
            {
                res[i].setException(e);
            }
        }
        return new GetContentResponse(res);
    }

    public synchronized PutContentBatchResponse putContent(ClientCallContext cc, PutContentBatchRequest req)
    {
        checkCaller();
        PutContentRequest[] batch = req.getBatch();
        PutContentResponse[] res = new PutContentResponse[batch.length];
        for (int i = 0; i < batch.length; i++)
        {
            String cookie = batch[i].getContinueFrom() != null ? batch[i].getContinueFrom() : "upload=" + Id.createId();
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try
            {
                b.write(uploads.getOrDefault(cookie, new byte[0]));
                Object content = batch[i].getContent();
                b.write(content instanceof byte[] ? (byte[]) content : ((InputStream) content).readAllBytes());
            }
            catch (java.io.IOException e)
            {
                throw new EngineRuntimeException(e, ExceptionCode.CONTENT_PC_STREAM_FAILED, null);
            }
            uploads.put(cookie, b.toByteArray());
            res[i] = new PutContentResponse();
            res[i].setCorrelationId(batch[i].getCorrelationId());
            res[i].setContinueFrom(cookie);
        }
        return new PutContentBatchResponse(res);
    }

    public GetObjectResponse getObjects(ClientCallContext cc, GetObjectRequest req)
    {
        return getObjects(req, cc);
    }

    public SearchResponse executeSearch(ClientCallContext cc, SearchRequest req)
    {
        return executeSearch(req, cc);
    }

    public ExecuteChangesResponse executeChanges(ClientCallContext cc, ExecuteChangesRequest req)
    {
        return executeChanges(req, cc);
    }

    public GetContentResponse getContent(ClientCallContext cc, GetContentRequest req)
    {
        return getContent(req, cc);
    }

    public MetadataSearchResponse getSearchMetadata(ClientCallContext cc, MetadataSearchRequest req)
    {
        return getSearchMetadata(req, cc);
    }

    /** The searchable class descriptions of the scope's store: every class the store holds, or those named. */
    public synchronized MetadataSearchResponse getSearchMetadata(MetadataSearchRequest req, ClientCallContext cc)
    {
        checkCaller();
        ArrayList<Object> l = new ArrayList<>();
        for (Obj o : classes.descriptions(resolve(((ObjectStoreScope) req.getSearchScope()).getObjectStore()), req.getClassNames()))
            l.add(filter(out(o, null, null, null), req.getPropertyFilter()));
        MetadataSearchResponse r = new MetadataSearchResponse();
        r.setClassDescriptionSet(Util.createIndependentObjectSet(null, l, null, null, null, null, null));
        return r;
    }

    // ---------------------------------------------------------------- EJB plumbing: the stand-in is its own home and bean

    public EngineStandIn create()
    {
        // A container's home would hand out a container-made local object. Here the one instance
        // is both home and bean, so every create gives back this same engine and its shared
        // in-memory state.
        return this;
    }

    public EJBLocalHome getEJBLocalHome()
    {
        return this;
    }

    public Object getPrimaryKey()
    {
        return null;
    }

    public void remove()
    {
    }

    public void remove(Object key)
    {
    }

    public boolean isIdentical(EJBLocalObject other)
    {
        return other == this;
    }
}
