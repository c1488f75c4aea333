/*
 * Holds typed references to the views of the more_app_layout layout, which has a ConstraintLayout
 * root. The references include three sets of a ConstraintLayout, an ImageView and a TextView
 * (Electric, LedKeyboard, LedSMS), plus a LinearLayout and the tvMoreApp text. inflate builds the
 * tree and hands it to bind. bind looks up eleven children by id, stops at the first one absent
 * and throws a NullPointerException that names it. The root is not looked up but cast, and it is
 * stored twice, as rootView and as rootLayout.
 */
package com.elrelin.edgelightingalert.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.Borderlight.edgelighting.R;

public final class MoreAppLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageElectric;

  @NonNull
  public final ImageView imageLedKeyboard;

  @NonNull
  public final ImageView imageLedSMS;

  @NonNull
  public final LinearLayout llMoreApp;

  /**
   * Same object as rootView: it is filled from the cast root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout rlElectric;

  @NonNull
  public final ConstraintLayout rlLedKeyboard;

  @NonNull
  public final ConstraintLayout rlLedSMS;

  @NonNull
  public final TextView tvElectric;

  @NonNull
  public final TextView tvLedKeyboard;

  @NonNull
  public final TextView tvLedSMS;

  @NonNull
  public final TextView tvMoreApp;

  /**
   * Private, so bind is the only caller, and every view has already been checked non-null there.
   */
  private MoreAppLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageElectric,
      @NonNull ImageView imageLedKeyboard, @NonNull ImageView imageLedSMS,
      @NonNull LinearLayout llMoreApp, @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout rlElectric, @NonNull ConstraintLayout rlLedKeyboard,
      @NonNull ConstraintLayout rlLedSMS, @NonNull TextView tvElectric,
      @NonNull TextView tvLedKeyboard, @NonNull TextView tvLedSMS, @NonNull TextView tvMoreApp) {
    this.rootView = rootView;
    this.imageElectric = imageElectric;
    this.imageLedKeyboard = imageLedKeyboard;
    this.imageLedSMS = imageLedSMS;
    this.llMoreApp = llMoreApp;
    this.rootLayout = rootLayout;
    this.rlElectric = rlElectric;
    this.rlLedKeyboard = rlLedKeyboard;
    this.rlLedSMS = rlLedSMS;
    this.tvElectric = tvElectric;
    this.tvLedKeyboard = tvLedKeyboard;
    this.tvLedSMS = tvLedSMS;
    this.tvMoreApp = tvMoreApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreAppLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreAppLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to resolve the root's layout_ attributes. Attaching is left to
    // the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.more_app_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreAppLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each break leaves id at the lookup that failed. For example, if rlLedKeyboard is missing,
    // the three image lookups, llMoreApp and rlElectric all pass, and the exception names
    // R.id.rlLedKeyboard.
    missingId: {
      id = R.id.imageElectric;
      ImageView imageElectric = rootView.findViewById(id);
      if (imageElectric == null) {
        break missingId;
      }

      id = R.id.imageLedKeyboard;
      ImageView imageLedKeyboard = rootView.findViewById(id);
      if (imageLedKeyboard == null) {
        break missingId;
      }

      id = R.id.imageLedSMS;
      ImageView imageLedSMS = rootView.findViewById(id);
      if (imageLedSMS == null) {
        break missingId;
      }

      id = R.id.llMoreApp;
      LinearLayout llMoreApp = rootView.findViewById(id);
      if (llMoreApp == null) {
        break missingId;
      }

      // The cast comes after four lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only if those four views were found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rlElectric;
      ConstraintLayout rlElectric = rootView.findViewById(id);
      if (rlElectric == null) {
        break missingId;
      }

      id = R.id.rlLedKeyboard;
      ConstraintLayout rlLedKeyboard = rootView.findViewById(id);
      if (rlLedKeyboard == null) {
        break missingId;
      }

      id = R.id.rlLedSMS;
      ConstraintLayout rlLedSMS = rootView.findViewById(id);
      if (rlLedSMS == null) {
        break missingId;
      }

      id = R.id.tvElectric;
      TextView tvElectric = rootView.findViewById(id);
      if (tvElectric == null) {
        break missingId;
      }

      id = R.id.tvLedKeyboard;
      TextView tvLedKeyboard = rootView.findViewById(id);
      if (tvLedKeyboard == null) {
        break missingId;
      }

      id = R.id.tvLedSMS;
      TextView tvLedSMS = rootView.findViewById(id);
      if (tvLedSMS == null) {
        break missingId;
      }

      id = R.id.tvMoreApp;
      TextView tvMoreApp = rootView.findViewById(id);
      if (tvMoreApp == null) {
        break missingId;
      }

      // Casts the root again for rootView, which gives the same object already held as rootLayout.
      return new MoreAppLayoutBinding((ConstraintLayout) rootView, imageElectric, imageLedKeyboard,
          imageLedSMS, llMoreApp, rootLayout, rlElectric, rlLedKeyboard, rlLedSMS, tvElectric,
          tvLedKeyboard, tvLedSMS, tvMoreApp);
    }
    // getResourceName gives the failed id in package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
