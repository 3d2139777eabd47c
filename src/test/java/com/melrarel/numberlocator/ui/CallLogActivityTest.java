/*
 * Drives the call-log screen against the fake provider's three calls. It checks each row's text,
 * duration format, operator lookup and call-type icon, then opens one row's detail screen and its
 * dial button.
 */
package com.melrarel.numberlocator.ui;

import static com.melrarel.numberlocator.PhoneProvider.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.melrarel.numberlocator.PhoneProvider;
import com.melrarel.numberlocator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class CallLogActivityTest {

	private static int imageOf(View root, int id) {
		// Compares the resource id each drawable was created from, since the drawable objects
		// themselves can't be compared directly.
		return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void callsAreListedNewestLastFirstAndOpenTheDetailScreen() throws Exception {
		// Fixes the time zone so the formatted call time is the same on every machine.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		PhoneProvider.register();
		CallLogActivity activity = Robolectric.setupActivity(CallLogActivity.class);
		ListView list = PhoneProvider.awaitList(activity);
		assertEquals(3, list.getAdapter().getCount());

		// Row 0 is the provider's last call, so the rows run in reverse of the provider's order.
		// The empty cached name falls back to the number, zero seconds reads "00:00", and series
		// 1234 is unknown.
		View missed = list.getAdapter().getView(0, null, list);
		assertEquals("1234567890", text(missed, R.id.tvName));
		assertEquals("00:00", text(missed, R.id.tvDuration));
		assertEquals("Number Not Found.", text(missed, R.id.tvOperator));
		assertEquals(R.drawable.missed, imageOf(missed, R.id.imvCallType));

		View outgoing = list.getAdapter().getView(1, null, list);
		// A null cached name also shows the number. The last ten digits give series 9820, which is
		// VODAFONE in Mumbai. 3725 seconds is 1 h 2 min 5 s, so an hours field appears.
		assertEquals("+919820011111", text(outgoing, R.id.tvName));
		assertEquals("11:13 PM  14-Nov-2023", text(outgoing, R.id.tvDate));
		assertEquals("1:02:05", text(outgoing, R.id.tvDuration));
		assertEquals("VODAFONE", text(outgoing, R.id.tvOperator));
		assertEquals("Mumbai", text(outgoing, R.id.tvCircle));
		assertEquals(R.drawable.vodaphone, imageOf(outgoing, R.id.imvThumb));
		assertEquals(R.drawable.outgoing, imageOf(outgoing, R.id.imvCallType));

		View incoming = list.getAdapter().getView(2, null, list);
		assertEquals("Asha", text(incoming, R.id.tvName));
		assertEquals("01:15", text(incoming, R.id.tvDuration));
		assertEquals(R.drawable.incoming, imageOf(incoming, R.id.imvCallType));

		ContactDetailActivity detail = PhoneProvider.openDetail(activity, list, 1);
		View root = detail.getWindow().getDecorView();
		assertEquals("+919820011111", text(root, R.id.tvName));
		assertEquals("11:13 PM  14-Nov-2023", text(root, R.id.tvTime));
		assertEquals("1:02:05", text(root, R.id.tvDuration));
		assertEquals(R.drawable.outgoing, imageOf(root, R.id.imvCallType));
		detail.findViewById(R.id.btnCall).performClick();
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:+919820011111", call.getData().toString());
	}
}
