/*
 * Binds the layout_windowmananger layout, a LinearLayout root holding one EdgeLightView, to typed
 * fields. bind looks up edvLightColorWindow by id and throws a NullPointerException naming that id
 * when it is missing. inflate creates the tree, attaches it to a parent only when asked, and then
 * binds it, so callers get either a complete binding or an exception.
 */
package com.elrelin.edgelightingalert.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.Borderlight.edgelighting.R;
import com.elrelin.edgelightingalert.lighting.views.EdgeLightView;

public final class LayoutWindowmanangerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The single child found by bind under the root. The field name matches the id
     * edvLightColorWindow.
     */
    @NonNull
    public final EdgeLightView edvLightColorWindow;

    private LayoutWindowmanangerBinding(@NonNull LinearLayout rootView,
            @NonNull EdgeLightView edvLightColorWindow) {
        this.rootView = rootView;
        this.edvLightColorWindow = edvLightColorWindow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutWindowmanangerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWindowmanangerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the layout root itself is returned and passed on to bind.
        View root = inflater.inflate(R.layout.layout_windowmananger, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWindowmanangerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.edvLightColorWindow;
            EdgeLightView edvLightColorWindow = rootView.findViewById(id);
            if (edvLightColorWindow == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout, otherwise it
            // throws ClassCastException.
            return new LayoutWindowmanangerBinding((LinearLayout) rootView, edvLightColorWindow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
