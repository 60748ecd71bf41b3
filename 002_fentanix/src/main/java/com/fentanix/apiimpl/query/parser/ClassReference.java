/*
 * Query parser tree node for ClassReference; it adds no state and passes both constructors to
 * SimpleNode.
 */
package com.fentanix.apiimpl.query.parser;

public class ClassReference extends com.fentanix.apiimpl.query.parser.SimpleNode {
  public ClassReference(int id) {
    super(id);
  }

  public ClassReference(QueryParser p, int id) {
    super(p, id);
  }

}
