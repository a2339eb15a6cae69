package com.zenrotor.mall.old.MyUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money arithmetic without binary floating-point drift.
 */
public class DoubleArith {

    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    /** Two decimals, rounded half up: 109.5 gives "109.50". */
    public static String DF(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
