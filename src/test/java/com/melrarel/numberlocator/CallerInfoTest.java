/*
 * Robolectric tests of the caller-info popup. After each broadcast the main looper is drained,
 * because delivery is queued there and the toast would not exist yet. The second test checks that
 * the Caller Info settings survive into a new instance of the screen and steer the receiver.
 */
package com.melrarel.numberlocator;

import static com.melrarel.numberlocator.PhoneProvider.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CallerInfoTest {

	private static void ring(String number) {
		send(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
				.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
	}

	private static void dial(String number) {
		send(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number));
	}

	private static void send(Intent intent) {
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void assertPopup(String name, int gravity) {
		Toast toast = ShadowToast.getLatestToast();
		View view = toast.getView();
		assertEquals(name, text(view, R.id.tvName));
		assertEquals("AIRTEL", text(view, R.id.tvOperator));
		assertEquals("Delhi", text(view, R.id.tvCircle));
		assertEquals(gravity | Gravity.FILL_HORIZONTAL, toast.getGravity());
	}

	@Test
	public void ringingCallShowsThePopupAtTheTop() {
		// The fake provider lets the popup find "Asha" by phone lookup, since her stored "98100
		// 12345" equals the ringing number once spaces are removed.
		PhoneProvider.register();
		ring("9810012345");
		assertPopup("Asha", Gravity.TOP);
	}

	@Test
	public void settingsAreKeptAndDecideThePopup() {
		CallerInfoActivity screen = Robolectric.setupActivity(CallerInfoActivity.class);
		// Unchecks incoming calls, which start checked; spinner position 1 selects a centred
		// popup. The second setupActivity then reads the stored settings back.
		screen.findViewById(R.id.ckbIncoming).performClick();
		((Spinner) screen.findViewById(R.id.spinnerCallerInfoPos)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		screen = Robolectric.setupActivity(CallerInfoActivity.class);
		assertFalse(((CheckBox) screen.findViewById(R.id.ckbIncoming)).isChecked());
		assertEquals(1, ((Spinner) screen.findViewById(R.id.spinnerCallerInfoPos)).getSelectedItemPosition());

		ring("9810012345");
		assertEquals(0, ShadowToast.shownToastCount());
		// No provider is registered in this test, so the popup's name is the dialed text itself,
		// spaces included.
		dial("98100 12345");
		assertPopup("98100 12345", Gravity.CENTER);

		int shown = ShadowToast.shownToastCount();
		// The toggle turns the master switch off, so even an allowed outgoing call adds no toast.
		screen.findViewById(R.id.toggleButton).performClick();
		dial("98100 12345");
		assertEquals(shown, ShadowToast.shownToastCount());
	}
}
