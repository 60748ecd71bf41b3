/* Stand-in for the content server's search; not the real content server. It parses a search's SQL
 * with the project's own query parser and computes rows (or objects) from the objects the engine
 * stand-in keeps: one FROM class, WHERE with AND/OR/NOT, comparisons, LIKE, IN, IS [NOT] NULL and
 * INFOLDER/INSUBFOLDER, ORDER BY, TOP, and pages of the requested size; and principal searches,
 * computed from the realm's users and groups. */
package standin.ce;

import com.fentanix.api.constants.PrincipalSearchAttribute;
import com.fentanix.api.constants.PrincipalSearchSortType;
import com.fentanix.api.constants.PrincipalSearchType;
import com.fentanix.api.core.Folder;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.collection.RepositoryRowCollectionImpl;
import com.fentanix.apiimpl.core.EngineObjectUtil;
import com.fentanix.apiimpl.property.PropertiesImpl;
import com.fentanix.apiimpl.property.PropertyEngineObjectImpl;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.query.ObjectStoreScope;
import com.fentanix.apiimpl.query.PrincipalSearch;
import com.fentanix.apiimpl.query.RepositoryRowImpl;
import com.fentanix.apiimpl.query.RepositoryRowProperties;
import com.fentanix.apiimpl.query.RepositorySearch;
import com.fentanix.apiimpl.query.parser.DaphneQuery;
import com.fentanix.apiimpl.query.parser.FromClass;
import com.fentanix.apiimpl.query.parser.Literal;
import com.fentanix.apiimpl.query.parser.NullTest;
import com.fentanix.apiimpl.query.parser.ObjectExp;
import com.fentanix.apiimpl.query.parser.OrderProperty;
import com.fentanix.apiimpl.query.parser.PropertySpec;
import com.fentanix.apiimpl.query.parser.QueryParser;
import com.fentanix.apiimpl.query.parser.QueryParserHelper;
import com.fentanix.apiimpl.query.parser.SelectProp;
import com.fentanix.apiimpl.query.parser.SimpleNode;
import com.fentanix.apiimpl.query.parser.TokenMgrError;
import com.fentanix.apiimpl.query.parser.WithCondition;
import com.fentanix.apiimpl.transport.SearchRequest;
import com.fentanix.apiimpl.transport.SearchResponse;
import com.fentanix.apiimpl.wsi.serialization.Util;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import standin.ce.EngineStandIn.Obj;

final class SearchStandIn
{
    private final EngineStandIn engine;

    SearchStandIn(EngineStandIn engine)
    {
        this.engine = engine;
    }

    private static SimpleNode child(SimpleNode n, int i)
    {
        return (SimpleNode) n.jjtGetChild(i);
    }

    private static SimpleNode find(SimpleNode n, String name)
    {
        for (int i = 0; i < n.jjtGetNumChildren(); i++)
            if (child(n, i).getNodeName().equals(name))
                return child(n, i);
        return null;
    }

    SearchResponse search(SearchRequest req)
    {
        DaphneQuery q;
        try
        {
            q = new QueryParser(new StringReader(((RepositorySearch) req.getSearch()).getSQL())).DaphneQuery();
        }
        catch (Exception | TokenMgrError e)
        {
            throw new EngineRuntimeException(e, ExceptionCode.E_BAD_VALUE, ((RepositorySearch) req.getSearch()).getSQL());
        }
        SimpleNode from = child(find(q, "ClassReference"), 0);
        // The FROM clause must be a single class; a join or any other FROM form is refused with
        // E_NOT_SUPPORTED, whereas the content server's own SQL accepts joins between classes.
        if (!(from instanceof FromClass))
            throw new EngineRuntimeException(ExceptionCode.E_NOT_SUPPORTED);
        String cls = ((FromClass) from).getClassId();
        boolean exclude = from.jjtGetNumChildren() > 0 && Boolean.TRUE.equals(((WithCondition) child(from, 0)).getExcludeSubclasses());
        Obj os = engine.resolve(((ObjectStoreScope) req.getSearchScope()).getObjectStore());
        Class<?> fromClass = EngineObjectUtil.getClassByName(cls, engine.classes.superclasses(os, cls));
        boolean known = EngineObjectUtil.findRoot(cls, new String[0]) != null;
        SimpleNode where = find(q, "WhereClause");
        List<Obj> found = new ArrayList<>();
        for (Obj o : engine.objects.values())
            if (o.os == os && (o.cls.equalsIgnoreCase(cls) || !exclude && (known ? o.isA(fromClass) : List.of(o.supers).stream().anyMatch(cls::equalsIgnoreCase)))
                && (where == null || Boolean.TRUE.equals(eval(child(where, 0), o))))
                found.add(o);
        SimpleNode order = find(q, "OrderClause");
        if (order != null)
            found.sort((a, b) -> {
                for (int i = 0; i < order.jjtGetNumChildren(); i++)
                {
                    int c = compare(eval(child(child(order, i), 0), a), eval(child(child(order, i), 0), b));
                    if (c != 0)
                        return ((OrderProperty) child(order, i)).isDirectionAscending() ? c : -c;
                }
                return 0;
            });
        if (q.getTopRows() > 0 && found.size() > q.getTopRows())
            found = found.subList(0, q.getTopRows());
        int start = req.getContinueFrom() == null ? 0 : Integer.parseInt(req.getContinueFrom());
        int end = req.getMaxElements() == null ? found.size() : Math.min(found.size(), start + req.getMaxElements());
        String next = end < found.size() && Boolean.TRUE.equals(req.getContinueable()) ? String.valueOf(end) : null;
        ArrayList<Object> page = new ArrayList<>();
        SearchResponse res = new SearchResponse();
        if (req.getSearchMode() == null || req.getSearchMode().toString().toLowerCase().contains("row"))
        {
            for (Obj o : found.subList(start, end))
                page.add(row(find(q, "PropertyList"), o));
            RepositoryRowCollectionImpl rows = new RepositoryRowCollectionImpl(null);
            rows.setList(page);
            rows.getPaging().setContinuation(next);
            res.setRepositoryRowSet(rows);
        }
        else
        {
            for (Obj o : found.subList(start, end))
                page.add(engine.out(o, null, null, null));
            res.setIndependentObjectSet(Util.createIndependentObjectSet(null, page, next, null, null, null, req.getMaxElements()));
        }
        return res;
    }

    /** The realm's users or groups (as the search includes them) whose short or display name matches the pattern, sorted by that name. */
    SearchResponse principals(SearchRequest req)
    {
        PrincipalSearch ps = (PrincipalSearch) req.getSearch();
        String attr = PrincipalSearchAttribute.DISPLAY_NAME.equals(ps.getSearchAttribute()) ? "DisplayName" : "ShortName";
        String pattern = String.valueOf(ps.getSearchPattern()).toLowerCase();
        List<Obj> matches = new ArrayList<>();
        for (Obj o : engine.objects.values())
        {
            String v = String.valueOf(o.p.get(attr)).toLowerCase();
            if ((o.cls.equals("User") ? Boolean.TRUE.equals(ps.getIncludeUsers()) : o.cls.equals("Group") && Boolean.TRUE.equals(ps.getIncludeGroups()))
                && ((String) o.p.get("DistinguishedName")).endsWith("," + ps.getSearchRealm())
                && (PrincipalSearchType.EXACT.equals(ps.getSearchType()) ? v.equals(pattern) : PrincipalSearchType.PREFIX_MATCH.equals(ps.getSearchType()) ? v.startsWith(pattern)
                    : PrincipalSearchType.SUFFIX_MATCH.equals(ps.getSearchType()) ? v.endsWith(pattern) : v.contains(pattern)))
                matches.add(o);
        }
        matches.sort((a, b) -> compare(a.p.get(attr), b.p.get(attr)) * (PrincipalSearchSortType.DESCENDING.equals(ps.getSearchSortType()) ? -1 : 1));
        ArrayList<Object> page = new ArrayList<>();
        for (Obj o : matches.subList(0, req.getMaxElements() == null ? matches.size() : Math.min(matches.size(), req.getMaxElements())))
            page.add(engine.out(o, null, null, null));
        SearchResponse res = new SearchResponse();
        res.setIndependentObjectSet(Util.createIndependentObjectSet(null, page, null, null, null, null, req.getMaxElements()));
        return res;
    }

    /** One result row: the selected properties in the order of the select list ("*": every property the object shows). */
    private RepositoryRowImpl row(SimpleNode select, Obj o)
    {
        List<String[]> cols = new ArrayList<>();
        for (int i = 0; i < select.jjtGetNumChildren(); i++)
        {
            SimpleNode sp = child(select, i);
            PropertySpec spec = (PropertySpec) child(child(sp, 0), 0);
            String alias = sp instanceof SelectProp ? ((SelectProp) sp).getAlias() : null;
            cols.add(new String[] {spec.getPropertyName(), alias == null ? spec.getPropertyName() : alias});
        }
        if (cols.isEmpty())
            for (String n : engine.names(o))
                if (!n.startsWith("#") && !(engine.get(o, n) instanceof List))
                    cols.add(new String[] {n, n});
        RepositoryRowProperties props = new RepositoryRowProperties();
        PropertiesImpl tmp = new PropertiesImpl();
        for (String[] c : cols)
        {
            Object v = c[0].equalsIgnoreCase("This") ? o : engine.get(o, c[0]);
            PropertyImpl p;
            if (v instanceof Obj)
                p = new PropertyEngineObjectImpl(c[1], engine.out((Obj) v, null, null, null), (byte) 1);
            else
            {
                tmp.putObjectValue(c[1], v instanceof List ? null : v == null ? "" : v, (byte) 1);
                p = (PropertyImpl) tmp.get(c[1]);
                if (v == null)
                    p.setInstanceValue(null);
            }
            props.put(props.size(), p);
        }
        return new RepositoryRowImpl(props);
    }

    private Object eval(SimpleNode n, Obj o)
    {
        switch (n.getNodeName())
        {
            case "AND":
            case "OR":
                boolean and = n.getNodeName().equals("AND");
                for (int i = 0; i < n.jjtGetNumChildren(); i++)
                    if (Boolean.TRUE.equals(eval(child(n, i), o)) != and)
                        return !and;
                return and;
            case "Not":
                return !Boolean.TRUE.equals(eval(child(n, 0), o));
            case "PropertyExp":
                String name = ((PropertySpec) child(n, 0)).getPropertyName();
                return name.equalsIgnoreCase("This") ? o : engine.get(o, name);
            case "UnaryMinusExp":
                return -((Number) eval(child(n, 0), o)).doubleValue();
            case "ObjectExp":
                return new Id(((ObjectExp) n).getLiteralExpression().replace("'", ""));
            case "Literal":
                return literal((Literal) n);
            case "ComparisonPredicate":
                Object a = eval(child(n, 0), o);
                Object b = eval(child(n, 2), o);
                if (a == null || b == null)
                    return false;
                int c = compare(a, b);
                switch (child(n, 1).getText())
                {
                    case "=": return c == 0;
                    case "<>": return c != 0;
                    case "<": return c < 0;
                    case ">": return c > 0;
                    case "<=": return c <= 0;
                    default: return c >= 0;
                }
            case "LikePredicate":
                Object s = eval(child(n, 0), o);
                String pattern = ((String) eval(child(n, 1), o)).replaceAll("([\\\\.\\[\\]{}()*+?^$|])", "\\\\$1").replace("%", ".*").replace("_", ".");
                return s != null && s.toString().toLowerCase().matches(pattern.toLowerCase());
            case "NullTest":
                return (eval(child(n, 0), o) != null) == ((NullTest) n).isTestNotNull();
            case "InTest":
                Object v = eval(child(n, 0), o);
                for (int i = 0; i < child(n, 1).jjtGetNumChildren(); i++)
                    if (v != null && compare(v, eval(child(child(n, 1), i), o)) == 0)
                        return true;
                return false;
            case "FolderPredicate":
                Object target = eval(child(n, 2), o);
                Obj folder = target instanceof Id ? engine.find(o.os, (Id) target) : engine.resolvePath(o.os, (String) target);
                boolean sub = child(n, 1).getText().equalsIgnoreCase("INSUBFOLDER");
                List<Obj> parents = new ArrayList<>();
                if (o.isA(Folder.class))
                    parents.add((Obj) o.p.get("Parent"));
                else
                    for (Obj r : engine.objects.values())
                        if (r.p.get("Head") == o)
                            parents.add((Obj) r.p.get("Tail"));
                for (Obj p : parents)
                    for (Obj f = p; f != null; f = sub ? (Obj) f.p.get("Parent") : null)
                        if (f == folder)
                            return true;
                return false;
        }
        throw new EngineRuntimeException(ExceptionCode.E_NOT_SUPPORTED, n.getNodeName());
    }

    private static Object literal(Literal l)
    {
        String t = l.getText();
        switch (l.getType())
        {
            case Literal.TYPE_STRING: return t.substring(1, t.length() - 1).replace("''", "'");
            case Literal.TYPE_INT:
            case Literal.TYPE_FLOAT: return Double.valueOf(t);
            case Literal.TYPE_BOOLEAN: return Boolean.valueOf(t);
            case Literal.TYPE_ISO_DATE: return QueryParserHelper.parseIsoDate(t);
            case Literal.TYPE_W3C_DATE: return QueryParserHelper.parseW3cDate(t);
            default: return new Id(t);
        }
    }

    private static int compare(Object a, Object b)
    {
        if (a instanceof Obj)
            a = ((Obj) a).id;
        if (b instanceof Obj)
            b = ((Obj) b).id;
        if (a == null || b == null)
            return a == b ? 0 : a == null ? -1 : 1;
        if (a instanceof Number && b instanceof Number)
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Comparable && a.getClass() == b.getClass() && !(a instanceof String))
            return ((Comparable<Object>) a).compareTo(b);
        return a.toString().compareToIgnoreCase(b.toString());
    }
}
