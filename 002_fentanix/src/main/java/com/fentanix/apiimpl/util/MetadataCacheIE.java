/*
 * Resolves and caches class descriptions, creates engine objects through reflection on nested
 * factory classes, and maps class names to integer object types. Class descriptions for object
 * stores go through cdCache, keyed by object, lowercased name or id, and locale, and are refreshed
 * once older than MAX_CD_TTL. Class descriptions for a domain go into domainClasses instead, with
 * no expiry check. Both kinds are fetched with the shared cdPf filter. getObjectType fills
 * objectTypeMap on first use, then climbs superclass descriptions until it finds a mapped name.
 */
package com.fentanix.apiimpl.util;

import com.fentanix.api.core.Domain;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.meta.ClassDescription;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.util.Id;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

final class MetadataCacheIE {
	/**
	 * Age limit in milliseconds for a cached class description, 14400000 ms being four hours;
	 * locateCD refreshes any entry older than this.
	 */
	private static final long MAX_CD_TTL = 14400000L;

	private MetadataCacheIE() {
	}

	/**
	 * Looks up by symbolic name or id through the shared cache with a null locale, so the same
	 * name in two object stores yields two separate cache entries.
	 */
	public static ClassDescription getClassDescription(String className,
			ObjectStore objStore) {
		ClassDescription classDesc = locateCD(objStore, className, null);
		return classDesc;
	}

	/**
	 * A Domain uses the domain table. An ObjectStore is looked up in itself, so the objStore
	 * argument is ignored for it. Every other object uses the supplied objStore.
	 */
	public static ClassDescription getClassDescription(EngineObject engineObj,
			ObjectStore objStore) {
		String className = engineObj.getClassName();
		if (engineObj instanceof Domain) {
			return getDomainClassDesc((Domain) engineObj, className);
		}			
		if (engineObj instanceof ObjectStore) {
			return getClassDescription(className, (ObjectStore) engineObj); 
		}
		return getClassDescription(className, objStore);
	}
 
	public static EngineObject createObject(String className,
			ObjectStore objStore, Id objectId) {
		// Get a ClassDescription.
		ClassDescription cd = locateCD(objStore, className, null);
		
		EngineObject engineObj = null;
		try {
			// Make sure we are allowed to instantiate the class
			if (!cd.get_AllowsInstances()) {
				throw new EngineRuntimeException(ExceptionCode.E_NOT_CREATABLE);
			}

			// Navigate up the symbolic name super class to
			// find a class to exist in factory.
			Class factoryClass = null;
			String createName = className;
			// Climbs superclasses by symbolic name until a Factory nested class exists. For
			// example, a custom class "Invoice" under "Document" finds no Factory$Invoice, then
			// loads Factory$Document. The original className is still passed to the overloads that
			// take a name.
			while (true) {
				try {
					factoryClass = Class
					.forName("com.fentanix.api.core.Factory$" + createName);
					break;
				} catch (ClassNotFoundException e) {
					cd = cd.get_SuperclassDescription();
					createName = cd.get_SymbolicName();
					if (cd != null)
						continue;
				} catch (Exception e) {
					throw new EngineRuntimeException(e,
							ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
				}
				break;
			}

			Method createMethod = null;

			// With an id, (store, name, id) is tried first, then (store, id). Without an id the
			// order is (store, name), then (store), then no arguments.
			if (objectId != null) {
				try {
					createMethod = factoryClass.getMethod("createInstance",
							new Class[] { ObjectStore.class, String.class,
									Id.class });
				} catch (NoSuchMethodException e) {
					// Ignore
				}

				if (createMethod != null) {
					// The createInstance methods are static, so they are invoked with a null
					// receiver.
					engineObj = (EngineObject) createMethod.invoke(null,
							new Object[] { objStore, className, objectId });
				} else {
					createMethod = factoryClass.getMethod("createInstance",
							new Class[] { ObjectStore.class, Id.class });
					if (createMethod != null) {
						engineObj = (EngineObject) createMethod.invoke(null,
								new Object[] { objStore, objectId });
					} else {
						throw new EngineRuntimeException(
								ExceptionCode.E_NOT_SUPPORTED);
					}
				}
			} else {
				try {
					createMethod = factoryClass.getMethod("createInstance",
							new Class[] { ObjectStore.class, String.class });
				} catch (NoSuchMethodException e) {
					// Ignore
				}

				if (createMethod != null) {
					engineObj = (EngineObject) createMethod.invoke(null,
							new Object[] { objStore, className });
				} else {
					try {
						createMethod = factoryClass.getMethod(
								"createInstance", new Class[] { ObjectStore.class });
					} catch (NoSuchMethodException e) {
						// Ignore
					}

					if (createMethod != null) {
						engineObj = (EngineObject) createMethod.invoke(null,
								new Object[] { objStore });
					} else {
						try {
							createMethod = factoryClass.getMethod(
									"createInstance", new Class[] {});
						} catch (NoSuchMethodException e) {
							// Ignore
						}
						if (createMethod != null) {
							// We have exhausted all possible attempts
							engineObj = (EngineObject) createMethod.invoke(
									null, new Object[] {});
						} else {
							// Bail out
							throw new EngineRuntimeException(
									ExceptionCode.E_NOT_CREATABLE);
						}
					}
				}
			}
		} 
		catch (Exception e) {			
			// Reflection failures, including exceptions thrown by the invoked factory method,
			// surface here as E_UNEXPECTED_EXCEPTION wrapping the cause.
			throw new EngineRuntimeException(e,
					ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
		}

		return engineObj;
	}
  
	/**
	 * Given any engine object (system or custom) this method will return the
	 * internal object type . if no class description is found, None of the
	 * superclass nor interfaces are core objects, then null is returned
	 * either the cd.getInstanceType() is >= 0 OR if one of the superclasses is
	 * activated as well as a superclass AND if the cd.getInstanceType() < 0
	 * use the GCD of the super instance type
	 */

	public static Integer getObjectType(EngineObject eo) {

		// The type table is filled lazily, the first time it is found empty.
		if (objectTypeMap.isEmpty()) {
			addSystemObjectTypes();
		}

		ObjectStore objStore = null;
		// Only repository objects supply an object store; for any other object, locateCD receives
		// a null store.
		if (eo instanceof RepositoryObject) {
			objStore = ((RepositoryObject) eo).getObjectStore();
		}

		Integer objType;
		String className = eo.getClassName();

		// bounded to guard against an endless loop
		for (int i = 0; i < 100; i++) {
			objType = (Integer) objectTypeMap.get(className);
			// The check is >= 0, so "Any", which maps to 0, is a valid result.
			if (objType != null && objType.intValue() >= 0) {
				return objType;
			}

			// couldn't find it, so check the class which could be
			// an alias
			ClassDescription cd = locateCD(objStore, className, null);
			className = cd.get_SymbolicName();
			objType = (Integer) objectTypeMap.get(className);

			if (objType != null && objType.intValue() >= 0) {
				return objType;
			}

			cd = cd.get_SuperclassDescription();
			// Running past the root class without a mapped name yields null rather than an error.
			if (cd == null) {
				// cannot find a class, so return null instead;
				return null;
			}

			className = cd.get_SymbolicName();
		}

		// exceeds # of recursive count,
		throw new EngineRuntimeException(
				ExceptionCode.E_UNEXPECTED_EXCEPTION);
	}

	/**
	 * getLocalDomain returns the last domain set here, or null before any call.
	 */
	public static void setLocalDomain(Domain domain) {
		localDomain = domain;
	}

	public static Domain getLocalDomain() {
		return localDomain;
	}

	/**
	 * Maps a ClassKey to a ClassInfo. Expired entries are replaced by refreshCd rather than
	 * removed.
	 */
	private static final Map cdCache = Collections
			.synchronizedMap(new HashMap()); // <ClassKey, ClassInfo>

	/**
	 * Built once in the static block and used by every fetch and refresh of a class description.
	 */
	private static final PropertyFilter cdPf;

	/**
	 * Each domain description is stored twice, under its lowercased symbolic name and its
	 * lowercased id, so a later lookup by either one hits.
	 */
	private static Hashtable<String, ClassDescription> domainClasses = new  Hashtable<String, ClassDescription>();
	
	/**
	 * Class name to Integer type. Unlike the two caches above, lookups here are case-sensitive.
	 */
	private static Hashtable objectTypeMap = new Hashtable();
	
	private static Domain localDomain = null;
  
	// ++++++ The PropertyFilter for ClassDescription ++++++++++++++++
	static {
		// The exclusion list is a single space-separated string of property names left out of
		// cached descriptions.
		cdPf = new PropertyFilter();
		cdPf.setLevelDependents(true);

		// Exclude properties that are not needed for cached
		// class descriptions.
		cdPf
				.addExcludeProperty("ClassDescription DescriptiveText Ids SuperclassPropertyCount ImmediateSubclassDescriptions NamePropertyIndex HasPropertSubclassProperties Name InstanceType IsHidden IsSecurable PermissionDescriptions DefaultInstancePermissions ProperSubclassPropertyDescriptions DefaultInstanceOwner IsSelectable IsSearchable IsOrderable IsReadOnly ChoiceList RequiresUniqueElements PropertySelectionBinary MaximumLengthBinary PropertySelectionsBoolean PropertySelectionsDateTime PropertyMinimumDateTime PropertyMaximumDateTime PropertySelectionsFloat64 PropertyMinimumFloat64 PropertyMaximumFloat64 PropertySelectionsId PropertySelectionsInteger32 PropertyMinimumInteger32 PropertyMaximumInteger32 PropertySelectionsObject RequiredClass ReflectivePropertyId DeletionAction AllowsForeignObject SecurityProxyType PropertySelectionsString MaximumLengthString UsesLongColumn QueryOperatorDescriptions");
	}

	private static final ClassDescription getDomainClassDesc(Domain dom,
			String className) {
		// Lookup is by lowercased name. A miss fetches from the domain, E_OBJECT_NOT_FOUND is
		// reported as E_BAD_CLASSID, and any other code is rethrown unchanged.
		ClassDescription classDesc = domainClasses.get(className.toLowerCase());
		if (classDesc == null) {
			try {
				classDesc = Factory.ClassDescription.fetchInstance(dom, className, cdPf);
				// A requested name that is neither the symbolic name nor the id is not itself
				// stored as a key, so each lookup by that name fetches again.
				domainClasses.put(classDesc.get_SymbolicName().toLowerCase(), 
						classDesc);
				domainClasses.put(classDesc.get_Id().toString().toLowerCase(),
						classDesc);				
			} catch (EngineRuntimeException rexc) {
				if (rexc.getExceptionCode() == ExceptionCode.E_OBJECT_NOT_FOUND){
		      	  throw new EngineRuntimeException(rexc,
		      			  ExceptionCode.E_BAD_CLASSID, null);				
				}
				else {
					throw rexc;
				}
			}
		}
		
		return classDesc;
	}
	
		private static final ClassDescription locateCD(EngineObject eo,
			String cdSymNameOrId,
			Locale locale) {
		// ClassKey lowercases the name, so "Document" and "document" share one entry.
		ClassKey lookFor = new ClassKey(eo, cdSymNameOrId, locale);
		ClassInfo entry = (ClassInfo) cdCache.get(lookFor);
		// if no entry found, populate and cache the result.
		if (entry == null) {
			entry = populateNewCd(lookFor);
		}

		// compare the expire time as well
		long now = System.currentTimeMillis();
		// For example, an entry stored at time t is refreshed on the first lookup after t plus
		// four hours and one millisecond.
		if (now - entry.getTimeStamp() > MAX_CD_TTL) {
			entry = refreshCd(lookFor, entry);
		}

		ClassDescription cd = entry.getClassDescription();
		return cd;
	}

	private static ClassInfo populateNewCd(ClassKey lookFor) {
		// The cache key's object must be an ObjectStore for this cast to succeed. The description
		// is then refreshed with cdPf to load its properties.
		ClassDescription cd = Factory.ClassDescription.getInstance(
				(ObjectStore) lookFor.eo, lookFor.cdSymNameOrId);
		cd.refresh(cdPf);

		ClassInfo entry = new ClassInfo(cd);
		cdCache.put(lookFor, entry);
		return entry;
	}

	/**
	 * Refreshes the same ClassDescription object in place. A new ClassInfo is then needed because
	 * its timestamp is final and set at construction.
	 */
	private static ClassInfo refreshCd(ClassKey lookFor, ClassInfo entry) {
		// entry expired, need to refresh
		ClassDescription cd = entry.getClassDescription();
		cd.refresh(cdPf);

		entry = new ClassInfo(cd);
		cdCache.put(lookFor, entry);
		return entry;
	}

	/**
	 * Cache key compared field by field with null-safe equality. hashCode combines the same three
	 * fields with 17 and 37, so it stays consistent with equals.
	 */
	private final static class ClassKey {
		private EngineObject eo;
		private String cdSymNameOrId;
		private Locale locale;

		private ClassKey(EngineObject eo, String cdSymNameOrId, Locale locale) {
			this.eo = eo;
			this.cdSymNameOrId = cdSymNameOrId.toLowerCase();
			this.locale = locale;
		}

		public boolean equals(Object o) {
			if (o == this)
				return true;

			if (!(o instanceof ClassKey)) {
				return false;
			}

			ClassKey k = (ClassKey) o;

			EngineObject thisEO = eo, thatEO = k.eo;
			if ((thisEO == null) != (thatEO == null))
				return false;
			else
				if (thatEO != null && thisEO != null
					&& !thatEO.equals(thisEO))
					return false;

			String thisCD = cdSymNameOrId, thatCD = k.cdSymNameOrId;
			if ((thisCD == null) != (thatCD == null))
				return false;
			else if (thatCD != null && thisCD != null && !thatCD.equals(thisCD))
				return false;

			Locale thisLO = locale, thatLO = k.locale;
			if ((thisLO == null) != (thatLO == null))
				return false;
			else if (thatLO != null && thisLO != null && !thatLO.equals(thisLO))
				return false;

			return true;
		}

		public int hashCode() {
			int result = 17;

			EngineObject thisOS = eo;
			String thisCD = cdSymNameOrId;
			Locale thisLO = locale;

			result = 37 * result + (thisOS != null ? thisOS.hashCode() : 0);
			result = 37 * result + (thisCD != null ? thisCD.hashCode() : 0);
			result = 37 * result + (thisLO != null ? thisLO.hashCode() : 0);

			return result;
		}
	}

	private static class ClassInfo {
		private ClassDescription classDesc;
		/**
		 * Fixed when the entry is built; this is what locateCD compares against MAX_CD_TTL.
		 */
		private final long timeStamp = System.currentTimeMillis();

		private ClassInfo(ClassDescription cd) {
			this.classDesc = cd;
		}

		private ClassDescription getClassDescription() {
			return classDesc;
		}

		private long getTimeStamp() {
			return timeStamp;
		}
	}

	/**
	 * Fills the table with fixed class-name codes; "AccessPermission" and "Permission" share the
	 * same code.
	 */
	private static void addSystemObjectTypes() {
		addObjectTypeMapping("Any", 0);

		addObjectTypeMapping("AccessPermission", 2012);

		addObjectTypeMapping("ActiveMarking", 1210);

		addObjectTypeMapping("AddOn", 1202);

		addObjectTypeMapping("Annotation", 3);

		addObjectTypeMapping("AuditDefinition", 1181);

		addObjectTypeMapping("Choice", 1025);

		addObjectTypeMapping("ChoiceList", 1026);

		addObjectTypeMapping("ClassDefinition", 1027);

		addObjectTypeMapping("ClassDescription", 25);

		addObjectTypeMapping("ClassSubscription", 1166);

		addObjectTypeMapping("ColumnDefinition", 1028);

		addObjectTypeMapping("ContentReference", 1035);

		addObjectTypeMapping("ContentTransfer", 1038);

		addObjectTypeMapping("CustomObject", 15);

		addObjectTypeMapping("Document", 1);

		addObjectTypeMapping("DocumentClassificationAction", 1161);

		addObjectTypeMapping("DocumentLifecycleAction", 1154);

		addObjectTypeMapping("DocumentLifecyclePolicy", 1148);

		addObjectTypeMapping("DocumentState", 1152);

		addObjectTypeMapping("Domain", 2005);

		addObjectTypeMapping("DynamicReferentialContainmentRelationship", 1050);

		addObjectTypeMapping("EntireNetwork", 2004);

		addObjectTypeMapping("Event", 1180);

		addObjectTypeMapping("EventAction", 1143);

		addObjectTypeMapping("Folder", 2);

		addObjectTypeMapping("Group", 2001);

		addObjectTypeMapping("InstanceSubscription", 1165);

		addObjectTypeMapping("Link", 1156);

		addObjectTypeMapping("LocalizedString", 1075);

		addObjectTypeMapping("Marking", 1201);

		addObjectTypeMapping("MarkingSet", 1200);

		addObjectTypeMapping("ObjectStore", 4);

		addObjectTypeMapping("Permission", 2012);

		addObjectTypeMapping("PermissionDescription", 1177);

		addObjectTypeMapping("PropertyDefinition", 1077);

		addObjectTypeMapping("PropertyDescription", 24);

		addObjectTypeMapping("PropertyTemplate", 1055);

		addObjectTypeMapping("Realm", 2006);

		addObjectTypeMapping("ReferentialContainmentRelationship", 1124);

		addObjectTypeMapping("SecurityPolicy", 1170);

		addObjectTypeMapping("SecurityTemplate", 1175);

		addObjectTypeMapping("StoragePolicy", 1037);

		addObjectTypeMapping("Subscription", 1144);

		addObjectTypeMapping("TableDefinition", 1135);

		addObjectTypeMapping("User", 2000);

		addObjectTypeMapping("VersionSeries", 1140);

		addObjectTypeMapping("WorkflowDefinition", 1160);

		addObjectTypeMapping("XMLPropertyMappingScript", 1162);
	}

	private static void addObjectTypeMapping(String className, int objType) {
		// Boxes the code into an Integer, matching the casts used in getObjectType.
		objectTypeMap.put(className, new Integer(objType));
	}
}
