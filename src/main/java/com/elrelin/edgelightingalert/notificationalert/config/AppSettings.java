package com.elrelin.edgelightingalert.notificationalert.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrelin.edgelightingalert.App;

/**
 * The app's switches and numbers behind the settings screen, kept in one private
 * SharedPreferences file. The screen writes each setting and the services read the same value
 * through the same getter. Times of day are HHmm integers (21:30 is 2130).
 */
public class AppSettings {
    private static final String PREFS_NAME = "app_settings";

    private static final String KEY_OVERLAY_ENABLED = "overlay_enabled";
    private static final String KEY_EDGE_ENABLED = "edge_enabled";
    private static final String KEY_SHOW_CHARGING = "show_charging";
    private static final String KEY_CHARGING_COLOR_MODE = "charging_color_mode";
    private static final String KEY_SCREEN_ON = "screen_on";
    private static final String KEY_SCREEN_OFF = "screen_off";
    private static final String KEY_FLASH_ON = "flash_on";
    private static final String KEY_FLASH_LEVEL = "flash_level";
    private static final String KEY_CALL_ON = "call_on";
    private static final String KEY_SMS_ON = "sms_on";
    private static final String KEY_SMS_TIMES = "sms_times";
    private static final String KEY_NORMAL_MODE = "normal_mode";
    private static final String KEY_VIBRATE_MODE = "vibrate_mode";
    private static final String KEY_SILENT_MODE = "silent_mode";
    private static final String KEY_APP_SETTING_ON = "app_setting_on";
    private static final String KEY_HIDE_CONTENT = "hide_content";
    private static final String KEY_KEEP_LIGHTING_ON = "keep_lighting_on";
    private static final String KEY_DND_ENABLED = "dnd_enabled";
    private static final String KEY_DND_START_TIME = "dnd_start_time";
    private static final String KEY_DND_END_TIME = "dnd_end_time";
    private static final String KEY_BATTERY_ON_LENGTH = "battery_on_length";
    private static final String KEY_TEST_DELAY = "test_delay";
    private static final String KEY_BACKGROUND_VERSION = "background_version";
    private static final String KEY_UPLOAD_CONFIG_DATA = "upload_config_data";
    private static final String KEY_LOG_KEY = "log_key";
    private static final String KEY_OVERLAY_PROMPT = "overlay_prompt";
    private static final String KEY_NEW_MAGIC_LIVE_DIALOG_SHOWN = "new_magic_live_dialog_shown";

    private static AppSettings instance;

    private final Context context;
    private final SharedPreferences prefs;

    private AppSettings(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * One instance per application context.
     */
    public static synchronized AppSettings getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new AppSettings(appContext);
        }
        return instance;
    }

    private void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    private void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * Always-on lighting: the overlay that the app's battery, minute and charger receivers start
     * and stop, and that the notification's pause button pauses.
     */
    public boolean isOverlayEnabled() {
        return prefs.getBoolean(KEY_OVERLAY_ENABLED, false);
    }

    public void setOverlayEnabled(boolean enabled) {
        putBoolean(KEY_OVERLAY_ENABLED, enabled);
    }

    /**
     * Alert lighting: the edge light shown for calls and notifications.
     */
    public boolean isEdgeEnabled() {
        return prefs.getBoolean(KEY_EDGE_ENABLED, false);
    }

    public void setEdgeEnabled(boolean enabled) {
        putBoolean(KEY_EDGE_ENABLED, enabled);
    }

    /**
     * Lighting while the charger is plugged in.
     */
    public boolean isShowCharging() {
        return prefs.getBoolean(KEY_SHOW_CHARGING, false);
    }

    public void setShowCharging(boolean show) {
        putBoolean(KEY_SHOW_CHARGING, show);
    }

    /**
     * Charging lighting takes its colours from the battery level.
     */
    public boolean isChargingColorMode() {
        return prefs.getBoolean(KEY_CHARGING_COLOR_MODE, false);
    }

    public void setChargingColorMode(boolean enabled) {
        putBoolean(KEY_CHARGING_COLOR_MODE, enabled);
    }

    public boolean isScreenOn() {
        return prefs.getBoolean(KEY_SCREEN_ON, true);
    }

    public void setScreenOn(boolean enabled) {
        putBoolean(KEY_SCREEN_ON, enabled);
    }

    public boolean isScreenOff() {
        return prefs.getBoolean(KEY_SCREEN_OFF, true);
    }

    public void setScreenOff(boolean enabled) {
        putBoolean(KEY_SCREEN_OFF, enabled);
    }

    /**
     * Camera flash during an incoming call.
     */
    public boolean isFlashOn() {
        return prefs.getBoolean(KEY_FLASH_ON, false);
    }

    public void setFlashOn(boolean enabled) {
        putBoolean(KEY_FLASH_ON, enabled);
    }

    /**
     * The call flash's blink count times 100 (CallService divides it by 100). Below 100 the flash
     * blinks until the call is answered or ends.
     */
    public int getFlashLevel() {
        return prefs.getInt(KEY_FLASH_LEVEL, 0);
    }

    /**
     * Incoming call alert.
     */
    public boolean isCallOn() {
        return prefs.getBoolean(KEY_CALL_ON, false);
    }

    public void setCallOn(boolean enabled) {
        putBoolean(KEY_CALL_ON, enabled);
    }

    public boolean isSmsOn() {
        return prefs.getBoolean(KEY_SMS_ON, false);
    }

    public void setSmsOn(boolean enabled) {
        putBoolean(KEY_SMS_ON, enabled);
    }

    /**
     * The count chosen in the SMS setting dialog, from 1 upward.
     */
    public int getSmsTimes() {
        return prefs.getInt(KEY_SMS_TIMES, 1);
    }

    public void setSmsTimes(int times) {
        putInt(KEY_SMS_TIMES, times);
    }

    /**
     * The notification time row opens the SMS setting dialog and shows its count as seconds, so
     * this is that count in milliseconds.
     */
    public int getNotificationTimeMillis() {
        return getSmsTimes() * 1000;
    }

    /**
     * How long the SMS dialog's test runs the lighting, in milliseconds.
     */
    public int getTestDelay() {
        return prefs.getInt(KEY_TEST_DELAY, 3000);
    }

    /**
     * Ringer modes in which a call alert is shown.
     */
    public boolean isNormalMode() {
        return prefs.getBoolean(KEY_NORMAL_MODE, true);
    }

    public void setNormalMode(boolean enabled) {
        putBoolean(KEY_NORMAL_MODE, enabled);
    }

    public boolean isVibrateMode() {
        return prefs.getBoolean(KEY_VIBRATE_MODE, true);
    }

    public void setVibrateMode(boolean enabled) {
        putBoolean(KEY_VIBRATE_MODE, enabled);
    }

    public boolean isSilentMode() {
        return prefs.getBoolean(KEY_SILENT_MODE, true);
    }

    public void setSilentMode(boolean enabled) {
        putBoolean(KEY_SILENT_MODE, enabled);
    }

    /**
     * Alerts for the notifications of the apps chosen in ManageAppActivity.
     */
    public boolean isAppSettingOn() {
        return prefs.getBoolean(KEY_APP_SETTING_ON, false);
    }

    public void setAppSettingOn(boolean enabled) {
        putBoolean(KEY_APP_SETTING_ON, enabled);
    }

    public boolean isHideContent() {
        return prefs.getBoolean(KEY_HIDE_CONTENT, false);
    }

    public void setHideContent(boolean hide) {
        putBoolean(KEY_HIDE_CONTENT, hide);
    }

    /**
     * Keeps the lighting on when a call ends.
     */
    public boolean isKeepLightingOn() {
        return prefs.getBoolean(KEY_KEEP_LIGHTING_ON, false);
    }

    /**
     * Quiet hours ("do not disturb"): no lighting from the start time to the end time.
     */
    public boolean isDndEnabled() {
        return prefs.getBoolean(KEY_DND_ENABLED, false);
    }

    public void setDndEnabled(boolean enabled) {
        putBoolean(KEY_DND_ENABLED, enabled);
    }

    public int getDndStartTime() {
        return prefs.getInt(KEY_DND_START_TIME, 2200);
    }

    public void setDndStartTime(int time) {
        putInt(KEY_DND_START_TIME, time);
    }

    public int getDndEndTime() {
        return prefs.getInt(KEY_DND_END_TIME, 700);
    }

    public void setDndEndTime(int time) {
        putInt(KEY_DND_END_TIME, time);
    }

    /**
     * Minimum battery percentage: the lighting needs a level above it.
     */
    public int getBatteryOnLength() {
        return prefs.getInt(KEY_BATTERY_ON_LENGTH, 0);
    }

    public void setBatteryOnLength(int percent) {
        putInt(KEY_BATTERY_ON_LENGTH, percent);
    }

    /**
     * The pause of the notification's pause button, held by App for the running process.
     */
    public boolean isPaused() {
        return App.isDisabled;
    }

    public void setPaused(boolean paused) {
        App.isDisabled = paused;
    }

    /**
     * Flags of the promoted apps whose store page has been opened, under the caller's key.
     */
    public boolean getViewFlag(String key) {
        return prefs.getBoolean(key, false);
    }

    public void setViewFlag(String key, boolean viewed) {
        putBoolean(key, viewed);
    }

    public boolean isNewMagicLiveDialogShown() {
        return prefs.getBoolean(KEY_NEW_MAGIC_LIVE_DIALOG_SHOWN, false);
    }

    public void setNewMagicLiveDialogShown(boolean shown) {
        putBoolean(KEY_NEW_MAGIC_LIVE_DIALOG_SHOWN, shown);
    }

    /**
     * The splash screen's overlay permission prompt is shown while this is true.
     */
    public boolean shouldShowOverlayPrompt() {
        return prefs.getBoolean(KEY_OVERLAY_PROMPT, true);
    }

    public void setShouldShowOverlayPrompt(boolean show) {
        putBoolean(KEY_OVERLAY_PROMPT, show);
    }

    /**
     * Version of the downloaded background tree, as the remote config gave it.
     */
    public long getBackgroundVersion() {
        return prefs.getLong(KEY_BACKGROUND_VERSION, 0L);
    }

    public void setBackgroundVersion(long version) {
        prefs.edit().putLong(KEY_BACKGROUND_VERSION, version).apply();
    }

    /**
     * Whether the editor uploads its cut-out layout; the remote config decides.
     */
    public boolean isLogEnabled() {
        return prefs.getBoolean(KEY_UPLOAD_CONFIG_DATA, false);
    }

    public void setUploadConfigData(boolean upload) {
        putBoolean(KEY_UPLOAD_CONFIG_DATA, upload);
    }

    /**
     * Database key of this device's uploaded layout; empty until the first upload.
     */
    public String getLogKey() {
        return prefs.getString(KEY_LOG_KEY, "");
    }

    public void setLogKey(String key) {
        prefs.edit().putString(KEY_LOG_KEY, key).apply();
    }
}
