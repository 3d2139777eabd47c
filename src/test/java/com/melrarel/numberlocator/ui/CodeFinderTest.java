/*
 * Exercises the STD screen's two pager pages and the ISD screen by typing into the autocomplete
 * field and tapping submit. It checks the toasts for empty and unknown input, and the result text
 * otherwise.
 */
package com.melrarel.numberlocator.ui;

import static com.melrarel.numberlocator.PhoneProvider.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrarel.numberlocator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CodeFinderTest {

	private static void submit(View root, String text) {
		((TextView) root.findViewById(R.id.autoCompleteTextView1)).setText(text);
		root.findViewById(R.id.btnSubmit).performClick();
	}

	private static View page(FindStdCodeActivity activity, Class<? extends Fragment> type) {
		// Finds a page by its fragment class among those the manager holds; a page that has not
		// been created fails with an AssertionError.
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(fragment))
				return fragment.getView();
		}
		throw new AssertionError(type + " not shown");
	}

	@Test
	public void stdCodeByCityAndCityByCode() {
		FindStdCodeActivity activity = Robolectric.setupActivity(FindStdCodeActivity.class);
		View byCity = page(activity, FragmentFindStdCode.class);
		submit(byCity, "");
		assertEquals("Please Enter City Name", ShadowToast.getTextOfLatestToast());
		submit(byCity, "Atlantis");
		assertEquals("City Code Not Found", ShadowToast.getTextOfLatestToast());
		// An unknown city leaves the result area hidden.
		assertEquals(View.GONE, byCity.findViewById(R.id.layoutResult).getVisibility());
		// The trailing space still finds Jaipur, though STDcodes.getCode does not trim, so the
		// screen must trim the input itself.
		submit(byCity, "Jaipur ");
		assertEquals("0141", text(byCity, R.id.tvCode));

		ViewGroup tabs = activity.findViewById(R.id.tabs);
		((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
		View byCode = page(activity, FragmentFindCityByCode.class);
		submit(byCode, "0141");
		// On this page tvCode shows the city and tvCity shows the code, the reverse of what their
		// ids suggest.
		assertEquals("Jaipur", text(byCode, R.id.tvCode));
		assertEquals("0141", text(byCode, R.id.tvCity));
	}

	@Test
	public void isdCodeByCountry() {
		ISDcodeActivity activity = Robolectric.setupActivity(ISDcodeActivity.class);
		View root = activity.getWindow().getDecorView();
		submit(root, "");
		assertEquals("Please Enter Country", ShadowToast.getTextOfLatestToast());
		submit(root, "Atlantis");
		assertEquals("ISD Code Not Found", ShadowToast.getTextOfLatestToast());
		// Lowercase input matches through equalsIgnoreCase, and the echoed country keeps the case
		// as typed.
		submit(root, "india");
		assertEquals("+91", text(root, R.id.tvCode));
		assertEquals("india", text(root, R.id.tvCity));
	}
}
