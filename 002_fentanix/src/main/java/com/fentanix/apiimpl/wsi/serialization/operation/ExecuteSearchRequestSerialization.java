/*
 * Converts a SearchRequest to and from a typed element through the serializer and deserializer
 * contexts, in one of three shapes: a repository SQL search, a stored search with template
 * parameters, or a principal search. serialize picks the shape from the Search subclass, writes
 * the shared paging attributes, then that shape's attributes and child elements in a fixed order.
 * deserialize reads the xsi type and the same attributes, consumes the children in that same
 * order, and rebuilds the request. Both halves walk one token stream, so element order and the
 * pairing of enter and leave calls must stay identical on each side.
 */
package com.fentanix.apiimpl.wsi.serialization.operation;

import com.fentanix.api.constants.GroupAction;
import com.fentanix.api.constants.PrincipalSearchAttribute;
import com.fentanix.api.constants.PrincipalSearchSortType;
import com.fentanix.api.constants.PrincipalSearchType;
import com.fentanix.api.constants.RequiredState;
import com.fentanix.api.constants.SearchModifier;
import com.fentanix.api.constants.SortOrder;
import com.fentanix.api.constants.VersionSelection;
import com.fentanix.api.core.Domain;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.Folder;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.query.SearchTemplateContent;
import com.fentanix.api.query.SearchTemplateContentItem;
import com.fentanix.api.query.SearchTemplateFolder;
import com.fentanix.api.query.SearchTemplateParameters;
import com.fentanix.api.query.SearchTemplateSelectProperty;
import com.fentanix.api.query.SearchTemplateSubclass;
import com.fentanix.api.query.SearchTemplateWhereProperty;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.constants.SearchMode;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.query.PrincipalSearch;
import com.fentanix.apiimpl.query.RepositorySearch;
import com.fentanix.apiimpl.query.RepositoryStoredSearch;
import com.fentanix.apiimpl.query.Search;
import com.fentanix.apiimpl.query.SearchScope;
import com.fentanix.apiimpl.transport.SearchRequest;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SearchScopeSerialization;
import com.fentanix.apiimpl.wsi.serialization.Serialization;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.TokenReader;
import com.fentanix.apiimpl.wsi.serialization.Util;
import com.fentanix.apiimpl.wsi.serialization.property.FilterSerialization;
import com.fentanix.apiimpl.wsi.serialization.reference.ObjectReferenceSerialization;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no per-call state of its own, only the static lookup tables and the inherited util helper,
 * so the shared INSTANCE at the bottom can serve each request.
 */
public class ExecuteSearchRequestSerialization extends Serialization
{
    /**
     * Text-to-constant table passed to deserializeEnumAttribute for repositorySearchMode; its keys
     * must match the exact strings serialize writes, such as "Objects".
     */
    private static HashMap MAP_SEARCH_MODE                  = new HashMap();
    /**
     * Each key here must equal the text chosen by the matching switch in writePrincipalSearchType,
     * so adding a constant needs both a case there and an entry here.
     */
    private static HashMap MAP_PRINCIPAL_SEARCH_TYPE        = new HashMap();
    private static HashMap MAP_PRINCIPAL_SEARCH_ATTR        = new HashMap();
    private static HashMap MAP_PRINCIPAL_SORT               = new HashMap();
    
    /**
     * Static initializers run in textual order, so these tables are filled before the INSTANCE
     * field at the end of the class is created.
     */
    static
    {
        MAP_SEARCH_MODE.put("Rows", SearchMode.ROWS);
        MAP_SEARCH_MODE.put("Objects", SearchMode.OBJECTS);
        
        MAP_PRINCIPAL_SEARCH_TYPE.put("Custom", PrincipalSearchType.CUSTOM);
        MAP_PRINCIPAL_SEARCH_TYPE.put("PrefixMatch", PrincipalSearchType.PREFIX_MATCH);
        MAP_PRINCIPAL_SEARCH_TYPE.put("SuffixMatch", PrincipalSearchType.SUFFIX_MATCH);
        MAP_PRINCIPAL_SEARCH_TYPE.put("Contains", PrincipalSearchType.CONTAINS);
        MAP_PRINCIPAL_SEARCH_TYPE.put("Exact", PrincipalSearchType.EXACT);
        
        MAP_PRINCIPAL_SEARCH_ATTR.put("ShortName", PrincipalSearchAttribute.SHORT_NAME);
        MAP_PRINCIPAL_SEARCH_ATTR.put("DisplayName", PrincipalSearchAttribute.DISPLAY_NAME);
        
        MAP_PRINCIPAL_SORT.put("Ascending", PrincipalSearchSortType.ASCENDING);
        MAP_PRINCIPAL_SORT.put("Descending", PrincipalSearchSortType.DESCENDING);
    }
    
	@Override
	public void serialize(Object object, SerializerContext context) throws Exception 
	{
		// The cast requires a SearchRequest; any other argument fails with ClassCastException
		// before anything is written to the context.
		SearchRequest request = (SearchRequest)object;

		// This is encoded as an abstract class extended to one of three concrete
		// classes: RepositorySearch, StoredSearch, and PrincipalSearch

		// Get the search class type
		Search search = request.getSearch();
		// Any Search that is neither a RepositorySearch nor a RepositoryStoredSearch lands in the
		// principal branch, where it is then cast to PrincipalSearch.
		String searchType = null;
		
		if( search instanceof RepositorySearch )
		    searchType = "RepositorySearch";
		else if( search instanceof RepositoryStoredSearch )
		    searchType = "StoredSearch";
		else 
		    searchType = "PrincipalSearch";

		// Write the type
		context.writeSchemaType(searchType);

		// Write identical attributes
		context.writeAttribute("maxElements", util.toIntString(request.getMaxElements()));
		// These three attributes come before any branch so that deserialize can read them from the
		// start element before it looks at the type-specific content.
		context.writeAttribute("continueFrom", request.getContinueFrom());
		context.writeAttribute("continuable", util.toBooleanString(request.getContinueable()));

		// Branching on the chosen type string keeps the type name already written and the body
		// written below in step.
		if( searchType.equals("RepositorySearch") )
		{
		    // Write repositorySearchMode attribute value. Default value is ROWS.
		    // Only write attribute value when value is OBJECTS.
		    if (request.getSearchMode() == SearchMode.OBJECTS)
		    	context.writeAttribute("repositorySearchMode", "Objects");

			// Selection filter
			context.serializeObject("SelectionFilter", FilterSerialization.INSTANCE, search.getPropertyFilter());

		    // Search scope
			context.serializeObject("SearchScope", SearchScopeSerialization.INSTANCE, request.getSearchScope());
			
		    // Search SQL
			context.writeElement("SearchSQL", null, ((RepositorySearch)search).getSQL());
		}
		else if( searchType.equals("StoredSearch") )
		{
		    // Write repositorySearchMode attribute value. Default value is ROWS.
		    // Only write attribute value when value is OBJECTS.
		    if (request.getSearchMode() == SearchMode.OBJECTS)
		    	context.writeAttribute("repositorySearchMode", "Objects");

			// Selection filter
			context.serializeObject("SelectionFilter", FilterSerialization.INSTANCE, search.getPropertyFilter());
			
			// Search object
			ObjectReferenceBase searchObject = (ObjectReferenceBase)((RepositoryStoredSearch)search).getSearchObject();
		    // Written as a reference, and read back in deserialize through
		    // ObjectReferenceSerialization as the SearchObject element.
		    context.serializeReference("SearchObject", searchObject);

		    // For a stored search the scope and all template data go inside a nested ExecuteXML
		    // element, not directly under the search element; deserialize needs an extra token
		    // step and an extra end check for this shape.
		    writeExecuteData(context, request, search);
		}
		else
		{
			// Neither repositorySearchMode nor SearchScope is written for this shape; deserialize
			// fixes the mode to OBJECTS and the scope to null.
			PrincipalSearch ps = (PrincipalSearch)search;

			//  Write attributes unique to PrincipalSearch
			context.writeAttribute("includeUsers", util.toBooleanString(ps.getIncludeUsers()));
			// All attributes, including the three principal ones below, are written before the
			// first child element, as in the other two branches.
			context.writeAttribute("includeGroups", util.toBooleanString(ps.getIncludeGroups()));
			// Each of these helpers writes nothing when its value is null; deserialize then falls
			// back to null for the type and NONE for the attribute and sort.
			writePrincipalSearchType(context, ps.getSearchType());
			writePrincipalSearchAttribute(context, ps.getSearchAttribute());
			writePrincipalSearchSortType(context, ps.getSearchSortType());
			
			context.serializeObject("SelectionFilter", FilterSerialization.INSTANCE, search.getPropertyFilter());

		    // SearchRealm is written before SearchPattern because deserialize reads them by name
		    // in that order.
		    context.writeElement("SearchRealm", null, ps.getSearchRealm());

		    context.writeElement("SearchPattern", null, ps.getSearchPattern());
		}

		// Closing statement
		context.leaveElement();
	}
	/**
	 * Writes the ExecuteXML element: the scope, FromClass, VersionSelection and MaxRows, then the
	 * optional lists and content search. When the template parameters are null every optional
	 * value stays null, so each list helper skips its wrapper entirely. The order here must match
	 * the sequence of reads in the StoredSearch branch of deserialize.
	 */
	private void writeExecuteData(SerializerContext context, SearchRequest request, Search search) throws Exception 
	{
		context.enterElement("ExecuteXML");

	    // Search scope
		context.serializeObject("SearchScope", SearchScopeSerialization.INSTANCE, request.getSearchScope());
		
	    // The cast holds because this private method is called only from the StoredSearch branch
	    // of serialize.
	    SearchTemplateParameters parameters = ((RepositoryStoredSearch)search).getTemplateData();
	    
	    String maxRecordsValue       = null;
	    String versionSelectionValue = null;
	    
		List<String>                        selectList      = null;
		List<SearchTemplateFolder>          folders         = null;
		List<SearchTemplateSelectProperty>  selectProps     = null;
		List<SearchTemplateSubclass>        subclasses      = null;
		List<SearchTemplateWhereProperty>   whereProps      = null;
		SearchTemplateContent               content         = null;
	    
	    // Check parameters
	    if( parameters != null )
	    {
		    // A maximum of 500 becomes the text "500" here, which getInteger turns back into an
		    // Integer with the same value.
		    Integer                maxRecords = parameters.getMaximumRecords();
	        VersionSelection versionSelection = parameters.getVersionSelection();		    

		    if( maxRecords != null )
	        {
	        	maxRecordsValue = maxRecords.toString();
	        }
		    
		    if( versionSelection != null )
		    {
		    	// The enum's toString text is what getVersionSelection compares against, ignoring
		    	// case, when reading it back.
		    	versionSelectionValue = versionSelection.toString();
		    }
		    
	        // Each list is copied out as a reference; a null list means its element is omitted
	        // rather than written empty.
	        selectList      = parameters.getAugmentedSelectList();
	        folders         = parameters.getFolders();
	        selectProps     = parameters.getSelectProperties();
	        subclasses      = parameters.getSubclasses();
	        whereProps      = parameters.getWhereProperties();
	        content         = parameters.getContent();
	    }
	    
	    // "FromClass"
	    context.writeElement("FromClass", null, ((RepositoryStoredSearch)search).getFromClass());

	    // "VersionSelection"
	    context.writeElement("VersionSelection", null, versionSelectionValue);
	    // "MaxRows"
	    context.writeElement("MaxRows", null, maxRecordsValue);
    
	    // "SelectList" (List) - augmented
	    // Just write them one at a time
	    writeSelectList(context, selectList);

	    // "Folders" (List) - SearchTemplateFolder
	    writeFolders(context, folders);

	    // "SelectProperties" (List) - "SearchTemplateSelectProperty"
	    writeSelectProps(context, selectProps);

	    // "Subclasses" (List) - "SearchTemplateSubclass"
	    writeSubclasses(context, subclasses);

	    // "WhereProperties" (List) - "SearchTemplateWhereProperty"
	    writeWhereProps(context, whereProps);

	    // "ContentSearch" - "SearchTemplateContent"
	    writeContentSearch(context, content);
	    
	    // Closing blurb
		context.leaveElement();
	}
	
	/**
	 * Writes one Selection element per string, in list order. A null list writes no SelectList
	 * wrapper, while an empty list writes an empty wrapper; getSelectList returns null in both
	 * cases because it creates its list only on the first Selection.
	 */
	private void writeSelectList(SerializerContext context, List<String> selectList) throws Exception 
	{
	    List<String> sl = selectList;
	    if( sl != null )
	    {
	        context.enterElement("SelectList");
	        int count = sl.size();
	        for( int ix = 0 ; ix < count ; ix++ )
	        {
	            context.writeElement("Selection", null, sl.get(ix));
	        }
	        context.leaveElement();
	    }
	}
	
	/**
	 * Each Folder holds ExcludeFromQuery, ItemId, an optional FolderObject reference and
	 * SearchSubfolders, in the order getFolders reads them. Boolean fields are written as their
	 * toString text, which getBoolean parses back.
	 */
	private void writeFolders(SerializerContext context, List<SearchTemplateFolder> folders) throws Exception 
	{
	    if( folders != null )
	    {
	        context.enterElement("Folders");

	        int count = folders.size();
	        for( int ix = 0 ; ix < count ; ix++ )
	        {
	            SearchTemplateFolder folder = folders.get(ix);
	            context.enterElement("Folder");

	            // ExcludeFromQuery
	            context.writeElement("ExcludeFromQuery", null, folder.getExcludeFromQuery() == null ? null : folder.getExcludeFromQuery().toString());
	            
	            // ItemId
	            context.writeElement("ItemId", null, folder.getItemId());
	            
	            // Folder
	            Folder f = folder.getFolder();
	            // Only a template folder with an attached folder object gets a FolderObject child;
	            // getFolder checks for that start token, so the element may be absent.
	            if (f != null)
	            {
	            	// The cast requires the folder's reference to be an ObjectReferenceBase, which
	            	// serializeReference takes.
	            	ObjectReferenceBase or = (ObjectReferenceBase)f.getObjectReference();
	                context.serializeReference("FolderObject", or);
	            }
	            
	            // SearchSubfolders
	            context.writeElement("SearchSubfolders", null, folder.getSearchSubFolders() == null ? null : folder.getSearchSubFolders().toString());
	            
	            // Closes Folder; each enterElement in these helpers needs a matching leaveElement
	            // or the nesting read by deserialize drifts.
	            context.leaveElement();
	        }
	        
	        // Closes the Folders wrapper after the last item.
	        context.leaveElement();
	    }
	}
		
	/**
	 * Each SelectProperty holds ExcludeFromQuery, ItemId, SymbolicName, SortLevel and SortOrder in
	 * that order. SortOrder is written as its toString text; getSortOrder maps that text back and
	 * turns any other non-empty text into NONE.
	 */
	private void writeSelectProps(SerializerContext context, List<SearchTemplateSelectProperty> selectProps) throws Exception 
	{
	    if( selectProps != null )
	    {
	        context.enterElement("SelectProperties");

	        int count = selectProps.size();
	        for( int ix = 0 ; ix < count ; ix++ )
	        {
	            SearchTemplateSelectProperty selectProp = selectProps.get(ix);
	            context.enterElement("SelectProperty");
	            // ExcludeFromQuery
	            context.writeElement("ExcludeFromQuery", null, selectProp.getExcludeFromQuery() == null ? null : selectProp.getExcludeFromQuery().toString());
	            
	            // ItemId
	            context.writeElement("ItemId", null, selectProp.getItemId());
	            
	            // SymbolicName
	            context.writeElement("SymbolicName", null, selectProp.getSymbolicName());
	            
	            // SortLevel
	            context.writeElement("SortLevel", null, selectProp.getSortLevel() == null ? null : selectProp.getSortLevel().toString());
	            
	            // SortOrder
	            context.writeElement("SortOrder", null, selectProp.getSortOrder() == null ? null : selectProp.getSortOrder().toString());
	            
	            context.leaveElement();
	        }
	        
	        context.leaveElement();
	    }
	}
	
	/**
	 * Each Subclass holds ExcludeFromQuery, ItemId, SymbolicName and IncludeSubclasses, matching
	 * the read order in getSubclasses.
	 */
	private void writeSubclasses(SerializerContext context, List<SearchTemplateSubclass> subclasses) throws Exception 
	{
	    if( subclasses != null )
	    {
	        context.enterElement("Subclasses");

	        int count = subclasses.size();
	        for( int ix = 0 ; ix < count ; ix++ )
	        {
	            SearchTemplateSubclass subclass = subclasses.get(ix);
	            context.enterElement("Subclass");

	            // ExcludeFromQuery
	            context.writeElement("ExcludeFromQuery", null, subclass.getExcludeFromQuery() == null ? null : subclass.getExcludeFromQuery().toString());
	            
	            // ItemId
	            context.writeElement("ItemId", null, subclass.getItemId());
	            
	            // SymbolicName
	            context.writeElement("SymbolicName", null, subclass.getSymbolicName());
	            
	            // IncludeSubclasses
	            context.writeElement("IncludeSubclasses", null, subclass.getIncludeSubclasses() == null ? null : subclass.getIncludeSubclasses().toString());
	            
	            context.leaveElement();
	        }
	        
	        context.leaveElement();
	    }
	}
	
	/**
	 * Each WhereProperty holds ExcludeFromQuery, ItemId and Literal, matching the read order in
	 * getWhereProps.
	 */
	private void writeWhereProps(SerializerContext context, List<SearchTemplateWhereProperty> whereProps) throws Exception 
	{
	    if( whereProps != null )
	    {
	        context.enterElement("WhereProperties");

	        int count = whereProps.size();
	        for( int ix = 0 ; ix < count ; ix++ )
	        {
	            SearchTemplateWhereProperty whereProp = whereProps.get(ix);
	            context.enterElement("WhereProperty");
	            
	            // ExcludeFromQuery
	            context.writeElement("ExcludeFromQuery", null, whereProp.getExcludeFromQuery() == null ? null : whereProp.getExcludeFromQuery().toString());
	            
	            // ItemId
	            context.writeElement("ItemId", null, whereProp.getItemId());
	            
	            // Literal
	            context.writeElement("Literal", null, whereProp.getLiteral());
	            
	            context.leaveElement();
	        }
	        
	        context.leaveElement();
	    }
	}
	
	/**
	 * Writes four levels of nesting: ContentSearch, ContentItems, ContentItem and ItemData. Rank
	 * and Summary are written even when null, and ContentItems and ItemData are written only when
	 * their lists are not null. Each leaveElement below is labelled with the element it closes so
	 * the pairs can be checked.
	 */
	private void writeContentSearch(SerializerContext context, SearchTemplateContent contentSearch) throws Exception 
	{
	    if( contentSearch != null )
	    {
	        context.enterElement("ContentSearch");

	        // Rank
	        context.writeElement("Rank", null, contentSearch.getRank() == null ? null : contentSearch.getRank().toString());
            
	        // Summary
	        context.writeElement("Summary", null, contentSearch.getSummary() == null ? null : contentSearch.getSummary().toString());
            
	        // A content search without items keeps only Rank and Summary; getContentSearch accepts
	        // a missing ContentItems wrapper.
	        List<SearchTemplateContentItem> contentItems = contentSearch.getContentItems();
	        if( contentItems != null )
	        {
	            context.enterElement("ContentItems");

	            int count = contentItems.size();
	            for( int ix = 0 ; ix < count ; ix++ )
	            {
	            	SearchTemplateContentItem item = contentItems.get(ix);
	                context.enterElement("ContentItem");
	                
	                // ExcludeFromQuery
	                context.writeElement("ExcludeFromQuery", null, item.getExcludeFromQuery() == null ? null : item.getExcludeFromQuery().toString());
	                
	                // ItemId
	                context.writeElement("ItemId", null, item.getItemId());
	                
	                // SearchModifier
	                context.writeElement("SearchModifier", null, item.getSearchModifier() == null ? null : item.getSearchModifier().toString());
	                
	                // SearchModifierRange
	                context.writeElement("SearchModifierRange", null, item.getSearchModifierRange() == null ? null : item.getSearchModifierRange().toString());
	                
	                // RequiredState
	                context.writeElement("RequiredState", null, item.getRequiredState() == null ? null : item.getRequiredState().toString());
	                
	                // GroupAction
	                context.writeElement("GroupAction", null, item.getGroupAction() == null ? null : item.getGroupAction().toString());
	                
	                // ItemData
	                List<String> itemData = item.getItemData();
	                // ItemData comes last in each ContentItem because getContentSearch reads it
	                // after GroupAction.
	                if( itemData != null )
	                {
	                    context.enterElement("ItemData");
	                    int size = itemData.size();
	                    for( int i2 = 0 ; i2 < size ; i2++ )
	                    {
	                        context.writeElement("Data", null, itemData.get(i2));
	                    }
	                    context.leaveElement();	//  "ItemData"
	                }
	                
	                context.leaveElement();	//  "ContentItem"
	            }
	            
	            context.leaveElement(); //  "ContentItems"
	        }
	        
	        context.leaveElement(); //  "ContentSearch"
	    }
	}
    
    /**
     * Maps the constant's numeric value to the text used as keys in MAP_PRINCIPAL_SEARCH_TYPE; for
     * example value 4 gives "Contains". A value outside 1 to 5 leaves the text null, which is
     * still passed to writeAttribute.
     */
    private static void writePrincipalSearchType(SerializerContext context, PrincipalSearchType pst) throws Exception
    {
        if (pst != null)
        {
            String value = null;
            switch (pst.getValue())
            {
                case 1:     value = "Custom"; break;
                case 2:     value = "PrefixMatch"; break;
                case 3:     value = "SuffixMatch"; break;
                case 4:     value = "Contains"; break;
                case 5:     value = "Exact"; break;
                default:    break;
            }
    
            context.writeAttribute("principalSearchType", value);
        }
    }
    /**
     * Same scheme for the search attribute: value 1 gives "ShortName" and 2 gives "DisplayName",
     * matching MAP_PRINCIPAL_SEARCH_ATTR.
     */
    private static void writePrincipalSearchAttribute(SerializerContext context, PrincipalSearchAttribute psa) throws Exception
    {
        if (psa != null)
        {
            String value = null;
            switch (psa.getValue())
            {
                case 1:     value = "ShortName"; break;
                case 2:     value = "DisplayName"; break;
                default:    break;
            }
    
            context.writeAttribute("principalSearchAttribute", value);
        }
    }
    /**
     * Same scheme for the sort: value 1 gives "Ascending" and 2 gives "Descending", matching
     * MAP_PRINCIPAL_SORT.
     */
    private static void writePrincipalSearchSortType(SerializerContext context, PrincipalSearchSortType pst) throws Exception
    {
        if (pst != null)
        {
            String value = null;
            switch (pst.getValue())
            {
                case 1:     value = "Ascending"; break;
                case 2:     value = "Descending"; break;
                default:    break;
            }
    
            context.writeAttribute("principalSort", value);
        }
    }
	
	/**
	 * Reads the shared paging attributes while the reader is still on the search start element,
	 * then dispatches on the xsi type. Each branch reads that shape's own attributes before
	 * advancing the token, consumes the children in write order, confirms the end tokens and
	 * returns a new SearchRequest.
	 */
	@Override
	public Object deserialize(Object object, DeserializerContext context) throws Exception 
	{
		// maxElements goes through parseInteger and then minusOneAsNull from the util helper
		// before it reaches the SearchRequest constructor.
		Integer maxElements = this.util.minusOneAsNull(this.util.parseInteger(context.getAttribute("maxElements")));
		String continueFrom = context.getAttribute("continueFrom");
		Boolean continuable = this.util.parseBoolean(context.getAttribute("continuable"));
		
		// This is the type name serialize wrote with writeSchemaType; one of three names is
		// accepted and anything else falls to the error branch.
		String stype = context.getXsiType();
		
		if (stype.equals("RepositorySearch")) 
		{
		    // When the attribute is missing the mode defaults to ROWS, matching serialize, which
		    // writes repositorySearchMode only for OBJECTS.
		    SearchMode mode = (SearchMode)context.deserializeEnumAttribute("repositorySearchMode", false, MAP_SEARCH_MODE, SearchMode.ROWS);
			
		    // Moves from the search start element to its first child; the attributes above must be
		    // read before this step.
		    context.nextStartToken();

		    // "SelectionFilter" (PropertyFilter)
			PropertyFilter pf = (PropertyFilter)context.deserializeObject("SelectionFilter", FilterSerialization.INSTANCE, null);
			
		    // "SearchScope" (SearchScope)
			SearchScope scope = (SearchScope)context.deserializeObject("SearchScope", SearchScopeSerialization.INSTANCE, null);
						
		    // SearchSQL (RepositorySearch) (String)
		    String searchSQL = context.readElement("SearchSQL");
		    
		    // Confirms the end of the search element after SearchSQL, the last child serialize
		    // writes for this shape.
		    context.checkEndToken();
		    
		    RepositorySearch search = new RepositorySearch();
		    search.setSQL(searchSQL);
		    search.setPropertyFilter(pf);

		    SearchRequest request = new SearchRequest(mode, search, scope, maxElements, continuable, continueFrom);
		    
			return request;
		}
		else if (stype.equals("StoredSearch")) 
		{
		    // Same ROWS default as the repository branch, since serialize uses the same rule for
		    // stored searches.
		    SearchMode mode = (SearchMode)context.deserializeEnumAttribute("repositorySearchMode", false, MAP_SEARCH_MODE, SearchMode.ROWS);
			context.nextStartToken();
			
			// PropertyFilter
			PropertyFilter pf = (PropertyFilter)context.deserializeObject("SelectionFilter", FilterSerialization.INSTANCE,null);
			
			// Search object (reference)
			ObjectReferenceBase searchObject = (ObjectReferenceBase)context.deserializeObject("SearchObject", ObjectReferenceSerialization.INSTANCE, null);
			
			// This step matches the ExecuteXML element that writeExecuteData opens after
			// SearchObject, so the following read finds SearchScope as the first child inside it.
			context.nextElementToken();
		    
		    // "SearchScope" (SearchScope)
			SearchScope scope = (SearchScope)context.deserializeObject("SearchScope", SearchScopeSerialization.INSTANCE, null);

			// Read the execute text
			String fromClass = context.readElement("FromClass");
			
		    // VersionSelection
		    VersionSelection vselect = getVersionSelection(context);

			// MaxRecords (Integer)
			Integer maxRecords = this.getInteger(context, "MaxRows");
			
			// SelectList (List of String)
			List<String> selectList = getSelectList(context);
			
			// Folders	(List<SearchTemplateFolder>)
			List<SearchTemplateFolder> folders = getFolders(context);
			
			// SelectProperties (List<SearchTemplateSelectProperty>)
			List<SearchTemplateSelectProperty> selectProps = getSelectProps(context);
			
			// Subclasses (List<SearchTemplateSubclass>)
			List<SearchTemplateSubclass> subclasses = getSubclasses(context);
			
			// WhereProperties (List<SearchTemplateWhereProperty>)
			List<SearchTemplateWhereProperty> whereProps = getWhereProps(context);
			
			// ContentSearch (SearchTemplateContent)
			// Rank (Boolean)
			// Summary (Boolean)
			// ContentItems (List<SearchTemplateContentItem>)
			SearchTemplateContent content = getContentSearch(context);

			// The first check closes ExecuteXML and the second closes the StoredSearch element,
			// mirroring the leaveElement in writeExecuteData and the final one in serialize.
			context.checkEndToken();
			context.checkEndToken();
			
			// Build the search parameters.
			SearchTemplateParameters parameters = setParameters(vselect, maxRecords, selectList, folders, selectProps, subclasses, whereProps, content);

			RepositoryStoredSearch search = new RepositoryStoredSearch();
			// The parameters may be null when no template value was present, which setParameters
			// decides.
			search.setStoredSearch(searchObject, fromClass, parameters);
			search.setPropertyFilter(pf);
			
			SearchRequest request = new SearchRequest(mode, search, scope, maxElements, continuable, continueFrom);

			return request;
		}
		else if (stype.equals("PrincipalSearch"))
		{
		    // The principal attributes are read before the reader leaves the start element. A
		    // missing type yields null, while a missing attribute or sort yields NONE.
		    PrincipalSearchType pst = getPrincipalSearchType(context);
		    PrincipalSearchAttribute psa = getPrincipalSearchAttribute(context);
		    PrincipalSearchSortType pss = getPrincipalSearchSortType(context);
		    
		    Boolean includeUsers = this.util.nullAsFalse(this.util.parseBoolean(context.getAttribute("includeUsers")));
		    Boolean includeGroups = this.util.nullAsFalse(this.util.parseBoolean(context.getAttribute("includeGroups")));
		    
		    // Moves into the children, which come in the order SelectionFilter, SearchRealm,
		    // SearchPattern as serialize writes them.
		    context.nextElementToken();
		    
		    // "SelectionFilter" (PropertyFilter)
			PropertyFilter pf = (PropertyFilter)context.deserializeObject("SelectionFilter", FilterSerialization.INSTANCE, null);
			
			// "SearchRealm" (string)
			String searchRealm = context.readElement("SearchRealm");
			
			// "SearchPattern" (string)
			String searchPattern = context.readElement("SearchPattern");
			
			context.checkEndToken();
			
			// Build the search
			PrincipalSearch search = PrincipalSearch.getPrincipalSearchInstance();
			search.setIncludeUsers(includeUsers);
			search.setIncludeGroups(includeGroups);
			search.setSearchRealm(searchRealm);
			search.setSearchPattern(searchPattern);
			search.setSearchType(pst);
			search.setSearchAttribute(psa);
			search.setSearchSortType(pss);
			search.setPropertyFilter(pf);

			// Principal requests are rebuilt with OBJECTS mode and no scope, since neither value
			// is written for this shape.
			SearchRequest request = new SearchRequest(SearchMode.OBJECTS, search, null, maxElements, continuable, continueFrom);
			return request;
		}
		else
		{
			// Reports the unrecognised type name through the context; the null return below is
			// reached only if this call returns normally.
			context.throwException(ExceptionCode.TRANSPORT_WSI_INVALID_SEARCH_REQUEST_TYPE, stype);
		}
		return null;
	}
	/**
	 * Returns null when all eight inputs are null, so a stored search written without template
	 * parameters reads back with null parameters too. If only maxRecords is present, say 500, a
	 * new parameters object is built with that maximum and every other field null.
	 */
	private SearchTemplateParameters setParameters(
		VersionSelection                     vselect,
		Integer								maxRecords,
		List<String> 						selectList,
		List<SearchTemplateFolder> 			folders,
		List<SearchTemplateSelectProperty> 	selectProps,
		List<SearchTemplateSubclass>		subclasses,
		List<SearchTemplateWhereProperty>	whereProps,
		SearchTemplateContent				content)
	{
		SearchTemplateParameters parameters = null;
		if( vselect != null || maxRecords != null || selectList != null || folders != null || selectProps != null ||
				subclasses != null || whereProps != null || content != null )
		{
			parameters = new SearchTemplateParameters();
			parameters.setAugmentedSelectList(selectList);
			parameters.setContent(content);
			parameters.setFolders(folders);
			parameters.setMaximumRecords(maxRecords);
			parameters.setSubclasses(subclasses);
			parameters.setSelectProperties(selectProps);
			parameters.setVersionSelection(vselect);
			parameters.setWhereProperties(whereProps);
		}
		return parameters;
	}
	
	/**
	 * An empty or missing VersionSelection gives null. ALL_VERSIONS and CURRENT_VERSION are
	 * matched by their toString text, ignoring case, and any other non-empty text becomes
	 * RELEASED_VERSION.
	 */
	private VersionSelection getVersionSelection(DeserializerContext context)
	{
		VersionSelection vs = null;
	    String val = context.readElement("VersionSelection");
	    if( val != null && val.length() > 0 )
	    {
	    	if( val.equalsIgnoreCase(VersionSelection.ALL_VERSIONS.toString()) )
	    	{
	    		vs = VersionSelection.ALL_VERSIONS;
	    	}
	    	else if( val.equalsIgnoreCase(VersionSelection.CURRENT_VERSION.toString()) )
	    	{
	    		vs = VersionSelection.CURRENT_VERSION;
	    	}
	    	else
	    	{
	    		vs = VersionSelection.RELEASED_VERSION;
	    	}
	    }
	    return vs;
	}
	
	/**
	 * Reads SortOrder the same way: ASCENDING or DESCENDING by toString text ignoring case, any
	 * other non-empty text NONE, and empty or missing text null.
	 */
	private SortOrder getSortOrder(DeserializerContext context)
	{
		SortOrder so = null;
	    String val = context.readElement("SortOrder");
	    if( val != null && val.length() > 0 )
	    {
	    	if( val.equalsIgnoreCase(SortOrder.ASCENDING.toString()) )
	    	{
	    		so = SortOrder.ASCENDING;
	    	}
	    	else if( val.equalsIgnoreCase(SortOrder.DESCENDING.toString()) )
	    	{
	    		so = SortOrder.DESCENDING;
	    	}
	    	else
	    	{
	    		so = SortOrder.NONE;
	    	}
	    }
	    return so;
	}
	
	/**
	 * An unmatched non-empty value falls through to PROXIMITY; only BOOST and FUZZY are compared
	 * explicitly.
	 */
	private SearchModifier getSearchModifier(DeserializerContext context)
	{
		SearchModifier sm = null;
	    String val = context.readElement("SearchModifier");
	    if( val != null && val.length() > 0 )
	    {
	    	if( val.equalsIgnoreCase(SearchModifier.BOOST.toString()) )
	    	{
	    		sm = SearchModifier.BOOST;
	    	}
	    	else if( val.equalsIgnoreCase(SearchModifier.FUZZY.toString()) )
	    	{
	    		sm = SearchModifier.FUZZY;
	    	}
	    	else
	    	{
	    		sm = SearchModifier.PROXIMITY;
	    	}
	    }
	    return sm;
	}
	
	/**
	 * PROHIBITED and REQUIRED are compared explicitly; any other non-empty text becomes NONE.
	 */
	private RequiredState getRequiredState(DeserializerContext context)
	{
		RequiredState rs = null;
	    String val = context.readElement("RequiredState");
	    if( val != null && val.length() > 0 )
	    {
	    	if( val.equalsIgnoreCase(RequiredState.PROHIBITED.toString()) )
	    	{
	    		rs = RequiredState.PROHIBITED;
	    	}
	    	else if( val.equalsIgnoreCase(RequiredState.REQUIRED.toString()) )
	    	{
	    		rs = RequiredState.REQUIRED;
	    	}
	    	else
	    	{
	    		rs = RequiredState.NONE;
	    	}
	    }
	    return rs;
	}
	
	/**
	 * Eight named constants are compared in turn by toString text, ignoring case; any other
	 * non-empty text becomes VQL, and empty text gives null.
	 */
	private GroupAction getGroupAction(DeserializerContext context)
	{
		GroupAction ga = null;
	    String val = context.readElement("GroupAction");
	    if( val != null && val.length() > 0 )
	    {
	    	if( val.equalsIgnoreCase(GroupAction.ALL.toString()) )
	    	{
	    		ga = GroupAction.ALL;
	    	}
	    	else if( val.equalsIgnoreCase(GroupAction.ANY.toString()) )
	    	{
	    		ga = GroupAction.ANY;
	    	}
	    	else if( val.equalsIgnoreCase(GroupAction.IN.toString()) )
	    	{
	    		ga = GroupAction.IN;
	    	}
	    	else if( val.equalsIgnoreCase(GroupAction.NEAR.toString()) )
	    	{
	    		ga = GroupAction.NEAR;
	    	}
	    	else if( val.equalsIgnoreCase(GroupAction.NONE.toString()) )
	    	{
	    		ga = GroupAction.NONE;
	    	}
	    	else if( val.equalsIgnoreCase(GroupAction.PARAGRAPH.toString()) )
	    	{
	    		ga = GroupAction.PARAGRAPH;
	    	}
	    	else if( val.equalsIgnoreCase(GroupAction.PHRASE.toString()) )
	    	{
	    		ga = GroupAction.PHRASE;
	    	}
	    	else if( val.equalsIgnoreCase(GroupAction.SENTENCE.toString()) )
	    	{
	    		ga = GroupAction.SENTENCE;
	    	}
	    	else if( val.equalsIgnoreCase(GroupAction.UNIT.toString()) )
	    	{
	    		ga = GroupAction.UNIT;
	    	}
	    	else
	    	{
	    		ga = GroupAction.VQL;
	    	}
	    }
	    return ga;	
	}
	
	/**
	 * Empty or missing text gives null, while non-numeric text such as "abc" makes new Integer
	 * throw NumberFormatException.
	 */
	private Integer getInteger(DeserializerContext context, String elementName)
	{
		Integer i = null;
		String val = context.readElement(elementName);
	    if( val != null && val.length() > 0 )
	    {
	    	i = new Integer(val);
	    }
	    return i;
	}
	
	/**
	 * new Boolean(String) yields true only for "true" in any case, so text like "yes" reads as
	 * false rather than null.
	 */
	private Boolean getBoolean(DeserializerContext context, String elementName)
	{
		Boolean b = null;
		String val = context.readElement(elementName);
	    if( val != null && val.length() > 0 )
	    {
	    	b = new Boolean(val);
	    }
	    return b;
	}
	
	/**
	 * Turns empty text into null, so an empty ItemId or Literal comes back as null.
	 */
	private String getString(DeserializerContext context, String elementName)
	{
		String s = null;
		String val = context.readElement(elementName);
	    if( val != null && val.length() > 0 )
	    {
	    	s = val;
	    }
	    return s;
	}
	
	/**
	 * Used for SearchModifierRange; non-numeric text makes new Double throw NumberFormatException,
	 * and empty text gives null.
	 */
	private Double getDouble(DeserializerContext context, String elementName)
	{
		Double d = null;
		String val = context.readElement(elementName);
	    if( val != null && val.length() > 0 )
	    {
	    	d = new Double(val);
	    }
	    return d;
	}
	
	/**
	 * Each readElement consumes one Selection, and the loop ends at the first token that is not a
	 * Selection start. The end check then closes SelectList and the reader steps past it; a
	 * missing wrapper leaves the reader untouched and returns null.
	 */
	private List<String> getSelectList(DeserializerContext context)
	{
		ArrayList<String> list = null;
		
		if( context.isStartToken("SelectList") )
	    {
	    	context.nextElementToken();
	        while( context.isStartToken("Selection") )
	        {
	            String selection = context.readElement("Selection");
	            if( list == null )
	            {
	                list = new ArrayList<String>();
	            }
	            list.add(selection);
	        }
	        context.checkEndToken();
	        context.nextElementToken();
	    }
		return list;
	}
	
	/**
	 * Same pattern as getSelectList for the Data strings of one ContentItem, returning null for a
	 * missing or empty ItemData wrapper.
	 */
	private List<String> getItemData(DeserializerContext context)
	{
		ArrayList<String> list = null;
        if( context.isStartToken("ItemData") )
        {
        	context.nextElementToken();
            while( context.isStartToken("Data") )
            {
                String selection = context.readElement("Data");
                if( list == null )
                {
                    list = new ArrayList<String>();
                }
                list.add(selection);
            }
            context.checkEndToken();
            context.nextElementToken();
        }
        return list;
	}
	
	/**
	 * For each Folder the reader steps inside it, reads the fields in the order writeFolders wrote
	 * them, then checks the Folder end and steps past it. The list is created only on the first
	 * Folder, so an empty Folders wrapper yields null.
	 */
	private List<SearchTemplateFolder> getFolders(DeserializerContext context) throws Exception
	{
		ArrayList<SearchTemplateFolder> list = null;
	    if( context.isStartToken("Folders") )
	    {
	    	context.nextElementToken();
	        while( context.isStartToken("Folder") )
	        {
	        	context.nextElementToken();
	        	
	        	SearchTemplateFolder folder = new SearchTemplateFolder();

	        	//	Exclude from query
	        	folder.setExcludeFromQuery(getBoolean(context, "ExcludeFromQuery"));

	            // Get the item ID
	            String itemId = getString(context, "ItemId");
	            folder.setItemId(itemId);
	            
	            //	Get the folder object
	            Folder fol = getFolder(context);
	            folder.setFolder(fol);
	            
	            //	Search subfolders
	            Boolean search = getBoolean(context, "SearchSubfolders");
	            folder.setSearchSubFolders(search);
	            
	            if( list == null )
	            {
	                list = new ArrayList<SearchTemplateFolder>();
	            }
	            list.add(folder);
	            context.checkEndToken();
	            context.nextElementToken();
	            
	        }	//	While "Folder"
	        
	        context.checkEndToken();
	        context.nextElementToken();
	    }
		return list;
	}
	
	/**
	 * Turns a FolderObject reference back into a Folder through getEngineObject with class
	 * "Folder". It returns null when the element is absent or the reference reads as null, and the
	 * cast requires the looked-up object to be a Folder.
	 */
	private Folder getFolder(DeserializerContext context) throws Exception
	{
		Folder folder = null;
		
	    if( context.isStartToken( "FolderObject") )
	    {               
	        // Create the appropriate EngineObject
	        ObjectReferenceBase folderObject = (ObjectReferenceBase)context.deserializeObject("FolderObject", ObjectReferenceSerialization.INSTANCE, null);

	        if( folderObject != null )
	        {
	            String classId = "Folder";
	            String identityString = folderObject.getObjectIdentity();
	            String osIdentityString = folderObject.getObjectStoreIdentity();
	            EngineObject engObj = getEngineObject(context,classId, identityString, osIdentityString);
	            folder = (Folder)engObj;
	        }
	    }
		return folder;
	}

	
	/**
	 * Each identity string becomes an Id when Id.isId accepts it and is otherwise passed on as a
	 * string. With no object store identity the object is fetched from the domain; otherwise the
	 * object store is resolved first, by Id or string, and asked for the object.
	 */
	private EngineObject getEngineObject(DeserializerContext context, String classId, String identityString, String osIdentityString) 
	{
		 EngineObject engObj = null;

	        // Get the Ids
	        Id identityId = null;
	        if( Id.isId(identityString))
	        {
	            identityId = new Id(identityString);
	        }

	        Id osIdentityId = null;
	        if( Id.isId(osIdentityString) )
	        {
	            osIdentityId = new Id(osIdentityString);
	        }
	        
	        // Get the domain
	        Domain domain = getDomain(context);

	        // A null or empty object store identity selects the domain lookup; for example an Id
	        // identity with an empty store identity calls domain.getObject(classId, identityId).
	        if ((osIdentityString == null) || (osIdentityString.length() == 0))
	        {
	            if (identityId != null)
	            {
	                engObj = domain.getObject(classId, identityId);
	            }
	            else 
	            {
	                engObj = domain.getObject(classId, identityString);
	            }
	        }
	        else 
	        {
	            ObjectStore os = null;
	            if (osIdentityId != null)
	            {
	                os = Factory.ObjectStore.getInstance(domain, osIdentityId);
	            }
	            else 
	            {
	                os = Factory.ObjectStore.getInstance(domain, osIdentityString); 
	            }

	            if (identityId != null)
	            {
	                engObj = os.getObject(classId, identityId);
	            }
	            else
	            {
	                engObj = os.getObject(classId, identityString);
	            }
	        }
	        return engObj;
	}
	
	/**
	 * Builds the Domain from the context's connection, which must be a ConnectionImpl for the
	 * cast, and passes a null name.
	 */
	private Domain getDomain(DeserializerContext context)
	{
	    // Get the domain from the context
	    String name = null;
	    ConnectionImpl conn = (ConnectionImpl)context.getConnection();
	    return Factory.Domain.getInstance(conn, name);
	}

	/**
	 * Reads each SelectProperty in the order writeSelectProps wrote it, ending with SortOrder. The
	 * item's own end is checked before moving to the next sibling, and the wrapper's end after the
	 * loop.
	 */
	private List<SearchTemplateSelectProperty> getSelectProps(DeserializerContext context)
	{
		ArrayList<SearchTemplateSelectProperty> list = null;
		
	    if( context.isStartToken("SelectProperties") )
	    {
	    	context.nextElementToken();
	        while( context.isStartToken("SelectProperty") )
	        {
	        	context.nextElementToken();
	        	SearchTemplateSelectProperty selectProp = new SearchTemplateSelectProperty();
	        	
	        	//	Exclude from query
	        	selectProp.setExcludeFromQuery(getBoolean(context, "ExcludeFromQuery"));

	            // Get the item ID
	            String itemId = getString(context, "ItemId");
	            selectProp.setItemId(itemId);
	           
	            // Get the symbolic name
	            String name = getString(context, "SymbolicName");
	            selectProp.setSymbolicName(name);
	        
	            //  Sort level
	            Integer level = getInteger(context, "SortLevel");
	            selectProp.setSortLevel(level);
	        	        
	            //  Sort order
	            SortOrder order = getSortOrder(context);
	            selectProp.setSortOrder(order);
	            
	            if( list == null )
	            {
	                list = new ArrayList<SearchTemplateSelectProperty>();
	            }
	            list.add(selectProp);
	            context.checkEndToken();
	            context.nextElementToken();	           
	        }	//	While "SelectProperty"
	        context.checkEndToken();
	        context.nextElementToken();
	    }
		return list;
	}
	
	/**
	 * Same walk for Subclass items, ending with IncludeSubclasses; an empty Subclasses wrapper
	 * returns null.
	 */
	private List<SearchTemplateSubclass> getSubclasses(DeserializerContext context)
	{
		ArrayList<SearchTemplateSubclass> list = null;
		
	    if( context.isStartToken("Subclasses") )
	    {
	    	context.nextElementToken();
	        while( context.isStartToken("Subclass") )
	        {
	        	context.nextElementToken();
	        	SearchTemplateSubclass subclass = new SearchTemplateSubclass();
	        	
	        	//	Exclude from query
	        	subclass.setExcludeFromQuery(getBoolean(context, "ExcludeFromQuery"));

	            // Get the item ID
	            String itemId = getString(context, "ItemId");
	            subclass.setItemId(itemId);
	           
	            // Get the symbolic name
	            String name = getString(context, "SymbolicName");
	            subclass.setSymbolicName(name);
	        
	            //  Include subclasses
	            Boolean include = getBoolean(context, "IncludeSubclasses");
	            subclass.setIncludeSubclasses(include);
	            
	            if( list == null )
	            {
	                list = new ArrayList<SearchTemplateSubclass>();
	            }
	            list.add(subclass);
	            context.checkEndToken();
	            context.nextElementToken();	           
	        }	//	While "Subclass"
	        context.checkEndToken();
	        context.nextElementToken();
	    }

		return list;
	}

	/**
	 * Same walk for WhereProperty items, whose last field is Literal; an empty WhereProperties
	 * wrapper returns null.
	 */
	private List<SearchTemplateWhereProperty> getWhereProps(DeserializerContext context)
	{
		ArrayList<SearchTemplateWhereProperty> list = null;
		
	    if( context.isStartToken("WhereProperties") )
	    {
	    	context.nextElementToken();
	        while( context.isStartToken("WhereProperty") )
	        {
	        	context.nextElementToken();
	        	SearchTemplateWhereProperty whereProp = new SearchTemplateWhereProperty();
	        	
	        	//	Exclude from query
	        	whereProp.setExcludeFromQuery(getBoolean(context, "ExcludeFromQuery"));

	            // Get the item ID
	            String itemId = getString(context, "ItemId");
	            whereProp.setItemId(itemId);
	           
	            // Get the literal
	            String literal = getString(context, "Literal");
	            whereProp.setLiteral(literal);
	        
	            if( list == null )
	            {
	                list = new ArrayList<SearchTemplateWhereProperty>();
	            }
	            list.add(whereProp);
	            context.checkEndToken();
	            context.nextElementToken();	           
	        }	//	While "WhereProperty"
	        context.checkEndToken();
	        context.nextElementToken();
	    }

		return list;
	}

	/**
	 * Reads Rank and Summary first, then the optional ContentItems wrapper, matching
	 * writeContentSearch. A ContentSearch element whose values are all null or missing still gets
	 * consumed but yields null content, because the object is built only when at least one value
	 * is present.
	 */
	private SearchTemplateContent getContentSearch(DeserializerContext context)
	{
		TokenReader.State state = null;
		SearchTemplateContent content = null;
	    if( context.isStartToken("ContentSearch") )
	    {
	    	context.nextElementToken();
	    	ArrayList<SearchTemplateContentItem> items = null;
	    	
      		Boolean rank = getBoolean(context, "Rank");
      		Boolean summary = getBoolean(context, "Summary");
	    	
	        if( context.isStartToken("ContentItems") )
	        {
	        	context.nextElementToken();
	            while( context.isStartToken("ContentItem") )
	            {
	            	state = context.nextElementToken();
	            	SearchTemplateContentItem item = new SearchTemplateContentItem();
              		item.setExcludeFromQuery(getBoolean(context, "ExcludeFromQuery"));
              		item.setItemId(getString(context, "ItemId"));
              		item.setSearchModifier(getSearchModifier(context));
              		item.setSearchModifierRange(getDouble(context, "SearchModifierRange"));
              		item.setRequiredState(getRequiredState(context));
              		item.setGroupAction(getGroupAction(context));
              		// ItemData is read last, after GroupAction, because each ContentItem is
              		// written in that order; getItemData returns null when ItemData is absent.
              		item.setItemData(getItemData(context));
              		
	            	context.checkEndToken();
	            	state = context.nextElementToken();
	            	
	                if( items == null )
	                {
	                    items = new ArrayList<SearchTemplateContentItem>();
	                }
	                items.add(item);
	            }	//	While <ContentItem> 
	            // This checks the ContentItems end token and steps past it. The following check consumes the
	            // ContentSearch end token, matching the nesting written by writeContentSearch.
	            context.checkEndToken();
	            context.nextElementToken();
	        }	//	EndIf <ContentItems>
	        
	        context.checkEndToken();
	        context.nextElementToken();
	        // With rank and summary null and no items, content stays null even though a
	        // ContentSearch element was present.
	        if( rank != null || summary != null || items != null )
	        {
	        	content = new SearchTemplateContent();
	        	content.setRank(rank);
	        	content.setSummary(summary);
	        	content.setContentItems(items);
	        }
	    }	//	EndIf "ContentSearch"
		return content;
	}

    private static PrincipalSearchType getPrincipalSearchType(DeserializerContext context) throws Exception
    {
        // No default is supplied, so a missing principalSearchType leaves the search type null.
        return (PrincipalSearchType)context.deserializeEnumAttribute( "principalSearchType", false, MAP_PRINCIPAL_SEARCH_TYPE, null);
    }
    
    private static PrincipalSearchAttribute getPrincipalSearchAttribute(DeserializerContext context) throws Exception
    {
        // A missing principalSearchAttribute defaults to PrincipalSearchAttribute.NONE.
        return (PrincipalSearchAttribute)context.deserializeEnumAttribute( "principalSearchAttribute", false, MAP_PRINCIPAL_SEARCH_ATTR, PrincipalSearchAttribute.NONE);
    }
    
    private static PrincipalSearchSortType getPrincipalSearchSortType(DeserializerContext context) throws Exception
    {
        // A missing principalSort defaults to PrincipalSearchSortType.NONE.
        return (PrincipalSearchSortType)context.deserializeEnumAttribute( "principalSort", false, MAP_PRINCIPAL_SORT, PrincipalSearchSortType.NONE);
    }
    
	/**
	 * Shared instance handed to the contexts by other serializers; it is created after the static
	 * maps are filled because static fields initialise in textual order.
	 */
	public static final ExecuteSearchRequestSerialization INSTANCE = new ExecuteSearchRequestSerialization();
}
