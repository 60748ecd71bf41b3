/*
 * Query parser tree node for ExistenceTest; it adds no state and passes both constructors to
 * SimpleNode.
 */
package com.fentanix.apiimpl.query.parser;

public class ExistenceTest extends com.fentanix.apiimpl.query.parser.SimpleNode {
    public ExistenceTest(int id) {
        super(id);
    }

    public ExistenceTest(QueryParser p, int id) {
        super(p, id);
    }


}
