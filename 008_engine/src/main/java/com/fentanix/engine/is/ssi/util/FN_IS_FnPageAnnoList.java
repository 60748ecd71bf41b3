/*
 * Builds the FnAnno entries for one page from a Vector of annotation descriptors. The page number
 * comes from the first descriptor. Each descriptor becomes one FnAnno whose order is its 1-based
 * position in the Vector. The three-argument constructor also pairs each descriptor with the
 * client permission string at the same index. encode writes the element at indentation 2 around
 * the inherited encoding.
 */
package com.fentanix.engine.is.ssi.util;

import com.fentanix.engine.is.fntypes.FN_IS_DOC_AnnotationDesc;

import java.io.OutputStream;
import java.util.Vector;

import javax.resource.ResourceException;

/**
 * <uml name="class">
 *
 *	FnPageAnnoList has methods to create Vector of FN_IS_FnAnno from Vector of AnnotationDesc
 * and creating one propDesc for each element in Vector of annotationDesc of a page.
 *
 */

public class FN_IS_FnPageAnnoList extends FN_IS_XMLEncode
{
	/**
	 * Defaults to page 1 and is overwritten only by a non-empty Vector or by setPage.
	 */
	public int att_Page = 1;
	public Vector element_FnAnno;
    public FN_IS_FnPageAnnoList()
	{
		this.att_Page = 1;
		this.element_FnAnno = new Vector();
	}

	/**
	 * With an empty Vector nothing is assigned: element_FnAnno stays null, unlike with the
	 * no-argument constructor, and the page stays 1.
	 */
	public FN_IS_FnPageAnnoList(Vector au_list)
	{
        if(au_list.size() > 0)
        {
        	
        	element_FnAnno = new Vector(au_list.size());
        	FN_IS_DOC_AnnotationDesc annoDesc = (FN_IS_DOC_AnnotationDesc)au_list.get(0);
        	// Only the first descriptor's page number is read; the page numbers of the other
        	// descriptors are not checked.
        	att_Page = (annoDesc.getPageNumber()).getCardinal();
            
            fillData(au_list);
        }
	}
    
    /**
     * clientPermissions needs at least as many entries as au_list; entry j is cast to String and
     * used for descriptor j.
     */
    public FN_IS_FnPageAnnoList(Vector au_list, Vector clientPermissions, String domain_organization)
	{
        if(au_list.size() > 0)
        {
        	
        	element_FnAnno = new Vector(au_list.size());
        	FN_IS_DOC_AnnotationDesc annoDesc = (FN_IS_DOC_AnnotationDesc)au_list.get(0);
        	att_Page = (annoDesc.getPageNumber()).getCardinal();
            
            fillData(au_list, clientPermissions, domain_organization);
        }
	}
    
	public void setPage(int page)
	{
        att_Page = page;
	}
	public int getPage()
	{
		return (att_Page);
	}
	public void setFnAnno(FN_IS_FnAnno anno)
	{
        element_FnAnno.add(anno);
	}
	public Vector getAnnotations()
	{
		return (element_FnAnno);
	}
       protected void encode(OutputStream os) throws ResourceException
        {
	        try
	        {
		        indentation = 2;
        		writeIndentation (os);
                os.write("<FnPageAnnoList".getBytes("UTF-8"));
				super.encode(this,os);
		        // Reset to 2 so the closing tag lines up with the opening tag after the nested
		        // encode.
		        indentation = 2;
		        writeIndentation (os);
                os.write("</FnPageAnnoList".getBytes("UTF-8"));
	        }
			catch(Exception e)
			{
				// encoding errors are ignored
			}
        }
	/**
	 * Three descriptors give FnAnno orders 1, 2 and 3, and each one keeps its own annotation ID.
	 */
	private void fillData(Vector au_list)
	{
		int size2 = au_list.size();
		int annotationID=0;
		for(int j=0; j< size2; j++)
        {
			FN_IS_DOC_AnnotationDesc annoDesc = (FN_IS_DOC_AnnotationDesc)au_list.get(j);

			// The descriptor's ID array needs at least two entries; the long at index 1 is cast to
			// int, which keeps only its low 32 bits.
			annotationID = (int)(annoDesc.getAnnotationID().getAnnotationID()[1].getLongCardinal());
				element_FnAnno.add(new FN_IS_FnAnno(annoDesc, annotationID, j+1));
        }
    }
    
     private void fillData(Vector au_list, Vector clientPermissions, String domain_organization)
	{
		int size2 = au_list.size();
		int annotationID=0;
		for(int j=0; j< size2; j++)
        {
			FN_IS_DOC_AnnotationDesc annoDesc = (FN_IS_DOC_AnnotationDesc)au_list.get(j);

			annotationID = (int)(annoDesc.getAnnotationID().getAnnotationID()[1].getLongCardinal());
				// Same loop as the one-permission version, but each FnAnno also gets the
				// permission string at index j and the shared domain organization.
				element_FnAnno.add(new FN_IS_FnAnno(annoDesc, ((String)clientPermissions.get(j)), domain_organization, annotationID, j+1));
        }
    }
}
