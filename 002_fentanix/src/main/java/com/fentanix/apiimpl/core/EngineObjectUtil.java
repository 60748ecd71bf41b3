/*
 * Maps the class names, short names, GUIDs and API names listed in Constants.ClassManifest to each
 * class's Java implementation class, manifest short name, superclass list and subclassable flag,
 * and works out the default Scope for an object reference. The static initializer fills four
 * lookup maps once, storing each manifest row under four keys built from lowercased names. Every
 * lookup method normalizes its argument with getManifestLookupVal before it reads those maps.
 * getClassByName falls back from the class name to its superclass names, then to EngineObjectImpl
 * or an exception, and isRepositoryObject and isDependentObject build on it. getScope caches the
 * domain id of each connection URI in domainIdentities, so later calls for the same URI skip the
 * fetch.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.constants.GuidConstants;
import com.fentanix.api.constants.MergeMode;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.Domain;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.ObjectReference;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Scope;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.constants.Constants;
import com.fentanix.apiimpl.meta.SearchScopeIdentity;
import com.fentanix.apiimpl.meta.SearchableClassDescription;
import com.fentanix.apiimpl.util.ConfigValueLookup;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

public class EngineObjectUtil 
{
	// the following are many to one maps where class name, classname short, class id, and
	// api class names all map to the class information.
	private static HashMap classNameToJavaClassMap;
	/**
	 * The value is the row's superclass names converted to API form, or null when the manifest
	 * column is null.
	 */
	private static HashMap classNameToSuperClassArray;
	/**
	 * The value is the Boolean parsed from column 4 of the manifest row.
	 */
	private static HashMap classNameToIsSubClassable;
	/**
	 * Maps any of a row's four keys to its manifest short name in the original case, which is what
	 * findRoot returns.
	 */
	private static HashMap classNameShortMap;

	/**
	 * When true, getClassByName returns EngineObjectImpl for a name it cannot resolve instead of
	 * throwing. It is read once from the "CheetahBCMode" config value and defaults to false.
	 */
	static final boolean cheetahBCMode;
	
	/**
	 * The key is a connection URI and the value is that domain's Id as a string. getScope fills it
	 * lazily, and the Hashtable synchronizes individual get and put calls.
	 */
	public static final Map domainIdentities;
	
	/**
	 * Includes only the Id property, so the domain fetch in getScope retrieves just the id it
	 * caches.
	 */
	public static final PropertyFilter domainFilter;
	
	/**
	 * Holds uppercased class names and Id strings. These are the same forms that scopeId produces,
	 * so contains() can match them directly.
	 */
	private static final Set scopeExclusions;

	/**
	 * isRecentlyAddedClass matches against these names exactly and case-sensitively.
	 */
	private static String[] newClassesSince401;
	
	static
	{
		// Each row holds [0] the short name, [1] the GUID, [2] the Class, [3] comma-separated
		// superclass names or null, and [4] a subclassable string. The capacity is four times the
		// row count because each row adds four keys to every map.
		int classCount = Constants.ClassManifest.length;
		classNameToJavaClassMap = new HashMap(classCount*4);
		classNameToSuperClassArray = new HashMap(classCount*4);
		classNameToIsSubClassable = new HashMap(classCount*4);
		classNameShortMap = new HashMap(classCount*4);
			
		for (int i=0;i<classCount;i++)
		{

			// All three names are lowercased so that lookups, which lowercase and trim their
			// argument, match regardless of the caller's case.
			String classNameLong = ((Class)Constants.ClassManifest[i][2]).getName().toLowerCase();
			String classNameShort = ((String)Constants.ClassManifest[i][0]).toLowerCase();
			String classGUID = ((String)Constants.ClassManifest[i][1]).toLowerCase();
			// This is derived from the already lowercased long name, so this key is lowercase too.
			String exposedClass = EngineObjectUtil.getAPIClassName(classNameLong);
		
			// must use {} around the guids
			if ( !classGUID.startsWith("{") )
				classGUID = "{" + classGUID;
			// For example, "abc-1" becomes "{abc-1}". Lookups only lowercase and trim, so a caller
			// looking up by GUID must include the braces.
			if ( !classGUID.endsWith("}") )
				classGUID = classGUID + "}";
						
			// class map creation
			classNameToJavaClassMap.put(classNameLong,Constants.ClassManifest[i][2]);
			classNameToJavaClassMap.put(classNameShort,Constants.ClassManifest[i][2]);
			classNameToJavaClassMap.put(classGUID,Constants.ClassManifest[i][2]);
			classNameToJavaClassMap.put(exposedClass,Constants.ClassManifest[i][2]);
			
			// classNameShort map
			classNameShortMap.put(classNameLong,Constants.ClassManifest[i][0]);
			classNameShortMap.put(classNameShort,Constants.ClassManifest[i][0]);
			classNameShortMap.put(classGUID,Constants.ClassManifest[i][0]);
			classNameShortMap.put(exposedClass,Constants.ClassManifest[i][0]);
			
			// superclass handling
			String superClasses = (String) Constants.ClassManifest[i][3];
			// For example, "com.fentanix.apiimpl.core.FooImpl,Bar" becomes {"Foo", "Bar"}, and
			// names without a dot stay whole. All four keys share this one array instance.
			String[] scArray = (superClasses != null) ? superClasses.split(",") : null;
			if ( (scArray != null) && (scArray.length > 0) )
			{
				for (int lp=0;lp<scArray.length;lp++)
				{
					scArray[lp] = EngineObjectUtil.getAPIClassName(scArray[lp]);
				}
			}
			classNameToSuperClassArray.put(classNameLong,scArray);
			classNameToSuperClassArray.put(classNameShort,scArray);
			classNameToSuperClassArray.put(classGUID,scArray);
			classNameToSuperClassArray.put(exposedClass,scArray);
			
			// subclassable handling
			Boolean isSubclassable = Boolean.valueOf((String) Constants.ClassManifest[i][4]);
			classNameToIsSubClassable.put(classNameLong,isSubclassable);
			classNameToIsSubClassable.put(classNameShort,isSubclassable);
			classNameToIsSubClassable.put(classGUID,isSubclassable);
			classNameToIsSubClassable.put(exposedClass,isSubclassable);
			
		}
		
		cheetahBCMode = Boolean.valueOf(ConfigValueLookup.getValue("CheetahBCMode","false")).booleanValue();
		
		// initialize domainIdentities
		domainIdentities = new Hashtable();
		
		// initialize domainFilter
		domainFilter = new PropertyFilter();
		domainFilter.addIncludeProperty(0,null,null,"Id",null);
		
		// Initialize scope classes that we will exclude from domain scope returns by id
		scopeExclusions = new HashSet(	Arrays.asList(new String[] {	"User".toUpperCase(), GuidConstants.Class_User.toString(),
												"Group".toUpperCase(), GuidConstants.Class_Group.toString(),
												"Realm".toUpperCase(), GuidConstants.Class_Realm.toString(), 
												"Domain".toUpperCase(), GuidConstants.Class_Domain.toString(),
												"EntireNetwork".toUpperCase(), GuidConstants.Class_EntireNetwork.toString() 
											}));
		
		// Initialize names of classes not supported before 401.
		newClassesSince401 = new String[] { "ReplicationConfiguration", "ReplicableClassDefinition","CMODFixedContentDevice","DirectoryConfigurationCA", 
				"CmDirectoryConfigurationOID","CmDirectoryConfigurationDomino", "TivoliFixedContentDevice", "CmHitachiFixedContentDevice",
				"CmTextSearchIndexArea", "CmTextSearchConfiguration", "CmAuditingConfiguration", "CmMoveContentEvent", "CmChangePreprocessorAction", 
				"CmThreadPoolConfiguration" };
	}
	
	/**
	 * With exactly one object store, the ClassDescription is built directly from that store
	 * through ObjectFactory, and mergeMode is not used. A null, empty or multi-store array goes to
	 * SearchableClassDescription, which receives mergeMode.
	 */
	public static ClassDescriptionImpl getClassDescriptionBySearchScope(
	        Connection connection, 
	        Id objectId,
	        GlobalIdentity[] objectStores,
	        MergeMode mergeMode)
	{	
		if((objectStores != null) && (objectStores.length ==1))
		{
			return (ClassDescriptionImpl) 
			ObjectFactory.getInstance(objectStores[0], connection, "ClassDescription", null, objectId);
		}
		return SearchableClassDescription.getSearchableClassDescriptionInstance(
												connection, objectId, objectStores, mergeMode);
	}
	/**
	 * get api class name from internal class name
	 */
	public static String getAPIClassName(EngineObjectImpl eo)
	{
		return EngineObjectUtil.getAPIClassName(eo.getClass());
	}
	
	public static String getAPIClassName(Class eoClass) 
	{
		return EngineObjectUtil.getAPIClassName(eoClass.getName());
	}
	
	/**
	 * Example: "com.fentanix.apiimpl.core.EventImpl" gives "Event"; a name without a dot is
	 * returned whole, and a bare "Impl" stays "Impl".
	 */
	public static String getAPIClassName(String eoClass) 
	{
		// strips the package and a trailing Impl suffix from the class name

		String temp = eoClass;
		// Only the last segment is kept, so an inner class such as "a.Outer$InnerImpl" yields
		// "Outer$Inner".
		int pos = temp.lastIndexOf(".");
		if (pos == -1)
		{
			return eoClass;
		}
		temp = temp.substring(pos+1);
		
		String suffix= "Impl";
		// The length test makes "pkg.Impl" return "Impl" rather than an empty string.
		if((temp.length()<= suffix.length() ) ||
			!temp.endsWith(suffix))
		{
			return temp ;
		}
		
		return temp.substring(0, temp.length() - suffix.length());
		
	}// end getAPIClassName()
			
	/**
	 * Returns the part of the class name after the last dot.
	 */
	private static String getClassNameShort(String classNameLong)
	{
		return classNameLong.substring(classNameLong.lastIndexOf(".") + 1);
	}
	
	/**
	 * Creates a class name that is actually used as a lookup key in the
	 * manifest maps.
	 */
	private static String getManifestLookupVal(String className)
	{
		// For example, " Document " becomes "document", which matches the lowercased keys built in
		// the static block.
		String lookupVal = className.toLowerCase().trim();
		return lookupVal;
	}
	/**
	 * Returns the array stored for the key itself, and the four keys of a row share it. The result
	 * is null for a null name, an unknown name or a row with no superclasses.
	 */
	public static String[] getSuperClassNames(String className)
	{
		if (className == null)
			return null;
		
		String lookupVal = getManifestLookupVal(className);
		return (String[]) classNameToSuperClassArray.get(lookupVal);
	}
	
	private static boolean isSubclassable(String className)
	{
		if (className == null)
			return false;

		String lookupVal = getManifestLookupVal(className);
		Boolean issubclassable = (Boolean) classNameToIsSubClassable.get(lookupVal);
		
		// Names missing from the manifest report false.
		return ( (issubclassable != null) ? issubclassable.booleanValue() : false );				
	}
	
	/**
	 * Exceptions from getClassByName propagate. In cheetahBCMode an unresolved name yields
	 * EngineObjectImpl, so the answer then follows that class's interfaces.
	 */
	public static boolean isRepositoryObject(String className,String[] superClasses) 
	{
		Class c = getClassByName(className,superClasses);
		if (RepositoryObject.class.isAssignableFrom(c))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Here "dependent" means any resolved class that is not assignable to IndependentObject.
	 */
	public static boolean isDependentObject(String className,String[] superClasses) 
	{
		Class c = getClassByName(className,superClasses);
		if ( !IndependentObject.class.isAssignableFrom(c) )
		{
			return true;
		}
		return false;
	}

	/**
	 * Tries className first, then each superclass in array order, and returns the first manifest
	 * short name found or null. superClassNames is read only when className misses.
	 */
	public static String findRoot(String className, String[] superClassNames) 
	{
		String lookupVal = getManifestLookupVal(className);
		String shortName = (String) classNameShortMap.get(lookupVal);
		if(shortName != null)
		{
			return shortName;
		}
		
		for(int lp =0;lp<superClassNames.length;lp++)
		{
			String lookupVL = getManifestLookupVal(superClassNames[lp]);
			shortName = (String) classNameShortMap.get(lookupVL);
			if(shortName != null)
			{
				return shortName;
			}
		}//end for all super classes
		
		return null;
	}
	
	/**
	 * Resolution order is the exact name, then the superclass names, then the cheetahBCMode
	 * fallback. A null className throws with the text "null" as its argument.
	 */
	public static Class getClassByName(String className,String[] superClassNames)
	{
		if (className == null)
		{
			throw new EngineRuntimeException(ExceptionCode.API_UNSUPPORTED_API_CLASS, "null");
		}
			
		Class tempClass = EngineObjectUtil.findClassByName(className);
		if (tempClass == null) 
		{
			tempClass = EngineObjectUtil.findClassBySuperClassNames(superClassNames);
			if (tempClass == null)
			{
				// Without compatibility mode, an unresolvable name throws
				// API_UNSUPPORTED_API_CLASS carrying that name.
				if (cheetahBCMode)
				{
					tempClass = EngineObjectImpl.class;
				}
				else
				{
					throw new EngineRuntimeException(ExceptionCode.API_UNSUPPORTED_API_CLASS, className);
				}
			}
		}
		return tempClass;
	}
	
	static Class findClassByName(String className) 
	{	
		if (className == null)
			return null;
		
		String lookupVal = getManifestLookupVal(className);
		return (Class) classNameToJavaClassMap.get(lookupVal);
	}
	
	static Class findClassBySuperClassNames(String[] superClassNames) 
	{
		if ( superClassNames != null && superClassNames.length != 0 )
		{

			// The first name in array order that resolves wins. Each name is tried first as given
			// and then in API form.
			for (int lp=0;lp<superClassNames.length;lp++)
			{
				
				String lookupVL = getManifestLookupVal(superClassNames[lp]);
				Class tempClass = (Class) classNameToJavaClassMap.get(lookupVL);
				
				// see if this is a good class
				if (tempClass != null)
				{
					return tempClass;
				}
				
				// see if does better with api name
				String lookupSL = getManifestLookupVal(getAPIClassName(superClassNames[lp]));
				tempClass = (Class) classNameToJavaClassMap.get(lookupSL);
				if (tempClass != null)
				{
					return tempClass;
				}

			}
		}
		
		return null;
	}

	/**
	 * Returns the scope built from the reference's object store reference when there is one.
	 * Otherwise it returns the connection's domain, or null for excluded classes, a search scope
	 * without a store, unresolvable identities or a connection with no URI.
	 */
	public static Scope getScope(ObjectReferenceBase oa, Connection connection) 
	{
		Scope scope = null;
		ObjectReference reference = null;
		// When oa is itself an object store reference, reference stays null and the domain path
		// below is taken.
		if (!oa.isObjectStoreReference())
		{
			reference = oa.getObjectStoreReference();
			if (reference == null)
			{
				// A search scope identity without an object store reference
				// has no default scope.
				if (oa instanceof SearchScopeIdentity)
				{
					return null;
				}
			}
		}
		
		if (reference != null)
		{
			scope = (Scope)ObjectFactory.getInstance(reference, null, connection);
		}
		else
		{
			// Scopes returned by getting objects by id must be restricted to ObjectStores and domain only
			
			// Don't return scope for classdescription classids
			String scopeId = scopeId(oa.getClassIdentity());
			if (scopeId == null)
				return null;
			
			// A reference whose class is ClassDescription would always match here, so the object's
			// own identity decides instead.
			if (scopeId.equalsIgnoreCase("ClassDescription") || 
					scopeId.equals(GuidConstants.Class_ClassDescription.toString()))
			{
				// Use the object identity instead
				scopeId = scopeId(oa.getObjectIdentity());
				if (scopeId == null)
					return null;
			}
			
			// Exclude user, group, realm, domain, entire network by check specific id 
			if (scopeExclusions.contains(scopeId))
				return null;
						
			// No domain scope without a connection URI
			String uri = connection.getURI();
			if (uri == null)
				return null;
			
			String domainIdentity = (String) domainIdentities.get(uri);
			// On first use for a URI, the Domain is fetched with only its Id property and the id
			// string is cached. Later calls reuse the cached id.
			if (domainIdentity == null)
			{
				// Request the domain scope from the content engine
				Domain domain = Factory.Domain.fetchInstance(connection, null, domainFilter);
				domainIdentity = domain.get_Id().toString();
				domainIdentities.put(uri, domainIdentity);
			}
			scope = Factory.Domain.getInstance(connection, domainIdentity);
		}
		return scope;
	}
	
	/**
	 * Null stays null. A valid Id string is rebuilt through new Id(id).toString() so its form
	 * matches the GuidConstants entries, and any other text is uppercased, for example "user"
	 * becomes "USER".
	 */
	private static String scopeId(String id)
	{
		return id == null ? null : 
			Id.isId(id) ? new Id(id).toString() : id.toUpperCase();
	}
	/**
	 * Determines if the given classname was added to those supported by the API since 401
	 */
	public static boolean isRecentlyAddedClass(String className)
	{
		// The comparison is exact and case-sensitive, so "cmtextsearcharea" does not match.
		for(int iNew = 0; iNew < newClassesSince401.length; iNew++)
		{
			if(className.equals(newClassesSince401[iNew]))
				return true;
		}
		return false;
	}
}
