/*
 * Query parser tree node for Options; it only forwards its constructors to SimpleNode.
 */
package com.fentanix.apiimpl.query.parser;

public class Options extends com.fentanix.apiimpl.query.parser.SimpleNode {
    public Options(int id) {
        super(id);
    }

    public Options(QueryParser p, int id) {
        super(p, id);
    }


}
