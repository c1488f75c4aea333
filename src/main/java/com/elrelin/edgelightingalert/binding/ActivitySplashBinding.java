/*
 * Binds the views of the activity_splash layout to typed fields. inflate builds the layout and
 * passes its root to bind, which looks up seven views in a fixed order. It throws a
 * NullPointerException naming the first absent one; otherwise it wraps them with the
 * ConstraintLayout root through the private constructor.
 */
package com.elrelin.edgelightingalert.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.Borderlight.edgelighting.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView imgArtBoard;

  /**
   * Looked up by an id declared in the Material library's R class rather than this app's, so the
   * layout must give the view exactly that id for bind to find it.
   */
  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final TextView tvLedEdge;

  @NonNull
  public final TextView tvPermitContent;

  @NonNull
  public final TextView tvPermitTitle;

  @NonNull
  public final TextView tvPro;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
      @NonNull ImageView imgArtBoard, @NonNull ProgressBar progressCircular,
      @NonNull TextView tvLedEdge, @NonNull TextView tvPermitContent,
      @NonNull TextView tvPermitTitle, @NonNull TextView tvPro) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.imgArtBoard = imgArtBoard;
    this.progressCircular = progressCircular;
    this.tvLedEdge = tvLedEdge;
    this.tvPermitContent = tvPermitContent;
    this.tvPermitTitle = tvPermitTitle;
    this.tvPro = tvPro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching happens in the addView call,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported below.
    int id;
    missingId: {
      // The id resource is btnOK while the field is btnOk; the lookup depends on the upper-case
      // spelling in the layout, and renaming the field alone does not change it.
      id = R.id.btnOK;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.imgArtBoard;
      ImageView imgArtBoard = rootView.findViewById(id);
      if (imgArtBoard == null) {
        break missingId;
      }

      id = com.google.android.material.R.id.progress_circular;
      ProgressBar progressCircular = rootView.findViewById(id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.tvLedEdge;
      TextView tvLedEdge = rootView.findViewById(id);
      if (tvLedEdge == null) {
        break missingId;
      }

      id = R.id.tvPermitContent;
      TextView tvPermitContent = rootView.findViewById(id);
      if (tvPermitContent == null) {
        break missingId;
      }

      id = R.id.tvPermitTitle;
      TextView tvPermitTitle = rootView.findViewById(id);
      if (tvPermitTitle == null) {
        break missingId;
      }

      id = R.id.tvPro;
      TextView tvPro = rootView.findViewById(id);
      if (tvPro == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast additionally requires the root
      // itself to be a ConstraintLayout.
      return new ActivitySplashBinding((ConstraintLayout) rootView, btnOk, imgArtBoard,
          progressCircular, tvLedEdge, tvPermitContent, tvPermitTitle, tvPro);
    }
    // Only the first missing view in lookup order is reported, by the full resource name of the id
    // left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
