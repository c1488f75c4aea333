package billing.purchasemanager;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.config.R;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
   d1 = {"\u0000:\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\u0000\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0001\u0019B\u0005¢\u0006\u0002\u0010\u0003J\b\u0010\u000f\u001a\u00020\u0010H\u0016J\u0018\u0010\u0011\u001a\u00020\u00122\u0006\u0010\u0013\u001a\u00020\u00022\u0006\u0010\u0014\u001a\u00020\u0010H\u0016J\u0018\u0010\u0015\u001a\u00020\u00022\u0006\u0010\u0016\u001a\u00020\u00172\u0006\u0010\u0018\u001a\u00020\u0010H\u0016R \u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u0005X\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\nR \u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\f0\u0005X\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\r\u0010\b\"\u0004\b\u000e\u0010\n¨\u0006\u001a"},
   d2 = {"Lcom/solvenor/billing/purchaseManager/PurchaseManagerAdapter;", "Landroidx/recyclerview/widget/RecyclerView$Adapter;", "Lcom/solvenor/billing/purchaseManager/PurchaseManagerAdapter$PurchaseViewHolder;", "()V", "purchaseList", "", "Lcom/android/billingclient/api/Purchase;", "getPurchaseList", "()Ljava/util/List;", "setPurchaseList", "(Ljava/util/List;)V", "skuDetails", "Lcom/android/billingclient/api/SkuDetails;", "getSkuDetails", "setSkuDetails", "getItemCount", "", "onBindViewHolder", "", "holder", "position", "onCreateViewHolder", "parent", "Landroid/view/ViewGroup;", "viewType", "PurchaseViewHolder", "billing_release"},
   k = 1,
   mv = {1, 5, 1},
   xi = 48
)
public final class PurchaseManagerAdapter extends RecyclerView.Adapter<PurchaseManagerAdapter.PurchaseViewHolder> {
   @NotNull
   private List<Purchase> purchaseList;
   @NotNull
   private List<SkuDetails> skuDetails;

   @NotNull
   public final List<Purchase> getPurchaseList() {
      return this.purchaseList;
   }

   @NotNull
   public final List<SkuDetails> getSkuDetails() {
      return this.skuDetails;
   }

   @Override
   public void onBindViewHolder(@NotNull PurchaseManagerAdapter.PurchaseViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Purchase purchase = (Purchase)this.purchaseList.get(position);
      Iterable details = (Iterable)this.skuDetails;
      SkuDetails match;
      Iterator iterator = details.iterator();

      SkuDetails candidate;
      // Find the first SKU detail whose sku equals the purchase's product id.
      while(true) {
         if (iterator.hasNext()) {
            Object element = iterator.next();
            candidate = (SkuDetails)element;
            if (!((Purchase)this.getPurchaseList().get(position)).getSkus().contains(candidate.getSku())) {
               continue;
            }

            match = candidate;
            break;
         }

         match = null;
         break;
      }

      Intrinsics.checkNotNull(match);
      holder.bind(purchase, match, position + 1);
   }

   @Override
   @NotNull
   public PurchaseManagerAdapter.PurchaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      int layoutId = R.layout.item_purchase;
      boolean attachToRoot = false;
      View view = inflater.inflate(layoutId, parent, attachToRoot);
      Intrinsics.checkNotNullExpressionValue(view, "view");
      return new PurchaseManagerAdapter.PurchaseViewHolder(view);
   }

   public final void setPurchaseList(@NotNull List<Purchase> purchaseList) {
      Intrinsics.checkNotNullParameter(purchaseList, "<set-?>");
      this.purchaseList = purchaseList;
   }

   @Override
   public int getItemCount() {
      return this.purchaseList.size();
   }

   public final void setSkuDetails(@NotNull List<SkuDetails> skuDetails) {
      Intrinsics.checkNotNullParameter(skuDetails, "<set-?>");
      this.skuDetails = skuDetails;
   }

   public PurchaseManagerAdapter() {
      this.purchaseList = (List)(new ArrayList());
      this.skuDetails = (List)(new ArrayList());
   }

   @Metadata(
      d1 = {"\u0000*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\b\n\u0000\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003¢\u0006\u0002\u0010\u0004J\u001e\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\f¨\u0006\r"},
      d2 = {"Lcom/solvenor/billing/purchaseManager/PurchaseManagerAdapter$PurchaseViewHolder;", "Landroidx/recyclerview/widget/RecyclerView$ViewHolder;", "itemView", "Landroid/view/View;", "(Landroid/view/View;)V", "bind", "", "purchase", "Lcom/android/billingclient/api/Purchase;", "skuDetail", "Lcom/android/billingclient/api/SkuDetails;", "position", "", "billing_release"},
      k = 1,
      mv = {1, 5, 1},
      xi = 48
   )
   public static final class PurchaseViewHolder extends RecyclerView.ViewHolder {
      public final void bind(@NotNull Purchase purchase, @NotNull SkuDetails skuDetail, int position) {
         Intrinsics.checkNotNullParameter(purchase, "purchase");
         Intrinsics.checkNotNullParameter(skuDetail, "skuDetail");
         View row = this.itemView;
         View child = row.findViewById(R.id.tvIndex);
         ((TextView)child).setText((CharSequence)String.valueOf(position));
         child = row.findViewById(R.id.tvProductId);
         ((TextView)child).setText((CharSequence)skuDetail.getSku());
         child = row.findViewById(R.id.tvProductType);
         ((TextView)child).setText((CharSequence)skuDetail.getType());
         child = row.findViewById(R.id.tvProductPrice);
         ((TextView)child).setText((CharSequence)skuDetail.getPrice());
         child = row.findViewById(R.id.tvProductStatus);
         Resources resources = row.getResources();
         int value = purchase.getPurchaseState();
         switch (value) {
            case 0:
               value = R.string.purchase_state_unspecified;
               break;
            case 2:
               value = R.string.purchase_state_pending;
               break;
            default:
               value = R.string.purchase_state_purchased;
         }

         ((TextView)child).setText((CharSequence)resources.getString(value));
         value = purchase.getPurchaseState();
         switch (value) {
            case 0:
               value = R.color.purchase_state_unspecified;
               break;
            case 2:
               value = R.color.purchase_state_pending;
               break;
            default:
               value = R.color.purchase_state_purchased;
         }

         child = row.findViewById(R.id.tvProductStatus);
         ((TextView)child).setTextColor(ContextCompat.getColor(row.getContext(), value));
         row = this.itemView;
         // Alternate the row background between even and odd positions.
         value = position % 2;
         value = value == 0 ? R.color.row_even : R.color.row_odd;
         row.setBackgroundResource(value);
      }

      public PurchaseViewHolder(@NotNull View itemView) {
         super(itemView);
         Intrinsics.checkNotNullParameter(itemView, "itemView");
      }
   }
}
