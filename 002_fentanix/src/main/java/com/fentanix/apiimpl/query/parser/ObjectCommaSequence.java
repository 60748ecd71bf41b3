/*
 * Query parser tree node for ObjectCommaSequence; it adds no state and only passes both
 * constructors to SimpleNode.
 */
package com.fentanix.apiimpl.query.parser;

public class ObjectCommaSequence extends com.fentanix.apiimpl.query.parser.SimpleNode {
    public ObjectCommaSequence(int id) {
        super(id);
    }

    public ObjectCommaSequence(QueryParser p, int id) {
        super(p, id);
    }


}
