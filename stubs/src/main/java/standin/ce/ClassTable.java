/* Stand-in for the content server's class metadata; not the real content server. From the seed's
 * class table (each class: its "superclass" and its properties' types) it makes, in each object
 * store, the class descriptions with their property descriptions and the class definitions with
 * their property definitions, and finds them by symbolic name or id, with a class's superclasses
 * and a definition's immediate subclasses. */
package standin.ce;

import com.fentanix.api.constants.GuidConstants;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.util.Id;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.json.JsonObject;

import standin.ce.EngineStandIn.DepList;
import standin.ce.EngineStandIn.Obj;

final class ClassTable
{
    /** The data types in the order of their TypeID values (1 to 8). */
    private static final List<String> TYPES = List.of("Binary", "Boolean", "DateTime", "Float64", "Id", "Integer32", "Object", "String");

    private final List<Obj> classes = new ArrayList<>();

    /** Adds the store's classes (none without a table): the table maps a class name to its "superclass" and each property's "Type[ list| enum][ readonly]". */
    void seed(Obj os, JsonObject table)
    {
        for (String name : table == null ? List.<String>of() : table.keySet())
            add(os, table, name);
    }

    /** The class description of the named class, made (with its definition) after its superclass's. */
    private Obj add(Obj os, JsonObject table, String name)
    {
        Obj made = description(os, name);
        if (made != null)
            return made;
        JsonObject j = table.getJsonObject(name);
        Obj sup = j.containsKey("superclass") ? add(os, table, j.getString("superclass")) : null;
        Obj supDef = sup == null ? null : find(os, "ClassDefinition", name(sup));
        Id id = id("Class_", name);
        Obj cd = named(new Obj("ClassDescription", id, os), id, name);
        Obj def = named(new Obj(supDef != null ? supDef.cls : name.equals("Document") || name.equals("Event") ? name + "ClassDefinition" : "ClassDefinition", id, os), id, name);
        cd.p.put("SuperclassDescription", sup);
        cd.p.put("AllowsInstances", true);
        def.p.put("SuperclassDefinition", supDef);
        DepList pds = new DepList();
        DepList defs = new DepList();
        if (sup != null)
        {
            pds.addAll((DepList) sup.p.get("PropertyDescriptions"));
            defs.addAll((DepList) supDef.p.get("PropertyDefinitions"));
        }
        j.forEach((prop, v) -> {
            if (prop.equals("superclass"))
                return;
            String t = j.getString(prop);
            String type = t.split(" ")[0];
            int cardinality = t.contains(" list") ? 2 : t.contains(" enum") ? 1 : 0;
            Obj pd = named(new Obj("PropertyDescription" + type, null, null), id("Prop_", prop), prop);
            Obj pdef = named(new Obj("PropertyDefinition" + type, null, null), id("Prop_", prop), prop);
            for (Obj p : List.of(pd, pdef))
            {
                p.p.put("DataType", TYPES.indexOf(type) + 1);
                p.p.put("Cardinality", cardinality);
                p.p.put("Settability", t.contains(" readonly") ? 3 : 0);
            }
            pd.p.put("IsPersistent", cardinality != 1);
            pdef.p.put("PersistenceType", cardinality != 1 ? 1 : 0);
            pdef.p.put("IsSystemOwned", t.contains(" readonly"));
            pds.add(pd);
            defs.add(pdef);
        });
        cd.p.put("PropertyDescriptions", pds);
        def.p.put("PropertyDefinitions", defs);
        classes.add(cd);
        classes.add(def);
        return cd;
    }

    private static Obj named(Obj o, Id id, String name)
    {
        o.p.put("Id", id);
        o.p.put("SymbolicName", name);
        o.p.put("Name", name);
        o.p.put("DisplayName", name);
        return o;
    }

    private static String name(Obj o)
    {
        return (String) o.p.get("SymbolicName");
    }

    /** The id the client gives the class or property: its GuidConstants field, else the name-based UUID of the field's name. */
    private static Id id(String prefix, String name)
    {
        try
        {
            return (Id) GuidConstants.class.getField(prefix + name).get(null);
        }
        catch (ReflectiveOperationException e)
        {
            return new Id("{" + UUID.nameUUIDFromBytes((prefix + name).getBytes(StandardCharsets.UTF_8)) + "}");
        }
    }

    /** The store's class description (kind "ClassDescription") or class definition (any other kind) with this symbolic name or id. */
    Obj find(Obj os, String kind, String ident)
    {
        boolean description = kind.equalsIgnoreCase("ClassDescription");
        for (Obj o : classes)
            if (o.os == os && o.cls.equals("ClassDescription") == description && (o.id.toString().equalsIgnoreCase(ident) || ident.equalsIgnoreCase(name(o))))
                return o;
        throw new EngineRuntimeException(ExceptionCode.E_BAD_CLASSID, ident);
    }

    /** The store's class description of the class; null for a class not in its table. */
    Obj description(Obj os, String cls)
    {
        for (Obj o : classes)
            if (o.os == os && o.cls.equals("ClassDescription") && cls.equalsIgnoreCase(name(o)))
                return o;
        return null;
    }

    /** The names of the class's superclasses in the store's table, nearest first; none for a class not in it. */
    String[] superclasses(Obj os, String cls)
    {
        List<String> l = new ArrayList<>();
        Obj cd = description(os, cls);
        for (Obj s = cd == null ? null : (Obj) cd.p.get("SuperclassDescription"); s != null; s = (Obj) s.p.get("SuperclassDescription"))
            l.add(name(s));
        return l.toArray(new String[0]);
    }

    /** The store's class definitions whose superclass is the given definition (null: the root classes). */
    List<Obj> subclasses(Obj os, Obj def)
    {
        List<Obj> l = new ArrayList<>();
        for (Obj o : classes)
            if (o.os == os && !o.cls.equals("ClassDescription") && o.p.get("SuperclassDefinition") == def)
                l.add(o);
        return l;
    }

    /** The store's class descriptions; those of the given names only, if any are given. */
    List<Obj> descriptions(Obj os, String[] names)
    {
        List<Obj> l = new ArrayList<>();
        if (names != null)
            for (String n : names)
                l.add(find(os, "ClassDescription", n));
        else
            for (Obj o : classes)
                if (o.os == os && o.cls.equals("ClassDescription"))
                    l.add(o);
        return l;
    }
}
