/*
 * Works out how much a total changes when it is erased, rounded or carried at the jiao, yuan or
 * ten-yuan level, by subtracting the adjusted total from the original. Each mode and detail pair
 * picks one EraseAmountUtils method, and its string result is parsed back to a double.
 */
package com.meldedex.util;

public class GetEraseAmountUtils {

	/**
	 * 抹除去分后想要抹去的金额
	 * 
	 * @param AmountHandle
	 *            (0按照官方处理；1抹去；2四舍五入；3进位;)
	 * @param AmountHandleDetail
	 *            (1角，2元，3十元)
	 * @param TotalAmount
	 *            (总金额)
	 * @return 最终抹去的金额，无匹配的处理方式时为0
	 */
	public static double getAmount(String AmountHandle,
			String AmountHandleDetail, double TotalAmount) {
		double amount = 0;
		// The result stays 0 for a blank or "0" mode, an unknown mode or detail, or a blank
		// detail.
		if (StringUtils.isNotBlank(AmountHandle) && !"0".equals(AmountHandle)) {
			// 抹除++++++++++++++++++++++++++++++++++++++++++++++++++++++++
			if ("1".equals(AmountHandle)) {
				if (StringUtils.isNotBlank(AmountHandleDetail)) {
					if ("1".equals(AmountHandleDetail)) {
						amount = TotalAmount - Double.valueOf(EraseAmountUtils
								.getFormatHorn(TotalAmount));
					} else if ("2".equals(AmountHandleDetail)) {
						amount = TotalAmount - Double.valueOf(EraseAmountUtils
								.getFormatYuan(TotalAmount));
					} else if ("3".equals(AmountHandleDetail)) {
						amount = TotalAmount - Double.valueOf(EraseAmountUtils
								.getFormatDecade(TotalAmount));
					}
				}
			}
			// 四舍五入========================================================
			else if ("2".equals(AmountHandle)) {
				if (StringUtils.isNotBlank(AmountHandleDetail)) {
					if ("1".equals(AmountHandleDetail)) {
						amount = TotalAmount - Double.valueOf(EraseAmountUtils
								.getRoundHorn(TotalAmount));
					} else if ("2".equals(AmountHandleDetail)) {
						amount = TotalAmount - Double.valueOf(EraseAmountUtils
								.getRoundYuan(TotalAmount));
					} else if ("3".equals(AmountHandleDetail)) {
						// A remainder of exactly 5 rounds up: 15 becomes "20", which gives -5.
						amount = TotalAmount - Double.valueOf(EraseAmountUtils
								.getRoundDecade(TotalAmount));
					}
				}
			}
			// 向上取整==================================================================
			else if ("3".equals(AmountHandle)) {
				if (StringUtils.isNotBlank(AmountHandleDetail)) {
					if ("1".equals(AmountHandleDetail)) {
						amount = TotalAmount - Double.valueOf(EraseAmountUtils
								.getCeilHorn(TotalAmount));
					} else if ("2".equals(AmountHandleDetail)) {
						// Carrying upward gives a negative amount: 12.34 against "13.0" gives
						// -0.66.
						amount = TotalAmount - Double.valueOf(EraseAmountUtils
								.getCeilYuan(TotalAmount));
					} else if ("3".equals(AmountHandleDetail)) {
						amount = TotalAmount - Double.valueOf(EraseAmountUtils
								.getCeilDecade(TotalAmount));
					}
				}
			}
		}
		// This trims floating-point noise: 12.34 minus 12.3 is not exactly 0.04 as a double, but
		// rounding half up to three places returns 0.04.
		return GetNorNum.getNormalAmount(amount, 3);
	}

}
