package com.ixtetor.appk;

/**
 * Level 7: game_3x3's game on a 5x5 grid of 25 numbers.
 */
public class game_5x5 extends game_3x3 {
	public game_5x5() {
		oyun_level = 7;
		oyun_layout = R.layout.layout_5x5;
	}
}
