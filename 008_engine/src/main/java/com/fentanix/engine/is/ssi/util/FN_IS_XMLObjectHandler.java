/*
 * Turns SAX parse events into a tree of FN_IS_XMLEncode objects, using a stack of open objects.
 * startElement makes an object for each element and fills its public fields from the attributes,
 * and characters collects text. endElement pops the finished object, passes it to the parent below
 * it through a reflective setter, and then pushes the parent back. F_TEXT, F_CUSTOM_BYTES and
 * F_POINTS make no object of their own; their attributes and text go into prefixed fields of the
 * object already on top. Any FN_IS_FnDocAnnoList built along the way is kept so getAnnoList can
 * return it after parsing.
 */
package com.fentanix.engine.is.ssi.util;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Rebuilds an object tree from SAX events by reflection: each element name maps to a class named
 * "com.fentanix.engine.is.ssi.util.FN_IS_" plus that name, attributes fill its public "att_" fields, and a
 * finished child is handed to its parent through a "set" plus element name method.
 */
class FN_IS_XMLObjectHandler extends DefaultHandler
{
	
   private String                m_ClassName     = "FN_IS_XMLObjectHandler";
   /**
    * Objects for elements still open, with the innermost on top. Each start of a mapped element
    * pushes one, and its end pops it and pushes the parent back, so the stack is left empty once
    * the root closes.
    */
   private Stack                 objectsStack  ; 
   /**
    * Text gathered since the latest start tag or since the last end of an element; startElement
    * and endElement both replace it with a new buffer.
    */
   private StringBuffer          chars;
   /**
    * The last FN_IS_FnDocAnnoList instance created while parsing, or null if the document held
    * none.
    */
   private FN_IS_FnDocAnnoList       m_docAnnoList=null;

   FN_IS_XMLObjectHandler()
   {
      chars = new StringBuffer();
      objectsStack = new Stack();
   }

   /**
    * Meant to be read after parsing ends; it returns null until an FN_IS_FnDocAnnoList element has
    * been seen.
    */
   FN_IS_FnDocAnnoList getAnnoList()
   {
	   return m_docAnnoList;
   }




  public void startElement (String uri, String localName,
                  String qName, Attributes attrs) throws SAXException 
  {
	 String elementName = null;
	 try
	 { 
     Object obj;
     String attributeName =null;
     Class classname = null;  
     
     // Without namespace processing a SAX parser can give an empty local name, so the qualified
     // name is used instead; attributes and endElement use the same fallback.
     elementName = localName;
     
     if (elementName.equals(""))
      elementName = qName;

    
     // The text buffer is reset so that text from earlier siblings or from the parent does not run
     // into this element's text.
     chars = null;
     chars = new StringBuffer();      
     // These three names build no object. For F_TEXT and F_CUSTOM_BYTES, each attribute is stored
     // on the object already on top under a prefixed name; for example, attribute Encoding on
     // F_TEXT goes to att_F_TEXT_Encoding, which endElement reads later. F_POINTS attributes are
     // not read.
     if(elementName.equals("F_TEXT") || elementName.equals("F_CUSTOM_BYTES") || elementName.equals("F_POINTS"))
     {
	       if(elementName.equals("F_TEXT") || elementName.equals("F_CUSTOM_BYTES"))
	       {
		      for(int i=0; i<attrs.getLength(); i++)
		      {
		      	FN_IS_XMLEncode currentObject;
			     String attribute = attrs.getLocalName(i);

			     if (attribute.equals(""))
			      attribute = attrs.getQName(i);


		      	// The top object is popped and pushed back once per attribute, so the stack depth
		      	// does not change. It must be an FN_IS_XMLEncode, or the cast fails and the outer
		      	// catch reports the element.
		      	currentObject = (FN_IS_XMLEncode)objectsStack.pop();
		      	classname = currentObject.getClass();
			      Field fld =null;
			      try
			      {
				       if(elementName.equals("F_TEXT"))
					    	 fld = classname.getField("att_F_TEXT_"+attribute);
				       else			    	
					    	 fld = classname.getField("att_F_CUSTOM_BYTES_"+attribute);			    	
			      }
			      catch(NoSuchFieldException fld_exc)
			      {
	                  // For an unknown attribute the specific error is logged here, but the outer
	                  // catch replaces the thrown exception with an element error.
	                  Object[] argscol = {attribute};
			    	  SAXException sax_exc; 
			    	  if(elementName.equals("F_TEXT"))
			    	  {
			    		  FN_IS_Logging.writeLog(FN_IS_ErrorConstants.ERROR_PARSING_XML_F_TEXT_ATTRIBUTE, argscol, 0);
			    		  sax_exc = new SAXException(FN_IS_LocaleException.customMessage(FN_IS_ErrorConstants.ERROR_PARSING_XML_F_TEXT_ATTRIBUTE, argscol));
			    	  }
			    	  else 
			    	  {
			    		  FN_IS_Logging.writeLog(FN_IS_ErrorConstants.ERROR_PARSING_XML_F_CUSTOM_BYTES_ATTRIBUTE, argscol, 0);
			    		  sax_exc = new SAXException(FN_IS_LocaleException.customMessage(FN_IS_ErrorConstants.ERROR_PARSING_XML_F_CUSTOM_BYTES_ATTRIBUTE, argscol));
			    	  }
			          throw sax_exc;
			      }
				    String value = attrs.getValue(i);
				    fld.set(currentObject,value);   
				    objectsStack.push(currentObject);
			    }
		      }
		       // Nothing is pushed, so endElement for these names must also leave the stack depth
		       // as it found it.
		       return;
     }
     
     try
     {
    	  // The element name maps straight to a class in this package; for example, element
    	  // permission gives FN_IS_permission.
    	  classname = Class.forName("com.fentanix.engine.is.ssi.util.FN_IS_"+elementName);
      }
      catch (ClassNotFoundException cls_exc)
      {
          Object[] argscol = {elementName};
          FN_IS_Logging.writeLog(FN_IS_ErrorConstants.ERROR_PARSING_XML_ELEMENT, argscol, 0);
          SAXException sax_exc = new SAXException(FN_IS_LocaleException.customMessage(FN_IS_ErrorConstants.ERROR_PARSING_XML_ELEMENT, argscol));
          throw sax_exc;
      }
      // The class needs a no-argument constructor the handler can reach. The new object stays on
      // the stack until its end tag.
      obj = classname.newInstance();
      // The document's annotation list is kept so the caller can fetch it through getAnnoList.
      if(obj instanceof FN_IS_FnDocAnnoList)
    	  m_docAnnoList=(FN_IS_FnDocAnnoList)obj;
     if(objectsStack == null)
      objectsStack = new Stack();
    
    objectsStack.push(obj);
   
     for(int i=0; i<attrs.getLength(); i++)
     {
      attributeName = attrs.getQName(i);

      if (attributeName.equals(""))
      attributeName = attrs.getQName(i);

      
       // Namespace declarations have no matching att_ field and would otherwise fail the lookup
       // below.
       if(attributeName.equals("xmlns:xsd") || attributeName.equals("xmlns:xsi"))
                                            continue;

      Field fld =null;
      try
      {
    	  // Example: attribute level on a permission element sets FN_IS_permission.att_level.
    	  fld = classname.getField("att_"+attributeName);
      }
      catch(NoSuchFieldException fld_exc)
      {
    	  Object[] argscol = {attributeName};
		  FN_IS_Logging.writeLog(FN_IS_ErrorConstants.ERROR_PARSING_XML_ATTRIBUTE, argscol, 0);
		  SAXException sax_exc = new SAXException(FN_IS_LocaleException.customMessage(FN_IS_ErrorConstants.ERROR_PARSING_XML_ATTRIBUTE, argscol));
          throw sax_exc;
      }

      String value = attrs.getValue(i);
      
      // The text value is converted by the field's declared type, and a field of any other type is
      // left unset without error. Boolean.parseBoolean gives false for anything but true in any
      // letter case. A non-numeric value for a number field throws NumberFormatException, which
      // the outer catch reports.
      String classType = fld.getType().getName();
      if(classType.equals("int"))
         {
       fld.setInt(obj,Integer.parseInt(value));
      }
       else if (classType.equals("long"))
         fld.setLong(obj,Long.parseLong(value));
        else if (classType.equals("boolean"))
          fld.setBoolean(obj,Boolean.parseBoolean(value));
         else if (classType.equals("java.lang.Integer"))
          fld.set(obj,Integer.valueOf(value));
            else if (classType.equals("java.lang.Long"))
           fld.set(obj,Long.valueOf(value));
             else if (classType.equals("java.lang.Boolean"))
            fld.set(obj,Boolean.valueOf(value));
              else if (classType.equals("java.lang.Double"))
               fld.set(obj, Double.valueOf(value));
                else if (classType.equals("java.lang.String"))
       fld.set(obj, value);
      


     }
	 }
	 catch(Exception exc)
	 {
		 exc.printStackTrace();
		 String element;
		 
		 element = localName;
	     
	     if (element.equals(""))
	    	 element = qName;
	     
    	 Object[] argscol = {element};
		  FN_IS_Logging.writeLog(FN_IS_ErrorConstants.ERROR_PARSING_XML_ELEMENT, argscol, 0);
		  SAXException se = new SAXException(FN_IS_LocaleException.customMessage(FN_IS_ErrorConstants.ERROR_PARSING_XML_ELEMENT, argscol));
		  throw se;
	 }
   }

	public void characters(char[] buf, int offset, int len) throws SAXException
	{
		// A SAX parser may deliver one run of text over several calls, so each piece is appended.
		chars.append(new String(buf, offset, len));
	}    



   public void endElement (String uri, String localName, String qName) throws SAXException
   {
    String elementName = null;
    
    elementName = localName;
    
    if(elementName.equals(""))
       elementName = qName;

      // Nothing is open, for example after the root has been closed, so the end tag is ignored.
      if (objectsStack == null || objectsStack.isEmpty())
      {
   
   		return;
      }
		       
    // For text elements, the buffered text is stored in the element_ field of the object on top
    // (F_TEXT fills element_F_TEXT), and that object is pushed back so the stack depth is
    // unchanged.
    if(elementName.equals("F_TEXT") || elementName.equals("F_POINTS") || elementName.equals("F_CUSTOM_BYTES"))
       {
    	  Field fld = null;
       try
       {
       	Class classname = null;
       	FN_IS_XMLEncode currentObject;    		
       	currentObject = (FN_IS_XMLEncode)objectsStack.pop();
       	classname = currentObject.getClass();
         try
         {
        	 fld = classname.getField("element_"+elementName);
         }
         catch(NoSuchFieldException fld_exc)
         {
      	   Object[] argscol = {elementName};
		   FN_IS_Logging.writeLog(FN_IS_ErrorConstants.ERROR_PARSING_XML_ELEMENT, argscol, 0);
		   SAXException sax_exc = new SAXException(FN_IS_LocaleException.customMessage(FN_IS_ErrorConstants.ERROR_PARSING_XML_ELEMENT, argscol));
           throw sax_exc;
         }
         Field enc =null;
		 	try
		 	{
		 		// This field is looked up for every text element, so any class holding F_TEXT,
		 		// F_POINTS or F_CUSTOM_BYTES must declare att_F_TEXT_Encoding, or a SAXException
		 		// is thrown.
		 		enc = classname.getField("att_F_TEXT_Encoding"); 
		 	}
		 	catch(NoSuchFieldException fld_exc)
		 	{
		 		throw new SAXException(fld_exc);
		 	}
		 	
		    String value = null;
		    
		    // Only F_TEXT with a non-null Encoding attribute is trimmed and hex-decoded; all other
		    // text is taken as it came.
		    if(elementName.equals("F_TEXT") && enc.get(currentObject) != null )
		    {
		    	value  = chars.toString().trim();
		        // encoded text: each group of four hex digits gives one byte of UTF-16 data
		        byte[] by = new byte[value.toString().length()/4];
		        // Integer.decode reads each 0x-prefixed group as hex, and the cast keeps its low
		        // eight bits. For example, "00000041" gives bytes 0x00 and 0x41, which UTF-16 with
		        // no byte-order mark decodes big-endian as "A".
		        for(int i =0,k =0; i< value.length(); i+=4,k++)
		        {
		    	   String temp_str = "0x";
		    	   
		    	   if((i+4) <= value.length())
		    		   temp_str = temp_str+value.substring(i, i+4);
		    	   else
		    		   temp_str = temp_str+value.substring(i,value.length());
		    	   
		    	   by[k] = (byte)(Integer.decode(temp_str)).intValue();
		      }
		   
		       try {
		       value = new String(by,"UTF-16");
		       }
		       catch(UnsupportedEncodingException ue)
		       {
		       }
		  
		    }
		    else if(elementName.equals("F_CUSTOM_BYTES"))
		    {
		    	value  = chars.toString();
		    }
		    else
		    {
			    value  = chars.toString();
		    }
			
			// Entities are undone one kind at a time, with &amp; last, so "&amp;lt;" becomes
			// "&lt;" and is not decoded twice.
			String temp = value;
			if (temp.indexOf("&lt;") != -1)
			{
					 int indexVal = 0;
					 int offset = 0;
					 value = "";

					 // Each pass copies the text up to the next match, appends the plain character
					 // and moves offset past the entity, which is 4 chars for &lt;. The tail after
					 // the last match is added afterwards, so "a&lt;b" gives "a<b".
					 while (offset <= temp.length() &&
							temp.indexOf("&lt;",offset) != -1)
					 {
								indexVal = temp.indexOf("&lt;",offset);
								value = value + temp.substring(offset,indexVal)
										+ "<";
								offset = indexVal + 4;
					 }
					 value = value + temp.substring(offset);
			}
			temp = value;
			if (temp.indexOf("&gt;") != -1)
			{
					 int indexVal = 0;
					 int offset = 0;
					 value = "";

					 while (offset <= temp.length() &&
							temp.indexOf("&gt;",offset) != -1)
					 {
								indexVal = temp.indexOf("&gt;",offset);
								value = value + temp.substring(offset,indexVal)
										+ ">";
								offset = indexVal + 4;
					 }
					 value = value + temp.substring(offset);
			}
			temp = value;
			if (temp.indexOf("&quot;") != -1)
			{
					 int indexVal = 0;
					 int offset = 0;
					 value = "";

					 while (offset <= temp.length() &&
							temp.indexOf("&quot;",offset) != -1)
					 {
								indexVal = temp.indexOf("&quot;",offset);
								value = value + temp.substring(offset,indexVal)
										+ "\"";
								offset = indexVal + 6;
					 }
					 value = value + temp.substring(offset);
			}
			temp = value;
			if (temp.indexOf("&amp;") != -1)
			{
					 int indexVal = 0;
					 int offset = 0;
					 value = "";

					 while (offset <= temp.length() &&
							temp.indexOf("&amp;",offset) != -1)
					 {
								indexVal = temp.indexOf("&amp;",offset);
								value = value + temp.substring(offset,indexVal)
										+ "&";
								offset = indexVal + 5;
					 }
					 value = value + temp.substring(offset);

			}
		    
		    // The buffer is cleared before the value is stored so the next element's text starts
		    // empty.
		    chars = new StringBuffer();
		    fld.set(currentObject,value);
		    objectsStack.push(currentObject);
       }
       catch(Exception exc)
       {
    	exc.printStackTrace();
        throw new SAXException(exc);
       }
         return;
                } 

     chars = new StringBuffer();

     try
     {
      // For a mapped element, the popped object is the one its start tag pushed.
      FN_IS_XMLEncode currentObject = (FN_IS_XMLEncode)objectsStack.pop();

      try
      {
    	 // Class.forName also checks that the element name maps to a class; an unknown name raises
    	 // a logged element error.
    	 if(currentObject.getClass().getName().equals(Class.forName("com.fentanix.engine.is.ssi.util.FN_IS_"+elementName)))
    	   return;
      }
      catch (ClassNotFoundException cls_exc)
      {
          Object[] argscol = {elementName};
          FN_IS_Logging.writeLog(FN_IS_ErrorConstants.ERROR_PARSING_XML_ELEMENT, argscol, 0);
          SAXException sax_exc = new SAXException(FN_IS_LocaleException.customMessage(FN_IS_ErrorConstants.ERROR_PARSING_XML_ELEMENT, argscol));
          throw sax_exc;
      }

      // With no parent left, the popped object was the root and is not pushed back, so the stack
      // ends empty.
      if(objectsStack.isEmpty())
      return;

    	FN_IS_XMLEncode parentObject = (FN_IS_XMLEncode)objectsStack.pop();
    	Class elementClass = null;
		
    	try
        {
        	  elementClass = Class.forName("com.fentanix.engine.is.ssi.util.FN_IS_"+elementName);
        }
        catch (ClassNotFoundException cls_exc)
        {
            Object[] argscol = {elementName};
            FN_IS_Logging.writeLog(FN_IS_ErrorConstants.ERROR_PARSING_XML_ELEMENT, argscol, 0);
            SAXException sax_exc = new SAXException(FN_IS_LocaleException.customMessage(FN_IS_ErrorConstants.ERROR_PARSING_XML_ELEMENT, argscol));
            throw sax_exc;
        }

    	// The setter is found by exact parameter type, which is the element's own class. For
    	// example, when securityobject ends,
    	// FN_IS_security.setsecurityobject(FN_IS_securityobject) is called on the parent. A parent
    	// without such a method throws NoSuchMethodException, which is wrapped below.
    	Class[] classname = {elementClass};
    	Method mthd = parentObject.getClass().getMethod("set"+elementName,classname);

    	Object[] args = {currentObject};
    	mthd.invoke(parentObject,args);

    	// The parent goes back on top so that later siblings and its own end tag find it.
    	objectsStack.push(parentObject);
     }
       catch(Exception exc)
       {
    	exc.printStackTrace();
        throw new SAXException(exc);
       }

   }
}
