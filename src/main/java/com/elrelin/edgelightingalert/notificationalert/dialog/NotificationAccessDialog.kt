/*
 * Shows a notification-access prompt as an AlertDialog with a custom layout, whose OK button runs
 * a caller's action and then closes the dialog. Calls go in order: with() inflates the layout and
 * hands it to the builder, setPositiveButton() wires the button on that view, and show() builds
 * the dialog that the click handler dismisses. The plain constructor leaves rootView null, so
 * setPositiveButton() then binds nothing.
 */
package com.elrelin.edgelightingalert.notificationalert.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.Borderlight.edgelighting.R
import com.bumptech.glide.Glide

class NotificationAccessDialog(val context: Context) {

    private val TAG = NotificationAccessDialog::class.java.simpleName
    private var builder: AlertDialog.Builder = AlertDialog.Builder(context)
    private var dialog: AlertDialog? = null
    private var rootView: View? = null

    companion object {
        fun with(context: Context) = NotificationAccessDialog(context).also {
            it.inflateView()
        }
    }

    init {
        builder = AlertDialog.Builder(context)
    }

    @SuppressLint("SetTextI18n")
    private fun inflateView() {
        if (rootView == null) {
            rootView = LayoutInflater.from(builder.context).inflate(R.layout.dialog_notification_permission, null).also {
                builder.setView(it)
            }
        }
        rootView?.let {
            // Detaches the view from any earlier parent, because a view that already has a parent
            // cannot be placed into the dialog again.
            if (rootView?.parent != null) {
                (rootView?.parent as ViewGroup).removeView(rootView)
            }
        }

        rootView?.findViewById<ImageView>(R.id.imgIcon)?.also {
            Glide.with(context)
                .load(R.mipmap.ic_launcher)
                .into(it)
        }
    }

    fun setPositiveButton(onOkClickListener: () -> Unit): NotificationAccessDialog {
        rootView?.findViewById<Button>(R.id.btnOK)?.apply {
            setOnClickListener {
                // The callback runs first, then dialog is read at click time, so the dismissed
                // dialog is the one the latest show() created.
                onOkClickListener.invoke()
                dialog?.dismiss()
            }
        }
        return this
    }

    fun show() {
        // Each call creates a new AlertDialog from the same builder and view. A back press or
        // outside touch cancels it without running the OK callback.
        dialog = builder.create().apply {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            setCancelable(true)
        }

        dialog?.show()
    }
}
