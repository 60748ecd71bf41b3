package com.fentanix.engine.is.ssi.util;

/**
 * <uml name="class">
 *
 * ISException class extends Exception and overrides some methods.
 */

public class FN_IS_ISException extends Exception
{

	private String	m_Message = null;
	private short	m_Category = 0;
	private short	m_Function = 0;
	private int	m_Number = 0;
	private long	m_Tuple = 0;
	private Exception m_RootException = null;
	private String  m_ErrorCode = null;

	/**
	 * <uml name="FN_IS_ISException-default_CTOR">
	 * This constructor just creates an object of ISException.
	 */
	public FN_IS_ISException()
	{
	}

	public FN_IS_ISException(String errorMsg, Exception e)
	{
		m_Message = errorMsg;
		m_RootException = e;
	}

    /**
	 * <uml name="FN_IS_ISException-5_param_CTOR">
	 * This is error constructor created with all the information about an error.
	 * @param	error_message  Error message that we are storing here
	 * @param	error_category Error category
	 * @param	error_function Error function
	 * @param	error_number   Error number
	 * @param	error_tuple    Error tuple
	 */
	public FN_IS_ISException(String error_message,short error_category, short error_function,int error_number, long error_tuple)
	{
		m_Message = error_message;
		m_Category = error_category;
		m_Function = error_function;
		m_Number = error_number;
		m_Tuple = error_tuple;
	}

	/**
	 * <uml name="getErrorTuple">
	 * Returns the error tuple
	 */
	public long getErrorTuple()
	{
		return m_Tuple;
	}

	/**
	 * <uml name="getCategory">
	 * Returns the Error category
	 */
	public short getCategory()
	{
		return m_Category;
	}

	/**
	 * <uml name="getFunction">
	 * Returns the Error function
	 */
	public short getFunction()
	{
		return m_Function;
	}

	/**
	 * <uml name="getNumber">
	 * Returns the Error number
	 */
	public int getNumber()
	{
		return m_Number;
	}

	/**
	 * <uml name="toString">
	 * This toString method is called to return the output.
	 * Here the message can be a combination of the category, function, number
	 * and a string message, or the root exception's text if one was given
	 *
	 */
    public String toString()
	{
		// A root exception takes precedence; with no tuple the bare message is returned, otherwise
		// it is prefixed, for example category 1, function 2, number 3 gives "<1,2,3>" before the
		// message.
		if (m_RootException == null)
		{
			if (m_Tuple == 0)
			{
				return m_Message;
			}

			String msg = "<" + m_Category + "," + m_Function + "," + m_Number + ">";

			msg = msg + m_Message;

			return msg;
		}
		else
			return m_RootException.toString();
	}

	/**
	 * Returns only the stored message, never the root exception's text, and null after the default
	 * constructor.
	 */
	public String getMessage()
	{
		return m_Message;
	}
	
	public void setErrorCode(String errorCode){
		m_ErrorCode = errorCode;
	}
	
	public String getErrorCode(){
		return m_ErrorCode;
	}
}
