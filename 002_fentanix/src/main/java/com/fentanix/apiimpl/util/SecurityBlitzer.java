package com.fentanix.apiimpl.util;

import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ClassDescriptionSet;
import com.fentanix.api.collection.IndependentObjectSet;
import com.fentanix.api.collection.ObjectStoreSet;
import com.fentanix.api.constants.PermissionSource;
import com.fentanix.api.constants.RefreshMode;
import com.fentanix.api.core.Domain;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.core.UpdatingBatch;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.meta.ClassDescription;
import com.fentanix.api.property.Properties;
import com.fentanix.api.property.Property;
import com.fentanix.api.query.SearchSQL;
import com.fentanix.api.query.SearchScope;
import com.fentanix.api.security.AccessPermission;
import com.fentanix.api.security.CmAbstractPermission;
import com.fentanix.api.security.CmExtendedPermission;
import com.fentanix.api.security.CmRole;
import com.fentanix.api.security.CmRolePermission;
import com.fentanix.api.util.Id;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Utility class for replacing or removing granted object-level security by grantee. 
 * Objects on which the current user lacks the rights needed for a required update are
 * reported as problems and left unchanged.
 * <p />
 * Copies or modifies permissions on all objects in one or all object stores within a domain.
 */
public class SecurityBlitzer
{
	/**
	 * CLONE keeps the matched permission and adds a copy for the new grantee. REPLACE removes the
	 * matched permission and adds the copy. REMOVE only deletes. The two STALE operations act on
	 * SID-named principals that can no longer be found.
	 */
	public enum Operation{ CLONE, REPLACE, REMOVE, REPLACE_OWNER, REPLACE_DEFAULT_OWNER, REMOVE_STALE, REPLACE_STALE_OWNER }
	
	/**
	 * You can grant access to a role with a string of the form '#ROLE:objectStoreId:roleId'
	 * or '#ROLE:roleId', which applies the role with that Id from the object store of the
	 * object being modified. When objectStoreId is specified, the role is looked up in that
	 * object store instead.
	 */
	public static final String ROLE_GRANTEE_PREFIX = "#ROLE:";

	private Domain domain;
	private ProgressReporter reporter;

	private ArrayList<OperationDetail> operations = new ArrayList<OperationDetail>();
	private HashSet<String> excludedClasses = new HashSet<String>();
	private boolean hasOwnerOp = false;
	private boolean hasDefaultOwnerOp = false;

	private static int MAX_BATCH_SIZE = 50;
	
	private ObjectStore singleTargetOS; // non-null in ObjectStore case

	private static class OperationDetail
	{
		Operation operation;
		String matchGrantee;
		String newGrantee;
	}
	
	/**
	 * Constructs a SecurityBlitzer to process every object store in the domain.
	 * 
	 * @param domain the domain to be processed
	 * @param reporter for progress messages
	 */
	public SecurityBlitzer(Domain domain, ProgressReporter reporter)
	{
		this.domain = domain;
		this.reporter = reporter;
	}
	
	/**
	 * Constructs a SecurityBlitzer to process a single object store within the domain.
	 * 
	 * @param objStore the ObjectStore which is to be processed
	 * @param reporter for progress messages
	 */
	public SecurityBlitzer(ObjectStore objStore, ProgressReporter reporter)
	{
		this.singleTargetOS = objStore;
		// The domain is needed for the updating batches and for role lookups in other object
		// stores.
		domain = Factory.Domain.fetchInstance(objStore.getConnection(), null, null);
		this.reporter = reporter;
	}

	/**
	 * Adds a security operation to be carried out.
	 * 
	 * @param operation the type of operation to carry out
	 * @param matchGrantee the grantee to match case insensitively. Can be user or group name.
	 * @param newGrantee the principal to replace the matchGrantee, not needed for a REMOVE operation.  For an operation to grant
	 * access by role specify a string of the form "#ROLE:ObjectStoreId:RoleId" where ObjectStoreId is the Id of the ObjectStore
	 * in which the role is located and RoleId is the Id of the desired CmRole. "#ROLE:RoleId" is used to reference a role that
	 * is in the same ObjectStore as the object being modified.
	 */
	public void addOperation(Operation operation, String matchGrantee, String newGrantee)
	{
		OperationDetail detail = new OperationDetail();
		detail.operation = operation;
		detail.matchGrantee = matchGrantee;
		detail.newGrantee = newGrantee;
		
		operations.add(detail);
		
		// These flags let processObject skip the owner checks completely when no owner operation
		// was added.
		if (operation == Operation.REPLACE_OWNER || operation == Operation.REPLACE_STALE_OWNER)
			hasOwnerOp = true;

		if (operation == Operation.REPLACE_DEFAULT_OWNER)
			hasDefaultOwnerOp = true;
		
	}
	
	/**
	 * Adds the symbolic name of a class to be excluded from processing.
	 * 
	 * @param excludeClass
	 */
	public void excludeClass(String excludeClass)
	{
		excludedClasses.add(excludeClass);
	}
	
	/**
	 * Performs the operations previously added on the ObjectStore(s).
	 */
	public void blitz()
	{
		for (OperationDetail detail: operations)
		{
			switch (detail.operation)
			{
			// REPLACE_DEFAULT_OWNER has no case here, so it runs without a progress line.
			case CLONE:
				reportProgress("*** Blitzing copy " + detail.matchGrantee + " to " + detail.newGrantee);
				break;
			case REPLACE:
				reportProgress("*** Blitzing replace " + detail.matchGrantee + " by " + detail.newGrantee);
				break;
			case REMOVE:
				reportProgress("*** Blitzing remove " + detail.matchGrantee);
				break;
			case REMOVE_STALE:
				reportProgress("*** Blitzing remove stale");
				break;
			case REPLACE_OWNER:
				reportProgress("*** Blitzing replace owner" + detail.matchGrantee + " by " + detail.newGrantee);
				break;
			case REPLACE_STALE_OWNER:
				reportProgress("*** Blitzing replace stale owner by " + detail.newGrantee);
				break;	
			}
		}

		if (singleTargetOS == null)
			processDomain();
		else {
			processInObjectStore(singleTargetOS);
		}
		// The operations and exclusions are cleared after each run, so every blitz call needs its
		// own addOperation calls.
		operations.clear();
		excludedClasses.clear();
	}
	
	private void processDomain()
	{
		domain.refresh();
		// The domain and object store objects themselves are passed with a null store, so a
		// "#ROLE:roleId" grantee without a store cannot be resolved for them.
		if (processObject(null, domain))
			domain.save(RefreshMode.REFRESH);

		ObjectStoreSet objStores = domain.get_ObjectStores();
		Iterator iter = objStores.iterator();
		
		while (iter.hasNext())
		{
			ObjectStore objStore = (ObjectStore) iter.next();
			processObjectStore(objStore);
		}
	}

	private void processObjectStore(ObjectStore objStore)
	{
		objStore.refresh();
		reportProgress("Processing object store " + objStore.get_Name());
		if (processObject(null, objStore))
			objStore.save(RefreshMode.REFRESH);
		processInObjectStore(objStore);
	}

	private void processInObjectStore(ObjectStore objStore) {
		SearchScope scope = new SearchScope(objStore);
		// Only root classes are searched; the subclass instances are expected to be returned by
		// the superclass query.
		Iterator<String> iter = getRootSearchableClasses(scope);
		while (iter.hasNext())
		{
			String className = iter.next();
			if (excludedClasses.contains(className))
			{
				reportProgress("    Skipping class " + className);
				continue;
			}

			processClass(objStore, scope, className);
		}

	}
	
	private void processClass(ObjectStore objStore, SearchScope scope, String className)
	{
		reportProgress("    Processing objects of class " + className);

		SearchSQL sql = new SearchSQL("SELECT * FROM " + className);
		// Objects are collected into batches of up to MAX_BATCH_SIZE and saved with updateBatch; a
		// failing batch throws and stops the rest of the class.
		IndependentObjectSet objs = scope.fetchObjects(sql, null, null, true);
		Iterator iter = objs.iterator();
		
		UpdatingBatch ub = null;
		int batchCount = 0;

		while (iter.hasNext())
		{
			IndependentlyPersistableObject ipo = (IndependentlyPersistableObject)iter.next();
			if (processObject(objStore, ipo))
			{
				if (ub == null)
					ub = UpdatingBatch.createUpdatingBatchInstance(domain, RefreshMode.NO_REFRESH);

				ub.add(ipo, null);
				batchCount++;
				
				if (batchCount >= MAX_BATCH_SIZE)
				{
					reportProgress("      Committing batch of " + batchCount);
					ub.updateBatch();
					ub = null;
					batchCount = 0;
				}
			}
		}

		if (ub != null)
		{
			reportProgress("      Committing batch of " + batchCount);
			ub.updateBatch();
		}
	}
	
	private boolean processObject(ObjectStore objStore, IndependentlyPersistableObject ipo)
	{
		boolean updated = false;
		boolean canUpdate = true;

		// access right needed to modify permissions
		if ((ipo.getAccessAllowed().intValue() & 0x40000) == 0)
			canUpdate = false;

		Properties props = ipo.getProperties();

		Property prop = props.find("Permissions");
		if (prop != null)
		{
			// When update is not allowed, checkOnly is true, so the lists are only checked for
			// matches and are left as they are.
			updated = applyOperations(objStore, (AccessPermissionList) prop.getDependentObjectListValue(), !canUpdate);
		}

		prop = props.find("DefaultInstancePermissions");
		if (prop != null)
		{
			if (applyOperations(objStore, (AccessPermissionList) prop.getDependentObjectListValue(), !canUpdate))
				updated = true;
		}
		
		prop = props.find("Owner");
		if (prop != null && hasOwnerOp)
		{
			// access right needed to change the owner
			boolean canUpdateOwner = ((ipo.getAccessAllowed().intValue() & 0x80000) != 0) & prop.isSettable();
			boolean ownerChanged = applyOwnerOperations(props, prop.getStringValue(), !canUpdateOwner);
			if (ownerChanged)
			{
				updated = true;
				if (!canUpdateOwner)
					canUpdate = false;
			}
		}

		prop = props.find("DefaultInstanceOwner");
		if (prop != null && hasDefaultOwnerOp)
		{
			boolean canUpdateOwner = (ipo.getAccessAllowed().intValue() & 2) != 0;
			boolean ownerChanged = applyDefaultOwnerOperations(props, prop.getStringValue(), !canUpdateOwner);
			if (ownerChanged)
			{
				updated = true;
				if (!canUpdateOwner)
					canUpdate = false;
			}
		}

		if(updated)
		{
			if(canUpdate)
				reportProgress("      Updating object " + ipo.getObjectReference());
			else
			{
				reportProblem("      Required update cannot be performed due to insufficient permission or full proxy: "
						+ ipo.getObjectReference());

				// Returning false keeps the object out of the batch; in check-only mode nothing
				// was changed, so there is nothing to save.
				updated = false;
			}
		}
		
		return updated;
	}

	private boolean applyOperations(ObjectStore objStore, AccessPermissionList perms, boolean checkOnly)
	{
		boolean changed = false;
		
		for (OperationDetail detail: operations)
		{
			if (detail.operation == Operation.REPLACE_OWNER || detail.operation == Operation.REPLACE_STALE_OWNER
					|| detail.operation == Operation.REPLACE_DEFAULT_OWNER)
				continue;

			// The loop walks backwards so that removing index i does not shift entries still to be
			// visited. Entries added at the end are past the current index and are not visited
			// again in this pass.
			for (int i = perms.size() - 1; i >= 0; i--)
			{
				AccessPermission ap = (AccessPermission) perms.get(i);

				PermissionSource src = PermissionSource.SOURCE_DIRECT;
				if (ap.getProperties().isPropertyPresent("PermissionSource"))
					src = ap.get_PermissionSource();

				// Only direct and default permissions can be edited; inherited and template
				// entries are skipped.
				if (!src.equals(PermissionSource.SOURCE_DIRECT) && !src.equals(PermissionSource.SOURCE_DEFAULT))
					continue;

				if (detail.operation == Operation.REMOVE_STALE)
				{
					if (ap instanceof CmRolePermission)
					{
						CmRole role = ((CmRolePermission) ap).get_Role();
						// A role permission whose role no longer resolves is treated as stale.
						if (role == null)
						{
							changed = true;
							
							if (!checkOnly)
								perms.remove(i);
						}
					}
                    else if (isStalePrincipal(ap.get_GranteeName()))
                    {
						changed = true;
						
                        if (!checkOnly)
							perms.remove(i);
                    }

					continue;
				}
				
          		// Extended permissions are left alone by the grantee-based operations.
          		if (ap instanceof CmExtendedPermission)
					continue;

          		if (!ap.get_GranteeName().equalsIgnoreCase(detail.matchGrantee))
          			continue;

				changed = true;
				if (checkOnly)
					continue;
				
				switch (detail.operation)
				{
				case CLONE:
					break;
					
				case REPLACE:
					perms.remove(i);
					break;
					
				case REMOVE:
					perms.remove(i);
					continue;

				default:
					// Any other operation kind leaves a matched entry as it is without adding a
					// copy.
					continue;
				}
				
				// The copy is appended after the matched entry, or after the place it was removed
				// from, with the same access type, mask and inheritable depth.
				perms.add(createPermission(objStore, ap, detail.newGrantee));
			}
		}
		
		return changed;
	}

	private boolean applyOwnerOperations(Properties props, String ownerName, boolean checkOnly)
	{
		boolean changed = false;
		
		if (ownerName != null)
		{
			for (OperationDetail detail: operations)
			{
				// When several owner operations match, they are applied in order and the last one
				// wins.
				if (detail.operation == Operation.REPLACE_OWNER)
				{
					if (!ownerName.equalsIgnoreCase(detail.matchGrantee))
						continue;
				}
				else if (detail.operation == Operation.REPLACE_STALE_OWNER && isStalePrincipal(ownerName))
					;
				else
					continue;

				changed = true;
				
				if (!checkOnly)
					props.putValue("Owner", detail.newGrantee);
			}
		}
		
		return changed;
	}
	
	private boolean applyDefaultOwnerOperations(Properties props, String ownerName, boolean checkOnly)
	{
		boolean changed = false;

		if (ownerName != null)
		{
			for (OperationDetail detail : operations)
			{
				if (detail.operation != Operation.REPLACE_DEFAULT_OWNER)
					continue;

				if (!ownerName.equalsIgnoreCase(detail.matchGrantee))
					continue;

				changed = true;

				if (!checkOnly)
					props.putValue("DefaultInstanceOwner", detail.newGrantee);
			}
		}

		return changed;
	}

	private Iterator<String> getRootSearchableClasses(SearchScope scope)
	{
		HashMap<String, ClassDescription> classes = new HashMap<String, ClassDescription>();
		ClassDescriptionSet cds = scope.fetchSearchableClassDescriptions(null, null);
		Iterator iter = cds.iterator();
		
		while (iter.hasNext())
		{
			ClassDescription cd = (ClassDescription) iter.next();
			String className = cd.get_SymbolicName();

			// These two classes are always left out of the search.
			if (className.equals("ContentSearch") || className.equals("Versionable"))
				continue;
				
			classes.put(className, cd);
		}

		ArrayList<String> rootClasses = new ArrayList<String>();
		Iterator itMap = classes.entrySet().iterator();
		while (itMap.hasNext())
		{
			Map.Entry<String, ClassDescription> entry = (Map.Entry<String, ClassDescription>) itMap.next();
			ClassDescription cd = entry.getValue();
			
			ClassDescription cdSuper = cd.get_SuperclassDescription();
			// A class is dropped if its superclass is also searchable, so that its objects are not
			// processed twice.
			if (cdSuper != null && classes.containsKey(cdSuper.get_SymbolicName()))
				continue;

			rootClasses.add(cd.get_SymbolicName());
		}

		return rootClasses.iterator();
	}
	
	private CmAbstractPermission createPermission(ObjectStore objStore, CmAbstractPermission srcPerm, String newGrantee)
	{
		CmAbstractPermission destPerm;
		
		if (newGrantee != null && newGrantee.startsWith(ROLE_GRANTEE_PREFIX))
		{
			String roleSpec = newGrantee.substring(ROLE_GRANTEE_PREFIX.length());
			// "#ROLE:id" is looked up in the object's own store; "#ROLE:store:role" is looked up
			// in the named store.
			String[] parts = roleSpec.split(":");
			Id roleId = null;
			ObjectStore roleObjStore = objStore;
			if (parts.length == 1)
				roleId = new Id(parts[0]);
			else
			{
				roleId = new Id(parts[1]);
				Id objStoreId = new Id(parts[0]);
				roleObjStore = Factory.ObjectStore.getInstance(domain, objStoreId);
			}
						
			CmRole role = Factory.CmRole.getInstance(roleObjStore, roleId);
			CmRolePermission rp = Factory.CmRolePermission.createInstance();
			rp.set_Role(role);
			
			destPerm = rp;
		}
		else
		{
			// For a non-role grantee, the source permission is assumed to be an AccessPermission.
			AccessPermission ap = (AccessPermission) srcPerm;
			AccessPermission apNew = Factory.AccessPermission.createInstance();

			apNew.set_AccessType(ap.get_AccessType());
			apNew.set_GranteeName(newGrantee);
			apNew.set_AccessMask(ap.get_AccessMask());
			destPerm = apNew;
		}

		destPerm.set_InheritableDepth(srcPerm.get_InheritableDepth());
		return destPerm;
	}
	
    private boolean isStalePrincipal(String name)
    {
        // Only names that look like SIDs can be stale; all other names are kept.
        if (name.startsWith("S-1-"))
        {
            try
            {
                Factory.SecurityPrincipal.fetchInstance(domain.getConnection(), name, null);
                return false;
            }
            catch (EngineRuntimeException ere)
            {
                // Only a not-found error means the principal is stale; any other error is thrown
                // and stops the run.
                if (ere.getExceptionCode().equals(ExceptionCode.E_OBJECT_NOT_FOUND))
                    return true;
                else
                    throw ere;
            }
        }
        else
            return false;
    }
    
	private void reportProgress(String info)
	{
		if (reporter != null)
			reporter.reportProgress(info);
	}

	private void reportProblem(String info)
	{
		if (reporter != null)
			reporter.reportProblem(info);
	}

	/**
	 * Simple interface with which to receive progress messages from blitz operations.
	 */
	public interface ProgressReporter
	{
		/**
		 * A simple progress message.
		 * @param info the message text
		 */
		void reportProgress(String info);

		/**
		 * A problem with processing.
		 * @param info the message text
		 */
		void reportProblem(String info);
	}
}
