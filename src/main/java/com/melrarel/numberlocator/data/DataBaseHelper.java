/*
 * Copies a database file from the assets into the app's database directory on first use, then
 * opens that copy read-only. createDataBase must run before openDataBase, which otherwise fails
 * because there is no file to open. onCreate and onUpgrade do nothing, since the schema comes with
 * the copied file.
 */
package com.melrarel.numberlocator.data;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a database bundled in the app's assets, copied once to the app's database path.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
	private final Context mContext;
	private final String mDbName;
	private SQLiteDatabase mDataBase;

	public DataBaseHelper(Context context, String dbName) {
		super(context, dbName, null, 1);
		mContext = context;
		mDbName = dbName;
	}

	public void createDataBase() throws IOException {
		File dbFile = mContext.getDatabasePath(mDbName);
		// An existing copy is kept as it is, so a changed asset reaches only devices that have no
		// copy yet.
		if (dbFile.exists())
			return;
		// The databases directory may not exist before any database has been opened, and
		// FileOutputStream would fail without it.
		dbFile.getParentFile().mkdirs();
		InputStream in = mContext.getAssets().open(mDbName);
		OutputStream out = new FileOutputStream(dbFile);
		try {
			byte[] buffer = new byte[8192];
			int length;
			// read returns -1 at the end of the stream, which ends the loop.
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
		} finally {
			in.close();
			out.close();
		}
	}

	public boolean openDataBase() throws SQLException {
		mDataBase = SQLiteDatabase.openDatabase(mContext.getDatabasePath(mDbName).getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		return mDataBase != null;
	}

	@Override
	public synchronized void close() {
		if (mDataBase != null)
			mDataBase.close();
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
