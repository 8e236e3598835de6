/*
 * Robolectric checks the result screens: the online top-50 list with its level, day, country and
 * who filters, its offline guard, the local score page and the table's reset on upgrade. Each
 * filter click reloads the WebView with a URL built from all four current choices and marks the
 * chosen button by its background. ac opens a screen from MainActivity as a user would and checks
 * that the manifest resolves it to the expected class.
 */
package com.ixtetor.appk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SonuclarTest {
	Context c = RuntimeEnvironment.getApplication();

	@Before
	public void cihaz() {
		// A fixed device id before every test, so the telefon_id in expected URLs is known.
		Settings.Secure.putString(c.getContentResolver(), Settings.Secure.ANDROID_ID, "cihaz42");
	}

	/** Clicks a MainActivity button and starts the screen it opens, as the manifest resolves it. */
	<T> T ac(int tus, Class<T> ekran) throws Exception {
		MainActivity m = Robolectric.setupActivity(MainActivity.class);
		m.findViewById(tus).performClick();
		Intent i = shadowOf(m).getNextStartedActivity();
		assertEquals(ekran.getName(), MainActivityTest.cozulen(i));
		// The generic bound lets a caller pass any activity class and get the started screen back
		// with that type.
		return ekran.cast(Robolectric.buildActivity(ekran.asSubclass(android.app.Activity.class), i).setup().get());
	}

	int arkaPlan(int id, internet_sonuclari_50 a) {
		// Returns the drawable resource the view's background was created from, which is how
		// chosen and unchosen buttons are told apart.
		return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void filtrelerAdresiVeBasiliTusuDegistirir() throws Exception {
		internet_sonuclari_50 a = ac(R.id.internetresults, internet_sonuclari_50.class);
		// Before any click the first load uses level 0, gun b, ulke 0 and the everyone script.
		String adres = "https://www.oyun-skor.example/oyun/sonuclar50.php?level=0&gun=b&telefon_id=cihaz42&ulke=0";
		assertEquals(adres, shadowOf(a.webView).getLastLoadedUrl());
		a.findViewById(R.id.level_3).performClick();
		a.findViewById(R.id.when_yesterday).performClick();
		a.findViewById(R.id.country_mycountry).performClick();
		// Each click changes only its own parameter, so three clicks give level 3, gun d and,
		// here, ulke US.
		assertEquals("https://www.oyun-skor.example/oyun/sonuclar50.php?level=3&gun=d&telefon_id=cihaz42&ulke=US", shadowOf(a.webView).getLastLoadedUrl());
		// In each group only the clicked button gets tiklanmis_tus, and the rest go back to
		// anasayfa_tus.
		assertEquals(R.drawable.tiklanmis_tus, arkaPlan(R.id.level_3, a));
		assertEquals(R.drawable.anasayfa_tus, arkaPlan(R.id.level_all, a));
		assertEquals(R.drawable.tiklanmis_tus, arkaPlan(R.id.when_yesterday, a));
		assertEquals(R.drawable.anasayfa_tus, arkaPlan(R.id.when_today, a));
		a.findViewById(R.id.who_onlyme).performClick();
		// who_onlyme switches to a different script and keeps the other three parameters.
		assertEquals("https://www.oyun-skor.example/oyun/sonuclar_ben50.php?level=3&gun=d&telefon_id=cihaz42&ulke=US", shadowOf(a.webView).getLastLoadedUrl());
		assertEquals(R.drawable.anasayfa_tus, arkaPlan(R.id.who_all, a));
	}

	@Test
	public void cevrimdisiHicbirSeyYuklenmez() {
		// With no active network, the app treats the device as offline.
		shadowOf((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		MainActivity m = Robolectric.setupActivity(MainActivity.class);
		m.findViewById(R.id.internetresults).performClick();
		// The results button then starts nothing and only shows a toast.
		assertNull(shadowOf(m).getNextStartedActivity());
		assertEquals(c.getString(R.string.internetconnectionproblem), ShadowToast.getTextOfLatestToast());
		internet_sonuclari_50 a = Robolectric.setupActivity(internet_sonuclari_50.class);
		a.findViewById(R.id.level_2).performClick();
		assertNull(shadowOf(a.webView).getLastLoadedUrl());
		// A filter click while offline loads nothing and shows a fixed error text.
		assertEquals("Internet Connection Error!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sonuclarTusuKayitlariYeniIlkListeler() throws Exception {
		MainActivityTest.skorKaydet(2, 70, "2026-12-01 10:00:00");
		MainActivityTest.skorKaydet(5, 95, "2026-12-02 09:00:00");
		puan_sayfasi p = ac(R.id.results, puan_sayfasi.class);
		String sayfa = shadowOf(p.webView).getLastLoadDataWithBaseURL().data;
		// Rows are matched on exact table cells, so the markup must keep level, score and time in
		// that order.
		int yeni = sayfa.indexOf("<td>5</td><td>95</td><td>2026-12-02 09:00:00</td>");
		int eski = sayfa.indexOf("<td>2</td><td>70</td><td>2026-12-01 10:00:00</td>");
		// The later row must come first in the page; yeni > 0 also requires some markup before the
		// first row.
		assertTrue(yeni > 0 && eski > yeni);
	}

	@Test
	public void surumYukselinceTabloYenidenKurulur() {
		MainActivityTest.skorKaydet(2, 70, "2026-12-01 10:00:00");
		veritabani v = new veritabani(c);
		SQLiteDatabase db = v.getWritableDatabase();
		// An upgrade call leaves skor_bilgileri empty, so stored scores do not survive it.
		v.onUpgrade(db, 1, 2);
		assertEquals(0, db.rawQuery("SELECT * FROM skor_bilgileri", null).getCount());
	}
}
