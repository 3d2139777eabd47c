/*
 * Checks that each home button starts its own screen, and that the ad area ends up holding a
 * banner when no ad server answers.
 */
package com.melrarel.numberlocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.melrarel.numberlocator.ui.CallLogActivity;
import com.melrarel.numberlocator.ui.ContactListActivity;
import com.melrarel.numberlocator.ui.FindStdCodeActivity;
import com.melrarel.numberlocator.ui.ISDcodeActivity;
import com.melrarel.numberlocator.ui.MobileLocatorActivity;
import com.startapp.android.publish.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void eachButtonOpensItsScreenAndTheBannerFallsBack() {
		// Read before the screen exists. The asserted gain equals the six taps, so creating the
		// screen itself must not add to the count.
		int adLoads = HomeActivity.count;
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		int[] buttons = { R.id.btnMobileLocator, R.id.btnContacts, R.id.btnCallLogs, R.id.btnStdCode,
				R.id.btnIsdCode, R.id.btnCallerInfo };
		Class<?>[] screens = { MobileLocatorActivity.class, ContactListActivity.class, CallLogActivity.class,
				FindStdCodeActivity.class, ISDcodeActivity.class, CallerInfoActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each pass sees only the
			// activity that its own tap started.
			assertEquals(screens[i].getName(),
					shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Each tap ran the interstitial path, whose loads fail without an ad server.
		assertEquals(adLoads + buttons.length, HomeActivity.count);
		ViewGroup addLayout = home.findViewById(R.id.addLayout);
		// Exactly one child, so a second banner or any leftover view would fail.
		assertEquals(1, addLayout.getChildCount());
		assertTrue(addLayout.getChildAt(0) instanceof Banner);
	}
}
