/*
 * Shows background choices in a RecyclerView as cards, one per BackgroundThumbnail, and reports
 * taps to an optional listener. The thumbnail's name decides how a card is drawn: as the device
 * wallpaper, a gallery icon, the saved background image or a color wheel. setData swaps in a new
 * list and redraws every card. setListener registers the tap receiver, which is read when a card
 * is clicked, not when it is bound. Images load through Glide, and the device wallpaper comes from
 * getWallpaper, which also reports whether the wallpaper could be read.
 */
package com.elrelin.edgelightingalert.notificationalert.adapters;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.PackageManager;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elrelin.edgelightingalert.binding.ItemBackgroundImageBinding;
import com.elrelin.edgelightingalert.notificationalert.config.UrlUtils;
import com.elrelin.edgelightingalert.notificationalert.datamodel.BackgroundThumbnail;
import com.elrelin.edgelightingalert.prefs.AppPrefs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class WallpaperBackgroundThumbnailAdapter extends RecyclerView.Adapter<WallpaperBackgroundThumbnailAdapter.ThumbnailViewHolder> {
    /**
     * Null until setListener is called; taps are ignored while it is null.
     */
    @Nullable
    private OnClickWallpaperItemThumbnailListener listener;
    /**
     * Held by reference as given to setData; it starts empty, so getItemCount returns 0 before any
     * data is set.
     */
    @NotNull
    private List<BackgroundThumbnail> data = new ArrayList();

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final ItemBackgroundImageBinding binding;

        public ThumbnailViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Binds the row's generated view binding once per holder, so onBindViewHolder reaches
            // child views without lookups.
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
        // Every case sets the visibility of backgroundImage and colorImage because holders are
        // recycled across card types. A name that matches no case leaves those views as the
        // previous binding left them.
        switch (thumbnail.getName()) {
            case "type_background_wallpaper":
                holder.getBinding().backgroundImage.setVisibility(View.VISIBLE);
                holder.getBinding().colorImage.setVisibility(View.GONE);
                Context context = holder.itemView.getContext();
                if (context != null) {
                    // The first value is the drawable to show and the second says whether the
                    // wallpaper was read; when it is false, a black drawable is shown along with a
                    // permission-needed notice.
                    Pair<Drawable, Boolean> pair = getWallpaper(context);
                    Glide.with(context).load(pair.getFirst()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.getBinding().backgroundImage);
                    holder.getBinding().backgroundNameText.setText(context.getString(R.string.current_wallpaper_background));
                    if (!pair.getSecond()) {
                        holder.getBinding().emptyText.setText(context.getString(R.string.permission_needed));
                        holder.getBinding().emptyText.setVisibility(View.VISIBLE);
                    } else {
                        holder.getBinding().emptyText.setVisibility(View.GONE);
                    }
                }
                // Image cards get a black card background and icon cards a white one.
                holder.getBinding().cardView.setCardBackgroundColor(Color.BLACK);
                break;
            case "type_background_gallery":
                holder.getBinding().backgroundImage.setVisibility(View.GONE);
                holder.getBinding().colorImage.setVisibility(View.VISIBLE);
                holder.getBinding().emptyText.setVisibility(View.GONE);
                Context context2 = holder.itemView.getContext();
                if (context2 != null) {
                    Glide.with(context2).load(R.drawable.ic_picture_frame).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.getBinding().colorImage);
                    holder.getBinding().backgroundNameText.setText(context2.getString(R.string.gallery_image));
                }
                holder.getBinding().cardView.setCardBackgroundColor(Color.WHITE);
                break;
            case "type_background_current_image":
                holder.getBinding().backgroundImage.setVisibility(View.VISIBLE);
                holder.getBinding().colorImage.setVisibility(View.GONE);
                Context context3 = holder.itemView.getContext();
                if (context3 != null) {
                    // Reads the link saved under "background_link"; when the link is null, nothing
                    // is loaded into the image.
                    String currentWallpaperLink = AppPrefs.readString("background_link", context3);
                    if (currentWallpaperLink != null) {
                        // A value that UrlUtils.isUri accepts is loaded as a parsed Uri; any other
                        // string goes to Glide as it is.
                        if (UrlUtils.isUri(currentWallpaperLink)) {
                            Glide.with(context3).load(UrlUtils.getUri(currentWallpaperLink)).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.getBinding().backgroundImage);
                        } else {
                            Glide.with(context3).load(currentWallpaperLink).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.getBinding().backgroundImage);
                        }
                    }
                    holder.getBinding().backgroundNameText.setText(context3.getString(R.string.saved_image));
                    // A null or empty link shows the no-saved-image notice, so an empty string
                    // counts as no saved image even though it was still handed to Glide.
                    if (currentWallpaperLink != null && !currentWallpaperLink.isEmpty()) {
                        holder.getBinding().emptyText.setVisibility(View.GONE);
                    } else {
                        holder.getBinding().emptyText.setText(context3.getString(R.string.no_saved_image));
                        holder.getBinding().emptyText.setVisibility(View.VISIBLE);
                    }
                }
                holder.getBinding().cardView.setCardBackgroundColor(Color.BLACK);
                break;
            case "type_background_color":
                holder.getBinding().backgroundImage.setVisibility(View.GONE);
                holder.getBinding().colorImage.setVisibility(View.VISIBLE);
                holder.getBinding().emptyText.setVisibility(View.GONE);
                Context context4 = holder.itemView.getContext();
                if (context4 != null) {
                    Glide.with(context4).load(R.drawable.color_wheel).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.getBinding().colorImage);
                    holder.getBinding().backgroundNameText.setText(context4.getString(R.string.text_color));
                }
                holder.getBinding().cardView.setCardBackgroundColor(Color.WHITE);
                break;
            default:
                break;
        }
        // The download icon is hidden on every card, whatever its type, including cards whose name
        // matches no case.
        holder.getBinding().downloadImage.setVisibility(View.GONE);
        // The position and thumbnail are captured when the card is bound, while the listener is
        // looked up only when the card is clicked.
        holder.itemView.setOnClickListener(view -> onThumbnailClick(this, position, thumbnail, view));
    }

    private static final void onThumbnailClick(WallpaperBackgroundThumbnailAdapter adapter, int position, BackgroundThumbnail thumbnail, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(thumbnail, "$thumbnail");
        OnClickWallpaperItemThumbnailListener listener = adapter.listener;
        if (listener != null) {
            listener.onClickItem(position, thumbnail);
        }
    }

    // Returns the current wallpaper (or black) and whether the wallpaper could be read.
    private final Pair<Drawable, Boolean> getWallpaper(Context context) {
        // Below Android 6.0 (API 23) there is no runtime permission check and the wallpaper is
        // read directly; from API 23 on, READ_EXTERNAL_STORAGE must be granted first. Example: on
        // API 26 without that permission the result is (black, false), so the wallpaper card shows
        // the permission-needed text.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (WallpaperManager.getInstance(context).getDrawable() != null) {
                return new Pair<>(WallpaperManager.getInstance(context).getDrawable(), true);
            }
            // A null wallpaper drawable falls back to black with false, which callers cannot tell
            // apart from a denied permission.
            return new Pair<>(new ColorDrawable(Color.parseColor("#000000")), false);
        } else if (ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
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
        // The view is inflated with the parent for its layout params but not attached;
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_background_image, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ThumbnailViewHolder(view);
    }

    public final void setData(@NotNull List<BackgroundThumbnail> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The given list is kept, not copied, and notifyDataSetChanged rebinds every visible card.
        this.data = data;
        notifyDataSetChanged();
    }

    public final void setListener(@NotNull OnClickWallpaperItemThumbnailListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }
}
