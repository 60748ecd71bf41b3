/*
 * Tree node type that adds no fields or behaviour to SimpleNode.
 */
package com.fentanix.apiimpl.query.parser;

public class WhereClause extends SimpleNode 
{
   public WhereClause(int id) 
   {
      super(id);
   }

   public WhereClause(QueryParser p, int id) 
   {
      super(p, id);
   }
}
