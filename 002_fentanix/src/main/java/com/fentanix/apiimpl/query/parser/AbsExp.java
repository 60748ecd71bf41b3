/*
 * Query parser tree node for AbsExp; it only forwards its constructors to SimpleNode.
 */
package com.fentanix.apiimpl.query.parser;

public class AbsExp extends com.fentanix.apiimpl.query.parser.SimpleNode {
    public AbsExp(int id) {
        super(id);
    }

    public AbsExp(QueryParser p, int id) {
        super(p, id);
    }


}
