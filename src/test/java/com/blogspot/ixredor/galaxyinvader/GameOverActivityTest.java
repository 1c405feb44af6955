/*
 * Robolectric tests of GameOverActivity: level buttons that store the level and restart the game,
 * the help and More buttons, and the exit confirmation. Each test builds its own screen, and later
 * activities are launched from the intents the screen records.
 */
package com.blogspot.ixredor.galaxyinvader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameOverActivityTest {

	/**
	 * setup takes the activity through create, start and resume before it is returned.
	 */
	private static <T extends Activity> T launch(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void answer(int which) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(which).performClick();
		// Idling runs whatever the click posted to the main looper before the caller checks the
		// result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void levelButtonSavesLevelAndRestartsTheGame() {
		int[] buttons = {R.id.bSpace, R.id.bSky, R.id.bEarth, R.id.bCity};
		for (int level = 1; level <= 4; level++) {
			GameOverActivity screen = launch(GameOverActivity.class, null);
			screen.findViewById(buttons[level - 1]).performClick();
			assertEquals(level, screen.getSharedPreferences((String) null, Context.MODE_PRIVATE).getInt("level", 0));
			assertTrue(screen.isFinishing());

			Intent restart = shadowOf(screen).getNextStartedActivity();
			// The recorded restart intent must launch a game at the level just chosen.
			assertEquals(level, launch(GalaxyInvader.class, restart).gameView.level);
		}
	}

	@Test
	public void helpButtonShowsTheHelpPage() throws Exception {
		GameOverActivity screen = launch(GameOverActivity.class, null);
		screen.findViewById(R.id.bHelp).performClick();
		HelpActivity help = launch(HelpActivity.class, shadowOf(screen).getNextStartedActivity());

		String url = shadowOf((WebView) help.findViewById(R.id.webkit)).getLastLoadedUrl();
		assertEquals("file:///android_asset/help.html", url);
		// Opening the asset throws IOException if help.html is absent, which fails the test.
		help.getAssets().open("help.html").close();
	}

	@Test
	public void moreButtonOpensTheWallWhenOnline() {
		GameOverActivity screen = launch(GameOverActivity.class, null);
		shadowOf(Looper.getMainLooper()).idle();
		screen.findViewById(R.id.btnMore).performClick();
		// The click must schedule the next main-looper task 3000 ms from now.
		long closed = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
		assertEquals(SystemClock.uptimeMillis() + 3000, closed);
	}

	@Test
	public void quitAsksTwiceBeforeClosing() {
		GameOverActivity screen = launch(GameOverActivity.class, null);
		screen.findViewById(R.id.bMainExit).performClick();
		assertEquals("Confirmation", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// Yes then No must leave exitCount at 0. A back key then Yes counts one without finishing,
		// and after the search key a Yes finishes the screen.
		answer(DialogInterface.BUTTON_POSITIVE);
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(0, screen.exitCount);

		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, screen.exitCount);
		assertFalse(screen.isFinishing());

		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH));
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(screen.isFinishing());
	}
}
