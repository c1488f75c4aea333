/*
 * Lists the backgrounds of one folder, one grid cell per item. setItems swaps the list and its
 * folder together, so each bind builds device paths from the folder that belongs to the current
 * list. Each bind resets the shared cell layout to image mode, shows the video name without its
 * extension, and shows the download mark unless that video file exists on the device. The
 * thumbnail is loaded by BackgroundThumbnailAdapter.loadThumbnail, which depends on the cell's tag
 * being set first. A click passes the holder's current position and item to the listener.
 */
package com.elrelin.edgelightingalert.notificationalert.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelin.edgelightingalert.binding.ItemBackgroundImageBinding;
import com.elrelin.edgelightingalert.notificationalert.config.ConfigUtils;
import com.elrelin.edgelightingalert.notificationalert.datamodel.BackgroundDetailItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The backgrounds of one folder: each cell shows the thumbnail, from the device once downloaded
 * (files/background/&lt;folder&gt;) or else from storage, and a download mark while its video is not
 * on the device yet.
 */
public class BackgroundDetailAdapter extends RecyclerView.Adapter<BackgroundDetailAdapter.DetailViewHolder> {
    private final Context context;
    private List<BackgroundDetailItem> items = new ArrayList<>();
    private String folder;
    private OnClickItemDetailListener listener;

    public BackgroundDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is held as given, not copied, and every cell is redrawn.
     */
    public void setItems(List<BackgroundDetailItem> items, String folder) {
        this.items = items;
        this.folder = folder;
        notifyDataSetChanged();
    }

    public void setOnClickItemDetailListener(OnClickItemDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes whenever the list is replaced.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DetailViewHolder(ItemBackgroundImageBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DetailViewHolder holder, int position) {
        BackgroundDetailItem item = items.get(position);
        ItemBackgroundImageBinding binding = holder.binding;
        File localFolder = new File(context.getFilesDir(), ConfigUtils.BACKGROUND_DIR + "/" + folder);
        binding.colorImage.setVisibility(View.GONE);
        binding.emptyText.setVisibility(View.GONE);
        binding.backgroundImage.setVisibility(View.VISIBLE);
        String videoName = item.getVideo_name();
        // Example: "sunset.mp4" shows as "sunset". Because dot must be above 0, ".mp4" and names
        // without a dot show unchanged.
        int dot = videoName.lastIndexOf('.');
        binding.backgroundNameText.setText(dot > 0 ? videoName.substring(0, dot) : videoName);
        binding.downloadImage.setVisibility(new File(localFolder, videoName).exists() ? View.GONE : View.VISIBLE);

        // The tag must be set before loadThumbnail, which keeps it to spot a cell reused for
        // another item.
        holder.itemView.setTag(item);
        BackgroundThumbnailAdapter.loadThumbnail(context, holder.itemView, binding.backgroundImage, folder,
                item.getImage_name());

        holder.itemView.setOnClickListener(view -> {
            // The position is read at click time because the bound position may be stale.
            // NO_POSITION while the holder is being removed sends nothing.
            int clicked = holder.getAdapterPosition();
            if (listener != null && clicked != RecyclerView.NO_POSITION) {
                listener.onClickItem(clicked, items.get(clicked));
            }
        });
    }

    static class DetailViewHolder extends RecyclerView.ViewHolder {
        final ItemBackgroundImageBinding binding;

        DetailViewHolder(ItemBackgroundImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
