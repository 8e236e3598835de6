package com.ixtetor.appk;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The preferences screen: the nickname (prefUsername) and autoPublish, kept in the default
 * shared preferences that MainActivity and game_3x3 read.
 */
public class ayarlar extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.ayarlar);
	}
}
