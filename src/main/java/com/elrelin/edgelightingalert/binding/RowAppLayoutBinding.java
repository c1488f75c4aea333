/*
 * Binds the row_app_layout layout to typed fields: a LinearLayout root with two FrameLayouts, two
 * ImageViews and a TextView. inflate creates the tree and calls bind, which looks up these five
 * children by id and throws a NullPointerException naming the first one missing. inflate(inflater)
 * passes no parent, so the root's layout_ attributes are not turned into LayoutParams; the
 * three-argument form with a parent keeps them.
 */
package com.elrelin.edgelightingalert.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Borderlight.edgelighting.R;

public final class RowAppLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout rowAppLayoutCbContainer;

  @NonNull
  public final FrameLayout rowAppLayoutIconContainer;

  @NonNull
  public final ImageView rowAppLayoutIvCb;

  @NonNull
  public final ImageView rowAppLayoutIvIcon;

  @NonNull
  public final TextView rowAppLayoutTvName;

  /**
   * Private, so only bind builds instances, after all five lookups have succeeded.
   */
  private RowAppLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull FrameLayout rowAppLayoutCbContainer,
      @NonNull FrameLayout rowAppLayoutIconContainer, @NonNull ImageView rowAppLayoutIvCb,
      @NonNull ImageView rowAppLayoutIvIcon, @NonNull TextView rowAppLayoutTvName) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.rowAppLayoutCbContainer = rowAppLayoutCbContainer;
    this.rowAppLayoutIconContainer = rowAppLayoutIconContainer;
    this.rowAppLayoutIvCb = rowAppLayoutIvCb;
    this.rowAppLayoutIvIcon = rowAppLayoutIvIcon;
    this.rowAppLayoutTvName = rowAppLayoutTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAppLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAppLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent resolves the root's layout_ attributes, while false leaves attaching to the addView
    // below. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_app_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAppLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each break leaves id at the lookup that failed. For example, if only row_app_layout_iv_cb is
    // absent, the two container lookups pass and the message names R.id.row_app_layout_iv_cb.
    missingId: {
      // The cast runs before any lookup. A root that is not a LinearLayout therefore throws
      // ClassCastException even when some children are also missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.row_app_layout_cb_container;
      FrameLayout rowAppLayoutCbContainer = rootView.findViewById(id);
      if (rowAppLayoutCbContainer == null) {
        break missingId;
      }

      id = R.id.row_app_layout_icon_container;
      FrameLayout rowAppLayoutIconContainer = rootView.findViewById(id);
      if (rowAppLayoutIconContainer == null) {
        break missingId;
      }

      id = R.id.row_app_layout_iv_cb;
      ImageView rowAppLayoutIvCb = rootView.findViewById(id);
      if (rowAppLayoutIvCb == null) {
        break missingId;
      }

      id = R.id.row_app_layout_iv_icon;
      ImageView rowAppLayoutIvIcon = rootView.findViewById(id);
      if (rowAppLayoutIvIcon == null) {
        break missingId;
      }

      id = R.id.row_app_layout_tv_name;
      TextView rowAppLayoutTvName = rootView.findViewById(id);
      if (rowAppLayoutTvName == null) {
        break missingId;
      }

      return new RowAppLayoutBinding((LinearLayout) rootView, rootLayout,
          rowAppLayoutCbContainer, rowAppLayoutIconContainer, rowAppLayoutIvCb, rowAppLayoutIvIcon,
          rowAppLayoutTvName);
    }
    // Turns the numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
