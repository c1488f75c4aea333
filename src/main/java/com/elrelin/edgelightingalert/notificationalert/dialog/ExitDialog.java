/*
 * Shows a confirmation dialog that closes the given activity: OK dismisses the dialog and then
 * finishes the activity, while Cancel only dismisses it.
 */
package com.elrelin.edgelightingalert.notificationalert.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;

import com.Borderlight.edgelighting.R;

public class ExitDialog extends Dialog {

    public ExitDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_exit);

        Button okButton = findViewById(R.id.btnOk);
        Button cancelButton = findViewById(R.id.btnCancel);

        // The dialog window fills the screen width, wraps its content's height and sits centred.
        Window window = getWindow();
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        View.OnClickListener onClickListener = v -> handleClick(activity, v);
        okButton.setOnClickListener(onClickListener);
        cancelButton.setOnClickListener(onClickListener);
    }

    private void handleClick(Activity activity, View view) {
        if (view.getId() == R.id.btnCancel) {
            dismiss();
        } else if (view.getId() == R.id.btnOk) {
            // The dialog is dismissed before the activity is finished, so it is closed while the
            // activity it belongs to is still alive.
            dismiss();
            activity.finish();
        }
    }
}
