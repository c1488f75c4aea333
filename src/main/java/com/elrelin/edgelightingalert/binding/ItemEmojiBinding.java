/*
 * Binds the item_emoji layout, whose LinearLayout root holds one SquareImageView. bind looks up
 * imgEmoji by id and throws a NullPointerException naming that id if it is absent. The inflate
 * overloads create the view tree, optionally add it to a parent, and then bind it.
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
import com.elrelin.edgelightingalert.lighting.views.SquareImageView;

public final class ItemEmojiBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SquareImageView imgEmoji;

    private ItemEmojiBinding(@NonNull LinearLayout rootView, @NonNull SquareImageView imgEmoji) {
        this.rootView = rootView;
        this.imgEmoji = imgEmoji;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the item root itself is returned. When a parent is given it only
        // supplies LayoutParams.
        View root = inflater.inflate(R.layout.item_emoji, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEmojiBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imgEmoji;
            SquareImageView imgEmoji = rootView.findViewById(id);
            if (imgEmoji == null) {
                break missingId;
            }

            // Requires the item's root to be a LinearLayout. Any other root type fails this cast
            // with ClassCastException.
            return new ItemEmojiBinding((LinearLayout) rootView, imgEmoji);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
