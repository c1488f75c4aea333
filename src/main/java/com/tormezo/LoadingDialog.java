/*
 * Wraps an untitled, non-cancelable Dialog that shows the loadingDialog layout; show creates a new
 * Dialog on each call.
 */
package com.tormezo;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class LoadingDialog {
    Context context;
    Dialog dialog;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    /**
     * Requires an earlier show, since the dialog is only created there.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(AppResources.Layout.loadingDialog);
        dialog.show();
    }
}
