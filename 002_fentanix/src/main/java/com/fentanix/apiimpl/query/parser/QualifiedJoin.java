/*
 * Query parser tree node for a join, holding a join type code that toString decodes with bit
 * masks.
 */
package com.fentanix.apiimpl.query.parser;

public class QualifiedJoin extends com.fentanix.apiimpl.query.parser.SimpleNode {
  public QualifiedJoin(int id) {
    super(id);
  }

  public QualifiedJoin(QueryParser p, int id) {
    super(p, id);
  }

  /**
   * Defaults to TYPE_INNER (0). The static constants below are ready before any instance is
   * created, so their later position is fine.
   */
  private int joinType = TYPE_INNER;

  public int getJoinType(){
      return joinType;
  }

  public void setJoinType( int joinType ){
      this.joinType = joinType;
  }

  /**
   * The codes act as bit flags: 1 is left, 2 is right, 3 is both (full), and 4 marks outer. Each
   * combined code is a sum, for example 5 = LEFT + OUTER.
   */
  public static final int TYPE_INNER = 0;
  public static final int TYPE_LEFT = 1;
  public static final int TYPE_RIGHT = 2;
  public static final int TYPE_FULL = 3;
  public static final int TYPE_OUTER = 4;
  public static final int TYPE_LEFT_OUTER = 5;
  public static final int TYPE_RIGHT_OUTER = 6;
  public static final int TYPE_FULL_OUTER = 7;

  public String toString(){
      String ts = super.toString();
      ts+="[";
      // The FULL check must come first, because 3 also has the LEFT and RIGHT bits set. TYPE_INNER
      // serves as zero in these tests. For example, 7 gives "FULL", 5 gives "LEFT" and 6 gives
      // "RIGHT".
      if ( TYPE_FULL == (TYPE_FULL & joinType) )  ts+= "FULL";
      else if (TYPE_INNER!= (TYPE_LEFT & joinType))  ts+= "LEFT";
      else if (TYPE_INNER!= (TYPE_RIGHT & joinType))  ts+= "RIGHT";

      // The outer bit is added after the side. So 5 prints "[LEFT OUTER]", and 4 alone prints "[
      // OUTER]" with a leading space.
      if (TYPE_INNER != (TYPE_OUTER & joinType))  ts+= " OUTER";
      
      // INNER is printed only for 0, the one code with no bits set, giving "[INNER]".
      if ( TYPE_INNER == joinType )
          ts+="INNER";
      ts+="]";
      return ts;
  }

}
