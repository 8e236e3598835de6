package com.ixtetor.appk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the "araclar" database that holds the skor_bilgileri score table.
 */
public class veritabani extends SQLiteOpenHelper {
	// Gerekli olan değerleri atıyoruz
	private static final String VERITABANI_ADI = "araclar";
	/**
	 * Raising SURUM makes onUpgrade run on devices that already have the database.
	 */
	private static final int SURUM = 1;  //versiyon 1


	public veritabani(Context context) {
	super(context, VERITABANI_ADI, null, SURUM);}
	
	/**
	 * Runs when the database file does not yet exist, and from onUpgrade after the old table is dropped.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {  
		//tablo oluşturma işlemlerini yaptığımız metot
		db.execSQL("CREATE TABLE skor_bilgileri(id INTEGER primary key AUTOINCREMENT, oyun_level INTEGER, puan INTEGER, zaman DATETIME)");} 
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int versiyonEski, int versiyonYeni) {
		//Eğer yeni bir versiyon varsa, eskileri siliyoruz. Önce veri kaybını engellemek için dökümü yedeklemek gerekir!
		db.execSQL("DROP TABLE IF EXISTS skor_bilgileri");
		onCreate(db);} 
	
	}
