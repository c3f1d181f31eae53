// Stand-in for the Youmi ad SDK, which no registry serves: it lets the app run without the ad service.
package net.youmi.android;

import android.content.Context;

public class AdManager {

	/** The stand-in has no ad service to set up. */
	public static void init(Context context, String appId, String appSecret, int requestInterval, boolean isTestMode) {
	}
}
