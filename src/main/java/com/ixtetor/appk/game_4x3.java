package com.ixtetor.appk;

/**
 * Level 2: game_3x3's game on a 4x3 grid of 12 numbers.
 */
public class game_4x3 extends game_3x3 {
	public game_4x3() {
		oyun_level = 2;
		oyun_layout = R.layout.layout_4x3;
	}
}
