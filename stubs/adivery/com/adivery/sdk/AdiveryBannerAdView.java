// Stand-in for the Adivery ad SDK (see Adivery.java): the banner ad view.
package com.adivery.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class AdiveryBannerAdView extends PlaceholderAdView {

    public AdiveryBannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerAdListener(AdiveryAdListener listener) {
        this.listener = listener;
    }
}
