/*
 * Serves as the game's home screen. A spinner starts one of seven level activities, and buttons
 * and menu items open the other screens through intent actions. On first use, a nickname prompt
 * saves a display name in the default shared preferences. A status area shows a welcome text while
 * the local score table is empty. Once a score exists, and the device is online, the status area
 * instead shows a remote summary page in a WebView. Both onCreate and onRestart call
 * durum_guncelle, and it counts rows through the veritabani helper opened in onCreate.
 */
package com.ixtetor.appk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ShareActionProvider;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

public class MainActivity extends ActionBarActivity implements View.OnClickListener  {
	WebView webView1;
	WebView webView2;
	Button  published_results, results, nickname_butonu, prefs_button, instructions,help,tricks;
    TextView aciklama_yazisi;
    LinearLayout nickname_ekrani;
	Spinner level_spinner;
	SharedPreferences sharedPrefs;
	/**
	 * Created once in onCreate; kayit_sayisi reads through it on each status refresh.
	 */
	private veritabani dbHelper;
	@Override
	protected void onPause() {
		super.onPause();
		// Resets the spinner to the prompt entry, so picking the same level again counts as a
		// change. A Spinner calls onItemSelected only when the selection differs, and position 0
		// starts nothing.
		level_spinner.setSelection(0);
	}
	public int kayit_sayisi(){
		// Counts rows by fetching every row and reading the cursor's size. The cursor is closed,
		// and the database is left to the helper.
		String countQuery = "SELECT  * FROM skor_bilgileri";
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int cnt = cursor.getCount();

		cursor.close();
		return cnt;
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// A game or the results screen may have added local scores, so the status area is rebuilt
		// on return.
		durum_guncelle();
	}

	public void durum_guncelle(){
		// With zero stored scores, the welcome text is shown. From one score up, the text is
		// cleared, and a remote summary is loaded only when online; offline, the web view is left
		// as it was.
		if (kayit_sayisi() < 1){
			aciklama_yazisi.setText(getResources().getString(R.string.welcome_yazisi));
		}
		else{
			aciklama_yazisi.setText("");
			if(isOnline()){
				String summary = "<html><head><title>Publish </title><style>html{border-radius:5px;background-color:#F87217;padding:0;margin:0;}body{font-weight:bold;vertical-align: middle;text-align: center;border-radius:5px;padding:0;margin:0;background-color:#F87217;}#cerceve{background-color:#3EA055;font-weight:bold;border:1px solid #008F7E;border-radius:5px;}</style></head><body><div id=\"cerceve\"><h4 style=\"text-align:center;\">Loading, please wait!<br /> loading score...</h4></div></body></html>";
				// The inline placeholder is shown first and stays visible until the page requested
				// just below replaces it.
				webView1.loadData(summary, "text/html", null);
				webView1.setVisibility(View.VISIBLE);
				// The device's ANDROID_ID is passed as a query parameter of the summary request.
				String androidId = Settings.Secure.getString(MainActivity.this.getContentResolver(),Settings.Secure.ANDROID_ID); 
	    		String adres_bilgisi = "https://www.game-scores.example/oyun//acilis_ekrani.php?telefon_id=" + androidId;
	    		webView1.loadUrl(adres_bilgisi);
			}
		}
	}
	private String[] array_spinner;
    private ShareActionProvider mShareActionProvider;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Entry 0 is the prompt. Entries 1 to 7 line up with the cases of the selection listener
		// below.
		array_spinner = new String[8];
		
		array_spinner[0] = getResources().getString(R.string.selectgame);
		array_spinner[1] = getResources().getString(R.string.level1);
		array_spinner[2] = getResources().getString(R.string.level2);
		array_spinner[3] = getResources().getString(R.string.level3);
		array_spinner[4] = getResources().getString(R.string.level4);
		array_spinner[5] = getResources().getString(R.string.level5);
		array_spinner[6] = getResources().getString(R.string.level6);
		array_spinner[7] = getResources().getString(R.string.level7);
		
		aciklama_yazisi = (TextView)findViewById(R.id.aciklama_yazisi);
		level_spinner = (Spinner) findViewById(R.id.Spinner01);
		webView1 = (WebView)findViewById(R.id.webView);
		 webView1.getSettings().setJavaScriptEnabled(true);
		 webView1.setWebViewClient(new WebViewClient());
			WebSettings webSettings = webView1.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setDomStorageEnabled(true);
			webView1.getSettings().setJavaScriptEnabled(true);
			webView1.getSettings().setDomStorageEnabled(true);
		nickname_ekrani = (LinearLayout) findViewById(R.id.nickname_girisi);
		nickname_butonu = (Button)findViewById(R.id.nickname_butonu);
		// The helper must exist before durum_guncelle, which counts rows through it. The read call
		// opens the database, creating it if needed.
		dbHelper = new veritabani(this);
		dbHelper.getReadableDatabase();
		durum_guncelle();
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        String kullanici_adi = sharedPrefs.getString("prefUsername", "Guest");
        // The prompt appears while the saved name is the default "Guest" or empty. A blank entry
        // is saved as "Guest" plus a number, so it does not bring the prompt back.
        if("Guest".equals(kullanici_adi) || "".equals(kullanici_adi)){
        	nickname_ekrani.setVisibility(View.VISIBLE);
        	nickname_ekrani.bringToFront();
        }
		published_results = (Button)findViewById(R.id.internetresults);
		results = (Button)findViewById(R.id.results);
		results.setOnClickListener(this);
		prefs_button = (Button)findViewById(R.id.prefs);
		instructions = (Button)findViewById(R.id.instructions);
		instructions.setOnClickListener(this);
		tricks = (Button)findViewById(R.id.tricks);
		tricks.setOnClickListener(this);
		nickname_butonu.setOnClickListener(this);
		help = (Button)findViewById(R.id.help);
		help.setOnClickListener(this);
		published_results.setOnClickListener(this);
		prefs_button.setOnClickListener(this);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, 
                array_spinner);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		level_spinner.setAdapter(adapter);
		level_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() { 
			@Override 
			public void onItemSelected(AdapterView<?> parent, View view, 
					int position, long id) {
				// Setting the adapter selects position 0, which arrives here and must start
				// nothing. Each other position launches one level by its intent action; for
				// example, position 4 starts GAME4X4.
				switch(position){
				case 0:
					break;
				case 1:
					Intent i1 = new Intent("android.intent.action.GAME3X3");
					MainActivity.this.startActivity(i1);
					break;
				case 2:
					Intent i2 = new Intent("android.intent.action.GAME4X3");
					MainActivity.this.startActivity(i2);
					break;
				case 3:
					Intent i3 = new Intent("android.intent.action.GAME5X3");
					MainActivity.this.startActivity(i3);
					break;
				case 4:
					Intent i4 = new Intent("android.intent.action.GAME4X4");
					MainActivity.this.startActivity(i4);
					break;
				case 5:
					Intent i5 = new Intent("android.intent.action.GAME6X3");
					MainActivity.this.startActivity(i5);
					break;
				case 6:
					Intent i6 = new Intent("android.intent.action.GAME5X4");
					MainActivity.this.startActivity(i6);
					break;
				case 7:
					Intent i7 = new Intent("android.intent.action.GAME5X5");
					MainActivity.this.startActivity(i7);
					break;
				}
			}
			@Override 
			public void onNothingSelected(AdapterView<?> parent) { 
			} 
		}); 
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.preferences:
			Intent prf = new Intent("android.intent.action.PREFS");
			MainActivity.this.startActivity(prf);
            break;
		case R.id.publishedScores:
			if(isOnline()){
				Intent pbls = new Intent("android.intent.action.INTERNETSONUCLARI50");
				MainActivity.this.startActivity(pbls);
			}
			else{
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.internetconnectionproblem), Toast.LENGTH_SHORT).show();
			}
            break;
		case R.id.exit:
        	finish();
            break;
		
		}
		// Every handled item still falls through to the superclass, whose result is returned.
		return super.onOptionsItemSelected(item);
	}
	public boolean isOnline() {
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    // A connection that is still being set up counts as online.
	    return netInfo != null && netInfo.isConnectedOrConnecting();
	}
	@Override
	public void onClick(View v) {
		int id_numarasi = v.getId();
		switch (id_numarasi){
		case R.id.internetresults:
			if(isOnline()){
				Intent i2 = new Intent("android.intent.action.INTERNETSONUCLARI50");
				MainActivity.this.startActivity(i2);
			}
			else{
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.internetconnectionproblem), Toast.LENGTH_SHORT).show();
			}
            break;
		case R.id.results:
			// Only the results screen is opened by its class; the other buttons use intent action
			// strings.
			Intent i_results = new Intent(MainActivity.this, puan_sayfasi.class);
			MainActivity.this.startActivity(i_results);
            break;
		case R.id.prefs:
			Intent i3 = new Intent("android.intent.action.PREFS");
			MainActivity.this.startActivity(i3);
            break;
		case R.id.instructions:
			Intent i4 = new Intent("android.intent.action.INSTRUCTION");
			MainActivity.this.startActivity(i4);
            break;
		case R.id.tricks:
			Intent i_tricks = new Intent("android.intent.action.TRICKS");
			MainActivity.this.startActivity(i_tricks);
            break;

		case R.id.help:
			Intent i_help = new Intent("android.intent.action.HELP");
			MainActivity.this.startActivity(i_help);
            break;
		case R.id.nickname_butonu:
			SharedPreferences.Editor editor = sharedPrefs.edit();
			EditText nickname_ata = (EditText) findViewById(R.id.nickname_ata);
			String nickname_ata_degeri = nickname_ata.getText().toString();
			// An empty field becomes "Guest" plus a random number from 0 to 999999998, e.g.
			// "Guest4711".
			if(nickname_ata_degeri.contentEquals("")){
				Random rastgele = new Random();
				int rastgele_sayi = rastgele.nextInt(999999999);
				nickname_ata_degeri = "Guest" + rastgele_sayi;
			}
			InputMethodManager imm = (InputMethodManager)getSystemService(
				      INPUT_METHOD_SERVICE);
				// The keyboard is hidden before the field is removed from its parent, because a
				// detached view has no window token.
				imm.hideSoftInputFromWindow(nickname_ata.getWindowToken(), 0);
			editor.putString("prefUsername", nickname_ata_degeri);
			// commit writes synchronously, so the name is stored before this click returns.
			editor.commit();
			((LinearLayout)nickname_ata.getParent()).removeView(nickname_ata);
			nickname_ekrani.setVisibility(View.INVISIBLE);
            break;
		}

		
	}

}
