// Stand-in for the device SDK: uses no network, initSDK writes one log line.
package com.apperhand.device.android;

import android.app.Activity;
import android.util.Log;

public class AndroidSDKProvider
{
	public static void initSDK(Activity activity)
	{
		Log.i("AndroidSDKProvider", "initSDK");
	}
}
