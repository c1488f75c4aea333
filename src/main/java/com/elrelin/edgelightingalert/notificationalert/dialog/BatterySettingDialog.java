/*
 * Shows a dialog where a seek bar picks a battery length in steps of 5 percent, saving it to
 * AppSettings and reporting it to a listener when OK is pressed. The constructor loads the stored
 * value into the seek bar, the seek bar listener keeps the label in step as it moves, and the OK
 * and Cancel buttons share one click handler. The listener must be set with
 * setOnLengthSelectedListener before OK is pressed.
 */
package com.elrelin.edgelightingalert.notificationalert.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Borderlight.edgelighting.R;
import com.elrelin.edgelightingalert.notificationalert.config.AppSettings;

public class BatterySettingDialog extends Dialog {
    private final TextView lengthText;
    private final SeekBar lengthSeekBar;

    private final AppSettings settings;
    private final Context context;

    private OnLengthSelectedListener lengthSelectedListener;

    public BatterySettingDialog(Context context, int themeResId) {
        super(context, themeResId);

        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_battery_setting);

        settings = AppSettings.getInstance(context);

        lengthText = findViewById(R.id.battery_setting_on_length_count);
        Button bt_ok = findViewById(R.id.battery_setting_bt_ok);
        Button bt_cancel = findViewById(R.id.battery_setting_bt_cancel);

        lengthSeekBar = findViewById(R.id.battery_setting_on_length_seek_bar);
        // Each seek bar step is 5 percent, so progress 7 shows as "35 %".
        lengthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekBar.getId() == R.id.battery_setting_on_length_seek_bar) {
                    lengthText.setText(progress * 5 + " %");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.battery_setting_bt_cancel) {
                    dismiss();
                } else if (view.getId() == R.id.battery_setting_bt_ok) {
                    // The value saved and the value passed to the listener are both progress times
                    // 5; for progress 8 both are 40.
                    getSettings().setBatteryOnLength(lengthSeekBar.getProgress() * 5);
                    lengthSelectedListener.onLengthSelected(lengthSeekBar.getProgress() * 5);
                    dismiss();
                }
            }
        };
        bt_ok.setOnClickListener(onClickListener);
        bt_cancel.setOnClickListener(onClickListener);
        // The stored percentage is divided by 5 to get the seek bar step, so a stored 40 gives
        // progress 8; integer division drops any remainder, so 37 gives 7.
        lengthSeekBar.setProgress(getSettings().getBatteryOnLength() / 5);
        lengthText.setText(getSettings().getBatteryOnLength()+ " %");
    }

    /**
     * Returns the settings loaded in the constructor, falling back to AppSettings.getInstance when
     * that field is null.
     */
    public AppSettings getSettings() {
        if (settings != null) {
            return settings;
        } else {
            return AppSettings.getInstance(context);
        }
    }

    public void setOnLengthSelectedListener(OnLengthSelectedListener selectedListener) {
        lengthSelectedListener = selectedListener;
    }


    public interface OnLengthSelectedListener {
        void onLengthSelected(int length);
    }
}
