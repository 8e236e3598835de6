/*
 * Reads every locally saved score from the SQLite table through the veritabani helper, newest
 * first. It turns the rows into an HTML table and shows the table in a WebView. The page is built
 * once in onCreate, and the helper is closed after display, even if reading fails. onPause
 * finishes the activity, so the list is rebuilt each time the screen is opened.
 */
package com.ixtetor.appk;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

public class puan_sayfasi extends Activity {////sonuclari gostermek icin htmlcode

	 WebView webView;   // Declaring WebView
		
		TextView icr;
	
	String yazi;
	
	String satir;////tablo satiri icin

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.puan_sayfasi);//layout dosyası

		webView = (WebView) findViewById(R.id.webView);		 
        icr = (TextView) findViewById(R.id.textView);
				
		  dbHelper = new veritabani(this);
		  // Opening the database creates the file and runs the helper's onCreate if the table does
		  // not exist yet.
		  dbHelper.getReadableDatabase();
		  try {
			  
			  // The cursor is read to its end inside KayitGoster, before the helper is closed in
			  // the finally block.
			  Cursor cursor = KayitGetir();   //kayitlican kayitlari dbden okur
		   	  KayitGoster(cursor);  //datayi grid ye precedir
		      }
		   	  
		   	  finally {
		   		  dbHelper.close();
		   		  
		   	}
		  
	}

	@Override
	protected void onPause() {
	    super.onPause();  // Always call the superclass method first
	    // Leaving the screen destroys it, so stale scores are never shown when the user comes
	    // back.
	    finish();

	}
	
	

	
	private veritabani dbHelper;  //////score scorelar icin db ekler
	
	
	
    private String[] sutunlar = { "id", "oyun_level","puan","zaman" };
	
	String icerik="";

    private String[] SELECT = {  "id", "oyun_level","puan","zaman" }; 
    	
    private void KayitGoster(Cursor cursor) {

    	//skorlari ekran tarafina yolluyor
    	
    	yazi="<!DOCTYPE html PUBLIC '-//W3C//DTD XHTML 1.0 Transitional//EN' 'http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd'>"+
"<html xmlns='http://www.w3.org/1999/xhtml'><head><meta http-equiv='Content-Type' content='text/html; charset=utf-8' />"+
"<title>Results</title></head><body>"+
		"<script type='text/javascript'>  var _gaq = _gaq || [];  _gaq.push(['_setAccount', 'UA-XXXXXXXX-X']);  _gaq.push(['_trackPageview']);  (function() {    var ga = document.createElement('script'); ga.type = 'text/javascript'; ga.async = true; ga.src = ('https:' == document.location.protocol ? 'https://ssl' : 'http://www') + '.google-analytics.com/ga.js';    var s = document.getElementsByTagName('script')[0]; s.parentNode.insertBefore(ga, s);  })();</script>"+
		
		"<table border='0'><tr bgcolor='#55AA55'><th>&nbsp;No&nbsp;</th><th>&nbsp;Level&nbsp;</th><th> &nbsp;Score&nbsp;</th><th>&nbsp;Date/Time&nbsp;</th></tr>"; 
    	
    	// The cursor starts before the first row; with an empty table the loop never runs, and
    	// only the header row is shown.
    	while (cursor.moveToNext()) {
            
            long gelen_id = cursor.getLong(
            			cursor.getColumnIndex("id"));
            int gelen_oyun_level = cursor.getInt(
        			cursor.getColumnIndex("oyun_level"));
            int gelen_puan = cursor.getInt(
        			cursor.getColumnIndex("puan"));
            String zaman = cursor.getString(
        			cursor.getColumnIndex("zaman"));
            
            //html kodu
            satir="<tr bgcolor='#FFDDCC'><td>"+gelen_id+"</td><td>"+gelen_oyun_level+"</td>"+
                    "<td>"+gelen_puan+"</td><td>"+zaman+"</td></tr>";
            
           // Rows are appended in cursor order, so the table keeps the newest-first order set by
           // the query.
           yazi=yazi+satir;
           }
        
       yazi=yazi+"</table></body></html>";
          // A null base URL with explicit utf-8 encoding renders the string as a standalone page.
          webView.loadDataWithBaseURL(null, yazi, "text/html", "utf-8", null);

    }
    
    private Cursor KayitGetir() {

    	// Every column is selected and the rows are sorted by the zaman column, latest first.
    	Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
    	    "SELECT * FROM skor_bilgileri ORDER BY zaman DESC", null);

        // Hands the cursor's lifecycle to the activity, so it is deactivated and closed together
        // with the activity.
        startManagingCursor(cursor);
    	return cursor;
   }

   			
}
