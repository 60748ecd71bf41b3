/*
 * Query parser tree node for ArithOp; it only forwards its constructors to SimpleNode.
 */
package com.fentanix.apiimpl.query.parser;

public class ArithOp extends com.fentanix.apiimpl.query.parser.SimpleNode {
    public ArithOp(int id) {
        super(id);
    }

    public ArithOp(QueryParser p, int id) {
        super(p, id);
    }


}
