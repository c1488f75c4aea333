package com.tormezo;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * With no ad server no interstitial loads, so whoever waits on one must go on at once.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialManagerTest {

    @Test
    public void withNothingLoadedTheListenerIsCalledAtOnce() {
        AdConfig.adsDisabled = false;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialManager manager = InterstitialManager.getInstance();
        manager.initAds(activity);

        boolean[] closed = {false};
        manager.showInterstitialAd(activity, () -> closed[0] = true);

        assertTrue(closed[0]);
    }
}
