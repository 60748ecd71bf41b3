/* Stand-in for the content server's engine internals: retrieval of replicated objects. Not the real
   one; the object is found through the ExternalIdentity rows that ReplicationUtil writes. */
package com.fentanix.engine.retrieve;

import com.fentanix.api.core.Factory;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.util.Id;
import com.fentanix.engine.context.CallState;
import com.fentanix.engine.dbpersist.DBResult;
import com.fentanix.engine.dbpersist.DBStatementSelect;

public class ReplicableRetriever
{
    /**
     * The object of the class whose external identity in the repository is externalId, or null.
     * The preload flag and the last flag are not looked at.
     */
    public static Replicable fetchObjectByExternalId(Id objectStoreId, String className, Id repositoryId,
            String externalId, PropertyFilter filter, boolean preload, boolean flag)
    {
        DBStatementSelect stmt = new DBStatementSelect(CallState.getCallContext().getDBContext(objectStoreId));
        try
        {
            stmt.addToSelectList("parent_id");
            stmt.setFromClause(stmt.getQualifiedDBObjectName("ExternalIdentity"));
            stmt.appendWhereClause("repository_id=?");
            stmt.addWhereInBinding(repositoryId);
            stmt.appendWhereClause("external_id=?");
            stmt.addWhereInBinding(externalId);
            DBResult result = stmt.execute();
            Id parentId = result.nextRow() ? result.getId(0) : null;
            result.close();
            return parentId == null ? null : (Replicable) Factory.ObjectStore.getInstance(CallState.getCallContext().getDomain(),
                    objectStoreId).fetchObject(className, parentId, filter);
        }
        finally
        {
            stmt.close();
        }
    }
}
