// Stand-in for the Google Mobile Ads SDK, an ad service that is not served here: only what ActivityCoins calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Log.d("MobileAds", "Initialized.");
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
