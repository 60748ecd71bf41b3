/*
 * Query parser tree node for ComparisonPredicate; it adds no state and only passes both
 * constructors to SimpleNode.
 */
package com.fentanix.apiimpl.query.parser;

public class ComparisonPredicate extends com.fentanix.apiimpl.query.parser.SimpleNode {
    public ComparisonPredicate(int id) {
        super(id);
    }

    public ComparisonPredicate(QueryParser p, int id) {
        super(p, id);
    }


}
