/*
 * Robolectric tests that drive the GalaxyInvader activity and its MyGame view on the main looper's
 * simulated clock. Private game state is read and replaced by reflection through get and set. Hits
 * are checked by calling checkHits and collides directly rather than waiting for the game loop.
 * Sprites are placed with onto so that a hit is certain.
 */
package com.blogspot.ixredor.galaxyinvader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class GalaxyInvaderTest {

	private ActivityController<GalaxyInvader> controller;
	private GalaxyInvader activity;
	private MyGame game;

	/**
	 * This runs before every test. setup takes the activity through create, start and resume, and
	 * seed 22 makes the game's random choices repeat, which the timed assertions rely on.
	 */
	@Before
	public void launch() {
		controller = Robolectric.buildActivity(GalaxyInvader.class).setup();
		activity = controller.get();
		game = activity.gameView;
		ReflectionHelpers.setField(game, "random", new Random(22));
	}

	/**
	 * Advances the main looper's clock by millis and runs each task that falls due in that time,
	 * so game ticks and delayed callbacks happen without waiting in real time.
	 */
	private void play(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private <T> T get(String field) {
		return ReflectionHelpers.getField(game, field);
	}

	private void set(String field, Object value) {
		ReflectionHelpers.setField(game, field, value);
	}

	private void checkHits() {
		ReflectionHelpers.callInstanceMethod(game, "checkHits");
	}

	/**
	 * Takes the named AudioClip field of the game, then its SoundPool, and returns the shadow that
	 * records which resources were played.
	 */
	private ShadowSoundPool sound(String clip) {
		return shadowOf((SoundPool) ReflectionHelpers.getField(get(clip), "soundPool"));
	}

	/**
	 * Puts a new Defender at (140, 390) in place of the game's own, so the tests know where the
	 * ship is.
	 */
	private Defender ship() {
		Defender ship = new Defender(140, 390, activity);
		set("defender", ship);
		return ship;
	}

	/** Centres the sprite on the target, as getX and getY measure them. */
	private static <T extends Sprite> T onto(T sprite, Sprite target) {
		// For example, target.getX() 100 and sprite width 30 give x = 85.
		sprite.x = target.getX() - sprite.width / 2;
		sprite.y = target.getY() - sprite.height / 2;
		return sprite;
	}

	/** Drops a bomb onto the ship, as the last bomb an alien dropped. */
	private void bombShip() {
		Bomb bomb = onto(new Bomb(0, 0, activity), get("defender"));
		this.<List<Bomb>>get("bombList").add(bomb);
		set("bomb", bomb);
	}

	/**
	 * which is one of the DialogInterface.BUTTON_ constants; the button clicked belongs to the
	 * last dialog shown.
	 */
	private static void answer(int which) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(which).performClick();
	}

	private String nextActivity() {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void launcherStartsAtSavedLevel() {
		Context context = activity.getApplicationContext();
		// commit writes synchronously, so level 3 is stored before the second activity below is
		// built.
		context.getSharedPreferences((String) null, Context.MODE_PRIVATE).edit().putInt("level", 3).commit();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		MyGame started = Robolectric.buildActivity(GalaxyInvader.class, launch).setup().get().gameView;

		play(40);
		assertEquals(3, started.level);
		assertEquals(3, started.background);
	}

	@Test
	public void playFiresHitsAndScores() {
		play(4000);
		assertNotNull(get("defender"));
		assertTrue(sound("acMissile").wasResourcePlayed(R.raw.missilelaunch));
		Bomb bomb = get("bomb");
		Alien alien = this.<List<Alien>>get("alienList").get(0);
		Background1 background = get("bg1");
		// These positions are taken at 4 s and compared after one more second, so each must change
		// while the game runs.
		int bombY = bomb.y, alienX = alien.x, backgroundY = background.y;

		play(1000);
		assertTrue(background.y > backgroundY);
		assertTrue(bomb.y > bombY);
		assertNotEquals(alienX, alien.x);
		play(2000);
		assertTrue(game.score > 0);
		assertTrue(sound("acSquish").wasResourcePlayed(R.raw.squished));
	}

	@Test
	public void touchNearShipMovesItAndUnpauses() {
		play(2500);
		Defender ship = get("defender");
		game.isPaused = true;

		// A touch at (20, 200) must unpause the game and put the ship at x 160. The move that
		// follows lies 10 pixels below the ship's y.
		game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 200, 0));
		assertFalse(game.isPaused);
		assertEquals(160, ship.x);

		game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 220, ship.y + 10, 0));
		assertEquals(200, ship.x);
	}

	@Test
	public void reachingTargetWinsTheLevel() {
		play(40);
		// 100 is the level 1 target that eachLevelSetsItsTargetAndBackground expects, so the next
		// tick must end the level.
		game.score = 100;
		play(40);
		assertEquals("Congratulations", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		answer(DialogInterface.BUTTON_POSITIVE);
		play(1000);
		assertEquals(GameOverActivity.class.getName(), nextActivity());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void losingLastShipEndsTheGame() {
		ship();
		game.numShips = 1;
		game.score = 30;
		bombShip();
		play(40);
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Game Over", dialog.getTitle());
		// The message is the target less the score: 100 − 30 = 70.
		assertEquals("Remaining targets: 70", dialog.getMessage());

		answer(DialogInterface.BUTTON_POSITIVE);
		play(1000);
		assertEquals(GameOverActivity.class.getName(), nextActivity());
	}

	@Test
	public void menuSwitchesSoundAndOpensHelp() {
		shadowOf(activity).clickMenuItem(R.id.miSoundOff);
		// With sound off, three seconds pass without the missile sound. Turning sound on must play
		// it within one second and clear the message.
		play(3000);
		assertEquals("Sound Off", game.message);
		assertFalse(sound("acMissile").wasResourcePlayed(R.raw.missilelaunch));

		shadowOf(activity).clickMenuItem(R.id.miSoundOn);
		play(1000);
		assertEquals("", game.message);
		assertTrue(sound("acMissile").wasResourcePlayed(R.raw.missilelaunch));

		shadowOf(activity).clickMenuItem(R.id.miHelp);
		assertEquals(HelpActivity.class.getName(), nextActivity());
	}

	@Test
	public void menuKeyPausesAndBackEndsTheGame() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertTrue(game.isPaused);

		// An alien is added first, so the back key halts a game whose alien list is not empty.
		this.<List<Alien>>get("alienList").add(new Alien(100, 45, activity));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(game.isHalt);
		assertNull(get("acSquish"));
		// After the back key the game must have dropped its squish clip and left no message with
		// what 0 on its timer handler.
		assertFalse(this.<Handler>get("mTimerHandler").hasMessages(0));
		assertEquals(GameOverActivity.class.getName(), nextActivity());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void moreButtonNeedsNetworkAndAdsResumeTheGame() {
		ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		game.halt();
		activity.findViewById(R.id.btnMore).performClick();
		play(3500);
		assertEquals("Requires Internet Connection", ShadowToast.getTextOfLatestToast());
		assertTrue(game.isHalt);

		shadowOf(connectivity).setActiveNetworkInfo(network);
		activity.findViewById(R.id.btnMore).performClick();
		// The checks at 2.9 s and 3.1 s after the click bound when the halted game resumes.
		play(2900);
		assertTrue(game.isHalt);
		play(200);
		assertFalse(game.isHalt);

		game.halt();
		activity.findViewById(R.id.myAdView).performClick();
		play(3100);
		assertFalse(game.isHalt);
	}

	@Test
	public void leavingHaltsAndComingBackResumes() {
		controller.pause();
		assertTrue(game.isHalt);
		controller.resume();
		assertFalse(game.isHalt);
		controller.pause().stop().restart().resume();
		assertFalse(game.isHalt);
	}

	@Test
	public void collisionNeedsCentresWithinAThirdOfTheWiderSprite() {
		// Measured from x + width / 2 in integer pixels, the centres are 22 and 36 on both axes,
		// 14 apart, under 45 / 3 = 15. Moving wide to y 15 puts them 15 apart on y, which must not
		// collide. The result must not depend on argument order, and a null sprite must not
		// collide.
		Sprite narrow = new Sprite(), wide = new Sprite();
		narrow.width = narrow.height = 30;
		narrow.x = 7;
		narrow.y = 7;
		wide.width = wide.height = 45;
		wide.x = 14;
		wide.y = 14;
		assertTrue(collides(narrow, wide));
		assertTrue(collides(wide, narrow));
		wide.y = 15;
		assertFalse(collides(narrow, wide));
		assertFalse(collides(null, wide));
	}

	private boolean collides(Sprite one, Sprite two) {
		// ClassParameter supplies the declared type Sprite, so reflection finds collides even when
		// an argument is null.
		return ReflectionHelpers.callInstanceMethod(game, "collides",
				ClassParameter.from(Sprite.class, one), ClassParameter.from(Sprite.class, two));
	}

	@Test
	public void eachLevelSetsItsTargetAndBackground() {
		int[] targets = {100, 500, 1000, 2000};
		// Each pass sets the level and lets one tick run. targets holds the expected target for
		// levels 1 to 4.
		for (int level = 1; level <= 4; level++) {
			game.level = level;
			play(40);
			assertEquals(targets[level - 1], game.targetNum);
			assertEquals(level, game.background);
		}
	}

	@Test
	public void hitScoresAndClearsTheShot() {
		Laser laser = new Laser(100, 200, activity, 15);
		set("laser", laser);
		List<Alien> aliens = get("alienList");
		aliens.add(onto(new Alien(0, 0, activity), laser));

		checkHits();
		assertEquals(1, game.score);
		assertNull(get("laser"));
		assertTrue(aliens.isEmpty());
		assertNotNull(get("explosion"));
		assertTrue(sound("acSquish").wasResourcePlayed(R.raw.squished));
	}

	@Test
	public void bombOrAlienCostsAShipAndTheShipComesBack() {
		game.numShips = 4;
		ship();
		bombShip();
		checkHits();
		assertEquals(3, game.numShips);
		assertNull(get("defender"));
		assertTrue(this.<List<Bomb>>get("bombList").isEmpty());

		// ship() installs a fresh Defender because the previous hit removed it. An Alien and then
		// an AlienV must each cost one ship.
		this.<List<Alien>>get("alienList").add(onto(new Alien(0, 0, activity), ship()));
		checkHits();
		assertEquals(2, game.numShips);
		this.<List<AlienV>>get("alienvList").add(onto(new AlienV(0, 0, activity), ship()));
		checkHits();
		assertEquals(1, game.numShips);
		assertNull(get("defender"));

		play(2100);
		assertNotNull(get("defender"));
	}

	@Test
	public void caughtPowerShootAddsSideShots() {
		Defender ship = ship();
		// A power-up centred on the ship must be caught by checkHits, shown as a toast and
		// cleared. One tick later both side lasers must exist.
		game.powershoot = onto(new PowerShoot(0, 0, activity), ship);
		checkHits();
		assertEquals("PowerShoot", ShadowToast.getTextOfLatestToast());
		assertNull(game.powershoot);

		play(40);
		assertNotNull(get("lasLeft"));
		assertNotNull(get("lasRight"));
	}

	@Test
	public void alienTurnsAtBothEdges() {
		// 275 is 320 − 35 − 10. Two moves in a 320-wide field must bring the alien back to 275,
		// and two from x 10 back to 10, so at either edge the second move undoes the first.
		Alien alien = new Alien(320 - 35 - 10, 45, activity);
		alien.move(320);
		alien.move(320);
		assertEquals(320 - 35 - 10, alien.x);
		alien.x = 10;
		alien.move(320);
		alien.move(320);
		assertEquals(10, alien.x);
	}

	@Test
	public void shotsAndBombsLeavingTheScreenAreDropped() {
		// The laser starts above the top at y −20 and the bomb at the view's height, and one tick
		// must drop both.
		ship().x = 0;
		set("laser", new Laser(200, -20, activity, 15));
		Bomb bomb = new Bomb(200, game.getHeight(), activity);
		List<Bomb> bombs = get("bombList");
		bombs.add(bomb);

		play(40);
		assertNull(get("laser"));
		assertFalse(bombs.contains(bomb));
	}
}
