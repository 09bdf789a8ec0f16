// Stand-in for Google Mobile Ads' InterstitialAd, which is not served here: the app only declares a field of this type.
package com.google.android.gms.ads;

public class InterstitialAd {
}
