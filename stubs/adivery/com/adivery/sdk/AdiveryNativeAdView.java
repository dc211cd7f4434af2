// Stand-in for the Adivery ad SDK (see Adivery.java): the native ad view.
package com.adivery.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class AdiveryNativeAdView extends PlaceholderAdView {

    public AdiveryNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(AdiveryAdListener listener) {
        this.listener = listener;
    }
}
