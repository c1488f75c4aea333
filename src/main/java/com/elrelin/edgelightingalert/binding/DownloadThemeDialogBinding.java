/*
 * Wraps the dialog_download_theme layout, whose root LinearLayout is also exposed as
 * containerLayout, together with one TextView found by the id tv_download. The inflate methods
 * build the tree and pass the root to bind, which throws a NullPointerException naming tv_download
 * if that view is absent.
 */
package com.elrelin.edgelightingalert.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Borderlight.edgelighting.R;

public final class DownloadThemeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView tvDownload;

  private DownloadThemeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull TextView tvDownload) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.tvDownload = tvDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadThemeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadThemeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind casts to
    // LinearLayout; attaching is done by hand below when requested.
    View root = inflater.inflate(R.layout.dialog_download_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadThemeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Only tv_download is looked up, so on the throw path id always holds that one id.
    missingId: {
      // No lookup is needed for the container because it is the root itself, so containerLayout
      // and getRoot return the same object.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.tv_download;
      TextView tvDownload = (TextView) rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      return new DownloadThemeDialogBinding((LinearLayout) rootView, containerLayout, tvDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
