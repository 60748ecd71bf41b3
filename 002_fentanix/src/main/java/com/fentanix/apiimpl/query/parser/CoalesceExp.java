/*
 * Query parser tree node for CoalesceExp; it adds no state and passes both constructors to
 * SimpleNode.
 */
package com.fentanix.apiimpl.query.parser;

public class CoalesceExp extends com.fentanix.apiimpl.query.parser.SimpleNode {
    public CoalesceExp(int id) {
        super(id);
    }

    public CoalesceExp(QueryParser p, int id) {
        super(p, id);
    }


}
