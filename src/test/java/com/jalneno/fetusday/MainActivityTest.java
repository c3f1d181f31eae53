/*
 * Drives MainActivity under Robolectric to check its result text, dialogs, menus, points balance
 * and banner ad. Each test launches fresh activities, picks dates through the date buttons and the
 * DatePickerDialog they open, and reads the result text view. Preferences written by one launch
 * are seen by later launches within the same test, which is how saving of the start date and of
 * the points balance is checked. Points, offers walls and the ad view come from the net.youmi
 * classes, so the expected toasts and balances follow their behaviour here.
 */
package com.jalneno.fetusday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.jalneno.utils.DateUtil;

import java.util.Calendar;

import net.youmi.android.AdView;
import net.youmi.android.appoffers.YoumiPointsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * setup() takes the activity through creation, start and resume, so the first-launch award,
	 * the welcome toast and the initial result are all in place when it returns. Every call makes
	 * a new activity.
	 */
	private static MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Keeps the current time of day and moves only the date, which is all the date picker takes
	 * from it.
	 */
	private static Calendar daysFromToday(int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_YEAR, days);
		return calendar;
	}

	/**
	 * The click is expected to open a DatePickerDialog, which then becomes the latest dialog.
	 * Pressing its positive button delivers the set date, and idling the main looper runs any
	 * posted work before the caller reads views.
	 */
	private static void pickDate(MainActivity activity, int buttonId, Calendar date) {
		activity.findViewById(buttonId).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * onCreateOptionsMenu needs a real Menu to inflate into, and an empty PopupMenu menu serves.
	 * The assertion checks the method returns true, meaning the menu would be shown.
	 */
	private static Menu optionsMenu(MainActivity activity) {
		Menu menu = new PopupMenu(activity, null).getMenu();
		assertTrue(activity.onCreateOptionsMenu(menu));
		return menu;
	}

	/**
	 * Only the end date changes, and the start stays at today from launch, so passedDays is the
	 * day count the result should describe.
	 */
	private static String resultAfter(MainActivity activity, int passedDays) {
		pickDate(activity, R.id.btn_set_date_to, daysFromToday(passedDays));
		return text(activity, R.id.textView_result);
	}

	@Test
	public void launchShowsTodayDueDateAndWelcome() {
		MainActivity activity = launch();
		// At launch both dates are today, so 0 days have passed and the due date is 280 days
		// ahead.
		String today = DateUtil.formatDate(Calendar.getInstance());
		assertEquals(today, text(activity, R.id.btn_set_date_from));
		assertEquals(today, text(activity, R.id.btn_set_date_to));
		assertEquals("预产期是" + DateUtil.formatDate(daysFromToday(280)) + "，\r\n胎儿还是卵子哦，已经0天了。\r\n",
				text(activity, R.id.textView_result));
		assertTrue(ShadowToast.showedToast("欢迎使用胎儿天数计算器。 "));
	}

	@Test
	public void pickedStartDateChangesResultAndIsSaved() {
		MainActivity activity = launch();
		// 100 days is 14 weeks 2 days. The second launch only shows the same count if the picked
		// start date was stored.
		Calendar start = daysFromToday(-100);
		pickDate(activity, R.id.btn_set_date_from, start);
		assertEquals(DateUtil.formatDate(start), text(activity, R.id.btn_set_date_from));
		assertTrue(text(activity, R.id.textView_result).contains("您已经怀孕100天，即14周2天"));

		MainActivity again = launch();
		assertEquals(DateUtil.formatDate(start), text(again, R.id.btn_set_date_from));
		assertTrue(text(again, R.id.textView_result).contains("您已经怀孕100天"));
	}

	@Test
	public void pickedEndDateChangesResultButIsNotSaved() {
		MainActivity activity = launch();
		// 20 days is 2 weeks 6 days, and 280 - 20 = 260 days are left, which is 37 weeks 1 day.
		// The later launch shows today again, so the end date is not stored.
		Calendar end = daysFromToday(20);
		pickDate(activity, R.id.btn_set_date_to, end);
		assertEquals(DateUtil.formatDate(end), text(activity, R.id.btn_set_date_to));
		assertTrue(text(activity, R.id.textView_result).contains("您已经怀孕20天，即2周6天，\r\n还剩260天，即37周1天。"));

		assertEquals(DateUtil.formatDate(Calendar.getInstance()), text(launch(), R.id.btn_set_date_to));
	}

	@Test
	public void helpMenuOpensHelpDialog() {
		MainActivity activity = launch();
		// The help dialog hangs on the menu_settings item, and its message states the 280-day
		// term.
		assertTrue(activity.onOptionsItemSelected(optionsMenu(activity).findItem(R.id.menu_settings)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("帮助", shadowOf(dialog).getTitle().toString());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("怀孕周期以280天计算"));
	}

	@Test
	public void resultFollowsDayRanges() {
		MainActivity activity = launch();
		// The cases show these ranges: under 14 days gives the egg message, 14 to 16 the
		// fertilization message, and from 17 the weeks passed and left. Past 280 gives the days
		// overdue, and 320 or more, or a negative count, gives the error. 279 leaves 1 day, shown
		// as 0 weeks 1 day, and 319 is 319 - 280 = 39 days overdue.
		String error = "时间可能设错了。起始时间和截止时间应在0-320天之间。请重试。";
		assertTrue(resultAfter(activity, 13).contains("胎儿还是卵子哦，已经13天了。"));
		assertTrue(resultAfter(activity, 14).contains("卵子可能是这两天受精的哦，而孕期已经14天了。"));
		assertTrue(resultAfter(activity, 16).contains("而孕期已经16天了。"));
		assertTrue(resultAfter(activity, 17).contains("您已经怀孕17天，即2周3天，\r\n还剩263天，即37周4天。"));
		assertTrue(resultAfter(activity, 279).contains("您已经怀孕279天，即39周6天，\r\n还剩1天，即0周1天。"));
		assertTrue(resultAfter(activity, 281).contains("已经超过预产期1天了。"));
		assertTrue(resultAfter(activity, 319).contains("已经超过预产期39天了。"));
		assertTrue(resultAfter(activity, 320).contains(error));
		assertTrue(resultAfter(activity, -1).contains(error));
	}

	@Test
	public void fullTermNoteFrom252To280Days() {
		// The full-term note is appended from 252 days (36 weeks) through 280. On day 280 itself
		// it follows the due-date line.
		MainActivity activity = launch();
		String note = "您的宝宝已经足月了！";
		assertFalse(resultAfter(activity, 251).contains(note));
		assertTrue(resultAfter(activity, 252).endsWith(note));
		assertTrue(resultAfter(activity, 280).endsWith("今天就是你的预产期哦！\r\n" + note));
		assertFalse(resultAfter(activity, 281).contains(note));
	}

	@Test
	public void firstLaunchAwardsThreePointsAndEachLaunchSpendsFourWhenCovered() {
		// First launch awards 3, giving 0 + 3 = 3, and spending 4 is skipped because 3 falls
		// short, so the second launch also shows 3. After 2 more points the balance of 5 covers 4,
		// and the next launch leaves 1.
		MainActivity activity = launch();
		assertEquals("您的积分：3分", text(activity, R.id.textView_pt));
		assertEquals("您的积分：3分", text(launch(), R.id.textView_pt));

		YoumiPointsManager.awardPoints(RuntimeEnvironment.getApplication(), 2);
		assertEquals("您的积分：1分", text(launch(), R.id.textView_pt));
	}

	@Test
	public void bannerAdShowsWhenPointsLeftAreUnderFour() {
		// A fresh balance is 3 after the first-launch award, which is under 4. So the banner
		// AdView is added to adViewLayout along with the hint toast.
		LinearLayout adViewLayout = launch().findViewById(R.id.adViewLayout);
		assertEquals(1, adViewLayout.getChildCount());
		assertTrue(adViewLayout.getChildAt(0) instanceof AdView);
		assertTrue(ShadowToast.showedToast("提示：获取积分可以去除广告。"));
	}

	@Test
	public void noBannerAdWhenFourPointsAreLeft() {
		// Awarding 5 before the first launch makes 5 + 3 = 8, and the launch spends 4 and leaves
		// 4. That is not under 4, so there is no banner and no hint.
		YoumiPointsManager.awardPoints(RuntimeEnvironment.getApplication(), 5);
		MainActivity activity = launch();
		assertEquals("您的积分：4分", text(activity, R.id.textView_pt));
		assertEquals(0, ((LinearLayout) activity.findViewById(R.id.adViewLayout)).getChildCount());
		assertFalse(ShadowToast.showedToast("提示：获取积分可以去除广告。"));
	}

	@Test
	public void featuredAppsOpenFromButtonAndMenu() {
		MainActivity activity = launch();
		// Both routes open the featured-apps wall. The toast reset in between makes the second
		// check reflect only the menu item.
		activity.findViewById(R.id.btn_to_youmi_featuredapp).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("精品推荐"));

		ShadowToast.reset();
		assertTrue(activity.onOptionsItemSelected(optionsMenu(activity).findItem(R.id.menu_youmi_featuredapp)));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("精品推荐"));
	}

	@Test
	public void removeAdOpensOffersWallAndShowsBalanceAgain() {
		MainActivity activity = launch();
		// 3 from the first launch plus 7 gives 10. Clicking remove-ad opens the offers wall, and
		// the balance text is refreshed to 10 without a new launch.
		YoumiPointsManager.awardPoints(activity, 7);
		activity.findViewById(R.id.btn_remove_ad).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("积分墙"));
		assertEquals("您的积分：10分", text(activity, R.id.textView_pt));
	}
}
