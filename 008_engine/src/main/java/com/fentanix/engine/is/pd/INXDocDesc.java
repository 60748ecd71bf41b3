/*
 * Builds a flat document description from an FN_IS_INX_DocIndexRec by scanning its index values
 * once in the constructor; after that the object is only read through getters. Each recognised
 * index id fills one field, but only when the value's type code matches the code expected for that
 * id. Missing or mistyped indexes therefore leave the field defaults in place.
 */
package com.fentanix.engine.is.pd;

import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_INX_DocIndexRec;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexChoice;
import com.fentanix.engine.is.fntypes.FN_IS_INX_IndexValue;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.util.Logger;

import java.util.Vector;

public class INXDocDesc
{
  private static final Logger PD_LOGGER = Logger.getLogger(INXDocDesc.class, SubSystem.CFSDaemon);
  private long m_docId = 0;
  private int m_dclId = 0;
  /**
   * These are the defaults reported when the record has no matching index: -1 pages, doc type 48,
   * empty strings and zero ids.
   */
  private int m_pages = -1;
  private int m_docType = 48;
  private String m_docFormat = "";
  private String m_docLocation = "";
  private int m_CEOsId = 0;

  public INXDocDesc(FN_IS_INX_DocIndexRec Dir)
  {
    // The guard avoids building the record's string form unless detail tracing is enabled.
    if (PD_LOGGER.isDetailTraceEnabled())
      PD_LOGGER.traceDetail("INXDocDesc: DIR: " + Dir.toString());
    Vector vIndexes = Dir.getIndexes().getVector();

    int numIndexes = vIndexes.size();
    for (int index = 0; index < numIndexes; index++)
    {
      FN_IS_INX_IndexValue indexVal = (FN_IS_INX_IndexValue)vIndexes.elementAt(index);
      FN_IS_INX_IndexChoice indexChoice = indexVal.getValue();
      Object indexData = indexChoice.getValue();
      // If an index id appears more than once, the last matching entry wins, because later
      // iterations overwrite the field.
      switch (indexVal.getIndexId().getCardinal())
      {
      case 1:
        if (indexChoice.getValueType().getCardinal() == 71)
          this.m_docId = ((FN_IS_LongCardinal)indexData).getLongCardinal();
        break;
      case 2:
        if (indexChoice.getValueType().getCardinal() == 69)
          this.m_dclId = ((FN_IS_Cardinal)indexData).getCardinal();
        break;
      // Example: an index with id 10, type code 69 and cardinal 5 sets pages to 5; the same id
      // with any other type code leaves pages at -1.
      case 10:
        if (indexChoice.getValueType().getCardinal() == 69)
          this.m_pages = ((FN_IS_Cardinal)indexData).getCardinal();
        break;
      case 11:
        if (indexChoice.getValueType().getCardinal() == 67)
          this.m_docType = ((FN_IS_Cardinal)indexData).getCardinal();
        break;
      case 13:
        if (indexChoice.getValueType().getCardinal() == 50)
          this.m_docFormat = ((FN_IS_String)indexData).getString();
        break;
      case 14:
        if (indexChoice.getValueType().getCardinal() == 50)
          this.m_docLocation = ((FN_IS_String)indexData).getString();
        break;
      case 15:
        if (indexChoice.getValueType().getCardinal() == 69)
          this.m_CEOsId = ((FN_IS_Cardinal)indexData).getCardinal();
        break;
      // These ids, like any id not listed, are ignored, since the switch has no default branch.
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 12:
      }
    }
  }

  public long get_DocId()
  {
    return this.m_docId;
  }

  public int get_DclId()
  {
    return this.m_dclId;
  }

  public int get_Pages()
  {
    return this.m_pages;
  }

  public int get_DocType()
  {
    return this.m_docType;
  }

  public String get_DocFormat()
  {
    return this.m_docFormat;
  }

  public String get_DocLocation()
  {
    return this.m_docLocation;
  }

  public int get_CEOsId()
  {
    return this.m_CEOsId;
  }
}
