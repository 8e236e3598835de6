/*
 * Runs one timed round in which the player taps the grid's numbered buttons in ascending order.
 * The numbers are shuffled over the buttons in onCreate, and a Timer takes a point about three
 * times a second. onClick scores each tap, with a growing bonus for consecutive correct taps and a
 * penalty for wrong ones. bittimi is called after each change and ends the round when every button
 * is solved or the score reaches zero. At the end, a positive score is saved to the local table,
 * and after a full solve it is also sent to the remote score pages when auto-publish is on.
 */
package com.ixtetor.appk;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ShareActionProvider;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class game_3x3 extends Activity implements View.OnClickListener {
	Button onceki_tus, baslat, publish_button;
	Button[] tuslar;
	TextView adim_yazisi, puan_tablosu, puan_yukleniyor;
	Timer timer;
	/**
	 * toplam is the next number expected; Puan is the score; Puan_adimi is the points the next
	 * correct tap earns; acma_sirasi_toplam is the length of the current run of correct taps.
	 */
	int i, toplam , Puan, Puan_adimi, tus_rengi, acma_sirasi_toplam;
	/**
	 * Grows by one with each consecutive correct tap and drops to zero on a wrong one.
	 */
	int ivme = 0;
	int webview_suresi = 5;
	int taban_puan = 10;
	// Set by each level's subclass: the level number that is saved and published, and its grid.
	int oyun_level = 1;
	int oyun_layout = R.layout.layout3;
	/**
	 * Lengths of the runs of correct taps, each followed by ';'.
	 */
	String acma_sirasi;
	WebView webView, webView2, webView3;

	private veritabani dbHelper;

	private String[] sutunlar = { "id", "oyun_level", "puan", "zaman" };
    private ShareActionProvider mShareActionProvider;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read here, so a subclass's field initializer for the layout is already in place, since
		// initializers run before onCreate.
		setContentView(oyun_layout);
		timer = new Timer();
		adim_yazisi = (TextView) findViewById(R.id.timer);
		ilk_atama_islemi();
		
	}
    
	public void ilk_atama_islemi() {
		toplam = 1;
		// The round starts at 53 points, though the label set below first says 50. puan_yazdir
		// then replaces the label with the real value, and the first timer tick takes one point.
		Puan = 50 + 3;
		Puan_adimi = taban_puan;
		ViewGroup tus_alani = (ViewGroup) findViewById(R.id.tus_alani);
		// One button per child of the grid container, so the grid size comes from the layout
		// alone.
		tuslar = new Button[tus_alani.getChildCount()];
		int[] sayilar = new int[tuslar.length];
		for (int k = 0; k < sayilar.length; k++) {
			sayilar[k] = k + 1;
		}
		acma_sirasi_toplam = 0;
		acma_sirasi = "";
		puan_yukleniyor = (TextView) findViewById(R.id.puan_yukleniyor);
		tus_rengi = getResources().getColor(R.color.Orange);

		// Numbers 1 to n are shuffled, then given to the buttons in child order, so each round has
		// a new random layout.
		shuffleArray(sayilar);
		publish_button = (Button) findViewById(R.id.publish_button);
		puan_tablosu = (TextView) findViewById(R.id.puan_tablosu);
		puan_tablosu.setText("Score: 50");
		baslat = (Button) findViewById(R.id.baslat);
		for (int k = 0; k < tuslar.length; k++) {
			tuslar[k] = (Button) tus_alani.getChildAt(k);
			tuslar[k].setText(String.valueOf(sayilar[k]));
			tuslar[k].setTextColor(tus_rengi);
			tuslar[k].setOnClickListener(this);
		}
		publish_button.setOnClickListener(this);
		baslat.setOnClickListener(this);
		// Ticks every 333 ms, about three times a second, each costing one point; the first tick
		// has no delay.
		timer.scheduleAtFixedRate(task, 0, 333);
		publish_button.setVisibility(View.INVISIBLE);
		dbHelper = new veritabani(this);
		puan_yazdir();
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView2 = (WebView) findViewById(R.id.webView2);
		webView3 = (WebView) findViewById(R.id.webView3);
			String summary = getResources().getString(R.string.summary);
			webView.loadData(summary, "text/html", null);
		
	}
	
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			// Ticks fire on the Timer's own thread, so the score and the views are changed only on
			// the UI thread.
			runOnUiThread(new Runnable() {
				public void run() {
					// A tick queued before the last correct tap must not end the finished game again.
					if (toplam > tuslar.length)
						return;
					Puan--;
					puan_yazdir();
					bittimi();
				}
			});
		}
	};
	private void timer_durdur() {
		// A cancelled Timer cannot be scheduled again, so a new round needs a new activity, which
		// reload provides.
		task.cancel();
		timer.cancel();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.preferences:
			Intent prf = new Intent("android.intent.action.PREFS");
			game_3x3.this.startActivity(prf);
			break;
		case R.id.publishedScores:
			Intent pbls = new Intent("android.intent.action.INTERNETSONUCLARI50");
			game_3x3.this.startActivity(pbls);
			break;
		case R.id.exit:
			finish();
			break;

		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen ends the round for good: the timer stops and the activity closes, so
		// a round cannot be paused and resumed.
		timer_durdur();
        finish();
	}

	@Override
	public void onClick(View v) {
		int id_numarasi = v.getId();
		// Any other id belongs to one of the grid's number buttons.
		if (id_numarasi != R.id.baslat && id_numarasi != R.id.publish_button) {
			Button tus = (Button) v;
			// A button that is already solved keeps its color, and tapping it changes nothing.
			if (tus.getCurrentTextColor() == getResources().getColor(R.color.bitti_rengi))
				;
			else {
				// The tapped button turns black until it is judged; a correct tap recolors it
				// below.
				tus.setTextColor(Color.BLACK);
				int sayi = Integer.parseInt((String) tus.getText());
				// If the previous tap was wrong, that button goes back to the normal color and the
				// step resets before this tap is judged.
				if (onceki_tus != null
						&& onceki_tus.getCurrentTextColor() != getResources()
								.getColor(R.color.bitti_rengi)) {
					onceki_tus.setTextColor(tus_rengi);
					Puan_adimi_degistir(false);
					puan_yazdir();
					bittimi();
					puan_yazdir();
				}
				// A correct tap adds the current step and then raises it. From a step of 10, the
				// first correct tap gives +10 and a step of 11, the next gives +11 and a step of
				// 13, then +13 and a step of 16.
				if (sayi == toplam) {
					tus.setTextColor(getResources().getColor(R.color.bitti_rengi));
					tus.setEnabled(false);
					toplam++;
					acma_sirasi_toplam++;
					Puan = Puan + Puan_adimi;
					Puan_adimi_degistir(true);
					puan_yazdir();
					bittimi();
				} else {
					// A wrong tap costs 2 points, closes the current run into acma_sirasi and
					// resets the step to 10. For example, taps 1, 2, wrong, wrong leave the record
					// "2;0;".
					Puan = Puan - 2;
					acma_sirasi = acma_sirasi + acma_sirasi_toplam + ";";
					acma_sirasi_toplam = 0;
					Puan_adimi_degistir(false);
					puan_yazdir();
					bittimi();
				}
				// Remembered so that the next tap can undo this button's color if it was wrong.
				onceki_tus = tus;
			}
		}
		if (id_numarasi == R.id.baslat) {
			reload();
		}
		if (id_numarasi == R.id.publish_button) {
			if (isOnline()) {
				puan_yazdir();
				puan_gonder();
				publish_button.setVisibility(View.INVISIBLE);
				Toast.makeText(getApplicationContext(),
						"Your score is published successfully!",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(
						getApplicationContext(),
						"Internet Connection Problem\nPlease connect internet!",
						Toast.LENGTH_SHORT).show();
			}
		}

	}

	public boolean isOnline() {
		puan_yazdir();
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}

	private void kayitEkle() {
		puan_yazdir();
		// Each stored row holds the level, the score and the local time as "yyyy-MM-dd HH:mm:ss"
		// text.
		if (Puan > 0) {
			try {
				SQLiteDatabase db = dbHelper.getReadableDatabase();
				ContentValues cv1 = new ContentValues();
				cv1.put(sutunlar[1], oyun_level);
				cv1.put(sutunlar[2], Puan);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String strDate = sdf.format(new Date());
				cv1.put(sutunlar[3], strDate);
				db.insertOrThrow("skor_bilgileri", null, cv1);
			} finally {
				// Runs in finally, so the helper is closed even when insertOrThrow throws.
				dbHelper.close();
			}
		}

	}

	private void Puan_adimi_degistir(boolean durum) {
		puan_yazdir();
		// true adds the increased ivme to the step; false resets the step to taban_puan and ivme
		// to zero.
		if (durum) {
			ivme++;
			Puan_adimi = Puan_adimi + ivme;
			puan_yazdir();
		}

		else {
			Puan_adimi = taban_puan;
			ivme = 0;
			puan_yazdir();
			if (Puan_adimi < taban_puan) {
				Puan_adimi = taban_puan;
			}
			puan_yazdir();
		}
		puan_yazdir();
	}

	private void bittimi() {
		puan_yazdir();
		// Every button is solved once toplam passes the last number. The timer stops first, so no
		// tick changes the final score; then the last run is closed, and the score is stored and
		// published.
		if (toplam > tuslar.length) {
			timer_durdur();
			acma_sirasi = acma_sirasi + acma_sirasi_toplam + ";";
			kayitEkle();
			puan_gonder();
		} else if (Puan <= 0) {
			kayitEkle();
			for (Button tus : tuslar) {
				tus.setEnabled(false);
			}
			String summary2 = getResources().getString(R.string.summary2);
			webView3.loadData(summary2, "text/html", null);
			webView3.setVisibility(View.VISIBLE);
			acma_sirasi = acma_sirasi + acma_sirasi_toplam + ";";
			timer_durdur();
		}
	}

	public void puan_gonder() {
		puan_yazdir();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String strDate = sdf.format(new Date());
		String androidId = Settings.Secure.getString(
				game_3x3.this.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		Locale l = Locale.getDefault();
		String ulke = l.getCountry();
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		String kullanici_adi = sharedPrefs.getString("prefUsername", "Guest");
		// Publishing is on unless the user turned the preference off.
		Boolean otomatik_gonder = sharedPrefs.getBoolean("autoPublish", true);
		if (otomatik_gonder == true) {
			if (isOnline()) {
				webView.setVisibility(View.VISIBLE);
				// Both requests carry the device id, the URL-encoded name, the level, the score,
				// the default locale's country code, the local time and the run record. webView2
				// loads the first request without being shown, while webView is made visible for
				// the second.
				webView2.loadUrl("https://www.game-scores.example/oyun/kaydet.php?telefon_id="
						+ androidId + "&gorunen_kullanici_adi=" + Uri.encode(kullanici_adi)
						+ "&level=" + oyun_level + "&puan=" + Puan + "&ulke=" + ulke
						+ "&kullanici_zaman=" + strDate + "&tamamlama_sirasi="
						+ acma_sirasi);
				webView.loadUrl("https://www.game-scores.example/oyun/istatistik.php?telefon_id="
						+ androidId + "&gorunen_kullanici_adi=" + Uri.encode(kullanici_adi)
						+ "&level=" + oyun_level + "&puan=" + Puan + "&ulke=" + ulke
						+ "&kullanici_zaman=" + strDate + "&tamamlama_sirasi="
						+ acma_sirasi);
				webview_suresi = 5;
			} else {
				Toast.makeText(
						getApplicationContext(),
						getResources().getString(
								R.string.internetconnectionproblem),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			// With auto-publish off, nothing is sent and webView3 shows a notice instead.
			String summary3 = getResources().getString(R.string.summary3);
			webView3.loadData(summary3, "text/html", null);
			webView3.setVisibility(View.VISIBLE);
		}

	}

	private void puan_yazdir() {
		// Clamping here keeps the shown and checked score from going below zero, since most steps
		// call this before bittimi checks it.
		if (Puan <= 0) {
			Puan = 0;
		}
		puan_tablosu.setText(getResources().getString(R.string.score) + Puan);
		adim_yazisi.setText(getResources().getString(R.string.step) + Puan_adimi
				+ getResources().getString(R.string.points));
	}

	// Fisher-Yates shuffle
	static void shuffleArray(int[] ar) {
		Random rnd = new Random();
		// Each pass swaps slot i with a random slot from 0 to i. For [1,2,3], i=2 might pick 0,
		// giving [3,2,1], then i=1 might pick 1 and leave it unchanged.
		for (int i = ar.length - 1; i > 0; i--) {
			int index = rnd.nextInt(i + 1);
			int temp = ar[index];
			ar[index] = ar[i];
			ar[i] = temp;
		}
	}
	public void reload() {
	          // Restarts this activity with its own intent and no transition animation; the new
	          // instance builds a fresh timer and a new shuffle.
	          Intent intent = getIntent();
	          overridePendingTransition(0, 0);
	          intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	          finish();
	          overridePendingTransition(0, 0);
	          startActivity(intent);
	}
	
	

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Inflated with attachToRoot false, because the fragment's view is attached to the
			// container by the fragment manager.
			View rootView = inflater.inflate(R.layout.fragment_main, container,
					false);
			return rootView;
		}
	}

}
