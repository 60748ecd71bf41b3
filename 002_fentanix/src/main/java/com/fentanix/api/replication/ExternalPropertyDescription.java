package com.fentanix.api.replication;

import com.fentanix.api.constants.Cardinality;
import com.fentanix.api.constants.ReplicationDirection;
import com.fentanix.api.constants.TypeID;
import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;

/** Represents information on a property of a class on a partner repository. This object does
 * not represent a property of a class that exists on the local repository.
 *
 */
public interface ExternalPropertyDescription 
    extends EngineObject, DependentObject 
{

    /** Returns the symbolic name of the external property.
     *
     * @return the symbolic name of the external property.
     */
    public String get_PropertyIdentity();

    /** Returns the display name of the property.
     *
     * @return the display name of the property.
     */
    public String get_DisplayName();

    /** Returns the description of the property.
     *
     * @return the description of the property.
     */
    public String get_DescriptiveText();

    /** Returns the data type of the property on the external repository.
     *
     * @return the data type of the property on the external repository.
     */
    public TypeID get_DataType();

    /** Returns the cardinality of the property on the external repository.
     *
     * @return the cardinality of the property on the external repository.
     */    
    public Cardinality get_Cardinality();

    /** Returns the direction of data flow supported on the partner repository
     * for this property.
     *
     * @return the direction of data flow supported on the partner repository for this property.
     */
    public ReplicationDirection get_MappableDirection();
    
}
