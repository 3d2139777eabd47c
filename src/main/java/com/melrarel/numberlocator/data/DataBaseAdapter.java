/*
 * Wraps a SQLite database behind a helper. createDatabase prepares the file, open takes a readable
 * handle, and the lookup methods query through that handle, so open must run before any lookup.
 * getMobileLocationInfo reduces a phone number to a four-digit prefix and finds the operator and
 * circle codes for it in circle_operator. It then resolves those codes through three single-row
 * lookups on the circles and operators tables. Those lookups return "Not Found" when no row
 * matches and rethrow SQL errors. getMobileLocationInfo swallows errors and returns whatever
 * fields were filled, with the number set in every case.
 */
package com.melrarel.numberlocator.data;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.melrarel.numberlocator.utils.Utils;

import java.io.IOException;

public class DataBaseAdapter {
	protected static final String TAG = "DataAdapter";

	private final Context mContext;
	private SQLiteDatabase mDb;

	private DataBaseHelper mDbHelper;

	public DataBaseAdapter(Context context, String dataBase) {
		this.mContext = context;
		mDbHelper = new DataBaseHelper(mContext, dataBase);
	}

	public DataBaseAdapter createDatabase() throws SQLException {
		try {
			mDbHelper.createDataBase();
		} catch (IOException mIOException) {
			Log.e(TAG, mIOException.toString() + "  UnableToCreateDatabase");
			// The IOException is turned into an Error, which ordinary Exception handlers do not
			// catch, so a failed creation propagates to the top of the caller's stack.
			throw new Error("UnableToCreateDatabase");
		}
		return this;
	}

	public DataBaseAdapter open() throws SQLException {
		try {
			mDbHelper.openDataBase();
			mDbHelper.close();
			// All lookups use this handle, and mDb stays null until this line succeeds.
			mDb = mDbHelper.getReadableDatabase();
		} catch (SQLException mSQLException) {
			Log.e(TAG, "open >>" + mSQLException.toString());
			throw mSQLException;
		}
		return this;
	}

	public void close() {
		mDbHelper.close();
	}

	public MobileLocationInfo getMobileLocationInfo(String mobileNo) {
		MobileLocationInfo locationInfo = new MobileLocationInfo();
		locationInfo.setNumber(mobileNo);
		Cursor mCur = null;
		try {

			// Only the four-digit prefix from Utils is used as the key into circle_operator.
			String mNo = Utils.getFourDigitMobileNo(mobileNo);

			String sql = "SELECT operator,circle FROM circle_operator where number=?";
			mCur = mDb.rawQuery(sql, new String[] { String.valueOf(mNo) });
			if (mCur != null) {
				mCur.moveToNext();
			}
			// moveToFirst rewinds past the earlier moveToNext, so every matching row is visited.
			// With several rows each one overwrites the fields, so the last row's values are kept.
			if (mCur != null && mCur.moveToFirst()) {
				do {
					String circleCode = mCur.getString(mCur
							.getColumnIndex("circle"));
					String opertorCode = mCur.getString(mCur
							.getColumnIndex("operator"));
					locationInfo.setCircle(getCircleName(circleCode));
					locationInfo.setOperator(getOperatorName(opertorCode));

					locationInfo
							.setOperatorFullName(getOperatorAddress(opertorCode));

				} while (mCur.moveToNext());
			}
		} catch (SQLException mSQLException) {
			Log.e(TAG, "getTestData >>" + mSQLException.toString());
		} catch (Exception e) {
		}finally{
			try {
				// If rawQuery threw, mCur is still null and this call throws, which the empty
				// catch absorbs.
				mCur.close();
			} catch (Exception e2) {
			}
			
		}
		return locationInfo;
	}
	public String getCircleName(String circleCode) {
		Cursor mCur=null;
		String result=null;
		try {
			String sql = "SELECT desc FROM circles where code=?";
			 mCur = mDb.rawQuery(sql, new String[] { String.valueOf(circleCode) });
			if (mCur != null) {
				mCur.moveToNext();
			}
			if (mCur != null && mCur.moveToFirst()) {
				result=mCur.getString(mCur.getColumnIndex("desc"));
			}else{
				// An unknown code yields the literal "Not Found" instead of null, and
				// getMobileLocationInfo stores that as the circle.
				result="Not Found";
			}
		} catch (SQLException mSQLException) {
			Log.e(TAG, "getTestData >>" + mSQLException.toString());
			throw mSQLException;
		}finally{
			try {
				mCur.close();
			} catch (Exception e) {
			}
			
		}
		return result;
	}
	
	/**
	 * Reads the company column for an operator code; getMobileLocationInfo stores the result as
	 * the operator's full name.
	 */
	public String getOperatorAddress(String code) {
		Cursor mCur=null;
		String result=null;
		try {
			String sql = "SELECT company FROM operators where code=?";
			 mCur = mDb.rawQuery(sql, new String[] { String.valueOf(code) });
			if (mCur != null) {
				mCur.moveToNext();
			}
			if (mCur != null && mCur.moveToFirst()) {
				result=mCur.getString(mCur.getColumnIndex("company"));
			}else{
				result="Not Found";
			}
		} catch (SQLException mSQLException) {
			Log.e(TAG, "getTestData >>" + mSQLException.toString());
			throw mSQLException;
		}finally{
			try {
				mCur.close();
			} catch (Exception e) {
			}
			
		}
		return result;
	}
	/**
	 * Follows the same pattern as getOperatorAddress but reads the name column from the same
	 * operators row.
	 */
	public String getOperatorName(String code) {
		Cursor mCur=null;
		String result=null;
		try {
			String sql = "SELECT name FROM operators where code=?";
			mCur = mDb.rawQuery(sql, new String[] { String.valueOf(code) });
			if (mCur != null) {
				mCur.moveToNext();
			}
			if (mCur != null && mCur.moveToFirst()) {
				result=mCur.getString(mCur.getColumnIndex("name"));
			}else{
				result="Not Found";
			}
		} catch (SQLException mSQLException) {
			Log.e(TAG, "getTestData >>" + mSQLException.toString());
			throw mSQLException;
		}finally{
			try {
				mCur.close();
			} catch (Exception e) {
			}
			
		}
		return result;
	}
}
