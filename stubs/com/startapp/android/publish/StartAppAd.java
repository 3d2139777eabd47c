// Stand-in for the StartApp SDK (an ad service, not rebuilt here). There is no ad server: every
// load answers, on the main looper, with a failure; no ad is ever shown.
package com.startapp.android.publish;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class StartAppAd implements Ad {
    public StartAppAd(Context context) {
    }

    public void loadAd(final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailedToReceiveAd(StartAppAd.this);
            }
        });
    }

    @Override
    public boolean show() {
        return false;
    }
}
