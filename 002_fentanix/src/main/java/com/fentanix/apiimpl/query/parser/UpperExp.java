/*
 * Tree node type that adds no fields or behaviour to SimpleNode.
 */
package com.fentanix.apiimpl.query.parser;

public class UpperExp extends SimpleNode 
{  
   public UpperExp(int id) 
   {
      super(id);
   }
 
   public UpperExp(QueryParser p, int id)
   {
      super(p, id);
   }
}
