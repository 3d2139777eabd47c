/*
 * Lists the device's call logs and opens a detail screen for the one tapped. onCreate sets the
 * header, starts LoadCallLogsTask with this activity and shows an ad. The task fetches the logs
 * off the main thread through Utils.getAllCallLogs and hands a non-null list to fillGrid on the
 * main thread. fillGrid builds an adapter that binds each PhoneCallLog to a row, hides the
 * progress bar and sends row taps to ContactDetailActivity. Every row bind reuses the aq field, so
 * it is only touched from the main thread.
 */
package com.melrarel.numberlocator.ui;

import android.app.Activity;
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
import com.melrarel.numberlocator.data.PhoneCallLog;
import com.melrarel.numberlocator.utils.Utils;

import java.util.ArrayList;

public class CallLogActivity extends AppCompatActivity {

	private AQuery aQuery;
	/**
	 * Rebound to each new row view in getView, while aQuery stays bound to the activity for
	 * screen-level views.
	 */
	private AQuery aq;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_list);

		aQuery = new AQuery(this);
		aQuery.id(R.id.tvHeader).text("Call Logs");

		aq = new AQuery(this);
		LoadCallLogsTask task = new LoadCallLogsTask();
		// The activity itself is the task's parameter and is read back as params[0] in
		// doInBackground.
		task.execute(this);

		RelativeLayout addLayout = (RelativeLayout) aQuery.id(R.id.addLayout)
				.getView();
		Utils.showAd(getApplicationContext(), addLayout);
	}

	class LoadCallLogsTask extends
			AsyncTask<Activity, String, ArrayList<PhoneCallLog>> {

		@Override
		protected ArrayList<PhoneCallLog> doInBackground(Activity... params) {
			return Utils.getAllCallLogs(params[0]);
		}

		@Override
		protected void onPostExecute(final ArrayList<PhoneCallLog> result) {
			// A null list leaves the progress bar showing and the list empty.
			if (result != null) {
				fillGrid(result);
			}
			super.onPostExecute(result);
		}
	}

	private void fillGrid(final ArrayList<PhoneCallLog> items) {
		if (items != null) {

			ArrayAdapter<PhoneCallLog> adapter = new ArrayAdapter<PhoneCallLog>(
					getApplicationContext(), R.layout.item_list_call_logs, items) {
				@Override
				public View getView(int position, View convertView,
						ViewGroup parent) {
					// A fresh row is inflated on every call and convertView is not reused, so
					// hiding tvCircle for one row never carries over to another.
					View v = getLayoutInflater().inflate(
							R.layout.item_list_call_logs, null);

					aq = aq.recycle(v);

					PhoneCallLog item = getItem(position);

					aq.id(R.id.tvName).text(item.getName());

					aq.id(R.id.tvDate).text(item.getCallTime());
					
					aq.id(R.id.tvDuration).text(item.getCallDuration());

					// An empty operator string means the number was not matched, so the row says
					// so and drops the circle line.
					if (item.getLocationInfo().getOperator().equals("")) {
						aq.id(R.id.tvOperator).text("Number Not Found.");
						aq.id(R.id.tvCircle).gone();
					} else {
						aq.id(R.id.tvOperator).text(
								item.getLocationInfo().getOperator());
						aq.id(R.id.tvCircle).text(
								item.getLocationInfo().getCircle());
					}

					try {
						aq.id(R.id.imvThumb).image(
								Utils.getDrawableFromRes(
										getApplicationContext(), Utils
												.getImageName(item
														.getLocationInfo())));
						
						aq.id(R.id.imvCallType)
						.image(Utils.getDrawableFromRes(
										getApplicationContext(), item.getTypeString()));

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
							PhoneCallLog item = items.get(pos);

							Intent intent = new Intent(CallLogActivity.this,
									ContactDetailActivity.class);
							intent.putExtra(C.KEY_DATA, item);
							startActivity(intent);
						}
					});
		}
	}
}
