/*
 * Drives PurchaseActivity under Robolectric with the real BillingClientLifecycle and checks the
 * screen and the process-wide purchase state in three cases: nothing owned, the purchase button
 * pressed, and a purchase delivered through onPurchasesUpdated. openScreen empties the shared
 * BillingCache and turns ads back on before it builds the activity, so the screen is set up from
 * that state. It then drains the main looper so that callbacks posted during setup have run.
 * closeScreen destroys the activity after every test. handInAPurchase needs only the Application,
 * so it can deliver a purchase without this class's fields.
 */
package com.elrelin.edgelightingalert.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.elrelin.edgelightingalert.binding.ActivityPurchaseBinding;
import com.elrelin.edgelightingalert.notificationalert.config.LicenseManager;
import com.solvenor.billing.billing.BillingClientLifecycle;
import com.solvenor.billing.billing.PurchaseUpdateResponse;
import com.tormezo.AdConfig;

import java.util.Collections;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import billing.BillingCache;

/**
 * The purchase screen with the real billing client, which finds no store here and so answers as
 * for a user who owns nothing. A purchase is owned only when the test hands one in.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {
    /**
     * Kept for closeScreen, which walks the activity from resumed through pause, stop and destroy.
     */
    private ActivityController<PurchaseActivity> controller;
    private PurchaseActivity activity;
    private ActivityPurchaseBinding binding;
    /**
     * Read for the setup code and the last purchase event; handInAPurchase reaches the screen
     * through the same getInstance call.
     */
    private BillingClientLifecycle billing;

    @Before
    public void openScreen() {
        // The cache and the ads switch are process-wide; start each test from a user who owns
        // nothing.
        BillingCache.getInstance().setPurchases(Collections.emptyList());
        // No plan has details until a test adds them, as the purchase test does for the monthly
        // plan.
        BillingCache.getInstance().setSkuDetails(new HashMap<>());
        AdConfig.adsDisabled = false;

        // setup() takes the activity through create, start and resume, so the layout is inflated
        // and visible.
        controller = Robolectric.buildActivity(PurchaseActivity.class).setup();
        activity = controller.get();
        // Runs what setup posted to the main looper, such as billing callbacks, before views are
        // bound and asserted.
        shadowOf(Looper.getMainLooper()).idle();
        // The screen's own views, as its layout holds them.
        binding = ActivityPurchaseBinding.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        billing = BillingClientLifecycle.getInstance(activity.getApplication());
    }

    // The billing events go to one observer: a screen left open would take them from the next.
    @After
    public void closeScreen() {
        controller.pause().stop().destroy();
    }

    @Test
    public void withoutAPurchaseBothPlansShowAndNothingIsUnlocked() {
        // Setup counts as finished even though it failed: with no store the code is
        // BILLING_UNAVAILABLE.
        assertTrue(billing.isBillingSetupFinish());
        assertEquals(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, billing.getBillingSetupCode());

        assertEquals(View.VISIBLE, binding.clSub.getVisibility());
        // isShown also needs every ancestor to be visible, so these checks prove the plans are
        // really on screen, not just unhidden.
        assertTrue(binding.rdbMonthly.isShown());
        assertTrue(binding.rdbYearly.isShown());
        assertTrue(binding.btnPurchase.isShown());
        assertEquals(View.GONE, binding.clCongra.getVisibility());

        assertFalse(BaseBillingActivity.isAnyPurchased());
        assertFalse(AdConfig.adsDisabled);
        // Premium is checked with the config theme both on and off, since LicenseManager is
        // process-wide and openScreen does not reset this setting.
        LicenseManager.getInstance().setUseConfigTheme(true);
        assertFalse(LicenseManager.getInstance().isPremium());
        LicenseManager.getInstance().setUseConfigTheme(false);
        assertFalse(LicenseManager.getInstance().isPremium());
    }

    @Test
    public void purchaseButtonLaunchesTheBillingFlowForTheChosenPlan() throws Exception {
        // Plan details as the store would give them once connected.
        BillingCache.getInstance().addSkuDetail(new SkuDetails(
                "{\"productId\":\"" + BaseBillingActivity.SKU_MONTHLY + "\",\"type\":\"subs\",\"price\":\"$1.99\"}"));

        // The checked radio button chooses the plan, here the one whose details were just cached.
        binding.rdbMonthly.setChecked(true);
        binding.btnPurchase.performClick();
        // The progress bar appears during the click itself, before any posted billing work runs.
        assertEquals(View.VISIBLE, binding.progressBar.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();

        // The real client took the flow and, with no store to reach, answered it as disconnected.
        PurchaseUpdateResponse response = billing.getOnPurchaseUpdateEvent().getValue();
        assertNotNull(response);
        assertEquals(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
                response.getBillingResult().getResponseCode());
        assertEquals(View.GONE, binding.progressBar.getVisibility());
        assertFalse(BaseBillingActivity.isAnyPurchased());
        assertEquals(View.GONE, binding.clCongra.getVisibility());
    }

    /** A yearly plan as the store hands it to the app's billing lifecycle. */
    public static void handInAPurchase(Application app) throws Exception {
        // The billing library reads purchaseState 0 as PURCHASED, and acknowledged is true.
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.0000-0000-0000-00000\","
                + "\"packageName\":\"com.Borderlight.edgelighting\","
                + "\"productId\":\"" + BaseBillingActivity.SKU_YEARLY + "\","
                + "\"purchaseTime\":1700000000000,\"purchaseState\":0,"
                + "\"purchaseToken\":\"test-token\",\"acknowledged\":true}", "test-signature");
        // Calls the lifecycle's listener directly with an OK result, as the billing client does
        // when the store reports a purchase.
        BillingClientLifecycle.getInstance(app).onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(purchase));
        // Delivers what the update posted to the main looper, so the screen has reacted before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPurchaseHandedInShowsTheCongratulationAndUnlocksPremium() throws Exception {
        handInAPurchase(activity.getApplication());

        assertTrue(BaseBillingActivity.isAnyPurchased());
        assertEquals(View.VISIBLE, binding.clCongra.getVisibility());
        assertEquals(View.GONE, binding.clSub.getVisibility());
        assertTrue(AdConfig.adsDisabled);

        // With the purchase in, isPremium is true only while the config theme is on.
        LicenseManager.getInstance().setUseConfigTheme(true);
        assertTrue(LicenseManager.getInstance().isPremium());
        LicenseManager.getInstance().setUseConfigTheme(false);
        assertFalse(LicenseManager.getInstance().isPremium());
    }
}
