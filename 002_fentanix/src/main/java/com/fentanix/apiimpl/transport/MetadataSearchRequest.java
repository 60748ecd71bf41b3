/*
 * Asks for class metadata within a search scope, optionally limited to class names and a property
 * filter. All three are kept in Message's value map so they travel with it.
 */
package com.fentanix.apiimpl.transport;

import com.fentanix.api.property.PropertyFilter;
import com.fentanix.apiimpl.query.MergedScope;
import com.fentanix.apiimpl.query.ObjectStoreScope;
import com.fentanix.apiimpl.query.SearchScope;
import com.fentanix.apiimpl.util.XMLTraceReader;
import com.fentanix.apiimpl.util.XMLTraceable;

import java.util.List;

public class MetadataSearchRequest extends Message implements Request, XMLTraceable {

	public MetadataSearchRequest(SearchScope searchScope, String[] classNames, PropertyFilter propFilter) {
		super();
		// Null arguments are not stored at all, so the getters below return null for them; the
		// getters also return null when a stored value has another type.
		if (searchScope != null)
			put("searchScope", searchScope);
		if (classNames != null)
			put("cf", classNames);
		if (propFilter != null)
			put("propFilter", propFilter);
	}
	
	public SearchScope getSearchScope() {
		Object v = get("searchScope");
		if (v instanceof SearchScope) return (SearchScope) v;
		return null;
	}
	public String[] getClassNames() {
		Object v = get("cf");
		if (v instanceof String[]) return (String[]) v;
		return null;
	}
	public PropertyFilter getPropertyFilter() {
		Object v = get("propFilter");
		if (v instanceof PropertyFilter) return (PropertyFilter) v;
		return null;
	}
	
	public void getObjectStoreReferences(List references) {
		SearchScope s = getSearchScope();
		if (s != null) {
			getReferences(s, references);
		}
	}
	
	/**
	 * Walks the scope tree: an ObjectStoreScope adds its store, a MergedScope recurses into each
	 * component, and other scope types add nothing. For example, a merged scope over two object
	 * store scopes adds two entries, even if both name the same store.
	 */
	private void getReferences(SearchScope s, List references) {
		if (s instanceof ObjectStoreScope) {
			ObjectStoreScope oss = (ObjectStoreScope) s;
			references.add(oss.getObjectStore());
		}
		else if (s instanceof MergedScope) {
			MergedScope ms = (MergedScope) s;
			SearchScope[] ss =  ms.getComponentScope();
			int len = ss.length;
			for (int ix = 0; ix < len; ix++) {
				SearchScope s1 = ss[ix];
				getReferences(s1, references);
			}
		}
	}

    private static final java.io.ObjectStreamField[] serialPersistentFields = new java.io.ObjectStreamField[] {};

    private static final long serialVersionUID = -247687904292182446L;
    
    public void trace(XMLTraceReader reader, String element) throws Exception {
		super.trace(reader, element, null);
	}

}
