/*
 * Tree node that keeps one alias string beside SimpleNode's data, with a plain getter and setter;
 * the alias stays null until it is set.
 */
package com.fentanix.apiimpl.query.parser;

public class SatisfiesPredicate extends SimpleNode {

    public SatisfiesPredicate(int id) {
        super(id);
    }

    public SatisfiesPredicate(QueryParser p, int id) {
        super(p, id);
    }
    
    /*
     * Holds the alias referenced by the predicate
     */
    String satisfiesAlias;
    
    public String getSatisfiesAlias(){
        return satisfiesAlias;
    }
    
    public void setSatisfiesAlias(String value){
        satisfiesAlias = value;
    }
}
