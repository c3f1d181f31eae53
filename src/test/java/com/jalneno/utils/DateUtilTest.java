/*
 * Checks DateUtil's conversions: dropping the time of day from a Calendar or Date, and turning
 * whole days into milliseconds and back.
 */
package com.jalneno.utils;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class DateUtilTest {

	@Test
	public void dateOnlyDropsTimeOfDay() {
		// The last millisecond of a day must still map to that day's midnight in the default zone,
		// whether given as a Calendar, millis or a Date.
		Calendar late = new GregorianCalendar(2024, Calendar.MARCH, 5, 23, 59, 59);
		late.set(Calendar.MILLISECOND, 999);
		Calendar midnight = new GregorianCalendar(2024, Calendar.MARCH, 5);
		assertEquals(midnight.getTimeInMillis(), DateUtil.getDateOnlyInMillis(late));
		assertEquals(midnight.getTime(), DateUtil.getDateOnly(late).getTime());
		assertEquals(midnight.getTime(), DateUtil.getDateOnly(late.getTime()));
	}

	@Test
	public void dayConversionsTruncateTowardZero() {
		// One day is 86,400,000 ms, so 5 days give 432,000,000. One ms short of 6 days gives 5,
		// and one ms short of -1 day gives 0, which is truncation toward zero rather than
		// flooring.
		assertEquals(432000000L, DateUtil.dayToMillis(5));
		assertEquals(5, DateUtil.millisToDay(DateUtil.dayToMillis(6) - 1));
		assertEquals(0, DateUtil.millisToDay(-DateUtil.dayToMillis(1) + 1));
	}
}
