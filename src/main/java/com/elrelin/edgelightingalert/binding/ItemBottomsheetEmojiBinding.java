/*
 * Wraps the emoji bottom sheet layout in a typed holder. inflate builds it from
 * R.layout.item_bottomsheet_emoji and hands the root to bind. bind finds the down button and the
 * emoji list by id and uses the root itself as the container. It returns the holder, or throws
 * naming the first id that was not found.
 */
package com.elrelin.edgelightingalert.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.Borderlight.edgelighting.R;

/**
 * The root LinearLayout is stored twice: as rootView for getRoot and as the public
 * containerLayout.
 */
public final class ItemBottomsheetEmojiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ImageView downButton;

  @NonNull
  public final RecyclerView emojiRecyclerView;

  private ItemBottomsheetEmojiBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull ImageView downButton,
      @NonNull RecyclerView emojiRecyclerView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.downButton = downButton;
    this.emojiRecyclerView = emojiRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomsheetEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomsheetEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root get layout parameters;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_bottomsheet_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomsheetEmojiBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Here id is set only inside each failing branch, which still leaves it definitely assigned
      // wherever the labeled block is left by break.
      ImageView downButton = rootView.findViewById(R.id.btnDown);
      if (downButton == null) {
        id = R.id.btnDown;
        break missingId;
      }

      // The container is the root itself, so it is cast rather than looked up; a root that is not
      // a LinearLayout throws ClassCastException here, after the button check.
      LinearLayout containerLayout = (LinearLayout) rootView;

      RecyclerView emojiRecyclerView = rootView.findViewById(R.id.rclEmoji);
      if (emojiRecyclerView == null) {
        id = R.id.rclEmoji;
        break missingId;
      }

      return new ItemBottomsheetEmojiBinding((LinearLayout) rootView, containerLayout, downButton,
          emojiRecyclerView);
    }
    // The id from the failing branch is expanded by getResourceName into its full
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
