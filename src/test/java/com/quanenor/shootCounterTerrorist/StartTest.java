/*
 * Checks how the game starts: the launcher activity, the full-screen main activity with its ad and
 * opt-in setup, the opt-in dialog's two buttons, and the boot broadcast. The ad and push SDKs are
 * the logging stubs, so each test counts or lists their log lines by tag.
 */
package com.quanenor.shootCounterTerrorist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import com.armttt.terror.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class StartTest
{
	MainActivity main;

	@After
	public void stopThreads()
	{
		// main stays null in the tests that never launch MainActivity.
		if (main != null)
			main.view.isUpdate = false;
	}

	@Test
	public void launcherOptsInFinishesAndOpensMain()
	{
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(Splash.class.getName(), launcher.getComponent().getClassName());
		Splash splash = Robolectric.buildActivity(Splash.class, launcher).create().get();
		// Splash finishes itself on create and hands over to MainActivity.
		assertTrue(splash.isFinishing());
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void mainScreenIsFullScreenGameWithAdsAndOptin() throws Exception
	{
		main = StartGame.launch().get();
		assertTrue(main.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(main.view, main.findViewById(R.id.shootCounterTerroristView1));
		assertEquals(800, main.view.getWidth());
		// The view fills the 800x480 screen set by the qualifiers.
		assertEquals(480, main.view.getHeight());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(1, ShadowLog.getLogsForTag("AndroidSDKProvider").size());
		// Both AdController stubs log under the same tag, so this one list shows the order of
		// calls across them.
		assertEquals("[loadOptin, loadAd, loadNotification, loadIcon]", messages("AdController"));
	}

	@Test
	public void acceptStartsPushAndCloses() throws Exception
	{
		Dialog dialog = optin();
		// Accepting sets up SendDroid once and starts push notifications, then closes the dialog.
		dialog.findViewById(R.id.accept).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(1, ShadowLog.getLogsForTag("SendDroid").size());
		assertEquals("[startNotifications]", messages("PushNotification"));
	}

	@Test
	public void noJustCloses() throws Exception
	{
		Dialog dialog = optin();
		// No closes the dialog without setting up either push SDK.
		dialog.findViewById(R.id.no).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(ShadowLog.getLogsForTag("SendDroid").isEmpty());
		assertTrue(ShadowLog.getLogsForTag("PushNotification").isEmpty());
	}

	@Test
	public void bootSetsUpNotificationAndSendDroid()
	{
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The main looper is idled so the broadcast reaches its receiver before the logs are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[loadNotification]", messages("AdController"));
		assertEquals(1, ShadowLog.getLogsForTag("SendDroid").size());
	}

	Dialog optin() throws Exception
	{
		main = StartGame.launch().get();
		// The opt-in dialog is the last one shown during launch.
		return ShadowDialog.getLatestDialog();
	}

	static String messages(String tag)
	{
		// Joins the messages logged under the tag, in log order.
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).toList().toString();
	}
}
