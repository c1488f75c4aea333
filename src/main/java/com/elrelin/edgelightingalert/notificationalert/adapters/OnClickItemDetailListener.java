/*
 * Callback for a tap on a background detail item, giving its adapter position and the non-null
 * item.
 */
package com.elrelin.edgelightingalert.notificationalert.adapters;

import com.elrelin.edgelightingalert.notificationalert.datamodel.BackgroundDetailItem;

import org.jetbrains.annotations.NotNull;

public interface OnClickItemDetailListener {
    void onClickItem(int position, @NotNull BackgroundDetailItem item);
}
