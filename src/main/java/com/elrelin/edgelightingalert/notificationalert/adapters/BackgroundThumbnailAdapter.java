/*
 * Lists the downloadable background folders, each cell showing the folder name and the first entry
 * of its thumbnail list. It also holds loadThumbnail, which both adapters use. That method loads
 * the device copy under the app's files directory if one exists. Otherwise it asks Firebase
 * Storage for a download URL of the folder's thumbnail and loads it with Glide, but only if the
 * cell still shows the same item when the answer arrives. A click passes the current position and
 * folder to the listener.
 */
package com.elrelin.edgelightingalert.notificationalert.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrelin.edgelightingalert.binding.ItemBackgroundImageBinding;
import com.elrelin.edgelightingalert.notificationalert.config.ConfigUtils;
import com.elrelin.edgelightingalert.notificationalert.datamodel.BackgroundThumbnail;
import com.google.firebase.storage.FirebaseStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The downloadable background folders of the background tree: each cell shows the folder's name
 * and its first video thumbnail, from the device once downloaded or else from storage.
 */
public class BackgroundThumbnailAdapter extends RecyclerView.Adapter<BackgroundThumbnailAdapter.ThumbnailViewHolder> {
    private final Context context;
    private List<BackgroundThumbnail> data = new ArrayList<>();
    private OnClickItemThumbnailListener listener;

    public BackgroundThumbnailAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<BackgroundThumbnail> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setListener(OnClickItemThumbnailListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public ThumbnailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ThumbnailViewHolder(ItemBackgroundImageBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbnailViewHolder holder, int position) {
        BackgroundThumbnail thumbnail = data.get(position);
        ItemBackgroundImageBinding binding = holder.binding;
        binding.colorImage.setVisibility(View.GONE);
        binding.emptyText.setVisibility(View.GONE);
        // Folder cells never show the download mark, whatever is on the device.
        binding.downloadImage.setVisibility(View.GONE);
        binding.backgroundImage.setVisibility(View.VISIBLE);
        binding.backgroundNameText.setText(thumbnail.getName());

        // Set before loading so loadThumbnail treats this folder as what the cell shows.
        holder.itemView.setTag(thumbnail);
        // With no thumbnails the image is cleared, so a reused cell does not keep the previous
        // folder's picture.
        if (thumbnail.getVideo_thumbnail().isEmpty()) {
            Glide.with(context).clear(binding.backgroundImage);
        } else {
            loadThumbnail(context, holder.itemView, binding.backgroundImage, thumbnail.getFolder(),
                    thumbnail.getVideo_thumbnail().get(0));
        }

        holder.itemView.setOnClickListener(view -> {
            // Read at click time, not bind time. NO_POSITION during removal is ignored.
            int clicked = holder.getAdapterPosition();
            if (listener != null && clicked != RecyclerView.NO_POSITION) {
                listener.onClickItem(clicked, data.get(clicked));
            }
        });
    }

    /**
     * Shows a video thumbnail of a folder: the copy on the device, or else the one in storage. The
     * cell's tag names what it shows, so a storage answer that arrives after the cell was reused is
     * dropped.
     */
    static void loadThumbnail(Context context, View cell, ImageView image, String folder, String imageName) {
        // Example: folder "nature" and image "a.jpg" give files/<BACKGROUND_DIR>/nature/a.jpg.
        File local = new File(context.getFilesDir(), ConfigUtils.BACKGROUND_DIR + "/" + folder + "/" + imageName);
        if (local.exists()) {
            Glide.with(context).load(local).into(image);
            return;
        }
        // Cleared before the asynchronous lookup so a reused cell shows nothing stale while it
        // waits.
        Glide.with(context).clear(image);
        // Compared by reference later: a rebind stores a different item object as the tag.
        Object shown = cell.getTag();
        String path = ConfigUtils.LED_EDGE_BACKGROUND_PATH + "/" + folder + "/"
                + ConfigUtils.VIDEO_THUMBNAIL_DIR + "/" + imageName;
        // Only success is handled; on failure the image simply stays cleared.
        FirebaseStorage.getInstance().getReference().child(path).getDownloadUrl().addOnSuccessListener(uri -> {
            // Skips the load if the cell now shows another item, or if the Activity is destroyed,
            // since Glide refuses loads for a destroyed Activity.
            if (cell.getTag() == shown && !(context instanceof Activity && ((Activity) context).isDestroyed())) {
                Glide.with(context).load(uri).into(image);
            }
        });
    }

    static class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        final ItemBackgroundImageBinding binding;

        ThumbnailViewHolder(ItemBackgroundImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
