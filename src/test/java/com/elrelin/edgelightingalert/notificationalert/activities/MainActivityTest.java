/*
 * Drives MainActivity, mostly as StartAppTest.startApp reaches it and otherwise built directly,
 * through bottom navigation, recreation, the first-run theme chosen from a remote config values
 * file and a downloaded device layout, and the premium screen's result. It also covers the
 * wallpaper commands sent on stop and resume, the drawer's store, share and rate actions, and the
 * exit dialog on back. Process-wide singletons are reset before each test and the values file
 * property is cleared after, so no test sees another's state.
 */
package com.elrelin.edgelightingalert.notificationalert.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.Borderlight.edgelighting.R;
import com.elrelin.edgelightingalert.StartAppTest;
import com.elrelin.edgelightingalert.lighting.livewallpaper.MyWallpaperService;
import com.elrelin.edgelightingalert.notificationalert.dialog.ExitDialog;
import com.elrelin.edgelightingalert.prefs.AppPrefs;
import com.elrelin.edgelightingalert.prefs.DisplayUtils;
import com.elrelin.edgelightingalert.purchase.PurchaseActivity;
import com.elrelin.edgelightingalert.purchase.PurchaseActivityTest;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.solvenor.billing.billing.BillingClientLifecycle;
import com.tormezo.AdConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import app.rate.RateDialogFragment;
import app.rate.RatePrefs;
import billing.BillingCache;

/** The main screen as the app's start reaches it: its pages, first-run theme, drawer and back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Holds the remote config values file written by configThemeAvailable; JUnit deletes it after
     * each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void ownNothing() {
        // Process-wide state: each test starts from a user who owns nothing and has not rated, and
        // with a billing lifecycle of its own (its one-observer events would otherwise go to
        // activities that earlier tests left open).
        BillingClientLifecycle.setInstance(null);
        BillingCache.getInstance().setPurchases(Collections.emptyList());
        AdConfig.adsDisabled = false;
        RatePrefs.getInstance(app).setRated(false);
        // Each test also starts with the permission to draw overlays granted.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void clearValuesFile() {
        // The property is process-wide; left set, the next test's start would read a values file
        // that no longer exists.
        System.clearProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY);
    }

    private MainActivity start() throws Exception {
        List<Activity> shown = StartAppTest.startApp();
        // The last activity startApp showed is the main screen.
        return (MainActivity) shown.get(shown.size() - 1);
    }

    private static void idle() {
        // Runs everything queued on the main looper, such as fragment transactions committed by a
        // click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bottomBarSwitchesThePages() throws Exception {
        MainActivity main = start();
        Fragment edge = main.getEdgeLightingFragment();
        Fragment live = main.getLiveWallpaperFragment();
        // The edge lighting page is the one shown first.
        assertTrue(edge.isVisible());
        assertFalse(live.isVisible());

        main.findViewById(R.id.nav_live_wallpaper).performClick();
        idle();
        assertFalse(edge.isVisible());
        assertTrue(live.isVisible());

        main.findViewById(R.id.nav_edge_lighting).performClick();
        idle();
        assertTrue(edge.isVisible());
        assertFalse(live.isVisible());
    }

    @Test
    public void aRecreatedMainScreenKeepsOnePairOfPagesAndTheOneShown() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.nav_live_wallpaper).performClick();
        idle();

        // recreate() destroys the activity and rebuilds it from saved state, as after a
        // configuration change.
        MainActivity main = controller.recreate().get();
        idle();
        // Exactly two pages in the container: if the rebuilt activity added new pages beside the
        // restored ones there would be four. The shown page must also survive, and switching must
        // still work on the restored pages.
        assertEquals(2, main.getSupportFragmentManager().getFragments().stream()
                .filter(page -> page.getId() == R.id.main_container).count());
        assertTrue(main.getLiveWallpaperFragment().isVisible());
        assertFalse(main.getEdgeLightingFragment().isVisible());
        main.findViewById(R.id.nav_edge_lighting).performClick();
        idle();
        assertTrue(main.getEdgeLightingFragment().isVisible());
        assertFalse(main.getLiveWallpaperFragment().isVisible());
    }

    // The remote config turns the config theme on; the device's own layout is already downloaded.
    private void configThemeAvailable() throws Exception {
        File values = folder.newFile();
        try (Writer writer = new FileWriter(values)) {
            // A single key=value line that turns the config theme on.
            writer.write("use_config_theme=true\n");
        }
        System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, values.getPath());
        // cloud_config/config.json under the files dir serves as the already downloaded layout;
        // mkdirs covers a first run where the folder doesn't exist yet.
        File dir = new File(app.getFilesDir(), "cloud_config");
        dir.mkdirs();
        try (Writer writer = new FileWriter(new File(dir, "config.json"))) {
            // The model is Build.MODEL, so the layout matches this device; 77, 66 and 55 differ
            // from each other, so each later check shows which field was saved under which key.
            writer.write("{\"model\":\"" + Build.MODEL + "\",\"logTheme\":{\"cornerTop\":77,"
                    + "\"cornerBottom\":66,\"notchCheck\":true,\"notchTop\":55,\"holeShape\":\"circle\"}}");
        }
    }

    private static String adsVisibility(Fragment page) {
        // Returns words rather than a boolean so a failing assertEquals names the state; anything
        // other than VISIBLE counts as hidden.
        return page.getView().findViewById(R.id.lnAds1).getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }

    // Opens the premium screen from the drawer, buys there or not, closes it and hands its result back.
    private void visitThePremiumScreen(MainActivity main, boolean buy) throws Exception {
        main.findViewById(R.id.premium).performClick();
        // The premium row must start its screen for a result; the recorded entry also keeps the
        // intent used to answer it.
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PurchaseActivity.class.getName(), opened.intent.getComponent().getClassName());
        // The purchase screen is built from the same intent the main screen sent.
        ActivityController<PurchaseActivity> screen = Robolectric.buildActivity(PurchaseActivity.class, opened.intent).setup();
        idle();
        if (buy) {
            PurchaseActivityTest.handInAPurchase(app);
        }
        screen.get().findViewById(R.id.btnClose).performClick();
        // Ends the purchase screen's life before the result is delivered, as when returning to the
        // main screen.
        screen.pause().stop().destroy();
        // Delivers RESULT_OK to the main screen's result handling; idle then lets its updates run.
        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, null);
        idle();
    }

    @Test
    public void withoutPremiumTheDefaultThemeIsSavedAndAdsStayUntilBought() throws Exception {
        configThemeAvailable();
        List<Activity> shown = StartAppTest.startApp();
        MainActivity main = (MainActivity) shown.get(shown.size() - 1);
        // The first activity shown, before the main screen, hides the pro mark when nothing is
        // owned.
        assertEquals(View.GONE, shown.get(0).findViewById(R.id.tvPro).getVisibility());
        // The default theme for the 320 px wide screen: corners of 100 px at 1080 px.
        assertEquals(30, AppPrefs.readInt("top", main));
        assertEquals("#FF1600", AppPrefs.readString("color1", main));

        visitThePremiumScreen(main, false);
        // Leaving without buying keeps the ads on both pages.
        assertEquals("shown", adsVisibility(main.getEdgeLightingFragment()));
        assertEquals("shown", adsVisibility(main.getLiveWallpaperFragment()));

        visitThePremiumScreen(main, true);
        // After a purchase on the premium screen, both pages hide their ads once the result comes
        // back.
        assertEquals("hidden", adsVisibility(main.getEdgeLightingFragment()));
        assertEquals("hidden", adsVisibility(main.getLiveWallpaperFragment()));
    }

    @Test
    public void withPremiumTheProMarkShowsAndTheDevicesConfigThemeIsSaved() throws Exception {
        configThemeAvailable();
        // The purchase is handed in before start, so the first run already counts as premium.
        PurchaseActivityTest.handInAPurchase(app);
        List<Activity> shown = StartAppTest.startApp();
        MainActivity main = (MainActivity) shown.get(shown.size() - 1);
        assertEquals(View.VISIBLE, shown.get(0).findViewById(R.id.tvPro).getVisibility());
        // Each value comes from the device layout file: cornerTop to top, cornerBottom to bottom,
        // notchTop to notch_top and holeShape to hole_sharp.
        assertEquals(77, AppPrefs.readInt("top", main));
        assertEquals(66, AppPrefs.readInt("bottom", main));
        assertEquals(55, AppPrefs.readInt("notch_top", main));
        assertEquals("circle", AppPrefs.readString("hole_sharp", main));
        // The layout file has no colours, so the first colour is the same default as without
        // premium.
        assertEquals("#FF1600", AppPrefs.readString("color1", main));
    }

    @Test
    public void stoppingRunsTheWallpaperAndResumingStopsIt() {
        List<String> commands = new ArrayList<>();
        // Collects every command sent on the live wallpaper action, in order, including a null
        // when the extra is missing.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                commands.add(intent.getStringExtra(DisplayUtils.LIVE_WALLPAPER_COMMAND));
            }
        }, new IntentFilter(DisplayUtils.LIVE_WALLPAPER_ACTION));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // Not this app's wallpaper: nothing to stop.
        assertEquals(Collections.emptyList(), commands);

        // Stopping the screen sends run, even though this app's wallpaper isn't set.
        controller.pause().stop();
        idle();
        assertEquals(Collections.singletonList("run"), commands);

        // setWallpaperComponent needs this permission; once granted, the shadow records the app's
        // service as the current wallpaper.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, MyWallpaperService.class));
        // Back on screen with this app's wallpaper set, resuming sends stop after the earlier run.
        controller.restart().resume();
        idle();
        assertEquals(Arrays.asList("run", "stop"), commands);
    }

    @Test
    public void drawerOpensMoreAppsInTheStoreOrOnTheWebAndSharesTheStoreLink() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.more_app).performClick();
        // The first attempt opens the store's search by publisher; without activity checks any
        // start succeeds.
        assertEquals("market://search?q=pub:Example%20Developer", shadowOf(main).getNextStartedActivity().getDataString());

        // Only activities that the package manager knows may start: no store app, a browser.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Only the web intent resolves, to a browser entry, so the store attempt can't start and
        // the screen falls back to the web page.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);

        main.findViewById(R.id.more_app).performClick();
        assertEquals(web.getData(), shadowOf(main).getNextStartedActivity().getData());
        // Checks are turned off again so the share intent below starts without needing a resolver.
        shadowOf(app).checkActivities(false);

        main.findViewById(R.id.share).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is the store page for the app's own package.
        assertEquals("https://play.google.com/store/apps/details?id=com.Borderlight.edgelighting",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void notRatedTheRateSheetOpensAndRatingClosesItAndHidesPremium() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Not yet rated, so the premium row is visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.premium).getVisibility());

        main.findViewById(R.id.rate).performClick();
        idle();
        // The sheet is looked up by the activity's own tag.
        RateDialogFragment sheet = (RateDialogFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.RATE_TAG);
        assertTrue(sheet.getDialog().isShowing());
        // Choosing the excellent rating and then its action marks the app rated, removes the sheet
        // and opens the store with a market: link.
        sheet.getDialog().findViewById(R.id.rate_icon_excellent).performClick();
        idle();
        sheet.getDialog().findViewById(R.id.rate_action_excellent).performClick();
        idle();
        assertTrue(RatePrefs.getInstance(main).isRated());
        assertNull(main.getSupportFragmentManager().findFragmentByTag(MainActivity.RATE_TAG));
        assertEquals("market", shadowOf(main).getNextStartedActivity().getData().getScheme());

        // Back from the store.
        controller.pause().resume();
        // The row is checked after the pause and resume, not right after rating.
        assertEquals(View.GONE, main.findViewById(R.id.premium).getVisibility());
    }

    @Test
    public void ratedThePremiumRowIsHiddenAndRateShowsNoSheet() {
        // Rated before the screen is created.
        RatePrefs.getInstance(app).setRated(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.premium).getVisibility());
        main.findViewById(R.id.rate).performClick();
        idle();
        // When already rated, the rate action adds no sheet.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(MainActivity.RATE_TAG));
    }

    @Test
    public void backAsksFirstCancelStaysAndOkCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back doesn't finish right away; it shows ExitDialog first.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog);
        assertTrue(dialog.isShowing());
        // Cancel dismisses the dialog and leaves the activity running.
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        // The second back shows a fresh dialog; OK dismisses it and finishes the activity.
        dialog.findViewById(R.id.btnOk).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }
}
