/*
 * Tree node type that adds no fields or behaviour to SimpleNode.
 */
package com.fentanix.apiimpl.query.parser;

public class UnaryMinusExp extends SimpleNode 
{
   public UnaryMinusExp(int id) 
   {
      super(id);
   }
  
   public UnaryMinusExp(QueryParser p, int id) 
   {
      super(p, id);
   }
}
