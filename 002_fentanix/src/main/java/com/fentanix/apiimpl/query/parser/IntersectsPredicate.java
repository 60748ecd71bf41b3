/*
 * Query parser tree node for IntersectsPredicate; it adds no state and only passes both
 * constructors to SimpleNode.
 */
package com.fentanix.apiimpl.query.parser;

public class IntersectsPredicate extends com.fentanix.apiimpl.query.parser.SimpleNode {
    public IntersectsPredicate(int id) {
        super(id);
    }

    public IntersectsPredicate(QueryParser p, int id) {
        super(p, id);
    }


}
