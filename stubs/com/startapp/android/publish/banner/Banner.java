// Stand-in for the StartApp SDK (an ad service, not rebuilt here): an empty banner view.
package com.startapp.android.publish.banner;

import android.content.Context;
import android.view.View;

public class Banner extends View {
    public Banner(Context context) {
        super(context);
    }
}
