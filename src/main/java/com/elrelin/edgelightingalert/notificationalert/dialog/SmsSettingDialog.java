/*
 * Shows a dialog for choosing a count from 1 upward with a seek bar, saving it to AppSettings and
 * passing it to a listener on OK. A Test button starts MyWallpaperWindowMService with a start
 * action so the lighting can be previewed, and a delayed task stops it again after the test delay
 * from settings. Closing the dialog by cancel or dismiss also runs stopTestService(Context), so a
 * preview does not outlive the dialog. All three buttons share onButtonClick, which picks its
 * branch by view id.
 */
package com.elrelin.edgelightingalert.notificationalert.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.Borderlight.edgelighting.R;
import com.elrelin.edgelightingalert.lighting.windowmanager.MyWallpaperWindowMService;
import com.elrelin.edgelightingalert.notificationalert.config.AppSettings;
import com.elrelin.edgelightingalert.notificationalert.repeatservice.RepeatServiceHelper;

public class SmsSettingDialog extends Dialog {

    private final TextView timesText;
    public final SeekBar timesSeekBar;
    public final TextView testButton;

    AppSettings settings;

    private OnTimesSelectedListener timesSelectedListener;

    public SmsSettingDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_sms_setting);

        timesText = findViewById(R.id.sms_setting_times_count);
        TextView bt_ok = findViewById(R.id.sms_setting_bt_ok);
        TextView bt_cancel = findViewById(R.id.sms_setting_bt_cancel);
        testButton = findViewById(R.id.sms_setting_bt_test);

        timesSeekBar = findViewById(R.id.sms_setting_times_seek_bar);
        // Progress counts from 0, so the label adds 1: progress 0 shows "1 (s)" and progress 4
        // shows "5 (s)".
        timesSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(seekBar.getId() == R.id.sms_setting_times_seek_bar){
                    timesText.setText((progress + 1)+ " (s)");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        View.OnClickListener onClickListener = view -> onButtonClick(context, view);
        bt_ok.setOnClickListener(onClickListener);
        bt_cancel.setOnClickListener(onClickListener);
        testButton.setOnClickListener(onClickListener);

        // Reverses the label's offset: a stored count of 3 sets progress 2.
        timesSeekBar.setProgress(getSettings().getSmsTimes() - 1);
        timesText.setText(getSettings().getSmsTimes()+ " (s)");

        // Both listeners stop any running test service, using the context that was passed to the
        // constructor.
        setOnCancelListener(dialogInterface -> onCancel(context, dialogInterface));
        setOnDismissListener(dialogInterface -> onDismiss(context, dialogInterface));
    }

    private void onButtonClick(Context context, View view) {
        // The three checks are separate ifs, but each view has one id, so only one branch runs per
        // click.
        if (view.getId() == R.id.sms_setting_bt_cancel) {
            dismiss();
        }

        if(view.getId() == R.id.sms_setting_bt_ok){
            // The count is stored, and the listener receives the same value.
            // The listener must be set before OK is pressed.
            getSettings().setSmsTimes(timesSeekBar.getProgress() + 1);
            timesSelectedListener.onTimesSelected(timesSeekBar.getProgress() + 1);
            dismiss();
        }

        if (view.getId() == R.id.sms_setting_bt_test) {
            // On Android 6.0 and later the test runs only if the app may draw over other apps;
            // without that permission only a warning toast is shown. Older versions start the test
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(context)) {
                    Toast.makeText(context, context.getResources().getString(R.string.enable_overlay_warning), Toast.LENGTH_SHORT).show();
                } else {
                    startTestService();
                }
            } else {
                startTestService();
            }
        }
    }

    private void onCancel(Context context, DialogInterface dialogInterface) {
        stopTestService(context);
    }

    private void onDismiss(Context context, DialogInterface dialogInterface) {
        stopTestService(context);
    }

    public AppSettings getSettings() {
        if (settings != null) {
            return settings;
        } else {
            return AppSettings.getInstance(getContext());
        }
    }

    public void setOnTimesSelectedListener(OnTimesSelectedListener listener) {
        timesSelectedListener = listener;
    }

    /**
     * Stops the service only when RepeatServiceHelper finds it running and its static isRunning
     * flag is also set. Used by the delayed stop, it reads the context from the dialog itself.
     */
    private void stopTestService() {
        if (RepeatServiceHelper.isServiceRunning(MyWallpaperWindowMService.class, getContext())) {
            Intent i = new Intent(getContext(), MyWallpaperWindowMService.class);
            i.setAction("test.action.stop");
            if (MyWallpaperWindowMService.isRunning) {
                getContext().stopService(i);
            }
        }
    }

    public void startTestService() {
        // The test delay is passed to postDelayed, so it is in milliseconds.
        int testDuration = getSettings().getTestDelay();
        // If the service is already running, nothing is started and no new delayed stop is
        // scheduled, so a second Test press does not extend the preview.
        if (!RepeatServiceHelper.isServiceRunning(MyWallpaperWindowMService.class, getContext())) {
            Intent intent = new Intent(getContext(), MyWallpaperWindowMService.class);
            intent.setAction("test.action.start");
            getContext().startService(intent);
            // If the dialog closed first, stopTestService(Context) has already stopped the service,
            // and this delayed check finds nothing to stop.
            new Handler(Looper.getMainLooper()).postDelayed(() -> stopTestService(), testDuration);
        }
    }

    /**
     * Same checks as the private overload, but with a caller-given context, which lets the cancel
     * and dismiss listeners use the constructor's context.
     */
    public void stopTestService(Context context){
         if(RepeatServiceHelper.isServiceRunning(MyWallpaperWindowMService.class, context)){
             Intent i = new Intent(context, MyWallpaperWindowMService.class);
             i.setAction("test.action.stop");
             if(MyWallpaperWindowMService.isRunning){
                 context.stopService(i);
             }
         }
     }

    public interface OnTimesSelectedListener {
        void onTimesSelected(int times);
    }
}
