/*
 * Static helpers for the annotation engine: null-safe string comparison, big-endian conversion
 * between ints and 4-byte arrays, a running 32-bit word checksum, a special-character check, a hex
 * string derived from a user name, and the two annotation XML paths. createXML hands a vector of
 * annotations to FN_IS_FnDocAnnoList, which writes itself through FN_IS_XMLEncode. parseXML runs a
 * SAX parse with FN_IS_XMLObjectHandler and flattens the resulting page and annotation tree into
 * maps holding an FN_IS_DOC_AnnotationDesc and a state string. The helpers keep no static state,
 * and each call stands alone.
 */
package com.fentanix.engine.is.ssi.util;

import com.fentanix.engine.is.fntypes.FN_IS_Cardinal;
import com.fentanix.engine.is.fntypes.FN_IS_DOC_AnnotationDesc;
import com.fentanix.engine.is.fntypes.FN_IS_DOC_AnnotationID;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_SEC_AccessRestrictions;
import com.fentanix.engine.is.fntypes.FN_IS_SEC_ObjectDesc;
import com.fentanix.engine.is.fntypes.FN_IS_String;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.resource.ResourceException;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * Contains utility functions which are called from various classes.
 */

public class FN_IS_Util {
	private String m_ClassName = "FN_IS_Util";
	/**
	 * Function is used to compare strings
	 */
	public static boolean isEqual(String s1, String s2) {
		// A null s1 matches only a null s2; otherwise String.equals decides, which is false for a
		// null s2.
		if (s1 == null)
			return s2 == null;
		else
			return s1.equals(s2);
	}

	/**
	 * Converts byte array to a integer
	 */

	public static int getIntFromByteArray(byte[] b) {
		int value = 0;
		// An array that is null or not exactly 4 bytes yields 0, so 0 comes back for bad input as
		// well as for four zero bytes.
		if (b != null && b.length == 4) {
			// Big-endian: b[0] is the high byte. The masks strip the sign extension a negative
			// byte gets when widened, so {0x01,0x02,0x03,(byte)0xFF} gives 0x010203FF rather than
			// -1.
			value = (b[0] << 24) & 0xFF000000;
			value |= (b[1] << 16) & 0x00FF0000;
			value |= (b[2] << 8) & 0x0000FF00;
			value |= b[3] & 0x000000FF;
		}
		return value;
	}

	/**
	 * Inverse of getIntFromByteArray: it writes n big-endian into a[offset] to a[offset+3], so the
	 * array needs at least offset+4 bytes.
	 */
	public static void intIntoArray(int n, byte[] a, int offset) {

		for (int i = 3; i >= 0; i--) {
			// Filling from index 3 downward while shifting n right by 8 puts the low byte last; n
			// = 0x01020304 at offset 0 gives 01 02 03 04.
			a[offset + i] = (byte) (n & 0xFF);
			n >>= 8;
		}

	}
	
	/**
	 *Function called to generate XML having annotation information
	 */
	public static  ByteArrayOutputStream createXML(long docID, Vector annotList)
				throws ResourceException {
		
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		// The list object receives the raw annotation vector and, after setDocID, writes its whole
		// XML tree into outStream through FN_IS_XMLEncode.encode.
		FN_IS_XMLEncode docAnnoList = new FN_IS_FnDocAnnoList(annotList);
		((FN_IS_FnDocAnnoList)docAnnoList).setDocID(docID);
		docAnnoList.encode(outStream);
		return outStream;
	}
	
	/**
	 * Function is called to parse the FN_IS_annotation xml into annotation
	 * structure
	 */
	public static Vector parseXML(InputStream is) throws ResourceException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// keep the parser from resolving external entities and DTDs
		try {
			// Feature names are parser-specific; if setFeature throws, the catch below ignores it
			// and parsing goes on with the parser's defaults.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (Exception featureExc) {
			// the parser does not support these features
		}
		SAXParser saxParser;
		Vector annotations = new Vector();
		FN_IS_XMLObjectHandler handler = new FN_IS_XMLObjectHandler();
		ClassLoader savedClassLoader = Thread.currentThread().getContextClassLoader();
		// While the parser is created and run, the context class loader is switched to the one
		// that loaded the input stream's class, then put back after the parse.
		Thread.currentThread().setContextClassLoader(is.getClass().getClassLoader());
		try {
			saxParser = factory.newSAXParser();			
			saxParser.parse(is, handler);
			Thread.currentThread().setContextClassLoader(savedClassLoader);
			// The handler builds the document tree during the parse; pages are walked in order,
			// and each annotation on a page yields at most one map in annotations.
			FN_IS_FnDocAnnoList docAnno = handler.getAnnoList();
			Vector fnPageAnnoList = docAnno.getFnPageAnnoList();
			for (int j = 0; j < fnPageAnnoList.size(); j++) {
				
				Vector fnAnno = ((FN_IS_FnPageAnnoList) fnPageAnnoList.get(j)).getAnnotations();
				for(int i=0; i < fnAnno.size(); i++ ) {
					FN_IS_DOC_AnnotationDesc annoDesc = new FN_IS_DOC_AnnotationDesc(); 
					// The document ID arrives as a string, and Long.parseLong throws
					// NumberFormatException if it is not numeric; the same ID is set on every
					// annotation.
					FN_IS_LongCardinal docID = new FN_IS_LongCardinal(Long.parseLong(docAnno.getDocID()));
					annoDesc.setDocId(docID);
					FN_IS_Cardinal pageNumber = new FN_IS_Cardinal(((FN_IS_FnPageAnnoList)fnPageAnnoList.get(j)).getPage());
					annoDesc.setPageNumber(pageNumber);
					FN_IS_PropDesc propDesc = ((FN_IS_FnAnno)fnAnno.elementAt(i)).getPropDesc();
					String state =  ((FN_IS_FnAnno)fnAnno.elementAt(i)).getState();
					
					// 0 = none, 1 = change, 2 = add, 3 = remove
					int stateOfAnnotation = 0;
					// state must not be null here; matching ignores case, and values other than
					// the four listed leave stateOfAnnotation at 0.
					if ((state).equalsIgnoreCase("none")) {
						stateOfAnnotation = 0;
					}
					else if ((state).equalsIgnoreCase("change")) {
						stateOfAnnotation = 1;
					}
					else if (((state).equalsIgnoreCase("add"))) {
						stateOfAnnotation = 2;
					}
					
					else if ((state).equalsIgnoreCase("remove")) {
						stateOfAnnotation = 3;
					}

					// F_ID is required. Without it a ResourceException is logged and thrown; the
					// catches below don't take it, so it reaches the caller and any annotations
					// already collected are discarded.
					if( propDesc.att_F_ID == null) {
						ResourceException rs_exc =
						new ResourceException(FN_IS_LocaleException.findMessage(
											FN_IS_ErrorConstants.MISSING_REQUIRED_XML_ATTRIBUTE, null));
							FN_IS_Logging.writeLog(rs_exc, 0);
							throw rs_exc;
					}
					FN_IS_DOC_AnnotationID docAnnoID = new FN_IS_DOC_AnnotationID();
					// The annotation ID is a pair: a default LongCardinal first, then F_ID as its
					// int value.
					FN_IS_LongCardinal []cardinals = { new FN_IS_LongCardinal(), 
													   new FN_IS_LongCardinal(propDesc.att_F_ID.intValue()) };
					docAnnoID.setAnnotationID(cardinals);
					
					annoDesc.setAnnotationID(docAnnoID);
					Vector sec_permissions = ((FN_IS_FnAnno)fnAnno.elementAt(i)).getsecurity().getsecurityobject().getpermission();
					FN_IS_SEC_AccessRestrictions secAccess = new FN_IS_SEC_AccessRestrictions();
					
					for(int k=0; k< sec_permissions.size(); k++){
						FN_IS_SEC_ObjectDesc secObjDesc = new FN_IS_SEC_ObjectDesc();
						secObjDesc.setObjectName(new FN_IS_String(((FN_IS_permission)sec_permissions.elementAt(k)).getName()));
						
						
						// Each permission fills the read, write or append slot by its exact
						// lower-case level; a later permission with the same level replaces the
						// earlier one, and other levels are skipped.
						if(((FN_IS_permission)sec_permissions.elementAt(k)).getLevel().equals("read")){
							secAccess.setReadSecObjectDesc(secObjDesc);
						}
						else if(((FN_IS_permission)sec_permissions.elementAt(k)).getLevel().equals("write")){
							secAccess.setWriteSecObjectDesc(secObjDesc);
						}
						else if(((FN_IS_permission)sec_permissions.elementAt(k)).getLevel().equals("append")){
							secAccess.setExecuteAppendSecObjectDesc(secObjDesc);
						}
						
						state =  ((FN_IS_permission)sec_permissions.elementAt(k)).getUpdateType();
						// The update type matters only while the annotation is still at state 0,
						// where "change" raises it to 1; so an annotation in state "none" whose
						// permission has update type "change" is reported as "change". ORing 0
						// changes nothing, and states 1 to 3 are never altered here.
						if((state != null) && (stateOfAnnotation == 0)){
							if (state.equalsIgnoreCase("none"))
								stateOfAnnotation |= 0;
							else if (state.equalsIgnoreCase("change"))
								stateOfAnnotation |= 1;
						} 
						else 
							stateOfAnnotation |= 0;
					}
					annoDesc.setSecurity(secAccess);

					// The annotation payload is the raw bytes of the PropDesc annotation data,
					// wrapped as an FN_IS_String.
					annoDesc.setAnnotation(new FN_IS_String(propDesc.getAnnotationData().toByteArray()));
					
					Map annotation_state_data = null;

					// Each kept annotation is returned as a map with the keys "annotationDesc" and
					// "STATE"; state 0 produces no map, so unchanged annotations are dropped.
					if ((stateOfAnnotation == 1)) {
						annotation_state_data = new HashMap();
						annotation_state_data.put("annotationDesc", annoDesc  );
						annotation_state_data.put("STATE", "change"  );
					}
					else if ((stateOfAnnotation == 2)) {
						annotation_state_data = new HashMap();
						annotation_state_data.put("annotationDesc", annoDesc  );
						annotation_state_data.put("STATE", "add"  );
					}
					else if ((stateOfAnnotation == 3)) {
						annotation_state_data = new HashMap();
						annotation_state_data.put("annotationDesc", annoDesc  );
						annotation_state_data.put("STATE", "remove"  );
					}
					if(annotation_state_data != null)
						annotations.add(annotation_state_data);					
				}				
			}
		} catch (ParserConfigurationException e) {
			// A parser configuration failure is only printed, and the method returns the still
			// empty vector.
			e.printStackTrace();
		} catch (SAXException se) {
			se.printStackTrace();
			// SAX and I/O failures are rethrown as ResourceException carrying only the message.
			throw new ResourceException(se.getMessage());
		} catch (IOException ioe) {
			// I/O error
			ioe.printStackTrace();
			throw new ResourceException(ioe.getMessage());
		}
		return annotations;
	}

	/**
	 * Derives the password from the user name.
	 */
	
	public String getCredentials(String user_name)
	{
	   // user_name must be non-null and at most 50 characters long, since each character takes one
	   // slot of uid.
	   String uid[] = new String[50];
       int counter = 0;
       String temp;
	   String password;
	   
       for(int length = user_name.length(); length>0; length--)
       {
           temp = user_name.substring(counter, counter + 1);
           uid[counter] = temp;
           counter++;
       }

       long h = 0;

       int i = 24;

       for(int j = 0; j < counter; j++)
       {
          
           // A one-character String's hashCode equals its char value, so each character is added
           // shifted left by i, with i falling from 24 to 0 and then restarting at 24. For "ab":
           // 97<<24 + 98<<23 = 0x92000000, returned as "92000000".
           long uChar = new Long(uid[j].hashCode());
           h += uChar << i;
           if(i == 0)
               i = 24;
           else
               i--;
        }

       password = Long.toHexString(h);
	   return(password);
	}
	
	/**
	 * Function called to validate the passed string contains any special 
	 * characters in his input.
	 */
	public static boolean spcharValidation(String text) {
		boolean containsSpchar = false;
		// The result is true if any character of text equals any entry of FN_IS_Macros.spchar. The
		// break leaves only the inner loop, so the remaining entries are still scanned. text must
		// not be null.
		for (int i = 0; i < FN_IS_Macros.spchar.length; i++) {
			for (int j = 0; j < text.length(); j++) {
				if (text.charAt(j) == FN_IS_Macros.spchar[i]) {
					containsSpchar = true;
					break;
				}
			}
		}
		return(containsSpchar);
	}

	/**
	 * Adds buf[offset] up to offset+bytes to csum as big-endian 32-bit words with int wraparound,
	 * so calls can be chained by passing in the previous result. Trailing bytes form one word
	 * padded with zero low bytes.
	 */
	public static int checksum(int csum, byte[] buf, int offset, int bytes) {
		int acc = csum;
		int i = offset;
		int limit = offset + bytes;
		// rem is taken from the end index, not from bytes. With offset 0 and bytes 6: limit is 6,
		// rem 2, limit then 4; one full word buf[0..3] is added, then case 2 adds buf[4]<<24 |
		// buf[5]<<16.
		int rem = limit & 0x00000003;    // limit % 4
		limit -= rem;
		while ( i < limit )
		{
			acc += (buf[i]&0xFF)<<24 | (buf[i+1]&0xFF)<<16 | (buf[i+2]&0xFF)<<8 | (buf[i+3]&0xFF);
			i += 4;
		}
		switch( rem )
		{
		case 0 : break;

		case 3 : acc += (buf[i]&0xFF)<<24 | (buf[i+1]&0xFF)<<16 | (buf[i+2]&0xFF)<<8;
				 break;

		case 2 : acc += (buf[i]&0xFF)<<24 | (buf[i+1]&0xFF)<<16 ;
				 break;

		case 1 : acc += (buf[i]&0xFF)<<24;
				 break;
		}
		return(acc);
	}

}
