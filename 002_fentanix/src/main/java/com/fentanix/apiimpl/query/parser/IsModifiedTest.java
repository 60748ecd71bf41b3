/*
 * Query parser tree node for IsModifiedTest; it adds no state and passes both constructors to
 * SimpleNode.
 */
package com.fentanix.apiimpl.query.parser;

public class IsModifiedTest extends com.fentanix.apiimpl.query.parser.SimpleNode {
  public IsModifiedTest(int id) {
    super(id);
  }

  public IsModifiedTest(QueryParser p, int id) {
    super(p, id);
  }

}
