/*
 * Tests the mobile-number lookup end to end on its screen. Below the screen it covers the series
 * rule, the not-found path for a series whose codes are missing from the lookup tables, and the
 * mapping from operator to image over the bundled numbers.db.
 */
package com.melrarel.numberlocator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrarel.numberlocator.R;
import com.melrarel.numberlocator.data.DataBaseAdapter;
import com.melrarel.numberlocator.data.MobileLocationInfo;
import com.melrarel.numberlocator.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MobileLocatorActivityTest {

	private MobileLocatorActivity submit(String number) {
		MobileLocatorActivity activity = Robolectric.setupActivity(MobileLocatorActivity.class);
		((EditText) activity.findViewById(R.id.efNumber)).setText(number);
		activity.findViewById(R.id.btnSubmit).performClick();
		return activity;
	}

	@Test
	public void knownNumberShowsOperatorCircleAndImage() {
		// Spaces, the dash and the +91 prefix are dropped. The last ten digits, 9810012345, give
		// series 9810, which is AIRTEL in Delhi.
		MobileLocatorActivity activity = submit("+91 98100-12345");
		assertEquals("AIRTEL", ((TextView) activity.findViewById(R.id.tvOperator)).getText().toString());
		assertEquals("Delhi", ((TextView) activity.findViewById(R.id.tvCircle)).getText().toString());
		View thumb = activity.findViewById(R.id.imvThumb);
		assertEquals(View.VISIBLE, thumb.getVisibility());
		assertEquals(R.drawable.airtel, shadowOf(((ImageView) thumb).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void emptyAndUnknownNumbersToast() {
		// Whitespace alone counts as empty, so the input is trimmed before the check.
		submit("   ");
		assertEquals("Enter Mobile Number", ShadowToast.getTextOfLatestToast());
		submit("1234567890");
		assertEquals("Mobile Number Not Found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void seriesIsTheFirstFourOfTheLastTenDigits() {
		// Both inputs reduce to 9876543210 as their last ten digits, whether the prefix is +91 or
		// a leading 0.
		assertEquals("9876", Utils.getFourDigitMobileNo("+91 98765-43210"));
		assertEquals("9876", Utils.getFourDigitMobileNo("09876543210"));
	}

	@Test
	public void seriesWithUnknownCodesGivesNotFound() {
		Application app = RuntimeEnvironment.getApplication();
		// createDatabase copies the asset first. The test then writes into that copy directly,
		// adding series 7000 with two codes that match nothing in the lookup tables.
		DataBaseAdapter adapter = new DataBaseAdapter(app, "numbers.db").createDatabase();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("numbers.db").getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		db.execSQL("INSERT INTO circle_operator VALUES (?, ?, ?)", new Object[] { "7000", "XX", "YY" });
		db.close();
		MobileLocationInfo info = adapter.open().getMobileLocationInfo("7000012345");
		adapter.close();
		// All three fields read "Not Found" rather than keeping MobileLocationInfo's "" defaults,
		// because the series row exists even though its codes resolve to nothing.
		assertEquals("Not Found", info.getOperator());
		assertEquals("Not Found", info.getCircle());
		assertEquals("Not Found", info.getOperatorFullName());
	}

	@Test
	public void eachOperatorHasItsOwnImage() {
		Application app = RuntimeEnvironment.getApplication();
		new DataBaseAdapter(app, "numbers.db").createDatabase();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("numbers.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = db.rawQuery("SELECT name FROM operators", null);
		MobileLocationInfo info = new MobileLocationInfo();
		while (cursor.moveToNext()) {
			info.setOperator(cursor.getString(0));
			// Every operator name in the table must map to a name other than "alpha" and to a
			// drawable that exists. The operator is the failure message, so a miss names it.
			assertNotEquals(info.getOperator(), "alpha", Utils.getImageName(info));
			assertNotNull(Utils.getDrawableFromRes(app, Utils.getImageName(info)));
		}
		cursor.close();
		db.close();
		info.setOperator("SPICE");
		// Names are lowercased and spaces become underscores, so S TEL gives s_tel.
		assertEquals("spice", Utils.getImageName(info));
		info.setOperator("S TEL");
		assertEquals("s_tel", Utils.getImageName(info));
	}
}
