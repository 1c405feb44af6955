/*
 * Burst image centred on the point passed in. The constructor reads the bitmap's size first, then
 * moves x and y back by half of that size, so the image's middle lands on (initialX, initialY).
 */
package com.blogspot.ixredor.galaxyinvader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Explosion extends Sprite {
        
        private Paint paint;

        private Bitmap bmapBurst;
        
        public Explosion (int initialX, int initialY, Context context) {
        	this.paint = new Paint();
            bmapBurst = BitmapFactory.decodeResource(context.getResources(), R.drawable.burst);

            width = bmapBurst.getWidth();
            height = bmapBurst.getHeight();

            // For a 40x40 burst at (100, 200), drawing starts at (80, 180). Integer division
            // rounds odd sizes down.
            x = initialX - this.width/2;
            y = initialY - this.height/2;
        }
        
        public void draw(Canvas canvas) {
            canvas.drawBitmap(bmapBurst, x, y, paint);
        }          
}
