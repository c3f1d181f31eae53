/*
 * Checks FetusDay's arithmetic for a pregnancy counted from a start calendar to an end calendar
 * against a 280-day term. Each test builds FetusDay directly from two Calendars. It then reads
 * back whole days passed and left, each split into weeks and leftover days, along with 28-day
 * cyesis months, the days relative to the due date and the due date itself. The cases cover a
 * normal span, an end before the start, and a span that crosses a daylight-saving change.
 */
package com.jalneno.fetusday;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;

public class FetusDayTest {

	/**
	 * The start is fixed at 9:30, while the end is moved by the given days and then set to 23:00.
	 * The end therefore carries extra hours, and the expected whole-day counts show those hours
	 * are ignored, for negative spans as well.
	 */
	private static FetusDay after(int days) {
		Calendar start = new GregorianCalendar(2024, Calendar.JANUARY, 10, 9, 30);
		Calendar end = (Calendar) start.clone();
		end.add(Calendar.DAY_OF_YEAR, days);
		end.set(Calendar.HOUR_OF_DAY, 23);
		return new FetusDay(start, end);
	}

	@Test
	public void splitsDaysIntoWeeksAndCyesisMonths() {
		// Worked numbers: 100 days is 14 weeks 2 days, and 280 - 100 = 180 days are left, which is
		// 25 weeks 5 days. In 28-day months, 100 = 3 × 28 + 16. Relative to the due date the count
		// is 100 - 280 = -180, and the due date lies 280 days after the start and keeps its 9:30.
		FetusDay day = after(100);
		assertEquals(100, day.getPassedDays());
		assertEquals(14, day.getPassedWeek());
		assertEquals(2, day.getPassedDayOfWeek());
		assertEquals(180, day.getLeftDays());
		assertEquals(25, day.getLeftWeek());
		assertEquals(5, day.getLeftDayOfWeek());
		assertEquals(3, day.getPassedCyesisMonth());
		assertEquals(16, day.getPassedDayOfCyesisMonth());
		assertEquals(-180, day.getDayPassedBirthday());
		assertEquals(new GregorianCalendar(2024, Calendar.OCTOBER, 16, 9, 30).getTime(), day.getBirthDay().getTime());
	}

	@Test
	public void endBeforeStartGivesNegativeRemainders() {
		// Java's integer division and remainder truncate toward zero, so -10 days gives -1 week
		// and -3 days, and -10 % 28 stays -10. Days left grow to 280 + 10 = 290.
		FetusDay day = after(-10);
		assertEquals(-10, day.getPassedDays());
		assertEquals(-1, day.getPassedWeek());
		assertEquals(-3, day.getPassedDayOfWeek());
		assertEquals(290, day.getLeftDays());
		assertEquals(-10, day.getPassedDayOfCyesisMonth());
	}

	@Test
	public void countsWholeDaysAcrossDaylightSavingChange() {
		// Between the start of March and the start of April, Berlin moves its clocks forward an
		// hour, so the span is one hour short of 31 days in milliseconds. The expected 31 and -31
		// show the count goes by calendar dates in both directions.
		TimeZone berlin = TimeZone.getTimeZone("Europe/Berlin");
		Calendar start = new GregorianCalendar(berlin);
		start.set(2024, Calendar.MARCH, 1, 9, 30);
		Calendar end = new GregorianCalendar(berlin);
		end.set(2024, Calendar.APRIL, 1, 9, 30);
		assertEquals(31, new FetusDay(start, end).getPassedDays());
		assertEquals(-31, new FetusDay(end, start).getPassedDays());
	}
}
