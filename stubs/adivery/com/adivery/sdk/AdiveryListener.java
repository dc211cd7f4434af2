// Stand-in for the Adivery ad SDK (see Adivery.java): the SDK-wide callbacks.
package com.adivery.sdk;

public abstract class AdiveryListener {

    public void log(String placementId, String message) {
    }

    public void onAppOpenAdLoaded(String placementId) {
    }

    public void onInterstitialAdLoaded(String placementId) {
    }

    public void onRewardedAdClosed(String placementId, boolean isRewarded) {
    }

    public void onRewardedAdLoaded(String placementId) {
    }
}
