/*
 * Query parser tree node for GroupClause; it adds no state and passes both constructors to
 * SimpleNode.
 */
package com.fentanix.apiimpl.query.parser;

public class GroupClause extends com.fentanix.apiimpl.query.parser.SimpleNode {
    public GroupClause(int id) {
        super(id);
    }

    public GroupClause(QueryParser p, int id) {
        super(p, id);
    }


}
