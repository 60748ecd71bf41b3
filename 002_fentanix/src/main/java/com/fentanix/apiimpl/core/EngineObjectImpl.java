package com.fentanix.apiimpl.core;

import com.fentanix.api.action.Create;
import com.fentanix.api.action.PendingAction;
import com.fentanix.api.constants.PropertyState;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.Domain;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.ObjectReference;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.core.Scope;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.meta.ClassDescription;
import com.fentanix.api.property.Properties;
import com.fentanix.api.property.Property;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.meta.Util;
import com.fentanix.apiimpl.property.PropertiesImpl;
import com.fentanix.apiimpl.util.BinaryInputStream;
import com.fentanix.apiimpl.util.BinaryOutputStream;
import com.fentanix.apiimpl.util.XMLTraceReader;
import com.fentanix.apiimpl.util.XMLTraceable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class EngineObjectImpl
	implements EngineObject, Serializable, Cloneable, XMLTraceable
{
	
    protected Scope scope;
    protected ObjectReferenceBase oa; // object address
    protected ObjectReferenceBase domainScope;
    protected Integer accessAllowed;
    protected Connection connection;
    protected String[] superClasses;
    protected ArrayList pendingActions;
    
    protected Integer updateSequenceNumber;
    private Id objectId;
    private boolean fetchLessObject;
    private boolean readOnly = false;

    private static final String RECURSION_LEVEL = "recursionLevel";

    private static final Util metadata = Util.INSTANCE;

    /**
     * Object to hold internal information.
     */
    protected HashMap internalMembers;

    private static final String ObjectId = "ObjectId";
    private static final String HAS_PROXY = "hasProxy";
    
    
    /**
     * Gets the recursion level at which the object was retrieved.
     * 
     * @return the recursion level, 0 if none was set
     */
    public int getRecursionLevel()
    {
        Object v = internalMembers.get(RECURSION_LEVEL);
        // An absent or non-Integer entry reads as 0, just as hasProxy reads an absent entry as
        // false.
        return (v instanceof Integer) ? ((Integer) v).intValue() : 0;
    }

    /**
     * Sets the recursion level that the object was retrieved at.
     * 
     * @param recursionLevel
     */
    public void setRecursionLevel(int recursionLevel)
    {
        internalMembers.put(RECURSION_LEVEL, new Integer(recursionLevel));
    }

    /**
     * Records whether this object has a proxy.
     * 
     * @param hasProxy
     */
    public void setHasProxy(boolean hasProxy)
    {
        internalMembers.put(HAS_PROXY, hasProxy);
    }

    /**
     * Gets whether this object has a proxy.
     * 
     * @return boolean
     */
    public boolean hasProxy()
    {
        Object v = internalMembers.get(HAS_PROXY);
        return (v instanceof Boolean) ? ((Boolean) v).booleanValue() : false;
    }
    
    
    private static final String CHANGE_PREPROCESSING = "changePreprocessing";

    /**
     * Throws if a change preprocessor holds this object, which then may not run the operation.
     * The engine marks such an object in its internal members.
     */
    protected void validateChangePreprocessingOperation(String operation)
    {
        if (Boolean.TRUE.equals(internalMembers.get(CHANGE_PREPROCESSING)))
            throw new EngineRuntimeException(ExceptionCode.E_ILLEGAL_OPERATION, operation);
    }

    private PropertiesImpl propertyCache = new PropertiesImpl();

    protected EngineObjectImpl(Connection conn, String className, ObjectReferenceBase newoa)
    {
        internalMembers = new HashMap();
        oa = newoa;
        // An identity already on the reference wins. Otherwise className is used, or the API class
        // name of this object when className is null. newoa must not be null.
        if (oa.getClassIdentity() == null)
        {
            if (className == null)
            {
                oa.setClassIdentity(EngineObjectUtil.getAPIClassName(this));
            }
            else
            {
                oa.setClassIdentity(className);
            }
        }
        setConnection(conn);
    }

    public ClassDescription get_ClassDescription()
    {
        // Metadata takes precedence. The cached ClassDescription property is used only when
        // metadata has none, and it may itself be null.
        ClassDescription cd = metadata.getClassDescription(this);
        if (cd != null)
        {
            return cd; // metadata already knows this class
        }
        return (ClassDescription) propertyCache.getEngineObjectValue("ClassDescription");
    }

    public ObjectReference getObjectReference()
    {
        return oa;
    }

    public void setObjectReference(ObjectReferenceBase or)
    {
        oa = or;
    }

    /**
     * equals implementation. New objects are never equal to anything but themselves.
     */
    public boolean equals(Object object)
    {
        /* First, do a simple == check */
        if (this == object)
        {
            return true;
        }

        if (object == null)
        {
            return false;
        }

        if (!(object instanceof EngineObjectImpl))
        {
            return false; // must equal an EngineObjectImpl
        }

        EngineObjectImpl base = (EngineObjectImpl) object;

        // A new object is unequal to every other instance, even another new one with the same
        // reference. Only the identity check above can make it equal.
        if (isNew() || base.isNew())
        {
            return false;
        }

        // Class names are compared ignoring case. A subclass that returns a common base class from
        // getEqualsClass therefore compares equal to that base.
        if (!(base.getEqualsClass().getName().equalsIgnoreCase(getEqualsClass().getName())))
        {
            return false;
        }

        // Differing update sequence numbers mean different versions
        if (base.updateSequenceNumber != null)
        {
            // Sequence numbers are compared only when both sides have one. A missing number on
            // either side never makes two objects unequal.
            if (updateSequenceNumber != null)
            {
                if (!base.updateSequenceNumber.equals(updateSequenceNumber))
                {
                    return false;
                }
            }
        }

        ObjectReference idThis = this.getObjectReference();
        ObjectReference idBase = base.getObjectReference();

        // When both sequence numbers are set they already matched above, so equal references
        // decide the result.
        if (idThis.equals(idBase))
        {
            if (base.updateSequenceNumber != null)
            {
                if (updateSequenceNumber != null)
                {
                    return base.updateSequenceNumber.equals(updateSequenceNumber);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Accessor to help intermediate classes. we want to make sure that we are equal to the base engine object
     * 
     * @return the class compared by equals
     */
    protected Class getEqualsClass()
    {
        return getClass();
    }

    /**
     * Implementation of hashcode that is compatible with our equals.
     * 
     * @return int Hash code
     */
    public int hashCode()
    {
        int result = 17;
        // Only the reference feeds the hash. Objects that are equal, which requires equal
        // references, hash alike as long as ObjectReferenceBase keeps hashCode consistent with
        // equals. Changing the sequence number leaves the hash unchanged. A null reference hashes
        // to 37 * 17 = 629.
        result = 37 * result + (oa != null ? oa.hashCode() : 0);
        return result;
    }

    /**
     * Copies the state of the given object into this one.
     */
    public void setObject(EngineObjectImpl eo)
    {
        // These assign references, not copies. Afterwards this object and eo share the property
        // cache, internal members map and pending action list, so a change through either is seen
        // by both. Connection, scope, domain scope, the cached object Id and the read-only and
        // fetch-less flags are left as they were.
        oa = (ObjectReferenceBase) eo.getObjectReference();
        propertyCache = eo.propertyCache;
        accessAllowed = eo.accessAllowed;
        superClasses = eo.superClasses;
        pendingActions = eo.pendingActions;

        updateSequenceNumber = eo.updateSequenceNumber;
        internalMembers = eo.internalMembers;
    }

    /**
     * merges the specified properties into our internal store
     * 
     * @param props
     */
    protected void mergeProperties(Properties props)
    {
        for (Iterator iter = props.iterator(); iter.hasNext();)
        {
            Property prop = (Property) iter.next();
            propertyCache.put(prop);
        }
    }

    public final Connection getConnection()
    {
    	if(connection == null) return null;
    	
    	// The stored connection must be a ConnectionImpl, or this cast throws ClassCastException.
    	// Its real connection, when present, is returned in place of the stored one.
    	Connection realConnection = ((ConnectionImpl)connection).getRealConnection();
    	if(realConnection != null)
    		return realConnection;
    	
        return connection;
    }

    public final void setConnection(Connection connection)
    {
        this.connection = connection;
    }

    public EngineObjectImpl getModifiedData()
    {
        try
        {
            // Unlike clone, this does not copy the reference, so the result shares it with this
            // object. Its cache holds only the modified data.
            EngineObjectImpl clone = (EngineObjectImpl) super.clone();
            clone.internalMembers = new HashMap(internalMembers);
            if (pendingActions != null)
            {
                clone.pendingActions = new ArrayList(pendingActions);
            }
            clone.propertyCache = propertyCache.getModifiedData(this);
            return clone;
        }
        catch (Throwable t)
        {
            throw new EngineRuntimeException(t, ExceptionCode.E_OBJECT_CLONE_FAILED, null);
        }
    }

    public Object clone()
    {
        return clone(true, null);
    }

    public EngineObjectImpl clone(boolean includeProperties, ObjectReference newAddress)
    {
        try
        {
            EngineObjectImpl clone = (EngineObjectImpl) super.clone();

            // The members map and action list are copied, so adding to them on the clone does not
            // affect this object. The actions and map values themselves are shared, as are the
            // connection and the superclass array.
            clone.internalMembers = new HashMap(internalMembers);

            if (pendingActions != null)
            {
                clone.pendingActions = new ArrayList(pendingActions);
            }

            if (includeProperties)
            {
                clone.propertyCache = (PropertiesImpl) propertyCache.clone();
            }
            else
            {
                clone.propertyCache = new PropertiesImpl();
            }

            if (newAddress != null)
            {
                clone.oa = (ObjectReferenceBase) newAddress;
                clone.objectId = null;
            }
            else
            {
                // Without a new address the reference is cloned, so changing the clone's class
                // name or Id leaves the original untouched. A supplied address is used as given.
                // It must be an ObjectReferenceBase, or the cast failure surfaces as an
                // EngineRuntimeException with E_OBJECT_CLONE_FAILED.
                clone.oa = (ObjectReferenceBase) oa.clone();
            }
            return clone;
        }
        catch (Throwable t)
        {
            throw new EngineRuntimeException(t, ExceptionCode.E_OBJECT_CLONE_FAILED, null);
        }
    }

    /**
     * Method toString.
     * 
     * @return String
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer(1024);

        sb.append(" Class=");
        sb.append(getClass().getName());

        sb.append(" AccessAllowed=");
        sb.append(accessAllowed);

        sb.append(" RecursionLevel=");
        sb.append(getRecursionLevel());

        sb.append(" UpdateSequenceNumber=");
        sb.append(updateSequenceNumber);

        sb.append(" ObjectAddress=(");
        sb.append(oa);
        sb.append(")");

        sb.append(" Connection=(");
        sb.append(connection);
        sb.append(")");

        sb.append(" SuperClasses=[");
        if (superClasses == null)
        {
            sb.append("null");
        }
        else if (superClasses.length > 0)
        {
            // Names are printed comma separated, for example [A,B]. An empty array gives [] and
            // null gives [null].
            for (int i = 0; i < superClasses.length - 1; i++)
            {
                sb.append(superClasses[i]);
                sb.append(",");
            }
            sb.append(superClasses[superClasses.length - 1]);
        }
        sb.append("]");

        sb.append(" PendingActions=");
        sb.append(pendingActions);

        return sb.toString();
    }

    /**
     * Returns the property cache of this object.
     */
    public final Properties getProperties()
    {
        return propertyCache;
    }

    public void setDirty(boolean val)
    {
        propertyCache.setDirty(val);
    }

    /**
     * Is the object new anyway?
     */
    public final boolean isNew()
    {
        // A dependent reference decides newness by itself, even on an independently persistable
        // object.
        if (oa instanceof DependentIdentity)
        {
            return ((DependentIdentity) oa).isNew();
        }
       
        if (this instanceof IndependentlyPersistableObjectImpl)
        {
            // An independently persistable object counts as new while a CreateCheckin or Create
            // action is pending. Both classes are loaded by name on first use and cached in static
            // fields. loadClass turns a missing class into NoClassDefFoundError.
            return ((IndependentlyPersistableObjectImpl) this).getPendingAction(createCheckinClass == null ? createCheckinClass = loadClass("com.fentanix.apiimpl.engine.CreateCheckin")
            : createCheckinClass) != null
            || ((IndependentlyPersistableObjectImpl) this)
                    .getPendingAction(createClass == null ? createClass = loadClass("com.fentanix.api.action.Create") : createClass) != null;
        }
        return false;
    }

    public final String getClassName()
    {
        return oa.getClassIdentity();
    }

    public final void setClassName(String className)
    {
        oa.setClassIdentity(className);
    }

    /**
     * Get the cache internal access allowed value for this object.
     */
    public Integer getInternalAccessAllowed()
    {
        return accessAllowed;
    }

    /**
     * Set the cache internal access allowed value for this object.
     */
    public final void setInternalAccessAllowed(Integer accessAllowed)
    {
        this.accessAllowed = accessAllowed;
    }

    /**
     * Get the String[] of superClasses for this object.
     * 
     * @return String[]
     */
    public String[] getSuperClasses()
    {
        return superClasses;
    }

    /**
     * Set the superClasses string array
     */
    public void setSuperClasses(String[] superClasses)
    {
        this.superClasses = superClasses;
    }

    /**
     * Get the object's modified properties.
     */
    public PropertiesImpl getModifiedProperties()
    {
        if (propertyCache == null)
        {
            return null;
        }
        else
        {
            return propertyCache.getModifiedData(this);
        }
    }

    public PropertiesImpl getInternalModifiedProperties()
    {
        if (propertyCache == null)
        {
            return null;
        }
        else
        {
            return propertyCache.getInternalModifiedData(this);
        }
    }

    /**
     * Replaces the property cache of this object.
     * 
     * @param props The properties for this object.
     */
    public void setProperties(PropertiesImpl props)
    {
        this.propertyCache = props;
    }

    /**
     * Gives access to the property cache as its implementation type.
     * 
     * @return  The property-cache.
     */
    public PropertiesImpl getPropertiesImpl()
    {
        return propertyCache;
    }

    /**
     * Get the scope as per the supplied connection.
     * Default resolution policy is to let the same connection resolve it.
     */
    public Scope getScope()
    {
        return EngineObjectUtil.getScope(this.oa, connection);
    }

    public void setScope(Scope scope)
    {
        this.scope = scope;
    }

    public ObjectStore getObjectStore()
    {
        Scope thisScope = getScope();
        if (thisScope instanceof ObjectStore)
        {
            return (ObjectStore) thisScope;
        }
        else
        {
            // When the scope is not an object store, one is obtained from the reference's object
            // store reference. The result is null when there is no such reference.
            ObjectReference reference = oa.getObjectStoreReference();
            if (reference != null)
            {
                return (ObjectStore) ObjectFactory.getInstance(reference, null, connection);
            }
            else
            {
                return null;
            }
        }
    }

    public GlobalIdentity getObjectStoreReference()
    {
        return oa.getObjectStoreReference();
    }

    public ObjectReferenceBase getDomainScope()
    {
        // Only a Domain scope is cached. Any other scope leaves the field null, so the lookup runs
        // again on the next call.
        if (domainScope == null)
        {
            Scope thisScope = getScope();
            if (thisScope instanceof Domain)
            {
                domainScope = (ObjectReferenceBase) ((Domain) thisScope).getObjectReference();
            }
        }
        return domainScope;
    }

    public void setDomainScope(ObjectReferenceBase domain)
    {
        domainScope = domain;
    }

    public void addPendingAction(PendingAction pa)
    {
        // On the first action, a Create carrying a valid Id gives the object its Id.
        if(pendingActions == null)
        {
	        pendingActions = new ArrayList();
	        // Only the action that creates the list can set the Id, and only when it is a Create
	        // whose Id passes Id.isId. After clearPendingActions, the next action added gets that
	        // chance again.
	        if(pa instanceof Create &&
	           this instanceof IndependentlyPersistableObjectImpl)
	        {
	        	Create c = (Create) pa;
	        	if(Id.isId(c.getObjectId()))
	        		this.setObjectId(new Id(c.getObjectId()));
	        }
        }
        pendingActions.add(pa);
    }

    public PendingAction getPendingAction(Class pendingActionClass)
    {
        if (pendingActions == null)
        {
            return null;
        }
        for (int lp = 0; lp < pendingActions.size(); lp++)
        {
            PendingAction pa = (PendingAction) pendingActions.get(lp);
            // This matches the exact runtime class only, so a subclass of the requested action is
            // not found. The first match in insertion order wins.
            if (pa.getClass().equals(pendingActionClass))
            {
                return pa;
            }
        }
        return null;
    }

    public void clearPendingActions()
    {
        pendingActions = null;
    }

    /*
     * Add an array of pending actions to the object.
     */
    public void addPendingActions(PendingAction[] pAs)
    {
        if (pAs != null)
        {
            for (int lp = 0; lp < pAs.length; lp++)
            {
                addPendingAction(pAs[lp]);
            }
        }
    }

    public void setUpdateSequenceNumber(Integer updateSequenceNumber)
    {
        this.updateSequenceNumber = updateSequenceNumber;
    }

    public Integer getUpdateSequenceNumber()
    {
        return updateSequenceNumber;
    }

    public PendingAction[] getPendingActions()
    {
        if (pendingActions == null)
        {
            // This always returns a fresh array, empty rather than null when no actions are
            // pending, so callers may modify it.
            return new PendingAction[0];
        }
        return (PendingAction[]) pendingActions.toArray(new PendingAction[0]);
    }

    public Property getProperty(String propertyName)
    {
        return this.getPropertiesImpl().find(propertyName);
    }

    /** if the property is in cache and dirty then only return it */
    public Property getDirtyProperty(String propertyName)
    {
        Property prop = getProperty(propertyName);
        if (prop != null && prop.isDirty())
        {
            return prop;
        }
        return null;
    }

    /** if the property is in cache and has a value then only return it */
    public Property getPropertyWithValueSet(String propertyName)
    {
        Property prop = getProperty(propertyName);
        if (prop != null)
        {
            if (!prop.getState().equals(PropertyState.NO_VALUE))
            {
                return prop;
            }
        }
        return null;
    }

    /** if the property is in cache and has a value is dirty then only return it */
    public Property getDirtyPropertyWithValueSet(String propertyName)
    {
        Property prop = getProperty(propertyName);

        if (prop != null && !prop.getState().equals(PropertyState.NO_VALUE) && prop.isDirty())
        {
            return prop;
        }
        return null;
    }

    /** true only if the property is in cache, has a value and that value is true */
    public boolean getBooleanPropVal(String propName)
    {
        Property prop = getPropertyWithValueSet(propName);
        return prop != null && prop.getBooleanValue();
    }

    /**
     * @return Returns the internalMembers.
     */
    public HashMap getInternalMembers()
    {
        return internalMembers;
    }

    /**
     * @param internalMembersMap The internalMembers to set.
     */
    public void setInternalMembers(HashMap internalMembersMap)
    {
        this.internalMembers = internalMembersMap;
    }

    /**
     * Gets the object's Id, taken from its reference or internal members.
     * 
     * @return Id of the object.
     */
    public Id getObjectId()
    {
        // The Id is cached once found. A null result is not cached, so later calls look again.
        if (objectId == null)
        {
            if (oa instanceof RepositoryIdentity)
            {
                objectId = ((RepositoryIdentity) oa).getObjectId();
            }
            else if (oa instanceof GlobalIdentity)
            {
                objectId = ((GlobalIdentity) oa).getObjectId();
            }
            else
            {
                objectId = (Id) internalMembers.get(ObjectId);
            }
        }
        return objectId;
    }

    /**
     * Sets the object's Id on its reference or in its internal members.
     * 
     * @param objId GUID for object's Id.
     */
    public void setObjectId(Id objId)
    {
    	// The cache is set here as well, so getObjectId returns objId without consulting the
    	// reference.
    	objectId = objId;
        if (oa instanceof RepositoryIdentity)
        {
            ((RepositoryIdentity) oa).setObjectId(objId);
        }
        else if (oa instanceof GlobalIdentity)
        {
            ((GlobalIdentity) oa).setObjectId(objId);
        }
        else 
        {
            internalMembers.put(ObjectId, objId);
        }
    }

   public boolean isReservation(){
    	Property prop = this.getPropertyWithValueSet("VersionStatus");
    	// 3 is the reservation version status
    	if(prop != null && prop.getInteger32Value().intValue() == 3)
    		return true;
    	return false;
    }
   
    private void writeObject(ObjectOutputStream s)
        throws IOException
    {
        // handle our connection and domain scope, then use BinaryOutputStream to do the rest
        s.writeShort(5);
        // The version 5 written above is the one handed to BinaryOutputStream. readObject passes
        // the value it reads to BinaryInputStream, so both numbers must change together.
        s.writeObject(connection);
        s.writeObject(domainScope);
        BinaryOutputStream tos = BinaryOutputStream.getInstance((short) 5, s);
        tos.putEngineObject(this);
        tos.flush(); // if any data went into the buffer, get it out 
    }

    private void readObject(ObjectInputStream s)
        throws IOException, ClassNotFoundException
    {
        // handle our connection and domain scope, then use BinaryInputStream to do the rest
        short version = s.readShort();
        // The read order must mirror writeObject: short version, connection, domain scope, then
        // the binary body. The connection is read before the body because BinaryInputStream is
        // created with it.
        connection = (Connection)s.readObject();
        domainScope = (ObjectReferenceBase)s.readObject();
        BinaryInputStream tis = BinaryInputStream.getInstance(version, s, connection);
        // setObject copies only the streamed state, so the connection and domain scope read just
        // above are kept. It shares, rather than copies, the decoded object's cache, members map
        // and action list. That object is not kept anywhere else.
        setObject(tis.getEngineObject());
    }

    /**
     * serialPersistentFields is empty, so default serialization writes no fields. All state
     * travels through writeObject and readObject, and a field the binary streams do not carry is
     * lost on deserialization.
     */
    private static final long serialVersionUID = -7924316246339134108L;

    /**
     * No fields are serialized by default; writeObject and readObject handle the state.
     */
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

    public void trace(XMLTraceReader reader,String element)throws Exception{
    	// Attributes are added before startElement opens the element, and child objects are
    	// visited after it.
    	reader.addAttribute(EngineObjectImpl.SUPER_CLASSES,reader.stringArray(reader.emptyAsNull(superClasses)));
    	reader.addAttribute(EngineObjectImpl.UPDATE_SEQUENCE_NUMBER,reader.stringValue(updateSequenceNumber));
    	reader.addAttribute(EngineObjectImpl.ACCESS_ALLOWED,reader.stringValue(accessAllowed));
    	
    	reader.startElement(element,this);
    	
    	reader.visitObject(EngineObjectImpl.OBJECT_REFERENCE,oa);
    	reader.visitObject(EngineObjectImpl.PENDING_ACTIONS,reader.emptyAsNull(pendingActions));
    	reader.visitObject(EngineObjectImpl.PROPERTIES,propertyCache);
    	
    	reader.endElement(element);
    }
 
    private static final String OBJECT_REFERENCE = "objectReference";
    private static final String SUPER_CLASSES = "superClasses";
    private static final String PENDING_ACTIONS = "pendingActions";
    private static final String PROPERTIES = "properties";
    private static final String UPDATE_SEQUENCE_NUMBER = "updateSequenceNumber";
    private static final String ACCESS_ALLOWED = "accessAllowed";
    static Class createCheckinClass;
    static Class createClass;

	public boolean isFetchLessObject() {
		return fetchLessObject;
	}

	public void setFetchLessObject(boolean value) {
		this.fetchLessObject = value;
	}
	
	public boolean isReadOnly() {
		return readOnly;
	}
	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
        // Only the current cache is marked. A cache installed later through setProperties keeps
        // its own setting.
        propertyCache.setReadOnly(readOnly);
	}
	
    /**
     * @exception NoClassDefFoundError
     *  
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
