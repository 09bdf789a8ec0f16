// Stand-in for the StartApp ads SDK, which is not served here: only the members the app calls; no ad is ever fetched.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    /** With no ad network here, the interstitial is never displayed. */
    public void showAd(AdDisplayListener listener) {
        listener.adNotDisplayed(this);
    }
}
