/*
 * Wraps the grid item layout in a typed holder. inflate builds the view tree from
 * R.layout.grid_item_layout and passes its root to bind. bind takes the root itself as the card,
 * then finds the color panel and the name text by id. It either returns a holder with all of them
 * or throws, naming the first id it could not find.
 */
package com.elrelin.edgelightingalert.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.Borderlight.edgelighting.R;

/**
 * Every field is final and set only by the private constructor, so an instance can only come from
 * bind or inflate.
 */
public final class GridItemLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintColor;

  @NonNull
  public final TextView colorSetNameText;

  private GridItemLayoutBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout constraintColor, @NonNull TextView colorSetNameText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.constraintColor = constraintColor;
    this.colorSetNameText = colorSetNameText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the root's
    // layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout parameters; attaching is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.grid_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The root is the card, so it is cast rather than looked up; a root of another type throws
      // ClassCastException here, before any id check.
      CardView cardView = (CardView) rootView;

      id = R.id.constraintColor;
      ConstraintLayout constraintColor = rootView.findViewById(id);
      if (constraintColor == null) {
        break missingId;
      }

      id = R.id.txtColorSetName;
      TextView colorSetNameText = rootView.findViewById(id);
      if (colorSetNameText == null) {
        break missingId;
      }

      return new GridItemLayoutBinding((CardView) rootView, cardView, constraintColor,
          colorSetNameText);
    }
    // id still holds the value set just before the break that left the block, and getResourceName
    // gives its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
