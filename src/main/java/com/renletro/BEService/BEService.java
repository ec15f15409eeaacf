package com.renletro.BEService;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renletro.BEService.domain.BEtiquette;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Reads etiquette entries from the app's database, which is made from assets/etiquette.sql.
 */
public class BEService {
	private final SQLiteOpenHelper helper;

	public BEService(final Context context) {
		helper = new SQLiteOpenHelper(context, "etiquette.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				try {
					InputStream in = context.getAssets().open("etiquette.sql");
					Scanner sql = new Scanner(in, "UTF-8").useDelimiter(";\\s*");
					while (sql.hasNext()) {
						db.execSQL(sql.next());
					}
					in.close();
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/**
	 * Reads, in id order, the rows whose id lies after offset and at most offset + maxResult into
	 * BEtiquette, so the last row read stays there.
	 */
	public void getScrollData(int offset, int maxResult) {
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.rawQuery(
				"select caption, content from etiquette where id > ? and id <= ? order by id",
				new String[] { String.valueOf(offset), String.valueOf(offset + maxResult) });
		while (cursor.moveToNext()) {
			BEtiquette.setCaption(cursor.getString(0));
			BEtiquette.setContent(cursor.getString(1));
		}
		cursor.close();
		db.close();
	}
}
