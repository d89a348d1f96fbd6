package com.quanenor.shootCounterTerrorist;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the game as Android does: the launcher activity (Splash), then the activity it opens,
 * on an 800x480 landscape screen; writes the home screen to target/screen.png. Not part of
 * mvn test: run it with mvn -q test -Dtest=StartGame. The tests launch the game through it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame
{
	@Test
	public void start() throws Exception
	{
		ShootCounterTerroristView view = launch().get().view;
		Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream("target/screen.png"))
		{
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		view.isUpdate = false;
	}

	/** Launches the launcher activity, follows it to MainActivity and waits for round 1 to load. */
	static ActivityController<MainActivity> launch() throws Exception
	{
		// Robolectric's MediaPlayer plays nothing unless told how long each sound lasts.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends android.app.Activity> first = Class.forName(launcher.getComponent().getClassName())
				.asSubclass(android.app.Activity.class);
		Intent next = shadowOf(Robolectric.buildActivity(first, launcher).create().get()).getNextStartedActivity();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
		ShootCounterTerroristView view = main.get().view;
		waitFor(() -> view.isLoaded);
		return main;
	}

	/** Runs the main looper until the condition holds, failing after 10 s. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException
	{
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(10))
		{
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
