// Stand-in for the Airpush ad SDK: shows no ads and uses no network, each call writes one log line.
package com.sCFdhBTr.spkiOlmy125938;

import android.content.Context;
import android.util.Log;

public class Airpush
{
	static final String TAG = "Airpush";

	public Airpush(Context context)
	{
	}

	public void startPushNotification(boolean test)
	{
		Log.i(TAG, "startPushNotification");
	}

	public void startIconAd()
	{
		Log.i(TAG, "startIconAd");
	}

	public void startSmartWallAd()
	{
		Log.i(TAG, "startSmartWallAd");
	}
}
