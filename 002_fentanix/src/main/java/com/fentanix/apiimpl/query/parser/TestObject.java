/*
 * Tree node type that adds no fields or behaviour to SimpleNode.
 */
package com.fentanix.apiimpl.query.parser;

public class TestObject extends SimpleNode {

    public TestObject(int id) {
        super(id);
    }

    public TestObject(QueryParser p, int id) {
        super(p, id);
    }

}
