/*
 * Formats and parses timestamps with shared static SimpleDateFormat patterns, and sorts dates into
 * relative buckets such as today, yesterday or this week. The year, month, day, hour and minute
 * getters cut fixed character ranges out of timeStampToDate's "yyyy-MM-dd HH:mm" text. The
 * day-distance and classification methods compare the Calendar YEAR and DAY_OF_YEAR of now against
 * the given date, with extra handling when a year boundary lies between them. It also derives the
 * next local bill number from a stored system parameter and gives millisecond instants for fixed
 * look-back periods.
 */
package com.meldedex.util;

import com.meldedex.YCYApplication;
import com.meldedex.db.SysParmsHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

	/**
	 * Codes returned by getDateRange, which tests them in this order; 0 means none matched.
	 */
	public static final int TODAY = 1;

	public static final int YESTERDAY = 2;

	public static final int THIS_WEEK = 3;

	public static final int IN_A_WEEK = 4;

	public static final int THIS_YEAR = 5;

	private static String TAG = "TimeUtils";

	private static final long A_WEEK_LONG = 7 * 24 * 60 * 60 * 1000l;// 一周的毫秒数

	public static SimpleDateFormat yyyy_MM_dd_HH_mm_ss = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	public static SimpleDateFormat yyyy_MM_dd_HH_mm_ss_SSS = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss.SSS");

	/**
	 * timeStampToDate formats with this pattern, and the date and time getters slice its output at
	 * fixed offsets, so they depend on its 16-character layout.
	 */
	public static SimpleDateFormat yyyy_MM_dd_HH_mm = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");

	public static SimpleDateFormat HH_mm = new SimpleDateFormat("HH:mm");
	public static SimpleDateFormat hh_mm = new SimpleDateFormat("hh:mm");
	public static SimpleDateFormat HH_mm_ss = new SimpleDateFormat("HH:mm:ss");

	public static SimpleDateFormat yyyy_MM_dd = new SimpleDateFormat(
			"yyyy-MM-dd");
	public static SimpleDateFormat yyyyMMdd= new SimpleDateFormat(
			"yyyy/MM/dd");

	public static SimpleDateFormat MonthDay = new SimpleDateFormat("MM月dd日");
	public static SimpleDateFormat YearMonthDay = new SimpleDateFormat(
			"yyyy年M月d日");
	public static SimpleDateFormat YearMonthDayHHmm = new SimpleDateFormat(
			"yyyy年M月d日 HH:mm");

	public static SimpleDateFormat MM_dd = new SimpleDateFormat("MM-dd");

	public static String getTimeByFormat(Date time, SimpleDateFormat format) {
		if (time != null && format != null) {
			return format.format(time);
		}
		return "";
	}

	public static String getTimeByFormat(long time, SimpleDateFormat format) {
		return getTimeByFormat(new Date(time), format);
	}

	/**
	 * 当前时间
	 *
	 * @return
	 */
	public static String getCurrentDay() {
		return getTimeByFormat(System.currentTimeMillis(),
				yyyy_MM_dd_HH_mm_ss);
	}

	/**
	 * 当前天的零点
	 *
	 * @return
	 */
	public static String getCurrentDayStart() {
		// Builds text only: today's date followed by a fixed midnight time, with no Calendar
		// arithmetic.
		return getTimeByFormat(System.currentTimeMillis(), yyyy_MM_dd)
				+ " 00:00:00";
	}

	/**
	 * 当前天的结束时间
	 *
	 * @return
	 */
	public static String getCurrentDayEnd() {
		return getTimeByFormat(System.currentTimeMillis(), yyyy_MM_dd)
				+ " 23:59:59";
	}

	public static String getTimeByFormat(long time, String format) {
		return new SimpleDateFormat(format).format(time);
	}

	public static String stampToDate(String s) {
		long lt = new Long(s);
		Date date = new Date(lt);
		return yyyy_MM_dd_HH_mm_ss.format(date);
	}

	// 获取对应时间戳和模板的时间
	public static String timeStampToDate(long l) {
		Date date = new Date(l);
		return yyyy_MM_dd_HH_mm.format(date);
	}

	/**
	 * 时间戳转日期，只取前11位
	 *
	 * @param l
	 * @return
	 */
	public static String timeStampToDateshort(long l) {
		// The first 11 characters of "yyyy-MM-dd HH:mm" are the date plus the space before the
		// hour, so that trailing space stays in the result.
		return timeStampToDate(l).substring(0, 11);
	}


	/**
	 * 时间戳转日期2
	 *
	 * @param l
	 * @return
	 */
	public static String timeStampToDateSimple(long l) {
		Date date = new Date(l);
		return yyyyMMdd.format(date);
	}

	/**
	 * 时间戳转日期，只取日期
	 *
	 * @param l
	 * @return
	 */
	public static String timeStamp(long l) {
		// Each part comes from an int getter, so values are unpadded: a month of 3 prints as 3月,
		// not 03月.
		return getYearByTimeStamp(l) + "年" + getMonthByTimeStamp(l) + "月"
				+ getDayByTimeStamp(l) + "日";
	}

	// 获取系统当前时间戳s
	public static long getTimeStampString() {
		return new Date().getTime();
	}

	// 获取时间戳对应的年份
	public static int getYearByTimeStamp(long l) {
		String time = timeStampToDate(l);
		// The year is characters 0-3; the getters below read month at 5-6, day at 8-9, hour at
		// 11-12 and minute at 14-15.
		return Integer.parseInt(time.substring(0, 4));
	}

	public static int getMonthByTimeStamp(long l) {
		String time = timeStampToDate(l);
		return Integer.parseInt(time.substring(5, 7));
	}

	public static int getDayByTimeStamp(long l) {
		String time = timeStampToDate(l);
		return Integer.parseInt(time.substring(8, 10));
	}

	/**
	 * 将时间戳形式的参数换成星期格式 例如 星期一
	 *
	 * @param l
	 * @return
	 */
	public static String getWeekByTimeStamp(long l) {
		return getWeekByTimeStamp(l, "星期");
	}


	/**
	 * 将时间戳形式的参数换成数字星期格式 例如 星期1
	 *
	 * @param l
	 * @return
	 */
	public static String getWeekByTimeStampV2(long l) {
		return getWeekByTimeStampV2(l, "星期");
	}


	/**
	 * 将时间戳形式的参数换成星期格式 例如 星期一
	 *
	 * @param l
	 * @return
	 */
	public static String getWeekByTimeStamp(long l, String prefix) {
		String str = null;
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date(l));
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); Sunday maps to 日, so a Monday yields
		// the prefix plus 一.
		int intWeek = cal.get(Calendar.DAY_OF_WEEK);
		if (intWeek == 1) {
			str = "日";
		} else if (intWeek == 2) {
			str = "一";
		} else if (intWeek == 3) {
			str = "二";
		} else if (intWeek == 4) {
			str = "三";
		} else if (intWeek == 5) {
			str = "四";
		} else if (intWeek == 6) {
			str = "五";
		} else if (intWeek == 7) {
			str = "六";
		}
		return prefix + str;
	}




	/**
	 * 将时间戳形式的参数换成数字星期格式 例如 星期1，周日为7
	 *
	 * @param l
	 * @return
	 */
	public static String getWeekByTimeStampV2(long l, String prefix) {
		String str = null;
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date(l));
		// Same 1-7 input, but Monday becomes 1 and Sunday 7, so a Sunday with the default prefix
		// gives 星期7.
		int intWeek = cal.get(Calendar.DAY_OF_WEEK);
		if (intWeek == 1) {
			str = "7";
		} else if (intWeek == 2) {
			str = "1";
		} else if (intWeek == 3) {
			str = "2";
		} else if (intWeek == 4) {
			str = "3";
		} else if (intWeek == 5) {
			str = "4";
		} else if (intWeek == 6) {
			str = "5";
		} else if (intWeek == 7) {
			str = "6";
		}
		return prefix + str;
	}


	public static int getHourByTimeStamp(long l) {
		String time = timeStampToDate(l);
		return Integer.parseInt(time.substring(11, 13));
	}

	public static int getMinuteByTimeStamp(long l) {
		String time = timeStampToDate(l);
		return Integer.parseInt(time.substring(14, 16));
	}

	public static int getSecondByTimeStamp(long l) {
		String time = timeStampToDate(l);
		return Integer.parseInt(time.substring(17, 19));
	}

	// 指定时间是否在今年
	public static boolean isNowYear(Date date) {
		Calendar current = Calendar.getInstance();

		// The current year is read before setTime, because the same Calendar is then reused for
		// the given date and its fields are overwritten.
		int currentYear = current.get(Calendar.YEAR);

		current.setTime(date);

		return currentYear == (current.get(Calendar.YEAR));
	}

	// 指定时间距今天有多少天，今天是0
	public static int getDateBefore(Date date) {
		Calendar now = Calendar.getInstance();

		int currentYear = now.get(Calendar.YEAR);

		/* 得到当前时间是本年的第几天 */
		int currentDay = now.get(Calendar.DAY_OF_YEAR);

		now.setTime(date);
		int year = now.get(Calendar.YEAR);
		int day = now.get(Calendar.DAY_OF_YEAR);
		if (year != currentYear) {
			/* 累加相差年份的天数, 如果是闰年*366 */
			int backDay = 0;
			// Adds the full length of each year from the date's year up to, but not including, the
			// current one, counting Gregorian leap years as 366 days.
			for (int i = year; i < currentYear; i++) {
				if (((i % 4 == 0) && (i % 100 != 0)) || (i % 400 == 0)) {
					backDay += 366;
				} else
					backDay += 365;
			}
			// Example: the date is day 365 of a non-leap previous year and today is day 2, giving
			// 365 + (2 - 365) = 2.
			backDay += currentDay - day;
			return backDay;
		} else {
			return currentDay - day;
		}
	}

	// 返回上面合理的数字
	public static int getDateRange(Date date) {
		Calendar now = Calendar.getInstance();

		long currentTimeStamp = now.getTimeInMillis();

		int currentYear = now.get(Calendar.YEAR);

		int currentDay = now.get(Calendar.DAY_OF_YEAR);

		// WEEK_OF_YEAR follows the default locale's first day of week, so THIS_WEEK uses that
		// locale's week boundaries.
		int currentWeek = now.get(Calendar.WEEK_OF_YEAR);

		now.setTime(date);

		long timeStamp = now.getTimeInMillis();

		int year = now.get(Calendar.YEAR);
		int day = now.get(Calendar.DAY_OF_YEAR);

		int monthDay = now.get(Calendar.DAY_OF_MONTH);

		int week = now.get(Calendar.WEEK_OF_YEAR);

		int backDay = day - currentDay;

		boolean a = (currentYear == year);

		// The most specific check runs first, so today never comes back as THIS_WEEK. The second
		// YESTERDAY clause covers the year boundary: on day 1, the 31st of December has
		// DAY_OF_YEAR 365 or 366, giving backDay 364 or 365. IN_A_WEEK compares elapsed
		// milliseconds, so it can match a date in the previous year.
		if (a && backDay == 0)
			return TODAY;
		else if ((a && backDay == -1) || (year == currentYear - 1 && currentDay == 1 && (backDay == 365 || backDay == 364) && monthDay == 31))
			return YESTERDAY;
		else if (a && currentWeek == week)
			return THIS_WEEK;
		else if (currentTimeStamp - timeStamp < A_WEEK_LONG)
			return IN_A_WEEK;
		else if (a)
			return THIS_YEAR;

		return 0;
	}

	// 指定时间是否在今天
	public static boolean isToday(Date date) {
		Calendar current = Calendar.getInstance();

		int currentYear = current.get(Calendar.YEAR);

		int currentDay = current.get(Calendar.DAY_OF_YEAR);

		current.setTime(date);

		// The year test is needed because DAY_OF_YEAR alone repeats every year.
		boolean a = (currentYear == (current.get(Calendar.YEAR)));

		boolean b = ((current.get(Calendar.DAY_OF_YEAR)) - currentDay == 0);

		return (a && b);
	}

	// 指定时间是否在昨天
	public static boolean isYesterday(Date date) {
		Calendar current = Calendar.getInstance();

		int currentYear = current.get(Calendar.YEAR);

		int currentDay = current.get(Calendar.DAY_OF_YEAR);

		current.setTime(date);

		int year = current.get(Calendar.YEAR);
		int day = current.get(Calendar.DAY_OF_YEAR);

		int monthDay = current.get(Calendar.DAY_OF_MONTH);

		boolean a = (currentYear == year);

		// b accepts either the previous day number or an offset of 364 or 365 on the 31st; the
		// return lets that second form through only for a date in the previous year while today is
		// day 1.
		boolean b = ((day - currentDay == -1) || (((day - currentDay == 365) || (day - currentDay == 364)) && monthDay == 31));

		return (a && b) || (year == currentYear - 1 && currentDay == 1 && b);
	}

	// 指定时间是否在前天
	public static boolean isDayBeforeYesterday(Date date) {
		Calendar current = Calendar.getInstance();

		int currentYear = current.get(Calendar.YEAR);

		int currentDay = current.get(Calendar.DAY_OF_YEAR);

		current.setTime(date);

		int year = current.get(Calendar.YEAR);
		int day = current.get(Calendar.DAY_OF_YEAR);

		int monthDay = current.get(Calendar.DAY_OF_MONTH);

		boolean a = (currentYear == year);

		boolean b = ((day - currentDay == -2) || (((day - currentDay == 364) || (day - currentDay == 363)) && monthDay == 31));

		// Matches only when the date falls in the current calendar year.
		return (a && b);
	}

	public static boolean overRecallTime(long time) {

		long nowTime = new Date().getTime();

		// Strictly more than 120,000 ms, so a time exactly two minutes old still returns false.
		if ((nowTime - time) > (1000 * 60 * 2))// 两分钟
			return true;
		else
			return false;
	}

	public static String getChatCollectTime(long time) {
		// Uses the calendar-day difference from getDateBefore, not elapsed hours, so 23:59
		// yesterday counts as one day back even a minute later. Differences of 2-29 give "N天前", 30
		// or more collapse to 30天前, and negative values for future days also take the "N天前"
		// branch.
		long ll = getDateBefore((new Date(time)));
		if (ll == 0)
			return "今天";
		else if (ll == 1)
			return "昨天";
		else if (ll >= 30)
			return "30天前";
		else
			return ll + "天前";
	}

	public static int getWeekByTime(long time) {
		// Stays -1 only if DAY_OF_WEEK falls outside 1-7; otherwise Sunday is 0 through Saturday
		// 6.
		int weekNo = -1;
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date(time));
		int intWeek = cal.get(Calendar.DAY_OF_WEEK);
		if (intWeek == 1) {
			weekNo = 0;
		} else if (intWeek == 2) {
			weekNo = 1;
		} else if (intWeek == 3) {
			weekNo = 2;
		} else if (intWeek == 4) {
			weekNo = 3;
		} else if (intWeek == 5) {
			weekNo = 4;
		} else if (intWeek == 6) {
			weekNo = 5;
		} else if (intWeek == 7) {
			weekNo = 6;
		}
		return weekNo;
	}

	/**
	 * 生成本地的单号
	 *
	 * @return
	 */
	public static String getHangBills() {
		// Today's date as 8-character yyyyMMdd text forms the prefix of every local bill number.
		String date = TimeUtils.getTimeByFormat(System.currentTimeMillis(),
				yyyy_MM_dd).replace("-", "");
		// The last number is read per store from system parameters; this method only computes the
		// next number and does not save it.
		String lastLocalBillNo = SysParmsHelper.getSysparmsVal(
				YCYApplication.getInstance().getStoreId(),
				"LAST_LOCALBILLNO");
		// A number from an earlier day restarts the count at 0001; one from today has its digits
		// after position 8 incremented, so prefix + 0041 becomes prefix + 0042.
		if (lastLocalBillNo != null
				&& lastLocalBillNo.substring(0, 8).equals(date)) {
			String suffix = getSuffix(lastLocalBillNo.substring(8));
			return date + suffix;
		} else
			return date + "0001";
	}

	private static String getSuffix(String suffix) {
		// Pads the incremented value with zeros to four digits; longer values stay as they are, so
		// "0009" becomes "0010" and "9999" becomes "10000".
		String result = "" + (Integer.parseInt(suffix) + 1);
		if (result.length() == 1) {
			result = "000" + result;
		} else if (result.length() == 2) {
			result = "00" + result;
		} else if (result.length() == 3) {
			result = "0" + result;
		}
		return result;
	}

	/**
	 * 在时间的毫秒数取得5天前的毫秒数
	 *
	 * @return 毫秒数
	 */
	private static final long FIVE_DAY_LONG = 5 * 24 * 60 * 60 * 1000;

	/**
	 * Goes back 432,000,000 ms of elapsed time, not five calendar days.
	 */
	public static long getFiveDayBefore() {
		return System.currentTimeMillis() - FIVE_DAY_LONG;
	}

	public static long getMuchDayBefore(int day) {
		// Only 7, 30, 60 and 183 are recognised; any other count falls back to seven days.
		switch (day) {
			case 7:
				return get7DayBefore();
			case 30:
				return get30DayBefore();
			case 60:
				return get60DayBefore();
			case 183:
				return getHalfYearBefore();
			default:
				return get7DayBefore();
		}
	}

	/**
	 * 86,400,000 ms fits in int arithmetic, and the products below are computed in long because
	 * DAY_LONG is long.
	 */
	private static final long DAY_LONG = 24 * 60 * 60 * 1000;

	/**
	 * 7天前
	 *
	 * @return
	 */
	public static long get7DayBefore() {
		return System.currentTimeMillis() - DAY_LONG * 7;
	}

	/**
	 * 30天前
	 *
	 * @return
	 */
	public static long get30DayBefore() {
		return System.currentTimeMillis() - DAY_LONG * 30;
	}

	/**
	 * 60天前
	 *
	 * @return
	 */
	public static long get60DayBefore() {
		return System.currentTimeMillis() - DAY_LONG * 60;
	}

	/**
	 * 半年前
	 *
	 * @return
	 */
	public static long getHalfYearBefore() {
		return System.currentTimeMillis() - DAY_LONG * 183;
	}

	public static long getLongByString(String str) {
		// parse reads the leading date and time only, so text with or without milliseconds
		// (as the cloud sends a table's updatetime) parses alike.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d = null;
		try {
			d = sdf.parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d.getTime();
	}

	public static long getInterval(String str) {
		// Milliseconds elapsed since the given "yyyy-MM-dd HH:mm:ss" text; negative when that time
		// is in the future.
		return System.currentTimeMillis() - getLongByString(str);
	}

}
