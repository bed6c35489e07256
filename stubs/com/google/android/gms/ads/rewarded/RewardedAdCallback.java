// Stand-in for the Google Mobile Ads SDK, which is not served here: no network, only the
// members that the app calls. Every answer is posted to the main looper, after the call returns.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {
    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }

    public abstract void onUserEarnedReward(RewardItem reward);

    public void onRewardedAdFailedToShow(int errorCode) {
    }
}
