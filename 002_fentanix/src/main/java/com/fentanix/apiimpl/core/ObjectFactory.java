package com.fentanix.apiimpl.core;

import com.fentanix.api.action.Create;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.InstantiatingScope;
import com.fentanix.api.core.ObjectReference;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.meta.ClassDescription;
import com.fentanix.api.meta.MetadataCache;
import com.fentanix.api.property.Property;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.property.PropertyImpl;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The object factory is used to instantiate engine objects. This class is not considered part of the public API.<br><br>
 */
public class ObjectFactory 
{
	/**
	 * Gets a new instance of an engine object of the specified class and 
	 * reference.<br><br>
	 * 
	 * <b>NOTE:</b> Do not use this method when copying objects. It does not
	 * copy sub-objects. 
	 * 
	 * @param or The object reference of the engine object.
	 * @param superClassIdentities The super-class for the specified engine object.
	 * @param connection The connection to the engine.
	 * @return The newly instantiated engine object.
	 */
	public static EngineObjectImpl getInstance(ObjectReference or, String[] superClassIdentities, Connection connection)
	{
        // The class identity may be null here; lookupConstructor then falls back to the first
        // entry of superClassIdentities, and if that is also empty it throws
        // API_UNSUPPORTED_API_CLASS.
        Constructor constructor = lookupConstructor(or.getClassIdentity(), superClassIdentities);

		// The order and types must match constructorArgs (Connection, String,
		// ObjectReferenceBase). A reference that is not an ObjectReferenceBase fails at
		// newInstance and is reported as an unsupported class.
		Object[] args = { connection, or.getClassIdentity(), or };

        try 
        {
            // Reflection wraps constructor failures in InvocationTargetException, so the catch
            // below unwraps one level to rethrow an engine exception unchanged.
            EngineObjectImpl eo = (EngineObjectImpl) constructor.newInstance(args);
            // set superclasses based on cmc class cache
            eo.setSuperClasses(getSuperClasses(or.getClassIdentity(), superClassIdentities));
            return eo;
        }
        catch(Exception e) 
        {
            if (e instanceof EngineRuntimeException)
            	throw (EngineRuntimeException) e;
            		
            if (e.getCause() instanceof EngineRuntimeException)
            	throw (EngineRuntimeException) e.getCause();
            
            // A null class identity is reported as the text "null" so the message argument is
            // never a null object.
            throw new EngineRuntimeException(e, 
            							ExceptionCode.API_UNSUPPORTED_API_CLASS, 
            							new Object[] { or.getClassIdentity() != null ? or.getClassIdentity() : "null" });
        }
	}
    
    /**
     * Returns null when the locally known class hierarchy is enough. The supplied superclasses are
     * returned only when the class is unknown locally or was recently added, because then the
     * local hierarchy cannot be relied on.
     */
    private static String[] getSuperClasses(String className, String[] superClasses)
    {
        if (superClasses == null || superClasses.length == 0)
            return null;
        
        if (className == null)
            return null;
        
        // check cmc class cache -- if name is not in the list 
        // or the class has been changed
        // we should use real-time superclasses
        // otherwise we should use CSE's superclasses 
        if ((EngineObjectUtil.findClassByName(className) == null) 
                || EngineObjectUtil.isRecentlyAddedClass(className))
        	return superClasses;
        else
        	return null;
    }
	
	/**
	 * Gets a new instance of an engine object of the specified class and 
	 * repository id.<br><br>
	 * 
	 * <b>NOTE:</b> Do not use this method when copying objects. It does not
	 * copy sub-objects. 
	 * 
	 * @param connection The connection to the engine.
	 * @param classIdentity The class of the object.
	 * @param superClassIdentities The super-class for the object.
	 * @param id The id of the object. 
	 * @param d The Domain that should scope object.
	 * @return The newly instantiated engine object.
	 */
	public static EngineObjectImpl getInstance(Connection conn, String classIdentity, String[] superClassIdentities, Id id, DomainImpl d)
	{
		// A name that parses as an Id becomes an Id reference. Otherwise it stays a name, inside
		// getGlobalReference.
		ObjectReferenceBase or = getGlobalReference(classIdentity,id);
		EngineObjectImpl eo = getInstance(or, superClassIdentities, conn);
				
		// The domain scope replaces nothing on the object reference; it is recorded separately so
		// that the object knows its scoping domain.
		if(d!=null){
			or = (ObjectReferenceBase)d.getObjectReference();
			eo.setDomainScope(or);
		}

		return eo;
	}	

	/**
	 * Gets a new instance of an engine object of the specified class and 
	 * name.<br><br>
	 * 
	 * <b>NOTE:</b> Do not use this method when copying objects. It does not
	 * copy sub-objects. 
	 * 
	 * @param connection The connection to the engine.
	 * @param classIdentity The class of the object.
	 * @param superClassIdentities The super-class for the object.
	 * @param name The name of the object.
	 * @param d The Domain that should scope object.
	 * @return The newly instantiated engine object.
	 */
	public static EngineObjectImpl getInstance(Connection conn, String classIdentity, String[] superClassIdentities, String name, DomainImpl d)
	{
		ObjectReferenceBase or = getGlobalReference(classIdentity,name);
		EngineObjectImpl eo = getInstance(or, superClassIdentities, conn);
		
		if(d!=null){
			or = (ObjectReferenceBase)d.getObjectReference();
			eo.setDomainScope(or);
		}
		
		return eo;
	}	

	/**
	 * Gets a new instance of an engine object of the specified object store, 
	 * class and repository id.<br><br>
	 * 
	 * <b>NOTE:</b> Do not use this method when copying objects. It does not
	 * copy sub-objects. 
	 * 
	 * @param os The store of the object.
	 * @param classIdentity The class of the object.
	 * @param superClassIdentities The super-class for the object.
	 * @param id The id of the object.
	 * @return The newly instantiated engine object.
	 */
	public static EngineObjectImpl getInstance(ObjectStoreImpl os, String classIdentity, String[] superClassIdentities, Id id)
	{
		ObjectReferenceBase or = getRepositoryReference(classIdentity, (GlobalIdentity)os.getObjectReference(), id);

		return getInstance(or, superClassIdentities, os.getConnection());
	}	

	/**
	 * Gets a new instance of an engine object of the specified object store, 
	 * class and repository id.<br><br>
	 * 
	 * <b>NOTE:</b> Do not use this method when copying objects. It does not
	 * copy sub-objects. 
	 * 
	 * @param os The store of the object.
	 * @param classIdentity The class of the object.
	 * @param superClassIdentities The super-class for the object.
	 * @param objectIdentity The (possibly null) id, name or path of the object.
	 * @return The newly instantiated engine object.
	 */
	public static EngineObjectImpl getInstance(ObjectStoreImpl os, String classIdentity, String[] superClassIdentities, String objectIdentity)
	{
		ObjectReferenceBase or = getRepositoryReference(classIdentity, (GlobalIdentity)os.getObjectReference(), objectIdentity);

		return getInstance(or, superClassIdentities, os.getConnection());
	}	

	/**
	 * Gets a new instance of an engine object of the specified object store, 
	 * connection, class and id.<br><br>
	 * 
	 * <b>NOTE:</b> Do not use this method when copying objects. It does not
	 * copy sub-objects. 
	 * 
	 * @param objectStore The store of the object.
	 * @param connection The connection to the engine.
	 * @param classIdentity The class of the object.
	 * @param superClassIdentities The super-class for the object.
	 * @param id The id of the object.
	 * @return The newly instantiated engine object.
	 */
	public static EngineObjectImpl getInstance(GlobalIdentity objectStore, Connection conn, String classIdentity, String[] superClassIdentities, Id id)
	{
		ObjectReferenceBase or = getRepositoryReference(classIdentity, objectStore, id);

		return getInstance(or, superClassIdentities, conn);
	}	

	/**
	 * Gets a new instance of an embedded engine object scoped to the specified
	 * connection, parent object, class and id.<br><br>
	 * 
	 * <b>NOTE:</b> Do not use this method when copying objects. It does not
	 * copy sub-objects. 
	 * 
	 * @param connection The connection to the engine.
	 * @param classIdentity The class of the object.
	 * @param superClassIdentities The super-class for the object.
	 * @param parent The parent of the embedded object.
	 * @param propertyName The parent's property that contains the object.
	 * @param index The index of the object within the property, can be null.
	 * @return The newly instantiated engine object.
	 */
	public static EngineObjectImpl getDependentInstance(Connection conn, String classIdentity, String[] superClassIdentities, ObjectReferenceBase parent, String propertyName, Integer index)
	{
		ObjectReferenceBase or = getDependentReference(classIdentity, parent, propertyName, index);

		return getInstance(or, superClassIdentities, conn);
	}	

	/**
	 * Convenience method which gets a new instance of an engine object of the specified class and 
	 * reference, and adds it to the list of pending engine objects to create.<br><br>
	 * 
	 * <b>NOTE:</b> Do not use this method when copying objects. It does not
	 * copy sub-objects. 
	 * 
	 * @param or The object reference of the engine object.
	 * @param superClassIdentities The super-class for the specified engine object.
	 * @param connection The connection to the engine.
	 * @param createAction The CREATE_PENDING_ACTION action object to be added to the pending engine objects.
	 * @return The newly instantiated engine object.
	 */
	public static EngineObjectImpl createInstance(ObjectReference or, String[] superClassIdentities, Connection connection, Create createAction)
	{
		EngineObjectImpl eo = getInstance(or, superClassIdentities, connection);
        // Only independently persistable objects get a create action. Dependent and other objects
        // are returned without any pending action.
        if (eo instanceof IndependentlyPersistableObjectImpl)
        {
			// With no explicit action, the class's default create-pending action is attached;
			// otherwise the caller's action is used as given.
			if (createAction == null)
	            IndependentlyPersistableObjectImpl.addCreatePendingAction((IndependentlyPersistableObjectImpl) eo);
			else
				((IndependentlyPersistableObjectImpl) eo).addPendingAction(createAction);
        }
        return eo;
	}	

	/**
	 * Gets a new dependent object reference to the specified parent object and 
	 * location.
	 * 
	 * @param classIdentity The class of the object.
	 * @param parent The parent of the embedded object.
	 * @param propertyName The parent's property that contains the object.
	 * @param index The index of the object within the property, can be null.
	 * @return The newly instantiated dependent object reference.
	 */
	public static DependentIdentity getDependentReference(String classIdentity, ObjectReferenceBase parent, String propertyName, Integer index)
	{
		return new DependentIdentity(classIdentity, parent, propertyName, index);
	}

	/**
	 * Gets an object reference to the specified object using an object store id
	 * and object id.
	 * 
	 * @param classIdentity The class of the object.
	 * @param objectStore The store of the object.
	 * @param id The id of the object.
	 * @return The newly instantiated persistent object reference.
	 */
	public static RepositoryIdentity getRepositoryReference(String classIdentity, GlobalIdentity objectStore, Id id)
	{
		return new RepositoryIdentity(classIdentity, objectStore, id);
	}

	/**
	 * Gets an object reference to the specified object using an object store 
	 * and an object name, path or id.
	 * 
	 * @param classIdentity The class of the object.
	 * @param objectStore The store of the object.
	 * @param objectIdentity The (possibly null) id, name or path for the object.
	 * @return The newly instantiated persistent object reference.
	 */
	public static ObjectReferenceBase getRepositoryReference(String classIdentity, GlobalIdentity objectStore, String objectIdentity)
	{
		// A null identity yields a reference without an id. An Id-shaped string wins over path and
		// name, so a string like an Id is never treated as a name.
		if (objectIdentity == null)
			return new RepositoryIdentity(classIdentity, objectStore, null);
		
        if (Id.isId(objectIdentity))
            return new RepositoryIdentity(classIdentity, objectStore, new Id(objectIdentity));

        // a slash or backslash marks a path, anything else is a name
        if (ObjectReferenceBase.isPathIdentity(objectIdentity))
        	return new ObjectByPath(classIdentity, objectStore, objectIdentity);

        return new ObjectByName(classIdentity, objectStore, objectIdentity);
	}

	/**
	 * Gets an object reference to the specified global object using an id.
	 * 
	 * @param classIdentity The class of the object.
	 * @param id The id of the object.
	 * @return The newly instantiated global object reference.
	 */
	public static GlobalIdentity getGlobalReference(String classIdentity, Id id)
	{
		return new GlobalIdentity(classIdentity, id);
	}

	/**
	 * Gets an object reference to the specified global object using an id or name.
	 * 
	 * @param classIdentity The class of the object.
	 * @param objectIdentity The id or name for the object.
	 * @return The newly instantiated global object reference.
	 */
	public static GlobalIdentity getGlobalReference(String classIdentity, String objectIdentity)
	{
		if (Id.isId(objectIdentity))
			return new GlobalIdentity(classIdentity, new Id(objectIdentity));
		
		return new GlobalIdentity(classIdentity, objectIdentity);
	}

    /**
     * Holds only constructors found for the exact class name. Fallbacks resolved through a
     * superclass are not cached, because another unknown class with the same name could resolve
     * differently next time. ConcurrentHashMap allows concurrent lookups without locking.
     */
    private final static Map constructors = new ConcurrentHashMap();

    private final static Class[] constructorArgs = 
    {
        Connection.class,
        String.class,
        ObjectReferenceBase.class
	};

    private static Constructor lookupConstructor(String classIdentity, String[] superClassIdentities) 
    {
        if (classIdentity == null)
            classIdentity = findIdentity(superClassIdentities);

        // ConcurrentHashMap rejects null keys, so classIdentity must be non-null here;
        // findIdentity guarantees this or throws.
        Constructor constructor = (Constructor) constructors.get(classIdentity);
        
    	// Two threads may both miss and look up the same constructor; the second put simply
    	// overwrites an equivalent value.
    	if (constructor == null)
        	// Cache miss, look up the constructor and cache it if the class is known.
        	constructor = findConstructor(classIdentity, superClassIdentities);

        return constructor;
    }

	private static String findIdentity(String[] superClassIdentities) 
	{
        // Only the first superclass is used, so callers must order the array nearest class first.
        if (superClassIdentities != null && superClassIdentities.length != 0)
            return EngineObjectUtil.getAPIClassName(superClassIdentities[0]);

		throw new EngineRuntimeException(ExceptionCode.API_UNSUPPORTED_API_CLASS, "null");
	}

	private static Constructor findConstructor(String classIdentity, String[] superClassIdentities) 
	{
		Constructor constructor = null;
		
		try 
		{
          // Set only when the class is found by its own name, so superclass fallbacks never enter
          // the cache.
          boolean cachable = false;
		  Class clazz = EngineObjectUtil.findClassByName(classIdentity);
		
	      if(clazz == null)
	      {
			// unknown class, fall back to the closest known super class
			clazz = EngineObjectUtil.findClassBySuperClassNames(superClassIdentities);
		      
            if(clazz == null)
                throw new EngineRuntimeException(ExceptionCode.API_UNSUPPORTED_API_CLASS, classIdentity);
		   }
		 else
	      {
			 cachable = true;
		  }
		 
			constructor = clazz.getDeclaredConstructor(constructorArgs);
			
			if(cachable)
			constructors.put(classIdentity,constructor);
			
		} 
		catch(Throwable e) 
		{
			// Catches Throwable so that a missing constructor or a linkage error also surfaces as
			// API_UNSUPPORTED_API_CLASS naming the requested class.
			throw new EngineRuntimeException(e, ExceptionCode.API_UNSUPPORTED_API_CLASS, new Object[] { classIdentity });
		}
		
		return constructor;
	}

	public static EngineObjectImpl getInstance(ObjectStoreImpl impl, String className, String classNameForSuperClass,Id objectId){
		String[] superClasses = null;
		// When a superclass name is given, its known hierarchy is used unless className is unknown
		// locally. In that case the hierarchy is fetched from the metadata cache instead, and it
		// may be null.
		if (classNameForSuperClass != null) {
			superClasses = EngineObjectUtil.getSuperClassNames(classNameForSuperClass);
			if (className != null) {	
				//do we know about className? 
				Class clazz = EngineObjectUtil.findClassByName(className);
				if (clazz == null && impl != null){
					// no we do not know about this class, go get superclasses
					ObjectReferenceBase r = getRepositoryReference(className, (GlobalIdentity)impl.getObjectReference(), objectId);
					Connection connection = impl.getConnection();
					superClasses = getSuperClassesFromCMC(connection, r);
				}
			}
		}else if(impl != null){
			ObjectReferenceBase or = getRepositoryReference(className, (GlobalIdentity)impl.getObjectReference(), objectId);
			Connection connection = impl.getConnection();
			superClasses = getSuperClassesFromCMC(connection, or);
		}
		return  getInstance(impl, className, superClasses,objectId);
	}

	private static String[] getSuperClassesFromCMC(Connection connection, ObjectReference or) {
		// Without a connection no scope can be resolved, so the result is null and instantiation
		// relies on the class identity alone.
		if(connection != null){
			//Find the CMC scope from the connection
			InstantiatingScope scope = (InstantiatingScope)EngineObjectUtil.getScope((ObjectReferenceBase)or, connection);
			String classIdentity = or.getClassIdentity();
			return getSuperClassesFromCMC(scope, classIdentity);
		}
		return null;
	}

	static String[] getSuperClassesFromCMC(InstantiatingScope scope, String classIdentity) {
		// Returns null for locally known classes, because their constructor is found directly.
		if(classIdentity != null && EngineObjectUtil.findClassByName(classIdentity) == null){
			//API does not know about the className... go get the superclasses from CMC
			String[] superClasses = null;
			Vector superClassDescs = new Vector();
			MetadataCache cache = Factory.MetadataCache.getDefaultInstance();
			ClassDescription classDesc = cache.getClassDescription(scope, classIdentity);
			// The loop climbs the class descriptions until it reaches a class the API knows. Each
			// unknown ancestor's symbolic name is collected nearest first, and the walk ends by
			// adding the known root ancestor's name. For example, for the chain C -> B -> A where
			// only A is known, the result is [B, A's root].
			while (classDesc != null){
				ClassDescription supClassDesc = null;
				// Normally true only for the starting class if it became known concurrently, since
				// later iterations stop before stepping onto a known class.
				if (EngineObjectUtil.findClassByName(classDesc.get_SymbolicName()) != null) 
					break;
				// The superclass reference is read from the property first, so a known superclass
				// is recognised without fetching its full description.
				Property supClassDescProperty = classDesc.getProperties().get("SuperclassDescription");
				ObjectReference or = ((PropertyImpl)supClassDescProperty).getObjectReference();
				if (EngineObjectUtil.findClassByName(or.getObjectIdentity()) == null){
					supClassDesc = classDesc.get_SuperclassDescription();
				}else
					superClassDescs.add(EngineObjectUtil.findRoot(or.getObjectIdentity(), null));

				if (supClassDesc == null)
					break;
				superClassDescs.add(supClassDesc.get_SymbolicName());
				classDesc = supClassDesc;
			}
			// An empty walk returns null rather than an empty array, matching the null checks in
			// lookupConstructor and getSuperClasses.
			if (superClassDescs.size() > 0) {
				superClasses = new String[superClassDescs.size()];
				superClassDescs.copyInto(superClasses);
			}
			return superClasses;
		}
		return null;
	}

	public static EngineObjectImpl getInstanceByPath(ObjectReference or, String superClassId, ObjectStore os) {
		return getInstanceByPath(or, (superClassId == null) ? null : new String[] { superClassId }, os);
	}

	public static EngineObjectImpl getInstanceByPath(ObjectReference or, String[] superClassIdentities, ObjectStore os) {
		
		// An explicit superclass list, even an empty one, skips the metadata lookup.
		if (superClassIdentities == null && os != null) {
			superClassIdentities = getSuperClassesFromCMC(os.getConnection(), or);
		}
		// A null store passes a null connection to the constructor.
		return getInstance(or, superClassIdentities, (os != null) ? os.getConnection() : null);
	}
}
