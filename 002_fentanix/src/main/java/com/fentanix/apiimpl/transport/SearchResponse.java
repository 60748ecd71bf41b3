/*
 * Carries a search result under the single VALUE key, so setting a row set replaces any object
 * set, and the reverse. Each getter returns the stored value only when it is of that getter's
 * implementation type, and returns null otherwise.
 */
package com.fentanix.apiimpl.transport;

import com.fentanix.api.collection.IndependentObjectSet;
import com.fentanix.api.collection.RepositoryRowSet;
import com.fentanix.apiimpl.collection.AbstractEngineSet;
import com.fentanix.apiimpl.collection.RepositoryRowCollectionImpl;
import com.fentanix.apiimpl.core.SetImpl;
import com.fentanix.apiimpl.util.XMLTraceReader;
import com.fentanix.apiimpl.util.XMLTraceable;

import java.io.ObjectStreamField;

public class SearchResponse extends Message implements Response, XMLTraceable
{

   private static final long serialVersionUID = -3528895697744714642L;

   public void setRepositoryRowSet( RepositoryRowSet rrs )
   {
      // Shares VALUE with setIndependentObjectSet; the last call wins.
      put( VALUE, rrs );
   }
   
   /**
    * The setter accepts the RepositoryRowSet interface, but this returns null unless the stored
    * object is a RepositoryRowCollectionImpl.
    */
   public RepositoryRowCollectionImpl getRepositoryRowSet()
   {
      Object v = get( VALUE );
      if ( v instanceof RepositoryRowCollectionImpl )
         return (RepositoryRowCollectionImpl) v;
      return null;
   }
   
   public void setIndependentObjectSet( IndependentObjectSet ios )
   {
      put( VALUE, ios );
   }
   
   public SetImpl getIndependentObjectSet()
   {
      Object v = get( VALUE );
      if ( v instanceof SetImpl )
         return (SetImpl) v;
      return null;
   }
   
   /**
    * Reads the same VALUE entry as the other getters and returns it only if it is an
    * AbstractEngineSet.
    */
   public AbstractEngineSet getEngineSet()
   {
      Object v = get( VALUE );
      if ( v instanceof AbstractEngineSet )
         return (AbstractEngineSet) v;
      return null;
   }

   /**
    * An empty serialPersistentFields array declares no serializable fields for this class.
    */
   private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {};

    public void trace(XMLTraceReader reader, String fieldName) throws Exception
    {
       trace(reader, fieldName, null);
    }
}
