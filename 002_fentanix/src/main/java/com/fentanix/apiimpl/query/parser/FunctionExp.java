/*
 * Query parser tree node for FunctionExp; it only forwards its constructors to SimpleNode.
 */
package com.fentanix.apiimpl.query.parser;

public class FunctionExp extends com.fentanix.apiimpl.query.parser.SimpleNode {
  public FunctionExp(int id) {
    super(id);
  }

  public FunctionExp(QueryParser p, int id) {
    super(p, id);
  }

    
  
}
