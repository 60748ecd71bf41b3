/*
 * Opens a SOAP client session against one service URI and runs five transport calls through it:
 * get objects, execute changes, search, search metadata and get content. The constructor builds
 * four parts in order, and each step needs the one before. First comes the client binding chosen
 * from the URI. Next is a WASP ServiceClient loaded from a WSDL classpath resource but pointed at
 * the URI. Then comes a version-specific port proxy, and last a header processor on the client's
 * handler chain. Each public call wraps its port method in an Operation, then runs it and casts
 * the Response to the type it returns.
 */
package com.fentanix.apiimpl.wsi;

import com.fentanix.api.action.Create;
import com.fentanix.api.action.PendingAction;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.core.IndependentlyPersistableObjectImpl;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.transport.ClientCallContext;
import com.fentanix.apiimpl.transport.ExecuteChangesRequest;
import com.fentanix.apiimpl.transport.ExecuteChangesResponse;
import com.fentanix.apiimpl.transport.GetContentRequest;
import com.fentanix.apiimpl.transport.GetContentResponse;
import com.fentanix.apiimpl.transport.GetObjectRequest;
import com.fentanix.apiimpl.transport.GetObjectResponse;
import com.fentanix.apiimpl.transport.MetadataSearchRequest;
import com.fentanix.apiimpl.transport.MetadataSearchResponse;
import com.fentanix.apiimpl.transport.Request;
import com.fentanix.apiimpl.transport.Response;
import com.fentanix.apiimpl.transport.SearchRequest;
import com.fentanix.apiimpl.transport.SearchResponse;

import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.systinet.wasp.attachments.AttachmentsReleaseMethod;
import org.systinet.wasp.webservice.LookupException;
import org.systinet.wasp.webservice.ServiceClient;

/**
 * Keeps the four parts built by the constructor in final fields, so a session stays bound to one
 * URI for its whole life. The package-private getters expose them to other classes in the package.
 */
final public class ServiceSession extends ServiceSessionWsi
{
    final private String uri;
    final private ClientBinding binding;
    final private ServiceClient service;
    final private ClientPort port;

    /**
     * Matches one percent escape: a percent sign followed by exactly two hex digits in either
     * case. toString uses it to decode the WSDL resource URL.
     */
    final private static Pattern URL_ENCODING = Pattern.compile("%[0-9a-fA-F]{2}");

    String getUri()
    {
        return uri;
    }

    ClientBinding getBinding()
    {
        return binding;
    }

    ServiceClient getService()
    {
        return service;
    }

    ClientPort getPort()
    {
        return port;
    }

    /**
     * Creates a new service session.
     * 
     * @param uri Service URI.
     */
    public ServiceSession(String uri)
    {
        super(uri);
        this.uri = uri;
        // The binding comes first because getService and getClientPort both read from it: its WSDL
        // path, port and service names, and version. Header registration then works on the same
        // binding and service client.
        this.binding = ClientBinding.getBinding(uri);
        this.service = getService(uri, this.binding);
        this.port = getClientPort(uri, this.binding, this.service);
        registerHeaderProcessor(this.binding, this.service);
    }

    /**
     * Returns ServiceClient used for the client invocations.
     * 
     * @param uri Service URI.
     * @param binding ClientBinding object for selected transport mechanism.
     * @return ServiceClient object.
     */
    static private ServiceClient getService(String uri, ClientBinding binding)
    {
        // Requests are sent with HTTP chunking on, so a request body can be streamed without
        // knowing its length in advance.
        Map options = new HashMap();
        options.put("http.request.chunking", "true");

        // The WSDL is read from the classpath, but setServiceURL then replaces its endpoint with
        // the session URI, so one bundled WSDL serves any server address. The port and service
        // names choose which WSDL entries the proxy is built from.
        String wsdl = getWsdlLocation(binding.getWsdlPath());
        ServiceClient service = ServiceClient.create(wsdl, options);
        service.setWSDLLocation(wsdl);
        service.setWSDLPortName(binding.getPortName());
        service.setWSDLServiceName(binding.getServiceName());
        service.setServiceURL(uri);
        AttachmentsReleaseMethod.setReleaseAttachmentMethod(service, AttachmentsReleaseMethod.ALL_ATTACHMENTS_USED);

        return service;
    }

    /**
     * Returns location of WSDL document.  Specified path is used as resource name to retrieve URL of WSDL document.
     * 
     * @param wsdlPath WSDL path.
     * 
     * @return a string identifying document location.
     */
    static private String getWsdlLocation(final String wsdlPath)
    {
        // The lookup runs in a privileged block so that, under a security manager, class-loader
        // access and the resource lookup are checked against this code's own permissions rather
        // than every caller's.
        URL wsdlResource = (URL)AccessController.doPrivileged(new PrivilegedAction()
            {
                public Object run()
                {
                    ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
                    // A thread may have no context class loader. In that case the loader of this
                    // class is used; its Class object is fetched by name once and cached in
                    // serviceSessionClass.
                    if (classLoader == null)
                    {
                        classLoader = (serviceSessionClass == null ? serviceSessionClass = classForName("com.fentanix.apiimpl.wsi.ServiceSession") : serviceSessionClass).getClassLoader();
                    }

                    return classLoader.getResource(wsdlPath);                        
                }
        });

        // A missing resource fails here with the searched path, before any network use.
        if (wsdlResource == null)
        {
            throw new EngineRuntimeException(ExceptionCode.TRANSPORT_WSI_WSDL_FILE_NOT_FOUND, wsdlPath);
        }

        return toString(wsdlResource);
    }

    /**
     * Returns string representation of a URL with percent-encoded characters decoded.
     * 
     * @param url url to convert.
     * 
     * @return String representation of URL.
     */
    static private String toString(URL url)
    {
        String result = url.toString();

        // Quit early if the url does not contain any percent-quoted characters:
        if (result.indexOf('%') == -1)
            return result;

        // Text up to each match is copied, the escape's two hex digits are parsed as one char, and
        // scanning resumes after it. For example, file:/opt/my%20app/x.wsdl becomes file:/opt/my
        // app/x.wsdl.
        Matcher matcher = URL_ENCODING.matcher(result);
        StringBuffer buf = new StringBuffer(result.length());
        int next = 0;
        while (matcher.find()) {
            int pos = matcher.start();
            buf.append(result.substring(next, pos));
            buf.append((char)Integer.parseInt(result.substring(pos+1, pos+3), 16));
            next = pos + 3;
        }
        // The text after the last escape is appended last.
        buf.append(result.substring(next));
        return buf.toString();
    }
    
    /**
     * Creates and returns ClientPort object that can be used for the client invocations.
     * 
     * @param uri Service URI.
     * @param binding ClientBinding object for selected transport mechanism.
     * @param service ServiceClient object.
     * 
     * @return ClientPort object.
     */
    static private ClientPort getClientPort(String uri, ClientBinding binding, ServiceClient service)  
    {
        try
        {
            binding.getType();
            // The binding version picks the proxy interface and wrapper: 400 builds a
            // ServicePort40 proxy wrapped in ClientPort40, and 350 a ServicePort35 proxy wrapped
            // in ClientPort35. Any other value ends in API_INVALID_URI carrying the URI.
            int bindingVersion = binding.getVersion();

            if (bindingVersion == 400)
            {
                ServicePort40 port = (ServicePort40)service.createProxy(servicePort40Class == null ? servicePort40Class = classForName("com.fentanix.apiimpl.wsi.ServicePort40") : servicePort40Class);                    
                return new ClientPort40(port);
            }
            else if (bindingVersion == 350)
            {
                ServicePort35 port = (ServicePort35)service.createProxy(servicePort35Class == null ? servicePort35Class = classForName("com.fentanix.apiimpl.wsi.ServicePort35") : servicePort35Class);                    
                return new ClientPort35(port);
            }

            throw new EngineRuntimeException(ExceptionCode.API_INVALID_URI, new Object[]{uri});
        }
        catch (LookupException e)
        {
            // A LookupException from proxy creation is rethrown as a lookup failure that names the
            // URI.
            throw new EngineRuntimeException(e, ExceptionCode.TRANSPORT_WSI_LOOKUP_FAILURE, new Object[]{uri});
        }
    }

    /**
     * Registers ClientHeaderProcessor for selected invocation handler with set of QNames of understood SOAP headers.
     * 
     * @param binding ClientBinding object for selected transport mechanism.
     * @param service ServiceClient object.
     */
    static private void registerHeaderProcessor(ClientBinding binding, ServiceClient service)
    {
        try
        {
            // The processor is inserted into the client's handler chain with the binding's
            // understood-header QNames. Any Throwable here, errors included, fails the constructor
            // with the header-registration code.
            service.getHandlers().insert(new ClientHeaderProcessor(), binding.getUnderstoodHeaders());
        }
        catch (Throwable t)
        {
            throw new EngineRuntimeException(t, ExceptionCode.TRANSPORT_WSI_HEADER_REGISTRATION_FAILURE, null);
        }
    }

    /**
     * Picks the target of a change batch by the first Create action. A RepositoryObject target is
     * addressed by its object store reference, and any other target by its domain scope. The
     * target's own object reference is used when there is no Create, the array is null, or the
     * domain scope is null. Once a Create is found, later actions are not examined.
     */
    public ObjectReferenceBase getExecuteChangesTargetSpecification(PendingAction[] actions, IndependentlyPersistableObjectImpl target)
    {
        if (actions != null)
            for (int i = 0, n = actions.length; i < n; ++i)
                if (actions[i] instanceof Create)
                {
                    if (target instanceof RepositoryObject)
                    {
                        return target.getObjectStoreReference();
                    }
                    else
                    {
                        ObjectReferenceBase scope = target.getDomainScope();
                        if (scope != null)
                            return scope;
                        else
                            break;
                    }
                }

        return (ObjectReferenceBase)target.getObjectReference();
    }

    public GetObjectResponse getObjects(ConnectionImpl conn, final GetObjectRequest request, ClientCallContext callContext)
    {
        // The anonymous Operation's execute sends the request through the version-specific port.
        // The Response that run returns is cast to GetObjectResponse.
        ClientOperation op = new Operation("GetObjects", conn, request, callContext)
        {
            protected Response execute() throws Exception
            {
                return port.getObjects(request);
            }
        };
        return (GetObjectResponse)op.run();
    }

    public ExecuteChangesResponse executeChanges(ConnectionImpl conn, final ExecuteChangesRequest request, ArrayList uploadHandles, ClientCallContext callContext)
    {
        ClientOperation op = new Operation("ExecuteChanges", conn, request, callContext)
        {
            protected Response execute() throws Exception
            {
                return port.executeChanges(request);
            }
        };

        return (ExecuteChangesResponse)op.run();
    }

    public SearchResponse executeSearch(ConnectionImpl conn, final SearchRequest request, ClientCallContext callContext)
    {
        ClientOperation op = new Operation("ExecuteSearch", conn, request, callContext)
        {
            protected Response execute() throws Exception
            {
                return port.executeSearch(request);
            }
        };

        return (SearchResponse)op.run();
    }

    public MetadataSearchResponse getSearchMetadata(ConnectionImpl conn, final MetadataSearchRequest request, ClientCallContext callContext)
    {
        ClientOperation op = new Operation("GetSearchMetadata", conn, request, callContext)
        {
            protected Response execute() throws Exception
            {
                return port.getSearchMetadata(request);
            }
        };

        return (MetadataSearchResponse)op.run();
    }

    public GetContentResponse getContent(ConnectionImpl conn, final GetContentRequest request, Long contentSize, ClientCallContext callContext)
    {
        ClientOperation op = new Operation("GetContent", conn, request, callContext)
        {
            protected Response execute() throws Exception
            {
                return port.getContent(request);
            }
        };

        return (GetContentResponse)op.run();
    }

    /**
     * An operation whose call context data, read by ClientHeaderProcessor, is that of this
     * session's service client.
     */
    private abstract class Operation extends ClientOperation
    {
        Operation(String operation, ConnectionImpl conn, Request request, ClientCallContext callContext)
        {
            super(ServiceSession.this, operation, conn, request, callContext);
        }

        /**
         * Ignores its session and connection arguments and passes the context, together with this
         * session's service client context data, to setCallContextHelper. Each session's calls
         * therefore use their own client's context.
         */
        protected void setCallContext(ServiceSessionWsi session, ConnectionImpl connection, ClientCallContext context)
        {
            setCallContextHelper(service.getCallContext().getContextData(), context);
        }
    }

    /**
     * Class objects are fetched by name on first use and then cached for reuse.
     */
    private static Class serviceSessionClass;
    private static Class servicePort40Class;
    private static Class servicePort35Class;

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so the lazy lookups
     * inside expressions need no catch.
     */
    static private Class classForName(final String className)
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

    /**
     * Runs once when the class is initialized, so library setup happens before any session builds
     * its ServiceClient.
     */
    static
    {
        ClientConfig.init();  // Init systinet
    }
}
