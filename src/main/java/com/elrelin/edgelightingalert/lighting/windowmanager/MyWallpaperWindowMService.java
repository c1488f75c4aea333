/*
 * Runs a foreground service that lays a full-screen, translucent, non-touchable overlay window
 * holding an EdgeLightView over other apps and the lock screen. onCreate posts the ongoing
 * notification and then adds the overlay. Each start command re-registers two local broadcast
 * receivers and, unless told to stop, reloads every view setting and resizes the window. The
 * receivers refresh one group of view settings, or apply a battery-level color set when both
 * charging options are on. onConfigurationChanged swaps the stored portrait width and height for
 * landscape, and the static isRunning flag is shared with NotificationReceiver, which starts and
 * stops this service.
 */
package com.elrelin.edgelightingalert.lighting.windowmanager;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.Borderlight.edgelighting.R;
import com.elrelin.edgelightingalert.App;
import com.elrelin.edgelightingalert.prefs.ChargingColorProvider;
import com.elrelin.edgelightingalert.prefs.DisplayUtils;
import com.elrelin.edgelightingalert.lighting.models.ColorSet;
import com.elrelin.edgelightingalert.lighting.views.EdgeLightView;
import com.elrelin.edgelightingalert.notificationalert.activities.SplashActivity;
import com.elrelin.edgelightingalert.notificationalert.config.AppSettings;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class MyWallpaperWindowMService extends Service {
    /**
     * Action put on the pause button's broadcast; NotificationReceiver compares against the same
     * literal.
     */
    private static final String ACTION_PAUSE = "action_pause";
    private static final int NOTIFICATION_ID = 1;
    private static final String WINDOW_SERVICE_NAME = "window_service";
    /**
     * Public so NotificationReceiver posts its resume notification on the same channel.
     */
    public static final String FOREGROUND_CHANNEL_ID = "foreground_channel_id";
    /**
     * Replaced with a new instance on every start command; non-null means both receivers were
     * registered by an earlier command.
     */
    private ListenerChangeWindowManager changeWindowListener;
    /**
     * Built once by createLayoutParams and then changed in place by onConfigurationChanged and
     * onStartCommand before each updateViewLayout.
     */
    private WindowManager.LayoutParams layoutParams;
    private View overlayView;
    private EdgeLightView edgeLightView;
    /**
     * Set true in onCreate and in every start command; NotificationReceiver clears it before
     * starting the service and checks it before stopping it.
     */
    public static boolean isRunning;
    private WindowManager windowManager;
    private NotificationManagerCompat notificationManager;
    /**
     * Portrait size captured on the first configuration pass; zero means not captured yet.
     */
    private int originalWidth;
    private int originalHeight;

    /**
     * Looks the framework flag up by name; getIdentifier returns 0 when it is absent, which yields
     * false.
     */
    private static boolean hasNavigationBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

        return keyguardManager.inKeyguardRestrictedInputMode();
    }

    /**
     * True only when a navigation bar exists, the API level is above N and the display is at
     * ROTATION_270; createLayoutParams then shifts the window right by the bar height.
     */
    public static boolean isNavBarRotated(Context context) {
        boolean result = hasNavigationBar(context.getResources())
                && Build.VERSION.SDK_INT > Build.VERSION_CODES.N;
        result = result && ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation() == Surface.ROTATION_270;
        return result;
    }

    /**
     * Returns 0 when either the dimension resource or the navigation bar is missing, so the x
     * offset is then unchanged.
     */
    public static int getNavigationBarHeight(Context context) {
        int navigationBarHeight = 0;
        Resources res = context.getResources();

        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0 && hasNavigationBar(res)) {
            navigationBarHeight = res.getDimensionPixelSize(resourceId);
        }
        return navigationBarHeight;
    }

    /**
     * Stores the result in the layoutParams field as well as returning it. The MATCH_PARENT size
     * from the constructor is replaced below with the concrete screen size.
     */
    private LayoutParams createLayoutParams() {
        // Checks the app's own package name, so this is false only when the package lookup throws.
        boolean isPackage = isPackageInstalled(getPackageName(), this);

        layoutParams = new LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        if (isNavBarRotated(this)) {
            layoutParams.x = getNavigationBarHeight(this);
        }
        if (isPackage && Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                && isKeyguardLocked(this)) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        // From O onward APPLICATION_OVERLAY is used; below O, SYSTEM_ERROR on the lock screen,
        // else SYSTEM_OVERLAY, or PHONE on Samsung devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (!(isPackage && isKeyguardLocked(this))) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
            if (Build.BRAND.toLowerCase().equals("samsung")) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
        }
        // Index 0 is used as width and index 1 as height; concrete numbers are needed so
        // onConfigurationChanged can swap them.
        int[] screenSize = DisplayUtils.getScreenSize(this);
        layoutParams.width = screenSize[0];
        layoutParams.height = screenSize[1];

        return layoutParams;
    }


    /**
     * Any exception from getPackageInfo, not just a missing package, makes the result false.
     */
    public static boolean isPackageInstalled(String packageName, Context context) {
        boolean found = true;
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            found = false;
        }
        return found;
    }

    private void addOverlayView() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Inflated with a null parent because the window manager becomes its parent in addView.
        overlayView = LayoutInflater.from(this).inflate(R.layout.layout_windowmananger, null);
        overlayView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        try {
            // If addView throws, the exception goes to Crashlytics and edgeLightView stays null,
            // so later receivers, configuration changes and start commands skip their view work.
            windowManager.addView(overlayView, createLayoutParams());
            edgeLightView = overlayView.findViewById(R.id.edvLightColorWindow);
            // Runs the orientation sizing once for the current configuration, which also captures
            // originalWidth and originalHeight from the screen-size params.
            onConfigurationChanged(getResources().getConfiguration());

        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }


    /**
     * Handles "actionChangeWindowManager": the ControlWindow extra picks which settings group the
     * view reloads, any other value reloads all of them, and setShape runs afterwards in every
     * case. A null extra or a null view makes it do nothing.
     */
    public class ListenerChangeWindowManager extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("actionChangeWindowManager")) {
                String controlWindow = intent.getStringExtra("ControlWindow");
                if (controlWindow != null && edgeLightView != null) {
                    switch (controlWindow) {
                        case "ChargingColor":
                            if (AppSettings.getInstance(context).isShowCharging() && AppSettings.getInstance(context).isChargingColorMode()) {
                                // Unlike batteryReceiver, the level here is read on demand through
                                // DisplayUtils instead of from the intent.
                                ColorSet colorSet = ChargingColorProvider.getColorSetForBatteryLevel(DisplayUtils.getBatteryLevel(context));
                                if (edgeLightView != null) {
                                    edgeLightView.applyColorSet(colorSet);
                                }
                            }
                            break;
                        case "Color":
                            edgeLightView.loadColor("actionDemoLiveWallpaper");
                            break;
                        case "Border":
                            edgeLightView.loadBorderStyle("actionDemoLiveWallpaper");
                            edgeLightView.loadBorderWidth("actionDemoLiveWallpaper");
                            edgeLightView.loadBorderRadius("actionDemoLiveWallpaper");
                            break;
                        case "Notch":
                            edgeLightView.loadNotch("actionDemoLiveWallpaper");
                            edgeLightView.loadInfinity("actionDemoLiveWallpaper");
                            edgeLightView.loadHole("actionDemoLiveWallpaper");
                            break;
                        default:
                            edgeLightView.loadColor("actionDemoLiveWallpaper");
                            edgeLightView.loadBorderStyle("actionDemoLiveWallpaper");
                            edgeLightView.loadBorderWidth("actionDemoLiveWallpaper");
                            edgeLightView.loadBorderRadius("actionDemoLiveWallpaper");
                            edgeLightView.loadNotch("actionDemoLiveWallpaper");
                            edgeLightView.loadInfinity("actionDemoLiveWallpaper");
                            edgeLightView.loadHole("actionDemoLiveWallpaper");
                    }

                    edgeLightView.setShape("actionDemoLiveWallpaper");
                }
            }
        }
    }

    /**
     * Applies the color set for the "level" extra; a broadcast without that extra is treated as
     * level 0.
     */
    BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action != null) {
                if (action.equals("action_update_battery_charging")) {
                    if (AppSettings.getInstance(context).isShowCharging() && AppSettings.getInstance(context).isChargingColorMode()) {
                        ColorSet colorSet = ChargingColorProvider.getColorSetForBatteryLevel(intent.getIntExtra("level", 0));
                        if (edgeLightView != null) {
                            edgeLightView.applyColorSet(colorSet);
                        }
                    }
                }
            }
        }
    };

    private Notification createForegroundNotification() {
        // On O and later the channel is created only when it does not exist yet, with low
        // importance, no vibration and no badge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(FOREGROUND_CHANNEL_ID) == null) {
            NotificationChannel notificationChannel = new NotificationChannel(FOREGROUND_CHANNEL_ID, getString(R.string.text_name_notification), NotificationManager.IMPORTANCE_LOW);
            notificationChannel.enableVibration(false);
            notificationChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Tapping the notification body opens SplashActivity.
        Intent notificationIntent = new Intent(this, SplashActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0, notificationIntent, 0);

        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_notification_service);
        // Explicit broadcast to NotificationReceiver; request code 1 with FLAG_UPDATE_CURRENT
        // reuses one PendingIntent and refreshes its extras.
        Intent intent = new Intent(this, NotificationReceiver.class);
        intent.setAction(ACTION_PAUSE);

        PendingIntent pendingIntentPlayPause = PendingIntent.getBroadcast(
                this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        remoteViews.setOnClickPendingIntent(R.id.btnPlayPause, pendingIntentPlayPause);


        // Uses the custom RemoteViews layout as content and is ongoing, so the user cannot swipe
        // it away.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, FOREGROUND_CHANNEL_ID)
                .setContent(remoteViews)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setCategory("service")
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setAutoCancel(true);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        builder.setContentIntent(pendingIntent);

        return builder.build();
    }

    /**
     * Swaps the stored portrait size on rotation, e.g. a captured 1080x2340 becomes width 2340 and
     * height 1080 in landscape and returns to 1080x2340 in portrait. The view is mirrored with
     * rotationY 180 only at ROTATION_90 and set back to 0 at ROTATION_270 or in portrait. For an
     * undefined orientation the size stays as it is but the layout is still pushed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // edgeLightView is non-null only after addView succeeded, so updateViewLayout below acts
        // on an attached view.
        if (edgeLightView != null && layoutParams != null) {
            // Captured only once; later calls keep the first values, so every swap starts from the
            // same pair.
            if (originalWidth == 0) originalWidth = layoutParams.width;
            if (originalHeight == 0) originalHeight = layoutParams.height;

            // Swap the stored portrait size when the screen turns to landscape
            int orientation = newConfig.orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if(windowManager.getDefaultDisplay().getRotation() == Surface.ROTATION_90) {
                    edgeLightView.setRotationY(180);
                }else{
                    edgeLightView.setRotationY(0);
                }
                layoutParams.width  = originalHeight;
                layoutParams.height = originalWidth;
                edgeLightView.setLandscape(true);
            } else if(orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams.width  = originalWidth;
                layoutParams.height = originalHeight;
                edgeLightView.setLandscape(false);
                edgeLightView.setRotationY(0);
            }
            windowManager.updateViewLayout(overlayView, layoutParams);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only through start commands.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = NotificationManagerCompat.from(this);
        // Called straight away because NotificationReceiver starts this service with
        // startForegroundService, which requires startForeground soon after. ID 22 is the ID
        // NotificationReceiver later reuses for the resume notification.
        startForeground(22, createForegroundNotification());
        isRunning = true;
        // The overlay is added only after the service is in the foreground.
        addOverlayView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        App.isFirstTrigger = true;
        if (overlayView != null) {
            // Removed only if still attached, since addView may have failed and left the view
            // unattached.
            if (overlayView.isAttachedToWindow()) {
                windowManager.removeView(overlayView);
            }
        }
        // Any exception from unregistering is swallowed so teardown always completes.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(changeWindowListener);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(batteryReceiver);
        } catch (Exception ex) {
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The receivers of an earlier start command are replaced, so each broadcast is handled once.
        if (changeWindowListener != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(changeWindowListener);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(batteryReceiver);
        }
        // A new receiver per command; the old one was unregistered above, so the same intent never
        // reaches two instances.
        changeWindowListener = new ListenerChangeWindowManager();
        // Reposts the foreground notification on every command, which brings back the pause-button
        // variant.
        startForeground(22, createForegroundNotification());
        LocalBroadcastManager.getInstance(this).registerReceiver(changeWindowListener, new IntentFilter("actionChangeWindowManager"));
        LocalBroadcastManager.getInstance(this).registerReceiver(batteryReceiver, new IntentFilter("action_update_battery_charging"));
        isRunning = true;
        // A sticky restart delivers a null intent: the receivers are registered, but no settings
        // are reloaded.
        if (intent == null || intent.getAction() == null) return START_STICKY;

        // "test.action.stop" ends the service; any other action, such as "test.action.start",
        // reloads every setting below.
        if (intent.getAction().equals("test.action.stop")) {
            stopForeground(true);
            stopSelf();
        } else if (edgeLightView != null && layoutParams != null) {
            edgeLightView.setShape("actionDemoLiveWallpaper");
            edgeLightView.loadColor("actionDemoLiveWallpaper");
            edgeLightView.loadNotch("actionDemoLiveWallpaper");
            edgeLightView.loadInfinity("actionDemoLiveWallpaper");
            edgeLightView.loadHole("actionDemoLiveWallpaper");
            edgeLightView.loadBorderStyle("actionDemoLiveWallpaper");
            edgeLightView.loadBorderWidth("actionDemoLiveWallpaper");
            edgeLightView.loadBorderRadius("actionDemoLiveWallpaper");

            // The charging color set is applied after loadColor, so it overrides the loaded color
            // while both charging options are on.
            if (AppSettings.getInstance(this).isShowCharging() && AppSettings.getInstance(this).isChargingColorMode()) {
                ColorSet colorSet = ChargingColorProvider.getColorSetForBatteryLevel(DisplayUtils.getBatteryLevel(this));
                if (edgeLightView != null) {
                    edgeLightView.applyColorSet(colorSet);
                }
            }

            // The params first get the current screen size; onConfigurationChanged then rewrites
            // them from the stored portrait pair in portrait or landscape and pushes the layout.
            layoutParams.width = DisplayUtils.getScreenSize(this)[0];
            layoutParams.height = DisplayUtils.getScreenSize(this)[1];
            onConfigurationChanged(getResources().getConfiguration());
            windowManager.updateViewLayout(overlayView, layoutParams);

        }
        return START_STICKY;
    }
}
