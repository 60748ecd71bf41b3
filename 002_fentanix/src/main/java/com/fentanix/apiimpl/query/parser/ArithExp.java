/*
 * Query parser tree node for ArithExp; it only forwards its constructors to SimpleNode.
 */
package com.fentanix.apiimpl.query.parser;

public class ArithExp extends com.fentanix.apiimpl.query.parser.SimpleNode {
    public ArithExp(int id) {
        super(id);
    }

    public ArithExp(QueryParser p, int id) {
        super(p, id);
    }


}
