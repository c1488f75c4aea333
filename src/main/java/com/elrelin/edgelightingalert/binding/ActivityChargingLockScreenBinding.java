/*
 * Binds the activity_charging_lock_screen layout to fields: an EdgeLightView, an arrow image, a
 * time container, and text views for charging state, charging level, date, time and unlock. bind
 * checks each of these by id under the root in a fixed order and throws a NullPointerException
 * naming the first id that is not found. rootContainer is not looked up at all. It is the root
 * view cast to RelativeLayout, so it is the same object that getRoot returns and can never be
 * reported missing. The inflate overloads only create the view tree and, if asked, add it to a
 * parent before binding.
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
import com.elrelin.edgelightingalert.lighting.views.EdgeLightView;

public final class ActivityChargingLockScreenBinding implements ViewBinding {
    /**
     * Comes from the cast in bind, so the layout's root element must be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EdgeLightView edvLightColorWindow;

    @NonNull
    public final ImageView imgArrow;

    /**
     * Same instance as rootView. It is exposed under this name in addition to getRoot.
     */
    @NonNull
    public final RelativeLayout rootContainer;

    @NonNull
    public final LinearLayout timeLayout;

    @NonNull
    public final TextView txtCharging;

    @NonNull
    public final TextView txtChargingLevel;

    @NonNull
    public final TextView txtDate;

    @NonNull
    public final TextView txtTime;

    @NonNull
    public final TextView txtUnlock;

    private ActivityChargingLockScreenBinding(@NonNull RelativeLayout rootView,
            @NonNull EdgeLightView edvLightColorWindow, @NonNull ImageView imgArrow,
            @NonNull RelativeLayout rootContainer, @NonNull LinearLayout timeLayout, @NonNull TextView txtCharging,
            @NonNull TextView txtChargingLevel, @NonNull TextView txtDate, @NonNull TextView txtTime,
            @NonNull TextView txtUnlock) {
        this.rootView = rootView;
        this.edvLightColorWindow = edvLightColorWindow;
        this.imgArrow = imgArrow;
        this.rootContainer = rootContainer;
        this.timeLayout = timeLayout;
        this.txtCharging = txtCharging;
        this.txtChargingLevel = txtChargingLevel;
        this.txtDate = txtDate;
        this.txtTime = txtTime;
        this.txtUnlock = txtUnlock;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityChargingLockScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, no LayoutParams come from a container and the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChargingLockScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attach false so that the returned view is the layout root that bind
        // expects. Attaching is done by the addView call below.
        View root = inflater.inflate(R.layout.activity_charging_lock_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChargingLockScreenBinding bind(@NonNull View rootView) {
        // Declared before the labeled block so it keeps the last id tried when a break jumps out.
        int id;
        missingId: {
            // Checks run in this order, and only the first missing view is reported.
            id = R.id.edvLightColorWindow;
            EdgeLightView edvLightColorWindow = rootView.findViewById(id);
            if (edvLightColorWindow == null) {
                break missingId;
            }

            id = R.id.imgArrow;
            ImageView imgArrow = rootView.findViewById(id);
            if (imgArrow == null) {
                break missingId;
            }

            // No findViewById and no null check here, because the root view itself serves as this
            // field.
            RelativeLayout rootContainer = (RelativeLayout) rootView;

            id = R.id.time_layout;
            LinearLayout timeLayout = rootView.findViewById(id);
            if (timeLayout == null) {
                break missingId;
            }

            id = R.id.txtCharging;
            TextView txtCharging = rootView.findViewById(id);
            if (txtCharging == null) {
                break missingId;
            }

            id = R.id.txtChargingLevel;
            TextView txtChargingLevel = rootView.findViewById(id);
            if (txtChargingLevel == null) {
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

            return new ActivityChargingLockScreenBinding((RelativeLayout) rootView,
                    edvLightColorWindow, imgArrow, rootContainer, timeLayout, txtCharging,
                    txtChargingLevel, txtDate, txtTime, txtUnlock);
        }
        // The resource name, rather than the raw integer, makes the failing id identifiable in the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
