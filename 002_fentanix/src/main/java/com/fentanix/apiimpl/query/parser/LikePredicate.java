/*
 * Query parser tree node for LikePredicate; it adds no state and passes both constructors to
 * SimpleNode.
 */
package com.fentanix.apiimpl.query.parser;

public class LikePredicate extends com.fentanix.apiimpl.query.parser.SimpleNode {
    public LikePredicate(int id) {
        super(id);
    }

    public LikePredicate(QueryParser p, int id) {
        super(p, id);
    }


}
