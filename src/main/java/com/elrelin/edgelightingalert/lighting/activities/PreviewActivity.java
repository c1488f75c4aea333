/*
 * Runs the editing screen for an animated edge-lighting border and shows each change live on
 * binding.edgeLightingView. onCreate measures the screen first. loadSettings then fills the fields
 * from AppPrefs, or from a default Theme, writes them back and pushes them into the views. Only
 * after that do the setup methods attach the seek bar and switch listeners. Each control handler
 * updates its field, saves it to AppPrefs, redraws the preview and broadcasts
 * "actionChangeWindowManager" with a "ControlWindow" extra of Border, Notch, Color or All; many
 * handlers broadcast only while windowManagerTag is true. Notch, hole and infinity cut-outs switch
 * one another off. The lifecycle stops the overlay wallpaper service in onResume, restarts it in
 * onPause, onStop and onDestroy, and copies the saved values to finish_ keys when leaving.
 */
package com.elrelin.edgelightingalert.lighting.activities;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Borderlight.edgelighting.R;
import com.tormezo.InterstitialManager;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.elrelin.edgelightingalert.binding.PreviewBinding;
import com.elrelin.edgelightingalert.edge.adapters.ColorSetAdapter;
import com.elrelin.edgelightingalert.edge.adapters.EmojiAdapter;
import com.elrelin.edgelightingalert.prefs.AppPrefs;
import com.elrelin.edgelightingalert.prefs.ChargingColorProvider;
import com.elrelin.edgelightingalert.prefs.DisplayUtils;
import com.elrelin.edgelightingalert.prefs.ThemeRepository;
import com.elrelin.edgelightingalert.lighting.models.ColorSet;
import com.elrelin.edgelightingalert.lighting.models.HoleShape;
import com.elrelin.edgelightingalert.lighting.models.InfinityShape;
import com.elrelin.edgelightingalert.lighting.models.LogInfo;
import com.elrelin.edgelightingalert.lighting.models.LogTheme;
import com.elrelin.edgelightingalert.lighting.models.Theme;
import com.elrelin.edgelightingalert.lighting.windowmanager.MyWallpaperWindowMService;
import com.elrelin.edgelightingalert.notificationalert.config.AppSettings;
import com.elrelin.edgelightingalert.notificationalert.config.ConfigUtils;
import com.elrelin.edgelightingalert.notificationalert.config.LicenseManager;
import com.elrelin.edgelightingalert.notificationalert.config.UrlUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Activity whose fields mirror the saved preferences one to one, so a handler can redraw the
 * preview from fields alone without rereading AppPrefs. The mirrored values are size, speed,
 * corners, notch, hole, infinity, colors, gradient and background. The static isActive flag is set
 * in onResume and cleared in onPause; being public and static, it can be read from outside the
 * activity without a reference to it.
 */
public class PreviewActivity extends AppCompatActivity {

    /**
     * Request codes matched in onActivityResult and onRequestPermissionsResult. Their values only
     * need to differ from one another and from any other request code this activity uses.
     */
    private static final int REQUEST_CODE_OVERLAY = 5469;
    private static final int REQUEST_CODE_PICK_IMAGE = 1234;
    private static final int REQUEST_CODE_STORAGE = 56789;
    /**
     * Child path of the realtime database under which uploadLogTheme writes one LogInfo, under the
     * key kept in AppSettings.
     */
    private static final String FIREBASE_PATH = "led_edge";
    public static boolean isActive;
    /**
     * Built once in setupEmojiSheet. dispatchTouchEvent dereferences it on every touch, so
     * setupEmojiSheet must have run in onCreate before the first touch arrives.
     */
    private BottomSheetDialog emojiDialog;
    private int size;
    private int speed;
    /**
     * Gradient code shared by all gradient controls. 0 and 1 are the sweep modes, with 1 the
     * reversed one. 2 to 5 are the diagonal linear directions and 6 to 9 the straight ones, as
     * mapped in updateGradientRadio and the two direction listeners.
     */
    private int gradient;
    /**
     * Border pattern name: line, heart, dot, sun, moon, snow, or "emoji" followed by the emoji
     * adapter position. highlightShape only has cases for the first six names.
     */
    public String shape;
    private ColorSetAdapter colorSetAdapter;
    /**
     * Name of the active ColorSet. presetColorListener marks the preset with this name as selected
     * whenever a preset group is shown again.
     */
    private String colorSetName;
    /**
     * ARGB color used by the single-color mode. It comes from single_color in prefs, falls back to
     * the first border color, and is replaced by the picker.
     */
    private int singleColor;
    public PreviewBinding binding;
    /**
     * Background source: 0 is a picked color, 1 the device wallpaper and 2 a cropped photo whose
     * path is in backgroundLink. These are the values set by onColorPicked, requestBackgroundImage
     * and onCropConfirmed.
     */
    private int backgroundType;
    /**
     * The six ARGB colors the preview draws. After the custom-color radio is chosen, this field
     * and customColors refer to the same array, because otherColorListener assigns one to the
     * other. The default-theme path in loadSettings does the same.
     */
    private int[] colors;
    /**
     * Six colors of the custom palette, edited one slot at a time through btnColor1..6 and
     * onColorPicked.
     */
    private int[] customColors;
    private String backgroundColor;
    /**
     * Corner radii for the bottom and top of the border. Every call to setCorner passes both
     * radii.
     */
    private int cornerBottom;
    private int cornerTop;
    private EmojiAdapter emojiAdapter;
    /**
     * Hole cut-out values. holeX and holeY are pixel positions bounded by the display width and
     * height in initHoleControls, and the two radii by 200. holeCorner is only shown and edited
     * for the round shape.
     */
    private int holeCorner;
    private int holeRadiusX;
    private int holeRadiusY;
    private String holeShape;
    private int holeX;
    private int holeY;
    /**
     * Infinity cut-out values. initInfinityControls bounds the width by 150 and the other three
     * values by 100. The bottom radius is only shown for the V shape.
     */
    private int infinityRadiusBottom;
    private int infinityHeight;
    private String infinityShape;
    private int infinityRadiusTop;
    private int infinityWidth;
    private String backgroundLink;
    /**
     * File URLs of the emoji assets. loadEmojiAssets replaces this list and hands the new one to
     * emojiAdapter.
     */
    private ArrayList<String> emojiPaths;
    /**
     * Notch geometry. notchTop and notchBottom are widths whose seek bars share a max of half the
     * display width minus 200. The width listeners keep notchBottom at or below notchTop and at
     * least 50.
     */
    private int notchBottom;
    private int notchHeight;
    private int notchRadiusBottom;
    private int notchRadiusTop;
    private int notchTop;
    /**
     * Set when the positive button of the exit dialog is pressed, just before going back.
     */
    private boolean exitConfirmed = false;
    /**
     * Set to true when the top-width listener rewrites notchBottom. The bottom-width listener
     * resets it to false whenever its progress is at or above the stored notchBottom. While it
     * stays true, that listener skips its recalculation and only puts the bar back.
     */
    private boolean notchBottomAdjusted = false;
    /**
     * Slot the next color-picker result goes to. The button handlers set it just before
     * openColorPicker. Its initial empty string matches no case in onColorPicked, which then only
     * redraws the current colors.
     */
    private String colorTarget = "";
    /**
     * When true, onStop copies prefs to finish_ keys and broadcasts ACTION_FINISH_PREVIEW.
     * onExitConfirmed clears it because exitActivity does the copy itself on that path.
     */
    private boolean notifyOnStop = true;
    /**
     * Whether the notch cut-out is drawn. It is saved as check_notch and forced false whenever the
     * hole or infinity switch is turned on.
     */
    private boolean notchEnabled = false;
    private final boolean previewOnly = false;
    /**
     * Set whenever a notch width listener recomputes notchRadiusBottom.
     */
    private boolean notchRadiusBottomAdjusted = false;
    /**
     * True when the background request came from the wallpaper button and false when it came from
     * the photo button. requestBackgroundImage and onRequestPermissionsResult both branch on it.
     */
    private boolean pickWallpaper = false;
    /**
     * Display width in pixels, measured in setupIconsAndImages. It is zero until then.
     * loadSettings builds the default Theme from it, and the hole-X labels show a raw pixel value
     * while it is zero.
     */
    private int screenWidth = 0;
    /**
     * Preset list currently bound to gridColorSets. presetColorListener replaces the reference
     * each time a preset radio is checked. onColorSetSelected indexes this list with grid
     * positions, so it must be the list the adapter was built from.
     */
    private List<ColorSet> colorSets = new ArrayList<>();
    /**
     * Counts preset-group changes and grid clicks, capped at 3. presetColorListener also reselects
     * the saved color_grid_position only while the count is below 2 after its own increment. So
     * only the first time presets are shown, normally from initColorControls, uses the saved
     * position.
     */
    private int colorSetChangeCount = 0;
    /**
     * Set by stopWallpaperServiceIfRunning when it stops the service. restartWallpaperService
     * starts the service again only while this is true and then clears it, so one stop leads to at
     * most one restart.
     */
    private boolean restartService = false;

    /**
     * Reverse switch for sweep gradients: checked gives code 1 and unchecked gives 0. Both
     * branches save the reverse flag, which onGradientTypeChanged reads when returning to sweep.
     * They broadcast a Border update without checking windowManagerTag.
     */
    private final CompoundButton.OnCheckedChangeListener sweepReverseListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                gradient = 1;
                AppPrefs.saveSweepReverse(PreviewActivity.this, true);
                AppPrefs.saveGradient(PreviewActivity.this, gradient);
                binding.edgeLightingView.setGradient(gradient);
                Intent intent = new Intent("actionChangeWindowManager");
                intent.putExtra("ControlWindow", "Border");
                LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(intent);
            } else {
                gradient = 0;
                AppPrefs.saveSweepReverse(PreviewActivity.this, false);
                AppPrefs.saveGradient(PreviewActivity.this, gradient);
                binding.edgeLightingView.setGradient(gradient);
                Intent intent = new Intent("actionChangeWindowManager");
                intent.putExtra("ControlWindow", "Border");
                LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(intent);
            }
        }
    };
    /**
     * Diagonal directions map to gradient codes 2 to 5. rgStraight is cleared with its listener
     * detached and then reattached, so the two groups act as one choice and straightListener does
     * not run during the clear.
     */
    private final RadioGroup.OnCheckedChangeListener diagonalListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // -1 is what RadioGroup.clearCheck reports. Ignoring it keeps a programmatic clear of
            // this group from saving or broadcasting a gradient.
            if (checkedId != -1) {
                binding.rgStraight.setOnCheckedChangeListener(null);
                binding.rgStraight.clearCheck();
                binding.rgStraight.setOnCheckedChangeListener(straightListener);
                if (checkedId == R.id.rbTopLeftToBottomRight) {
                    gradient = 2;
                } else if (checkedId == R.id.rbTopRightToBottomLeft) {
                    gradient = 3;
                } else if (checkedId == R.id.rbBottomRightToTopLeft) {
                    gradient = 4;
                } else if (checkedId == R.id.rbBottomLeftToTopRight) {
                    gradient = 5;
                }
                // The code is saved under two keys. The general gradient key is read at startup.
                // The linear one is restored by onGradientTypeChanged when the user moves from
                // sweep back to linear, so the last direction returns.
                AppPrefs.saveGradient(PreviewActivity.this, gradient);
                AppPrefs.saveLinearGradient(PreviewActivity.this, gradient);
                binding.edgeLightingView.setGradient(gradient);
                Intent intent = new Intent("actionChangeWindowManager");
                intent.putExtra("ControlWindow", "Border");
                LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(intent);
            }
        }
    };
    /**
     * Straight directions map to gradient codes 6 to 9. Apart from that it mirrors
     * diagonalListener and clears rgDiagonal with its listener detached.
     */
    private final RadioGroup.OnCheckedChangeListener straightListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId != -1) {
                binding.rgDiagonal.setOnCheckedChangeListener(null);
                binding.rgDiagonal.clearCheck();
                binding.rgDiagonal.setOnCheckedChangeListener(diagonalListener);
                if (checkedId == R.id.rbTopToBottom) {
                    gradient = 6;
                } else if (checkedId == R.id.rbBottomToTop) {
                    gradient = 7;
                } else if (checkedId == R.id.rbLeftToRight) {
                    gradient = 8;
                } else if (checkedId == R.id.rbRightToLeft) {
                    gradient = 9;
                }
                AppPrefs.saveGradient(PreviewActivity.this, gradient);
                AppPrefs.saveLinearGradient(PreviewActivity.this, gradient);
                binding.edgeLightingView.setGradient(gradient);
                Intent intent = new Intent("actionChangeWindowManager");
                intent.putExtra("ControlWindow", "Border");
                LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(intent);
            }
        }
    };
    /**
     * Selects the fixed six-color Multi Color set. It unchecks the preset and other-color groups
     * with their listeners detached, so their handlers do not overwrite colors. It hides the
     * preset grid and the single and custom panels, then applies, saves and broadcasts the set.
     */
    private final CompoundButton.OnCheckedChangeListener multiColorListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                binding.rgPresetColors.setOnCheckedChangeListener(null);
                binding.rgPresetColors.clearCheck();
                binding.rgPresetColors.setOnCheckedChangeListener(presetColorListener);
                binding.gridColorSets.setVisibility(View.GONE);

                binding.rgOtherColors.setOnCheckedChangeListener(null);
                binding.rgOtherColors.clearCheck();
                binding.rgOtherColors.setOnCheckedChangeListener(otherColorListener);
                binding.layoutSingleColor.setVisibility(View.GONE);
                binding.layoutCustomColor.setVisibility(View.GONE);
                // The hex strings are parsed into ints for the view, and the same ColorSet is
                // saved as strings through saveColorSet. The preview and AppPrefs therefore hold
                // the same palette.
                ColorSet colorSet = new ColorSet("Multi Color", "#ff1600", "#fef400", "#22ff01", "#00fff1", "#ab00ff", "#ff008a", false);
                int mc1 = Color.parseColor(colorSet.getColor1());
                int mc2 = Color.parseColor(colorSet.getColor2());
                int mc3 = Color.parseColor(colorSet.getColor3());
                int mc4 = Color.parseColor(colorSet.getColor4());
                int mc5 = Color.parseColor(colorSet.getColor5());
                int mc6 = Color.parseColor(colorSet.getColor6());
                colors = new int[]{mc1, mc2, mc3, mc4, mc5, mc6};
                binding.edgeLightingView.setColors(PreviewActivity.this, colors);
                colorSetName = colorSet.getName();
                saveColorSet(colorSet);
                // Code 1 is what initColorControls maps back to rbMultiColor on the next start.
                // Because checking that radio runs this listener again, a restart in this mode
                // always reapplies this fixed palette.
                AppPrefs.saveIntPref("color_set", 1, PreviewActivity.this);
                notifyColorChanged();
            }
        }
    };
    /**
     * Shows one of three preset palettes in gridColorSets. Choosing a group alone changes neither
     * colors nor color_set; that happens when a grid item is clicked in onColorSetSelected. Every
     * call increments the change counter up to 3, even for a -1 event.
     */
    private final RadioGroup.OnCheckedChangeListener presetColorListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (colorSetChangeCount < 3) {
                colorSetChangeCount++;
            }
            // Only a real check turns off the multi-color radio and the other-color group (their
            // listeners detached) and reveals the grid. For -1 this block is skipped.
            if (checkedId != -1) {
                binding.rbMultiColor.setOnCheckedChangeListener(null);
                binding.rbMultiColor.setChecked(false);
                binding.rbMultiColor.setOnCheckedChangeListener(multiColorListener);
                binding.gridColorSets.setVisibility(View.VISIBLE);
                binding.rgOtherColors.setOnCheckedChangeListener(null);
                binding.rgOtherColors.clearCheck();
                binding.rgOtherColors.setOnCheckedChangeListener(otherColorListener);
                binding.layoutSingleColor.setVisibility(View.GONE);
                binding.layoutCustomColor.setVisibility(View.GONE);
            }
            // The checked preset radio picks the list. If none is checked, colorSets keeps its
            // current reference and the grid is rebuilt from it.
            if (binding.rbPreset1.isChecked()) {
                colorSets.clear();
                colorSets = ChargingColorProvider.getPresetColorSets1();
            } else if (binding.rbPreset2.isChecked()) {
                colorSets.clear();
                colorSets = ChargingColorProvider.getPresetColorSets2();
            } else if (binding.rbPreset3.isChecked()) {
                colorSets.clear();
                colorSets = ChargingColorProvider.getPresetColorSets3();
            }
            // Marks the preset whose name equals colorSetName. Returning to a group whose palette
            // is active therefore shows it as selected.
            for (ColorSet colorSet : colorSets) {
                if (colorSet.getName().equals(colorSetName)) {
                    colorSet.setSelected(true);
                }
            }
            // On the first pass the counter is 1 after the increment above, so the item at the
            // saved grid position is marked too. Later passes rely on the name match only.
            if (colorSetChangeCount < 2) {
                int savedPosition = AppPrefs.readInt("color_grid_position", PreviewActivity.this);
                for (ColorSet colorSet : colorSets) {
                    int pos = colorSets.indexOf(colorSet);
                    if (pos == savedPosition) {
                        colorSet.setSelected(true);
                    }
                }
            }
            // A new adapter is built on every call, so colorSetAdapter always wraps the current
            // colorSets. onColorSetSelected's notifyDataSetChanged depends on that.
            colorSetAdapter = new ColorSetAdapter(colorSets);
            binding.gridColorSets.setAdapter(colorSetAdapter);
            // 3 matches the column count. setGridViewHeight gives the grid a fixed height covering
            // every row of the new adapter.
            setGridViewHeight(binding.gridColorSets, 3);
        }
    };
    /**
     * Handles the single-color and custom-color radios, saved as color_set 5 and 6. Checking
     * either one turns off the multi-color radio and the preset group with their listeners
     * detached and hides the grid.
     */
    private final RadioGroup.OnCheckedChangeListener otherColorListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId != -1) {
                binding.rbMultiColor.setOnCheckedChangeListener(null);
                binding.rbMultiColor.setChecked(false);
                binding.rbMultiColor.setOnCheckedChangeListener(multiColorListener);
                binding.rgPresetColors.setOnCheckedChangeListener(null);
                binding.rgPresetColors.clearCheck();
                binding.rgPresetColors.setOnCheckedChangeListener(presetColorListener);
                binding.gridColorSets.setVisibility(View.GONE);
            }

            // The branch is chosen from the checked radios rather than from checkedId. The same
            // code therefore runs for a user tap and for the check made in initColorControls.
            if (binding.color4Button.isChecked()) {
                binding.layoutSingleColor.setVisibility(View.VISIBLE);
                binding.layoutCustomColor.setVisibility(View.GONE);
                AppPrefs.saveIntPref("color_set", 5, PreviewActivity.this);
                String color = toHexString(singleColor);
                ColorSet colorSet = new ColorSet("Single Color", color, color, color, color, color, color, false);
                // Six copies of one color, so the preview draws a single-colored border through
                // the same six-color path as the palettes.
                colors = new int[]{singleColor, singleColor, singleColor, singleColor, singleColor, singleColor};
                binding.edgeLightingView.setColors(PreviewActivity.this, colors);
                colorSetName = colorSet.getName();
                saveColorSet(colorSet);
                notifyColorChanged();
            } else if (binding.customColorButton.isChecked()) {
                binding.layoutSingleColor.setVisibility(View.GONE);
                binding.layoutCustomColor.setVisibility(View.VISIBLE);
                AppPrefs.saveIntPref("color_set", 6, PreviewActivity.this);
                // colors now refers to the customColors array itself. Edits that write
                // customColors are then seen through colors without a copy.
                colors = customColors;
                binding.edgeLightingView.setColors(PreviewActivity.this, colors);

                // toHexString keeps only the RGB part, so the saved custom set is stored as opaque
                // #RRGGBB strings.
                ColorSet colorSet = new ColorSet("Custom Color", toHexString(colors[0]), toHexString(colors[1]),
                        toHexString(colors[2]), toHexString(colors[3]), toHexString(colors[4]), toHexString(colors[5]), false);
                colorSetName = colorSet.getName();
                saveColorSet(colorSet);
                notifyColorChanged();
            }
        }
    };

    /**
     * Wires the three background sources: the color picker, the device wallpaper and a cropped
     * photo from the image picker.
     */
    private void setupBackgroundButtons() {
        binding.colorBgImage.setOnClickListener(this::onBackgroundColorClicked);
        binding.wallpaperBgImage.setOnClickListener(this::onWallpaperClicked);
        binding.photoBgImage.setOnClickListener(this::onPhotoClicked);
    }

    /**
     * Writes the six hex strings and the set's name to the keys that loadSettings and
     * copyToFinishSettings read. It leaves color_set alone; each caller saves that code itself.
     */
    private void saveColorSet(ColorSet colorSet) {
        AppPrefs.saveStringPref(this, "color1", colorSet.getColor1());
        AppPrefs.saveStringPref(this, "color2", colorSet.getColor2());
        AppPrefs.saveStringPref(this, "color3", colorSet.getColor3());
        AppPrefs.saveStringPref(this, "color4", colorSet.getColor4());
        AppPrefs.saveStringPref(this, "color5", colorSet.getColor5());
        AppPrefs.saveStringPref(this, "color6", colorSet.getColor6());
        AppPrefs.saveStringPref(this, "color6", colorSet.getColor6());
        AppPrefs.saveStringPref(this, "color_set_name", colorSet.getName());
    }

    private void setupShapeButtons() {
        binding.imgShapeLine.setOnClickListener(this::onLineShapeClicked);
        binding.imgShapeHeart.setOnClickListener(this::onHeartShapeClicked);
        binding.imgShapeDot.setOnClickListener(this::onDotShapeClicked);
        binding.imgShapeSun.setOnClickListener(this::onSunShapeClicked);
        binding.imgShapeMoon.setOnClickListener(this::onMoonShapeClicked);
        binding.imgShapeSnow.setOnClickListener(this::onSnowShapeClicked);
    }

    /**
     * colorTarget must be set before openColorPicker, because onColorPicked reads it when the
     * dialog returns to decide which slot gets the color.
     */
    public void pickSingleColor(View v) {
        colorTarget = "single";
        openColorPicker();
    }

    /**
     * The title view acts as a back button and goes through onBackPressed, so it reaches the same
     * exit path as the system back key.
     */
    private void setupActionButtons() {
        binding.titleTextView.setOnClickListener(this::onBackClicked);
        binding.noCropText.setOnClickListener(this::hideCropView);
        binding.yesCropText.setOnClickListener(this::onCropConfirmed);
        binding.moreTypeText.setOnClickListener(this::showEmojiSheet);
    }

    /**
     * Builds the exit confirmation dialog. Its positive button runs onExitConfirmed, which turns
     * off the onStop copy before going back; the negative button only dismisses.
     */
    private void setupExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.text_exit_confirm);
        builder.setPositiveButton(R.string.text_yes, this::onExitConfirmed);
        builder.setNegativeButton(R.string.text_no, (dialog, which) -> {
            dialog.dismiss();
        });
    }

    /**
     * btnColor1 to btnColor6 each pick one custom slot, and btnSingleColor picks the single color.
     * All of them share openColorPicker and differ only in the colorTarget they set.
     */
    private void setupColorButtons() {
        binding.btnColor1.setOnClickListener(this::pickColor1);
        binding.btnColor2.setOnClickListener(this::pickColor2);
        binding.btnColor3.setOnClickListener(this::onColor3Clicked);
        binding.btnColor4.setOnClickListener(this::onColor4Clicked);
        binding.btnColor5.setOnClickListener(this::onColor5Clicked);
        binding.btnColor6.setOnClickListener(this::onColor6Clicked);
        binding.btnSingleColor.setOnClickListener(this::pickSingleColor);
    }

    private void pickColor1(View v) {
        colorTarget = "color1";
        openColorPicker();
    }

    /**
     * Builds the emoji bottom sheet once. The adapter starts with an empty list, and
     * loadEmojiAssets then fills it from the assets folder. This must run before setupShapeButtons
     * in onCreate, because every built-in shape handler calls emojiAdapter.setSelectedPosition.
     */
    private void setupEmojiSheet() {
        View dialogSheet = this.getLayoutInflater().inflate(R.layout.item_bottomsheet_emoji, null);
        emojiDialog = new BottomSheetDialog(this, R.style.TransparentDialog);
        emojiDialog.setCanceledOnTouchOutside(true);
        emojiDialog.setContentView(dialogSheet);

        ImageView imageView = dialogSheet.findViewById(R.id.btnDown);
        imageView.setOnClickListener(v1 -> hideEmojiSheet(v1));

        // The RecyclerView is looked up through the dialog. This works because setContentView has
        // just attached dialogSheet to it.
        RecyclerView rclEmoji = emojiDialog.findViewById(R.id.rclEmoji);

        emojiPaths = new ArrayList<>();
        emojiAdapter = new EmojiAdapter(emojiPaths, this, position -> onEmojiSelected(position));
        // Six emoji per row. A tap reports the adapter position, which onEmojiSelected turns into
        // the shape name.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        rclEmoji.setLayoutManager(gridLayoutManager);
        rclEmoji.setAdapter(emojiAdapter);
        loadEmojiAssets();
    }

    /**
     * Each of the four border bars saves its value under the key that loadSettings and
     * copyToFinishSettings read, updates the preview and its label, and broadcasts Border while
     * windowManagerTag is true. The listeners are attached after loadSettings has already set the
     * progress, so restoring the values does not save or broadcast them again.
     */
    private void setupBorderSeekBars() {
        binding.speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seek, int position, boolean fromTouch) {
                // fromTouch is not checked, so a programmatic setProgress after this point also
                // saves and broadcasts.
                AppPrefs.saveIntPref("speed", position, PreviewActivity.this);
                speed = position;
                binding.edgeLightingView.setSpeed(speed);
                if (AppPrefs.readBoolean(AppPrefs.windowManagerTag, PreviewActivity.this)) {
                    Intent intent = new Intent("actionChangeWindowManager");
                    intent.putExtra("ControlWindow", "Border");
                    LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(intent);
                }
                binding.speedText.setText(String.valueOf(speed));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seek) {}

            @Override
            public void onStopTrackingTouch(SeekBar seek) {}
        });

        binding.sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seek, int position, boolean fromTouch) {
                AppPrefs.saveIntPref("size", position, PreviewActivity.this);
                size = position;
                binding.edgeLightingView.setSize(size);
                if (AppPrefs.readBoolean(AppPrefs.windowManagerTag, PreviewActivity.this)) {
                    Intent intent = new Intent("actionChangeWindowManager");
                    intent.putExtra("ControlWindow", "Border");
                    LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(intent);
                }
                binding.borderSizeText.setText(String.valueOf(size));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seek) {}

            @Override
            public void onStopTrackingTouch(SeekBar seek) {}
        });

        binding.radiusTopSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seek, int position, boolean fromTouch) {
                AppPrefs.saveIntPref("top", position, PreviewActivity.this);
                cornerTop = position;
                // setCorner takes both radii. Each radius bar therefore passes its own new value
                // together with the other bar's current field.
                binding.edgeLightingView.setCorner(cornerTop, cornerBottom);
                if (AppPrefs.readBoolean(AppPrefs.windowManagerTag, PreviewActivity.this)) {
                    Intent intent = new Intent("actionChangeWindowManager");
                    intent.putExtra("ControlWindow", "Border");
                    LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(intent);
                }
                binding.radiusTopText.setText(String.valueOf(cornerTop));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seek) {}

            @Override
            public void onStopTrackingTouch(SeekBar seek) {}
        });

        binding.radiusBottomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seek, int position, boolean fromTouch) {
                AppPrefs.saveIntPref("bottom", position, PreviewActivity.this);
                cornerBottom = position;
                binding.edgeLightingView.setCorner(cornerTop, cornerBottom);
                if (AppPrefs.readBoolean(AppPrefs.windowManagerTag, PreviewActivity.this)) {
                    Intent intent = new Intent("actionChangeWindowManager");
                    intent.putExtra("ControlWindow", "Border");
                    LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(intent);
                }
                binding.radiusBottomText.setText(String.valueOf(cornerBottom));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seek) {}

            @Override
            public void onStopTrackingTouch(SeekBar seek) {}
        });
    }

    /**
     * The hole listeners redraw the preview with all six hole values on each change and broadcast
     * under Notch, the same channel the notch and infinity controls use. The X bar's max is the
     * display width, set in initHoleControls.
     */
    private void setupHoleControls() {
        binding.swHole.setOnCheckedChangeListener(this::onHoleToggled);
        binding.rbHoleCircle.setOnClickListener(this::onHoleCircleClicked);
        binding.rbHoleRound.setOnClickListener(this::onHoleRoundClicked);
        binding.sbHoleX.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                AppPrefs.saveIntPref("hole_x", progress, PreviewActivity.this);
                holeX = progress;
                binding.edgeLightingView.setHole(holeShape, holeX, holeY, holeRadiusX, holeRadiusY, holeCorner);
                if (AppPrefs.readBoolean(AppPrefs.windowManagerTag, PreviewActivity.this)) {
                    Intent intent = new Intent("actionChangeWindowManager");
                    intent.putExtra("ControlWindow", "Notch");
                    LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(intent);
                }
                // X is shown as a share of the screen width: holeX 540 on a 1080-pixel screen
                // gives round(540 / 1080 * 100) = 50%. While screenWidth is still zero, the raw
                // pixel value is shown instead of dividing by it.
                if (screenWidth > 0) {
                    binding.txtHoleX.setText(Math.round(holeX * 1.0f / screenWidth * 100.0f) + "%");
                } else {
                    binding.txtHoleX.setText(String.valueOf(holeX));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        binding.sbHoleY.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                AppPrefs.saveIntPref("hole_y", progress, PreviewActivity.this);
                holeY = progress;
                binding.edgeLightingView.setHole(holeShape, holeX, holeY, holeRadiusX, holeRadiusY, holeCorner);
                if (AppPrefs.readBoolean(AppPrefs.windowManagerTag, PreviewActivity.this)) {
                    Intent intent = new Intent("actionChangeWindowManager");
                    intent.putExtra("ControlWindow", "Notch");
                    LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(intent);
                }
                binding.centerYText.setText(String.valueOf(holeY));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        binding.sbHoleRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                AppPrefs.saveIntPref("hole_radius", progress, PreviewActivity.this);
                // This bar sets only holeRadiusX. holeRadiusY has its own bar, which is shown only
                // for the round shape.
                holeRadiusX = progress;
                binding.edgeLightingView.setHole(holeShape, holeX, holeY, holeRadiusX, holeRadiusY, holeCorner);
                if (AppPrefs.readBoolean(AppPrefs.windowManagerTag, PreviewActivity.this)) {
                    Intent intent = new Intent("actionChangeWindowManager");
                    intent.putExtra("ControlWindow", "Notch");
                    LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(intent);
                }
                binding.holeRadiusText.setText(String.valueOf(holeRadiusX));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        binding.sbHoleRadiusY.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                AppPrefs.saveIntPref("hole_radius_y", progress, PreviewActivity.this);
                holeRadiusY = progress;
                binding.edgeLightingView.setHole(holeShape, holeX, holeY, holeRadiusX, holeRadiusY, holeCorner);
                if (AppPrefs.readBoolean(AppPrefs.windowManagerTag, PreviewActivity.this)) {
                    Intent intent = new Intent("actionChangeWindowManager");
                    intent.putExtra("ControlWindow", "Notch");
                    LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(intent);
                }
                binding.holeRadiusYText.setText(String.valueOf(holeRadiusY));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        binding.sbHoleCorner.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                AppPrefs.saveIntPref("hole_corner", progress, PreviewActivity.this);
                holeCorner = progress;
                binding.edgeLightingView.setHole(holeShape, holeX, holeY, holeRadiusX, holeRadiusY, holeCorner);
                if (AppPrefs.readBoolean(AppPrefs.windowManagerTag, PreviewActivity.this)) {
                    Intent intent = new Intent("actionChangeWindowManager");
                    intent.putExtra("ControlWindow", "Notch");
                    LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(intent);
                }
                binding.holeCornerText.setText(String.valueOf(holeCorner));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

    private void pickColor2(View v) {
        colorTarget = "color2";
        openColorPicker();
    }

    /**
     * The infinity listeners follow the hole pattern. Each change saves one value, redraws with
     * all five infinity values and broadcasts Notch while windowManagerTag is true.
     */
    private void setupInfinityControls() {
        binding.swInfinity.setOnCheckedChangeListener(this::onInfinityToggled);
        binding.rbInfinityU.setOnClickListener(this::onInfinityUClicked);
        binding.rbInfinityV.setOnClickListener(this::onInfinityVClicked);
        binding.sbInfinityWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                AppPrefs.saveIntPref("infinity_width", progress, PreviewActivity.this);
                infinityWidth = progress;
                // setInfinity always receives infinityShape. Moving a bar while the shape is
                // NO_INFINITY only stores the value for when a shape is chosen.
                binding.edgeLightingView.setInfinity(infinityShape, infinityWidth, infinityHeight, infinityRadiusTop, infinityRadiusBottom);
                if (AppPrefs.readBoolean(AppPrefs.windowManagerTag, PreviewActivity.this)) {
                    Intent intent = new Intent("actionChangeWindowManager");
                    intent.putExtra("ControlWindow", "Notch");
                    LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(intent);
                }
                binding.infinityWidthText.setText(String.valueOf(infinityWidth));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        binding.sbInfinityHeight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                AppPrefs.saveIntPref("infinity_height", progress, PreviewActivity.this);
                infinityHeight = progress;
                binding.edgeLightingView.setInfinity(infinityShape, infinityWidth, infinityHeight, infinityRadiusTop, infinityRadiusBottom);
                if (AppPrefs.readBoolean(AppPrefs.windowManagerTag, PreviewActivity.this)) {
                    Intent intent = new Intent("actionChangeWindowManager");
                    intent.putExtra("ControlWindow", "Notch");
                    LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(intent);
                }
                binding.infinityHeightText.setText(String.valueOf(infinityHeight));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        binding.sbInfinityRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                AppPrefs.saveIntPref("infinity_radius", progress, PreviewActivity.this);
                infinityRadiusTop = progress;
                binding.edgeLightingView.setInfinity(infinityShape, infinityWidth, infinityHeight, infinityRadiusTop, infinityRadiusBottom);
                if (AppPrefs.readBoolean(AppPrefs.windowManagerTag, PreviewActivity.this)) {
                    Intent intent = new Intent("actionChangeWindowManager");
                    intent.putExtra("ControlWindow", "Notch");
                    LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(intent);
                }
                binding.infinityRadiusText.setText(String.valueOf(infinityRadiusTop));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        binding.sbInfinityRadiusB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                AppPrefs.saveIntPref("infinity_radius_b", progress, PreviewActivity.this);
                infinityRadiusBottom = progress;
                binding.edgeLightingView.setInfinity(infinityShape, infinityWidth, infinityHeight, infinityRadiusTop, infinityRadiusBottom);
                if (AppPrefs.readBoolean(AppPrefs.windowManagerTag, PreviewActivity.this)) {
                    Intent intent = new Intent("actionChangeWindowManager");
                    intent.putExtra("ControlWindow", "Notch");
                    LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(intent);
                }
                binding.txtInfinityRadiusB.setText(String.valueOf(infinityRadiusBottom));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

    /**
     * Writes every loaded field back to AppPrefs, so the keys exist even when loadSettings took
     * its values from the default Theme. It then applies the background, asks a running wallpaper
     * service to reload everything with "All", and fills the value labels. The bars' listeners are
     * not attached yet at startup, so these labels are the only text the value fields get then.
     */
    @SuppressLint("SetTextI18n")
    private void applyAllSettings() {
        AppPrefs.saveIntPref("size", size, PreviewActivity.this);
        AppPrefs.saveIntPref("top", cornerTop, PreviewActivity.this);
        AppPrefs.saveIntPref("bottom", cornerBottom, PreviewActivity.this);
        AppPrefs.saveIntPref("notch_top", notchTop, PreviewActivity.this);
        AppPrefs.saveIntPref("notch_radius_top", notchRadiusTop, PreviewActivity.this);
        AppPrefs.saveIntPref("notch_radius_bottom", notchRadiusBottom, PreviewActivity.this);
        AppPrefs.saveIntPref("notch_bottom", notchBottom, PreviewActivity.this);
        AppPrefs.saveIntPref("notch_height", notchHeight, PreviewActivity.this);
        AppPrefs.saveIntPref("hole_x", holeX, PreviewActivity.this);
        AppPrefs.saveIntPref("hole_y", holeY, PreviewActivity.this);
        AppPrefs.saveIntPref("hole_radius", holeRadiusX, PreviewActivity.this);
        AppPrefs.saveIntPref("hole_radius_y", holeRadiusY, PreviewActivity.this);
        AppPrefs.saveIntPref("hole_corner", holeCorner, PreviewActivity.this);
        AppPrefs.saveIntPref("infinity_width", infinityWidth, PreviewActivity.this);
        AppPrefs.saveIntPref("infinity_height", infinityHeight, PreviewActivity.this);
        AppPrefs.saveIntPref("infinity_radius", infinityRadiusTop, PreviewActivity.this);
        AppPrefs.saveIntPref("infinity_radius_b", infinityRadiusBottom, PreviewActivity.this);

        AppPrefs.saveStringPref(this, "hole_sharp", holeShape);
        AppPrefs.saveStringPref(this, "infinity_sharp", infinityShape);

        AppPrefs.saveIntPref("speed", speed, PreviewActivity.this);
        AppPrefs.saveBoolean("check_notch", notchEnabled, PreviewActivity.this);
        AppPrefs.saveStringPref(this, "shape", shape);
        AppPrefs.saveIntPref("background", backgroundType, PreviewActivity.this);
        AppPrefs.saveStringPref(this, "background_color", backgroundColor);
        AppPrefs.saveStringPref(this, "background_link", backgroundLink);

        // A type-2 background whose link passes UrlUtils.isValidUrl goes to clearBackgroundView.
        // Every other case is drawn by viewBackground from the type, color and link.
        if (backgroundType == 2 && UrlUtils.isValidUrl(backgroundLink)) {
            clearBackgroundView();
        } else {
            binding.viewBackground.applyBackground(backgroundType, backgroundColor, backgroundLink);
            refreshBackgroundView();
        }

        // Checks the system's running-service list instead of windowManagerTag, unlike the
        // per-control handlers.
        if (isServiceRunning(MyWallpaperWindowMService.class)) {
            Intent intent = new Intent("actionChangeWindowManager");
            intent.putExtra("ControlWindow", "All");
            LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(intent);
        }

        // These labels copy the fields rather than the bars, so they stay right even before the
        // bars receive their progress.
        binding.speedText.setText(String.valueOf(speed));
        binding.borderSizeText.setText(String.valueOf(size));
        binding.radiusTopText.setText(String.valueOf(cornerTop));
        binding.radiusBottomText.setText(String.valueOf(cornerBottom));
        binding.notchWidthTopText.setText(String.valueOf(notchTop));
        binding.txtNotchNotchBottom.setText(String.valueOf(notchBottom));
        binding.notchHeightText.setText(String.valueOf(notchHeight));
        binding.notchRadiusTopText.setText(String.valueOf(notchRadiusTop));
        binding.notchRadiusBottomText.setText(String.valueOf(notchRadiusBottom));
        if (screenWidth > 0) {
            binding.txtHoleX.setText(Math.round(holeX * 1.0f / screenWidth * 100) + "%");
        } else {
            binding.txtHoleX.setText(String.valueOf(holeX));
        }
        binding.centerYText.setText(String.valueOf(holeY));
        binding.holeRadiusText.setText(String.valueOf(holeRadiusX));
        binding.holeRadiusYText.setText(String.valueOf(holeRadiusY));
        binding.holeCornerText.setText(String.valueOf(holeCorner));
        binding.infinityWidthText.setText(String.valueOf(infinityWidth));
        binding.infinityHeightText.setText(String.valueOf(infinityHeight));
        binding.infinityRadiusText.setText(String.valueOf(infinityRadiusTop));
        binding.txtInfinityRadiusB.setText(String.valueOf(infinityRadiusBottom));
    }

    /**
     * Notch bars. Each listener first saves hole_sharp as NO_SHAPE. Only that preference changes;
     * the holeShape field and the hole switch keep their state.
     */
    private void setupNotchControls() {
        binding.swNotch.setOnCheckedChangeListener(this::onNotchCheckChanged);
        binding.sbNotchWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reads the top width saved before this change. The offsets below keep the bottom
                // width and bottom radius the same distance from it.
                AppPrefs.saveStringPref(PreviewActivity.this, "hole_sharp", HoleShape.NO_SHAPE.getValue());
                int before = AppPrefs.readInt("notch_top", PreviewActivity.this);
                // Top widths below 55 are rejected. The else branch stores 55 and moves the bar
                // there, which runs this listener again with 55.
                if (progress >= 55) {
                    AppPrefs.saveIntPref("notch_top", progress, PreviewActivity.this);
                    notchTop = progress;
                    // Move the notch bottom along with the top width
                    if (progress <= notchBottom) {
                        // The top width shrank to or below the bottom width, so the bottom width
                        // follows it exactly: notchBottom 150 with the top moved to 120 gives a
                        // bottom of 120. Setting sbNotchBottom's progress runs that bar's listener
                        // too.
                        notchBottomAdjusted = true;
                        AppPrefs.saveIntPref("notch_bottom", progress, PreviewActivity.this);
                        notchBottom = progress;
                        binding.sbNotchBottom.setProgress(progress);
                        binding.txtNotchNotchBottom.setText(String.valueOf(progress));
                    } else {
                        // Keeps the old gap between the two widths. With before 200 and
                        // notchBottom 150, moving the top to 260 gives 260 - (200 - 150) = 210. A
                        // negative result leaves the bottom unchanged.
                        int bottom = progress - (before - notchBottom);
                        if (bottom >= 0) {
                            notchBottomAdjusted = true;
                            AppPrefs.saveIntPref("notch_bottom", bottom, PreviewActivity.this);
                            notchBottom = bottom;
                            binding.sbNotchBottom.setProgress(bottom);
                            binding.txtNotchNotchBottom.setText(String.valueOf(bottom));
                        }
                    }
                    // Same rule for the bottom radius. If the new width is at or below it, the
                    // radius becomes the width; otherwise the offset before - notchRadiusBottom is
                    // kept, e.g. before 200, radius 80, new width 230 gives 110.
                    if (progress <= notchRadiusBottom) {
                        notchRadiusBottomAdjusted = true;
                        AppPrefs.saveIntPref("notch_radius_bottom", progress, PreviewActivity.this);
                        // The radius-bottom bar is moved to 0. If that changes its value, its
                        // listener stores notchBottom as the radius, and the next statement then
                        // sets the radius to progress.
                        binding.sbNotchNotchRadiusBottom.setProgress(0);
                        notchRadiusBottom = progress;
                    } else {
                        int radius = progress - (before - notchRadiusBottom);
                        if (radius >= 0) {
                            notchRadiusBottomAdjusted = true;
                            AppPrefs.saveIntPref("notch_radius_bottom", radius, PreviewActivity.this);
                            notchRadiusBottom = radius;
                        }
                    }
                    binding.edgeLightingView.setNotch(notchEnabled, notchTop, notchBottom, notchHeight, notchRadiusTop, notchRadiusBottom);
                    if (AppPrefs.readBoolean(AppPrefs.windowManagerTag, PreviewActivity.this)) {
                        Intent intent = new Intent("actionChangeWindowManager");
                        intent.putExtra("ControlWindow", "Notch");
                        LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(intent);
                    }
                    binding.notchWidthTopText.setText(String.valueOf(notchTop));
                } else {
                    // The bar is reset to 55 here, so the rejected value never reaches the preview
                    // or the broadcast.
                    AppPrefs.saveIntPref("notch_top", 55, PreviewActivity.this);
                    notchTop = 55;
                    binding.sbNotchWidth.setProgress(notchTop);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // A bottom width is accepted only when notchBottomAdjusted is false and 50 <= progress <=
        // notchTop. Otherwise it is clamped: below 50 it becomes 55, above notchTop it becomes
        // notchTop, and the bar is moved to the stored notchBottom.
        binding.sbNotchBottom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                AppPrefs.saveStringPref(PreviewActivity.this, "hole_sharp", HoleShape.NO_SHAPE.getValue());
                // Any value at or above the stored bottom clears the flag set by the top-width
                // listener, so the following user moves are handled normally again.
                if (progress >= notchBottom) {
                    notchBottomAdjusted = false;
                }
                // The upper bound notchTop keeps the bottom of the notch no wider than its top.
                if (!notchBottomAdjusted && progress >= 50 && progress <= notchTop) {
                    if (progress <= notchRadiusBottom) {
                        notchRadiusBottomAdjusted = true;
                        binding.sbNotchNotchRadiusBottom.setProgress(0);
                        AppPrefs.saveIntPref("notch_radius_bottom", progress, PreviewActivity.this);
                        notchRadiusBottom = progress;
                    } else {
                        // Keeps the gap between bottom width and bottom radius: notchBottom 200,
                        // radius 150 and a new bottom of 180 give 180 - (200 - 150) = 130. Results
                        // below 0 are ignored.
                        int radius = progress - (notchBottom - notchRadiusBottom);
                        if (radius >= 0) {
                            notchRadiusBottomAdjusted = true;
                            AppPrefs.saveIntPref("notch_radius_bottom", radius, PreviewActivity.this);
                            notchRadiusBottom = radius;
                        }
                    }
                    AppPrefs.saveIntPref("notch_bottom", progress, PreviewActivity.this);
                    notchBottom = progress;
                    binding.edgeLightingView.setNotch(notchEnabled, notchTop, notchBottom, notchHeight, notchRadiusTop, notchRadiusBottom);
                    if (AppPrefs.readBoolean(AppPrefs.windowManagerTag, PreviewActivity.this)) {
                        Intent intent = new Intent("actionChangeWindowManager");
                        intent.putExtra("ControlWindow", "Notch");
                        LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(intent);
                    }
                    binding.txtNotchNotchBottom.setText(String.valueOf(notchBottom));
                } else {
                    // Below 50 the stored value becomes 55, not 50, so the bar jumps to 55.
                    if (progress < 50) {
                        AppPrefs.saveIntPref("notch_bottom", 55, PreviewActivity.this);
                        notchBottom = 55;
                    }
                    if (progress > notchTop) {
                        AppPrefs.saveIntPref("notch_bottom", notchTop, PreviewActivity.this);
                        notchBottom = notchTop;
                    }
                    // When the flag is still set and progress is in range, neither clamp applies,
                    // and this just puts the bar back at notchBottom.
                    binding.sbNotchBottom.setProgress(notchBottom);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Height is a plain value with max 150 (set in initNotchControls) and no link to the other
        // notch bars.
        binding.sbNotchHeight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                AppPrefs.saveStringPref(PreviewActivity.this, "hole_sharp", HoleShape.NO_SHAPE.getValue());
                AppPrefs.saveIntPref("notch_height", progress, PreviewActivity.this);
                notchHeight = progress;
                binding.edgeLightingView.setNotch(notchEnabled, notchTop, notchBottom, notchHeight, notchRadiusTop, notchRadiusBottom);
                if (AppPrefs.readBoolean(AppPrefs.windowManagerTag, PreviewActivity.this)) {
                    Intent intent = new Intent("actionChangeWindowManager");
                    intent.putExtra("ControlWindow", "Notch");
                    LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(intent);
                }
                binding.notchHeightText.setText(String.valueOf(notchHeight));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The top radius is likewise independent, and each change sends all six notch values to
        // the preview.
        binding.notchRadiusTopSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                AppPrefs.saveStringPref(PreviewActivity.this, "hole_sharp", HoleShape.NO_SHAPE.getValue());
                AppPrefs.saveIntPref("notch_radius_top", progress, PreviewActivity.this);
                notchRadiusTop = progress;
                binding.edgeLightingView.setNotch(notchEnabled, notchTop, notchBottom, notchHeight, notchRadiusTop, notchRadiusBottom);
                if (AppPrefs.readBoolean(AppPrefs.windowManagerTag, PreviewActivity.this)) {
                    Intent intent = new Intent("actionChangeWindowManager");
                    intent.putExtra("ControlWindow", "Notch");
                    LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(intent);
                }
                binding.notchRadiusTopText.setText(String.valueOf(notchRadiusTop));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // This bar runs inverted: the radius is notchBottom minus the bar position. With
        // notchBottom 200, a bar at 30 gives a radius of 170. initNotchControls sets the bar from
        // the same relation.
        binding.sbNotchNotchRadiusBottom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                AppPrefs.saveStringPref(PreviewActivity.this, "hole_sharp", HoleShape.NO_SHAPE.getValue());
                // Bar positions above notchBottom would give a negative radius, so they change
                // nothing except the label.
                if (progress <= notchBottom) {
                    int radius = notchBottom - progress;
                    if (radius >= 0) {
                        AppPrefs.saveIntPref("notch_radius_bottom", radius, PreviewActivity.this);
                        notchRadiusBottom = radius;
                        binding.edgeLightingView.setNotch(notchEnabled, notchTop, notchBottom, notchHeight, notchRadiusTop, notchRadiusBottom);
                        if (AppPrefs.readBoolean(AppPrefs.windowManagerTag, PreviewActivity.this)) {
                            Intent intent = new Intent("actionChangeWindowManager");
                            intent.putExtra("ControlWindow", "Notch");
                            LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(intent);
                        }
                    }
                }
                // The label shows the bar position itself, not the computed radius.
                binding.notchRadiusBottomText.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Turning the hole on switches off the notch and infinity first, so only one cut-out is
     * active. Calling setChecked(false) on those switches also runs their own listeners, which
     * save and broadcast their off state.
     */
    public void onHoleToggled(CompoundButton btn, boolean isChecked) {
        if (isChecked) {
            // Notch
            if (binding.swNotch.isChecked()) {
                // The notch layout is hidden and notch drawing turned off directly. The switch's
                // listener, run by setChecked, repeats the same save.
                binding.layoutNotch.setVisibility(View.GONE);
                binding.swNotch.setChecked(false);
                notchEnabled = false;
                AppPrefs.saveBoolean("check_notch", false, PreviewActivity.this);
                binding.edgeLightingView.setNotch(false, notchTop, notchBottom, notchHeight, notchRadiusTop, notchRadiusBottom);
            }
            // Infinity
            if (binding.swInfinity.isChecked()) {
                binding.swInfinity.setChecked(false);
                binding.layoutInfinity.setVisibility(View.GONE);
                infinityShape = InfinityShape.NO_INFINITY.getValue();
                AppPrefs.saveStringPref(this, "infinity_sharp", infinityShape);
                binding.edgeLightingView.setInfinity(infinityShape, infinityWidth, infinityHeight, infinityRadiusTop, infinityRadiusBottom);
            }
            // When enabled, the shape comes from the current radio state: round if rbHoleRound is
            // checked, otherwise circle. The round branch also reveals the Y radius and corner
            // controls.
            binding.layoutHole.setVisibility(View.VISIBLE);
            if (binding.rbHoleRound.isChecked()) {
                binding.rbHoleRound.setChecked(true);
                binding.layoutHoleRadiusY.setVisibility(View.VISIBLE);
                binding.txtHoleCornerLabel.setVisibility(View.VISIBLE);
                binding.sbHoleCorner.setVisibility(View.VISIBLE);
                binding.txtHoleRadiusLabel.setText(getString(R.string.hole_width));
                holeShape = HoleShape.ROUND.getValue();
                AppPrefs.saveStringPref(PreviewActivity.this, "hole_sharp", holeShape);
            } else {
                binding.rbHoleCircle.setChecked(true);
                binding.layoutHoleRadiusY.setVisibility(View.GONE);
                binding.txtHoleRadiusLabel.setText(getString(R.string.txt_hole_radius));
                holeShape = HoleShape.CIRCLE.getValue();
                AppPrefs.saveStringPref(PreviewActivity.this, "hole_sharp", holeShape);
            }
        } else {
            binding.layoutHole.setVisibility(View.GONE);
            holeShape = HoleShape.NO_SHAPE.getValue();
            AppPrefs.saveStringPref(PreviewActivity.this, "hole_sharp", holeShape);
        }
        // The hole is sent to the preview in both branches; when switched off it carries NO_SHAPE,
        // so the view stops drawing it.
        binding.edgeLightingView.setHole(holeShape, holeX, holeY, holeRadiusX, holeRadiusY, holeCorner);
        if (AppPrefs.readBoolean(AppPrefs.windowManagerTag, this)) {
            Intent intent = new Intent("actionChangeWindowManager");
            intent.putExtra("ControlWindow", "Notch");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * Starts MyWallpaperWindowMService again with action "test.action.start", but only if it is
     * not running and this activity stopped it earlier. It sets windowManagerTag so the control
     * handlers broadcast to it. Clearing restartService means that onPause, onStop and onDestroy
     * together start it at most once.
     */
    private void restartWallpaperService() {
        if (!isServiceRunning(MyWallpaperWindowMService.class)) {
            if (restartService) {
                Intent serviceIntent = new Intent(getApplicationContext(), MyWallpaperWindowMService.class);
                serviceIntent.setAction("test.action.start");
                MyWallpaperWindowMService.isRunning = false;
                ContextCompat.startForegroundService(getApplicationContext(), serviceIntent);
                AppPrefs.saveBoolean(AppPrefs.windowManagerTag, true, getApplicationContext());
                restartService = false;
            }
        }
    }

    /**
     * Hides the navigation bar in sticky immersive mode. onStart calls it, so it is reapplied each
     * time the activity becomes visible.
     */
    private void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Called from onResume. It stops the overlay service only when the system lists it as running
     * and its static isRunning flag is true, and records the stop in restartService so a later
     * lifecycle call can start it again.
     */
    private void stopWallpaperServiceIfRunning() {
        if (isServiceRunning(MyWallpaperWindowMService.class)) {
            Intent serviceIntent = new Intent(getApplicationContext(), MyWallpaperWindowMService.class);
            serviceIntent.setAction("test.action.stop");
            if (MyWallpaperWindowMService.isRunning) {
                stopService(serviceIntent);
                restartService = true;
            }
        }
    }

    /**
     * A non-null color1 preference means settings were saved before, and every field is then read
     * from AppPrefs. Otherwise a default Theme sized from screenWidth is used, and for premium
     * users a logged theme for the same model may replace its geometry. Either way the values are
     * written back and pushed into the controls at the end.
     */
    private void loadSettings() {
        // color1 alone decides which path runs. initColorControls saves it on every start, so
        // after the first run the prefs path is always taken.
        if (AppPrefs.readString("color1", PreviewActivity.this) != null) {
            notchEnabled = AppPrefs.readBoolean("check_notch", this);
            notchTop = AppPrefs.readIntValue("notch_top", this);
            notchBottom = AppPrefs.readIntValue("notch_bottom", this);
            notchRadiusTop = AppPrefs.readIntValue("notch_radius_top", this);
            notchRadiusBottom = AppPrefs.readIntValue("notch_radius_bottom", this);
            notchHeight = AppPrefs.readIntValue("notch_height", this);

            holeShape = AppPrefs.readStringValue("hole_sharp", this);
            holeX = AppPrefs.readIntValue("hole_x", this);
            holeY = AppPrefs.readIntValue("hole_y", this);
            holeRadiusX = AppPrefs.readIntValue("hole_radius", this);
            holeRadiusY = AppPrefs.readIntValue("hole_radius_y", this);
            holeCorner = AppPrefs.readIntValue("hole_corner", this);

            infinityShape = AppPrefs.readStringValue("infinity_sharp", this);
            infinityWidth = AppPrefs.readIntValue("infinity_width", this);
            infinityHeight = AppPrefs.readIntValue("infinity_height", this);
            infinityRadiusTop = AppPrefs.readIntValue("infinity_radius", this);
            infinityRadiusBottom = AppPrefs.readIntValue("infinity_radius_b", this);

            size = AppPrefs.readIntValue("size", this);
            speed = AppPrefs.readIntValue("speed", this);
            cornerTop = AppPrefs.readIntValue("top", this);
            cornerBottom = AppPrefs.readIntValue("bottom", this);
            String color1 = AppPrefs.readString("color1", PreviewActivity.this);
            String color2 = AppPrefs.readString("color2", PreviewActivity.this);
            String color3 = AppPrefs.readString("color3", PreviewActivity.this);
            String color4 = AppPrefs.readString("color4", PreviewActivity.this);
            String color5 = AppPrefs.readString("color5", PreviewActivity.this);
            String color6 = AppPrefs.readString("color6", PreviewActivity.this);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse. Every
            // writer of these keys must therefore store a parseable color string, as toHexString
            // and the picker handlers do.
            int c1 = Color.parseColor(color1);
            int c2 = Color.parseColor(color2);
            int c3 = Color.parseColor(color3);
            int c4 = Color.parseColor(color4);
            int c5 = Color.parseColor(color5);
            int c6 = Color.parseColor(color6);
            colors = new int[]{c1, c2, c3, c4, c5, c6};
            shape = AppPrefs.readString("shape", PreviewActivity.this);

            backgroundType = AppPrefs.readIntValue("background", this);
            backgroundColor = AppPrefs.readString("background_color", this);
            backgroundLink = AppPrefs.readString("background_link", this);
            gradient = AppPrefs.readGradient(PreviewActivity.this);

            // single_color falls back to the first border color when it has never been saved.
            String singleColorValue = AppPrefs.readString("single_color", this);
            if (singleColorValue != null) {
                singleColor = Color.parseColor(singleColorValue);
            } else {
                singleColor = Color.parseColor(color1);
            }

            String customColor1 = AppPrefs.readString("custom_color_1", PreviewActivity.this);
            String customColor2 = AppPrefs.readString("custom_color_2", PreviewActivity.this);
            String customColor3 = AppPrefs.readString("custom_color_3", PreviewActivity.this);
            String customColor4 = AppPrefs.readString("custom_color_4", PreviewActivity.this);
            String customColor5 = AppPrefs.readString("custom_color_5", PreviewActivity.this);
            String customColor6 = AppPrefs.readString("custom_color_6", PreviewActivity.this);
            // Each missing custom color falls back to the matching border color, so the custom
            // panel starts from the current palette.
            if (customColor2 == null) {
                customColor2 = color2;
            }
            if (customColor3 == null) {
                customColor3 = color3;
            }
            if (customColor4 == null) {
                customColor4 = color4;
            }
            if (customColor5 == null) {
                customColor5 = color5;
            }
            if (customColor6 == null) {
                customColor6 = color6;
            }
            // The first slot uses the same fallback inline: a null custom_color_1 takes color1.
            customColors = new int[]{Color.parseColor(customColor1 != null ? customColor1 : color1), Color.parseColor(customColor2), Color.parseColor(customColor3),
                    Color.parseColor(customColor4), Color.parseColor(customColor5), Color.parseColor(customColor6)};
        } else {
            // Nothing saved yet, so each field comes from a default Theme computed for the
            // measured screen width.
            Theme defaultTheme = ThemeRepository.createDefaultTheme(screenWidth);
            notchEnabled = defaultTheme.isNotchCheck();
            notchTop = defaultTheme.getNotchTop();
            notchBottom = defaultTheme.getNotchBottom();
            notchRadiusTop = defaultTheme.getNotchRadiusTop();
            notchRadiusBottom = defaultTheme.getNotchRadiusBottom();
            notchHeight = defaultTheme.getNotchHeight();
            holeShape = defaultTheme.getHoleShape();
            holeX = defaultTheme.getHoleX();
            holeY = defaultTheme.getHoleY();
            holeRadiusX = defaultTheme.getHoleRadiusX();
            holeRadiusY = defaultTheme.getHoleRadiusY();
            holeCorner = defaultTheme.getHoleCorner();
            infinityShape = defaultTheme.getInfinityShape();
            infinityWidth = defaultTheme.getInfinityWidth();
            infinityHeight = defaultTheme.getInfinityHeight();
            infinityRadiusTop = defaultTheme.getInfinityRadiusTop();
            infinityRadiusBottom = defaultTheme.getInfinityRadiusBottom();
            size = defaultTheme.getSize();
            speed = defaultTheme.getSpeed();
            cornerTop = defaultTheme.getCornerTop();
            cornerBottom = defaultTheme.getCornerBottom();
            colors = defaultTheme.getColor();
            shape = defaultTheme.getShape();
            backgroundType = defaultTheme.getCheckBackground();
            backgroundColor = defaultTheme.getColorBg();
            backgroundLink = defaultTheme.getLinkBg();
            gradient = defaultTheme.getGradient();
            // The single color starts as the theme's first color. customColors shares the theme's
            // color array, so the two fields start as one array.
            singleColor = colors[0];
            customColors = colors;
            // Premium users may get device-specific cut-out geometry. loadLogInfo reads a LogInfo,
            // and applyLogTheme uses it only if its model matches this device. An IOException
            // keeps the theme defaults.
            if (LicenseManager.getInstance().isPremium()) {
                try {
                    LogInfo logInfo = ConfigUtils.getInstance().loadLogInfo(this);
                    if (logInfo != null) {
                        applyLogTheme(logInfo);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Each init method sets its controls from the fields before onCreate's setup methods
        // attach the seek bar and cut-out switch listeners, so those restores do not save or
        // broadcast. The gradient and color radio listeners are attached inside their init
        // methods, so their initial checks do run them.
        applyAllSettings();
        initGradientControls();
        initColorControls();
        applyBorderShape();
        initNotchControls();
        initHoleControls();
        initInfinityControls();
        initBorderSeekBars();
    }

    /**
     * Circle uses a single radius, so the Y-radius row is hidden and the radius label switches
     * back to the radius text. The shape is saved, drawn and broadcast like the other cut-out
     * changes.
     */
    public void onHoleCircleClicked(View v) {
        if (binding.rbHoleRound.isChecked()) {
            binding.rbHoleRound.setChecked(false);
        }
        binding.layoutHoleRadiusY.setVisibility(View.GONE);
        binding.txtHoleRadiusLabel.setText(getString(R.string.txt_hole_radius));
        holeShape = HoleShape.CIRCLE.getValue();
        AppPrefs.saveStringPref(PreviewActivity.this, "hole_sharp", holeShape);
        binding.edgeLightingView.setHole(holeShape, holeX, holeY, holeRadiusX, holeRadiusY, holeCorner);
        if (AppPrefs.readBoolean(AppPrefs.windowManagerTag, this)) {
            Intent intent = new Intent("actionChangeWindowManager");
            intent.putExtra("ControlWindow", "Notch");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * Checks the radios that match the current gradient code. These checks run the group listeners
     * attached just before in initGradientControls, and the direction listeners save the code
     * again. Codes outside 0 to 9 leave every radio as it was.
     */
    private void updateGradientRadio() {
        switch (gradient) {
            case 0:
                binding.sweepButton.setChecked(true);
                break;
            case 1:
                // Code 1 checks the sweep radio and also the reverse switch. The switch runs
                // sweepReverseListener, which saves code 1 and the reverse flag.
                binding.sweepButton.setChecked(true);
                binding.swSweepReverse.setChecked(true);
                break;
            case 2:
                binding.rbLinear.setChecked(true);
                binding.topLeftToBottomRightButton.setChecked(true);
                break;
            case 3:
                binding.rbLinear.setChecked(true);
                binding.topRightToBottomLeftButton.setChecked(true);
                break;
            case 4:
                binding.rbLinear.setChecked(true);
                binding.bottomRightToTopLeftButton.setChecked(true);
                break;
            case 5:
                binding.rbLinear.setChecked(true);
                binding.bottomLeftToTopRightButton.setChecked(true);
                break;
            case 6:
                binding.rbLinear.setChecked(true);
                binding.topToBottomButton.setChecked(true);
                break;
            case 7:
                binding.rbLinear.setChecked(true);
                binding.bottomToTopButton.setChecked(true);
                break;
            case 8:
                binding.rbLinear.setChecked(true);
                binding.leftToRightButton.setChecked(true);
                break;
            case 9:
                binding.rbLinear.setChecked(true);
                binding.rightToLeftButton.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * Starts the remote config download, measures the display width into screenWidth, tints the
     * section icons and loads the three background button images. It must run before loadSettings,
     * which builds the default Theme from screenWidth.
     */
    private void setupIconsAndImages() {
        ConfigUtils.getInstance().downloadConfig(this);
        new Handler();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // widthPixels of the default display. initHoleControls and initNotchControls measure it
        // again for their bar maxima.
        screenWidth = displayMetrics.widthPixels;
        int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int navigationBarHeightId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        getResources().getDimensionPixelSize(statusBarHeightId);
        getResources().getDimensionPixelSize(navigationBarHeightId);

        binding.notchImage.setColorFilter(ContextCompat.getColor(this, R.color.color_cyan), PorterDuff.Mode.SRC_ATOP);
        binding.holeImage.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
        binding.infinityImage.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
        binding.moreImage.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);

        com.bumptech.glide.Glide.with(this).load(R.drawable.color_wheel).into(binding.colorBgImage);
        com.bumptech.glide.Glide.with(this).load(R.drawable.wallpaper).into(binding.wallpaperBgImage);
        com.bumptech.glide.Glide.with(this).load(R.drawable.photo).into(binding.photoBgImage);
    }

    /**
     * Runs before setupBorderSeekBars attaches listeners, so the preview is set here directly
     * instead of through onProgressChanged.
     */
    private void initBorderSeekBars() {
        binding.sizeSeekBar.setProgress(size);
        binding.speedSeekBar.setProgress(speed);
        binding.radiusTopSeekBar.setProgress(cornerTop);
        binding.radiusBottomSeekBar.setProgress(cornerBottom);
        binding.edgeLightingView.setSize(size);
        binding.edgeLightingView.setSpeed(speed);
        binding.edgeLightingView.setCorner(cornerTop, cornerBottom);
    }

    /**
     * Round uses separate width and Y radius plus a corner value, so those controls are shown and
     * the radius label reads as width.
     */
    public void onHoleRoundClicked(View v) {
        if (binding.rbHoleCircle.isChecked()) {
            binding.rbHoleCircle.setChecked(false);
        }
        binding.layoutHoleRadiusY.setVisibility(View.VISIBLE);
        binding.txtHoleCornerLabel.setVisibility(View.VISIBLE);
        binding.sbHoleCorner.setVisibility(View.VISIBLE);
        binding.txtHoleRadiusLabel.setText(getString(R.string.hole_width));
        holeShape = HoleShape.ROUND.getValue();
        AppPrefs.saveStringPref(PreviewActivity.this, "hole_sharp", holeShape);
        binding.edgeLightingView.setHole(holeShape, holeX, holeY, holeRadiusX, holeRadiusY, holeCorner);
        if (AppPrefs.readBoolean(AppPrefs.windowManagerTag, this)) {
            Intent intent = new Intent("actionChangeWindowManager");
            intent.putExtra("ControlWindow", "Notch");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * Attaches the color listeners and then restores the saved mode by checking the radio for
     * color_set. Codes 2 to 4 pick a preset group, 5 single and 6 custom; 1, -1 and any other
     * value fall back to Multi Color. Checking a radio runs its listener, and for multi, single
     * and custom that listener replaces colors before the saves below.
     */
    private void initColorControls() {
        binding.rbMultiColor.setOnCheckedChangeListener(multiColorListener);
        binding.rgPresetColors.setOnCheckedChangeListener(presetColorListener);
        binding.rgOtherColors.setOnCheckedChangeListener(otherColorListener);
        int colorSet = AppPrefs.readIntValue("color_set", this);
        colorSetName = AppPrefs.readStringValue("color_set_name", this);
        // -1 is handled the same as 1, as are unknown codes, so an unset color_set opens in Multi
        // Color.
        switch (colorSet) {
            case -1:
                binding.rbMultiColor.setChecked(true);
                break;
            case 1:
                binding.rbMultiColor.setChecked(true);
                break;
            case 2:
                binding.rbPreset1.setChecked(true);
                break;
            case 3:
                binding.rbPreset2.setChecked(true);
                break;
            case 4:
                binding.rbPreset3.setChecked(true);
                break;
            case 5:
                binding.color4Button.setChecked(true);
                break;
            case 6:
                binding.customColorButton.setChecked(true);
                break;
            default:
                binding.rbMultiColor.setChecked(true);
                break;
        }
        binding.gridColorSets.setOnItemClickListener(this::onColorSetSelected);
        // Each custom button shows its slot. The value passes through toHexString first, so the
        // button shows the color without its alpha.
        binding.btnColor1.setBackgroundColor(Color.parseColor(toHexString(customColors[0])));
        binding.btnColor2.setBackgroundColor(Color.parseColor(toHexString(customColors[1])));
        binding.btnColor3.setBackgroundColor(Color.parseColor(toHexString(customColors[2])));
        binding.btnColor4.setBackgroundColor(Color.parseColor(toHexString(customColors[3])));
        binding.btnColor5.setBackgroundColor(Color.parseColor(toHexString(customColors[4])));
        binding.btnColor6.setBackgroundColor(Color.parseColor(toHexString(customColors[5])));
        // colors, customColors and singleColor are written back as #RRGGBB strings. Any alpha from
        // the picker is dropped in prefs at every start.
        AppPrefs.saveStringPref(this, "color1", toHexString(colors[0]));
        AppPrefs.saveStringPref(this, "color2", toHexString(colors[1]));
        AppPrefs.saveStringPref(this, "color3", toHexString(colors[2]));
        AppPrefs.saveStringPref(this, "color4", toHexString(colors[3]));
        AppPrefs.saveStringPref(this, "color5", toHexString(colors[4]));
        AppPrefs.saveStringPref(this, "color6", toHexString(colors[5]));
        AppPrefs.saveStringPref(this, "custom_color_1", toHexString(customColors[0]));
        AppPrefs.saveStringPref(this, "custom_color_2", toHexString(customColors[1]));
        AppPrefs.saveStringPref(this, "custom_color_3", toHexString(customColors[2]));
        AppPrefs.saveStringPref(this, "custom_color_4", toHexString(customColors[3]));
        AppPrefs.saveStringPref(this, "custom_color_5", toHexString(customColors[4]));
        AppPrefs.saveStringPref(this, "custom_color_6", toHexString(customColors[5]));

        // The single-color button is painted with the full ARGB value, while the saved string
        // below keeps only RGB.
        binding.btnSingleColor.setBackgroundColor(singleColor);
        AppPrefs.saveStringPref(this, "single_color", toHexString(singleColor));

        binding.edgeLightingView.setColors(this, colors);

        // Display percent 0, 1 or 2 selects neither switch, the first or the second. The switch
        // listeners are attached first, so checking one here saves the value again through it.
        int percent = AppPrefs.readDisplayPercent(this);
        binding.swColorModeOne.setOnCheckedChangeListener(this::onColorModeOneChanged);
        binding.swColorModeTwo.setOnCheckedChangeListener(this::onColorModeTwoChanged);
        switch (percent) {
            case 0:
                binding.swColorModeOne.setChecked(false);
                binding.swColorModeTwo.setChecked(false);
                break;
            case 1:
                binding.swColorModeTwo.setChecked(false);
                binding.swColorModeOne.setChecked(true);
                break;
            case 2:
                binding.swColorModeOne.setChecked(false);
                binding.swColorModeTwo.setChecked(true);
                break;
        }
    }

    /**
     * Clears both direction groups before their listeners are attached, so the clears save
     * nothing. updateGradientRadio then checks the saved direction.
     */
    private void initGradientControls() {
        binding.edgeLightingView.setGradient(gradient);
        binding.rgDiagonal.clearCheck();
        binding.rgStraight.clearCheck();

        binding.rgDiagonal.setOnCheckedChangeListener(diagonalListener);
        binding.rgStraight.setOnCheckedChangeListener(straightListener);
        binding.swSweepReverse.setOnCheckedChangeListener(sweepReverseListener);

        binding.gradientGroup.setOnCheckedChangeListener(this::onGradientTypeChanged);
        updateGradientRadio();
    }

    /**
     * Turning infinity on switches off the notch and the hole, so only one cut-out is active.
     * Their switches' own listeners run on setChecked(false) as well.
     */
    public void onInfinityToggled(CompoundButton btn, boolean isChecked) {
        if (isChecked) {
            // Notch
            if (binding.swNotch.isChecked()) {
                binding.layoutNotch.setVisibility(View.GONE);
                binding.swNotch.setChecked(false);
                notchEnabled = false;
                AppPrefs.saveBoolean("check_notch", false, PreviewActivity.this);
                binding.edgeLightingView.setNotch(false, notchTop, notchBottom, notchHeight, notchRadiusTop, notchRadiusBottom);
            }
            // Hole
            if (binding.swHole.isChecked()) {
                binding.swHole.setChecked(false);
                binding.layoutHole.setVisibility(View.GONE);
                holeShape = HoleShape.NO_SHAPE.getValue();
                AppPrefs.saveStringPref(PreviewActivity.this, "hole_sharp", holeShape);
                binding.layoutHole.setVisibility(View.GONE);
                binding.edgeLightingView.setHole(holeShape, holeX, holeY, holeRadiusX, holeRadiusY, holeCorner);
            }
            // The shape comes from the radios: V if rbInfinityV is checked, otherwise U, which is
            // also checked so the radio pair agrees with the field.
            binding.layoutInfinity.setVisibility(View.VISIBLE);
            if (binding.rbInfinityV.isChecked()) {
                binding.rbInfinityV.setChecked(true);
                infinityShape = InfinityShape.INFINITY_V.getValue();
                AppPrefs.saveStringPref(PreviewActivity.this, "infinity_sharp", infinityShape);
            } else {
                infinityShape = InfinityShape.INFINITY_U.getValue();
                AppPrefs.saveStringPref(PreviewActivity.this, "infinity_sharp", infinityShape);
                binding.rbInfinityU.setChecked(true);
            }
        } else {
            binding.layoutInfinity.setVisibility(View.GONE);
            infinityShape = InfinityShape.NO_INFINITY.getValue();
            AppPrefs.saveStringPref(PreviewActivity.this, "infinity_sharp", infinityShape);
        }
        binding.edgeLightingView.setInfinity(infinityShape, infinityWidth, infinityHeight, infinityRadiusTop, infinityRadiusBottom);
        if (AppPrefs.readBoolean(AppPrefs.windowManagerTag, this)) {
            Intent intent = new Intent("actionChangeWindowManager");
            intent.putExtra("ControlWindow", "Notch");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * A null holeShape, meaning nothing was saved, counts as no shape. The radio and row
     * visibility follow the shape, and the preview gets all hole values at the end.
     */
    private void initHoleControls() {
        if (holeShape == null) {
            holeShape = HoleShape.NO_SHAPE.getValue();
        }
        // The no-shape test is case-insensitive, but the circle and round tests below are exact. A
        // value that matches neither leaves the switch on and the radios unchanged.
        if (holeShape.toLowerCase().equals(HoleShape.NO_SHAPE.getValue())) {
            binding.swHole.setChecked(false);
            binding.layoutHole.setVisibility(View.GONE);
            if (binding.rbHoleRound.isChecked()) {
                binding.rbHoleRound.setChecked(true);
            } else {
                binding.rbHoleCircle.setChecked(true);
                binding.layoutHoleRadiusY.setVisibility(View.GONE);
            }
        } else {
            binding.swHole.setChecked(true);
            binding.layoutHole.setVisibility(View.VISIBLE);
            if (holeShape.equals(HoleShape.CIRCLE.getValue())) {
                binding.txtHoleRadiusLabel.setText(getResources().getString(R.string.txt_hole_radius));
                binding.rbHoleCircle.setChecked(true);
                binding.rbHoleRound.setChecked(false);
                binding.layoutHoleRadiusY.setVisibility(View.GONE);
                binding.txtHoleCornerLabel.setVisibility(View.GONE);
                binding.sbHoleCorner.setVisibility(View.GONE);
            } else if (holeShape.equals(HoleShape.ROUND.getValue())) {
                binding.txtHoleRadiusLabel.setText(getResources().getString(R.string.hole_width));
                binding.layoutHoleRadiusY.setVisibility(View.VISIBLE);
                binding.txtHoleCornerLabel.setVisibility(View.VISIBLE);
                binding.sbHoleCorner.setVisibility(View.VISIBLE);
                binding.rbHoleCircle.setChecked(false);
                binding.rbHoleRound.setChecked(true);
            }
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Each bar's max is set before its progress because setProgress clamps to the current max.
        // A saved holeX of 900 would otherwise be cut to a smaller default max.
        binding.sbHoleX.setMax(width);
        binding.sbHoleX.setProgress(holeX);
        binding.sbHoleY.setMax(height);
        binding.sbHoleY.setProgress(holeY);
        binding.sbHoleRadius.setMax(200);
        binding.sbHoleRadiusY.setMax(200);
        binding.sbHoleRadiusY.setProgress(holeRadiusY);
        binding.sbHoleRadius.setProgress(holeRadiusX);
        binding.sbHoleCorner.setMax(70);
        binding.sbHoleCorner.setProgress(holeCorner);
        binding.edgeLightingView.setHole(holeShape, holeX, holeY, holeRadiusX, holeRadiusY, holeCorner);
    }

    /**
     * A null infinityShape counts as no infinity. In that case U is preselected for when the
     * switch is turned on. The bottom radius row is shown only for V.
     */
    private void initInfinityControls() {
        if (infinityShape == null) {
            infinityShape = InfinityShape.NO_INFINITY.getValue();
        }
        if (infinityShape.equals(InfinityShape.NO_INFINITY.getValue())) {
            binding.swInfinity.setChecked(false);
            binding.layoutInfinity.setVisibility(View.GONE);
            if (binding.rbInfinityV.isChecked()) {
                binding.rbInfinityV.setChecked(false);
            }
            binding.rbInfinityU.setChecked(true);
        } else {
            binding.swInfinity.setChecked(true);
            binding.layoutInfinity.setVisibility(View.VISIBLE);
            if (infinityShape.equals(InfinityShape.INFINITY_U.getValue())) {
                binding.txtInfinityRadiusBLabel.setVisibility(View.GONE);
                binding.sbInfinityRadiusB.setVisibility(View.GONE);
                binding.txtInfinityRadiusB.setVisibility(View.GONE);
                binding.rbInfinityU.setChecked(true);
                binding.rbInfinityV.setChecked(false);
            } else if (infinityShape.equals(InfinityShape.INFINITY_V.getValue())) {
                binding.rbInfinityU.setChecked(false);
                binding.rbInfinityV.setChecked(true);
                binding.txtInfinityRadiusBLabel.setVisibility(View.VISIBLE);
                binding.txtInfinityRadiusB.setVisibility(View.VISIBLE);
                binding.sbInfinityRadiusB.setVisibility(View.VISIBLE);
            }
        }
        // Maxima are set before progress for the same clamping reason as in initHoleControls:
        // width 150, height and both radii 100.
        binding.sbInfinityWidth.setMax(150);
        binding.sbInfinityHeight.setMax(100);
        binding.sbInfinityRadius.setMax(100);
        binding.sbInfinityRadiusB.setMax(100);
        binding.sbInfinityWidth.setProgress(infinityWidth);
        binding.sbInfinityHeight.setProgress(infinityHeight);
        binding.sbInfinityRadius.setProgress(infinityRadiusTop);
        binding.sbInfinityRadiusB.setProgress(infinityRadiusBottom);
        binding.edgeLightingView.setInfinity(infinityShape, infinityWidth, infinityHeight, infinityRadiusTop, infinityRadiusBottom);
    }

    /**
     * U has no separate bottom radius, so that row is hidden. The shape is then saved, drawn and
     * broadcast.
     */
    public void onInfinityUClicked(View v) {
        if (binding.rbInfinityV.isChecked()) {
            binding.rbInfinityV.setChecked(false);
        }
        binding.txtInfinityRadiusBLabel.setVisibility(View.GONE);
        binding.txtInfinityRadiusB.setVisibility(View.GONE);
        binding.sbInfinityRadiusB.setVisibility(View.GONE);
        infinityShape = InfinityShape.INFINITY_U.getValue();
        AppPrefs.saveStringPref(PreviewActivity.this, "infinity_sharp", infinityShape);
        binding.edgeLightingView.setInfinity(infinityShape, infinityWidth, infinityHeight, infinityRadiusTop, infinityRadiusBottom);
        if (AppPrefs.readBoolean(AppPrefs.windowManagerTag, this)) {
            Intent intent = new Intent("actionChangeWindowManager");
            intent.putExtra("ControlWindow", "Notch");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * Restores the notch switch and bars from the fields. The listeners are not attached yet, so
     * none of these setProgress calls saves or broadcasts.
     */
    private void initNotchControls() {
        binding.swNotch.setChecked(notchEnabled);
        binding.layoutNotch.setVisibility(View.VISIBLE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Both width bars share this max. For example, a 1080-pixel display gives 1080 / 2 - 200 =
        // 340.
        int max = displayMetrics.widthPixels / 2 - 200;
        binding.sbNotchWidth.setMax(max);
        binding.sbNotchBottom.setMax(max);
        binding.sbNotchHeight.setMax(150);
        binding.sbNotchWidth.setProgress(notchTop);
        binding.sbNotchBottom.setProgress(notchBottom);
        binding.notchRadiusTopSeekBar.setProgress(notchRadiusTop);
        // The radius-bottom bar is inverted: it stands at notchBottom minus the radius.
        binding.sbNotchNotchRadiusBottom.setProgress(notchBottom - notchRadiusBottom);
        binding.sbNotchHeight.setProgress(notchHeight);
        // The layout is first made visible and then hidden again when the notch is off, so it ends
        // visible only when notchEnabled is true.
        if (!notchEnabled) {
            binding.layoutNotch.setVisibility(View.GONE);
        } else {
            binding.layoutNotch.setVisibility(View.VISIBLE);
        }
        binding.edgeLightingView.setNotch(notchEnabled, notchTop, notchBottom, notchHeight, notchRadiusTop, notchRadiusBottom);
    }

    /**
     * Highlights the matching shape icon, redraws and saves the shape, and broadcasts a Border
     * update while windowManagerTag is true. It is called from loadSettings and from every shape
     * and emoji handler.
     */
    private void applyBorderShape() {
        highlightShape(shape);
        binding.edgeLightingView.setShape(shape);
        AppPrefs.saveStringPref(PreviewActivity.this, "shape", shape);
        if (AppPrefs.readBoolean(AppPrefs.windowManagerTag, PreviewActivity.this)) {
            Intent intent = new Intent("actionChangeWindowManager");
            intent.putExtra("ControlWindow", "Border");
            LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(intent);
        }
    }

    public void onInfinityVClicked(View v) {
        if (binding.rbInfinityU.isChecked()) {
            binding.rbInfinityU.setChecked(false);
        }
        binding.txtInfinityRadiusBLabel.setVisibility(View.VISIBLE);
        binding.txtInfinityRadiusB.setVisibility(View.VISIBLE);
        binding.sbInfinityRadiusB.setVisibility(View.VISIBLE);
        infinityShape = InfinityShape.INFINITY_V.getValue();
        AppPrefs.saveStringPref(PreviewActivity.this, "infinity_sharp", infinityShape);
        binding.edgeLightingView.setInfinity(infinityShape, infinityWidth, infinityHeight, infinityRadiusTop, infinityRadiusBottom);
        if (AppPrefs.readBoolean(AppPrefs.windowManagerTag, this)) {
            Intent intent = new Intent("actionChangeWindowManager");
            intent.putExtra("ControlWindow", "Notch");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * Compares class names against ActivityManager.getRunningServices. On newer Android releases
     * that call lists only the caller's own services, which is enough for this app's service.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(
                Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for the whole list, so a match is never missed because of a count
        // limit.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * colorBG makes onColorPicked set a color background instead of a border color.
     */
    private void onBackgroundColorClicked(View v) {
        colorTarget = "colorBG";
        openColorPicker();
    }

    /**
     * Turning the notch on switches off the hole and infinity. Unlike the hole and infinity
     * toggles, the notch state is saved, drawn and broadcast in both branches.
     */
    public void onNotchCheckChanged(CompoundButton btn, boolean isChecked) {
        if (isChecked) {
            // Hole
            if (binding.swHole.isChecked()) {
                binding.swHole.setChecked(false);
                binding.layoutHole.setVisibility(View.GONE);
                holeShape = HoleShape.NO_SHAPE.getValue();
                AppPrefs.saveStringPref(PreviewActivity.this, "hole_sharp", holeShape);
                binding.edgeLightingView.setHole(holeShape, holeX, holeY, holeRadiusX, holeRadiusY, holeCorner);
            }
            // Infinity
            if (binding.swInfinity.isChecked()) {
                binding.layoutInfinity.setVisibility(View.GONE);
                binding.swInfinity.setChecked(false);
                infinityShape = InfinityShape.NO_INFINITY.getValue();
                AppPrefs.saveStringPref(PreviewActivity.this, "infinity_sharp", infinityShape);
                binding.edgeLightingView.setInfinity(infinityShape, infinityWidth, infinityHeight, infinityRadiusTop, infinityRadiusBottom);
            }
            // Showing the layout only affects the controls. The preview is updated after the if,
            // from isChecked.
            binding.layoutNotch.setVisibility(View.VISIBLE);
        } else {
            binding.layoutNotch.setVisibility(View.GONE);
        }
        // check_notch and notchEnabled always follow the switch, including when another cut-out's
        // toggle turns it off.
        AppPrefs.saveBoolean("check_notch", isChecked, PreviewActivity.this);
        notchEnabled = isChecked;
        binding.edgeLightingView.setNotch(isChecked, notchTop, notchBottom, notchHeight, notchRadiusTop, notchRadiusBottom);
        if (AppPrefs.readBoolean(AppPrefs.windowManagerTag, this)) {
            Intent intent = new Intent("actionChangeWindowManager");
            intent.putExtra("ControlWindow", "Notch");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * Wallpaper mode may need a storage permission first; requestBackgroundImage handles that
     * case.
     */
    public void onWallpaperClicked(View v) {
        pickWallpaper = true;
        requestBackgroundImage();
    }

    /**
     * Handles a click on the preset grid. It clears every selection, marks the clicked set, then
     * applies and saves its six colors. The checked preset radio is mapped to color_set 2, 3 or 4,
     * and the position is saved so the first later display of the presets reselects it.
     */
    public void onColorSetSelected(AdapterView parent, View v, int position, long id) {
        for (ColorSet colorSet : colorSets) {
            colorSet.setSelected(false);
        }
        // position indexes colorSets directly, which works because the grid's adapter was built
        // from this same list.
        colorSets.get(position).setSelected(true);
        colorSetAdapter.notifyDataSetChanged();
        // The set is read back through the GridView's adapter, which holds the same list, so it is
        // the item just marked.
        ColorSet colorSet = (ColorSet) binding.gridColorSets.getItemAtPosition(position);
        int p1 = Color.parseColor(colorSet.getColor1());
        int p2 = Color.parseColor(colorSet.getColor2());
        int p3 = Color.parseColor(colorSet.getColor3());
        int p4 = Color.parseColor(colorSet.getColor4());
        int p5 = Color.parseColor(colorSet.getColor5());
        int p6 = Color.parseColor(colorSet.getColor6());
        colors = new int[]{p1, p2, p3, p4, p5, p6};
        binding.edgeLightingView.setColors(this, colors);
        colorSetName = colorSet.getName();
        saveColorSet(colorSet);
        // If no preset radio is checked, color_set keeps its previous code even though the colors
        // changed.
        if (binding.rbPreset1.isChecked()) {
            AppPrefs.saveIntPref("color_set", 2, PreviewActivity.this);
        } else if (binding.rbPreset2.isChecked()) {
            AppPrefs.saveIntPref("color_set", 3, PreviewActivity.this);
        } else if (binding.rbPreset3.isChecked()) {
            AppPrefs.saveIntPref("color_set", 4, PreviewActivity.this);
        }
        if (colorSetChangeCount < 3) {
            colorSetChangeCount += 1;
        }

        // Saved for presetColorListener, which reselects this index the first time presets are
        // shown.
        AppPrefs.saveIntPref("color_grid_position", position, PreviewActivity.this);
        notifyColorChanged();
    }

    public void onPhotoClicked(View v) {
        pickWallpaper = false;
        requestBackgroundImage();
    }

    /**
     * The two color-mode switches form a three-state choice saved as display percent: 1 for mode
     * one, 2 for mode two, 0 for neither. The preview is redrawn so the view can read the new
     * mode.
     */
    public void onColorModeOneChanged(CompoundButton btn, boolean isChecked) {
        if (isChecked) {
            // Turning the other switch off runs its listener, which saves 0. This method then
            // saves 1, so the final value is correct.
            if (binding.swColorModeTwo.isChecked()) {
                binding.swColorModeTwo.setChecked(false);
            }
            AppPrefs.saveDisplayPercent(this, 1);
        } else {
            AppPrefs.saveDisplayPercent(this, 0);
        }
        binding.edgeLightingView.setColors(this, colors);
    }

    /**
     * Each built-in shape clears the emoji selection with -1, so the sheet no longer shows an
     * emoji as chosen.
     */
    private void onLineShapeClicked(View v) {
        shape = "line";
        applyBorderShape();
        emojiAdapter.setSelectedPosition(-1);
    }

    /**
     * Mirror of onColorModeOneChanged, saving 2 when on. When turned off it saves 0 even if the
     * other switch is about to be turned on, which then saves its own value afterwards.
     */
    public void onColorModeTwoChanged(CompoundButton btn, boolean isChecked) {
        if (isChecked) {
            if (binding.swColorModeOne.isChecked()) {
                binding.swColorModeOne.setChecked(false);
            }
            AppPrefs.saveDisplayPercent(this, 2);
        } else {
            AppPrefs.saveDisplayPercent(this, 0);
        }
        binding.edgeLightingView.setColors(this, colors);
    }

    private void onHeartShapeClicked(View v) {
        shape = "heart";
        applyBorderShape();
        emojiAdapter.setSelectedPosition(-1);
    }

    /**
     * Switching between the sweep and linear panels. It only converts the code when the current
     * one belongs to the other family, so rechecking the same family keeps the current direction.
     */
    private void onGradientTypeChanged(RadioGroup group, int checkedId) {
        if (checkedId != -1) {
            if (checkedId == R.id.rbSweep) {
                binding.controlGradientLinearLayout.setVisibility(View.GONE);
                binding.controlGradientSweepLayout.setVisibility(View.VISIBLE);
                // Coming from a linear code, the sweep direction is restored from the saved
                // reverse flag: true gives 1, false gives 0.
                if (gradient != 0 && gradient != 1) {
                    boolean sweepReverse = AppPrefs.readSweepReverse(PreviewActivity.this);
                    if (sweepReverse) {
                        gradient = 1;
                    } else {
                        gradient = 0;
                    }
                    AppPrefs.saveSweepReverse(PreviewActivity.this, sweepReverse);
                    AppPrefs.saveGradient(PreviewActivity.this, gradient);
                    binding.edgeLightingView.setGradient(gradient);

                    Intent intent = new Intent("actionChangeWindowManager");
                    intent.putExtra("ControlWindow", "Border");
                    LocalBroadcastManager.getInstance(PreviewActivity.this).sendBroadcast(intent);

                    // The switch is set with its listener detached, so it reflects the flag
                    // without saving again. Both direction groups are then cleared the same way,
                    // because sweep has no direction.
                    binding.swSweepReverse.setOnCheckedChangeListener(null);
                    binding.swSweepReverse.setChecked(sweepReverse);
                    binding.swSweepReverse.setOnCheckedChangeListener(sweepReverseListener);

                    binding.rgDiagonal.setOnCheckedChangeListener(null);
                    binding.rgDiagonal.clearCheck();
                    binding.rgDiagonal.setOnCheckedChangeListener(diagonalListener);

                    binding.rgStraight.setOnCheckedChangeListener(null);
                    binding.rgStraight.clearCheck();
                    binding.rgStraight.setOnCheckedChangeListener(straightListener);
                }
            } else {
                binding.controlGradientLinearLayout.setVisibility(View.VISIBLE);
                binding.controlGradientSweepLayout.setVisibility(View.GONE);
                // Coming from sweep, the last saved linear code is restored, and
                // updateGradientRadio checks its radio, which saves it again through the direction
                // listener.
                if (gradient == 0 || gradient == 1) {
                    gradient = AppPrefs.readLinearGradient(PreviewActivity.this);
                    updateGradientRadio();
                }
            }
        }
    }

    private void onDotShapeClicked(View v) {
        shape = "dot";
        applyBorderShape();
        emojiAdapter.setSelectedPosition(-1);
    }

    private void onSunShapeClicked(View v) {
        shape = "sun";
        applyBorderShape();
        emojiAdapter.setSelectedPosition(-1);
    }

    /**
     * Decodes the picked image with Glide's submit, targeting 1080 by 1080, and shows it in the
     * crop view. onActivityResult calls it from a new thread.
     */
    private void loadBackgroundImage(String link) {
        com.bumptech.glide.Glide.with(this)
                .asBitmap()
                .load(link)
                .listener(
                        new com.bumptech.glide.request.RequestListener<Bitmap>() {
                            private void setPreviewBitmap(Bitmap resource) {
                                binding.cropImageView.setImageBitmap(resource);
                            }

                            @Override
                            public boolean onResourceReady(
                                    Bitmap resource,
                                    Object model,
                                    Target<Bitmap> target,
                                    com.bumptech.glide.load.DataSource dataSource,
                                    boolean isFirstResource) {
                                // The listener may run off the UI thread, so setting the bitmap on
                                // the crop view is posted to the UI thread.
                                runOnUiThread(() -> {
                                    setPreviewBitmap(resource);
                                });
                                // Returning false lets Glide carry on with its normal handling of
                                // the result.
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(
                                    @Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                // On a failed load the crop view keeps whatever it showed before,
                                // while the crop panel is already visible.
                                return false;
                            }
                        })
                .submit(1080, 1080);
    }

    /**
     * Same as the other built-in shapes: sets the name, applies it and clears the emoji selection.
     */
    private void onMoonShapeClicked(View v) {
        shape = "moon";
        applyBorderShape();
        emojiAdapter.setSelectedPosition(-1);
    }

    /**
     * Copies the saved prefs to finish_ keys, uploads the cut-out log if logging is enabled, then
     * finishes. onBackPressed passes it to InterstitialManager as the callback.
     */
    private void exitActivity() {
        copyToFinishSettings();
        uploadLogTheme();
        finish();
    }

    /**
     * Same pattern as the other built-in shapes.
     */
    private void onSnowShapeClicked(View v) {
        shape = "snow";
        applyBorderShape();
        emojiAdapter.setSelectedPosition(-1);
    }

    /**
     * Saves the preview view's current size. onActivityResult later uses these two values as the
     * crop aspect ratio. onResume defers the call with post instead of reading the size at once,
     * when the view may not have been measured yet.
     */
    public void saveSurfaceSize() {
        int width = binding.edgeLightingView.getWidth();
        int height = binding.edgeLightingView.getHeight();
        AppPrefs.saveIntPref("width", width, PreviewActivity.this);
        AppPrefs.saveIntPref("height", height, PreviewActivity.this);
    }

    /**
     * The title view's click goes through onBackPressed, which leads to the same exit path as the
     * system back key.
     */
    public void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * Which slot the picked color goes to depends on colorTarget, set by the button that opened
     * the picker. Colors are stored as "#" plus envelope.getHexCode(), and their int value comes from
     * envelope.getColor().
     */
    private void onColorPicked(com.skydoves.colorpickerview.ColorEnvelope envelope, boolean fromUser) {
        switch (colorTarget) {
            case "color1":
                binding.btnColor1.setBackgroundColor(envelope.getColor());
                AppPrefs.saveStringPref(PreviewActivity.this, "color1", "#" + envelope.getHexCode());
                AppPrefs.saveStringPref(PreviewActivity.this, "custom_color_1", "#" + envelope.getHexCode());
                colors[0] = envelope.getColor();
                customColors[0] = envelope.getColor();
                break;
            case "color2":
                binding.btnColor2.setBackgroundColor(envelope.getColor());
                AppPrefs.saveStringPref(PreviewActivity.this, "color2", "#" + envelope.getHexCode());
                AppPrefs.saveStringPref(PreviewActivity.this, "custom_color_2", "#" + envelope.getHexCode());
                colors[1] = envelope.getColor();
                customColors[1] = envelope.getColor();
                break;
            case "color3":
                binding.btnColor3.setBackgroundColor(envelope.getColor());
                AppPrefs.saveStringPref(PreviewActivity.this, "color3", "#" + envelope.getHexCode());
                AppPrefs.saveStringPref(PreviewActivity.this, "custom_color_3", "#" + envelope.getHexCode());
                colors[2] = envelope.getColor();
                customColors[2] = envelope.getColor();
                break;
            case "color4":
                binding.btnColor4.setBackgroundColor(envelope.getColor());
                AppPrefs.saveStringPref(PreviewActivity.this, "color4", "#" + envelope.getHexCode());
                AppPrefs.saveStringPref(PreviewActivity.this, "custom_color_4", "#" + envelope.getHexCode());
                colors[3] = envelope.getColor();
                customColors[3] = envelope.getColor();
                break;
            case "color5":
                binding.btnColor5.setBackgroundColor(envelope.getColor());
                AppPrefs.saveStringPref(PreviewActivity.this, "color5", "#" + envelope.getHexCode());
                AppPrefs.saveStringPref(PreviewActivity.this, "custom_color_5", "#" + envelope.getHexCode());
                colors[4] = envelope.getColor();
                customColors[4] = envelope.getColor();
                break;
            case "color6":
                binding.btnColor6.setBackgroundColor(envelope.getColor());
                AppPrefs.saveStringPref(PreviewActivity.this, "color6", "#" + envelope.getHexCode());
                AppPrefs.saveStringPref(PreviewActivity.this, "custom_color_6", "#" + envelope.getHexCode());
                colors[5] = envelope.getColor();
                customColors[5] = envelope.getColor();
                break;
            // Single mode fills all six slots with the picked color and saves them as the Single
            // Color set. color_set is left unchanged here.
            case "single":
                binding.btnSingleColor.setBackgroundColor(envelope.getColor());
                String color = "#" + envelope.getHexCode();
                AppPrefs.saveStringPref(PreviewActivity.this, "single_color", color);
                singleColor = envelope.getColor();

                ColorSet colorSet = new ColorSet("Single Color", color, color, color, color, color, color, false);
                // A new array is made, so customColors is no longer the same array as colors after
                // a single pick.
                colors = new int[]{singleColor, singleColor, singleColor, singleColor, singleColor, singleColor};
                binding.edgeLightingView.setColors(this, colors);
                colorSetName = colorSet.getName();
                saveColorSet(colorSet);
                break;
            // A picked background color switches the background to type 0. The border colors are
            // untouched, and the redraw below repaints them unchanged.
            case "colorBG":
                AppPrefs.saveStringPref(PreviewActivity.this, "background_color", "#" + envelope.getHexCode());
                AppPrefs.saveIntPref("background", 0, PreviewActivity.this);
                backgroundType = 0;
                backgroundColor = "#" + envelope.getHexCode();
                binding.viewBackground.applyBackground(backgroundType, backgroundColor, backgroundLink);
                refreshBackgroundView();
                break;
            default:
                break;
        }
        // The redraw and a Color broadcast happen for every target, including colorBG and an
        // unmatched colorTarget.
        binding.edgeLightingView.setColors(this, colors);
        if (AppPrefs.readBoolean(AppPrefs.windowManagerTag, this)) {
            Intent intent = new Intent("actionChangeWindowManager");
            intent.putExtra("ControlWindow", "Color");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * The No button closes the crop panel without changing the background.
     */
    private void hideCropView(View v) {
        binding.layoutCrop.setVisibility(View.GONE);
    }

    /**
     * Clears notifyOnStop so onStop skips its copy and finish broadcast. The back press then
     * reaches exitActivity, which copies the settings itself.
     */
    private void onExitConfirmed(DialogInterface dialog, int which) {
        exitConfirmed = true;
        notifyOnStop = false;
        dialog.dismiss();
        onBackPressed();
    }

    /**
     * Saves the cropped bitmap and makes it a type-2 background. A null crop leaves the background
     * as it was, and the panel is closed in either case.
     */
    private void onCropConfirmed(View view) {
        Bitmap croppedImage = binding.cropImageView.getCroppedImage();
        if (croppedImage != null) {
            AppPrefs.saveIntPref("background", 2, this);
            backgroundType = 2;

            // saveBitmapToCache returns null when writing fails. The type is already saved as 2 at
            // that point, and the null link is stored too.
            String link = saveBitmapToCache(croppedImage, this.getApplicationContext());
            AppPrefs.saveStringPref(PreviewActivity.this, "background_link", link);
            backgroundLink = link;
            binding.viewBackground.applyBackground(2, backgroundColor, link);
            refreshBackgroundView();
        }
        binding.layoutCrop.setVisibility(View.GONE);
    }

    /**
     * The sheet is also dismissed by any touch on the activity, through dispatchTouchEvent.
     */
    public void showEmojiSheet(View v) {
        emojiDialog.show();
    }

    /**
     * The down button inside the sheet calls this.
     */
    public void hideEmojiSheet(View v) {
        emojiDialog.dismiss();
    }

    /**
     * Sets slot 3 as the target before opening the picker.
     */
    private void onColor3Clicked(View v) {
        colorTarget = "color3";
        openColorPicker();
    }

    /**
     * The shape name carries the adapter position: position 3 gives "emoji3". highlightShape has
     * no case for it, so all six built-in icons show as unselected.
     */
    private void onEmojiSelected(int position) {
        shape = "emoji" + position;
        applyBorderShape();
    }

    /**
     * Sets slot 4 as the target before opening the picker.
     */
    private void onColor4Clicked(View v) {
        colorTarget = "color4";
        openColorPicker();
    }

    /**
     * When logging is enabled in AppSettings, uploads the device model and the current corner and
     * cut-out geometry under FIREBASE_PATH. Size, speed, colors and shape are not included.
     */
    private void uploadLogTheme() {
        if (AppSettings.getInstance(this).isLogEnabled()) {
            String model = Build.MODEL;
            LogTheme logTheme = new LogTheme(cornerTop, cornerBottom, notchTop, notchBottom, notchHeight, notchRadiusBottom,
                    notchRadiusTop, notchEnabled, holeX, holeY, holeRadiusX, holeRadiusY, holeCorner, holeShape,
                    infinityWidth, infinityHeight, infinityRadiusTop, infinityRadiusBottom, infinityShape);
            LogInfo logInfo = new LogInfo(model, logTheme);
            DatabaseReference reference = FirebaseDatabase.getInstance().getReference(FIREBASE_PATH);
            String key = AppSettings.getInstance(this).getLogKey();
            // An empty key means none has been stored yet. A new child key is created with push()
            // and stored, so later uploads overwrite the same child.
            if (key.equals("")) {
                key = reference.push().getKey();
                AppSettings.getInstance(this).setLogKey(key);
            }
            if (key != null) {
                // setValue writes the whole LogInfo object. Neither attached listener uses the
                // outcome of the write.
                reference.child(key).setValue(logInfo).addOnCompleteListener(task -> task.isSuccessful())
                        .addOnFailureListener(e -> {});
            }
        }
    }

    /**
     * Opens the color dialog with alpha and brightness sliders, so picked colors can carry alpha.
     * The positive button passes the envelope to onColorPicked, which routes it by colorTarget;
     * the negative button only dismisses.
     */
    private void openColorPicker() {
        new com.skydoves.colorpickerview.ColorPickerDialog.Builder(this, 4)
                .setTitle(getString(R.string.choose_color))
                .setPreferenceName("MyColorPickerDialog")
                .setPositiveButton(getString(R.string.choose),
                        (com.skydoves.colorpickerview.listeners.ColorEnvelopeListener) (envelope, fromUser) -> onColorPicked(envelope, fromUser))
                .setNegativeButton(getString(R.string.dismiss), (dialogInterface, i) -> dialogInterface.dismiss())
                .attachAlphaSlideBar(true)
                .attachBrightnessSlideBar(true).show();
    }

    /**
     * Asks for a single image through ACTION_GET_CONTENT inside a chooser. The result returns to
     * onActivityResult with REQUEST_CODE_PICK_IMAGE.
     */
    private void openImagePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        String[] mimeTypes = {"image/jpeg", "image/png"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)), REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * Sets slot 5 as the target before opening the picker.
     */
    private void onColor5Clicked(View v) {
        colorTarget = "color5";
        openColorPicker();
    }

    /**
     * Copies the logged corner, hole, infinity and notch values into the fields. Size, speed,
     * colors, shape and background stay from the default theme.
     */
    private void applyLogTheme(LogInfo logInfo) {
        try {
            // Only a log recorded on a device with the same Build.MODEL is used. If an exception
            // occurs, the fields assigned before it keep their new values.
            if (logInfo.getModel().equals(Build.MODEL)) {
                LogTheme logTheme = logInfo.getLogTheme();
                cornerTop = logTheme.getCornerTop();
                cornerBottom = logTheme.getCornerBottom();

                holeCorner = logTheme.getHoleCorner();
                holeRadiusX = logTheme.getHoleRadiusX();
                holeRadiusY = logTheme.getHoleRadiusY();
                holeShape = logTheme.getHoleShape();
                holeX = logTheme.getHoleX();
                holeY = logTheme.getHoleY();

                infinityHeight = logTheme.getInfinityHeight();
                infinityRadiusBottom = logTheme.getInfinityRadiusBottom();
                infinityRadiusTop = logTheme.getInfinityRadiusTop();
                infinityShape = logTheme.getInfinityShape();
                infinityWidth = logTheme.getInfinityWidth();

                notchBottom = logTheme.getNotchBottom();
                notchEnabled = logTheme.isNotchCheck();
                notchHeight = logTheme.getNotchHeight();
                notchRadiusBottom = logTheme.getNotchRadiusBottom();
                notchRadiusTop = logTheme.getNotchRadiusTop();
                notchTop = logTheme.getNotchTop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets all six shape icons to the unselected tint and border, then marks the one matching
     * name with cyan and the selected border.
     */
    private void highlightShape(String name) {
        binding.imgShapeLine.setColorFilter(getResources().getColor(R.color.color_type));
        binding.imgShapeDot.setColorFilter(getResources().getColor(R.color.color_type));
        binding.imgShapeHeart.setColorFilter(getResources().getColor(R.color.color_type));
        binding.imgShapeSun.setColorFilter(getResources().getColor(R.color.color_type));
        binding.imgShapeMoon.setColorFilter(getResources().getColor(R.color.color_type));
        binding.imgShapeSnow.setColorFilter(getResources().getColor(R.color.color_type));

        binding.imgShapeLine.setBackground(getDrawable(R.drawable.image_view_border_deselect));
        binding.imgShapeDot.setBackground(getDrawable(R.drawable.image_view_border_deselect));
        binding.imgShapeHeart.setBackground(getDrawable(R.drawable.image_view_border_deselect));
        binding.imgShapeSun.setBackground(getDrawable(R.drawable.image_view_border_deselect));
        binding.imgShapeMoon.setBackground(getDrawable(R.drawable.image_view_border_deselect));
        binding.imgShapeSnow.setBackground(getDrawable(R.drawable.image_view_border_deselect));

        // Emoji names and unknown names match no case, so every built-in icon stays unselected.
        switch (name) {
            case "heart":
                binding.imgShapeHeart.setColorFilter(Color.parseColor("#00ffff"));
                binding.imgShapeHeart.setBackground(getDrawable(R.drawable.image_view_border));
                break;
            case "dot":
                binding.imgShapeDot.setColorFilter(Color.parseColor("#00ffff"));
                binding.imgShapeDot.setBackground(getDrawable(R.drawable.image_view_border));
                break;
            case "sun":
                binding.imgShapeSun.setColorFilter(Color.parseColor("#00ffff"));
                binding.imgShapeSun.setBackground(getDrawable(R.drawable.image_view_border));
                break;
            case "moon":
                binding.imgShapeMoon.setColorFilter(Color.parseColor("#00ffff"));
                binding.imgShapeMoon.setBackground(getDrawable(R.drawable.image_view_border));
                break;
            case "snow":
                binding.imgShapeSnow.setColorFilter(Color.parseColor("#00ffff"));
                binding.imgShapeSnow.setBackground(getDrawable(R.drawable.image_view_border));
                break;
            case "line":
                binding.imgShapeLine.setColorFilter(Color.parseColor("#00ffff"));
                binding.imgShapeLine.setBackground(getDrawable(R.drawable.image_view_border));
                break;
            default:
                break;
        }
    }

    /**
     * Keeps only the low 24 bits and prints six upper-case hex digits, dropping alpha: 0x80FF8000
     * becomes "#FF8000". Color.parseColor reads that string back as fully opaque.
     */
    private String toHexString(int colorInt) {
        return "#" + String.format("%06X", (0xFFFFFF & colorInt));
    }

    /**
     * Sets slot 6 as the target before opening the picker.
     */
    private void onColor6Clicked(View v) {
        colorTarget = "color6";
        openColorPicker();
    }

    /**
     * Gives the grid a fixed height from the first item's unconstrained measurement. Every row is
     * assumed to be as tall as that first item.
     */
    public void setGridViewHeight(GridView gridView, int columnNumber) {
        ListAdapter listAdapter = gridView.getAdapter();

        // Without an adapter there is nothing to measure, and the height is left as it was.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        int items = listAdapter.getCount();
        int rows = 0;

        // getView with a null convertView builds a fresh item view, used only for measuring.
        // measure(0, 0) passes UNSPECIFIED for both dimensions.
        View listItem = listAdapter.getView(0, null, gridView);
        listItem.measure(0, 0);
        totalHeight = listItem.getMeasuredHeight();

        // Height is the first item's measured height times the row count. For example, 7 items in
        // 3 columns give rows=3 (7/3 rounded up) and 6 items rows=2. With no more items than
        // columns, the height of one row is used.
        float exactRows = 1;
        if (items > columnNumber) {
            exactRows = (float) items / columnNumber;
            rows = (int) Math.ceil(exactRows);
            totalHeight *= rows;
        }

        // Writing params.height and setting the params again makes the new height take effect on
        // the next layout.
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        gridView.setLayoutParams(params);
    }

    /**
     * Any touch reaching the activity window dismisses the emoji sheet if it is showing. The event
     * is then passed on normally, so the touch still reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (emojiDialog.isShowing()) {
            this.emojiDialog.dismiss();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The overlay result restarts the service once overlays are allowed. An image-pick result
     * opens the crop panel with the preview's saved aspect ratio and loads the image on a new
     * thread.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the permission state is checked, not resultCode, because this settings screen
        // returns no meaningful result.
        if (requestCode == REQUEST_CODE_OVERLAY) {
            if (Settings.canDrawOverlays(PreviewActivity.this)) {
                restartWallpaperService();
            }
        } else if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            // The content Uri is passed as a string to Glide, which can load content Uris.
            String uri = data.getData().toString();
            binding.layoutCrop.setVisibility(View.VISIBLE);
            binding.cropImageView.setShowCropOverlay(true);
            // The crop ratio is the preview size saved by saveSurfaceSize. A 1080 by 2340 preview,
            // for example, crops at 1080:2340, so the background fits the preview.
            int width = AppPrefs.readInt("width", PreviewActivity.this);
            int height = AppPrefs.readInt("height", PreviewActivity.this);
            binding.cropImageView.setAspectRatio(width, height);

            // The load is started from a separate thread, and its result is posted back to the UI
            // thread in loadBackgroundImage.
            new Thread(() -> {
                loadBackgroundImage(uri);
            }).start();
        }
    }

    /**
     * Back does not finish directly. exitActivity is handed to InterstitialManager as the
     * callback, so copying settings, the log upload and finish run when that callback runs.
     */
    @Override
    public void onBackPressed() {
        InterstitialManager.getInstance().showInterstitialAd(this, () -> exitActivity());
    }

    /**
     * Order matters here. The screen width is measured before loadSettings uses it for the default
     * Theme. loadSettings sets every control before the setup methods attach listeners, so
     * restoring values saves and broadcasts nothing. The emoji sheet is built before the shape
     * handlers that use emojiAdapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PreviewBinding.inflate(getLayoutInflater());
        View v = binding.getRoot();
        setContentView(v);
        // Fills screenWidth, which loadSettings and the hole label depend on.
        setupIconsAndImages();
        // Every field must be loaded here, before any listener that reads those fields is
        // attached.
        loadSettings();
        setupExitDialog();
        setupEmojiSheet();
        setupActionButtons();
        // From here on, seek bar and cut-out switch changes save to prefs and broadcast.
        setupNotchControls();
        setupHoleControls();
        setupInfinityControls();
        setupBorderSeekBars();
        setupColorButtons();
        setupShapeButtons();
        setupBackgroundButtons();
    }

    /**
     * Last chance to start the overlay service again if this activity stopped it and no earlier
     * callback did.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        restartWallpaperService();
    }

    /**
     * Marks the screen inactive and starts the overlay service again if onResume stopped it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
        restartWallpaperService();
    }

    /**
     * A granted storage request for the wallpaper sets background type 1, as the direct path in
     * requestBackgroundImage does, but without its toast. A denial leaves the background
     * unchanged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // pickWallpaper confirms the request came from the wallpaper button.
        if (requestCode == REQUEST_CODE_STORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && pickWallpaper) {
            // The saved type and the field are set together, so onStop and later starts see the
            // wallpaper background.
            backgroundType = 1;
            AppPrefs.saveIntPref("background", 1, this);
            binding.viewBackground.applyBackground(backgroundType, backgroundColor, backgroundLink);
            refreshBackgroundView();
        }
    }

    /**
     * Marks the screen active, records the preview size once it can be measured, and stops the
     * overlay service while this screen is in front. onPause, onStop or onDestroy start it again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        // Posted so the size is read later from the view's queue rather than during onResume.
        binding.edgeLightingView.post(new Runnable() {
            @Override
            public void run() {
                saveSurfaceSize();
            }
        });
        // Sets restartService only when it actually stops the service.
        stopWallpaperServiceIfRunning();
    }

    /**
     * Reapplies immersive mode every time the activity becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        hideSystemUi();
    }

    /**
     * Unless the exit dialog cleared notifyOnStop, snapshots the prefs into finish_ keys and
     * broadcasts ACTION_FINISH_PREVIEW with run state "run". It then starts the overlay service
     * again if this activity had stopped it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // On the confirmed-exit path exitActivity does the copy, so doing it here as well is
        // skipped.
        if (notifyOnStop) {
            copyToFinishSettings();
            Intent intent = new Intent(DisplayUtils.ACTION_FINISH_PREVIEW);
            intent.putExtra(DisplayUtils.EXTRA_RUN_STATE, "run");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        // Runs whether or not the broadcast was sent.
        restartWallpaperService();
    }

    /**
     * Copies the live preferences, not the fields, to finish_-prefixed keys, so it reflects the
     * last saved state of every control. Shape and gradient are not copied.
     */
    public void copyToFinishSettings() {
        String color1 = AppPrefs.readString("color1", this);
        String color2 = AppPrefs.readString("color2", this);
        String color3 = AppPrefs.readString("color3", this);
        String color4 = AppPrefs.readString("color4", this);
        String color5 = AppPrefs.readString("color5", this);
        String color6 = AppPrefs.readString("color6", this);

        // Any border color never saved gets a fixed fallback, so the finish_color keys are always
        // non-null.
        if (color1 == null) {
            color1 = "#EB1111";
        }
        if (color2 == null) {
            color2 = "#1A11EB";
        }
        if (color3 == null) {
            color3 = "#EB11DA";
        }
        if (color4 == null) {
            color4 = "#11D6EB";
        }
        if (color5 == null) {
            color5 = "#EBDA11";
        }
        if (color6 == null) {
            color6 = "#11EB37";
        }

        // Reads use readInt; loadSettings uses readIntValue for the same keys.
        int speed = AppPrefs.readInt("speed", this);
        int size = AppPrefs.readInt("size", this);
        int top = AppPrefs.readInt("top", this);
        int bottom = AppPrefs.readInt("bottom", this);
        boolean notch = AppPrefs.readBoolean("check_notch", this);
        int notchTop = AppPrefs.readInt("notch_top", this);
        int notchRadiusTop = AppPrefs.readInt("notch_radius_top", this);
        int notchRadiusBottom = AppPrefs.readInt("notch_radius_bottom", this);
        int notchBottom = AppPrefs.readInt("notch_bottom", this);
        int notchHeight = AppPrefs.readInt("notch_height", this);
        String holeShape = AppPrefs.readString("hole_sharp", this);
        if (holeShape == null) {
            holeShape = HoleShape.NO_SHAPE.getValue();
        }
        int holeX = AppPrefs.readInt("hole_x", this);
        int holeY = AppPrefs.readInt("hole_y", this);
        int holeRadius = AppPrefs.readInt("hole_radius", this);
        int holeRadiusY = AppPrefs.readInt("hole_radius_y", this);
        int holeCorner = AppPrefs.readInt("hole_corner", this);
        String infinityShape = AppPrefs.readString("infinity_sharp", this);
        int infinityWidth = AppPrefs.readInt("infinity_width", this);
        int infinityHeight = AppPrefs.readInt("infinity_height", this);
        int infinityRadius = AppPrefs.readInt("infinity_radius", this);
        int infinityRadiusB = AppPrefs.readInt("infinity_radius_b", this);

        // Each value is saved under finish_ plus its original key.
        AppPrefs.saveIntPref("finish_size", size, PreviewActivity.this);
        AppPrefs.saveIntPref("finish_top", top, PreviewActivity.this);
        AppPrefs.saveIntPref("finish_bottom", bottom, PreviewActivity.this);
        AppPrefs.saveIntPref("finish_notch_top", notchTop, PreviewActivity.this);
        AppPrefs.saveIntPref("finish_notch_radius_top", notchRadiusTop, PreviewActivity.this);
        AppPrefs.saveIntPref("finish_notch_radius_bottom", notchRadiusBottom, PreviewActivity.this);
        AppPrefs.saveIntPref("finish_notch_bottom", notchBottom, PreviewActivity.this);
        AppPrefs.saveIntPref("finish_notch_height", notchHeight, PreviewActivity.this);
        AppPrefs.saveIntPref("finish_hole_x", holeX, PreviewActivity.this);
        // Hole Y is stored as finish_holey, without an underscore before y, so readers must use
        // that exact key.
        AppPrefs.saveIntPref("finish_holey", holeY, PreviewActivity.this);
        AppPrefs.saveIntPref("finish_hole_radius", holeRadius, PreviewActivity.this);
        AppPrefs.saveIntPref("finish_hole_radius_y", holeRadiusY, PreviewActivity.this);
        AppPrefs.saveIntPref("finish_hole_corner", holeCorner, PreviewActivity.this);
        AppPrefs.saveIntPref("finish_infinity_width", infinityWidth, PreviewActivity.this);
        AppPrefs.saveIntPref("finish_infinity_height", infinityHeight, PreviewActivity.this);
        AppPrefs.saveIntPref("finish_infinity_radius", infinityRadius, PreviewActivity.this);
        AppPrefs.saveIntPref("finish_infinity_radius_b", infinityRadiusB, PreviewActivity.this);

        AppPrefs.saveStringPref(this, "finish_color1", color1);
        AppPrefs.saveStringPref(this, "finish_color2", color2);
        AppPrefs.saveStringPref(this, "finish_color3", color3);
        AppPrefs.saveStringPref(this, "finish_color4", color4);
        AppPrefs.saveStringPref(this, "finish_color5", color5);
        AppPrefs.saveStringPref(this, "finish_color6", color6);

        AppPrefs.saveStringPref(this, "finish_hole_sharp", holeShape);
        AppPrefs.saveStringPref(this, "finish_infinity_sharp", infinityShape);

        AppPrefs.saveIntPref("finish_speed", speed, PreviewActivity.this);
        AppPrefs.saveBoolean("finish_check_notch", notch, PreviewActivity.this);
    }

    /**
     * Broadcasts a Color update without checking windowManagerTag, unlike onColorPicked.
     */
    public void notifyColorChanged() {
        Intent intent = new Intent("actionChangeWindowManager");
        intent.putExtra("ControlWindow", "Color");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * The wallpaper path needs READ_EXTERNAL_STORAGE on API 23 and above. If it is missing, the
     * permission is requested and onRequestPermissionsResult finishes the switch to type 1. The
     * photo path opens the picker without asking.
     */
    public void requestBackgroundImage() {
        if (pickWallpaper) {
            // Below API 23 the permission is granted at install, so the else branch runs directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(PreviewActivity.this,
                        new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, REQUEST_CODE_STORAGE);
            } else {
                backgroundType = 1;
                AppPrefs.saveIntPref("background", 1, this);
                binding.viewBackground.applyBackground(backgroundType, backgroundColor, backgroundLink);
                refreshBackgroundView();
                Toast.makeText(this, getString(R.string.add_wallpaper), Toast.LENGTH_SHORT).show();
            }
        } else {
            // The photo path ends in onActivityResult with the picked image and then the crop
            // panel.
            openImagePicker();
        }
    }

    public void loadEmojiAssets() {
        emojiPaths = new ArrayList<>();
        try {
            // AssetManager.list throws IOException when the folder cannot be read. The adapter
            // then keeps its previous data.
            String[] arrayAsset = getAssets().list("emoji");
            for (String f : arrayAsset) {
                emojiPaths.add("file:///android_asset/emoji" + File.separator + f);
            }
            // The adapter may not exist yet if this is called before setupEmojiSheet creates it.
            // In that case only the field is filled.
            if (emojiAdapter != null) {
                emojiAdapter.setData(emojiPaths);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into the app's cache directory. It returns the
     * absolute path, or null if compress throws (after a toast) or the file cannot be created or
     * opened.
     */
    public String saveBitmapToCache(Bitmap bitmap, Context context) {
        FileOutputStream fos;
        String path = null;
        try {
            File dir = context.getCacheDir();
            Calendar calendar = Calendar.getInstance();
            // The file name is the current time in milliseconds plus ".jpg". Two saves in the same
            // millisecond would use the same file.
            String name = calendar.getTimeInMillis() + ".jpg";
            File file = new File(dir, name);
            // createNewFile runs only when the file is missing. An existing file with that name is
            // simply overwritten by the stream.
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (Exception e) {
                // A failed compress shows a toast, closes the stream and returns null without a
                // path.
                Toast.makeText(context, "Unexpected error occurs", Toast.LENGTH_SHORT).show();
                fos.flush();
                fos.close();
                return null;
            }
            fos.flush();
            fos.close();
            path = file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Still null if the file could not be created or opened; those exceptions are only
        // printed.
        return path;
    }

    /**
     * Called after each background change that goes through viewBackground.applyBackground.
     */
    private void refreshBackgroundView() {

    }

    /**
     * Called from applyAllSettings for a type-2 background whose link passes UrlUtils.isValidUrl.
     */
    private void clearBackgroundView() {

    }
}
