/*
 * Falling version of the three-frame alien. Each draw call paints the current frame, steps a
 * back-and-forth frame index and paints the next frame over it. Each move call adds one pixel to y
 * with no lower bound, so stopping the alien is left to the caller.
 */
package com.blogspot.ixredor.galaxyinvader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class AlienV extends Sprite {
        
        private Paint paint;

		private int index = 0;
        
		private boolean isPositive = true;

		public boolean isHit = false;
		
        private Bitmap[] bmapAlien;

        private int stepSize;   
                
        public AlienV (int initialX, int initialY, Context context) {
            x = initialX;
            y = initialY;

            paint = new Paint();

			bmapAlien = new Bitmap[3];
        	bmapAlien[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.alien);
        	bmapAlien[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.alien1);
        	bmapAlien[2] = BitmapFactory.decodeResource(context.getResources(), R.drawable.alien2);
			
            // The 5-pixel padding makes the sprite's width and height larger than the first frame
            // bitmap.
            width = bmapAlien[0].getWidth() + 5;
            height = bmapAlien[0].getHeight() + 5;	

            stepSize = 1;
           
        }
        
        public void draw(Canvas canvas) {        
        	canvas.drawBitmap(bmapAlien[index], x, y, paint);
        	
        	// Animate between 3 bitmaps
        	if (isPositive) {
        		index++;
        	} else {
        		index--;
        	}
        	// The index runs 0,1,2,1,0,... because it turns at both ends, so it stays inside the
        	// three frames.
        	if (index == 2) isPositive = false;
        	if (index == 0) isPositive = true;
        	
        	canvas.drawBitmap(bmapAlien[index], x, y, paint);
        }  
        
        public void move() {
        	y = y + stepSize;
        }
}
