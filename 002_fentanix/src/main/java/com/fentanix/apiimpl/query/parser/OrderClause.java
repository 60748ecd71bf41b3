/*
 * Query parser tree node for OrderClause; it adds no state and passes both constructors to
 * SimpleNode.
 */
package com.fentanix.apiimpl.query.parser;

public class OrderClause extends com.fentanix.apiimpl.query.parser.SimpleNode {
    public OrderClause(int id) {
        super(id);
    }

    public OrderClause(QueryParser p, int id) {
        super(p, id);
    }


}
