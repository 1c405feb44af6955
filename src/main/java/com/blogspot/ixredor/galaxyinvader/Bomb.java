/*
 * Falling bomb sprite that takes its size from its bitmap. Each move call drops it three pixels,
 * and draw paints it at its current position.
 */
package com.blogspot.ixredor.galaxyinvader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Bomb extends Sprite {
        
        private Paint paint;

		/**
		 * Public hit flag for callers. This class itself never reads or changes it after it is
		 * initialised.
		 */
		public boolean isHit = false;
        
        private Bitmap bmapBomb;

        private int stepSize;   
        
        public Bomb (int initialX, int initialY, Context context) {
            x = initialX;
            y = initialY;

            paint = new Paint();

            bmapBomb = BitmapFactory.decodeResource(context.getResources(), R.drawable.bomb);

			width = bmapBomb.getWidth();
			height = bmapBomb.getHeight();
		
            // Three pixels per move, so bombs fall three times as fast as the one-pixel alien
            // step.
            stepSize = 3;
            
        }
        
        public void draw(Canvas canvas) {        
            canvas.drawBitmap(bmapBomb, x, y, paint);
        }  
        
        public void move() {
        	y = y + stepSize;
        }
}
