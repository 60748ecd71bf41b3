/*
 * Query parser tree node for one ORDER BY entry, with a sort-direction flag.
 */
package com.fentanix.apiimpl.query.parser;

public class OrderProperty extends com.fentanix.apiimpl.query.parser.SimpleNode {
    public OrderProperty(int id) {
        super(id);
    }

    public OrderProperty(QueryParser p, int id) {
        super(p, id);
    }

  /**
   * Defaults to false, so an entry is descending unless setDirectionAscending(true) is called.
   */
  boolean directionAscending;

  public boolean  isDirectionAscending(){
      return directionAscending;
  }

  public void setDirectionAscending( boolean ascending ){
      directionAscending = ascending;
  }

}
