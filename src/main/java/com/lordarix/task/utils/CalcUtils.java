package com.lordarix.task.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal arithmetic on doubles through BigDecimal, so 0.1 * 3 gives 0.3 and not
 * 0.30000000000000004.
 */
public class CalcUtils {

    /**
     * The exact product, e.g. 3 and 0.35 give 1.05.
     */
    public static Double multiply(double v1, double v2) {
        return toBigDecimal(v1).multiply(toBigDecimal(v2)).doubleValue();
    }

    /**
     * The product rounded to scale decimals, e.g. 0.05 and 99.9 with 2 and HALF_UP give 5.0.
     */
    public static Double multiply(double v1, double v2, int scale, RoundingMode roundingMode) {
        return toBigDecimal(v1).multiply(toBigDecimal(v2)).setScale(scale, roundingMode).doubleValue();
    }

    private static BigDecimal toBigDecimal(double value) {
        return new BigDecimal(Double.toString(value));
    }
}
