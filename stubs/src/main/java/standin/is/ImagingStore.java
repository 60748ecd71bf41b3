/* Stand-in for the imaging server: its store, part of ImagingServerStandIn; not the real imaging
 * server's database. It holds in memory what the seed file names (the system's domain, release
 * and character set, its security objects, indexes, menus and document classes, and documents
 * with their index values, pages and annotations) and what callers add. */
package standin.is;

import com.fentanix.engine.is.fntypes.FN_IS_Date;
import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.is.ssi.util.FN_IS_PropDesc;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonNumber;
import javax.json.JsonObject;
import javax.json.JsonString;
import javax.json.JsonValue;
import javax.resource.ResourceException;

public class ImagingStore
{
    static final String CHARSET = "ISO8859_1";
    static final String TEXT_ANNOTATION = "{5CF11941-018F-11D0-A87A-00A0246922A5}";

    /** A user or group; users have a password. */
    public static class Security
    {
        public long id;
        public String name;
        public String password;
        public String dn;
    }

    public static class Index
    {
        public int id;
        public String name;
        public int type;
        public boolean system;
        public int maxLen;
        public String mask = "";
        public String menu = "";
    }

    public static class DocClass
    {
        public int id;
        public String name;
        public long family;
        public long read;
        public long write;
        public long append;
        /** The class's indexes and whether each is required. */
        public Map<String, Boolean> indexes = new LinkedHashMap<>();
    }

    public static class Annotation
    {
        public int page;
        public long id;
        /** Seconds since 1970. */
        public long created;
        /** The read, write and execute/append security names. */
        public String[] security;
        /** The annotation's tagged bytes. */
        public byte[] data;
    }

    public static class Document
    {
        public long id;
        public String docClass;
        public String format = "";
        public int type;
        public FN_IS_Date entryDate;
        /** Index values by index name: String, Long, Double or FN_IS_Date. */
        public Map<String, Object> indexes = new LinkedHashMap<>();
        public List<byte[]> pages = new ArrayList<>();
        public List<Annotation> annotations = new ArrayList<>();
    }

    public final String domain;
    public final String organization;
    public final long[] release = new long[4];
    public final long charSet;
    public final long ssn;
    public final long dictTimeStamp;
    public final Map<String, Security> security = new LinkedHashMap<>();
    public final Map<String, Index> indexes = new LinkedHashMap<>();
    public final Map<String, Map<String, Integer>> menus = new LinkedHashMap<>();
    public final Map<String, DocClass> docClasses = new LinkedHashMap<>();
    public final TreeMap<Long, Document> documents = new TreeMap<>();

    public ImagingStore(InputStream seed) throws IOException, FN_IS_RPCException, ResourceException
    {
        JsonObject s = Json.createReader(seed).readObject();
        domain = s.getString("domain");
        organization = s.getString("organization");
        JsonArray rel = s.getJsonArray("release");
        for (int i = 0; i < 4; i++)
            release[i] = rel.getInt(i);
        charSet = s.getInt("charSet");
        ssn = s.getInt("ssn");
        dictTimeStamp = s.getJsonNumber("dictTimeStamp").longValue();
        for (JsonObject o : s.getJsonArray("security").getValuesAs(JsonObject.class))
        {
            Security sec = new Security();
            sec.id = o.getInt("id");
            sec.name = o.getString("name");
            sec.password = o.getString("password", null);
            sec.dn = o.getString("dn", null);
            security.put(sec.name, sec);
        }
        for (JsonObject o : s.getJsonArray("indexes").getValuesAs(JsonObject.class))
        {
            Index x = new Index();
            x.id = o.getInt("id");
            x.name = o.getString("name");
            x.type = o.getInt("type");
            x.system = o.getBoolean("system", false);
            x.maxLen = o.getInt("maxLen", 0);
            x.mask = o.getString("mask", "");
            x.menu = o.getString("menu", "");
            indexes.put(x.name, x);
        }
        for (JsonObject o : s.getJsonArray("menus").getValuesAs(JsonObject.class))
        {
            Map<String, Integer> items = new LinkedHashMap<>();
            o.getJsonObject("items").forEach((k, v) -> items.put(k, ((JsonNumber) v).intValue()));
            menus.put(o.getString("name"), items);
        }
        for (JsonObject o : s.getJsonArray("docClasses").getValuesAs(JsonObject.class))
        {
            DocClass c = new DocClass();
            c.id = o.getInt("id");
            c.name = o.getString("name");
            c.family = o.getInt("family");
            c.read = o.getInt("read");
            c.write = o.getInt("write");
            c.append = o.getInt("append");
            for (JsonArray x : o.getJsonArray("indexes").getValuesAs(JsonArray.class))
                c.indexes.put(x.getString(0), x.getBoolean(1));
            docClasses.put(c.name, c);
        }
        for (JsonObject o : s.getJsonArray("documents").getValuesAs(JsonObject.class))
        {
            Document d = new Document();
            d.id = o.getJsonNumber("id").longValue();
            d.docClass = o.getString("class");
            d.format = o.getString("format", "");
            d.entryDate = new FN_IS_Date(o.getString("entryDate"));
            for (Map.Entry<String, JsonValue> e : o.getJsonObject("indexes").entrySet())
                d.indexes.put(e.getKey(), value(indexes.get(e.getKey()), e.getValue()));
            for (JsonString p : o.getJsonArray("pages").getValuesAs(JsonString.class))
                d.pages.add(p.getString().getBytes(CHARSET));
            if (o.containsKey("annotations"))
            {
                for (JsonObject a : o.getJsonArray("annotations").getValuesAs(JsonObject.class))
                {
                    Annotation an = new Annotation();
                    an.page = a.getInt("page");
                    an.id = a.getInt("id");
                    an.created = d.entryDate.getDate().getTime() / 1000;
                    an.security = new String[] {"(ANYONE)", "(ANYONE)", "(ANYONE)"};
                    FN_IS_PropDesc text = new FN_IS_PropDesc();
                    text.att_F_CLASSID = TEXT_ANNOTATION;
                    text.att_F_PAGENUMBER = an.page;
                    text.att_F_LEFT = a.getJsonNumber("left").doubleValue();
                    text.att_F_TOP = a.getJsonNumber("top").doubleValue();
                    text.att_F_WIDTH = a.getJsonNumber("width").doubleValue();
                    text.att_F_HEIGHT = a.getJsonNumber("height").doubleValue();
                    text.element_F_TEXT = a.getString("text");
                    text.charSetEncoding = CHARSET;
                    an.data = text.getAnnotationData().toByteArray();
                    d.annotations.add(an);
                }
            }
            documents.put(d.id, d);
        }
    }

    /** A seed value in the index's type: text, whole number, date "MM/dd/yyyy" or decimal text. */
    private static Object value(Index x, JsonValue v) throws FN_IS_RPCException
    {
        if (x.type == 71 || x.type == 67 || x.type == 69)
            return ((JsonNumber) v).longValue();
        if (x.type >= 55 && x.type <= 57)
            return new FN_IS_Date(((JsonString) v).getString());
        return ((JsonString) v).getString();
    }

    public Security securityById(long id)
    {
        for (Security s : security.values())
        {
            if (s.id == id)
                return s;
        }
        return null;
    }
}
