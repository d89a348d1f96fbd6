/*
 * Runs a tap-to-shoot game inside one custom View: a home screen with start, sound, high-score and
 * info buttons, and five rounds in which up to five terrorists appear and fire back. onDraw picks
 * the home or play screen from gameState and the play sub-screen from PlayState. Touch handlers
 * and short-lived worker threads change those states and the shared counters, then call
 * postInvalidate. The gun and terrorist loops run only while isUpdate is true, so endLevel and
 * endGame stop them by clearing it, and newLevel restarts them after a two-second round banner.
 * All bitmaps are built once, on the first onMeasure, from the measured size, and high scores and
 * the sound flag persist through loadData and saveData.
 */
package com.quanenor.shootCounterTerrorist;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.armttt.terror.R;

import java.util.Random;

public class ShootCounterTerroristView extends View {

	public ShootCounterTerroristView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public ShootCounterTerroristView(Context context) {
		super(context);
	}

	public ShootCounterTerroristView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/* ********** THREAD *********** */
	public class threadNewLevel extends Thread {
		/**
		 * Runs once per round after newLevel. The two-second sleep keeps the StartLevel banner up.
		 * It then clears all five slots, starts fresh gun and terrorist loops, which run because
		 * newLevel already set isUpdate, and activates one random terrorist.
		 */
		public void run() {
			try {
				sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			{
				PlayState = play.Normal;
				for (int i = 0; i < 5; i++)
					level.terrorist[i].isActive = false;
				ThreadGun = new threadGun();
				ThreadGun.start();
				ThreadTerrorist = new threadTerrorist();
				ThreadTerrorist.start();

				createTerrorist();
				PlayState = play.Normal;
				postInvalidate();
			}
		}
	}

	/**
	 * Polls the gun every 30 ms while isUpdate holds, skipping while paused or while no touch is
	 * pending. A result of 1 only redraws; 2 fires at gun.xTerrorist, gun.yTerrorist from the
	 * fixed gun position.
	 */
	public class threadGun extends Thread {
		public void run() {
			while (isUpdate) {
				if (PlayState != play.Pause && shootState != shoot.None)
					switch (gun.update()) {
					case 1:
						postInvalidate();
						break;
					case 2:
						Shoot(gun.xTerrorist, gun.yTerrorist, Gun.x, Gun.y);
						postInvalidate();
					default:
						break;
					}
				try {
					sleep(30);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public class threadRestGun extends Thread {
		public void run() {
			if (isUpdate) {
				try {
					// The barrel flash shows for 200 ms. Going back to None also stops the gun
					// thread from calling gun.update until the next touch; a touch made meanwhile
					// has set Prepare, which stays.
					sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (shootState == shoot.Shoot)
					shootState = shoot.None;
				postInvalidate();
			}
		}
	}

	public class threadTerrorist extends Thread {
		public void run() {
			while (isUpdate) {
				if (PlayState != play.Pause) {
					for (int i = 0; i < 5; i++)
						if (level.terrorist[i].isActive)
							if (level.terrorist[i].shoot(27 - iLevel * 5 / 2)) {
								postInvalidate();
								if (bSound) {
									sShot2.start();
									sHit2.start();
								}
								// Each hit costs one of three lives and turns on the blood
								// overlay. At zero, endGame has already cleared isUpdate and
								// started the end screen, so the thread returns at once.
								iLife--;
								if (iLife == 0) {
									endGame();
									return;
								}
								showBlood = true;
							}
					postInvalidate();
				}
				try {
					sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		}
	}

	public class threadVertical extends Thread {
		threadVertical() {
			iVertical = 0;
			markVertical = false;
		}

		public void run() {
			while (true) {
				// Grows the home overlay's half-width by a twentieth of maxVertical every 20 ms,
				// about 400 ms in all; a width of 800 gives maxVertical 160 and steps of 8.
				// markVertical then lets drawHome show the panel contents.
				iVertical += maxVertical / 20;
				if (iVertical >= maxVertical) {
					markVertical = true;
					postInvalidate();
					break;
				}
				postInvalidate();
				try {
					sleep(20);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public class threadHorrizone extends Thread {
		threadHorrizone() {
			iHorrizon = 0;
			markHorrizon = false;
		}

		public void run() {
			while (true) {
				// Widens the centered band by maxHorrizon / 20 every 20 ms. With a height of 480,
				// maxHorrizon is 180 and each step adds 9, so the band ends up spanning 60 to 420.
				iHorrizon += maxHorrizon / 20;
				if (iHorrizon >= maxHorrizon) {
					markHorrizon = true;
					postInvalidate();
					// With the band full, this prepares what the next tap needs. After a level,
					// Shoot has already raised iLevel, so this loads the next round's art and sets
					// isLoaded, which touchPlay waits for. After the game, it clears all slots and
					// reloads round 1, so newGame needs no load of its own.
					switch (PlayState) {
					case EndLevel:
						loadLevel(iLevel);
						isLoaded = true;
						break;
					case EndGame:
						for (int i = 0; i < 5; i++)
							level.terrorist[i].deactive();
						iLevel = 1;
						loadLevel(iLevel);
						break;
					default:
						break;
					}
					break;
				}
				postInvalidate();
				try {
					sleep(20);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public class threadEndLevel extends Thread {
		threadEndLevel() {
			// Set in the calling thread, so drawing and touches see EndLevel before the 200 ms
			// delay and the band animation start.
			PlayState = play.EndLevel;
		}

		public void run() {
			try {
				sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			{
				ThreadHorrizone = new threadHorrizone();
				ThreadHorrizone.start();
			}
		}
	}

	/* *************** OBJECT ********************** */
	// MEMBER

	Level level;
	Paint paint = new Paint();
	Paint overlayPaint = new Paint();
	Typeface fFont;

	Random random = new Random();
	/* ******** STATE ****** */
	enum game {
		Home, Play
	}

	enum home {
		None, Hightscore, Info
	}

	enum play {
		Normal, StartLevel, EndLevel, EndGame, Pause
	}

	enum shoot {
		None, Prepare, Shoot
	}

	/**
	 * Written from touch handlers and worker threads alike. gameState picks the screen, homeState
	 * the home panel, PlayState the play sub-screen and shootState whether the crosshair or the
	 * barrel flash is drawn.
	 */
	game gameState = game.Home;
	home homeState = home.None;
	play PlayState = play.Normal;
	/**
	 * Set by the band thread once the next round's art is loaded; touchPlay requires it to start
	 * the round and then clears it.
	 */
	boolean isLoaded = false;
	shoot shootState = shoot.None;
	/* ****** THREAD ******* */
	boolean isUpdate = false;
	threadVertical ThreadVertical;
	threadHorrizone ThreadHorrizone;
	threadNewLevel ThreadNewLevel;
	threadTerrorist ThreadTerrorist;
	threadGun ThreadGun;
	threadRestGun ThreadRestGun;
	threadEndLevel ThreadEndLevel;
	/* ******* VALUE ****** */
	int[][] hs = new int[6][2];
	static int iWidth;
	static int iHeight;
	/**
	 * Final half-width of the home overlay and half-height of the end-screen band; both are
	 * recomputed on every onMeasure.
	 */
	int maxVertical;
	int maxHorrizon;
	int iLife;
	int iHeadshoot = 0;
	int iKill;
	/**
	 * Counts down from 13 on misses; in this class it only decides when the reload sound plays.
	 */
	int iReload;
	int sizeText;
	int xCross;
	int yCross;
	int xBarrel;
	int yBarrel;

	/* **************** RESOURCE ********************** */
	Score score = new Score();
	int iLevel = 1;
	Gun gun;

	Bitmap[] bTerrorist = new Bitmap[5];
	Bitmap[] bEffect = new Bitmap[6];
	Bitmap[] iconHome = new Bitmap[4];
	Bitmap[] bBlood  = new Bitmap[3];
	Bitmap bObject;
	Bitmap bBackground;
	Bitmap bStart;
	Bitmap bInfo;
	Bitmap bGun;
	Bitmap bCross;
	Bitmap bBullet;
	Bitmap bPause;
	Bitmap bgHome;
	/**
	 * On when a terrorist hits the player; off after a kill or at a new level.
	 */
	boolean showBlood = false;

	/* **************** SOUND ************************ */
	boolean bOnMeasure = true;
	boolean bSound;
	MediaPlayer sHome;
	MediaPlayer sChoose;
	MediaPlayer sShot1;
	MediaPlayer sShot2;
	MediaPlayer sHit1;
	MediaPlayer sHit2;
	MediaPlayer sReload;
	MediaPlayer sHeadshot;
	MediaPlayer sStart;
	MediaPlayer sWin;
	MediaPlayer sLose;

	/* ************************************************************************************************************ */

	/* ********** LOAD RESOURCE *********** */
	void loadHome() {

		overlayPaint.setARGB(150, 10, 10, 10);
		fFont = Typeface.createFromAsset(this.getContext().getAssets(),"font.ttf");

		// set font
		paint.setTypeface(fFont);
		// Set color
		paint.setARGB(240, 172, 172, 172);

		// Background game
		bgHome = BitmapFactory.decodeResource(getResources(), R.drawable.bg);
		// Every bitmap here is scaled from iWidth and iHeight, so this needs onMeasure to have
		// run. The start button's iWidth * 2 / 5 by iHeight / 4 box is the one touchHome tests.
		bgHome = Bitmap.createScaledBitmap(bgHome, iWidth, iHeight, false);

		// Start game
		bStart = BitmapFactory.decodeResource(getResources(),
				R.drawable.start);
		bStart = Bitmap.createScaledBitmap(bStart, iWidth * 2 / 5, iHeight / 4,
				false);

		// Info game
		bInfo = BitmapFactory.decodeResource(getResources(),
				R.drawable.binfo);
		bInfo = Bitmap.createScaledBitmap(bInfo, iWidth * 2 / 5,
				iWidth * 4 / 15, false);

		// Icon Game
		int[] id = { R.drawable.son, R.drawable.soff, R.drawable.hs,
				R.drawable.info };

		for (int i = 0; i < 4; i++) {
			iconHome[i] = BitmapFactory.decodeResource(getResources(), id[i]);
			iconHome[i] = Bitmap.createScaledBitmap(iconHome[i], iHeight / 8,
					iHeight / 8, false);
		}

		// Bullet
		bBullet = BitmapFactory.decodeResource(getResources(),
				R.drawable.bullet);
		bBullet = Bitmap.createScaledBitmap(bBullet, iHeight / 12,
				iHeight / 12, false);

		// Pause
		bPause = BitmapFactory.decodeResource(getResources(), R.drawable.pause);
		bPause = Bitmap.createScaledBitmap(bPause, iHeight / 20, iHeight / 20,
				false);
		
		// Blood
		int[] idBlood = {  R.drawable.blood1, R.drawable.blood2, R.drawable.blood3};
		for (int i = 0; i < 3; i++) {
			bBlood[i] = BitmapFactory.decodeResource(getResources(), idBlood[i]);
			bBlood[i] = Bitmap.createScaledBitmap(bBlood[i], iHeight, iHeight,
					false);
		}

		// SOUND:
		sHome = MediaPlayer.create(getContext(), R.raw.bg);
		sChoose = MediaPlayer.create(getContext(), R.raw.choose);
		sShot1 = MediaPlayer.create(getContext(), R.raw.shot1);
		sShot2 = MediaPlayer.create(getContext(), R.raw.shot2);
		sHit1 = MediaPlayer.create(getContext(), R.raw.hit1);
		sHit2 = MediaPlayer.create(getContext(), R.raw.hit2);
		sReload = MediaPlayer.create(getContext(), R.raw.reload);

		returnHome();
	}

	/**
	 * The gun bitmap takes its size from gun, so gun must exist first. bEffect[5] is the master
	 * flash that loadLevel rescales per terrorist, so this must run before the first loadLevel.
	 */
	void loadPlay() {
		// Gun
		bGun = BitmapFactory.decodeResource(getResources(), R.drawable.gun);
		bGun = Bitmap.createScaledBitmap(bGun, gun.width, gun.height, false);

		// Effect ban tia
		bEffect[5] = BitmapFactory
				.decodeResource(getResources(), R.drawable.effect);
		bEffect[5] = Bitmap.createScaledBitmap(bEffect[5], gun.height / 2,
				gun.height / 2, false);

		// Cross
		bCross = BitmapFactory.decodeResource(getResources(), R.drawable.nong);
		bCross = Bitmap.createScaledBitmap(bCross, iHeight / 10, iHeight / 10,
				false);

	}

	/* ********** LEVEL LOAD ******** */
	void loadLevel(int _level) {
		// The id tables are indexed by _level - 1, so _level must be from 1 to 5.
		level = new Level(_level);

		int[] idLevel = { R.drawable.lv1, R.drawable.lv2, R.drawable.lv3,
				R.drawable.lv4, R.drawable.lv5 };
		int[] idObject = { R.drawable.lv1o, R.drawable.lv2o, R.drawable.lv3o,
				R.drawable.lv4o, R.drawable.lv5o };

		// Background
		bBackground = BitmapFactory.decodeResource(getResources(),
				idLevel[_level - 1]);
		bBackground = Bitmap.createScaledBitmap(bBackground, iWidth, iHeight,
				false);

		// Object
		bObject = BitmapFactory.decodeResource(getResources(),
				idObject[_level - 1]);
		bObject = Bitmap.createScaledBitmap(bObject, iWidth, iHeight, false);

		// Terrorist
		bTerrorist[0] = BitmapFactory.decodeResource(getResources(),
				R.drawable.terrorist);
		// Each terrorist gets copies sized from its Level entry. The first pass replaces slot 0
		// with its scaled copy, so later slots scale from that copy.
		for (int i = 0; i < 5; i++) {
			bTerrorist[i] = Bitmap.createScaledBitmap(bTerrorist[0],
					level.terrorist[i].width, level.terrorist[i].height, false);
			bEffect[i] = Bitmap.createScaledBitmap(bEffect[5], level.terrorist[i].widthEffect
					, level.terrorist[i].widthEffect, false);
		}
	}

	/* ***************** DRAW *********************************************** */
	void returnHome() {
		if (bSound)
			sHome.start();
		
		gameState = game.Home;
		homeState = home.None;
		
		iVertical = 0;
		markVertical = false;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		iWidth = MeasureSpec.getSize(widthMeasureSpec);
		iHeight = MeasureSpec.getSize(heightMeasureSpec);
		this.setMeasuredDimension(iWidth, iHeight);

		maxVertical = iWidth / 5;
		maxHorrizon = iHeight * 3 / 8;
		// First pass only: home assets, then a Gun placed with a third of its width and height
		// past the bottom-right corner, then play assets, then endLevel. That endLevel run is what
		// loads round 1's art, through the band thread, while the home screen shows.
		if (bOnMeasure) {
			bOnMeasure = false;
			loadHome();
			gun = new Gun();
			Gun.x = iWidth - gun.width * 2 / 3;
			Gun.y = iHeight - gun.height * 2 / 3;
			iLevel = 1;
			loadPlay();
			endLevel();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		switch (gameState) {
		case Home:
			drawHome(canvas);
			break;
		case Play:
			drawPlay(canvas);
		default:
			break;
		}
	}

	int iVertical = 0;
	boolean markVertical = false;

	void drawHome(Canvas canvas) {
		canvas.drawBitmap(bgHome, 0, 0, paint);
		// The start button and the three icons are drawn at the x offsets that touchHome's hit
		// boxes use.
		canvas.drawBitmap(bStart, iWidth / 2 + iWidth / 20, iHeight / 4, paint);
		if (bSound)
			canvas.drawBitmap(iconHome[0], iWidth - iHeight * 4 / 8, iHeight
					- iHeight / 8 - iHeight / 30, paint);
		else
			canvas.drawBitmap(iconHome[1], iWidth - iHeight * 4 / 8, iHeight
					- iHeight / 8 - iHeight / 30, paint);
		canvas.drawBitmap(iconHome[2], iWidth - iHeight * 3 / 8 + iHeight / 32,
				iHeight - iHeight / 8 - iHeight / 30, paint);
		canvas.drawBitmap(iconHome[3], iWidth - iHeight * 2 / 8 + iHeight / 16,
				iHeight - iHeight / 8 - iHeight / 30, paint);

		switch (homeState) {
		case Hightscore:
			// Overlay
			canvas.drawRect(iWidth / 5 + iWidth / 30 - iVertical, 0, iWidth / 5
					+ iWidth / 30 + iVertical, iHeight, overlayPaint);
			if (markVertical) {
				// Text score
				int textSize = iHeight / 15;
				paint.setTextSize(textSize / 2);
				sizeText = (int) paint.measureText("Score");
				canvas.drawText("Round", iHeight / 10, textSize * 3, paint);
				canvas.drawText("Score", iWidth * 2 / 5 - sizeText, textSize
						* 3, paint);
				paint.setTextSize(textSize);
				// Round
				String[] round = { String.valueOf(hs[0][0]),
						String.valueOf(hs[1][0]), String.valueOf(hs[2][0]),
						String.valueOf(hs[3][0]), String.valueOf(hs[4][0]) };
				for (int i = 0; i < 5; i++)
					canvas.drawText(round[i], iHeight * 3 / 20, textSize * 3
							+ (i + 1) * textSize * 3 / 2, paint);
				// Score
				String[] scores = { String.valueOf(hs[0][1]),
						String.valueOf(hs[1][1]), String.valueOf(hs[2][1]),
						String.valueOf(hs[3][1]), String.valueOf(hs[4][1]) };
				for (int i = 0; i < 5; i++) {
					// Right-aligns each score by subtracting its measured width from the column
					// edge iWidth * 2 / 5 - iHeight / 20.
					sizeText = (int) paint.measureText(scores[i]);
					canvas.drawText(scores[i], iWidth * 2 / 5 - iHeight / 20
							- sizeText, textSize * 3 + (i + 1) * textSize * 3
							/ 2, paint);
				}
			}
			break;
		case Info:
			// Overlay
			canvas.drawRect(iWidth / 5 + iWidth / 30 - iVertical, 0, iWidth / 5
					+ iWidth / 30 + iVertical, iHeight, overlayPaint);
			if (markVertical) {
				// bitmap info
				canvas.drawBitmap(bInfo, iWidth / 30, iHeight / 3, paint);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Terrorists and their muzzle flashes are drawn before bObject, so bObject covers them
	 * wherever it is opaque. The crosshair, HUD and end screens go on top.
	 */
	void drawPlay(Canvas canvas) {
		// Background
		canvas.drawBitmap(bBackground, 0, 0, paint);

		// obj terrorist
		for (int i = 0; i < 5; i++) {
			if (level.terrorist[i].isActive) {
				canvas.drawBitmap(bTerrorist[i], level.terrorist[i].xnew,
						level.terrorist[i].y, paint);
				if (level.terrorist[i].shooting)
					canvas.drawBitmap(bEffect[i], level.terrorist[i].xshoot, level.terrorist[i].yshoot, paint);
			}
		}

		// Background object
		canvas.drawBitmap(bObject, 0, 0, paint);
		// CROSS
		switch (shootState) {
		case Prepare:
			canvas.drawBitmap(bCross, xCross, yCross, paint);
			break;
		case Shoot:
			canvas.drawBitmap(bEffect[5], xBarrel, yBarrel, paint);
			break;
		default:
			break;
		}
		if (PlayState == play.Normal) {

			// Gun
			canvas.drawBitmap(bGun, Gun.x, Gun.y, paint);
			// Pause button
			canvas.drawBitmap(bPause, iWidth - iHeight * 3 / 40, iHeight / 40,
					paint);
			// bullet and level
			switch (iLife) {
			case 3:
				canvas.drawBitmap(bBullet, iHeight * 3 / 20, iHeight - iHeight
						/ 12 - iHeight / 40, paint);
			case 2:
				canvas.drawBitmap(bBullet, iHeight * 2 / 20, iHeight - iHeight
						/ 12 - iHeight / 40, paint);
			case 1:
				canvas.drawBitmap(bBullet, iHeight / 20, iHeight - iHeight / 12
						- iHeight / 40, paint);
				break;
			default:
				break;
			}
			paint.setTextSize(iHeight / 20);
			canvas.drawText(String.format("Round %d", iLevel), iHeight / 20,
					iHeight / 15, paint);
		}
		// Blood 
		if(showBlood && iLife < 3)
			canvas.drawBitmap(bBlood[2-iLife], iWidth/2 - iHeight/2, 0, paint);
		
		switch (PlayState) {
		case StartLevel:
			paint.setTextSize(iHeight / 8);
			sizeText = (int) paint.measureText(String.format("Round %d", iLevel));
			canvas.drawText(String.format("Round %d", iLevel), iWidth / 2
					- sizeText / 2, iHeight * 5 / 8, paint);
			break;
		case EndLevel:
			canvas.drawRect(0, iHeight / 2 - iHorrizon, iWidth, iHeight / 2
					+ iHorrizon, overlayPaint);
			// The text waits until threadHorrizone has opened the band fully.
			if (markHorrizon) {
				paint.setTextSize(iHeight / 9);
				String title = "Level complete";
				sizeText = (int) paint.measureText(title);
				canvas.drawText(title, iWidth / 2 - sizeText / 2, iHeight / 3,
						paint);
				paint.setTextSize(iHeight / 16);
				String[] text = { "Level Score", "Bonus", "Total" };
				for (int i = 0; i < 3; i++) {
					sizeText = (int) paint.measureText(text[i]);
					// Labels end at the center line and values start iHeight / 15 to its right,
					// with rows iHeight / 12 apart.
					canvas.drawText(text[i], iWidth / 2 - sizeText, iHeight / 2
							+ iHeight * (i + 1) / 12, paint);
				}
				String[] scores = { String.valueOf(score.kill),
						String.valueOf(score.bonus),
						String.valueOf(score.level) };
				for (int i = 0; i < 3; i++) {
					canvas.drawText(scores[i], iWidth / 2 + iHeight / 15,
							iHeight / 2 + iHeight * (i + 1) / 12, paint);
				}
			}
			break;
		case EndGame:
			canvas.drawRect(0, iHeight / 2 - iHorrizon, iWidth, iHeight / 2
					+ iHorrizon, overlayPaint);
			if (markHorrizon) {
				paint.setTextSize(iHeight / 9);
				String title;
				// The end screen opens when the lives run out or after round 5's last kill.
				if (iLife <= 0)
					title = "Game over";
				else
					title = "Game complete";
				sizeText = (int) paint.measureText(title);
				canvas.drawText(title, iWidth / 2 - sizeText / 2, iHeight / 3,
						paint);

				paint.setTextSize(iHeight / 16);
				String[] text = { "Level Score", "Bonus", "Total" };
				for (int i = 0; i < 3; i++) {
					sizeText = (int) paint.measureText(text[i]);
					canvas.drawText(text[i], iWidth / 2 - sizeText, iHeight / 2
							+ iHeight * (i + 1) / 12, paint);
				}
				String[] scores = { String.valueOf(score.kill),
						String.valueOf(score.bonus),
						String.valueOf(score.level) };
				for (int i = 0; i < 3; i++) {
					canvas.drawText(scores[i], iWidth / 2 + iHeight / 15,
							iHeight / 2 + iHeight * (i + 1) / 12, paint);
				}
			}
			break;
		case Pause:
			paint.setTextSize(iHeight / 8);
			sizeText = (int) paint.measureText("Pause");
			canvas.drawText("Pause", iWidth / 2 - sizeText / 2, iHeight * 5 / 8,
					paint);
			break;
		default:
			break;
		}
	}

	/* ********************** TOUCH *************** */
	@Override
	public synchronized boolean onTouchEvent(MotionEvent event) {
		switch (gameState) {
		case Home:
			return touchHome(event);
		case Play:
			return touchPlay(event);
		default:
			break;
		}
		return false;
	}

	// home
	boolean touchHome(MotionEvent event) {
		// Only ACTION_DOWN acts and returns true; other actions return false.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int xDown = (int) event.getX();
			int yDown = (int) event.getY();

			if (xDown >= iWidth / 2 + iWidth / 20
					&& xDown <= iWidth / 2 + iWidth / 20 + iWidth * 2 / 5
					&& yDown >= iHeight / 4 && yDown <= iHeight / 2) { // new game	
				newGame();
				if(bSound) {
					if(sHome.isPlaying())
						sHome.pause();
					sChoose.start();	
				}
				postInvalidate();
			} else if (yDown >= iHeight - iHeight / 8 - iHeight / 30
					&& yDown <= iHeight - iHeight / 30) { // touch icon
				// Each icon's hit range is iHeight / 8 wide and starts where drawHome draws that
				// icon.
				if (xDown >= iWidth - iHeight * 4 / 8
						&& xDown <= iWidth - iHeight * 3 / 8) { // sound
					bSound = bSound ? false : true;
					if (bSound) {
						sChoose.start();
						sHome.start();
					}
					else 
						if(sHome.isPlaying())
							sHome.pause();
					postInvalidate();
				} else if (xDown >= iWidth - iHeight * 3 / 8 + iHeight / 32
						&& xDown <= iWidth - iHeight * 2 / 8 + iHeight / 32) { // hightscore
					// Tapping the icon of the open panel closes it; opening a panel restarts the
					// band from zero.
					if (homeState != home.Hightscore) {
						if(bSound)
							sChoose.start();
						ThreadVertical = new threadVertical();
						ThreadVertical.start();
						homeState = home.Hightscore;
					} else
						homeState = home.None;
					postInvalidate();
				} else if (xDown >= iWidth - iHeight * 2 / 8 + iHeight / 16
						&& xDown <= iWidth - iHeight / 8 + iHeight / 16) { // info
					if (homeState != home.Info) {
						if(bSound)
							sChoose.start();
						ThreadVertical = new threadVertical();
						ThreadVertical.start();
						homeState = home.Info;
					} else
						homeState = home.None;
					postInvalidate();
				}
			}
		} else
			return false;
		return true;
	}

	// play
	boolean touchPlay(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int iXdown = (int) event.getX();
			int iYdown = (int) event.getY();

			switch (PlayState) {
			case Normal:
				// The pause hit box is the top-right iHeight / 10 square, larger than the iHeight
				// / 20 icon drawn inside it.
				if (iXdown >= iWidth - iHeight / 10 && iYdown <= iHeight / 10) { // pause
					if(bSound)
						sChoose.start();
					PlayState = play.Pause;
					postInvalidate();
					return true;
				}
				// Any other tap centers the crosshair on the touch and hands the point to a new
				// Gun. Prepare makes threadGun start calling gun.update.
				xCross = iXdown - bCross.getWidth() / 2;
				yCross = iYdown - bCross.getHeight() / 2;
				gun = new Gun();
				gun.setPosition(iXdown,iYdown);
				shootState = shoot.Prepare;
				postInvalidate();
				return true;
			case Pause:
				PlayState = play.Normal;
				postInvalidate();
				return true;
			case EndLevel:
				// Ignored until the band is full and the next round is loaded. Clearing isLoaded
				// makes the next end of level wait for its own load.
				if (markHorrizon && isLoaded) { // new level
					newLevel();
					isLoaded = false;
				}
				return true;
			case EndGame:
				if (markHorrizon) {
					if(bSound)
						sChoose.start();
					returnHome();
				}
					
				postInvalidate();
				return true;
			default:
				break;
			}

		}
		// Taps during StartLevel and non-down events end here unconsumed.
		return false;
	}

	/**
	 * Relies on round 1's art already being loaded, either at startup or by the band thread after
	 * the last game ended.
	 */
	void newGame() {
		score = new Score();
		iLevel = 1;
		newLevel();
	}

	void Shoot(int _x1, int _y1, int _x2, int _y2) {
		if(bSound)
			sShot1.start();
		
		// Centers the flash on a point 9/34 of the gun's width and 1/11 of its height from its
		// top-left; threadRestGun hides the flash 200 ms later.
		xBarrel = bGun.getWidth()*9/34 + _x2 - bEffect[5].getWidth() / 2;
		yBarrel = bGun.getHeight()*1/11 + _y2 - bEffect[5].getHeight() / 2;
		shootState = shoot.Shoot;
		ThreadRestGun = new threadRestGun();
		ThreadRestGun.start();

		// Only the first active terrorist that checkDie reports as hit is taken. A result of 2
		// counts as a headshot; any other positive result plays the hit sound.
		for (int i = 0; i < 5; i++) {
			if ((level.terrorist[i].isActive)
					&& level.terrorist[i].checkDie(_x1, _y1) > 0) {
				showBlood = false;
				if (level.terrorist[i].checkDie(_x1, _y1) == 2) { // check have headshoot
					iHeadshoot++;
				} else
					if(bSound)
						sHit1.start();
				level.terrorist[i].deactive();
				iKill++;
				// 21 kills finish the level
				if (iKill >= 21) {
					// Raised before the end screens, so after round 5 iLevel reaches 6, and
					// endGame stores 6 as the round in the high scores.
					iLevel++;
					if (iLevel <= 5)
						endLevel();
					else {
						endGame(); // complete
					}
				} else
					createTerrorist();
				return;
			}
		}
		
		//  re-load bullet
		iReload--;
		// Each miss counts down, so the thirteenth miss plays the reload sound and restarts the
		// count at 13.
		if(iReload <= 0) {
			if(bSound)
				sReload.start();
			iReload = 13;
		}
	}

	void createTerrorist() {
		int id;
		// nextInt(5) picks slot 0 to 4 with equal chance.
		id = random.nextInt(5);
		level.terrorist[id].active();
	}

	/* ********************** INIT ****************** */

	void endGame() {
		// Score
		score.set(iKill, iHeadshoot, iLife);
		// Records the result before the state changes. Clearing isUpdate ends both loops at their
		// next check, and the band thread later resets to round 1.
		updateHightscore();
		isUpdate = false;
		shootState = shoot.None;
		PlayState = play.EndGame;
		// Hien thi
		ThreadHorrizone = new threadHorrizone();
		ThreadHorrizone.start();
	}

	void endLevel() {
		score.set(iKill, iHeadshoot, iLife);
		// Scores the round and stops both loops; threadEndLevel sets EndLevel itself.
		isUpdate = false;
		shootState = shoot.None;
		ThreadEndLevel = new threadEndLevel();
		ThreadEndLevel.start();
		postInvalidate();
	}

	void newLevel() {

		gameState = game.Play;

		iHorrizon = 0;
		markHorrizon = false;

		// Each round starts with three lives, no kills and a 13-shot count. isUpdate is set before
		// threadNewLevel starts the loops, and the StartLevel banner shows meanwhile.
		iLife = 3;
		iKill = 0;
		iHeadshoot = 0;
		iReload = 13;
		showBlood = false;
		isUpdate = true;
		postInvalidate();
		PlayState = play.StartLevel;
		// New Level
		ThreadNewLevel = new threadNewLevel();
		ThreadNewLevel.start();
	}

	int iHorrizon = 0;
	boolean markHorrizon = false;

	void updateHightscore() {
		int tRound, tScore;
		// Row 5 takes the new result, and the exchange sort orders all six rows by round, then
		// score, both descending, so the weakest lands in row 5 and drops out. If the five saved
		// rows all have round 5 and the new entry is round 3, it stays in row 5 and is not saved.
		hs[5][0] = iLevel;
		hs[5][1] = score.total;
		for (int i = 0; i < 5; i++)
			for (int j = i + 1; j < 6; j++) {
				if ((hs[i][0] < hs[j][0])
						|| (hs[i][0] == hs[j][0] && hs[i][1] < hs[j][1])) {
					tRound = hs[i][0];
					tScore = hs[i][1];
					hs[i][0] = hs[j][0];
					hs[i][1] = hs[j][1];
					hs[j][0] = tRound;
					hs[j][1] = tScore;
				}
			}
	}

	/* ********** SHARED PREFERENCE ************************ */
	public void loadData(SharedPreferences saved) {
		for (int i = 0; i < 5; i++) {
			// Missing keys read as 0 for scores; sound defaults to on.
			hs[i][0] = saved.getInt(
					String.format("hightscore[%d][0]", i), 0);
			hs[i][1] = saved.getInt(
					String.format("hightscore[%d][1]", i), 0);
		}
		// SOUND
		bSound = saved.getBoolean("bSound", true);
	}

	public void saveData(SharedPreferences.Editor saver) {
		for (int i = 0; i < 5; i++) {
			saver.putInt(String.format("hightscore[%d][0]", i),
					hs[i][0]);
			saver.putInt(String.format("hightscore[%d][1]", i),
					hs[i][1]);
		}		
		saver.putBoolean("bSound", bSound);

		// commit writes synchronously, so the values are stored before this returns.
		saver.commit();
	}

	void exitGame() {
		// The view's context must be a MainActivity, or the cast below throws.
		if(sHome.isPlaying())
			sHome.stop();
		System.gc();
		((MainActivity) getContext()).finish();
	}
}
