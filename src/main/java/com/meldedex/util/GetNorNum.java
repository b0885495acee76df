/*
 * Rounds a double to Num decimal places through BigDecimal, either half up, toward positive
 * infinity or toward zero.
 */
package com.meldedex.util;

import java.math.BigDecimal;

public class GetNorNum {
	// 四舍五入
	public static double getNormalAmount(double Amount, int Num) {
		// BigDecimal.valueOf works from the double's shortest string form, so 2.675 rounds to
		// 2.68.
		return BigDecimal.valueOf(Amount).setScale(Num, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	// 向上取整
	public static double getNormalAmountCeiling(double Amount, int Num) {
		return BigDecimal.valueOf(Amount).setScale(Num, BigDecimal.ROUND_CEILING).doubleValue();
	}

	// 向下取整
	public static double getNormalAmountDown(double Amount, int Num) {
		return BigDecimal.valueOf(Amount).setScale(Num, BigDecimal.ROUND_DOWN).doubleValue();
	}
}
