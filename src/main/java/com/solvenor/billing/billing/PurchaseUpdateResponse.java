/*
 * An immutable pair built once per purchase update; the fields are final and the getters hand them
 * back as given.
 */
package com.solvenor.billing.billing;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * The answer to a purchase flow: the billing result and the purchases it came with (null when
 * the store sent none, for example after a cancel or an error).
 */
public final class PurchaseUpdateResponse {
    private final BillingResult billingResult;
    @Nullable
    private final List<Purchase> purchases;

    public PurchaseUpdateResponse(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        this.billingResult = billingResult;
        this.purchases = purchases;
    }

    public BillingResult getBillingResult() {
        return billingResult;
    }

    /**
     * Callers must handle null before iterating.
     */
    @Nullable
    public List<Purchase> getPurchases() {
        return purchases;
    }
}
