/*
 * Static helpers shared by the app's screens: banner and interstitial ads with a fallback from
 * AdMob to StartApp, number-to-operator lookup through the bundled numbers database, contact and
 * call-log lists each enriched with that lookup, and a caller-info toast. For interstitials,
 * laodInterstitialAd preloads an ad and records in static flags which network delivered one.
 * showInterstitialAdAlreadyLoaded later shows whichever is ready or loads a new one, and
 * isAlreadyShown stops further interstitials after the first. The contact and call-log lists are
 * built on the first successful call and then returned from static caches.
 */
package com.melrarel.numberlocator.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.melrarel.numberlocator.HomeActivity;
import com.melrarel.numberlocator.R;
import com.melrarel.numberlocator.Settings;
import com.melrarel.numberlocator.data.ContactItem;
import com.melrarel.numberlocator.data.DataBaseAdapter;
import com.melrarel.numberlocator.data.MobileLocationInfo;
import com.melrarel.numberlocator.data.PhoneCallLog;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.banner.Banner;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

public class Utils {

    /**
     * Set when showInterstitialAdAlreadyLoaded shows an ad; once true, that method and
     * laodInterstitialAd do nothing.
     */
    public static boolean isAlreadyShown;
    /**
     * Set by the preload in laodInterstitialAd when AdMob delivers; checked before the StartApp
     * fallback.
     */
    private static  boolean isGoogleAdLoaded;
    private static  boolean isStartAppAdLoaded;
    /**
     * Interstitial stored by laodInterstitialAd; showInterstitialAdAlreadyLoaded shows this
     * instance, not its own argument, when isGoogleAdLoaded is set.
     */
    private static InterstitialAd mInterstitial;
    /**
     * StartApp interstitial received during the preload after AdMob failed.
     */
    private static Ad startupAd;

    /**
     * Filled by getAllCallLogs and readAllContacts on their first success and returned unchanged
     * by later calls.
     */
    private static ArrayList<PhoneCallLog> callList;
    private static ArrayList<ContactItem> contactList;

    /**
     * Adds a full-width AdMob banner to the given container, hidden until onAdLoaded makes it
     * visible so a pending load takes no space; on failure it is replaced by a StartApp banner.
     */
    public static void showAd(final Context context, final RelativeLayout addLayout) {
        final AdView mAdView = new AdView(context);
        mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        addLayout.addView(mAdView, params);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to a StartApp banner when the AdMob banner fails
                addLayout.removeView(mAdView);
                mAdView.setVisibility(View.VISIBLE);

                // The StartApp banner is centered horizontally at the bottom of the same
                // container.
                Banner startAppBanner = new Banner(context);
                RelativeLayout.LayoutParams bannerParameters =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
                bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                addLayout.addView(startAppBanner, bannerParameters);
            }
        });
    }
    /**
     * Preloads an interstitial without showing it. If AdMob fails, a StartApp ad is requested
     * instead, and the result is kept in startupAd and isStartAppAdLoaded for
     * showInterstitialAdAlreadyLoaded.
     */
    public static void laodInterstitialAd(final InterstitialAd mInterstitial, final Activity activity) {
        if(!isAlreadyShown) {
            mInterstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
            Utils.mInterstitial = mInterstitial;
            // Cleared so a StartApp ad from an earlier preload is not treated as ready.
            isStartAppAdLoaded = false;
            // loadAndShowInterstitialAd shows nothing while HomeActivity.isAppDetroye is true, so
            // it is cleared here.
            HomeActivity.isAppDetroye = false;

            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitial.loadAd(adRequest);

            mInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    isGoogleAdLoaded = true;
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    StartAppAd startAppAd = new StartAppAd(activity);
                    startAppAd.loadAd(new AdEventListener() {
                        @Override
                        public void onReceiveAd(Ad ad) {
                            startupAd = ad;
                            isStartAppAdLoaded = true;
                        }

                        @Override
                        public void onFailedToReceiveAd(Ad ad) {
                            isStartAppAdLoaded = false;
                        }
                    });
                }
            });
        }
    }

    /**
     * Shows the preloaded ad, AdMob first, then StartApp. If neither is ready, it loads a new ad
     * with the given interstitial. isAlreadyShown is set before show() so a later call cannot show
     * a second ad.
     */
    public static void showInterstitialAdAlreadyLoaded(InterstitialAd mInterstitial, final Activity activity) {
        if(!isAlreadyShown) {
            try {
                if (isGoogleAdLoaded) {
                    isAlreadyShown = true;
                    Utils.mInterstitial.show();
                } else if (isStartAppAdLoaded && startupAd != null) {
                    isAlreadyShown = true;
                    startupAd.show();
                } else {
                    loadAndShowInterstitialAd(mInterstitial, activity);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Loads an ad and shows it on arrival, throttled by HomeActivity.count: an ad is shown only
     * when count is a multiple of 6, and count then rises by one. Example: at count 0 the ad shows
     * and count becomes 1; loads at counts 1 to 5 only increment; at count 6 an ad shows again.
     */
    public static void loadAndShowInterstitialAd(final InterstitialAd mInterstitial, final Activity activity) {
        mInterstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitial.loadAd(adRequest);
        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // While HomeActivity.isAppDetroye is true, nothing is shown and count is not
                // advanced.
                if (mInterstitial.isLoaded() && !HomeActivity.isAppDetroye) {
                    if (HomeActivity.count % 6 == 0)
                        mInterstitial.show();
                    HomeActivity.count++;
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                StartAppAd startAppAd = new StartAppAd(activity);
                startAppAd.loadAd(new AdEventListener() {
                    @Override
                    public void onReceiveAd(Ad ad) {
                        if (!HomeActivity.isAppDetroye) {
                            if (HomeActivity.count % 6 == 0)
                                ad.show();
                            HomeActivity.count++;
                        }
                    }

                    @Override
                    public void onFailedToReceiveAd(Ad ad) {
                        // If both networks fail, the count still advances.
                        HomeActivity.count++;
                    }
                });
            }
        });
    }

    /**
     * Opens numbers.db through DataBaseAdapter, looks up the number and closes the adapter, all on
     * each call. Any exception leaves the result null.
     */
    public static MobileLocationInfo getMobileLocationInfo(Context context, String mobileNo) {
        MobileLocationInfo mobileLocationInfo = null;
        try {
            DataBaseAdapter dbAdapter = new DataBaseAdapter(context,"numbers.db");
            dbAdapter.createDatabase();
            dbAdapter.open();
            mobileLocationInfo = dbAdapter.getMobileLocationInfo(mobileNo);
            dbAdapter.close();
        } catch (Exception e) {
        }
        return mobileLocationInfo;
    }

    /**
     * Returns the first four digits of the last ten characters after removing spaces and dashes.
     * Example: "+91 98765-43210" becomes "+919876543210" (13 chars), whose last ten are
     * "9876543210", giving "9876". Input shorter than four characters after stripping is returned
     * whole.
     */
    public static String getFourDigitMobileNo(String mobileNo) {
        mobileNo = mobileNo.replaceAll(" ", "").replaceAll("-", "");
        if (mobileNo.length() < 4 )
            return mobileNo;

        if (mobileNo.length() > 10) {
            mobileNo = mobileNo.substring(mobileNo.length()-10);
        }
        return mobileNo.substring(0, 4);
    }

    /**
     * Builds one ContactItem per distinct phone-number string across all contacts that have a
     * number, each with its operator lookup. A number shared by two contacts keeps the name of the
     * first contact read.
     */
    public static ArrayList<ContactItem> readAllContacts(Context context) {
        ArrayList<ContactItem> list;
        try {
            if(contactList!=null)
                return contactList;
            list = new ArrayList<>();
            Hashtable<String, String> ht = new Hashtable<>();
            ContentResolver cr = context.getContentResolver();
            Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
            if (cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    if (Integer.parseInt(cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                        Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                        while (pCur.moveToNext()) {
                            String phoneNo = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            // Hashtable.contains tests values, and each number is stored as its
                            // own value, so this checks the numbers seen so far. Matching is
                            // exact, so "98765 43210" and "9876543210" count as different.
                            if (!ht.contains(phoneNo)) {
                                ContactItem contactItem = new ContactItem();
                                // The item is added to the list first and filled in below through
                                // the same reference.
                                list.add(contactItem);
                                MobileLocationInfo locationInfo = Utils.getMobileLocationInfo(context, phoneNo);
                                contactItem.setMobileLocationInfo(locationInfo);
                                contactItem.setName(name);
                                ht.put(phoneNo, phoneNo);
                            }
                        }
                        pCur.close();
                    }
                }
            }
            cur.close();
            contactList = list;
        } catch (Exception e) {
            // On failure, the cache from an earlier call is returned, which is null if no earlier
            // call succeeded.
            list = contactList;
        }
        return list;
    }

    /**
     * Reads every call-log row into a PhoneCallLog with its formatted time, duration and location
     * lookup, and caches the list.
     */
    public static ArrayList<PhoneCallLog> getAllCallLogs(Activity context) {
        ArrayList<PhoneCallLog> list;
        try {
            if(callList!=null)
                return callList;
            list = new ArrayList<>();
            Cursor managedCursor = context.managedQuery(CallLog.Calls.CONTENT_URI, null,
                    null, null, null);
            int number = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
            int name = managedCursor.getColumnIndex(CallLog.Calls.CACHED_NAME);
            int type = managedCursor.getColumnIndex(CallLog.Calls.TYPE);
            int date = managedCursor.getColumnIndex(CallLog.Calls.DATE);
            int duration = managedCursor.getColumnIndex(CallLog.Calls.DURATION);
            while (managedCursor.moveToNext()) {
                PhoneCallLog callLog = new PhoneCallLog();
                // Inserting at index 0 reverses cursor order, so the last row read ends up first.
                list.add(0, callLog);
                String phNumber = managedCursor.getString(number);
                String callType = managedCursor.getString(type);
                String callDate = managedCursor.getString(date);
                Date callDayTime = new Date(Long.valueOf(callDate));
                String callDuration = managedCursor.getString(duration);
                int dircode = Integer.parseInt(callType);
                String nameString = managedCursor.getString(name);
                // Calls with no cached name, null or empty, use the number as their name.
                if (nameString == null || nameString.equals(""))
                    callLog.setName(phNumber);
                else
                    callLog.setName(nameString);
                callLog.setNumber(phNumber);
                callLog.setType(dircode);
                // The pattern gives a 12-hour time with AM/PM marker, two spaces, then day, short
                // month name and full year.
                DateFormat dateFormat = new SimpleDateFormat("hh:mm a  dd-MMM-yyy");
                callLog.setCallTime(dateFormat.format(callDayTime));
                // DURATION is in seconds; formatElapsedTime turns 75 into "01:15".
                long time = Long.parseLong(callDuration);
                callLog.setCallDuration(DateUtils.formatElapsedTime(time));
                callLog.setLocationInfo(Utils.getMobileLocationInfo(context,phNumber));
            }
            callList = list;
        } catch(Exception e) {
            list = callList;
        }
        return list;
    }

    /**
     * Resolves a drawable by its resource name in this app's package through getIdentifier.
     */
    public static Drawable getDrawableFromRes(Context context, String imageName) {
        Resources res = context.getResources();
        int resourceId = res.getIdentifier(imageName, "drawable", context.getPackageName());
        Drawable drawable = res.getDrawable(resourceId);
        return drawable;
    }

    /**
     * Maps each known operator string, matched exactly in upper case, to a drawable name. Any
     * other value, including null, maps to "alpha".
     */
    public static String getImageName(MobileLocationInfo item) {
        String name = item.getOperator();
        return "AIRCEL".equals(name) ? "aircel" : "AIRTEL".equals(name) ? "airtel" : "CELLONE CDMA".equals(name) ? "cellone_cdma" : "CELLONE GSM".equals(name) ? "cellone_gsm" : "DATACOM".equals(name) ? "datacom" : "DOLPHIN".equals(name) ? "dolphin" : "ETISALAT".equals(name) ? "etisalat" : "IDEA".equals(name) ? "idea" : "LOOP MOBILE".equals(name) ? "loop_mobile" : "MTS CDMA".equals(name) ? "mts_cdma" : "PING CDMA".equals(name) ? "ping_cdma"
                : "RELIANCE CDMA".equals(name) ? "reliance_cdma" : "RELIANCE GSM".equals(name) ? "reliance_gsm" : "SPICE".equals(name) ? "spice" : "S TEL".equals(name) ? "s_tel" : "T24 (BIG BAZAAR)".equals(name) ? "t_24" : "TATA DOCOMO".equals(name) ? "tata_docomo" : "TATA INDICOM".equals(name) ? "tata_indicom" : "UNINOR".equals(name) ? "uninor" : "VIRGIN MOBILE CDMA".equals(name) ? "virigin_cdma" : "VIRGIN MOBILE GSM".equals(name) ? "virigin_gsm" : "VODAFONE".equals(name) ? "vodaphone" : "alpha";
    }

    /**
     * Shows caller information for a number: the contact name or the number itself, plus operator,
     * circle and logo from the numbers database. Nothing is shown when the operator is empty, and
     * any exception is swallowed.
     */
    public static void showCustomToast(Context context,String phoneNumber) {
        try {
            MobileLocationInfo mobileLocationInfo = getMobileLocationInfo(context, phoneNumber);
            String name = getContactName(context, phoneNumber);
            if(name == null || name.equals(""))
                name = phoneNumber;
            final View view = LayoutInflater.from(context).inflate(R.layout.item_custom_toast, null);
            AQuery aq = new AQuery(view);
            aq.id(R.id.tvName).text(name);
            if (!mobileLocationInfo.getOperator().equals("")) {
                aq.id(R.id.tvOperator).text(mobileLocationInfo.getOperator());
                aq.id(R.id.tvCircle).text(mobileLocationInfo.getCircle());
                aq.id(R.id.imvThumb).image(Utils.getDrawableFromRes(context, Utils.getImageName(mobileLocationInfo)));
                final Toast toast = new Toast(context);
                toast.setView(view);
                int gravity = getGravity(context);
                // FILL_HORIZONTAL stretches the toast across the screen at the vertical position
                // chosen in Settings.
                toast.setGravity(gravity | Gravity.FILL_HORIZONTAL, 0, 0);
                toast.setMargin(0f, 0f);
                toast.show();
                toast.setDuration(Toast.LENGTH_SHORT);
                // Re-show the toast every second so it stays visible for about five seconds
                new CountDownTimer(5000,1000){
                    @Override
                    public void onTick(long millisUntilFinished) {
                        toast.show();
                    }
                    @Override
                    public void onFinish() {
                        toast.show();
                    }
                }.start();
            }
        } catch(Exception e){

        }
    }

    /**
     * A Settings value of 0 gives TOP, 1 gives CENTER, and any other value gives BOTTOM.
     */
    private static int getGravity(Context context) {
        int callerInfoPos = Settings.getCallerInfoPos(context);
        return callerInfoPos == 0 ?  Gravity.TOP : callerInfoPos == 1 ?  Gravity.CENTER : Gravity.BOTTOM;
    }

    /**
     * Looks up the display name through PhoneLookup, which matches the number as the contacts
     * provider does. Returns null when no contact matches and an empty string if the query throws;
     * showCustomToast treats both as no name.
     */
    public static String getContactName(Context context, String number) {
        String name = null;
        try {
            String[] projection = new String[] {PhoneLookup.DISPLAY_NAME, PhoneLookup._ID};
            Uri contactUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
            Cursor cursor = context.getContentResolver().query(contactUri, projection, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst())
                    name = cursor.getString(cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME));
                cursor.close();
            }
        } catch (Exception e) {
            name = "";
        }
        return name;
    }
}
