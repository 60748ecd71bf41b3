/*
 * Query parser tree node for FolderOp; it only forwards its constructors to SimpleNode.
 */
package com.fentanix.apiimpl.query.parser;

public class FolderOp extends com.fentanix.apiimpl.query.parser.SimpleNode {
    public FolderOp(int id) {
        super(id);
    }

    public FolderOp(QueryParser p, int id) {
        super(p, id);
    }


}
