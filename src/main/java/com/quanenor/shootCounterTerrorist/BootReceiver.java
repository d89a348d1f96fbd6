/*
 * Whenever a broadcast arrives, creates a notification ad controller, asks it to load a
 * notification, and constructs a push SDK client for this package with a true flag; neither object
 * is kept.
 */
package com.quanenor.shootCounterTerrorist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pad.android.xappad.AdController;
import com.senddroid.SendDroid;

public class BootReceiver extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		AdController nCont = new AdController(context, "YOUR_NOTIFICATION_AD_ID");
		nCont.loadNotification();
		SendDroid sDroid= new SendDroid(context,"YOUR_SENDDROID_APP_ID",context.getPackageName(), true);
	}
}
