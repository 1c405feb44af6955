/*
 * Level picker and exit screen shown after a game. The four image buttons set level to 1 through
 * 4, store it under "level" in the default shared preferences and relaunch GalaxyInvader, which
 * reads that value back. The exit button and the back, search and home keys open a confirmation
 * dialog. The first YES loads the app wall ad, the second YES finishes the activity, and NO resets
 * the count. Help opens HelpActivity, and the more-apps button opens the smart wall when a network
 * is present.
 */
package com.blogspot.ixredor.galaxyinvader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.mwidxae.mkzbrxc28456.AdCallbackListener;
import com.mwidxae.mkzbrxc28456.ApSmartWall;
import com.nvfxfnrpnruhzonbm.AdController;

public class GameOverActivity extends Activity implements AdCallbackListener {
	static final int SCORE = 1;
	static final int LEVEL = 0;
	
	TextView tMessage;
	
	ImageButton bSpace;
	ImageButton bSky;
	ImageButton bEarth;
	ImageButton bCity;
	
	Button bMainExit;
	Button bHelp;
	
	ImageButton bMore;
	
	/**
	 * Level chosen on this screen, starting at 1. It is written to preferences before
	 * GalaxyInvader is relaunched.
	 */
	int level = 1;

	/**
	 * Counts YES presses since the last NO. Reaching 2 closes the screen.
	 */
	int exitCount = 0;
	int globalKeyCode = 0;
	KeyEvent globalKeyEvent;
	
	ApSmartWall apSmartWall;
	
	private AdController appWallController;
	private AdController bannerController;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
  		requestWindowFeature(Window.FEATURE_NO_TITLE);
  		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
  				WindowManager.LayoutParams.FLAG_FULLSCREEN);
  		
        setContentView(R.layout.gameover);
        
        tMessage = (TextView) findViewById(R.id.message);
        
        bSpace = (ImageButton) findViewById(R.id.bSpace);
        bSky = (ImageButton) findViewById(R.id.bSky);
        bEarth = (ImageButton) findViewById(R.id.bEarth);
        bMainExit = (Button) findViewById(R.id.bMainExit);
        bHelp = (Button) findViewById(R.id.bHelp);
        bCity = (ImageButton) findViewById(R.id.bCity);
        
        MyClickListener cl = new MyClickListener();
        bSpace.setOnClickListener(cl);
        bSky.setOnClickListener(cl);
        bEarth.setOnClickListener(cl);
        bCity.setOnClickListener(cl);
        
        bMainExit.setOnClickListener(cl);
        bHelp.setOnClickListener(cl);
	    	
        appWallController = new AdController (this, "APP_WALL_AD_ID");
		bannerController = new AdController (this, "BANNER_AD_ID");
		bannerController.loadAd();

		apSmartWall = new ApSmartWall(this, this);
		bMore = (ImageButton) findViewById(R.id.btnMore);
		bMore.setHapticFeedbackEnabled(true);
		bMore.setOnClickListener(
				new View.OnClickListener() {    		    	
		    	@Override
		    	public void onClick(View v) {
		    		if (!isNetworkAvailable()) {
		    			Toast.makeText(GameOverActivity.this, "Requires Internet Connection", Toast.LENGTH_SHORT).show();
		    		} else if (apSmartWall != null) {
		    			apSmartWall.startSmartWallAd();
		    	}
		    }
		    }
		    );
	}

	private boolean isNetworkAvailable() {
	    ConnectivityManager conmanager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = conmanager.getActiveNetworkInfo();
	    if (netInfo == null){
	        return false;
	    }
	    return true;
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

    	// The event is never passed to super, so back does not close the activity on its own.
    	// These keys only raise the dialog, and every key is reported as not handled.
    	if (keyCode == KeyEvent.KEYCODE_BACK
    			|| keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_HOME) {
    		showExitDialog();
    	}
    	
    	return false;
    } 
    
	/**
	 * Both buttons share one MyDialogListener, which tells them apart by its which argument.
	 */
	private void showExitDialog () {
		
	    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
	    alertBuilder.setTitle("Confirmation"); 
	    alertBuilder.setMessage("Are you sure you want to Quit?"); 
	    MyDialogListener mDialogListener =  new MyDialogListener();
	    alertBuilder.setPositiveButton("YES", mDialogListener);
	    alertBuilder.setNegativeButton("NO", mDialogListener);
	    alertBuilder.create().show();
	}
	
	private void exitGameOver () {
	    Intent i = new Intent();
	    // The explicit component name starts a fresh GalaxyInvader, which reads the stored level
	    // in onCreate. finish then removes this screen from the back stack.
	    i.setClassName("com.blogspot.ixredor.galaxyinvader", "com.blogspot.ixredor.galaxyinvader.GalaxyInvader");
	    startActivity(i);
	    finish();
	}
    
	public class MyDialogListener implements DialogInterface.OnClickListener
	{
		 @Override
		 public void onClick(DialogInterface dialog, int which)
		 {
			if (which == DialogInterface.BUTTON_POSITIVE)
			 {
				// First YES sets the count to 1 and loads the app wall ad while the screen stays
				// open. A second YES reaches 2 and finishes. A NO in between sets the count back
				// to 0.
				exitCount++;
				if (exitCount < 2) {
					appWallController.loadAd();
				} else {
					finish();
		    		onKeyDown(globalKeyCode, globalKeyEvent);
				}
			 }
			 else
			 {
				exitCount = 0;
			 }
		 }
	}
	
	@Override
	public void onDestroy() {
		// Both controllers are created in onCreate, so they exist by the time onDestroy runs.
		appWallController.destroyAd();
		bannerController.destroyAd();
		super.onDestroy();
	}
		
	class MyClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v) {
			
			// These checks are independent. For the exit or help views none of them match and
			// level keeps its previous value. Those two views are also the only ones that skip the
			// save below.
			if (v == bSpace) level = 1;
			if (v == bSky) level = 2;
			if (v == bEarth) level = 3;
			if (v == bCity) level = 4;
	        
        	if(v == bMainExit) {
		    	showExitDialog ();
		    } else if (v == bHelp) {
			    Intent myIntent = new Intent(getBaseContext(), HelpActivity.class);
        	    startActivityForResult(myIntent, 0);        	    
	        } else {
				SharedPreferences mPrefLevel = getSharedPreferences((String) null, MODE_PRIVATE);
				mPrefLevel.getInt("level", LEVEL);

				// commit writes synchronously, so the new level is stored before exitGameOver
				// starts GalaxyInvader.
				SharedPreferences.Editor edLevel = mPrefLevel.edit();
				edLevel.putInt("level",level);
				edLevel.commit();
				
    	    	exitGameOver();		    	
        	}
		}
		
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
		// Schedules resetFocusTask three seconds later. Its run body is empty, so nothing else
		// happens.
		new Handler().postDelayed(resetFocusTask, 3000);		
	}

	private Runnable resetFocusTask = new Runnable() {
		public void run() {

		}
	};
	
	@Override
	public void onSmartWallAdShowing() {

	}
}
