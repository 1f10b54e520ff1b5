/*
 * Creates and opens the local SQLite database sumpay.db through Android's SQLiteOpenHelper,
 * defining six tables for cities, channels, areas, merchants, preferentials and applications.
 */
package cn.velrivik.pay.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.velrivik.pay.util.Logger;

public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "sumpay.db";
	/**
	 * SQLiteOpenHelper compares this with the version stored in the file: a new database runs
	 * onCreate, and a file at a lower version runs onUpgrade.
	 */
	private static final int DATABASE_VERSION = 2;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every table has an autoincrement _id and keeps its other values, ids and coordinates
		// included, as VARCHAR; IF NOT EXISTS lets these statements run again on an existing
		// database.
		db.execSQL("CREATE TABLE IF NOT EXISTS city(_id INTEGER PRIMARY KEY AUTOINCREMENT,city_id VARCHAR, name VARCHAR, longitude VARCHAR, latitude VARCHAR)");
		db.execSQL("CREATE TABLE IF NOT EXISTS channel(_id INTEGER PRIMARY KEY AUTOINCREMENT,channel_id VARCHAR, name VARCHAR, icon VARCHAR)");
		db.execSQL("CREATE TABLE IF NOT EXISTS area(_id INTEGER PRIMARY KEY AUTOINCREMENT, area_id VARCHAR, city_id VARCHAR, name VARCHAR)");
		db.execSQL("CREATE TABLE IF NOT EXISTS merchant(_id INTEGER PRIMARY KEY AUTOINCREMENT, merch_header_id VARCHAR, merchant_id VARCHAR, merchant_icon VARCHAR, name VARCHAR, score VARCHAR, longitude VARCHAR, latitude VARCHAR, addr VARCHAR, distance VARCHAR,city_id VARCHAR)");
		db.execSQL("CREATE TABLE IF NOT EXISTS preferential(_id INTEGER PRIMARY KEY AUTOINCREMENT, prefer_id VARCHAR, merchant_name VARCHAR, title_icon VARCHAR, title VARCHAR, score VARCHAR, summary VARCHAR)");
		db.execSQL("CREATE TABLE IF NOT EXISTS application(_id INTEGER PRIMARY KEY AUTOINCREMENT, app_name VARCHAR, app_isChecked VARCHAR)");
		Logger.logDebug("application表添加成功！！！！！");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading only re-runs the create statements, so missing tables are added and existing
		// ones keep their rows, but column changes never reach a table that already exists.
		onCreate(db);
	}
}
