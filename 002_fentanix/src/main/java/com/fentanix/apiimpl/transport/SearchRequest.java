/*
 * Packs a search into a keyed message. The constructor stores only the non-null arguments under
 * the Request key names. Each getter reads its key back and returns null when the entry is missing
 * or holds another type. getObjectStoreReferences walks the scope tree to collect the object
 * stores involved, and trace hands XML tracing to the inherited three-argument trace.
 */
package com.fentanix.apiimpl.transport;

import com.fentanix.apiimpl.constants.SearchMode;
import com.fentanix.apiimpl.query.MergedScope;
import com.fentanix.apiimpl.query.ObjectStoreScope;
import com.fentanix.apiimpl.query.Search;
import com.fentanix.apiimpl.query.SearchScope;
import com.fentanix.apiimpl.util.XMLTraceReader;
import com.fentanix.apiimpl.util.XMLTraceable;

import java.io.ObjectStreamField;
import java.util.List;

public class SearchRequest extends Message implements Request, XMLTraceable
{
   
   private static final long serialVersionUID = -7059866860451280013L;
   
   /**
    * A null argument leaves its key absent rather than storing null, so the matching getter
    * returns null for it.
    */
   public SearchRequest( SearchMode searchMode, Search search, SearchScope searchScope, Integer maxElements, Boolean continueable, String continueFrom )
   {
      if ( searchMode != null )
         put( SEARCH_MODE, searchMode );
      if ( search != null )
         put( SEARCH, search );
      if ( searchScope != null )
         put( SEARCH_SCOPE, searchScope );
      if ( maxElements != null )
         put( MAX_ELEMENTS, maxElements );
      if ( continueable != null )
         put( CONTINUEABLE, continueable );
      if ( continueFrom != null )
         put( CONTINUE_FROM, continueFrom );
   }
   
   /**
    * The instanceof check returns null for both a missing entry and an entry of the wrong type;
    * the same pattern holds for every getter below.
    */
   public SearchMode getSearchMode()
   {
      Object v = get( SEARCH_MODE );
      if ( v instanceof SearchMode )
         return (SearchMode) v;
      return null;
   }
   
   public Search getSearch()
   {
      Object v = get( SEARCH );
      if ( v instanceof Search )
         return (Search) v;
      return null;
   }
   
   public SearchScope getSearchScope()
   {
      Object v = get( SEARCH_SCOPE );
      if ( v instanceof SearchScope )
         return (SearchScope) v;
      return null;
   }
   
   public Integer getMaxElements()
   {
      Object v = get( MAX_ELEMENTS );
      if ( v instanceof Integer )
         return (Integer) v;
      return null;
   }
   
   public Boolean getContinueable()
   {
      Object v = get( CONTINUEABLE );
      if ( v instanceof Boolean )
         return (Boolean) v;
      return null;
   }
   
   public String getContinueFrom()
   {
      Object v = get( CONTINUE_FROM );
      if ( v instanceof String )
         return (String) v;
      return null;
   }
   
	/**
	 * With no search scope set, the list is left unchanged.
	 */
	public void getObjectStoreReferences(List references) 
	{
		SearchScope s = getSearchScope();
		if ( s != null)
			getReferences( s, references );   		
	}
	
	/**
	 * An object store scope adds its store, and a merged scope recurses into each component in
	 * array order; any other scope type adds nothing. For example, a merged scope of [store A,
	 * merged[store B, store C]] yields A, B, C.
	 */
	private void getReferences(SearchScope s, List references)
	{
		if ( s instanceof ObjectStoreScope )
		{
			ObjectStoreScope oss = (ObjectStoreScope) s;
			references.add( oss.getObjectStore() );
		}
		else if ( s instanceof MergedScope )
		{
			MergedScope ms = (MergedScope) s;
			SearchScope[] ss = ms.getComponentScope();
			for ( int ix=0, len = ss.length; ix < len; ix++ )
			{
				SearchScope s1 = ss[ix];
				this.getReferences( s1, references );
			}
		}
	}

    /**
     * An empty serialPersistentFields array tells Java serialization that this class contributes
     * no fields of its own.
     */
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {};

    /**
     * Passes null as the third argument to the inherited trace.
     */
    public void trace(XMLTraceReader reader, String fieldName) throws Exception
    {
       trace(reader, fieldName, null);
    }    
}
