/*
 * Holds references to the dialog_overlay_permission layout: an OK button, a CardView, an icon
 * ImageView and two TextViews, one for an app name and one for a title. The inflate methods create
 * the tree and hand the root to bind. bind resolves each view by id in a fixed order, then
 * constructs the holder or throws with the resource name of the first id it could not find.
 */
package com.elrelin.edgelightingalert.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.Borderlight.edgelighting.R;

public final class OverlayPermissionDialogBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which keeps the ConstraintLayout type for callers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is bind, which rejects any missing view first.
   */
  private OverlayPermissionDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
      @NonNull CardView cardView, @NonNull ImageView imgIcon, @NonNull TextView tvAppName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.cardView = cardView;
    this.imgIcon = imgIcon;
    this.tvAppName = tvAppName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new view is not attached by the inflater, so root is the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.dialog_overlay_permission, parent, false);
    // When this flag is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks btnOK, cardView, imgIcon, tvAppName and tvTitle in that order; if only tvAppName is
   * absent, four lookups run and the message names tvAppName.
   */
  @NonNull
  public static OverlayPermissionDialogBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The layout id is btnOK, while the field is spelled btnOk.
      id = R.id.btnOK;
      Button btnOk = (Button) rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = (CardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = (ImageView) rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = (TextView) rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a layout with another root type fails here even
      // after every lookup has succeeded.
      return new OverlayPermissionDialogBinding((ConstraintLayout) rootView, btnOk, cardView,
          imgIcon, tvAppName, tvTitle);
    }
    // id keeps the value set just before the failed lookup, which is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
