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

import kotlin.jvm.internal.Intrinsics;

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
      Purchase purchase = this.purchaseList.get(position);
      Iterable details = this.skuDetails;
      SkuDetails match;
      Iterator iterator = details.iterator();

      SkuDetails candidate;
      // Find the first SKU detail whose sku equals the purchase's product id.
      while(true) {
         if (iterator.hasNext()) {
            Object element = iterator.next();
            candidate = (SkuDetails)element;
            if (!this.getPurchaseList().get(position).getSkus().contains(candidate.getSku())) {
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
      View view = inflater.inflate(R.layout.item_purchase, parent, false);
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
      this.purchaseList = new ArrayList<>();
      this.skuDetails = new ArrayList<>();
   }

   public static final class PurchaseViewHolder extends RecyclerView.ViewHolder {
      public final void bind(@NotNull Purchase purchase, @NotNull SkuDetails skuDetail, int position) {
         Intrinsics.checkNotNullParameter(purchase, "purchase");
         Intrinsics.checkNotNullParameter(skuDetail, "skuDetail");
         View row = this.itemView;
         View child = row.findViewById(R.id.tvIndex);
         ((TextView)child).setText(String.valueOf(position));
         child = row.findViewById(R.id.tvProductId);
         ((TextView)child).setText(skuDetail.getSku());
         child = row.findViewById(R.id.tvProductType);
         ((TextView)child).setText(skuDetail.getType());
         child = row.findViewById(R.id.tvProductPrice);
         ((TextView)child).setText(skuDetail.getPrice());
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

         ((TextView)child).setText(resources.getString(value));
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
