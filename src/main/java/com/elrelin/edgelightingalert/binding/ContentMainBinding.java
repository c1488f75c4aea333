/*
 * Wraps the content_main layout, whose root is a FrameLayout, in a binding without any id lookups:
 * bind uses the root itself as contentLayout.
 */
package com.elrelin.edgelightingalert.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Borderlight.edgelighting.R;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, since bind assigns the cast root to both fields; a change made
   * through either reference affects the one view.
   */
  @NonNull
  public final FrameLayout contentLayout;

  private ContentMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass through the casts below, since casting null
    // succeeds, leaving both fields null; a non-FrameLayout root still fails at the cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout contentLayout = (FrameLayout) rootView;

    return new ContentMainBinding((FrameLayout) rootView, contentLayout);
  }
}
