/*
 * Query parser tree node for IsOfClassTest; it only forwards its constructors to SimpleNode.
 */
package com.fentanix.apiimpl.query.parser;

public class IsOfClassTest extends com.fentanix.apiimpl.query.parser.SimpleNode {
  public IsOfClassTest(int id) {
    super(id);
  }

  public IsOfClassTest(QueryParser p, int id) {
    super(p, id);
  }

}
