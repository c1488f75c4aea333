/*
 * Builds the settings screen that mirrors stored AppSettings values into switches and writes every
 * switch change back to them. onCreate fetches the settings object, onCreateView inflates the
 * binding, and onViewCreated runs initView, which restores switch states before attaching the
 * shared checked-change listener so that restoring state starts no side effects. Row clicks only
 * flip their switch, so the behaviour of each option lives in onCheckedChanged, and calls to
 * setChecked from code re-enter it as well. Three permissions are handled: overlay access through
 * the system screen and onActivityResult, phone state through runtime requests and
 * onRequestPermissionsResult, and notification listener access, which onResume checks again. The
 * overlay window service is started and stopped through delayed posts.
 */
package com.elrelin.edgelightingalert.notificationalert.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.Borderlight.edgelighting.R;
import com.tormezo.AdConfig;
import com.tormezo.InterstitialManager;
import com.bumptech.glide.Glide;
import com.elrelin.edgelightingalert.App;
import com.elrelin.edgelightingalert.binding.FragmentEdgeLightingBinding;
import com.elrelin.edgelightingalert.prefs.AppPrefs;
import com.elrelin.edgelightingalert.lighting.activities.PreviewActivity;
import com.elrelin.edgelightingalert.lighting.windowmanager.MyWallpaperWindowMService;
import com.elrelin.edgelightingalert.notificationalert.activities.MainActivity;
import com.elrelin.edgelightingalert.notificationalert.activities.ManageAppActivity;
import com.elrelin.edgelightingalert.notificationalert.config.AppSettings;
import com.elrelin.edgelightingalert.notificationalert.dialog.BatterySettingDialog;
import com.elrelin.edgelightingalert.notificationalert.dialog.ChargeColorInfoDialog;
import com.elrelin.edgelightingalert.notificationalert.dialog.NotificationAccessDialog;
import com.elrelin.edgelightingalert.notificationalert.dialog.OverlayPermissionDialog;
import com.elrelin.edgelightingalert.notificationalert.dialog.PauseResumeInfoDialog;
import com.elrelin.edgelightingalert.notificationalert.dialog.SmsSettingDialog;
import com.elrelin.edgelightingalert.notificationalert.repeatservice.RepeatServiceHelper;
import com.elrelin.edgelightingalert.notificationalert.service.NotificationService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * Fragment to display edge light options
 */
public final class EdgeLightingFragment extends Fragment {
    /**
     * Request code for the app manager screen. When that screen returns, onActivityResult matches
     * this code and recounts the selected apps.
     */
    public static final int RC_MANAGE_APP = 11;
    /**
     * Settings store, set in onCreate and read or written by every handler. initView and the
     * listeners dereference it directly, so they must not run before onCreate.
     */
    private AppSettings sharePreferenceUtils;
    /**
     * View binding, created in onCreateView. All listeners and helpers reach views through it, so
     * none of them may run before the view exists.
     */
    private FragmentEdgeLightingBinding binding;
    /**
     * One listener is shared by all fourteen switches and branches on the view id. CompoundButton
     * notifies only on a real state change, and setChecked from code also lands here. Reverting a
     * switch with setChecked(false) therefore runs that switch's off branch, which stores the
     * option as off and undoes its side effects.
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView.getId() == R.id.ivCallOnOff) {
                if (isChecked) {
                    // Asks for phone state access. If it is already granted, checkPermission
                    // re-checks this switch, which is already on, so no second callback fires.
                    // Otherwise the answer arrives in onRequestPermissionsResult.
                    checkPermission("android.permission.READ_PHONE_STATE", MainActivity.PHONE_REQUEST_CODE);
                    // Stored as on even before the grant is known. onResume later sets the switch
                    // to the real grant state and turns it off if access is missing.
                    sharePreferenceUtils.setCallOn(true);
                    if (getActivity() != null) {
                        // Color.WHITE marks an active title; Color.GRAY marks an inactive one.
                        binding.titleCallOnOff.setTextColor(Color.WHITE);
                    }
                } else {
                    sharePreferenceUtils.setCallOn(false);
                    binding.titleCallOnOff.setTextColor(Color.GRAY);
                }
            } else if (buttonView.getId() == R.id.ivEnableOverlay) {
                if (isChecked) {
                    // On API 23 and later without overlay access, the switch is flipped back
                    // first. That re-enters this listener's off branch, which hides the options,
                    // stops the window service and stores overlay as off.
                    // requestOverlayPermission(false) then uses code 5469 so that onActivityResult
                    // can re-check this switch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getActivity())) {
                        binding.ivEnableOverlay.setChecked(false);
                        requestOverlayPermission(false);
                    } else {
                        // The window service starts about 500 ms later, and only if it is not
                        // already running (see startWindowManager).
                        startWindowManager();
                        binding.titleOverlay.setTextColor(Color.WHITE);
                        sharePreferenceUtils.setOverlayEnabled(true);
                        // Enabling the overlay while paused shows the pause info dialog and clears
                        // the paused flag. Its positive button does nothing further, and with no
                        // activity both steps are skipped.
                        if (sharePreferenceUtils.isPaused()) {
                            FragmentActivity activity = getActivity();
                            if (activity != null) {
                                PauseResumeInfoDialog.Companion.with(activity).setPositiveButton(() -> Unit.INSTANCE).show();
                                sharePreferenceUtils.setPaused(false);
                            }
                        }
                    }

                    // Overlay mode excludes the edge and charging modes. Unchecking them runs
                    // their off branches, which store them off, and the edge off branch calls
                    // enableEdgeLighting(false), which hides layoutOverlayOptions. That is why the
                    // options are made visible only after these two steps.
                    if (binding.ivEnableEdge.isChecked()) {
                        binding.ivEnableEdge.setChecked(false);
                    }

                    if (binding.ivShowCharging.isChecked()) {
                        binding.ivShowCharging.setChecked(false);
                    }

                    // Shown only when the toggle was not reverted for a missing grant.
                    if (binding.ivEnableOverlay.isChecked()) {
                        binding.layoutOverlayOptions.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Off branch: hides the overlay options, stops the window service after its
                    // delay, stores overlay as off and resets the shared App.isDisabled flag to
                    // false.
                    binding.layoutOverlayOptions.setVisibility(View.GONE);
                    binding.titleOverlay.setTextColor(Color.GRAY);
                    stopWindowManager();
                    sharePreferenceUtils.setOverlayEnabled(false);
                    App.isDisabled = false;
                }
            } else if (buttonView.getId() == R.id.ivDNDTitle) {
                // Do-not-disturb only stores its flag here. Its start and end times are edited
                // through the rlDNDStart and rlDNDEnd rows.
                if (isChecked) {
                    sharePreferenceUtils.setDndEnabled(true);
                } else {
                    sharePreferenceUtils.setDndEnabled(false);
                }
            } else if (buttonView.getId() == R.id.ivEnableEdge) {
                if (isChecked) {
                    // Without overlay access the switch is reverted, which stores edge as off, and
                    // the permission screen is requested with
                    // MainActivity.ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE. onActivityResult
                    // re-checks this switch when access was granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getActivity())) {
                        binding.ivEnableEdge.setChecked(false);
                        requestOverlayPermission(true);
                    } else {
                        // The flag is stored before enableEdgeLighting because that method colours
                        // titleEdge from the stored value. With the order swapped, the title would
                        // stay gray.
                        sharePreferenceUtils.setEdgeEnabled(true);
                        enableEdgeLighting(true);
                        binding.titleEdge.setTextColor(Color.WHITE);
                        // Edge and overlay modes exclude each other. Unchecking overlay runs its
                        // off branch, which stops the window service.
                        if (binding.ivEnableOverlay.isChecked()) {
                            binding.ivEnableOverlay.setChecked(false);
                        }
                    }
                } else {
                    sharePreferenceUtils.setEdgeEnabled(false);
                    enableEdgeLighting(false);
                    binding.titleEdge.setTextColor(Color.GRAY);
                }
            } else if (buttonView.getId() == R.id.ivShowCharging) {
                if (isChecked) {
                    // Uses checkOverlayPermission, which opens the settings screen with no result
                    // code. The switch therefore stays off after the user returns until it is
                    // toggled again.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getActivity())) {
                        binding.ivShowCharging.setChecked(false);
                        checkOverlayPermission();
                    } else {
                        sharePreferenceUtils.setShowCharging(true);
                        binding.titleShowCharging.setTextColor(Color.WHITE);
                        if (binding.ivEnableOverlay.isChecked()) {
                            binding.ivEnableOverlay.setChecked(false);
                        }

                        // The charging options show as soon as the mode is on. The window service
                        // is started now only when App.isCharging says the device is charging at
                        // this moment.
                        binding.layoutChargingOptions.setVisibility(View.VISIBLE);
                        if (App.isCharging) {
                            startWindowManager();
                        }
                    }
                } else {
                    sharePreferenceUtils.setShowCharging(false);
                    binding.titleShowCharging.setTextColor(Color.GRAY);
                    binding.layoutChargingOptions.setVisibility(View.GONE);
                    if (App.isCharging) {
                        stopWindowManager();
                    }
                }
            } else if (buttonView.getId() == R.id.ivScreenOn) {
                // Screen-on only starts or stops the window service while App.isCharging is true.
                // When not charging, only the flag and the title colour change.
                if (isChecked) {
                    sharePreferenceUtils.setScreenOn(true);
                    binding.tvScreenOn.setTextColor(Color.WHITE);
                    if (App.isCharging) {
                        startWindowManager();
                    }
                } else {
                    sharePreferenceUtils.setScreenOn(false);
                    binding.tvScreenOn.setTextColor(Color.GRAY);
                    if (App.isCharging) {
                        stopWindowManager();
                    }

                    // Charging display needs at least one of screen-on or screen-off. When the
                    // last one is cleared, the charging switch is turned off, and its off branch
                    // stores that and hides the charging options.
                    if (!binding.ivScreenOff.isChecked()) {
                        binding.ivShowCharging.setChecked(false);
                    }
                }
            } else if (buttonView.getId() == R.id.ivScreenOff) {
                if (isChecked) {
                    sharePreferenceUtils.setScreenOff(true);
                    binding.tvScreenOff.setTextColor(Color.WHITE);
                } else {
                    sharePreferenceUtils.setScreenOff(false);
                    binding.tvScreenOff.setTextColor(Color.GRAY);
                    if (!binding.ivScreenOn.isChecked()) {
                        binding.ivShowCharging.setChecked(false);
                    }
                }
            } else if (buttonView.getId() == R.id.ivFlashOnOff) {
                // Turning flash on also makes its row clickable again. Turning it off leaves
                // clickability as it is, since enableEdgeLighting governs that row.
                if (isChecked) {
                    sharePreferenceUtils.setFlashOn(true);
                    binding.rlFlashOnOff.setClickable(true);
                    binding.titleFlash.setTextColor(Color.WHITE);
                } else {
                    sharePreferenceUtils.setFlashOn(false);
                    binding.titleFlash.setTextColor(Color.GRAY);
                }
            } else if (buttonView.getId() == R.id.ivNormalMode) {
                if (isChecked) {
                    sharePreferenceUtils.setNormalMode(true);
                    binding.titleNormalMode.setTextColor(Color.WHITE);
                } else {
                    sharePreferenceUtils.setNormalMode(false);
                    binding.titleNormalMode.setTextColor(Color.GRAY);
                }
            } else if (buttonView.getId() == R.id.ivSMSOnOff) {
                if (isChecked) {
                    // The flag is stored as on first. If notification listener access is missing,
                    // the repeat service is stopped and the switch is reverted, whose off branch
                    // stores the flag as off, and the access prompt is shown.
                    sharePreferenceUtils.setSmsOn(true);
                    binding.titleSms.setTextColor(Color.WHITE);
                    if (!isEnableNotificationListenerPermission()) {
                        RepeatServiceHelper.stopRepeatService(getActivity());
                        binding.ivSMSOnOff.setChecked(false);
                        binding.titleSms.setTextColor(Color.GRAY);
                        showNotificationListenerSettings();
                    }
                } else {
                    sharePreferenceUtils.setSmsOn(false);
                    binding.titleSms.setTextColor(Color.GRAY);
                }
            } else if (buttonView.getId() == R.id.ivSilentMode) {
                if (isChecked) {
                    sharePreferenceUtils.setSilentMode(true);
                    binding.titleSilentMode.setTextColor(Color.WHITE);
                } else {
                    sharePreferenceUtils.setSilentMode(false);
                    binding.titleSilentMode.setTextColor(Color.GRAY);
                }
            } else if (buttonView.getId() == R.id.ivVibrateMode) {
                if (isChecked) {
                    sharePreferenceUtils.setVibrateMode(true);
                    binding.titleVibrateMode.setTextColor(Color.WHITE);
                } else {
                    sharePreferenceUtils.setVibrateMode(false);
                    binding.titleVibrateMode.setTextColor(Color.GRAY);
                }
            } else if (buttonView.getId() == R.id.ivAppSetting) {
                if (isChecked) {
                    // Same flow as SMS: stored on, then reverted and prompted when notification
                    // listener access is missing. Unchecking fires the off branch, which stores
                    // the flag as off again.
                    sharePreferenceUtils.setAppSettingOn(true);
                    binding.titleOtherApps.setTextColor(Color.WHITE);
                    if (!isEnableNotificationListenerPermission()) {
                        RepeatServiceHelper.stopRepeatService(getActivity());
                        binding.ivAppSetting.setChecked(false);
                        binding.titleOtherApps.setTextColor(Color.GRAY);
                        showNotificationListenerSettings();
                    }
                } else {
                    sharePreferenceUtils.setAppSettingOn(false);
                    binding.titleOtherApps.setTextColor(Color.GRAY);
                }
            } else if (buttonView.getId() == R.id.ivHideContent) {
                if (isChecked) {
                    sharePreferenceUtils.setHideContent(true);
                    binding.titleHideContent.setTextColor(Color.WHITE);
                } else {
                    sharePreferenceUtils.setHideContent(false);
                    binding.titleHideContent.setTextColor(Color.GRAY);
                }
            }
        }
    };
    /**
     * Click handler for the rows and the info buttons. Most rows only invert their switch, so the
     * real work happens in onCheckedChanged. Rows that enableEdgeLighting(false) made
     * non-clickable deliver no clicks here.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            switch (id) {
                case R.id.ivAppSetting:
                    break;
                case R.id.rlVibrateMode:
                    binding.ivVibrateMode.setChecked(!binding.ivVibrateMode.isChecked());
                    break;
                case R.id.btnInfoChargingColor: {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        // With no attached activity, the info dialog is skipped.
                        ChargeColorInfoDialog.Companion.with(activity).show();
                    }
                    break;
                }
                case R.id.btnInfoDefaultColor: {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        Toast.makeText(activity, getString(R.string.info_saved_color), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case R.id.rlAppSetting: {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        // Result returns under RC_MANAGE_APP, so the app count label is refreshed
                        // when the screen closes.
                        startActivityForResult(new Intent(activity, ManageAppActivity.class), RC_MANAGE_APP);
                    }
                    break;
                }
                case R.id.rlBattery: {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        // The dialog reports the chosen value through its listener, which only
                        // updates the label. For example, 30 shows as "30 %".
                        BatterySettingDialog dialog = new BatterySettingDialog(activity, android.R.style.Theme_Material_Dialog_NoActionBar);
                        dialog.setOnLengthSelectedListener(percent -> binding.tvBatteryPercent.setText(percent + " %"));
                        dialog.show();
                    }
                    break;
                }
                case R.id.rlCallOnOff:
                    binding.ivCallOnOff.setChecked(!binding.ivCallOnOff.isChecked());
                    break;
                case R.id.rlDNDEnd: {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        // Times are stored as one integer, hour*100 + minute. For 22:30 the stored
                        // value is 2230, so time/100 gives 22 and time%100 gives 30 to preset the
                        // 24-hour picker.
                        int time = sharePreferenceUtils.getDndEndTime();
                        TimePickerDialog timePickerDialog = new TimePickerDialog(activity, R.style.themeOverlay_timePicker, (picker, hourOfDay, min) -> {
                            // Picking 7:05 stores 705 and shows "07:05", because each part is
                            // padded with %02d. Hours run 0–23 and minutes 0–59, so stored values
                            // stay within 0..2359.
                            sharePreferenceUtils.setDndEndTime(hourOfDay * 100 + min);
                            binding.tvDNDEndTime.setText(String.format("%02d", hourOfDay) + ":" + String.format("%02d", min));
                        }, time / 100, time % 100, true);
                        timePickerDialog.setTitle(getString(R.string.end_time));
                        timePickerDialog.show();
                    }
                    break;
                }
                case R.id.rlDNDStart:
                    if (getActivity() != null) {
                        // Same HHMM encoding as the end time: a stored 2200 opens the picker at
                        // 22:00 and shows "22:00".
                        int time = sharePreferenceUtils.getDndStartTime();
                        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), R.style.themeOverlay_timePicker, (picker, hourOfDay, min) -> {
                            sharePreferenceUtils.setDndStartTime(hourOfDay * 100 + min);
                            binding.tvDNDStartTime.setText(String.format("%02d", hourOfDay) + ":" + String.format("%02d", min));
                        }, time / 100, time % 100, true);
                        timePickerDialog.setTitle(getString(R.string.start_time));
                        timePickerDialog.show();
                    }
                    break;
                case R.id.rlEdgeLighting: {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        // The preview opens only from the interstitial callback, under request
                        // code 111. onActivityResult then calls MainActivity.onPreviewResult.
                        InterstitialManager.getInstance().showInterstitialAd(getActivity(),
                                () -> startActivityForResult(new Intent(activity, PreviewActivity.class), 111));
                    }
                    break;
                }
                case R.id.rlElectric:
                    // Opens the store details page for the package id in the string resource. If
                    // no app handles the market: scheme, ActivityNotFoundException sends the same
                    // id to the web page instead. The view flag stored afterwards makes onResume
                    // hide this row.
                    try {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getString(R.string.electric_id))));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getString(R.string.electric_id))));
                    }

                    sharePreferenceUtils.setViewFlag("electric_wallpaper_view", true);
                    break;
                case R.id.rlEnableEdge:
                    binding.ivEnableEdge.setChecked(!binding.ivEnableEdge.isChecked());
                    break;
                case R.id.rlEnableOverlay:
                    binding.ivEnableOverlay.setChecked(!binding.ivEnableOverlay.isChecked());
                    break;
                case R.id.rlFLashOnOff:
                    binding.ivFlashOnOff.setChecked(!binding.ivFlashOnOff.isChecked());
                    break;
                case R.id.rlHideContent:
                    binding.ivHideContent.setChecked(!binding.ivHideContent.isChecked());
                    break;
                case R.id.rlLedKeyboard:
                    try {
                        // Same store-then-web fallback as the row above, using the keyboard
                        // package id. The stored flag hides the row on the next onResume.
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getString(R.string.led_keyboard_id))));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getString(R.string.led_keyboard_id))));
                    }

                    sharePreferenceUtils.setViewFlag("led_keyboard_view", true);
                    break;
                case R.id.rlLedSMS:
                    try {
                        // Same store-then-web fallback for the SMS package id. Its flag is one of
                        // the three that onResume checks before hiding the whole heading.
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getString(R.string.led_sms_id))));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getString(R.string.led_sms_id))));
                    }

                    sharePreferenceUtils.setViewFlag("led_sms_view", true);
                    break;
                case R.id.rlNormalMode:
                    binding.ivNormalMode.setChecked(!binding.ivNormalMode.isChecked());
                    break;
                case R.id.rlNotificationTime: {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        // The dialog reports a number of seconds, and the label adds "s". For
                        // example, 5 shows "5s", matching the millis/1000 value written in
                        // initView.
                        SmsSettingDialog dialog = new SmsSettingDialog(activity, android.R.style.Theme_Material_Dialog_NoActionBar);
                        dialog.setOnTimesSelectedListener(times -> binding.tvNotificationTimeValue.setText(times + "s"));
                        dialog.show();
                    }
                    break;
                }
                case R.id.rlOtherApps:
                    binding.ivAppSetting.setChecked(!binding.ivAppSetting.isChecked());
                    break;
                case R.id.rlPauseResume: {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        // Shows the pause info dialog and clears the paused flag. The dialog's
                        // positive button does nothing else.
                        PauseResumeInfoDialog.Companion.with(activity).setPositiveButton(() -> Unit.INSTANCE).show();
                        sharePreferenceUtils.setPaused(false);
                    }
                    break;
                }
                case R.id.rlSMSOnOff:
                    binding.ivSMSOnOff.setChecked(!binding.ivSMSOnOff.isChecked());
                    break;
                case R.id.rlScreenOff:
                    binding.ivScreenOff.setChecked(!binding.ivScreenOff.isChecked());
                    break;
                case R.id.rlScreenOn:
                    binding.ivScreenOn.setChecked(!binding.ivScreenOn.isChecked());
                    break;
                case R.id.rlShowCharging:
                    binding.ivShowCharging.setChecked(!binding.ivShowCharging.isChecked());
                    break;
                case R.id.rlSilentMode:
                    binding.ivSilentMode.setChecked(!binding.ivSilentMode.isChecked());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Hides the first ad container when AdConfig.adsDisabled is set. It uses the binding, so it
     * must be called after onCreateView.
     */
    public final void hideAdView() {
        if (AdConfig.adsDisabled) {
            binding.lnAds1.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the system app-details screen for this package, where the user can grant phone access
     * by hand. It is reached from the phone permission dialog once runtime requests no longer
     * prompt.
     */
    private void goToPermissionSetting() {
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            startActivity(intent);
        }
    }

    /**
     * Returns the field, or, before onCreate has set it, a fresh AppSettings.getInstance for the
     * current activity.
     */
    public final AppSettings getSharePreferenceUtils() {
        if (sharePreferenceUtils != null) {
            return sharePreferenceUtils;
        }
        return AppSettings.getInstance(getActivity());
    }

    @SuppressLint("SetTextI18n")
    public final void initView() {
        binding.rlCallOnOff.setOnClickListener(onClickListener);
        binding.rlEdgeLighting.setOnClickListener(onClickListener);
        binding.rlEnableOverlay.setOnClickListener(onClickListener);
        binding.rlEnableEdge.setOnClickListener(onClickListener);
        binding.rlShowCharging.setOnClickListener(onClickListener);
        binding.rlScreenOn.setOnClickListener(onClickListener);
        binding.rlScreenOff.setOnClickListener(onClickListener);
        binding.rlFlashOnOff.setOnClickListener(onClickListener);
        binding.rlSMSOnOff.setOnClickListener(onClickListener);
        binding.rlNotificationTime.setOnClickListener(onClickListener);
        binding.rlNormalMode.setOnClickListener(onClickListener);
        binding.rlVibrateMode.setOnClickListener(onClickListener);
        binding.rlSilentMode.setOnClickListener(onClickListener);
        binding.rlAppSetting.setOnClickListener(onClickListener);
        binding.rlHideContent.setOnClickListener(onClickListener);
        binding.rlBattery.setOnClickListener(onClickListener);
        binding.rlDNDStart.setOnClickListener(onClickListener);
        binding.rlDNDEnd.setOnClickListener(onClickListener);
        binding.rlOtherApps.setOnClickListener(onClickListener);
        binding.layoutMoreApp.rlLedSMS.setOnClickListener(onClickListener);
        binding.layoutMoreApp.rlLedKeyboard.setOnClickListener(onClickListener);
        binding.layoutMoreApp.rlElectric.setOnClickListener(onClickListener);
        binding.rlPauseResume.setOnClickListener(onClickListener);
        binding.btnInfoDefaultColor.setOnClickListener(onClickListener);
        binding.btnInfoChargingColor.setOnClickListener(onClickListener);
        // Stored battery value with a percent sign; for example, 80 shows as "80 %".
        binding.tvBatteryPercent.setText(sharePreferenceUtils.getBatteryOnLength() + " %");

        // Decodes the HHMM start time: 2215 becomes "22" and "15", shown as "22:15". A value of 0
        // shows "00:00".
        int dndStartTime = sharePreferenceUtils.getDndStartTime();
        binding.tvDNDStartTime.setText(String.format("%02d", dndStartTime / 100) + ":" + String.format("%02d", dndStartTime % 100));

        int dndEndTime = sharePreferenceUtils.getDndEndTime();
        binding.tvDNDEndTime.setText(String.format("%02d", dndEndTime / 100) + ":" + String.format("%02d", dndEndTime % 100));

        // Integer division drops the remainder: 5500 ms shows "5s" and 999 ms shows "0s".
        binding.tvNotificationTimeValue.setText(sharePreferenceUtils.getNotificationTimeMillis() / 1000 + "s");
        // Reads the saved app list and shows its size (see updateAppCount).
        updateAppCount();
        // These switches take their stored states while no checked-change listener is attached
        // yet, so nothing fires.
        binding.ivEnableEdge.setChecked(sharePreferenceUtils.isEdgeEnabled());
        binding.ivEnableOverlay.setChecked(sharePreferenceUtils.isOverlayEnabled());
        binding.ivShowCharging.setChecked(sharePreferenceUtils.isShowCharging());
        binding.ivScreenOn.setChecked(sharePreferenceUtils.isScreenOn());
        binding.ivScreenOff.setChecked(sharePreferenceUtils.isScreenOff());
        binding.ivFlashOnOff.setChecked(sharePreferenceUtils.isFlashOn());
        binding.ivCallOnOff.setChecked(sharePreferenceUtils.isCallOn());
        binding.ivSMSOnOff.setChecked(sharePreferenceUtils.isSmsOn());
        binding.ivNormalMode.setChecked(sharePreferenceUtils.isNormalMode());
        binding.ivVibrateMode.setChecked(sharePreferenceUtils.isVibrateMode());
        binding.ivSilentMode.setChecked(sharePreferenceUtils.isSilentMode());
        binding.ivAppSetting.setChecked(sharePreferenceUtils.isAppSettingOn());
        binding.ivDNDTitle.setChecked(sharePreferenceUtils.isDndEnabled());
        binding.ivHideContent.setChecked(sharePreferenceUtils.isHideContent());
        // Attached only after the switches were restored. From here on, every setChecked in this
        // method runs the handlers.
        binding.ivEnableEdge.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.ivEnableOverlay.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.ivShowCharging.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.ivScreenOn.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.ivScreenOff.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.ivFlashOnOff.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.ivCallOnOff.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.ivSMSOnOff.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.ivNormalMode.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.ivVibrateMode.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.ivSilentMode.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.ivAppSetting.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.ivDNDTitle.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.ivHideContent.setOnCheckedChangeListener(onCheckedChangeListener);
        // Unlocks or locks the options that depend on edge mode. It also hides
        // layoutOverlayOptions, which is set again further down from the overlay switch.
        enableEdgeLighting(sharePreferenceUtils.isEdgeEnabled());
        Glide.with(this).load(R.drawable.left).into(binding.iconMoreSetting);
        Glide.with(this).load(R.drawable.ic_timer).into(binding.imgNotificationTime);
        Glide.with(this).load(R.drawable.ic_sub_item).into(binding.imageAppSetting);
        Glide.with(this).load(R.drawable.ic_notification).into(binding.imageEnableEdge);
        Glide.with(this).load(R.drawable.ic_always).into(binding.imageEnableOverlay);
        Glide.with(this).load(R.drawable.ic_info).into(binding.btnPauseResumeInfo);
        Glide.with(this).load(R.drawable.ic_info).into(binding.btnInfoChargingColor);
        Glide.with(this).load(R.drawable.ic_info).into(binding.btnInfoDefaultColor);
        Glide.with(this).load(R.drawable.ic_pause).into(binding.imagePauseResume);
        Glide.with(this).load(R.drawable.ic_charge).into(binding.imageShowCharging);
        Glide.with(this).load(R.drawable.ic_phone_on).into(binding.imageScreenOn);
        Glide.with(this).load(R.drawable.ic_phone_lock).into(binding.imageScreenOff);
        // Mirrors the arrow icon horizontally in right-to-left layouts.
        if (isRtl()) {
            binding.iconMoreSetting.setScaleX(-1.0F);
        }

        FragmentActivity activity = getActivity();
        // Each tint reads the colour resource through the activity and falls back to white when
        // the fragment is detached.
        binding.imageEdgeLighting.setColorFilter(activity == null ? Color.WHITE : ContextCompat.getColor(activity, R.color.color_edge_lighting), PorterDuff.Mode.SRC_ATOP);
        activity = getActivity();
        binding.iconMoreSetting.setColorFilter(activity == null ? Color.WHITE : ContextCompat.getColor(activity, R.color.color_edge_lighting), PorterDuff.Mode.SRC_ATOP);
        activity = getActivity();
        binding.imageFlash.setColorFilter(activity == null ? Color.WHITE : ContextCompat.getColor(activity, R.color.color_flash), PorterDuff.Mode.SRC_ATOP);
        activity = getActivity();
        binding.imageCall.setColorFilter(activity == null ? Color.WHITE : ContextCompat.getColor(activity, R.color.color_call_sms), PorterDuff.Mode.SRC_ATOP);
        activity = getActivity();
        binding.imageSms.setColorFilter(activity == null ? Color.WHITE : ContextCompat.getColor(activity, R.color.color_call_sms), PorterDuff.Mode.SRC_ATOP);
        activity = getActivity();
        binding.imageOtherApps.setColorFilter(activity == null ? Color.WHITE : ContextCompat.getColor(activity, R.color.color_call_sms), PorterDuff.Mode.SRC_ATOP);
        activity = getActivity();
        binding.imgNotificationTime.setColorFilter(activity == null ? Color.WHITE : ContextCompat.getColor(activity, R.color.color_call_sms), PorterDuff.Mode.SRC_ATOP);
        activity = getActivity();
        binding.imageAppSetting.setColorFilter(activity == null ? Color.WHITE : ContextCompat.getColor(activity, R.color.color_call_sms), PorterDuff.Mode.SRC_ATOP);
        activity = getActivity();
        binding.imageHideContent.setColorFilter(activity == null ? Color.WHITE : ContextCompat.getColor(activity, R.color.color_call_sms), PorterDuff.Mode.SRC_ATOP);
        activity = getActivity();
        binding.imageDNDStart.setColorFilter(activity == null ? Color.WHITE : ContextCompat.getColor(activity, R.color.color_dnd), PorterDuff.Mode.SRC_ATOP);
        activity = getActivity();
        binding.imageDNDEnd.setColorFilter(activity == null ? Color.WHITE : ContextCompat.getColor(activity, R.color.color_dnd), PorterDuff.Mode.SRC_ATOP);
        activity = getActivity();
        binding.imageNormal.setColorFilter(activity == null ? Color.WHITE : ContextCompat.getColor(activity, R.color.color_mode), PorterDuff.Mode.SRC_ATOP);
        activity = getActivity();
        binding.imageVibration.setColorFilter(activity == null ? Color.WHITE : ContextCompat.getColor(activity, R.color.color_mode), PorterDuff.Mode.SRC_ATOP);
        activity = getActivity();
        binding.imageSilent.setColorFilter(activity == null ? Color.WHITE : ContextCompat.getColor(activity, R.color.color_mode), PorterDuff.Mode.SRC_ATOP);
        activity = getActivity();
        binding.imageBattery.setColorFilter(activity == null ? Color.WHITE : ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_ATOP);
        // Overlay access is checked again on API 23 and later. Without it, the three overlay-based
        // switches are unchecked, and because listeners are now attached their off branches store
        // them as off and stop the window service. With access, when edge and call are both on,
        // phone access is requested again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity = getActivity();
            if (activity != null) {
                if (!Settings.canDrawOverlays(activity)) {
                    binding.ivEnableOverlay.setChecked(false);
                    binding.ivEnableEdge.setChecked(false);
                    binding.ivShowCharging.setChecked(false);
                } else if (sharePreferenceUtils.isEdgeEnabled() && sharePreferenceUtils.isCallOn()) {
                    checkPermission("android.permission.READ_PHONE_STATE", MainActivity.PHONE_REQUEST_CODE);
                }
            }
        }

        // Must run after enableEdgeLighting, which always hides the overlay options, so that an
        // enabled overlay shows them again.
        if (binding.ivEnableOverlay.isChecked()) {
            binding.layoutOverlayOptions.setVisibility(View.VISIBLE);
        } else {
            binding.layoutOverlayOptions.setVisibility(View.GONE);
        }

        if (binding.ivShowCharging.isChecked()) {
            binding.layoutChargingOptions.setVisibility(View.VISIBLE);
        } else {
            binding.layoutChargingOptions.setVisibility(View.GONE);
        }

        // The charging-colour and default-colour switches exclude each other. Turning charging
        // colour on stores the mode, clears the other switch and sends the local
        // actionChangeWindowManager broadcast with ControlWindow "ChargingColor". Turning it off
        // stores the mode as off and sends "Color" instead. No broadcast is sent when detached.
        binding.switchChargingColor.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                sharePreferenceUtils.setChargingColorMode(true);
                binding.switchDefaultColor.setChecked(false);
                Intent intent = new Intent("actionChangeWindowManager");
                intent.putExtra("ControlWindow", "ChargingColor");
                FragmentActivity current = getActivity();
                if (current != null) {
                    LocalBroadcastManager.getInstance(current).sendBroadcast(intent);
                }
            } else {
                sharePreferenceUtils.setChargingColorMode(false);
                Intent intent = new Intent("actionChangeWindowManager");
                intent.putExtra("ControlWindow", "Color");
                FragmentActivity current = getActivity();
                if (current != null) {
                    LocalBroadcastManager.getInstance(current).sendBroadcast(intent);
                }
            }
        });
        // Turning default colour on stores charging mode as off and unchecks charging colour,
        // whose off branch sends the "Color" broadcast. Turning it off does nothing, so both
        // switches can end up off.
        binding.switchDefaultColor.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                sharePreferenceUtils.setChargingColorMode(false);
                binding.switchChargingColor.setChecked(false);
            }
        });
        // Runs with listeners attached. In charging mode this stores the mode again and sends one
        // "ChargingColor" broadcast. In default mode it stores charging mode as off and sends no
        // broadcast, because the other switch is already off.
        if (sharePreferenceUtils.isChargingColorMode()) {
            binding.switchChargingColor.setChecked(true);
        } else {
            binding.switchDefaultColor.setChecked(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == RC_MANAGE_APP) {
            updateAppCount();
        } else if (requestCode == 111) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                ((MainActivity) activity).onPreviewResult();
            }
        } else if (requestCode == MainActivity.ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(getContext())) {
                binding.ivEnableEdge.setChecked(true);
                sharePreferenceUtils.setEdgeEnabled(true);
                return;
            }
            binding.ivEnableEdge.setChecked(false);
            sharePreferenceUtils.setEdgeEnabled(false);
        } else if (requestCode == 5469) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(getContext())) {
                binding.ivEnableOverlay.setChecked(true);
                sharePreferenceUtils.setOverlayEnabled(true);
                startWindowManager();
                return;
            }
            binding.ivEnableOverlay.setChecked(false);
            sharePreferenceUtils.setOverlayEnabled(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated, because initView reads this field without a null check.
        sharePreferenceUtils = AppSettings.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager adds the returned root
        // view.
        binding = FragmentEdgeLightingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Code 5 is used only for READ_PHONE_STATE.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The map starts with phone state marked as granted and is then overwritten by the real
        // results. Empty results, as on a cancelled request, skip to the final dialog check. A
        // first result of granted re-checks the call switch. A denial for which the system still
        // allows a rationale shows a retry dialog.
        if (requestCode == MainActivity.PHONE_REQUEST_CODE) {
            Map<String, Integer> results = new HashMap<>();
            results.put("android.permission.READ_PHONE_STATE", PackageManager.PERMISSION_GRANTED);
            if (grantResults.length != 0) {
                for (int i = 0; i <= permissions.length - 1; i++) {
                    results.put(permissions[i], grantResults[i]);
                }

                // With permission granted, checking the switch is enough. If it is already on, no
                // callback fires.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    binding.ivCallOnOff.setChecked(true);
                    return;
                }

                Integer phoneState = results.get("android.permission.READ_PHONE_STATE");
                if (phoneState == null || phoneState != PackageManager.PERMISSION_GRANTED) {
                    FragmentActivity activity = getActivity();
                    // The positive button asks again through checkPermission, and the negative
                    // button turns the call switch off, which stores call as off.
                    if (activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.READ_PHONE_STATE")) {
                        showDialogOK(getString(R.string.request_permission_phone), (dialog, which) -> {
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    binding.ivCallOnOff.setChecked(false);
                                    break;
                                case DialogInterface.BUTTON_POSITIVE:
                                    checkPermission("android.permission.READ_PHONE_STATE", MainActivity.PHONE_REQUEST_CODE);
                                    break;
                                default:
                                    break;
                            }
                        });
                        return;
                    }
                }
            }

            // Reached on empty results or when no rationale may be shown, that is, when the system
            // will not prompt again. If the call switch is still on, the dialog's positive button
            // keeps it on and opens app settings, and its negative button turns it off.
            if (binding.ivCallOnOff.isChecked()) {
                showDialogOK(getString(R.string.request_permission_phone), (dialog, which) -> {
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            binding.ivCallOnOff.setChecked(false);
                            break;
                        case DialogInterface.BUTTON_POSITIVE:
                            binding.ivCallOnOff.setChecked(true);
                            goToPermissionSetting();
                            break;
                        default:
                            break;
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The notification listener switches follow the real access on each resume. Missing access
        // clears both switches, and their off branches store them as off, and stops the repeat
        // service only if the app setting had been on.
        if (!isEnableNotificationListenerPermission()) {
            // Read before the toggle's off branch stores the setting as off.
            boolean appSettingOn = sharePreferenceUtils.isAppSettingOn();
            binding.ivAppSetting.setChecked(false);
            binding.ivSMSOnOff.setChecked(false);
            if (appSettingOn) {
                RepeatServiceHelper.stopRepeatService(getActivity());
            }
        } else {
            // With access, switches stored as on are checked again. For example, after returning
            // from the listener settings, the on branches run and re-verify the access.
            if (sharePreferenceUtils.isAppSettingOn()) {
                binding.ivAppSetting.setChecked(true);
            }

            if (sharePreferenceUtils.isSmsOn()) {
                binding.ivSMSOnOff.setChecked(true);
            }
        }

        // Only when call is stored as on, the switch is set to the actual phone-state grant. A
        // missing grant, or no activity, unchecks it and its off branch stores call as off.
        if (sharePreferenceUtils.isCallOn()) {
            FragmentActivity activity = getActivity();
            binding.ivCallOnOff.setChecked(activity != null
                    && ContextCompat.checkSelfPermission(activity, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED);
        }

        // Each promotion row is hidden once its flag was set by a click. The heading is hidden
        // only when all three were viewed, and it is never made visible again here.
        boolean ledSmsViewed = sharePreferenceUtils.getViewFlag("led_sms_view");
        boolean ledKeyboardViewed = sharePreferenceUtils.getViewFlag("led_keyboard_view");
        boolean electricViewed = sharePreferenceUtils.getViewFlag("electric_wallpaper_view");
        binding.layoutMoreApp.rlLedSMS.setVisibility(ledSmsViewed ? View.GONE : View.VISIBLE);
        binding.layoutMoreApp.rlLedKeyboard.setVisibility(ledKeyboardViewed ? View.GONE : View.VISIBLE);
        binding.layoutMoreApp.rlElectric.setVisibility(electricViewed ? View.GONE : View.VISIBLE);
        if (ledSmsViewed && ledKeyboardViewed && electricViewed) {
            binding.layoutMoreApp.tvMoreApp.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Both conditions must hold: the secure setting "enabled_notification_listeners" contains this
     * service's flattened component name, and NotificationService.serviceRunning is true. A null
     * setting, or no activity, gives false.
     */
    private boolean isEnableNotificationListenerPermission() {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }

        ComponentName cn = new ComponentName(activity, NotificationService.class);
        String flat = Settings.Secure.getString(activity.getContentResolver(), "enabled_notification_listeners");
        return flat != null && flat.contains(cn.flattenToString()) && NotificationService.serviceRunning;
    }

    private void showNotificationListenerSettings() {
        // Does nothing below API 22. With an activity, an explanation dialog is shown first, and
        // its positive button opens the settings. Without one, the settings screen is opened
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                NotificationAccessDialog.Companion.with(activity).setPositiveButton(() -> {
                    openNotificationListenerSettings();
                    return Unit.INSTANCE;
                }).show();
            } else {
                openNotificationListenerSettings();
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private void openNotificationListenerSettings() {
        // Tries the notification listener settings screen. If starting it throws any exception,
        // the accessibility settings screen opens instead.
        try {
            startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), 0);
        } catch (Exception e) {
            startActivityForResult(new Intent("android.settings.ACCESSIBILITY_SETTINGS"), 0);
        }
    }

    private void checkOverlayPermission() {
        // Does nothing below API 23 or when detached. It opens the per-package overlay screen with
        // startActivity, so no result comes back to onActivityResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            OverlayPermissionDialog.Companion.with(activity).setPositiveButton(() -> {
                startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:" + activity.getPackageName())));
                return Unit.INSTANCE;
            }).show();
        }
    }

    /**
     * Both buttons share one listener, which tells them apart by the which argument. The dialog
     * cannot be cancelled, so the user must pick a button, and the choice decides the call switch.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener listener) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom))
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, listener)
                    .setNegativeButton(R.string.cancel, listener)
                    .setCancelable(false)
                    .create()
                    .show();
        }
    }

    private void requestOverlayPermission(boolean isNotification) {
        // Picks the request code from the caller: true (edge) gives
        // MainActivity.ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE and false (overlay) gives
        // 5469. onActivityResult uses the code to decide which switch to restore. Nothing happens
        // below API 23 or when detached.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        int code = isNotification ? MainActivity.ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE : 5469;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            OverlayPermissionDialog.Companion.with(activity).setPositiveButton(() -> {
                startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:" + activity.getPackageName())), code);
                return Unit.INSTANCE;
            }).show();
        }
    }

    private void enableEdgeLighting(boolean isEnable) {
        // Shows or hides the app, mode and flash sections, enables or disables their switches and
        // makes their rows clickable or not. It always hides layoutOverlayOptions, whatever
        // isEnable is, so callers must show it again afterwards when needed.
        if (isEnable) {
            binding.lnApp.setVisibility(View.VISIBLE);
            binding.lnMode.setVisibility(View.VISIBLE);
            binding.lnFlash.setVisibility(View.VISIBLE);
        } else {
            binding.lnApp.setVisibility(View.GONE);
            binding.lnMode.setVisibility(View.GONE);
            binding.lnFlash.setVisibility(View.GONE);
        }

        binding.layoutOverlayOptions.setVisibility(View.GONE);
        binding.ivCallOnOff.setEnabled(isEnable);
        binding.ivFlashOnOff.setEnabled(isEnable);
        binding.ivSMSOnOff.setEnabled(isEnable);
        binding.ivNormalMode.setEnabled(isEnable);
        binding.ivVibrateMode.setEnabled(isEnable);
        binding.ivSilentMode.setEnabled(isEnable);
        binding.ivAppSetting.setEnabled(isEnable);
        binding.ivHideContent.setEnabled(isEnable);
        binding.rlCallOnOff.setClickable(isEnable);
        binding.rlFlashOnOff.setClickable(isEnable);
        binding.rlSMSOnOff.setClickable(isEnable);
        binding.rlNormalMode.setClickable(isEnable);
        binding.rlVibrateMode.setClickable(isEnable);
        binding.rlSilentMode.setClickable(isEnable);
        binding.rlAppSetting.setClickable(isEnable);
        binding.rlHideContent.setClickable(isEnable);
        binding.rlOtherApps.setClickable(isEnable);
        binding.rlNotificationTime.setClickable(isEnable);
        // Sets every dependent title from isEnable. The flash, hide-content and other-apps titles
        // are then overwritten from stored flags below, so only the mode, notification-time and
        // DND titles keep this colour.
        if (isEnable) {
            binding.titleFlash.setTextColor(Color.WHITE);
            binding.titleNormalMode.setTextColor(Color.WHITE);
            binding.titleVibrateMode.setTextColor(Color.WHITE);
            binding.titleSilentMode.setTextColor(Color.WHITE);
            binding.tvNotificationTime.setTextColor(Color.WHITE);
            binding.titleHideContent.setTextColor(Color.WHITE);
            binding.titleOtherApps.setTextColor(Color.WHITE);
            binding.tvDNDTitle.setTextColor(Color.WHITE);
        } else {
            binding.titleFlash.setTextColor(Color.GRAY);
            binding.titleNormalMode.setTextColor(Color.GRAY);
            binding.titleVibrateMode.setTextColor(Color.GRAY);
            binding.titleSilentMode.setTextColor(Color.GRAY);
            binding.tvNotificationTime.setTextColor(Color.GRAY);
            binding.titleHideContent.setTextColor(Color.GRAY);
            binding.titleOtherApps.setTextColor(Color.GRAY);
            binding.tvDNDTitle.setTextColor(Color.GRAY);
        }

        // Reads stored flags, so each caller must store its change before calling. The edge branch
        // does this with setEdgeEnabled(true) before enableEdgeLighting(true).
        binding.titleOverlay.setTextColor(sharePreferenceUtils.isOverlayEnabled() ? Color.WHITE : Color.GRAY);
        binding.titleEdge.setTextColor(sharePreferenceUtils.isEdgeEnabled() ? Color.WHITE : Color.GRAY);
        binding.titleShowCharging.setTextColor(sharePreferenceUtils.isShowCharging() ? Color.WHITE : Color.GRAY);
        binding.titleFlash.setTextColor(sharePreferenceUtils.isFlashOn() ? Color.WHITE : Color.GRAY);
        binding.titleCallOnOff.setTextColor(sharePreferenceUtils.isCallOn() ? Color.WHITE : Color.GRAY);
        binding.titleSms.setTextColor(sharePreferenceUtils.isSmsOn() ? Color.WHITE : Color.GRAY);
        binding.titleHideContent.setTextColor(sharePreferenceUtils.isHideContent() ? Color.WHITE : Color.GRAY);
        binding.titleOtherApps.setTextColor(sharePreferenceUtils.isAppSettingOn() ? Color.WHITE : Color.GRAY);
    }

    private void checkPermission(String permission, int code) {
        // Requests only a missing permission, from the fragment, so the answer reaches
        // onRequestPermissionsResult with the given code. When phone state is already granted, the
        // call switch is checked right away instead. Nothing happens when detached.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            String[] missing = new String[0];
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing = new String[]{permission};
            }

            if (missing.length == 0) {
                if ("android.permission.READ_PHONE_STATE".equals(permission)) {
                    binding.ivCallOnOff.setChecked(true);
                }
                return;
            }
            requestPermissions(missing, code);
        }
    }

    private void startWindowManager() {
        // The activity is captured now and the check runs 500 ms later on the main looper. The
        // foreground service starts only if RepeatServiceHelper reports it as not running. Before
        // starting, the service's static isRunning is reset to false, and AppPrefs records
        // windowManagerTag as true.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (!RepeatServiceHelper.isServiceRunning(MyWallpaperWindowMService.class, activity)) {
                    Intent intent = new Intent(activity, MyWallpaperWindowMService.class);
                    intent.setAction("test.action.start");
                    MyWallpaperWindowMService.isRunning = false;
                    ContextCompat.startForegroundService(activity, intent);
                    AppPrefs.saveBoolean(AppPrefs.windowManagerTag, true, activity);
                }
            }, 500L);
        }
    }

    private void stopWindowManager() {
        // After 500 ms, the service is stopped only when RepeatServiceHelper sees it running and
        // its static isRunning is true. Notification 22 is cancelled at once, not after the delay.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (RepeatServiceHelper.isServiceRunning(MyWallpaperWindowMService.class, activity)) {
                    Intent intent = new Intent(activity, MyWallpaperWindowMService.class);
                    intent.setAction("test.action.stop");
                    if (MyWallpaperWindowMService.isRunning) {
                        activity.stopService(intent);
                    }
                }
            }, 500L);
            NotificationManagerCompat.from(activity).cancel(22);
        }
    }

    private void updateAppCount() {
        // Reads the "apps_list" JSON array from the "data1" preferences and shows its element
        // count. For example, a stored array of three objects shows "3". A missing key shows "0".
        // Element types do not matter, because only the size is used.
        Activity activity = getActivity();
        if (activity != null) {
            SharedPreferences sharedPref = activity.getSharedPreferences("data1", Context.MODE_PRIVATE);
            String json = sharedPref.getString("apps_list", null);
            List<Object> myArray = new ArrayList<>();
            if (json != null) {
                List<Object> apps = new Gson().fromJson(json, new AppListType().getType());
                myArray.addAll(apps);
            }

            binding.tvAppCount.setText(String.valueOf(myArray.size()));
        }
    }

    private boolean isRtl() {
        // True when the current configuration lays out right to left. initView uses it to mirror
        // the arrow icon.
        return getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Gson type of the stored app list.
     */
    static final class AppListType extends TypeToken<List<Object>> {
    }
}
