/*
 * onCreate wires the buttons and shows the owned state at once from the cache. When billing
 * answers, the plan details are queried, and purchase() later looks them up in BillingCache by
 * SKU. Each purchase update hides the progress bar and refreshes the panels.
 */
package com.elrelin.edgelightingalert.purchase;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.Borderlight.edgelighting.R;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.elrelin.edgelightingalert.binding.ActivityPurchaseBinding;
import com.solvenor.billing.billing.PurchaseUpdateResponse;
import com.tormezo.AdConfig;

import java.util.Arrays;

import billing.BillingCache;

/**
 * The premium screen: a monthly and a yearly plan, a purchase button that starts the store's
 * purchase flow for the chosen plan, and a congratulation panel in place of the plans once a
 * purchase is owned.
 */
public class PurchaseActivity extends BaseBillingActivity {
    private static final String TAG = "PurchaseActivity";

    private ActivityPurchaseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding must exist before super.onCreate, because that calls createContentView.
        binding = ActivityPurchaseBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);

        observeBilling();
        billingClientLifecycle.getOnPurchaseUpdateEvent().observe(this, this::onPurchaseUpdate);

        // Both buttons only close the screen.
        binding.btnClose.setOnClickListener(v -> finish());
        binding.btnHome.setOnClickListener(v -> finish());
        binding.btnPurchase.setOnClickListener(v -> purchase());
        // Called before billing answers, so the panels show what the cache already holds.
        // onBillingReady and onPurchaseUpdate refresh them later.
        showPurchaseState();
    }

    @Override
    protected View createContentView() {
        return binding.getRoot();
    }

    @Override
    protected void onBillingReady() {
        // The plans' store details are needed to start a purchase; they can only be had from a
        // connected store.
        if (billingClientLifecycle.isBillingSupport()) {
            // The callback does nothing with the details, and a failure is only logged. purchase()
            // may then find no details and show purchase_unavailable.
            billingClientLifecycle.querySkuDetailsList(Arrays.asList(SKU_MONTHLY, SKU_YEARLY), BillingClient.SkuType.SUBS)
                    .subscribe(skuDetails -> { }, error -> Log.w(TAG, "No details of the plans", error));
        }
        showPurchaseState();
    }

    private void purchase() {
        // The yearly plan is chosen whenever the monthly button is not checked.
        String sku = binding.rdbMonthly.isChecked() ? SKU_MONTHLY : SKU_YEARLY;
        SkuDetails skuDetails = BillingCache.getInstance().getSkuDetail(sku);
        if (skuDetails == null) {
            Toast.makeText(this, R.string.purchase_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        // The progress bar stays visible until a purchase update reaches onPurchaseUpdate.
        binding.progressBar.setVisibility(View.VISIBLE);
        billingClientLifecycle.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
    }

    private void onPurchaseUpdate(PurchaseUpdateResponse response) {
        binding.progressBar.setVisibility(View.GONE);
        int responseCode = response.getBillingResult().getResponseCode();
        // A cancel by the user is not treated as an error and shows no message. Any other code
        // except OK shows purchase_failed.
        if (responseCode != BillingClient.BillingResponseCode.OK && responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(this, R.string.purchase_failed, Toast.LENGTH_SHORT).show();
        }
        showPurchaseState();
    }

    // Shows the plans, or the congratulation panel once a purchase is owned; an owned purchase
    // also turns the ads off.
    private void showPurchaseState() {
        boolean purchased = isAnyPurchased();
        binding.clSub.setVisibility(purchased ? View.GONE : View.VISIBLE);
        binding.clCongra.setVisibility(purchased ? View.VISIBLE : View.GONE);
        if (purchased) {
            // Only ever set to true here, so a lost purchase does not turn ads back on.
            AdConfig.adsDisabled = true;
        }
    }
}
