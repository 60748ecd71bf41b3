package com.fentanix.apiimpl.wsi.serialization;

import com.fentanix.api.constants.GuidConstants;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.ObjectReference;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.authentication.util.B64;
import com.fentanix.apiimpl.collection.AbstractEngineSet;
import com.fentanix.apiimpl.collection.BinaryListImpl;
import com.fentanix.apiimpl.collection.Paging;
import com.fentanix.apiimpl.core.DependentIdentity;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.core.EngineObjectUtil;
import com.fentanix.apiimpl.core.GlobalIdentity;
import com.fentanix.apiimpl.core.ObjectFactory;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.core.SubSetImpl;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.property.ClientInputStream;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.property.PropertySetPaging;
import com.fentanix.apiimpl.property.UnevaluatedPropertyValue;
import com.fentanix.apiimpl.transport.ClientCallContext;
import com.fentanix.apiimpl.transport.ContentHandle;
import com.fentanix.apiimpl.transport.ejb.ContentPush;
import com.fentanix.apiimpl.util.BaseLogger;
import com.fentanix.apiimpl.util.MultipartInputStreamManager;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Common utility methods for XML stream serialization.
 */

public class Util
{
	/**
	 * Shared instance.
	 */
	public static final Util INSTANCE = new Util();

	/**
	 * Test if this is the start of an element.
	 * 
	 * @param tokenType
	 *            the token type from a reader.
	 * @return true if the state indicates a start element.
	 */
	public static final boolean isStartToken(TokenReader.State tokenType)
	{
		return tokenType == TokenReader.State.START_TOKEN;
	}

	/**
	 * Test if this is the end of an element.
	 * 
	 * @param tokenType
	 *            the token type from a reader.
	 * @return true if the state indicates an end element.
	 */
	public static final boolean isEndToken(TokenReader.State tokenType)
	{
		return tokenType == TokenReader.State.END_TOKEN;
	}

	/**
	 * Test if this is element content.
	 * 
	 * @param tokenType
	 *            the token type from a reader.
	 * @return true if the state indicates element content.
	 */
	public static final boolean isContentToken(TokenReader.State tokenType)
	{
		return tokenType == TokenReader.State.CONTENT;
	}

	/**
	 * Get the Class of an object, handling null.
	 * 
	 * @param object
	 *            the object, possibly null.
	 * @return the object's java.lang.Class, or null.
	 */
	public static final Class objectClass(Object object)
	{
		return object == null ? null : object.getClass();
	}

	/**
	 * Return be prefix portion of a QName.
	 * 
	 * @param qname
	 *            the qualified name.
	 * @return the prefix, if any, not including the ':'.
	 */
	public static final String qnamePrefix(String qname)
	{
		if (qname == null)
			return null;
		int index = qname.indexOf(':');
		// An index of 0 (as in ":name") returns null rather than an empty prefix.
		if (index <= 0)
			return null;
		return qname.substring(0, index);
	}

	/**
	 * Return be non-prefix portion of a QName.
	 * 
	 * @param qname
	 *            the qualified name.
	 * @return the non-prefix portion of the QName not including the ':'.
	 */
	public static final String qnameValue(String qname)
	{
		if (qname == null)
			return null;
		// When there is no colon, indexOf returns -1, so the whole string is returned.
		return qname.substring(qname.indexOf(':') + 1);
	}

	/**
	 * Throw a required value expected error for the string, if it has no
	 * length.
	 * 
	 * @param name
	 *            the parameter name for error text.
	 * @param value
	 *            the String value to be checked.
	 * @return value, if it has length.
	 */
	public static final String checkNotEmpty(String name, String value)
	{
		if (value == null || value.length() == 0)
			throw new EngineRuntimeException(ExceptionCode.TRANSPORT_WSI_VALUE_EXPECTED, name);
		return value;
	}

	/**
	 * Return the string, or an empty one if null.
	 * 
	 * @param value
	 * @return the string, or "" if null.
	 */
	public static final String nullAsEmpty(String value)
	{
		return value == null ? "" : value;
	}
	
	/**
	 * Return the string, or null, if there is no length.
	 * 
	 * @param value
	 * @return the string, or null if no length.
	 */
	public static final String emptyAsNull(String value)
	{
		return value == null || value.length() == 0 ? null : value;
	}

	/**
	 * Return the trimmed string, handling null.
	 * 
	 * @param value
	 * @return trimmed string, or null.
	 */
	public static final String trim(String value)
	{
		return value == null ? null : value.trim();
	}

	/**
	 * Return true if the object is null.
	 * 
	 * @param value
	 *            the object, which might be null.
	 * @return the object, or Boolean.TRUE if null.
	 */
	public static final Boolean nullAsTrue(Boolean value)
	{
		return value == null ? Boolean.TRUE : value;
	}

	/**
	 * Return false if the object is null:
	 * 
	 * @param value
	 *            the object, which might be null.
	 * @return the object, or Boolean.FALSE if null.
	 */
	public static final Boolean nullAsFalse(Boolean value)
	{
		return value == null ? Boolean.FALSE : value;
	}

	/**
	 * Get a String from any object, filling in an alternate when null.
	 * 
	 * @param value
	 *            the object to convert.
	 * @param defaultValue
	 *            replacement object.
	 * @return the String.
	 */
	public static final String toString(Object value, Object defaultValue)
	{
		if (value == null)
			value = defaultValue;
		return value == null ? null : value.toString();
	}

	/**
	 * Turn a string array into a space-separated list.
	 * 
	 * @param values
	 *            the array of values
	 * @return the separated string.
	 */
	public static final String toStringList(String[] values)
	{
		if (values == null)
			return null;
		if (values.length == 0)
			return "";
		// The buffer starts with room for about 32 characters per element, which is only a sizing
		// hint.
		StringBuilder buffer = new StringBuilder(32 * values.length);
		buffer.append(values[0]);
		for (int i = 1; i < values.length; i++)
			buffer.append(' ').append(values[i]);
		return buffer.toString();
	}

	/**
	 * Get the GUID string representation.
	 * 
	 * @param value
	 *            the GUID.
	 * @return the String.
	 */
	public static final String toIdString(Id value)
	{
		return value == null ? null : value.toString();
	}

	/**
	 * Return a String representation of a Boolean.
	 * 
	 * @param value
	 *            the object to convert.
	 * @return 1 or 0.
	 */
	public static final String toBooleanString(Boolean value)
	{
		if (value == null)
			return null;
		return value.booleanValue() ? "1" : "0";
	}

	/**
	 * Return a String representation of a primitive int.
	 * 
	 * @param value
	 *            the object to convert.
	 * @return the integer value as a string.
	 */
	public static final String toIntString(int value)
	{
		return Integer.toString(value);
	}

	/**
	 * Return a String representation of an integer
	 * 
	 * @param value
	 *            the object to convert.
	 * @return the integer value as a string.
	 */
	public static final String toIntString(Integer value)
	{
		return value == null ? null : value.toString();
	}

	/**
	 * Return a String representation of a long
	 * 
	 * @param value
	 *            the object to convert.
	 * @return the long value as a string.
	 */
	public static final String toUnsignedLongString(Long value)
	{
		return value == null ? null : value.toString();
	}

	/**
	 * Return a String representation of an integer (which may be untyped when
	 * unsigned long value size is only 32 bits).
	 * 
	 * @param value
	 *            the object to convert.
	 * @return the long value as a string.
	 */
	public static final String toUnsignedLongString(int value)
	{
		return Integer.toString(value);
	}

	/**
	 * Return a String representation of a Double.
	 * 
	 * @param value
	 *            the object to convert.
	 */
	public static final String toDoubleString(Double value)
	{
		return value == null ? null : value.toString();
	}

	/**
	 * Return a Base64 encoded string from an array of bytes.
	 * 
	 * @param value
	 *            the byte array.
	 * @return the encoded string.
	 */
	public static final String toBase64BinaryString(byte[] value)
	{
		if (value == null)
			return null;
		if (value.length == 0)
			return "";
		return B64.encodeToString(value);
	}

	/**
	 * Turn a space-separated list into a string array.
	 * 
	 * @param value
	 *            the space-separated list.
	 * @return the array of values, or an empty array, or null.
	 */
	public static final String[] parseStringList(String value)
	{
		if (value == null)
			return null;
		value = value.trim();
		if (value.length() == 0)
			return new String[0];
		// Splitting on a single space means consecutive inner spaces produce empty elements. For
		// example, "a  b" gives ["a", "", "b"].
		return value.split(" ");
	}

	/**
	 * Parse a GUID
	 * 
	 * @param value
	 *            the String.
	 * @return the GUID, possibly null.
	 */
	public static final Id parseId(String value)
	{
		if (value == null || (value = value.trim()).length() == 0)
			return null;
		try
		{
			return new Id(value);
		}
		catch (Exception e)
		{
			throw new EngineRuntimeException(e, ExceptionCode.TRANSPORT_WSI_MALFORMED_VALUE, new String[]{ "Id",
					value });
		}
	}

	/**
	 * Parse a Boolean.
	 * 
	 * @param value
	 *            the String.
	 * @return the Boolean, possibly null.
	 */
	public static final Boolean parseBoolean(String value)
	{
		if (value == null || (value = value.trim()).length() == 0)
			return null;
		// Only the lexical forms "0", "1", "false" and "true" are accepted. Case matters, so
		// "TRUE" is rejected.
		if (value.equals("0") || value.equals("false"))
			return Boolean.FALSE;
		if (value.equals("1") || value.equals("true"))
			return Boolean.TRUE;
		throw new EngineRuntimeException(ExceptionCode.TRANSPORT_WSI_MALFORMED_VALUE, new String[]{ "Boolean",
				value });
	}

	/**
	 * Parse a Integer.
	 * 
	 * @param value
	 *            the String.
	 * @return the Integer, possibly null.
	 */
	public static final Integer parseInteger(String value)
	{
		if (value == null || (value = value.trim()).length() == 0)
			return null;
		try
		{
			return Integer.valueOf(value);
		}
		catch (Exception e)
		{
			throw new EngineRuntimeException(e, ExceptionCode.TRANSPORT_WSI_MALFORMED_VALUE, new String[]{ "Integer",
					value });
		}
	}

	/**
	 * Parse a Long.
	 * 
	 * @param value
	 *            the String.
	 * @return the Long, possibly null.
	 */
	public static final Long parseLong(String value)
	{
		if (value == null || (value = value.trim()).length() == 0)
			return null;
		try
		{
			return Long.valueOf(value);
		}
		catch (Exception e)
		{
			throw new EngineRuntimeException(e, ExceptionCode.TRANSPORT_WSI_MALFORMED_VALUE, new String[]{ "Long",
					value });
		}
	}

	/**
	 * Parse a Double.
	 * 
	 * @param value
	 *            the String.
	 * @return the Double, possibly null.
	 */
	public static final Double parseDouble(String value)
	{
		if (value == null || (value = value.trim()).length() == 0)
			return null;
		try
		{
			return Double.valueOf(value);
		}
		catch (Exception e)
		{
			throw new EngineRuntimeException(e, ExceptionCode.TRANSPORT_WSI_MALFORMED_VALUE, new String[]{ "Double",
					value });
		}
	}

	/** The GMT time zone used for output. */
	private static final TimeZone GMT_TIME_ZONE = TimeZone.getTimeZone("GMT");

	/** Override the JVM's DateFormat to force the zone to "Z" (GMT). */
	private static final String FORCED_Z_DF_OUTPUT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

	/** Thread-safe use of SimpleDateFormat. */
	@SuppressWarnings(
	{ "unchecked", "rawtypes" })
	private static final ThreadLocal dfForcedZoutput = new ThreadLocal()
	{
		// Each thread gets its own formatter because SimpleDateFormat holds mutable state and
		// cannot be shared across threads.
		protected Object initialValue()
		{
			SimpleDateFormat sdf = new SimpleDateFormat(FORCED_Z_DF_OUTPUT, Locale.US);
			// The output zone is fixed to GMT, so the literal 'Z' in the pattern is accurate
			// whatever the JVM's default zone is.
			sdf.setTimeZone(GMT_TIME_ZONE);
			return sdf;
		}
	};

	/**
	 * Get a String representation of a Java Date, without regard to time zone.
	 * 
	 * @param value
	 *            the Date.
	 * @return the formatted String.
	 */
	public static final String toDateTimeString(Date value)
	{
		// The result is always in GMT with millisecond precision, for example
		// "2009-09-25T21:16:35.000Z".
		return value == null ? null : ((DateFormat) dfForcedZoutput.get()).format(value);
	}

	/**
	 * Match the XML Schema <code>xsd:dateTime</code> format, which has a time
	 * zone indication, if other than the XML Schema default value of "Z" (GMT).
	 * <br>
	 * Example: 2009-09-25T16:16:35-05:00 <br>
	 * The elements are: year-month-day T hour:minute:second fraction timezone,
	 * with the timezone being optional.
	 */
	private static final Pattern ISO_DATE_PATTERN = Pattern.compile("^([+-]?\\d+)-(\\d{2})-(\\d{2})"
			+ "[Tt](\\d{2}):(\\d{2}):(\\d{2})(\\.\\d+)?" + "(.{1,6})?$");

	/**
	 * Parse an <code>xsd:dateTime</code> string into a Java Date.
	 * <ul>
	 * <li>No provision is made for changes in daylight-savings time.
	 * <li>The fraction of a second is rounded to milliseconds.
	 * <li>There is no requirement for the optional timezone; "Z" (GMT) is used when absent.
	 * </ul>
	 * 
	 * @param value
	 *            the String.
	 * @return the Date, possibly null.
	 */
	public static final Date parseDateTime(String value)
	{
		if (value == null || (value = value.trim()).length() == 0)
			return null;
		try
		{
			// The pattern enforces the shape (a year with an optional sign and any number of
			// digits, two-digit month, day, hour, minute and second, an optional fraction, and up
			// to six trailing zone characters), but it does not check ranges; the range test below
			// does that.
			Matcher matcher = ISO_DATE_PATTERN.matcher(value);
			if (!matcher.matches())
				throw new ParseException(value, 0);

			String sYear = matcher.group(1);
			int year = Integer.parseInt(sYear.charAt(0) == '+' ? sYear.substring(1) : sYear);
			int month = Integer.parseInt(matcher.group(2));
			int day = Integer.parseInt(matcher.group(3));
			int hour = Integer.parseInt(matcher.group(4));
			int minute = Integer.parseInt(matcher.group(5));
			int second = Integer.parseInt(matcher.group(6));
			String sFraction = matcher.group(7);
			String sTimezone = matcher.group(8);

			// Only the lower bounds of month and day are checked. Larger values are handed to the
			// lenient GregorianCalendar, which rolls them forward (month 13 becomes January of the
			// next year), so they are accepted rather than rejected. Hour 24, minute 60 and second
			// 60 or 61 also pass and roll over.
			if (month < 1 || day < 1 || //
					hour < 0 || hour > 24 || minute < 0 || minute > 60 || second < 0 || second > 61)
				throw new ParseException(value, 0);

			GregorianCalendar cal = new GregorianCalendar(Locale.US);
			// Clearing first ensures no field carries over from the current time. Without it,
			// fields such as milliseconds or DST offsets could leak into the result.
			cal.clear(); // Clear all fields.
			cal.set(year, month - 1, day, hour, minute, second);

			if (sFraction != null && sFraction.length() > 0)
			{
				// The fraction still has its leading '.', so it parses as a value below one. For
				// example, ".1235" gives 0.1235 * 1000 + 0.5 = 124.0, which becomes 124 ms,
				// rounded half up.
				double fraction = Double.parseDouble(sFraction);
				int millis = (int) (fraction * 1000.0 + 0.5);
				cal.set(Calendar.MILLISECOND, millis);
			}
			else
			{
				cal.set(Calendar.MILLISECOND, 0);
			}

			// A missing zone means GMT, which matches the XML Schema default described above.
			if (sTimezone == null || sTimezone.trim().length() == 0)
			{
				sTimezone = "Z"; // GMT
			}
			else
			{
				// A numeric offset such as "-05:00" is turned into "GMT-05:00", a form
				// TimeZone.getTimeZone accepts. Other text, including "Z", is passed through
				// unchanged, and TimeZone.getTimeZone falls back to GMT for any ID it does not
				// recognise rather than throwing.
				char firstTZchar = sTimezone.charAt(0);
				if (firstTZchar == '-' || firstTZchar == '+')
					sTimezone = "GMT" + sTimezone;
			}

			TimeZone tz = TimeZone.getTimeZone(sTimezone);
			// The zone is set after the fields, so those fields are read as wall-clock time in
			// that zone when getTime computes the instant.
			cal.setTimeZone(tz);
			return cal.getTime();
		}
		catch (Exception e)
		{
			throw new EngineRuntimeException(e, ExceptionCode.TRANSPORT_WSI_MALFORMED_VALUE, new String[]{ "DateTime",
					value });
		}
	}

	/**
	 * Parse a Base64-encoded binary value.
	 * 
	 * @param value
	 *            the String.
	 * @return the byte-array, possibly null.
	 */
	public static final byte[] parseBase64Binary(String value)
	{
		if (value == null)
			return null;
		try
		{
			// Unlike the other parsers, this one does not trim the input or treat an empty string
			// as null.
			return B64.decodeToBytes(value);
		}
		catch (Exception e)
		{
			throw new EngineRuntimeException(e, ExceptionCode.TRANSPORT_WSI_MALFORMED_VALUE, new String[]{
					"Base64-encoded Binary", value });
		}
	}

	/**
	 * Return a null if the integer value is -1.
	 * 
	 * @param value
	 *            the integer to check.
	 * @return the value, or null if the value is -1.
	 */
	public static final Integer minusOneAsNull(Integer value)
	{
		return (value == null || value.intValue() == -1) ? null : value;
	}

	/**
	 * Return a zero if the integer value is null.
	 * 
	 * @param value
	 *            the integer to check.
	 * @return the value, or 0 if null.
	 */
	public static final Integer nullAsZero(Integer value)
	{
		return value == null ? Integer.valueOf(0) : value;
	}

	/**
	 * Check a list to see if it contains (invalid) nulls
	 * 
	 * @param list
	 *            the list to check for nulls
	 * @param propertyName
	 *            the name of the property to be checked
	 * @throws EngineRuntimeException
	 *             if any invalid entries are found
	 */
	public static void checkListForNulls(List list, String propertyName)
	{
		if (list == null)
			return;
		// A null list is allowed; only null elements are rejected.
		if (list.contains(null))
			throw new EngineRuntimeException(ExceptionCode.E_BAD_VALUE, null,
					ExceptionContext.PERSIST_EXPECT_LIST_PROPERTY_CONTAINS_NULL, new Object[]{ propertyName });
	}

	/**
	 * @param here
	 *            the throwable to start with.
	 * @param sought
	 *            the class being sought.
	 * @return null if not found, else the throwable of the found class.
	 */
	public static final Throwable containsThrowable(Throwable here, Class<?> sought)
	{
		// The walk follows the cause chain starting with here itself and returns the first entry
		// whose type is sought or a subtype of it.
		for (; here != null; here = here.getCause())
		{
			if (sought.isAssignableFrom(here.getClass()))
				return here;
		}
		return null;
	}

	/**
	 * Common exception creation. Look to see if there's an IOException lurking
	 * about.
	 * 
	 * @param t
	 *            the base Throwable to look for IOExceptions.
	 * @param ec
	 *            the base ExceptionCode to use.
	 * @param params
	 *            the params to the base exception code.
	 * @param ecx
	 *            the extra context for the exception.
	 * @param ecxparams
	 *            the parameters for the extra context.
	 */
	public static final EngineRuntimeException ereOrIoe_common(Throwable t, ExceptionCode ec, Object[] params,
			ExceptionContext ecx, Object[] ecxparams, ExceptionContext addlContext, Object[] addlParms)
	{
		// Any IOException anywhere in the cause chain takes priority, so the caller's ec, params,
		// ecx and ecxparams are dropped and a network error is reported instead. t stays as the
		// cause.
		Throwable ioe = containsThrowable(t, IOException.class);
		if (ioe != null)
		{
			String message = ioe.getMessage();
			return new EngineRuntimeException(t, ExceptionCode.TRANSPORT_WSI_NETWORK_ERROR, null,
					ExceptionContext.TRANSPORT_WSI_NETWORK_PROBLEMS_DETAILS, new String[]{ message }, addlContext,
					addlParms);
		}
		else
			return new EngineRuntimeException(t, ec, params, ecx, ecxparams, addlContext, addlParms);
	}

	/**
	 * Create an exception or a more meaningful IOException, on a Serializer
	 * side.
	 * 
	 * @param t
	 *            the base Throwable to look for IOExceptions.
	 * @param params
	 *            the params of the base ExceptionCode
	 *            TRANSPORT_WSI_SERIALIZATION_ERROR.
	 * @param exContext
	 *            the extra context for the exception.
	 * @param excparms
	 *            the parameters for the extra context.
	 */
	public static final EngineRuntimeException ereOrIoeS(Throwable t, Object[] params, ExceptionContext exContext,
			Object[] excparms, ExceptionContext addlContext, Object[] addlParms)
	{
		return ereOrIoe_common(t, ExceptionCode.TRANSPORT_WSI_SERIALIZATION_ERROR, params, exContext, excparms,
				addlContext, addlParms);
	}

	/**
	 * Create an exception or a more meaningful IOException, on a Deserializer
	 * side.
	 * 
	 * @param t
	 *            the base Throwable to look for IOExceptions.
	 * @param params
	 *            the params of the base ExceptionCode
	 *            TRANSPORT_WSI_DESERIALIZATION_ERROR.
	 * @param exContext
	 *            the extra context for the exception.
	 * @param excparms
	 *            the parameters for the extra context.
	 */
	public static final EngineRuntimeException ereOrIoeD(Throwable t, Object[] params, ExceptionContext exContext,
			Object[] excparms, ExceptionContext addlContext, Object[] addlParms)
	{
		return ereOrIoe_common(t, ExceptionCode.TRANSPORT_WSI_DESERIALIZATION_ERROR, params, exContext, excparms,
				addlContext, addlParms);
	}

	/**
	 * Get the object reference of an object, handling null.
	 * 
	 * @param object
	 * @return the reference, if available, else null.
	 */
	public static final ObjectReferenceBase reference(EngineObjectImpl object)
	{
		return object == null ? null : (ObjectReferenceBase) object.getObjectReference();
	}

	/**
	 * Get a parent reference as necessary if paging.
	 * 
	 * @param set
	 * @return the possible null parent reference.
	 */
	public static final ObjectReference parent(AbstractEngineSet set)
	{
		Paging paging = set == null ? null : set.getPaging();

		// A parent reference exists only for property-set paging. Any other kind of paging returns
		// null.
		if (paging instanceof PropertySetPaging)
		{
			UnevaluatedPropertyValue unevaluated = ((PropertySetPaging) paging).getUnevaluatedValue();
			return unevaluated == null ? null : unevaluated.getParentReference();
		}
		else
		{
			return null;
		}
	}

	/**
	 * Create array of objects for serialization.
	 * 
	 * @param set
	 *            the set being serialized.
	 * @return the object array, or null.
	 */
	public static final Object[] objects(AbstractEngineSet set)
	{
		return objects(set == null ? null : set.getList());
	}

	/**
	 * Create array of objects for serialization.
	 * 
	 * @param list
	 *            the list being serialized.
	 * @return the object array, or null.
	 */
	public static final Object[] objects(List list)
	{
		return list == null ? null : list.toArray();
	}

	/**
	 * Create a continuation string that handles possible null paging.
	 * 
	 * @param set
	 * @return the continuation, possibly null.
	 */
	public static final String continuation(AbstractEngineSet set)
	{
		Paging paging = set == null ? null : set.getPaging();

		return paging == null ? null : paging.getContinuation();
	}

	/**
	 * Choose a terminator based upon a continuation.
	 * 
	 * @param continuation
	 * @return the terminator.
	 */
	public static final String terminator(String continuation)
	{
		// The terminator depends only on whether a continuation exists. A null continuation means
		// the last page.
		return continuation == null ? "EndOfCollection" : "EndOfPage";
	}

	/**
	 * Create a set for a common constructor.
	 * 
	 * @param connection
	 *            the connection to use.
	 * @param objects
	 *            the list of objects in the set.
	 * @param continuation
	 *            the continuation string.
	 * @param parent
	 *            the potential parent reference.
	 * @param propertyName
	 *            the potential property name with parent.
	 * @param propertyFilter
	 *            the property filter for paging.
	 * @param pageSize
	 *            the pageSize to use, if not the objects length.
	 * @return the set created.
	 */
	public static final SubSetImpl createIndependentObjectSet(Connection connection, List objects, String continuation,
			ObjectReferenceBase parent, String propertyName, PropertyFilter propertyFilter, Integer pageSize)
	{
		// objects must actually be an ArrayList, or the cast throws ClassCastException.
		SubSetImpl set = new SubSetImpl(EngineObject.class, (ArrayList) objects);
		// Paging is attached only when there is a continuation, so a set with no continuation is
		// treated as complete.
		if (continuation != null)
		{
			PropertySetPaging paging = new PropertySetPaging();
			paging.setConnection(connection);
			paging.setContinuation(continuation);
			if (parent != null && propertyName != null)
				paging.setUnevaluatedValue(new UnevaluatedPropertyValue(parent, propertyName));
			paging.setPropertyFilter(propertyFilter);
			// If no page size is given, the size of the page just received is used.
			paging.setPageSize(pageSize == null ? Integer.valueOf(objects.size()) : pageSize);
			set.setPaging(paging);
		}
		return set;
	}

	/**
	 * Create an engine object instance given the set of possibilities.
	 * 
	 * @param connection
	 * @param request
	 * @param parent
	 * @param propertyName
	 * @param propertyIndex
	 * @param classId
	 * @param superClasses
	 * @param objectId
	 * @param objectStore
	 * @return the instance created.
	 */
	public static final EngineObjectImpl createEngineObject(Connection connection, ObjectReferenceBase request,
			ObjectReferenceBase parent, String propertyName, Integer propertyIndex, String classId,
			String[] superClasses, String objectId, String objectStore)
	{
		//
		// DependentIdentity
		//
		if (request instanceof DependentIdentity)
		{
			DependentIdentity identity = (DependentIdentity) request;
			return ObjectFactory.getDependentInstance(connection, classId, superClasses,
					(ObjectReferenceBase) identity.getParentReference(), identity.getPropertyName(), identity.getIndex());
		}

		//
		// UnevaluatedPropertyValue
		//
		if (request instanceof UnevaluatedPropertyValue)
		{
			parent = (ObjectReferenceBase) ((UnevaluatedPropertyValue) request).getParentReference();
		}

		//
		// Dependent from class description.
		//
		if (EngineObjectUtil.isDependentObject(classId, superClasses))
		{
			return ObjectFactory.getDependentInstance(connection, classId, superClasses, parent, propertyName,
					propertyIndex == null ? Integer.valueOf(0) : propertyIndex);
		}

		//
		// Repository object, either persistent, or class description.
		//
		else if (isRepositoryObject(classId, superClasses, objectStore))
		{
			GlobalIdentity store = ObjectFactory.getGlobalReference("ObjectStore", objectStore);
			ObjectReferenceBase reference = ObjectFactory.getRepositoryReference(classId, store, objectId);
			return ObjectFactory.getInstance(reference, superClasses, connection);
		}

		//
		// Transient instance, something running on the client.
		//
		else
		{
			return ObjectFactory.getInstance(connection, classId, superClasses, objectId, null);
		}
	}

	/**
	 * Test if the class id names the ClassDescription class.
	 * 
	 * @param classId
	 * @return true if the class id is ClassDescription, by name or GUID.
	 */
	private static final boolean isClassDescription(String classId)
	{
		if ("ClassDescription".equalsIgnoreCase(classId))
			return true;

		// Id.isId is checked first so that a class name which is not a GUID does not make the Id
		// constructor throw.
		if (Id.isId(classId) && new Id(classId).equals(GuidConstants.Class_ClassDescription))
			return true;

		return false;
	}

	/**
	 * Find if this is a repository object.
	 * 
	 * @param classId
	 * @param superClasses
	 * @param objectStore
	 * @return TRUE if repository object, else FALSE.
	 */
	private static final boolean isRepositoryObject(String classId, String[] superClasses, String objectStore)
	{
		// Without an object store, nothing can be treated as a repository object, not even
		// ClassDescription.
		if (objectStore == null)
			return false;
		else if (EngineObjectUtil.isRepositoryObject(classId, superClasses))
			return true;
		if (isClassDescription(classId))
			return true;
		return false;
	}

	/**
	 * Find the total size of the input stream, if given.
	 * 
	 * @param stream
	 *            the stream to check.
	 * @return the known size, or null if unknown.
	 */
	public static final Long size(InputStream stream)
	{
		// The size is known only for a ClientInputStream. Any other stream returns null.
		return stream instanceof ClientInputStream ? ((ClientInputStream) stream).getTotalSize() : null;
	}
	
	/**
	 * resolve XML binary properties received as XOP data.
	 * 
	 * @param listProps - list of properties pulled from XML at demarshal (incoming Envelope)
	 * @param logger - the caller's logger used for tracing.
	 * @throws Exception
	 */
	public static final void resolveXopBinaryProperties( ArrayList listProps , BaseLogger logger ) throws Exception {
		PropertyImpl prop;
		Object val;
		InputStream isc;
		// Every property in listProps must be a PropertyImpl, or the cast throws
		// ClassCastException. Values that are neither a stream nor a binary list are left
		// untouched.
		for ( int propIdx = 0; propIdx < listProps.size(); propIdx++ ) {
			prop = (PropertyImpl)listProps.get( propIdx );
			String pName = prop.getPropertyName();
			val = prop.getObjectValue();
			if (val instanceof InputStream) {
				// The default cid is the stream's toString and is used only for tracing. Managed
				// streams supply their real content ID instead.
				String cid = val.toString();
				if (val instanceof MultipartInputStreamManager.ManagedInputStream) {
					isc = (MultipartInputStreamManager.ManagedInputStream)val;
					cid = ((MultipartInputStreamManager.ManagedInputStream)isc).getContentId();
				}
				if (logger.isDetailTraceEnabled())
					logger.traceDetail( "iPART resolveP   CID="+cid+" for PROPERTY " + pName );
				// The whole stream is read into memory, and the property value changes its type
				// from InputStream to byte[].
				byte[] byteVal = ClientInputStream.gatherStreamToBytes( (InputStream)val );
				// Change value in properties to byte[] that represents gathered up stream.
				prop.setObjectValue( byteVal );
				
			} else
			if (val instanceof BinaryListImpl) {
				// Each stream entry is replaced in place by its gathered bytes, so the list keeps
				// its size and order.
				List binarList = (List)val;
				Object bin;
				for ( int ii = 0; ii < binarList.size(); ii++ ) {
					bin = binarList.get( ii );
					if (bin instanceof InputStream) {
						String cid = bin.toString();
						if (bin instanceof MultipartInputStreamManager.ManagedInputStream) {
							isc = (MultipartInputStreamManager.ManagedInputStream)bin;
							cid = ((MultipartInputStreamManager.ManagedInputStream)isc).getContentId();
						}
						if (logger.isDetailTraceEnabled())
							logger.traceDetail( "iPART resolvePL  CID="+cid+"; for PROPERTY " + pName + "["+ii+"]" );
						byte[] byteVal = ClientInputStream.gatherStreamToBytes( (InputStream)bin );
						// Change value in property list to byte[] that represents gathered up stream.
						binarList.set( ii, byteVal );
					}
				}
			} 
		}
	}

	/**
	 * resolve an XML binary property as listed
	 * @param listProps - list of properties pulled from XML at demarshal (incoming Envelope)
	 * @param mis - the multi-part stream to be resolved.
	 * @param logger - the caller's logger used for tracing.
	 * @return true if a value is found and resolved.
	 * @throws Exception
	 */
	public static final boolean resolveAnXopBinaryProperty( List listProps, MultipartInputStreamManager.ManagedInputStream mis, BaseLogger logger ) throws Exception  {
		if (listProps == null)
			return false;
		String misCid = mis.getContentId();
		PropertyImpl prop;
		Object val;
		InputStream isc;
		for ( int propIdx = 0; propIdx < listProps.size(); propIdx++ ) {
			prop = (PropertyImpl)listProps.get( propIdx );
			String pName = prop.getPropertyName();
			val = prop.getObjectValue();
			if (val instanceof InputStream) {
				String cid = val.toString();
				if (val instanceof MultipartInputStreamManager.ManagedInputStream) {
					isc = (MultipartInputStreamManager.ManagedInputStream)val;
					cid = ((MultipartInputStreamManager.ManagedInputStream)isc).getContentId();
					// A stream matches when it is the same object as mis or when its content ID
					// matches mis's content ID.
					if ((isc == mis) || (MultipartInputStreamManager.contentIdsMatch(misCid,cid,"findingXOPprop")) ) {
						if (logger.isDetailTraceEnabled())
							logger.traceDetail( "iPART inOrderP   CID="+cid+" for PROPERTY " + pName );
						// Since prop is has an inputStream, find out which one and grab it.
						byte[] byteVal = ClientInputStream.gatherStreamToBytes( (InputStream)val );
						// Change value in property to byte[] that represents gathered up stream.
						prop.setObjectValue( byteVal );
						// The property is removed from listProps once resolved, so later calls
						// search a shorter list. Only the first match is resolved on each call.
						listProps.remove( propIdx );
						return true;
					}
				}
			} else
			if (val instanceof BinaryListImpl) {
				List binaryList = (List)val;
				Object bin;
				for ( int ii = 0; ii < binaryList.size(); ii++ ) {
					bin = binaryList.get( ii );
					if (bin instanceof InputStream) {
						String cid = bin.toString();
						if (bin instanceof MultipartInputStreamManager.ManagedInputStream) {
							isc = (MultipartInputStreamManager.ManagedInputStream)bin;
							cid = ((MultipartInputStreamManager.ManagedInputStream)isc).getContentId();
							if ((isc == mis) || (MultipartInputStreamManager.contentIdsMatch(misCid,cid,"findingXOPpropListItem")) ) {
								if (logger.isDetailTraceEnabled())
									logger.traceDetail( "iPART inOrderPL CID="+cid+"; for PROPERTY " + pName + "["+ii+"]" );
								byte[] byteVal = ClientInputStream.gatherStreamToBytes( (InputStream)bin );
								// Change value in property list to byte[] that represents gathered up stream.
								binaryList.set( ii, byteVal );
								// Can we remove this property permanently?  Check for any other managed stream
								// left later in the list before deleting this list property.
								boolean canNuke = true;
								// The list property stays in listProps while any later entry is
								// still an unresolved managed stream, so a later call can resolve
								// that entry.
								if ((ii+1) < binaryList.size()) {
									for ( int jj=ii+1;  jj < binaryList.size();  jj++ ) {
										bin = binaryList.get( jj );
										if (bin instanceof MultipartInputStreamManager.ManagedInputStream) {
											canNuke = false;
											break;
										}
									}
								}
								if (canNuke) {
									// Removing by propIdx is safe here because the method returns
									// straight away, so the loop index is never used again.
									listProps.remove( propIdx );
								}
								return true;
							}
						}
					}
				}
			} 
		}
		return false;
	}
	
	/**
	 * Upload the content of the given handles.
	 * 
	 * @param uploadHandles
	 * @param naming
	 * @param context
	 * @param logger
	 */
	public static final void uploadContent(ArrayList uploadHandles, javax.naming.Context naming,
			ClientCallContext context, BaseLogger logger) {
		
		// This loop only writes trace output. Each handle is expected to have a non-null "CONTENT"
		// value, because its toString is called without a null check.
		if (logger.isDetailTraceEnabled()) {
			Iterator it = uploadHandles.iterator();
			while ( it.hasNext() ) {
				ContentHandle ch = (ContentHandle)it.next();
				Object contentObject = ch.getContentProperties().getObjectValue( "CONTENT" );
				ObjectReferenceBase or = ch.getObjectReference();
				String cid = contentObject.toString();
				if (contentObject instanceof ClientInputStream) {
					ClientInputStream cis = (ClientInputStream)contentObject;
					InputStream cisCS = cis.getContentAsStream();
					if (cisCS instanceof MultipartInputStreamManager.ManagedInputStream) {
						MultipartInputStreamManager.ManagedInputStream mis = (MultipartInputStreamManager.ManagedInputStream)cisCS;
						cid = mis.getContentId();
					}
				}
				logger.traceDetail( "iPART resolveC   CID="+cid+"; for CONTENT "+or );
			}
		}
		ContentPush cp = new ContentPush(naming, uploadHandles, null, context);

		// Upload one stream at a time.
		cp.setMaxThreads(1);

		cp.uploadContent();
	}
}
