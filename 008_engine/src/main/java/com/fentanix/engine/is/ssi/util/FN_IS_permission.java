/*
 * Holds one permission entry, whose public att_ fields are either filled by FN_IS_XMLObjectHandler
 * from parsed XML or set by one of two constructors. The access-restriction constructor takes a
 * type of 0, 1 or 2 and reads the read, write or execute/append security descriptor. It then
 * escapes the name for XML and sets the type to group or user by comparing two IDs. The name
 * constructor sets the same level and id values without reading any descriptor. encode writes the
 * element as one empty tag at indentation 10 and calls the inherited encode in between.
 */
package com.fentanix.engine.is.ssi.util;

import com.fentanix.apiimpl.constants.Charsets;
import com.fentanix.engine.is.fntypes.FN_IS_SEC_AccessRestrictions;
import com.fentanix.engine.is.fntypes.FN_IS_ThreePartName;

import java.io.OutputStream;

import javax.resource.ResourceException;

public class FN_IS_permission extends FN_IS_XMLEncode
{
	/**
	 * The att_ prefix is the name FN_IS_XMLObjectHandler uses to fill these fields from
	 * attributes, for example level into att_level. All are null until a constructor or the parser
	 * sets them.
	 */
	public String att_id =  null;
	public String att_name = null;
	public String att_type = null;
	public String att_level = null;
	public String att_updatetype = null;
	
    public FN_IS_permission()
    { 
    		
    }
    /////////////////////////////////////////////////////////////
    //
    //   CONST-- For read, write and append permissions
    //
    //////////////////////////////////////////////////////////////
	
	public FN_IS_permission(FN_IS_SEC_AccessRestrictions securityAccess, int type)
	{
		
		// Both IDs stay 0 unless a named user or group is found; comparing them at the end picks
		// the type.
		long primaryGrpID = 0;
		long userID = 0;
		// Types 0, 1 and 2 pick the read, write and execute/append descriptor, give level read,
		// write or append, and give id "1", "2" or "3". Any other type leaves level, name and id
		// null, and the type becomes group.
		if(type==0)
		{
			att_level="read";
			String threepartobjectName = securityAccess.getReadSecObjectDesc().getObjectName().getString();
			// The name must contain a colon, or indexOf gives -1 and substring throws. Only the
			// part before the first colon is tested: "(ANYONE):a:b" keeps just "(ANYONE)", while
			// "staff:dom:org" is kept whole.
			String objectName = threepartobjectName.substring(0,threepartobjectName.indexOf(":"));

			if (objectName.equals("(ANYONE)") || objectName.equals("(NONE)"))
			{	
				att_name = objectName;
			}
			else
				att_name=threepartobjectName;                       

      		// The name is XML-escaped with '&' first, so the "&lt;" and other entities added later
      		// are not escaped again. Example: "a<&" becomes "a&lt;&amp;".
      		String temp = att_name;			
			if (temp.indexOf("&") != -1)
			{
					 int indexVal = 0;
					 int offset = 0;
					 att_name = "";

					 while (offset <= temp.length() &&
							temp.indexOf("&",offset) != -1)
					 {
								indexVal = temp.indexOf("&",offset);
								att_name = att_name + temp.substring(offset,indexVal)
										+ "&amp;";
								offset = indexVal + 1;
					 }
					 att_name = att_name + temp.substring(offset);
			}
			temp = att_name;
			if (temp.indexOf("<") != -1)
			{
					 int indexVal = 0;
					 int offset = 0;
					 att_name = "";

					 // Each pass copies the text up to the next match, appends the entity and
					 // moves one char past the match; the rest after the last match is added at
					 // the end. For example, "a<b<c" gives "a&lt;b&lt;c".
					 while (offset <= temp.length() &&
							temp.indexOf("<",offset) != -1)
					 {
								indexVal = temp.indexOf("<",offset);
								att_name = att_name + temp.substring(offset,indexVal)
										+ "&lt;";
								offset = indexVal + 1;
					 }
					 att_name = att_name + temp.substring(offset);
			}
			temp = att_name;
			if (temp.indexOf(">") != -1)
			{
					 int indexVal = 0;
					 int offset = 0;
					 att_name = "";

					 while (offset <= temp.length() &&
							temp.indexOf(">",offset) != -1)
					 {
								indexVal = temp.indexOf(">",offset);
								att_name = att_name + temp.substring(offset,indexVal)
										+ "&gt;";
								offset = indexVal + 1;
					 }
					 att_name = att_name + temp.substring(offset);
			}
			temp = att_name;
			if (temp.indexOf("\"") != -1)
			{
					 int indexVal = 0;
					 int offset = 0;
					 att_name = "";

					 while (offset <= temp.length() &&
							temp.indexOf("\"",offset) != -1)
					 {
								indexVal = temp.indexOf("\"",offset);
								att_name = att_name + temp.substring(offset,indexVal)
										+ "&quot;";
								offset = indexVal + 1;
					 }
					 att_name = att_name + temp.substring(offset);
			}

			
			// The escaped name is tested here. The two special names contain no escaped chars, so
			// they still match and their IDs stay 0.
			if(!att_name.equals("(ANYONE)") && !att_name.equals("(NONE)"))
			{
				primaryGrpID=securityAccess.getReadSecObjectDesc().getPrimGroupId().getLongCardinal();
				userID = securityAccess.getReadSecObjectDesc().getObjectID().getLongCardinal();
			}
			att_id="1";
		}
		
		else if(type==1)
		{
			att_level="write";
			// The same steps as the read branch, applied to the write descriptor.
			String threepartobjectName = securityAccess.getWriteSecObjectDesc().getObjectName().getString();
			String objectName = threepartobjectName.substring(0,threepartobjectName.indexOf(":"));
			
			if (objectName.equals("(ANYONE)") || objectName.equals("(NONE)"))
			{	
				att_name = objectName;
			}
			else
				att_name=threepartobjectName;                       
				
			String temp = att_name;
			if (temp.indexOf("&") != -1)
			{
					 int indexVal = 0;
					 int offset = 0;
					 att_name = "";

					 while (offset <= temp.length() &&
							temp.indexOf("&",offset) != -1)
					 {
								indexVal = temp.indexOf("&",offset);
								att_name = att_name + temp.substring(offset,indexVal)
										+ "&amp;";
								offset = indexVal + 1;
					 }
					 att_name = att_name + temp.substring(offset);
			}
			temp = att_name;
			if (temp.indexOf("<") != -1)
			{
					 int indexVal = 0;
					 int offset = 0;
					 att_name = "";

					 while (offset <= temp.length() &&
							temp.indexOf("<",offset) != -1)
					 {
								indexVal = temp.indexOf("<",offset);
								att_name = att_name + temp.substring(offset,indexVal)
										+ "&lt;";
								offset = indexVal + 1;
					 }
					 att_name = att_name + temp.substring(offset);
			}
			temp = att_name;
			if (temp.indexOf(">") != -1)
			{
					 int indexVal = 0;
					 int offset = 0;
					 att_name = "";

					 while (offset <= temp.length() &&
							temp.indexOf(">",offset) != -1)
					 {
								indexVal = temp.indexOf(">",offset);
								att_name = att_name + temp.substring(offset,indexVal)
										+ "&gt;";
								offset = indexVal + 1;
					 }
					 att_name = att_name + temp.substring(offset);
			}
			temp = att_name;
			if (temp.indexOf("\"") != -1)
			{
					 int indexVal = 0;
					 int offset = 0;
					 att_name = "";

					 while (offset <= temp.length() &&
							temp.indexOf("\"",offset) != -1)
					 {
								indexVal = temp.indexOf("\"",offset);
								att_name = att_name + temp.substring(offset,indexVal)
										+ "&quot;";
								offset = indexVal + 1;
					 }
					 att_name = att_name + temp.substring(offset);
			}	

			if(!att_name.equals("(ANYONE)") && !att_name.equals("(NONE)"))
			{
				primaryGrpID=securityAccess.getWriteSecObjectDesc().getPrimGroupId().getLongCardinal();
				userID = securityAccess.getWriteSecObjectDesc().getObjectID().getLongCardinal();
			}
			att_id="2";
		}
		
			else if(type==2)
		{
			att_level="append";
			// The same steps again, applied to the execute/append descriptor.
			String threepartobjectName = securityAccess.getExecuteAppendSecObjectDesc().getObjectName().getString();
			String objectName = threepartobjectName.substring(0,threepartobjectName.indexOf(":"));
			
			if (objectName.equals("(ANYONE)") || objectName.equals("(NONE)"))
			{	
				att_name = objectName;
			}
			else
				att_name=threepartobjectName;                       
				
			String temp = att_name;
			if (temp.indexOf("&") != -1)
			{
					 int indexVal = 0;
					 int offset = 0;
					 att_name = "";

					 while (offset <= temp.length() &&
							temp.indexOf("&",offset) != -1)
					 {
								indexVal = temp.indexOf("&",offset);
								att_name = att_name + temp.substring(offset,indexVal)
										+ "&amp;";
								offset = indexVal + 1;
					 }
					 att_name = att_name + temp.substring(offset);
			}
			temp = att_name;
			if (temp.indexOf("<") != -1)
			{
					 int indexVal = 0;
					 int offset = 0;
					 att_name = "";

					 while (offset <= temp.length() &&
							temp.indexOf("<",offset) != -1)
					 {
								indexVal = temp.indexOf("<",offset);
								att_name = att_name + temp.substring(offset,indexVal)
										+ "&lt;";
								offset = indexVal + 1;
					 }
					 att_name = att_name + temp.substring(offset);
			}
			temp = att_name;
			if (temp.indexOf(">") != -1)
			{
					 int indexVal = 0;
					 int offset = 0;
					 att_name = "";

					 while (offset <= temp.length() &&
							temp.indexOf(">",offset) != -1)
					 {
								indexVal = temp.indexOf(">",offset);
								att_name = att_name + temp.substring(offset,indexVal)
										+ "&gt;";
								offset = indexVal + 1;
					 }
					 att_name = att_name + temp.substring(offset);
			}
			temp = att_name;
			if (temp.indexOf("\"") != -1)
			{
					 int indexVal = 0;
					 int offset = 0;
					 att_name = "";

					 while (offset <= temp.length() &&
							temp.indexOf("\"",offset) != -1)
					 {
								indexVal = temp.indexOf("\"",offset);
								att_name = att_name + temp.substring(offset,indexVal)
										+ "&quot;";
								offset = indexVal + 1;
					 }
					 att_name = att_name + temp.substring(offset);
			}

			if(!att_name.equals("(ANYONE)") && !att_name.equals("(NONE)"))
			{
				primaryGrpID=securityAccess.getExecuteAppendSecObjectDesc().getPrimGroupId().getLongCardinal();
				userID = securityAccess.getExecuteAppendSecObjectDesc().getObjectID().getLongCardinal();
			}
			att_id="3";
		}
		// Equal IDs mean group and unequal IDs mean user. With (ANYONE) or (NONE) both IDs are 0,
		// so such entries are always group. For example, primary group ID 7 with object ID 7 gives
		// group, while 7 with 12 gives user.
		if(userID == primaryGrpID)
			att_type="group";
			else
				att_type="user";

		
	}
	
	
	public FN_IS_permission(FN_IS_ThreePartName userGroupName,int type)
	{
		

		// Only an object part of exactly (NONE) makes a user entry, named just (NONE). Every other
		// name, (ANYONE) included, becomes a group named by the full three-part name. The name is
		// stored as given, with no entity escaping.
		if(userGroupName.getObject().equals("(NONE)"))
		{
			att_type = "user";
			att_name = userGroupName.getObject();
		}
		else
		{
			att_type = "group";
			att_name = userGroupName.getThreePartName();
		}
		
		// Uses the same level and id mapping as the other constructor; any other type leaves both
		// null.
		if(type == 0)
		{
			att_level ="read";
			att_id = "1";
		}
		if(type == 1)
		{
			att_level ="write";
			att_id = "2";
		}
		if(type == 2)
		{
			att_level ="append";
			att_id = "3";
		}	

		
	}

	////////////////////////////////////////////////////////////////////////////
	//
	//            GETTER's  of the class attributes
	//
	////////////////////////////////////////////////////////////////////////////////
	
  
   public String getName()
   {
	   return att_name;
   }
  
   public String getType()
   {
      return att_type;
   }
 
   public String getLevel()
   {
      return att_level;
   }
   
   public String getUpdateType()
   {
	   return att_updatetype;
   }
   
   
   //////////////////////////////////////////////////////////////////////////////
   //
   // encode Method which is used while encoding this object into a XML string 
   //
   ////////////////////////////////////////////////////////////////////////////////
   
   protected void encode(OutputStream stream) throws ResourceException
   {
		try
		{
			// Uses a fixed depth of 10, deeper than the 6 that FN_IS_security uses.
			indentation = 10;
			writeIndentation(stream);
      	
			String line = "<permission";           

			stream.write(Charsets.getBytes(line));
				
			// sameLine is true only while the inherited encode runs for this object, and it is set
			// false before the closing text.
			sameLine = true;
	
			super.encode(this,stream);
				
			sameLine = false;
				
			// The tag ends as an empty element: only " /" is written here, with no separate
			// closing permission tag.
			stream.write(Charsets.getBytes(new String(" /")));
		}
		catch(Exception exc)
		{
			// Any exception is printed and not rethrown, so a failed write gives the caller no
			// error.
			exc.printStackTrace();
		}		  		 
	}
}
