package com.meldedex.util;

import java.text.DecimalFormat;

/**
 * 分预处理
 *
 */
public class EraseAmountUtils {
	/**
	 * Shared by all callers. DecimalFormat rounds HALF_EVEN by default, so getRoundHorn(2.25)
	 * gives "2.2" and getRoundYuan(2.5) gives "2".
	 */
	public static DecimalFormat df_1bit = new DecimalFormat("######0.0");// 保留1位小数方式
	public static DecimalFormat df_2bit = new DecimalFormat("######0.00");// 保留2位小数方式
	public static DecimalFormat df_0bit = new DecimalFormat("######0");// 去分方式

	/**
	 * 抹去分转换处理--抹零到角
	 * 
	 * @param Amount 金额
	 * @return 处理后的金额
	 */
	public static String getFormatHorn(double Amount) {
		String amtStr = String.valueOf(Amount);
		String[] amtArr = amtStr.toString().split("\\.");
		if (amtArr.length <= 1) {
			return amtArr[0];
		} else {
			// Keeps only the first decimal digit and drops the rest without rounding, e.g. 12.37
			// gives "12.3" and -12.37 gives "-12.3".
			String str1 = amtArr[1].substring(0, 1);
			return amtArr[0] + "." + str1;
		}
	}

	/**
	 * 抹去分转换处理--抹零到元
	 * 
	 * @param Amount 金额
	 * @return 处理后的金额
	 */
	public static String getFormatYuan(double Amount) {
		String amtStr = String.valueOf(Amount);
		String[] amtArr = amtStr.toString().split("\\.");
		return amtArr[0];
	}

	/**
	 * 抹去分转换处理--抹零到十
	 * 
	 * @param Amount 金额
	 * @return 处理后的金额
	 */
	public static String getFormatDecade(double Amount) {
		// The int cast truncates toward zero, e.g. 57.8 gives 50 and -57.8 gives -50.
		return (int) (Amount / 10) * 10 + "";
	}

	/**
	 * 抹去分转换处理--四舍五入抹零到角
	 * 
	 * @param Amount 金额
	 * @return 处理后的金额
	 */
	public static String getRoundHorn(double Amount) {
		return GetNorNum.getNormalAmount(Amount, 1) + "";
	}

	/**
	 * 抹去分转换处理--四舍五入抹零到元
	 * 
	 * @param Amount 金额
	 * @return 处理后的金额
	 */
	public static String getRoundYuan(double Amount) {
		return GetNorNum.getNormalAmount(Amount, 0) + "";
	}

	/**
	 * 抹去分转换处理--四舍五入抹零到十
	 * 
	 * @param Amount 金额
	 * @return 处理后的金额
	 */
	public static String getRoundDecade(double Amount) {
		// 区分10以上和10以下
		double temp = (Amount % 10) - 5;
		// Amount % 10 keeps the fraction, e.g. 45.2 gives 5.2 and rounds up to 50, while 44.9
		// gives 4.9 and stays at 40.
		if (temp >= 0) {// 四舍五入
			return ((int) (Amount / 10) * 10 + 10) + "";
		} else {
			return (int) (Amount / 10) * 10 + "";
		}
	}

	/**
	 * 抹去分转换处理--进位抹零到角
	 * 
	 * @param Amount 金额
	 * @return 处理后的金额
	 */
	public static String getCeilHorn(double Amount) {
		String amtStr = String.valueOf(Amount);
		String[] amtArr = amtStr.toString().split("\\.");
		if (amtArr.length <= 1) {
			return amtArr[0];
		} else if (amtArr[1].length() <= 1) {
			String str1 = amtArr[1].substring(0, 1);
			return amtArr[0] + "." + str1;
		} else {
			// Only the second decimal digit decides the carry, e.g. 12.34 gives 12.0 + 0.3 + 0.1 =
			// "12.4", while 12.301 gives "12.3".
			String str1 = amtArr[1].substring(0, 1);
			String str2 = amtArr[1].substring(1, 2);
			double temp = (Double.valueOf(str1) / 10) + 0.1;
			if ("0".equals(str2)) {
				return amtArr[0] + "." + str1;
			} else {
				return (Double.valueOf(amtArr[0]) + temp) + "";
			}
		}

	}

	/**
	 * 抹去分转换处理--进位抹零到元
	 * 
	 * @param Amount 金额
	 * @return 处理后的金额
	 */
	public static String getCeilYuan(double Amount) {
		// Math.ceil returns a double, so the text looks like "13.0".
		return Math.ceil(Amount) + "";

	}

	/**
	 * 抹去分转换处理--进位抹零到十
	 * 
	 * @param Amount 金额
	 * @return 处理后的金额
	 */
	public static String getCeilDecade(double Amount) {
		// Any fraction first carries to the next yuan, so 50.5 and 51 both give "60".
		double amt = Math.ceil(Amount);
		int tempDouble1 = (int) (amt / 10);
		int tempDouble2 = (int) (amt % 10);
		if (tempDouble1 == 0 && tempDouble2 != 0) {
			return (tempDouble1 + 1) * 10 + "";
		} else if (tempDouble1 == 0 && tempDouble2 == 0) {
			return "0";
		} else if (tempDouble1 != 0 && tempDouble2 != 0) {
			return (tempDouble1 + 1) * 10 + "";
		} else {
			return tempDouble1 * 10 + "";
		}
	}

}
