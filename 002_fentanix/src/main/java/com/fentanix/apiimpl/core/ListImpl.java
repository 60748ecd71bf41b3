/*
 * Keeps a list's elements in three ArrayLists so that edits can be turned into change records.
 * originalList is the baseline as loaded or last accepted, currentList is what callers read and
 * edit through the List methods, and deletedList collects elements removed or replaced since then.
 * Mutators call checkUpdate for read-only and type checks, record removals in deletedList and
 * raise isDirty, while read methods delegate to currentList. ListUpdates compares the three lists
 * by object identity and produces ListUpdate records whose action codes are 0 insert, 1 move, 2
 * delete and 3 update. setDirty(false) accepts the current state as the new baseline, and
 * writeObject/readObject carry all state in an explicit stream format.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.DependentObjectList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.collection.Lists;
import com.fentanix.apiimpl.constants.ListMode;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.util.BaseLogger;
import com.fentanix.apiimpl.util.BinaryInputStream;
import com.fentanix.apiimpl.util.BinaryOutputStream;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;
import com.fentanix.apiimpl.util.SessionLocator;
import com.fentanix.apiimpl.util.SubSystem;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/*
 * List that keeps track of its original, current and deleted elements
 * so that the changes made to it can be computed.
 */
public class ListImpl implements List, Serializable, Cloneable
{
    /**
     * Element class used for type checks and by ListUpdates to decide whether a diff is computed
     * at all; when null it is inferred from the first non-null element added or set.
     */
    private Class internalClassType;
    /**
     * Baseline the edits are measured against: remove(int) and remove(Object) record a delete only
     * for instances found here, and ListUpdates reads original positions from it.
     */
    private List originalList;
    private List currentList;
    /**
     * Removed or replaced elements; may hold the same instance more than once, which
     * removeDuplicateDeletes prunes before a diff is computed.
     */
    private List deletedList;
    /**
     * Sticky change flag raised by mutators; only setDirty(false) or a constructor clears it, and
     * isDirty() may raise it after inspecting the lists.
     */
    private boolean isDirty;
    private boolean isReadOnly;
    private ListMode listMode;  // default is ListMode.UPDATE
    private boolean hasBeenAttached;
    /**
     * Used only by getObjectForInsert to warn about dependent-object reuse.
     */
    private static final BaseLogger logger = BaseLogger.getBaseLogger(ListImpl.class, SubSystem.API);
    /**
     * Cached result of getListUpdates. The mutators here do not clear it; only setListUpdates,
     * clone and deserialization replace it.
     */
    ListUpdates lu;
    private static final long serialVersionUID = -8884316246339132005L;

    /**
     * Copies the given elements into both currentList and originalList, so the new list starts
     * with no pending changes. A null argument gives an empty list with no element type.
     */
    public ListImpl(List list)
    {
        originalList = new ArrayList();
        currentList = new ArrayList();
        deletedList = new ArrayList();
        isDirty = false;
        isReadOnly = false;
        listMode = ListMode.UPDATE;
        hasBeenAttached = false;
        // A ListImpl source passes on its declared type even when empty; any other list only
        // yields a type when it has a first element, whose runtime class is taken.
        if (list instanceof ListImpl)
            internalClassType = ((ListImpl)list).getContainedType();
        else if (list != null && list.size() > 0)
            setClassType(list);
        if (list != null)
        {
            currentList.addAll(list);
            originalList.addAll(list);
        }
    }

    /**
     * Uses the given type as is and never infers it from the elements, so a null type stays null
     * here even for a non-empty list.
     */
    public ListImpl(Class classType, List list)
    {
        originalList = new ArrayList();
        currentList = new ArrayList();
        deletedList = new ArrayList();
        isDirty = false;
        isReadOnly = false;
        listMode = ListMode.UPDATE;
        hasBeenAttached = false;
        internalClassType = classType;
        if (list != null)
        {
            currentList.addAll(list);
            originalList.addAll(list);
        }
    }

    /**
     * Stores the three given lists by reference, not as copies, so later changes to them by the
     * caller show up here; the list starts dirty and the empty ArrayLists built first are
     * discarded.
     */
    public ListImpl(Class classType, List origList, List curList, List delList)
    {
        originalList = new ArrayList();
        currentList = new ArrayList();
        deletedList = new ArrayList();
        isDirty = false;
        isReadOnly = false;
        listMode = ListMode.UPDATE;
        hasBeenAttached = false;
        lu = null;
        isDirty = true;
        internalClassType = classType;
        originalList = origList;
        currentList = curList;
        deletedList = delList;
    }


    /**
     * Leaves internalClassType null; the first add or set infers it. The Arrays.asList view is
     * copied into two separate ArrayLists, so the array is not shared with currentList.
     */
    public ListImpl(Object[] objArray)
    {
        originalList = new ArrayList();
        currentList = new ArrayList();
        deletedList = new ArrayList();
        isDirty = false;
        isReadOnly = false;
        lu = null;
        listMode = ListMode.UPDATE;
        hasBeenAttached = false;
        if (objArray != null)
        {
            List v = Arrays.asList(objArray);
            currentList.addAll(v);
            originalList.addAll(v);
        }
    }

    /**
     * Deep-copies dependent-object lists while keeping identity links between the three lists,
     * because ListUpdates matches elements with ==. Example: original [A,B], current [B,C],
     * deleted [A] becomes original [A',B'], deleted [A'], current [B',C'], where C' is a fresh
     * clone because C is not in originalList. Other lists get shallow copies. Any failure is
     * wrapped in an EngineRuntimeException with E_OBJECT_CLONE_FAILED.
     */
    public Object clone()
    {
        try
        {
            ListImpl clone = (ListImpl)super.clone();
            if (isObjectList())
            {
                clone.originalList = new ArrayList();
                for (int i = 0; i < originalList.size(); i++)
                {
                    EngineObjectImpl srcObj = (EngineObjectImpl)originalList.get(i);
                    clone.originalList.add(srcObj.clone());
                }
                clone.deletedList = new ArrayList();
                for (int i = 0; i < deletedList.size(); i++)
                {
                    EngineObjectImpl srcObj = (EngineObjectImpl)deletedList.get(i);
                    // Reuses the clone of the same original instance rather than cloning again, so
                    // a deleted element and its original entry stay the same object in the copy.
                    int iDel = firstIndexOf(srcObj, originalList, 0);
                    if (iDel != -1)
                        clone.deletedList.add(clone.originalList.get(iDel));
                    else
                        clone.deletedList.add(srcObj.clone());
                }
                clone.currentList = new ArrayList();
                for (int i = 0; i < currentList.size(); i++)
                {
                    EngineObjectImpl srcObj = (EngineObjectImpl)currentList.get(i);
                    int iCurr = firstIndexOf(srcObj, originalList, 0);
                    if (iCurr != -1)
                        clone.currentList.add(clone.originalList.get(iCurr));
                    else
                        clone.currentList.add(srcObj.clone());
                }
                // super.clone left the copy sharing this list's cached ListUpdates, which refers
                // to this list's elements; it is dropped and rebuilt against the cloned elements.
                if (lu != null)
                {
                    clone.listMode=listMode;
                    clone.internalClassType = internalClassType;
                    clone.lu = null;
                    clone.getListUpdates(); // Forces a regeneration of ListUpdate list
                }
            }
            else
            {
                // cloneList tests isObjectList too, which is false on this branch, so these are
                // new ArrayLists that share their elements with the source.
                clone.originalList = cloneList(originalList);
                clone.currentList = cloneList(currentList);
                clone.deletedList = cloneList(deletedList);
            }
            return clone;
        }
        catch (Throwable t)
        {
            throw new EngineRuntimeException(t, ExceptionCode.E_OBJECT_CLONE_FAILED, null);
        }
    }

    /**
     * A clone with hasBeenAttached cleared so it can be attached again; the cast means this is
     * only usable on instances that implement DependentObjectList, otherwise it throws
     * ClassCastException.
     */
    public DependentObjectList copyForReuse()
    {
        ListImpl copy = (ListImpl)clone();
        copy.hasBeenAttached = false;
        return (DependentObjectList)copy;
    }

    public ListMode getListMode()
    {
        return listMode;
    }

    /**
     * Changes the mode without the REPLACE side effects of setListMode: originalList is kept and
     * no element properties are marked dirty.
     */
    public void setListModeNoPush(ListMode lm)
    {
        listMode = lm;
    }

    /**
     * Switching to REPLACE on a non-empty list discards originalList and marks every property of
     * each element dirty, recursing into nested ListImpl values, so each element is later written
     * as a full insert. The loop stops at the first element that is not an EngineObjectImpl. An
     * empty currentList keeps its originalList.
     */
    public void setListMode(ListMode lm)
    {
        listMode = lm;
        if ((listMode == ListMode.REPLACE) && (currentList != null) && (currentList.size() >= 1))
        {
            // Marking the properties within these objects dirty and forcing
            // their next map as add update for each object put into the list
            // now.
            originalList = new ArrayList();
            Iterator iter = currentList.iterator();
            while (iter.hasNext() == true)
            {
                Object v = iter.next();
                if (v instanceof EngineObjectImpl)
                {
                    EngineObjectImpl eoi = (EngineObjectImpl)v;
                    Iterator propIter = eoi.getProperties().iterator();
                    while (propIter.hasNext() == true)
                    {
                        PropertyImpl pi = (PropertyImpl)propIter.next();
                        if (pi.getInstanceValue() instanceof ListImpl)
                            ((ListImpl)pi.getInstanceValue()).setListMode(lm);
                        pi.setDirty(true);
                    }
                }
                else
                    break;
            }
        }
    }

    public boolean hasBeenAttached()
    {
        return hasBeenAttached;
    }

    public void setHasBeenAttached(boolean hba)
    {
        hasBeenAttached = hba;
    }

    /**
     * Builds the change list once and caches it; the entries hold the element objects themselves,
     * report no implicit moves and are built without a parent reference.
     */
    public ListUpdates getListUpdates()
    {
        if (lu == null)
            lu = new ListUpdates(internalClassType, listMode, originalList, currentList, deletedList, false, false, null);
        return lu;
    }

    /**
     * Built fresh on each call; entries carry each element's getModifiedData() result, and parent
     * is used in REPLACE mode to re-parent reused dependent objects.
     */
    public ListUpdates getModifiedData(EngineObjectImpl parent)
    {
        return new ListUpdates(internalClassType, listMode, originalList, currentList, deletedList, true, false, parent);
    }

    /**
     * Built fresh on each call; also reports elements whose position shifted without being removed
     * as moves.
     */
    public ListUpdates getListUpdatesWithImplicitMoves()
    {
        return new ListUpdates(internalClassType, listMode, originalList, currentList, deletedList, false, true, null);
    }

    /**
     * Installs updates built elsewhere and takes over their mode; passing null clears the cache
     * and keeps the current mode.
     */
    public void setListUpdates(ListUpdates list)
    {
        lu = list;
        if (lu != null)
            listMode = list.listMode;
    }

    /**
     * Selects dependent-object behaviour: identity-based repositioning in add, the DependentObject
     * type check, deep cloning and per-element dirty checks.
     */
    private boolean isObjectList()
    {
        return (this instanceof DependentObjectList);
    }
    
    // Methods required to implement the List interface
    public boolean add(Object object)
    {
        // For dependent-object lists, adding an instance that is already present moves it to the
        // end instead of duplicating it. Example: current [A,B,C] and add(A) finds idx 0 with A
        // not deleted, so remove(0) records A as deleted if it is in originalList, and A is
        // appended to give [B,C,A]. If A is already last, the method returns true with no change
        // and without setting the dirty flag.
        checkUpdate(object);
        // The element is type-checked before inference, so the first element of an untyped list is
        // checked against a null type.
        if (internalClassType == null)
        {
            setClassType(object);
        }
        // If we already have the object in position, then
        // we need to remove it and move it
        if (isObjectList())
        {
            int idx = firstIndexOf(object, currentList, 0);
            int rmidx = firstIndexOf(object, deletedList, 0);
            if (idx != -1)
            {
                // If we already at the end of list, then return true
                if (idx == (currentList.size() - 1))
                    return true;
                // We already exists, so if it has not been marked as
                // deleted, then remove it.
                if (rmidx == -1)
                    remove(idx);
                else
                    currentList.remove(idx);
            }
        }
        if (currentList.add(object) == true)
        {
            isDirty = true;
            return true;
        }
        return false;
    }

    // Iternal method for adding elements to the list
    // This method exists to simplify determining changes that need to be pushed
    public void loadElement(Object object)
    {
        // Appends without type checks, move handling or dirty marking, and does not touch
        // originalList. Until setDirty(false) copies currentList into originalList, ListUpdates
        // treats loaded EngineObject elements as inserts.
        currentList.add(object);
    }
    
    /**
     * Same move semantics as add(Object), but the object goes to the given index; for a move, that
     * index is read after the old entry is removed.
     */
    public void add(int index, Object object)
    {
        checkUpdate(object);
        if (internalClassType == null)
        {
            setClassType(object);
        }
        int idx = -1;
        // If we already have the object in position, then
        // we need to remove it and move it
        if (isObjectList())
        {
            idx = firstIndexOf(object, currentList, 0);
            // Already at the requested index: nothing changes and the dirty flag is left as it
            // was.
            if (idx == index)
            {
                // Object already positioned at index.  Nothing to do
                return;
            }
            int rmidx = firstIndexOf(object, deletedList, 0);
            // We already exists, so if it has not been marked as
            // deleted, then remove it.
            if (idx != -1)
            {
                // Moving an earlier element to the end needs the index lowered. Example: [A,B,C]
                // with add(3, A) gives idx 0 and index 3 == size, so index becomes 2; after
                // removal the list is [B,C] and A is appended as [B,C,A]. Without this, inserting
                // at 3 into a list of 2 throws IndexOutOfBoundsException.
                if (idx < index && index == currentList.size())
                    index--;
                if (rmidx == -1)
                    remove(idx);
                else
                    currentList.remove(idx);
            }
        }
        isDirty = true;
        currentList.add(index, object);      
    }

    /**
     * No move handling; the dirty flag is set even for an empty collection. For dependent-object
     * lists checkUpdate(Collection) returns at once, so no element is checked.
     */
    public boolean addAll(int index, Collection collection)
    {
        checkUpdate(collection);
        if (internalClassType == null)
        {
            // Type comes from the collection's first element only.
            setClassType(collection);
        }
        isDirty = true;
        return currentList.addAll(index, collection);
    }

    public boolean addAll(Collection collection)
    {
        checkUpdate(collection);
        if (internalClassType == null)
        {
            setClassType(collection);
        }
        isDirty = true;
        return currentList.addAll(collection);
    }

    /**
     * Every current element is recorded as deleted and the mode becomes REPLACE, so the next
     * change list inserts whatever is added afterwards instead of diffing against originalList.
     */
    public void clear()
    {
        checkUpdate();
        deletedList.addAll(currentList);
        listMode = listMode.REPLACE;
        isDirty = true;
        currentList.clear();
    }

    public boolean contains(Object object)
    {
        return currentList.contains(object);
    }

    public boolean containsAll(Collection collection)
    {
        return currentList.containsAll(collection);
    }

    /**
     * Equality and hash code depend only on currentList's contents; the baseline, deletions and
     * flags are ignored.
     */
    public boolean equals(Object obj)
    {
        return currentList.equals(obj);
    }

    public Class getContainedType()
    {
        return internalClassType;
    }

    public Object get(int index)
    {
        return currentList.get(index);
    }

    public int hashCode()
    {
        return currentList.hashCode();
    }

    public int indexOf(Object object)
    {
        return currentList.indexOf(object);
    }

    public boolean isEmpty()
    {
        return currentList.isEmpty();
    }

    public boolean isReadOnly()
    {
        return isReadOnly;
    }

    /**
     * Returns a wrapper so that removals made through the iterator are recorded in deletedList.
     */
    public Iterator iterator()
    {
        return new InternalIterator(this);
    }

    public int lastIndexOf(Object object)
    {
        return currentList.lastIndexOf(object);
    }

    /**
     * Wrapper iterator that type-checks add and set and records remove and set in deletedList.
     */
    public ListIterator listIterator()
    {
        return new InternalListIterator(this);
    }

    public ListIterator listIterator(int index)
    {
        return new InternalListIterator(this, index);
    }

    /**
     * The removed element is recorded as deleted only when the same instance (==) is in
     * originalList; elements added since the baseline disappear without a delete record.
     */
    public Object remove(int index)
    {
        checkUpdate();
        isDirty = true;
        
        Object obj = currentList.remove(index);
        int posInOriginalList = firstIndexOf(obj, originalList, 0);

        if (posInOriginalList >= 0)
        {
            addToDeleteList(obj);
        }
        return obj;
    }

    /**
     * Finds the element with equals, so the stored instance may differ from the argument; temp
     * keeps the stored instance so the identity lookup in originalList and the delete record use
     * it. Returns false and leaves the dirty flag alone when nothing matches.
     */
    public boolean remove(Object object)
    {
        checkUpdate();
        boolean removed = false;

        int index = currentList.indexOf(object);
        if (index >= 0)
        {
            Object temp = currentList.get(index);
            removed = currentList.remove(object);
            isDirty = true;
            int posInOriginalList = firstIndexOf(temp, originalList, 0);
            if (posInOriginalList >= 0)
            {
                addToDeleteList(temp);
            }
        }
        return removed;
    }

    /**
     * For each argument element that equals a current element, only the first match is removed,
     * and the argument object itself is added to deletedList whether or not it is in originalList.
     */
    public boolean removeAll(Collection collection)
    {
        checkUpdate();
        if (collection == null)
            throw new NullPointerException();
        boolean listChanged = false;
        Iterator iter = collection.iterator();
        while (iter.hasNext() == true)
        {
            Object obj = iter.next();
            if (currentList.contains(obj) == true)
            {
                addToDeleteList(obj);
                currentList.remove(obj);
                isDirty = true;
                listChanged = true;
            }
        }
        return listChanged;
    }

    /**
     * Walks currentList with its own iterator so elements can be removed during the loop; each
     * removed element is added to deletedList.
     */
    public boolean retainAll(Collection collection)
    {
        checkUpdate();
        if (collection == null)
            throw new NullPointerException();
        boolean listChanged = false;
        Iterator iter = currentList.iterator();
        while (iter.hasNext() == true)
        {
            Object obj = iter.next();
            if (collection.contains(obj) == false)
            {
                addToDeleteList(obj);
                iter.remove();
                isDirty = true;
                listChanged = true;
            }
        }
        return listChanged;
    }

    /**
     * Storing the same instance already at index returns it unchanged, but the dirty flag is
     * already set by then. Otherwise the displaced element goes to deletedList and is returned.
     */
    public Object set(int index, Object object)
    {
        checkUpdate(object);
        if (internalClassType == null)
        {
            setClassType(object);
        }
        isDirty = true;
        Object currItem = currentList.get(index);
        // If the new object is the same as the object in position,
        // then simply return the object in position.  Do not remove it.
        if (currItem == object)
            return currItem;
        deletedList.add(currItem);
        return currentList.set(index, object);
    }

    /**
     * While set, every mutator and iterator removal throws EngineRuntimeException with E_READ_ONLY
     * through checkUpdate().
     */
    public void setReadOnly(boolean ro)
    {
        isReadOnly = ro;
    }

    public int size()
    {
        return currentList.size();
    }

    /**
     * Returns a view of currentList itself; changes made through it go straight to currentList
     * with no type check, dirty marking or delete record.
     */
    public List subList(int fromIndex, int toIndex)
    {
        return currentList.subList(fromIndex, toIndex);
    }

    public Object[] toArray()
    {
        return currentList.toArray();
    }

    public Object[] toArray(Object[] array)
    {
        return currentList.toArray(array);
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer(1024);
        sb.append(" Class=");
        sb.append(getClass().getName());
        sb.append(" IsDirty=");
        sb.append(isDirty);
        sb.append(" IsReadOnly=");
        sb.append(isReadOnly);
        sb.append(" CurrentList=");
        sb.append(currentList);
        sb.append(" DeletedList=");
        sb.append(deletedList);
        sb.append(" InternalClassType=");
        sb.append((internalClassType != null) ? internalClassType.getName() : "null");
        sb.append(" OriginalList=");
        sb.append(originalList);
        return sb.toString();
    }

    /**
     * Decides in order: the sticky flag; any pending delete; all three lists empty means clean;
     * then, for dependent-object lists, any element whose properties are dirty. A positive result
     * is stored in isDirty. Example: after setDirty(false) and a property edit on one element, the
     * flag and deletedList give nothing, but the element check returns true.
     */
    public boolean isDirty()
    {
        if (isDirty == true)
            return isDirty;

        // If there are any deleted objects in the list, then return
        // dirty
        if (deletedList.isEmpty() == false)
        {
            isDirty = true;
            return true;
        }

        // A list that is and was empty is not dirty
        if ((deletedList.isEmpty() == true) && (currentList.isEmpty() == true) && (originalList.isEmpty() == true))
        {
            isDirty = false;
            return false;
        }

        // If deleted list is empty, then check if each element in
        // the list is dirty, if yes, then we need to return and say that
        // the list is dirty.
        if (isObjectList() == true)
        {
            Iterator iter = currentList.iterator();
            while (iter.hasNext() == true)
            {
                EngineObject eo = (EngineObject)iter.next();
                if (eo.getProperties().isDirty() == true)
                {
                    isDirty = true;
                    return true;
                }
            }
        }
        return isDirty;
    }

    /**
     * Passing false accepts the current state as the baseline: deletes are dropped and
     * originalList becomes a copy of currentList, so later edits do not alter it. Either way, the
     * flag is passed on to each EngineObjectImpl element.
     */
    public void setDirty(boolean dirty)
    {
        if (dirty == false)
        {
            deletedList.clear();
            originalList = new ArrayList(currentList);
        }
        Iterator iter = currentList.iterator();
        while (iter.hasNext() == true)
        {
            Object obj = iter.next();
            if (obj instanceof EngineObjectImpl)
            {
                EngineObjectImpl eo = (EngineObjectImpl)obj;
                eo.setDirty(dirty);
            }
        }
        isDirty = dirty;
    }

    /**
     * Returns the live baseline list, not a copy.
     */
    public List getOriginalList()
    {
        return originalList;
    }

    private void addToDeleteList(Object obj)
    {
        deletedList.add(obj);
    }

    /**
     * Infers from the first element only; a null first element leaves the type unset.
     */
    private void setClassType(Collection collection)
    {
        if (internalClassType != null)
            return;
        if (collection.size() > 0)
            setClassType(collection.iterator().next());
    }

    /**
     * Once a type is set this leaves it unchanged; a null object is ignored.
     */
    public void setClassType(Object object)
    {
        if ((internalClassType != null) || (object == null))
            return;
        internalClassType = object.getClass();
    }

    private void checkUpdate()
    {
        if (isReadOnly == true)
            throw new EngineRuntimeException(ExceptionCode.E_READ_ONLY, null);
    }

    /**
     * Dependent-object lists accept only DependentObject instances and throw E_INVALID_OBJECT_TYPE
     * with the object's class; other lists check against the current element type through
     * Lists.checkType.
     */
    private void checkUpdate(Object object)
    {
        checkUpdate();
        if (isObjectList() == true)
        {
            if (object instanceof DependentObject)
                return;
            else
                throw new EngineRuntimeException(ExceptionCode.E_INVALID_OBJECT_TYPE, object.getClass());
        }
        else
            Lists.checkType(internalClassType, object);
    }

    /**
     * Per-element check for non-dependent lists; each element also gets the read-only check.
     */
    private void checkUpdate(Collection collection)
    {
        if (this instanceof DependentObjectList)
            return;

        Iterator i = collection.iterator();
        while (i.hasNext() == true)
        {
            Object obj = i.next();
            checkUpdate(obj);
        }
    }
    
    /**
     * Taken from the first element when it is an EngineObjectImpl, else null; writeObject sends it
     * ahead of the data so the reader can build its input stream with it.
     */
    private Connection getConnection()
    {
        Connection conn = null;
        if ((currentList == null) || (currentList.size() < 1))
            return conn;
        Object v = currentList.get(0);
        if (v instanceof EngineObjectImpl)
            conn = ((EngineObjectImpl)v).getConnection();
        return conn;
    }
    
    /**
     * Declares no serializable fields; all state goes through the explicit format in writeObject
     * and readObject.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};    
    /**
     * Writes a short version of 15 and the connection to the raw stream, then through the delegate
     * stream the element type, the original, current and deleted lists as a size followed by
     * elements, and then isDirty, isReadOnly, listMode and hasBeenAttached. readObject must read
     * in exactly this order. A null list is written as size 0, and the cached ListUpdates is not
     * written.
     */
    private void writeObject(ObjectOutputStream s) throws IOException
    {
        s.writeShort(15);

        // Get the connection
        Connection conn = getConnection();
        s.writeObject(conn);

        DelegateOutputStream tos = null;
        // Reuses the stream when it already is a delegate stream so nested lists share it;
        // otherwise wraps it with version 15.
        if (s instanceof DelegateOutputStream)
            tos = (DelegateOutputStream)s;
        else
            tos = BinaryOutputStream.getInstance((short)15, s);

        // Internal class type
        tos.writeObject(internalClassType);

        // Original List
        int originalListSize = (originalList == null) ? 0 : originalList.size();
        tos.writeInt(originalListSize);
        for (int lp = 0; lp < originalListSize; lp++)
        {
            Object obj = originalList.get(lp);
            tos.putObject(obj);
        }

        // Write the current list
        int currentListSize = (currentList == null) ? 0 : currentList.size();
        tos.writeInt(currentListSize);
        for (int lp = 0; lp < currentListSize; lp++)
        {
            Object obj = currentList.get(lp);
            tos.putObject(obj);
        }

        // Write the deleted list
        int deletedListSize = (deletedList == null) ? 0 : deletedList.size();
        tos.writeInt(deletedListSize);
        for (int lp = 0; lp < deletedListSize; lp++)
        {
            Object obj = deletedList.get(lp);
            tos.putObject(obj);
        }

        // Other primitive datatypes
        tos.writeBoolean(isDirty);
        tos.writeBoolean(isReadOnly);
        tos.writeObject(listMode);
        tos.writeBoolean(hasBeenAttached);

        // Flush the stream
        tos.flush();
    }

    /**
     * Mirrors writeObject field by field; the version and connection read first configure the
     * BinaryInputStream wrapper. Each list is rebuilt as a new ArrayList, and lu stays null, so
     * the change list is recomputed on demand.
     */
    private void readObject(ObjectInputStream s)
            throws IOException, ClassNotFoundException
    {
        // Read the protocol version
        short version = s.readShort();

        // Read the connection
        Connection conn = (Connection)s.readObject();

        DelegateInputStream tis = null;
        if (s instanceof DelegateInputStream)
            tis = (DelegateInputStream)s;
        else
            tis = BinaryInputStream.getInstance(version, s, conn);

        // Internal Class Type
        internalClassType = (Class)tis.readObject();

        // Get the originallist
        int originalListSize = tis.readInt();
        originalList = new ArrayList();
        for (int lp = 0; lp < originalListSize; lp++)
        {
            Object obj = tis.getObject();
            originalList.add(obj);
        }

        // Get the current list
        int currentListSize = tis.readInt();
        currentList = new ArrayList();
        for (int lp = 0; lp < currentListSize; lp++)
        {
            Object obj = tis.getObject();
            currentList.add(obj);
        }

        // Get the deleted list
        int deletedListSize = tis.readInt();
        deletedList = new ArrayList();
        for (int lp = 0; lp < deletedListSize; lp++)
        {
            Object obj = tis.getObject();
            deletedList.add(obj);
        }

        // Other primitive datatypes
        isDirty = tis.readBoolean();
        isReadOnly = tis.readBoolean();
        listMode = (ListMode)tis.readObject();
        hasBeenAttached = tis.readBoolean();
    }
    
    
    // Private iterator object to ensure removals made through
    // the iterator are recorded in the deleted list.
    private static class InternalIterator implements Iterator
    {
        private ListImpl listPtr;
        private Iterator iterator;
        /**
         * Last element returned by next(); remove() records it as deleted, and a null element is
         * not recorded.
         */
        private Object currItem;

        public InternalIterator(ListImpl list)
        {
            listPtr = list;
            iterator = listPtr.currentList.iterator();
        }

        public boolean hasNext()
        {
            return iterator.hasNext();
        }

        public Object next()
        {
            currItem = iterator.next();
            return currItem;
        }

        /**
         * Records the removed element regardless of whether it is in originalList, unlike
         * remove(int) on the list.
         */
        public void remove()
        {
            listPtr.checkUpdate();
            // Removes first so that an IllegalStateException from the underlying iterator leaves
            // deletedList and the flag unchanged.
            iterator.remove();
            if (currItem != null)
            {
                listPtr.deletedList.add(currItem);
                listPtr.isDirty = true;
            }
        }
        
    }

    /**
     * Element-wise clones for dependent-object lists, a plain copy sharing the elements otherwise.
     */
    private List cloneList(List srcList)
    {
        ArrayList retList;
        if (isObjectList() == true)
        {
            retList = new ArrayList();
            for (int i = 0; i < srcList.size(); i++)
            {
                EngineObjectImpl srcObj = (EngineObjectImpl)srcList.get(i);
                retList.add(srcObj.clone());
            }
        }
        else
            retList = new ArrayList(srcList);
        return retList;
    }

    // Private listIterator object to ensure updates to the list
    // are detected and to ensure that added or replaced elements
    // are the right type.
    private static class InternalListIterator implements ListIterator
    {
        private ListImpl listPtr = null;
        private ListIterator iterator = null;
        /**
         * Last element returned by next() or previous(); remove() and set() record it in
         * deletedList.
         */
        private Object currItem = null;

        public InternalListIterator(ListImpl list)
        {
            listPtr = list;
            iterator = listPtr.currentList.listIterator();
        }

        public InternalListIterator(ListImpl list, int index)
        {
            listPtr = list;
            iterator = listPtr.currentList.listIterator(index);
        }

        /**
         * Type-checked insert at the cursor with no move handling and no delete record.
         */
        public void add(Object obj)
        {
            listPtr.checkUpdate(obj);
            iterator.add(obj);
            listPtr.isDirty = true;
        }

        public boolean hasNext()
        {
            return iterator.hasNext();
        }

        public boolean hasPrevious()
        {
            return iterator.hasPrevious();
        }

        public Object next()
        {
            currItem = iterator.next();
            return currItem;
        }

        public Object previous()
        {
            currItem = iterator.previous();
            return currItem;
        }

        public int nextIndex()
        {
            return iterator.nextIndex();
        }

        public int previousIndex()
        {
            return iterator.previousIndex();
        }

        public void remove()
        {
            listPtr.checkUpdate();
            iterator.remove();
            if (currItem != null)
            {
                listPtr.deletedList.add(currItem);
                listPtr.isDirty = true;
            }
        }

        /**
         * The replaced element is recorded as deleted after the new one is stored; currItem still
         * refers to the replaced element afterwards.
         */
        public void set(Object obj)
        {
            listPtr.checkUpdate(obj);
            iterator.set(obj);
            if (currItem != null)
            {
                listPtr.deletedList.add(currItem);
                listPtr.isDirty = true;
            }
        }

    }

    /**
     * Compares with == rather than equals, so two equal but distinct objects are different
     * elements. Example: looking for B in [A,B,B] from 0 gives 1, and from 2 gives 2; when no
     * instance is found it gives -1.
     */
    private static int firstIndexOf(Object obj, List list, int startPos)
    {
        int curPos = startPos;

        while (curPos < list.size())
        {
            Object o = list.get(curPos);
            if (o == obj)
                return curPos;
            curPos++;
        }
        return -1;
    }

    // =========================================================================
    // Class that stores the difference between the original list and the
    // current list.
    // =========================================================================
    public static class ListUpdates implements List
    {
        /**
         * ListUpdate records, or copies of the raw elements when the element type is not an
         * EngineObject.
         */
        private List modsList = null;
        /**
         * Counters per action kind, filled by the constructors.
         */
        private int numDeletes = 0;
        private int numMoves = 0;
        private int numUpdates = 0;
        private int numInserts = 0;
        private ListMode listMode;

        /**
         * Three paths: an untyped or non-EngineObject element type copies currentList as is and
         * leaves all counters at zero; REPLACE turns every element into an insert; otherwise the
         * three lists are diffed. eoi supplies the parent reference, which only the REPLACE path
         * uses.
         */
        public ListUpdates(Class internalClassType, ListMode lm, List originalList, List currentList, List deletedList, boolean provideMods, boolean addImplicitMoves, EngineObjectImpl eoi)
        {
            ObjectReferenceBase parent = null;
            if (eoi != null)
                parent = (ObjectReferenceBase)eoi.getObjectReference();

            modsList = new ArrayList();
            listMode = lm;
            if ((internalClassType == null) || (EngineObject.class.isAssignableFrom(internalClassType) == false))
                modsList.addAll(currentList);
            else if (lm == ListMode.REPLACE)
            {
                computeListReplacements(currentList, provideMods, parent);
            }
            else
            {
                computeListUpdates(originalList, currentList, deletedList, provideMods, addImplicitMoves);
            }
        }

        public ListMode getListMode()
        {
            return listMode;
        }

        /**
         * Wraps ready-made ListUpdate records and recounts them by action code; codes outside 0 to
         * 3 are kept but not counted.
         */
        public ListUpdates(List listOfExistingUpdates, ListMode lm)
        {
            modsList = new ArrayList();
            listMode = lm;
            // An empty input leaves modsList empty and every counter at zero.
            if (listOfExistingUpdates.isEmpty() == true)
                return;
            modsList.addAll(listOfExistingUpdates);

            // Now compute the modifications done to the list
            Iterator iter = modsList.iterator();
            while (iter.hasNext() == true)
            {
                ListUpdate lu = (ListUpdate)iter.next();
                switch (lu.getAction())
                {
                case 0: // insert
                    numInserts++;
                break;
                case 1: // move
                    numMoves++;
                break;
                case 2: // delete
                    numDeletes++;
                break;
                case 3: // update
                    numUpdates++;
                break;
                }
            }
        }

        public int getNumDeletes()
        {
            return numDeletes;
        }

        /**
         * The only counter with a setter; the list contents are not changed to match it.
         */
        public void setNumDeletes(int deletes)
        {
            numDeletes = deletes;
        }

        public int getNumMoves()
        {
            return numMoves;
        }

        public int getNumInserts()
        {
            return numInserts;
        }

        public int getNumUpdates()
        {
            return numUpdates;
        }

        /**
         * When a parent is given and the element's identity names another parent, a non-new
         * element is cloned (with a warning outside the server) and the identity is pointed at
         * this parent and position; a new element is re-pointed in place. Then every property is
         * marked dirty and nested lists switch to REPLACE, so the whole element is sent as new.
         * The returned object may be a clone that currentList does not hold.
         */
        private EngineObjectImpl getObjectForInsert(ObjectReferenceBase parent, int curPos, EngineObjectImpl eo)
        {
            ObjectReferenceBase ref = (ObjectReferenceBase)eo.getObjectReference();
            // If the new item being added is being reused by dependent
            // objects and has an object identity that is not same as that
            // of the parent, then we need to clone it for the purposes
            // of this current push.
            if ((parent != null) && (ref instanceof DependentIdentity))
            {
                DependentIdentity di = (DependentIdentity)ref;
                if (parent.equals(di.getParentReference()) == false)
                {
                    // Clone the object unless it is new.
                    if (eo.isNew() == false)
                    {
                        // Log a warning message as the users are being
                        // allowed to reuse dependent objects.
                        if ((logger.isWarnEnabled() == true) && (SessionLocator.isExecutingInServer() == false))
                            logger.warn("Dependent object reuse is detected. Reuse of dependent objects is not recommended");
                        eo = (EngineObjectImpl)eo.clone();
                    }
                    // Point the identity at the new parent and position
                    di = (DependentIdentity)eo.getObjectReference();
                    di.setParentReference(parent);
                    di.setIndex(curPos);
                }
            }
            Iterator propIter = eo.getProperties().iterator();
            while (propIter.hasNext() == true)
            {
                PropertyImpl pi = (PropertyImpl)propIter.next();
                if (pi.getInstanceValue() instanceof ListImpl)
                    ((ListImpl)pi.getInstanceValue()).setListMode(ListMode.REPLACE);
                pi.setDirty(true);
            }
            return eo;
        }

        /**
         * Produces only inserts, at positions 0 to n-1 in list order. Example: [X,Y] gives insert
         * X at 0 and insert Y at 1; deletes are left to the parent's property model.
         */
        private void computeListReplacements(List currentList, boolean provideMods, ObjectReferenceBase parent)
        {
            // For replace mode, it is far simpler.
            // Delete items currently in list and insert the modified objects
            // also in the list.
            // Since delete of objects is taken care of in the parent's property
            // model, simply process the currentList deltas.
            Iterator iter = currentList.iterator();
            int curPos = 0;

            while (iter.hasNext() == true)
            {
                EngineObjectImpl eo = (EngineObjectImpl)iter.next();
                eo = getObjectForInsert(parent, curPos, eo);
                modsList.add(new ListUpdate(0, ((provideMods == true) ? eo.getModifiedData() : eo), -1, curPos));
                numInserts++;
                curPos++;
            }
        }

        /**
         * Every entry is an insert with target position -1, since curPos is not advanced.
         */
        private void computeListAppends(List originalList, List currentList, boolean provideMods)
        {
            Iterator iter = currentList.iterator();
            int curPos = -1;

            while (iter.hasNext() == true)
            {
                EngineObjectImpl eo = (EngineObjectImpl)iter.next();
                modsList.add(new ListUpdate(0, ((provideMods == true) ? eo.getModifiedData() : eo), -1, curPos));
                numInserts++;
            }
        }

        /**
         * Removes repeated instances in place, keeping the first occurrence, so the owning list's
         * deletedList is changed too. Example: [A,B,A,A] becomes [A,B].
         */
        private void removeDuplicateDeletes(List deletedList)
        {
            // Duplicates are possible in the deleted list if the client code
            // moved objects around in a list.  This could cause an delete ordering
            // problem with the repository.
            if (deletedList.size() < 2)
                return;

            for (int curPos = 0; curPos < deletedList.size(); curPos++)
            {
                int innerPos = curPos + 1;
                while (innerPos < deletedList.size())
                {
                    // innerPos stays put after a removal because the next element shifts into that
                    // slot.
                    if (deletedList.get(curPos) == deletedList.get(innerPos))
                        deletedList.remove(innerPos);
                    else
                        innerPos++;
                }
            }
            
        }

        /**
         * Two passes. Deleted elements present in originalList become a delete when gone from
         * currentList, or a move from old to new index when still present; deleted elements never
         * in originalList produce nothing. Then currentList elements not marked deleted become
         * inserts, updates or, when asked, implicit moves. Example: original [A,B,C] and add(A)
         * gives current [B,C,A] with deleted [A], so the first pass records move 0 to 2; with
         * implicit moves, B (1 to 0) and C (2 to 1) are also recorded.
         */
        private void computeListUpdates(List originalList, List currentList, List deletedList, boolean provideMods, boolean addImplicitMoves)
        {
            // Start with deletes
            removeDuplicateDeletes(deletedList);
            
            Iterator iter = deletedList.iterator();
            while (iter.hasNext() == true)
            {
                EngineObjectImpl eo = (EngineObjectImpl)iter.next();
                int currentIndex = firstIndexOf(eo, currentList, 0);
                int originalIndex = firstIndexOf(eo, originalList, 0);
                
                if (originalIndex != -1)
                {
                    // If the item now in the currentList is not found,
                    // then this is a delete of the object.  Otherwise
                    // it is a move operation.
                    if (currentIndex == -1)
                    {
                        modsList.add(new ListUpdate(2, (provideMods == true) ? eo.getModifiedData() : eo,
                                originalIndex, -1));
                        numDeletes++;
                    }
                    else
                    {
                        modsList.add(new ListUpdate(1, (provideMods == true) ? eo.getModifiedData() : eo,
                                originalIndex, currentIndex));
                        numMoves++;
                    }
                }
            }

            // Now handle inserts (and non-move updates).
            // Also process the positional differences not caught in the
            // prior delete marked objects.
            iter = currentList.iterator();
            int curPos = 0;
            while (iter.hasNext() == true)
            {
                EngineObjectImpl eo = (EngineObjectImpl)iter.next();
                int origIndex = firstIndexOf(eo, originalList, 0);
                int delIndex = firstIndexOf(eo, deletedList, 0);
                
                if (delIndex == -1) // object was not marked as deleted
                {

                    // With a null parent, getObjectForInsert does no cloning or re-parenting; it
                    // only dirties the properties and sets nested lists to REPLACE, so the insert
                    // carries every property.
                    if (origIndex == -1)
                    {
                        // Insert the object now at this position
                        eo = getObjectForInsert(null, curPos, eo);
                        modsList.add(new ListUpdate(0, (provideMods == true) ? eo.getModifiedData() : eo, -1, curPos));
                        numInserts++;
                    }
                    else if (eo.getProperties().isDirty() == true)
                    {
                        modsList.add(new ListUpdate(3, (provideMods == true) ? eo.getModifiedData() : eo, origIndex, curPos));
                        numUpdates++;
                    }
                    else if (curPos != origIndex && addImplicitMoves == true)
                    {
                        modsList.add(new ListUpdate(1, (provideMods == true) ? eo.getModifiedData() : eo, origIndex, curPos));
                        numMoves++;
                    }
                }
                // Advances for every element, including skipped deleted ones, so positions match
                // currentList indices.
                curPos++;
            }

        }
        
        /**
         * These List methods delegate straight to modsList; changes made through them leave the
         * action counters unchanged.
         */
        public boolean addAll(Collection collection)
        {
            return modsList.addAll(collection);
        }

        public Object get(int pos)
        {
            return modsList.get(pos);
        }

        public int hashCode()
        {
            return modsList.hashCode();
        }

        public int indexOf(Object object)
        {
            return modsList.indexOf(object);
        }

        public boolean isEmpty()
        {
            return modsList.isEmpty();
        }

        public Iterator iterator()
        {
            return modsList.iterator();
        }

        public ListIterator listIterator()
        {
            return modsList.listIterator();
        }

        public ListIterator listIterator(int index)
        {
            return modsList.listIterator(index);
        }

        public boolean removeAll(Collection collection)
        {
            return modsList.removeAll(collection);
        }
        
        public boolean add(Object object)
        {
            return modsList.add(object);
        }

        public int lastIndexOf(Object object)
        {
            return modsList.lastIndexOf(object);
        }

        public void add(int index, Object object)
        {
            modsList.add(index, object);
        }

        public List subList(int fromIndex, int toIndex)
        {
            return modsList.subList(fromIndex, toIndex);
        }

        public Object remove(int index)
        {
            return modsList.remove(index);            
        }

        public int size()
        {
            return modsList.size();
        }

        public Object[] toArray()
        {
            return modsList.toArray();
        }

        public Object[] toArray(Object[] array)
        {
            return modsList.toArray(array);
        }

        public String toString()
        {
            return "List mode: " + listMode + ", modifications: " + modsList.toString();
        }

        public boolean remove(Object object)
        {
            return modsList.remove(object);
        }

        public boolean retainAll(Collection collection)
        {
            return modsList.retainAll(collection);
        }

        public boolean contains(Object object)
        {
            return modsList.contains(object);
        }

        public boolean containsAll(Collection collection)
        {
            return modsList.containsAll(collection);
        }

        public boolean equals(Object obj)
        {
            return modsList.equals(obj);
        }

        public Object set(int index, Object object)
        {
            return modsList.set(index, object);
        }

        @Override
        public boolean addAll(int index, Collection collection)
        {
            return modsList.addAll(index, collection);
        }

        @Override
        public void clear()
        {
            modsList.clear();
        }

    }

}
