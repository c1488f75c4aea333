/*
 * Shows a dialog that plays a looping instruction video and has OK and Cancel buttons. `with`
 * inflates the layout into the builder and starts the video from a raw resource URI. Errors while
 * setting up the video are printed and recorded to Crashlytics instead of being thrown.
 * `setPositiveButton` looks up OK on the inflated view, so it must follow `with`. `show` then
 * creates and displays the AlertDialog.
 */
package com.elrelin.edgelightingalert.notificationalert.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import com.Borderlight.edgelighting.R
import com.google.firebase.crashlytics.FirebaseCrashlytics

class MagicLiveInstructionDialog(val context: Context) {
    private val TAG = MagicLiveInstructionDialog::class.java.simpleName

    private var builder = AlertDialog.Builder(context)
    private var dialog: AlertDialog? = null
    private var rootView: View? = null

    init {
        builder = AlertDialog.Builder(context)
    }


    @SuppressLint("SetTextI18n")
    private fun inflateView() {
        if (this.rootView == null) {
            val rootView = LayoutInflater.from(this.builder.context).inflate(R.layout.dialog_new_feature_magic_live, null)
            this.rootView = rootView
            this.builder.setView(rootView)
        }

        if (this.rootView?.parent != null) {
            (this.rootView?.parent as ViewGroup).removeView(this.rootView)
        }
        try {
            val videoView = rootView?.findViewById<VideoView>(R.id.videoView)
            // Looping is set on the MediaPlayer only once it is prepared, that is, after the video
            // has loaded.
            videoView?.setOnPreparedListener { mediaPlayer ->
                mediaPlayer.isLooping = true
            }
            // Raw video resource referenced by its numeric id
            val uri = "android.resource://${context.packageName}/${R.raw.magic_live_instruction}"
            videoView?.setVideoURI(Uri.parse(uri))
            videoView?.start()
        }
        catch (ex : java.lang.Exception) {
            ex.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(ex)
        }

        rootView?.findViewById<Button>(R.id.btnCancel)?.setOnClickListener {
            this.dialog?.dismiss()
        }
    }

    /**
     * Returns this, so it can be chained between `with` and `show`. If nothing was inflated, OK
     * gets no listener.
     */
    fun setPositiveButton(onOkClickListener: () -> Unit) : MagicLiveInstructionDialog {
        rootView?.findViewById<Button>(R.id.btnOK)?.setOnClickListener {
            // The callback runs before the dialog is dismissed.
            onOkClickListener.invoke()
            this.dialog?.dismiss()
        }
        return this
    }

    /**
     * Each call creates a new dialog from the same builder and view.
     */
    fun show() {
        this.dialog = builder.create()
        this.dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        this.dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        this.dialog?.setCancelable(true)
        this.dialog?.show()
    }

    companion object {
        fun with(context: Context): MagicLiveInstructionDialog {
            val instance = MagicLiveInstructionDialog(context)
            // `inflateView` also starts the video, so playback begins before `show` is called.
            instance.inflateView()

            return instance
        }
    }
}
