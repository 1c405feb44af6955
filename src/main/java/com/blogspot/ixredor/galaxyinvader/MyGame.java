package com.blogspot.ixredor.galaxyinvader;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 
 * Game logic on detection of collisions of sprites
 * 
 */
public class MyGame extends LinearLayout {

    /** Maximum number of ships for the player */
    static int MAX_SHIPS 		= 2;
    
    static int SPEED_UP			= 20;
	
	/** Handle for implementing our simple loop */
    private TimerHandler mTimerHandler = new TimerHandler();
	
    /** Stops the game loop */
    public boolean	isHalt 		= false;
    
    /**  Complete this level */
    public boolean isLevelComplete = false;
    
    /**  game is over */
    public boolean isGameOver = false;    
    
	/** holds the score*/
	public int score = 0;	
	
	/** holds the max of aliens */
	public int maxAliens = 5;	
	
	/** holds the max of ships */
	public int maxShips = MAX_SHIPS;	
	
	/** holds the num of ships */
	public int numShips = maxShips;	
		
	public int createDelay = 0;
	
	public int createDefenderDelay = 0;
	
	public int x=0;
	
	/** Holds the rocket step size for moving */
	int laserStepSize = 10;
	
	/** Holds the rocket step size for initial moving */
	int laserInitSpeed = 15;
	
	/** Duration for aliens generation */
	int durationBtwAlien = 10;
	
	/** for computing positions */
	private Random random = new Random();	
	
	private List<Alien> alienList=new ArrayList<Alien>();
	private List<AlienV> alienvList=new ArrayList<AlienV>();		
	private List<Bomb> bombList=new ArrayList<Bomb>();
	
	Paint 	paintScore = new Paint();
	Paint 	paintSlideRect = new Paint();
	public int 	txtSize = 14;
	
	/** Levels and backgrounds */
	public int level=1;
	public int background = 1;
	
	/** Delay time until the possible existence of powerShot */
	public int powerShootDelay = 0;	
	
	public boolean isLevel1 = true;
	public boolean isLevel2 = true;
	public boolean isLevel3 = true;
	public boolean isLevel4 = true;
	
	/** Sound on/off */
	public boolean isSoundOn = true;
	
	/** If level has been completed by the user */
	public boolean isLevelCompleted = false;
	
	/** Custom defined positions on screen for launching the rocket from the ship */
	int laserOffset = 17;
	
	int scoreTxtOffset = 68;
	
	/** Number of targets to complete the level */
	int targetNum =10;
	
	/** Information message */
	public String message= "" ;
	
	/** Pauses the game loop */
	public boolean isPaused = false;
	
	/** the context of the game app */
	private Context mContext;		
	
	/** Audio for hits */
	private AudioClip acSquish;
	
	/** Audio for missile launching shot */
	private AudioClip acMissile;
	
	/**
	 * Read once from the display, so these sizes can differ from getWidth()/getHeight() used
	 * elsewhere.
	 */
	Display display;
	int screenHeight;
	int screenWidth;	
	
	/** ship with laser ready for launching  */
	private Defender defender;
	
	/** laser shot  */
	private Laser laser;
	
	/** laser shot to the left  */
	private Laser lasLeft;
	
	/** laser shot to the right  */
	private Laser lasRight;	
	
	/** power shot if the player picks up the item  */
	PowerShoot powershoot;
	
	/** last created alien of the 1st type  */
	private Alien alien;
	
	/** last created alien of the 2nd type  */	
	private AlienV alienv;
	
	/** last created bomb  */
	private Bomb bomb;
	
	/** explosion sprite  */
	private Explosion explosion;

	/** number of loops the explosion has been shown  */
	public int explosionCounter;
	
	/** another Background sprite  */
	private Background1 bg1;
	/** another Background sprite  */
	private Background2 bg2;			
	
	public MyGame(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 
		screenHeight = display.getHeight();
		screenWidth = display.getWidth();
		
		if (screenWidth<=240) {
			laserOffset = 13;
		}
		
		if (screenWidth>320) {
			txtSize = 18;
			laserOffset = 25;
			laserInitSpeed = 12;
			scoreTxtOffset = 100;
		} else {
			txtSize = 14;
		}		
		
		paintScore.setColor(Color.RED);
		paintScore.setTextSize(txtSize);
		paintScore.setTypeface(Typeface.DEFAULT_BOLD);
		
		mContext = context;
				
		// doTask at the end starts the loop before layout, while getWidth() is still 0. The first
		// tick reaches no width-based code, because defender is null and no delay counter has
		// reached its limit yet.
		acSquish = new AudioClip(mContext, R.raw.squished);
		acMissile =	new AudioClip(mContext, R.raw.missilelaunch);		
		
		// Perform a task
		doTask();
	}
	
	/**
	 * cleans up app resources
	 */
	public void cleanUp(){
		// Stops the tick loop, so it no longer runs once the game is left.
		mTimerHandler.removeMessages(0);
		try {
			alienList.clear();
			alienvList.clear();
			bombList.clear();
			
			bg1 = null;
			bg2 = null;
			
			explosion = null;
			defender = null;
			
			// Released clips are nulled.
			if (null != acSquish) {
				acSquish.release();
				acSquish =null;
			}
			if (null != acMissile) {
				acMissile.release();
				acMissile =null;
			}
						
		} catch (Exception e) {
		}
		
	}
	
	/**
	 * Each message runs one tick, and doTask schedules the next one through sleep.
	 */
	class TimerHandler extends Handler {
    	
		@Override
        public void handleMessage(Message msg) {
           
			doTask();
        }
		
        /**
         * Removing any pending message first leaves at most one tick queued, so calls from the
         * constructor and from handleMessage never run parallel loops. At 40 ms a tick, the game
         * runs about 25 ticks per second, and every delay counter here counts ticks.
         */
        public void sleep(long delayMillis) {
        	
        	// drop a pending tick before scheduling the next one
        	removeMessages(0);
        	
            sendMessageDelayed(obtainMessage(0), delayMillis);
        }
                
    }
	
	/**
	 * Main logic here
	 */
	private void doTask() { 
		
		// get out of here when we need to.
		if (isHalt || isPaused) {

			// Send a message with time stamp
			mTimerHandler.sleep(40);
			
			// return now
			return;
		}	
		
        if (null == acSquish) {
        	acSquish = new AudioClip(mContext, R.raw.squished);
        }
        if (null == acMissile) {
        	acMissile =	new AudioClip(mContext, R.raw.missilelaunch);    		
        }
        
        // Level settings are reapplied on every tick. On levels 2 to 4, the isLevelN flag makes
        // the background switch happen once, by nulling bg1/bg2 so they are rebuilt below with the
        // new index. A level completes once score reaches targetNum (100, 500, 1000, 2000). Other
        // level values keep the previous settings.
        switch (level) {
        	case 1: 
        		
        		// Laser speed is laserInitSpeed on level 1, plus 5 on level 2 and plus 10 on
        		// levels 3 and 4; a base of 15 gives 15, 20, 25 and 25.
        		laserStepSize = laserInitSpeed;
        		durationBtwAlien = 80;
        		maxAliens =5;
        		background = 1;
        		targetNum = 100;
                if (targetNum<=score) {
                	isLevelCompleted = true;
                }
                
        		break;
        	case 2: 
        		
        		laserStepSize = laserInitSpeed+5;
        		durationBtwAlien = 25;
        		maxAliens =10;
        		
        		if (isLevel2) {
        			bg1 = null;
        			bg2 = null;        			
        			background = 2;
        			isLevel2 = false;
        		}
        		targetNum = 500;
                if (targetNum<=score) {
                	isLevelCompleted = true;
                }
                
                break;
        		
        		
        	case 3: 
                
				laserStepSize = laserInitSpeed+10;
        		durationBtwAlien = 10;
        		maxAliens =20;
        		
        		if (isLevel3) {
        			bg1 = null;
        			bg2 = null;        			
        			background = 3;
        			isLevel3 = false;
        		}
        		targetNum = 1000;
                if (targetNum<=score) {
                	isLevelCompleted = true;
                }
                
                break;
                
        case 4: 
                
			laserStepSize = laserInitSpeed+10;
    		durationBtwAlien = 10;
    		maxAliens =20;
    		
    		if (isLevel4) {
    			bg1 = null;
    			bg2 = null;        			
    			background = 4;
    			isLevel4 = false;
    		}
    		targetNum = 2000;
            if (targetNum<=score) {
            	isLevelCompleted = true;
            }
            
            // the power shot comes faster on this level
            powerShootDelay++;
            
			break;
                        		
			default:
				
        }
        
        // increment the delay for power shot on every level
        powerShootDelay++;
        
        // check if need to show power shoot
        if (null != defender && null == powershoot && !defender.gotPowerShoot && powerShootDelay >=100) {
        	
        	// reset delay
        	powerShootDelay=0;
        	
        	// Gives x from 20 to getWidth()-51; a width of 320 gives 20..269. The view must be
        	// wider than 70 px, since nextInt needs a positive bound.
        	x = random.nextInt(getWidth()-70) + 20 ;	
        	
    		// 100 ticks is about 4 s, and about 2 s on level 4, where the delay grows twice per
    		// tick. Starting at y -10 lets the item enter from just above the top.
    		powershoot = new PowerShoot(x, -10, mContext);
        	
        }
                                
        
        if (null == defender) {
        	
        	// A lost ship is replaced after 51 ticks without a defender, about 2 s.
        	createDefenderDelay++;
        	
        	if (createDefenderDelay > 50) {
        		
            	createDefenderDelay=0;
            	
            	// The ship's left edge starts at mid-width. Its height is 100 px above the bottom,
            	// 200 px on screens of 800 px or more, and 80 px below 480. This matches the
            	// bottom bar in onDraw and the same rule in onTouchEvent.
            	defender = new Defender(getWidth() / 2, getHeight() - 100,mContext);
            	
        		if (screenHeight>=800) {
        			defender.y = screenHeight-200;
        		} else if (screenHeight<480) {
        			defender.y = screenHeight-80;
        		}        	            	
            	
            }
        
        }
        
        // create the backgrounds
        if (null == bg1) {
        	// bg1 starts one screen above bg2 so the pair covers two screens while scrolling. Only
        	// bg1 is checked, so both must be created and nulled together.
        	bg1 = new Background1(0, -screenHeight, mContext,background);
        	bg2 = new Background2(0, 0, mContext,background);
        }
        
        // timer for aliens
        createDelay++;
        
        if (createDelay >= durationBtwAlien) {
        
            createDelay=0;
            
            x = random.nextInt(getWidth() - 70) + 20 ;
            
            // Values 0 and 1 spawn an Alien at y 45 or 100, but only while below maxAliens. Values
            // 2 to 5 spawn an AlienV, so AlienV gets about four picks in six. Each spawn drops a
            // bomb 15 px right and 32 px below it (45→77, 100→132, 90→122).
            int alienType = random.nextInt(6) ;
            if (alienList.size() < maxAliens) {
                if(alienType == 0) {
                    alien = new Alien(x, 45, mContext);
                    alienList.add(alien);
                    
                    // new bomb from the plane
                    bomb = new Bomb(x + 15, 77, mContext);
                    bombList.add(bomb);                                
                    
                }
                if(alienType == 1) {
                    alien = new Alien(x, 100, mContext);
                    alienList.add(alien);
                    
                    // new bomb from the plane
                    bomb = new Bomb(x + 15, 132, mContext);
                    bombList.add(bomb);                                
                }                        
            }
            
            // Alien V starts at its own height
            if (alienType >=2 && alienvList.size() < maxAliens) {
                alienv = new AlienV(x, 90, mContext);
                alienvList.add(alienv);
                
                // new bomb from the plane
                bomb = new Bomb(x + 15, 122, mContext);
                bombList.add(bomb);                                                        
            }
    	
        }
        
        // A new laser fires as soon as the previous one is gone, so the fire rate follows
        // laserStepSize. Each side shot refires only when its own slot is empty.
        if (null == laser && null != defender) {
            
        	// The right shot leaves defender.width-10 px from the left edge, 5 px more on screens
        	// 240 px wide or less. A 40 px ship gives 30.
        	int powerShootOffset = defender.width-10;        	
        	if (screenWidth<=240) {
        		powerShootOffset = powerShootOffset+5;
        	}
        	
        	// laserOffset sets the muzzle: 17 px by default, 13 on screens 240 px wide or less, 25
        	// above 320.
        	laser = new Laser(defender.x + laserOffset, defender.y, mContext,laserStepSize);
            
        	if (null != acMissile) {
            	if (isSoundOn) {	
            		acMissile.play();
            	}
            }        	            
            
            if (defender.gotPowerShoot) {
            	
                if (null == lasLeft) {
                    lasLeft = new Laser(defender.x, defender.y, mContext,laserStepSize);
                    lasLeft.isLeftShot = true;
                }                    
                
                if (null == lasRight) {
                    lasRight = new Laser(defender.x + powerShootOffset, defender.y, mContext,laserStepSize);
                    lasRight.isRightShot = true;
                }                    
            	
            }            
        }
        
        // Movement comes before hit tests so collisions use this tick's positions. invalidate then
        // requests onDraw.
        moveAll();
        checkHits();

        invalidate();

        // Send a message with time stamp
		mTimerHandler.sleep(40);		    
        
	}
		
	/**
	 * Moves the game sprites and the backgrounds
	 */
    private void moveAll() {
    	    	
    	if (isHalt) {
    		return;
    	}
    	
        if (null != bg1) {
            bg2.move();
            bg1.move();
            // When one background reaches exactly y 0, the other is placed a full view height
            // above it. Wrapping depends on a move step that lands on 0.
            if (bg1.y==0) {
                bg2.y= -getHeight();
            } else if (bg2.y==0) {
                bg1.y = -getHeight();                        
            }
            
        }    		
    	
    	// move the alien
        if (!alienList.isEmpty()) {
            for (Alien a : alienList) {
                if (null != a) {
                	a.move(getWidth());
                }
            }
        }  
        
        // move other type of aliens
        if (!alienvList.isEmpty()) {
            for (AlienV a : alienvList) {
                if (null != a) {
                	a.move();
                }
            }
        }                  

        // move the rocket
        if (null != laser) {
            laser.move();
        }
        
        // move left shot from PowerShoot items
        if (null != lasLeft) {
            lasLeft.move();
        }    
        
        // move right shot from PowerShoot items
        if (null != lasRight) {
            lasRight.move();
        }            
        
        // move the bomb from the alien
        if (!bombList.isEmpty()) {
            for (Bomb bomb : bombList) {
                if (null != bomb) {
                    bomb.move();
                    // Bombs below the view are flagged so the removal pass in checkHits drops
                    // them.
                    if(bomb.y > getHeight()) { 
                    	bomb.isHit=true;
                        }                                              
                    }
                }
            }
        
        // power shoot if it appears
        if (null != powershoot) {
            powershoot.move();
        }                

    }
    
	/**
	 * Check collisions and play sound
	 */
    private void checkHits() {
    	                
    	// play the explosion effect , each 2 loops
    	if (null != explosion) {    		
        	explosionCounter++;
        	// An explosion is drawn on its creation tick and the next two, then cleared. Only one
        	// exists at a time, and new hits skip theirs while one shows.
        	if (explosionCounter>2) {
        		explosionCounter=0;
        		explosion = null;
        	}    		
    	}
                        
    	// check if the laser is out of screen
    	if (null != laser && laser.getY()<0) {
    		laser = null;
    	}

    	// check if the left shot is out of screen
    	if (null != lasLeft && lasLeft.getY()<0) {
    		lasLeft = null;
    	}
    	
    	// check if the right shot is out of screen
    	if (null != lasRight && lasRight.getY()<0) {
    		lasRight = null;
    	}
    	
    	// check if the power shot item is out of screen
    	if (null != powershoot && powershoot.y > screenHeight) {
    		powershoot = null;
    	}    	    	    	    	
    	
    	// check if the defender's ship collides with the power shoot item
    	if (null !=defender && null != powershoot) {
    		
        	if (collides(defender, powershoot)) {
            	Toast toast = Toast.makeText(mContext, "PowerShoot", Toast.LENGTH_SHORT);
            	toast.setGravity(Gravity.TOP, 0, 100);
            	toast.show();            	
               	// remove it 
               	defender.gotPowerShoot = true;               	
               	powershoot = null;
           	
        	}
    	}
    	
        
    	// check if rocket collides with a type-1 alien
        for (Alien a : alienList) {
        	// check if laser collides with an alien
            if ((a != null) && (collides(laser, a))) {
                if (isSoundOn) {
                	acSquish.play();
                }
                // increase the points for the player after killing an alien
                score++;

                if (null == explosion) {
                    explosion = new Explosion(a.getX(), a.getY(), mContext);
                }    
                
                a.isHit=true;
                laser = null;
                
            // if not collides with laser, check alien against the left shot
            } else if ((a != null) && (null!=lasLeft) && (collides(lasLeft, a))) {
                if (isSoundOn) {
                	acSquish.play();
                }
                // increase the points for the player after killing an alien
                score++;
                
                if (null == explosion) {
                    explosion = new Explosion(a.getX(), a.getY(), mContext);
                }    
                
                a.isHit=true;
                lasLeft = null;
            // if not collides with left shot, check alien against the right shot    
            } else if ((a != null) && (null!=lasRight) && (collides(lasRight, a))) {
                if (isSoundOn) {
                	acSquish.play();
                }
                // increase the points for the player after killing an alien
                score++;                
                
                if (null == explosion) {
                    explosion = new Explosion(a.getX(), a.getY(), mContext);
                }    
                
                a.isHit=true;
                lasRight = null;                
            }

            // new collision of the defender with the aliens
            if (null != a && collides(defender, a)) {
                if (isSoundOn) {
                	acSquish.play();
                }
                
                // decrease the number of available plane  
                numShips--;

                if (null == explosion) {
                    explosion = new Explosion(defender.getX(), defender.getY(), mContext);
            	
                }                
                
                defender = null;
            }            
        }
        
        // Remove hit objects
        try {
        	for (Alien a : new ArrayList<Alien>(alienList)) {
        		if ((a.isHit)) {
        			alienList.remove(alienList.indexOf(a));
        		}
        	}
        } catch (Exception e) {
        }         
        
        // check for 2nd type alien
        for (AlienV a : alienvList) {
        	// check if laser collides with an alien
            if ((a != null) && (collides(laser, a))) {
                if (isSoundOn) {
                	acSquish.play();
                }
                // increase the points for the player after killing an alien
                score++;

                if (null == explosion) {
                    explosion = new Explosion(a.getX(), a.getY(), mContext);
                }    
                
                a.isHit=true;
                laser = null;
                
            // if not collides with laser, check alien against the left shot
            } else if ((a != null) && (null!=lasLeft) && (collides(lasLeft, a))) {
                if (isSoundOn) {
                	acSquish.play();
                }
                // increase the points for the player after killing an alien
                score++;
                
                if (null == explosion) {
                    explosion = new Explosion(a.getX(), a.getY(), mContext);
                }    
                
                a.isHit=true;
                lasLeft = null;
                
            // if not collides with left shot, check alien against the right shot    
            } else if ((a != null) && (null!=lasRight) && (collides(lasRight, a))) {
                if (isSoundOn) {
                	acSquish.play();
                }
                // increase the points for the player after killing an alien
                score++;                
                
                if (null == explosion) {
                    explosion = new Explosion(a.getX(), a.getY(), mContext);
                }    
                
                a.isHit=true;
                lasRight = null;                
                
            }

            // new collision of the defender with the aliens
            if (null != a && collides(defender, a)) {
                if (isSoundOn) {
                	acSquish.play();
                }

                // decrease the number of available plane  
                numShips--;                

                if (null == explosion) {
                    explosion = new Explosion(defender.getX(), defender.getY(), mContext);
            	
                }                
                
                defender = null;
            } 
            
            // when they are passing bottom of screen
            if (null != a && a.getY() > getHeight()) {
                a.isHit=true;
            }
        }        
   
        // Remove hit objects
        try {
        	for (AlienV a : new ArrayList<AlienV>(alienvList)) {
        		if ((a.isHit)) {
        			alienvList.remove(alienvList.indexOf(a));
        		}
        	}
        } catch (Exception e) {
        }                
        
        
        // check if bomb collides trigger explosion
        for (Bomb b : bombList) {
            // A bomb hit costs a ship and clears both alien lists and the main laser. The side
            // shots are kept.
            if ((b != null) && (collides(b, defender))) {
                if (isSoundOn) {
                	acSquish.play();
                }

                // decrease the number of available plane  
                numShips--;                

                if (null == explosion) {
                    explosion = new Explosion(defender.getX(), defender.getY(), mContext);
            	
                } 
                defender = null;
                                
                bomb.isHit=true;
                
                // remove aliens when the ship is lost
                alienList.clear();
                alienvList.clear();      
                
                if (null != laser) {
                	laser = null;
                }
                
                if (null != alien) {
                	alien = null;
                }                                
                
                if (null != alienv) {
                	alienv = null;
                }
                

            }                                  
        }                        
        
        // Remove hit objects
        try {
        	for (Bomb b : new ArrayList<Bomb>(bombList)) {
        		if ((b.isHit)) {
        			bombList.remove(bombList.indexOf(b));
        		}
        	}
        } catch (Exception e) {
        }                        
        
        // clear all them bombs when pilot got shoot
        if (null == defender) {
        	// Bombs are cleared on every tick without a defender, so none survive the respawn
        	// delay.
        	bombList.clear();        
        }
        
        
        // GAME OVER
        if (numShips<=0) {
        	
        	// Both dialogs set isHalt, and doTask then returns before checkHits, so each dialog is
        	// shown once while the loop keeps idling every 40 ms.
        	AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mContext);
        	
			alertBuilder.setTitle("Game Over");
			// Remaining is targetNum minus score; 100 - 37 shows 63.
			alertBuilder.setMessage("Remaining targets: "+(targetNum-score));
			
			// set the positive button to take us back to the app
		    MyDialogListener mDialogListener= new MyDialogListener();
		    alertBuilder.setPositiveButton("OK", mDialogListener);
			
			// show the dialog
			alertBuilder.create().show();	        	
			
			isHalt = true;
        	
        	
        }        
        
        // LEVEL COMPLETED, we need to show Congratulations modal message
        if (isLevelCompleted) {			

        	AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mContext);
			
			alertBuilder.setTitle("Congratulations");
			alertBuilder.setMessage("You have won this battle!");
			
			// set the positive button to take us back to the app
		    MyDialogListener mDialogListener= new MyDialogListener();
		    alertBuilder.setPositiveButton("OK", mDialogListener);
			
			// show the dialog
			alertBuilder.create().show();	        	
			
			isHalt = true;
        	
		}        
        
        
    }
    
    /**
     * Draws all sprites and the status text
     */
    public void onDraw(Canvas canvas) {
        if (null != bg1) {
            bg1.draw(canvas);
            bg2.draw(canvas);
        }    	                       
        
        if (!alienList.isEmpty()) {
            for (Alien a : alienList) {
                a.draw(canvas);
            }
        }  
        
        if (!alienvList.isEmpty()) {
            for (AlienV a : alienvList) {
                a.draw(canvas);
            }
        }        
        
        if (null != laser) {
            laser.draw(canvas);
        }
        
        if (null != lasLeft) {
            lasLeft.draw(canvas);
        }
        
        if (null != lasRight) {
            lasRight.draw(canvas);
        }        
        
        if (!bombList.isEmpty()) {
            for (Bomb b : bombList) {
                if (null != b) {
                    b.draw(canvas);
                    }
                }
        }  
        
        if (null != explosion) {
            explosion.draw(canvas);
        }
            
        if (null != powershoot) {
            powershoot.draw(canvas);
        }            
        
        
        // The score
        canvas.drawText("Ships: "+numShips, 8, 20, paintScore);            
        canvas.drawText("Remaining: "+(targetNum-score), scoreTxtOffset, 20, paintScore);                

        // Game message
        canvas.drawText(message, 8, 50, paintScore);           
        
        // rectangle on top and bottom of screen         
        paintSlideRect.setColor(0x44FFFFFF);
        
        
        int h = getHeight();
        int w = getWidth();
        
        //Top
        canvas.drawRect(0, 0, w, 48, paintSlideRect);
              
        // Bottom
        if (screenHeight>=800) {
        	// The bottom bar is 100 px tall on screens of 800 px or more and 48 px otherwise,
        	// lining up with the ship's height rule.
        	canvas.drawRect(0, h-100, w, h, paintSlideRect);
        } else {
        	canvas.drawRect(0, h-48, w, h, paintSlideRect);
        }
        
        // Instruction text
        if (null != defender) {        
    		canvas.drawText("Slide thumb here to move ship",getWidth()/2-100,h-23, paintScore);           
        }
        
        // The ship is drawn last so it stays above the translucent bars and the text.
        if (null != defender) {
            defender.draw(canvas);
        }                        
        
    }
    
    /**
     * This method is to be called when we need to halt the game.
     */
    public void halt(){
        isHalt = true;
    } 
    
    /**
     * This method is to be called when we need to un-halt the game.
     */
    public void resume(){
        isHalt = false;
    }    

    /**
     * Two sprites collide when their centres (getX/getY) are closer than a third of the wider
     * sprite's width on both axes. For example, widths 30 and 45 give a threshold of 15, so
     * centres 14 px apart on each axis collide and 15 px apart do not. A null on either side
     * returns false, so callers pass laser or defender unchecked.
     */
    private boolean collides(Sprite one, Sprite two) {
    	
        boolean isCollide = false;
        
        // Check for nulls
        if (one == null || two == null) {
        	return isCollide;
        }

        // NOTE -  procedure to calculate distance of one point to another   
        int threshold=0;        
        
        if (one.getWidth()>two.getWidth()) {	         		
        	threshold= (one.getWidth()/3);			            
        } else {	         		
        	threshold= (two.getWidth()/3);
        }
        	
        if (Math.abs(one.getX() - two.getX()) < threshold &&
            Math.abs(one.getY() - two.getY()) < threshold) {
        	isCollide = true;
        }
        
        return isCollide;
    }
    
    @Override 
    public boolean onTouchEvent (MotionEvent event) {
    	
         // Any touch unpauses the game. Returning true keeps the view receiving the rest of the
         // gesture, so dragging keeps moving the ship.
         int tx = (int) event.getX(); 
         int ty = (int) event.getY(); 
         
         isPaused = false;
         
        // The ship only follows touches within 30 px of its sides and from 20 px above its top
        // downward.
        if(!isGameOver) { 
              
        	// if we did not hit the ship, don't move it
        	if (null != defender && 
        			tx>=(defender.x-30) &&
	        		tx<=(defender.x+defender.getWidth()+30) &&	        		
	        		ty>=(defender.y-20) &&
	        		ty<=(defender.y+getHeight())) {
        		      	       		  
	      	 // Centres the ship under the finger; a finger at 200 with a 40 px ship gives x 180.
	      	 // No clamp to the view edges is applied.
	      	 defender.x = tx - (defender.getWidth()/2);      	   
	      	 
	      	 // make sure we don't drag the object out of the screen
	      	defender.y = getHeight() - 100;
	      	// re-adjust the y-axis under certain devices	      	
        	if (null != defender) {
        		if (screenHeight>=800) {
        			defender.y = screenHeight-200;
        		} else if (screenHeight<480) {
        			defender.y = screenHeight-80;
        		}
        	}	      	 
	      	
        	}
             
       }
       
       return true; 
       
    }       
	
	/**
	 * OK on either dialog sets isGameOver, which stops touch handling.
	 */
	public class MyDialogListener implements DialogInterface.OnClickListener {

		public void onClick(DialogInterface dialog, int which) {
			
			if (which == DialogInterface.BUTTON_POSITIVE) {
				// game over msg
				isGameOver = true;
			}

		}
		
	}    	
	
}
