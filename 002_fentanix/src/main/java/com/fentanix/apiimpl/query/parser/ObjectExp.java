/*
 * Query parser tree node for an object expression that carries an optional literal expression
 * string.
 */
package com.fentanix.apiimpl.query.parser;

public class ObjectExp extends com.fentanix.apiimpl.query.parser.SimpleNode {
    public ObjectExp(int id) {
        super(id);
    }

    public ObjectExp(QueryParser p, int id) {
        super(p, id);
    }

    /**
     * Null until the setter runs; nothing here prints or checks it.
     */
    String literalExpression;
    
    public String getLiteralExpression() {
        return literalExpression;
    }

    public void setLiteralExpression(String literalExpression) {
        this.literalExpression = literalExpression;
    }

}
