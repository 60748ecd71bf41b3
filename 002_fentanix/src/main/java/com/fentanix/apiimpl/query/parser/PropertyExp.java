/*
 * Query parser tree node for a property expression. It declares codes for the functions that can
 * wrap a property but stores no field that uses them.
 */
package com.fentanix.apiimpl.query.parser;

public class PropertyExp extends com.fentanix.apiimpl.query.parser.SimpleNode {
  public PropertyExp(int id) {
    super(id);
  }

  public PropertyExp(QueryParser p, int id) {
    super(p, id);
  }

  /**
   * The codes run from 0 for no function up to 4 for coalesce.
   */
  public static final int PROP_FUNC_NONE = 0;
  public static final int PROP_FUNC_LOWER = 1;
  public static final int PROP_FUNC_UPPER = 2;
  public static final int PROP_FUNC_ABS = 3;
  public static final int PROP_FUNC_COALESCE = 4;
  

}
