/*
 * Drives the game through its screens in an 800x480 landscape activity by sending touch-down
 * events and back presses to the view, then checks its state fields and what it draws. Each test
 * starts from StartGame.launch, which returns once round 1 has loaded, and waitFor runs the main
 * looper until the view reaches the awaited state. The helpers chain: play touches start and
 * returns the first active terrorist, kill aims at the active one and waits for the kill count to
 * rise, and drawn records one draw pass in order.
 */
package com.quanenor.shootCounterTerrorist;

import static com.quanenor.shootCounterTerrorist.StartGame.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.quanenor.shootCounterTerrorist.ShootCounterTerroristView.game;
import com.quanenor.shootCounterTerrorist.ShootCounterTerroristView.home;
import com.quanenor.shootCounterTerrorist.ShootCounterTerroristView.play;
import com.quanenor.shootCounterTerrorist.ShootCounterTerroristView.shoot;

/** Jobs 4 to 16 on the 800x480 screen that the start launches. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class GameTest
{
	ActivityController<MainActivity> main;
	ShootCounterTerroristView view;

	@Before
	public void launch() throws Exception
	{
		main = StartGame.launch();
		view = main.get().view;
	}

	@After
	public void stopThreads()
	{
		// Cleared after every test, as StartGame.start also does once it has drawn, so the view
		// stops updating before the next test launches a new one.
		view.isUpdate = false;
	}

	@Test
	public void homeShowsBackgroundStartAndIcons()
	{
		List<Object> drawn = drawn();
		for (Bitmap b : new Bitmap[] { view.bgHome, view.bStart, view.iconHome[0], view.iconHome[2], view.iconHome[3] })
			assertTrue(drawn.contains(b));
		assertTrue(view.sHome.isPlaying());
	}

	@Test
	public void soundIconTurnsSoundAndMusicOffAndOn()
	{
		// The icons sit along the bottom at y 430: sound at x 590, high scores at 665 and info at
		// 740; touching one a second time undoes it.
		touch(590, 430);
		assertFalse(view.bSound);
		assertFalse(view.sHome.isPlaying());
		assertTrue(drawn().contains(view.iconHome[1]));
		touch(590, 430);
		assertTrue(view.bSound);
		assertTrue(view.sHome.isPlaying());
		assertTrue(drawn().contains(view.iconHome[0]));
	}

	@Test
	public void highScoreIconListsBestFirstAndCloses() throws Exception
	{
		// Six rows of round and score; the expected list shows only the first five, the rounds
		// column then the scores column, in stored order.
		view.hs = new int[][] { { 3, 90 }, { 2, 200 }, { 1, 5 }, { 0, 0 }, { 0, 0 }, { 0, 0 } };
		touch(665, 430);
		waitFor(() -> view.markVertical);
		assertEquals("[Round, Score, 3, 2, 1, 0, 0, 90, 200, 5, 0, 0]", texts());
		touch(665, 430);
		assertEquals(home.None, view.homeState);
		assertEquals("[]", texts());
	}

	@Test
	public void infoIconShowsInfoAndCloses() throws Exception
	{
		touch(740, 430);
		waitFor(() -> view.markVertical);
		assertTrue(drawn().contains(view.bInfo));
		touch(740, 430);
		assertFalse(drawn().contains(view.bInfo));
	}

	@Test
	public void startShowsRoundOneThenATerroristInARoundOnePlace() throws Exception
	{
		// (600, 180) is the start button, the same touch that play() sends.
		touch(600, 180);
		assertEquals(game.Play, view.gameState);
		assertTrue(drawn().contains("Round 1"));
		assertInPlaceOf(1, active());
	}

	@Test
	public void touchAimsAndShootsHitsHeadshotsAndMisses() throws Exception
	{
		play();
		// A first touch only aims: shootState becomes Prepare and the crosshair is drawn. The
		// second touch fires, using one of the 12 rounds in iReload, and misses, as iKill stays 0.
		touch(20, 20);
		assertEquals(shoot.Prepare, view.shootState);
		assertTrue(drawn().contains(view.bCross));
		waitFor(() -> view.iReload == 12);
		touch(20, 20);
		waitFor(() -> view.iReload == 11);
		assertEquals(0, view.iKill);
		kill(false);
		assertEquals(0, view.iHeadshoot);
		kill(true);
		assertEquals(1, view.iHeadshoot);
		assertEquals(2, view.iKill);
		active();
	}

	@Test
	public void shotsTakeLivesThenGameOver() throws Exception
	{
		play();
		// No shots are fired, so lives fall only to the terrorists' fire; the first loss draws
		// bBlood[0].
		waitFor(() -> view.iLife == 2);
		assertTrue(drawn().contains(view.bBlood[0]));
		waitFor(() -> view.PlayState == play.EndGame && view.markHorrizon);
		List<Object> drawn = drawn();
		assertTrue(drawn.containsAll(List.of("Game over", "Level Score", "Bonus", "Total")));
	}

	@Test
	public void twentyFirstKillCompletesLevelThenRoundTwo() throws Exception
	{
		play();
		// One headshot and twenty body kills make the 21 kills that end the round: 21 × 5 = 105,
		// and the bonus is 3 for the one headshot plus the bonus for the lives left.
		kill(true);
		for (int i = 0; i < 20; i++)
			kill(false);
		waitFor(() -> view.PlayState == play.EndLevel && view.markHorrizon && view.isLoaded);
		assertTrue(drawn().contains("Level complete"));
		assertEquals(105, view.score.kill);
		assertEquals(3 + view.score.lifeBonus[view.iLife], view.score.bonus);
		touch(400, 240);
		assertEquals(0, view.iHeadshoot);
		assertTrue(drawn().contains("Round 2"));
		assertInPlaceOf(2, active());
	}

	@Test
	public void lastKillOfRoundFiveCompletesGame() throws Exception
	{
		play();
		// Jumps to round 5 with 20 kills, so the next body kill is the 21st of the last round.
		view.iLevel = 5;
		view.iKill = 20;
		kill(false);
		waitFor(() -> view.PlayState == play.EndGame && view.markHorrizon);
		assertTrue(drawn().contains("Game complete"));
	}

	@Test
	public void touchOnGameOverReturnsHomeWithTheGameInHighScores() throws Exception
	{
		gameOverAfterOneKill();
		touch(400, 240);
		assertEquals(game.Home, view.gameState);
		// One body kill in round 1 is worth 5, so the game is recorded as {1, 5} and the second
		// row stays empty.
		assertArrayEquals(new int[] { 1, 5 }, view.hs[0]);
		assertArrayEquals(new int[] { 0, 0 }, view.hs[1]);
	}

	@Test
	public void backOnGameOverReturnsHomeRecordingNothingMore() throws Exception
	{
		gameOverAfterOneKill();
		main.get().onBackPressed();
		assertEquals(game.Home, view.gameState);
		assertArrayEquals(new int[] { 0, 0 }, view.hs[1]);
	}

	@Test
	public void pauseIconStopsPlayUntilTouch() throws Exception
	{
		Terrorist t = play();
		// (795, 5) is the pause icon; the terrorist's count must not change over 300 ms of pause,
		// and a touch anywhere resumes play.
		touch(795, 5);
		assertTrue(drawn().contains("Pause"));
		int count = t.count;
		Thread.sleep(300);
		assertEquals(count, t.count);
		touch(400, 240);
		assertEquals(play.Normal, view.PlayState);
		waitFor(() -> t.count != count);
	}

	@Test
	public void backPausesThenEndsGameThenExitsFromHome() throws Exception
	{
		play();
		// Back steps out one level at a time: playing to paused, paused to home with the game
		// recorded, then home to finishing the activity without recording again.
		main.get().onBackPressed();
		assertEquals(play.Pause, view.PlayState);
		main.get().onBackPressed();
		assertEquals(game.Home, view.gameState);
		assertArrayEquals(new int[] { 1, view.score.total }, view.hs[0]);
		waitFor(() -> view.markHorrizon);
		main.get().onBackPressed();
		assertTrue(main.get().isFinishing());
		assertArrayEquals(new int[] { 0, 0 }, view.hs[1]);
	}

	@Test
	public void settingsAreSavedOnPauseAndReadOnResume()
	{
		touch(590, 430);
		view.hs[0] = new int[] { 3, 120 };
		main.pause();
		SharedPreferences saved = main.get().getSharedPreferences("SCTShared", Activity.MODE_PRIVATE);
		assertFalse(saved.getBoolean("bSound", true));
		assertEquals(120, saved.getInt("hightscore[0][1]", 0));
		// Overwrites the fields in memory, so only reading the preferences on resume can bring
		// back sound off and {3, 120}.
		view.bSound = true;
		view.hs[0] = new int[2];
		main.resume();
		assertFalse(view.bSound);
		assertArrayEquals(new int[] { 3, 120 }, view.hs[0]);
	}

	Terrorist play() throws Exception
	{
		touch(600, 180);
		return active();
	}

	void gameOverAfterOneKill() throws Exception
	{
		play();
		kill(false);
		view.iLife = 1;
		waitFor(() -> view.PlayState == play.EndGame && view.markHorrizon);
	}

	/** Waits for play with an active terrorist and returns the only one. */
	Terrorist active() throws Exception
	{
		// Waits until play is Normal and exactly one terrorist is active; the throw is reached
		// only if that changes before the loop runs.
		waitFor(() -> view.PlayState == play.Normal && activeCount() == 1);
		for (Terrorist t : view.level.terrorist)
			if (t.isActive)
				return t;
		throw new AssertionError();
	}

	int activeCount()
	{
		int n = 0;
		for (Terrorist t : view.level.terrorist)
			n += t.isActive ? 1 : 0;
		return n;
	}

	void assertInPlaceOf(int round, Terrorist t)
	{
		assertEquals(round, view.level.level);
		Data data = new Data(round);
		// The terrorist's index in the level's array selects the row of Data whose place and
		// facing it must have.
		int i = List.of(view.level.terrorist).indexOf(t);
		assertArrayEquals(data.position[i], new int[] { t.x, t.y });
		assertEquals(data.right[i], t.isRight);
	}

	/** Shoots the active terrorist in the body, or once it stands still in the head. */
	void kill(boolean head) throws Exception
	{
		Terrorist t = active();
		// Read before shooting, so the wait below ends on this kill and not on one already
		// counted.
		int kills = view.iKill;
		waitFor(() -> view.shootState == shoot.None && (!head || t.isMoved));
		if (head)
			touch(t.xnew + (t.width / 2 + t.width * 2 / 3) / 2, t.y + t.height / 12);
		else
			touch(t.xnew + t.width / 2, t.y + t.height / 2);
		waitFor(() -> view.iKill > kills);
	}

	void touch(int x, int y)
	{
		// Only an ACTION_DOWN is sent, with no up event; every tap in these tests is this one
		// event.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	/** The texts and bitmaps that the view draws now, in order. */
	List<Object> drawn()
	{
		List<Object> drawn = new ArrayList<>();
		// Records only the drawText and drawBitmap calls with these signatures, in the order the
		// view makes them, without drawing them; other drawing goes to the backing bitmap.
		view.draw(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888))
		{
			@Override
			public void drawText(String text, float x, float y, Paint paint)
			{
				drawn.add(text);
			}

			@Override
			public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint)
			{
				drawn.add(bitmap);
			}
		});
		return drawn;
	}

	String texts()
	{
		// Keeps only the strings, in draw order, as List.toString text so a test can compare them
		// as one string.
		return drawn().stream().filter(o -> o instanceof String).toList().toString();
	}
}
