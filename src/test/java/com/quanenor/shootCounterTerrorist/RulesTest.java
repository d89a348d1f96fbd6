/*
 * Checks the game's rule classes directly, without launching the activity: Score sums, Gun's
 * swing, Terrorist hit tests and firing, the places Data gives each round, and the view's
 * high-score insertion. Tests that build Gun or Data set the view's static iWidth and iHeight
 * first, since another test may leave a different size.
 */
package com.quanenor.shootCounterTerrorist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that the jobs rest on: scoring, the gun's swing, terrorists, places and high scores. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest
{
	@Test
	public void scoreCountsKillsHeadshotsAndLivesAndAddsRounds()
	{
		Score score = new Score();
		// Kill is 5 per kill, 4 × 5 = 20; level is kill plus bonus, 20 + 66 = 86. A second set
		// gives level 5 while total adds both rounds, 86 + 5 = 91.
		score.set(4, 2, 3);
		assertEquals(20, score.kill);
		assertEquals(66, score.bonus);
		assertEquals(86, score.level);
		score.set(1, 0, 0);
		assertEquals(5, score.level);
		assertEquals(91, score.total);
	}

	@Test
	public void gunSwingsTenStepsToItsClampedTargetAndTenBack()
	{
		ShootCounterTerroristView.iWidth = 800;
		ShootCounterTerroristView.iHeight = 480;
		Gun gun = new Gun();
		// Gun.x and Gun.y are static, so they are put at the rest point before the swing.
		Gun.x = gun.x0;
		Gun.y = gun.y0;
		gun.setPosition(0, 0);
		// update returns 1 on nine moving steps and 2 on the tenth, which lands on xFix and yFix;
		// ten more steps of 1 bring it back, and 0 marks it at rest.
		for (int i = 0; i < 9; i++)
			assertEquals(1, gun.update());
		assertEquals(2, gun.update());
		assertEquals(gun.xFix, Gun.x);
		assertEquals(gun.yFix, Gun.y);
		for (int i = 0; i < 10; i++)
			assertEquals(1, gun.update());
		assertEquals(0, gun.update());
		assertEquals(gun.x0, Gun.x);
		assertEquals(gun.y0, Gun.y);
	}

	@Test
	public void terroristHeadBeatsBodyAndOutsideMisses()
	{
		Terrorist t = terrorist(true);
		// The box starts at (100, 100) and is 60 wide and 120 tall: 2 near its top, 1 elsewhere
		// inside up to the corner (100, 220), 0 one pixel outside.
		assertEquals(2, t.checkDie(135, 105));
		assertEquals(1, t.checkDie(135, 125));
		assertEquals(1, t.checkDie(100, 220));
		assertEquals(0, t.checkDie(99, 150));
		assertEquals(0, t.checkDie(130, 221));
	}

	@Test
	public void terroristFiresEverySthCallAndSlidesTwoThirdsOfItsWidth()
	{
		Terrorist right = terrorist(true), left = terrorist(false);
		for (int i = 1; i <= 10; i++)
		{
			// shoot(5) is true only on the 5th and 10th calls; after ten calls each terrorist has
			// moved 42 pixels from x 100, right to 142 and left to 58.
			assertEquals(i % 5 == 0, right.shoot(5));
			left.shoot(5);
		}
		assertTrue(right.shooting);
		assertTrue(right.isMoved);
		assertEquals(142, right.xnew);
		assertEquals(58, left.xnew);
	}

	@Test
	public void eachRoundPlacesFiveTerroristsFromData()
	{
		ShootCounterTerroristView.iWidth = 890;
		ShootCounterTerroristView.iHeight = 530;
		int[][] first = { { 280, 250, 130 }, { 60, 380, 130 }, { 660, 270, 120 }, { 450, 260, 90 }, { 340, 340, 80 } };
		String[] right = { "RRRLL", "RRRRR", "RRRRR", "RRLLR", "RLLLR" };
		for (int round = 1; round <= 5; round++)
		{
			Data data = new Data(round);
			Level level = new Level(round);
			int[] f = first[round - 1];
			assertArrayEquals(new int[] { f[0], f[1] }, data.position[0]);
			assertEquals(f[2], data.height[0]);
			for (int i = 0; i < 5; i++)
			{
				Terrorist t = level.terrorist[i];
				assertEquals(right[round - 1].charAt(i) == 'R', t.isRight);
				assertArrayEquals(data.position[i], new int[] { t.x, t.y });
				// Width follows from height at 13/22, e.g. 130 × 13 / 22 = 76 after integer
				// division.
				assertEquals(data.height[i] * 13 / 22, t.width);
				assertEquals(data.height[i], t.height);
			}
		}
		assertEquals(175, new Data(2).position[2][1]);
		// Past round 5, Data gives height 0.
		assertEquals(0, new Data(6).height[0]);
	}

	@Test
	public void highScoresPutHigherRoundFirstThenScoreAndDropTheSixth()
	{
		ShootCounterTerroristView view = new ShootCounterTerroristView(RuntimeEnvironment.getApplication());
		view.hs = new int[][] { { 3, 50 }, { 2, 80 }, { 2, 40 }, { 1, 90 }, { 1, 10 }, { 0, 0 } };
		view.iLevel = 2;
		view.score.total = 60;
		view.updateHightscore();
		// Round 2 with 60 goes below {2, 80} and above {2, 40}, and the last row {0, 0} falls off.
		assertArrayEquals(new int[][] { { 3, 50 }, { 2, 80 }, { 2, 60 }, { 2, 40 }, { 1, 90 }, { 1, 10 } }, view.hs);
	}

	static Terrorist terrorist(boolean right)
	{
		Terrorist t = new Terrorist();
		t.set(100, 100, 60, 120);
		t.isRight = right;
		t.active();
		return t;
	}
}
