/*
 * Binds the activity_background_image layout, which holds an app bar, a list container, an image,
 * a list and a toolbar, to public final fields. inflate produces the root view and hands it to
 * bind. bind finds each child by id under that root in a fixed order. If all five are found it
 * builds the binding. Otherwise it leaves the labeled block at the first missing one and throws a
 * NullPointerException naming that id. getRoot returns the FrameLayout root for setContentView or
 * for adding to a container.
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

public final class ActivityBackgroundImageBinding implements ViewBinding {
    /**
     * bind gets this by casting its argument, so the layout root must be a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ConstraintLayout containerBackgroundList;

    @NonNull
    public final AppCompatImageView imgBackgroundFirebase;

    @NonNull
    public final RecyclerView recycleBackgroundList;

    @NonNull
    public final Toolbar toolbar;

    private ActivityBackgroundImageBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull ConstraintLayout containerBackgroundList, @NonNull AppCompatImageView imgBackgroundFirebase,
            @NonNull RecyclerView recycleBackgroundList, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.containerBackgroundList = containerBackgroundList;
        this.imgBackgroundFirebase = imgBackgroundFirebase;
        this.recycleBackgroundList = recycleBackgroundList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityBackgroundImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: no parent, not attached, so a caller must add the root to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBackgroundImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is only consulted for LayoutParams here, because attachToParent is never
        // forwarded. This keeps the returned root the layout's own view rather than the parent.
        View root = inflater.inflate(R.layout.activity_background_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBackgroundImageBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it identifies the missing view.
        int id;
        missingId: {
            // The order of these checks decides which id the exception names when more than one
            // view is absent.
            id = R.id.appbar;
            AppBarLayout appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.container_background_list;
            ConstraintLayout containerBackgroundList = rootView.findViewById(id);
            if (containerBackgroundList == null) {
                break missingId;
            }

            id = R.id.imgBackgroundFirebase;
            AppCompatImageView imgBackgroundFirebase = rootView.findViewById(id);
            if (imgBackgroundFirebase == null) {
                break missingId;
            }

            id = R.id.recycle_background_list;
            RecyclerView recycleBackgroundList = rootView.findViewById(id);
            if (recycleBackgroundList == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityBackgroundImageBinding((FrameLayout) rootView, appBar, containerBackgroundList,
                    imgBackgroundFirebase, recycleBackgroundList, toolbar);
        }
        // Turns the numeric id into a readable resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
