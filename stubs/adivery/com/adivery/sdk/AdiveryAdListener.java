// Stand-in for the Adivery ad SDK (see Adivery.java): one ad view's callbacks.
package com.adivery.sdk;

public abstract class AdiveryAdListener {

    public void onAdClicked() {
    }

    public void onAdLoaded() {
    }

    public void onAdShown() {
    }

    public void onError(String reason) {
    }
}
