/*
 * Query parser tree node for OR; it only forwards its constructors to SimpleNode.
 */
package com.fentanix.apiimpl.query.parser;

public class OR extends com.fentanix.apiimpl.query.parser.SimpleNode {
  public OR(int id) {
    super(id);
  }

  public OR(QueryParser p, int id) {
    super(p, id);
  }

}
