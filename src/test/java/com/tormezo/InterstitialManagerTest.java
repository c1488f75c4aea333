/*
 * Tests the InterstitialManager singleton with ads on and no ad able to load. showInterstitialAd
 * must run its listener at once, and a closed ad must resume the stored listener exactly once,
 * even when another slot then fails to load. The second test reaches the private fields
 * closeListener, primaryAd and quinaryAd by reflection, so renaming them breaks it.
 */
package com.tormezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * With no ad server no interstitial loads, so whoever waits on one must go on at once.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialManagerTest {

    @Test
    public void withNothingLoadedTheListenerIsCalledAtOnce() {
        // Set explicitly because the flag is static and another test may have left it true.
        AdConfig.adsDisabled = false;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialManager manager = InterstitialManager.getInstance();
        manager.initAds(activity);

        boolean[] closed = {false};
        manager.showInterstitialAd(activity, () -> closed[0] = true);

        assertTrue(closed[0]);
    }

    @Test
    public void aClosedAdResumesTheCallerOnceThoughEverySlotThenFailsToLoad() {
        AdConfig.adsDisabled = false;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialManager manager = InterstitialManager.getInstance();
        manager.initAds(activity);

        // The listener that showInterstitialAd keeps while a loaded ad is shown (none loads here).
        int[] resumed = {0};
        ReflectionHelpers.setField(manager, "closeListener", (InterstitialManager.CloseListener) () -> resumed[0]++);
        ReflectionHelpers.<InterstitialAd>getField(manager, "primaryAd").getAdListener().onAdClosed();
        // Code 3 is the AdMob no-fill error; the count of 1 shows that this failure does not call
        // the listener again.
        ReflectionHelpers.<InterstitialAd>getField(manager, "quinaryAd").getAdListener().onAdFailedToLoad(3);

        assertEquals(1, resumed[0]);
    }
}
