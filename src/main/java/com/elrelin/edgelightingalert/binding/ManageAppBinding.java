/*
 * Gives typed access to the views of the activity_manage_app layout, a RelativeLayout root whose
 * children include a ListView, a SearchView and two TextViews. inflate creates the tree from that
 * layout and calls bind, which finds each of the eight required children by id in declaration
 * order. The first child not found ends the search with a NullPointerException carrying its
 * resource name, so a returned binding has every field set. The root itself gets no id lookup; it
 * is only cast.
 */
package com.elrelin.edgelightingalert.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import com.Borderlight.edgelighting.R;

public final class ManageAppBinding implements ViewBinding {
  /**
   * There is no rootLayout field here, so getRoot is the only way to reach the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout layoutMain;

  @NonNull
  public final LinearLayout lnBack;

  @NonNull
  public final LinearLayout lnControl;

  @NonNull
  public final ListView manageAppListView;

  @NonNull
  public final RelativeLayout manageAppTitleContainer;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView txtBack;

  /**
   * Private, so instances come only from bind, after all eight lookups have succeeded.
   */
  private ManageAppBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout layoutMain,
      @NonNull LinearLayout lnBack, @NonNull LinearLayout lnControl,
      @NonNull ListView manageAppListView, @NonNull RelativeLayout manageAppTitleContainer,
      @NonNull SearchView searchView, @NonNull TextView tvCount, @NonNull TextView txtBack) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.lnBack = lnBack;
    this.lnControl = lnControl;
    this.manageAppListView = manageAppListView;
    this.manageAppTitleContainer = manageAppTitleContainer;
    this.searchView = searchView;
    this.tvCount = tvCount;
    this.txtBack = txtBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_ attributes become LayoutParams for it, while false
    // defers attaching to the addView below.
    View root = inflater.inflate(R.layout.activity_manage_app, parent, false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageAppBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each break leaves id at the lookup that failed. For example, with search_view absent, the
    // first five lookups pass and the message names R.id.search_view.
    missingId: {
      id = R.id.layoutMain;
      FrameLayout layoutMain = rootView.findViewById(id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.lnBack;
      LinearLayout lnBack = rootView.findViewById(id);
      if (lnBack == null) {
        break missingId;
      }

      id = R.id.lnControl;
      LinearLayout lnControl = rootView.findViewById(id);
      if (lnControl == null) {
        break missingId;
      }

      id = R.id.manage_app_list_view;
      ListView manageAppListView = rootView.findViewById(id);
      if (manageAppListView == null) {
        break missingId;
      }

      id = R.id.manage_app_title_container;
      RelativeLayout manageAppTitleContainer = rootView.findViewById(id);
      if (manageAppTitleContainer == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.txtBack;
      TextView txtBack = rootView.findViewById(id);
      if (txtBack == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup. A root of the wrong type therefore throws
      // ClassCastException only when all the children were found.
      return new ManageAppBinding((RelativeLayout) rootView, layoutMain, lnBack, lnControl,
          manageAppListView, manageAppTitleContainer, searchView, tvCount, txtBack);
    }
    // Maps the numeric id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
