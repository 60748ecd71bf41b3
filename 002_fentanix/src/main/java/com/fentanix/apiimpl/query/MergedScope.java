package com.fentanix.apiimpl.query;

import com.fentanix.api.constants.MergeMode;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;

/**
 * Instances of this class contain a set of component search scopes that are merged together.
 * @see ObjectStoreScope
 */
public class MergedScope extends SearchScope
{
	/**
	 * The set of component search scope from which this merged scope was constructed.
	 * @serial
	 */
	private SearchScope[] componentScope;

	/**
	 * The merge method will be used to merge columns and sort by columns.
	 * @serial
	 */
	private MergeMode mergeMode;

	/**
	 * Keep this value fixed. Changing it makes streams written with the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -2206148280224513603L;

	/**
	 * Creates a merged search scope
	 * @param componentScopeVal a set of search scope to merge
	 * @param mergeModeVal the way to merge columns and sort by columns
	 */
	public MergedScope(SearchScope[] componentScopeVal,	MergeMode mergeModeVal)
	{
		componentScope = componentScopeVal;
		mergeMode = mergeModeVal;
	}

	/**
	 * Returns the set of component search scope.
	 * @return the set of component search scope
	 */
	public SearchScope[] getComponentScope()
	{
		return componentScope;
	}

	/**
	 * Returns the way to merge columns and sort by columns.
	 * @return the way to merge columns and sort by columns
	 */
	public MergeMode getMergeMode()
	{
		return mergeMode;
	}

	/**
	 * For debugging purposes only.
	 * @return the string representation of the MergedScope.
	 */
	public String toString()
	{
		return "MergedScope [" +
		 (componentScope != null? componentScope.toString() : "null") + "]";
	}
	
	//for serialization
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

	/**
	 * Stream layout is a count, then each component scope, then the merge mode. readObject reads
	 * the same order. A null componentScope is written as count 0, so it reads back as an empty
	 * array, not null.
	 */
	private void writeObject(ObjectOutputStream s) throws IOException{
		int size = componentScope != null? componentScope.length : 0;
		s.writeInt(size);
		for (int lp = 0; lp < size; lp++) {
			s.writeObject(componentScope[lp]);
		}
		s.writeObject(mergeMode);
	}

	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException{
		int size = s.readInt();
		// The size comes straight from the stream. A negative count throws
		// NegativeArraySizeException here.
		componentScope = new SearchScope[size];
		for (int lp = 0 ; lp < size; lp++) {
			componentScope[lp] = (SearchScope)s.readObject();
		}

		mergeMode = (MergeMode)s.readObject();    
	}
}
