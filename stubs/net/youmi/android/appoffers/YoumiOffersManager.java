// Stand-in for the Youmi ad SDK, which no registry serves: the offers walls can't be reached, so no points are earned.
package net.youmi.android.appoffers;

import android.content.Context;
import android.widget.Toast;

public class YoumiOffersManager {

	/** type 0 is the offers wall, 1 the featured apps. */
	public static void showOffers(Context context, int type) {
		String wall = type == 0 ? "积分墙" : "精品推荐";
		Toast.makeText(context, wall + "无法打开：本版本未接入广告服务。", Toast.LENGTH_SHORT).show();
	}
}
