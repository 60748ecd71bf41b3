/*
 * Converts one annotation between a tagged binary byte string and a set of public attribute
 * fields, which the inherited XML encoder writes out. The constructor copies identity, page and
 * timestamps from an annotation descriptor, then has fillPropDesc parse the byte string, where
 * each entry is a one-byte tag, a big-endian unsigned 16-bit length and a body. getAnnotationData
 * goes the other way: it maps the class id to a class name, fills per-class defaults into null
 * fields and writes the tags back. For proprietary annotations it nests the tags inside one
 * proprietary data tag through setProprietaryByte. Both directions share the same fields, so
 * defaults filled in while writing stay set on the object afterward.
 */
package com.fentanix.engine.is.ssi.util;

import com.fentanix.engine.is.fntypes.FN_IS_DOC_AnnotationDesc;
import com.fentanix.engine.is.fntypes.FN_IS_GUID;
import com.fentanix.engine.is.ssi.SSI_Handle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.TimeZone;

import javax.resource.ResourceException;

/**
 * Holds one annotation's properties as nullable wrapper fields, and passes itself to the
 * superclass encode(Object, OutputStream) when writing XML.
 */
public class FN_IS_PropDesc extends FN_IS_XMLEncode {

	// Attribute and element values of the annotation. Values left null are not written.
	public String att_F_ANNOTATEDID = null;
	/**
	 * Arrowhead size from tag 34, one unsigned byte in the byte string.
	 */
	public Integer att_F_ARROWHEAD_SIZE = null;
	/**
	 * Background color from the second triple of tag 16. Every color field holds three bytes, with
	 * the first byte read in the lowest 8 bits, so bytes 10 20 30 give 0x302010.
	 */
	public Long att_F_BACKCOLOR = null;
	public Integer att_F_BORDER_BACKMODE = null;
	public Long att_F_BORDER_COLOR = null;
	public Integer att_F_BORDER_STYLE = null;
	public Integer att_F_BORDER_WIDTH = null;
	public Long att_F_BRUSHCOLOR = null;
	public String att_F_CLASSNAME = null;
	public String att_F_CLASSID = null;
	/**
	 * Set by the constructor as yyyy-MM-ddTHH:mm:ss.0000000 followed by an offset such as +02:00.
	 */
	public String att_F_ENTRYDATE = null;
	public Boolean att_F_FONT_BOLD = null;
	public Boolean att_F_FONT_ITALIC = null;
	public String att_F_FONT_NAME = null;
	public Integer att_F_FONT_SIZE = null;
	public Boolean att_F_FONT_STRIKETHROUGH = null;
	public Boolean att_F_FONT_UNDERLINE = null;
	public Long att_F_FORECOLOR = null;
	public Boolean att_F_HASBORDER = null;
	public Double att_F_HEIGHT = null;
	public Integer att_F_ID = null;
	/**
	 * Left offset from tag 1. The byte string stores it as a signed 16-bit count of hundredths, so
	 * 150 reads as 1.5 and 1.5 writes back as 150.
	 */
	public Double att_F_LEFT = null;
	public Integer att_F_LINE_BACKMODE = null;
	public Long att_F_LINE_COLOR = null;
	public Double att_F_LINE_END_X = null;
	public Double att_F_LINE_END_Y = null;
	public Double att_F_LINE_START_X = null;
	public Double att_F_LINE_START_Y = null;
	public Integer att_F_LINE_STYLE = null;
	public Integer att_F_LINE_WIDTH = null;
	public String att_F_MODIFYDATE = null;
	public Integer att_F_MULTIPAGETIFFPAGENUMBER = null;
	public String att_F_NAME = null;
	public Integer att_F_ORDINAL = null;
	public Integer att_F_PAGENUMBER = null;
	public Integer att_F_ROTATION = null;
	public Integer att_F_TEXT_BACKMODE = null;
	public Double att_F_TOP = null;
	public Double att_F_WIDTH = null;
	/**
	 * Body of tag 240 as signed decimal byte values separated by spaces, for example "-1 0 127".
	 * fillPropDesc turns an absent tag into an empty string rather than null.
	 */
	public String element_F_CUSTOM_BYTES = null;
	public String element_F_TEXT = null;
	
	// points as a space separated String
	public String element_F_POINTS = null;
	
	public String att_F_TEXT_Encoding = null;

	// character set the text is written in
	public String charSetEncoding = "UTF-8";

	/**
	 * Subclass name from tag 44. For a Proprietary annotation, getAnnotationData compares it with
	 * v1-Note and v1-Line, so it must be non-null there.
	 */
	public String att_F_SUBCLASS = null;
	/**
	 * Scale from tag 46, stored as hundredths like the coordinates.
	 */
	public Double att_F_SCALE = null;
	/**
	 * View option byte from tag 45; proprietary annotations default it to 3 when writing.
	 */
	public Integer att_F_VIEWOPTION = null;

	//No-arg constructor
	public FN_IS_PropDesc(){
	 
	}

	//Constructor
	public FN_IS_PropDesc(FN_IS_DOC_AnnotationDesc annoDesc, int id, int count) {

		//Prepare the synthetic annotation id.
		this.att_F_ANNOTATEDID = this.computeSyntheticGUID( annoDesc );

		//Entry and modify dates are formatted as YYYY-MM-DDTHH:MM:SS.0000000 followed by the local offset from GMT.
		Date entrydate = annoDesc.getCreated().getTime();
		// Both descriptor timestamps must be present, since getTime() is called on each without a
		// null check.
		Date modifyDate = annoDesc.getModified().getTime();
		// The quoted '.0000000' is literal text, so the fraction is always seven zeros whatever
		// the milliseconds. The formatter uses the JVM default time zone.
		SimpleDateFormat sdtf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.0000000'");
		
		// Get the default time zone of the JVM.
		TimeZone tz = sdtf.getTimeZone();
	    // The offset is computed for each date separately, so an entry date and a modify date on
	    // opposite sides of a daylight saving change get different suffixes.
	    this.att_F_ENTRYDATE = sdtf.format(entrydate) + gmtOffset(tz, entrydate);
		
		// The modify date gets the offset in effect at the modify date, in the same form.
		this.att_F_MODIFYDATE = sdtf.format(modifyDate) + gmtOffset(tz, modifyDate);

		// Page number and id must be set before the name below, because the name reads them back
		// through toString.
		this.att_F_PAGENUMBER = new Integer( annoDesc.getPageNumber().getCardinal() );
		// The caller's id becomes F_ID and its count becomes F_ORDINAL; neither is checked for
		// range or duplicates here.
		this.att_F_ID = new Integer(id);
		this.att_F_ORDINAL = new Integer(count);

		//create name as DocId - PageNumber - ID
		this.att_F_NAME = "" + annoDesc.getDocId().getLongCardinal() + "-" + this.att_F_PAGENUMBER.toString() + "-" +
							this.att_F_ID.toString();

		//Get the byte string property of the Annotation.
		byte properties[] = annoDesc.getAnnotation().getByteString();
		
		//Fill the Properties found in the Annotation into this PropDesc
		this.fillPropDesc(properties);
	}

	//The offset from GMT in effect at the date, as +HH:MM or -HH:MM.
	private static String gmtOffset(TimeZone tz, Date date) {
	    // Call getOffset() in order to get the offset in effect at the date, including daylight saving.
	    // The offset is the time in milliseconds between this tz and GMT.
	    int rawOffset = tz.getOffset(date.getTime());
	    // Integer division truncates toward zero, so both parts keep the offset's sign. For
	    // example, -19800000 ms gives hours -5 and minutes -30.
	    int hoursOffset = rawOffset / (60 * 60 * 1000);
	    int minsOffset = ((rawOffset % (60 * 60 * 1000)) / (60 * 1000));
	    StringBuffer strHoursBuff = new StringBuffer(2);
	    // Math.abs drops the sign here; it is added back from rawOffset at the return. A single
	    // digit gets a leading 0, so -5 and -30 become "05" and "30".
	    String hours = "" + Math.abs(hoursOffset);
	    String mins = "" + Math.abs(minsOffset);
	    if(hours.length() < 2)
	    	strHoursBuff.append("0");
	    strHoursBuff.append(hours);
	    StringBuffer strMinsBuff = new StringBuffer(2);
	    if(mins.length() < 2)
	    	strMinsBuff.append("0");
	    strMinsBuff.append(mins);
	    // A positive offset gets '+' and any other offset gets '-'. For example, 7200000 ms gives
	    // "+02:00" and -19800000 ms gives "-05:30".
	    return (rawOffset>0)? "+" + strHoursBuff.toString() + ":" + strMinsBuff.toString() : "-" + strHoursBuff.toString() + ":" + strMinsBuff.toString();
	}

	//Builds an id from the handle's GUID with the document id written into its first hex digits.
	private String computeSyntheticGUID( FN_IS_DOC_AnnotationDesc annoDesc )
	{
		SSI_Handle h = annoDesc.getHandle();
		FN_IS_GUID FCD_GUID = h.FCD_GUID;
		// The GUID string is copied into a buffer so characters can be replaced in place. It must
		// have at least 16 characters for the writes below.
		String fcd_guid = FCD_GUID.getString();
		StringBuffer s = new StringBuffer(fcd_guid);
		long docid = annoDesc.getDocId().getLongCardinal();
		long t;
		// Writes the low 32 bits of the document id as eight uppercase hex digits into positions 8
		// down to 1, with the least significant nibble at position 8. Document id 0x1A2B puts
		// 00001A2B in positions 1 to 8, and higher bits are dropped.
		for (int j=8; j>0; j--)
		{
			t = docid & 15;
			docid >>= 4;
			// t is masked to 0..15. Adding 48 gives ASCII '0'..'9', and t - 10 + 65 gives
			// 'A'..'F'.
			if (t >=0 && t <= 9)
				s.setCharAt(j, (char)(t + 48));	// 0 - 9
			else
				s.setCharAt(j, (char)(t - 10 + 65)); // A - F
		}
		// Position 15 is set to '5' whatever the handle's GUID held there.
		s.setCharAt(15, '5');
		return new String(s);
	}


	//Writes this property description as XML.
	protected void encode( OutputStream stream ) throws ResourceException
    {
		// Any exception is printed and swallowed, so this body never throws the declared
		// ResourceException, and a caller cannot tell partial output from complete output.
		try
        {
			// indentation is a superclass field read by writeIndentation. It is set again before
			// the closing text so it does not depend on the value super.encode leaves behind.
			indentation = 6;
			this.writeIndentation( stream );
			stream.write( com.fentanix.apiimpl.constants.Charsets.getBytes("<PropDesc") );
	
			// Hands this object to the superclass encoder between the opening and closing PropDesc
			// text.
			super.encode( this, stream );
			indentation = 6;
			this.writeIndentation( stream );
			stream.write( com.fentanix.apiimpl.constants.Charsets.getBytes("</PropDesc") );
		}
		catch ( Exception exc ) {exc.printStackTrace();}
    }

	//populates the attributes from the tagged byte string passed in.
	private void fillPropDesc( byte[] properties )
	{
		// Charset used for font and subclass names; the text tag uses its own local charset name
		// instead.
		String IS_DEFAULT_ENCODING = "ISO-8859-1";

		// Set once the first proprietary data tag of a proprietary annotation has been entered.
		boolean propAnno = false;
		
		// The whole array is in memory, so available() is the count of unread bytes, and the loop
		// ends once the array is consumed.
		ByteArrayInputStream bais = new ByteArrayInputStream(properties);
		DataInputStream dis = new DataInputStream(bais);

		// tagIdentifier is the tag of the current entry. tagLength is number of bytes to be read.
		int tagIdentifier = 0;
		int tagLength = 0;
		// className is className from properties (eg. Sticky Note, Highlight, Arrow annotations)
		String CLASSNAME = null;
		boolean isText = false;
		boolean hasText = false;
		boolean isStickyNote = false;
		boolean isHighlight = false;
		boolean isArrow = false;
		boolean isStamp = false;
		boolean isPen = false;

		// An IOException, such as EOFException from a truncated body, is printed and ends parsing.
		// Fields read so far are kept, but the class fallback and defaults after the loop are
		// skipped.
		try{

			while ( dis.available() > 0 )
			{
				// read() returns the tag as 0..255, and readUnsignedShort reads the big-endian
				// length. Cases with a fixed layout read their bodies without looking at
				// tagLength, so those bodies must have exactly that size or later tags are
				// misread. Unknown tags are skipped by length in the default branch.
				tagIdentifier = dis.read();
				tagLength = dis.readUnsignedShort();

				switch( tagIdentifier ){
					// offset
					case 1:
						// F_LEFT
						att_F_LEFT = new Double( dis.readShort()/100.0 );

						// F_TOP
						att_F_TOP = new Double( dis.readShort()/100.0 );

						// Both values are signed shorts in hundredths, so a stored -50 gives -0.5.
						break;

					// two words that are read and ignored
					case 2:
						// The two words of tag 2 are consumed but not stored; getAnnotationData
						// writes them as 3 and 2 for sticky notes.
						dis.readShort();
						dis.readShort();
						break;

					// text
					case 3:
					{
						// The whole body is read. With tagLength 0 the array is empty, yet hasText
						// is still set below.
						byte [] textData = new byte[tagLength];
						dis.read( textData );
						// Nul bytes inside the text become carriage returns; the last byte is the terminator.
						for(int i=0; i < textData.length-1; i++ )
						{
							// Example: the body H i 0 t h e r 0 becomes H i CR t h e r 0, with the
							// final terminator left as it was.
							if( textData[i] == '\0' )
								textData[i] = '\r';
						}
						
						StringBuffer s1 = new StringBuffer();
						
						// Decode the text with the FileNet encoder.
						FN_IS_Encoder encoder = FN_IS_Encoder.getInstance();
						// This local shadows the charSetEncoding field. Text is therefore decoded
						// as ISO 8859-1 here whatever that field holds, while getAnnotationData
						// encodes text with the field.
						String charSetEncoding = "ISO8859_1";
						
						String temp = encoder.convertToString(charSetEncoding, textData, false);
						// escape the XML special characters of temp into s1
						int j = 0;
						int n = temp.length();
						for(int i = 0; i < n; i++) {
							if (temp.charAt(j) == '&') {
								s1.append("&amp;");
								j++;
							} else if (temp.charAt(j) == '<') {
								s1.append("&lt;");
								j++;
							} else if(temp.charAt(j) == '>') {
								s1.append("&gt;");
								j++;
							} else if (temp.charAt(j) == '\"') {
								s1.append("&quot;");
								j++;
							} else {
								s1.append(temp.charAt(j));
								j++;
							}
						}

						// The stored text already contains the entities, and getAnnotationData
						// encodes the field as it stands.
						this.element_F_TEXT = new String( s1 );
						// hasText feeds the class fallback after the loop.
						hasText = true;
					break;
					}

					// flags
					case 4:
						// The flags word is discarded; getAnnotationData writes 1 for it
						// regardless.
						dis.readShort();
					break;

					// size
					case 11:
						// Width and height are signed shorts in hundredths, in the same way as the
						// offset in tag 1.
						att_F_WIDTH = new Double( dis.readShort()/100.0 );
						att_F_HEIGHT = new Double( dis.readShort()/100.0 );
					break;

					case 12:
						// Tag 12 is read as a single byte and discarded.
						dis.read();
					break;

					// annotation type
					case 13:
						// Tag 13 carries one or two bytes, depending on tagLength, and both are
						// discarded.
						dis.read();
						if( tagLength == 2 )
						{
							dis.read();
						}
					
					break;
					
					// colors
					case 16:
					{
						// Foreground color always comes first. With tagLength 6 a background
						// triple follows; with any other length only the foreground is read.
						int colorData = 0;
						
						//For F_COLOR
						colorData = 0;
						
						// Bytes 0x10 0x20 0x30 assemble into 0x302010; writeRGBColor writes them
						// back in the same order.
						colorData = dis.read() & 0xFF;
						colorData |= (dis.read()<<8) & 0xFF00;
						colorData |= (dis.read()<<16) & 0xFF0000;
						
						att_F_FORECOLOR = new Long(colorData);
						
						if( tagLength == 6 )
						{
							//For F_BACKCOLOR
							colorData = 0;
															
							colorData = dis.read() & 0xFF;
							colorData |= (dis.read()<<8) & 0xFF00;
							colorData |= (dis.read()<<16) & 0xFF0000;
															
							att_F_BACKCOLOR = new Long(colorData);				
						}
					
					break;
					}
					
					// brush color
					case 19:
					{
						// The leading byte of tag 19 is skipped, and the writer emits it as 0.
						dis.read();
						int brushColorData = 0;
							
						brushColorData = 0;
						
						brushColorData = dis.read() & 0xFF;
						brushColorData |= (dis.read()<<8) & 0xFF00;
						brushColorData |= (dis.read()<<16) & 0xFF0000;
						
						att_F_BRUSHCOLOR = new Long(brushColorData);
						
					break;
					}

					// port version
					case 30:
						// The port version word is discarded; the writer emits its own tag 30 for
						// most classes.
						dis.readShort();
					break;

					// class id
					case 31:
					{
						// Builds a braced GUID from tagLength bytes. Bytes 0-3, 4-5 and 6-7 are
						// each collected as hex pairs and then reversed pair by pair, bytes from 8
						// on are appended one at a time, and dashes follow bytes 3, 5, 7 and 9.
						int tempNumber = 0;
						att_F_CLASSID = "{";
						StringBuffer strBuff = new StringBuffer();
						String tempString = null;
						for(int i = 0; i < tagLength; i++){
							tempNumber = dis.read();
							// toHexString gives one or two digits for 0..255, and one digit is
							// padded, so 0x0A becomes 0A.
							tempString = Integer.toHexString(tempNumber).toUpperCase();
							
							// pad a single hex digit with a leading "0".
							if(tempString.length() < 2)
								strBuff.append("0");

							strBuff.append(tempString);
							// the first three groups are stored little-endian
							if(i == 3 || i == 5 || i == 7){
								// now reverse the byte order
								tempString ="";
								// Reverses the buffer two characters at a time: 4119F15C becomes
								// 5CF11941.
								for(int j = strBuff.length(); j > 0; j -= 2)
									tempString = tempString + strBuff.substring((j-2), j);
								
								att_F_CLASSID = att_F_CLASSID + tempString;
								strBuff = null;
								strBuff = new StringBuffer();
							}else if(i > 7){
								att_F_CLASSID = att_F_CLASSID + strBuff.toString();
								strBuff = null;
								strBuff = new StringBuffer();								
							}
							
							if(i == 3 || i == 5 || i == 7 || i == 9)
								att_F_CLASSID = att_F_CLASSID + "-";
						}
						
						// Example: bytes 41 19 F1 5C 8F 01 D0 11 A8 7A 00 A0 24 69 22 A5 yield
						// {5CF11941-018F-11D0-A87A-00A0246922A5}.
						att_F_CLASSID = att_F_CLASSID + "}";
						
						// Comparisons ignore case. An id that matches none of these keeps its text
						// in att_F_CLASSID and leaves CLASSNAME null for the fallback after the
						// loop.
						if (att_F_CLASSID.equalsIgnoreCase("{5CF11941-018F-11D0-A87A-00A0246922A5}"))
						{
							// Text and Stamp get default font values here. A tag 38 read after
							// this tag overwrites them, while one read before it is replaced by
							// these defaults.
							CLASSNAME = "Text";
							att_F_CLASSNAME = "Text";
							
							//Default font for the Text Anno
							att_F_FONT_SIZE = new Integer(10);
							att_F_FONT_BOLD = new Boolean(false);
							att_F_FONT_ITALIC = new Boolean(false);							
							att_F_FONT_UNDERLINE = new Boolean(false);
							att_F_FONT_STRIKETHROUGH = new Boolean(false);														
						}
						else if (att_F_CLASSID.equalsIgnoreCase("{5CF11942-018F-11D0-A87A-00A0246922A5}"))
						{
							CLASSNAME = "Highlight";							
							att_F_CLASSNAME = "Highlight";
						}
						else if (att_F_CLASSID.equalsIgnoreCase("{5CF11945-018F-11D0-A87A-00A0246922A5}"))
						{
							CLASSNAME = "StickyNote";
							att_F_CLASSNAME = "StickyNote";
						}

						else if (att_F_CLASSID.equalsIgnoreCase("{5CF11949-018F-11D0-A87A-00A0246922A5}"))
						{
							// Pen and Arrow get line style 0 and back mode 2. As with the fonts, a
							// tag 33 read earlier is overwritten by these defaults.
							CLASSNAME = "Pen";
							att_F_CLASSNAME = "Pen";
							
							//Default line style.
							
							att_F_LINE_STYLE = new Integer(0);
							att_F_LINE_BACKMODE = new Integer(2);							
						}
						else if (att_F_CLASSID.equalsIgnoreCase("{5CF1194C-018F-11D0-A87A-00A0246922A5}"))
						{
							CLASSNAME = "Stamp";
							att_F_CLASSNAME = "Stamp";
							
							//Default font for the Stamp(Text) Anno
							att_F_FONT_SIZE = new Integer(10);
							att_F_FONT_BOLD = new Boolean(false);
							att_F_FONT_ITALIC = new Boolean(false);							
							att_F_FONT_UNDERLINE = new Boolean(false);
							att_F_FONT_STRIKETHROUGH = new Boolean(false);														
						}
						
						else if (att_F_CLASSID.equalsIgnoreCase("{5CF11946-018F-11D0-A87A-00A0246922A5}"))
						{
							CLASSNAME = "Arrow";
							att_F_CLASSNAME = "Arrow";
							
							//Default line style.
							
							att_F_LINE_STYLE = new Integer(0);
							att_F_LINE_BACKMODE = new Integer(2);							
						}
						else if (att_F_CLASSID.equalsIgnoreCase("{A91E5DF1-6B7B-11d1-B6D7-00609705F027}"))
						{
							CLASSNAME = "Custom";
							att_F_CLASSNAME = "Custom";
						}
						else if (att_F_CLASSID.equalsIgnoreCase("{A91E5DF2-6B7B-11D1-B6D7-00609705F027}"))
						{
							// case 240 compares att_F_CLASSNAME with "Proprietary" by reference,
							// and it matches the literal assigned here.
							CLASSNAME = "Proprietary";
							att_F_CLASSNAME = "Proprietary";
						}
					
					break;
					}
					
					// line
					case 32:
							
						// Start and end points are four signed shorts in hundredths, in the order
						// start x, start y, end x, end y.
						att_F_LINE_START_X = new Double( dis.readShort()/100.0 );
						att_F_LINE_START_Y = new Double( dis.readShort()/100.0 );
						
						att_F_LINE_END_X = new Double( dis.readShort()/100.0 );
						att_F_LINE_END_Y = new Double( dis.readShort()/100.0 );
						
					break;
					
					// line style
					case 33:
					{
						int linecolorData = 0;
						// Body: width, style and back mode as single unsigned bytes, then a
						// three-byte color.
						att_F_LINE_WIDTH = new Integer( dis.read() );
						att_F_LINE_STYLE = new Integer( dis.read() );
						att_F_LINE_BACKMODE = new Integer( dis.read() );
						//For F_COLOR
						linecolorData = 0;
						
						linecolorData = dis.read() & 0xFF;
						linecolorData |= (dis.read()<<8) & 0xFF00;
						linecolorData |= (dis.read()<<16) & 0xFF0000;
						
						att_F_LINE_COLOR = new Long(linecolorData);
						
					break;
					}
					
					// line ends
					case 34:
						// A single unsigned byte from 0 to 255.
						att_F_ARROWHEAD_SIZE = new Integer( dis.read() );
						
					break;
					
					// Border at text and stamp Annotations.
					case 35:
					{
						int borderColorData = 0;
						
						// Any nonzero first byte means the annotation has a border.
						att_F_HASBORDER = new Boolean( (dis.read() != 0) );
						
						att_F_BORDER_WIDTH = new Integer( dis.read() );
						att_F_BORDER_STYLE = new Integer( dis.read() );
						att_F_BORDER_BACKMODE = new Integer( dis.read() );
						//For F_COLOR
						borderColorData = 0;
														
						borderColorData = dis.read() & 0xFF;
						borderColorData |= (dis.read()<<8) & 0xFF00;
						borderColorData |= (dis.read()<<16) & 0xFF0000;
														
						att_F_BORDER_COLOR = new Long(borderColorData);						
						
					break;
					}
					
					// text background
					case 36:
						
						// One unsigned byte.
						att_F_TEXT_BACKMODE = new Integer( dis.read() );
					break;
					
					// font name
					case 37:
					{
						// The whole tag body is read, including any terminator.
						byte[] fontName = new byte[tagLength];
						dis.read( fontName );

					    // An empty body leaves the font name as it was.
					    if( fontName.length > 0 )
					    {
					        // if the last byte is \0, only take the preceding bytes for the fontName.
					        if (fontName[fontName.length - 1] != 0) {
                                try {
                                    // Without a trailing zero, all bytes become the name.
                                    att_F_FONT_NAME = new String( fontName, IS_DEFAULT_ENCODING );
                                }
                                catch ( UnsupportedEncodingException ue )
                                {
                                    //This exception cannot occur, since the charset name is hard coded and present on
                                    // all virtual machines.
                                }
                            }
                            else {
					    		try {
                                   // Example: the body A r i a l 0 (length 6) gives "Arial" from
                                   // the first 5 bytes.
                                   att_F_FONT_NAME = new String( fontName, 0, fontName.length -1, IS_DEFAULT_ENCODING );
                                }
                                catch ( UnsupportedEncodingException ue )
                                {
                                    //This exception cannot occur, since the charset name is hard coded and present on
                                    // all virtual machines.
                                }
					    	}
					    }
					    break;
					}

					// font
					case 38:
						
						// Body: size, then bold, italic, underline and strikethrough, where any
						// nonzero byte means true.
						att_F_FONT_SIZE = new Integer( dis.read() );
						
						att_F_FONT_BOLD = new Boolean( (dis.read() != 0) );
						
						att_F_FONT_ITALIC = new Boolean( (dis.read() != 0) );
						
						att_F_FONT_UNDERLINE = new Boolean( (dis.read() != 0) );
						
						att_F_FONT_STRIKETHROUGH = new Boolean( (dis.read() != 0) );
						
						break;
					
					// points
					case 41:
					{
						StringBuffer strBuff = new StringBuffer();
						
						// Each byte becomes its unsigned decimal value from 0 to 255. For example,
						// bytes 0x0A 0xFF give "10 255".
						for(int i = 0; i < tagLength; i++){
							
							strBuff.append( dis.read() );
							if (i < (tagLength - 1)) {
								strBuff.append(' ');
							}	
						}
							
						this.element_F_POINTS = strBuff.toString();
					break;
					}
					
					// rotation
					case 42:
						
						// Rotation is a signed short, so 0xFFFF reads as -1.
						att_F_ROTATION = new Integer( dis.readShort() );
					
					break;
					
					// multipage TIFF page number
					case 43:
						
						// A signed short, in the same way as rotation.
						att_F_MULTIPAGETIFFPAGENUMBER = new Integer( dis.readShort() );
						break;
					
					// subclass
					case 44:
					{
						    byte[] subclassName = new byte[tagLength];
						    dis.read( subclassName );
						    // An empty body leaves att_F_SUBCLASS null.
						    if( tagLength > 0 )
						    {
						    	if( subclassName[subclassName.length-1] != 0 )
						    	{
						    		try {
	                                   att_F_SUBCLASS = new String( subclassName, IS_DEFAULT_ENCODING );
	                                }
	                                catch ( UnsupportedEncodingException ue )
	                                {
	                                    //This exception cannot occur, since the charset name is hard coded and present on
	                                    // all virtual machines.
	                                }
	                            }
    
	                            else {
                                   try {
                                      // This branch keeps the whole body, including the final zero
                                      // byte.
                                      att_F_SUBCLASS = new String( subclassName, 0, subclassName.length, IS_DEFAULT_ENCODING );
                                   }
                                   catch ( UnsupportedEncodingException ue )
                                   {
                                       //This exception cannot occur, since the charset name is hard coded and present on
                                       // all virtual machines.
                                   }
                                }
                            }
                            break;
					}
					
					// view options
					case 45:
					
						// One unsigned byte.
						att_F_VIEWOPTION = new Integer( dis.read() );
					
					break;
					
					// scale
					case 46:
					
						// A signed short in hundredths, so 250 gives 2.5.
						att_F_SCALE = new Double( dis.readShort()/100.0 );
					
					break;
					
					// proprietary data
					case 240:
					{
						// The first proprietary data tag of a proprietary annotation holds nested tags,
						// which are parsed as ordinary tags.
						if (att_F_CLASSNAME == "Proprietary" && !propAnno) {
							// The break leaves this body unread, so the loop continues inside it
							// and reads the nested tags written by setProprietaryByte as ordinary
							// entries. The class id tag must come before this tag for the
							// reference test to match.
							propAnno = true;
							break;
						}

						// The custom bytes are kept as space separated byte values.
						StringBuffer strBuff = new StringBuffer();
						// readByte is signed, so 0xFF is stored as -1. writeByte in
						// getAnnotationData keeps the low 8 bits and restores 0xFF.
						for(int i = 0; i < tagLength; i++){
							byte byteInfo =  dis.readByte();
							strBuff.append(byteInfo);
							if (i < (tagLength - 1)) {
								strBuff.append(' ');
							}	
						}
						
						this.element_F_CUSTOM_BYTES = strBuff.toString();
					
					break;
					}
					default:
						// Skips an unknown tag by its declared length, which keeps the following
						// tags aligned.
						dis.skipBytes(tagLength);
						break;
				}
			}

			// Choose a class id when none was read from the byte string.
			if( CLASSNAME == null )
            {
                // When no known class id was read, a text tag on its own makes the annotation
                // Text.
                if (hasText && !isText && !isStickyNote && !isHighlight )
                    isText = true;

				if (isText) {
					// Store TEXT data
					att_F_CLASSID = "{5CF11941-018F-11D0-A87A-00A0246922A5}";
					CLASSNAME = "Text";
				} else if (isStickyNote) {
					// Store STICKYNOTE data
					att_F_CLASSID = "{5CF11945-018F-11D0-A87A-00A0246922A5}";
					CLASSNAME = "StickyNote";
				} else if (isHighlight) {
					// Store HIGHLIGHT data
					att_F_CLASSID = "{5CF11942-018F-11D0-A87A-00A0246922A5}";
					CLASSNAME = "Highlight";
				} else if (isArrow) {
					att_F_CLASSID = "{5CF11946-018F-11D0-A87A-00A0246922A5}";
					CLASSNAME = "Arrow";
				} else if (isStamp) {
					att_F_CLASSID = "{5CF1194C-018F-11D0-A87A-00A0246922A5}";
					CLASSNAME = "Stamp";
				} else if (isPen) {
					att_F_CLASSID = "{5CF11949-018F-11D0-A87A-00A0246922A5}";
					CLASSNAME = "Pen";
				}
				// Copies the chosen class name, which stays null when no branch above matched.
				att_F_CLASSNAME = CLASSNAME;
			}

			if( element_F_CUSTOM_BYTES == null )
			{
				// An absent tag 240 becomes an empty string, which getAnnotationData treats as
				// having no custom bytes.
				element_F_CUSTOM_BYTES = new String();	
			}
			
			// att_F_CLASSNAME stays null when neither a known class id nor the fallback gave a class.
			if( "StickyNote".equals( att_F_CLASSNAME ) && ( att_F_HEIGHT == null || att_F_WIDTH == null ) )
            {
                // Both sides are set to 0.3 even when only one of them was missing.
                att_F_WIDTH = new Double(0.3);
                att_F_HEIGHT = new Double(0.3);
            }

            // A Text annotation without a text tag gets an empty text rather than null.
            if( "Text".equals( att_F_CLASSNAME ) && this.element_F_TEXT == null )
            {
                this.element_F_TEXT = new String();
            }
		}
		catch (IOException exc) {exc.printStackTrace();}
	}

	//use current object to prepare the annotation Data (byteString)
	public ByteArrayOutputStream getAnnotationData() throws ResourceException
	{
		// Tags are written into this buffer in a fixed order, and the buffer is returned even if
		// writing fails part way.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try{
			// Class id and page number are required. Without them the error is logged and thrown
			// before any byte is written.
			if( this.att_F_CLASSID == null || this.att_F_PAGENUMBER == null )
                {
                        ResourceException rs_exc = new ResourceException( FN_IS_LocaleException.findMessage( FN_IS_ErrorConstants.MISSING_REQUIRED_XML_ATTRIBUTE, null ));
                        FN_IS_Logging.writeLog( rs_exc, 0 );
                        throw rs_exc;
                }

				// A recognised class id always resets the class name and overwrites any value the
				// caller set. An unknown id keeps the existing class name.
				if (this.att_F_CLASSID.equalsIgnoreCase("{5CF11941-018F-11D0-A87A-00A0246922A5}"))
			{
				// This is a TEXT annotation
				this.att_F_CLASSNAME = "Text";
			}
			else if (this.att_F_CLASSID.equalsIgnoreCase("{5CF11942-018F-11D0-A87A-00A0246922A5}"))
			{
				// Store HIGHLIGHT data
				this.att_F_CLASSNAME = "Highlight";
			}
			else if (this.att_F_CLASSID.equalsIgnoreCase("{5CF11945-018F-11D0-A87A-00A0246922A5}"))
			{
				// Store STICKYNOTE data
				this.att_F_CLASSNAME = "StickyNote";
			}
			else if (this.att_F_CLASSID.equalsIgnoreCase("{5CF11949-018F-11D0-A87A-00A0246922A5}"))
			{
				this.att_F_CLASSNAME = "Pen";
			}
			else if (this.att_F_CLASSID.equalsIgnoreCase("{5CF1194C-018F-11D0-A87A-00A0246922A5}"))
			{
				this.att_F_CLASSNAME = "Stamp";
			}
			else if (this.att_F_CLASSID.equalsIgnoreCase("{5CF11946-018F-11D0-A87A-00A0246922A5}"))
			{
				this.att_F_CLASSNAME = "Arrow";
			}
			else if (this.att_F_CLASSID.equalsIgnoreCase("{A91E5DF1-6B7B-11d1-B6D7-00609705F027}"))
			{
				this.att_F_CLASSNAME = "Custom";
			}
			else if (this.att_F_CLASSID.equalsIgnoreCase("{A91E5DF2-6B7B-11D1-B6D7-00609705F027}"))
			{
				this.att_F_CLASSNAME = "Proprietary";
			}

			// Tag 31 carries the 16 stored bytes for the class. Text, Pen, Stamp, Arrow, Custom
			// and Proprietary follow it with a port version tag; Highlight and StickyNote do not.
			if (this.att_F_CLASSNAME != null)
			{
			    this.writeTagIdentifier(dos, 31);
			    // The class id body is always 16 bytes, the size case 31 of fillPropDesc turns
			    // back into a GUID.
			    this.writeTagLength(dos, 16);
	
			    if (this.att_F_CLASSNAME.equalsIgnoreCase("Text"))
			    {
				    for (int i=0; i<16; i++)
				    {
					    dos.writeByte(FN_IS_Macros.ANNOTATIONS_TEXT_BYTE_SEQ[i]);
				    }
				    this.writeNewPortVersion(dos);
			    }
			    else if (this.att_F_CLASSNAME.equalsIgnoreCase("Highlight"))
			    {
				    for (int i=0; i<16; i++)
				    {
					    dos.writeByte(FN_IS_Macros.ANNOTATIONS_HIGHLIGHT_BYTE_SEQ[i]);
				    }
			    }
			    else if (this.att_F_CLASSNAME.equalsIgnoreCase("StickyNote"))
			    {
				    for (int i=0; i<16; i++)
				    {
					    dos.writeByte(FN_IS_Macros.ANNOTATIONS_STICKYNOTE_BYTE_SEQ[i]);
				    }
			    }
			    else if (this.att_F_CLASSNAME.equalsIgnoreCase("Pen"))
			    {
				    for (int i=0; i<16; i++)
				    {
					    dos.writeByte(FN_IS_Macros.ANNOTATIONS_PEN_BYTE_SEQ[i]);
				    }
				    this.writeNewPortVersion(dos);
			    }
			    else if (this.att_F_CLASSNAME.equalsIgnoreCase("Stamp"))
			    {
				    for (int i=0; i<16; i++)
				    {
					    dos.writeByte(FN_IS_Macros.ANNOTATIONS_STAMP_BYTE_SEQ[i]);
				    }
				    this.writeNewPortVersion(dos);
			    }
			    else if (this.att_F_CLASSNAME.equalsIgnoreCase("Arrow"))
			    {
				    for (int i=0; i<16; i++)
				    {
					    dos.writeByte(FN_IS_Macros.ANNOTATIONS_ARROW_BYTE_SEQ[i]);
				    }
				    this.writeNewPortVersion(dos);
			    }
			    else if (this.att_F_CLASSNAME.equalsIgnoreCase("Custom"))
			    {
				    for (int i=0; i<16; i++)
				    {
					    dos.writeByte(FN_IS_Macros.ANNOTATIONS_CUSTOM_BYTE_SEQ[i]);
				    }
				    this.writeNewPortVersion(dos);
			    }
			    else if (this.att_F_CLASSNAME.equalsIgnoreCase("Proprietary"))
			    {
				    for (int i=0; i<16; i++)
				    {
					    dos.writeByte(FN_IS_Macros.ANNOTATIONS_PROPRIETARY_BYTE_SEQ[i]);
				    }
				    this.writeNewPortVersion(dos);
			    }
			}

			// Fill in defaults for values that were not supplied.

			if (this.att_F_LEFT == null)
			{
				// The offset defaults to 0,0, so tag 1 is written for every annotation, in the
				// plain layout and in the nested proprietary layout alike.
				this.att_F_LEFT = new Double(0.0);
			}
			if (this.att_F_TOP == null)
			{
				this.att_F_TOP = new Double(0.0);
			}

            // For Sticky NOte annotation type.
			if(this.att_F_CLASSNAME.equalsIgnoreCase("StickyNote"))
            {
                // Sticky notes get tag 2 with the words 3 and 2, which fillPropDesc reads and
                // discards.
                this.writeTagIdentifier( dos, 2 );
                this.writeTagLength( dos, 4 );
                dos.writeShort( 3 );
                dos.writeShort( 2 );
            }

			// Flags
			this.writeTagIdentifier( dos, 4 );
			// Flags are always written as the single word 1, whatever tag 4 held when parsed.
			this.writeTagLength( dos, 2 );
			dos.writeShort(1);
			
			//Check for missing/null foreground and background color values for various AnnoType.
			if( (this.att_F_CLASSNAME.equalsIgnoreCase("Text") ||
					this.att_F_CLASSNAME.equalsIgnoreCase("StickyNote") ||
					this.att_F_CLASSNAME.equalsIgnoreCase("Stamp")) && 
					this.att_F_FORECOLOR == null ) 
			{
					// Because of this default, Text, StickyNote and Stamp always get a tag 16.
					this.att_F_FORECOLOR = new Long(0x000000000);
			}
			
			if( this.att_F_CLASSNAME.equalsIgnoreCase("Highlight") && 
				this.att_F_BRUSHCOLOR == null )
			{	
				// Because of this default, a Highlight always gets a tag 19.
				this.att_F_BRUSHCOLOR = new Long(0x000000000);
			}
			
			if( this.att_F_CLASSNAME.equalsIgnoreCase("Arrow") )
			{
				// Need to check for values of linestart-x/y values
				if( this.att_F_LINE_START_X == null )
				{
					// Defaulting all four endpoints keeps tag 32 writable, since that tag reads
					// all four once START_X is set.
					this.att_F_LINE_START_X = new Double(0.0);
				}
				
				if( this.att_F_LINE_START_Y == null )
				{
					this.att_F_LINE_START_Y = new Double(0.0);
				}
				
				if( this.att_F_LINE_END_X == null )
				{
					this.att_F_LINE_END_X = new Double(0.0);
				}
				
				if( this.att_F_LINE_END_Y == null )
				{
					this.att_F_LINE_END_Y = new Double(0.0);
				}

			}

			if( this.att_F_CLASSNAME.equalsIgnoreCase("Arrow") || 
					this.att_F_CLASSNAME.equalsIgnoreCase("Pen") )
			{	
				// Because the width defaults to 1, Arrow and Pen always get a tag 33 with a full
				// six-byte body.
				if( this.att_F_LINE_WIDTH == null )
				{
					this.att_F_LINE_WIDTH = new Integer(1);
				}
			
				if( this.att_F_LINE_STYLE == null )
				{
					this.att_F_LINE_STYLE = new Integer(0);
				}
			
				if( this.att_F_LINE_BACKMODE == null )
				{
					this.att_F_LINE_BACKMODE = new Integer(2);
				}
				
				if( this.att_F_LINE_COLOR == null )
				{	
					this.att_F_LINE_COLOR = new Long(0x000000000);
				}	
			}
			
			if( this.att_F_CLASSNAME.equalsIgnoreCase("Arrow") &&
					this.att_F_ARROWHEAD_SIZE == null )
			{
				// Because of this default, an Arrow always gets a tag 34.
				this.att_F_ARROWHEAD_SIZE = new Integer(0);
			}
			
			// Check for tags to be used for TextAnnotations.
			if( this.att_F_CLASSNAME.equalsIgnoreCase("Text") || 
					this.att_F_CLASSNAME.equalsIgnoreCase("Stamp") )
			{
				// These defaults make tags 35, 36 and 38 always present for Text and Stamp, with
				// all their fields non-null.
				if( this.att_F_HASBORDER == null )
				{
					this.att_F_HASBORDER = new Boolean(false);
				}
				
				if( this.att_F_BORDER_WIDTH == null )
				{
					this.att_F_BORDER_WIDTH = new Integer(1);
				}
				
				if( this.att_F_BORDER_STYLE == null )
				{
					this.att_F_BORDER_STYLE = new Integer(0);
				}
				
				if( this.att_F_BORDER_BACKMODE == null )
				{
					this.att_F_BORDER_BACKMODE = new Integer(2);
				}
				
				if( this.att_F_BORDER_COLOR == null )
				{
					this.att_F_BORDER_COLOR = new Long(0x000000000);
				}	

				if( this.att_F_TEXT_BACKMODE == null )
				{
					this.att_F_TEXT_BACKMODE = new Integer(2);
				}
				
				if( this.att_F_FONT_SIZE == null )
				{
					this.att_F_FONT_SIZE = new Integer(10);
				}
				
				if( this.att_F_FONT_BOLD == null )
				{
					this.att_F_FONT_BOLD = new Boolean(false);	
				}
				
				if( this.att_F_FONT_ITALIC == null )
				{
					this.att_F_FONT_ITALIC = new Boolean(false);	
				}

				if( this.att_F_FONT_UNDERLINE == null )
				{
					this.att_F_FONT_UNDERLINE = new Boolean(false);	
				}

				if( this.att_F_FONT_STRIKETHROUGH == null )
				{
					this.att_F_FONT_STRIKETHROUGH = new Boolean(false);	
				}
			}
			
			// Check for Rotation tag
			if( this.att_F_CLASSNAME.equalsIgnoreCase("Stamp") &&
					this.att_F_ROTATION == null )
			{
				// Because of this default, a Stamp always gets a tag 42.
				this.att_F_ROTATION = new Integer(0);
			}
			
			// Check for Multipage TIFF tags
			if( this.att_F_MULTIPAGETIFFPAGENUMBER == null )
			{
				// The multipage page number defaults to 0, so tag 43 is written for every
				// annotation.
				this.att_F_MULTIPAGETIFFPAGENUMBER = new Integer(0);
			}
			
			// Check for height width values.
			if( !this.att_F_CLASSNAME.equalsIgnoreCase("Proprietary") )
			{
				// A StickyNote gets no default size here, and the size tag is never written for
				// it.
				if( !this.att_F_CLASSNAME.equalsIgnoreCase("StickyNote") )
				{
					if( this.att_F_WIDTH == null )
					{
						this.att_F_WIDTH = new Double(0.3);
					}
					
					if( this.att_F_HEIGHT == null )
					{
						this.att_F_HEIGHT = new Double(0.3);
					}
				}
			
			//Populate byte string using various tag IDs and the attribute values for those tags.
			if( this.att_F_LEFT != null && this.att_F_TOP != null ){
				this.writeTagIdentifier( dos, 1 );
				this.writeTagLength( dos, 4 );
				
				// The cast truncates and writeShort keeps the low 16 bits. For example, 1.239
				// becomes 123, and values beyond about ±327.67 wrap around.
				dos.writeShort((int)(this.att_F_LEFT.doubleValue()*100));
				dos.writeShort((int)(this.att_F_TOP.doubleValue()*100));
			}
			
			if( this.att_F_FORECOLOR != null ){
				int colorData = 0;
				
				this.writeTagIdentifier( dos, 16 );
				
				// Three layouts: both colors give length 6; a StickyNote without a background
				// gives length 3 with the foreground only; any other case gives length 6 with a
				// zero background.
				if (this.att_F_BACKCOLOR != null)
				{
					this.writeTagLength( dos, 6 );
					
					colorData = this.att_F_FORECOLOR.intValue();
					this.writeRGBColor( dos, colorData );
				
					colorData = this.att_F_BACKCOLOR.intValue();
					this.writeRGBColor( dos, colorData );
				}
				else if ( this.att_F_BACKCOLOR == null &&
						this.att_F_CLASSNAME.equalsIgnoreCase("StickyNote") ){
					this.writeTagLength( dos, 3 );
					colorData = this.att_F_FORECOLOR.intValue();
					this.writeRGBColor( dos, colorData );
				}
				else
				{
					this.writeTagLength( dos, 6 );
					colorData = this.att_F_FORECOLOR.intValue();
					this.writeRGBColor( dos, colorData );
					
					this.writeRGBColor( dos, 0 );
				}
			}
			
			// Empty text writes no tag 3 at all.
			if( this.element_F_TEXT != null && !this.element_F_TEXT.equals("")){
				this.writeTagIdentifier( dos, 3 );
				
				// Text is encoded with the charSetEncoding field, UTF-8 unless changed.
				byte[] by = com.fentanix.apiimpl.constants.Charsets.getBytes( this.element_F_TEXT, java.nio.charset.Charset.forName( this.charSetEncoding ) );
    			// The new array is zero-filled, so its last byte is the terminator. For example,
    			// "Hi" in UTF-8 gives a 3-byte body.
    			int textLength = by.length + 1;   //plus 1 for null character
				byte[] textData = new byte[textLength];

				System.arraycopy(by, 0, textData, 0, by.length);
						
				this.writeTagLength( dos, textLength );
				dos.write( textData );
			}
			
			// Size is skipped for StickyNote even when both values are set.
			if( this.att_F_WIDTH != null && this.att_F_HEIGHT != null
					&& !this.att_F_CLASSNAME.equalsIgnoreCase("StickyNote")){
				this.writeTagIdentifier( dos, 11 );
				this.writeTagLength( dos, 4 );
				
				dos.writeShort((int)(this.att_F_WIDTH.doubleValue()*100));
				dos.writeShort((int)(this.att_F_HEIGHT.doubleValue()*100));
			}
			
			
			if( this.att_F_BRUSHCOLOR != null ){
				this.writeTagIdentifier( dos, 19 );
				this.writeTagLength( dos, 4 );
				// The leading zero byte is the one that case 19 of fillPropDesc skips.
				dos.writeByte(0);
				
				int colorData = 0;
									
				colorData = this.att_F_BRUSHCOLOR.intValue();
				this.writeRGBColor( dos, colorData );
			}
			
			// Only START_X is tested here, so the other three endpoints must be non-null whenever
			// it is set.
			if( this.att_F_LINE_START_X != null ){
				this.writeTagIdentifier( dos, 32 );
				this.writeTagLength( dos, 8 );
				
				dos.writeShort((int)(this.att_F_LINE_START_X.doubleValue()*100));
				dos.writeShort((int)(this.att_F_LINE_START_Y.doubleValue()*100));
				dos.writeShort((int)(this.att_F_LINE_END_X.doubleValue()*100));
				dos.writeShort((int)(this.att_F_LINE_END_Y.doubleValue()*100));
			}
			
			if( this.att_F_SCALE != null ){
				this.writeTagIdentifier( dos, 46 );
				this.writeTagLength( dos, 2 );
				// Scale 2.5 is written as 250.
				dos.writeShort((int)(this.att_F_SCALE.doubleValue()*100));
			}
			
			// LINE_STYLE and LINE_BACKMODE must be non-null whenever a width is set.
			if( this.att_F_LINE_WIDTH != null ){
				this.writeTagIdentifier( dos, 33 );
				this.writeTagLength( dos, 6 );
				dos.writeByte(this.att_F_LINE_WIDTH.intValue());
				dos.writeByte(this.att_F_LINE_STYLE.intValue());
				dos.writeByte(this.att_F_LINE_BACKMODE.intValue());
				
				//Check for lineColor value.
				int colorData = 0;
				
				if( this.att_F_LINE_COLOR != null ){
					colorData = this.att_F_LINE_COLOR.intValue();
					this.writeRGBColor( dos, colorData );
				}
			}

			if( this.att_F_ARROWHEAD_SIZE != null ){
				this.writeTagIdentifier( dos, 34 );
				this.writeTagLength( dos, 1 );
				// Only the low 8 bits are written, so sizes above 255 wrap.
				dos.writeByte(this.att_F_ARROWHEAD_SIZE.intValue());
			}
			
			// Width, style and back mode must be non-null whenever the border flag is set; a null
			// border color is written as zero.
			if( this.att_F_HASBORDER != null ){
				this.writeTagIdentifier( dos, 35 );
				this.writeTagLength( dos, 7 );
				dos.writeByte(this.att_F_HASBORDER.booleanValue() ? 1 : 0);
				dos.writeByte(this.att_F_BORDER_WIDTH.intValue());
				dos.writeByte(this.att_F_BORDER_STYLE.intValue());
				dos.writeByte(this.att_F_BORDER_BACKMODE.intValue());

				int colorData = 0;
				if( this.att_F_BORDER_COLOR != null ){
					colorData = this.att_F_BORDER_COLOR.intValue();
				}
				this.writeRGBColor( dos, colorData );
			}
			
			if( this.att_F_TEXT_BACKMODE != null ){
				this.writeTagIdentifier( dos, 36 );
				this.writeTagLength( dos, 1 );
				dos.writeByte(this.att_F_TEXT_BACKMODE.intValue());
			}
			
			// The length is the character count plus one, and the zero-filled array supplies the
			// terminator, so "Arial" is written with length 6.
			if( this.att_F_FONT_NAME != null ){
				this.writeTagIdentifier( dos, 37 );
				
    			int fontNameLength = this.att_F_FONT_NAME.length() + 1;
				byte[] textData = new byte[fontNameLength];

				byte[] by = com.fentanix.apiimpl.constants.Charsets.getBytes( this.att_F_FONT_NAME );
				System.arraycopy(by, 0, textData, 0, by.length);
						
				this.writeTagLength( dos, fontNameLength );
				dos.write( textData );
			}
			
			// The four font flags must be non-null whenever a size is set.
			if( this.att_F_FONT_SIZE != null ){
				this.writeTagIdentifier( dos, 38 );
				this.writeTagLength( dos, 5 );
				dos.writeByte(this.att_F_FONT_SIZE.intValue());
				dos.writeByte(this.att_F_FONT_BOLD.booleanValue() ? 1 : 0);
				dos.writeByte(this.att_F_FONT_ITALIC.booleanValue() ? 1 : 0);
				dos.writeByte(this.att_F_FONT_UNDERLINE.booleanValue() ? 1 : 0);
				dos.writeByte(this.att_F_FONT_STRIKETHROUGH.booleanValue() ? 1 : 0);
			}
			
			if( this.element_F_POINTS != null && !this.element_F_POINTS.equals("")){
				this.writeTagIdentifier( dos, 41 );
				// Each space-separated token becomes one byte, so the tag length is the token
				// count: "10 20 255" is written with length 3.
				StringTokenizer token = new StringTokenizer(this.element_F_POINTS);
				this.writeTagLength( dos, token.countTokens() );
				
				while(token.hasMoreTokens())
				{
					// A non-numeric token throws NumberFormatException, which is not caught here;
					// values above 255 keep their low 8 bits.
					dos.writeByte(Integer.parseInt(token.nextToken()));
				}
			}
			
			if( this.att_F_ROTATION != null ){
				this.writeTagIdentifier( dos, 42 );
				this.writeTagLength( dos, 2 );
				// shortValue keeps the low 16 bits, so 65535 is written as -1.
				dos.writeShort( this.att_F_ROTATION.shortValue() );
			}
			
			if( this.att_F_MULTIPAGETIFFPAGENUMBER != null ){
				this.writeTagIdentifier( dos, 43 );
				this.writeTagLength( dos, 2 );
				dos.writeShort( this.att_F_MULTIPAGETIFFPAGENUMBER.shortValue() );
			}
			
			if( this.att_F_SUBCLASS != null ){
				this.writeTagIdentifier( dos, 44 );
				
    			// Unlike the font name, the subclass is written without a terminator, and its
    			// length is the character count.
    			int textLength = this.att_F_SUBCLASS.length() ;
				byte[] textData = new byte[textLength];

				byte[] by = com.fentanix.apiimpl.constants.Charsets.getBytes( this.att_F_SUBCLASS );
				System.arraycopy(by, 0, textData, 0, by.length);
				
				this.writeTagLength( dos, textLength );
				dos.write( textData );
			}
			
			if( this.att_F_VIEWOPTION != null ){
				this.writeTagIdentifier( dos, 45 );
				this.writeTagLength( dos, 1 );
				dos.writeByte(this.att_F_VIEWOPTION.intValue());
			}
			
			// For example, "-1 0 127" writes length 3 followed by the bytes FF 00 7F.
			if( this.element_F_CUSTOM_BYTES != null && !this.element_F_CUSTOM_BYTES.equals("") ){
				//Custom bytes are expected as a space separated string
				this.writeTagIdentifier( dos, 240 );
				StringTokenizer token = new StringTokenizer(this.element_F_CUSTOM_BYTES);
				this.writeTagLength( dos, token.countTokens() );
				
				while(token.hasMoreTokens()) {
					dos.writeByte(Integer.parseInt(token.nextToken()));
				}
			}
			
			}
			else{
				
				/* Proprietary annotation with subclass v1-Note: default FORECOLOR to 0 and
				write the sticky note option tag. */
				if (this.att_F_SUBCLASS.equalsIgnoreCase("v1-Note")) {
					// att_F_SUBCLASS must be non-null here, because equalsIgnoreCase is called on
					// it directly.
					if (this.att_F_FORECOLOR == null) {
						// FORECOLOR 0x00000000 corresponds to att_F_FORECOLOR = new Long(0) = 0
						this.att_F_FORECOLOR = new Long(0x000000000);
					}
					
					// The sticky note word pair goes before the proprietary data tag, outside it,
					// in the same form the plain layout uses for StickyNote.
					this.writeTagIdentifier( dos, 2 );
					this.writeTagLength( dos, 4 );
					dos.writeShort( 3 );
					dos.writeShort( 2 );
				}

				// Proprietary annotations always get a size, which setProprietaryByte writes as
				// nested tag 11.
				if( this.att_F_WIDTH == null ) 
				{
					this.att_F_WIDTH = new Double(0.3);
				}
				
				if( this.att_F_HEIGHT == null ) 
				{
					this.att_F_HEIGHT = new Double(0.3);
				}
				
				// Line defaults for a proprietary annotation with subclass v1-Line.
				if( this.att_F_SUBCLASS.equalsIgnoreCase("v1-Line") )
				{
				    // These line defaults make the nested tag 33 carry a full six-byte body for
				    // v1-Line.
				    if( this.att_F_LINE_WIDTH == null )
	                {
	                    this.att_F_LINE_WIDTH = new Integer(1);
	                }

	                if( this.att_F_LINE_STYLE == null )
	                {
	                    this.att_F_LINE_STYLE = new Integer(0);
	                }

	                if( this.att_F_LINE_BACKMODE == null )
	                {
	                    this.att_F_LINE_BACKMODE = new Integer(2);
	                }

	                if( this.att_F_LINE_COLOR == null )
	                {
	                    this.att_F_LINE_COLOR = new Long(0x000000000);
	                }
				}
				
				// Default view option for proprietary annotations.
				if( this.att_F_VIEWOPTION == null ){
				    this.att_F_VIEWOPTION = new Integer(3);
				}
					
				// Every remaining property is written through the single nested tag 240.
				this.setProprietaryByte( dos );
			}
			
			// Flushing pushes any bytes still in the DataOutputStream into baos before it is
			// returned.
			dos.flush();
			return baos;
			
		}catch(IOException io_exc){
			// On IOException the partly written buffer is returned, not an exception.
			return baos;	
		}
	}
	
	// Writes the attributes of a proprietary annotation as nested tags inside one
	// proprietary data tag, followed by the custom bytes.
	private void setProprietaryByte(DataOutputStream dos){

		// Nested tags go to a separate buffer first, because the outer tag 240 has to state their
		// total size in its length.
		ByteArrayOutputStream baosTemp = new ByteArrayOutputStream();
		DataOutputStream dosTemp = new DataOutputStream(baosTemp);
		try{
			
			if( this.att_F_LEFT != null && this.att_F_TOP != null ){
				this.writeTagIdentifierProp( dosTemp, 1 );
				this.writeTagLength( dosTemp, 4 );
				
				dosTemp.writeShort((int)(this.att_F_LEFT.doubleValue()*100));
				dosTemp.writeShort((int)(this.att_F_TOP.doubleValue()*100));
			}
			
			if( this.att_F_FORECOLOR != null ){
				int colorData = 0;
				
				this.writeTagIdentifierProp( dosTemp, 16 );
				
				if (this.att_F_BACKCOLOR != null)
				{
					this.writeTagLength( dosTemp, 6 );
					
					colorData = this.att_F_FORECOLOR.intValue();
					this.writeRGBColor( dosTemp, colorData );
				
					colorData = this.att_F_BACKCOLOR.intValue();
					this.writeRGBColor( dosTemp, colorData );
				}
				else if ( this.att_F_BACKCOLOR == null &&
						this.att_F_SUBCLASS.equalsIgnoreCase("v1-Note") )
				{
					// Only a v1-Note without a background gets the 3-byte color form here,
					// matching the StickyNote case of the plain layout.
					this.writeTagLength( dosTemp, 3 );
					
					colorData = this.att_F_FORECOLOR.intValue();
					this.writeRGBColor( dosTemp, colorData );
				}
				else
				{
					this.writeTagLength( dosTemp, 6 );
					
					colorData = this.att_F_FORECOLOR.intValue();
					this.writeRGBColor( dosTemp, colorData );
					
					this.writeRGBColor( dosTemp, 0 );
				}
			}
			
			if( this.element_F_TEXT != null && !this.element_F_TEXT.equals("")){
				this.writeTagIdentifierProp( dosTemp, 3 );
				
				byte[] by = com.fentanix.apiimpl.constants.Charsets.getBytes( this.element_F_TEXT, java.nio.charset.Charset.forName( this.charSetEncoding ) );
    			int textLength = by.length + 1;   //plus 1 for null character
				byte[] textData = new byte[textLength];

				System.arraycopy(by, 0, textData, 0, by.length);
						
				this.writeTagLength( dosTemp, textLength );
				dosTemp.write( textData );
			}
			
			// Unlike the plain layout, size is written for every subclass, and getAnnotationData's
			// defaults make it always present.
			if( this.att_F_WIDTH != null && this.att_F_HEIGHT != null ){
				this.writeTagIdentifierProp( dosTemp, 11 );
				this.writeTagLength( dosTemp, 4 );
				
				dosTemp.writeShort((int)(this.att_F_WIDTH.doubleValue()*100));
				dosTemp.writeShort((int)(this.att_F_HEIGHT.doubleValue()*100));
			}
			
			
			if( this.att_F_BRUSHCOLOR != null ){
				this.writeTagIdentifierProp( dosTemp, 19 );
				this.writeTagLength( dosTemp, 4 );
				dosTemp.writeByte(0);
			
				int colorData = 0;
									
				colorData = this.att_F_BRUSHCOLOR.intValue();
				this.writeRGBColor( dosTemp, colorData );
			}
			
			if( this.att_F_LINE_WIDTH != null ){
				if( this.att_F_LINE_WIDTH == null )
                {
                    this.att_F_LINE_WIDTH = new Integer(1);
                }

                if( this.att_F_LINE_STYLE == null )
                {
                    this.att_F_LINE_STYLE = new Integer(0);
                }

                if( this.att_F_LINE_BACKMODE == null )
                {
                    this.att_F_LINE_BACKMODE = new Integer(2);
                }

                if( this.att_F_LINE_COLOR == null )
                {
                    this.att_F_LINE_COLOR = new Long(0x000000000);
                }
				
				// The nested tags use their own order: here line style tag 33 comes before line
				// tag 32.
				this.writeTagIdentifierProp( dosTemp, 33 );
				this.writeTagLength( dosTemp, 6 );
				dosTemp.writeByte(this.att_F_LINE_WIDTH.intValue());
				dosTemp.writeByte(this.att_F_LINE_STYLE.intValue());
				dosTemp.writeByte(this.att_F_LINE_BACKMODE.intValue());
				
				//Check for lineColor value.
				int colorData = 0;
				
				if( this.att_F_LINE_COLOR != null ){
					colorData = this.att_F_LINE_COLOR.intValue();
					this.writeRGBColor( dosTemp, colorData );					
				}
			}

			if( this.att_F_LINE_START_X != null ){
				this.writeTagIdentifierProp( dosTemp, 32 );
				this.writeTagLength( dosTemp, 8 );
				
				dosTemp.writeShort((int)(this.att_F_LINE_START_X.doubleValue()*100));
				dosTemp.writeShort((int)(this.att_F_LINE_START_Y.doubleValue()*100));
				dosTemp.writeShort((int)(this.att_F_LINE_END_X.doubleValue()*100));
				dosTemp.writeShort((int)(this.att_F_LINE_END_Y.doubleValue()*100));
			}
			
			if( this.att_F_SCALE != null ){
				this.writeTagIdentifierProp( dosTemp, 46 );
				this.writeTagLength( dosTemp, 2 );
				dosTemp.writeShort((int)(this.att_F_SCALE.doubleValue()*100));
			}
			
			if( this.att_F_TEXT_BACKMODE != null ){
				this.writeTagIdentifierProp( dosTemp, 36 );
				this.writeTagLength( dosTemp, 1 );
				dosTemp.writeByte(this.att_F_TEXT_BACKMODE.intValue());
			}

			if( this.att_F_ARROWHEAD_SIZE != null ){
				this.writeTagIdentifierProp( dosTemp, 34 );
				this.writeTagLength( dosTemp, 1 );
				dosTemp.writeByte(this.att_F_ARROWHEAD_SIZE.intValue());
			}

			if( this.att_F_HASBORDER != null ){
				this.writeTagIdentifierProp( dosTemp, 35 );
				this.writeTagLength( dosTemp, 7 );
				dosTemp.writeByte(this.att_F_HASBORDER.booleanValue() ? 1 : 0);
				dosTemp.writeByte(this.att_F_BORDER_WIDTH.intValue());
				dosTemp.writeByte(this.att_F_BORDER_STYLE.intValue());
				dosTemp.writeByte(this.att_F_BORDER_BACKMODE.intValue());
				
				int colorData = 0;
				if( this.att_F_BORDER_COLOR != null ){
					colorData = this.att_F_BORDER_COLOR.intValue();
				}
				this.writeRGBColor( dosTemp, colorData );
			}
			
			if( this.att_F_FONT_NAME != null ){
				this.writeTagIdentifierProp( dosTemp, 37 );
				
    			int fontNameLength = this.att_F_FONT_NAME.length() + 1;
				byte[] textData = new byte[fontNameLength];

				byte[] by = com.fentanix.apiimpl.constants.Charsets.getBytes( this.att_F_FONT_NAME );
				System.arraycopy(by, 0, textData, 0, by.length);
						
				this.writeTagLength( dosTemp, fontNameLength );
				dosTemp.write( textData );
			}
			
			if( this.att_F_FONT_SIZE != null ){
				this.writeTagIdentifierProp( dosTemp, 38 );
				this.writeTagLength( dosTemp, 5 );
				dosTemp.writeByte(this.att_F_FONT_SIZE.intValue());
				dosTemp.writeByte(this.att_F_FONT_BOLD.booleanValue() ? 1 : 0);
				dosTemp.writeByte(this.att_F_FONT_ITALIC.booleanValue() ? 1 : 0);
				dosTemp.writeByte(this.att_F_FONT_UNDERLINE.booleanValue() ? 1 : 0);
				dosTemp.writeByte(this.att_F_FONT_STRIKETHROUGH.booleanValue() ? 1 : 0);
			}
			
			if( this.element_F_POINTS != null && !this.element_F_POINTS.equals("")){
				this.writeTagIdentifierProp( dosTemp, 41 );
				StringTokenizer token = new StringTokenizer(this.element_F_POINTS);
				token.countTokens();
				this.writeTagLength( dosTemp, token.countTokens() );
				
				while(token.hasMoreTokens())
				{
					dosTemp.writeByte(Integer.parseInt(token.nextToken()));
				}
			}
			
			if( this.att_F_ROTATION != null ){
				this.writeTagIdentifierProp( dosTemp, 42 );
				this.writeTagLength( dosTemp, 2 );
				dosTemp.writeShort( this.att_F_ROTATION.shortValue() );
			}
			
			if( this.att_F_MULTIPAGETIFFPAGENUMBER != null ){
				this.writeTagIdentifierProp( dosTemp, 43 );
				this.writeTagLength( dosTemp, 2 );
				dosTemp.writeShort( this.att_F_MULTIPAGETIFFPAGENUMBER.shortValue() );
			}
			
			if( this.att_F_SUBCLASS != null ){
				this.writeTagIdentifierProp( dosTemp, 44 );
				
    			int textLength = this.att_F_SUBCLASS.length() ;
				byte[] textData = new byte[textLength];

				byte[] by = com.fentanix.apiimpl.constants.Charsets.getBytes( this.att_F_SUBCLASS );
				System.arraycopy(by, 0, textData, 0, by.length);
				
				this.writeTagLength( dosTemp, textLength );
				dosTemp.write( textData );
			}
			
			if( this.att_F_VIEWOPTION != null ){
				this.writeTagIdentifierProp( dosTemp, 45 );
				this.writeTagLength( dosTemp, 1 );
				dosTemp.writeByte(this.att_F_VIEWOPTION.intValue());
			}
			
			// PROPRIETARY DATA
			this.writeTagIdentifier( dos, 240 );
			
			dosTemp.flush();

			// byTemp holds every nested tag, each with its own identifier and length.
			byte[] byTemp = baosTemp.toByteArray();
			int customAttrLen = byTemp.length;
			int customDataLen = 0;
			StringTokenizer token = null;
			if( this.element_F_CUSTOM_BYTES != null && !this.element_F_CUSTOM_BYTES.equals("") )
			{
			    token = new StringTokenizer(this.element_F_CUSTOM_BYTES);
			    customDataLen = token.countTokens();
			}
			// The length is the nested byte count plus the custom byte count. For example, 20
			// nested bytes and custom bytes "1 2 3" give 23.
			int totalLen = customAttrLen + customDataLen;
			this.writeTagLength( dos, totalLen );
			// The nested tags come first and the custom bytes follow, all inside the one
			// proprietary body.
			dos.write( byTemp, 0, customAttrLen );
						
			if( token != null )
            {
                while(token.hasMoreTokens()) {
                    // As in the plain layout, each token keeps its low 8 bits, and a non-numeric
                    // token throws NumberFormatException.
                    dos.writeByte(Integer.parseInt(token.nextToken()));
                }
            }
		}
		catch( IOException io_exc ){
		}
	}

	/**
	 * Writes the low 8 bits of the tag id, giving the same output as writeTagIdentifier.
	 */
	private void writeTagIdentifierProp( DataOutputStream dos, int tagID )
	{
		// Every caller in this class passes a stream over a ByteArrayOutputStream, whose writes do
		// not throw IOException; any that did arise would be discarded.
		try{
			dos.writeByte(tagID);
		}catch( IOException io_exc ){
		}
	}

	/**
	 * Tag ids up to 255 fit in the one byte written here; the largest used in this class is 240.
	 */
	private void writeTagIdentifier( DataOutputStream dos, int tagID )
	{
		try {
			dos.writeByte(tagID);
		}catch( IOException io_exc ){
		}
	}

	private void writeTagLength( DataOutputStream dos, int tagLength )
	{
		try{
			// Big-endian two bytes, as fillPropDesc reads with readUnsignedShort. Lengths above
			// 65535 keep only their low 16 bits.
			dos.writeShort(tagLength);			
		}catch( IOException io_exc ){
		}
	}

	/**
	 * Three bytes, low first: 0x302010 is written as 10 20 30, the order in which the color cases
	 * of fillPropDesc read them.
	 */
	private void writeRGBColor( DataOutputStream dos, int color )
	{
		try{
			//Low byte first.
			dos.writeByte( color & 0xFF );
			// Shifting after masking keeps each value between 0 and 255, so writeByte gets one
			// clean byte.
			dos.writeByte( (color & 0xFF00) >> 8 );
			dos.writeByte( (color & 0xFF0000) >> 16 );			
		}catch( IOException io_exc ){
		}
	}

	/**
	 * Writes tag 30 with length 2 and the word 1; fillPropDesc reads this word and discards it.
	 */
	private void writeNewPortVersion( DataOutputStream dos )
	{
		try{
			this.writeTagIdentifier( dos, 30 );
			this.writeTagLength( dos, 2 );
			//WORD 1 Canonical version number - currently 1
			dos.writeShort( 0x0001 );			
		}catch( IOException io_exc ){
		}
	}
	
}
