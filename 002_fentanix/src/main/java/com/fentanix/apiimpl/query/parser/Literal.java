/*
 * Query parser tree node for a literal value, tagged with a type code. For date types, toString
 * parses the text with QueryParserHelper and appends it in re-formatted form.
 */
package com.fentanix.apiimpl.query.parser;

import java.util.Date;

public class Literal extends com.fentanix.apiimpl.query.parser.SimpleNode {
  public Literal(int id) {
    super(id);
  }

  public Literal(QueryParser p, int id) {
    super(p, id);
  }

  /**
   * Starts as 0, which is UNDEFINED_TYPE, until setType is called.
   */
  private int literalType;

  public static final int UNDEFINED_TYPE = 0;
  
  public static final int TYPE_STRING = 1;
  public static final int TYPE_INT = 2;
  public static final int TYPE_FLOAT = 3;
  public static final int TYPE_ISO_DATE = 4;
  public static final int TYPE_W3C_DATE = 5;
  public static final int TYPE_BOOLEAN = 6;
  public static final int TYPE_GUID = 7;

  public int getType(){
    return literalType;
  }

  public void setType( int type ){
      literalType = type;
  }

    public String toString(){
        String showText = null;
        // With no text there is nothing to format, so only the node name is returned.
        if ( m_text == null  ){
            return getNodeName();
        }

        showText = m_text;
        // The original text is kept in front of the re-formatted date, so the output reads as
        // text, then ">ISO>", then the ISO form. This shows whether the parse changed the value.
        if ( literalType == TYPE_ISO_DATE ){
            Date d = QueryParserHelper.parseIsoDate( m_text );
            showText = QueryParserHelper.toISOformat( d );
            showText = m_text + " >ISO> "+ showText;
        } else if ( literalType == TYPE_W3C_DATE ){
            Date d = QueryParserHelper.parseW3cDate( m_text );
            showText = QueryParserHelper.toW3Cformat( d );
            showText = m_text + " >W3C> "+ showText;
        }



        return getNodeName() + "[" + showText + "]";
    } 

}
