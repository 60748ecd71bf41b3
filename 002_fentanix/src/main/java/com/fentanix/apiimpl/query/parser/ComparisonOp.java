/*
 * Query parser tree node for ComparisonOp; it adds no state and passes both constructors to
 * SimpleNode.
 */
package com.fentanix.apiimpl.query.parser;

public class ComparisonOp extends com.fentanix.apiimpl.query.parser.SimpleNode {
    public ComparisonOp(int id) {
        super(id);
    }

    public ComparisonOp(QueryParser p, int id) {
        super(p, id);
    }


}
