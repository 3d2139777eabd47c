/*
 * Screen that binds the caller-info preferences to widgets: a master toggle, incoming and outgoing
 * checkboxes, and a position spinner. Each widget starts from its value in Settings and writes
 * back on every change, so there is no separate save step. Each checkbox click reads its own
 * checked state and stores it under the matching Settings type constant. The spinner stores its
 * selected index as an int. An ad is then placed in the layout's ad container.
 */
package com.melrarel.numberlocator;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.melrarel.numberlocator.utils.Utils;

public class CallerInfoActivity extends AppCompatActivity {
    private AQuery aQuery;
    /**
     * Spinner labels. An item's index is the value passed to Settings.setCallerInfoPos, so index 0
     * (TOP) matches the stored default of 0.
     */
    private static String[] CALLER_INFO_POSITIONS = {"TOP", "CENTER", "BOTTOM"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caller_info);
        aQuery = new AQuery(this);
        aQuery.id(R.id.tvHeader).text("Caller Info");
        // The toggle starts from the stored flag, which defaults to true when the key was never
        // written, so on a fresh install it shows as on.
        aQuery.id(R.id.toggleButton).checked(Settings.getCallerInfoStatus(getApplicationContext(), Settings.KEY_APP_STATUS)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Settings.setCallerInfoStatus(
                        getApplicationContext(),
                        aQuery.id(R.id.toggleButton).isChecked(),
                        Settings.KEY_APP_STATUS);
            }
        });

        aQuery.id(R.id.ckbIncoming).checked(Settings.getCallerInfoStatus(getApplicationContext(), Settings.KEY_INCOMING_STATUS)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Settings.setCallerInfoStatus(getApplicationContext(),
                        aQuery.id(R.id.ckbIncoming).isChecked(),
                        Settings.KEY_INCOMING_STATUS);
            }
        });

        aQuery.id(R.id.ckbOutgoing).checked(Settings.getCallerInfoStatus(getApplicationContext(), Settings.KEY_OUTGOING_STATUS)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Settings.setCallerInfoStatus(getApplicationContext(),
                        aQuery.id(R.id.ckbOutgoing).isChecked(),
                        Settings.KEY_OUTGOING_STATUS);
            }
        });

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                CallerInfoActivity.this,
                android.R.layout.simple_spinner_dropdown_item,
                CALLER_INFO_POSITIONS);

        final Spinner spinnerPositions = aQuery.id(R.id.spinnerCallerInfoPos).adapter(adapter).getSpinner();
        // Restores the saved index; with nothing saved this is 0, which selects TOP.
        spinnerPositions.setSelection(Settings.getCallerInfoPos(getApplicationContext()));
        spinnerPositions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected index is stored as is, so reordering CALLER_INFO_POSITIONS changes
                // what a stored number means. Child 0 of the spinner is the view showing the
                // selection, and its text is set to a near-white colour.
                Settings.setCallerInfoPos(getApplicationContext(), spinnerPositions.getSelectedItemPosition());
                ((TextView) parent.getChildAt(0)).setTextColor(Color.rgb(249, 249, 249));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The ad container is cast to RelativeLayout, so the addLayout view in this layout must be
        // one.
        RelativeLayout layout = (RelativeLayout) aQuery.id(R.id.addLayout).getView();
        Utils.showAd(getApplicationContext(), layout);
    }
}
