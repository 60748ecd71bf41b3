/*
 * Writes an object tree as XML text by reflection over the public fields of its subclasses. The
 * part of a field's name before the first underscore picks its form: "att" writes name="value"
 * into the open tag. "element" closes the tag with ">\n" and then writes one of three things: a
 * child encoder, each encoder in a Vector, or, for F_CUSTOM_BYTES, F_POINTS and F_TEXT, a text
 * element. The known subclasses get a fixed field list whose order is the output order, and any
 * other class gets getFields. Nested objects are written through the abstract encode(stream), and
 * indentation, processedAtt and flds are per-instance state set and reset across these calls.
 * Exceptions are printed and swallowed, so a failure leaves partial output.
 */
package com.fentanix.engine.is.ssi.util;

import com.fentanix.apiimpl.constants.Charsets;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.resource.ResourceException;

public abstract class FN_IS_XMLEncode {
	
	private FN_IS_XMLEncode m_xmlObj = null;
	/**
	 * Set once this object's closing ">\n" has been written at the end of encode, so later encode
	 * calls on the same instance don't write it again.
	 */
	private boolean processedAtt = false;
	
	protected int indentation = 0;
	/**
	 * When true, encode never writes the closing ">\n" at its end.
	 */
	protected boolean sameLine= false;
	/**
	 * Replaced by encode and by each field helper; it holds the field list of the object currently
	 * being written.
	 */
	private Field[] flds = null;
	
	/**
	 * Null fields are skipped entirely, so neither an attribute nor an element appears for them.
	 */
	protected void encode(FN_IS_XMLEncode xmlObj, OutputStream stream) throws ResourceException {
		try {
			flds = null;
			
			if (xmlObj instanceof FN_IS_FnDocAnnoList)
				flds = fieldsFN_IS_FnDocAnnoList(xmlObj);
			else if (xmlObj instanceof FN_IS_security)
				flds = fieldsFN_IS_security(xmlObj);
				else if (xmlObj instanceof FN_IS_securityobject)
					flds = fieldsFN_IS_securityobject(xmlObj);
			else if (xmlObj instanceof FN_IS_FnAnno)
				flds = fieldsFN_IS_FnAnno(xmlObj);
			else if (xmlObj instanceof FN_IS_FnPageAnnoList)
				flds = fieldsFN_IS_FnPageAnnoList(xmlObj);
			else if (xmlObj instanceof FN_IS_PropDesc)
				flds = fieldsFN_IS_PropDesc(xmlObj);
			else {
				// Classes not listed use all public fields in whatever order getFields returns
				// them, which the API does not fix.
				flds = xmlObj.getClass().getFields();
				for(int i=0; i<flds.length; i++) {}
			}

		 int i;
		 for (i= 0; i < flds.length; i++) {
			 
			// Only for the document list: a non-null default-permission field gets its opening tag
			// written here, before the element branch below writes ">\n" and encodes its content.
			if ( (xmlObj instanceof FN_IS_FnDocAnnoList) && (flds[i].getName().equals("element_FnAnnoDefPermission"))
					&& flds[i].get(xmlObj) != null)
				 stream.write(Charsets.getBytes(">\n  <FnAnnoDefPermission"));
		   if (flds[i].get(xmlObj) != null) {
				String field_name = flds[i].getName();
				String prefix= null;

				// Every field name must contain "_". Otherwise substring(0, -1) throws, the outer
				// catch prints it, and the rest of this object is not written.
				prefix = field_name.substring(0,field_name.indexOf("_"));

				Object obj = flds[i].get(xmlObj);
				
				
				String attribute_element_name = field_name.substring(field_name.indexOf("_") + 1, field_name.length() );
				// An attribute is written as a space, then name="value" using the value's
				// toString; att_Page holding 3 gives Page="3".
				if (prefix.equalsIgnoreCase("att")) {
					indentation = 1;
					writeIndentation(stream);
					stream.write(Charsets.getBytes(attribute_element_name + "=\""));
					stream.write(Charsets.getBytes((obj + "\"")));
				}
				else if (prefix.equalsIgnoreCase("element")) {
					stream.write(Charsets.getBytes(new String(">\n")));
					
					// Only an exact java.util.Vector matches here. Its items must be
					// FN_IS_XMLEncode, and ">\n" is written between consecutive items.
					if (obj.getClass().getName().equals("java.util.Vector") ) {
						for(int j=0; j < ((Vector)obj).size(); j++) {
							if (j > 0)  stream.write(Charsets.getBytes(">\n"));
							((FN_IS_XMLEncode)(((Vector)obj).get(j))).encode(stream);
						}
					}
					else if (attribute_element_name.equals("F_CUSTOM_BYTES")) {
						// Text elements get eight spaces of indent and the value's toString as
						// content; the closing tag is written as "</" plus the name, and its ">"
						// comes only from a later ">\n" write.
						indentation = 8;
						writeIndentation(stream);
						stream.write(Charsets.getBytes(("<" + attribute_element_name + ">")));
					
						stream.write(Charsets.getBytes(obj.toString())); 
							  stream.write(Charsets.getBytes(("</" + attribute_element_name + "")));
					}
					else if (attribute_element_name.equals("F_POINTS")) {
						indentation = 8;
						writeIndentation(stream);
						stream.write(Charsets.getBytes(("<" + attribute_element_name + ">")));
						
							stream.write(Charsets.getBytes(obj.toString()) );
							  stream.write(Charsets.getBytes(("</" + attribute_element_name + "")));
					} 
					else if (attribute_element_name.equals("F_TEXT")) {
						indentation = 8;
						writeIndentation(stream);
						stream.write(Charsets.getBytes(("<" + attribute_element_name + ">")));
						
							stream.write(Charsets.getBytes(obj.toString()) );
							  stream.write(Charsets.getBytes(("</" + attribute_element_name + "")));
					} else{
							((FN_IS_XMLEncode)obj).encode(stream);
					}
				}
			}
		}
		
		// After the loop, i equals flds.length, so this fires for any object with at least one
		// listed field, once per instance, unless sameLine is set.
		if (( i == flds.length) && ( i > 0 ) && (!processedAtt) && (!sameLine)) {
			stream.write(Charsets.getBytes(new String(">\n")));
			processedAtt = true;
		}
		
		}catch(Exception exc){
			// Any reflection or stream error ends the encoding of this object; only a stack trace
			// is printed, and the caller gets no exception.
			exc.printStackTrace();
		}
	}
	
	/**
	 * The order of these names is the order in which attributes and elements are written. getField
	 * finds public fields of the runtime class or its supertypes; a missing name throws and is
	 * printed, leaving that slot and the later ones null, which stops encode at that slot.
	 */
	private Field[] fieldsFN_IS_FnDocAnnoList(FN_IS_XMLEncode xmlObj) {
		try{
			flds = new Field[5];
			flds[0] = xmlObj.getClass().getField(	"att_LibName"	);
			flds[1] = xmlObj.getClass().getField(	"att_DocID"		);
			flds[2] = xmlObj.getClass().getField(	"att_SystemType");
			flds[3] = xmlObj.getClass().getField(	"element_FnPageAnnoList"		);
			flds[4] = xmlObj.getClass().getField(	"element_FnAnnoDefPermission"	);
		}
		catch(Exception e) {
				e.printStackTrace();
		}
		return flds;
	}
	//for security objects
	private Field[] fieldsFN_IS_security(FN_IS_XMLEncode xmlObj) {
		try{
			flds = new Field[1];
			flds[0] = xmlObj.getClass().getField("element_securityobject");
		}
		catch(Exception e) {
				e.printStackTrace();
		}
		return flds;
	}
	/**
	 * Five attributes are written before the permission element, which closes the start tag.
	 */
	private Field[] fieldsFN_IS_securityobject(FN_IS_XMLEncode xmlObj) {
		try{
			flds = new Field[6];
			flds[0] = xmlObj.getClass().getField("att_libraryid");
			flds[1] = xmlObj.getClass().getField("att_systemtype");
			flds[2] = xmlObj.getClass().getField("att_objectid");
			flds[3] = xmlObj.getClass().getField("att_objecttype");
			flds[4] = xmlObj.getClass().getField("att_clientpermission");
			flds[5] = xmlObj.getClass().getField("element_permission");
		}
		catch(Exception e) {
				e.printStackTrace();
		}
		return flds;
	}
	
	/**
	 * For one annotation: the STATE attribute, then the property description and the security as
	 * child elements.
	 */
	private Field[] fieldsFN_IS_FnAnno(FN_IS_XMLEncode xmlObj) {
		try{
			flds = new Field[3];
			flds[0] = xmlObj.getClass().getField(	"att_STATE"	);
			flds[1] = xmlObj.getClass().getField(	"element_PropDesc"			);
			flds[2] = xmlObj.getClass().getField(	"element_security"			);
		}
		catch(Exception e) {
				e.printStackTrace();
		}
		return flds;
	}
	
	/**
	 * The page number attribute, then the annotations of that page.
	 */
	private Field[] fieldsFN_IS_FnPageAnnoList(FN_IS_XMLEncode xmlObj) {
		try{
			flds = new Field[2];
			flds[0] = xmlObj.getClass().getField(	"att_Page"			);
			flds[1] = xmlObj.getClass().getField(	"element_FnAnno"	);
		}
		catch(Exception e) {
				e.printStackTrace();
		}
		return flds;
	}
	
	/**
	 * The 46 property names. The three element_ entries, for custom bytes, text and points, go
	 * through the text-element branch of encode, and att_F_TEXT_Encoding comes after them in the
	 * list.
	 */
	private Field[] fieldsFN_IS_PropDesc(FN_IS_XMLEncode xmlObj) {
		try{
			flds = new Field[46];
			flds[0] = xmlObj.getClass().getField("att_F_ANNOTATEDID");
			flds[1] = xmlObj.getClass().getField("att_F_ARROWHEAD_SIZE");
			flds[2] = xmlObj.getClass().getField("att_F_BACKCOLOR");
			flds[3] = xmlObj.getClass().getField("att_F_BORDER_BACKMODE");
			flds[4] = xmlObj.getClass().getField("att_F_BORDER_COLOR");
			flds[5] = xmlObj.getClass().getField("att_F_BORDER_STYLE");
			flds[6] = xmlObj.getClass().getField("att_F_BORDER_WIDTH");
			flds[7] = xmlObj.getClass().getField("att_F_BRUSHCOLOR");
			flds[8] = xmlObj.getClass().getField("att_F_CLASSNAME");
			flds[9] = xmlObj.getClass().getField("att_F_CLASSID");
			flds[10] = xmlObj.getClass().getField("att_F_ENTRYDATE");
			flds[11] = xmlObj.getClass().getField("att_F_FONT_BOLD");
			flds[12] = xmlObj.getClass().getField("att_F_FONT_ITALIC");
			flds[13] = xmlObj.getClass().getField("att_F_FONT_NAME");
			flds[14] = xmlObj.getClass().getField("att_F_FONT_SIZE");
			flds[15] = xmlObj.getClass().getField("att_F_FONT_STRIKETHROUGH");
			flds[16] = xmlObj.getClass().getField("att_F_FONT_UNDERLINE");
			flds[17] = xmlObj.getClass().getField("att_F_FORECOLOR");
			flds[18] = xmlObj.getClass().getField("att_F_HASBORDER");
			flds[19] = xmlObj.getClass().getField("att_F_HEIGHT");
			flds[20] = xmlObj.getClass().getField("att_F_ID");
			flds[21] = xmlObj.getClass().getField("att_F_LEFT");
			flds[22] = xmlObj.getClass().getField("att_F_LINE_BACKMODE");
			flds[23] = xmlObj.getClass().getField("att_F_LINE_COLOR");
			flds[24] = xmlObj.getClass().getField("att_F_LINE_END_X");
			flds[25] = xmlObj.getClass().getField("att_F_LINE_END_Y");
			flds[26] = xmlObj.getClass().getField("att_F_LINE_START_X");
			flds[27] = xmlObj.getClass().getField("att_F_LINE_START_Y");
			flds[28] = xmlObj.getClass().getField("att_F_LINE_STYLE");
			flds[29] = xmlObj.getClass().getField("att_F_LINE_WIDTH");
			flds[30] = xmlObj.getClass().getField("att_F_MODIFYDATE");
			flds[31] = xmlObj.getClass().getField("att_F_MULTIPAGETIFFPAGENUMBER");
			flds[32] = xmlObj.getClass().getField("att_F_NAME");
			flds[33] = xmlObj.getClass().getField("att_F_ORDINAL");
			flds[34] = xmlObj.getClass().getField("att_F_PAGENUMBER");
			flds[35] = xmlObj.getClass().getField("att_F_ROTATION");
			flds[36] = xmlObj.getClass().getField("att_F_SUBCLASS");
			flds[37] = xmlObj.getClass().getField("att_F_VIEWOPTION");
			flds[38] = xmlObj.getClass().getField("att_F_TEXT_BACKMODE");
			flds[39] = xmlObj.getClass().getField("att_F_TOP");
			flds[40] = xmlObj.getClass().getField("att_F_WIDTH");
			flds[41] = xmlObj.getClass().getField("att_F_SCALE");
			flds[42] = xmlObj.getClass().getField("element_F_CUSTOM_BYTES");
			flds[43] = xmlObj.getClass().getField("element_F_TEXT");
			flds[44] = xmlObj.getClass().getField("element_F_POINTS");
			flds[45] = xmlObj.getClass().getField("att_F_TEXT_Encoding");
		}
		catch(Exception e) {
				e.printStackTrace();
		}
		return flds;		
	}
	
	protected abstract void encode(OutputStream stream) throws ResourceException;
	
	/**
	 * Writes indentation spaces, or a single space when it is 0, then resets indentation to 0, so
	 * each caller must set it again before its next call.
	 */
	protected void writeIndentation(OutputStream stream) {
		try{
			for(int i=0; i<indentation; i++) stream.write(' ');
			if(indentation == 0) stream.write(' ');
		}catch(Exception exc){
			exc.printStackTrace();
		}
		indentation = 0;
	}
	
}
