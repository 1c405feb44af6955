/*
 * Player shot that climbs the screen. Each move call subtracts the given step from y and, for
 * angled shots, also shifts x two pixels left or right. draw paints the laser bitmap at its
 * current position.
 */
package com.blogspot.ixredor.galaxyinvader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Laser extends Sprite {
	    
        private Paint paint;

	    public boolean isHit = false;

	    public boolean isLeftShot = false;
	    public boolean isRightShot = false;
	    
        private Bitmap bmapLaser;

        /**
         * Public and set per instance, so callers choose each shot's speed. A negative value would
         * make the shot travel downward.
         */
        public int stepSize;   
        
        public Laser (int initialX, int initialY, Context context, int stepSizeP) {
            x = initialX;
            y = initialY;

            paint = new Paint();
            stepSize = stepSizeP;

            bmapLaser = BitmapFactory.decodeResource(context.getResources(), R.drawable.laser);

            width = bmapLaser.getWidth();
			height = bmapLaser.getHeight();
        }
        
        public void draw(Canvas canvas) {  
            canvas.drawBitmap(bmapLaser, x, y, paint);
        }  
        
        public void move () {
        	y = y - stepSize;
        	// When both flags are set the two shifts cancel, and the shot moves straight up.
        	if (isLeftShot) x = x - 2;
        	if (isRightShot) x = x + 2;
        }
}
