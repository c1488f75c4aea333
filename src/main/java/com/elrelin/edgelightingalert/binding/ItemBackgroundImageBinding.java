/*
 * Wraps the background image item layout in a typed holder. inflate builds the view tree from
 * R.layout.item_background_image and hands the root to bind. bind finds each of eight child views
 * by id, checking each for null as it goes. On success it builds the holder with the root cast to
 * ConstraintLayout. Otherwise it throws a NullPointerException naming the first id that returned
 * null.
 */
package com.elrelin.edgelightingalert.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.Borderlight.edgelighting.R;

/**
 * All eight child references and the root are final and set once by the private constructor; the
 * card is a child found by id, not the root.
 */
public final class ItemBackgroundImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintImage;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView backgroundNameText;

  @NonNull
  public final ImageView colorImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView downloadImage;

  /**
   * Kept as a plain View, so whatever view type carries the shadow id passes the lookup.
   */
  @NonNull
  public final View shadow;

  private ItemBackgroundImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout constraintImage,
      @NonNull ImageView backgroundImage, @NonNull TextView backgroundNameText,
      @NonNull ImageView colorImage, @NonNull TextView emptyText,
      @NonNull ImageView downloadImage, @NonNull View shadow) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.constraintImage = constraintImage;
    this.backgroundImage = backgroundImage;
    this.backgroundNameText = backgroundNameText;
    this.colorImage = colorImage;
    this.emptyText = emptyText;
    this.downloadImage = downloadImage;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackgroundImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackgroundImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but attaching is left to the check below, so a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_background_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackgroundImageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id names, not field order, so when several views are
      // absent the earliest in that order is reported; for example, with both imgColor and tvEmpty
      // missing, the message names imgColor.
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.constraintImage;
      ConstraintLayout constraintImage = rootView.findViewById(id);
      if (constraintImage == null) {
        break missingId;
      }

      id = R.id.imgBackgroundImage;
      // findViewById's generic result takes the local's declared type, so a view with this id of a
      // different class throws ClassCastException instead of being reported as missing.
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.imgColor;
      ImageView colorImage = rootView.findViewById(id);
      if (colorImage == null) {
        break missingId;
      }

      id = R.id.imgDownloadImage;
      ImageView downloadImage = rootView.findViewById(id);
      if (downloadImage == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tvBackgroundName;
      TextView backgroundNameText = rootView.findViewById(id);
      if (backgroundNameText == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which differs from lookup order, so
      // any change must keep each local in its matching slot; the root cast throws if the layout
      // root is not a ConstraintLayout.
      return new ItemBackgroundImageBinding((ConstraintLayout) rootView, cardView,
          constraintImage, backgroundImage, backgroundNameText, colorImage, emptyText,
          downloadImage, shadow);
    }
    // getResourceName expands the failing id into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
