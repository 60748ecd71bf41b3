/*
 * Query parser tree node for one query option, holding a name and an integer value that toString
 * prints.
 */
package com.fentanix.apiimpl.query.parser;

public class Option extends com.fentanix.apiimpl.query.parser.SimpleNode {
    public Option(int id) {
        super(id);
    }

    public Option(QueryParser p, int id) {
        super(p, id);
    }


    /**
     * The first three names are lowercase and the last four are uppercase, so any comparison with
     * equals must use the exact case.
     */
    public static final String TIMELIMIT = "timelimit";
    public static final String BATCHSIZE = "batchsize";
    public static final String FULLTEXTROWLIMIT = "fulltextrowlimit";
    public static final String CBR_CONTENT_FIRST = "CBR_CONTENT_FIRST";
    public static final String CBR_DB_FIRST = "CBR_DB_FIRST";
    public static final String CBR_DYNAMIC_THRESHOLD = "CBR_DYNAMIC_THRESHOLD";
    public static final String COUNT_LIMIT = "COUNT_LIMIT";

    String optionName;
    /**
     * An int, so an option that was never set reads as 0, and a value cannot be null.
     */
    int optionValue;

    public String getOptionName(){return optionName;}
    public int getOptionValue(){return optionValue;}
    public void setOptionName( String name ){optionName = name;}
    public void setOptionValue( int value){optionValue = value;}

    public String toString(){
        String ts = super.toString();
        ts += "[";
        ts+=tsField("NAME", getOptionName() );
        // The value is converted to text so tsField can take it. For example, a value of 30 prints
        // as "30".
        ts+=tsField("VALUE", Integer.valueOf( optionValue ).toString() );
        ts += "]";
        return ts;
    }
      

}
