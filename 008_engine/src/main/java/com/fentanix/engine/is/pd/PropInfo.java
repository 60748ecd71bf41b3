package com.fentanix.engine.is.pd;

/**
 * Maps one CE property to its IM counterpart. Immutable once built; there are no setters.
 */
public class PropInfo
{
	// private member variables
	private String m_cePropIdStr;  // CE String format for the property ID. i.e. "27ffbc55-62bf-435f-a49c-e2aedc4b00a8"
	private String m_cePropName;	// name of the CE property
	private String m_imProp;		// name of the property in IM
	private String m_imType;		// name of the type to which the property is mapped.
	private int m_ceType;			// CE propertyDefinition type
	private int m_imIndexId;		// IM index ID for the column in IM
			
	// constructors
	public PropInfo(String cePropIdStr, int ceType, String cePropName, String imProp, String imType)
	{
		m_cePropIdStr = cePropIdStr;
		m_ceType = ceType;
		m_cePropName = cePropName;
		m_imProp = imProp;
		m_imType = imType;
	}
	
	/**
	 * Only this constructor sets the IM index ID; the five-argument form leaves it at 0.
	 */
	public PropInfo(String cePropIdStr, int ceType, String cePropName, String imProp, String imType, int imIndexId)
	{
		m_cePropIdStr = cePropIdStr;
		m_ceType = ceType;
		m_cePropName = cePropName;
		m_imProp = imProp;
		m_imType = imType;
		m_imIndexId = imIndexId;
	}
	
	
	// accessors
	public String get_ceIdStr()
	{
		// Same value as get_cePropIdStr; both names return m_cePropIdStr.
		return m_cePropIdStr;
	}
	
	public String get_cePropIdStr()
	{
		return m_cePropIdStr;
	}
	
	public int get_ceType()
	{
		return m_ceType;
	}
	
	/**
	 * Same value as get_cePropName; both return m_cePropName.
	 */
	public String get_ceSymName()
	{
		return m_cePropName;
	}
	
	public String get_cePropName()
	{
		return m_cePropName;
	}

	public String get_imProp()
	{
		return m_imProp;
	}
	
	public String get_imType()
	{
		return m_imType;
	}
	
	public int get_imIndexId()
	{
		// 0 when the five-argument constructor was used, so 0 also means no index ID was supplied.
		return m_imIndexId;
	}
}
