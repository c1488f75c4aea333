/*
 * Holds references to the dialog_exit layout: cancel and OK buttons, an inner ConstraintLayout
 * llDialog, a message TextView and a MyExitNativeView. The inflate methods build the tree and pass
 * its root to bind. bind finds each required child by id, uses the root itself as contentLayout,
 * and either constructs the holder or throws naming the first missing id.
 */
package com.elrelin.edgelightingalert.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.Borderlight.edgelighting.R;
import com.tormezo.MyExitNativeView;

public final class ExitDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnOk;

  /**
   * The same object as the root returned by getRoot; it is never looked up by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout llDialog;

  /**
   * The view with the id nativeAds must be a MyExitNativeView or a subclass of it, otherwise the
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final MyExitNativeView nativeAds;

  @NonNull
  public final TextView tvMsgExit;

  /**
   * The parameter order puts llDialog before contentLayout, unlike the field order; bind passes
   * them in parameter order and the assignments go by name, so each value lands in its matching
   * field.
   */
  private ExitDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnOk, @NonNull ConstraintLayout llDialog,
      @NonNull ConstraintLayout contentLayout, @NonNull MyExitNativeView nativeAds,
      @NonNull TextView tvMsgExit) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.contentLayout = contentLayout;
    this.llDialog = llDialog;
    this.nativeAds = nativeAds;
    this.tvMsgExit = tvMsgExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's ConstraintLayout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.dialog_exit, parent, false);
    // parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of lookups is btnCancel, btnOk, llDialog, nativeAds, then tvMsgExit; if both buttons are
   * missing, only btnCancel is reported.
   */
  @NonNull
  public static ExitDialogBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = (AppCompatButton) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      AppCompatButton btnOk = (AppCompatButton) rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.llDialog;
      ConstraintLayout llDialog = (ConstraintLayout) rootView.findViewById(id);
      if (llDialog == null) {
        break missingId;
      }

      // Taken straight from the root and cannot fail; id still holds llDialog's id here, and it is
      // replaced before the next check.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.nativeAds;
      MyExitNativeView nativeAds = (MyExitNativeView) rootView.findViewById(id);
      if (nativeAds == null) {
        break missingId;
      }

      id = R.id.tvMsgExit;
      TextView tvMsgExit = (TextView) rootView.findViewById(id);
      if (tvMsgExit == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all lookups have succeeded.
      return new ExitDialogBinding((ConstraintLayout) rootView, btnCancel, btnOk, llDialog,
          contentLayout, nativeAds, tvMsgExit);
    }
    // Reached only through a break, so id names the first view that findViewById could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
