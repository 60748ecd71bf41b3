/*
 * Looks up the handler objects that turn engine objects, properties, actions and service messages
 * into web-service XML and back, choosing a handler set by the WSDL namespace a caller works with.
 * A static initializer builds three Registry instances and binds each supported SOAP, DIME or MTOM
 * namespace to one of them, so a caller first calls getInstance with its namespace and then asks
 * that registry for a handler. Handlers are keyed by Java class, by schema type name string, or by
 * compound ClassKey and DeserializerKey objects that pair a name with a class or flags. getHandler
 * resolves a key, and for Class keys it walks up the superclass chain. getSerializer and
 * getDeserializer then check that the found handler implements the needed interface. The maps are
 * written only in the static initializer, and every lookup after that only reads them.
 */
package com.fentanix.apiimpl.wsi.serialization;

import com.fentanix.api.action.ApplySecurityTemplate;
import com.fentanix.api.action.ChangeClass;
import com.fentanix.api.action.ChangeState;
import com.fentanix.api.action.Checkin;
import com.fentanix.api.action.Checkout;
import com.fentanix.api.action.Create;
import com.fentanix.api.action.Delete;
import com.fentanix.api.action.DemoteVersion;
import com.fentanix.api.action.Freeze;
import com.fentanix.api.action.InstallAddOn;
import com.fentanix.api.action.Lock;
import com.fentanix.api.action.MoveContent;
import com.fentanix.api.action.PromoteVersion;
import com.fentanix.api.action.RaiseEvent;
import com.fentanix.api.action.TakeFederatedOwnership;
import com.fentanix.api.action.Unlock;
import com.fentanix.api.action.Update;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.core.DependentIdentity;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.core.GlobalIdentity;
import com.fentanix.apiimpl.core.ObjectByName;
import com.fentanix.apiimpl.core.ObjectByPath;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.core.RepositoryIdentity;
import com.fentanix.apiimpl.meta.SearchScopeIdentity;
import com.fentanix.apiimpl.property.PropertyBinaryImpl;
import com.fentanix.apiimpl.property.PropertyBinaryListImpl;
import com.fentanix.apiimpl.property.PropertyBooleanImpl;
import com.fentanix.apiimpl.property.PropertyBooleanListImpl;
import com.fentanix.apiimpl.property.PropertyContentImpl;
import com.fentanix.apiimpl.property.PropertyDateTimeImpl;
import com.fentanix.apiimpl.property.PropertyDateTimeListImpl;
import com.fentanix.apiimpl.property.PropertyEngineObjectImpl;
import com.fentanix.apiimpl.property.PropertyEngineObjectListImpl;
import com.fentanix.apiimpl.property.PropertyEngineObjectSetImpl;
import com.fentanix.apiimpl.property.PropertyFloat64Impl;
import com.fentanix.apiimpl.property.PropertyFloat64ListImpl;
import com.fentanix.apiimpl.property.PropertyIdImpl;
import com.fentanix.apiimpl.property.PropertyIdListImpl;
import com.fentanix.apiimpl.property.PropertyInteger32Impl;
import com.fentanix.apiimpl.property.PropertyInteger32ListImpl;
import com.fentanix.apiimpl.property.PropertyStringImpl;
import com.fentanix.apiimpl.property.PropertyStringListImpl;
import com.fentanix.apiimpl.property.PropertyUpdateList;
import com.fentanix.apiimpl.property.UnevaluatedPropertyValue;
import com.fentanix.apiimpl.util.ClassKey;
import com.fentanix.apiimpl.wsi.serialization.core.EngineObjectSerialization;
import com.fentanix.apiimpl.wsi.serialization.core.ExceptionSerialization;
import com.fentanix.apiimpl.wsi.serialization.core.FaultSerialization;
import com.fentanix.apiimpl.wsi.serialization.operation.ExecuteChangesRequestSerialization;
import com.fentanix.apiimpl.wsi.serialization.operation.ExecuteChangesResponseSerialization;
import com.fentanix.apiimpl.wsi.serialization.operation.ExecuteSearchRequestSerialization;
import com.fentanix.apiimpl.wsi.serialization.operation.ExecuteSearchResponseSerialization;
import com.fentanix.apiimpl.wsi.serialization.operation.GetContentRequestSerialization;
import com.fentanix.apiimpl.wsi.serialization.operation.GetContentResponseSerialization;
import com.fentanix.apiimpl.wsi.serialization.operation.GetObjectsRequestSerialization;
import com.fentanix.apiimpl.wsi.serialization.operation.GetObjectsResponseSerialization;
import com.fentanix.apiimpl.wsi.serialization.operation.GetSearchMetadataRequestSerialization;
import com.fentanix.apiimpl.wsi.serialization.operation.GetSearchMetadataResponseSerialization;
import com.fentanix.apiimpl.wsi.serialization.property.BinaryListSerialization;
import com.fentanix.apiimpl.wsi.serialization.property.BinarySerialization;
import com.fentanix.apiimpl.wsi.serialization.property.BooleanListSerialization;
import com.fentanix.apiimpl.wsi.serialization.property.BooleanSerialization;
import com.fentanix.apiimpl.wsi.serialization.property.ContentSerialization;
import com.fentanix.apiimpl.wsi.serialization.property.DateTimeListSerialization;
import com.fentanix.apiimpl.wsi.serialization.property.DateTimeSerialization;
import com.fentanix.apiimpl.wsi.serialization.property.Float64ListSerialization;
import com.fentanix.apiimpl.wsi.serialization.property.Float64Serialization;
import com.fentanix.apiimpl.wsi.serialization.property.IdListSerialization;
import com.fentanix.apiimpl.wsi.serialization.property.IdSerialization;
import com.fentanix.apiimpl.wsi.serialization.property.Integer32ListSerialization;
import com.fentanix.apiimpl.wsi.serialization.property.Integer32Serialization;
import com.fentanix.apiimpl.wsi.serialization.property.ObjectListSerialization;
import com.fentanix.apiimpl.wsi.serialization.property.ObjectSerialization;
import com.fentanix.apiimpl.wsi.serialization.property.ObjectSetSerialization;
import com.fentanix.apiimpl.wsi.serialization.property.StringListSerialization;
import com.fentanix.apiimpl.wsi.serialization.property.StringSerialization;
import com.fentanix.apiimpl.wsi.serialization.property.UnevaluatedCollectionSerialization;
import com.fentanix.apiimpl.wsi.serialization.property.UnevaluatedValueSerialization;
import com.fentanix.apiimpl.wsi.serialization.reference.DependentIdentitySerialization;
import com.fentanix.apiimpl.wsi.serialization.reference.GlobalIdentitySerialization;
import com.fentanix.apiimpl.wsi.serialization.reference.ObjectByNameSerialization;
import com.fentanix.apiimpl.wsi.serialization.reference.ObjectByPathSerialization;
import com.fentanix.apiimpl.wsi.serialization.reference.RepositoryIdentitySerialization;
import com.fentanix.apiimpl.wsi.serialization.reference.SearchScopeIdentitySerialization;
import com.fentanix.apiimpl.wsi.serialization.reference.UnevaluatedPropertyValueSerialization;

import java.util.HashMap;
import java.util.Map;

/**
 * Only the static initializer creates instances, through the private constructor, so the three
 * static registries are the only Registry objects there are. Each one owns a handler map that the
 * initializer fills and the methods below only read.
 */
public final class Registry {
    
    /**
     * The map of key -> handler.
     */
    private final Map handlers = new HashMap();
    
    /**
     * The map of namespace -> registry.
     */
    private static final Map REGISTRIES = new HashMap();
    
    /**
     * The static registries.
     */
    private static final Registry FNCEWS10;
    /**
     * Together with FNCEWS10 these hold the three handler sets; FNCEWS35 and FNCEWS40 are built as
     * copies of the set before them plus their own entries.
     */
    private static final Registry FNCEWS35;
    private static final Registry FNCEWS40;
    static {
        // All three instances are created before any map is filled, because the later blocks copy
        // one registry's handlers into the next.
        FNCEWS10 = new Registry();
        FNCEWS35 = new Registry();
        FNCEWS40 = new Registry();
        // The SOAP and DIME namespaces of this schema both map to the same instance, so a lookup
        // through either transport returns the identical handler set.
        REGISTRIES.put("http://www.fentanix.com/ns/fnce/2004/06/ws/SOAP/wsdl", FNCEWS10);
        REGISTRIES.put("http://www.fentanix.com/ns/fnce/2004/06/ws/DIME/wsdl", FNCEWS10);
        // The exception class and the ErrorStackType name share ExceptionSerialization, while the
        // ErrorStack name maps to FaultSerialization instead, so the two names are not
        // interchangeable.
        FNCEWS10.handlers.put(EngineRuntimeException.class, ExceptionSerialization.INSTANCE);
        FNCEWS10.handlers.put("ErrorStackType", ExceptionSerialization.INSTANCE);
        FNCEWS10.handlers.put("ErrorStack", FaultSerialization.INSTANCE);
        // Operation messages are keyed by their schema element names; each request and response of
        // an operation gets its own handler.
        FNCEWS10.handlers.put("GetObjectsRequest", GetObjectsRequestSerialization.INSTANCE);
        FNCEWS10.handlers.put("GetObjectsResponse", GetObjectsResponseSerialization.INSTANCE);
        FNCEWS10.handlers.put("ExecuteChangesRequest", ExecuteChangesRequestSerialization.INSTANCE);
        FNCEWS10.handlers.put("ExecuteChangesResponse", ExecuteChangesResponseSerialization.INSTANCE);
        FNCEWS10.handlers.put("ExecuteSearchRequest", ExecuteSearchRequestSerialization.INSTANCE);
        FNCEWS10.handlers.put("ExecuteSearchResponse", ExecuteSearchResponseSerialization.INSTANCE);
        FNCEWS10.handlers.put("GetSearchMetadataRequest", GetSearchMetadataRequestSerialization.INSTANCE);
        FNCEWS10.handlers.put("GetSearchMetadataResponse", GetSearchMetadataResponseSerialization.INSTANCE);        
        // Reference types are keyed by class; because getHandler climbs superclasses, a subclass
        // of one of these classes with no entry of its own resolves to its parent's handler.
        FNCEWS10.handlers.put(DependentIdentity.class, DependentIdentitySerialization.INSTANCE);
        FNCEWS10.handlers.put(GlobalIdentity.class, GlobalIdentitySerialization.INSTANCE);
        FNCEWS10.handlers.put(ObjectByName.class, ObjectByNameSerialization.INSTANCE);
        FNCEWS10.handlers.put(ObjectByPath.class, ObjectByPathSerialization.INSTANCE);
        FNCEWS10.handlers.put(RepositoryIdentity.class, RepositoryIdentitySerialization.INSTANCE);
        FNCEWS10.handlers.put(SearchScopeIdentity.class, SearchScopeIdentitySerialization.INSTANCE);
        FNCEWS10.handlers.put(UnevaluatedPropertyValue.class, UnevaluatedPropertyValueSerialization.INSTANCE);
        // Register the return result responses.
        FNCEWS10.handlers.put(new ClassKey("ObjectResponseType", EngineObjectImpl.class), 
                GetObjectsResponseSerialization.ENGINE_OBJECT);
        // ClassKey pairs the ObjectResponseType name with a result class, so one schema name
        // selects a different GetObjectsResponseSerialization handler for each kind of result. A
        // ClassKey is never a Class, so getHandler does no superclass search for it, and a caller
        // must build a key equal to one registered here.
        FNCEWS10.handlers.put(new ClassKey("ObjectResponseType", PropertyEngineObjectImpl.class), 
                GetObjectsResponseSerialization.PROPERTY_OBJECT);
        FNCEWS10.handlers.put(new ClassKey("ObjectResponseType", PropertyEngineObjectListImpl.class), 
                GetObjectsResponseSerialization.PROPERTY_LIST);
        FNCEWS10.handlers.put(new ClassKey("ObjectResponseType", PropertyEngineObjectSetImpl.class), 
                GetObjectsResponseSerialization.PROPERTY_SET);
        // A failed retrieval within an ObjectResponseType is handled by its own EXCEPTION handler
        // rather than by ExceptionSerialization.
        FNCEWS10.handlers.put(new ClassKey("ObjectResponseType", EngineRuntimeException.class), 
                GetObjectsResponseSerialization.EXCEPTION);
        // Register the object deserializers.
        FNCEWS10.handlers.put(new GetObjectsResponseSerialization.DeserializerKey("Object", false, null), 
                EngineObjectSerialization.INSTANCE);
        // The boolean in the key separates two handlers for the same Object name: false selects
        // EngineObjectSerialization, true selects PROPERTY_OBJECT.
        FNCEWS10.handlers.put(new GetObjectsResponseSerialization.DeserializerKey("Object", true, null), 
                GetObjectsResponseSerialization.PROPERTY_OBJECT);
        // For ObjectSet the third key part decides the handler: List selects PROPERTY_LIST and
        // Enum selects PROPERTY_SET, with the boolean true in both.
        FNCEWS10.handlers.put(new GetObjectsResponseSerialization.DeserializerKey("ObjectSet", true, "List"), 
                GetObjectsResponseSerialization.PROPERTY_LIST);
        FNCEWS10.handlers.put(new GetObjectsResponseSerialization.DeserializerKey("ObjectSet", true, "Enum"), 
                GetObjectsResponseSerialization.PROPERTY_SET);
        // Register the exception deserializers.
        FNCEWS10.handlers.put(new GetObjectsResponseSerialization.DeserializerKey("ErrorStack", false, null), 
                ExceptionSerialization.INSTANCE);
        // Register the property handlers.
        FNCEWS10.handlers.put(PropertyBinaryImpl.class, BinarySerialization.INSTANCE);
        // Each property implementation class maps to the handler for its value type, with
        // singleton and list classes getting separate handlers.
        FNCEWS10.handlers.put(PropertyBinaryListImpl.class, BinaryListSerialization.INSTANCE);
        FNCEWS10.handlers.put(PropertyBooleanImpl.class, BooleanSerialization.INSTANCE);
        FNCEWS10.handlers.put(PropertyBooleanListImpl.class, BooleanListSerialization.INSTANCE);
        FNCEWS10.handlers.put(PropertyContentImpl.class, ContentSerialization.INSTANCE);
        FNCEWS10.handlers.put(PropertyDateTimeImpl.class, DateTimeSerialization.INSTANCE);
        FNCEWS10.handlers.put(PropertyDateTimeListImpl.class, DateTimeListSerialization.INSTANCE);
        FNCEWS10.handlers.put(PropertyEngineObjectImpl.class, ObjectSerialization.INSTANCE);
        FNCEWS10.handlers.put(PropertyEngineObjectListImpl.class, ObjectListSerialization.INSTANCE);
        // PropertyUpdateList shares ObjectListSerialization with PropertyEngineObjectListImpl, so
        // both kinds of object list are written the same way.
        FNCEWS10.handlers.put(PropertyUpdateList.class, ObjectListSerialization.INSTANCE);
        FNCEWS10.handlers.put(PropertyEngineObjectSetImpl.class, ObjectSetSerialization.INSTANCE);
        FNCEWS10.handlers.put(PropertyFloat64Impl.class, Float64Serialization.INSTANCE);
        FNCEWS10.handlers.put(PropertyFloat64ListImpl.class, Float64ListSerialization.INSTANCE);
        FNCEWS10.handlers.put(PropertyIdImpl.class, IdSerialization.INSTANCE);
        FNCEWS10.handlers.put(PropertyIdListImpl.class, IdListSerialization.INSTANCE);
        FNCEWS10.handlers.put(PropertyInteger32Impl.class, Integer32Serialization.INSTANCE);
        FNCEWS10.handlers.put(PropertyInteger32ListImpl.class, Integer32ListSerialization.INSTANCE);
        FNCEWS10.handlers.put(PropertyStringImpl.class, StringSerialization.INSTANCE);
        FNCEWS10.handlers.put(PropertyStringListImpl.class, StringListSerialization.INSTANCE);
        // The same property handlers are registered again under their schema type names, so
        // lookups by name and by class reach one shared instance. Names follow a Singleton or
        // ListOf prefix, except ContentData and EnumOfObject.
        FNCEWS10.handlers.put("SingletonBinary", BinarySerialization.INSTANCE);
        FNCEWS10.handlers.put("ListOfBinary", BinaryListSerialization.INSTANCE);
        FNCEWS10.handlers.put("SingletonBoolean", BooleanSerialization.INSTANCE);
        FNCEWS10.handlers.put("ListOfBoolean", BooleanListSerialization.INSTANCE);
        FNCEWS10.handlers.put("ContentData", ContentSerialization.INSTANCE);
        FNCEWS10.handlers.put("SingletonDateTime", DateTimeSerialization.INSTANCE);
        FNCEWS10.handlers.put("ListOfDateTime", DateTimeListSerialization.INSTANCE);
        FNCEWS10.handlers.put("SingletonObject", ObjectSerialization.INSTANCE);
        FNCEWS10.handlers.put("ListOfObject", ObjectListSerialization.INSTANCE);
        // EnumOfObject is the name-side match of PropertyEngineObjectSetImpl; both keys reach
        // ObjectSetSerialization.
        FNCEWS10.handlers.put("EnumOfObject", ObjectSetSerialization.INSTANCE);
        FNCEWS10.handlers.put("SingletonFloat64", Float64Serialization.INSTANCE);
        FNCEWS10.handlers.put("ListOfFloat64", Float64ListSerialization.INSTANCE);
        FNCEWS10.handlers.put("SingletonId", IdSerialization.INSTANCE);
        FNCEWS10.handlers.put("ListOfId", IdListSerialization.INSTANCE);
        FNCEWS10.handlers.put("SingletonInteger32", Integer32Serialization.INSTANCE);
        FNCEWS10.handlers.put("ListOfInteger32", Integer32ListSerialization.INSTANCE);
        FNCEWS10.handlers.put("SingletonString", StringSerialization.INSTANCE);
        FNCEWS10.handlers.put("ListOfString", StringListSerialization.INSTANCE);
        // Each change action is registered twice, under its schema name and under its action
        // interface class, and both entries point at the same ExecuteChangesRequestSerialization
        // constant.
        FNCEWS10.handlers.put("CreateAction", ExecuteChangesRequestSerialization.CREATE_ACTION);
        FNCEWS10.handlers.put(Create.class, ExecuteChangesRequestSerialization.CREATE_ACTION);
        FNCEWS10.handlers.put("UpdateAction", ExecuteChangesRequestSerialization.UPDATE_ACTION);
        FNCEWS10.handlers.put(Update.class, ExecuteChangesRequestSerialization.UPDATE_ACTION);
        FNCEWS10.handlers.put("DeleteAction", ExecuteChangesRequestSerialization.DELETE_ACTION);
        FNCEWS10.handlers.put(Delete.class, ExecuteChangesRequestSerialization.DELETE_ACTION);
        FNCEWS10.handlers.put("CheckoutAction", ExecuteChangesRequestSerialization.CHECKOUT_ACTION);
        FNCEWS10.handlers.put(Checkout.class, ExecuteChangesRequestSerialization.CHECKOUT_ACTION);
        FNCEWS10.handlers.put("CheckinAction", ExecuteChangesRequestSerialization.CHECKIN_ACTION);
        FNCEWS10.handlers.put(Checkin.class, ExecuteChangesRequestSerialization.CHECKIN_ACTION);
        FNCEWS10.handlers.put("FreezeAction", ExecuteChangesRequestSerialization.FREEZE_ACTION);
        FNCEWS10.handlers.put(Freeze.class, ExecuteChangesRequestSerialization.FREEZE_ACTION);
        FNCEWS10.handlers.put("ChangeStateAction", ExecuteChangesRequestSerialization.CHANGE_STATE_ACTION);
        FNCEWS10.handlers.put(ChangeState.class, ExecuteChangesRequestSerialization.CHANGE_STATE_ACTION);
        FNCEWS10.handlers.put("ChangeClassAction", ExecuteChangesRequestSerialization.CHANGE_CLASS_ACTION);
        FNCEWS10.handlers.put(ChangeClass.class, ExecuteChangesRequestSerialization.CHANGE_CLASS_ACTION);
        FNCEWS10.handlers.put("MoveContentAction", ExecuteChangesRequestSerialization.MOVE_CONTENT_ACTION);
        FNCEWS10.handlers.put(MoveContent.class, ExecuteChangesRequestSerialization.MOVE_CONTENT_ACTION);
        FNCEWS10.handlers.put("LockAction", ExecuteChangesRequestSerialization.LOCK_ACTION);
        FNCEWS10.handlers.put(Lock.class, ExecuteChangesRequestSerialization.LOCK_ACTION);
        FNCEWS10.handlers.put("UnlockAction", ExecuteChangesRequestSerialization.UNLOCK_ACTION);
        FNCEWS10.handlers.put(Unlock.class, ExecuteChangesRequestSerialization.UNLOCK_ACTION);
        FNCEWS10.handlers.put("PromoteVersionAction", ExecuteChangesRequestSerialization.PROMOTE_VERSION_ACTION);
        FNCEWS10.handlers.put(PromoteVersion.class, ExecuteChangesRequestSerialization.PROMOTE_VERSION_ACTION);
        FNCEWS10.handlers.put("DemoteVersionAction", ExecuteChangesRequestSerialization.DEMOTE_VERSION_ACTION);
        FNCEWS10.handlers.put(DemoteVersion.class, ExecuteChangesRequestSerialization.DEMOTE_VERSION_ACTION);
        FNCEWS10.handlers.put("ApplySecurityTemplateAction", ExecuteChangesRequestSerialization.APPLY_SECURITY_TEMPLATE_ACTION);
        FNCEWS10.handlers.put(ApplySecurityTemplate.class, ExecuteChangesRequestSerialization.APPLY_SECURITY_TEMPLATE_ACTION);
        FNCEWS10.handlers.put("RaiseEventAction", ExecuteChangesRequestSerialization.RAISE_EVENT_ACTION);
        FNCEWS10.handlers.put(RaiseEvent.class, ExecuteChangesRequestSerialization.RAISE_EVENT_ACTION);
        FNCEWS10.handlers.put("InstallAddOnAction", ExecuteChangesRequestSerialization.INSTALL_ADD_ON_ACTION);
        FNCEWS10.handlers.put(InstallAddOn.class, ExecuteChangesRequestSerialization.INSTALL_ADD_ON_ACTION);
        // Three ClassKeys on SingletonObject pick a handler by value class: an engine object gives
        // OBJECT_VALUE, a reference gives REFERENCE_VALUE and an exception gives RETRIEVAL_ERROR.
        FNCEWS10.handlers.put(new ClassKey("SingletonObject", EngineObjectImpl.class), ObjectSerialization.OBJECT_VALUE);
        FNCEWS10.handlers.put(new ClassKey("SingletonObject", ObjectReferenceBase.class), ObjectSerialization.REFERENCE_VALUE);
        FNCEWS10.handlers.put(new ClassKey("SingletonObject", EngineRuntimeException.class), ObjectSerialization.RETRIEVAL_ERROR);
        // ObjectValue and DependentObjectType both resolve to EngineObjectSerialization, so either
        // name yields the same handler.
        FNCEWS10.handlers.put("ObjectValue", EngineObjectSerialization.INSTANCE);
        FNCEWS10.handlers.put("DependentObjectType", EngineObjectSerialization.INSTANCE);
        // ObjectReference and ObjectSpecification both resolve to REFERENCE_VALUE, the same
        // handler as the reference ClassKey above.
        FNCEWS10.handlers.put("ObjectReference", ObjectSerialization.REFERENCE_VALUE);
        FNCEWS10.handlers.put("ObjectSpecification", ObjectSerialization.REFERENCE_VALUE);
        FNCEWS10.handlers.put("Unevaluated", UnevaluatedValueSerialization.INSTANCE);
        // The RetrievalError name reaches the same handler as the exception ClassKey on
        // SingletonObject.
        FNCEWS10.handlers.put("RetrievalError", ObjectSerialization.RETRIEVAL_ERROR);
        // The SOAP and DIME namespaces of the second schema share FNCEWS35.
        REGISTRIES.put("http://www.fentanix.com/ns/fnce/2005/02/ws/SOAP/wsdl", FNCEWS35);
        REGISTRIES.put("http://www.fentanix.com/ns/fnce/2005/02/ws/DIME/wsdl", FNCEWS35);
        // putAll copies the entries as they are now, so FNCEWS10 must be fully filled before this
        // line; later puts to either map do not reach the other, while the handler objects
        // themselves are shared.
        FNCEWS35.handlers.putAll(FNCEWS10.handlers);
        FNCEWS35.handlers.put("ErrorStack", FaultSerialization.INSTANCE);
        // Three namespaces, including MTOM, share FNCEWS40.
        REGISTRIES.put("http://www.fentanix.com/ns/fnce/2006/11/ws/SOAP/wsdl", FNCEWS40);
        REGISTRIES.put("http://www.fentanix.com/ns/fnce/2006/11/ws/DIME/wsdl", FNCEWS40);
        REGISTRIES.put("http://www.fentanix.com/ns/fnce/2006/11/ws/MTOM/wsdl", FNCEWS40);
        // FNCEWS40 starts from every FNCEWS35 entry, so it supports every key of the older
        // registries plus the entries added below.
        FNCEWS40.handlers.putAll(FNCEWS35.handlers);
        // These keys exist only in FNCEWS40, so asking an older registry for GetContentRequest
        // throws the handler-not-found exception.
        FNCEWS40.handlers.put("GetContentRequest", GetContentRequestSerialization.INSTANCE);
        FNCEWS40.handlers.put("GetContentResponse", GetContentResponseSerialization.INSTANCE);
        FNCEWS40.handlers.put("UnevaluatedCollection", UnevaluatedCollectionSerialization.INSTANCE);
        // TakeFederatedOwnership follows the same name-plus-class pattern as the other actions,
        // but only in FNCEWS40.
        FNCEWS40.handlers.put("TakeFederatedOwnershipAction", ExecuteChangesRequestSerialization.TAKE_FEDERATED_OWNERSHIP_ACTION);
        FNCEWS40.handlers.put(TakeFederatedOwnership.class, ExecuteChangesRequestSerialization.TAKE_FEDERATED_OWNERSHIP_ACTION);
    }
    
    /**
     * Constructor.
     */
    private Registry() {}
    
    /**
     * Get the registry for a WSDL namespace.
     * @param wsdlNamespace the WSDL namespace for the schema used to serialize/deserialize.
     * @return the registry for the namespace.
     * @throws EngineRuntimeException if no registry exists for the namespace.
     */
    public static Registry getInstance(String wsdlNamespace) throws EngineRuntimeException {
        // The raw Map returns Object, so a cast is needed; an unknown namespace, or null, finds no
        // entry because no null key is ever put.
        Registry registry = (Registry) REGISTRIES.get(wsdlNamespace);
        if (registry == null) {
            // The namespace goes into the exception so the caller can see which value had no
            // registry.
            throw new EngineRuntimeException(ExceptionCode.TRANSPORT_WSI_SERIALIZATION_REGISTRY_NOT_FOUND, wsdlNamespace);
        }
        return registry;
    }
    
    /**
     * Get the handler for this key, searching superclasses when the key is a class.
     * @param key the class or other non-class key.
     * @return the handler for this key.
     * @throws EngineRuntimeException if the handler cannot be found.
     */
    public Object getHandler(Object key) throws EngineRuntimeException {
        // An exact match is tried first, so an entry for a subclass takes priority over one for
        // its superclass.
        Object handler = this.handlers.get(key);
        if (handler == null) {
            // The key variable is overwritten while climbing, so the original is kept for the
            // error message.
            Object originalkey = key;
            // The loop stops at the first ancestor that has an entry. For an unregistered subclass
            // of PropertyStringImpl, the first lookup misses, the key becomes PropertyStringImpl
            // and StringSerialization is returned. For Object or an interface getSuperclass gives
            // null, the lookup of null misses, and null is not a Class, so the loop ends.
            // Interfaces are never searched.
            while (handler == null && key instanceof Class) {
                Class clazz = (Class) key;
                key = clazz.getSuperclass();
                handler = this.handlers.get(key);
            }
            if (handler == null) {
                // Reached when a non-Class key misses, or when no class in the chain has an entry;
                // String.valueOf also handles a null key.
                throw new EngineRuntimeException(ExceptionCode.TRANSPORT_WSI_SERIALIZATION_HANDLER_NOT_FOUND, String.valueOf(originalkey));
            }
        }
        return handler;
    }
    
    /**
     * Get the serializer for this class.
     * @param key the class or other non-class key.
     * @return the serializer for this class.
     * @throws EngineRuntimeException if the serializer cannot be found.
     */
    public Serializer getSerializer(Object key) throws EngineRuntimeException {
        // The search, including the superclass walk, is delegated to getHandler, and any failure
        // there propagates unchanged.
        Object handler = this.getHandler(key);
        if (handler instanceof Serializer) {
            return (Serializer) handler;
        }
        else {
            // A handler that exists but is not a Serializer raises the same exception code as a
            // missing one, so callers cannot tell the two cases apart.
            throw new EngineRuntimeException(ExceptionCode.TRANSPORT_WSI_SERIALIZATION_HANDLER_NOT_FOUND, String.valueOf(key));
        }
    }
    
    /**
     * Get the deserializer for this class.
     * @param key the class or other non-class key.
     * @return the deserializer for this class.
     * @throws EngineRuntimeException if the deserializer cannot be found.
     */
    public Deserializer getDeserializer(Object key) throws EngineRuntimeException {
        // Mirrors getSerializer: the handler is resolved through getHandler and then checked
        // against the Deserializer interface.
        Object handler = this.getHandler(key);
        if (handler instanceof Deserializer) {
            return (Deserializer) handler;
        }
        else {
            // As in getSerializer, a registered handler of the wrong kind is reported as not
            // found, using the key the caller passed.
            throw new EngineRuntimeException(ExceptionCode.TRANSPORT_WSI_SERIALIZATION_HANDLER_NOT_FOUND, String.valueOf(key));
        }
    }
}
