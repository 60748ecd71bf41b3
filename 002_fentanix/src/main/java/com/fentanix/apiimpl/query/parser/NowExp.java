/*
 * Query parser tree node for NowExp; it only forwards its constructors to SimpleNode.
 */
package com.fentanix.apiimpl.query.parser;

public class NowExp extends com.fentanix.apiimpl.query.parser.SimpleNode {
    public NowExp(int id) {
        super(id);
    }

    public NowExp(QueryParser p, int id) {
        super(p, id);
    }


}
