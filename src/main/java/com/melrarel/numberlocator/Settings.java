/*
 * Stores caller-info options in a private SharedPreferences file: three boolean switches and one
 * int screen position. Each switch is keyed by its int type appended to a common prefix. Setters
 * commit each change on its own. Getters fall back to true for the switches and 0 for the position
 * when nothing has been stored.
 */
package com.melrarel.numberlocator;

import android.content.Context;
import android.content.SharedPreferences;

public class Settings {
	private static final String KEY_SETTIGS = "KEY_SETTIGS";
	private static final String KEY_CALLERINFO = "KEY_CALLERINFO";
	private static final String KEY_CALER_INFO_POS = "KEY_CALER_INFO_POS";
	public static final int KEY_APP_STATUS=1;
	public static final int KEY_OUTGOING_STATUS=2;
	public static final int KEY_INCOMING_STATUS=3;
	public static void setCallerInfoStatus(Context context, boolean status, int type) {
		SharedPreferences sf = context.getSharedPreferences(KEY_SETTIGS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sf.edit();
		// The key is the prefix plus the type, for example type 2 gives KEY_CALLERINFO2. Any int
		// produces its own key, so an unrecognised type is stored rather than rejected.
		edit.putBoolean(KEY_CALLERINFO+type, status);
		// commit writes to storage before returning, and its boolean result is not checked.
		edit.commit();
	}
	public static boolean getCallerInfoStatus(Context context,int type) {
		SharedPreferences sf = context.getSharedPreferences(KEY_SETTIGS,
				Context.MODE_PRIVATE);
		return sf.getBoolean(KEY_CALLERINFO+type, true);
	}
	public static void setCallerInfoPos(Context context, int pos) {
		SharedPreferences sf = context.getSharedPreferences(KEY_SETTIGS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sf.edit();
		edit.putInt(KEY_CALER_INFO_POS, pos);
		edit.commit();
	}
	public static int getCallerInfoPos(Context context) {
		SharedPreferences sf = context.getSharedPreferences(KEY_SETTIGS,
				Context.MODE_PRIVATE);
		return sf.getInt(KEY_CALER_INFO_POS, 0);// 0 means top.
	}

}
