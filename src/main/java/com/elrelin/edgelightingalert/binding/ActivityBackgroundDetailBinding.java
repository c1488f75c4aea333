/*
 * Binds the activity_background_detail layout to typed fields. inflate builds the view tree, and
 * bind looks up the app bar, detail container, image, list and toolbar by id under the root, then
 * passes them to the private constructor. Every lookup must succeed. The first null result stops
 * binding with a NullPointerException that names that id, so dropping or renaming any of these ids
 * in the layout fails at bind time. Callers keep the returned object and read its public final
 * fields.
 */
package com.elrelin.edgelightingalert.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.Borderlight.edgelighting.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityBackgroundDetailBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts the view it is given to FrameLayout, so a layout
     * with a different root type throws ClassCastException there.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ConstraintLayout containerBackgroundDetail;

    @NonNull
    public final AppCompatImageView imgBackgroundDetail;

    @NonNull
    public final RecyclerView recycleBackgroundDetail;

    @NonNull
    public final Toolbar toolbar;

    private ActivityBackgroundDetailBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull ConstraintLayout containerBackgroundDetail, @NonNull AppCompatImageView imgBackgroundDetail,
            @NonNull RecyclerView recycleBackgroundDetail, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.containerBackgroundDetail = containerBackgroundDetail;
        this.imgBackgroundDetail = imgBackgroundDetail;
        this.recycleBackgroundDetail = recycleBackgroundDetail;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityBackgroundDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes get no LayoutParams from a parent, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBackgroundDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is always inflated unattached, so the layout root itself comes back and goes to
        // bind. Attaching, when asked for, happens separately through addView.
        View root = inflater.inflate(R.layout.activity_background_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBackgroundDetailBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that, after any break, it still holds the id
        // whose lookup failed.
        int id;
        missingId: {
            // Lookups run in this order, so when several views are missing only the first one here
            // is reported. The field is appBar but the id is appbar.
            id = R.id.appbar;
            AppBarLayout appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.container_background_detail;
            ConstraintLayout containerBackgroundDetail = rootView.findViewById(id);
            if (containerBackgroundDetail == null) {
                break missingId;
            }

            id = R.id.imgBackgroundDetail;
            AppCompatImageView imgBackgroundDetail = rootView.findViewById(id);
            if (imgBackgroundDetail == null) {
                break missingId;
            }

            id = R.id.recycle_background_detail;
            RecyclerView recycleBackgroundDetail = rootView.findViewById(id);
            if (recycleBackgroundDetail == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityBackgroundDetailBinding((FrameLayout) rootView, appBar,
                    containerBackgroundDetail, imgBackgroundDetail, recycleBackgroundDetail, toolbar);
        }
        // getResourceName gives the full package:type/name form of the numeric id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
