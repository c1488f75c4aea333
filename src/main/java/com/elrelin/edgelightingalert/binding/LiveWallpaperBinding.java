/*
 * Wraps the live wallpaper screen layout in a typed holder. inflate builds the view tree from
 * R.layout.fragment_live_wallpaper and hands the root to bind. bind looks up buttons, switches,
 * image views, a crop view, text labels, container layouts, a scroll view and a banner view by id.
 * It also wraps an included layout in its own MoreAppLayoutBinding. If every lookup succeeds, it
 * builds the holder with the root cast to RelativeLayout. Otherwise it throws a
 * NullPointerException naming the first id that came back null.
 */
package com.elrelin.edgelightingalert.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Borderlight.edgelighting.R;
import com.tormezo.MyBannerView;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Every public field is final and set only through the private constructor, so an instance exists
 * only once every required view has been found.
 */
public final class LiveWallpaperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPreview;

  @NonNull
  public final LinearLayout cropLayout;

  @NonNull
  public final LinearLayout editMagicalLiveLayout;

  @NonNull
  public final TextView editMagicalLiveText;

  @NonNull
  public final LinearLayout editWallpaperLayout;

  @NonNull
  public final ImageView imageEditMagicalLive;

  @NonNull
  public final ImageView imageMagicalLive;

  @NonNull
  public final ImageView imageWallpaper;

  @NonNull
  public final CropImageView imgCrop;

  @NonNull
  public final ImageView imgEditWallpaper;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final LinearLayout wallpaperLayout;

  /**
   * Typed as Switch; bind stores the view with id ivMagicalLive here, so that view must be a
   * Switch or the lookup throws ClassCastException.
   */
  @NonNull
  public final Switch ivMagicalLive;

  @NonNull
  public final Switch ivWallpaper;

  @NonNull
  public final LinearLayout magicalLiveLayout;

  /**
   * Filled from the view with id lnAds1, whose id differs from this field's name.
   */
  @NonNull
  public final MyBannerView nativeAdView;

  @NonNull
  public final TextView magicalLiveText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout backgroundLayout;

  @NonNull
  public final TextView wallpaperText;

  @NonNull
  public final TextView noCropText;

  @NonNull
  public final TextView yesCropText;

  /**
   * This is a nested binding rather than a view; it is built during bind by passing the included
   * layout's root to MoreAppLayoutBinding.bind.
   */
  @NonNull
  public final MoreAppLayoutBinding moreAppLayout;

  /**
   * Parameters follow field declaration order, not lookup order, and bind's return passes its
   * locals in this order, so the two must change together.
   */
  private LiveWallpaperBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPreview,
      @NonNull LinearLayout cropLayout, @NonNull LinearLayout editMagicalLiveLayout,
      @NonNull TextView editMagicalLiveText, @NonNull LinearLayout editWallpaperLayout,
      @NonNull ImageView imageEditMagicalLive, @NonNull ImageView imageMagicalLive,
      @NonNull ImageView imageWallpaper, @NonNull CropImageView imgCrop,
      @NonNull ImageView imgEditWallpaper, @NonNull ImageView imgPreview,
      @NonNull LinearLayout wallpaperLayout, @NonNull Switch ivMagicalLive,
      @NonNull Switch ivWallpaper, @NonNull LinearLayout magicalLiveLayout,
      @NonNull MyBannerView nativeAdView, @NonNull TextView magicalLiveText,
      @NonNull ScrollView scrollView, @NonNull TextView statusText,
      @NonNull LinearLayout backgroundLayout, @NonNull TextView wallpaperText,
      @NonNull TextView noCropText, @NonNull TextView yesCropText,
      @NonNull MoreAppLayoutBinding moreAppLayout) {
    this.rootView = rootView;
    this.btnPreview = btnPreview;
    this.cropLayout = cropLayout;
    this.editMagicalLiveLayout = editMagicalLiveLayout;
    this.editMagicalLiveText = editMagicalLiveText;
    this.editWallpaperLayout = editWallpaperLayout;
    this.imageEditMagicalLive = imageEditMagicalLive;
    this.imageMagicalLive = imageMagicalLive;
    this.imageWallpaper = imageWallpaper;
    this.imgCrop = imgCrop;
    this.imgEditWallpaper = imgEditWallpaper;
    this.imgPreview = imgPreview;
    this.wallpaperLayout = wallpaperLayout;
    this.ivMagicalLive = ivMagicalLive;
    this.ivWallpaper = ivWallpaper;
    this.magicalLiveLayout = magicalLiveLayout;
    this.nativeAdView = nativeAdView;
    this.magicalLiveText = magicalLiveText;
    this.scrollView = scrollView;
    this.statusText = statusText;
    this.backgroundLayout = backgroundLayout;
    this.wallpaperText = wallpaperText;
    this.noCropText = noCropText;
    this.yesCropText = yesCropText;
    this.moreAppLayout = moreAppLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is done below, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_live_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveWallpaperBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id names, so when several views are absent the
      // earliest in that order is reported; for example, with both imgCrop and tvStatus missing,
      // imgCrop is named.
      id = R.id.btnPreview;
      Button btnPreview = rootView.findViewById(id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.imageEditMagicalLive;
      ImageView imageEditMagicalLive = rootView.findViewById(id);
      if (imageEditMagicalLive == null) {
        break missingId;
      }

      id = R.id.imageMagicalLive;
      ImageView imageMagicalLive = rootView.findViewById(id);
      if (imageMagicalLive == null) {
        break missingId;
      }

      id = R.id.imageWallpaper;
      ImageView imageWallpaper = rootView.findViewById(id);
      if (imageWallpaper == null) {
        break missingId;
      }

      id = R.id.imgCrop;
      // findViewById's generic result takes the local's declared type, so a view with this id of
      // another class throws ClassCastException rather than being reported as missing.
      CropImageView imgCrop = rootView.findViewById(id);
      if (imgCrop == null) {
        break missingId;
      }

      id = R.id.imgEditWallpaper;
      ImageView imgEditWallpaper = rootView.findViewById(id);
      if (imgEditWallpaper == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      ImageView imgPreview = rootView.findViewById(id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.ivMagicalLive;
      Switch ivMagicalLive = rootView.findViewById(id);
      if (ivMagicalLive == null) {
        break missingId;
      }

      id = R.id.ivWallpaper;
      Switch ivWallpaper = rootView.findViewById(id);
      if (ivWallpaper == null) {
        break missingId;
      }

      id = R.id.layout_more_app;
      // The included layout is first found as a plain View, so its absence is reported under
      // layout_more_app; only after that null check is it handed to the nested bind.
      View moreAppLayout = rootView.findViewById(id);
      if (moreAppLayout == null) {
        break missingId;
      }
      MoreAppLayoutBinding binding_moreAppLayout = MoreAppLayoutBinding.bind(moreAppLayout);

      id = R.id.lnAds1;
      MyBannerView nativeAdView = rootView.findViewById(id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.lnBackground;
      LinearLayout backgroundLayout = rootView.findViewById(id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.lnCrop;
      LinearLayout cropLayout = rootView.findViewById(id);
      if (cropLayout == null) {
        break missingId;
      }

      id = R.id.lnEditWallpaper;
      LinearLayout editWallpaperLayout = rootView.findViewById(id);
      if (editWallpaperLayout == null) {
        break missingId;
      }

      id = R.id.rlEditMagicalLive;
      LinearLayout editMagicalLiveLayout = rootView.findViewById(id);
      if (editMagicalLiveLayout == null) {
        break missingId;
      }

      id = R.id.rlMagicalLive;
      LinearLayout magicalLiveLayout = rootView.findViewById(id);
      if (magicalLiveLayout == null) {
        break missingId;
      }

      id = R.id.rlWallpaper;
      LinearLayout wallpaperLayout = rootView.findViewById(id);
      if (wallpaperLayout == null) {
        break missingId;
      }

      // This id constant comes from the Material library's R class, not the app's, so the layout's
      // scroll view must carry that id for the lookup to succeed.
      id = com.google.android.material.R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvEditMagicalLive;
      TextView editMagicalLiveText = rootView.findViewById(id);
      if (editMagicalLiveText == null) {
        break missingId;
      }

      id = R.id.tvMagicalLive;
      TextView magicalLiveText = rootView.findViewById(id);
      if (magicalLiveText == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tvWallpaper;
      TextView wallpaperText = rootView.findViewById(id);
      if (wallpaperText == null) {
        break missingId;
      }

      id = R.id.txtNoCrop;
      TextView noCropText = rootView.findViewById(id);
      if (noCropText == null) {
        break missingId;
      }

      id = R.id.txtYesCrop;
      TextView yesCropText = rootView.findViewById(id);
      if (yesCropText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout; the
      // nested binding is passed last, matching the constructor's final parameter.
      return new LiveWallpaperBinding((RelativeLayout) rootView, btnPreview, cropLayout,
          editMagicalLiveLayout, editMagicalLiveText, editWallpaperLayout, imageEditMagicalLive,
          imageMagicalLive, imageWallpaper, imgCrop, imgEditWallpaper, imgPreview, wallpaperLayout,
          ivMagicalLive, ivWallpaper, magicalLiveLayout, nativeAdView, magicalLiveText, scrollView,
          statusText, backgroundLayout, wallpaperText, noCropText, yesCropText,
          binding_moreAppLayout);
    }
    // With tvStatus absent and every earlier lookup found, id holds tvStatus's value here, and the
    // message ends with its full package:id/tvStatus name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
