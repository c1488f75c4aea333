/*
 * Shows a dialog with the charging colors for five battery bands. `with` builds the instance and
 * inflates the layout once into the builder. It fills each card with a left-to-right gradient from
 * ChargingColorProvider, sampled at 15, 35, 55, 75 and 95 percent. `show` then creates the
 * AlertDialog from that builder and displays it. The OK listener reads the `dialog` field when
 * clicked, so it dismisses whichever dialog the latest `show` created.
 */
package com.elrelin.edgelightingalert.notificationalert.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import com.Borderlight.edgelighting.R
import com.elrelin.edgelightingalert.lighting.models.ColorSet
import com.elrelin.edgelightingalert.prefs.ChargingColorProvider

class ChargeColorInfoDialog(val context: Context) {
    private val TAG = ChargeColorInfoDialog::class.java.simpleName

    /**
     * The view is set on this builder once, and each `show` creates a new AlertDialog from it.
     */
    private var builder = AlertDialog.Builder(context)
    private var dialog: AlertDialog? = null
    private var rootView: View? = null

    init {
        builder = AlertDialog.Builder(context)
    }


    /**
     * The colors run left to right in the order `toArray` returns them, with square corners
     * because the radius is 0.
     */
    private fun getGradient(colorSet: ColorSet) : GradientDrawable {
        val colors = colorSet.toArray()
        val gradient = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
        gradient.cornerRadius = 0f
        return gradient
    }
    @SuppressLint("SetTextI18n")
    private fun inflateView() {
        if (this.rootView == null) {
            val rootView = LayoutInflater.from(this.builder.context).inflate(R.layout.dialog_charge_color, null)
            this.rootView = rootView
            this.builder.setView(rootView)
        }

        // A view can have only one parent, so detaching it here lets the builder attach the same
        // view to a new dialog.
        if (this.rootView?.parent != null) {
            (this.rootView?.parent as ViewGroup).removeView(this.rootView)
        }

        rootView?.findViewById<Button>(R.id.btnOK)?.setOnClickListener {
            this.dialog?.dismiss()
        }
        val below20Card = this.rootView?.findViewById<CardView>(R.id.colorBelow20)
        // Each card takes one level inside its band, for example 15 for the below-20 card, and
        // shows whatever set the provider returns for that level.
        below20Card?.background = getGradient(ChargingColorProvider.getColorSetForBatteryLevel(15))
        val below40Card = this.rootView?.findViewById<CardView>(R.id.colorBelow40)
        below40Card?.background = getGradient(ChargingColorProvider.getColorSetForBatteryLevel(35))
        val below60Card = this.rootView?.findViewById<CardView>(R.id.colorBelow60)
        below60Card?.background = getGradient(ChargingColorProvider.getColorSetForBatteryLevel(55))
        val below80Card = this.rootView?.findViewById<CardView>(R.id.colorBelow80)
        below80Card?.background = getGradient(ChargingColorProvider.getColorSetForBatteryLevel(75))
        val below100Card = this.rootView?.findViewById<CardView>(R.id.colorBelow100)
        below100Card?.background = getGradient(ChargingColorProvider.getColorSetForBatteryLevel(95))
    }

    /**
     * Each call replaces `dialog`, so OK only dismisses the most recently shown dialog.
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
        /**
         * This is the only caller of `inflateView`, so an instance made with the constructor alone
         * shows a dialog without the layout or the OK listener.
         */
        fun with(context: Context): ChargeColorInfoDialog {
            val instance = ChargeColorInfoDialog(context)
            instance.inflateView()

            return instance
        }
    }
}
