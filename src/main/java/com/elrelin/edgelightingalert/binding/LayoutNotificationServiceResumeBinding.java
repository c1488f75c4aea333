/*
 * Binds the layout_notification_service_resume layout to a play/pause button and its LinearLayout
 * root. bind checks only btnPlayPause by id and throws a NullPointerException naming that id if it
 * is absent. rootContainer reuses the root view through a cast. The inflate overloads inflate
 * unattached, add the root to a parent when requested, and then call bind, so all creation paths
 * share the same check.
 */
package com.elrelin.edgelightingalert.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.Borderlight.edgelighting.R;

public final class LayoutNotificationServiceResumeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnPlayPause;

    /**
     * Refers to the same view as rootView. No separate lookup is done for it.
     */
    @NonNull
    public final LinearLayout rootContainer;

    private LayoutNotificationServiceResumeBinding(@NonNull LinearLayout rootView, @NonNull Button btnPlayPause,
            @NonNull LinearLayout rootContainer) {
        this.rootView = rootView;
        this.btnPlayPause = btnPlayPause;
        this.rootContainer = rootContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutNotificationServiceResumeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNotificationServiceResumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is applied separately below, so the view returned by inflation is always
        // the layout root.
        View root = inflater.inflate(R.layout.layout_notification_service_resume, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNotificationServiceResumeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnPlayPause;
            Button btnPlayPause = rootView.findViewById(id);
            if (btnPlayPause == null) {
                break missingId;
            }

            // The root is cast instead of searched, so this field never triggers the missing-view
            // exception.
            LinearLayout rootContainer = (LinearLayout) rootView;

            return new LayoutNotificationServiceResumeBinding((LinearLayout) rootView, btnPlayPause,
                    rootContainer);
        }
        // Builds the exception message from the resource name of the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
