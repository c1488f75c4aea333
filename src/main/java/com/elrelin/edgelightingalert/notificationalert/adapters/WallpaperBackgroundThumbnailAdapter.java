package com.elrelin.edgelightingalert.notificationalert.adapters;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.Borderlight.edgelighting.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elrelin.edgelightingalert.binding.ItemBackgroundImageBinding;
import com.elrelin.edgelightingalert.notificationalert.config.UrlUtils;
import com.elrelin.edgelightingalert.notificationalert.datamodel.BackgroundThumbnail;
import com.elrelin.edgelightingalert.prefs.AppPrefs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = {"\0R\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010!\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\t\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0001\u001eB\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\t\u001a\u00020\nH\u0016J\u0010\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\nH\u0016J\u001c\u0010\u000e\u001a\u000e\u0012\u0004\u0012\u00020\u0010\u0012\u0004\u0012\u00020\u00110\u000f2\u0006\u0010\u0012\u001a\u00020\u0013H\u0002J\u0018\u0010\u0014\u001a\u00020\u00152\u0006\u0010\u0016\u001a\u00020\u00022\u0006\u0010\r\u001a\u00020\nH\u0016J\u0018\u0010\u0017\u001a\u00020\u00022\u0006\u0010\u0018\u001a\u00020\u00192\u0006\u0010\u001a\u001a\u00020\nH\u0016J\u0014\u0010\u001b\u001a\u00020\u00152\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u0005J\u000e\u0010\u001c\u001a\u00020\u00152\u0006\u0010\u001d\u001a\u00020\bR\u0014\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0007\u001a\u0004\u0018\u00010\bX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u001f"}, d2 = {"Lcom/elrelin/edgelightingalert/notificationalert/adapter/WallpaperBackgroundThumbnailAdapter;", "Landroidx/recyclerview/widget/RecyclerView$Adapter;", "Lcom/elrelin/edgelightingalert/notificationalert/adapter/WallpaperBackgroundThumbnailAdapter$ThumbnailViewHolder;", "()V", "data", "", "Lcom/elrelin/edgelightingalert/notificationalert/datamodel/BackgroundThumbnail;", "mListener", "Lcom/elrelin/edgelightingalert/notificationalert/adapter/OnClickWallpaperItemThumbnailListener;", "getItemCount", "", "getItemId", "", "position", "getWallpaper", "Lkotlin/Pair;", "Landroid/graphics/drawable/Drawable;", "", "context", "Landroid/content/Context;", "onBindViewHolder", "", "holder", "onCreateViewHolder", "parent", "Landroid/view/ViewGroup;", "viewType", "setData", "setListener", "listener", "ThumbnailViewHolder", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class WallpaperBackgroundThumbnailAdapter extends RecyclerView.Adapter<WallpaperBackgroundThumbnailAdapter.ThumbnailViewHolder> {
    @Nullable
    private OnClickWallpaperItemThumbnailListener listener;
    @NotNull
    private List<BackgroundThumbnail> data = new ArrayList();

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    @Metadata(d1 = {"\0\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\b\u00a8\u0006\t"}, d2 = {"Lcom/elrelin/edgelightingalert/notificationalert/adapter/WallpaperBackgroundThumbnailAdapter$ThumbnailViewHolder;", "Landroidx/recyclerview/widget/RecyclerView$ViewHolder;", "itemView", "Landroid/view/View;", "(Landroid/view/View;)V", "binding", "Lcom/elrelin/edgelightingalert/databinding/ItemBackgroundImageBinding;", "getBinding", "()Lcom/elrelin/edgelightingalert/databinding/ItemBackgroundImageBinding;", "app_release"}, k = 1, mv = {1, 5, 1}, xi = 48)
    public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final ItemBackgroundImageBinding binding;

        public ThumbnailViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            ItemBackgroundImageBinding bind = ItemBackgroundImageBinding.bind(itemView);
            Intrinsics.checkNotNullExpressionValue(bind, "bind(itemView)");
            this.binding = bind;
        }

        @NotNull
        public final ItemBackgroundImageBinding getBinding() {
            return this.binding;
        }
    }

    @Override
    public void onBindViewHolder(@NotNull ThumbnailViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        BackgroundThumbnail thumbnail = this.data.get(position);
        String name = thumbnail.getName();
        switch (name) {
            case "type_background_wallpaper":
                holder.getBinding().backgroundImage.setVisibility(View.VISIBLE);
                holder.getBinding().colorImage.setVisibility(View.GONE);
                Context context = holder.itemView.getContext();
                if (context != null) {
                    Pair<Drawable, Boolean> pair = getWallpaper(context);
                    ((RequestBuilder) Glide.with(context).load(pair.getFirst()).diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.getBinding().backgroundImage);
                    holder.getBinding().backgroundNameText.setText(context.getString(R.string.current_wallpaper_background));
                    if (!pair.getSecond().booleanValue()) {
                        holder.getBinding().emptyText.setText(context.getString(R.string.permission_needed));
                        holder.getBinding().emptyText.setVisibility(View.VISIBLE);
                    } else {
                        holder.getBinding().emptyText.setVisibility(View.GONE);
                    }
                }
                holder.getBinding().cardView.setCardBackgroundColor(-16777216);
                break;
            case "type_background_gallery":
                holder.getBinding().backgroundImage.setVisibility(View.GONE);
                holder.getBinding().colorImage.setVisibility(View.VISIBLE);
                holder.getBinding().emptyText.setVisibility(View.GONE);
                Context context2 = holder.itemView.getContext();
                if (context2 != null) {
                    ((RequestBuilder) Glide.with(context2).load(Integer.valueOf(R.drawable.ic_picture_frame)).diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.getBinding().colorImage);
                    holder.getBinding().backgroundNameText.setText(context2.getString(R.string.gallery_image));
                }
                holder.getBinding().cardView.setCardBackgroundColor(-1);
                break;
            case "type_background_current_image":
                holder.getBinding().backgroundImage.setVisibility(View.VISIBLE);
                holder.getBinding().colorImage.setVisibility(View.GONE);
                Context context3 = holder.itemView.getContext();
                if (context3 != null) {
                    String currentWallpaperLink = AppPrefs.readString("background_link", context3);
                    if (currentWallpaperLink != null) {
                        if (UrlUtils.isUri(currentWallpaperLink)) {
                            ((RequestBuilder) Glide.with(context3).load(UrlUtils.getUri(currentWallpaperLink)).diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.getBinding().backgroundImage);
                        } else {
                            ((RequestBuilder) Glide.with(context3).load(currentWallpaperLink).diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.getBinding().backgroundImage);
                        }
                    }
                    holder.getBinding().backgroundNameText.setText(context3.getString(R.string.saved_image));
                    if (currentWallpaperLink != null && !Intrinsics.areEqual(currentWallpaperLink, "")) {
                        holder.getBinding().emptyText.setVisibility(View.GONE);
                    } else {
                        holder.getBinding().emptyText.setText(context3.getString(R.string.no_saved_image));
                        holder.getBinding().emptyText.setVisibility(View.VISIBLE);
                    }
                }
                holder.getBinding().cardView.setCardBackgroundColor(-16777216);
                break;
            case "type_background_color":
                holder.getBinding().backgroundImage.setVisibility(View.GONE);
                holder.getBinding().colorImage.setVisibility(View.VISIBLE);
                holder.getBinding().emptyText.setVisibility(View.GONE);
                Context context4 = holder.itemView.getContext();
                if (context4 != null) {
                    ((RequestBuilder) Glide.with(context4).load(Integer.valueOf(R.drawable.color_wheel)).diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.getBinding().colorImage);
                    holder.getBinding().backgroundNameText.setText(context4.getString(R.string.text_color));
                }
                holder.getBinding().cardView.setCardBackgroundColor(-1);
                break;
            default:
                break;
        }
        holder.getBinding().downloadImage.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(view -> onThumbnailClick(this, position, thumbnail, view));
    }

    private static final void onThumbnailClick(WallpaperBackgroundThumbnailAdapter this$0, int position, BackgroundThumbnail thumbnail, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(thumbnail, "$thumbnail");
        OnClickWallpaperItemThumbnailListener onClickWallpaperItemThumbnailListener = this$0.listener;
        if (onClickWallpaperItemThumbnailListener != null) {
            onClickWallpaperItemThumbnailListener.onClickItem(position, thumbnail);
        }
    }

    // Returns the current wallpaper (or black) and whether the wallpaper could be read.
    private final Pair<Drawable, Boolean> getWallpaper(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            if (WallpaperManager.getInstance(context).getDrawable() != null) {
                return new Pair<>(WallpaperManager.getInstance(context).getDrawable(), true);
            }
            return new Pair<>(new ColorDrawable(Color.parseColor("#000000")), false);
        } else if (ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            return new Pair<>(new ColorDrawable(Color.parseColor("#000000")), false);
        } else {
            if (WallpaperManager.getInstance(context).getDrawable() != null) {
                return new Pair<>(WallpaperManager.getInstance(context).getDrawable(), true);
            }
            return new Pair<>(new ColorDrawable(Color.parseColor("#000000")), false);
        }
    }

    @Override
    @NotNull
    public ThumbnailViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_background_image, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ThumbnailViewHolder(view);
    }

    public final void setData(@NotNull List<BackgroundThumbnail> data2) {
        Intrinsics.checkNotNullParameter(data2, "data");
        this.data = data2;
        notifyDataSetChanged();
    }

    public final void setListener(@NotNull OnClickWallpaperItemThumbnailListener listener2) {
        Intrinsics.checkNotNullParameter(listener2, "listener");
        this.listener = listener2;
    }
}
