// Stand-in for the StartApp SDK (an ad service, not rebuilt here): the listener of a load.
package com.startapp.android.publish;

public interface AdEventListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
