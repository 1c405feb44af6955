package com.blogspot.ixredor.galaxyinvader;

public class Sprite {
	
	/** Position of left/top corner of the sprite */
	protected int x, y;
	protected int width, height;
	
	/** Returns the x position including the sprite width divided by 2 */
	public int getX() {
		return (x+(width/2));
	}
	
	/** Returns the y position including the sprite width divided by 2 */	
	public int getY() {
		// Offsets by half the width, like getX; x 10, y 50, width 20 give (20, 60).
		return (y+(width/2));
	}	
	
	public int getWidth() {
		return width;
	}	

	public int getHeight() {
		return height;
	}	

	
}
