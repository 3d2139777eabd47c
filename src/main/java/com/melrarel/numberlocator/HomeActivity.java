/*
 * Home menu in which each of six buttons starts one feature screen and then passes this activity's
 * interstitial ad to Utils to be shown. The static isAppDetroye flag is cleared in onCreate and
 * set in onDestroy, so other classes can tell whether this screen has been torn down.
 * Utils.isAlreadyShown is also cleared on each creation. A single InterstitialAd instance is
 * shared by all six handlers, and an ad is placed in the layout's ad container at the end of
 * setup.
 */
package com.melrarel.numberlocator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.google.android.gms.ads.InterstitialAd;
import com.melrarel.numberlocator.ui.CallLogActivity;
import com.melrarel.numberlocator.ui.ContactListActivity;
import com.melrarel.numberlocator.ui.FindStdCodeActivity;
import com.melrarel.numberlocator.ui.ISDcodeActivity;
import com.melrarel.numberlocator.ui.MobileLocatorActivity;
import com.melrarel.numberlocator.utils.Utils;

public class HomeActivity extends AppCompatActivity {
    private AQuery aQuery;
    /**
     * Public and static so other classes can read it; it is true only from onDestroy until the
     * next onCreate of this activity.
     */
    public static boolean isAppDetroye = false;
    public static int count = 0;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        aQuery = new AQuery(this);
        // Static fields outlive the activity instance, so this is reset on every creation in case
        // a previous instance in the same process left it true.
        isAppDetroye = false;
        // This Utils static is cleared on each creation for the same reason.
        Utils.isAlreadyShown = false;
        // One interstitial per activity instance, created before the handlers that use it.
        interstitialAd = new InterstitialAd(this);


        aQuery.id(R.id.btnMobileLocator).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(HomeActivity.this, MobileLocatorActivity.class);
                // The feature screen is started first and the ad call follows, the same order used
                // by the other five buttons.
                startActivity(intent);
                Utils.showInterstitialAdAlreadyLoaded(interstitialAd, HomeActivity.this);
            }
        });

        aQuery.id(R.id.btnContacts).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(HomeActivity.this, ContactListActivity.class);
                startActivity(intent);
                Utils.showInterstitialAdAlreadyLoaded(interstitialAd, HomeActivity.this);
            }
        });
        aQuery.id(R.id.btnCallLogs).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(HomeActivity.this, CallLogActivity.class);
                startActivity(intent);
                Utils.showInterstitialAdAlreadyLoaded(interstitialAd, HomeActivity.this);
            }
        });
        aQuery.id(R.id.btnStdCode).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(HomeActivity.this, FindStdCodeActivity.class);
                startActivity(intent);
                Utils.showInterstitialAdAlreadyLoaded(interstitialAd, HomeActivity.this);
            }
        });
        aQuery.id(R.id.btnIsdCode).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(HomeActivity.this, ISDcodeActivity.class);
                startActivity(intent);
                Utils.showInterstitialAdAlreadyLoaded(interstitialAd, HomeActivity.this);
            }
        });
        aQuery.id(R.id.btnCallerInfo).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(HomeActivity.this, CallerInfoActivity.class);
                startActivity(intent);
                Utils.showInterstitialAdAlreadyLoaded(interstitialAd, HomeActivity.this);
            }
        });
        RelativeLayout layout = (RelativeLayout) aQuery.id(R.id.addLayout).getView();
        Utils.showAd(getApplicationContext(), layout);
    }

    @Override
    protected void onDestroy() {
        // The flag is set before super.onDestroy, so it is already true while the rest of teardown
        // runs.
        isAppDetroye = true;
        super.onDestroy();
    }
}
