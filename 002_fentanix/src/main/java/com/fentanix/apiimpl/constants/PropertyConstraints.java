/*
 * Carries one property's constraint data in public mutable fields (kind tag, optional range,
 * count, int or id selections), with getters and bound tests based on sentinel values.
 */
package com.fentanix.apiimpl.constants;

/**
 * Class that encapsulates property constraint information.
 */

public class PropertyConstraints {
	public int constraintType = TYPE_UNDEFINED;
	public long minimum = DMA_NO_MINIMUM;
	public long maximum = DMA_NO_MAXIMUM;
	public int count = 0;
	/**
	 * Both selection arrays stay null until a caller assigns them, so readers must null-check.
	 */
	public int[] intSelections = null;
	public String[] idSelections = null;

	public static final int TYPE_UNDEFINED = 0;
	public static final int TYPE_INTEGER_CONSTRAINT = 1;
	public static final int TYPE_ID_CONSTRAINT = 2;

	/**
	 * hasMinimum is false while minimum holds 2147483648L, and hasMaximum is false while maximum
	 * is -1, which are also the fields' initial values.
	 */
	private static final long DMA_NO_MINIMUM = 2147483648L;
	private static final long DMA_NO_MAXIMUM = -1;

	public int getCount() {
		return count;
	}

	public int getConstraintType() {
		return constraintType;
	}

	public long getMinimum() {
		return minimum;
	}

	public long getMaximum() {
		return maximum;
	}

	public int[] getIntSelections() {
		return intSelections;
	}

	public String[] getIdSelections() {
		return idSelections;
	}

	public boolean hasMinimum() {
		return (DMA_NO_MINIMUM != minimum);
	}

	public boolean hasMaximum() {
		return (DMA_NO_MAXIMUM != maximum);
	}
}
