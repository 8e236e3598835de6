package com.ixtetor.appk;

/**
 * Level 3: game_3x3's game on a 5x3 grid of 15 numbers.
 */
public class game_5x3 extends game_3x3 {
	public game_5x3() {
		oyun_level = 3;
		oyun_layout = R.layout.layout_5x3;
	}
}
