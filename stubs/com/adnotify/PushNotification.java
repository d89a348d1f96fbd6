// Stand-in for the push notification SDK: uses no network, startNotifications writes one log line.
package com.adnotify;

import android.content.Context;
import android.util.Log;

public class PushNotification
{
	public PushNotification(Context context, String key)
	{
	}

	public void startNotifications()
	{
		Log.i("PushNotification", "startNotifications");
	}
}
