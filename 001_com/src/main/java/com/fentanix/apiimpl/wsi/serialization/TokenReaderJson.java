/*
 * Turns a JSON character stream into the start, content and end token stream that callers of
 * TokenReader expect, so JSON can be walked as elements with attributes. The inner JsonParser cuts
 * the input into blocks, each ending at a brace or bracket. Its next() maps those blocks to
 * EventObject events and uses a stack of depth-tagged markers to create Property and Value
 * elements that have no JSON brace of their own. The outer next() pulls one event, mirrors starts
 * and ends onto a reusable path list and returns the state. Every accessor reads that last event,
 * so next() must run first, and the path, printed as name[classId,objectId] segments, goes into
 * the exception raised when parsing fails.
 */
package com.fentanix.apiimpl.wsi.serialization;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.transport.TransportLogger;
import com.fentanix.apiimpl.util.SubSystem;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Forward-only reader: each next() consumes input, and the namespace, attachment and cloning
 * features answer with fixed values or exceptions.
 */
public final class TokenReaderJson implements TokenReader
{

    /** Logger object */
    private static final TransportLogger logger = TransportLogger
            .getLogger(TokenReaderJson.class, SubSystem.WSI);

    /**
     * Starts reading in its own constructor, so building this reader already consumes the first
     * JSON block.
     */
    final JsonParser parser;
    /**
     * Operation name, used only as context in error messages.
     */
    final String opName;

    /**
     * Event-type codes carried in EventObject and mapped to State by stt2tt; the parser reuses the
     * same numbers as StringValueObject states.
     */
    private static final int UNKNOWN = 0;
    private static final int START_ELEMENT = 1;
    private static final int END_ELEMENT = 2;
    private static final int CONTENT = 3;

    /**
     * Most recent parser event; it stays null until the first next(), and until then currentState,
     * depth and the other accessors throw NullPointerException.
     */
    private EventObject eo;

    /**
     * The detail-trace flag is read once here, so a later change of log level has no effect on
     * this instance.
     */
    public TokenReaderJson(Reader reader, String opName)
    {
        this.opName = opName;
        this.trace = logger.isDetailTraceEnabled();
        parser = new JsonParser(reader, opName);
    }

    public State currentState()
    {
        return stt2tt(eo.getEventType());
    }

    /**
     * Zero-based nesting of the current token. Start and content events sit inside the entry
     * next() has already pushed, so one is subtracted, while an end event has already popped its
     * entry. Example: after the first start pathSize is 1 and depth is 0, and after its matching
     * end pathSize is 0 and depth is still 0.
     */
    public int depth()
    {
        return (currentState() == State.END_TOKEN ? pathSize : (pathSize - 1));
    }

    public String getAttributeValue(String name)
    {
        return getAttributeValue(null, name);
    }

    /**
     * The URI is ignored because JSON members carry no namespace; the lookup is by plain name in
     * the event's attribute map and gives null when the name is absent.
     */
    public String getAttributeValue(String uri, String name)
    {
        return (String) eo.getAttrs().get(name);
    }

    public String getLocalName()
    {
        return eo.getLocalName();
    }

    public String getNamespace()
    {
        return "";
    }

    /**
     * Advances one event. A start pushes a path entry holding the element name and its classId and
     * objectId attributes, and an end pops one, so the path names the elements still open. Any
     * failure is rethrown as an EngineRuntimeException with the operation name and the path as it
     * stood. This includes the parser's IllegalStateException once input runs out and popToken's
     * underflow.
     */
    public State next()
    {
        try
        {
            eo = parser.next();
            State currentState = currentState();

            if (currentState == State.START_TOKEN)
            {
                // Built as a temporary; pushToken copies its fields into a pooled entry.
                PathItem pathItem = new PathItem();
                pathItem.setElementName(getLocalName());
                pathItem.setClassId(getAttributeValue("classId"));
                pathItem.setObjectId(getAttributeValue("objectId"));

                pushToken(pathItem);
            }
            else if (currentState == State.END_TOKEN)
                popToken();

            // Traced after the path update so the logged depth matches this event.
            if (trace)
                trace();

            return currentState;
        }
        catch (Throwable t)
        {
            throw new EngineRuntimeException(t, ExceptionCode.TRANSPORT_WSI_DESERIALIZATION_ERROR, new String[]
            { opName, getPath() });
        }
    }

    /**
     * read content/value
     */
    public String readContent()
    {
        // Text is set for all three events of a string value and for none of the object events,
        // whose content is null.
        return eo.getContent();
    }

    /**
     * This method is not supported..
     */
    public InputStream referenceAttachment(String contentId)
    {
        throw new UnsupportedOperationException(getClass().getName() + ": referenceAttachement method is not supported.");
    }

    /**
     * Any code other than 1, 2 or 3 maps to State.UNKNOWN.
     */
    private State stt2tt(int stt)
    {
        switch (stt)
        {
        case START_ELEMENT:
            return State.START_TOKEN;

        case END_ELEMENT:
            return State.END_TOKEN;

        case CONTENT:
            return State.CONTENT;
        }

        return State.UNKNOWN;
    }

    /* Used for nice exceptions */
    public String getPath()
    {
        // Only the first pathSize entries are live; entries past it are leftovers from deeper
        // elements kept for reuse.
        int size = pathSize;

        if (size == 0)
            return "";

        StringBuilder buffer = new StringBuilder(32 * size);
        for (int i = 0; i < size; ++i)
        {
            if (buffer.length() > 0)
                buffer.append('/');
            PathItem pathItem = (PathItem) path.get(i);

            buffer.append(pathItem.getElementName());

            String classId = pathItem.getClassId();
            // The bracket suffix needs both ids: a null classId suppresses objectId, and a null
            // objectId suppresses the suffix. Example: Root with no ids, then Obj with classId C
            // and objectId 7, gives Root/Obj[C,7].
            String objectId = (classId == null) ? null : pathItem.getObjectId();

            if (objectId != null)
            {
                buffer.append('[');
                buffer.append(classId);
                buffer.append(',');
                buffer.append(objectId);
                buffer.append(']');
            }
        }

        return buffer.toString();
    }

    public int getJsonDepth()
    {
        // Brace depth as counted by the parser's lexer. It can differ from depth() because the
        // created Property and Value elements have no braces, and a properties object produces no
        // element.
        return parser.getObjectDepth();
    }

    /**
     * One segment of the error path; instances stay in the path list and are overwritten in place
     * when reused.
     */
    private static class PathItem
    {
        private String elementName;
        private String classId;
        private String objectId;

        public PathItem()
        {

        }

        public PathItem(String elementName, String classId, String objectId)
        {
            this.elementName = elementName;
            this.classId = classId;
            this.objectId = objectId;
        }

        private String getElementName()
        {
            return elementName;
        }

        private String getClassId()
        {
            return classId;
        }

        private String getObjectId()
        {
            return objectId;
        }

        private void setElementName(String elementName)
        {
            this.elementName = elementName;
        }

        private void setClassId(String classId)
        {
            this.classId = classId;
        }

        private void setObjectId(String objectId)
        {
            this.objectId = objectId;
        }

    }

    /* Path used to locate current token for error messages */
    private final ArrayList path = new ArrayList();
    private int pathSize = 0;
    private final boolean trace;

    /**
     * Grows the list only when nesting goes deeper than before; otherwise it overwrites the entry
     * at pathSize, so repeated siblings allocate nothing. Example: after start, end, start at the
     * top level the list still holds one entry.
     */
    private void pushToken(PathItem token)
    {
        PathItem pathToken;

        if (pathSize == path.size())
        {
            pathToken = new PathItem();
            path.add(pathToken);
        }
        else
            pathToken = (PathItem) path.get(pathSize);

        ++pathSize;

        pathToken.setClassId(token.getClassId());
        pathToken.setObjectId(token.getObjectId());
        pathToken.setElementName(token.getElementName());
    }

    /**
     * More ends than starts trigger this exception, which next() reports as a deserialization
     * error.
     */
    private void popToken()
    {
        if (pathSize == 0)
            throw new IndexOutOfBoundsException();

        // The entry stays in the list for the next push to reuse.
        --pathSize;
    }

    /**
     * Writes a line such as token=START_TOKEN name=Obj depth=0; the name is added only for start
     * and end tokens.
     */
    private void trace()
    {
        State currentState = currentState();
        String type = currentState.toString();

        StringBuilder buffer = new StringBuilder(32);
        buffer.append("token=").append(type);

        if (currentState == State.START_TOKEN || currentState == State.END_TOKEN)
            buffer.append(" name=").append(getLocalName());

        buffer.append(" depth=").append(depth());

        logger.traceDetail(buffer);
    }

    /**
     * Reports false, in line with startCloning, which always throws here.
     */
    public boolean canClone()
    {
        return false;
    }

    public void startCloning(OutputStream cloneToStream)
    {
        throw new UnsupportedOperationException(getClass().getName() + " doesn't support input cloning.");
    }

    /**
     * Cloning is never active for this reader, so this always throws.
     */
    public void stopCloning()
    {
        throw new IllegalStateException(getClass().getName() + " is not doing input cloning.");
    }

    /**
     * Lexes JSON into JsonBlocks and converts them to element events. curBlock is the block whose
     * closing structural character is being interpreted. Several cases read nextBlock ahead to
     * learn an object's members or name before its start event is returned. The stack holds
     * depth-tagged markers for open properties objects, value objects, object arrays and string
     * lists, and each marker's depth decides which closing brace or bracket pops it.
     */
    private static class JsonParser
    {

        /**
         * The default PushbackReader buffer holds one char; the lexer always reads again before
         * its next unread, so one is enough.
         */
        private PushbackReader reader;

        /**
         * Holds only DepthTrackedObject subclasses, which the JSON_END_OBJECT case relies on when
         * it casts the top.
         */
        private Stack stack;
        private String opName;
        private JsonBlock curBlock;
        /**
         * Look-ahead block; after a property's string value has been fully emitted it becomes
         * curBlock.
         */
        private JsonBlock nextBlock;

        private final static int JSON_UNKNOWN = 0;
        private final static int JSON_START_OBJECT = 1;
        private final static int JSON_END_OBJECT = 2;
        private final static int JSON_START_ARRAY_OBJECT = 3;
        private final static int JSON_START_ARRAY_STRING = 4;
        private final static int JSON_END_ARRAY = 5;

        private int objectDepth; // 0 at root, increases by 1 per '{' and
                                 // decreases by 1 per '}'

        public JsonParser(Reader reader, String operationName)
        {
            this.reader = new PushbackReader(reader);
            this.opName = operationName;

            this.stack = new Stack();
            this.objectDepth = 0;
            // The first block is read eagerly, so a read failure or a bad array start in it
            // surfaces from this constructor.
            curBlock = _next(false);
        }

        /**
         * Returns one event per call. It may recurse past blocks that produce none, such as an
         * empty array, the close of a properties object or the close of an object array. A pending
         * string value on the stack is drained before curBlock is looked at.
         */
        public EventObject next()
        {
            // peek the first element in stack -- might have something left from
            // string array or value
            if (!stack.isEmpty())
            {
                Object o = stack.peek();
                // A StringValueObject yields one event per call: state 0 gives a start, start
                // gives content, content gives an end, and end removes it.
                if (o instanceof StringValueObject)
                {
                    StringValueObject vo = (StringValueObject) o;
                    EventObject eo = null;

                    if (vo.getState() == START_ELEMENT)
                    {
                        vo.setState(CONTENT);
                        eo = new EventObject();
                        eo.setLocalName("Value");
                        eo.setContent(vo.getContent());
                        eo.setEventType(CONTENT);

                        return eo;
                    }
                    else if (vo.getState() == CONTENT)
                    {
                        vo.setState(END_ELEMENT);
                        eo = new EventObject();
                        eo.setLocalName("Value");
                        eo.setContent(vo.getContent());
                        eo.setEventType(END_ELEMENT);

                        return eo;
                    }
                    else if (vo.getState() == END_ELEMENT)
                    {
                        // the value has been fully emitted; drop it and go on
                        // with the enclosing string list, if any
                        stack.pop();
                        // A value from a string list leads to the next item, whose start is
                        // returned at once because getNext already sets its state to start.
                        // Example: ["a","b"] yields Value start, content and end for a, then the
                        // same for b.
                        if (!stack.isEmpty() && stack.peek() instanceof ListStringValueObject)
                        {
                            StringValueObject so = ((ListStringValueObject) stack.peek()).getNext();

                            // Once the list is empty it is popped and the block after it is read;
                            // the END_ARRAY block that ended the list, held in nextBlock, is
                            // passed over this way.
                            if (so != null)
                            {
                                stack.push(so);
                                eo = new EventObject();
                                eo.setContent(so.getContent());
                                eo.setLocalName("Value");
                                eo.setEventType(START_ELEMENT);
                                return eo;
                            }
                            else
                            {
                                // otherwise, pop this, read next json block
                                stack.pop();
                                // fall out for curBlock processing
                                curBlock = _next(false);
                            }
                        }
                        else
                        {
                            // A property's own string value resumes with the block read ahead when
                            // its Property start was built, such as the '}' closing that property.
                            curBlock = nextBlock;
                        }
                    }
                    else
                    {
                        // State 0 is how a property value is pushed, so its first call gives the
                        // Value start.
                        vo.setState(START_ELEMENT);
                        eo = new EventObject();
                        eo.setLocalName("Value");
                        eo.setContent(vo.getContent());
                        eo.setEventType(START_ELEMENT);

                        return eo;
                    }
                }
            }

            // Reached when no string value is pending or one has just finished. At end of input
            // curBlock is a JSON_UNKNOWN block and lands in the default case.
            int jEvent = curBlock.getjEventType();
            EventObject eo = null;

            switch (jEvent)
            {

            case JSON_START_OBJECT:
                // check if this is a property block
                Object obj;

                // Inside a properties object each member object becomes a Property element whose
                // propertyId is the member's key.
                if (!stack.isEmpty() && (obj = stack.peek()) instanceof PropertiesObject)
                {
                    eo = new EventObject();

                    // Reads the property's members up to the next brace or bracket, so the
                    // attributes are known before the start event is returned.
                    nextBlock = _next(false);
                    Map map = nextBlock.getMap();
                    // A string value member is taken out of the attributes and emitted later as a
                    // nested Value element. Example: "Name": {"type":"s","value":"x"} gives
                    // Property(propertyId=Name, type=s), then Value start, content x and end, then
                    // the Property end.
                    if (map.get("value") != null)
                    {
                        // this is a value
                        String content = (String) map.get("value");
                        map.remove("value");
                        eo.setAttrs(map);
                        eo.setAttr("propertyId", curBlock.getLocalName());
                        eo.setEventType(START_ELEMENT);
                        eo.setLocalName("Property");
                        StringValueObject vo = new StringValueObject();
                        vo.setDepth(getObjectDepth());
                        vo.setContent(content);
                        // State 0 makes the next call give the Value start.
                        vo.setState(JSON_UNKNOWN);

                        stack.push(vo);
                        return eo;
                    }

                    // Without a string value, the members read so far become the Property's
                    // attributes and the look-ahead block is handled on the next call.
                    eo.setAttrs(nextBlock.getMap());
                    eo.setLocalName("Property");
                    eo.setAttr("propertyId", curBlock.getLocalName());
                    eo.setEventType(START_ELEMENT);

                    // A nested object named value, renamed Value by JsonBlock, gets a ValueObject
                    // marker tagged with the depth inside its brace, so its closing brace is
                    // reported as Value and pops the marker.
                    if (nextBlock.getjEventType() == START_ELEMENT && nextBlock.getLocalName().equals("Value"))
                    {
                        // start value
                        ValueObject vo = new ValueObject();
                        vo.setDepth(getObjectDepth());
                        stack.push(vo);
                    }
                    curBlock = nextBlock;
                    return eo;

                }
                else
                {
                    // normal, fall through
                }
            // A plain object also arrives here by falling through from JSON_START_OBJECT; neither
            // array test matches it, so it reaches the final else.
            case JSON_START_ARRAY_OBJECT:
            case JSON_START_ARRAY_STRING:

                // An object array has no element of its own. Its marker records the depth outside
                // the elements, which is where the lexer stands again when ']' is read.
                if (jEvent == JSON_START_ARRAY_OBJECT)
                {
                    EnumValueObject ev = new EnumValueObject();
                    ev.setDepth(getObjectDepth());
                    stack.push(ev);

                    // the array carries no Value element of its own, so the
                    // next block is named Value
                    curBlock = _next(false);
                    // The first element's block ends at its '{' with no key, so it is named Value
                    // here. For an empty array the block is the ']', and the recursion pops the
                    // marker without emitting anything.
                    curBlock.setLocalName("Value");
                    return next();
                }

                if (jEvent == JSON_START_ARRAY_STRING)
                {

                    // List mode reads every string up to ']', so nextBlock holds all items and is
                    // itself the END_ARRAY block.
                    nextBlock = _next(true);
                    List list = nextBlock.getList();

                    // reverse list since we're gonna pop the top element
                    Collections.reverse(list);
                    ListStringValueObject lvo = new ListStringValueObject(list);
                    lvo.setDepth(getObjectDepth());
                    StringValueObject so = lvo.getNext();
                    stack.push(lvo);
                    // The list marker sits under the current string so that its end state can
                    // fetch the next item.
                    stack.push(so);

                    eo = new EventObject();
                    eo.setContent(so.getContent());
                    eo.setLocalName("Value");
                    eo.setEventType(START_ELEMENT);

                    return eo;
                }
                else
                {
                    // Reads ahead to the object's next brace or bracket: its string members become
                    // this element's attributes, and a key left before that brace names the next
                    // block.
                    nextBlock = _next(false);
                    eo = new EventObject();

                    eo.setAttrs(nextBlock.getMap());
                    // startElement with eo.getLocalName()

                    eo.setEventType(START_ELEMENT);

                    // Naming order: a next block named CollectionTerminator (set by
                    // JsonBlock.check) wins, then an unnamed object directly inside an object
                    // array is Value, and otherwise the key that came before this object's brace
                    // is used.
                    if (nextBlock.getLocalName().equals("CollectionTerminator"))
                    {
                        eo.setLocalName("CollectionTerminator");
                    }
                    else if (!stack.isEmpty() && (stack.peek() instanceof EnumValueObject) && "".equals(curBlock.getLocalName()))
                    {
                        // ok, we're having enums, we got a Value there
                        eo.setLocalName("Value");
                    }
                    else
                    {
                        eo.setLocalName(curBlock.getLocalName());
                    }

                    // A properties member opens the properties object, and its marker takes the
                    // depth inside that brace. The object itself produces no element, so one more
                    // block is read to reach the first property's key.
                    if (nextBlock.getLocalName().equals("properties"))
                    {
                        // push property object to stack
                        PropertiesObject po = new PropertiesObject();
                        po.setDepth(getObjectDepth());

                        // start tracking this as a property block
                        stack.push(po);
                        // skip to the next block because we reached the
                        // "Property" object element
                        nextBlock = _next(false);
                    }

                    curBlock = nextBlock;
                    return eo;
                }

            case JSON_END_OBJECT:
                if (!stack.isEmpty())
                {
                    Object po = stack.peek();
                    // The brace closing the properties object has already dropped the depth to one
                    // below the marker's, so the marker is popped and no end event is made,
                    // because no element was started for it.
                    if ((po instanceof PropertiesObject) && ((PropertiesObject) po).getDepth() == (getObjectDepth() + 1))
                    {
                        stack.pop();

                        // read the next block and prepare EventObject, since we
                        // don't have a "/Property" JSON block
                        curBlock = _next(false);
                        return next();
                    }
                }

                // Any other '}' closes an element named after the top marker; the name stays null
                // when the stack is empty.
                eo = new EventObject();
                eo.setEventType(END_ELEMENT);

                if (!stack.isEmpty())
                {
                    DepthTrackedObject dpo = (DepthTrackedObject) stack.peek();

                    if (dpo instanceof ValueObject)
                    {
                        eo.setLocalName("Value");
                    }
                    else if (dpo instanceof PropertiesObject)
                    {
                        // A properties marker whose tag is not one deeper than this brace means
                        // the brace closes one Property inside it.
                        eo.setLocalName("Property");
                    }
                    else if (dpo instanceof EnumValueObject)
                    {
                        eo.setLocalName("Value");
                    }
                    else
                        throw new UnsupportedOperationException(getClass().getName() + " unkonwn object type on stack: "
                                + dpo.getClass().getName());

                    // Only a marker tagged one deeper than the current depth belongs to this
                    // brace. A ValueObject tagged 3 is popped when '}' brings the depth to 2,
                    // while an EnumValueObject tagged at the array's outer depth stays for the
                    // next element.
                    if (dpo.getDepth() == getObjectDepth() + 1)
                    {
                        stack.pop();
                    }
                }

                curBlock = _next(false);
                return eo;

            case JSON_END_ARRAY:
                if (!stack.isEmpty())
                {
                    // ']' is accepted only as the end of an object array whose marker depth equals
                    // the current depth; it emits nothing, and the following block is handled
                    // instead.
                    if (stack.peek() instanceof EnumValueObject)
                    {
                        EnumValueObject ev = (EnumValueObject) stack.peek();

                        if (ev.getDepth() == getObjectDepth())
                        {
                            stack.pop();

                            curBlock = _next(false);
                            return next();
                        }
                    }
                }

                throw new IllegalStateException(getClass().getName() + " JSON_END_ARRAY doesn't match.");

            default:
                throw new IllegalStateException(getClass().getName() + " unkonwn Json event.");
            }

        }

        private int getObjectDepth()
        {
            return objectDepth;
        }

        /**
         * Reads up to a brace, a bracket or the end of input and returns the text as one block.
         * Text between separators, quoted or bare, gathers in sb. Key-value pairs go into the map,
         * or in list mode each comma-separated item goes into the list, and the structural
         * character sets the event type. At end of input the type stays JSON_UNKNOWN.
         */
        private JsonBlock _next(boolean readStringList)
        {
            StringBuilder sb = new StringBuilder();
            int eType = JSON_UNKNOWN;
            JsonBlock block = new JsonBlock();
            String key = null, value = null;

            try
            {
                int c;
                while ((c = reader.read()) != -1)
                {
                    // ignore these cases
                    if (c == 13 || c == 10 || c == 9 || c == 32 || c == 0x0c)
                        continue;

                    // start of string
                    if (c == '"')
                    {
                        // Says whether a backslash already in sb can still escape a quote; the
                        // double-backslash escape clears it.
                        boolean escape = true;
                        // A quote ends the string unless escape is set and the last char appended
                        // is a backslash. So after the two chars \\, which append one backslash,
                        // the next quote still closes the string.
                        while (!((c = reader.read()) == '"' && (c != '"' || !escape || sb.length() <= 0 || sb.charAt(sb
                                .length() - 1) != '\\')))
                        {
                            // EOFException is an IOException, so the catch below converts it like
                            // any other read failure.
                            if (c == -1)
                                throw new EOFException(getClass().getName() + " unexpected end of input in JSON string");

                            if (c == '\\')
                            {
                                int nextChar = reader.read();

                                switch (nextChar)
                                {
                                case '"':
                                    sb.append('"');
                                    break;

                                case '\\':
                                    sb.append('\\');
                                    escape = false;
                                    break;

                                case '/':
                                    sb.append('/');
                                    break;

                                case 'b':
                                    sb.append('\b');
                                    break;

                                case 'f':
                                    sb.append('\f');
                                    break;

                                case 'n':
                                    sb.append('\n');
                                    break;

                                case 'r':
                                    sb.append('\r');
                                    break;

                                case 't':
                                    sb.append('\t');
                                    break;

                                // Exactly four chars are read as hex. A non-hex char, or the end
                                // of input, makes Integer.parseInt throw NumberFormatException,
                                // which is not caught here and reaches the catch in
                                // TokenReaderJson.next.
                                case 'u':
                                    StringBuilder ubuf = new StringBuilder();
                                    for (int i = 0; i < 4; i++)
                                    {
                                        ubuf.append((char) reader.read());
                                    }
                                    char u = (char) Integer.parseInt(ubuf.toString(), 16);
                                    sb.append(u);
                                    break;
                                case '\'':
                                    sb.append('\'');
                                    break;

                                default:
                                    // just append
                                    sb.append('\\').append((char) nextChar);
                                }

                                // Any escape other than a double backslash sets escape again.
                                if (nextChar != '\\')
                                    escape = true;
                            }
                            else
                            {
                                sb.append((char) c);
                                escape = true;
                            }
                        }

                        // The string's text stays in sb: a following ':' makes it a key, while a
                        // comma or structural char makes it a value.
                        continue;
                    }

                    if (c == ':')
                    {
                        // end of key, begin reading value for this key
                        key = sb.toString();
                        sb = new StringBuilder();

                        // Peeks one char to see whether the value is a quoted string; only then
                        // does value become non-null, which later chooses between a map entry and
                        // a localName.
                        int nc = nextNonWhiteChar();
                        if (nc == '"')
                        {
                            // begin of value String
                            value = "";
                            // continue reading, do not do anything here, just
                            // reverse out
                        }

                        // The peeked char is pushed back so the main loop handles it, even when it
                        // is an opening brace or bracket.
                        reader.unread(nc);

                        continue;
                    }

                    if (c == ',')
                    {
                        // In list mode each comma ends one item.
                        if (readStringList)
                        {
                            block.add(sb.toString());
                            sb = new StringBuilder();
                            continue;
                        }
                        // Outside list mode a comma ends a member, and bare values are stored as
                        // their raw text; for example "n":5, stores 5 under n.
                        value = sb.toString();
                        sb = new StringBuilder();
                        block.put(key, value);
                        key = null;
                        value = null;
                        continue;
                    }

                    if (c == '{')
                    {
                        eType = JSON_START_OBJECT;
                        objectDepth++;
                        block.setjEventType(eType);
                        break;
                    }

                    // array of objects or array of strings
                    if (c == '[')
                    {
                        // Looks past whitespace to tell an object array from a string array; the
                        // char is pushed back for the next block.
                        int n = nextNonWhiteChar();
                        if (n == '{')
                        {
                            // start array objects
                            eType = JSON_START_ARRAY_OBJECT;
                        }
                        else if (n == '"')
                        {
                            eType = JSON_START_ARRAY_STRING;
                        }
                        else
                        {
                            // After '[' only '{', '"' or ']' is accepted; an array such as [1]
                            // fails here. An empty array takes its type from the mode, so in
                            // normal mode it becomes an object array.
                            if (n != ']')
                            {
                                throw new IllegalStateException(getClass().getName() + " unknown char encountered after [, char is "
                                        + (char) n);
                            }

                            // empty collection (either JSON_START_ARRAY_OBJECT
                            // or JSON_START_ARRAY_STRING)
                            eType = readStringList ? JSON_START_ARRAY_STRING : JSON_START_ARRAY_OBJECT;
                        }

                        reader.unread(n);

                        block.setjEventType(eType);
                        break;
                    }

                    if (c == '}')
                    {
                        objectDepth--;
                        eType = JSON_END_OBJECT;
                        block.setjEventType(eType);
                        break;
                    }

                    if (c == ']')
                    {
                        eType = JSON_END_ARRAY;
                        block.setjEventType(eType);
                        break;
                    }

                    // else just append to the string buffer
                    sb.append((char) c);

                }

            }
            catch (IOException e)
            {
                throw Util.ereOrIoeS(e, new String[]
                { opName }, ExceptionContext.TRANSPORT_WSI_PARSING_JSON, null, null, null);
            }

            // sb now holds the text since the last separator: in list mode the final item before
            // ']', otherwise the value of the last member.
            if (readStringList)
            {
                block.add(sb.toString());
            }
            else
            {
                // value is still null when the last key had no quoted value, typically the key
                // before '{' or '[', so that key names the block; for example "properties": {
                // yields a block named properties.
                if (value == null)
                    block.setLocalName(key == null ? "" : key);
                else
                    block.put(key, sb.toString());
            }

            block.check();

            // Each block goes to the detail trace, whatever the trace flag sampled by
            // TokenReaderJson says.
            logger.traceDetail(block.toString());

            return block;
        }

        /**
         * Skips CR, LF, tab and space and returns the first other char, or -1 at end of input.
         */
        private int nextNonWhiteChar() throws IOException
        {
            int c = -1;
            while ((c = reader.read()) != -1)
            {
                if (c == 13 || c == 10 || c == 9 || c == 32)
                    continue;
                else
                    break;
            }

            return c;
        }

        /**
         * Base of the stack markers; depth is the lexer's objectDepth when the marker was pushed,
         * and next() compares it with the current depth to decide whether a close belongs to the
         * marker.
         */
        private static class DepthTrackedObject
        {

            private int depth;

            public void setDepth(int depth)
            {
                this.depth = depth;
            }

            public int getDepth()
            {
                return depth;
            }

        }

        // these class are used to track json object type
        private static class PropertiesObject extends DepthTrackedObject
        {

        }

        private static class ValueObject extends DepthTrackedObject
        {

        }

        private static class EnumValueObject extends DepthTrackedObject
        {

        }

        /**
         * A string value emitted as Value start, content and end; state holds the last event type
         * emitted, with 0 meaning none yet.
         */
        private static class StringValueObject extends DepthTrackedObject
        {

            private String content;
            private int state;

            public int getState()
            {
                return state;
            }

            public void setState(int state)
            {
                this.state = state;
            }

            public String getContent()
            {
                return content;
            }

            public void setContent(String content)
            {
                this.content = content;
            }
        }

        /**
         * Takes items from the end of the list, so the caller reverses it first; returns null once
         * the list is empty.
         */
        private static class ListStringValueObject extends DepthTrackedObject
        {

            private List list;

            public ListStringValueObject(List list)
            {
                this.list = list;
            }

            public StringValueObject getNext()
            {
                if (list.size() < 1)
                    return null;

                String value = (String) list.remove(list.size() - 1);
                StringValueObject so = new StringValueObject();
                so.setContent(value);
                so.setState(START_ELEMENT);
                return so;
            }
        };

    }

    /**
     * One event handed to TokenReaderJson. attrs may be the very map of a JsonBlock, so setAttr
     * also changes that block's map.
     */
    private static class EventObject
    {
        private int eventType;
        private Map attrs;
        private String localName;
        private String content;

        public EventObject()
        {
            attrs = new HashMap();
        }

        public int getEventType()
        {
            return eventType;
        }

        public void setEventType(int eventType)
        {
            this.eventType = eventType;
        }

        public Map getAttrs()
        {
            return attrs;
        }

        public void setAttrs(Map attrs)
        {
            this.attrs = attrs;
        }

        public String getLocalName()
        {
            return localName;
        }

        public void setLocalName(String localName)
        {
            this.localName = localName;
        }

        /**
         * Creates a new map if setAttrs was given null.
         */
        public void setAttr(String name, String value)
        {
            if (attrs == null)
                attrs = new HashMap();

            attrs.put(name, value);
        }

        public String getContent()
        {
            return content;
        }

        public void setContent(String content)
        {
            this.content = content;
        }
    }

    /**
     * Text between two structural chars: string members in map, list-mode items in list, the key
     * naming a nested structure in localName, and the event type of the brace or bracket that
     * ended it.
     */
    private static class JsonBlock
    {
        private int jEventType;
        private HashMap map;
        private List list;
        private String localName;

        public JsonBlock()
        {
            map = new HashMap();
            list = new ArrayList();
        }

        /**
         * A localName member equal to CollectionTerminator is moved from the attributes into the
         * block name, where next() turns it into a CollectionTerminator element.
         */
        public void check()
        {
            // re-set the localName if this is CollectionTerminator
            if (map.get("localName") != null && map.get("localName").equals("CollectionTerminator"))
            {
                setLocalName("CollectionTerminator");
                map.remove("localName");
            }
        }

        public void add(String string)
        {
            list.add(string);
        }

        public void put(String key, String value)
        {
            map.put(key, value);
        }

        public int getjEventType()
        {
            return jEventType;
        }

        public void setjEventType(int jEventType)
        {
            this.jEventType = jEventType;
        }

        public List getList()
        {
            return list;
        }

        public HashMap getMap()
        {
            return map;
        }

        public String getLocalName()
        {
            // Never returns null, so callers can call equals on it directly.
            return localName == null ? "" : localName;
        }

        /**
         * A lower-case value becomes Value, so a JSON value key matches the Value element name;
         * null becomes the empty name.
         */
        public void setLocalName(String s)
        {
            if (s == null)
                localName = "";
            else if ("value".equals(s))
                localName = "Value";
            else
                localName = s;
        }

        /**
         * Debug form for the detail trace: map entries, then localName, then list items, joined by
         * a comma and a newline.
         */
        public String toString()
        {
            StringBuilder sb = new StringBuilder();

            sb.append("map=\n");

            Iterator it = map.keySet().iterator();
            String key, value;
            int i = 0;
            while (it.hasNext())
            {
                if (i > 0)
                {
                    sb.append(",\n");
                }

                key = (String) it.next();
                sb.append(key).append(":").append((String) map.get(key));

                i++;
            }

            sb.append(",\n").append(localName);

            it = list.iterator();
            i = 0;
            while (it.hasNext())
            {
                if (i > 0)
                    sb.append(",\n");

                value = (String) it.next();

                sb.append(value);

                i++;
            }

            return sb.toString();
        }
    }

}
