package com.fentanix.engine.is.rpc.util;

import java.math.BigDecimal;

/**
 * Limits of the RPC value types.
 */
public class FN_IS_RPC_Macros
{
    /**
     * Range of the magnitude of a floating point index value.
     */
    public static final BigDecimal FPNUMBER_MAX_UNSIGNED = new BigDecimal(Double.MAX_VALUE);
    /**
     * Zero is the smallest magnitude. The largest is exactly Double.MAX_VALUE, because new
     * BigDecimal(double) does not round.
     */
    public static final BigDecimal FPNUMBER_MIN_UNSIGNED = BigDecimal.ZERO;
}
