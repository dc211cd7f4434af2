// Stand-in for the Adivery ad SDK, which no registry here serves: not the real SDK. It acts as if
// the network filled every request: a prepared placement is loaded, and showing a rewarded
// placement ends at once in onRewardedAdClosed(placement, true) to the global listeners.
package com.adivery.sdk;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class Adivery {

    private static final Set<String> loaded = new HashSet<>();
    private static final Set<String> rewarded = new HashSet<>();
    private static final List<AdiveryListener> listeners = new ArrayList<>();

    private Adivery() {
    }

    /** Starts the SDK afresh for the application: no placement loaded, no listener. */
    public static void configure(Application application, String appId) {
        loaded.clear();
        rewarded.clear();
        listeners.clear();
    }

    /**
     * Both prepare methods mark a placement loaded at once and never call the listeners' loaded
     * callbacks, unlike the SDK, which loads over the network first.
     */
    public static void prepareInterstitialAd(Context context, String placementId) {
        loaded.add(placementId);
    }

    public static void prepareRewardedAd(Context context, String placementId) {
        loaded.add(placementId);
        rewarded.add(placementId);
    }

    public static boolean isLoaded(String placementId) {
        return loaded.contains(placementId);
    }

    public static void showAd(String placementId) {
        if (rewarded.contains(placementId)) {
            for (AdiveryListener listener : new ArrayList<>(listeners)) {
                listener.onRewardedAdClosed(placementId, true);
            }
        }
    }

    public static void addGlobalListener(AdiveryListener listener) {
        listeners.add(listener);
    }

    public static void removeGlobalListener(AdiveryListener listener) {
        listeners.remove(listener);
    }
}
