package com.ixtetor.appk;

/**
 * Level 6: game_3x3's game on a 5x4 grid of 20 numbers.
 */
public class game_5x4 extends game_3x3 {
	public game_5x4() {
		oyun_level = 6;
		oyun_layout = R.layout.layout_5x4;
	}
}
