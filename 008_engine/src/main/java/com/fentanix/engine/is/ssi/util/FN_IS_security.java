/*
 * Wraps one securityobject child so it encodes as a security element. Both constructors build that
 * child directly. setsecurityobject is the method FN_IS_XMLObjectHandler calls, by the name set
 * plus element name, when a parsed securityobject element ends. encode writes the opening and
 * closing text at indentation 6 and calls the inherited encode in between.
 */
package com.fentanix.engine.is.ssi.util;

import com.fentanix.apiimpl.constants.Charsets;
import com.fentanix.engine.is.fntypes.FN_IS_SEC_AccessRestrictions;
import com.fentanix.engine.is.fntypes.FN_IS_ThreePartName;

import java.io.OutputStream;

import javax.resource.ResourceException;

public class FN_IS_security extends FN_IS_XMLEncode
{
	/**
	 * The element_ prefix marks a child element; the field is null until a constructor or the
	 * parser sets it.
	 */
	public FN_IS_securityobject element_securityobject = null;

	public FN_IS_security()
    { 
    		
    }

   
    ///////////////////////////////////////////////////////////
    //
    //   CONST For encoding Security Information 
    //
    ///////////////////////////////////////////////////////////////
    
	public FN_IS_security(FN_IS_SEC_AccessRestrictions securityAccess, String clientPermission,String domain_organization, int id)
	{
		element_securityobject = new FN_IS_securityobject(securityAccess, clientPermission, domain_organization, id);
	}
	
    ///////////////////////////////////////////////////////////
    //
    //   CONST For Security Information of a user or group name
    //
    ///////////////////////////////////////////////////////////////
	
	public FN_IS_security(FN_IS_ThreePartName userGroupName)
	{
		element_securityobject = new FN_IS_securityobject(userGroupName);
	}

    ///////////////////////////////////////////////////////////
    //
    //   Setter method  For the class
    //
    ///////////////////////////////////////////////////////////////
    
	public void setsecurityobject(FN_IS_securityobject secObject)
	{
		element_securityobject = secObject;
	}

    ///////////////////////////////////////////////////////////
    //
    //   Getter method  For the class
    //
    ///////////////////////////////////////////////////////////////
    
	public FN_IS_securityobject getsecurityobject()
	{
		return element_securityobject;
	}
   
    ///////////////////////////////////////////////////////////
    //
    // Method which is used while encoding this object into a XML string
    //
    ///////////////////////////////////////////////////////////////
    
	protected void encode(OutputStream stream) throws ResourceException
	{
		try
		{
			indentation = 6;
			writeIndentation(stream);
			stream.write(Charsets.getBytes("<security"));
			
			super.encode(this,stream);
			
			// Indentation is set again before the closing text so it lines up with the opening
			// tag.
			indentation = 6;
			writeIndentation(stream);
			stream.write(Charsets.getBytes("</security"));
		}
		catch(ResourceException exc)
		{
			// A ResourceException passes through unchanged; any other exception is wrapped in one,
			// with the original kept as its cause.
			throw exc;
		}
		catch(Exception exc)
		{
			ResourceException re = new ResourceException(exc.toString());
			re.initCause(exc);
			throw re;
		}		  		 
	}
}
