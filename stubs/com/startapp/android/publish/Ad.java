// Stand-in for the StartApp SDK (an ad service, not rebuilt here): a loaded ad.
package com.startapp.android.publish;

public interface Ad {
    boolean show();
}
