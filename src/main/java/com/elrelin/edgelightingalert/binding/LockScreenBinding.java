/*
 * Holds typed references to the views of the activity_lock_screen layout, so callers need no
 * findViewById calls of their own. inflate builds the view tree from that layout and passes it to
 * bind. bind looks up each required child by id in a fixed order and stops at the first one not
 * found, throwing a NullPointerException that names it. The constructor only stores what bind
 * found, so an instance exists only when all twelve child lookups succeeded and the root is a
 * RelativeLayout.
 */
package com.elrelin.edgelightingalert.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Borderlight.edgelighting.R;
import com.elrelin.edgelightingalert.lighting.views.CustomImage;
import com.elrelin.edgelightingalert.lighting.views.EdgeLightView;
import com.elrelin.edgelightingalert.lighting.views.FullScreenVideoView;

public final class LockScreenBinding implements ViewBinding {
  /**
   * getRoot returns this. It is the same object as rootLayout, because bind fills both from the
   * one cast root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentNotification;

  @NonNull
  public final EdgeLightView edvLightColorWindow;

  @NonNull
  public final ImageView imageNotification;

  @NonNull
  public final CustomImage imgBackground;

  @NonNull
  public final LinearLayout lnNotificationContent;

  /**
   * This field is not looked up by id: bind fills it with the root view itself, cast to
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout notificationLayout;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView titleNotification;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtUnlock;

  @NonNull
  public final FullScreenVideoView videoView;

  /**
   * Private so that bind is the only way to build an instance, and every argument has already been
   * checked non-null there.
   */
  private LockScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contentNotification, @NonNull EdgeLightView edvLightColorWindow,
      @NonNull ImageView imageNotification, @NonNull CustomImage imgBackground,
      @NonNull LinearLayout lnNotificationContent, @NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout notificationLayout, @NonNull LinearLayout timeLayout,
      @NonNull TextView titleNotification, @NonNull TextView txtDate, @NonNull TextView txtTime,
      @NonNull TextView txtUnlock, @NonNull FullScreenVideoView videoView) {
    this.rootView = rootView;
    this.contentNotification = contentNotification;
    this.edvLightColorWindow = edvLightColorWindow;
    this.imageNotification = imageNotification;
    this.imgBackground = imgBackground;
    this.lnNotificationContent = lnNotificationContent;
    this.rootLayout = rootLayout;
    this.notificationLayout = notificationLayout;
    this.timeLayout = timeLayout;
    this.titleNotification = titleNotification;
    this.txtDate = txtDate;
    this.txtTime = txtTime;
    this.txtUnlock = txtUnlock;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build LayoutParams for the root, so the layout_
    // attributes on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never lets the inflater attach. Passing parent still lets the
    // root's layout_ attributes become LayoutParams for that parent, and attaching is done just
    // below instead.
    View root = inflater.inflate(R.layout.activity_lock_screen, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The labeled block works as an early exit: each break leaves id set to the lookup that
    // failed. For example, if only imgBackground is absent, the first three lookups pass, the
    // break happens with id equal to R.id.imgBackground, and the message below names that id.
    missingId: {
      id = R.id.content_notification;
      TextView contentNotification = rootView.findViewById(id);
      if (contentNotification == null) {
        break missingId;
      }

      id = R.id.edvLightColorWindow;
      EdgeLightView edvLightColorWindow = rootView.findViewById(id);
      if (edvLightColorWindow == null) {
        break missingId;
      }

      id = R.id.image_notification;
      ImageView imageNotification = rootView.findViewById(id);
      if (imageNotification == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      CustomImage imgBackground = rootView.findViewById(id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.lnNotificationContent;
      LinearLayout lnNotificationContent = rootView.findViewById(id);
      if (lnNotificationContent == null) {
        break missingId;
      }

      // The cast comes after five lookups. A root that is not a RelativeLayout still reports a
      // missing id first if one of those five views is absent; otherwise this line throws
      // ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.notification_layout;
      LinearLayout notificationLayout = rootView.findViewById(id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.title_notification;
      TextView titleNotification = rootView.findViewById(id);
      if (titleNotification == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = rootView.findViewById(id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_unlock;
      TextView txtUnlock = rootView.findViewById(id);
      if (txtUnlock == null) {
        break missingId;
      }

      id = R.id.videoView;
      FullScreenVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      return new LockScreenBinding((RelativeLayout) rootView, contentNotification,
          edvLightColorWindow, imageNotification, imgBackground, lnNotificationContent,
          rootLayout, notificationLayout, timeLayout, titleNotification, txtDate, txtTime,
          txtUnlock, videoView);
    }
    // getResourceName turns the numeric id into its full name, in package:type/entry form, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
