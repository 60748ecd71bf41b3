/*
 * Query parser tree node for AND; it only forwards its constructors to SimpleNode.
 */
package com.fentanix.apiimpl.query.parser;

public class AND extends com.fentanix.apiimpl.query.parser.SimpleNode {
  public AND(int id) {
    super(id);
  }

  public AND(QueryParser p, int id) {
    super(p, id);
  }

}
