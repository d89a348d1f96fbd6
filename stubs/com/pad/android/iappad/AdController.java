// Stand-in for the banner ad SDK: shows no ad and uses no network, loadAd writes one log line.
package com.pad.android.iappad;

import android.content.Context;
import android.util.Log;

public class AdController
{
	public AdController(Context context, String id)
	{
	}

	public void loadAd()
	{
		Log.i("AdController", "loadAd");
	}
}
