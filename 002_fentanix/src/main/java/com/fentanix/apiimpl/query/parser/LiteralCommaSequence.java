/*
 * Query parser tree node for LiteralCommaSequence; it adds no state and only passes both
 * constructors to SimpleNode.
 */
package com.fentanix.apiimpl.query.parser;

public class LiteralCommaSequence extends com.fentanix.apiimpl.query.parser.SimpleNode {
    public LiteralCommaSequence(int id) {
        super(id);
    }

    public LiteralCommaSequence(QueryParser p, int id) {
        super(p, id);
    }


}
