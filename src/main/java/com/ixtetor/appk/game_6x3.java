package com.ixtetor.appk;

/**
 * Level 5: game_3x3's game on a 6x3 grid of 18 numbers.
 */
public class game_6x3 extends game_3x3 {
	public game_6x3() {
		oyun_level = 5;
		oyun_layout = R.layout.layout_6x3;
	}
}
