/*
 * Robolectric checks the numbers games: that each spinner position starts its own grid, and how
 * scoring, losing and publishing behave. The helpers open a game as a user would, through
 * MainActivity's spinner and the manifest, then press buttons found by the number shown on them.
 * Expected scores are built from Puan and Puan_adimi read off the activity, not from fixed totals.
 */
package com.ixtetor.appk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OyunTest {

	/** The intent that MainActivity's level spinner fires at the given position. */
	static Intent spinnerSecimi(int konum) {
		MainActivity m = Robolectric.setupActivity(MainActivity.class);
		((Spinner) m.findViewById(R.id.Spinner01)).setSelection(konum);
		// Idling runs the queued selection callback, and that callback is what starts the game.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(m).getNextStartedActivity();
	}

	/** Starts the game that the spinner's position starts, as the manifest resolves its action. */
	static game_3x3 oyunAc(int konum) throws Exception {
		Intent i = spinnerSecimi(konum);
		// Resolving through the manifest checks the action the spinner sends; asSubclass throws if
		// the resolved class is not a game_3x3.
		return Robolectric.buildActivity(Class.forName(MainActivityTest.cozulen(i)).asSubclass(game_3x3.class), i).setup().get();
	}

	static Button tus(game_3x3 a, int sayi) {
		// Linear search over the grid by label; no match throws, so a grid that lacks a number
		// fails at once.
		for (Button b : a.tuslar) {
			if (b.getText().toString().equals(String.valueOf(sayi))) {
				return b;
			}
		}
		throw new AssertionError("no button " + sayi);
	}

	static void sirayla(game_3x3 a) {
		// Presses 1 up to the button count, which is the correct order, so the game ends as a win.
		for (int sayi = 1; sayi <= a.tuslar.length; sayi++) {
			tus(a, sayi).performClick();
		}
	}

	@Test
	public void herSeviyeKendiOyununuAcar() {
		String[] oyunlar = { "game_3x3", "game_4x3", "game_5x3", "game_4x4", "game_6x3", "game_5x4", "game_5x5" };
		// Positions start at 1, so position 0 opens no level; position k must open the k-th name,
		// for example position 4 opens game_4x4.
		for (int konum = 1; konum <= 7; konum++) {
			assertEquals("com.ixtetor.appk." + oyunlar[konum - 1], MainActivityTest.cozulen(spinnerSecimi(konum)));
		}
	}

	@Test
	public void siraylaBitenOyunKaydedilirVeYayimlanir() throws Exception {
		game_3x3 a = oyunAc(7);
		assertEquals(25, a.tuslar.length);
		sirayla(a);
		// The expected fragment is built from the final Puan, so the score sent must equal the one
		// the activity holds.
		String yayim = "&level=7&puan=" + a.Puan + "&";
		assertTrue(shadowOf(a.webView2).getLastLoadedUrl().startsWith("https://www.game-scores.example/oyun/kaydet.php?"));
		assertTrue(shadowOf(a.webView2).getLastLoadedUrl().contains(yayim));
		assertTrue(shadowOf(a.webView).getLastLoadedUrl().startsWith("https://www.game-scores.example/oyun/istatistik.php?"));
		assertTrue(shadowOf(a.webView).getLastLoadedUrl().contains(yayim));
		// Exactly one row, holding level 7 and the final score, shows that the win is saved once.
		Cursor c = new veritabani(a).getReadableDatabase().rawQuery("SELECT oyun_level, puan FROM skor_bilgileri", null);
		assertTrue(c.moveToFirst());
		assertEquals(7, c.getInt(0));
		assertEquals(a.Puan, c.getInt(1));
		assertEquals(1, c.getCount());
	}

	@Test
	public void yanlisTus2PuanGotururAdimiSifirlar() throws Exception {
		game_3x3 a = oyunAc(1);
		int puan = a.Puan;
		tus(a, 1).performClick();
		tus(a, 2).performClick();
		// The first two correct presses add 10 and then 11, after which Puan_adimi stands at 13.
		assertEquals(puan + 10 + 11, a.Puan);
		assertEquals(13, a.Puan_adimi);
		// Pressing 9 out of turn costs 2 points and sets Puan_adimi back to 10.
		tus(a, 9).performClick();
		assertEquals(puan + 10 + 11 - 2, a.Puan);
		assertEquals(10, a.Puan_adimi);
		// After the miss, 3 is still the expected number, and with the step back at 10 it adds 10.
		tus(a, 3).performClick();
		assertEquals(puan + 10 + 11 - 2 + 10, a.Puan);
	}

	@Test
	public void puanSifirlanincaOyunBiter() throws Exception {
		game_3x3 a = oyunAc(1);
		// Only wrong presses, each costing 2, so the loop stops once Puan is 0 or less.
		while (a.Puan > 0) {
			tus(a, 9).performClick();
		}
		// A lost game disables every button, shows summary2 and saves no row.
		for (Button b : a.tuslar) {
			assertFalse(b.isEnabled());
		}
		assertEquals(View.VISIBLE, a.webView3.getVisibility());
		assertEquals(a.getString(R.string.summary2), shadowOf(a.webView3).getLastLoadData().data);
		assertEquals(0, new veritabani(a).getReadableDatabase().rawQuery("SELECT * FROM skor_bilgileri", null).getCount());
		// baslat finishes this game and starts a new one through the GAME3X3 action.
		a.findViewById(R.id.baslat).performClick();
		assertTrue(a.isFinishing());
		assertEquals("android.intent.action.GAME3X3", shadowOf(a).getNextStartedActivity().getAction());
	}

	@Test
	public void otomatikYayimKapaliykenYayimlanmaz() throws Exception {
		// commit writes the setting at once, before the game reads it.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("autoPublish", false).commit();
		game_3x3 a = oyunAc(1);
		sirayla(a);
		assertEquals(a.getString(R.string.summary3), shadowOf(a.webView3).getLastLoadData().data);
		// With autoPublish off, the win shows summary3 and nothing is loaded in webView2.
		assertNull(shadowOf(a.webView2).getLastLoadedUrl());
	}
}
