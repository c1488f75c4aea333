/*
 * Drives the live wallpaper tab of the main screen under Robolectric, with the storage bucket and
 * the remote config read from files that each test writes into a temporary folder. Every test
 * builds MainActivity, selects the tab in the bottom navigation, and then walks from screen to
 * screen with follow, because Robolectric only records the activities the code starts. Storage and
 * WorkManager results arrive on the main looper, so await keeps idling it until a condition holds.
 * The wallpaper choices are checked in two ways: through the ACTION_CHANGE_LIVE_WALLPAPER intents,
 * and through the engines of the wallpaper services. setUp and tearDown set and clear the system
 * properties that point storage and remote config at these files.
 */
package com.elrelin.edgelightingalert.notificationalert.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.Borderlight.edgelighting.R;
import com.elrelin.edgelightingalert.StartAppTest;
import com.elrelin.edgelightingalert.lighting.livewallpaper.MagicLiveWallpaperService;
import com.elrelin.edgelightingalert.lighting.livewallpaper.MyWallpaperService;
import com.elrelin.edgelightingalert.notificationalert.activities.BackgroundDetailActivity;
import com.elrelin.edgelightingalert.notificationalert.activities.BackgroundImageActivity;
import com.elrelin.edgelightingalert.notificationalert.activities.MainActivity;
import com.elrelin.edgelightingalert.notificationalert.activities.WallpaperBackgroundActivity;
import com.elrelin.edgelightingalert.notificationalert.config.AppSettings;
import com.elrelin.edgelightingalert.notificationalert.config.ConfigUtils;
import com.elrelin.edgelightingalert.prefs.AppPrefs;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.storage.FirebaseStorage;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The live wallpaper tab of the main screen, with the Firebase Storage bucket a folder that the
 * test fills.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperFragmentTest {
    /**
     * One folder, shown as "Sea" and stored under "sea", with one thumbnail and one video. The
     * download tests expect both files in the bucket under led_edge/background/sea and, once
     * fetched, under background/sea in the app's files dir.
     */
    private static final String TREE = "[{\"name\":\"Sea\",\"folder\":\"sea\","
            + "\"video_thumbnail\":[\"wave.jpg\"],\"video\":[\"wave.mp4\"]}]";

    /**
     * A fresh, empty folder for every test, deleted afterwards, so a file that one test puts in
     * the bucket is never seen by another.
     */
    @Rule
    public TemporaryFolder bucket = new TemporaryFolder();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Set before any activity is built or the app is started, because both read the bucket
        // from this property.
        System.setProperty(FirebaseStorage.BUCKET_DIR_PROPERTY, bucket.getRoot().getPath());
    }

    @After
    public void tearDown() {
        // System properties outlive a test in the same JVM, so both are cleared even though only
        // the splash test sets the remote config file.
        System.clearProperty(FirebaseStorage.BUCKET_DIR_PROPERTY);
        System.clearProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY);
    }

    /**
     * The path is relative to the bucket root, in the slash-separated layout the app asks storage
     * for. Missing parent folders are created, and Files.write with no options creates the file or
     * truncates it.
     */
    private void putInBucket(String path, String contents) throws IOException {
        File file = new File(bucket.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), contents.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper, where storage and work answers arrive, until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds, before the final assertion fails. The
        // condition is checked before the first sleep, so a condition that already holds returns
        // at once. Sleeping lets background threads post their answers, and idling then runs them.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked again so that a timeout fails the test rather than returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    private ActivityController<MainActivity> openLiveWallpaperTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) main.get().findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_live_wallpaper);
        // Runs the fragment change posted by the navigation selection, so the tab's views exist
        // when the caller looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Opens the magic wallpaper's folder list from the page, then its one folder, "Sea". */
    private static BackgroundDetailActivity openTheFolder(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.rlMagicalLive).performClick();
        BackgroundImageActivity folders = follow(main, BackgroundImageActivity.class);
        RecyclerView list = folders.findViewById(R.id.recycle_background_list);
        // The folder list fills from the tree file asynchronously; one item matches TREE's single
        // folder.
        await(() -> list.getAdapter().getItemCount() == 1);
        clickItem(folders, R.id.recycle_background_list, 0);
        // Read after clickItem because that call lays out the list, and the list only has child
        // views once it has been laid out.
        assertEquals("Sea", ((TextView) list.getChildAt(0).findViewById(R.id.tvBackgroundName)).getText().toString());
        return follow(folders, BackgroundDetailActivity.class);
    }

    /** The main screen comes to the front again, as after the screen it opened has closed. */
    private static MainActivity backTo(ActivityController<MainActivity> main) {
        // Reruns onRestart, onStart and onResume, as on returning from another screen, so anything
        // the page refreshes there is refreshed; idling then runs what those callbacks posted.
        main.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return main.get();
    }

    /** Starts the activity that {@code from} started last, which must be of the given type. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // followed only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Built from the very intent that was started, so the new activity receives its extras.
        T activity = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void clickItem(Activity activity, int list, int position) {
        RecyclerView recycler = activity.findViewById(list);
        // A RecyclerView that is not laid out has no view holders. Measuring and laying it out in
        // a 1000 by 2000 area creates holders for the positions that fit, so position must fall
        // inside that area.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Intent wallpaperRequest(Activity activity, Class<?> service) {
        // Removes the intent and checks that it asks the system's live wallpaper chooser for the
        // given service as the component.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        assertEquals(new ComponentName(activity, service),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        return intent;
    }

    @Test
    public void splashFetchesTheTreeAndTheDeviceConfigWhenTheVersionChanges() throws Exception {
        putInBucket("led_edge/background/background_tree.json", TREE);
        putInBucket("led_edge/config/" + Build.MODEL + "/config.json", "{}");
        // The remote config file sets the background version to 2; the tree and the per-model
        // config sit at the bucket paths that the splash screen fetches.
        putInBucket("remote_config.properties", "led_edge_background_version=2\n");
        System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, bucket.getRoot() + "/remote_config.properties");
        ShadowSettings.setCanDrawOverlays(true);

        StartAppTest.startApp();
        // The test waits for both, since the tree and the device config are fetched separately.
        await(() -> ConfigUtils.getInstance().hasBackgroundTree(app) && ConfigUtils.getInstance().hasCloudConfig(app));
        assertEquals(2, AppSettings.getInstance(app).getBackgroundVersion());

        // The same version with the tree on the phone: it is not fetched again.
        putInBucket("led_edge/background/background_tree.json", "[]");
        // The bucket now holds an empty tree, but the stored version is still 2 and the tree is
        // already on the phone.
        StartAppTest.startApp();
        // A fixed sleep, because a fetch that does not happen leaves nothing to await.
        Thread.sleep(200);
        // One thumbnail, as in TREE; a refetch would have left none.
        assertEquals(1, ConfigUtils.getInstance().loadBackgroundThumbnails(app).size());
    }

    @Test
    public void edgeWallpaperBackgroundIsChosenStoredAndPreviewed() {
        // Storage access is granted beforehand, as on a phone where the user has already allowed
        // it.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        ActivityController<MainActivity> page = openLiveWallpaperTab();

        page.get().findViewById(R.id.rlWallpaper).performClick();
        WallpaperBackgroundActivity chooser = follow(page.get(), WallpaperBackgroundActivity.class);
        // Picking the first background closes the chooser.
        clickItem(chooser, R.id.recycle_background_list, 0);

        assertTrue(chooser.isFinishing());
        // Position 0 is stored as 1, both in "background" and in "finish_background".
        assertEquals(1, AppPrefs.readInt("background", app));
        assertEquals(1, AppPrefs.readInt("finish_background", app));

        // The preview views are checked once the page is back in front, where it reads the stored
        // choice again.
        MainActivity main = backTo(page);
        assertTrue(main.findViewById(R.id.imgPreview).isShown());
        assertTrue(main.findViewById(R.id.btnPreview).isShown());
        main.findViewById(R.id.btnPreview).performClick();
        wallpaperRequest(main, MyWallpaperService.class);
        // Pressing preview copies the colour in "color1" into its "finish_" key.
        assertEquals(AppPrefs.readString("color1", app), AppPrefs.readString("finish_color1", app));
    }

    @Test
    public void magicWallpaperListsTheTreeAndDownloadsAndSetsAVideo() throws Exception {
        putInBucket("led_edge/background/background_tree.json", TREE);
        // The file bodies are short strings, so the download can be compared byte for byte later.
        putInBucket("led_edge/background/sea/video_thumbnail/wave.jpg", "thumbnail");
        putInBucket("led_edge/background/sea/video/wave.mp4", "video");
        // A phone's network is validated; WorkManager's network constraint asks for it.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A validated network, because the work's network constraint requires one.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // The manifest's InitializationProvider does this on a phone; Robolectric does not run it.
        WorkManager.initialize(app, new Configuration.Builder().setDefaultProcessName(Application.getProcessName()).build());
        MainActivity main = openLiveWallpaperTab().get();
        BackgroundDetailActivity videos = openTheFolder(main);
        // Tapping the first video starts its download.
        clickItem(videos, R.id.recycle_background_detail, 0);
        File video = new File(app.getFilesDir(), "background/sea/wave.mp4");
        // The file appears first, and the chooser is started only after the download ends, so the
        // two are awaited in that order.
        await(video::exists);
        await(() -> shadowOf(videos).peekNextStartedActivity() != null);

        wallpaperRequest(videos, MagicLiveWallpaperService.class);
        assertEquals("video", new String(Files.readAllBytes(video.toPath()), StandardCharsets.UTF_8));
        assertTrue(new File(app.getFilesDir(), "background/sea/wave.jpg").exists());
        // The stored link is the local path of the downloaded file, not its bucket path.
        assertEquals(video.getPath(), AppPrefs.readString("background_link", app));
        // Now on the phone, it is set without a download.
        clickItem(videos, R.id.recycle_background_detail, 0);
        // No await: the file already exists, so the chooser request is started at once.
        wallpaperRequest(videos, MagicLiveWallpaperService.class);

        // The wallpaper plays it, looped and muted.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The registered media info gives a duration of 1000 ms and no preparation delay, so the
        // path can be prepared. The engine starts playback when its surface is created.
        WallpaperService.Engine engine = Robolectric.setupService(MagicLiveWallpaperService.class).onCreateEngine();
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        // The engine's field "player" is read by reflection, so renaming that field breaks this
        // test.
        MediaPlayer player = ReflectionHelpers.getField(engine, "player");
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        // A left volume of zero means the video plays muted.
        assertEquals(0f, ((ShadowMediaPlayer) Shadow.extract(player)).getLeftVolume(), 0f);
    }

    @Test
    public void aVideoThatCannotBeLoadedLeavesTheMagicWallpaperBlankWithoutACrash() {
        // Only a path: the file is never created.
        String video = new File(app.getFilesDir(), "background/sea/wave.mp4").getPath();
        AppPrefs.saveString(AppPrefs.backgroundLink, video, app);
        // Makes setting this path as a data source throw, so the player is never prepared.
        ShadowMediaPlayer.addException(DataSource.toDataSource(video), new IOException("unreadable"));
        // As on a phone, a player that was never prepared throws on start and pause.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(
                ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        WallpaperService.Engine engine = Robolectric.setupService(MagicLiveWallpaperService.class).onCreateEngine();
        engine.onSurfaceCreated(engine.getSurfaceHolder());

        // Shown and hidden as the system does: there is nothing to start or pause.
        engine.onVisibilityChanged(true);
        // The test passes if neither call throws, because with ASSERT behaviour a start or pause
        // on the unprepared player would fail it.
        engine.onVisibilityChanged(false);
    }

    /** What the system does on clear: its default, static wallpaper replaces a live one. */
    @Implements(WallpaperManager.class)
    public static class ShadowClearedWallpaperManager extends ShadowWallpaperManager {
        @Implementation
        protected void clear(int which) {
            // Sets a null bitmap for the screens named in which, in place of the live wallpaper;
            // the test then expects getWallpaperInfo to return null.
            setBitmap(null, null, true, which);
        }
    }

    @Test
    @Config(shadows = ShadowClearedWallpaperManager.class)
    public void switchesFollowTheWallpaperThatIsSet() throws Exception {
        // The permission that setWallpaperComponent requires.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(app);
        ActivityController<MainActivity> page = openLiveWallpaperTab();
        MainActivity main = page.get();
        Switch edge = main.findViewById(R.id.ivWallpaper);
        Switch magic = main.findViewById(R.id.ivMagicalLive);
        // Both switches are off while no live wallpaper is set.
        assertFalse(edge.isChecked());
        assertFalse(magic.isChecked());

        wallpaperManager.setWallpaperComponent(new ComponentName(app, MagicLiveWallpaperService.class));
        // The switches are only updated when the page comes back to the front.
        backTo(page);
        assertFalse(edge.isChecked());
        assertTrue(magic.isChecked());
        // The switches follow the wallpaper that is set without opening any screen.
        assertNull(shadowOf(main).getNextStartedActivity());

        wallpaperManager.setWallpaperComponent(new ComponentName(app, MyWallpaperService.class));
        backTo(page);
        assertTrue(edge.isChecked());
        assertFalse(magic.isChecked());
        assertNotNull(wallpaperManager.getWallpaperInfo());
        assertNull(shadowOf(main).getNextStartedActivity());

        // The user turning it off clears the wallpaper.
        main.findViewById(R.id.rlWallpaper).performClick();
        // The edge switch turns off and the live wallpaper info is gone, so the wallpaper was
        // cleared.
        assertFalse(edge.isChecked());
        assertNull(wallpaperManager.getWallpaperInfo());
    }

    @Test
    public void downloadFailsWithAMessageWithoutTheFile() throws Exception {
        // The tree is in the bucket but the video is not, so its download fails.
        putInBucket("led_edge/background/background_tree.json", TREE);
        BackgroundDetailActivity videos = openTheFolder(openLiveWallpaperTab().get());

        clickItem(videos, R.id.recycle_background_detail, 0);
        // The download fails asynchronously, so the toast is awaited.
        await(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(app.getString(R.string.notification_network), ShadowToast.getTextOfLatestToast());
        // Neither a partial file nor a chooser request is left behind.
        assertFalse(new File(app.getFilesDir(), "background/sea/wave.mp4").exists());
        assertNull(shadowOf(videos).getNextStartedActivity());

        // With no network it says so at once.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the tap is refused at once, so the second toast is counted
        // without waiting.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        clickItem(videos, R.id.recycle_background_detail, 0);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.notification_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void instructionDialogIsShownOnceAndItsOkTurnsTheMagicWallpaperOn() {
        MainActivity main = openLiveWallpaperTab().get();
        // The instruction dialog appears the first time the tab opens.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnOK).performClick();
        assertFalse(dialog.isShowing());
        // OK turns the magic switch on and opens the folder list.
        assertTrue(((Switch) main.findViewById(R.id.ivMagicalLive)).isChecked());
        assertEquals(BackgroundImageActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.nav_edge_lighting);
        // Leaving the tab and coming back does not show the dialog again, so only one dialog was
        // ever shown.
        navigation.setSelectedItemId(R.id.nav_live_wallpaper);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
