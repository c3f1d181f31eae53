// Stand-in for the Youmi ad SDK, which no registry serves: the points balance, kept on the device.
package net.youmi.android.appoffers;

import android.content.Context;
import android.content.SharedPreferences;

public class YoumiPointsManager {

	private static final String KEY_POINTS = "points";

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("youmi_points", Context.MODE_PRIVATE);
	}

	public static int queryPoints(Context context) {
		return preferences(context).getInt(KEY_POINTS, 0);
	}

	public static void awardPoints(Context context, int points) {
		preferences(context).edit().putInt(KEY_POINTS, queryPoints(context) + points).commit();
	}

	/** Takes the points only when the balance covers them. */
	public static void spendPoints(Context context, int points) {
		int balance = queryPoints(context);
		if (balance >= points) {
			preferences(context).edit().putInt(KEY_POINTS, balance - points).commit();
		}
	}
}
