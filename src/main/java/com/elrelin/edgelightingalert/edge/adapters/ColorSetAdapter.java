package com.elrelin.edgelightingalert.edge.adapters;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.Borderlight.edgelighting.R;
import com.elrelin.edgelightingalert.binding.GridItemLayoutBinding;
import com.elrelin.edgelightingalert.lighting.models.ColorSet;

import java.util.List;

/**
 * Grid cells of the editor's preset colour sets: each shows its six colours as a gradient with the
 * set's name, and the selected set gets a cyan frame.
 */
public class ColorSetAdapter extends BaseAdapter {
    private final List<ColorSet> colorSets;

    public ColorSetAdapter(List<ColorSet> colorSets) {
        this.colorSets = colorSets;
    }

    @Override
    public int getCount() {
        return colorSets.size();
    }

    @Override
    public ColorSet getItem(int position) {
        return colorSets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemLayoutBinding binding;
        if (convertView == null) {
            binding = GridItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (GridItemLayoutBinding) convertView.getTag();
        }
        ColorSet colorSet = colorSets.get(position);
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorSet.toArray());
        if (colorSet.isSelected()) {
            float density = parent.getResources().getDisplayMetrics().density;
            gradient.setStroke(Math.round(3 * density), ContextCompat.getColor(parent.getContext(), R.color.color_cyan));
        }
        binding.constraintColor.setBackground(gradient);
        binding.colorSetNameText.setText(colorSet.getName());
        return binding.getRoot();
    }
}
