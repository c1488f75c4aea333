/*
 * Binds the views of the dialog_battery_setting layout, whose root is a LinearLayout, to typed
 * fields. bind looks up nine views by id in a fixed order and throws a NullPointerException naming
 * the first missing one. The tenth field, container, is the root itself rather than a looked-up
 * view. Most ids carry a battery_setting_ prefix that the field names drop, so fields and ids are
 * paired by the code in bind, not by matching names.
 */
package com.elrelin.edgelightingalert.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Borderlight.edgelighting.R;

public final class DialogBatterySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final RelativeLayout onLengthContainer;

  @NonNull
  public final TextView onLengthCount;

  @NonNull
  public final RelativeLayout onLengthFirstContainer;

  @NonNull
  public final SeekBar onLengthSeekBar;

  @NonNull
  public final TextView onLengthTitle;

  @NonNull
  public final TextView title;

  /**
   * Found by the id llContent, a descendant of the root and a different view from container.
   */
  @NonNull
  public final LinearLayout content;

  /**
   * Same view as rootView: bind casts the root and passes it for both, so container and getRoot
   * return one object.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Every argument except container comes from a successful lookup in bind; the two Buttons, the
   * TextViews and the RelativeLayouts share types, so a misordered call would compile but swap
   * views.
   */
  private DialogBatterySettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull RelativeLayout onLengthContainer,
      @NonNull TextView onLengthCount, @NonNull RelativeLayout onLengthFirstContainer,
      @NonNull SeekBar onLengthSeekBar, @NonNull TextView onLengthTitle, @NonNull TextView title,
      @NonNull LinearLayout content, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.onLengthContainer = onLengthContainer;
    this.onLengthCount = onLengthCount;
    this.onLengthFirstContainer = onLengthFirstContainer;
    this.onLengthSeekBar = onLengthSeekBar;
    this.onLengthTitle = onLengthTitle;
    this.title = title;
    this.content = content;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBatterySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBatterySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the returned view; addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_battery_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBatterySettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported below.
    int id;
    missingId: {
      // Lookups start with the cancel button; if both battery_setting_bt_cancel and
      // battery_setting_title are missing, only the cancel id is reported because the block is
      // left at the first failure.
      id = R.id.battery_setting_bt_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.battery_setting_bt_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.battery_setting_on_length_container;
      RelativeLayout onLengthContainer = rootView.findViewById(id);
      if (onLengthContainer == null) {
        break missingId;
      }

      id = R.id.battery_setting_on_length_count;
      TextView onLengthCount = rootView.findViewById(id);
      if (onLengthCount == null) {
        break missingId;
      }

      id = R.id.battery_setting_on_length_first_container;
      RelativeLayout onLengthFirstContainer = rootView.findViewById(id);
      if (onLengthFirstContainer == null) {
        break missingId;
      }

      id = R.id.battery_setting_on_length_seek_bar;
      SeekBar onLengthSeekBar = rootView.findViewById(id);
      if (onLengthSeekBar == null) {
        break missingId;
      }

      id = R.id.battery_setting_on_length_title;
      TextView onLengthTitle = rootView.findViewById(id);
      if (onLengthTitle == null) {
        break missingId;
      }

      id = R.id.battery_setting_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // No lookup for container; the root is cast directly, which throws ClassCastException if it
      // is not a LinearLayout instead of producing the missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      return new DialogBatterySettingBinding((LinearLayout) rootView, btnCancel, btnOk,
          onLengthContainer, onLengthCount, onLengthFirstContainer, onLengthSeekBar, onLengthTitle,
          title, content, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
