package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.sweep.CmSweepPolicyRelationship;

import java.io.ObjectStreamField;

/**
 * An object of this class represents the relationship
 * between an active Sweep policy and an active storage device.
 **/
public class CmSweepPolicyRelationshipImpl extends CmSweepRelationshipImpl
	implements RepositoryObject, CmSweepPolicyRelationship
{
    /**
     * Fields of this class to be serialized.
     *
     * @serial
     */
    private static final ObjectStreamField[] serialPersistentFields = {
                                    };

    /**
     * Serialization version identifier.
     *
     * @serial
     */
    private static final long serialVersionUID = -4846791583317622768L;


  /**
   * Create from ReCap object.
   */
  protected CmSweepPolicyRelationshipImpl(Connection connection, String className,
     ObjectReferenceBase oa)
  {
    // This class adds no properties; all of its accessors are inherited from
    // CmSweepRelationshipImpl.
    super(connection, className, oa);
  }
}
