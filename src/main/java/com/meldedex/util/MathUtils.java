/*
 * Formats numbers as text with exactly two or three decimals and at least one integer digit, so 12
 * becomes "12.00".
 */
package com.meldedex.util;

import java.text.DecimalFormat;

public class MathUtils {

    public static DecimalFormat df_2bit = new DecimalFormat("######0.00");// 保留2位小数
    public static DecimalFormat df_3bit = new DecimalFormat("######0.000");// 保留3位小数

    /**
     * 数字(double、BigDecimal等)格式化为2位小数
     */
    public static String getFormat2(Object number) {
        // DecimalFormat rounds half-even, so 0.125 gives "0.12". It throws
        // IllegalArgumentException for a non-number and uses the default locale's decimal
        // separator.
        return df_2bit.format(number);
    }

    public static String getFormat3(Object number) {
        return df_3bit.format(number);
    }
}
