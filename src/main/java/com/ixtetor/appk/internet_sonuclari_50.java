/*
 * Shows an online score list in a WebView and lets the user filter it by player, day, level and
 * country. Every filter button routes to onClick, which swaps one ready-made "key=value" query
 * fragment, or for the player buttons the script address. It then resets that button group's
 * backgrounds and highlights the clicked button. Adres_yukle joins the address and the four
 * fragments into one URL and loads it only when a network is connected. A placeholder page is
 * shown before each request, and the options menu opens other screens by intent action or closes
 * this one.
 */
package com.ixtetor.appk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import java.util.Locale;

public class internet_sonuclari_50 extends Activity implements
View.OnClickListener {
	
	/////internet degiskenleri
	String adres;
	/**
	 * Full request URL rebuilt on every load; with the defaults set in onCreate it reads
	 * adres?level=0&gun=b&telefon_id=<device id>&ulke=0.
	 */
	String adres_bilgisi;
	
	 int level;
     String gun;
     String kisi;
     String ulke;
     String telefon_id;
	WebView webView;
	/**
	 * Each *_bilgisi field holds a complete "key=value" pair, so onClick replaces it wholesale
	 * instead of editing the value.
	 */
	String level_bilgisi;
	String gun_bilgisi;
	String telefon_id_bilgisi;
	String ulke_bilgisi;

	///diger degiskenler
	Button who_all;
	Button who_onlyme;
	
	Button when_today;
	Button when_yesterday;
	Button when_lastweek;
	
	Button level_all;
	Button level_1;
	Button level_2;
	Button level_3;
	Button level_4;
	Button level_5;
	Button level_6;
	Button level_7;
	
	Button country_all;
	Button country_mycountry;
	
	 String summary;
	 String yazi;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.internet_sonuclari_50);
		
		///webview ayarlari
		
		 webView = (WebView) findViewById(R.id.webView);
		 webView.getSettings().setJavaScriptEnabled(true);
		
		 webView.setWebViewClient(new WebViewClient());
		       WebSettings webSettings = webView.getSettings();
		       webSettings.setJavaScriptEnabled(true);
		       webSettings.setDomStorageEnabled(true);        
	
					
		  webView.getSettings().setJavaScriptEnabled(true);
		  webView.getSettings().setDomStorageEnabled(true);
		        		
				

		  //ilk açılışta gösterecek html kodu
		  summary = "<html><head><title>Publish </title>"
		  		+ "<style>html{border-radius:5px;background-color:#F87217;padding:0;margin:0;}"
		  		+ "body{font-weight:bold;vertical-align: middle;text-align: center;border-radius:5px;padding:0;margin:0;background-color:#F87217;}"
		  		+ "#cerceve{background-color:#3EA055;font-weight:bold;border:1px solid #008F7E;border-radius:5px;}"
		  		+ "</style>"
		  		+ "</head>"
		  				+ "<body><div id=\"cerceve\"><h4 style=\"text-align:center;\">Please wait!<br /> loading score...</h4></div>"
		  				+ "</body></html>";
		  // Shows the placeholder page at once, before any network request starts.
		  webView.loadData(summary, "text/html",null);  
		
		///buton tanitimlari
		who_all=(Button) findViewById(R.id.who_all);  //herkesin sonuclari
		who_onlyme=(Button) findViewById(R.id.who_onlyme); //benim sonuclarim
		
		when_today=(Button) findViewById(R.id.when_today);  //bugun
		when_yesterday=(Button) findViewById(R.id.when_yesterday);  //dun
		when_lastweek=(Button) findViewById(R.id.when_lastweek);  //son 1 hafta
		
		level_all=(Button) findViewById(R.id.level_all);  //tum level sonuclari
		level_1=(Button) findViewById(R.id.level_1);  //level 1 sonuclar
		level_2=(Button) findViewById(R.id.level_2);  //level 2 sonuclar
		level_3=(Button) findViewById(R.id.level_3);  //level 3 sonuclar
		level_4=(Button) findViewById(R.id.level_4);  //level 4 sonuclar
		level_5=(Button) findViewById(R.id.level_5);  //level 5 sonuclar
		level_6=(Button) findViewById(R.id.level_6);  //level 6 sonuclar
		level_7=(Button) findViewById(R.id.level_7);  //level 7 sonuclar
		
		country_all=(Button) findViewById(R.id.country_all);  //tum ulkelerin sonuclari
		country_mycountry=(Button) findViewById(R.id.country_mycountry);  //benim ulkemin sonuclari
		

		///buton click eventleri
		who_all.setOnClickListener(this);
		who_onlyme.setOnClickListener(this);
		
		when_today.setOnClickListener(this);
		when_yesterday.setOnClickListener(this);
		when_lastweek.setOnClickListener(this);
		
		level_all.setOnClickListener(this);
		level_1.setOnClickListener(this);
		level_2.setOnClickListener(this);
		level_3.setOnClickListener(this);
		level_4.setOnClickListener(this);
		level_5.setOnClickListener(this);
		level_6.setOnClickListener(this);
		level_7.setOnClickListener(this);

		country_all.setOnClickListener(this);
		country_mycountry.setOnClickListener(this);
		
		 /// ad ve kullanici sistem bilgileri alinir.
         telefon_id=Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID); //android bilgileri
         // The device's locale country code, sent only when the "my country" button is chosen.
         ulke=Locale.getDefault().getCountry();  //ÜLKE KODU
               
         
         
         ////varsayılan ayarlar yükleniyor
         level=0;
         // Defaults match the today, all-levels and all-countries choices; "b" is the same day
         // code that the today button sets.
         gun="b";
         kisi="herkes";
         adres="https://www.oyun-skor.example/oyun/sonuclar50.php";
         level_bilgisi="level="+level;
         gun_bilgisi="gun="+gun;
         telefon_id_bilgisi="telefon_id="+telefon_id;
         ulke_bilgisi="ulke=0";
         
         // Must run after the fragments above are set, because string concatenation turns an unset
         // field into the text "null" inside the URL.
         Adres_yukle();
         
	}
	
	public void Adres_yukle() ///seçili ayarlara göre verilerin sorgusu gönderiliyor
	{
		
		if (isOnline()) {
			// The fragments are always sent in the order level, gun, telefon_id, ulke, so a switch
			// from the today button to the last-week button changes only the gun=b part to gun=h.
			adres_bilgisi=adres+"?"+level_bilgisi+"&"+gun_bilgisi+"&"+telefon_id_bilgisi+"&"+ulke_bilgisi;
		       
		     // Reloads the placeholder so it stays visible until loadUrl replaces it with the
		     // server's page.
		     webView.loadData(summary, "text/html",null);  
			 webView.loadUrl(adres_bilgisi); 
			 
			} else {
				// When offline nothing is loaded, but the chosen filter and button colours are
				// already updated.
				Toast.makeText(getApplicationContext(), "Internet Connection Error!", Toast.LENGTH_SHORT).show();
				
			}
		
	}
	
	/**
	 * Resets both player buttons to the normal background so that onClick can then highlight only
	 * the clicked one; the other *_renk methods do the same for their own group.
	 */
	public void who_renk()  //tüm kişilerin sonuçlarını göster yada ben görünümüne göre bütün butünlerin renklerini değişikleştiriyor
	{
		who_all.setBackgroundResource(R.drawable.anasayfa_tus);
		who_onlyme.setBackgroundResource(R.drawable.anasayfa_tus);
	}
	public void when_renk() //günyada tüm günlerin sonuçlarını göster yada ben görünümüne göre bütün butünlerin renklerini değişikleştiriyor
	{
		when_lastweek.setBackgroundResource(R.drawable.anasayfa_tus);
		when_today.setBackgroundResource(R.drawable.anasayfa_tus);
		when_yesterday.setBackgroundResource(R.drawable.anasayfa_tus);
	}
	
	public void level_renk()  //tum leveller veya tek seçili level sonuç gösterimi bütün butünlerin renklerini değişikleştiriyor
	{
		
		level_all.setBackgroundResource(R.drawable.anasayfa_tus);
		level_1.setBackgroundResource(R.drawable.anasayfa_tus);
		level_2.setBackgroundResource(R.drawable.anasayfa_tus);
		level_3.setBackgroundResource(R.drawable.anasayfa_tus);
		level_4.setBackgroundResource(R.drawable.anasayfa_tus);
		level_5.setBackgroundResource(R.drawable.anasayfa_tus);
		level_6.setBackgroundResource(R.drawable.anasayfa_tus);
		level_7.setBackgroundResource(R.drawable.anasayfa_tus);
		
		
	}
	
	public void ulke_renk()  //belirti ülke yada ben ülke görünüme göre bütün butünlerin renklerini değişikleştiriyor
	{
		country_all.setBackgroundResource(R.drawable.anasayfa_tus);
		country_mycountry.setBackgroundResource(R.drawable.anasayfa_tus);
		
	}

	
	////internet baglantısı kontrolü
	 public boolean isOnline() {
	        ConnectivityManager cm = 
	            (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	        // No active network gives null, which is treated as offline.
	        NetworkInfo netInfo = cm.getActiveNetworkInfo();
	        // A connection that is still being set up counts as online, so the request may go out
	        // before the link is fully up.
	        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
	            return true;
	        }
	        
	        return false;
	 }


	@Override
	public void onClick(View view) {
		
		// Looks up the clicked view again by its id; the button is highlighted after the switch,
		// because each case first resets its whole group.
		Button secili = (Button) findViewById(view.getId());
		switch(view.getId()){
		// The player buttons change the script address rather than a query fragment, so the
		// current day, level and country choices are kept.
		case R.id.who_all:
			who_renk();
			adres="https://www.oyun-skor.example/oyun/sonuclar50.php";
			Adres_yukle();
		
		break;

		case R.id.who_onlyme:
			who_renk();
			adres="https://www.oyun-skor.example/oyun/sonuclar_ben50.php";
			Adres_yukle();
			

		break;
		// Day codes sent to the server: today "b", yesterday "d", last week "h".
		case R.id.when_today:
			gun_bilgisi="gun=b";
			when_renk();

		break;

		case R.id.when_yesterday:
			gun_bilgisi="gun=d";
			when_renk();
			
		break;

		case R.id.when_lastweek:
			gun_bilgisi="gun=h";
			when_renk();
			
		break;

		case R.id.level_all:
			level_bilgisi="level=0";
			level_renk();
		break;
		
		case R.id.level_1:
			level_bilgisi="level=1";
			level_renk();
		break;
		
		case R.id.level_2:
			level_bilgisi="level=2";
			level_renk();
		break;
		
		case R.id.level_3:
			level_bilgisi="level=3";
			level_renk();
		break;
		
		case R.id.level_4:
			level_bilgisi="level=4";
			level_renk();
		break;
		
		case R.id.level_5:
			level_bilgisi="level=5";
			level_renk();
		break;
		
		case R.id.level_6:
			level_bilgisi="level=6";
			level_renk();
		break;
		
		case R.id.level_7:
			level_bilgisi="level=7";
			level_renk();
		break;

		case R.id.country_all:
			ulke_bilgisi="ulke=0";
			ulke_renk();
		break;
		case R.id.country_mycountry:
			// Sends the locale code, for example ulke=TR on a device whose locale country is
			// Turkey; the all-countries button sends 0 instead.
			ulke_bilgisi="ulke="+ulke;
			ulke_renk();
		break;


		
	}
		
		// Has to come after the group reset in the matching case, or the reset would clear this
		// highlight.
		secili.setBackgroundResource(R.drawable.tiklanmis_tus); 
		
		// Runs for every button, so each change of filter sends a request right away.
		Adres_yukle();

	}



	 
	@Override
	protected void onPause() {
	    super.onPause();  // Always call the superclass method first

	}
	
	
	//seçenek menu yükleme ve onclick olayları
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

    	MenuInflater menuInflater = getMenuInflater();
    	menuInflater.inflate(R.menu.main, menu);
    	return true;

    	}

    //optionmenu ve onclick olayları
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

    
    	switch (item.getItemId()) {

    	case R.id.preferences:
    	{

    	// The menu actions are custom intent action strings, so startActivity works only if a
    	// manifest entry declares a matching intent filter; otherwise it throws
    	// ActivityNotFoundException.
    	Intent prf= new Intent("android.intent.action.PREFS");
    	 startActivity(prf); 

    	}
    	break;

    	case R.id.publishedScores:  //RANKING

    	 Intent pbls= new Intent("android.intent.action.INTERNETSONUCLARI50");
    	 startActivity(pbls); 

    	break;
 
    	case R.id.exit:  //exit

    	// Closes this screen; control then falls through to the super call below.
    	finish();

    	break;
 
   

    	default:

    	break;

    	}
    	// Every case, handled or not, returns the superclass result rather than true.
    	return super.onOptionsItemSelected(item);
    }
}
