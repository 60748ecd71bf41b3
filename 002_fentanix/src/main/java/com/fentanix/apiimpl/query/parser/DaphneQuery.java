/*
 * Query parser tree node for a whole query, holding a DISTINCT flag and an optional top-row limit
 * that toString prints.
 */
package com.fentanix.apiimpl.query.parser;

public class DaphneQuery extends com.fentanix.apiimpl.query.parser.SimpleNode {
    public DaphneQuery(int id) {
        super(id);
    }

    public DaphneQuery(QueryParser p, int id) {
        super(p, id);
    }

    /**
     * Uses a boxed Integer, so null can mean no limit was set.
     */
    Integer topRows = null;
    boolean queryDistinct = false;

    public boolean isQueryDistinct() {
        return queryDistinct;
    }

    /**
     * Returns 0 when no limit was set, so callers cannot tell that case apart from an explicit
     * setTopRows(0).
     */
    public int getTopRows() {
        if (topRows == null)
            return 0;
        return topRows;
    }

    public void setQueryDistinct(boolean distinct) {
        queryDistinct = distinct;
    }

    public void setTopRows(int rows) {
        topRows = rows;
    }

    public String toString() {
        String ts = super.toString();
        ts += "[";
        ts += tsBoolean(queryDistinct, "QUERY:DISTINCT");
        // TOP is printed only once setTopRows has run, even when it was given 0.
        if (topRows != null) {
            ts += super.tsField("TOP", topRows.toString());
        }

        ts += "]";
        return ts;
    }

}
