// Stand-in for the StartApp ads SDK, which is not served here: only the members the app calls; no ad is ever fetched.
package com.startapp.android.publish.ads.banner.bannerstandard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.startapp.android.publish.ads.banner.BannerListener;

/** A blank view in the banner's place. */
public class BannerStandard extends View {
    public BannerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** With no ad network here, the banner never receives an ad. */
    public void setBannerListener(BannerListener listener) {
        listener.onFailedToReceiveAd(this);
    }
}
