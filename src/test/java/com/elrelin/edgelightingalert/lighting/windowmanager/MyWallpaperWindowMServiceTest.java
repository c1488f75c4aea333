/*
 * Exercises the overlay edge light service through Robolectric's service controller: start() saves
 * a size and runs one start command, after which the shadow window manager holds the added window.
 * The lit pixels of the window's EdgeLightView are counted per colour channel by drawing it into a
 * bitmap. The tests compare those counts after battery and settings broadcasts, after stop and
 * destroy, and check the window size after a turn to landscape. Colour preferences are written
 * before the broadcast that makes the service read them.
 */
package com.elrelin.edgelightingalert.lighting.windowmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.Borderlight.edgelighting.R;
import com.elrelin.edgelightingalert.lighting.views.EdgeLightView;
import com.elrelin.edgelightingalert.notificationalert.config.AppSettings;
import com.elrelin.edgelightingalert.prefs.AppPrefs;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The overlay service as App, the alerts and the notification start it: the window it adds, what
 * the window draws, and the broadcasts and turns it follows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyWallpaperWindowMServiceTest {
    /**
     * Bit shifts of each channel in an ARGB colour int: red sits in bits 16 to 23, green in 8 to
     * 15 and blue in 0 to 7.
     */
    private static final int RED = 16;
    private static final int GREEN = 8;
    private static final int BLUE = 0;

    private static List<View> overlayViews() {
        Context context = RuntimeEnvironment.getApplication();
        // The views currently added through the window manager, as Robolectric's shadow records
        // them.
        return ((ShadowWindowManagerImpl) shadowOf(context.getSystemService(WindowManager.class))).getViews();
    }

    /** Lit pixels of the view's top row whose strongest colour channel is the one at shift. */
    private static int litPixels(View view, int shift) {
        // Drawn at the view's own size, so the view must already be laid out; a zero width would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int lit = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            // Only row y = 3 is sampled; the tests expect more than half of it to be lit.
            int pixel = bitmap.getPixel(x, 3);
            int channel = pixel >> shift & 0xFF;
            // Ties count for every channel that shares the maximum: an opaque 0xFFFF00FF counts
            // for both RED and BLUE, while 0xFFFF2000 gives red 255 over green 32 and counts only
            // for RED.
            boolean strongest = channel > 0 && channel >= Color.red(pixel) && channel >= Color.green(pixel)
                    && channel >= Color.blue(pixel);
            // Fully transparent pixels never count, whatever their colour bits.
            lit += Color.alpha(pixel) > 0 && strongest ? 1 : 0;
        }
        return lit;
    }

    private static ServiceController<MyWallpaperWindowMService> start() {
        // The size is saved before the service is created, so it is already stored when the
        // service starts.
        AppPrefs.saveInt(AppPrefs.size, 20, RuntimeEnvironment.getApplication());
        ServiceController<MyWallpaperWindowMService> controller = Robolectric.buildService(
                MyWallpaperWindowMService.class, new Intent("test.action.start")).create().startCommand(0, 1);
        // Runs whatever the start posted to the main looper before callers inspect the window.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void startAddsTheDrawingEdgeLightWindowUnderItsNotification() {
        ServiceController<MyWallpaperWindowMService> controller = start();
        List<View> views = overlayViews();
        assertEquals(1, views.size());
        EdgeLightView edge = views.get(0).findViewById(R.id.edvLightColorWindow);
        assertTrue(edge.getWidth() > 0);
        // Any colour may light the border here, and because ties count for each channel the sum
        // can exceed the width, so only more than half is required.
        assertTrue(litPixels(edge, RED) + litPixels(edge, GREEN) + litPixels(edge, BLUE) > edge.getWidth() / 2);
        assertEquals(R.layout.layout_notification_service,
                shadowOf(controller.get()).getLastForegroundNotification().contentView.getLayoutId());
        // isRunning is a static flag, so its value carries over between tests in the same process.
        assertTrue(MyWallpaperWindowMService.isRunning);

        // A second command carrying the stop action, start id 3, must make the service stop
        // itself; destroy then has to remove its window.
        controller.withIntent(new Intent("test.action.stop")).startCommand(0, 3);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
        assertEquals(0, overlayViews().size());
    }

    @Test
    public void batteryLevelAndSettingBroadcastsRecolourTheLight() {
        Context context = RuntimeEnvironment.getApplication();
        // Charging display and charging colour mode are turned on before start, so the battery
        // broadcast recolours the light.
        AppSettings.getInstance(context).setShowCharging(true);
        AppSettings.getInstance(context).setChargingColorMode(true);
        start();
        View edge = overlayViews().get(0).findViewById(R.id.edvLightColorWindow);
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(context);

        // A level of 10 is expected to light the edge mostly red, with no blue-dominant pixel.
        broadcasts.sendBroadcast(new Intent("action_update_battery_charging").putExtra("level", 10));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(litPixels(edge, RED) > edge.getWidth() / 2);
        assertEquals(0, litPixels(edge, BLUE));

        // Blue is written only after start, so the change from red to blue shows the settings
        // broadcast makes the service read the colours again.
        colours("#0000FF");
        broadcasts.sendBroadcast(new Intent("actionChangeWindowManager").putExtra("ControlWindow", "Color"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(litPixels(edge, BLUE) > edge.getWidth() / 2);
        assertEquals(0, litPixels(edge, RED));
    }

    private static void colours(String colour) {
        for (String key : new String[]{"color1", "color2", "color3", "color4", "color5", "color6"}) {
            AppPrefs.saveString(key, colour, RuntimeEnvironment.getApplication());
        }
    }

    @Test
    public void aRepeatedStartCommandLeavesNoReceiverBehindTheStoppedService() {
        // Red is stored for the start; the view reference is kept because destroy removes the
        // window from the window manager's list.
        colours("#FF0000");
        ServiceController<MyWallpaperWindowMService> controller = start();
        View edge = overlayViews().get(0).findViewById(R.id.edvLightColorWindow);
        // A second start command on the running service; if it registered its receivers again, one
        // set could outlive destroy.
        controller.startCommand(0, 2);
        controller.destroy();

        colours("#0000FF");
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent("actionChangeWindowManager").putExtra("ControlWindow", "Color"));
        shadowOf(Looper.getMainLooper()).idle();
        // The detached view still shows red with no blue pixel, so no receiver from either start
        // command reacted after destroy.
        assertTrue(litPixels(edge, RED) > edge.getWidth() / 2);
        assertEquals(0, litPixels(edge, BLUE));
    }

    @Test
    public void turningToLandscapeSwapsTheWindowSize() {
        ServiceController<MyWallpaperWindowMService> controller = start();
        WindowManager.LayoutParams portrait = (WindowManager.LayoutParams) overlayViews().get(0).getLayoutParams();
        int width = portrait.width;
        int height = portrait.height;
        // Switches the runtime to landscape; the service gets the new configuration only because
        // onConfigurationChanged is called by hand.
        RuntimeEnvironment.setQualifiers("+land");
        controller.get().onConfigurationChanged(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        WindowManager.LayoutParams landscape = (WindowManager.LayoutParams) overlayViews().get(0).getLayoutParams();
        // The window's width and height are expected to trade places.
        assertEquals(height, landscape.width);
        assertEquals(width, landscape.height);
    }
}
