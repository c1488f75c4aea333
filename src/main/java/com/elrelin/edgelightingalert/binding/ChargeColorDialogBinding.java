/*
 * Holds direct references to the views of the dialog_charge_color layout: a title, an OK button,
 * and five CardView and RelativeLayout pairs whose ids end in Below20, Below40, Below60, Below80
 * and Below100. The inflate methods build the view tree from that layout and pass its root to
 * bind. bind looks up each required child by id and either constructs the holder or throws an
 * exception naming the first id it could not find. Every field is final and set once, so a holder
 * never switches to other views after bind returns.
 */
package com.elrelin.edgelightingalert.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.Borderlight.edgelighting.R;

public final class ChargeColorDialogBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type is narrowed to ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  /**
   * The five card fields pair by suffix with the five rlBelow layout fields; bind resolves them
   * from the layout ids colorBelowN and rlBelowN with the same numbers.
   */
  @NonNull
  public final CardView colorBelow100Card;

  @NonNull
  public final CardView colorBelow20Card;

  @NonNull
  public final CardView colorBelow40Card;

  @NonNull
  public final CardView colorBelow60Card;

  @NonNull
  public final CardView colorBelow80Card;

  @NonNull
  public final RelativeLayout rlBelow100Layout;

  @NonNull
  public final RelativeLayout rlBelow20Layout;

  @NonNull
  public final RelativeLayout rlBelow40Layout;

  @NonNull
  public final RelativeLayout rlBelow60Layout;

  @NonNull
  public final RelativeLayout rlBelow80Layout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every view argument is non-null.
   */
  private ChargeColorDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
      @NonNull CardView colorBelow100Card, @NonNull CardView colorBelow20Card,
      @NonNull CardView colorBelow40Card, @NonNull CardView colorBelow60Card,
      @NonNull CardView colorBelow80Card, @NonNull RelativeLayout rlBelow100Layout,
      @NonNull RelativeLayout rlBelow20Layout, @NonNull RelativeLayout rlBelow40Layout,
      @NonNull RelativeLayout rlBelow60Layout, @NonNull RelativeLayout rlBelow80Layout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.colorBelow100Card = colorBelow100Card;
    this.colorBelow20Card = colorBelow20Card;
    this.colorBelow40Card = colorBelow40Card;
    this.colorBelow60Card = colorBelow60Card;
    this.colorBelow80Card = colorBelow80Card;
    this.rlBelow100Layout = rlBelow100Layout;
    this.rlBelow20Layout = rlBelow20Layout;
    this.rlBelow40Layout = rlBelow40Layout;
    this.rlBelow60Layout = rlBelow60Layout;
    this.rlBelow80Layout = rlBelow80Layout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeColorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the attach flag must be false here; the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls addView on
   * it.
   */
  @NonNull
  public static ChargeColorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater returns the parent
    // rather than the new view when asked to attach, and bind needs the layout's own root; a
    // non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.dialog_charge_color, parent, false);
    // Adding the view by hand here gives the same tree as inflating attached, while root keeps
    // pointing at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up views in a fixed order, btnOK first and tvTitle last, and findViewById searches
   * rootView and all its descendants, so a view nested at any depth counts. Example: if the layout
   * has btnOK and colorBelow100 but no colorBelow20, the block exits with id set to colorBelow20,
   * and the exception names that id even if later views are missing too.
   */
  @NonNull
  public static ChargeColorDialogBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The layout id is btnOK while the field is btnOk, so renaming the id in the layout means
      // changing this line, not the field.
      id = R.id.btnOK;
      Button btnOk = (Button) rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.colorBelow100;
      CardView colorBelow100Card = (CardView) rootView.findViewById(id);
      if (colorBelow100Card == null) {
        break missingId;
      }

      id = R.id.colorBelow20;
      CardView colorBelow20Card = (CardView) rootView.findViewById(id);
      if (colorBelow20Card == null) {
        break missingId;
      }

      id = R.id.colorBelow40;
      CardView colorBelow40Card = (CardView) rootView.findViewById(id);
      if (colorBelow40Card == null) {
        break missingId;
      }

      id = R.id.colorBelow60;
      CardView colorBelow60Card = (CardView) rootView.findViewById(id);
      if (colorBelow60Card == null) {
        break missingId;
      }

      id = R.id.colorBelow80;
      CardView colorBelow80Card = (CardView) rootView.findViewById(id);
      if (colorBelow80Card == null) {
        break missingId;
      }

      id = R.id.rlBelow100;
      RelativeLayout rlBelow100Layout = (RelativeLayout) rootView.findViewById(id);
      if (rlBelow100Layout == null) {
        break missingId;
      }

      id = R.id.rlBelow20;
      RelativeLayout rlBelow20Layout = (RelativeLayout) rootView.findViewById(id);
      if (rlBelow20Layout == null) {
        break missingId;
      }

      id = R.id.rlBelow40;
      RelativeLayout rlBelow40Layout = (RelativeLayout) rootView.findViewById(id);
      if (rlBelow40Layout == null) {
        break missingId;
      }

      id = R.id.rlBelow60;
      RelativeLayout rlBelow60Layout = (RelativeLayout) rootView.findViewById(id);
      if (rlBelow60Layout == null) {
        break missingId;
      }

      id = R.id.rlBelow80;
      RelativeLayout rlBelow80Layout = (RelativeLayout) rootView.findViewById(id);
      if (rlBelow80Layout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root type throws ClassCastException
      // here, after all lookups have succeeded.
      return new ChargeColorDialogBinding((ConstraintLayout) rootView, btnOk, colorBelow100Card,
          colorBelow20Card, colorBelow40Card, colorBelow60Card, colorBelow80Card,
          rlBelow100Layout, rlBelow20Layout, rlBelow40Layout, rlBelow60Layout, rlBelow80Layout,
          tvTitle);
    }
    // Reached only through a break, so id holds the id of the first failed lookup; getResourceName
    // turns it into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
