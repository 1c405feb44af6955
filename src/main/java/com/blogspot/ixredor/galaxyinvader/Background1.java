/*
 * Full-screen scrolling background. The constructor picks one of four images by number, records
 * that image's native size in width and height, and stretches a copy to the default display's
 * size. draw paints the stretched copy at (x, y), and move shifts it down one pixel per call.
 */
package com.blogspot.ixredor.galaxyinvader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.Display;
import android.view.WindowManager;

public class Background1 extends Sprite {
        
        Display display;
        
        private Paint paint;

        private Bitmap bmap;
        private Bitmap bmapOrg;

        private int stepSize;
        
        public Background1 (int initialX, int initialY, Context context, int background) {
        	WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        	display = wm.getDefaultDisplay();
        	
            x = initialX;
            y = initialY;

            paint = new Paint();

	        // Only the values 1 to 4 load an image. Any other value leaves bmapOrg null, and the
	        // getWidth call below then throws a NullPointerException.
	        switch (background) {
	        case 1: bmapOrg = BitmapFactory.decodeResource(context.getResources(), R.drawable.space); break;
	        case 2: bmapOrg = BitmapFactory.decodeResource(context.getResources(), R.drawable.cloud); break;
	        case 3: bmapOrg = BitmapFactory.decodeResource(context.getResources(), R.drawable.grass); break;
	        case 4: bmapOrg = BitmapFactory.decodeResource(context.getResources(), R.drawable.town); break;	        	
	        }

            // width and height keep the source image's size, not the scaled size. resizeBitmap
            // reads them as its source rectangle, so they must be set before it is called.
            width = bmapOrg.getWidth();            
            height = bmapOrg.getHeight();            

            bmap = resizeBitmap(bmapOrg);		            
            
            stepSize = 1;
        }
        
        private Bitmap resizeBitmap (Bitmap bm) {

            int srcWidth = width;
            int srcHeight = height;
            
    		int dstWidth = display.getWidth();
    		int dstHeight = display.getHeight();
        
    		// Each axis is scaled on its own, so the aspect ratio is not kept. A 320x480 image on
    		// a 480x800 display gets factors of 1.5 and about 1.667.
    		float scaleWidth = (float) dstWidth / srcWidth;
    		float scaleHeight = (float) dstHeight / srcHeight;

    		Matrix matrix = new Matrix();
    		matrix.postScale(scaleWidth, scaleHeight);

    		// The whole source bitmap is the crop rectangle, and the filter flag asks for
    		// smoothing while scaling.
    		return Bitmap.createBitmap(bm, 0, 0, srcWidth, srcHeight, matrix, true);
    		
        }
        
        public void draw(Canvas canvas) {           
            canvas.drawBitmap(bmap, x, y, paint);
        }  
        
        public void move () {
        	y = y + stepSize;
        }
        
}
