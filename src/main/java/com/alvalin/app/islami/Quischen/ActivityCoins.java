/*
 * Awards coins kept in a private preferences file under "coinMy": six after the user earns the
 * reward from a rewarded ad, and four once from the share button. Earning the reward starts a
 * 40-second countdown that keeps the ad button disabled. The countdown's end moment is saved in
 * onStop and rebuilt in onStart, so the wait continues across restarts. Ad loading, showing and
 * reloading run through loadRewardedAd and its callbacks, which share mRewardedAd with the click
 * handler. The ad button is enabled only when an ad loads before any tick or when the countdown
 * finishes.
 */
package com.alvalin.app.islami.Quischen;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Locale;

public class ActivityCoins extends AppCompatActivity {
    
    // sheard preferences
    SharedPreferences sharedPreferences;
    /**
     * One editor serves every write in this activity, and each change is committed with apply.
     */
    SharedPreferences.Editor editor;

    // Timer
    CountDownTimer downTimer;
    /**
     * Milliseconds left on the countdown: set to timerLength when a reward starts, rebuilt from
     * end in onStart, and updated on each tick.
     */
    long timer;
    /**
     * Full wait after a reward, in milliseconds; 40000 shows as 00:40.
     */
    long timerLength = 40000;
    long lastTickTime;
    /**
     * Wall-clock moment, in System.currentTimeMillis terms, when the countdown ends; saved under
     * "endtime".
     */
    long end;

    // Show ADS
    Button bShowAds, bShareApp;
    TextView textTimerAds;
    boolean timerRunning;
    /**
     * Starts true from the "RateApp" default and turns false once the share reward is granted.
     */
    boolean rateapp;
    /**
     * In-memory coin count, loaded once in onCreate and written back with each reward.
     */
    int coins;

    ///////////// Start Ads ////////////
    private AdView mAdView;
    /**
     * Null before the first load, after a failed load, and once the ad has been shown.
     */
    private RewardedAd mRewardedAd;
    AdRequest adRequest;
    ///////////// End Ads ////////////

    ///////////// System Setting  ////////////
    private String TAG = ActivityCoins.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coins);

        // status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorsplashscreenabove));
        }

        // Start SherdPreferences
        sharedPreferences = getSharedPreferences("@Coin", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        coins = sharedPreferences.getInt("coinMy", 0);

        // Start Ads
        AdView adView = new AdView(getApplicationContext());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        mAdView = findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        mAdView.loadAd(request);

        // Start ID Buttons
        textTimerAds = findViewById(R.id.timerADS);
        bShareApp = findViewById(R.id.share_appCoins);
        bShowAds = findViewById(R.id.show_ad);

        // Start ShowAds
        bShowAds.setEnabled(false);
        // The button starts disabled and waits for an ad load or the end of the countdown.
        bShowAds.setBackgroundResource(R.drawable.button_false);

        // Start Ads AdMob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Loading starts at once, and the load callback may enable the button.
        loadRewardedAd();

        // Start Ads And Start Timer
        bShowAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no ad ready, a click only logs and changes nothing else.
                if (mRewardedAd != null) {
                    // Coins and the countdown come only from the earned-reward event, not from
                    // merely opening the ad.
                    mRewardedAd.show(ActivityCoins.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // Handle the reward.
                            Log.d(TAG, "The user earned the reward.");
                            int rewardAmount = rewardItem.getAmount();
                            String rewardType = rewardItem.getType();
                            // Start Timer
                            startTim();
                        }
                    });
                } else {
                    Log.d(TAG, "The rewarded ad wasn't ready yet.");
                }
            }
        });

        // Share App
        bShareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first click grants the coins and stores RateApp as false; a second click in
                // the same session disables and hides the button.
                if (rateapp) {
                    // The compound assignment raises the field and writes the new total in one
                    // step, e.g. 10 becomes 14.
                    editor.putInt("coinMy", coins += 4);
                    rateapp = false;
                    editor.putBoolean("RateApp", rateapp);
                    editor.apply();

                    Toast.makeText(getApplicationContext(), "4+\nنقاط", Toast.LENGTH_SHORT).show();
                } else {
                    bShareApp.setEnabled(false);
                    bShareApp.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    private void loadRewardedAd() {
        // Each load builds a fresh request and keeps it in adRequest.
        adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, "YOUR_REWARDED_AD_UNIT_ID",
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG, loadAdError.getMessage());
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        // lastTickTime stays 0 until a countdown tick stores the remaining
                        // milliseconds, so a loaded ad enables the button only while that value is
                        // below 2.
                        if (lastTickTime < 2) {
                            Toast.makeText(getApplicationContext(), "تم تحميل الأعلان", Toast.LENGTH_LONG).show();
                            // Enable ShowAds Button
                            bShowAds.setEnabled(true);
                            bShowAds.setBackgroundResource(R.drawable.main_button_splash);
                        }
                        mRewardedAd = rewardedAd;
                        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                Log.d(TAG, "Ad was shown.");
                                // A rewarded ad shows once: the next one is loaded when this one
                                // is dismissed.
                                mRewardedAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                Log.d(TAG, "Ad failed to show.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                Log.d(TAG, "Ad was dismissed.");
                                // Reloading on dismissal prepares the next ad; whether it
                                // re-enables the button depends on the lastTickTime check in
                                // onAdLoaded.
                                loadRewardedAd();
                            }
                        });
                    }
                });
    }

    private void startTim() {
        // Resetting timer first matters because startTimer reads it to compute end and the
        // countdown length.
        timer = timerLength;
        startTimer();
        // The coins += 6 updates both the in-memory count and the stored "coinMy" value. coins is
        // read from preferences only in onCreate.
        editor.putInt("coinMy", coins += 6);
        editor.apply();
        Toast.makeText(getApplicationContext(), "6+\nنقاط", Toast.LENGTH_SHORT).show();
        // The button is disabled at once rather than waiting for the first tick.
        buttonTimerOver();
        timerRunning = true;
        // The running flag is stored under "bboolleeaann" and read back in onStart.
        editor.putBoolean("bboolleeaann", timerRunning);
        editor.apply();
    }

    private void buttonTimerOver() {
        // Disable ShowAds Button
        bShowAds.setEnabled(false);
        bShowAds.setBackgroundResource(R.drawable.button_false);
    }

    public void startTimer() {
        // For a fresh reward this is now + 40000.
        end = System.currentTimeMillis() + timer;
        // Counts down from timer, calling onTick about once per 1000 ms.
        downTimer = new CountDownTimer(timer, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timer = millisUntilFinished;
                
                // Splits the remaining milliseconds into minutes and seconds: 75000 gives "01:15",
                // 40000 gives "00:40".
                String timeLeft = String.format(Locale.getDefault(), "%02d:%02d", timer / 1000 / 60, (timer / 1000) % 60);
                textTimerAds.setText(timeLeft);
                // Keeps the last remaining value after the countdown ends.
                lastTickTime = millisUntilFinished;
                // Disable ShowAds Button
                bShowAds.setEnabled(false);
                bShowAds.setBackgroundResource(R.drawable.button_false);
            }

            @Override
            public void onFinish() {
                // Only this callback and a qualifying ad load re-enable the button.
                timerRunning = false;
                editor.putBoolean("bboolleeaann", timerRunning);
                editor.apply();
                // Enable ShowAds Button
                bShowAds.setEnabled(true);
                bShowAds.setBackgroundResource(R.drawable.main_button_splash);
            }
        }.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The countdown stops with the screen; onStart starts it again from the saved end.
        downTimer.cancel();

        editor.putLong("Timer", timer);
        editor.putLong("endtime", end);
        editor.apply();
    }

    @Override
    protected void onStart() {
        super.onStart();

        timer = sharedPreferences.getLong("Timer", timerLength);
        end = sharedPreferences.getLong("endtime", 0);
        // Remaining time is rebuilt from the saved end moment, so it keeps running out while
        // the activity is stopped. The value read from "Timer" just above is replaced here. With
        // end at 0 on a first launch, the result is negative.
        timer = end - System.currentTimeMillis();
        // Example: if the activity restarts 15000 ms into a 40000 ms wait, timer is 25000 and the
        // display resumes at 00:25. If end has already passed, timer is zero or negative, and
        // CountDownTimer goes straight to onFinish, which enables the button.
        startTimer();

        timerRunning = sharedPreferences.getBoolean("bboolleeaann", false);

        rateapp = sharedPreferences.getBoolean("RateApp", true);
        // Once the share reward has been claimed, the button is hidden on every start.
        if (!rateapp) bShareApp.setVisibility(View.INVISIBLE);
    }
}
