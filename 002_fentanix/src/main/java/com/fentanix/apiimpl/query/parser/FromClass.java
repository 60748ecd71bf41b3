/*
 * Query parser tree node for a class named in a FROM clause, holding its class id and alias.
 */
package com.fentanix.apiimpl.query.parser;

public class FromClass extends com.fentanix.apiimpl.query.parser.SimpleNode {
  public FromClass(int id) {
    super(id);
  }

  public FromClass(QueryParser p, int id) {
    super(p, id);
  }

    /**
     * Both fields are always appended, even when null, so a missing alias still shows up.
     */
    public String toString(){
        String ts = super.toString();
        ts += "[";
        ts+=tsField("classId", classId );
        ts+=tsField("alias", classAlias );
        ts += "]";
        return ts;
    }
    
    String classAlias;
    String classId;

    public String getClassAlias(){ return classAlias; }
    public String getClassId(){ return classId;}

    /**
     * These setters do no checks, so either value can be null.
     */
    public void setClassAlias( String alias ){ classAlias = alias; }
    public void setClassId( String id ){ classId = id; }
    
}
