package com.solvenor.billing.billing;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import billing.BillingCache;
import com.solvenor.billing.SingleLiveEvent;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * This is a wrapper class to Android's BillingClient.
 */
public final class BillingClientLifecycle implements LifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {
    private static final String TAG = "BillingLifecycle";

    /**
     * The purchase event is observable. Only one observer will be notified.
     */
    @NotNull
    private SingleLiveEvent<List<Purchase>> validPurchaseUpdateEvent = new SingleLiveEvent<>();
    @NotNull
    private final SingleLiveEvent<PurchaseUpdateResponse> onPurchaseUpdateEvent = new SingleLiveEvent<>();
    @NotNull
    private final MutableLiveData<List<Purchase>> pendingPurchase = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<List<Purchase>> validPurchases = new MutableLiveData<>();
    @NotNull
    private final SingleLiveEvent<BillingResult> onBillingSetupFinished = new SingleLiveEvent<>();
    @NotNull
    private final SingleLiveEvent<Void> onBillingServiceDisconnect = new SingleLiveEvent<>();
    @NotNull
    private final SingleLiveEvent<Void> onBillingServiceConnected = new SingleLiveEvent<>();
    @NotNull
    private final MutableLiveData<Map<String, SkuDetails>> skusWithSkuDetails = new MutableLiveData<>();
    /**
     * Buy an item. Launch the billing flow. The response to this call from Google Play is
     * returned as LiveData in {@link #getOnPurchaseUpdateEvent()}.
     */
    @NotNull
    public BillingResult launchBillingFlow(@NotNull Activity activity, @NotNull BillingFlowParams params) {
        assert billingClient != null;
        if (!billingClient.isReady())
            Log.e(TAG, "launchBillingFlow: BillingClient is not ready");
        assert billingClient != null;
        BillingResult billingResult = billingClient.launchBillingFlow(activity, params);
        return billingResult;
    }

    private boolean billingSupport = true;
    private int billingSetupCode = -1;
    private boolean billingSetupFinish;
    @Nullable
    private BillingClient billingClient;
    private CompositeDisposable compositeDisposable;
    @Nullable
    private static volatile BillingClientLifecycle INSTANCE = null;
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    private final Application app;

    @NotNull
    public final Application getApp() {
        return this.app;
    }

    public BillingClientLifecycle(@NotNull Application app) {
        super();
        this.app = app;
    }

    @NotNull
    public final SingleLiveEvent<Void> getOnBillingServiceConnected() {
        return this.onBillingServiceConnected;
    }

    @NotNull
    public final SingleLiveEvent<Void> getOnBillingServiceDisconnect() {
        return this.onBillingServiceDisconnect;
    }

    @NotNull
    public final SingleLiveEvent<BillingResult> getOnBillingSetupFinished() {
        return this.onBillingSetupFinished;
    }

    @NotNull
    public final SingleLiveEvent<PurchaseUpdateResponse> getOnPurchaseUpdateEvent() {
        return this.onPurchaseUpdateEvent;
    }

    @NotNull
    public final MutableLiveData<List<Purchase>> getValidPurchases() {
        return this.validPurchases;
    }

    @NotNull
    public final MutableLiveData<Map<String, SkuDetails>> getSkusWithSkuDetails() {
        return this.skusWithSkuDetails;
    }

    @NotNull
    public final SingleLiveEvent<List<Purchase>> getValidPurchaseUpdateEvent() {
        return this.validPurchaseUpdateEvent;
    }

    public final void setValidPurchaseUpdateEvent(@NotNull SingleLiveEvent<List<Purchase>> validPurchaseUpdateEvent) {
        this.validPurchaseUpdateEvent = validPurchaseUpdateEvent;
    }

    @NotNull
    public final MutableLiveData<List<Purchase>> getPendingPurchase() {
        return this.pendingPurchase;
    }

    public final boolean isBillingSetupFinish() {
        return this.billingSetupFinish;
    }

    public final void setBillingSetupFinish(boolean billingSetupFinish) {
        this.billingSetupFinish = billingSetupFinish;
    }

    public final boolean isBillingSupport() {
        return this.billingSupport;
    }

    public final int getBillingSetupCode() {
        return this.billingSetupCode;
    }

    private final void instantiateAndConnectToPlayBillingService() {
        billingClient = BillingClient.newBuilder(app).enablePendingPurchases().setListener(this).build();
        connectToPlayBillingService();
    }

    private final Completable processPurchases(List<? extends Purchase> purchases, boolean fromUpdate) {
        List<Purchase> acknowledgedPurchase;
        if (!fromUpdate) {
            BillingCache.Companion.getInstance().clearPendingPurchase();
            BillingCache.Companion.getInstance().clearUnspecifiedPurchase();
        }
        List<Purchase> purchased = new ArrayList<>();
        acknowledgedPurchase = new ArrayList<>();
        for (Purchase purchase : purchases) {
            switch (purchase.getPurchaseState()) {
                case Purchase.PurchaseState.PURCHASED: {
                    purchased.add(purchase);
                }
                break;
                case Purchase.PurchaseState.PENDING: {
                    acknowledgedPurchase.add(purchase);
                    BillingCache.Companion.getInstance().addPendingPurchase(purchase);
                }
                break;
                default: {
                    BillingCache.Companion.getInstance().addUnspecifiedPurchases(purchase);
                }
            }
        }
        pendingPurchase.postValue(BillingCache.Companion.getInstance().getPendingPurchase());
        return acknowledgeNonConsumablePurchases(purchased, fromUpdate);
    }

    private final boolean purchaseEquals(List<? extends Purchase> old, List<? extends Purchase> new1) {
        if (old == null && new1 == null) {
            return true;
        }
        if (old == null) {
            return false;
        }
        if (new1 == null) {
            return false;
        }
        final class OldSkuComparator<T> implements Comparator<Purchase> {
            public final int compare(Purchase t1, Purchase t2) {
                int result;
                if (t1 == null || t2 == null) {
                    result = 0;
                } else {
                    String firstSku = t1.getSkus().get(0);
                    result = firstSku.compareTo(t2.getSkus().get(0));
                }
                return result;
            }
        }

        class NewSkuComparator<T> implements Comparator<Purchase> {
            public final int compare(Purchase t1, Purchase t2) {
                int result;
                if (t1 == null || t2 == null) {
                    result = 0;
                } else {
                    String firstSku = t1.getSkus().get(0);
                    result = firstSku.compareTo(t2.getSkus().get(0));
                }
                return result;
            }
        }

        return Intrinsics.areEqual(
                CollectionsKt.sortedWith(old, new OldSkuComparator()), CollectionsKt.sortedWith(new1, new NewSkuComparator()));
    }

    public static final BillingClientLifecycle peekInstance() {
        return INSTANCE;
    }

    private static final void querySkuDetailsAndEmit(String skuType, List skus, BillingClientLifecycle lifecycle, SingleEmitter emitter) {
        Intrinsics.checkNotNullParameter(skuType, "skuType");
        Intrinsics.checkNotNullParameter(skus, "skus");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        SkuDetailsParams skuDetailsParams = SkuDetailsParams.newBuilder()
                .setType(skuType)
                .setSkusList(skus)
                .build();
        assert lifecycle.billingClient != null;
        lifecycle.billingClient.querySkuDetailsAsync(skuDetailsParams, (billingResult, list) -> {
            emitSkuDetails(emitter, billingResult, list);
        });
    }

    public static final void setBillingSupport(BillingClientLifecycle lifecycle, boolean billingSupport) {
        lifecycle.billingSupport = billingSupport;
    }

    private static final void emitSkuDetails(SingleEmitter emitter, BillingResult billingResult, List list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.getResponseCode() == 0) {
            //Everything is okay
            if (list == null) {
                emitter.onError(new Throwable("null sku detail"));
            } else {
                emitter.onSuccess(list);
                BillingCache.Companion.getInstance().addSkuDetails(list);
            }
        } else {
            //Everything is not okay handle the error
            emitter.onError(new Throwable(billingResult.getResponseCode() + ": " + billingResult.getDebugMessage()));
        }
    }

    public static final void setInstance(BillingClientLifecycle lifecycle) {
        INSTANCE = lifecycle;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void create() {
        compositeDisposable = new CompositeDisposable();
        instantiateAndConnectToPlayBillingService();
    }

    private static final void querySkuDetailAndEmit(String skuType, String sku, BillingClientLifecycle lifecycle, SingleEmitter emitter) {
        Intrinsics.checkNotNullParameter(skuType, "skuType");
        Intrinsics.checkNotNullParameter(sku, "sku");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        SkuDetailsParams skuDetailsParams = SkuDetailsParams.newBuilder()
                .setType(skuType)
                .setSkusList(CollectionsKt.listOf(sku))
                .build();
        assert lifecycle.billingClient != null;
        lifecycle.billingClient.querySkuDetailsAsync(skuDetailsParams, (billingResult, list) -> {
            emitSkuDetail(emitter, billingResult, list);
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void destroy() {
        assert compositeDisposable != null;
        compositeDisposable.clear();
        assert billingClient != null;
        if (billingClient.isReady()) {
            assert billingClient != null;
            billingClient.endConnection();
        }
    }

    private final Completable acknowledgeNonConsumablePurchases(List<? extends Purchase> purchases, boolean fromUpdate) {
        List<Purchase> acknowledged = new ArrayList();
        List<Single> observables = new ArrayList();
        for (Purchase purchase : purchases) {
            observables.add(this.acknowledgePurchase(purchase));
        }
        Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(observables, 10));
        for (Single single : observables) {
            collection.add(single.toObservable().retry(2L).onErrorResumeWith(Observable.empty()));
        }
        BillingClientLifecycle lifecycle = this;
        Completable completable = Observable.concat((Iterable) collection).doOnNext((purchase) -> {
            addPurchase(acknowledged, (Purchase) purchase);
        }).doOnError((e) -> {
            logError((Throwable) e);
        }).doOnComplete(() -> {
            updatePurchases(fromUpdate, acknowledged, lifecycle);
        }).ignoreElements();
        Intrinsics.checkNotNullExpressionValue(completable, "concat(\n            sing\u2026        .ignoreElements()");
        return completable;
    }

    private static final void emitSkuDetail(SingleEmitter emitter, BillingResult billingResult, List list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.getResponseCode() == 0) {
            //Everything is okay
            if (list != null && !list.isEmpty()) {
                emitter.onSuccess(list.get(0));
                BillingCache.Companion cache = BillingCache.Companion;
                SkuDetails details = (SkuDetails) list.get(0);
                Intrinsics.checkNotNullExpressionValue(details, "list[0]");
                cache.getInstance().addSkuDetail(details);
            } else {
                emitter.onError(new Throwable(billingResult.getResponseCode() + ": " + billingResult.getDebugMessage()));
            }
        } else {
            //Everything is not okay handle the error
            emitter.onError(new Throwable(billingResult.getResponseCode() + ": " + billingResult.getDebugMessage()));
        }
    }

    private static final void querySkuDetailsForProducts(BillingClientLifecycle lifecycle, List oneTimeProducts, List subscriptionProducts, CompletableEmitter emitter) {
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(oneTimeProducts, "oneTimeProducts");
        Intrinsics.checkNotNullParameter(subscriptionProducts, "subscriptionProducts");
        List skuDetails = new ArrayList();
        Observable.merge(
                lifecycle.querySkuDetailsForOneTimeProducts(oneTimeProducts).toObservable().onErrorResumeWith(Observable.empty()),
                lifecycle.querySkuDetailsForSubscriptionProducts(subscriptionProducts).toObservable().onErrorResumeWith(Observable.empty()))
                .doOnSubscribe((disposable) -> {
                    addDisposable(lifecycle, (Disposable) disposable);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Observer<List<? extends SkuDetails>>() {
                    @Override
                    public void onSubscribe(@Nullable Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        Map skus = new HashMap();
                        Iterator iterator = skuDetails.iterator();

                        while (iterator.hasNext()) {
                            SkuDetails details = (SkuDetails) iterator.next();
                            String sku = details.getSku();
                            Intrinsics.checkNotNullExpressionValue(sku, "skuDetails.sku");
                            skus.put(sku, details);
                        }

                        lifecycle.getSkusWithSkuDetails().setValue(skus);
                        BillingCache.Companion.getInstance().addSkuDetails(skuDetails);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        Map skus = new HashMap();
                        Iterator iterator = skuDetails.iterator();

                        while (iterator.hasNext()) {
                            SkuDetails details = (SkuDetails) iterator.next();
                            String sku = details.getSku();
                            Intrinsics.checkNotNullExpressionValue(sku, "skuDetails.sku");
                            skus.put(sku, details);
                        }

                        lifecycle.getSkusWithSkuDetails().setValue(skus);
                        BillingCache.Companion.getInstance().addSkuDetails(skuDetails);
                        emitter.onComplete();
                    }

                    @Override
                    public void onNext(@NotNull List<? extends SkuDetails> details) {
                        Intrinsics.checkNotNullParameter(details, "skuDetails");
                        skuDetails.addAll(details);
                    }
                });
    }

    private static final void updatePurchases(boolean fromUpdate, List purchases, BillingClientLifecycle lifecycle) {
        Intrinsics.checkNotNullParameter(purchases, "purchases");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        if (!fromUpdate) {
            BillingCache.Companion.getInstance().setPurchases(purchases);
            if (!lifecycle.purchaseEquals((List) lifecycle.getValidPurchases().getValue(), purchases)) {
                lifecycle.getValidPurchases().postValue(purchases);
                lifecycle.getValidPurchaseUpdateEvent().postValue(purchases);
            }
        } else {
            BillingCache.Companion.getInstance().addPurchases(purchases);
            if (!lifecycle.purchaseEquals((List) lifecycle.getValidPurchases().getValue(), purchases)) {
                lifecycle.getValidPurchases().postValue(BillingCache.Companion.getInstance().getPurchases());
                lifecycle.getValidPurchaseUpdateEvent().postValue(BillingCache.Companion.getInstance().getPurchases());
            }
        }
    }

    @JvmStatic
    @NotNull
    public static final BillingClientLifecycle getInstance(@NotNull Application application) {
        return Companion.getInstance(application);
    }

    private final void querySkuDetailsAsync(List<String> ids, String skuType, SkuDetailsResponseListener listener) {
        SkuDetailsParams skuDetailsParams = SkuDetailsParams.newBuilder()
                .setType(skuType)
                .setSkusList(ids)
                .build();
        assert billingClient != null;
        billingClient.querySkuDetailsAsync(skuDetailsParams, listener);
    }

    private static final void addDisposable(BillingClientLifecycle lifecycle, Disposable d) {
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        assert lifecycle.compositeDisposable != null;
        lifecycle.compositeDisposable.add(d);
    }

    private final Single<Purchase> acknowledgePurchase(Purchase purchase) {
        return Single.create((emitter) -> {
            acknowledgePurchaseAndEmit(purchase, this, emitter);
        });
    }

    private final Single<List<SkuDetails>> querySkuDetailsForOneTimeProducts(List<String> ids) {
        return Single.create((emitter) -> {
            querySkuDetailsForOneTimeProductsAndEmit(this, ids, emitter);
        });
    }

    private static final void addPurchase(List purchases, Purchase purchase) {
        Intrinsics.checkNotNullParameter(purchases, "purchases");
        Intrinsics.checkNotNullExpressionValue(purchase, "it");
        purchases.add(purchase);
    }

    private final Single<List<SkuDetails>> querySkuDetailsForSubscriptionProducts(List<String> ids) {
        return Single.create((emitter) -> {
            querySkuDetailsForSubscriptionProductsAndEmit(this, ids, emitter);
        });
    }

    private static final void logError(Throwable e) {
        String message = "onError: " + e.getMessage();
    }

    private static final void acknowledgePurchaseAndEmit(Purchase purchase, BillingClientLifecycle lifecycle, SingleEmitter emitter) {
        Intrinsics.checkNotNullParameter(purchase, "purchase");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        if (purchase.isAcknowledged()) {
            emitter.onSuccess(purchase);
        } else {
            AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            assert lifecycle.billingClient != null;
            lifecycle.billingClient.acknowledgePurchase(acknowledgeParams, (billingResult) -> {
                onAcknowledgeResponse(emitter, purchase, billingResult);
            });
        }
    }

    private static final void querySkuDetailsForOneTimeProductsAndEmit(BillingClientLifecycle lifecycle, List ids, SingleEmitter emitter) {
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(ids, "ids");
        lifecycle.querySkuDetailsAsync(ids, BillingClient.SkuType.INAPP, (billingResult, list) -> {
            emitOneTimeSkuDetails(emitter, billingResult, list);
        });
    }

    private static final void onAcknowledgeResponse(SingleEmitter emitter, Purchase purchase, BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(purchase, "purchase");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.getResponseCode() == 0) {
            assert emitter != null;
            emitter.onSuccess(purchase);
        } else {
            //Everything is not okay handle the error
            assert emitter != null;
            emitter.onError(new Throwable(billingResult.getResponseCode() + ": " + billingResult.getDebugMessage()));
        }
    }

    private static final void emitOneTimeSkuDetails(SingleEmitter emitter, BillingResult billingResult, List skuDetail) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.getResponseCode() == 0) {
            assert emitter != null;
            if (skuDetail == null) {
                emitter.onSuccess(new ArrayList());
            } else {
                emitter.onSuccess(skuDetail);
            }
        }
    }

    private static final void querySkuDetailsForSubscriptionProductsAndEmit(BillingClientLifecycle lifecycle, List ids, SingleEmitter emitter) {
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(ids, "ids");
        lifecycle.querySkuDetailsAsync(ids, BillingClient.SkuType.SUBS, (billingResult, list) -> {
            emitSubscriptionSkuDetails(emitter, billingResult, list);
        });
    }

    private static final void emitSubscriptionSkuDetails(SingleEmitter emitter, BillingResult billingResult, List skuDetail) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.getResponseCode() == 0) {
            assert emitter != null;
            if (skuDetail == null) {
                emitter.onSuccess(new ArrayList());
            } else {
                emitter.onSuccess(skuDetail);
            }
        }
    }

    @NotNull
    public final Single<SkuDetails> querySkuDetail(@NotNull String sku, @NotNull String skuType) {
        Intrinsics.checkNotNullParameter(sku, "sku");
        Intrinsics.checkNotNullParameter(skuType, "skuType");
        return Single.create((emitter) -> {
            querySkuDetailAndEmit(skuType, sku, this, emitter);
        });
    }

    @NotNull
    public final Single<List<SkuDetails>> querySkuDetailsList(@NotNull List<String> skus, @NotNull String skuType) {
        Intrinsics.checkNotNullParameter(skus, "skus");
        Intrinsics.checkNotNullParameter(skuType, "skuType");
        return Single.create((emitter) -> {
            querySkuDetailsAndEmit(skuType, skus, this, emitter);
        });
    }

    public final boolean connectToPlayBillingService() {
        assert billingClient != null;
        if (!billingClient.isReady()) {
            assert billingClient != null;
            billingClient.startConnection(this);
            return true;
        } else {
            return false;
        }
    }

    @NotNull
    public final Completable consumeAllPurchaseProduct() {
        BillingClientLifecycle lifecycle = this;
        return Completable.create((emitter) -> {
            consumePurchases(lifecycle, emitter);
        });
    }

    private static final void consumePurchases(BillingClientLifecycle lifecycle, CompletableEmitter emitter) {
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        List<Purchase> purchases = lifecycle.getValidPurchases().getValue();
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                ConsumeParams consumeParams = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                BillingClient client = lifecycle.billingClient;
                if (client == null) {
                    continue;
                }
                client.consumeAsync(consumeParams, (billingResult, purchaseToken) -> {
                    onPurchaseConsumed(lifecycle, billingResult, purchaseToken);
                });
            }
        }
        emitter.onComplete();
    }

    private static final void onPurchaseConsumed(BillingClientLifecycle lifecycle, BillingResult billingResult, String purchaseToken) {
        // The consume result is not used.
    }

    @NotNull
    public final Completable queryPurchase() {
        List purchases = new ArrayList();
        Purchase.PurchasesResult resultInApp;
        if (billingClient != null) {
            resultInApp = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        } else {
            resultInApp = null;
        }
        if (resultInApp != null && resultInApp.getPurchasesList() != null) {
            List inAppPurchases = resultInApp.getPurchasesList();
            assert inAppPurchases != null;
            Intrinsics.checkNotNullExpressionValue(inAppPurchases, "resultInApp.purchasesList!!");
            purchases.addAll(inAppPurchases);
        }

        Purchase.PurchasesResult resultsSubscriptions;
        if (billingClient != null) {
            resultsSubscriptions = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
        } else {
            resultsSubscriptions = null;
        }
        if (resultsSubscriptions != null && resultsSubscriptions.getPurchasesList() != null) {
            List subscriptionPurchases = resultsSubscriptions.getPurchasesList();
            assert subscriptionPurchases != null;
            Intrinsics.checkNotNullExpressionValue(subscriptionPurchases, "resultsSubscriptions.purchasesList!!");
            purchases.addAll(subscriptionPurchases);
        }

        return processPurchases(purchases, false);
    }

    @NotNull
    public final Completable querySkuDetails(@NotNull List<String> oneTimeProducts, @NotNull List<String> subscriptionProducts) {
        Intrinsics.checkNotNullParameter(oneTimeProducts, "oneTimeProducts");
        Intrinsics.checkNotNullParameter(subscriptionProducts, "subscriptionProducts");
        BillingClientLifecycle lifecycle = this;
        return Completable.create((emitter) -> {
            querySkuDetailsForProducts(lifecycle, oneTimeProducts, subscriptionProducts, emitter);
        });
    }

    public final boolean isSubscriptionSupported2() {
        boolean supported = false;
        BillingResult billingResult;
        if (this.billingClient != null) {
            billingResult = this.billingClient.isFeatureSupported("subscriptions");
        } else {
            billingResult = null;
        }
        Integer responseCode;
        if (billingResult != null) {
            responseCode = billingResult.getResponseCode();
        } else {
            responseCode = null;
        }
        if (responseCode != null && responseCode == -1) {
            this.connectToPlayBillingService();
        } else if (responseCode != null && responseCode == 0) {
            supported = true;
        } else {
            Log.w(TAG, "isSubscriptionSupported() error: " + (billingResult != null ? billingResult.getDebugMessage() : null));
        }

        return supported;
    }

    @Override
    public void onBillingSetupFinished(@NotNull BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        String message = "onBillingSetupFinished: " + responseCode + " " + billingResult.getDebugMessage();
        billingSetupCode = responseCode;

        if (responseCode == 0) {
            //Billing service is connected successfully
            queryPurchase().subscribe(new CompletableObserver() {
                @Override
                public void onSubscribe(@Nullable Disposable d) {

                }

                @Override
                public void onComplete() {
                    onBillingServiceConnected.call();
                    setBillingSupport(BillingClientLifecycle.this, true);
                }

                @Override
                public void onError(@Nullable Throwable e) {
                    onBillingServiceConnected.call();
                    setBillingSupport(BillingClientLifecycle.this, true);
                }
            });

        } else {
            //Billing service is not connected successfully
            setBillingSupport(BillingClientLifecycle.this, false);
        }
        billingSetupFinish = true;
        onBillingSetupFinished.setValue(billingResult);
    }

    @Override
    public void onBillingServiceDisconnected() {
        onBillingServiceDisconnect.call();
        //Try to restart the connection to Google Play right away
        connectToPlayBillingService();
    }

    @Override
    public void onPurchasesUpdated(@NotNull BillingResult billingResult, @Nullable List purchases) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                if (purchases == null) {
                    onPurchaseUpdateEvent.postValue(new PurchaseUpdateResponse(billingResult, purchases));
                } else {
                    processPurchases(purchases, true)
                            .subscribe(new CompletableObserver() {
                                @Override
                                public void onComplete() {
                                    onPurchaseUpdateEvent.postValue(new PurchaseUpdateResponse(billingResult, purchases));
                                }

                                @Override
                                public void onSubscribe(@Nullable Disposable d) {

                                }

                                @Override
                                public void onError(@Nullable Throwable e) {
                                    onPurchaseUpdateEvent.postValue(new PurchaseUpdateResponse(billingResult, purchases));
                                }
                            });
                }
                break;
            default:
                onPurchaseUpdateEvent.postValue(new PurchaseUpdateResponse(billingResult, purchases));
        }
    }

    @Metadata(mv = {1, 5, 1}, k = 1, d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0007\u001a\u00020\u00042\u0006\u0010\b\u001a\u00020\tH\u0007R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082T\u00a2\u0006\u0002\n\u0000\u00a8\u0006\n"}, d2 = {"Lcom/solvenor/billing/billing/BillingClientLifecycle$Companion;", "", "()V", "INSTANCE", "Lcom/solvenor/billing/billing/BillingClientLifecycle;", "TAG", "", "getInstance", "app", "Landroid/app/Application;", "billing_release"})
    public static final class Companion {
        private Companion() {
        }

        @JvmStatic
        @NotNull
        public final BillingClientLifecycle getInstance(@NotNull Application app) {
            Intrinsics.checkNotNullParameter(app, "app");
            if (BillingClientLifecycle.peekInstance() == null) {
                synchronized (BillingClientLifecycle.class) {
                    if (BillingClientLifecycle.peekInstance() == null) {
                        BillingClientLifecycle.Companion companion = Companion;
                        BillingClientLifecycle.setInstance(new BillingClientLifecycle(app));
                    }

                    Unit unit = Unit.INSTANCE;
                }
            }
            BillingClientLifecycle lifecycle = BillingClientLifecycle.peekInstance();
            Intrinsics.checkNotNull(lifecycle);
            return lifecycle;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
