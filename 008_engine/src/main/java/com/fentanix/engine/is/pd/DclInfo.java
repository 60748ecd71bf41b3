/*
 * Value holder for a DCL's IM id and name, CE id string and name, and IM family id. Three
 * constructors set progressively more of these fields, and the class offers getters only.
 */
package com.fentanix.engine.is.pd;

public class DclInfo 
{
  private int m_imDclId;
  private String m_imDclName;
  private String m_ceDclIdStr;
  private String m_ceDclName;
  private int m_imFamilyId;

  /**
   * The IM DCL id and family id are not set here and read back as 0.
   */
  public DclInfo(String imDclName, String ceDclIdStr, String ceDclName)
  {
    m_imDclName = imDclName;
    m_ceDclIdStr = ceDclIdStr;
    m_ceDclName = ceDclName;
  }

  /**
   * The family id is left at its default of 0.
   */
  public DclInfo(int imDclId, String imDclName, String ceDclIdStr, String ceDclName)
  {
    m_imDclId = imDclId;
    m_imDclName = imDclName;
    m_ceDclIdStr = ceDclIdStr;
    m_ceDclName = ceDclName;
  }

  public DclInfo(int imDclId, String imDclName, String ceDclIdStr, String ceDclName, int imFamilyId)
  {
    m_imDclId = imDclId;
    m_imDclName = imDclName;
    m_ceDclIdStr = ceDclIdStr;
    m_ceDclName = ceDclName;
    m_imFamilyId = imFamilyId;
  }

  public int get_imDclId()
  {
    return m_imDclId;
  }

  public String get_imDclName()
  {
    return m_imDclName;
  }

  public String get_ceDclIdStr()
  {
    return m_ceDclIdStr;
  }

  public String get_ceDclName()
  {
    return m_ceDclName;
  }

  public int get_imFamilyId()
  {
    return m_imFamilyId;
  }
}
