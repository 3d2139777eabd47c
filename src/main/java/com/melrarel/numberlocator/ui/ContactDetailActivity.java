/*
 * Shows one contact or call log entry passed in under C.KEY_DATA, with buttons to dial or text its
 * number. The extra is read as a Serializable and fills the shared layout through one of two
 * branches. A ContactItem shows its number and hides the time and duration. A PhoneCallLog hides
 * the number and shows call time, duration and call type. If the extra is neither type, no fields
 * are filled and only the ad is shown.
 */
package com.melrarel.numberlocator.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.melrarel.numberlocator.C;
import com.melrarel.numberlocator.R;
import com.melrarel.numberlocator.data.ContactItem;
import com.melrarel.numberlocator.data.PhoneCallLog;
import com.melrarel.numberlocator.utils.Utils;

import java.io.Serializable;

public class ContactDetailActivity extends AppCompatActivity {

	private AQuery aq;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_detail);
		aq = new AQuery(this);

		Serializable serializable = getIntent().getSerializableExtra(
				C.KEY_DATA);
		if (serializable instanceof ContactItem) {

			final ContactItem item = (ContactItem) serializable;

			aq.id(R.id.tvName).text(item.getName());

			aq.id(R.id.tvNumber).text(
					item.getMobileLocationInfo().getNumber());

			// An empty operator string stands for an unmatched number, so the operator line shows
			// a notice and the circle line is hidden.
			if (item.getMobileLocationInfo().getOperator().equals("")) {
				aq.id(R.id.tvOperator).text("Number Not Found.");
				aq.id(R.id.tvCircle).gone();
			} else {
				aq.id(R.id.tvOperator).text(
						item.getMobileLocationInfo().getOperator());
				aq.id(R.id.tvCircle).text(
						item.getMobileLocationInfo().getCircle());
			}

			aq.id(R.id.imvThumb).image(
					Utils.getDrawableFromRes(getApplicationContext(),
							Utils.getImageName(item.getMobileLocationInfo())));

			aq.id(R.id.tvTime).gone();
			aq.id(R.id.tvDuration).gone();

			aq.id(R.id.btnCall).clicked(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// ACTION_DIAL opens the dialer with the number filled in, and the call is
					// placed only after the user confirms there.
					Intent callIntent = new Intent(Intent.ACTION_DIAL);
					callIntent.setData(Uri.parse("tel:"
							+ item.getMobileLocationInfo().getNumber()));
					startActivity(callIntent);
				}
			});

			aq.id(R.id.btnMsg).clicked(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Uri.fromParts builds an sms: URI with the number as its encoded part, so a
					// messaging app opens with it as the recipient.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts(
							"sms", item.getMobileLocationInfo().getNumber(),
							null)));
				}
			});

		}
		if (serializable instanceof PhoneCallLog) {

			final PhoneCallLog item = (PhoneCallLog) serializable;

			aq.id(R.id.tvName).text(item.getName());

			// The number field is hidden here, yet the dial and message buttons below still use
			// item.getNumber().
			aq.id(R.id.tvNumber).gone();

			if (item.getLocationInfo().getOperator().equals("")) {
				aq.id(R.id.tvOperator).text("Number Not Found.");
				aq.id(R.id.tvCircle).gone();
			} else {
				aq.id(R.id.tvOperator).text(
						item.getLocationInfo().getOperator());
				aq.id(R.id.tvCircle).text(item.getLocationInfo().getCircle());
			}

			aq.id(R.id.imvThumb)
					.image(Utils.getDrawableFromRes(getApplicationContext(),
							Utils.getImageName(item.getLocationInfo())));
			
			// The call-type icon is the drawable whose resource name getTypeString() returns.
			aq.id(R.id.imvCallType)
			.image(Utils.getDrawableFromRes(getApplicationContext(),
					item.getTypeString()));

			aq.id(R.id.tvTime).text(item.getCallTime());
			aq.id(R.id.tvDuration).text(item.getCallDuration());

			aq.id(R.id.btnCall).clicked(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent callIntent = new Intent(Intent.ACTION_DIAL);
					callIntent.setData(Uri.parse("tel:" + item.getNumber()));
					startActivity(callIntent);
				}
			});

			aq.id(R.id.btnMsg).clicked(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts(
							"sms", item.getNumber(), null)));
				}
			});

		}

		// Runs after both branches, so the ad is shown whatever the extra held.
		RelativeLayout addLayout = (RelativeLayout) aq.id(R.id.addLayout)
				.getView();
		Utils.showAd(getApplicationContext(),addLayout);
	}

}
