/*
 * Backs a list of applications, each shown by name, icon and a selected or unselected check-box
 * image, with a prefix search. Two lists are kept: allItems, the full list given to the
 * constructor, and items, the list currently shown. The filter builds a new sublist from allItems
 * and swaps it into items. getItem, getCount and getView read only items.
 */
package com.elrelin.edgelightingalert.notificationalert.adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Borderlight.edgelighting.R;
import com.elrelin.edgelightingalert.notificationalert.datamodel.ApplicationInfoToShow;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends ArrayAdapter<ApplicationInfoToShow> {
    /**
     * Full, unfiltered list; it is assigned only in the constructor, so clearing the search can
     * always restore it.
     */
    private List<ApplicationInfoToShow> allItems;
    final Context context;
    /**
     * Currently shown list; it starts as the same list object as allItems and is replaced by each
     * filter result.
     */
    ArrayList<ApplicationInfoToShow> items;
    final PackageManager packageManager;

    private static class ViewHolder {
        ImageView icon;
        TextView name;
        ImageView checkbox;
    }

    public AppListAdapter(Context context, int textViewResourceId, ArrayList<ApplicationInfoToShow> items) {
        super(context, textViewResourceId, items);
        this.items = items;
        allItems = items;
        this.context = context;
        this.packageManager = context.getPackageManager();
    }

    @Override
    public ApplicationInfoToShow getItem(int position) {
        if (this.items != null) {
            return this.items.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // An empty or null search hands back the full list itself, without copying it.
                if (constraint == null || constraint.length() == 0) {
                    filterResults.count = AppListAdapter.this.allItems.size();
                    filterResults.values = AppListAdapter.this.allItems;
                } else {
                    List<ApplicationInfoToShow> newList = new ArrayList();
                    // Matching is a case-insensitive prefix test on the app name: searching "ca"
                    // keeps "Camera" and "Calculator" but drops "My Calendar".
                    String searchStr = constraint.toString().toLowerCase();
                    for (ApplicationInfoToShow item : AppListAdapter.this.allItems) {
                        if (item.getName().toLowerCase().startsWith(searchStr)) {
                            newList.add(item);
                        }
                        // Count and values are set inside the loop, so they are set only when
                        // allItems has at least one entry. With an empty allItems the results keep
                        // null values, publishResults sets items to null, and the null checks in
                        // getItem and getCount then report an empty list.
                        filterResults.count = newList.size();
                        filterResults.values = newList;
                    }
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Only the visible list is replaced; allItems stays intact for later searches.
                AppListAdapter.this.items = (ArrayList) results.values;
                AppListAdapter.this.notifyDataSetChanged();
            }
        };
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated once and their child views cached in a ViewHolder tag; recycled rows
        // reuse the cached views.
        if (convertView == null) {
            convertView = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.row_app_layout, null);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.row_app_layout_tv_name);
            holder.icon = convertView.findViewById(R.id.row_app_layout_iv_icon);
            holder.checkbox = convertView.findViewById(R.id.row_app_layout_iv_cb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ApplicationInfoToShow app = this.items.get(position);
        holder.name.setText(app.getName());
        holder.icon.setImageDrawable(app.getIcon());
        // The check-box image is set in both branches because a recycled row may still show the
        // previous app's state.
        if (app.isSelected()) {
            holder.checkbox.setImageResource(R.drawable.ic_check_box_white_24dp);
        } else {
            holder.checkbox.setImageResource(R.drawable.ic_check_box_outline_blank_white_24dp);
        }
        return convertView;
    }
}
