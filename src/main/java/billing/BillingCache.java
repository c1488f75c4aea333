package billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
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
import kotlin.jvm.internal.TypeIntrinsics;

@Metadata(
   d1 = {"\u0000N\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010%\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0010 \n\u0000\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0010\u0011\n\u0002\b\u000e\n\u0002\u0010$\n\u0002\b\u0003\u0018\u0000 (2\u00020\u0001:\u0001(B\u0005¢\u0006\u0002\u0010\u0002J\u000e\u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\u0005J\u000e\u0010\u000f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\u0005J\u0014\u0010\u000f\u001a\u00020\r2\f\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\u00050\u0011J\u000e\u0010\u0012\u001a\u00020\u00132\u0006\u0010\u0014\u001a\u00020\nJ\u0016\u0010\u0012\u001a\u00020\u00132\u0006\u0010\u0015\u001a\u00020\t2\u0006\u0010\u0014\u001a\u00020\nJ\u0014\u0010\u0012\u001a\u00020\u00132\f\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\n0\u0011J\u001f\u0010\u0016\u001a\u00020\u00132\u0012\u0010\u0010\u001a\n\u0012\u0006\b\u0001\u0012\u00020\u00050\u0017\"\u00020\u0005¢\u0006\u0002\u0010\u0018J\u0006\u0010\u0019\u001a\u00020\u0013J\u0006\u0010\u001a\u001a\u00020\u0013J\f\u0010\u001b\u001a\b\u0012\u0004\u0012\u00020\u00050\u0011J\f\u0010\u001c\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004J\u0010\u0010\u001d\u001a\u0004\u0018\u00010\n2\u0006\u0010\u001e\u001a\u00020\tJ\f\u0010\u001f\u001a\b\u0012\u0004\u0012\u00020\u00050\u0011J\u000e\u0010 \u001a\u00020\r2\u0006\u0010!\u001a\u00020\tJ\u000e\u0010\"\u001a\u00020\r2\u0006\u0010!\u001a\u00020\tJ\u0014\u0010#\u001a\u00020\u00132\f\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\u00050\u0011J\u0014\u0010$\u001a\u00020\u00132\f\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\u00050\u0011J&\u0010%\u001a\u000e\u0012\u0004\u0012\u00020\t\u0012\u0004\u0012\u00020\n0\b2\u0012\u0010\u0007\u001a\u000e\u0012\u0004\u0012\u00020\t\u0012\u0004\u0012\u00020\n0&J\u0014\u0010'\u001a\u00020\u00132\f\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\u00050\u0011R\u0014\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004X\u0082\u0004¢\u0006\u0002\n\u0000R\u0014\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004X\u0082\u0004¢\u0006\u0002\n\u0000R\u001a\u0010\u0007\u001a\u000e\u0012\u0004\u0012\u00020\t\u0012\u0004\u0012\u00020\n0\bX\u0082\u000e¢\u0006\u0002\n\u0000R\u0014\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004X\u0082\u0004¢\u0006\u0002\n\u0000¨\u0006)"},
   d2 = {"Lcom/solvenor/billing/BillingCache;", "", "()V", "pendingPurchase", "", "Lcom/android/billingclient/api/Purchase;", "purchases", "skuDetails", "", "", "Lcom/android/billingclient/api/SkuDetails;", "unspecifiedPurchase", "addPendingPurchase", "", "purchase", "addPurchase", "data", "", "addSkuDetail", "", "skuDetail", "key", "addUnspecifiedPurchase", "", "([Lcom/android/billingclient/api/Purchase;)V", "clearPendingPurchase", "clearUnspecifiedPurchase", "getPendingPurchase", "getPurchase", "getSkuDetail", "sku", "getUnspecifiedPurchase", "isPending", "productId", "isPurchase", "setPendingPurchase", "setPurchases", "setSkuDetails", "", "setUnspecifiedPurchase", "Companion", "billing_release"},
   k = 1,
   mv = {1, 5, 1},
   xi = 48
)
public final class BillingCache {
   @Nullable
   private static volatile BillingCache INSTANCE;
   @NotNull
   public static final BillingCache.Companion Companion = new BillingCache.Companion((DefaultConstructorMarker)null);
   @NotNull
   private final List<Purchase> purchases = (List)(new ArrayList());
   @NotNull
   private Map<String, SkuDetails> skuDetails = (Map)(new HashMap());
   @NotNull
   private final List<Purchase> pendingPurchase = (List)(new ArrayList());
   @NotNull
   private final List<Purchase> unspecifiedPurchase = (List)(new ArrayList());

   public static final BillingCache access$getInstance$cp() {
      return INSTANCE;
   }

   public static final void access$setInstance$cp(BillingCache instance) {
      INSTANCE = instance;
   }

   public final boolean addPendingPurchase(@NotNull Purchase purchase) {
      Intrinsics.checkNotNullParameter(purchase, "purchase");
      return this.pendingPurchase.add(purchase);
   }

   public final boolean addPurchase(@NotNull Purchase purchase) {
      Intrinsics.checkNotNullParameter(purchase, "purchase");
      return this.purchases.add(purchase);
   }

   public final boolean addPurchases(@NotNull List<? extends Purchase> data) {
      Intrinsics.checkNotNullParameter(data, "data");
      return this.purchases.addAll(data);
   }

   public final void addSkuDetail(@NotNull SkuDetails skuDetail) {
      Intrinsics.checkNotNullParameter(skuDetail, "skuDetail");
      Map skuDetails = this.skuDetails;
      String sku = skuDetail.getSku();
      Intrinsics.checkNotNullExpressionValue(sku, "skuDetail.sku");
      skuDetails.put(sku, skuDetail);
   }

   public final void addSkuDetail(@NotNull String key, @NotNull SkuDetails skuDetail) {
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(skuDetail, "skuDetail");
      this.skuDetails.put(key, skuDetail);
   }

   public final void addSkuDetails(@NotNull List<? extends SkuDetails> data) {
      Intrinsics.checkNotNullParameter(data, "data");
      Iterator iterator = data.iterator();
      while(iterator.hasNext()) {
         SkuDetails it = (SkuDetails)iterator.next();
         Map skuDetails = this.skuDetails;
         String sku = it.getSku();
         Intrinsics.checkNotNullExpressionValue(sku, "it.sku");
         skuDetails.put(sku, it);
      }

   }

   public final void addUnspecifiedPurchases(@NotNull Purchase... data) {
      Intrinsics.checkNotNullParameter(data, "data");
      CollectionsKt.addAll(this.unspecifiedPurchase, data);
   }

   public final void clearPendingPurchase() {
      this.pendingPurchase.clear();
   }

   public final void clearUnspecifiedPurchase() {
      this.unspecifiedPurchase.clear();
   }

   @NotNull
   public final List<Purchase> getPendingPurchase() {
      return this.pendingPurchase;
   }

   @NotNull
   public final List<Purchase> getPurchases() {
      return this.purchases;
   }

   @Nullable
   public final SkuDetails getSkuDetail(@NotNull String sku) {
      Intrinsics.checkNotNullParameter(sku, "sku");
      return (SkuDetails)this.skuDetails.get(sku);
   }

   @NotNull
   public final List<Purchase> getUnspecifiedPurchase() {
      return this.unspecifiedPurchase;
   }

   // True when any pending purchase has the given product id.
   public final boolean isPending(@NotNull String productId) {
      Intrinsics.checkNotNullParameter(productId, "productId");
      Iterable<Purchase> pending = (Iterable<Purchase>)this.pendingPurchase;
      boolean noneMatch;
      if (pending instanceof Collection && ((Collection<Purchase>)pending).isEmpty()) {
         noneMatch = true;
      } else {
         Iterator<Purchase> iterator = pending.iterator();
         noneMatch = true;

         while(iterator.hasNext()) {
            Purchase it = iterator.next();
            if (it.getSkus().contains(productId)) {
               noneMatch = false;
               break;
            }
         }
      }

      return true ^ noneMatch;
   }

   // True when any purchase has the given product id.
   public final boolean isPurchase(@NotNull String productId) {
      Intrinsics.checkNotNullParameter(productId, "productId");
      Iterable<Purchase> owned = (Iterable<Purchase>)this.purchases;
      boolean noneMatch;
      if (owned instanceof Collection && ((Collection<Purchase>)owned).isEmpty()) {
         noneMatch = true;
      } else {
         Iterator<Purchase> iterator = owned.iterator();
         noneMatch = true;

         while(iterator.hasNext()) {
            Purchase it = iterator.next();
            if (it.getSkus().contains(productId)) {
               noneMatch = false;
               break;
            }
         }
      }

      return true ^ noneMatch;
   }

   public final void setPendingPurchase(@NotNull List<? extends Purchase> data) {
      Intrinsics.checkNotNullParameter(data, "data");
      this.pendingPurchase.clear();
      this.pendingPurchase.addAll(data);
   }

   public final void setPurchases(@NotNull List<? extends Purchase> data) {
      Intrinsics.checkNotNullParameter(data, "data");
      this.purchases.clear();
      this.purchases.addAll(data);
   }

   @NotNull
   public final Map<String, SkuDetails> setSkuDetails(@NotNull Map<String, ? extends SkuDetails> skuDetails) {
      Intrinsics.checkNotNullParameter(skuDetails, "skuDetails");
      this.skuDetails = TypeIntrinsics.asMutableMap(skuDetails);
      return this.skuDetails;
   }

   public final void setUnspecifiedPurchase(@NotNull List<? extends Purchase> data) {
      Intrinsics.checkNotNullParameter(data, "data");
      this.unspecifiedPurchase.clear();
      this.unspecifiedPurchase.addAll(data);
   }

   @NotNull
   public static final BillingCache getInstance() {
      return BillingCache.Companion.getInstance();
   }

   @Metadata(
      d1 = {"\u0000\u0014\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002¢\u0006\u0002\u0010\u0002R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e¢\u0006\u0002\n\u0000R\u001a\u0010\u0005\u001a\u00020\u00048FX\u0087\u0004¢\u0006\f\u0012\u0004\b\u0006\u0010\u0002\u001a\u0004\b\u0007\u0010\b¨\u0006\t"},
      d2 = {"Lcom/solvenor/billing/BillingCache$Companion;", "", "()V", "INSTANCE", "Lcom/solvenor/billing/BillingCache;", "instance", "getInstance$annotations", "getInstance", "()Lcom/solvenor/billing/BillingCache;", "billing_release"},
      k = 1,
      mv = {1, 5, 1},
      xi = 48
   )
   public static final class Companion {
      // Lazily creates the shared cache using double-checked locking.
      @NotNull
      public final BillingCache getInstance() {
         if(BillingCache.access$getInstance$cp() == null) {
            synchronized(BillingCache.class) {
               BillingCache current = BillingCache.access$getInstance$cp();
               if(current == null) {
                  BillingCache.Companion companion = BillingCache.Companion;
                  BillingCache.access$setInstance$cp(new BillingCache());
               }

               Unit unit = Unit.INSTANCE;
            }
         }

         BillingCache instance = BillingCache.access$getInstance$cp();
         Intrinsics.checkNotNull(instance);
         return instance;
      }

      @JvmStatic
      public static void getInstance$annotations() {
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
