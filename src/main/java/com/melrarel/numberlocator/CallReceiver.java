/*
 * Decides whether to show the caller-info popup for one broadcast. The master switch is checked
 * first. An outgoing-call broadcast then shows the dialed number, and any other broadcast whose
 * state extra is ringing shows the incoming number, each only when its own setting is on. Off-hook
 * and idle states fall through and show nothing.
 */
package com.melrarel.numberlocator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.melrarel.numberlocator.utils.Utils;

/**
 * Shows the caller-info popup for a ringing incoming call or an outgoing call, as the Caller Info
 * settings allow.
 */
public class CallReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (!Settings.getCallerInfoStatus(context, Settings.KEY_APP_STATUS))
			return;
		if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
			if (Settings.getCallerInfoStatus(context, Settings.KEY_OUTGOING_STATUS))
				Utils.showCustomToast(context, intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
		} else if (TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))
				&& Settings.getCallerInfoStatus(context, Settings.KEY_INCOMING_STATUS)) {
			Utils.showCustomToast(context, intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
		}
	}
}
