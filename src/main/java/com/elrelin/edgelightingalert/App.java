package com.elrelin.edgelightingalert;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import androidx.core.content.ContextCompat;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.github.anrwatchdog.ANRWatchDog;

import com.tormezo.InterstitialManager;
import com.elrelin.edgelightingalert.lighting.activities.PreviewActivity;
import com.elrelin.edgelightingalert.lighting.windowmanager.MyWallpaperWindowMService;
import com.elrelin.edgelightingalert.notificationalert.config.AppSettings;
import com.elrelin.edgelightingalert.notificationalert.config.BackgroundRunner;
import com.elrelin.edgelightingalert.notificationalert.repeatservice.RepeatServiceHelper;
import com.elrelin.edgelightingalert.prefs.AppPrefs;
import com.elrelin.edgelightingalert.prefs.DisplayUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Calendar;

import kotlin.Unit;

public class App extends Application {

    /**
     * isFirstTrigger is cleared after the first battery-driven start and never set back in this
     * class, so later battery events can only stop the lighting.
     */
    public static boolean isFirstTrigger = true;
    public static boolean isCharging = false;
    public static boolean isDisabled = false;

    @Override
    public void onCreate() {
        super.onCreate();

        InterstitialManager.getInstance().initSdks(this);

        // Đăng ký BroadcastReceiver theo dõi pin
        this.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // TIME_TICK reaches only receivers registered in code; it drives a re-check of the
        // lighting every minute.
        this.registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        IntentFilter powerFilter = new IntentFilter();
        powerFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        powerFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);

        this.registerReceiver(powerReceiver, powerFilter);

        new ANRWatchDog().setReportMainThreadOnly().setANRListener(throwable -> {
            throwable.printStackTrace();
            // Reporting is wrapped so that a failure inside Crashlytics cannot escape the handler;
            // the trace is printed either way.
            try {
                FirebaseCrashlytics.getInstance().recordException(throwable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();

    }

    // BroadcastReceiver theo dõi sự thay đổi mức pin
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        // Battery changes are a sticky broadcast, so this also runs right at registration with the
        // current state.
        @Override
        public void onReceive(Context context, Intent intent) {

            // A missing extra reads as -1, which matches no plug type, so isCharging becomes
            // false.
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            isCharging = (plugged == BatteryManager.BATTERY_PLUGGED_AC ||
                    plugged == BatteryManager.BATTERY_PLUGGED_USB ||
                    plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS);

            boolean shouldLight;

            AppSettings config = AppSettings.getInstance(getApplicationContext());

            int levelCurrent = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

            // The level is sent before the lighting check, so receivers of this action get it even
            // when lighting is off.
            LocalBroadcastManager
                    .getInstance(App.this.getApplicationContext())
                    .sendBroadcast(new Intent("action_update_battery_charging").putExtra(BatteryManager.EXTRA_LEVEL, levelCurrent));

            if (config.isOverlayEnabled()) {

                // The level must be strictly above the minimum, and a missing level reads as 0.
                shouldLight = (levelCurrent > config.getBatteryOnLength() && isOutsideQuietHours() && !isDisabled && !PreviewActivity.isActive);

                if (shouldLight) { // hiện nếu chưa start
                    if (isFirstTrigger) {
                        startLighting();
                        isFirstTrigger = false;
                    }
                } else {
                    stopLighting();
                }

            }
        }
    };

    // BroadcastReceiver theo dõi mỗi phút (TIME_TICK)
    private final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(Intent.ACTION_TIME_TICK)
                    && AppSettings.getInstance(getApplicationContext()).isOverlayEnabled()) {
                // This runs every minute; startLighting skips the start when the service is
                // reported running. The battery must be above the minimum, as for the battery
                // receiver.
                if (DisplayUtils.getBatteryLevel(context) > AppSettings.getInstance(getApplicationContext()).getBatteryOnLength()
                        && isOutsideQuietHours() && !isDisabled && !PreviewActivity.isActive) {
                    // hiện nếu chưa start
                    startLighting();
                } else {
                    stopLighting();
                }
            }
        }
    };

    // BroadcastReceiver theo dõi cắm/rút sạc
    private final BroadcastReceiver powerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action != null) {
                BackgroundRunner.Companion.execute(() -> {
                    AppSettings config = AppSettings.getInstance(getApplicationContext());
                    if (action.equals(Intent.ACTION_POWER_CONNECTED)) {
                        isCharging = true;
                        // This start skips the isDisabled and battery-level checks that the other
                        // two receivers apply.
                        if (config.isShowCharging() && isOutsideQuietHours() && !PreviewActivity.isActive) {
                            startLighting();
                        }
                    } else if (action.equals(Intent.ACTION_POWER_DISCONNECTED)) {
                        isCharging = false;
                        // Unplugging stops the lighting only when charging lighting is on;
                        // otherwise the state set by the other receivers stays.
                        if (config.isShowCharging()) {
                            stopLighting();
                        }
                    }
                    return Unit.INSTANCE;
                });
            }
        }
    };

    private boolean isOutsideQuietHours() {
        AppSettings config = AppSettings.getInstance(getApplicationContext());
        // Kiểm tra xem "Quiet Hours" có được bật không
        if (config.isDndEnabled()) {
            // Lấy thời gian hiện tại
            Calendar calendar = Calendar.getInstance();
            int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
            int currentMinute = calendar.get(Calendar.MINUTE);
            // Times are HHmm integers, for example 21:30 becomes 2130. The quiet-hours settings
            // are compared in the same form.
            int currentTime = currentHour * 100 + currentMinute; // Chuyển thời gian sang định dạng HHmm để so sánh

            // Lấy giờ bắt đầu và kết thúc "Quiet Hours" từ cài đặt
            int startTime = config.getDndStartTime();
            int endTime = config.getDndEndTime();

            // Nếu thời gian kết thúc nhỏ hơn thời gian bắt đầu (qua đêm), điều chỉnh giá trị
            if (endTime < startTime) {
                endTime += 2400; // Thêm 24 giờ (2400) để xử lý qua đêm
            }
            // Nếu thời gian hiện tại nhỏ hơn startTime (ví dụ: 2 AM khi startTime là 2200), coi như ngày hôm sau
            if (currentTime < startTime) {
                currentTime += 2400;
            }

            // Kiểm tra xem thời gian hiện tại có nằm trong khoảng "Quiet Hours" không
            return !(currentTime >= startTime && currentTime < endTime); // Trả về true nếu ngoài "Quiet Hours"
        } else {
            return true; // Nếu "Quiet Hours" bị tắt, luôn trả về true
        }
    }

    private void startLighting() {
        if (!RepeatServiceHelper.isServiceRunning(MyWallpaperWindowMService.class, getApplicationContext())) {
            Intent intentStart = new Intent(this.getApplicationContext(), MyWallpaperWindowMService.class);
            intentStart.setAction("test.action.start");
            // stopLighting acts only while this flag is true, so clearing it here makes stops
            // depend on it being set again.
            MyWallpaperWindowMService.isRunning = false;

            try {
                // Starting a foreground service can throw at runtime. The catch keeps the receiver
                // from crashing, and the pref is saved only if the start returned.
                ContextCompat.startForegroundService(this.getApplicationContext(), intentStart);
                AppPrefs.saveBoolean(AppPrefs.windowManagerTag, true, this.getApplicationContext());
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private void stopLighting() {
        if (RepeatServiceHelper.isServiceRunning(MyWallpaperWindowMService.class, this.getApplicationContext())) {
            Intent intentStop = new Intent(this.getApplicationContext(), MyWallpaperWindowMService.class);
            intentStop.setAction("test.action.stop");

            // A stop is sent only when the service is reported running and the isRunning flag is
            // also true.
            if (MyWallpaperWindowMService.isRunning) {
                this.stopService(intentStop);
            }
        }
    }

}
