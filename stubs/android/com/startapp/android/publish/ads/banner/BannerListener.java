// Stand-in for the StartApp ads SDK, which is not served here: only the members the app calls; no ad is ever fetched.
package com.startapp.android.publish.ads.banner;

import android.view.View;

public interface BannerListener {
    void onReceiveAd(View bannerView);

    void onFailedToReceiveAd(View bannerView);

    void onClick(View bannerView);
}
