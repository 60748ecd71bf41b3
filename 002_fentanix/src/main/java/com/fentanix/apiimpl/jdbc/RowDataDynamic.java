/*
 * Serves result-set rows lazily from an iterator of repository rows, turning each row's properties
 * into an array of column values only when the caller advances. hasNext and next both set the
 * connection's locale on the thread's user context and push the connection's subject around the
 * iterator call, popping it in a finally block. next builds the row through execSQL, which wraps
 * engine exceptions as SQLException, then stores it as the current row and bumps the row counter.
 * Building a row also replaces the column-name array. Positioning, removal and size methods are
 * no-ops or return fixed values, so only forward movement through next has any effect.
 */
package com.fentanix.apiimpl.jdbc;

import com.fentanix.api.collection.DependentObjectList;
import com.fentanix.api.collection.IndependentObjectSet;
import com.fentanix.api.constants.PropertyState;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.ObjectReference;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.property.Properties;
import com.fentanix.api.property.Property;
import com.fentanix.api.property.PropertyDependentObjectList;
import com.fentanix.api.property.PropertyEngineObject;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.property.PropertyId;
import com.fentanix.api.property.PropertyIndependentObjectSet;
import com.fentanix.api.query.RepositoryRow;
import com.fentanix.api.util.Id;
import com.fentanix.api.util.UserContext;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

import javax.security.auth.Subject;

public class RowDataDynamic implements RowData
{
    /**
     * Its connection supplies the subject and locale used around every iterator call; setOwner can
     * replace it.
     */
    private ResultSet owner;
    /**
     * Incremented on every next call, so after the first next getCurrentRowNumber returns 1.
     */
    private int count=0;
    /**
     * Yields RepositoryRow objects, one consumed per next call.
     */
    private Iterator iterator;
    /**
     * Holds only one row; becomes null after next runs past the last row, because execSQLInternal
     * returns null then.
     */
    private Object[] currentRow = null;
    /**
     * Rebuilt for each row, with entries in the same order as that row's values.
     */
    private String[] columnNames = null;

    public RowDataDynamic(ResultSet owner, Iterator iterator) {
        this.iterator = iterator;
        this.owner = owner;
    }

    /**
     * Replaces the held row rather than appending, since only one row is kept.
     */
    public void addRow(Object[] row) {
        currentRow = row;
    }

    public void afterLast() {}
    public void beforeFirst() {}
    public void beforeLast() {}
    public void close() {}

    /**
     * The index is ignored; whatever row was built or added last is returned.
     */
    public Object[] getAt(int atIndex) {
        return currentRow;
    }

    /**
     * The pop sits in finally so every push is matched even if the iterator throws; the locale set
     * before the try is not restored afterwards.
     */
    public boolean hasNext() {
        Connection conn = owner.getConnection();
        Subject pushedSubject = conn.getSubject();

        UserContext uc = UserContext.get();
        uc.setLocale(conn.getLocale());
        try {
            if ( pushedSubject != null) {
                uc.pushSubject(pushedSubject);
            }
            return iterator.hasNext();        
        } finally {
            if ( pushedSubject != null) uc.popSubject();
        }
    }

    public boolean isAfterLast() { return false; }
    public boolean isBeforeFirst() { return false; }
    public boolean isDynamic() { return true; }
    public boolean isEmpty() { return false; }
    public boolean isFirst() { return false; }
    public boolean isLast() { return false; }
    public void moveRowRelative(int rowsToMove) {}
    
    /**
     * Uses the same subject and locale setup as hasNext; the counter still rises when no row is
     * left, so an iterator of 2 rows read by three next calls gives row, row, null and a count of
     * 3.
     */
    public Object[] next() throws SQLException {
        Connection conn = owner.getConnection();
        Subject pushedSubject = conn.getSubject();        
        
        UserContext uc = UserContext.get();
        uc.setLocale(conn.getLocale());
        try {
            if ( pushedSubject != null) {
                uc.pushSubject(pushedSubject);
            }
            currentRow = execSQL(iterator);
            count++;
            return currentRow;
        } finally {
            if ( pushedSubject != null) uc.popSubject();
        }
    }
    
    public int getCurrentRowNumber() {
        return count;
    }

    /**
     * The property names of the latest row built, one per column; null before the first row.
     */
    public String[] getColumnNames() {
        return columnNames;
    }
    
    /**
     * Engine failures become SQLException with the localized message and the original as cause;
     * multi-valued columns are joined with "|".
     */
    private Object[] execSQL (Iterator iter) throws SQLException {
        try {
            return execSQLInternal (iter, "|");
        } catch (EngineRuntimeException eRe) {
            SQLException sqlEx = new SQLException(eRe.getLocalizedMessage());
            sqlEx.initCause(eRe);
            throw sqlEx;
        }
    }
    
    /**
     * Shared by all instances, and only read after the static initializer builds it.
     */
    private static final PropertyFilter UNEVAL_PF;
    static {
        UNEVAL_PF = new PropertyFilter();
        // No recursion, and only a non-existent scalar property is included,
        // so fetching an unevaluated object property pulls in as little as possible.
        UNEVAL_PF.setMaxRecursion(0);
        UNEVAL_PF.addIncludeProperty(1,null,null,".fake.scalar.to.limit.results.",null);
    }
    
    /**
     * Column i receives the i-th property in the properties' iteration order, after any
     * unevaluated property is fetched first. Ids become strings, object sets and lists become
     * delimited strings, a single object becomes its reference's identity, and other values are
     * used as they are, with collections joined. A list value of "a", "b", null therefore yields
     * "a|b|".
     */
    private Object[] execSQLInternal (Iterator iter, String delimiter) {
        if (!iter.hasNext()) return null;

        RepositoryRow rr = (RepositoryRow)iter.next();
        Properties props = rr.getProperties();
        Object[] row = new Object[props.size()];
        columnNames = new String[row.length];
        Iterator propIter = props.iterator();
        int rowNum = 0;
        while (propIter.hasNext()) {
            Property property = (Property)propIter.next();
            columnNames[rowNum] = property.getPropertyName();
            
            // Fetches the value before the type checks below read it.
            if (property.getState() == PropertyState.UNEVALUATED ) {
                if (property instanceof PropertyEngineObject) {
                    ((PropertyEngineObject)property).fetchIndependentObject(UNEVAL_PF);
                } else {
                    property.getObjectValue(); // we want to pull in the values immediately.
                }
            }
            
            // The checks run in this order, so a property matching an earlier type never reaches a
            // later branch.
            if (property instanceof PropertyId) {
                Id idValue = property.getIdValue();
                row[rowNum] = (idValue == null) ? null : idValue.toString();
            } else if (property instanceof PropertyIndependentObjectSet) {
                IndependentObjectSet ios = 
                    property.getIndependentObjectSetValue();
                row[rowNum] = (ios == null) ? null : delimitMVP(delimiter, ios.iterator());
            } else if (property instanceof PropertyDependentObjectList) {
                DependentObjectList dol = 
                    property.getDependentObjectListValue();
                row[rowNum] = (dol == null) ? null : delimitMVP(delimiter, dol.iterator());
            } else if (property instanceof PropertyEngineObject) { 
                // single object values are stored as the referenced object's identity.
                PropertyEngineObject  peo = (PropertyEngineObject)property;
                ObjectReference or = peo.getObjectReference();
                row[rowNum] = (or == null) ? null : or.getObjectIdentity();
            } else {
                row[rowNum] = property.getObjectValue();
                // A multi-valued scalar, such as a list of strings, is flattened to one delimited
                // string.
                if (row[rowNum] instanceof Collection) {
                    row[rowNum] = delimitMVP(delimiter, ((Collection)row[rowNum]).iterator());
                }
            }
            rowNum++;
        } // end while loop
        return row;
    }
    
    /**
     * Puts the delimiter only between items, so values x, null, y give "x||y", and an empty
     * iterator gives "". Engine objects are first turned into strings by eoAsString, and a null
     * result from that also becomes "".
     */
    private String delimitMVP(String delimiter, Iterator valueIter) {
        StringBuffer finalString = new StringBuffer();
        while (valueIter.hasNext()) {
            Object thisValue = valueIter.next();
            if (thisValue instanceof EngineObject)
            {
                thisValue = this.eoAsString((EngineObject) thisValue);
            }
            finalString.append((thisValue == null) ? "" : thisValue);
            if (valueIter.hasNext()) {
                finalString.append(delimiter);
            }
        }
        return finalString.toString();
    }
    
    /**
     * Tries the reference identity of an independent object, then the "Id" property, then "Name"
     * only if reading "Id" throws; when "Id" is simply null the result is null and "Name" is not
     * tried.
     */
    private String eoAsString(EngineObject eo)
    {
        if (eo == null) { return null; }
        if ((eo instanceof IndependentObject))
        {
            IndependentObject  io = (IndependentObject ) eo;
            ObjectReference or = io.getObjectReference();
            String  identity = or.getObjectIdentity();
            // A null identity falls through to the property lookups below.
            if (identity != null)
            {
                return identity;
            }
        }
        Properties  props = eo.getProperties();
        try
        { 
            Id  idProp = props.getIdValue("Id");
            return (idProp == null) ? null : (idProp.toString());
        }
        catch (EngineRuntimeException  eReID)
        { 
            try
            { 
                Object  nameProp = props.getObjectValue("Name");
                return (nameProp == null) ? null : (nameProp.toString());
            }
            catch (EngineRuntimeException  eReNAME)
            { 
                return null;
            }
        }
    }

    public void removeRow(int atIndex) {}
    public void setCurrentRow(int newIndex) {}     
    public void setOwner(ResultSet rs) { owner = rs; }
    /**
     * Reports 0 however many rows next has produced.
     */
    public int size() { return 0; }
    public ResultSet getOwner() { return owner; }
}
