/*
 * Holds references to the dialog_sms_setting layout: a title, three TextViews whose ids carry bt
 * for cancel, OK and test, and a times section made of two RelativeLayout containers, a title, a
 * count TextView and a SeekBar. The inflate methods build the tree and pass the root to bind. bind
 * uses the root LinearLayout itself as rootContent, resolves ten children by id in a fixed order,
 * and either constructs the holder or throws naming the first missing id.
 */
package com.elrelin.edgelightingalert.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Borderlight.edgelighting.R;

public final class SmsSettingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  /**
   * The same object as the root returned by getRoot; bind takes it from the root instead of
   * looking it up by id.
   */
  @NonNull
  public final LinearLayout rootContent;

  /**
   * The three bt fields are typed TextView, so a Button with the same id also passes the cast,
   * since Button extends TextView.
   */
  @NonNull
  public final TextView smsSettingBtCancel;

  @NonNull
  public final TextView smsSettingBtOk;

  @NonNull
  public final TextView smsSettingBtTest;

  @NonNull
  public final RelativeLayout smsSettingTimesContainer;

  @NonNull
  public final TextView smsSettingTimesCount;

  @NonNull
  public final RelativeLayout smsSettingTimesFirstContainer;

  /**
   * Must be a SeekBar or a subclass of it in the layout, otherwise the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SeekBar smsSettingTimesSeekBar;

  @NonNull
  public final TextView smsSettingTimesTitle;

  @NonNull
  public final TextView smsSettingTitle;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private SmsSettingDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
      @NonNull LinearLayout rootContent, @NonNull TextView smsSettingBtCancel,
      @NonNull TextView smsSettingBtOk, @NonNull TextView smsSettingBtTest,
      @NonNull RelativeLayout smsSettingTimesContainer, @NonNull TextView smsSettingTimesCount,
      @NonNull RelativeLayout smsSettingTimesFirstContainer, @NonNull SeekBar smsSettingTimesSeekBar,
      @NonNull TextView smsSettingTimesTitle, @NonNull TextView smsSettingTitle) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.rootContent = rootContent;
    this.smsSettingBtCancel = smsSettingBtCancel;
    this.smsSettingBtOk = smsSettingBtOk;
    this.smsSettingBtTest = smsSettingBtTest;
    this.smsSettingTimesContainer = smsSettingTimesContainer;
    this.smsSettingTimesCount = smsSettingTimesCount;
    this.smsSettingTimesFirstContainer = smsSettingTimesFirstContainer;
    this.smsSettingTimesSeekBar = smsSettingTimesSeekBar;
    this.smsSettingTimesTitle = smsSettingTimesTitle;
    this.smsSettingTitle = smsSettingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's LinearLayout root, which bind
    // casts, rather than the parent.
    View root = inflater.inflate(R.layout.dialog_sms_setting, parent, false);
    // parent must be non-null whenever this flag is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from llContent through sms_setting_title in the order below. Example: if
   * sms_setting_times_count is missing, the first five lookups succeed, the block exits with id
   * set to that id, and the later containers, seek bar and titles are never checked.
   */
  @NonNull
  public static SmsSettingDialogBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.llContent;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      // Comes straight from the root and cannot fail, so it sets no id; id keeps llContent's value
      // until the next assignment.
      LinearLayout rootContent = (LinearLayout) rootView;

      id = R.id.sms_setting_bt_cancel;
      TextView smsSettingBtCancel = (TextView) rootView.findViewById(id);
      if (smsSettingBtCancel == null) {
        break missingId;
      }

      id = R.id.sms_setting_bt_ok;
      TextView smsSettingBtOk = (TextView) rootView.findViewById(id);
      if (smsSettingBtOk == null) {
        break missingId;
      }

      id = R.id.sms_setting_bt_test;
      TextView smsSettingBtTest = (TextView) rootView.findViewById(id);
      if (smsSettingBtTest == null) {
        break missingId;
      }

      id = R.id.sms_setting_times_container;
      RelativeLayout smsSettingTimesContainer = (RelativeLayout) rootView.findViewById(id);
      if (smsSettingTimesContainer == null) {
        break missingId;
      }

      id = R.id.sms_setting_times_count;
      TextView smsSettingTimesCount = (TextView) rootView.findViewById(id);
      if (smsSettingTimesCount == null) {
        break missingId;
      }

      id = R.id.sms_setting_times_first_container;
      RelativeLayout smsSettingTimesFirstContainer = (RelativeLayout) rootView.findViewById(id);
      if (smsSettingTimesFirstContainer == null) {
        break missingId;
      }

      id = R.id.sms_setting_times_seek_bar;
      SeekBar smsSettingTimesSeekBar = (SeekBar) rootView.findViewById(id);
      if (smsSettingTimesSeekBar == null) {
        break missingId;
      }

      id = R.id.sms_setting_times_title;
      TextView smsSettingTimesTitle = (TextView) rootView.findViewById(id);
      if (smsSettingTimesTitle == null) {
        break missingId;
      }

      id = R.id.sms_setting_title;
      TextView smsSettingTitle = (TextView) rootView.findViewById(id);
      if (smsSettingTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all ten
      // lookups have succeeded.
      return new SmsSettingDialogBinding((LinearLayout) rootView, llContent, rootContent,
          smsSettingBtCancel, smsSettingBtOk, smsSettingBtTest, smsSettingTimesContainer,
          smsSettingTimesCount, smsSettingTimesFirstContainer, smsSettingTimesSeekBar,
          smsSettingTimesTitle, smsSettingTitle);
    }
    // Reached only through a break, so id is the first failed lookup, turned into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
