/*
 * Exercises PreviewActivity, the lighting editor. It reaches the editor from the main screen, then
 * works each control: bars, colour sets, custom and single colours, gradient directions, shapes
 * and emojis, and backgrounds. For each control it checks what AppPrefs stores, what reaches the
 * preview's CanvasRenderer and which change names are broadcast locally. The renderer's values are
 * read by reflection through EdgeLightView's renderer field. Later tests cover uploading the
 * cut-out layout to a file-backed database, applying a stored layout on a premium first run,
 * copying settings to finish_ keys, and stopping and restarting the overlay service. setUp and
 * tearDown bracket a receiver that records each change's ControlWindow extra.
 */
package com.elrelin.edgelightingalert.lighting.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Borderlight.edgelighting.R;
import com.android.billingclient.api.Purchase;
import com.elrelin.edgelightingalert.StartAppTest;
import com.elrelin.edgelightingalert.edge.adapters.EmojiAdapter;
import com.elrelin.edgelightingalert.lighting.models.ColorSet;
import com.elrelin.edgelightingalert.lighting.models.LogInfo;
import com.elrelin.edgelightingalert.lighting.models.LogTheme;
import com.elrelin.edgelightingalert.lighting.views.EdgeLightView;
import com.elrelin.edgelightingalert.lighting.windowmanager.MyWallpaperWindowMService;
import com.elrelin.edgelightingalert.notificationalert.config.AppSettings;
import com.elrelin.edgelightingalert.notificationalert.config.LicenseManager;
import com.elrelin.edgelightingalert.prefs.AppPrefs;
import com.elrelin.edgelightingalert.prefs.ChargingColorProvider;
import com.elrelin.edgelightingalert.prefs.DisplayUtils;
import com.elrelin.edgelightingalert.purchase.BaseBillingActivity;
import com.elrelin.edgelightingalert.wallpaper.render.CanvasRenderer;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import billing.BillingCache;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/**
 * The lighting editor opened from the editor row of the main screen, then each job of it: a bar,
 * a colour set, a shape, a background, the upload; then the rules the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {
    /**
     * The action the editor sends when a setting shown by the overlay changes; its ControlWindow
     * extra names the setting, such as "Border" or "Color".
     */
    private static final String CHANGE = "actionChangeWindowManager";

    /**
     * A new directory for each test, removed afterwards; it holds the picked photo and the
     * database files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;
    /**
     * Tests clear this just before the action under test, so only the broadcasts that action
     * causes are compared.
     */
    private final List<String> changes = new ArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            changes.add(intent.getStringExtra("ControlWindow"));
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // LocalBroadcastManager delivers through a main-thread handler, so tests idle the looper
        // before reading the changes.
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter(CHANGE));
    }

    @After
    public void tearDown() {
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver);
        // Static and singleton state lives on past one test; the property, the config-theme flag,
        // the purchases and the running flag are reset so they do not reach the next test.
        System.clearProperty(FirebaseDatabase.DATABASE_DIR_PROPERTY);
        LicenseManager.getInstance().setUseConfigTheme(false);
        BillingCache.getInstance().setPurchases(Collections.emptyList());
        MyWallpaperWindowMService.isRunning = false;
    }

    private static void idle() {
        // Runs every task that is due now, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (work on Glide's and the stand-ins' threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of 50 ms real sleep plus 50 ms of looper time, about five seconds, so
        // background work can finish and post its result; the final assertion fails the test on
        // timeout.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    private static PreviewActivity openEditor() {
        // Built without an intent, unlike the first test, which uses the intent the main screen
        // sent.
        PreviewActivity editor = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        idle();
        return editor;
    }

    private static Object field(Class<?> type, Object object, String name) throws Exception {
        // getDeclaredField finds only fields declared on that exact class, so callers pass the
        // declaring class rather than a subclass.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    /** A value the preview's renderer holds. */
    private static Object preview(PreviewActivity editor, String name) throws Exception {
        // Two steps: the renderer is a field of EdgeLightView, and the values are fields declared
        // on CanvasRenderer.
        Object renderer = field(EdgeLightView.class, editor.binding.edgeLightingView, "renderer");
        return field(CanvasRenderer.class, renderer, name);
    }

    /** A shape button in the highlight colour. */
    private static boolean marked(ImageView button) {
        // PorterDuffColorFilter equality compares colour and mode, so a button with no filter or
        // another filter counts as unmarked.
        return new PorterDuffColorFilter(Color.parseColor("#00ffff"), PorterDuff.Mode.SRC_ATOP)
                .equals(button.getColorFilter());
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void editorRowOpensTheEditorWhereABarStoresDrawsAndTellsTheOverlay() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        // The full start path, so the editor is reached by the same click a user makes.
        List<Activity> shown = StartAppTest.startApp();
        Activity main = shown.get(shown.size() - 1);
        main.findViewById(R.id.rlEdgeLighting).performClick();
        idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), started.getComponent().getClassName());

        PreviewActivity editor = Robolectric.buildActivity(PreviewActivity.class, started).setup().get();
        idle();
        // The preview is as large as the screen: its size is the shape that wallpaper photos are cropped to.
        DisplayMetrics screen = app.getResources().getDisplayMetrics();
        // Compares the aspect ratio within 0.05 rather than the exact stored pixel sizes.
        assertEquals((float) screen.widthPixels / screen.heightPixels,
                (float) AppPrefs.readInt("width", app) / AppPrefs.readInt("height", app), 0.05f);
        // The flag is set before the change, and with it on, exactly one "Border" broadcast is
        // expected.
        AppPrefs.saveBoolean(AppPrefs.windowManagerTag, true, app);
        changes.clear();
        // Picks a value that differs from the current progress so that setProgress really changes
        // it and fires the listener: 10 if the bar is already at 9, otherwise 9.
        int size = editor.binding.sizeSeekBar.getProgress() == 9 ? 10 : 9;
        editor.binding.sizeSeekBar.setProgress(size);
        idle();

        assertEquals(size, AppPrefs.readInt("size", app));
        assertEquals(String.valueOf(size), text(editor.binding.borderSizeText));
        assertEquals(size, preview(editor, "size"));
        assertEquals(Collections.singletonList("Border"), changes);
    }

    @Test
    public void aColourSetChosenInTheGridIsStoredDrawnAndMarked() throws Exception {
        PreviewActivity editor = openEditor();
        // Shows the second group of preset sets in the grid.
        editor.binding.rbPreset2.performClick();
        GridView grid = editor.binding.gridColorSets;
        assertEquals(View.VISIBLE, grid.getVisibility());
        changes.clear();
        // Acts as a tap on the third cell, with position 2 and id 2.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        idle();

        ColorSet mint = ChargingColorProvider.getPresetColorSets2().get(2);
        assertEquals(mint.getColor1(), AppPrefs.readString("color1", app));
        assertEquals(mint.getColor6(), AppPrefs.readString("color6", app));
        assertEquals(mint.getName(), AppPrefs.readString("color_set_name", app));
        // For this group the set code stored is 3, while the grid position 2 is stored separately.
        assertEquals(3, AppPrefs.readInt("color_set", app));
        assertEquals(2, AppPrefs.readInt("color_grid_position", app));
        assertArrayEquals(mint.toArray(), (int[]) preview(editor, "colors"));
        assertEquals(Collections.singletonList("Color"), changes);
        // Exactly one set in the grid is marked, the chosen one.
        for (int i = 0; i < grid.getCount(); i++) {
            assertEquals(i == 2, ((ColorSet) grid.getItemAtPosition(i)).isSelected());
        }
    }

    @Test
    public void theGridMarksTheSavedCellAtStartThenOnlyTheChosenName() {
        // The first editor stores cell 4 of the second group; the second editor is a new instance
        // that reads it back.
        PreviewActivity first = openEditor();
        first.binding.rbPreset2.performClick();
        GridView grid = first.binding.gridColorSets;
        grid.performItemClick(grid.getAdapter().getView(4, null, grid), 4, 4);

        PreviewActivity editor = openEditor();
        grid = editor.binding.gridColorSets;
        assertTrue(editor.binding.rbPreset2.isChecked());
        assertTrue(((ColorSet) grid.getItemAtPosition(4)).isSelected());

        // Another group: position 4 is not restored any more, and no set there has the name
        editor.binding.rbPreset1.performClick();
        for (int i = 0; i < grid.getCount(); i++) {
            assertFalse(((ColorSet) grid.getItemAtPosition(i)).isSelected());
        }
        // Back: the cell is found by its name
        editor.binding.rbPreset2.performClick();
        assertTrue(((ColorSet) grid.getItemAtPosition(4)).isSelected());
        // Only the cell with the saved name is marked, not the first one.
        assertFalse(((ColorSet) grid.getItemAtPosition(0)).isSelected());
    }

    /** Chooses blue in the colour picker dialog that is showing and confirms it. */
    private ColorEnvelope pickBlue() {
        // The dialog the last click opened; the cast assumes the picker is an AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView picker = dialog.findViewById(com.skydoves.colorpickerview.R.id.colorPickerView);
        // fromUser true makes the picker act as if touched.
        picker.fireColorListener(Color.BLUE, true);
        // Read after the listener so the envelope carries the blue colour and the hex code
        // compared below.
        ColorEnvelope envelope = picker.getColorEnvelope();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return envelope;
    }

    @Test
    public void multiSingleAndCustomColoursAndTheDisplaySwitches() throws Exception {
        PreviewActivity editor = openEditor();
        // The custom colour button stores set code 6 and shows the custom row.
        editor.binding.customColorButton.performClick();
        assertEquals(6, AppPrefs.readInt("color_set", app));
        assertEquals(View.VISIBLE, editor.binding.layoutCustomColor.getVisibility());

        // The third custom colour from the picker
        editor.binding.btnColor3.performClick();
        ColorEnvelope envelope = pickBlue();
        // Stored as "#" followed by the envelope's hex code.
        assertEquals("#" + envelope.getHexCode(), AppPrefs.readString("custom_color_3", app));
        // The third custom colour sits at index 2 of the renderer's colour array.
        assertEquals(envelope.getColor(), ((int[]) preview(editor, "colors"))[2]);

        editor.binding.rbMultiColor.performClick();
        // Multi colour stores set code 1 and resets color1 to its own first colour.
        assertEquals(1, AppPrefs.readInt("color_set", app));
        assertEquals("#ff1600", AppPrefs.readString("color1", app));
        assertEquals(View.GONE, editor.binding.layoutCustomColor.getVisibility());

        // 25 %: six colours and 18 dark entries; 50 % turns 25 % off and pads to 12
        editor.binding.swColorModeOne.performClick();
        // readDisplayPercent returns 1 for the 25 % switch and 2 for the 50 % switch.
        assertEquals(1, AppPrefs.readDisplayPercent(app));
        assertEquals(24, ((int[]) preview(editor, "colors")).length);
        editor.binding.swColorModeTwo.performClick();
        // The two percent switches exclude each other.
        assertFalse(editor.binding.swColorModeOne.isChecked());
        assertEquals(2, AppPrefs.readDisplayPercent(app));
        assertEquals(12, ((int[]) preview(editor, "colors")).length);

        editor.binding.color4Button.performClick();
        // Single colour stores set code 5 and shows its own row.
        assertEquals(5, AppPrefs.readInt("color_set", app));
        assertEquals(View.VISIBLE, editor.binding.layoutSingleColor.getVisibility());
    }

    @Test
    public void gradientCodesFollowTheChosenDirection() throws Exception {
        PreviewActivity editor = openEditor();
        editor.binding.rbLinear.performClick();
        // Eight directions across two radio groups; the codes follow the array order, so index 0
        // stores 2 and index 7, right to left, stores 9.
        int[] ids = {R.id.rbTopLeftToBottomRight, R.id.rbTopRightToBottomLeft, R.id.rbBottomRightToTopLeft,
                R.id.rbBottomLeftToTopRight, R.id.rbTopToBottom, R.id.rbBottomToTop, R.id.rbLeftToRight,
                R.id.rbRightToLeft};
        for (int i = 0; i < ids.length; i++) {
            editor.findViewById(ids[i]).performClick();
            // Both the current gradient and the saved linear direction are written, so the
            // direction can come back after a switch to sweep.
            assertEquals(i + 2, AppPrefs.readGradient(app));
            assertEquals(i + 2, AppPrefs.readLinearGradient(app));
            assertEquals(i + 2, preview(editor, "gradient"));
        }
        // One direction checked in the two groups together
        assertEquals(-1, editor.binding.rgDiagonal.getCheckedRadioButtonId());

        // Sweep stores 0; the reverse switch turns it into 1.
        editor.binding.sweepButton.performClick();
        assertEquals(0, AppPrefs.readGradient(app));
        editor.binding.swSweepReverse.performClick();
        assertEquals(1, AppPrefs.readGradient(app));
        assertEquals(1, preview(editor, "gradient"));

        // Back to linear: the last direction again
        editor.binding.rbLinear.performClick();
        // 9 is right to left, the last direction the loop chose, restored from the saved linear
        // value.
        assertEquals(9, AppPrefs.readGradient(app));
        assertTrue(editor.binding.rightToLeftButton.isChecked());
        // And to sweep: reversed, as the switch was left
        editor.binding.sweepButton.performClick();
        assertEquals(1, AppPrefs.readGradient(app));
    }

    @Test
    public void aShapeOrAnEmojiIsStoredHighlightedAndDrawn() throws Exception {
        PreviewActivity editor = openEditor();
        // Each shape button stores its name under "shape", passes it to the renderer and takes the
        // highlight filter.
        editor.binding.imgShapeHeart.performClick();
        assertEquals("heart", AppPrefs.readString("shape", app));
        assertEquals("heart", preview(editor, "shape"));
        assertTrue(marked(editor.binding.imgShapeHeart));
        assertFalse(marked(editor.binding.imgShapeLine));

        editor.binding.moreTypeText.performClick();
        idle();
        // The "more" text opens a sheet listing the emojis.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView emojis = sheet.findViewById(R.id.rclEmoji);
        // One item for each file under the emoji assets folder.
        assertEquals(app.getAssets().list("emoji").length, emojis.getAdapter().getItemCount());
        // Needs the list to be laid out, which the idle above allows; position 1 stores "emoji1".
        emojis.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("emoji1", AppPrefs.readString("shape", app));
        // The preference is set at once, but the renderer's shape arrives later, so it is polled.
        await(() -> {
            try {
                return "emoji1".equals(preview(editor, "shape"));
            } catch (Exception e) {
                // BooleanSupplier cannot throw checked exceptions, so reflection errors are
                // wrapped.
                throw new AssertionError(e);
            }
        });
        assertFalse(marked(editor.binding.imgShapeHeart));
        // The adapter marks position 1; choosing a plain shape afterwards resets the mark to -1.
        assertEquals(1, ((Integer) field(EmojiAdapter.class, emojis.getAdapter(), "selectedPosition")).intValue());

        editor.binding.imgShapeLine.performClick();
        assertEquals("line", AppPrefs.readString("shape", app));
        assertEquals("line", preview(editor, "shape"));
        assertEquals(-1, ((Integer) field(EmojiAdapter.class, emojis.getAdapter(), "selectedPosition")).intValue());
    }

    @Test
    public void aCroppedPhotoBecomesTheBackgroundAsACachedJpeg() throws Exception {
        PreviewActivity editor = openEditor();
        File photo = folder.newFile("photo.png");
        // A 200 by 300 red PNG in the temporary folder serves as the photo the user picks.
        Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        editor.binding.photoBgImage.performClick();
        // The photo button starts a chooser wrapping GET_CONTENT; the result is returned to that
        // chooser intent as if the user picked the file.
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(View.VISIBLE, editor.binding.layoutCrop.getVisibility());
        // The crop view loads the image off the main thread, so the test waits for its drawable.
        await(() -> editor.binding.cropImageView.getDrawable() != null);

        // Confirming the crop hides the crop layout, stores background code 2 and stores the path
        // of a file in the cache directory.
        editor.binding.yesCropText.performClick();
        assertEquals(View.GONE, editor.binding.layoutCrop.getVisibility());
        assertEquals(2, AppPrefs.readInt("background", app));
        File saved = new File(AppPrefs.readString("background_link", app));
        assertEquals(app.getCacheDir(), saved.getParentFile());
        byte[] bytes = Files.readAllBytes(saved.toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the PNG source was saved as JPEG.
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
    }

    @Test
    public void wallpaperAsksForStorageFirstAndAColourComesFromThePicker() {
        PreviewActivity editor = openEditor();
        editor.binding.wallpaperBgImage.performClick();
        assertEquals("android.permission.READ_EXTERNAL_STORAGE",
                shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
        // Before the grant, the wallpaper background (code 1) is not chosen.
        assertFalse(AppPrefs.readInt("background", app) == 1);
        // 0 is PackageManager.PERMISSION_GRANTED, so the grant completes the choice.
        editor.onRequestPermissionsResult(shadowOf(editor).getLastRequestedPermission().requestCode,
                new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, new int[]{0});
        assertEquals(1, AppPrefs.readInt("background", app));

        editor.binding.colorBgImage.performClick();
        ColorEnvelope envelope = pickBlue();
        // A colour background stores code 0, the picked hex and a ColorDrawable of that colour.
        assertEquals(0, AppPrefs.readInt("background", app));
        assertEquals("#" + envelope.getHexCode(), AppPrefs.readString("background_color", app));
        assertEquals(Color.parseColor("#" + envelope.getHexCode()),
                ((ColorDrawable) editor.binding.viewBackground.getDrawable()).getColor());
    }

    @Test
    public void withUploadsOnLeavingWritesTheCutOutLayoutUnderTheKeptKey() throws Exception {
        // Points the database at the temporary folder; the upload is then read from
        // led_edge/<key>.json inside it.
        System.setProperty(FirebaseDatabase.DATABASE_DIR_PROPERTY, folder.getRoot().getPath());
        AppSettings.getInstance(app).setUploadConfigData(true);
        PreviewActivity editor = openEditor();
        editor.binding.sbHoleY.setProgress(77);
        // The title acts as a way out: the editor finishes, and that is when the upload is
        // written.
        editor.binding.titleTextView.performClick();
        assertTrue(editor.isFinishing());

        // The key the first upload created is kept in AppSettings and must not be empty.
        String key = AppSettings.getInstance(app).getLogKey();
        assertFalse(key.isEmpty());
        File written = new File(folder.getRoot(), "led_edge/" + key + ".json");
        // holeY returns -1 until the file parses, so this polls until the write is complete and
        // holds 77.
        await(() -> holeY(written) == 77);
        try (Reader reader = new FileReader(written)) {
            assertEquals(Build.MODEL, new Gson().fromJson(reader, LogInfo.class).getModel());
        }

        // The next upload goes to the same key
        PreviewActivity again = openEditor();
        // A second editor with a new value, left by the back button: the key stays the same and
        // the same file is overwritten with 78.
        again.binding.sbHoleY.setProgress(78);
        again.onBackPressed();
        assertEquals(key, AppSettings.getInstance(app).getLogKey());
        await(() -> holeY(written) == 78);
    }

    /** The hole's y in the uploaded layout; -1 while the file is not (fully) written. */
    private static int holeY(File written) {
        // Any failure, such as a missing file, incomplete JSON or a missing theme, gives -1.
        try (Reader reader = new FileReader(written)) {
            return new Gson().fromJson(reader, LogInfo.class).getLogTheme().getHoleY();
        } catch (Exception e) {
            return -1;
        }
    }

    @Test
    public void withUploadsOffNothingIsWritten() {
        System.setProperty(FirebaseDatabase.DATABASE_DIR_PROPERTY, folder.getRoot().getPath());
        // The upload flag is not set here, so leaving creates no key and no led_edge folder.
        openEditor().onBackPressed();
        idle();
        assertEquals("", AppSettings.getInstance(app).getLogKey());
        assertFalse(new File(folder.getRoot(), "led_edge").exists());
    }

    private void storeLayout(String model) throws Exception {
        // The tests below expect 11 as top, 150 as hole x, 40 as hole y and "circle" as hole shape
        // from this layout.
        LogTheme theme = new LogTheme(11, 12, 80, 70, 30, 20, 10, true, 150, 40, 25, 26, 5, "circle",
                90, 50, 15, 16, "no_infinity");
        // The editor looks for the layout in files/cloud_config/config.json.
        File dir = new File(app.getFilesDir(), "cloud_config");
        dir.mkdirs();
        try (Writer writer = new FileWriter(new File(dir, "config.json"))) {
            new Gson().toJson(new LogInfo(model, theme), writer);
        }
        // The config-theme flag together with a yearly purchase in the app's own package makes
        // isPremium true, as asserted below.
        LicenseManager.getInstance().setUseConfigTheme(true);
        BillingCache.getInstance().addPurchase(new Purchase("{\"orderId\":\"GPA.0000-0000-0000-00000\","
                + "\"packageName\":\"com.Borderlight.edgelighting\",\"productId\":\""
                + BaseBillingActivity.SKU_YEARLY + "\",\"purchaseTime\":1700000000000,\"purchaseState\":0,"
                + "\"purchaseToken\":\"token\",\"acknowledged\":true}", "signature"));
        assertTrue(LicenseManager.getInstance().isPremium());
    }

    @Test
    public void premiumFirstRunAppliesTheLayoutStoredForThisModel() throws Exception {
        // The layout is stored for this device's model before the first editor opens, so it is
        // applied.
        storeLayout(Build.MODEL);
        PreviewActivity editor = openEditor();
        assertEquals(11, AppPrefs.readInt("top", app));
        assertEquals(150, AppPrefs.readInt("hole_x", app));
        assertEquals("circle", AppPrefs.readString("hole_sharp", app));
        assertTrue(editor.binding.swHole.isChecked());
        assertEquals(40, preview(editor, "holeY"));
    }

    @Test
    public void aLayoutOfAnotherModelOrAnotherRunIsNotApplied() throws Exception {
        // A layout for another model is ignored; that first open also uses up the first run, so
        // the matching layout stored next is ignored as well.
        storeLayout("another model");
        openEditor();
        assertFalse(AppPrefs.readInt("hole_x", app) == 150);

        // Not the first run: the stored settings win
        storeLayout(Build.MODEL);
        openEditor();
        assertFalse(AppPrefs.readInt("hole_x", app) == 150);
    }

    @Test
    public void leavingCopiesTheSettingsToTheFinishKeys() {
        // The controller is kept so that pause and stop can be driven later.
        ActivityController<PreviewActivity> controller = Robolectric.buildActivity(PreviewActivity.class).setup();
        PreviewActivity editor = controller.get();
        editor.binding.sizeSeekBar.setProgress(13);
        editor.binding.sbHoleY.setProgress(66);
        editor.binding.sbInfinityWidth.setProgress(44);
        List<String> runStates = new ArrayList<>();
        BroadcastReceiver finish = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                runStates.add(intent.getStringExtra(DisplayUtils.EXTRA_RUN_STATE));
            }
        };
        // Registered only around pause and stop, so the single "run" state comes from leaving the
        // editor.
        LocalBroadcastManager.getInstance(app).registerReceiver(finish, new IntentFilter(DisplayUtils.ACTION_FINISH_PREVIEW));
        controller.pause().stop();
        idle();
        LocalBroadcastManager.getInstance(app).unregisterReceiver(finish);

        assertEquals(Collections.singletonList("run"), runStates);
        assertEquals(13, AppPrefs.readInt("finish_size", app));
        // Read under the "finish_holey" spelling.
        assertEquals(66, AppPrefs.readInt("finish_holey", app));
        assertEquals(44, AppPrefs.readInt("finish_infinity_width", app));
        // String and boolean settings are copied to their finish_ keys unchanged.
        assertEquals(AppPrefs.readString("color1", app), AppPrefs.readString("finish_color1", app));
        assertEquals(AppPrefs.readString("hole_sharp", app), AppPrefs.readString("finish_hole_sharp", app));
        assertEquals(AppPrefs.readBoolean("check_notch", app), AppPrefs.readBoolean("finish_check_notch", app));
    }

    @Test
    public void theOverlayIsStoppedWhileTheEditorIsInFrontAndRestartedAfter() {
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Fakes the running-service list so that the editor sees the overlay running.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, MyWallpaperWindowMService.class);
        shadowOf(activityManager).setServices(Collections.singletonList(running));
        MyWallpaperWindowMService.isRunning = true;

        ActivityController<PreviewActivity> controller = Robolectric.buildActivity(PreviewActivity.class).setup();
        // Setup alone already stops the overlay service.
        assertEquals(MyWallpaperWindowMService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // Emptied so that at pause the service counts as stopped and is started again.
        shadowOf(activityManager).setServices(Collections.emptyList());
        controller.pause();
        // The restart uses the "test.action.start" action and sets windowManagerTag to true.
        Intent restart = shadowOf(app).getNextStartedService();
        assertEquals("test.action.start", restart.getAction());
        assertTrue(AppPrefs.readBoolean(AppPrefs.windowManagerTag, app));
        // Once only
        controller.stop();
        // Stopping after pause starts nothing more.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void thePreviewFollowsEachSetterAndEachValueIsShown() throws Exception {
        PreviewActivity editor = openEditor();
        // The bar opens at the stored speed, the value its listener stores.
        assertEquals(AppPrefs.readInt("speed", editor), editor.binding.speedSeekBar.getProgress());
        // The inverted radius-bottom bar opens at notch bottom minus the stored radius, so a step to
        // the right makes the radius one smaller.
        int notchBottom = AppPrefs.readInt("notch_bottom", app);
        int radiusBottom = AppPrefs.readInt("notch_radius_bottom", app);
        assertEquals(notchBottom - radiusBottom, editor.binding.sbNotchNotchRadiusBottom.getProgress());
        // For example, with notch bottom 50 and radius 10 the bar sits at 40, and moving it to 41
        // stores a radius of 9.
        editor.binding.sbNotchNotchRadiusBottom.setProgress(notchBottom - radiusBottom + 1);
        assertEquals(radiusBottom - 1, AppPrefs.readInt("notch_radius_bottom", app));
        editor.binding.speedSeekBar.setProgress(7);
        assertEquals(7, preview(editor, "speed"));
        assertEquals("7", text(editor.binding.speedText));
        // Top and bottom corners have separate bars and separate renderer fields.
        editor.binding.radiusTopSeekBar.setProgress(21);
        editor.binding.radiusBottomSeekBar.setProgress(22);
        assertEquals(21, preview(editor, "cornerTop"));
        assertEquals(22, preview(editor, "cornerBottom"));
        assertEquals("22", text(editor.binding.radiusBottomText));

        // The notch is enabled before its bars change, so the renderer receives an enabled notch
        // with the new height.
        editor.binding.swNotch.setChecked(true);
        editor.binding.sbNotchHeight.setProgress(33);
        editor.binding.notchRadiusTopSeekBar.setProgress(9);
        assertEquals(true, preview(editor, "notchEnabled"));
        assertEquals(33, preview(editor, "notchHeight"));
        assertEquals(9, preview(editor, "notchRadiusTop"));
        assertEquals("33", text(editor.binding.notchHeightText));

        // The hole turns the notch off
        editor.binding.swHole.setChecked(true);
        // Turning the hole on unchecks the notch switch and disables the notch in the renderer.
        assertFalse(editor.binding.swNotch.isChecked());
        assertEquals(false, preview(editor, "notchEnabled"));
        editor.binding.rbHoleRound.performClick();
        // Half the maximum is shown as "50%": the label gives the x position as a percent of the
        // bar's range.
        editor.binding.sbHoleX.setProgress(editor.binding.sbHoleX.getMax() / 2);
        editor.binding.sbHoleRadiusY.setProgress(31);
        editor.binding.sbHoleCorner.setProgress(8);
        assertEquals("round", preview(editor, "holeShape"));
        assertEquals(editor.binding.sbHoleX.getMax() / 2, preview(editor, "holeX"));
        assertEquals("50%", text(editor.binding.txtHoleX));
        assertEquals(31, preview(editor, "holeRadiusY"));
        assertEquals(8, preview(editor, "holeCorner"));

        // The infinity turns the hole off
        editor.binding.swInfinity.setChecked(true);
        assertFalse(editor.binding.swHole.isChecked());
        editor.binding.rbInfinityV.performClick();
        editor.binding.sbInfinityHeight.setProgress(41);
        editor.binding.sbInfinityRadiusB.setProgress(12);
        assertEquals("infinity_v", preview(editor, "infinityShape"));
        // The shape passed to the renderer is the same string stored under "infinity_sharp".
        assertEquals(AppPrefs.readString("infinity_sharp", app), preview(editor, "infinityShape"));
        assertEquals(41, preview(editor, "infinityHeight"));
        assertEquals(12, preview(editor, "infinityRadiusBottom"));
        assertEquals("12", text(editor.binding.txtInfinityRadiusB));
        assertEquals(41, AppPrefs.readInt("infinity_height", app));
    }
}
