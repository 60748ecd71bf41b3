/*
 * Query parser tree node for IsClassTest; it only forwards its constructors to SimpleNode.
 */
package com.fentanix.apiimpl.query.parser;

public class IsClassTest extends com.fentanix.apiimpl.query.parser.SimpleNode {
  public IsClassTest(int id) {
    super(id);
  }

  public IsClassTest(QueryParser p, int id) {
    super(p, id);
  }

}
