/*
 * Turns an in-memory object graph into SAX events by acting as an XMLReader: parse takes an
 * XMLObjectSource, and run walks the root object, sending startElement, characters and endElement
 * calls to the registered ContentHandler. visitObject picks a branch by runtime type. Leaf values
 * become an element with a type attribute and text. Other objects get a numeric rid on first visit
 * and become a bodiless ref element on later visits, tracked by identity. Objects whose class name
 * has the internal prefix are written field by field through reflection; the rest go out as
 * arrays, collections, maps or toString text. Pending attributes live in one shared AttributesImpl
 * that each startElement sends and clears, so addAttribute calls must come right before the
 * startElement they belong to.
 */
package com.fentanix.apiimpl.util;

import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.exception.Exceptions;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.security.AccessController;
import java.security.PrivilegedExceptionAction;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;

/**
 * The class is its own PrivilegedExceptionAction so parse can run the whole traversal inside
 * AccessController.doPrivileged. All per-parse state sits in instance fields, so one instance can
 * run only one parse at a time.
 */
public class XMLObjectReader implements XMLReader, PrivilegedExceptionAction<Object>
{
	/**
	 * run and every element helper call this handler without a null check, so it must be set
	 * before parse.
	 */
	protected ContentHandler content;
	protected XMLObjectSource source;
	/**
	 * Maps each visited object to its rid string. Identity comparison gives two equal but distinct
	 * objects separate ids.
	 */
	protected Map identities;
	/**
	 * Attributes collected for the next startElement call. Emptied right after each call.
	 */
	protected AttributesImpl attributes;
	/**
	 * Created on first use by formatDate and discarded at the end of each parse.
	 */
	protected DateFormat dateFormat;

	protected static final String TYPE_ATTR = "type";
	protected static final String ID_ATTR = "rid";
	protected static final String REF_ATTR = "ref";
	protected static final String INTERNAL_CLASS_NAME_PREFIX = "com.fentanix.";

	public XMLObjectReader()
	{
		// A subclass override of init runs here, before the subclass's own field initializers have
		// run.
		init();
	}

	protected void init()
	{
	}

	/* XMLReader methods */

	public ContentHandler getContentHandler()
	{
		return content;
	}

	public void setContentHandler(ContentHandler handler)
	{
		content = handler;
	}

	public DTDHandler getDTDHandler()
	{
		return null;
	}

	public void setDTDHandler(DTDHandler handler)
	{
		// Do nothing
	}

	public EntityResolver getEntityResolver()
	{
		return null;
	}

	public void setEntityResolver(EntityResolver resolver)
	{
		// Do nothing
	}

	public ErrorHandler getErrorHandler()
	{
		return null;
	}

	public void setErrorHandler(ErrorHandler handler)
	{
		// Do nothing
	}

	public boolean getFeature(String name)
	{
		return false;
	}

	public void setFeature(String name, boolean value)
	{
		// Do nothing
	}

	public Object getProperty(String name)
	{
		return null;
	}

	public void setProperty(String name, Object value)
	{
		// Do nothing
	}

	/**
	 * Only parse(InputSource) produces output; this overload emits no events.
	 */
	public void parse(String systemId)
	{
		// Do nothing
	}

	/**
	 * @exception IOException
	 * @exception SAXException
	 */
	public void parse(InputSource input) throws IOException, SAXException
	{
		// Input that is not an XMLObjectSource throws ClassCastException here, before the try, so
		// it does not pass through Exceptions.evaluate.
		source = (XMLObjectSource) input;
		// A fresh map per parse makes rid numbering restart at 1 for each document.
		identities = new IdentityHashMap();
		attributes = new AttributesImpl();

		try
		{
			// doPrivileged calls run. A checked exception from run arrives wrapped in
			// PrivilegedActionException, and whatever Exceptions.evaluate returns for it is
			// thrown.
			AccessController.doPrivileged(this);
		}
		catch (Throwable e)
		{
			throw Exceptions.evaluate(e);
		}
		finally
		{
			// Clearing state lets the visited graph be collected after parse, and makes the next
			// parse build a new date format.
			source = null;
			identities = null;
			attributes = null;
			dateFormat = null;
		}
	}

	/* PrivilegedExceptionAction methods */

	public Object run() throws Exception
	{
		content.startDocument();
		visitObject(source.getName(), source.getObject());
		content.endDocument();
		return null;
	}

	/* Visitation methods */

	/**
	 * @exception SAXException
	 */
	public void visitObject(String element, Object object) throws Exception
	{
		// These leaf types are tested before visitOther, so they never get a rid. A repeated
		// String instance is written in full each time, whereas a repeated list becomes a ref.
		if (object == null)
		{
			visitNull(element);
		}
		else if (object instanceof Class)
		{
			visitClass(element, (Class) object);
		}
		else if (object instanceof URI)
		{
			visitURI(element, (URI) object);
		}
		else if (object instanceof String)
		{
			visitString(element, (String) object);
		}
		else if (object instanceof Boolean)
		{
			visitBooleanWrapper(element, (Boolean) object);
		}
		else if (object instanceof Character)
		{
			visitCharacterWrapper(element, (Character) object);
		}
		else if (object instanceof Number)
		{
			visitNumberWrapper(element, (Number) object);
		}
		else if (object instanceof Date)
		{
			visitDate(element, (Date) object);
		}
		else if (object instanceof Id)
		{
			visitId(element, (Id) object);
		}
		else if (object instanceof Throwable)
		{
			visitThrowable(element, (Throwable) object);
		}
		else
		{
			visitOther(element, object);
		}
	}

	public void visitOther(String element, Object object) throws Exception
	{
		// A null lookup means this instance has not yet been written in the current parse.
		Object id = identities.get(object);

		if (id == null)
		{
			visitInstance(element, object);
		}
		else
		{
			visitReference(element, object, id);
		}
	}

	public void visitReference(String element, Object object, Object id) throws Exception
	{
		// A ref element carries only the ref attribute and has no type and no content.
		addAttribute(REF_ATTR, id.toString());
		startElement(element);
		endElement(element);
	}

	public void visitInstance(String element, Object object) throws Exception
	{
		// The id is the map size plus one, giving 1, 2, 3 in visit order. Entries are never
		// removed during a parse, so no two objects share an id.
		String id = String.valueOf(identities.size() + 1);
		// Registering before visiting children makes cycles end. A child pointing back to this
		// object finds the id and writes a ref instead of recursing forever.
		identities.put(object, id);
		// The rid is only queued here. It reaches output on whichever startElement visitValue
		// triggers first, where sortAttributes moves it to the end.
		addAttribute(ID_ATTR, id);
		visitValue(element, object);
	}

	public void visitValue(String element, Object object) throws Exception
	{
		if (isInternalObject(object))
		{
			visitInternalValue(element, object);
		}
		else
		{
			visitExternalValue(element, object);
		}
	}

	public void visitInternalValue(String element, Object object) throws Exception
	{
		visitFields(element, object);
	}

	public void visitExternalValue(String element, Object object) throws Exception
	{
		// Arrays are tested first, then Collection before Map. Anything else is written as its
		// toString text, typed by its runtime class.
		if (object.getClass().isArray())
		{
			visitArray(element, object);
		}
		else if (object instanceof Collection)
		{
			visitCollection(element, (Collection) object);
		}
		else if (object instanceof Map)
		{
			visitMap(element, (Map) object);
		}
		else
		{
			visitExternalElement(element, object);
		}
	}

	public void visitExternalElement(String element, Object object) throws Exception
	{
		element(element, object);
	}

	/**
	 * @exception SAXException
	 */
	public void visitArray(String element, Object object) throws Exception
	{
		if (object.getClass().getComponentType().isPrimitive())
		{
			visitPrimitiveArray(element, object);
		}
		else
		{
			// The cast works for any array of references, including String[] and int[][], because
			// of array covariance.
			visitObjectArray(element, (Object[]) object);
		}
	}

	public void visitPrimitiveArray(String element, Object object) throws Exception
	{
		Class type = object.getClass().getComponentType();

		if (type == boolean.class)
		{
			visitBooleanArray(element, (boolean[]) object);
		}
		else if (type == char.class)
		{
			visitCharArray(element, (char[]) object);
		}
		else if (type == byte.class)
		{
			visitByteArray(element, (byte[]) object);
		}
		else if (type == short.class)
		{
			visitShortArray(element, (short[]) object);
		}
		else if (type == int.class)
		{
			visitIntArray(element, (int[]) object);
		}
		else if (type == long.class)
		{
			visitLongArray(element, (long[]) object);
		}
		else if (type == float.class)
		{
			visitFloatArray(element, (float[]) object);
		}
		else if (type == double.class)
		{
			visitDoubleArray(element, (double[]) object);
		}
		else
		{
			throw new Error("type=" + type.getName());
		}
	}

	public void visitBooleanArray(String element, boolean[] array) throws Exception
	{
		startArray(element, array, array.length);

		if (array.length > 0)
		{
			StringBuffer buffer = new StringBuffer(array.length);

			for (int i = 0; i < array.length; i++)
			{
				// A boolean array becomes one unseparated string; for example {true, false, true}
				// gives "TFT".
				buffer.append(array[i] ? 'T' : 'F');
			}

			characters(buffer.toString());
		}

		endArray(element);
	}

	public void visitCharArray(String element, char[] array) throws Exception
	{
		startArray(element, array, array.length);
		// An empty char array emits no characters event, because characters skips zero length.
		characters(array);
		endArray(element);
	}

	public void visitByteArray(String element, byte[] array) throws Exception
	{
		startArray(element, array, array.length);

		if (array.length > 0)
		{
			// The capacity guess is size(n, 2, -1) = 2n-1: one character per number plus
			// separators. For example, 3 entries give 5. It is only an initial capacity, and the
			// buffer grows if numbers are longer.
			StringBuffer buffer = new StringBuffer(size(array.length, 2, -1));
			// Writing the first value bare and the rest after a space gives "1 2 3" with no
			// trailing space.
			buffer.append(array[0]);

			for (int i = 1; i < array.length; i++)
			{
				buffer.append(' ').append(array[i]);
			}

			characters(buffer.toString());
		}

		endArray(element);
	}

	public void visitShortArray(String element, short[] array) throws Exception
	{
		startArray(element, array, array.length);

		if (array.length > 0)
		{
			StringBuffer buffer = new StringBuffer(size(array.length, 2, -1));
			buffer.append(array[0]);

			for (int i = 1; i < array.length; i++)
			{
				buffer.append(' ').append(array[i]);
			}

			characters(buffer.toString());
		}

		endArray(element);
	}

	public void visitIntArray(String element, int[] array) throws Exception
	{
		startArray(element, array, array.length);

		if (array.length > 0)
		{
			StringBuffer buffer = new StringBuffer(size(array.length, 2, -1));
			buffer.append(array[0]);

			for (int i = 1; i < array.length; i++)
			{
				buffer.append(' ').append(array[i]);
			}

			characters(buffer.toString());
		}

		endArray(element);
	}

	public void visitLongArray(String element, long[] array) throws Exception
	{
		startArray(element, array, array.length);

		if (array.length > 0)
		{
			StringBuffer buffer = new StringBuffer(size(array.length, 2, -1));
			buffer.append(array[0]);

			for (int i = 1; i < array.length; i++)
			{
				buffer.append(' ').append(array[i]);
			}

			characters(buffer.toString());
		}

		endArray(element);
	}

	public void visitFloatArray(String element, float[] array) throws Exception
	{
		startArray(element, array, array.length);

		if (array.length > 0)
		{
			// Floats are estimated at three characters each plus a separator, since the shortest
			// String.valueOf result looks like "0.0". For example, {1, 2} gives "1.0 2.0", exactly
			// 4*2-1 = 7 characters.
			StringBuffer buffer = new StringBuffer(size(array.length, 4, -1));
			buffer.append(array[0]);

			for (int i = 1; i < array.length; i++)
			{
				buffer.append(' ').append(array[i]);
			}

			characters(buffer.toString());
		}

		endArray(element);
	}

	public void visitDoubleArray(String element, double[] array) throws Exception
	{
		startArray(element, array, array.length);

		if (array.length > 0)
		{
			StringBuffer buffer = new StringBuffer(size(array.length, 4, -1));
			buffer.append(array[0]);

			for (int i = 1; i < array.length; i++)
			{
				buffer.append(' ').append(array[i]);
			}

			characters(buffer.toString());
		}

		endArray(element);
	}

	public void visitObjectArray(String element, Object[] array) throws Exception
	{
		startArray(element, array, array.length);

		for (int i = 0; i < array.length; i++)
		{
			// Each element goes through visitObject as "entry", so nulls, repeated objects and
			// nested arrays get the same treatment as anywhere else.
			visitObject("entry", array[i]);
		}

		endArray(element);
	}

	public void startArray(String element, Object array, int length) throws Exception
	{
		startArray(element, array, length, false);
	}

	public void startArray(String element, Object array, int length, boolean truncated) throws Exception
	{
		// Every call in this class reaches here through the three-argument overload, so truncated
		// is false on those paths.
		addAttribute("length", String.valueOf(length));

		if (truncated)
		{
			addAttribute("truncated", "true");
		}

		// The type comes from getTypeName, so an int[][] is labelled "int[][]".
		startElement(element, array);
	}

	public void endArray(String element) throws Exception
	{
		endElement(element);
	}

	public void visitCollection(String element, Collection collection) throws Exception
	{
		// The size attribute is taken before iteration and sent with the start tag.
		addAttribute("size", String.valueOf(collection.size()));
		startElement(element, collection);

		for (Iterator i = collection.iterator(); i.hasNext();)
		{
			visitObject("entry", i.next());
		}

		endElement(element);
	}

	public void visitMap(String element, Map map) throws Exception
	{
		addAttribute("size", String.valueOf(map.size()));
		startElement(element, map);

		for (Iterator i = map.entrySet().iterator(); i.hasNext();)
		{
			Map.Entry entry = (Map.Entry) i.next();
			// The entry wrapper has no attributes. Key and value each go through visitObject, so
			// either one can be null or a ref.
			startElement("entry");
			visitObject("key", entry.getKey());
			visitObject("value", entry.getValue());
			endElement("entry");
		}

		endElement(element);
	}

	public void visitFields(String element, Object object) throws Exception
	{
		startElement(element, object);
		// The outer element is opened before fields are visited, so field elements nest inside it.
		visitFields(object, object.getClass());
		endElement(element);
	}

	/**
	 * Recurses to the superclass first, so inherited fields come out before the fields declared by
	 * subclasses. Static fields are skipped, and so are fields that the JDK keeps closed to
	 * reflection, such as those of java.io.InputStream under a content stream. Fields with the
	 * same name at different levels produce sibling elements of the same name.
	 */
	public void visitFields(Object object, Class type) throws Exception
	{
		// Recursion stops at Object, whose fields are never written.
		if (type == null || type == Object.class)
		{
			return;
		}

		visitFields(object, type.getSuperclass());
		Field[] fields = type.getDeclaredFields();

		for (int i = 0; i < fields.length; i++)
		{
			Field field = fields[i];
			int modifiers = field.getModifiers();

			// Only static fields are excluded, so transient fields are written too.
			// trySetAccessible returns false instead of throwing when access is denied, which
			// silently drops that field.
			if (!Modifier.isStatic(modifiers) && field.trySetAccessible())
			{
				visitField(object, field);
			}
		}
	}

	public void visitField(Object object, Field field) throws Exception
	{
		Class type = field.getType();

		if (type.isPrimitive())
		{
			// Primitive fields are read with the typed getters and written with the primitive type
			// name, e.g. type "int".
			visitPrimitiveField(object, field);
		}
		else
		{
			visitObjectField(object, field);
		}
	}

	/**
	 * @exception IllegalAccessException
	 * @exception IllegalArgumentException
	 */
	public void visitPrimitiveField(Object object, Field field) throws Exception
	{
		Class type = field.getType();
		String name = field.getName();

		if (type == boolean.class)
		{
			visitBoolean(name, field.getBoolean(object));
		}
		else if (type == char.class)
		{
			visitChar(name, field.getChar(object));
		}
		else if (type == byte.class)
		{
			visitByte(name, field.getByte(object));
		}
		else if (type == short.class)
		{
			visitShort(name, field.getShort(object));
		}
		else if (type == int.class)
		{
			visitInt(name, field.getInt(object));
		}
		else if (type == long.class)
		{
			visitLong(name, field.getLong(object));
		}
		else if (type == float.class)
		{
			visitFloat(name, field.getFloat(object));
		}
		else if (type == double.class)
		{
			visitDouble(name, field.getDouble(object));
		}
		else
		{
			throw new Error("type=" + type.getName());
		}
	}

	/**
	 * @exception IllegalAccessException
	 */
	public void visitObjectField(Object object, Field field) throws Exception
	{
		// The field's runtime value, not its declared type, chooses the branch in visitObject.
		visitObject(field.getName(), field.get(object));
	}

	public void visitNull(String element) throws Exception
	{
		// A null is an empty element marked null="true", with no type attribute.
		addAttribute("null", "true");
		startElement(element);
		endElement(element);
	}

	public void visitClass(String element, Class object) throws Exception
	{
		// object.getClass() of a Class is Class itself. So String.class is written as the text
		// "java.lang.String" with type "java.lang.Class".
		element(element, object.getName(), object.getClass());
	}

	public void visitURI(String element, URI object) throws Exception
	{
		element(element, object);
	}

	public void visitString(String element, String object) throws Exception
	{
		element(element, object);
	}

	public void visitBooleanWrapper(String element, Boolean object) throws Exception
	{
		element(element, object);
	}

	public void visitCharacterWrapper(String element, Character object) throws Exception
	{
		element(element, object);
	}

	public void visitNumberWrapper(String element, Number object) throws Exception
	{
		element(element, object);
	}

	public void visitBoolean(String element, boolean value) throws Exception
	{
		// Primitives are labelled "boolean", "int" and so on. Wrappers from visitBooleanWrapper or
		// visitNumberWrapper carry names such as "java.lang.Integer", so the two cases stay
		// distinguishable.
		element(element, String.valueOf(value), boolean.class);
	}

	public void visitChar(String element, char value) throws Exception
	{
		element(element, String.valueOf(value), char.class);
	}

	public void visitByte(String element, byte value) throws Exception
	{
		element(element, String.valueOf(value), byte.class);
	}

	public void visitShort(String element, short value) throws Exception
	{
		element(element, String.valueOf(value), short.class);
	}

	public void visitInt(String element, int value) throws Exception
	{
		element(element, String.valueOf(value), int.class);
	}

	public void visitLong(String element, long value) throws Exception
	{
		element(element, String.valueOf(value), long.class);
	}

	public void visitFloat(String element, float value) throws Exception
	{
		element(element, String.valueOf(value), float.class);
	}

	public void visitDouble(String element, double value) throws Exception
	{
		element(element, String.valueOf(value), double.class);
	}

	public void visitDate(String element, Date value) throws Exception
	{
		// The type comes from the runtime class, so a Date subclass keeps its own name.
		element(element, formatDate(value), value.getClass());
	}

	public String formatDate(Date value) throws Exception
	{
		if (dateFormat == null)
		{
			// The pattern uses a literal Z together with a GMT zone, so the text is always UTC.
			// For example, epoch 0 gives "1970-01-01T00:00:00.000Z".
			dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
			dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
		}

		return dateFormat.format(value);
	}

	public void visitId(String element, Id value) throws Exception
	{
		element(element, String.valueOf(value), value.getClass());
	}

	public void visitThrowable(String element, Throwable value) throws Exception
	{
		element(element, printStackTrace(value), value.getClass());
	}

	public String printStackTrace(Throwable value)
	{
		StringWriter writer = new StringWriter(8192);
		// The StringWriter's own buffer is kept, so the leading newline comes before the trace
		// that Exceptions.printStackTrace writes into the same writer.
		StringBuffer buffer = writer.getBuffer().append('\n');
		Exceptions.printStackTrace(value, writer, "\n", false);
		return buffer.toString();
	}

	/* Element production methods */

	/**
	 * @exception SAXException
	 */
	public void element(String name, Object content) throws Exception
	{
		// content must not be null here. Its runtime class becomes the type attribute.
		element(name, content, content.getClass());
	}

	public void element(String name, Object content, Class type) throws Exception
	{
		element(name, content, type.getName());
	}

	public void element(String name, Object content, String type) throws Exception
	{
		startElement(name, type);
		// An empty string produces a start and end tag with no characters event between them.
		characters(content.toString());
		endElement(name);
	}

	public void startElement(String name, Object value) throws Exception
	{
		// A null value yields no type attribute, because getTypeName returns null and addType
		// ignores null.
		startElement(name, getObjectType(value));
	}

	public void startElement(String name, Class type) throws Exception
	{
		startElement(name, getTypeName(type));
	}

	public void startElement(String name, String type) throws Exception
	{
		addType(type);
		startElement(name);
	}

	public void startElement(String name) throws Exception
	{
		// Attributes are sorted, sent and then cleared. Any attribute queued without a following
		// startElement would land on the next element written.
		sortAttributes();
		// The namespace URI is null, and the local name and qualified name are both the plain
		// element name.
		content.startElement(null, name, name, attributes);
		attributes.clear();
	}

	protected void sortAttributes()
	{
		// Type is moved first, then rid to the last index. For example, visitInstance queues rid,
		// startArray adds length and startElement adds type, giving rid,length,type. The first
		// move gives type,rid,length, and the second gives type,length,rid.
		moveAttribute(attributes.getIndex(TYPE_ATTR), 0);
		moveAttribute(attributes.getIndex(ID_ATTR), attributes.getLength() - 1);
	}

	protected void moveAttribute(int current, int target)
	{
		// -1 means the attribute is absent, as for a leaf value with no rid.
		if (current == -1 || current == target)
		{
			return;
		}

		int count = attributes.getLength();
		String name = attributes.getQName(current);
		String value = attributes.getValue(current);

		// Moving forward shifts the entries in between down by one. For example, current 0 and
		// target 2 turn [a,b,c] into [b,c,a]. Only qName and value are moved; addAttribute leaves
		// the other columns null, so nothing else needs shifting.
		if (current < target)
		{
			for (int i = current + 1; i <= target; i++)
			{
				attributes.setQName(i - 1, attributes.getQName(i));
				attributes.setValue(i - 1, attributes.getValue(i));
			}
		}
		else
		{
			for (int i = current - 1; i >= target; i--)
			{
				attributes.setQName(i + 1, attributes.getQName(i));
				attributes.setValue(i + 1, attributes.getValue(i));
			}
		}

		attributes.setQName(target, name);
		attributes.setValue(target, value);
	}

	/**
	 * @exception SAXException
	 */
	public void endElement(String name) throws Exception
	{
		content.endElement(null, name, name);
	}

	/**
	 * @exception SAXException
	 */
	public void characters(String value) throws Exception
	{
		characters(value.toCharArray());
	}

	/**
	 * @exception SAXException
	 */
	public void characters(char[] value) throws Exception
	{
		// Zero-length content is never sent, so empty strings and empty arrays give elements with
		// no text.
		if (value.length > 0)
		{
			content.characters(value, 0, value.length);
		}
	}

	/* Other methods */

	public void addAttribute(String name, String value) throws Exception
	{
		// A null value drops the attribute entirely instead of writing an empty one.
		if (value != null)
		{
			attributes.addAttribute(null, null, name, null, value);
		}
	}

	public void addType(String name) throws Exception
	{
		if (name != null)
		{
			addAttribute(TYPE_ATTR, name);
		}
	}

	public Class getObjectType(Object value) throws Exception
	{
		return value == null ? null : value.getClass();
	}

	public String getTypeName(Class type) throws Exception
	{
		if (type == null)
		{
			return null;
		}
		else if (type.isArray())
		{
			// Array types are written as the base component name plus one "[]" per dimension. For
			// example, String[][] becomes "java.lang.String[][]" rather than the JVM form
			// "[[Ljava.lang.String;".
			return getArrayType(type);
		}
		else
		{
			return type.getName();
		}
	}

	public String getArrayType(Class type)
	{
		StringBuffer buffer = new StringBuffer(64);

		while (type.isArray())
		{
			buffer.append("[]");
			type = type.getComponentType();
		}

		buffer.insert(0, type.getName());
		return buffer.toString();
	}

	public boolean isInternalObject(Object value)
	{
		return isInternalType(value.getClass());
	}

	public boolean isInternalType(Class type)
	{
		return isInternalTypeName(type.getName());
	}

	public boolean isInternalTypeName(String type)
	{
		// A plain prefix test on the fully qualified name, so nested classes and every subpackage
		// under the prefix count as internal.
		return type.startsWith(INTERNAL_CLASS_NAME_PREFIX);
	}

	/**
	 * Prevents memory overflow by ensuring that the size does not exceed
	 * <code>Integer.MAX_VALUE</code>.
	 * @exception OutOfMemoryError If the size would exceed
	 *            <code>Integer.MAX_VALUE</code>.
	 */
	public int size(long base, long multiple, long additional)
	{
		// The arithmetic is in long, so a large length times the multiple cannot wrap around
		// before the check. For example, 2^30 floats give 4*2^30-1, which exceeds
		// Integer.MAX_VALUE and throws instead of producing a negative capacity.
		long size = base * multiple + additional;

		if (size > Integer.MAX_VALUE)
		{
			throw new OutOfMemoryError();
		}

		return (int) size;
	}
}
