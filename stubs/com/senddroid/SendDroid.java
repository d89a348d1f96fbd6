// Stand-in for the SendDroid push SDK: uses no network, setting it up writes one log line.
package com.senddroid;

import android.content.Context;
import android.util.Log;

public class SendDroid
{
	public SendDroid(Context context, String appId, String packageName, boolean boot)
	{
		Log.i("SendDroid", "SendDroid " + packageName);
	}
}
