/*
 * Steps through an XML token stream for the deserializers while tracking the chain of open start
 * elements. Each next call advances the Tokenizer. A start token is read and copied onto a
 * reusable stack, and an end token pops it. Other tokens leave the shared Token marked unread, so
 * the name, attribute and namespace getters read it only when asked. The stack supplies depth and
 * the element path used in error messages, and detail tracing, checked once per instance, logs
 * each step.
 */
package com.fentanix.apiimpl.wsi.serialization;

import com.fentanix.apiimpl.transport.TransportLogger;
import com.fentanix.apiimpl.util.SubSystem;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.idoox.xml.Token;
import org.idoox.xml.Tokenizer;
import org.idoox.xml.TokenizerException;

public class Tokens implements TokenReader
{
    /**
     * A single Token reused for every step; type 0 on it means it has not yet been read from the
     * tokenizer.
     */
    private final Tokenizer tokenizer;

    private final Token token;

    private byte tokenType;

    /**
     * Copies of the open elements. Entries at pathSize and beyond stay allocated for reuse, so
     * only the first pathSize entries count.
     */
    private final List path;

    private int pathSize;

    private final boolean trace;

    public Tokens(Tokenizer tokenizer, Token token) throws TokenizerException, IOException
    {
        path = new ArrayList();
        pathSize = 0;
        this.tokenizer = tokenizer;
        this.token = token;
        tokenType = token.type;
        trace = logger.isDetailTraceEnabled();
        // The start token passed in becomes the first path entry, so a new reader has pathSize 1
        // and depth 0.
        pushToken(token);
        if (trace)
            trace();
    }

    public String getPath()
    {
        // Joins element names with '/' and appends [classId,objectId] when both attributes are
        // present. For example, a root Folder holding an element Item with classId C and objectId
        // 7 gives Folder/Item[C,7].
        int n = pathSize;
        if (n == 0)
            return "";
        StringBuffer sb = new StringBuffer(32 * n);
        for (int i = 0; i < n; i++)
        {
            if (sb.length() > 0)
                sb.append('/');
            Token item = (Token)path.get(i);
            sb.append(item.localName);
            String classId = item.getAttributeValue(null, "classId");
            String objectId = classId == null ? null : item.getAttributeValue(null, "objectId");
            if (objectId != null)
            {
                sb.append('[').append(classId).append(',').append(objectId).append(']');
            }
        }

        return sb.toString();
    }

    public State next() throws TokenizerException
    {
        // Only a START (2) is read at once, because its copy is needed on the stack. For any other
        // type the shared Token is set to type 0 so the getters read it later, and an END (3) pops
        // the matching entry.
        tokenType = tokenizer.next();
        if (tokenType == 2)
        {
            tokenizer.readToken(token);
            pushToken(token);
        }
        else
        {
            token.type = 0;
            if (tokenType == 3)
                popToken();
        }
        if (trace)
            trace();
        return currentState();
    }

    private void pushToken(Token token)
    {
        Token item;
        // The list grows only when every entry is in use; otherwise a slot left by an earlier pop
        // is overwritten. Fields are copied because the shared token is overwritten on the next
        // read.
        if (pathSize == path.size())
        {
            item = new Token();
            path.add(item);
        }
        else
        {
            item = (Token)path.get(pathSize);
        }
        pathSize++;
        item.attArr = token.attArr;
        item.attEnd = token.attEnd;
        item.localName = token.localName;
        item.prefix = token.prefix;
        item.type = token.type;
        item.uri = token.uri;
    }

    private void popToken()
    {
        // An END with no open element is refused instead of driving pathSize negative.
        if (pathSize == 0)
            throw new IndexOutOfBoundsException();
        pathSize--;
    }

    private void trace() throws TokenizerException
    {
        String name;
        switch (tokenType)
        {
        case 0:
            name = "UNKNOWN";
            break;

        case 1:
            name = "END_DOCUMENT";
            break;

        case 2:
            name = "START";
            break;

        case 3:
            name = "END";
            break;

        case 4:
            name = "CONTENT";
            break;

        default:
            name = String.valueOf(tokenType);
            break;
        }

        StringBuffer buf = new StringBuffer(32);
        buf.append("token=").append(name);
        if (tokenType == 2 || tokenType == 3)
        {
            buf.append(" name=").append(getLocalName());
        }
        buf.append(" depth=").append(depth());
        logger.traceDetail(buf);
    }

    public State currentState()
    {
        return tokenType == 2 ? State.START_TOKEN : tokenType == 3 ? State.END_TOKEN : tokenType == 4 ? State.CONTENT : State.UNKNOWN;
    }

    public int depth()
    {
        // At an END the entry is already popped, so pathSize equals that element's depth; at other
        // tokens the top entry is still counted, hence minus one. For example, root start gives
        // depth 0, a child start gives pathSize 2 and depth 1, and the child end pops to 1, still
        // depth 1.
        return tokenType == 3 ? pathSize : pathSize - 1;
    }

    public String getLocalName() throws TokenizerException
    {
        // Reads the current token on demand when next left it unread.
        if (token.type == 0)
            tokenizer.readToken(token);
        return token.localName;
    }

    public String getAttributeValue(String localName) throws TokenizerException
    {
        if (token.type == 0)
            tokenizer.readToken(token);
        return token.getAttributeValue(null, localName);
    }

    public String getAttributeValue(String namespace, String localName) throws TokenizerException
    {
        if (token.type == 0)
            tokenizer.readToken(token);
        return token.getAttributeValue(namespace, localName);
    }

    /**
     * Reads into the caller's token, not the tracked one, so the path is not updated.
     */
    public void readToken(Token token) throws TokenizerException, IOException
    {
        tokenizer.readToken(token);
    }

    public String readContent() throws TokenizerException
    {
        return tokenizer.readContent();
    }

    public String getNamespace()
    {
        if (token.type == 0)
            tokenizer.readToken(token);
        return token.uri;
    }

    /**
     * A tokenizer reads a plain XML stream, which holds no attachments, and its input can't be
     * cloned.
     */
    public InputStream referenceAttachment(String contentId)
    {
        throw new IllegalStateException("No attachment " + contentId + " in a plain XML stream");
    }

    public boolean canClone()
    {
        return false;
    }

    public void startCloning(OutputStream output)
    {
        throw new IllegalStateException(getClass().getName() + " cannot clone input.");
    }

    public void stopCloning()
    {
        throw new IllegalStateException(getClass().getName() + " not cloning input.");
    }

    private static Class tokensClass;

    private static final TransportLogger logger = TransportLogger.getLogger(

    tokensClass == null ? tokensClass = classForName("com.fentanix.apiimpl.wsi.serialization.Tokens") : tokensClass, SubSystem.WSI);

    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
