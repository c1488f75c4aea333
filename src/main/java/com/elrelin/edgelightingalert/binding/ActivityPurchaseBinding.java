/*
 * Binds the views of the activity_purchase layout to typed fields so callers can reach them
 * without their own findViewById calls. Either inflate overload inflates the layout and hands its
 * root to bind. bind looks up twenty-one views by id and throws a NullPointerException naming the
 * first one that is absent. If all are found, it builds the binding through the private
 * constructor. bind casts the root to ConstraintLayout, and every field is final and set once, so
 * a binding always reflects the views found when it was made.
 */
package com.elrelin.edgelightingalert.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.Borderlight.edgelighting.R;

public final class ActivityPurchaseBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; unlike the public fields it is not
   * looked up by id but is the very view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnHome;

  @NonNull
  public final Button btnPurchase;

  @NonNull
  public final ConstraintLayout clCongra;

  @NonNull
  public final ConstraintLayout clSub;

  @NonNull
  public final ImageView img50Percent;

  @NonNull
  public final ImageView imgArtBoard;

  @NonNull
  public final ImageView imgCongrats;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Looked up from the root like every other field, so bind does not check that rdbMonthly and
   * rdbYearly actually sit inside this group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rdbMonthly;

  @NonNull
  public final RadioButton rdbYearly;

  @NonNull
  public final TextView tvCongra;

  @NonNull
  public final TextView tvCongraContent;

  @NonNull
  public final TextView tvLedEdge;

  @NonNull
  public final TextView tvLedEdgeCongra;

  @NonNull
  public final TextView tvPermitTitle;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvPro;

  @NonNull
  public final TextView tvProCongra;

  @NonNull
  public final TextView tvTitleCongra;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is null; many arguments
   * share a type, so a reordered call would compile yet wire the wrong views.
   */
  private ActivityPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull Button btnHome, @NonNull Button btnPurchase, @NonNull ConstraintLayout clCongra,
      @NonNull ConstraintLayout clSub, @NonNull ImageView img50Percent,
      @NonNull ImageView imgArtBoard, @NonNull ImageView imgCongrats,
      @NonNull ProgressBar progressBar, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton rdbMonthly, @NonNull RadioButton rdbYearly, @NonNull TextView tvCongra,
      @NonNull TextView tvCongraContent, @NonNull TextView tvLedEdge,
      @NonNull TextView tvLedEdgeCongra, @NonNull TextView tvPermitTitle,
      @NonNull TextView tvPolicy, @NonNull TextView tvPro, @NonNull TextView tvProCongra,
      @NonNull TextView tvTitleCongra) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnHome = btnHome;
    this.btnPurchase = btnPurchase;
    this.clCongra = clCongra;
    this.clSub = clSub;
    this.img50Percent = img50Percent;
    this.imgArtBoard = imgArtBoard;
    this.imgCongrats = imgCongrats;
    this.progressBar = progressBar;
    this.radioGroup = radioGroup;
    this.rdbMonthly = rdbMonthly;
    this.rdbYearly = rdbYearly;
    this.tvCongra = tvCongra;
    this.tvCongraContent = tvCongraContent;
    this.tvLedEdge = tvLedEdge;
    this.tvLedEdgeCongra = tvLedEdgeCongra;
    this.tvPermitTitle = tvPermitTitle;
    this.tvPolicy = tvPolicy;
    this.tvPro = tvPro;
    this.tvProCongra = tvProCongra;
    this.tvTitleCongra = tvTitleCongra;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent still supplies layout params,
    // and attaching is left to addView below so the returned view is the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_purchase, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported below.
    int id;
    missingId: {
      // id is overwritten before each lookup, so when several views are missing only the earliest
      // in this order is reported; with both tvPolicy and tvPro absent, the error names tvPolicy.
      id = R.id.btnClose;
      // findViewById searches the root and all its descendants, so the view may sit at any depth;
      // a match of another type fails here with ClassCastException instead of the missing-view
      // error.
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnHome;
      Button btnHome = rootView.findViewById(id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btnPurchase;
      Button btnPurchase = rootView.findViewById(id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.clCongra;
      ConstraintLayout clCongra = rootView.findViewById(id);
      if (clCongra == null) {
        break missingId;
      }

      id = R.id.clSub;
      ConstraintLayout clSub = rootView.findViewById(id);
      if (clSub == null) {
        break missingId;
      }

      id = R.id.img50Percent;
      ImageView img50Percent = rootView.findViewById(id);
      if (img50Percent == null) {
        break missingId;
      }

      id = R.id.imgArtBoard;
      ImageView imgArtBoard = rootView.findViewById(id);
      if (imgArtBoard == null) {
        break missingId;
      }

      id = R.id.imgCongrats;
      ImageView imgCongrats = rootView.findViewById(id);
      if (imgCongrats == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rdbMonthly;
      RadioButton rdbMonthly = rootView.findViewById(id);
      if (rdbMonthly == null) {
        break missingId;
      }

      id = R.id.rdbYearly;
      RadioButton rdbYearly = rootView.findViewById(id);
      if (rdbYearly == null) {
        break missingId;
      }

      id = R.id.tvCongra;
      TextView tvCongra = rootView.findViewById(id);
      if (tvCongra == null) {
        break missingId;
      }

      id = R.id.tvCongraContent;
      TextView tvCongraContent = rootView.findViewById(id);
      if (tvCongraContent == null) {
        break missingId;
      }

      id = R.id.tvLedEdge;
      TextView tvLedEdge = rootView.findViewById(id);
      if (tvLedEdge == null) {
        break missingId;
      }

      id = R.id.tvLedEdgeCongra;
      TextView tvLedEdgeCongra = rootView.findViewById(id);
      if (tvLedEdgeCongra == null) {
        break missingId;
      }

      id = R.id.tvPermitTitle;
      TextView tvPermitTitle = rootView.findViewById(id);
      if (tvPermitTitle == null) {
        break missingId;
      }

      id = R.id.tvPolicy;
      TextView tvPolicy = rootView.findViewById(id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tvPro;
      TextView tvPro = rootView.findViewById(id);
      if (tvPro == null) {
        break missingId;
      }

      id = R.id.tvProCongra;
      TextView tvProCongra = rootView.findViewById(id);
      if (tvProCongra == null) {
        break missingId;
      }

      id = R.id.tvTitleCongra;
      TextView tvTitleCongra = rootView.findViewById(id);
      if (tvTitleCongra == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, a case the
      // missing-view path below does not report.
      return new ActivityPurchaseBinding((ConstraintLayout) rootView, btnClose, btnHome,
          btnPurchase, clCongra, clSub, img50Percent, imgArtBoard, imgCongrats, progressBar,
          radioGroup, rdbMonthly, rdbYearly, tvCongra, tvCongraContent, tvLedEdge, tvLedEdgeCongra,
          tvPermitTitle, tvPolicy, tvPro, tvProCongra, tvTitleCongra);
    }
    // id still holds the failed lookup's resource, so the message carries its full resource name,
    // for example one ending in id/btnHome when btnHome is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
