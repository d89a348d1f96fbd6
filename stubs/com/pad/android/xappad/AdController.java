// Stand-in for the notification and icon ad SDK: shows no ads and uses no network, each call
// writes one log line; loadOptin answers the opt-in as given.
package com.pad.android.xappad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.pad.android.listener.AdOptinListener;

public class AdController
{
	static final String TAG = "AdController";

	public AdController(Context context, String id)
	{
	}

	public void loadNotification()
	{
		Log.i(TAG, "loadNotification");
	}

	public void loadIcon()
	{
		Log.i(TAG, "loadIcon");
	}

	public void loadOptin(Activity activity, String id, AdOptinListener listener)
	{
		Log.i(TAG, "loadOptin");
		listener.onAdOptin();
	}
}
