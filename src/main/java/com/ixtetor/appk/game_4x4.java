package com.ixtetor.appk;

/**
 * Level 4: game_3x3's game on a 4x4 grid of 16 numbers.
 */
public class game_4x4 extends game_3x3 {
	public game_4x4() {
		oyun_level = 4;
		oyun_layout = R.layout.layout_4x4;
	}
}
