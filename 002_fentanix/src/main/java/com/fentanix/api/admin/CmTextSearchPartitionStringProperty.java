/*
 * Marks a partition property as string-typed, adding no members beyond its parents.
 */
package com.fentanix.api.admin;

import com.fentanix.api.core.DependentObject;

public interface CmTextSearchPartitionStringProperty extends CmTextSearchPartitionProperty, DependentObject
{
}
