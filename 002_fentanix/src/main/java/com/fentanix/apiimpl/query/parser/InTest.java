/*
 * Query parser tree node for InTest; it only forwards its constructors to SimpleNode.
 */
package com.fentanix.apiimpl.query.parser;

public class InTest extends com.fentanix.apiimpl.query.parser.SimpleNode {
    public InTest(int id) {
        super(id);
    }

    public InTest(QueryParser p, int id) {
        super(p, id);
    }


}
