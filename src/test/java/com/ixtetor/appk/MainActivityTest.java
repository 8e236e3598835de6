/*
 * Robolectric checks MainActivity's start screen: the welcome text or a remote status page, chosen
 * by whether any score row exists, and the nickname prompt that stores prefUsername. skorKaydet
 * and cozulen are shared helpers that the other test classes also call, one to seed the score
 * table and one to resolve started intents against the manifest.
 */
package com.ixtetor.appk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static void skorKaydet(int level, int puan, String zaman) {
		// Writes straight into veritabani's table with bound arguments, without playing a game, so
		// a test can set up any level, score and time.
		new veritabani(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(
				"INSERT INTO skor_bilgileri(oyun_level, puan, zaman) VALUES (?, ?, ?)", new Object[] { level, puan, zaman });
	}

	/** The activity that the manifest resolves for an intent that a screen started. */
	static String cozulen(Intent i) {
		// Resolves with flags 0 and returns the activity's class name, which callers turn into a
		// Class to build that activity.
		return RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(i, 0).activityInfo.name;
	}

	@Test
	public void kayitYokkenHosgeldinYazisi() {
		MainActivity a = Robolectric.setupActivity(MainActivity.class);
		assertEquals(a.getString(R.string.welcome_yazisi), ((TextView) a.findViewById(R.id.aciklama_yazisi)).getText().toString());
		// No URL loaded means the status WebView is left alone while the table is empty.
		assertNull(shadowOf(a.webView1).getLastLoadedUrl());
	}

	@Test
	public void kayitVarkenDurumSayfasiCihazKimligiyleYuklenir() {
		Context c = RuntimeEnvironment.getApplication();
		// A fixed device id, so the expected URL below can contain it as telefon_id.
		Settings.Secure.putString(c.getContentResolver(), Settings.Secure.ANDROID_ID, "cihaz42");
		// One stored row is enough to switch the screen from the welcome text to the status page.
		skorKaydet(1, 80, "2026-12-01 10:00:00");
		MainActivity a = Robolectric.setupActivity(MainActivity.class);
		assertEquals("", ((TextView) a.findViewById(R.id.aciklama_yazisi)).getText().toString());
		assertEquals(View.VISIBLE, a.webView1.getVisibility());
		assertEquals("https://www.game-scores.example/oyun//acilis_ekrani.php?telefon_id=cihaz42", shadowOf(a.webView1).getLastLoadedUrl());
	}

	@Test
	public void yazilanTakmaAdKaydedilirEkranGizlenir() {
		MainActivity a = Robolectric.setupActivity(MainActivity.class);
		assertEquals(View.VISIBLE, a.nickname_ekrani.getVisibility());
		((EditText) a.findViewById(R.id.nickname_ata)).setText("Ayse");
		a.findViewById(R.id.nickname_butonu).performClick();
		assertEquals("Ayse", PreferenceManager.getDefaultSharedPreferences(a).getString("prefUsername", null));
		assertEquals(View.INVISIBLE, a.nickname_ekrani.getVisibility());
		// A second MainActivity reads the stored nickname when it is created and removes the
		// prompt (GONE), while the one that saved it only hides it (INVISIBLE).
		assertEquals(View.GONE, Robolectric.setupActivity(MainActivity.class).nickname_ekrani.getVisibility());
	}

	@Test
	public void bosTakmaAdGuestVeSayiOlur() {
		MainActivity a = Robolectric.setupActivity(MainActivity.class);
		// With the field left empty, the click stores Guest followed by digits, for example
		// Guest12; only that pattern is checked.
		a.findViewById(R.id.nickname_butonu).performClick();
		assertTrue(PreferenceManager.getDefaultSharedPreferences(a).getString("prefUsername", "").matches("Guest\\d+"));
	}
}
