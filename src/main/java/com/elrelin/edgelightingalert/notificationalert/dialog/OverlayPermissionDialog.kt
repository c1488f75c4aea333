/*
 * Shows an overlay-permission prompt as an AlertDialog built from a custom layout that displays
 * the launcher icon, with an OK button bound to a caller's action. with() must come first: it
 * inflates the view and sets it on the builder, setPositiveButton() finds the button inside that
 * view, and show() creates the dialog that a click later dismisses. Without with(), rootView stays
 * null and no listener is set.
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

class OverlayPermissionDialog(val context: Context) {

    private val TAG = OverlayPermissionDialog::class.java.simpleName
    private var builder: AlertDialog.Builder = AlertDialog.Builder(context)
    private var dialog: AlertDialog? = null
    private var rootView: View? = null

    companion object {
        fun with(context: Context) = OverlayPermissionDialog(context).also {
            it.inflateView()
        }
    }

    init {
        builder = AlertDialog.Builder(context)
    }

    @SuppressLint("SetTextI18n")
    private fun inflateView() {
        if (rootView == null) {
            // The view is inflated with no parent and is given to the builder here, so every
            // dialog from show() reuses this one view.
            rootView = LayoutInflater.from(builder.context).inflate(R.layout.dialog_overlay_permission, null).also {
                builder.setView(it)
            }
        }
        rootView?.let {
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

    fun setPositiveButton(onOkClickListener: () -> Unit): OverlayPermissionDialog {
        rootView?.findViewById<Button>(R.id.btnOK)?.apply {
            setOnClickListener {
                onOkClickListener.invoke()
                // dismiss() acts on the dialog assigned by show(). If OK is clicked before any
                // show(), dialog is null and only the callback runs.
                dialog?.dismiss()
            }
        }
        return this
    }

    fun show() {
        dialog = builder.create().apply {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // A transparent window background leaves only the layout's own drawing visible around
            // the wrapped content.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            setCancelable(true)
        }

        dialog?.show()
    }
}
