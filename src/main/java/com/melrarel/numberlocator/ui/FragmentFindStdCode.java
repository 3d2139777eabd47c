/*
 * Finds the STD code for a typed city name. Suggestions come from STDcodes.cityName, and on submit
 * the trimmed name is passed to STDcodes.getCode. Empty input or a result ending in "Not Found"
 * gives a centred long toast, and any other result is shown with the typed name in the result
 * panel.
 */
package com.melrarel.numberlocator.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.melrarel.numberlocator.R;
import com.melrarel.numberlocator.STDcodes;

public class FragmentFindStdCode extends Fragment {

	private AQuery aQuery;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_find_std_code,
				container, false);

		aQuery = new AQuery(rootView);
		// Sets tvHeader in this fragment's own layout, separate from the host activity's header.
		aQuery.id(R.id.tvHeader).text("STD Codes");

		final AutoCompleteTextView actv = (AutoCompleteTextView) aQuery.id(
				R.id.autoCompleteTextView1).getView();

		ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
				android.R.layout.simple_list_item_1, STDcodes.cityName);
		actv.setAdapter(adapter);

		aQuery.id(R.id.btnSubmit).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(actv.getWindowToken(), 0);
				final String text = actv.getText().toString();
				// Checked before trimming, so spaces alone reach getCode as an empty string.
				if (text.length() == 0) {
					showToast("Please Enter City Name");
				} else {
					String code = STDcodes.getCode(text.trim());
					if (code.endsWith("Not Found")) {
						showToast("City Code Not Found");
					} else {
						// Once shown, the panel stays visible, and a later failed lookup only
						// toasts and keeps the previous result on screen.
						aQuery.id(R.id.layoutResult).visible();
						aQuery.id(R.id.tvCode).text(code);
						aQuery.id(R.id.tvCity).text(text);
					}
				}
			}
		});

		return rootView;
	}

	protected void showToast(String text) {
		Toast toast = Toast.makeText(getActivity(), text, Toast.LENGTH_LONG);

		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

}
