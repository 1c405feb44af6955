/*
 * Player ship drawn from two alternating frames. The constructor loads both frames and takes its
 * size from the first. Each draw call paints the current frame, then advances the index and wraps
 * it back to 0 after 1, so successive calls show frames 0,1,0,1.
 */
package com.blogspot.ixredor.galaxyinvader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Defender extends Sprite {
        
        private Paint paint;

		private int index = 0;
        
		/**
		 * Public power-up flags that callers set and read. This class only initialises them to
		 * false.
		 */
		public boolean gotShield = false;
		public boolean gotPowerShoot = false;
		
        private Bitmap[] bmapDefender;

        public Defender (int initialX, int initialY, Context context) {
            x = initialX;
            y = initialY;

            paint = new Paint();

			bmapDefender = new Bitmap[2];
        	bmapDefender[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.ship);
        	bmapDefender[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.ship1);
			
            width = bmapDefender[0].getWidth();
            height = bmapDefender[0].getHeight();	
		
           
        }
        
        public void draw(Canvas canvas) {           
        	// The post-increment paints frame index before moving it forward, so the check below
        	// only has to catch the value 2.
        	canvas.drawBitmap(bmapDefender[index++], x, y, paint);
        	if (index > 1) {
        		index = 0;
        	}
        }   
}
