/*
 * A template for billing screens. onCreate sets the subclass's view and fetches the shared billing
 * client. A subclass opts into billing by calling observeBilling, then reacts in onBillingReady.
 * isAnyPurchased only reads the billing cache, so it reflects whatever the client has loaded so
 * far.
 */
package com.elrelin.edgelightingalert.purchase;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.solvenor.billing.billing.BillingClientLifecycle;

import billing.BillingCache;

/**
 * An activity that shows the view of createContentView() and, once observeBilling() is called,
 * keeps the billing client connected while it lives and calls onBillingReady() when billing has
 * answered (connected or not).
 */
public abstract class BaseBillingActivity extends AppCompatActivity {
    /** The app's two subscription plans, as the store knows them. */
    public static final String SKU_MONTHLY = "premium_monthly";
    public static final String SKU_YEARLY = "premium_yearly";

    protected BillingClientLifecycle billingClientLifecycle;

    protected abstract View createContentView();

    /** Called once billing has answered; isAnyPurchased() is then up to date. */
    protected void onBillingReady() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createContentView is called here, so a subclass must have its view ready before calling
        // super.onCreate, as PurchaseActivity does with its binding.
        setContentView(createContentView());
        billingClientLifecycle = BillingClientLifecycle.getInstance(getApplication());
    }

    /**
     * Connects the billing client for this activity's life. The setup event is observed before
     * the connection starts, so an answer that comes at once is not missed.
     */
    protected void observeBilling() {
        billingClientLifecycle.getOnBillingSetupFinished().observe(this, billingResult -> onBillingReady());
        // Call this once per activity: each call adds another setup observer, so onBillingReady
        // would run once more for each answer.
        getLifecycle().addObserver(billingClientLifecycle);
    }

    /** True when the billing cache holds a purchase of either plan. */
    public static boolean isAnyPurchased() {
        BillingCache cache = BillingCache.getInstance();
        return cache.isPurchase(SKU_MONTHLY) || cache.isPurchase(SKU_YEARLY);
    }
}
