/*
 * Does arithmetic on doubles by converting each operand with BigDecimal.valueOf, which uses the
 * double's shortest decimal string. For example, add(0.1, 0.2) gives 0.3 rather than
 * 0.30000000000000004. Results go back to double, in some methods after half-up rounding to two or
 * three places.
 */
package com.meldedex.util;

import java.math.BigDecimal;

/**
 * 金额和数量的精确计算（BigDecimal，避免double误差）。
 * 带2/3后缀的方法结果四舍五入到2/3位小数
 */
public class CalcUtils {

    /**
     * A NaN or infinite input makes valueOf throw NumberFormatException.
     */
    private static BigDecimal bd(double v) {
        return BigDecimal.valueOf(v);
    }

    public static Double add(double v1, double v2) {
        return bd(v1).add(bd(v2)).doubleValue();
    }

    public static Double sub(double v1, double v2) {
        return bd(v1).subtract(bd(v2)).doubleValue();
    }

    public static Double multiply(double v1, double v2) {
        return bd(v1).multiply(bd(v2)).doubleValue();
    }

    /**
     * 除法保留10位小数
     */
    public static Double divide(double v1, double v2) {
        // A zero divisor throws ArithmeticException. Otherwise the quotient is rounded half-up at
        // ten places, so divide(1, 3) gives 0.3333333333.
        return bd(v1).divide(bd(v2), 10, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double add2(double v1, double v2) {
        // Example: add2(1.005, 0) is exactly 1.005 as a decimal here and rounds half-up to 1.01.
        return bd(v1).add(bd(v2)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double sub2(double v1, double v2) {
        return bd(v1).subtract(bd(v2)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double add3(double v1, double v2) {
        return bd(v1).add(bd(v2)).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double sub3(double v1, double v2) {
        return bd(v1).subtract(bd(v2)).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 乘法，结果保留2位小数
     */
    public static double multiplyV2(double v1, double v2) {
        return bd(v1).multiply(bd(v2)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
