package com.fentanix.apiimpl.util;

import com.fentanix.api.util.Id;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.security.AccessController;
import java.security.PrivilegedExceptionAction;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Traces an object as XML. Any class can add object specific XML traces by
 * implementing the XMLTraceable interface or by declaring a trace method. The
 * contract for this tracer is to output objects with the same internal
 * structure intact. For example, if an object was built from an instance of a
 * specific class, then the output has an XML element for that class.
 * <p>
 * If the object exposes an attribute field that has the name and type of data
 * that can be traced as an attribute, then that gets visited as an attribute
 * and not an element. A data value can always be overridden or handled by
 * implementing the XMLTraceable interface.
 */
public class XMLTraceReader extends XMLObjectReader
{
    /**
     * The maximum number of characters to output before adding truncation. This
     * value is obtained from the configuration file using the key TraceMaxChars.
     * Default: {@value #DEFAULT_MAX_CHARS}.
     */
    protected int maxChars;

    /**
     * The maximum number of bytes to output before adding truncation. This value
     * is obtained from the configuration file using the key TraceMaxBytes.
     * Default: {@value #DEFAULT_MAX_BYTES}.
     */
    protected int maxBytes;

    /**
     * The radix to print byte values in. This value is obtained from the
     * configuration file using the key TraceByteRadix. The values 8, 10, 16 and
     * 64 are handled specially; any other radix is printed with
     * {@link Integer#toString(int, int)}. Default: {@value #DEFAULT_BYTE_RADIX}.
     */
    protected int byteRadix;

    /**
     * Stores the maps of already collected trace methods to avoid calling the
     * getDeclaredMethod method excessively. Values are either Method instances
     * or Boolean.FALSE if no trace method exists for the key class.
     */
    protected Map traceMethods = new IdentityHashMap();

    /** A managed switch indicating attribute field collection mode. */
    protected boolean visitAttributeFields;

    /**
     * The default value for the {@link #maxChars} field: {@value}.
     * 
     * @see #maxChars
     */
    protected static final int DEFAULT_MAX_CHARS = 128;

    /**
     * The default value for the {@link #maxBytes} field: {@value}.
     * 
     * @see #maxBytes
     */
    protected static final int DEFAULT_MAX_BYTES = 8;

    /**
     * The default value for the {@link #byteRadix} field: {@value}.
     * 
     * @see #byteRadix
     */
    protected static final int DEFAULT_BYTE_RADIX = 16;

    /** The radix digits array used for fast printing of byte values. */
    protected static final char[] digits = "0123456789abcdef".toCharArray();

    /** The trace method name declared in XMLTraceable implementations. */
    protected static final String TRACE_METHOD_NAME = "trace";

    /** The trace method parameter types declared in XMLTraceable implementations. */
    protected static final Class[] TRACE_PARAMETER_TYPES = new Class[] {
            XMLTraceReader.class, String.class };

    /** The transport package name prefix used to identify transport objects. */
    protected static final String TRANSPORT_CLASS_NAME_PREFIX = "com.fentanix.apiimpl.transport.";

    /**
     * The set of class types whose values may be used as attribute values.
     * Attribute types are also restricted on an attribute name. If the name of
     * the attribute is valid and the value is of one of these classes, then it
     * is added to the attributes of the element when visiting fields.
     */
    protected static final Set attributeTypes = new HashSet(Arrays.asList(new Class[] {
            Boolean.class, Character.class, Byte.class, Short.class, Integer.class,
            Long.class, Float.class, Double.class, String.class, Class.class, Date.class,
            Id.class, URI.class }));

    protected void init()
    {
        super.init();

        // The limits are read on every init call, so a configuration change takes effect only when
        // a reader is initialised again.
        maxChars = ConfigValueLookup.getValueAsInt("TraceMaxChars", DEFAULT_MAX_CHARS);
        maxBytes = ConfigValueLookup.getValueAsInt("TraceMaxBytes", DEFAULT_MAX_BYTES);
        byteRadix = ConfigValueLookup.getValueAsInt("TraceByteRadix", DEFAULT_BYTE_RADIX);

        // A negative setting means no limit, so any value below zero lifts truncation entirely;
        // zero stays zero and prints only the ellipsis for non-empty input.
        if (maxChars < 0) maxChars = Integer.MAX_VALUE;
        if (maxBytes < 0) maxBytes = Integer.MAX_VALUE;
    }

    public void visitValue(String anElementName, Object value) throws Exception
    {
        // Order matters: XMLTraceable wins over a reflected trace method, and only internal
        // objects are searched for one.
        if (value == null)
        {
            visitNull(anElementName);
        }
        else if (value instanceof XMLTraceable)
        {
            ((XMLTraceable)value).trace(this, anElementName);
        }
        else if (isInternalObject(value))
        {
            // visit an internal object - use its trace method if it has one
            Method traceMethod;
            traceMethod = getTraceMethod(value);
            if (traceMethod == null)
            {
                visitInternalValue(anElementName, value);
            }
            else
            {
                // The method is invoked with this reader and the element name, matching
                // TRACE_PARAMETER_TYPES; any exception it throws comes back wrapped by reflection.
                traceMethod.invoke(value, new Object[] { this, anElementName });
            }
        }
        else
        {
            visitExternalValue(anElementName, value);
        }
    }

    protected Method getTraceMethod(Object value) throws Exception
    {
        Class type;
        Object method;
        type = value.getClass();
        // The cache is keyed by the runtime class, so a subclass that inherits its trace method
        // from a superclass still gets its own entry pointing at that inherited method.
        method = traceMethods.get(type);
        // if there is a cached method then return it
        if (method == Boolean.FALSE) return null;
        if (method != null) return (Method)method;
        // there is no cached method so search for one
        while (type != null && type != Object.class)
        {
            try
            {
                method = type
                        .getDeclaredMethod(TRACE_METHOD_NAME, TRACE_PARAMETER_TYPES);
                ((Method)method).setAccessible(true);
                traceMethods.put(value.getClass(), method);
                return (Method)method;
            }
            catch (NoSuchMethodException anException)
            {
                type = type.getSuperclass();
            }
        }
        // there is no trace method so cache result and return null
        traceMethods.put(value.getClass(), Boolean.FALSE);
        return null;
    }

    public void visitNull(String anElementName) throws Exception
    {
        // an element with no character data and this tracing form need not be
        // output
    }

    public void visitFields(String anElementName, Object value) throws Exception
    {
        // visit attribute fields first
        visitAttributeFields = true;
        // This call names the class explicitly, so it runs the two-argument field walk rather than
        // recursing into this method.
        visitFields(value, value.getClass());
        visitAttributeFields = false;
        // then visit the rest of the fields
        super.visitFields(anElementName, value);
    }

    public void visitField(Object object, Field field) throws Exception
    {
        String name;
        Class type;
        boolean isAttribute;
        name = field.getName();
        type = field.getType();
        if (type.isPrimitive())
        {
            // Java primitive fields are attributes whenever their name is a valid
            // attribute name
            isAttribute = isAttributeName(name);
            // In each pass a field is emitted only when its attribute status matches the pass, so
            // every field is output exactly once across the two passes.
            if (visitAttributeFields && isAttribute)
            {
                addAttribute(name, stringValue(field.get(object)));
            }
            else if (!visitAttributeFields && !isAttribute)
            {
                visitPrimitiveField(object, field);
            }
        }
        else
        {
            Object value;
            value = field.get(object);
            // A null non-primitive value never counts as an attribute, so in the second pass it is
            // visited as an object and then dropped by visitNull.
            isAttribute = isAttributeValue(name, value);
            if (visitAttributeFields && isAttribute)
            {
                addAttribute(name, stringValue(value));
            }
            else if (!visitAttributeFields && !isAttribute)
            {
                visitObject(name, value);
            }
        }
    }

    /**
     * Filters the source map to include only those entries whose key and value
     * are not null. If an entry key has an alias in the alias map, then the entry
     * gets that alias as its key instead. If no entries remain, then this method
     * returns null.
     * 
     * @param values
     *            The source map of the key/data values. A null source map is
     *            allowed, but results in a null return value.
     * @param aliases
     *            The map of name aliases to use when filtering elements.
     * @return The filtered set of values with valid elements where each key has
     *         been replaced by the key alias if one exists, or null if no elements
     *         are valid.
     * @throws Exception
     */
    public Map filterValues(Map values, Map aliases) throws Exception
    {
        // A null or empty source yields null rather than an empty map, so callers need only one
        // check.
        if (values == null || values.size() == 0) return null;
        // create a new map and only use valid entries
        Map newValues = new HashMap();
        for (Iterator i = values.entrySet().iterator(); i.hasNext();)
        {
            Map.Entry entry = (Map.Entry)i.next();
            Object key = entry.getKey();
            Object value = entry.getValue();
            if (key == null || value == null) continue;
            // use alias if one exists
            Object alias = aliases.get(key);
            if (alias != null)
            {
                key = alias;
            }
            // add the element
            newValues.put(key, value);
        }
        // if we found no valid elements return null - otherwise return result
        return newValues.size() == 0 ? null : newValues;
    }

    /**
     * Add all of the values found in the value set as attributes of the current
     * element. Any entries with non-attribute name/type fields are ignored and
     * must be handled some other way.
     * 
     * @param values
     *            The values that are to be added as attributes. If a key or value
     *            is not an attribute, then that entry is not used.
     * @throws Exception
     */
    public void addAttributes(Map values) throws Exception
    {
        if (values == null || values.size() == 0) return;

        Object name;
        Object value;
        for (Iterator i = values.entrySet().iterator(); i.hasNext();)
        {
            Map.Entry entry = (Map.Entry)i.next();
            name = entry.getKey();
            value = entry.getValue();
            // The key is cast to String only after isAttributeValue has confirmed it is one.
            if (isAttributeValue(name, value))
            {
                addAttribute((String)name, stringValue(value));
            }
        }
    }

    /**
     * Add all of the values found in the value set as elements of the current
     * element. Entries that qualify as attributes are skipped. An entry whose key
     * is a valid attribute name is visited as an element named by the key; any
     * other entry is written as an "entry" element holding "key" and "value"
     * elements.
     * 
     * @param values
     *            The values that are to be visited as elements.
     * @throws Exception
     */
    public void visitElements(Map values) throws Exception
    {
        if (values == null || values.size() == 0) return;
        Object key;
        Object value;
        String name;
        boolean isAttribute;
        for (Iterator i = values.entrySet().iterator(); i.hasNext();)
        {
            Map.Entry entry = (Map.Entry)i.next();
            key = entry.getKey();
            value = entry.getValue();
            // check key and value to see if entry is an attribute
            name = key instanceof String ? (String)key : null;
            isAttribute = name != null && isAttributeName(name);
            // These entries are skipped here because addAttributes already writes them; the two
            // methods split a map between them by the same test.
            if (isAttribute && value != null && isAttributeType(value.getClass()))
            {
                continue;
            }
            // A valid-name key with a null or non-attribute value becomes an element named after
            // the key; everything else uses the generic entry form.
            if (isAttribute)
            {
                visitObject(name, value);
            }
            else
            {
                startElement("entry");
                visitObject("key", key);
                visitObject("value", value);
                endElement("entry");
            }
        }
    }

    /**
     * Tests a name and determines if it is a valid attribute name. By default,
     * only those names that are Unicode identifiers are valid.
     * 
     * @param name
     *            The attribute name to test.
     * @return True if the name is a valid attribute name. False otherwise.
     */
    public boolean isAttributeName(String name) throws Exception
    {
        return XMLHelper.isUnicodeIdentifier(name) ? true : false;
    }

    /**
     * Tests a type and determines if it is a valid attribute type. By default,
     * only those types that are in the global {@link #attributeTypes} set are
     * valid.
     * 
     * @param type
     *            The attribute type to test.
     * @return True the type is a valid attribute type. False otherwise.
     */
    public boolean isAttributeType(Class type) throws Exception
    {
        return attributeTypes.contains(type);
    }

    /**
     * Test a name and type and determines if the combination is legal for an
     * attribute. By default, the name must be a valid attribute name and the type
     * must be a valid attribute type.
     * 
     * @param name
     *            The attribute name to test.
     * @param type
     *            The attribute type to test.
     * @return True the name is a valid attribute name and the type is a valid
     *         attribute type. False otherwise.
     */
    public boolean isAttributeType(String name, Class type) throws Exception
    {
        return isAttributeName(name) && isAttributeType(type) ? true : false;
    }

    /**
     * Test a name and value and determines if the combination is legal for an
     * attribute. By default, the name must be a valid attribute name and the type
     * must be a valid attribute type. If the value is null, then the attribute is
     * always invalid.
     * 
     * @param name
     *            The attribute name to test.
     * @param value
     *            The attribute value to test.
     * @return True the name is a valid attribute name and the type is a valid
     *         attribute type. False otherwise.
     */
    public boolean isAttributeValue(Object name, Object value) throws Exception
    {
        if (name instanceof String && value != null)
        {
            return isAttributeName((String)name) && isAttributeType(value.getClass());
        }
        return false;
    }

    public void visitByteArray(String anElementName, byte[] array) throws Exception
    {
        String value;
        int length, size;
        boolean truncated;
        // get the value as a string but truncate if necessary
        value = "";
        // The byte limit is applied before formatting, so at most maxBytes bytes are ever encoded.
        length = Math.min(array.length, maxBytes);
        truncated = length < array.length;
        // An empty array, or a byte limit of zero, leaves the value empty and skips all
        // formatting.
        if (length > 0)
        {
            StringBuffer buffer;
            int j;
            if (byteRadix == 8)
            {
                buffer = new StringBuffer(size(length, 4, 3));
                for (int i = 0; i < length; ++i)
                {
                    // The byte is sign-extended into the int, so the masks keep only the low bits;
                    // for example 0xFF gives octal "377" and hex "ff", not a negative value.
                    j = array[i];
                    // In octal the top digit needs only two bits, hence the mask of 3 rather than
                    // 7.
                    buffer.append(digits[(j >> 6) & 3]);
                    buffer.append(digits[(j >> 3) & 7]);
                    buffer.append(digits[j & 7]);
                    buffer.append(' ');
                }
            }
            else if (byteRadix == 10)
            {
                buffer = new StringBuffer(size(length, 2, 3));
                for (int i = 0; i < length; ++i)
                {
                    // The decimal and generic radix forms print signed values, so 0xFF appears as
                    // -1 there.
                    buffer.append(array[i]).append(' ');
                }
            }
            else if (byteRadix == 16)
            {
                buffer = new StringBuffer(size(length, 3, 3));
                for (int i = 0; i < length; ++i)
                {
                    j = array[i];
                    buffer.append(digits[(j >> 4) & 15]);
                    buffer.append(digits[j & 15]);
                    buffer.append(' ');
                }
            }
            else if (byteRadix == 64)
            {
                String string;
                // The base-64 form encodes only the truncated prefix and appends one trailing
                // space so the trim below removes it as in the other forms.
                string = Base64.encode(array, 0, length);
                buffer = new StringBuffer(size(string.length(), 1, 4));
                buffer.append(string).append(' ');
            }
            else
            {
                buffer = new StringBuffer(size(length, 2, 3));
                for (int i = 0; i < length; ++i)
                {
                    buffer.append(Integer.toString(array[i], byteRadix)).append(' ');
                }
            }
            // A truncated value keeps its trailing space before the ellipsis; a complete one has
            // that space removed instead.
            if (truncated)
            {
                buffer.append("...");
            }
            else
            {
                size = buffer.length();
                buffer.setLength(size - 1); // remove last space
            }
            value = buffer.toString();
        }
        // output the array value
        startArray(anElementName, array, array.length, truncated);
        characters(value);
        endArray(anElementName);
    }

    public void visitCharArray(String anElementName, char[] array) throws Exception
    {
        int length;
        boolean truncated;
        length = Math.min(array.length, maxChars);
        truncated = length < array.length;
        if (truncated)
        {
            char[] newArray;
            // The new array holds the kept prefix plus three places for the ellipsis, so its
            // length is length + 3 rather than the original length.
            newArray = new char[size(length, 1, 3)];
            System.arraycopy(array, 0, newArray, 0, length);
            newArray[length] = newArray[length + 1] = newArray[length + 2] = '.';
            array = newArray;
        }
        // After truncation array.length is the shortened length, unlike visitByteArray which
        // passes the original length.
        startArray(anElementName, array, array.length, truncated);
        characters(array);
        endArray(anElementName);
    }

    public void visitString(String anElementName, String object) throws Exception
    {
        int length;
        boolean truncated;
        // truncate if necessary
        length = object.length();
        // Truncation keeps exactly maxChars characters and adds "..."; for example a 200-character
        // string with the default of 128 becomes 131 characters with length="200".
        truncated = length > maxChars;
        if (truncated)
        {
            StringBuffer buffer;
            buffer = new StringBuffer(size(maxChars, 1, 3));
            object = buffer.append(object.substring(0, maxChars)).append("...")
                    .toString();
        }
        // add an attribute for the string if truncation occurred
        if (truncated)
        {
            // The original length attribute is added only when truncation occurred, before the
            // element is written.
            addAttribute("length", String.valueOf(length));
        }
        // add the string field to the trace
        element(anElementName, object);
    }

    /**
     * Overridden so that a type attribute is included only if the value class is
     * from the filenet package ({@code com.fentanix}) and not from the transport
     * package.
     * 
     * @param anElementName
     *            The name of the element to start.
     * @param type
     *            The object type is used to add an attribute.
     */
    public void startElement(String anElementName, String type) throws Exception
    {
        if (type != null)
        {
            // The transport prefix also starts with "com.fentanix.", so it must be tested first or
            // transport types would get a type attribute.
            if (type.startsWith(TRANSPORT_CLASS_NAME_PREFIX))
            {
                type = null;
            }
            else if (type.startsWith("com.fentanix."))
            {
                type = typeName(type);
            }
            else
            {
                type = null;
            }
        }
        super.startElement(anElementName, type);
    }

    /**
     * Formats a value as a string. Dates, classes and object arrays are
     * formatted specially; any other value is converted with
     * {@link String#valueOf(Object)}.
     * 
     * @param value
     *            The value value to format.
     * @return The string representation of the value. A null input results in a
     *         null output.
     */
    public String stringValue(Object value) throws Exception
    {
        // A null result lets addAttribute receive null for a null value; callers filtering by
        // isAttributeValue never pass one.
        if (value == null) return null;
        if (value instanceof Date)
        {
            return formatDate((Date)value);
        }
        if (value instanceof Class)
        {
            return ((Class)value).getName();
        }
        // Nested object arrays are flattened recursively through stringValue, each separated by a
        // single blank.
        if (value instanceof Object[])
        {
            return stringArray((Object[])value);
        }
        return String.valueOf(value);
    }

    /**
     * Formats an array of objects into a string that has each object value
     * separated by a blank. This method uses the {@link #stringValue} method to
     * transform the object into a string. An empty array is transformed into an
     * empty string.
     * 
     * @param array
     *            The array to format.
     * @return The string representation of the array. A null input results in a
     *         null output.
     */
    public String stringArray(Object[] array) throws Exception
    {
        if (array == null) return null;
        StringBuffer buffer;
        // The capacity of 32 per element is only an initial size guess; the buffer grows as
        // needed.
        buffer = new StringBuffer(32 * (array.length + 1));
        for (int i = 0; i < array.length; ++i)
        {
            buffer.append(stringValue(array[i])).append(' ');
        }
        // Math.max guards the empty array case, where there is no trailing blank to remove.
        buffer.setLength(Math.max(0, buffer.length() - 1));
        return buffer.toString();
    }

    /**
     * Convenience method that converts an object type into a string type
     * identifier that excludes the package hierarchy and "Impl" suffix. For
     * example, an {@code ObjectStoreImpl} would become the string
     * {@code ObjectStore}. If the object is null then null is returned.
     * 
     * @param object
     *            The object whose type is converted.
     * @return A properly formatted type attribute. Returns null if object is null.
     */
    public String objectType(Object object) throws Exception
    {
        return object == null ? null : typeName(object.getClass().getName());
    }

    /**
     * Convenience method that converts a type name into a new name that excludes
     * the package hierarchy and "Impl" suffix. For example, a
     * {@code com.fentanix.api.core.Document} would become the string
     * {@code Document}. If the type name is null then null is returned.
     * 
     * @param name
     *            The type name to convert.
     * @return A properly formatted type attribute. Returns null if type is null.
     */
    public String typeName(String name) throws Exception
    {
        if (name == null) return null;
        int index;
        index = name.lastIndexOf('.');
        if (index != -1)
        {
            name = name.substring(index + 1);
        }
        // The suffix is stripped after the package, so a class named just "Impl" becomes the empty
        // string.
        if (name.endsWith("Impl"))
        {
            name = name.substring(0, name.length() - 4); // impl
        }
        return name;
    }

    /**
     * Returns the input array if it is not null and not empty. Returns null if
     * the array is empty or null.
     * 
     * @param array
     *            The array to check.
     * @return The array if not null and not empty; otherwise null.
     */
    public Object[] emptyAsNull(Object[] array)
    {
        return (array == null || array.length == 0) ? null : array;
    }

    /**
     * Returns the input collection if it is not null and not empty. Returns null
     * if the collection is empty or null.
     * 
     * @param collection
     *            The collection to check.
     * @return The collection if not null and not empty; otherwise null.
     */
    public Collection emptyAsNull(Collection collection)
    {
        return (collection == null || collection.size() == 0) ? null : collection;
    }

    /**
     * Returns the input map if it is not null and not empty. Returns null if the
     * map is empty or null.
     * 
     * @param map
     *            The map to check.
     * @return The map if not null and not empty; otherwise null.
     */
    public Map emptyAsNull(Map map)
    {
        return (map == null || map.size() == 0) ? null : map;
    }

    /**
     * Gets a map of alias strings from the provided list of classes. Any field that
     * is static, of type String, and has a unicode identifier for its name is
     * considered an alias. The alias key is the field's value and the alias's
     * actual value is the field's name transformed as
     * 
     * <pre>
     * 
     * COMPLEX_NAME -&gt; complexName
     * 
     * </pre>
     * 
     * Any errors encountered are logged to the provided logger if non-null.
     * 
     * @param classes
     *            The array of classes to scan for aliases.
     * @param logger
     *            The logger to receive notifications of serious errors. May be
     *            null.
     * @return a map of aliases for the provided list of classes, or an empty map
     *         on error.
     */
    public static Map getConstantAliases(Class[] classes, BaseLogger logger)
    {
        final Class[] finalClasses = classes;
        try
        {
            // Reflection with setAccessible runs inside doPrivileged so a security manager checks
            // this code's permissions rather than every caller's.
            return (Map)AccessController.doPrivileged(new PrivilegedExceptionAction()
            {

                public Object run() throws Exception
                {
                    Map map;

                    map = new HashMap();
                    for (int i = 0; i < finalClasses.length; i++)
                    {
                        add(map, finalClasses[i]);
                    }

                    return map;
                }

                void add(Map map, Class aClass) throws Exception
                {
                    Field[] fields;
                    Field field;
                    String name, value;
                    StringBuffer buffer;
                    int character;

                    fields = aClass.getDeclaredFields();
                    // Fields are scanned in reverse; when two constants share a value, the one
                    // declared earliest by reflection order is put last and wins.
                    for (int i = fields.length - 1; i >= 0; i = i - 1)
                    {
                        field = fields[i];
                        // Access is granted before the static and type checks, so it is also
                        // applied to fields that are then ignored.
                        field.setAccessible(true);
                        if (Modifier.isStatic(field.getModifiers())
                                && field.getType() == String.class)
                        {
                            // constant string, so check name for Unicode identifier
                            // status
                            name = field.getName();
                            if (XMLHelper.isUnicodeIdentifier(name))
                            {
                                buffer = new StringBuffer(name);
                                // Letters are lowercased and each run of underscores is removed
                                // with the next character uppercased; for example COMPLEX_NAME
                                // becomes complexName and A__B becomes aB.
                                for (int j = 0; j < buffer.length(); j = j + 1)
                                {
                                    character = buffer.charAt(j);
                                    if (character == '_')
                                    {
                                        do
                                        {
                                            // Resetting to zero ends the loop when the underscore
                                            // was the last character, so a trailing underscore is
                                            // simply dropped.
                                            character = 0;
                                            buffer.deleteCharAt(j);
                                            if (j < buffer.length())
                                            {
                                                character = buffer.charAt(j);
                                                buffer.setCharAt(j, Character
                                                        .toUpperCase((char)character));
                                            }
                                        }
                                        while (character == '_');
                                    }
                                    else
                                    {
                                        buffer.setCharAt(j, Character
                                                .toLowerCase((char)character));
                                    }
                                }
                                name = buffer.toString();
                                // Only static fields reach here, so get(null) is valid; a null
                                // constant value becomes a null key in the map.
                                value = (String)field.get(null);
                                map.put(value, name);
                            }
                        }
                    }
                }
            });
        }
        catch (Throwable t)
        {
            if (null != logger)
            {
                logger.error("Unexpected error initializing aliases", t);
            }
            // The returned empty map is immutable, so callers must not add to it.
            return Collections.EMPTY_MAP;
        }
    }
}
