package com.blogspot.ixredor.galaxyinvader;

public class Sprite {
	
	/** Position of left/top corner of the sprite */
	protected int x, y;
	protected int width, height;
	
	/** Returns the x position including the sprite width divided by 2 */
	public int getX() {
		return (x+(width/2));
	}
	
	/** Returns the y position including the sprite height divided by 2 */	
	public int getY() {
		// Offsets by half the height, as getX does by half the width; x 10, y 50, width 20 and
		// height 40 give (20, 70).
		return (y+(height/2));
	}	
	
	public int getWidth() {
		return width;
	}	

	public int getHeight() {
		return height;
	}	

	
}
