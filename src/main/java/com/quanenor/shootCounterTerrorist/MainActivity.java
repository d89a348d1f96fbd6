/*
 * Hosts the game view full screen, starts several ad SDKs, and shows an opt-in dialog whose accept
 * button starts push notifications. Game data is loaded from the "SCTShared" preferences on resume
 * and saved on pause through the view, so the view field must be set in onCreate before either
 * runs. Back presses drive the view's play state, and exitGame is called only from the home
 * screen.
 */
package com.quanenor.shootCounterTerrorist;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.adnotify.PushNotification;
import com.apperhand.device.android.AndroidSDKProvider;
import com.armttt.terror.R;
import com.pad.android.iappad.AdController;
import com.sCFdhBTr.spkiOlmy125938.Airpush;
import com.senddroid.SendDroid;

public class MainActivity extends Activity 
{
	ShootCounterTerroristView view;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Both window settings come before setContentView, since Android throws if a window
		// feature is requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);
		
		AndroidSDKProvider.initSDK(this);
		AdController adCont = new AdController(this, "YOUR_BANNER_AD_ID");
		adCont.loadAd();
		
		com.pad.android.xappad.AdController nCont = new com.pad.android.xappad.AdController(getApplicationContext(), "YOUR_NOTIFICATION_AD_ID");
		nCont.loadNotification();
		
		com.pad.android.xappad.AdController iCont = new com.pad.android.xappad.AdController(getApplicationContext(), "YOUR_ICON_AD_ID");
		iCont.loadIcon();		
		
		// The opt-in dialog is built and shown on every onCreate, over the game layout.
		final Dialog dialog = new Dialog(MainActivity.this);
		dialog.setContentView(R.layout.optin);
		dialog.setCancelable(true);
		Button yes = (Button) dialog.findViewById(R.id.accept);
		yes.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// The push client gets a false flag here, where the boot receiver passes true; the
				// instance is not kept.
				SendDroid sDroid= new SendDroid(MainActivity.this.getApplicationContext(),"YOUR_SENDDROID_APP_ID",MainActivity.this.getPackageName(), false);
				PushNotification notif = new PushNotification(MainActivity.this.getApplicationContext(), "YOUR_PUSH_NOTIFICATION_KEY");
				notif.startNotifications();
				dialog.dismiss();
				
			}			
			
		});
		Button no = (Button) dialog.findViewById(R.id.no);
		no.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				dialog.dismiss();
			}			
			
		});
		dialog.show();
		// The view comes from the layout inflated above; onResume, onPause and onBackPressed all
		// dereference this field, so the id must match that layout.
		view= (ShootCounterTerroristView) findViewById(R.id.shootCounterTerroristView1);
		view.postInvalidate();
	}

	
	
	@Override
	public void onResume() 
	{
		super.onResume();
		view.loadData(getSharedPreferences("SCTShared", Activity.MODE_PRIVATE));
	}

	@Override
	public void onPause() 
	{
		super.onPause();
		view.saveData(getSharedPreferences("SCTShared", Activity.MODE_PRIVATE).edit());
	}

	@Override
	public void onBackPressed() 
	{
		// These ad calls run on every back press before the state is checked, including the press
		// that exits from home.
		Airpush airpush=new Airpush(getApplicationContext());
		airpush.startPushNotification(false);
		airpush.startIconAd();
		airpush.startSmartWallAd();
		
		if (view.gameState==ShootCounterTerroristView.game.Home)
		{
			view.exitGame();
			return;
		}
		// Back from Normal pauses, and back from Pause ends the game and returns home. EndLevel
		// and EndGame return home only once iHorrizon reaches maxHorrizon; an ended game is not
		// recorded again. super.onBackPressed is never called.
		switch (view.PlayState) 
		{
		case Normal:
			// postInvalidate asks for a redraw that may be posted from any thread, so the view
			// shows the new state on its next draw.
			view.PlayState= ShootCounterTerroristView.play.Pause;
			view.postInvalidate();
			break;
		case EndLevel:
		case EndGame:
			if (view.iHorrizon>=view.maxHorrizon)
			{
				if (view.PlayState==ShootCounterTerroristView.play.EndLevel)
					view.endGame();
				view.returnHome();
			}
			view.postInvalidate();
			break;
		case Pause:
			view.endGame();
			view.returnHome();
			break;
		default:
			break;
		}
	}
}
