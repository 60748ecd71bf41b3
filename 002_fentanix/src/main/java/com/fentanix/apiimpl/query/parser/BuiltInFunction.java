/*
 * Query parser tree node for BuiltInFunction; it adds no state and passes both constructors to
 * SimpleNode.
 */
package com.fentanix.apiimpl.query.parser;

public class BuiltInFunction extends com.fentanix.apiimpl.query.parser.SimpleNode {
    public BuiltInFunction(int id) {
        super(id);
    }

    public BuiltInFunction(QueryParser p, int id) {
        super(p, id);
    }


}
