/*
 * Query parser tree node for a content test that records a free-text flag and an optional dialect,
 * both shown by toString.
 */
package com.fentanix.apiimpl.query.parser;

public class ContentTest extends com.fentanix.apiimpl.query.parser.SimpleNode {
    public ContentTest(int id) {
        super(id);
    }

    public ContentTest(QueryParser p, int id) {
        super(p, id);
    }

    /**
     * Defaults to false, which toString shows as CONTAINS.
     */
    boolean isFreeText = false;

    public void setIsFreeText( boolean ft ) {
        isFreeText = ft;
    }

    public boolean getIsFreeText() {
        return isFreeText;
    }

    private String dialect = null;

    public String getDialect(){ return dialect; }
    public void setDialect(String d ){ dialect = d; }

    @Override
    public String toString() {

        String ts = super.toString();
        ts +=  " [ ";
        ts += ( isFreeText ? "FREETEXT" : "CONTAINS");
        // The dialect field is left out of the text while it is still null.
        if ( dialect != null ){
            ts += tsField("dialect", dialect ); 
        }
        // Example: free text on and no dialect gives the base text plus " [ FREETEXT ] ".
        ts +=  " ] ";
        
        return ts;
    }
}
