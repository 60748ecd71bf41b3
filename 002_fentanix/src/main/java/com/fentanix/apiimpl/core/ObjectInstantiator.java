package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.ObjectReference;
import com.fentanix.api.util.Id;

/**
 * The strategy pattern object used to determine how to create specific
 * engine objects in the ContainedClass. The class is not considered part
 * of the public API.<br><br>
 */
public interface ObjectInstantiator 
{
    /** an instantiator that will create objects using a complex scope */
    public static final ObjectInstantiator OBJECT_REFERENCE = new ObjectInstantiator() 
    {
		// The scope itself is the object reference; classIdentity and objectIdentity are ignored.
		public EngineObjectImpl getInstance(Connection conn, Object scope, String classIdentity, String[] superClassIdentities, Object objectIdentity) 
		{
			return ObjectFactory.getInstance((ObjectReference) scope, superClassIdentities, conn);
		}			
	};
	
    /** an instantiator that will create objects scoped to a repository using a Id reference */
    public static final ObjectInstantiator REPOSITORY_ID = new ObjectInstantiator() 
    {
		public EngineObjectImpl getInstance(Connection conn, Object scope, String classIdentity, String[] superClassIdentities, Object objectIdentity) 
		{
			return ObjectFactory.getInstance((GlobalIdentity) scope, conn, classIdentity, superClassIdentities, (Id) objectIdentity);
		}			
	};
	
    /** an instantiator that will create objects scoped to a repository using a simple (not path-based) name reference */
    public static final ObjectInstantiator REPOSITORY_NAME = new ObjectInstantiator() 
    {
		// A repository reference is built from the scope, classIdentity and objectIdentity,
		// and that reference is instantiated.
		public EngineObjectImpl getInstance(Connection conn, Object scope, String classIdentity, String[] superClassIdentities, Object objectIdentity) 
		{
			// The built repository reference is the object that is instantiated.
			return ObjectFactory.getInstance(ObjectFactory.getRepositoryReference(classIdentity, (GlobalIdentity) scope, (String) objectIdentity), superClassIdentities, conn);
		}			
	};
	
    /** an instantiator that will create objects scoped to a connection using a Id reference */
    public static final ObjectInstantiator CONNECTION_ID = new ObjectInstantiator() 
    {
		public EngineObjectImpl getInstance(Connection conn, Object scope, String classIdentity, String[] superClassIdentities, Object objectIdentity) 
		{
			// No domain is given, so the object has no domain scope.
			return ObjectFactory.getInstance(conn, classIdentity, superClassIdentities,(Id)objectIdentity, null);
		}			
	};
	
    /** an instantiator that will create objects scoped to a connection using a simple (not path-based) name reference */
    public static final ObjectInstantiator CONNECTION_NAME = new ObjectInstantiator() 
    {
		public EngineObjectImpl getInstance(Connection conn, Object scope, String classIdentity, String[] superClassIdentities, Object objectIdentity) 
		{
			return ObjectFactory.getInstance(conn, classIdentity, superClassIdentities, (String) objectIdentity, null);
		}			
	};
	
    /** an instantiator that will create objects scoped to a domain using a Id reference */
    public static final ObjectInstantiator DOMAIN_ID = new ObjectInstantiator() 
    {
		public EngineObjectImpl getInstance(Connection conn, Object scope, String classIdentity, String[] superClassIdentities, Object objectIdentity) 
		{
			// The domain's own connection is used, and the connection argument is ignored. The
			// domain also becomes the object's domain scope.
			DomainImpl domain = (DomainImpl)scope;
			return ObjectFactory.getInstance(domain.getConnection(), classIdentity, superClassIdentities, (Id) objectIdentity, domain);
		}			
	};
	
    /** an instantiator that will create objects scoped to a domain using a simple (not path-based) name reference */
    public static final ObjectInstantiator DOMAIN_NAME = new ObjectInstantiator() 
    {
		public EngineObjectImpl getInstance(Connection conn, Object scope, String classIdentity, String[] superClassIdentities, Object objectIdentity) 
		{
			DomainImpl domain = (DomainImpl)scope;
			return ObjectFactory.getInstance(domain.getConnection(), classIdentity, superClassIdentities, (String) objectIdentity, domain);
		}			
	};
	
    /** an instantiator that will create objects scoped to an objectstore using a Id reference */
    public static final ObjectInstantiator OBJECT_STORE_ID = new ObjectInstantiator() 
    {
		public EngineObjectImpl getInstance(Connection conn, Object scope, String classIdentity, String[] superClassIdentities, Object objectIdentity) 
		{
			// The store's connection is used, and the connection argument is ignored.
			// objectIdentity must be an Id or null, otherwise a ClassCastException occurs.
			return ObjectFactory.getInstance((ObjectStoreImpl) scope, classIdentity, superClassIdentities, (Id) objectIdentity);
		}			
	};
	
    /** an instantiator that will create objects scoped to an objectstore using a simple (not path-based) name reference */
    public static final ObjectInstantiator OBJECT_STORE_NAME = new ObjectInstantiator() 
    {
		public EngineObjectImpl getInstance(Connection conn, Object scope, String classIdentity, String[] superClassIdentities, Object objectIdentity) 
		{
			// A string identity is classified as an Id, a path or a name by
			// getRepositoryReference.
			return ObjectFactory.getInstance((ObjectStoreImpl) scope, classIdentity, superClassIdentities, (String) objectIdentity);
		}			
	};

	/**
	 * Gets an engine object of the object's class based on the parameters.
	 * 
	 * @param connection The connection to the engine.
	 * @param scope The scope for the engine object
	 * @param classIdentity The class of the engine object.
	 * @param superClassIdentities The super-class for the engine object.
	 * @param objectIdentity The id of the engine object (can be null).
	 * @return The newly instantiated engine object.
	 */
	public EngineObjectImpl getInstance(Connection connection, Object scope, String classIdentity, String[] superClassIdentities, Object objectIdentity);

}
