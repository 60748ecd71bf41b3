/*
 * Query parser tree node for FolderPredicate; it adds no state and passes both constructors to
 * SimpleNode.
 */
package com.fentanix.apiimpl.query.parser;

public class FolderPredicate extends com.fentanix.apiimpl.query.parser.SimpleNode {
    public FolderPredicate(int id) {
        super(id);
    }

    public FolderPredicate(QueryParser p, int id) {
        super(p, id);
    }


}
