/*
 * Query parser tree node for a null test, with a flag for the negated form.
 */
package com.fentanix.apiimpl.query.parser;

public class NullTest extends com.fentanix.apiimpl.query.parser.SimpleNode {
  public NullTest(int id) {
    super(id);
  }

  public NullTest(QueryParser p, int id) {
    super(p, id);
  }

  /**
   * Defaults to false, so the test is the plain null check unless setNotNull(true) is called.
   */
  boolean notNull;

  public boolean isTestNotNull(){
    return notNull;
  }

  public void setNotNull( boolean isNotNull ){
      notNull = isNotNull;
  }
    
}
