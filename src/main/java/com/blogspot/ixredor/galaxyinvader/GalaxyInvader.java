/*
 * Main game activity that hosts the MyGame view. onCreate makes the window full screen, loads the
 * view, sets its level from shared preferences, wires the more-apps button and banner ads, and
 * starts doTask. doTask reschedules itself every second through TimerHandler until the view
 * reports game over, then cleans up and opens GameOverActivity. Lifecycle callbacks halt and
 * resume the view's loop, while the menu and key handlers change its sound, pause and halt flags.
 */
package com.blogspot.ixredor.galaxyinvader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import com.mwidxae.mkzbrxc28456.AdCallbackListener;
import com.mwidxae.mkzbrxc28456.AdView;
import com.mwidxae.mkzbrxc28456.ApSmartWall;
import com.nvfxfnrpnruhzonbm.AdController;

public class GalaxyInvader extends Activity implements AdCallbackListener, AdCallbackListener.MraidCallbackListener {

	MenuItem miSoundOn;
	MenuItem miSoundOff;
	MenuItem miHelp;
	
	//ads 
	ApSmartWall apSmartWall;
	
	static final int SCORE = 1;
	int score;
	static final int LEVEL = 1;
	
	MyGame gameView;
	ImageButton bmore;
	
	private AdController appWallController;
	private AdController bannerController;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);		
		
		miSoundOn = (MenuItem) findViewById(R.id.miSoundOn);
		miSoundOff = (MenuItem) findViewById(R.id.miSoundOff);
		miHelp = (MenuItem) findViewById(R.id.miHelp);

        // While this activity is in front, the volume keys adjust the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.main);
		
		// The rest of this class uses gameView, so it must be found here, before doTask first
		// reads it.
		gameView=(MyGame)findViewById(R.id.mygame);
		
		// Reads the level saved by GameOverActivity from the same default-named preferences. It
		// falls back to LEVEL (1) when nothing is stored, and any exception keeps the view's
		// current level.
		SharedPreferences mPrefLevel = getSharedPreferences((String) null, MODE_PRIVATE);
		try {
			gameView.level = mPrefLevel.getInt("level", LEVEL);
		} catch (Exception e){}

		// The first poll schedules the next one, so the game-over check repeats about once a
		// second from here on.
		doTask();
    
	    	if(apSmartWall == null) {
			apSmartWall = new ApSmartWall(this, this);
		} 
	    	
		bmore = (ImageButton) findViewById(R.id.btnMore);
		// Alpha 0 makes the button's background fully transparent.
		bmore.getBackground().setAlpha(0);
		bmore.setHapticFeedbackEnabled(true);
		bmore.setOnClickListener(
				new View.OnClickListener() {    		    	
		    	@Override
		    	public void onClick(View v) {
		    		// With no active network a short toast is shown instead. Otherwise the smart
		    		// wall opens, if it was created.
		    		if (!isNetworkAvailable()) {
		    			Toast.makeText(GalaxyInvader.this, "Requires Internet Connection", Toast.LENGTH_SHORT).show();
		    		} else if (apSmartWall != null) {
		    			apSmartWall.startSmartWallAd();
		    		}
		    	}
		    }
		    );
		
		AdView bannerAd = (AdView)findViewById(R.id.myAdView);
		bannerAd.setAdListener(this);
		
		appWallController = new AdController (this, "APP_WALL_AD_ID");
		bannerController = new AdController (this, "BANNER_AD_ID");
		bannerController.loadAd();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.mymenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Help opens HelpActivity. The two sound items switch isSoundOn and set or clear the
		// view's message text.
		if (item.getItemId() == R.id.miHelp) {
			Intent myIntent = new Intent(getBaseContext(), HelpActivity.class);
			startActivityForResult(myIntent, 0);
		} else
		
		if (item.getItemId() == R.id.miSoundOff) {
			gameView.isSoundOn = false;
			gameView.message = "Sound Off";		
		} else if (item.getItemId() == R.id.miSoundOn) {
			gameView.isSoundOn = true;
			gameView.message = "";
		}
		return true;
	}	
	
	@Override
	protected void onStop() {
		super.onStop();
		// Stops the game loop when the activity leaves view. onResume resumes it.
		gameView.halt();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Calling onStop here halts the view as soon as the activity pauses. The system then calls
		// onStop again, so halt runs a second time.
		onStop();
	}
	
    @Override
    protected void onResume() {
        super.onResume();   
		gameView.resume();
    }

	private TimerHandler mTimerHandler = new TimerHandler();
	
	/**
	 * Handler created on the activity's thread. It turns each delayed message into a doTask call.
	 */
	class TimerHandler extends Handler {
		 
		@Override
		public void handleMessage(Message msg) {
			doTask();
		}
		
		public void sleep (long delayMillis) {
			// Removing pending what-0 messages first keeps a single poll queued, so repeated sleep
			// calls do not pile up timers.
			removeMessages (0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	};
	
	// Polls once a second for the end of the game
	private void doTask() {

		try {
			// Any exception from this check is swallowed, so the poll below is still rescheduled.
			if (gameView.isGameOver)
			{
				gameView.cleanUp();
			    Intent myIntent = new Intent(getBaseContext(), GameOverActivity.class);
        	    startActivityForResult(myIntent, 0);
				// finish plus the early return skip the sleep call, which ends the one-second
				// chain.
				finish();
				return;
			}
			} catch (Exception e) { 
		}
		
		mTimerHandler.sleep(1000);
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    
    	// Back ends the game at once: it halts the view, cleans up, shows GameOverActivity and
    	// finishes. The event is still passed on to super afterwards.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		gameView.isHalt = true;
    		gameView.cleanUp();
		    Intent myIntent = new Intent(getBaseContext(), GameOverActivity.class);
    	    startActivity(myIntent);
    		finish();
    	}
    		   
    	if (keyCode == KeyEvent.KEYCODE_MENU) {
    		// The menu key only sets the pause flag. super still receives the key, so the options
    		// menu opens as usual.
    		gameView.isPaused = true;
    	}
    	
    	return super.onKeyDown(keyCode, event);
    }

    
	@Override
	public void onAdError(String error) {
		
	}

	@Override
	public void onSDKIntegrationError(String error) {
		Toast.makeText(
				this, 
				"AP SDKintegratn error: " + error, 
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSmartWallAdClosed() {
		// Three seconds after the smart wall closes, resetFocusTask runs on this thread.
		new Handler().postDelayed(resetFocusTask, 3000);		
	}

	@Override
	public void onSmartWallAdShowing() {

	}

	/**
	 * Finds the game view again and resumes its loop. Both ad callbacks post it with a 3-second
	 * delay.
	 */
	private Runnable resetFocusTask = new Runnable() {
		public void run() {
			gameView=(MyGame)findViewById(R.id.mygame);
			gameView.resume();
		}
	};

	@Override
	public void onAdClickListener() {
		// Clicking a banner ad uses the same 3-second delayed resume as closing the smart wall.
		new Handler().postDelayed(resetFocusTask, 3000);		
	}

	@Override
	public void onAdExpandedListner() {
		
	}

	@Override
	public void onAdLoadedListener() {
		bannerController.destroyAd();
	}

	@Override
	public void onAdLoadingListener() {
		
	}

	@Override
	public void onCloseListener() {

	}

	@Override
	public void onErrorListener(String error) {
		Toast.makeText(
				this, 
				"AP Mraid banner error: " + error, 
				Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns true whenever getActiveNetworkInfo reports any network, without looking at its
	 * connection state.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager conmanager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = conmanager.getActiveNetworkInfo();
	    if (netInfo == null){
	        return false;
	    }
	    return true;
	}
}
