/*
 * Binds the views of the dialog_auto_pause_info layout to typed fields. inflate builds the layout
 * and passes its root to bind, which looks up seven views in a fixed order. bind throws a
 * NullPointerException with the resource name of the first missing one; otherwise it builds the
 * binding around the ConstraintLayout root.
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

public final class DialogAutoPauseInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final CardView cardViewToast;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageView imgInfo2;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToast;

  /**
   * Only bind calls this, after every lookup succeeded; imgInfo and imgInfo2 share the ImageView
   * type, as do the three TextViews, so the call's argument order must match these assignments.
   */
  private DialogAutoPauseInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
      @NonNull CardView cardViewToast, @NonNull ImageView imgInfo, @NonNull ImageView imgInfo2,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.cardViewToast = cardViewToast;
    this.imgInfo = imgInfo;
    this.imgInfo2 = imgInfo2;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoPauseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoPauseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the return value is the layout root; the optional parent
    // supplies layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_auto_pause_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoPauseInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported below.
    int id;
    missingId: {
      // The id is btnOK while the field is btnOk, so the lookup depends on the upper-case spelling
      // in the layout.
      id = R.id.btnOK;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cardViewToast;
      CardView cardViewToast = rootView.findViewById(id);
      if (cardViewToast == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      ImageView imgInfo = rootView.findViewById(id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.imgInfo2;
      ImageView imgInfo2 = rootView.findViewById(id);
      if (imgInfo2 == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToast;
      TextView tvToast = rootView.findViewById(id);
      if (tvToast == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise, separately from the missing-view error.
      return new DialogAutoPauseInfoBinding((ConstraintLayout) rootView, btnOk, cardViewToast,
          imgInfo, imgInfo2, tvSubtitle, tvTitle, tvToast);
    }
    // Only the first absent view in lookup order is named; with imgInfo2 missing, id stays at
    // R.id.imgInfo2 and tvSubtitle onward are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
