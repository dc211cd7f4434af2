// Stand-in for the Adivery ad SDK (see Adivery.java): an ad view whose loadAd always fills,
// showing a plain placeholder in place of an ad.
package com.adivery.sdk;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

abstract class PlaceholderAdView extends FrameLayout {

    AdiveryAdListener listener;

    PlaceholderAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd() {
        removeAllViews();
        TextView placeholder = new TextView(getContext());
        placeholder.setText("تبلیغ");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.BLACK);
        placeholder.setBackgroundColor(Color.parseColor("#FFE082"));
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // These callbacks run synchronously inside loadAd, and onError never fires, unlike the
        // SDK's network load.
        if (listener != null) {
            listener.onAdLoaded();
            listener.onAdShown();
        }
    }
}
