/*
 * Lists the phone's contacts with their number's operator and circle, and opens
 * ContactDetailActivity for the tapped one. onCreate sets the header, starts LoadContactsTask and
 * shows an ad. The task reads all contacts through Utils.readAllContacts off the main thread and
 * passes a non-null result to fillGrid on the main thread. fillGrid binds each ContactItem to a
 * fresh row, hides the progress bar and sends the tapped item on as a C.KEY_DATA extra.
 */
package com.melrarel.numberlocator.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.melrarel.numberlocator.C;
import com.melrarel.numberlocator.R;
import com.melrarel.numberlocator.data.ContactItem;
import com.melrarel.numberlocator.utils.Utils;

import java.util.ArrayList;

public class ContactListActivity extends AppCompatActivity {

	private AQuery aQuery;
	private AQuery aq;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_list);

		aQuery = new AQuery(this);
		aQuery.id(R.id.tvHeader).text("Contact List");
		aq = new AQuery(this);
		LoadContactsTask task = new LoadContactsTask();
		// The string argument is ignored, because doInBackground reads contacts with the
		// application context.
		task.execute("");

		RelativeLayout addLayout = (RelativeLayout) aQuery.id(R.id.addLayout)
				.getView();
		Utils.showAd(getApplicationContext(), addLayout);

	}

	class LoadContactsTask extends
			AsyncTask<String, String, ArrayList<ContactItem>> {

		@Override
		protected ArrayList<ContactItem> doInBackground(String... params) {
			return Utils.readAllContacts(getApplicationContext());
		}

		@Override
		protected void onPostExecute(final ArrayList<ContactItem> result) {
			if (result != null) {
				fillGrid(result);
			}
			super.onPostExecute(result);
		}
	}

	private void fillGrid(final ArrayList<ContactItem> items) {
		if (items != null) {
			ArrayAdapter<ContactItem> adapter = new ArrayAdapter<ContactItem>(
					getApplicationContext(), R.layout.item_list_contact, items) {
				@Override
				public View getView(int position, View convertView,
						ViewGroup parent) {
					View v = getLayoutInflater().inflate(
							R.layout.item_list_contact, null);
					// The shared aq field is rebound to this row, so the id lookups below hit the
					// row's views and not the activity's.
					aq = aq.recycle(v);

					ContactItem item = getItem(position);

					aq.id(R.id.tvName).text(item.getName());

					aq.id(R.id.tvNumber).text(
							item.getMobileLocationInfo().getNumber());

					// An empty operator marks a number with no match. Every row is inflated anew,
					// so hiding tvCircle here does not affect other rows.
					if (item.getMobileLocationInfo().getOperator().equals("")) {
						aq.id(R.id.tvOperator).text("Number Not Found.");
						aq.id(R.id.tvCircle).gone();
					} else {
						aq.id(R.id.tvOperator).text(
								item.getMobileLocationInfo().getOperator());
						aq.id(R.id.tvCircle).text(
								item.getMobileLocationInfo().getCircle());
					}

					// If building the thumbnail throws, the exception is dropped and the row is
					// returned without its image.
					try {
						aq.id(R.id.imvThumb).image(
								Utils.getDrawableFromRes(
										getApplicationContext(), Utils
												.getImageName(item
														.getMobileLocationInfo())));
					} catch (Exception e) {
					}

					return v;
				}
			};
			aQuery.id(R.id.progressBar1).gone();
			aQuery.id(R.id.listView).adapter(adapter)
					.itemClicked(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int pos, long arg3) {
							// pos indexes the same list that backs the adapter, so the tapped row
							// and the item sent match.
							ContactItem contactItem = items.get(pos);

							Intent intent = new Intent(ContactListActivity.this,
									ContactDetailActivity.class);
							intent.putExtra(C.KEY_DATA, contactItem);
							startActivity(intent);
						}
					});
		}
	}

}
