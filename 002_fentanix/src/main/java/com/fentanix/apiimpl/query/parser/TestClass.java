/*
 * Tree node type that adds no fields or behaviour to SimpleNode.
 */
package com.fentanix.apiimpl.query.parser;

public class TestClass extends SimpleNode {

    public TestClass(int id) {
        super(id);
    }

    public TestClass(QueryParser p, int id) {
        super(p, id);
    }

}
