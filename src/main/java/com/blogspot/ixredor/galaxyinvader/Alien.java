/*
 * Animated alien that sweeps sideways across the screen. The constructor loads three frames and
 * sizes the sprite from the first one. Each draw call paints the current frame, steps a
 * back-and-forth frame index and paints the next frame over it. Each move call shifts x by one
 * pixel and reverses direction near either screen edge.
 */
package com.blogspot.ixredor.galaxyinvader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Alien extends Sprite {
        
        private Paint paint;

		/**
		 * Frame index into bmapAlien. draw keeps it bouncing between 0 and 2.
		 */
		private int index = 0;		
		private boolean isPositive = true;
		
		public boolean isHit = false;
		
        private Bitmap[] bmapAlien;

        private int stepSize;   
                
        public Alien (int initialX, int initialY, Context context) {
            x = initialX;
            y = initialY;

            paint = new Paint();

			bmapAlien = new Bitmap[3];
        	bmapAlien[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.alien);
        	bmapAlien[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.alien1);
        	bmapAlien[2] = BitmapFactory.decodeResource(context.getResources(), R.drawable.alien2);
			
            // The extra 5 pixels make width and height larger than the frame bitmap, and move uses
            // this padded width for its right-edge limit.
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
        	// Flipping direction at the ends gives the sequence 0,1,2,1,0,1,... so the index never
        	// leaves the three-element array.
        	if (index == 2) isPositive = false;
        	if (index == 0) isPositive = true;
        	
        	canvas.drawBitmap(bmapAlien[index], x, y, paint);
        }  
        
        public void move(int screenWidth) {
        	// With screenWidth 480 and width 45, the step reverses once x passes 425 or drops
        	// below 10. The reversed step is then applied in the same call.
        	if (x > screenWidth-width-10 || x < 10) {
        		stepSize = -stepSize;
        	}
        	x = x + stepSize;
        }
}
