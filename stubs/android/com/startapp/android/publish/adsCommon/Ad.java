// Stand-in for the StartApp ads SDK, which is not served here: only the members the app calls; no ad is ever fetched.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
