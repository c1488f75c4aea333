/*
 * Static helpers shared by the alert and wallpaper code. The string constants give the senders and
 * the wallpaper receiver one action and one extra. They are exposed under several names that all
 * hold the same two values, so every sender reaches the same receiver.
 */
package com.elrelin.edgelightingalert.prefs;

import android.content.Context;
import android.os.BatteryManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen size, battery level, and the local broadcast that drives the edge-lighting live
 * wallpaper (MyWallpaperService).
 */
public class DisplayUtils {
    /**
     * Local broadcast to the edge wallpaper: its command extra "stop" stops the draw loop, any
     * other value ("run") reloads the settings and restarts it.
     */
    public static final String ACTION_WALLPAPER_COMMAND = "actionSetLiveWallpaper";
    /**
     * The senders and the wallpaper's receiver match by string, so changing either value means all
     * of them must change together.
     */
    public static final String EXTRA_COMMAND = "LiveWallpaperCommand";
    /**
     * The same action and extra under the names MainActivity sends them with.
     */
    public static final String LIVE_WALLPAPER_ACTION = ACTION_WALLPAPER_COMMAND;
    public static final String LIVE_WALLPAPER_COMMAND = EXTRA_COMMAND;
    /**
     * The same action and extra under the names PreviewActivity sends them with when the editor
     * closes, so the wallpaper picks up the new finish_ settings.
     */
    public static final String ACTION_FINISH_PREVIEW = ACTION_WALLPAPER_COMMAND;
    public static final String EXTRA_RUN_STATE = EXTRA_COMMAND;
    /**
     * Mode string for EdgeLightingEffect in the wallpaper. Anything but "actionDemoLiveWallpaper"
     * reads the finish_ keys, the copy made when the wallpaper is set or the editor closes.
     */
    public static final String DEFAULT_MODE = "actionFinishLiveWallpaper";

    /**
     * The full display size in pixels, system bars included, as {width, height}.
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The size follows the current rotation, so width and height swap in landscape.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * Same as getScreenSize.
     */
    public static int[] screenSize(Context context) {
        return getScreenSize(context);
    }

    /**
     * Battery charge in percent.
     */
    public static int getBatteryLevel(Context context) {
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // Where the property is unsupported, the call yields a sentinel such as Integer.MIN_VALUE
        // instead of a percent. That value fails NotificationService's above-the-minimum check.
        return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }
}
