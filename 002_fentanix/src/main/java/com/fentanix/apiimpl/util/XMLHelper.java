package com.fentanix.apiimpl.util;

import com.fentanix.apiimpl.exception.Exceptions;

import java.io.StringWriter;
import java.security.AccessController;
import java.security.PrivilegedExceptionAction;

import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.XMLReader;

/**
 * Provides utility functions for converting objects to XML representations and for encoding text
 * for XML content.
 */
public class XMLHelper {
    /**
     * Construct a properly-formatted XML document string from data contained in an object.
     * 
     * @param name
     *        Name of XML document object (root element)
     * @param object
     *        Object to be transformed to XML
     * @return string containing XML document
     */
    public static String transform(String name, Object object) {
        // 1024 is only an initial capacity; the writer grows as needed.
        StreamResult result = new StreamResult(new StringWriter(1024));
        transform(name, object, result);
        return result.getWriter().toString();
    }

    /**
     * Construct a properly-formatted XML document from data contained in an object.
     * 
     * @param name
     *        Name of XML document object (root element)
     * @param object
     *        Object to be transformed to XML
     * @param result
     *        Result object. This object is a target for the XML transform.
     */
    public static void transform(String name, Object object, Result result) {
        try {
            SAXSource source = new SAXSource(new XMLObjectReader(), new XMLObjectSource(name,
                    object));

            TransformerFactory factory = SAXTransformerFactory.newInstance();
            // A transformer created without a stylesheet is an identity transform. It copies the
            // SAX events produced for the source into result.
            Transformer transformer = factory.newTransformer();

            transformer.transform(source, result);
        } catch (Throwable error) {
            // Every failure, including Errors, goes to Exceptions.evaluate and its result is
            // thrown, so callers handle no checked exceptions.
            throw Exceptions.evaluate(error);
        }
    }

    /**
     * Construct a properly-formatted XML document string from detailed data contained in an object.
     * 
     * @param name
     *        Name of XML document object (root element)
     * @param object
     *        Object to be transformed to XML
     * @return string containing XML document
     */
    public static String trace(String name, Object object) {
        return trace(name, object, true);
    }

    /**
     * Construct a properly-formatted XML document string from data contained in an object.
     * 
     * @param name
     *        Name of XML document object (root element)
     * @param object
     *        Object to be transformed to XML
     * @param isDetail
     *        Indicates whether to include detailed information in the XML document
     * @return string containing XML document
     */
    public static String trace(String name, Object object, boolean isDetail) {
        StreamResult result = new StreamResult(new StringWriter(1024));
        trace(name, object, result, isDetail);
        // Trimmed because indentation can leave surrounding whitespace. transform(String, Object)
        // does not trim.
        return result.getWriter().toString().trim();
    }

    /**
     * Construct a properly-formatted XML document from data contained in an object.
     * 
     * @param name
     *        Name of XML document object (root element)
     * @param object
     *        Object to be transformed to XML
     * @param result
     *        Result object. This object is a target for the XML transform.
     * @param isDetail
     *        Indicates whether to include detailed information in the XML document
     */
    public static void trace(String name, Object object, Result result, boolean isDetail) {
        try {
            SAXSource source = new SAXSource(getTraceReader(isDetail), new XMLObjectSource(name,
                    object));

            TransformerFactory factory = SAXTransformerFactory.newInstance();
            Transformer transformer = factory.newTransformer();
            configureTraceOutputProperties(transformer);

            transformer.transform(source, result);
        } catch (Throwable error) {
            throw Exceptions.evaluate(error);
        }
    }

    /**
     * Gets the trace XML reader, which is the class named by the TraceReaderClass configuration
     * value. If no reader is configured, the trace reader is determined by the value of isDetail
     * (XMLTraceReader or XMLTraceReaderBasic).
     * 
     * @param isDetail
     *        whether to get the detailed reader (XMLTraceReader) or the basic reader
     *        (XMLTraceReaderBasic)
     * @return XML reader used for tracing
     * @throws Exception
     *         if the configured reader class cannot be loaded or instantiated
     */
    private static XMLReader getTraceReader(boolean isDetail) throws Exception {
        String key = "TraceReaderClass";
        // An unset or blank value selects a built-in reader.
        String name = ConfigValueLookup.getValue(key, "").trim();

        if (name.length() == 0) {
            if (isDetail)
                return new XMLTraceReader();
            else
                return new XMLTraceReaderBasic();
        } else {
            // get the reader class named in the configuration
            return (XMLReader) AccessController.doPrivileged(new PrivilegedExceptionAction() {
                @Override
                public Object run() throws Exception {
                    // Falls back to this class's loader when the thread has no context loader.
                    ClassLoader loader = Thread.currentThread().getContextClassLoader();
                    if (loader == null)
                        loader = XMLHelper.class.getClassLoader();
                    // The class needs an accessible no-argument constructor and must implement
                    // XMLReader, or the cast throws ClassCastException.
                    return loader.loadClass(name).newInstance();
                }
            });
        }
    }

    /**
     * Applies default trace output properties, then any "key=value" pairs separated by commas
     * from the TraceOutputProperties configuration value.
     */
    private static void configureTraceOutputProperties(Transformer transformer) {
        // Defaults are set first so TraceOutputProperties entries can override them.
        transformer.setOutputProperty("omit-xml-declaration", "yes");
        transformer.setOutputProperty("indent", "yes");
        // Extension property that sets the indentation width to two spaces.
        transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");

        String key = "TraceOutputProperties";
        String properties = ConfigValueLookup.getValue(key, "");

        // "indent=no, method=text" sets indent to "no" and method to "text". Values cannot contain
        // commas, and trailing text without '=' is ignored. An unsupported name makes
        // setOutputProperty throw IllegalArgumentException, which trace passes to
        // Exceptions.evaluate.
        for (int from = 0; from < properties.length();) {
            int index = properties.indexOf('=', from);
            if (index == -1)
                break;

            String name = properties.substring(from, index).trim();
            from = index + 1;

            String value;
            index = properties.indexOf(',', from);
            if (index == -1)
                index = properties.length();

            value = properties.substring(from, index).trim();
            // Skips the comma. After the last pair from exceeds the length and the loop ends.
            from = index + 1;

            transformer.setOutputProperty(name, value);
        }
    }

    // Hex digits used by encodeText
    private static final char[] digits = "0123456789ABCDEF".toCharArray();

    /**
     * Determines whether a string is a Unicode identifier.
     * 
     * @param name
     *        String to check
     * @return true if name is a Unicode ID, false otherwise
     */
    public static boolean isUnicodeIdentifier(String name) {
        // Null and empty are not identifiers. Checks are per char, so surrogate halves fail and
        // names with supplementary characters return false.
        int length = (name == null) ? 0 : name.length();
        if (length == 0) {
            return false;
        }
        if (!Character.isUnicodeIdentifierStart(name.charAt(0))) {
            return false;
        }
        for (int i = 1; i < length; i++) {
            if (!Character.isUnicodeIdentifierPart(name.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Determine if a character is valid in XML text content.
     * 
     * @param ch
     *        Character to check
     * @return true if character is valid in XML text content
     */
    public static boolean isValidChar(char ch) {
        // XML 1.0 character ranges checked one char at a time. 0xFFFE, 0xFFFF and the surrogate
        // range 0xD800-0xDFFF are rejected, so each half of a supplementary character counts as
        // invalid.
        return (ch == 0x9 || ch == 0xA || ch == 0xD || (ch >= 0x20 && ch <= 0xD7FF) || (ch >= 0xE000 && ch <= 0xFFFD));
    }

    /**
     * Determine whether a String is valid in XML text content.
     * 
     * @param text
     *        String to check for valid XML text content
     * @return true if String is valid in XML text content
     */
    public static boolean isValidText(String text) {
        // Null counts as valid.
        if (text == null) {
            return true;
        }
        for (int i = text.length() - 1; i >= 0; i--) {
            if (!isValidChar(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Encode a string so that it contains only characters valid in XML text content. The '^'
     * character and invalid characters are written as '^' followed by two hex digits, or as "^^"
     * followed by four hex digits for characters above 0xFF.
     * 
     * @param text
     *        String to encode
     * @return encoded String
     */
    public static String encodeText(String text) {
        if (text == null) {
            return null;
        }
        int length = text.length();
        // Leaves 25% room for escapes: 100 chars reserve 125.
        int size = (int) Math.max(length, (long) length + (length / 4));
        StringBuffer sb = new StringBuffer(size);
        for (int i = 0; i < length; i++) {
            char ch = text.charAt(i);
            // '^' is escaped as well so decodeText can tell an escape from a literal caret: "a^b"
            // becomes "a^5Eb".
            if (ch == '^' || !isValidChar(ch)) {
                sb.append('^');
                // Above 0xFF four digits are needed, and the doubled caret tells decodeText to
                // read four: 0xFFFE becomes "^^FFFE", 0x01 becomes "^01".
                if (ch > 255) {
                    sb.append('^');
                    sb.append(digits[((ch >> 12) & 0xF)]);
                    sb.append(digits[((ch >> 8) & 0xF)]);
                }
                sb.append(digits[((ch >> 4) & 0xF)]);
                sb.append(digits[((ch >> 0) & 0xF)]);
            } else {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * Decode a string produced by encodeText.
     * 
     * @param text
     *        Encoded text string to decode
     * @return Decoded String.
     */
    public static String decodeText(String text) {
        if (text == null) {
            return null;
        }
        int index = 0;
        int endex = text.length();
        StringBuffer sb = new StringBuffer(endex);
        while (index < endex) {
            char ch = text.charAt(index++);
            if (ch != '^') {
                sb.append(ch);
                continue;
            }
            // A doubled caret means four hex digits follow, otherwise two.
            int ndex = index;
            if (ndex < endex && text.charAt(ndex) == '^') {
                ++ndex;
            }
            int size = 2 * ((ndex - index) + 1);
            // Too few characters left: the caret is kept literally and decoding resumes at the
            // next character.
            if (ndex + size > endex) {
                sb.append(ch);
                continue;
            }
            int code = 0;
            while ((ndex < endex) && (size-- > 0)) {
                char tmp = text.charAt(ndex++);
                // Accepts lowercase hex as well as the uppercase that encodeText writes.
                if (tmp >= '0' && tmp <= '9') {
                    code = ((code << 4) | (((tmp - 0x30)) & 0xF));
                } else if (tmp >= 'A' && tmp <= 'F') {
                    code = ((code << 4) | (10 + ((tmp - 0x41)) & 0xF));
                } else if (tmp >= 'a' && tmp <= 'f') {
                    code = ((code << 4) | (10 + ((tmp - 0x61)) & 0xF));
                } else {
                    code = -1;
                    break;
                }
            }
            // A non-hex digit keeps the caret literally, and the characters after it are read
            // again as plain text. Text never encoded can still change: "^41" decodes to "A".
            if (code == -1) {
                sb.append(ch);
                continue;
            }
            sb.append((char) code);
            index = ndex;
        }
        return sb.toString();
    }

    /**
     * Determine whether String array is valid in XML text content.
     * 
     * @param text
     *        String array to check for valid XML text content
     * @return true if all Strings in array are valid in XML text content
     */
    public static boolean isValidText(String[] text) {
        if (text == null) {
            return true;
        }
        for (int i = text.length - 1; i >= 0; i--) {
            if (!isValidText(text[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Encode means to encode from the "real" source text to the "hidden"/transport text.
     * 
     * @param text
     *        Text value to be encoded
     */
    public static void encodeText(String[] text) {
        if (text == null) {
            return;
        }
        // Replaces elements in place; null elements stay null.
        for (int i = text.length - 1; i >= 0; i--) {
            text[i] = encodeText(text[i]);
        }

    }

    /**
     * Decode means to decode from the "hidden"/transport text to the "real" source text.
     * 
     * @param text
     *        Text value to be decoded
     */
    public static void decodeText(String[] text) {
        if (text == null) {
            return;
        }
        for (int i = text.length - 1; i >= 0; i--) {
            text[i] = decodeText(text[i]);
        }

    }

    /**
     * Escapes only '&', '<' and '>'; quotes are unchanged. Text that is already escaped is escaped
     * again: "&amp;" becomes "&amp;amp;". Null, empty or unaffected input is returned as the same
     * instance.
     */
    public static String popularEntityEncode(String in) {
        if (in == null || (in.length() == 0)) {
            return in;
        }
        boolean doEntityEncode = (in.indexOf("&") >= 0) || (in.indexOf(">") >= 0)
                || (in.indexOf("<") >= 0);

        if (!doEntityEncode)
            return in;

        StringBuffer out = new StringBuffer(in.length() + 10);
        int len = in.length();
        for (int ii = 0; ii < len; ii++) {
            char c = in.charAt(ii);
            switch (c) {
            case '&':
                out.append("&amp;");
                break;
            case '<':
                out.append("&lt;");
                break;
            case '>':
                out.append("&gt;");
                break;
            default:
                out.append(c);
                break;
            }
        }
        return out.toString();
    }
}
