/*
 * Query parser tree node for LowerExp; it only forwards its constructors to SimpleNode.
 */
package com.fentanix.apiimpl.query.parser;

public class LowerExp extends com.fentanix.apiimpl.query.parser.SimpleNode {
  public LowerExp(int id) {
    super(id);
  }

  public LowerExp(QueryParser p, int id) {
    super(p, id);
  }

    
  
}
