/*
 * Screen where the user types a mobile number and sees the operator, circle and operator logo
 * looked up in the bundled numbers database through Utils. A banner ad is added to the bottom
 * container through Utils.showAd.
 */
package com.melrarel.numberlocator.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.melrarel.numberlocator.R;
import com.melrarel.numberlocator.data.MobileLocationInfo;
import com.melrarel.numberlocator.utils.Utils;

public class MobileLocatorActivity extends AppCompatActivity {

	private AQuery aQuery;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mobile_locator);

		aQuery = new AQuery(this);
		aQuery.id(R.id.tvHeader).text("Mobile Locator");

		final EditText editText = aQuery.id(R.id.efNumber).getEditText();

		aQuery.id(R.id.btnSubmit).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) MobileLocatorActivity.this.getSystemService(INPUT_METHOD_SERVICE);
				// The keyboard is hidden before any toast or result appears, so it does not cover
				// them.
				imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
				String mobileNo = editText.getText().toString();
				// A number of only spaces counts as empty and no lookup is made.
				if(mobileNo.trim().length()==0){
					showToast("Enter Mobile Number");
				}
				else{
					MobileLocationInfo locationInfo = Utils.getMobileLocationInfo(MobileLocatorActivity.this, mobileNo);
					// An empty operator string means the database has no entry for the number.
					if ("".equals(locationInfo.getOperator())) {
						showToast("Mobile Number Not Found");
					} else {
						aQuery.id(R.id.tvCircle).text(locationInfo.getCircle());
						aQuery.id(R.id.tvOperator).text(locationInfo.getOperator());
						// The logo drawable is chosen by operator name through getImageName and
						// resolved by resource name.
						aQuery.id(R.id.imvThumb)
								.image(Utils.getDrawableFromRes(MobileLocatorActivity.this.getApplicationContext(), Utils.getImageName(locationInfo)))
								.visible();
					}
				}
			}
		});

		RelativeLayout layout = (RelativeLayout) aQuery.id(R.id.addLayout).getView();
		Utils.showAd(getApplicationContext(), layout);
	}
	/**
	 * Short toast centered on the screen rather than at the default bottom position.
	 */
	protected void showToast(String text) {
		Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
