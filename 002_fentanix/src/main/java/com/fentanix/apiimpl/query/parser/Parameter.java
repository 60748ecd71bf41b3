/*
 * Query parser tree node for Parameter; it adds no state and passes both constructors to
 * SimpleNode.
 */
package com.fentanix.apiimpl.query.parser;

public class Parameter extends com.fentanix.apiimpl.query.parser.SimpleNode {
    public Parameter(int id) {
        super(id);
    }

    public Parameter(QueryParser p, int id) {
        super(p, id);
    }


}
