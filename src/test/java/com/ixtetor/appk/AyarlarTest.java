/*
 * Robolectric checks that MainActivity's buttons and each screen's options menu open the
 * preferences screen, the score list or the info page, and that the preferences screen stores the
 * values MainActivity later reads. Each test drives a real activity, takes the intent it started
 * from its shadow and resolves that intent against the manifest through MainActivityTest.cozulen.
 * A wrong action or intent filter therefore fails here.
 */
package com.ixtetor.appk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AyarlarTest {
	/**
	 * The application context, through which string resources and the default shared preferences
	 * are read.
	 */
	Context c = RuntimeEnvironment.getApplication();

	/** The activity that the manifest resolves for the intent that the screen started last. */
	Class<?> acilan(Activity a) throws Exception {
		// getNextStartedActivity hands out the started intents in turn, so each call checks the
		// next start and not one already checked.
		return Class.forName(MainActivityTest.cozulen(shadowOf(a).getNextStartedActivity()));
	}

	@Test
	public void butonlarEkranlariniAcar() throws Exception {
		MainActivity m = Robolectric.setupActivity(MainActivity.class);
		m.findViewById(R.id.prefs).performClick();
		assertEquals(ayarlar.class, acilan(m));
		int[] tuslar = { R.id.instructions, R.id.tricks, R.id.help };
		int[] yazilar = { R.string.instruction_yazisi, R.string.tricks_yazisi, R.string.help_yazisi };
		// The two arrays are parallel: the k-th button must open bilgi_sayfasi showing the k-th
		// string, so their orders must match. For k = 1 the tricks button is clicked and the page
		// must show tricks_yazisi.
		for (int k = 0; k < tuslar.length; k++) {
			m.findViewById(tuslar[k]).performClick();
			Intent i = shadowOf(m).getNextStartedActivity();
			assertEquals(bilgi_sayfasi.class.getName(), MainActivityTest.cozulen(i));
			// Building with the started intent passes on its action, and bilgi_sayfasi picks its
			// text by that action.
			bilgi_sayfasi b = Robolectric.buildActivity(bilgi_sayfasi.class, i).setup().get();
			// bilgi_sayfasi sets a bare TextView as its content view, so that view is the first
			// child of the content frame.
			TextView yazi = (TextView) ((android.view.ViewGroup) b.findViewById(android.R.id.content)).getChildAt(0);
			assertEquals(c.getString(yazilar[k]), yazi.getText().toString());
		}
	}

	@Test
	public void menulerCalisir() throws Exception {
		Activity[] ekranlar = { Robolectric.setupActivity(MainActivity.class), Robolectric.setupActivity(game_3x3.class),
				Robolectric.setupActivity(internet_sonuclari_50.class) };
		for (Activity a : ekranlar) {
			// The same three items are checked on three different screens, so each of those
			// screens' menus must handle them; exit must finish the screen it was chosen on.
			shadowOf(a).clickMenuItem(R.id.preferences);
			assertEquals(ayarlar.class, acilan(a));
			shadowOf(a).clickMenuItem(R.id.publishedScores);
			assertEquals(internet_sonuclari_50.class, acilan(a));
			shadowOf(a).clickMenuItem(R.id.exit);
			assertTrue(a.isFinishing());
		}
	}

	@Test
	public void ayarlarOkunanTercihlereYazilir() {
		ayarlar a = Robolectric.setupActivity(ayarlar.class);
		EditTextPreference takma_ad = (EditTextPreference) a.findPreference("prefUsername");
		// Row 0 is taken to be the nickname entry and row 1 the autoPublish checkbox, so this
		// depends on the order in R.xml.ayarlar; the click opens the edit dialog.
		shadowOf(a.getListView()).performItemClick(0);
		takma_ad.getEditText().setText("Mehmet");
		((AlertDialog) takma_ad.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the dialog close and store its value before the next row is
		// clicked.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(a.getListView()).performItemClick(1);
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(c);
		assertEquals("Mehmet", p.getString("prefUsername", "Guest"));
		assertFalse(p.getBoolean("autoPublish", true));
		// A new MainActivity that finds a stored nickname removes its nickname prompt.
		assertEquals(View.GONE, Robolectric.setupActivity(MainActivity.class).nickname_ekrani.getVisibility());
	}
}
