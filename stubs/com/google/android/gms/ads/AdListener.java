// Stand-in for the Google Mobile Ads SDK, which is not served here: no network, only the
// members that the app calls. Every answer is posted to the main looper, after the call returns.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
