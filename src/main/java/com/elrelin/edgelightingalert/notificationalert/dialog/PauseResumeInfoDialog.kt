/*
 * Shows an information dialog about pausing and resuming, with two pictures and an OK button that
 * runs a caller's action and then closes it. with() inflates the layout, attaches it to the
 * builder and loads both drawables through Glide. setPositiveButton() then needs that view to find
 * the button, and show() creates the dialog that the click handler dismisses. Creating the class
 * with the plain constructor skips inflation, so every view lookup returns null and nothing is
 * bound.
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

class PauseResumeInfoDialog(val context: Context) {

    private val TAG = PauseResumeInfoDialog::class.java.simpleName
    private var builder: AlertDialog.Builder = AlertDialog.Builder(context)
    private var dialog: AlertDialog? = null
    private var rootView: View? = null

    companion object {
        fun with(context: Context) = PauseResumeInfoDialog(context).also {
            it.inflateView()
        }
    }

    init {
        builder = AlertDialog.Builder(context)
    }

    @SuppressLint("SetTextI18n")
    private fun inflateView() {
        if (rootView == null) {
            rootView = LayoutInflater.from(builder.context).inflate(R.layout.dialog_auto_pause_info, null).also {
                builder.setView(it)
            }
        }
        // Removes the view from a previous parent first, because a view can belong to only one
        // hierarchy when the dialog sets it as content.
        rootView?.let {
            if (rootView?.parent != null) {
                (rootView?.parent as ViewGroup).removeView(rootView)
            }
        }

        // Each image is looked up separately. If the layout lacks either id, that image is skipped
        // and the other still loads.
        rootView?.findViewById<ImageView>(R.id.imgInfo)?.also {
            Glide.with(context)
                .load(R.drawable.play_pause_1)
                .into(it)
        }

        rootView?.findViewById<ImageView>(R.id.imgInfo2)?.also {
            Glide.with(context)
                .load(R.drawable.play_pause_2)
                .into(it)
        }
    }

    fun setPositiveButton(onOkClickListener: () -> Unit): PauseResumeInfoDialog {
        rootView?.findViewById<Button>(R.id.btnOK)?.apply {
            setOnClickListener {
                onOkClickListener.invoke()
                dialog?.dismiss()
            }
        }
        return this
    }

    fun show() {
        // requestWindowFeature is called before show(), so the dialog is drawn without a title
        // bar. Each call replaces dialog with a newly created one.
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
