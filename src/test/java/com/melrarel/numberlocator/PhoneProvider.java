/*
 * Fakes the Contacts and CallLog providers for Robolectric by answering queries from two fixed
 * tables. It picks the result by the URI's authority and path, and ignores the projection, the
 * sort order and all of the selection except one argument. The static helpers let tests wait for a
 * screen's background load, open the detail screen from a list row and read a view's text. Writes
 * do nothing: the mutators return null or zero.
 */
package com.melrarel.numberlocator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melrarel.numberlocator.ui.ContactDetailActivity;

import org.robolectric.Robolectric;

/**
 * Stands for the phone's Contacts and CallLog providers: two contacts, one of a series that
 * numbers.db knows, and three calls.
 */
public class PhoneProvider extends ContentProvider {
	public static final String[][] CONTACTS = { { "1", "Asha", "98100 12345" }, { "2", "Ravi", "1234567890" } };
	/** number, cached name, type, date, duration */
	public static final Object[][] CALLS = { { "9810012345", "Asha", 1, 1700000000000L, 75 },
			{ "+919820011111", null, 2, 1700003600000L, 3725 }, { "1234567890", "", 3, 1700007200000L, 0 } };

	public static void register() {
		// Registering under both authorities sends every resolver query for either one to this
		// class, and query tells them apart.
		Robolectric.setupContentProvider(PhoneProvider.class, ContactsContract.AUTHORITY);
		Robolectric.setupContentProvider(PhoneProvider.class, CallLog.AUTHORITY);
	}

	/** Lets the screen's AsyncTask finish, then gives its filled list. */
	public static ListView awaitList(Activity activity) throws InterruptedException {
		ListView list = activity.findViewById(R.id.listView);
		// Polls at most 500 times at 10 ms, about five seconds, idling the main looper each time
		// so the task's result is delivered. If the adapter is still null, the list is returned
		// anyway and the caller's first use of it fails.
		for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return list;
	}

	/** Taps a row of the list, then starts the detail screen that the tap asks for. */
	public static ContactDetailActivity openDetail(Activity activity, ListView list, int position) {
		// The row is named by its position, passed also as its id; no row view is supplied.
		list.performItemClick(null, position, position);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return Robolectric.buildActivity(ContactDetailActivity.class, intent).setup().get();
	}

	/** The text of a view, or "(gone)" when it is hidden. */
	public static String text(View root, int id) {
		TextView view = root.findViewById(id);
		// Invisible as well as gone reads as "(gone)".
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "(gone)";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		String path = uri.getPath();
		if (CallLog.AUTHORITY.equals(uri.getAuthority())) {
			// Every call-log query gets the same rows in table order, so any other order in a list
			// comes from the screen. Durations are in seconds.
			MatrixCursor c = new MatrixCursor(new String[] { CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME,
					CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION });
			for (Object[] call : CALLS)
				c.addRow(call);
			return c;
		}
		if (path.startsWith("/contacts")) {
			MatrixCursor c = new MatrixCursor(new String[] { ContactsContract.Contacts._ID,
					ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER });
			for (String[] contact : CONTACTS)
				c.addRow(new Object[] { contact[0], contact[1], 1 });
			return c;
		}
		// Any other path is either a phone lookup by number or a per-contact phone query whose
		// first selection argument is the contact id. A lookup of "9810012345" matches "98100
		// 12345" and yields "Asha"; a phone query with args[0] "2" yields "1234567890".
		boolean lookup = path.startsWith("/phone_lookup/");
		MatrixCursor c = new MatrixCursor(new String[] { lookup ? ContactsContract.PhoneLookup.DISPLAY_NAME
				: ContactsContract.CommonDataKinds.Phone.NUMBER });
		for (String[] contact : CONTACTS) {
			if (lookup ? contact[2].replace(" ", "").equals(uri.getLastPathSegment()) : contact[0].equals(args[0]))
				c.addRow(new Object[] { lookup ? contact[1] : contact[2] });
		}
		return c;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
