/*
 * Looks up the ISD code for a country typed into an autocomplete field fed by ISDcode.countryList,
 * then shows an ad. On submit the keyboard is hidden first. Empty input, or a result from
 * ISDcode.getCode ending in "Not Found", raises a centred toast, and any other result is written
 * into the result panel.
 */
package com.melrarel.numberlocator.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.melrarel.numberlocator.ISDcode;
import com.melrarel.numberlocator.R;
import com.melrarel.numberlocator.utils.Utils;

public class ISDcodeActivity extends AppCompatActivity {

	private AQuery aQuery;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_isd_code);

		aQuery = new AQuery(this);
		aQuery.id(R.id.tvHeader).text("ISD Codes");

		final AutoCompleteTextView actv = (AutoCompleteTextView) aQuery.id(
				R.id.autoCompleteTextView1).getView();

		ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
				android.R.layout.simple_list_item_1, ISDcode.countryList);

		actv.setAdapter(adapter);

		aQuery.id(R.id.btnSubmit).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(actv.getWindowToken(), 0);
				final String text = actv.getText().toString();
				// The length check runs on the raw text while the lookup uses the trimmed text, so
				// whitespace alone is looked up as an empty string.
				if (text.length() == 0) {
					showToast("Please Enter Country");
				} else {
					String code = ISDcode.getCode(text.trim());
					if (code.endsWith("Not Found")) {
						showToast("ISD Code Not Found");
					} else {
						aQuery.id(R.id.layoutResult).visible();
						// The code goes into tvCode and the country as typed into tvCity, the same
						// ids the STD code screens use.
						aQuery.id(R.id.tvCode).text(code);
						aQuery.id(R.id.tvCity).text(text);
					}
				}
			}
		});

		RelativeLayout addLayout = (RelativeLayout) aQuery.id(R.id.addLayout)
				.getView();
		Utils.showAd(getApplicationContext(), addLayout);
	}

	/**
	 * Shows the text for the long duration, centred on screen.
	 */
	protected void showToast(String text) {
		Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);

		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

}
