package com.blogspot.ixredor.galaxyinvader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * 
 * When we need to have additional features of our shots.   
 *
 */
public class PowerShoot extends Sprite{
	
	public boolean isHit = false;	
    
	private Paint paint;
	private int stepSize;
	private Bitmap bmapPowerShoot;
	
    /**
     * Constructor. Used by the game thread
     * 
     * @param initialX  position x
     * @param initialY  position y
     */
	public PowerShoot(int initialX, int initialY, Context context) {
		
		x = initialX; 
		y = initialY; 
		
		paint = new Paint();
		
		bmapPowerShoot = BitmapFactory.decodeResource(
				context.getResources(),R.drawable.powershoot);			
		
		// Size comes from the bitmap, so collides() scales its threshold with the image width.
		width  = bmapPowerShoot.getWidth();
		height = bmapPowerShoot.getHeight();
		// The item falls 2 px per tick, about 50 px/s at a 40 ms tick.
		stepSize = 2;
		
	}
		
	public void draw(Canvas canvas){
		paint.setColor(Color.BLUE);
		
		canvas.drawBitmap(bmapPowerShoot, x, y, paint);
				
	}
	
	/** Move the item down the screen */
	public void move() {
		y = y + stepSize;
	}    
	
}
