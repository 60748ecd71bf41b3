package com.fentanix.api.constants;

import com.fentanix.apiimpl.constants.ToInstance;
import com.fentanix.apiimpl.constants.ToString;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * <b>TaskState</b> contains the runtime state of a workflow.
 */
public final class TaskState implements Serializable {
    /**
     * Must come before the constants, since each constructor below adds to it while the class
     * initializes.
     */
    private static final Map instances = new HashMap();

    /**
     * Creates a unique instance of the <code>TaskState</code> class.
     * 
     * @param value an int representing state
     */
    private TaskState(int value) {
        this.value = value;
        // Registers under the int code. The codes 0 through 6 are each used once, and reusing one
        // would hide an earlier state from lookups.
        instances.put(new Integer(value), this);

    }

    /**
     * Retrieve the value of this instance.
     * 
     * @return an int representing State
     */
    public int getValue() {
        return this.value;
    }

    /**
     * Provides a string representation of this instance.
     * 
     * @return  String representation of this instance.
     */
    public String toString() {
        String aStr = this.string;
        // The string is built on first call and kept. It is not serialized.
        return (aStr == null) ? (this.string = ToString.toString(this)) : aStr;
    }

    /**
	 * Indicates that the goal object of this work
	 * item is complete. 
	 */
	public static final TaskState COMPLETE = new TaskState(TaskState.COMPLETE_AS_INT);

	/**
	 * Indicates that the goal object of this
	 * work item is currently running.
	 */
	public static final TaskState WORKING = new TaskState(TaskState.WORKING_AS_INT);

	/**
	 * Indicates that the work item cannot start
	 * until all of its predecessors have 
	 * completed. 
	 */
	public static final TaskState WAITING_ALL = new TaskState(TaskState.WAITING_ALL_AS_INT);

	/**
	 * Indicates that the work item has failed. 
	 */
	public static final TaskState FAILED = new TaskState(TaskState.FAILED_AS_INT);

	/**
	 * Indicates that the work item is ready to be
	 * processed by external actors, such as a
	 * person. 
	 */
	public static final TaskState READY = new TaskState(TaskState.READY_AS_INT);
	/**
	 * Indicates that the work item cannot start
	 * until a precondition on the work item or
	 * goal object is satisfied. 
	 */
	public static final TaskState WAITING_PRECONDITION = new TaskState(TaskState.WAITING_PRECONDITION_AS_INT);

	/**
	 * Indicates that the work item cannot start
	 * until one or more predecessors have 
	 * completed. 
	 */
	public static final TaskState WAITING_PREDECESSORS = new TaskState(TaskState.WAITING_PREDECESSORS_AS_INT);

    /**
     * @param value an <code>int</code> constant 
     * @return a singleton <code>TaskState</code> object
     */
    public static TaskState getInstanceFromInt(int value) {
        // Valid codes are 0 through 6. Declaration order here differs from numeric order, for
        // example COMPLETE is 5 and READY is 3.
        return (TaskState) ToInstance.toInstance(instances, new Integer(value));
    }

    private int value;
    private String string;

    /**
     * Empty, so default serialization writes nothing and the int from writeObject is the whole
     * stream form.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};
    private static final long serialVersionUID = -4846791583317622768L;
    /**
     * These codes appear in the serialized form, so renumbering one would change what existing
     * streams decode to.
     */
    public static final int COMPLETE_AS_INT = 5;
    public static final int WORKING_AS_INT = 4;
    public static final int WAITING_ALL_AS_INT = 0;
    public static final int FAILED_AS_INT = 6;
    public static final int READY_AS_INT = 3;
    public static final int WAITING_PRECONDITION_AS_INT = 1;
    public static final int WAITING_PREDECESSORS_AS_INT = 2;

    /**
     * Writes only the code. readResolve turns it back into the shared instance.
     */
    private void writeObject(ObjectOutputStream s) throws java.io.IOException {
        s.writeInt(value);
    }

    private void readObject(ObjectInputStream s) throws java.io.IOException {
        this.value = s.readInt();
    }

    /**
     * Returns the registered constant so that == against COMPLETE and the others still holds after
     * deserialization.
     */
    private Object readResolve() throws ObjectStreamException {
        return getInstanceFromInt(value);

    }
}
