/*
 * Robolectric tests of the coins screen, which the app's launcher intent opens. Each test builds
 * the activity with launch(), drives its buttons, and moves the main looper's clock with idle().
 * Results are read from the "@Coin" preferences, toasts, logs, view state and drawables. In the ad
 * classes here, an ad loads through a task posted to the main looper, and show() runs its showed,
 * reward and dismissed callbacks at once.
 */
package com.alvalin.app.islami.Quischen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.alvalin.app.islami.Quischen") // its System.currentTimeMillis() keeps Robolectric's clock
public class ActivityCoinsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The activity stores its state in this same preferences file, so its keys such as "coinMy",
     * "Timer" and "RateApp" can be checked after each click.
     */
    private final SharedPreferences coins = app.getSharedPreferences("@Coin", Context.MODE_PRIVATE);

    /** Creates and starts the activity that the manifest's launcher entry names, as Android does. */
    private ActivityController<? extends Activity> launch() throws Exception {
        // The manifest's launcher entry picks the class, so opensTheCoinsScreen fails if that
        // entry points at anything but ActivityCoins.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).create().start();
    }

    private static void idle(int seconds) {
        // Runs every main-looper task due within the given seconds; idle(0) runs only those
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static int background(View view) {
        // Gives the drawable resource id the background was inflated from, so it can be compared
        // with R.drawable values.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensTheCoinsScreen() throws Exception {
        Activity activity = launch().resume().visible().get();
        assertTrue(activity instanceof ActivityCoins);
        assertTrue(activity.findViewById(R.id.adView).isShown());
        assertTrue(activity.findViewById(R.id.timerADS).isShown());
        assertTrue(activity.findViewById(R.id.show_ad).isShown());
        assertTrue(activity.findViewById(R.id.share_appCoins).isShown());
        assertEquals(app.getColor(R.color.colorsplashscreenabove), activity.getWindow().getStatusBarColor());
        // One log from MobileAds.initialize and one from AdView.loadAd show that the SDK is
        // initialised once and the banner is requested once.
        assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
        assertEquals(1, ShadowLog.getLogsForTag("MobileAds").size());
    }

    @Test
    public void aLoadedAdEnablesTheWatchButton() throws Exception {
        // The activity only reaches start here, and the posted onAdLoaded task stays queued in the
        // main looper, so the first click finds no ad.
        Activity activity = launch().get();
        Button showAd = activity.findViewById(R.id.show_ad);
        showAd.performClick();
        assertTrue(ShadowLog.getLogsForTag("ActivityCoins").stream()
                .anyMatch(log -> log.msg.equals("The rewarded ad wasn't ready yet.")));
        assertEquals(0, coins.getInt("coinMy", 0));

        // Running the queued load callback delivers the ad, which brings the toast and re-enables
        // the button.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("تم تحميل الأعلان", ShadowToast.getTextOfLatestToast());
        assertTrue(showAd.isEnabled());
        assertEquals(R.drawable.main_button_splash, background(showAd));
    }

    @Test
    public void watchingTheAdGivesSixCoinsAndA40sCountdown() throws Exception {
        Activity activity = launch().resume().visible().get();
        Button showAd = activity.findViewById(R.id.show_ad);
        // Unlike the test above, the click after resume and visible already finds a loaded ad, as
        // the six coins show.
        showAd.performClick();
        assertEquals(6, coins.getInt("coinMy", 0));
        assertEquals("6+\nنقاط", ShadowToast.getTextOfLatestToast());
        assertFalse(showAd.isEnabled());
        assertEquals(R.drawable.button_false, background(showAd));
        assertTrue(coins.getBoolean("bboolleeaann", false));

        // The clock moves a few ms on each redraw of the button, so a whole second may show as one less.
        idle(0);
        assertTrue(text(activity, R.id.timerADS).matches("00:(40|39)"));
        // Twenty seconds after a 40 second start leave 00:20, or 00:19 once the redraw drift is
        // counted.
        idle(20);
        assertTrue(text(activity, R.id.timerADS).matches("00:(20|19)"));
        // After 40 seconds in all, the countdown has ended, so the button is enabled again and the
        // flag is cleared.
        idle(20);
        assertTrue(showAd.isEnabled());
        assertEquals(R.drawable.main_button_splash, background(showAd));
        assertFalse(coins.getBoolean("bboolleeaann", true));
    }

    @Test
    public void sharingGivesFourCoinsOnceThenHidesTheButton() throws Exception {
        Activity activity = launch().get();
        Button share = activity.findViewById(R.id.share_appCoins);
        share.performClick();
        assertEquals(4, coins.getInt("coinMy", 0));
        assertEquals("4+\nنقاط", ShadowToast.getTextOfLatestToast());
        assertFalse(coins.getBoolean("RateApp", true));
        assertEquals(View.VISIBLE, share.getVisibility());

        // The second click adds no coins because "RateApp" is already false, and it hides the
        // button instead.
        share.performClick();
        assertEquals(4, coins.getInt("coinMy", 0));
        assertFalse(share.isEnabled());
        assertEquals(View.INVISIBLE, share.getVisibility());
        // A fresh activity reads the same "RateApp" value and starts with the button hidden.
        assertEquals(View.INVISIBLE, launch().get().findViewById(R.id.share_appCoins).getVisibility());
    }

    @Test
    public void theCountdownOutlivesTheScreen() throws Exception {
        ActivityController<? extends Activity> first = launch().resume().visible();
        first.get().findViewById(R.id.show_ad).performClick();
        idle(10);
        first.pause().stop();
        // Stopping saves the time left: 40000 minus 10000 ms gives 30000, within a tolerance of
        // 1000 ms.
        assertEquals(30000, coins.getLong("Timer", 0), 1000);

        ActivityController<? extends Activity> back = launch().resume().visible();
        idle(0);
        // The new screen resumes from the saved 30 seconds rather than starting again at 40.
        assertTrue(text(back.get(), R.id.timerADS).matches("00:(30|29)"));
        assertFalse(back.get().findViewById(R.id.show_ad).isEnabled());
        back.pause().stop();
        String shownAtStop = text(back.get(), R.id.timerADS);

        idle(40);
        assertEquals(shownAtStop, text(back.get(), R.id.timerADS)); // a stopped screen keeps no countdown running
        // After 40 more seconds the saved countdown has run out, so a fresh screen starts with the
        // button enabled.
        assertTrue(launch().get().findViewById(R.id.show_ad).isEnabled());
    }

    @Test
    public void aSecondAdCanBeWatchedAfterTheCountdown() throws Exception {
        Activity activity = launch().resume().visible().get();
        Button showAd = activity.findViewById(R.id.show_ad);
        showAd.performClick();
        idle(1);
        // One second is enough for the posted load of the next ad to run.
        assertFalse(showAd.isEnabled()); // the next ad has loaded, but the countdown runs
        idle(40);
        showAd.performClick();
        // Two ads watched at six coins each give 12.
        assertEquals(12, coins.getInt("coinMy", 0));
        assertFalse(showAd.isEnabled());
        idle(0);
        assertTrue(text(activity, R.id.timerADS).matches("00:(40|39)"));
    }
}
