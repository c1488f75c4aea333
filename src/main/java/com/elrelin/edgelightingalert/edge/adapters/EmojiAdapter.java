package com.elrelin.edgelightingalert.edge.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Borderlight.edgelighting.R;
import com.bumptech.glide.Glide;
import com.elrelin.edgelightingalert.binding.ItemEmojiBinding;

import java.util.ArrayList;

/**
 * The editor's emoji shapes: one cell per image path (asset URLs), framed like the other shape
 * buttons, the selected one in cyan. A click selects the cell and reports its position;
 * setSelectedPosition(-1) clears the selection when another shape is chosen.
 */
public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {

    public interface OnEmojiClickListener {
        void onEmojiClick(int position);
    }

    private final Context context;
    private final OnEmojiClickListener listener;
    private ArrayList<String> paths;
    private int selectedPosition = -1;

    public EmojiAdapter(ArrayList<String> paths, Context context, OnEmojiClickListener listener) {
        this.paths = paths;
        this.context = context;
        this.listener = listener;
    }

    public void setData(ArrayList<String> paths) {
        this.paths = paths;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EmojiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EmojiViewHolder(ItemEmojiBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiViewHolder holder, int position) {
        Glide.with(context).load(paths.get(position)).into(holder.binding.imgEmoji);
        holder.binding.imgEmoji.setBackgroundResource(position == selectedPosition
                ? R.drawable.image_view_border : R.drawable.image_view_border_deselect);
        holder.itemView.setOnClickListener(v -> {
            int clicked = holder.getAdapterPosition();
            if (clicked != RecyclerView.NO_POSITION) {
                setSelectedPosition(clicked);
                listener.onEmojiClick(clicked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    static class EmojiViewHolder extends RecyclerView.ViewHolder {
        final ItemEmojiBinding binding;

        EmojiViewHolder(ItemEmojiBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
