// Stand-in for the Google Mobile Ads SDK, which is not served here: no network, only the
// members that the app calls. Every answer is posted to the main looper, after the call returns.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        handler.post(callback::onRewardedAdLoaded);
    }

    /** Opens, earns the reward and closes, as a user who watches to the end. */
    public void show(Activity activity, RewardedAdCallback callback) {
        handler.post(() -> {
            callback.onRewardedAdOpened();
            callback.onUserEarnedReward(new RewardItem() {
            });
            callback.onRewardedAdClosed();
        });
    }
}
