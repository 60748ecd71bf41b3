/*
 * Query parser tree node for PropertyList; it adds no state and passes both constructors to
 * SimpleNode.
 */
package com.fentanix.apiimpl.query.parser;

public class PropertyList extends com.fentanix.apiimpl.query.parser.SimpleNode {
    public PropertyList(int id) {
        super(id);
    }

    public PropertyList(QueryParser p, int id) {
        super(p, id);
    }


}
