/*
 * Android screen that reports pregnancy progress between a stored start date and a chosen end
 * date, and shows a banner ad depending on a points balance. onCreate loads the start date from
 * shared preferences, defaulting to now, and sets the end date to the current moment. It then
 * wires two date-picker buttons whose callbacks update a calendar, refresh the button text and
 * call resolve. resolve builds a new FetusDay from both calendars and writes a message chosen by
 * the passed-day count. Only the start date is saved, each time its button text is refreshed,
 * including at launch.
 */
package com.jalneno.fetusday;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalneno.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;

import net.youmi.android.AdManager;
import net.youmi.android.AdView;
import net.youmi.android.appoffers.YoumiOffersManager;
import net.youmi.android.appoffers.YoumiPointsManager;

public class MainActivity extends Activity {

	/**
	 * Points spent on each launch, and also the balance below which the ad is added.
	 */
	private final int MARK_UNIT = 4;// 每次启动消耗的积分

	private Button btnPickDateFrom, btnPickDateTo;

	private static Date startDate;
	private Calendar calendarFrom, calendarTo;
	protected static final int DATE_DIALOG_ID = 0;

	FetusDay fetusDay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AdManager.init(this, "YOUR_APP_ID", "YOUR_APP_SECRET", 40, false);

		setContentView(R.layout.activity_main);

		// The helper returns the count stored before its increment, so only a launch with no
		// stored count gets 0 and the award.
		if (readAndSetAppStartCount() == 0) {// 第一次启动
			YoumiPointsManager.awardPoints(MainActivity.this, 3);// 增加3积分！
		}

		startDate = readSharedPreferences();

		calendarFrom = Calendar.getInstance();
		calendarFrom.setTimeInMillis(startDate.getTime());

		// The end date always begins as the current moment and is never stored.
		calendarTo = Calendar.getInstance();

		btnPickDateFrom = findViewById(R.id.btn_set_date_from);
		btnPickDateFrom.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DatePickerDialog dialog = new DatePickerDialog(MainActivity.this, new OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						// set replaces only year, month and day, so the earlier time of day stays
						// in the calendar.
						calendarFrom.set(year, monthOfYear, dayOfMonth);
						MainActivity.this.setDateFromText();
						resolve();
					}
				}, calendarFrom.get(Calendar.YEAR), calendarFrom.get(Calendar.MONTH), calendarFrom.get(Calendar.DAY_OF_MONTH));

				dialog.show();
			}
		});

		btnPickDateTo = findViewById(R.id.btn_set_date_to);
		btnPickDateTo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DatePickerDialog dialog = new DatePickerDialog(MainActivity.this, new OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						calendarTo.set(year, monthOfYear, dayOfMonth);
						MainActivity.this.setDateToText();
						resolve();
					}
				}, calendarTo.get(Calendar.YEAR), calendarTo.get(Calendar.MONTH), calendarTo.get(Calendar.DAY_OF_MONTH));

				dialog.show();
			}
		});

		// setDateFromText also writes the loaded or default start date back to preferences here.
		this.setDateFromText();
		this.setDateToText();

		resolve();

		Toast.makeText(this, "欢迎使用胎儿天数计算器。 ", Toast.LENGTH_SHORT).show();

		// Points are spent before the balance is read, so the ad check sees the balance after this
		// launch's charge.
		YoumiPointsManager.spendPoints(MainActivity.this, MARK_UNIT);// 消费！

		// 添加广告
		if (YoumiPointsManager.queryPoints(MainActivity.this) < MARK_UNIT) {

			LinearLayout adViewLayout = findViewById(R.id.adViewLayout);

			// 创建广告View
			AdView adView = new AdView(this);

			// 将广告View加入到容器中，并设置尺寸
			adViewLayout.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			Toast.makeText(MainActivity.this, "提示：获取积分可以去除广告。", Toast.LENGTH_SHORT).show();

		}

		findViewById(R.id.btn_to_youmi_featuredapp).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showYoumifeaturedApp();
			}
		});

		findViewById(R.id.btn_remove_ad).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				YoumiOffersManager.showOffers(MainActivity.this, 0);
				showPoints();
			}
		});

		showPoints();
	}

	/**
	 * Each call replaces fetusDay with a new instance built from the current calendars. The
	 * branches run in order: 0-13 days, 14-16, 17-279, exactly 280, and 281-319. Anything else,
	 * including negatives and 320 or more, gets the error text. Example: 260 days gives 37 weeks 1
	 * day passed and 20 left as 2 weeks 6 days.
	 */
	private void resolve() {
		final TextView result = findViewById(R.id.textView_result);
		String tmpDateStr = "";

		fetusDay = new FetusDay(calendarFrom, calendarTo);

		tmpDateStr += "预产期是" + DateUtil.formatDate(fetusDay.getBirthDay()) + "，\r\n";

		if (fetusDay.getPassedDays() < 14 && fetusDay.getPassedDays() >= 0) {
			// 胎儿是未成形的称为 “卵子”
			tmpDateStr += "胎儿还是卵子哦，已经" + fetusDay.getPassedDays() + "天了。" + "\r\n";
		} else if (fetusDay.getPassedDays() <= 16 && fetusDay.getPassedDays() >= 14) {
			tmpDateStr += "卵子可能是这两天受精的哦，而孕期已经" + fetusDay.getPassedDays() + "天了。";
		} else if (fetusDay.getPassedDays() < 280 && fetusDay.getPassedDays() > 16) {

			tmpDateStr += "您已经怀孕" + fetusDay.getPassedDays() + "天，即" + fetusDay.getPassedWeek() + "周" + fetusDay.getPassedDayOfWeek() + "天，" + "\r\n";
			tmpDateStr += "还剩" + fetusDay.getLeftDays() + "天，即" + fetusDay.getLeftWeek() + "周" + fetusDay.getLeftDayOfWeek() + "天。" + "\r\n";
		} else if (fetusDay.getPassedDays() == 280) {
			tmpDateStr += "今天就是你的预产期哦！\r\n";
		} else if (fetusDay.getPassedDays() > 280 && fetusDay.getPassedDays() < 320) {
			tmpDateStr += "已经超过预产期" + fetusDay.getDayPassedBirthday() + "天了。" + "\r\n";
		} else {
			tmpDateStr += "时间可能设错了。起始时间和截止时间应在0-320天之间。请重试。\r\n";
		}

		// Checked apart from the branches above, so any count from 252 to 280 also gets the
		// full-term note, including the due-date day.
		if (fetusDay.getPassedDays() <= 280 && fetusDay.getPassedDays() >= 252) {
			tmpDateStr += "您的宝宝已经足月了！";
		}

		result.setText(tmpDateStr);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Unknown item ids return false after the superclass call, so the selection is not
		// reported as handled here.
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case R.id.menu_settings:
			String message = "1.起始时间为末次月经的第一天，怀孕周期以280天计算。\r\n";
			message += "2.孕妇在妊娠38～42周内分娩，均为足月。由于每位女性月经周期长短不一，所以推测的预产期与实际预产期有1～2周的出入也是正常的。\r\n";
			message += "3.积分可以去除页面上的广告，可以通过下载软件赚取积分,下次启动时没有广告了,每次启动消耗4个积分,第一次安装赠送3分。\r\n";
			message += "contact@mail.example";
			new AlertDialog.Builder(this).setTitle("帮助").setMessage(message).setPositiveButton("确定", null).show();
			break;

		case R.id.menu_youmi_featuredapp:
			showYoumifeaturedApp();
			break;
		default:
			return false;
		}
		return true;
	}

	/**
	 * Any exception from the view lookup or the balance query is caught and ignored, leaving the
	 * label unchanged.
	 */
	void showPoints() {
		try {
			TextView tvPoints = findViewById(R.id.textView_pt);
			tvPoints.setText("您的积分：" + Integer.toString(YoumiPointsManager.queryPoints(MainActivity.this)) + "分");
		} catch (Exception e) {
		}
	}

	/**
	 * All three preference helpers open the same user_info file, so the start date and the launch
	 * count share one store.
	 */
	private Date readSharedPreferences() {
		SharedPreferences sharedPreferences = this.getSharedPreferences("user_info", Context.MODE_PRIVATE);
		// With no stored START_DATE the current moment becomes the start, so a first launch opens
		// on 0 passed days.
		return new Date(sharedPreferences.getLong("START_DATE", new Date().getTime()));
	}

	private void writeSharedPreferences(Date date) {
		SharedPreferences sharedPreferences = this.getSharedPreferences("user_info", Context.MODE_PRIVATE);
		Editor edit = sharedPreferences.edit();
		edit.putLong("START_DATE", date.getTime());

		edit.commit();// 提交修改
	}

	private long readAndSetAppStartCount() {
		SharedPreferences sharedPreferences = this.getSharedPreferences("user_info", Context.MODE_PRIVATE);
		long appStartCount = sharedPreferences.getLong("APP_START_COUNT", 0);
		Editor edit = sharedPreferences.edit();
		edit.putLong("APP_START_COUNT", appStartCount + 1);// increase one

		edit.commit();// 提交修改

		return appStartCount;
	}

	private void showYoumifeaturedApp() {
		YoumiOffersManager.showOffers(this, 1);
	}

	private void setDateFromText() {
		// Saves the picked date together with the time of day kept from the earlier value.
		this.writeSharedPreferences(calendarFrom.getTime());
		btnPickDateFrom.setText(DateUtil.formatDate(calendarFrom));
	}

	private void setDateToText() {
		btnPickDateTo.setText(DateUtil.formatDate(calendarTo));
	}
}
