package com.fentanix.apiimpl.query;

import com.fentanix.api.property.Properties;
import com.fentanix.api.query.RepositoryRow;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;

/**
 * Implementation of the RepositoryRow interface, holding the properties of a row.
 */
public class RepositoryRowImpl implements RepositoryRow, Serializable {
    /**
     * Unique serial version ID
     */
	static final long serialVersionUID = -3006195364519437185L;

	private Properties properties;
	
    /**
     * Constructor for the Implementation of a Row from the Repository
     * @param props is property map containing name and value
     */
	public RepositoryRowImpl(Properties props){
		// Keeps the reference given, so later changes to that Properties object show in this row.
		properties = props;
	}
	
	public Properties getProperties() {
		return properties;
	}
	
	//for serialization
	private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];
	
	/**
	 * Only the properties object is written, since serialPersistentFields declares no default
	 * fields. readObject must read exactly one object.
	 */
	private void writeObject(ObjectOutputStream s) throws IOException{
		s.writeObject(properties);
	}
	
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException{
		properties = (Properties)s.readObject();
	}
}
