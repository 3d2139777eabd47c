/*
 * Loads the two fake contacts into the contact list and checks operator and circle for a known and
 * an unknown series. It then opens the first contact's details and tests its call and message
 * buttons.
 */
package com.melrarel.numberlocator.ui;

import static com.melrarel.numberlocator.PhoneProvider.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.melrarel.numberlocator.PhoneProvider;
import com.melrarel.numberlocator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactListActivityTest {

	@Test
	public void contactsAreListedAndOpenTheDetailScreenWithCallAndMessage() throws Exception {
		PhoneProvider.register();
		ContactListActivity activity = Robolectric.setupActivity(ContactListActivity.class);
		ListView list = PhoneProvider.awaitList(activity);
		assertEquals(2, list.getAdapter().getCount());
		// "98100 12345" has series 9810, which numbers.db knows as AIRTEL in Delhi.
		View known = list.getAdapter().getView(0, null, list);
		assertEquals("Asha", text(known, R.id.tvName));
		assertEquals("98100 12345", text(known, R.id.tvNumber));
		assertEquals("AIRTEL", text(known, R.id.tvOperator));
		assertEquals("Delhi", text(known, R.id.tvCircle));
		View unknown = list.getAdapter().getView(1, null, list);
		assertEquals("Ravi", text(unknown, R.id.tvName));
		// An unknown series shows a not-found operator and hides the circle view instead of
		// leaving it blank.
		assertEquals("Number Not Found.", text(unknown, R.id.tvOperator));
		assertEquals("(gone)", text(unknown, R.id.tvCircle));

		ContactDetailActivity detail = PhoneProvider.openDetail(activity, list, 0);
		View root = detail.getWindow().getDecorView();
		assertEquals("Asha", text(root, R.id.tvName));
		assertEquals("98100 12345", text(root, R.id.tvNumber));
		assertEquals("AIRTEL", text(root, R.id.tvOperator));
		assertEquals("Delhi", text(root, R.id.tvCircle));

		detail.findViewById(R.id.btnCall).performClick();
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		// The dial URI carries the stored number unchanged, space included.
		assertEquals("tel:98100 12345", call.getData().toString());
		detail.findViewById(R.id.btnMsg).performClick();
		Intent sms = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("sms", sms.getData().getScheme());
		// Messaging uses a VIEW intent on an sms: URI whose scheme-specific part is the number,
		// again unchanged.
		assertEquals("98100 12345", sms.getData().getSchemeSpecificPart());
	}
}
