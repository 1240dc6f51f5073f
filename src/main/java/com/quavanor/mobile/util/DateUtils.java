package com.quavanor.mobile.util;

import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期相关的工具类
 */
public final class DateUtils {

	public static final long SECOND_1 = 1000L;

	public final static long MINUTE_1 = SECOND_1 * 60;

	public final static long HOUR_1 = MINUTE_1 * 60;

	public final static long DAY_1 = HOUR_1 * 24;

	public static final long DAY_2 = DAY_1 * 2;

	public final static long WEEK_1 = 7 * DAY_1;

	/**
	 * A month is a fixed 30 days here, not a calendar month.
	 */
	public static final long MONTH_1 = DAY_1 * 30;

	public final static long MINUTE_5 = MINUTE_1 * 5;

	public final static long MINUTE_30 = MINUTE_1 * 30;

	public final static long HOUR_2 = HOUR_1 * 2;

	public final static long HOUR_5 = HOUR_1 * 5;

	public final static long HOUR_12 = HOUR_1 * 12;
	
	public final static long MINUTE_3 = MINUTE_1 * 3;

	/**
	 * SQL DATE FORMAT of 'yyyy-MM-dd HH:mm'
	 */
	private static final String TEMPLATE_Y_M_D_H_M = "yyyy-MM-dd HH:mm";

	private static final int DAYS_IN_A_WEEK = 7;

	private static final int MAX_DAYS_IN_A_MONTH = 31;

	/**
	 * Covers leap years, so a window of this many days spans at least a full calendar year.
	 */
	private static final int MAX_DAYS_IN_A_YEAR = 366;

	/**
	 * Drops the year when it matches the current year, so "yyyy-MM-dd HH:mm" becomes "MM-dd
	 * HH:mm". getYear is only compared, so its offset from the real year does not matter.
	 */
	public static String formatDateToString(long time) {
		SimpleDateFormat outputFormat = new SimpleDateFormat(
				TEMPLATE_Y_M_D_H_M);
		Date date = new Date(time);
		String dateStr = outputFormat.format(date);
		if (date.getYear() == new Date().getYear()) {
			int idx = dateStr.indexOf('-');
			if (idx > 0) {
				dateStr = dateStr.substring(idx + 1);
			}
		}
		return dateStr;
	}

	public static Date converToDate(String dateStr) {
		Date date = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			date = sdf.parse(dateStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 日期转换成 yyyy-MM-dd 字符串
	 * 
	 * @param dateDate
	 * @return
	 */
	public static String dateToShareStr(Date dateDate) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

		String dateString = formatter.format(dateDate);

		return dateString;
	}

	/**
	 * 日期转换成XX月XX日 HH:mm
	 * 
	 * @param dateDate
	 * @return
	 */
	public static String dateToStr(Date dateDate) {
		SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日  HH:mm");

		String dateString = formatter.format(dateDate);

		return dateString;
	}

	public static Calendar getCalendar(long time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		return c;
	}

	/**
	 * Whole days, truncated toward zero: a 36-hour gap gives 1. The result is negative when end is
	 * before start.
	 */
	public static int getDayDiff(long start, long end) {
		long diff = end - start;
		return (int) (diff / 1000 / 60 / 60 / 24);
	}

	public static int getDayOfMonth(long time) {
		return getCalendar(time).get(Calendar.DAY_OF_MONTH);
	}

	public static int getMonthOfYear(long time) {
		return getCalendar(time).get(Calendar.MONTH) + 1;
	}

	public static Date getNextDate(Date date) {
		return addDays(date, 1);
	}

	public static Date addDays(Date currentDate, int add) {
		Calendar currentCalendar = Calendar.getInstance();
		currentCalendar.setTime(currentDate);
		currentCalendar.add(Calendar.DATE, add);
		return currentCalendar.getTime();
	}

	/**
	 * 添加指定的月份(对应的date值也变化)
	 * 
	 * @param currentDate
	 * @param add
	 * @return
	 */
	public static Date addMonths(Date currentDate, int add) {
		Calendar currentCalendar = Calendar.getInstance();
		currentCalendar.setTime(currentDate);
		currentCalendar.add(Calendar.MONTH, add);
		return currentCalendar.getTime();
	}

	/**
	 * 计算与当前时间相对时间 如1分钟前，3分钟前
	 * 
	 * @param time
	 * @return
	 */
	public static String getRelativeDateTimeString(long time) {
		Date nowDate = new Date();
		long dur = nowDate.getTime() - time;
		
		return dur <= MINUTE_1 ? "刚刚" : dur > MINUTE_1 && dur <= MINUTE_3 ? "1分钟前"
				: dur > MINUTE_3 && dur <= MINUTE_5 ? "3分钟前" : dur > MINUTE_5
						&& dur <= MINUTE_30 ? "5分钟前" : dur > MINUTE_30
						&& dur <= HOUR_1 ? "30分钟前" : dur > HOUR_1
						&& dur <= HOUR_2 ? "1小时前" : dur > HOUR_2
						&& dur <= HOUR_5 ? "2小时前" : dur > HOUR_5
						&& dur <= HOUR_12 ? "5小时前" : dur > HOUR_12
						&& dur <= DAY_1 ? "12小时前" : dur > DAY_1
						&& dur <= DAY_2 ? "1天前" : dur > DAY_2
						&& dur <= WEEK_1 ? "2天前" : dur > WEEK_1
						&& dur <= MONTH_1 ? "1周前" : dur > MONTH_1 ? "1个月前" : "很久以前";
	}

	/**
	 * 计算时间格式返回相对格式
	 * 
	 * @param dateBefore
	 * @return
	 */
	public static String getRelativeDateTimeString(Date dateBefore) {
		return dateBefore == null ? "未知" : getRelativeDateTimeString(dateBefore
				.getTime());
	}

	/**
	 * 根据一个毫秒数得到表示时间的相对字符串
	 * 
	 * @param milliSecond
	 * @return
	 */
	public static String getRelativeDateTimeString(Long milliSecond) {
		if (milliSecond == null) {
			return "";
		}
		Date date = new Date(milliSecond);
		return getRelativeDateTimeString(date);
	}

	/**
	 * 得到现在距离以前一个值的时间间隔 ,单位为天
	 * 
	 * @param time
	 * @return
	 */
	public static long getRelativeDays(long time) {
		long dur = System.currentTimeMillis() - time;

		long days = ((long) (dur / DAY_1));
		// 余下时间
		long yuTime = dur % DAY_1;
		if (yuTime > getToadyPassTime()) {
			days = days + 1;
		}

		return days;
	}

	public static String getRelativeDaysBefore(long time) {
		return getRelativeDays(time) + "天前";
	}

	/**
	 * 得到以月前为单位的相对时间
	 * 
	 * @param time
	 * @return
	 */
	public static String getRelativeMonthsBefore(long time) {
		// Uses 30-day months, so 65 days gives "2月前".
		long dur = System.currentTimeMillis() - time;
		return (dur / MONTH_1) + "月前";
	}

	/**
	 * 得到今天已经过去的时间
	 * 
	 * @return
	 */
	public static long getToadyPassTime() {
		// The time-of-day fields are set to zero, but milliseconds keep the current value, so the
		// start of today can be off by up to one second.
		Calendar c = Calendar.getInstance();
		long now = System.currentTimeMillis();

		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DATE);
		c.set(year, month, day, 0, 0, 0);

		long todayStartTime = c.getTimeInMillis();
		return now - todayStartTime;
	}

	public static long getTimeRemainToday() {
		// Assumes a 24-hour day.
		return DAY_1 - getToadyPassTime();
	}


	public static boolean isInDays(long time, int limitDays) {
		// limitDays is widened to long by the multiplication, so large day counts do not overflow
		// int.
		long tmpTime = System.currentTimeMillis() - limitDays * DAY_1;
		return tmpTime <= time;
	}

	public static boolean isSameDay(long dateOne, long dateTwo) {

		// One Time object is reused, so the first date's fields must be copied out before the
		// second set() overwrites them. Both dates are read in the default time zone.
		Time dayOne = new Time();
		dayOne.set(dateOne);

		int thenYear = dayOne.year;
		int thenMonth = dayOne.month;
		int thenMonthDay = dayOne.monthDay;

		dayOne.set(dateTwo);
		return (thenYear == dayOne.year && thenMonth == dayOne.month && thenMonthDay == dayOne.monthDay);
	}

	/**
	 * @param date1
	 * @param date2
	 * @return
	 */
	public static boolean isSameDay(Date date1, Date date2) {

		if (date1 == null || date2 == null) {
			throw new IllegalArgumentException("The date must not be null");
		}

		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(date1);
		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(date2);

		return isSameDay(cal1, cal2);
	}

	/**
	 * @param cal1
	 * @param cal2
	 * @return
	 */
	public static boolean isSameDay(Calendar cal1, Calendar cal2) {

		if (cal1 == null || cal2 == null) {
			throw new IllegalArgumentException("The date must not be null");
		}
		// ERA, YEAR and DAY_OF_YEAR together identify a calendar day; null calendars throw rather
		// than returning false.
		return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA)
				&& cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1
				.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
	}

	/**
	 * Test if a time is in one given month of the present month.
	 * 
	 * @param time
	 * @return
	 */
	public static boolean isThisMonth(long time) {
		return isThisTimeFrame(time, Calendar.MONTH);
	}

	/**
	 * The day window comes first because the field alone repeats: MONTH is equal for the same
	 * month of any year. Inside 31 days, an equal MONTH means the same calendar month.
	 * WEEK_OF_MONTH is compared as WEEK_OF_YEAR inside 7 days. Any other field gets a zero window, so only
	 * times at or after now can match.
	 */
	private static boolean isThisTimeFrame(long time, int imeFrameFieldValue) {
		int days = 0;
		if (imeFrameFieldValue == Calendar.WEEK_OF_MONTH) {
			days = DAYS_IN_A_WEEK;
			imeFrameFieldValue = Calendar.WEEK_OF_YEAR;
		} else if (imeFrameFieldValue == Calendar.MONTH) {
			days = MAX_DAYS_IN_A_MONTH;
		} else if (imeFrameFieldValue == Calendar.YEAR) {
			days = MAX_DAYS_IN_A_YEAR;
		}

		if (isInDays(time, days)) {
			Calendar now = Calendar.getInstance();
			int nowDateValue = now.get(imeFrameFieldValue);

			now.setTimeInMillis(time);
			int dateValue = now.get(imeFrameFieldValue);

			return nowDateValue == dateValue;
		}
		return false;
	}

	/**
	 * Test if a time is in the present week.
	 * 
	 * @param time
	 *            the time in milliseconds
	 * @return <code>true</code> if the time occurs during the present week;
	 *         <code>false</code> otherwise.
	 */
	public static boolean isThisWeek(long time) {
		return isThisTimeFrame(time, Calendar.WEEK_OF_MONTH);
	}

	/**
	 * Test if a time is in the present year.
	 * 
	 * @param time
	 *            the time in milliseconds
	 * @return <code>true</code> if the time occurs during the present year;
	 *         <code>false</code> otherwise.
	 */
	public static boolean isThisYear(long time) {
		return isThisTimeFrame(time, Calendar.YEAR);
	}

	/**
	 * Test if a time is today.
	 * 
	 * @param time
	 *            the time in milliseconds
	 * @return <code>true</code> if the time occurs during today;
	 *         <code>false</code> otherwise.
	 */
	public static boolean isToday(long time) {
		return isSameDay(time, System.currentTimeMillis());
	}

	/**
	 * Test if a time is yesterday.
	 * 
	 * @param time
	 *            the time in milliseconds
	 * @return <code>true</code> if the time occurs yesterday;
	 *         <code>false</code> otherwise.
	 */
	public static boolean isYesterday(long time) {
		// Moving the time one day forward turns "yesterday" into "today" for the same-day check.
		long newDay = time + DAY_1;
		return isSameDay(newDay, System.currentTimeMillis());
	}

	/**
	 * @param date
	 * @param fommat
	 * @return
	 */
	public static String toString(Date date, String fommat) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(fommat);
		String format = simpleDateFormat.format(date);
		return format;
	}

	public static boolean isSameMonth(long dateOne, long dateTwo) {

		Time dayOne = new Time();
		dayOne.set(dateOne);

		int thenYear = dayOne.year;
		int thenMonth = dayOne.month;

		dayOne.set(dateTwo);
		return (thenYear == dayOne.year && thenMonth == dayOne.month);
	}

	/**
	 * 比较两个日期是否在同一月
	 * 
	 * @param date1
	 * @param date2
	 * @return
	 */
	public static boolean isSameMonth(Date date1, Date date2) {

		return isSameYear(date1, date2) && date1.getMonth() == date2.getMonth();
	}

	/**
	 * 比较两个日期是否在同一年
	 * 
	 * @param date1
	 * @param date2
	 * @return
	 */
	public static boolean isSameYear(Date date1, Date date2) {

		return (date1.getYear() == date2.getYear());
	}

	/**
	 * 得到某年某月的最大天数
	 * 
	 * @param year
	 * @param month
	 * @return
	 */
	public static int getActualMaximumDay(int year, int month) {
		// month is 1-based and is converted to Calendar's 0-based value; month 2 of a leap year
		// gives 29. The day is set to 1 first; the other fields keep the current moment's values.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month - 1);
		return cal.getActualMaximum(Calendar.DATE);
	}

	/**
	 * 得到某天的年份
	 * 
	 * @param date
	 * @return
	 */
	public static int getYear(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal.get(Calendar.YEAR);
	}

	/**
	 * 得到某天的月份
	 * 
	 * @param date
	 * @return
	 */
	public static int getMonth(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal.get(Calendar.MONTH) + 1;
	}

	/**
	 * 得到某天的天数
	 * 
	 * @param date
	 * @return
	 */
	public static int getDayOfMonth(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 得到今天
	 * 
	 * @return
	 */
	public static Date getToday() {
		return new Date();
	}

	/**
	 * 得到昨天的日期
	 * 
	 * @return
	 */
	public static Date getYesterday() {
		return getYesterday(new Date());
	}

	/**
	 * 得到给定日期的昨天日期
	 * 
	 * @param date
	 * @return
	 */
	public static Date getYesterday(Date date) {
		return addDays(date, -1);
	}

	/**
	 * 得到这个月的第一天
	 * 
	 * @return
	 */
	public static Date getFirstDayOfThisMonth() {
		// The time of day is kept; only the day of the month changes. The same holds for
		// getFirstDayOfDate and getLastDayOfDate.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.DAY_OF_MONTH, 1);
		return cal.getTime();
	}

	/**
	 * 得到下个月的第一天
	 * 
	 * @param date
	 * @return
	 */
	public static Date getFirstDayOfNextMonth(Date date) {
		// The month's last day plus one day is the next month's first day, with the same time of
		// day.
		Date lastDayOfDate = getLastDayOfDate(date);
		return addDays(lastDayOfDate, 1);
	}

	/**
	 * 得到前个月的最后一天
	 * 
	 * @param date
	 * @return
	 */
	public static Date getLastDayOfPreMonth(Date date) {
		Date firstDayOfDate = getFirstDayOfDate(date);
		return addDays(firstDayOfDate, -1);
	}

	/**
	 * 得到一个日期的月初
	 * 
	 * @param date
	 * @return
	 */
	public static Date getFirstDayOfDate(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.DAY_OF_MONTH, 1);
		return cal.getTime();
	}

	/**
	 * 得到某个日期的月末
	 * 
	 * @param date
	 * @return
	 */
	public static Date getLastDayOfDate(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int actualMaximum = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		cal.set(Calendar.DAY_OF_MONTH, actualMaximum);
		return cal.getTime();
	}

	/**
	 * 他这个日期是否是这个月的最后一天
	 * 
	 * @param date
	 * @return
	 */
	public static boolean isLastDayOfMonth(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int actualMaximum = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
		return actualMaximum == dayOfMonth;
	}

	/**
	 * 得到几个日期中最小的那个
	 * 
	 * @param dates
	 * @return 最小日期
	 */
	public static Date getMinDate(Date... dates) {
		if (dates == null || dates.length == 0) {
			return null;
		}
		Date min = null;
		for (Date date : dates) {
			if (min == null) {
				min = date;
			} else if (date.before(min)) {
				min = date;
			}
		}

		return min;
	}

	/**
	 * 判断dateOne是否在dateTwo之前，但同月
	 * 
	 * @param dateOne
	 * @param dateTwo
	 * @return
	 */
	public static boolean isBeforeInDay(Date dateOne, Date dateTwo) {
		// Both dates must fall in the same year and month, with a strictly smaller day of month;
		// the time of day is ignored.
		return isSameMonth(dateOne, dateTwo)
				&& dateOne.getDate() < dateTwo.getDate();
	}

	/**
	 * 工具表示判断，表示beforeData是否在currentData之前（按天比较）
	 * 
	 * @param beforeData
	 * @param currentData
	 * @return true 表示beforeData所在日期早于currentData所在日期
	 */
	public static boolean isBeforeInThisDay(Date beforeData, Date currentData) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		try {
			String befroeString = sdf.format(beforeData);
			String currentString = sdf.format(currentData);

			long befroeTime = sdf.parse(befroeString).getTime();
			long currentTime = sdf.parse(currentString).getTime();

			if (befroeTime < currentTime) {
				return true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * 判断dateOne是否在dateTwo之前，但同年
	 * 
	 * @param dateOne
	 * @param dateTwo
	 * @return
	 */
	private static boolean isBeforeInMonth(Date dateOne, Date dateTwo) {
		return isSameYear(dateOne, dateTwo)
				&& dateOne.getMonth() < dateTwo.getMonth();
	}

	/**
	 * 判断dateOne所在年份是否早于dateTwo所在年份
	 * 
	 * @param dateOne
	 * @param dateTwo
	 * @return
	 */
	private static boolean isBeforeInYear(Date dateOne, Date dateTwo) {
		return dateOne.getYear() < dateTwo.getYear();
	}

	/**
	 * 判断某过期时间是否已经过期
	 * 
	 * @param date
	 * @param expire
	 * @return
	 */
	public static boolean isExpired(Date date, Long expire) {
		boolean result = false;
		if (date != null && expire != null) {
			long expiresTime = date.getTime() + expire;
			long currentTime = System.currentTimeMillis();
			if (currentTime > expiresTime) {
				result = true;
			}
		}
		return result;
	}
}
