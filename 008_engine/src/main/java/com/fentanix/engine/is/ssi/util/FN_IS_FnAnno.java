/*
 * Wraps one annotation's property description and, optionally, its security element so they can be
 * written as an FnAnno XML element. The constructors build both parts from one annotation
 * descriptor. encode writes the opening tag at indentation 4, then hands itself to the inherited
 * encode(this, os), then writes the closing tag. Exceptions raised while writing are swallowed.
 */
package com.fentanix.engine.is.ssi.util;

import com.fentanix.engine.is.fntypes.FN_IS_DOC_AnnotationDesc;

import java.io.OutputStream;

import javax.resource.ResourceException;

/**
 * <uml name="class">
 *
 * FnAnno has constructors to create an object of PropDesc from an AnnotationDesc object
 *
 */

public class FN_IS_FnAnno extends FN_IS_XMLEncode
{
	/**
	 * Set to "none" by the no-argument constructor, and nothing in this class changes it
	 * afterwards; getState returns it as is.
	 */
	public String att_STATE;

	public FN_IS_PropDesc element_PropDesc;
	public FN_IS_security element_security;

	public FN_IS_FnAnno()
	{
		this.att_STATE = "none";
		this.element_PropDesc = null;
		this.element_security = null;
	}

    public FN_IS_FnAnno(FN_IS_DOC_AnnotationDesc annoDesc, int annotationID, int annotationOrder)
    {
    	// this() first sets the state to "none" and clears both elements, so only the parts
    	// assigned below are non-null.
    	this();
        element_PropDesc = new FN_IS_PropDesc(annoDesc, annotationID, annotationOrder);
    }
	public FN_IS_FnAnno(FN_IS_DOC_AnnotationDesc annoDesc, String clientPermission, String domain_organization, int annotationID, int annotationOrder)
    {
    	this();
        element_PropDesc = new FN_IS_PropDesc(annoDesc, annotationID, annotationOrder);
        // The security element gets the same annotation ID that was given to the property
        // description.
        element_security = new FN_IS_security(annoDesc.getSecurity(), clientPermission, domain_organization, annotationID);
    }

	public void setPropDesc(FN_IS_PropDesc desc)
	{
        element_PropDesc = desc;
	}

	public FN_IS_PropDesc getPropDesc()
	{
        return (element_PropDesc);
	}

	public String getState()
	{
        return (att_STATE);
	}

	public void setsecurity(FN_IS_security security)
	{
        element_security = security;
	}

	public FN_IS_security getsecurity()
	{
		return element_security;
	}
       protected void encode(OutputStream os) throws ResourceException
        {
	        try
	        {
		        indentation = 4;
	        	writeIndentation(os);
	        	os.write("<FnAnno".getBytes("UTF-8"));
                super.encode(this,os);
        	        // Indentation is set back to 4 before the closing tag, so it lines up with the
        	        // opening tag even if the nested encode changed the shared field.
        	        indentation = 4;
        	        writeIndentation(os);
                os.write("</FnAnno".getBytes("UTF-8"));
	        }
			catch(Exception e)
			{
				// encoding errors are ignored
			}
        }
}
