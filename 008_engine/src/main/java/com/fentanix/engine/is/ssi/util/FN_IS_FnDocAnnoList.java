package com.fentanix.engine.is.ssi.util;

import com.fentanix.engine.is.fntypes.FN_IS_Vector;

import java.io.OutputStream;
import java.util.Vector;

import javax.resource.ResourceException;

/**
 * <uml name="class">
 *
 *	FnDocAnnoList holds a Vector of page annotation lists (FN_IS_FnPageAnnoList),
 *    each built from a Vector of AnnotationDesc objects
 *
 */

public class FN_IS_FnDocAnnoList extends FN_IS_XMLEncode
{
	public String att_LibName;
	public String att_DocID;
	public static String att_SystemType = "1";

	public Vector element_FnPageAnnoList;
	public Vector element_FnAnnoDefPermission;

	public FN_IS_FnDocAnnoList()
	{
		this.att_DocID = null;
		this.element_FnPageAnnoList = new Vector();
	}
	/**
	 * Adds a page list for each entry that wraps a non-empty vector; with none the page list stays
	 * null. The document ID is left unset here.
	 */
	public FN_IS_FnDocAnnoList(Vector au_list)
	{
        for(int i=0;i <au_list.size(); i++)
		{
			Vector vv = ((FN_IS_Vector)au_list.get(i)).getVector();
			if(vv != null && element_FnPageAnnoList == null && vv.size() > 0)
			{
				element_FnPageAnnoList = new Vector();
			}
			if(vv != null && vv.size() > 0)
				element_FnPageAnnoList.add(new FN_IS_FnPageAnnoList(vv));
		}

	}
	public void setDocID(long id)
	{
		// Stored as decimal text, for example 4711 becomes "4711".
		att_DocID = id+"";
	}

	public void setFnPageAnnoList(Vector vec)
	{
        element_FnPageAnnoList.add(new FN_IS_FnPageAnnoList(vec));
	}

	public void setFnPageAnnoList(FN_IS_FnPageAnnoList list)
	{
        element_FnPageAnnoList.add(list);
	}

	public String getDocID()
	{
		return (att_DocID);
	}
	public Vector getFnPageAnnoList()
	{
		return (element_FnPageAnnoList);
	}

    /**
     * Writes the XML declaration and root element with schema namespaces; the root tag is left
     * open for the base encoder to add attributes and children.
     */
    protected void encode(OutputStream os) throws ResourceException
    {
        try
        {
          	os.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n".getBytes("UTF-8"));
			os.write(("<FnDocAnnoList " + "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" "  +  "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"").getBytes("UTF-8"));
            super.encode(this,os);
            os.write("</FnDocAnnoList>".getBytes("UTF-8"));
        }
		catch(Exception e)
		{
			// encoding errors are ignored
		}
    }
}
