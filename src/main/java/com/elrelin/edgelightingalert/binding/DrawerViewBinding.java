/*
 * Holds references to the drawer_view layout: a ScrollView root with four entries, each made of an
 * ImageView and a LinearLayout for more apps, premium, rate and share, plus the llContainerNav
 * container and an about title. The inflate methods build the tree and pass its root to bind. bind
 * resolves all ten child views by id in a fixed order, then either constructs the holder or throws
 * naming the first missing id. Callers place the ScrollView through getRoot and reach the entries
 * through the public fields.
 */
package com.elrelin.edgelightingalert.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Borderlight.edgelighting.R;

public final class DrawerViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imageMoreApps;

  @NonNull
  public final ImageView imagePremium;

  @NonNull
  public final ImageView imageRate;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final LinearLayout llContainerNav;

  /**
   * The layout ids of the four LinearLayout entries are more_app, premium, rate and share; the
   * Layout suffix exists only in these field names.
   */
  @NonNull
  public final LinearLayout moreAppLayout;

  @NonNull
  public final LinearLayout premiumLayout;

  @NonNull
  public final LinearLayout rateLayout;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView tvAboutTitle;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private DrawerViewBinding(@NonNull ScrollView rootView, @NonNull ImageView imageMoreApps,
      @NonNull ImageView imagePremium, @NonNull ImageView imageRate, @NonNull ImageView imageShare,
      @NonNull LinearLayout llContainerNav, @NonNull LinearLayout moreAppLayout,
      @NonNull LinearLayout premiumLayout, @NonNull LinearLayout rateLayout,
      @NonNull LinearLayout shareLayout, @NonNull TextView tvAboutTitle) {
    this.rootView = rootView;
    this.imageMoreApps = imageMoreApps;
    this.imagePremium = imagePremium;
    this.imageRate = imageRate;
    this.imageShare = imageShare;
    this.llContainerNav = llContainerNav;
    this.moreAppLayout = moreAppLayout;
    this.premiumLayout = premiumLayout;
    this.rateLayout = rateLayout;
    this.shareLayout = shareLayout;
    this.tvAboutTitle = tvAboutTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater would otherwise return the parent, and bind
    // needs the ScrollView root itself.
    View root = inflater.inflate(R.layout.drawer_view, parent, false);
    // parent must be non-null whenever this flag is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example of the lookup order: with every view present except share, nine lookups succeed and
   * the block exits with id set to R.id.share, so tvAboutTitle is never looked up and the message
   * names share.
   */
  @NonNull
  public static DrawerViewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageMoreApps;
      ImageView imageMoreApps = (ImageView) rootView.findViewById(id);
      if (imageMoreApps == null) {
        break missingId;
      }

      id = R.id.imagePremium;
      ImageView imagePremium = (ImageView) rootView.findViewById(id);
      if (imagePremium == null) {
        break missingId;
      }

      id = R.id.imageRate;
      ImageView imageRate = (ImageView) rootView.findViewById(id);
      if (imageRate == null) {
        break missingId;
      }

      id = R.id.imageShare;
      ImageView imageShare = (ImageView) rootView.findViewById(id);
      if (imageShare == null) {
        break missingId;
      }

      id = R.id.llContainerNav;
      LinearLayout llContainerNav = (LinearLayout) rootView.findViewById(id);
      if (llContainerNav == null) {
        break missingId;
      }

      id = R.id.more_app;
      LinearLayout moreAppLayout = (LinearLayout) rootView.findViewById(id);
      if (moreAppLayout == null) {
        break missingId;
      }

      id = R.id.premium;
      LinearLayout premiumLayout = (LinearLayout) rootView.findViewById(id);
      if (premiumLayout == null) {
        break missingId;
      }

      id = R.id.rate;
      LinearLayout rateLayout = (LinearLayout) rootView.findViewById(id);
      if (rateLayout == null) {
        break missingId;
      }

      id = R.id.share;
      LinearLayout shareLayout = (LinearLayout) rootView.findViewById(id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.tvAboutTitle;
      TextView tvAboutTitle = (TextView) rootView.findViewById(id);
      if (tvAboutTitle == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other root type fails this cast with
      // ClassCastException.
      return new DrawerViewBinding((ScrollView) rootView, imageMoreApps, imagePremium, imageRate,
          imageShare, llContainerNav, moreAppLayout, premiumLayout, rateLayout, shareLayout,
          tvAboutTitle);
    }
    // Reached only through a break, so id is the first failed lookup, turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
