/*
 * Static helpers for a WSI serialization layer. They turn Java values into the strings written to
 * messages and parse such strings back, build client-side engine objects and object sets from
 * deserialized fields, and turn failures into EngineRuntimeExceptions. The writers map null to
 * null. The parsers trim their input, treat null or blank as null, and wrap any conversion failure
 * in a malformed-value exception that names the expected type and the offending text. The only
 * shared state is two lazily cached Class objects and a per-thread date formatter.
 */
package com.fentanix.apiimpl.wsi.serialization;

import com.fentanix.api.constants.GuidConstants;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.ObjectReference;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.util.Id;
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
import com.fentanix.apiimpl.transport.ejb.ContentPush;
import com.fentanix.apiimpl.util.Base64;
import com.fentanix.apiimpl.wsi.serialization.TokenReader.State;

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

import javax.naming.Context;

public class Util {

	/**
	 * Shared instance; every method shown is static, so it carries no state.
	 */
	public static final Util INSTANCE = new Util();

	public static final boolean isStartToken(State tokenType) {
		return tokenType == State.START_TOKEN;
	}

	public static final boolean isEndToken(State tokenType) {
		return tokenType == State.END_TOKEN;
	}

	public static final boolean isContentToken(State tokenType) {
		return tokenType == State.CONTENT;
	}

	public static final Class objectClass(Object object) {
		return object == null ? null : object.getClass();
	}

	/**
	 * Returns null when there is no colon or the colon is the first character, so ":x" and "x"
	 * both give null while "ns:x" gives "ns".
	 */
	public static final String qnamePrefix(String qname) {
		if (qname == null)
			return null;
		int index = qname.indexOf(':');
		if (index <= 0)
			return null;
		return qname.substring(0, index);
	}

	/**
	 * Takes everything after the first colon; with no colon, indexOf gives -1 and the whole string
	 * comes back, so "x" yields "x".
	 */
	public static final String qnameValue(String qname) {
		if (qname == null)
			return null;
		return qname.substring(qname.indexOf(':') + 1);
	}

	/**
	 * Returns the value unchanged when it has at least one character; null or "" throws a
	 * value-expected error naming the field.
	 */
	public static final String checkNotEmpty(String name, String value) {
		if (value == null || value.length() == 0)
			throw new EngineRuntimeException(ExceptionCode.TRANSPORT_WSI_VALUE_EXPECTED, name);
		return value;
	}

	public static final String nullAsEmpty(String value) {
		return (value == null) ? "" : value;
	}

	public static final String emptyAsNull(String value) {
		return (value == null || value.length() == 0) ? null : value;
	}

	public static final String trim(String value) {
		return (value == null) ? null : value.trim();
	}

	public static final Boolean nullAsTrue(Boolean value) {
		return (value == null) ? Boolean.TRUE : value;
	}

	public static final Boolean nullAsFalse(Boolean value) {
		return (value == null) ? Boolean.FALSE : value;
	}

	/**
	 * The default is used only when value is null, and a null default yields null rather than the
	 * string "null".
	 */
	public static final String toString(Object value, Object defaultValue) {
		if (value == null)
			value = defaultValue;
		return (value == null) ? null : value.toString();
	}

	/**
	 * Joins the values with single spaces, so {"a","b"} becomes "a b". The factor of 32 per
	 * element only sizes the buffer's initial capacity. A null array gives null, an empty one
	 * gives "".
	 */
	public static final String toStringList(String[] values) {
		if (values == null)
			return null;
		if (values.length == 0)
			return "";
		StringBuffer buffer = new StringBuffer(32 * values.length);
		buffer.append(values[0]);
		for (int i = 1; i < values.length; i++) {
			buffer.append(' ').append(values[i]);
		}
		return buffer.toString();
	}

	public static final String toIdString(Id value) {
		return (value == null) ? null : value.toString();
	}

	/**
	 * Writes booleans as "1" or "0"; parseBoolean accepts these as well as "true" and "false".
	 */
	public static final String toBooleanString(Boolean value) {
		if (value == null)
			return null;
		return value.booleanValue() ? "1" : "0";
	}

	public static final String toIntString(int value) {
		return Integer.toString(value);
	}

	public static final String toIntString(Integer value) {
		return (value == null) ? null : value.toString();
	}

	public static final String toUnsignedLongString(Long value) {
		return (value == null) ? null : value.toString();
	}

	public static final String toUnsignedLongString(int value) {
		return Integer.toString(value);
	}

	public static final String toDoubleString(Double value) {
		return (value == null) ? null : value.toString();
	}

	/**
	 * An empty array gives "" without calling the encoder; null stays null.
	 */
	public static final String toBase64BinaryString(byte[] value) {
		if (value == null)
			return null;
		if (value.length == 0)
			return "";
		return Base64.encode(value);
	}

	/**
	 * Splits the trimmed text on single spaces, so interior runs of spaces produce empty entries:
	 * "a  b" gives {"a", "", "b"}. Blank input gives an empty array rather than null.
	 */
	public static final String[] parseStringList(String value) {
		if (value == null)
			return null;
		value = value.trim();
		if (value.length() == 0)
			return new String[0];
		return value.split(" ");
	}

	public static final Id parseId(String value) {
		if (value == null || (value = value.trim()).length() == 0)
			return null;
		try {
			return new Id(value);
		}
		catch (Exception e) {
			String[] args = { "Id", value };
			throw new EngineRuntimeException(e, ExceptionCode.TRANSPORT_WSI_MALFORMED_VALUE, args);
		}
	}

	public static final Boolean parseBoolean(String value) {
		if (value == null || (value = value.trim()).length() == 0)
			return null;
		// The match is exact and case-sensitive, so "TRUE" or "yes" fall through to the
		// malformed-value exception.
		if (value.equals("false") || value.equals("0"))
			return Boolean.FALSE;
		if (value.equals("true") || value.equals("1"))
			return Boolean.TRUE;
		String[] args = { "Boolean", value };
		throw new EngineRuntimeException(ExceptionCode.TRANSPORT_WSI_MALFORMED_VALUE, args);
	}

	public static final Integer parseInteger(String value) {
		if (value == null || (value = value.trim()).length() == 0)
			return null;
		try {
			return new Integer(value);
		}
		catch (Exception e) {
			String[] args = { "Integer", value };
			throw new EngineRuntimeException(e, ExceptionCode.TRANSPORT_WSI_MALFORMED_VALUE, args);
		}
	}

	public static final Long parseLong(String value) {
		if (value == null || (value = value.trim()).length() == 0)
			return null;
		try {
			return new Long(value);
		}
		catch (Exception e) {
			String[] args = { "Long", value };
			throw new EngineRuntimeException(e, ExceptionCode.TRANSPORT_WSI_MALFORMED_VALUE, args);
		}
	}

	public static final Double parseDouble(String value) {
		if (value == null || (value = value.trim()).length() == 0)
			return null;
		try {
			return new Double(value);
		}
		catch (Exception e) {
			String[] args = { "Double", value };
			throw new EngineRuntimeException(e, ExceptionCode.TRANSPORT_WSI_MALFORMED_VALUE, args);
		}
	}

	/** <p>Formats a date as "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" in the GMT time zone.</p> */
	public static final String toDateTimeString(Date value) {
		// The formatter is fetched per thread because SimpleDateFormat keeps mutable state and
		// must not be shared across threads.
		return (value == null) ? null : ((DateFormat) dfForcedZoutput.get()).format(value);
	}

	private static final TimeZone GMT_TIME_ZONE = TimeZone.getTimeZone("GMT");

	private static final String FORCED_Z_DF_OUTPUT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

	/**
	 * Each thread lazily gets its own US-locale formatter fixed to GMT, so output always carries a
	 * literal Z and never the JVM's default zone.
	 */
	private static final ThreadLocal dfForcedZoutput = new ThreadLocal() {
		protected Object initialValue() {
			SimpleDateFormat sdf = new SimpleDateFormat(FORCED_Z_DF_OUTPUT, Locale.US);
			sdf.setTimeZone(GMT_TIME_ZONE);
			return sdf;
		}
	};

	/**
	 * Groups: 1 is a signed year, 2 to 6 are month, day, hour, minute and second, 7 is an optional
	 * fraction with its dot, and 8 is a zone suffix of one to six characters such as "Z" or
	 * "+05:00".
	 */
	private static final Pattern ISO_DATE_PATTERN =
		Pattern.compile("^([+-]?\\d+)-(\\d{2})-(\\d{2})[Tt](\\d{2}):(\\d{2}):(\\d{2})(\\.\\d+)?(.{1,6})?$");

	/** <p>Parses an ISO 8601 date-time; without a time zone suffix, GMT is assumed.</p> */
	public static final Date parseDateTime(String value) {
		if (value == null || (value = value.trim()).length() == 0)
			return null;
		try {
			Matcher matcher = ISO_DATE_PATTERN.matcher(value);
			if (!matcher.matches()) { throw new ParseException(value, 0); }

			String sYear = matcher.group(1);
			// Integer.parseInt rejects some leading-plus forms, so the plus sign is removed before
			// parsing; a minus sign is kept.
			int year = Integer.parseInt((sYear.charAt(0) == '+') ? sYear.substring(1) : sYear);
			int month = Integer.parseInt(matcher.group(2));
			int day = Integer.parseInt(matcher.group(3));
			int hour = Integer.parseInt(matcher.group(4));
			int minute = Integer.parseInt(matcher.group(5));
			int second = Integer.parseInt(matcher.group(6));

			String sFraction = matcher.group(7);
			String sTimezone = matcher.group(8);

			if (month < 1 || day < 1 || hour < 0 || hour > 24 || minute < 0 || minute > 60 || second < 0 || second >
				61){ throw new ParseException(value, 0); }

			GregorianCalendar cal = new GregorianCalendar(Locale.US);
			// clear() drops the current time the constructor filled in, so fields that are not set
			// below, such as DST and zone offsets, do not carry over.
			cal.clear();
			cal.set(year, month - 1, day, hour, minute, second);

			if (sFraction != null && sFraction.length() > 0) {
				double fraction = Double.parseDouble(sFraction);
				// Rounds the fraction to whole milliseconds: ".1234" gives 123.4 + 0.5 = 123.9,
				// which truncates to 123, and ".9996" gives 1000.1, which becomes 1000 and rolls
				// into the next second.
				int millis = (int) (fraction * 1000.0 + 0.5);
				cal.set(Calendar.MILLISECOND, millis);
			}
			else {
				cal.set(Calendar.MILLISECOND, 0);
			}

			if (sTimezone == null || sTimezone.trim().length() == 0) {
				// A missing suffix becomes "Z". TimeZone.getTimeZone returns GMT for an ID it does
				// not recognize, so this yields GMT, and so does a literal "Z" suffix.
				sTimezone = "Z";
			}
			else {
				char firstTZchar = sTimezone.charAt(0);
				if (firstTZchar == '-' || firstTZchar == '+') {
					// Numeric offsets become custom zone IDs, for example "-08:00" becomes
					// "GMT-08:00", a form TimeZone.getTimeZone understands.
					sTimezone = new StringBuffer().append("GMT").append(sTimezone).toString();
				}
			}

			TimeZone tz = TimeZone.getTimeZone(sTimezone);
			// The zone is set after the fields, and getTime then reads the year-to-millisecond
			// fields set above as wall-clock time in this zone.
			cal.setTimeZone(tz);

			return cal.getTime();
		}
		catch (Exception e) {
			String[] args = { "DateTime", value };
			throw new EngineRuntimeException(e, ExceptionCode.TRANSPORT_WSI_MALFORMED_VALUE, args);
		}
	}

	/**
	 * Unlike the other parsers, this does not trim, and empty input goes to the decoder instead of
	 * becoming null.
	 */
	public static final byte[] parseBase64Binary(String value) {
		if (value == null)
			return null;
		try {
			return Base64.decode(value);
		}
		catch (Exception e) {
			String[] args = { "Base64-encoded Binary", value };
			throw new EngineRuntimeException(e, ExceptionCode.TRANSPORT_WSI_MALFORMED_VALUE, args);
		}
	}

	public static final Integer minusOneAsNull(Integer value) {
		// Treats -1 as an "unset" sentinel, so both -1 and null come back as null.
		return (value == null || value.intValue() == -1) ? null : value;
	}

	public static final Integer nullAsZero(Integer value) {
		return (value == null) ? new Integer(0) : value;
	}

	public static final ObjectReferenceBase reference(EngineObjectImpl object) {
		return (object == null) ? null : (ObjectReferenceBase) object.getObjectReference();
	}

	/**
	 * A parent exists only when the set pages through a property value, that is, its paging is a
	 * PropertySetPaging holding an unevaluated value; any other set gives null.
	 */
	public static final ObjectReference parent(AbstractEngineSet set) {
		Paging paging = (set == null) ? null : set.getPaging();
		if (paging instanceof PropertySetPaging) {
			PropertySetPaging psp = (PropertySetPaging) paging;
			UnevaluatedPropertyValue unevaluated = psp.getUnevaluatedValue();
			return (unevaluated == null) ? null : unevaluated.getParentReference();
		}
		return null;
	}

	public static final Object[] objects(AbstractEngineSet set) {
		return objects((set == null) ? null : set.getList());
	}

	public static final Object[] objects(List list) {
		return (list == null) ? null : list.toArray();
	}

	public static final String continuation(AbstractEngineSet set) {
		Paging paging = (set == null) ? null : set.getPaging();
		return (paging == null) ? null : paging.getContinuation();
	}

	public static final String terminator(String continuation) {
		// A null continuation means no further pages, so the collection ends; otherwise only the
		// current page ends.
		return (continuation == null) ? "EndOfCollection" : "EndOfPage";
	}

	/**
	 * Cached on first use by createIndependentObjectSet; the check and assignment are not
	 * synchronized, and a duplicate lookup stores the same Class.
	 */
	private static Class engineObjectClass;

	public static final SubSetImpl createIndependentObjectSet(
		Connection connection,
		List objects,
		String continuation,
		ObjectReferenceBase parent,
		String propertyName,
		PropertyFilter propertyFilter,
		Integer pageSize) {

		if (engineObjectClass == null) {
			engineObjectClass = lookupClass("com.fentanix.api.core.EngineObject");
		}

		// The list must be an ArrayList, or the cast throws ClassCastException.
		SubSetImpl set = new SubSetImpl(engineObjectClass, (ArrayList) objects);
		// Paging is attached only when the server returned a continuation, so a set without one is
		// complete and cannot fetch more.
		if (continuation != null) {
			PropertySetPaging paging = new PropertySetPaging();
			paging.setConnection(connection);
			paging.setContinuation(continuation);
			// The back-reference to the owning property is recorded only when both parent and
			// property name are known.
			if (parent != null && propertyName != null) {
				paging.setUnevaluatedValue(new UnevaluatedPropertyValue(parent, propertyName));
			}
			paging.setPropertyFilter(propertyFilter);
			// Without an explicit page size, the size of the page just received is reused; for
			// example, 50 objects give a page size of 50.
			paging.setPageSize((pageSize == null) ? new Integer(objects.size()) : pageSize);
			set.setPaging(paging);
		}
		return set;
	}

	public static final EngineObjectImpl createEngineObject(
		Connection connection,
		ObjectReferenceBase request,
		ObjectReferenceBase parent,
		String propertyName,
		Integer propertyIndex,
		String classId,
		String[] superClasses,
		String objectId,
		String objectStore) {

		// The checks run in a fixed order. A dependent-identity request wins outright and uses its
		// own parent, property and index. Otherwise an unevaluated-value request replaces the
		// passed parent. Then dependent classes, repository objects and finally plain objects are
		// tried.
		if (request instanceof DependentIdentity) {
			DependentIdentity identity = (DependentIdentity) request;
			return ObjectFactory.getDependentInstance(
				connection, classId, superClasses, (ObjectReferenceBase) identity.getParentReference(), identity
					.getPropertyName(), identity.getIndex());
		}

		if (request instanceof UnevaluatedPropertyValue) {
			parent = (ObjectReferenceBase) ((UnevaluatedPropertyValue) request).getParentReference();
		}
		if (EngineObjectUtil.isDependentObject(classId, superClasses)) {
			// A dependent object without a property index is treated as index 0.
			return ObjectFactory.getDependentInstance(
				connection, classId, superClasses, parent, propertyName, ((propertyIndex == null) ? new Integer(0)
					: propertyIndex));
		}

		if (isRepositoryObject(classId, superClasses, objectStore)) {
			// A repository object is addressed through its object store, so its reference is built
			// under a global "ObjectStore" reference named by objectStore.
			GlobalIdentity store = ObjectFactory.getGlobalReference("ObjectStore", objectStore);
			ObjectReferenceBase reference = ObjectFactory.getRepositoryReference(classId, store, objectId);
			return ObjectFactory.getInstance(reference, superClasses, connection);
		}

		return ObjectFactory.getInstance(connection, classId, superClasses, objectId, null);
	}

	private static final boolean isClassDescription(String classId) {
		if ("ClassDescription".equalsIgnoreCase(classId)) { 
			return true;
		} else if (Id.isId(classId) && new Id(classId).equals(GuidConstants.Class_ClassDescription)) {
			return true;
		}
		return false;
	}	
	
	private static final boolean isRepositoryObject(String classId, String[] superClasses, String objectStore) {
		// Without an object store name, no repository reference can be built, so the object is
		// treated as non-repository whatever its class.
		if (objectStore == null) {
			return false;
		}
		if (EngineObjectUtil.isRepositoryObject(classId, superClasses)) {
			return true;
		}
		// A class description also counts as a repository object, whether it is given by name
		// (compared case-insensitively) or by its GUID.
		if (isClassDescription(classId)) {
			return true;
		}
		return false;
	}

	public static final Long size(InputStream stream) {
		// Only a ClientInputStream knows its total size; any other stream, or null, gives null.
		return (stream instanceof ClientInputStream) ? ((ClientInputStream) stream).getTotalSize() : null;
	}

    /**
     * Replaces each stream-valued property, in place, with the bytes read from it. Binary lists
     * are rebuilt with every stream entry read into bytes, and other entries are kept as they are.
     * Any read failure propagates and leaves later properties unchanged.
     */
    public static final void resolveXopBinaryProperties(ArrayList listProps) throws Exception{
    	for(int propIdx=0;propIdx < listProps.size();propIdx++){
    		PropertyImpl prop = (PropertyImpl)listProps.get(propIdx);
    		Object val = prop.getObjectValue();
    		if(val instanceof InputStream){
    			byte[] byteVal = ClientInputStream.gatherStreamToBytes((InputStream)val);
    			prop.setObjectValue(byteVal);
    		}
    		else if(val instanceof BinaryListImpl){
    			ArrayList newList = new ArrayList();
    			for(Iterator i=((List)val).iterator();i.hasNext();){
    				Object bin=i.next();
    				if(bin instanceof InputStream){
    					byte[] byteVal = ClientInputStream.gatherStreamToBytes((InputStream)bin);
    					newList.add(byteVal);
    				}
    				else{
    					newList.add(bin);
    				}
    			}
    			prop.setObjectValue(new BinaryListImpl(newList));
    		}
    		
    	}
    }
	
	/**
	 * Walks the cause chain from here and returns the first throwable whose class is sought or a
	 * subclass of it, or null if the chain ends without one.
	 */
	public static final Throwable containsThrowable(Throwable here, Class sought){
		while(here != null){
			if(sought.isAssignableFrom(here.getClass())) return here;
			here = here.getCause();
		}
		return null;
	}
	
	private static Class ioExceptionClass;
	
	public static final EngineRuntimeException ereOrIoe_common(Throwable t,ExceptionCode ec, Object[] params,
			ExceptionContext ecx,  Object[] ecxparams){
		// The IOException class is looked up once and cached in ioExceptionClass on first call.
		Throwable ioe = containsThrowable(t, (ioExceptionClass == null) ? (ioExceptionClass = lookupClass("java.io.IOException")) : ioExceptionClass);
		if(ioe != null){
			String message = ioe.getMessage();
			// When an IOException is anywhere in the chain, the given code, params and context are
			// all dropped. The error becomes a network error whose context carries the
			// IOException's message, and t is kept as the cause.
			return new EngineRuntimeException(t, ExceptionCode.TRANSPORT_WSI_NETWORK_ERROR, null, ExceptionContext.TRANSPORT_WSI_NETWORK_PROBLEMS_DETAILS, new String[]{message});
		}
		else return new EngineRuntimeException(t,ec, params, ecx, ecxparams);
	}
	/**
	 * If a contiguous IOException exists in the cause chain then report it as an IO problem. 
	 * Otherwise report this as a serialization problem.
	 * @return An EngineRuntimeException or sub-type or derivation. 
	 */
	public static final EngineRuntimeException ereOrIoeS(Throwable t, Object[] params){
		return ereOrIoe_common(t,ExceptionCode.TRANSPORT_WSI_SERIALIZATION_ERROR, params, null, null);
	}	
	/**
	 * As above, with an extra context for the serialization error; callers pass no additional
	 * context (addlContext), which this exception type does not carry.
	 */
	public static final EngineRuntimeException ereOrIoeS(Throwable t, Object[] params, ExceptionContext exContext,
			Object[] excparms, ExceptionContext addlContext, Object[] addlParms){
		return ereOrIoe_common(t,ExceptionCode.TRANSPORT_WSI_SERIALIZATION_ERROR, params, exContext, excparms);
	}	
	/**
	 * If a contiguous IOException exists in the cause chain then report it as an IO problem. 
	 * Otherwise report this as a deserialization problem.
	 * @return An EngineRuntimeException or sub-type or derivation. 
	 */
	public static final EngineRuntimeException ereOrIoeD(Throwable t, Object[] params){
		return ereOrIoe_common(t,ExceptionCode.TRANSPORT_WSI_DESERIALIZATION_ERROR, params, null, null);
	}	
	
	/*
	 * Common handler for uploading streams
	 */
	public static final void uploadContent(ArrayList uploadHandles, Context naming, ClientCallContext context){
		// A fresh ContentPush is built for each call and limited to one thread, so the handles are
		// uploaded sequentially by a single worker.
		ContentPush cp = new ContentPush(naming, uploadHandles, null,context);
		cp.setMaxThreads(1);
		cp.uploadContent();
	}
	
	public static EngineRuntimeException prematureEOF(){
		throw new EngineRuntimeException(ExceptionCode.TRANSPORT_WSI_MULTIPART_PROBLEM, null, 
				ExceptionContext.TRANSPORT_WSI_UNEXPECTED_EOF, null);

	}

	/**
	 * Resolves a class by name and rethrows a missing class as NoClassDefFoundError, keeping the
	 * ClassNotFoundException as its cause.
	 */
	static Class lookupClass(String className) { try { return Class.forName(className); } catch (ClassNotFoundException e) { throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e); } }
}
