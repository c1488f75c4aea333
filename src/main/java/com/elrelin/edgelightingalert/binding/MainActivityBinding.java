/*
 * Wraps the activity_main layout, whose root must be a DrawerLayout, in typed view references.
 * inflate builds the tree and hands it to bind, which looks up four children by id, stops at the
 * first absent one and throws a NullPointerException naming it. The drawer child is not kept as a
 * plain view: it is passed on to DrawerViewBinding.bind, and the nested binding is stored instead.
 */
package com.elrelin.edgelightingalert.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.Borderlight.edgelighting.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerViewBinding drawer;

  @NonNull
  public final DrawerLayout rootLayout;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * The drawerLayout argument is stored in the rootLayout field. bind passes the cast root for it,
   * so rootLayout is the same object that getRoot returns.
   */
  private MainActivityBinding(@NonNull DrawerLayout rootView, @NonNull DrawerViewBinding drawer,
      @NonNull DrawerLayout drawerLayout, @NonNull BottomNavigationView navigation,
      @NonNull Toolbar toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.rootLayout = drawerLayout;
    this.navigation = navigation;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout_ attributes resolve against it, but attaching is left
    // to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each break leaves id at the lookup that failed. For example, if toolbar is absent, the
    // drawer and navigation lookups pass and the exception names R.id.toolbar.
    missingId: {
      id = R.id.drawer;
      View drawer = rootView.findViewById(id);
      if (drawer == null) {
        break missingId;
      }
      // Runs right after the drawer is found, so the nested binding is built before the remaining
      // lookups run.
      DrawerViewBinding binding_drawer = DrawerViewBinding.bind(drawer);

      // Throws ClassCastException if the root is not a DrawerLayout, but only after the drawer
      // lookup has passed.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navigation;
      BottomNavigationView navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MainActivityBinding((DrawerLayout) rootView, binding_drawer, drawerLayout,
          navigation, toolbar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
