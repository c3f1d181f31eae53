/*
 * Derives pregnancy figures from a start calendar and an end calendar, taking the due date as 280
 * days after the start. Both constructors lead into init, which computes every value once into
 * fields that the getters only return. A changed date therefore needs a new instance or another
 * init call.
 */
package com.jalneno.fetusday;

import com.jalneno.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class FetusDay {

	private int passedDays;// 计算：起始日期到截止日期经过的天数
	private int leftDays;// 计算：到截止日期为止，距离预产期的天数
	private int passedWeek;// 经过的整周数
	private int passedDayOfWeek;// 经过整周之后的天数
	private int leftWeek;// 距离预产期的整周数
	private int leftDayOfWeek;// 距离预产期整周之后的天数
	private int passedCyesisMonth; // 经过的孕期月数
	private int passedDayOfCyesisMonth;// 经过的孕期月数之后的天数
	private int dayPassedBirthday;// 计算：到截止日期为止，走过预产期的了多少天
	private Calendar birthDay, calendarFrom, calendarTo;

	/**
	 * Wraps each Date in a fresh Calendar before handing both to init.
	 */
	public FetusDay(Date startDay, Date endDay) {
		calendarFrom = Calendar.getInstance();
		calendarFrom.setTime(startDay);
		calendarTo = Calendar.getInstance();
		calendarTo.setTime(endDay);
		init(calendarFrom, calendarTo);
	}

	public FetusDay(Calendar startDay, Calendar endDay) {
		init(startDay, endDay);
	}

	/**
	 * Keeps the caller's Calendar objects by reference but copies the start time into a separate
	 * Calendar for the due date, so later edits to the start calendar do not move birthDay.
	 */
	public void init(Calendar startDay, Calendar endDay) {
		calendarFrom = startDay;
		calendarTo = endDay;
		// 预产期为起始日期之后280天
		birthDay = Calendar.getInstance();
		birthDay.setTime(calendarFrom.getTime());
		// add carries past the year end, so a start in late year gives a due date in the following
		// year.
		birthDay.add(Calendar.DAY_OF_YEAR, 280);

		// 计算：距离
		// Rounded, as a daylight-saving change makes the gap between midnights an hour off whole days.
		passedDays = (int) Math.round((double) (DateUtil.getDateOnlyInMillis(calendarTo)
				- DateUtil.getDateOnlyInMillis(calendarFrom)) / DateUtil.DAY_TO_MILLIS);
		leftDays = 280 - passedDays;
		// For 100 passed days: 14 weeks 2 days passed, and 180 left as 25 weeks 5 days. Java
		// division truncates toward zero, so an end before the start gives negative weeks and
		// remainders.
		passedWeek = passedDays / 7;
		passedDayOfWeek = passedDays % 7;
		leftWeek = leftDays / 7;
		leftDayOfWeek = leftDays % 7;

		// 计算：计算走过几个孕期月（28天为一月）
		passedCyesisMonth = passedDays / 28;
		// 28-day months: 100 passed days gives 3 months and 16 days.
		passedDayOfCyesisMonth = passedDays % 28;

		// Negative until the due date: 100 passed days gives -180.
		dayPassedBirthday = passedDays - 280;
	}

	public Calendar getBirthDay() {
		return birthDay;
	}

	public int getPassedDays() {
		return passedDays;
	}

	public int getLeftDays() {
		return leftDays;
	}

	public int getPassedWeek() {
		return passedWeek;
	}

	public int getPassedDayOfWeek() {
		return passedDayOfWeek;
	}

	public int getLeftWeek() {
		return leftWeek;
	}

	public int getLeftDayOfWeek() {
		return leftDayOfWeek;
	}

	public int getPassedCyesisMonth() {
		return passedCyesisMonth;
	}

	public int getPassedDayOfCyesisMonth() {
		return passedDayOfCyesisMonth;
	}
	
	public int getDayPassedBirthday() {
		return dayPassedBirthday;
	}


}
