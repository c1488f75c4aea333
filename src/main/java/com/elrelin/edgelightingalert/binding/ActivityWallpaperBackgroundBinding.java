/*
 * Binds the views of the activity_wallpaper_background layout, whose root is a FrameLayout, to
 * typed fields. inflate builds the layout and hands its root to bind. bind finds nine views by id
 * in a fixed order, among them a CropImageView from the cropper library and a RecyclerView, and
 * throws a NullPointerException naming the first one missing. All fields are set once in the
 * private constructor.
 */
package com.elrelin.edgelightingalert.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.Borderlight.edgelighting.R;
import com.google.android.material.appbar.AppBarLayout;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class ActivityWallpaperBackgroundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout containerBackgroundList;

  @NonNull
  public final AppCompatImageView imgBackgroundFirebase;

  @NonNull
  public final CropImageView imgCrop;

  @NonNull
  public final LinearLayout lnCrop;

  @NonNull
  public final RecyclerView recycleBackgroundList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtNoCrop;

  @NonNull
  public final TextView txtYesCrop;

  /**
   * Called only from bind with every view already checked for null; txtNoCrop and txtYesCrop share
   * a type, so swapping them in the call would compile yet wire the wrong views.
   */
  private ActivityWallpaperBackgroundBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout containerBackgroundList,
      @NonNull AppCompatImageView imgBackgroundFirebase, @NonNull CropImageView imgCrop,
      @NonNull LinearLayout lnCrop, @NonNull RecyclerView recycleBackgroundList,
      @NonNull Toolbar toolbar, @NonNull TextView txtNoCrop, @NonNull TextView txtYesCrop) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.containerBackgroundList = containerBackgroundList;
    this.imgBackgroundFirebase = imgBackgroundFirebase;
    this.imgCrop = imgCrop;
    this.lnCrop = lnCrop;
    this.recycleBackgroundList = recycleBackgroundList;
    this.toolbar = toolbar;
    this.txtNoCrop = txtNoCrop;
    this.txtYesCrop = txtYesCrop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_wallpaper_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperBackgroundBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported below.
    int id;
    missingId: {
      // The field is appBar but the resource id is appbar; the lookup goes by the id, so renaming
      // the field does not affect which view is found.
      id = R.id.appbar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // Snake-case ids such as container_background_list and recycle_background_list map to
      // camel-case fields; the layout must keep these id names for the lookups to succeed.
      id = R.id.container_background_list;
      ConstraintLayout containerBackgroundList = rootView.findViewById(id);
      if (containerBackgroundList == null) {
        break missingId;
      }

      id = R.id.imgBackgroundFirebase;
      AppCompatImageView imgBackgroundFirebase = rootView.findViewById(id);
      if (imgBackgroundFirebase == null) {
        break missingId;
      }

      id = R.id.imgCrop;
      CropImageView imgCrop = rootView.findViewById(id);
      if (imgCrop == null) {
        break missingId;
      }

      id = R.id.lnCrop;
      LinearLayout lnCrop = rootView.findViewById(id);
      if (lnCrop == null) {
        break missingId;
      }

      id = R.id.recycle_background_list;
      RecyclerView recycleBackgroundList = rootView.findViewById(id);
      if (recycleBackgroundList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtNoCrop;
      TextView txtNoCrop = rootView.findViewById(id);
      if (txtNoCrop == null) {
        break missingId;
      }

      id = R.id.txtYesCrop;
      TextView txtYesCrop = rootView.findViewById(id);
      if (txtYesCrop == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if bind is given a root of another type,
      // which the missing-id path does not report.
      return new ActivityWallpaperBackgroundBinding((FrameLayout) rootView, appBar,
          containerBackgroundList, imgBackgroundFirebase, imgCrop, lnCrop, recycleBackgroundList,
          toolbar, txtNoCrop, txtYesCrop);
    }
    // If lnCrop is absent, the lookups for appbar through imgCrop succeed, id is left at
    // R.id.lnCrop and the message ends with that resource name; views later in the order are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
