// Stand-in for the Google Mobile Ads SDK, an ad service that is not served here: only what ActivityCoins calls.
// A banner view that the layout inflates; it shows no ad and logs each request.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        Log.d("AdView", "Banner ad requested.");
    }
}
