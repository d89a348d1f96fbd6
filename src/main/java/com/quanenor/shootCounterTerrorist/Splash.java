/*
 * Shows the main layout, asks the ad SDK to present its opt-in, and only when the listener reports
 * onAdOptin starts MainActivity and finishes itself. If that callback never fires, the splash
 * stays on screen.
 */
package com.quanenor.shootCounterTerrorist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.armttt.terror.R;
import com.pad.android.listener.AdOptinListener;
import com.pad.android.xappad.AdController;

public class Splash extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		AdController optinController = new AdController(getApplicationContext(), "YOUR_NOTIFICATION_AD_ID");
		
		optinController.loadOptin(Splash.this, "YOUR_NOTIFICATION_AD_ID", new AdOptinListener()
		{

			@Override
			public void onAdOptin() 
			{
				launchMain();
			}
		});
	}
	
	public void launchMain()
	{
		finish();
    	startActivity(new Intent(this,MainActivity.class));
	}
}
