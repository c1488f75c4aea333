/*
 * Android fragment that lets the user turn the app's two live wallpapers on or off, choose the
 * background behind the border effect, and push the current settings to the wallpaper. Settings
 * are kept in AppPrefs keys, and the preview button copies them to a separate set of keys prefixed
 * with finish_. The toggles, the row clicks, the image picker, the crop panel and the permission
 * callback all change the background mode (0 for a colour, 1 for the system wallpaper, 2 for a
 * cropped file). They then redraw imgPreview through setPreviewImage. The checkSwitchWallpaper and
 * canClear flags keep switch changes made in code from launching editors or clearing the
 * wallpaper. onResume re-reads which live wallpaper the system has set and syncs the switches to
 * it.
 */
package com.elrelin.edgelightingalert.notificationalert.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Borderlight.edgelighting.R;
import com.tormezo.AdConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elrelin.edgelightingalert.prefs.AppPrefs;
import com.elrelin.edgelightingalert.prefs.DisplayUtils;
import com.elrelin.edgelightingalert.binding.LiveWallpaperBinding;
import com.elrelin.edgelightingalert.lighting.livewallpaper.MagicLiveWallpaperService;
import com.elrelin.edgelightingalert.lighting.livewallpaper.MyWallpaperService;
import com.elrelin.edgelightingalert.lighting.models.HoleShape;
import com.elrelin.edgelightingalert.notificationalert.activities.BackgroundImageActivity;
import com.elrelin.edgelightingalert.notificationalert.activities.WallpaperBackgroundActivity;
import com.elrelin.edgelightingalert.notificationalert.config.BackgroundRunner;
import com.elrelin.edgelightingalert.notificationalert.config.ConfigUtils;
import com.elrelin.edgelightingalert.notificationalert.config.AppSettings;
import com.elrelin.edgelightingalert.notificationalert.config.UrlUtils;
import com.elrelin.edgelightingalert.notificationalert.dialog.MagicLiveInstructionDialog;
import com.google.android.material.snackbar.Snackbar;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LiveWallpaperFragment extends Fragment {
   /**
    * Request codes that let onActivityResult and onRequestPermissionsResult tell their callbacks
    * apart; onActivityResult only acts on PICK_IMAGE.
    */
   private static final int RC_MAGICAL_LIVE = 3;
   private static final int PICK_IMAGE = 4;
   private static final int STORAGE_PERMISSION = 5;
   private AppSettings sharePreferenceUtils;
   private LiveWallpaperBinding binding;
   /**
    * Mirrors the "background" pref value just written: 0 after a colour pick, 1 after the system
    * wallpaper is chosen, 2 after a crop is accepted.
    */
   private int checkBackground;
   /**
    * Chooses the branch of checkPermissionStorage: true uses the system wallpaper, false opens the
    * image picker instead.
    */
   private boolean checkWallpaper;
   /**
    * When false and the wallpaper switch is off, checking the magical live switch skips launching
    * BackgroundImageActivity; enableWallpaper, the preview button and checkSetupLiveWallpaper
    * clear it, and turning a switch off by hand sets it again.
    */
   private boolean canClear = true;
   /**
    * False only while checkSetupLiveWallpaper sets the switches, so those changes neither launch
    * editors nor clear the system wallpaper.
    */
   private boolean checkSwitchWallpaper = true;
   /**
    * Handles both wallpaper switches. setChecked on a CompoundButton calls this only when the
    * state actually changes, so setting a switch to its current value does nothing here.
    */
   @NotNull
   private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
         switch (buttonView.getId()) {
         // Turning this on opens the background editor right away, unless checkSetupLiveWallpaper
         // made the change. Turning it off clears the system wallpaper, with the same exception.
         case R.id.ivWallpaper:
            if (isChecked) {
               binding.backgroundLayout.setVisibility(View.VISIBLE);
               FragmentActivity activity = getActivity();
               if (activity != null && checkSwitchWallpaper) {
                  startActivity(new Intent(activity, WallpaperBackgroundActivity.class));
               }

               enableWallpaper();
               return;
            }

            binding.backgroundLayout.setVisibility(View.GONE);
            turnOffWallpaper();
            if (checkSwitchWallpaper) {
               canClear = true;
            }

            // Color.GRAY is the grey used for a disabled row. Color.WHITE marks an enabled one.
            binding.wallpaperText.setTextColor(Color.GRAY);
            return;
         // During checkSetupLiveWallpaper for the magic service, canClear is set false and
         // ivWallpaper is unchecked first, so the early return below fires and the editor is not
         // launched.
         case R.id.ivMagicalLive:
            if (isChecked) {
               binding.editMagicalLiveLayout.setVisibility(View.VISIBLE);
               binding.magicalLiveText.setTextColor(Color.WHITE);
               // Returns before starting the editor but keeps the edit row visible and the label
               // white.
               if (!canClear && !binding.ivWallpaper.isChecked()) {
                  canClear = false;
                  return;
               }

               FragmentActivity activity = getActivity();
               if (activity != null) {
                  startActivityForResult(new Intent(activity, BackgroundImageActivity.class), RC_MAGICAL_LIVE);
               }

               canClear = false;
               return;
            }

            binding.editMagicalLiveLayout.setVisibility(View.GONE);
            turnOffWallpaper();
            if (checkSwitchWallpaper) {
               canClear = true;
            }

            // Restores the flag even when this change came from code; checkSetupLiveWallpaper sets
            // it true again at its end anyway.
            checkSwitchWallpaper = true;
            binding.magicalLiveText.setTextColor(Color.GRAY);
            return;
         default:
            break;
         }
      }
   };
   /**
    * Routes every click in the fragment. The rlWallpaper and rlMagicalLive rows only flip their
    * switch, so the switch listener does the real work.
    */
   @NotNull
   private final View.OnClickListener onClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
         switch (view.getId()) {
         // Copies the working background and border settings to the finish_ keys, then asks the
         // system live-wallpaper screen to open with MyWallpaperService preselected.
         case R.id.btnPreview: {
            if (getActivity() != null) {
               applyBackgroundLiveWallpaper();
               applyBorderLiveWallpaper();
            }

            Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            FragmentActivity activity = getActivity();
            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                    activity != null ? new ComponentName(activity, MyWallpaperService.class) : null);

            // If no activity handles the change-wallpaper intent, the exception is swallowed and
            // nothing is shown to the user.
            try {
               startActivity(intent);
            } catch (Exception e) {
               canClear = false;
            }

            canClear = false;
            break;
         }
         case R.id.lnEditWallpaper: {
            FragmentActivity activity = getActivity();
            if (activity != null) {
               startActivity(new Intent(activity, WallpaperBackgroundActivity.class));
            }
            break;
         }
         case R.id.rlEditMagicalLive: {
            FragmentActivity activity = getActivity();
            if (activity != null) {
               startActivityForResult(new Intent(activity, BackgroundImageActivity.class), RC_MAGICAL_LIVE);
            }
            break;
         }
         case R.id.rlElectric:
            // The market: scheme opens the store app. When no app handles it,
            // ActivityNotFoundException falls back to the web page for the same package id.
            try {
               startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getString(R.string.electric_id))));
            } catch (ActivityNotFoundException e) {
               startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getString(R.string.electric_id))));
            }

            // Once this flag is set, onResume hides this row; when all three flags are set it
            // hides the whole more-apps block.
            sharePreferenceUtils.setViewFlag("electric_wallpaper_view", true);
            break;
         case R.id.rlLedKeyboard:
            try {
               startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getString(R.string.led_keyboard_id))));
            } catch (ActivityNotFoundException e) {
               startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getString(R.string.led_keyboard_id))));
            }

            sharePreferenceUtils.setViewFlag("led_keyboard_view", true);
            break;
         case R.id.rlLedSMS:
            try {
               startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getString(R.string.led_sms_id))));
            } catch (ActivityNotFoundException e) {
               startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getString(R.string.led_sms_id))));
            }

            sharePreferenceUtils.setViewFlag("led_sms_view", true);
            break;
         case R.id.rlMagicalLive:
            binding.ivMagicalLive.setChecked(!binding.ivMagicalLive.isChecked());
            break;
         case R.id.rlWallpaper:
            binding.ivWallpaper.setChecked(!binding.ivWallpaper.isChecked());
            break;
         default:
            break;
         }
      }
   };

   /**
    * Copies the background mode, colour, image link and shape into finish_ keys. The working keys
    * can keep changing afterwards without touching these copies until the next call.
    */
   private void applyBackgroundLiveWallpaper() {
      int checkBg = AppPrefs.readInt("background", getActivity());
      String color = AppPrefs.readString("background_color", getActivity());
      String bgLink = AppPrefs.readString("background_link", getActivity());
      AppPrefs.saveStringPref(getActivity(), "finish_shape", AppPrefs.readString("shape", getActivity()));
      AppPrefs.saveIntPref("finish_background", checkBg, getActivity());
      AppPrefs.saveStringPref(getActivity(), "finish_background_color", color);
      AppPrefs.saveStringPref(getActivity(), "finish_background_link", bgLink);
   }

   /**
    * Copies every border setting to its finish_ key. A null colour becomes a fixed default hex
    * colour, and a null hole shape becomes HoleShape.NO_SHAPE; every other value, including a null
    * infinity shape, is copied as read. Note that hole_y is stored as finish_holey, without the
    * underscore, so any reader must use that exact key.
    */
   public final void applyBorderLiveWallpaper() {
      String color1 = AppPrefs.readString("color1", getActivity());
      String color2 = AppPrefs.readString("color2", getActivity());
      String color3 = AppPrefs.readString("color3", getActivity());
      String color4 = AppPrefs.readString("color4", getActivity());
      String color5 = AppPrefs.readString("color5", getActivity());
      String color6 = AppPrefs.readString("color6", getActivity());
      String finishColor1 = color1 == null ? "#EB1111" : color1;
      String finishColor2 = color2 == null ? "#1A11EB" : color2;
      String finishColor3 = color3 == null ? "#EB11DA" : color3;
      String finishColor4 = color4 == null ? "#11D6EB" : color4;
      String finishColor5 = color5 == null ? "#EBDA11" : color5;
      String finishColor6 = color6 == null ? "#11EB37" : color6;
      int speed = AppPrefs.readInt("speed", getActivity());
      int size = AppPrefs.readInt("size", getActivity());
      int top = AppPrefs.readInt("top", getActivity());
      int bottom = AppPrefs.readInt("bottom", getActivity());
      boolean checkNotch = AppPrefs.readBoolean("check_notch", getActivity());
      int notchTop = AppPrefs.readInt("notch_top", getActivity());
      int notchRadiusTop = AppPrefs.readInt("notch_radius_top", getActivity());
      int notchRadiusBottom = AppPrefs.readInt("notch_radius_bottom", getActivity());
      int notchBottom = AppPrefs.readInt("notch_bottom", getActivity());
      int notchHeight = AppPrefs.readInt("notch_height", getActivity());
      String holeShape = AppPrefs.readString("hole_sharp", getActivity());
      String finishHoleShape = holeShape == null ? HoleShape.NO_SHAPE.getValue() : holeShape;
      int holeX = AppPrefs.readInt("hole_x", getActivity());
      int holeY = AppPrefs.readInt("hole_y", getActivity());
      int holeRadius = AppPrefs.readInt("hole_radius", getActivity());
      int holeRadiusY = AppPrefs.readInt("hole_radius_y", getActivity());
      int holeCorner = AppPrefs.readInt("hole_corner", getActivity());
      String infinityShape = AppPrefs.readString("infinity_sharp", getActivity());
      int infinityWidth = AppPrefs.readInt("infinity_width", getActivity());
      int infinityHeight = AppPrefs.readInt("infinity_height", getActivity());
      int infinityRadius = AppPrefs.readInt("infinity_radius", getActivity());
      int infinityRadiusB = AppPrefs.readInt("infinity_radius_b", getActivity());
      AppPrefs.saveIntPref("finish_size", size, getActivity());
      AppPrefs.saveIntPref("finish_top", top, getActivity());
      AppPrefs.saveIntPref("finish_bottom", bottom, getActivity());
      AppPrefs.saveIntPref("finish_notch_top", notchTop, getActivity());
      AppPrefs.saveIntPref("finish_notch_radius_top", notchRadiusTop, getActivity());
      AppPrefs.saveIntPref("finish_notch_radius_bottom", notchRadiusBottom, getActivity());
      AppPrefs.saveIntPref("finish_notch_bottom", notchBottom, getActivity());
      AppPrefs.saveIntPref("finish_notch_height", notchHeight, getActivity());
      AppPrefs.saveIntPref("finish_hole_x", holeX, getActivity());
      AppPrefs.saveIntPref("finish_holey", holeY, getActivity());
      AppPrefs.saveIntPref("finish_hole_radius", holeRadius, getActivity());
      AppPrefs.saveIntPref("finish_hole_radius_y", holeRadiusY, getActivity());
      AppPrefs.saveIntPref("finish_hole_corner", holeCorner, getActivity());
      AppPrefs.saveIntPref("finish_infinity_width", infinityWidth, getActivity());
      AppPrefs.saveIntPref("finish_infinity_height", infinityHeight, getActivity());
      AppPrefs.saveIntPref("finish_infinity_radius", infinityRadius, getActivity());
      AppPrefs.saveIntPref("finish_infinity_radius_b", infinityRadiusB, getActivity());
      AppPrefs.saveStringPref(getActivity(), "finish_color1", finishColor1);
      AppPrefs.saveStringPref(getActivity(), "finish_color2", finishColor2);
      AppPrefs.saveStringPref(getActivity(), "finish_color3", finishColor3);
      AppPrefs.saveStringPref(getActivity(), "finish_color4", finishColor4);
      AppPrefs.saveStringPref(getActivity(), "finish_color5", finishColor5);
      AppPrefs.saveStringPref(getActivity(), "finish_color6", finishColor6);
      AppPrefs.saveStringPref(getActivity(), "finish_hole_sharp", finishHoleShape);
      AppPrefs.saveStringPref(getActivity(), "finish_infinity_sharp", infinityShape);
      AppPrefs.saveIntPref("finish_speed", speed, getActivity());
      AppPrefs.saveBoolean("finish_check_notch", checkNotch, getActivity());
   }

   /**
    * Returns true only when mode is 0, the colour is exactly "#000000" and the link is the empty
    * string; a null colour or link gives false. On true it switches to the system-wallpaper path
    * and starts the permission check.
    */
   private boolean checkFirstTimeInitWallpaper() {
      if (getActivity() != null) {
         int background = AppPrefs.readInt("background", getContext());
         String color = AppPrefs.readString("background_color", getContext());
         String bgLink = AppPrefs.readString("background_link", getContext());
         if (background == 0 && "#000000".equals(color) && "".equals(bgLink)) {
            checkWallpaper = true;
            checkPermissionStorage();
            return true;
         }
      }

      return false;
   }

   /**
    * With checkWallpaper set, this either requests storage permission or, when it is already
    * granted or not needed, stores mode 1, refreshes and copies the preview, and enables the
    * wallpaper row. Without checkWallpaper it only opens the image picker.
    */
   private void checkPermissionStorage() {
      if (checkWallpaper) {
         FragmentActivity activity = getActivity();
         if (activity != null) {
            // Runtime permissions only exist from API 23 on. A denied request goes through
            // onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
               requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, STORAGE_PERMISSION);
            } else {
               checkBackground = 1;
               AppPrefs.saveIntPref("background", 1, activity);
               setPreviewImage(true);
               enableWallpaper();
            }
         }
      } else {
         chooseImage();
      }
   }

   /**
    * Hides the ad container when the static AdConfig.adsDisabled flag is set; otherwise the view
    * keeps its layout visibility.
    */
   public final void checkPro() {
      if (AdConfig.adsDisabled) {
         binding.nativeAdView.setVisibility(View.GONE);
      }
   }

   /**
    * Syncs the two switches with the live wallpaper the system currently uses. Only a wallpaper
    * from this package counts: the magic service checks ivMagicalLive, any other service from this
    * package checks ivWallpaper, and anything else unchecks both. The wallpaper switch is always
    * set before the magical one, which the listener's early return relies on.
    */
   private void checkSetupLiveWallpaper() {
      checkSwitchWallpaper = false;
      Activity activity = getActivity();
      if (activity != null) {
         WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(activity).getWallpaperInfo();
         if (wallpaperInfo != null && wallpaperInfo.getPackageName().equals(activity.getPackageName())) {
            if (wallpaperInfo.getComponent().equals(new ComponentName(activity, MagicLiveWallpaperService.class))) {
               canClear = false;
               binding.ivWallpaper.setChecked(false);
               binding.ivMagicalLive.setChecked(true);
            } else {
               canClear = false;
               binding.ivWallpaper.setChecked(true);
               binding.ivMagicalLive.setChecked(false);
            }
         } else {
            canClear = true;
            binding.ivWallpaper.setChecked(false);
            binding.ivMagicalLive.setChecked(false);
         }
      }

      checkSwitchWallpaper = true;
   }

   private void chooseImage() {
      Intent intent = new Intent("android.intent.action.GET_CONTENT");
      intent.setType("image/*");
      intent.addCategory("android.intent.category.OPENABLE");
      intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/jpeg", "image/png"});
      startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)), PICK_IMAGE);
   }

   /**
    * Shows the background editor and refreshes the preview without copying to the finish_ keys.
    */
   private void enableWallpaper() {
      binding.backgroundLayout.setVisibility(View.VISIBLE);
      setPreviewImage(false);
      binding.wallpaperText.setTextColor(Color.WHITE);
      canClear = false;
   }

   /**
    * Builds the preview drawable from the stored mode. Mode 1 uses WallpaperManager's current
    * wallpaper, or black if storage permission is missing on API 23 and up, or null if there is no
    * wallpaper drawable. Mode 2 loads the file at bgLink and falls back to the colour when the
    * file is missing. Any other mode uses the colour, or black when it is null.
    */
   private Drawable getBackground(int checkBg, String color, String bgLink, Context context) {
      Drawable drawable;
      if (checkBg == 1) {
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
               return new ColorDrawable(Color.parseColor("#000000"));
            }

            if (WallpaperManager.getInstance(context).getDrawable() != null) {
               return WallpaperManager.getInstance(context).getDrawable();
            }
         } else if (WallpaperManager.getInstance(context).getDrawable() != null) {
            return WallpaperManager.getInstance(context).getDrawable();
         }

         drawable = null;
      } else if (checkBg != 2) {
         // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
         // stored colour must be in #RRGGBB or #AARRGGBB form.
         drawable = color == null ? new ColorDrawable(Color.parseColor("#000000")) : new ColorDrawable(Color.parseColor(color));
      } else {
         if (bgLink == null) {
            return new ColorDrawable(Color.parseColor("#000000"));
         }

         // A content URI is turned into a file path first. For example, with mode 2, a link to a
         // missing file and a colour of "#FF0000", the code ends at the colour branch below and
         // returns a red ColorDrawable.
         if (UrlUtils.isUri(bgLink)) {
            bgLink = UrlUtils.getPathFromUri(bgLink);
         }

         if (bgLink != null && new File(bgLink).exists()) {
            Drawable fileDrawable;
            try {
               fileDrawable = Drawable.createFromPath(new File(bgLink).getAbsolutePath());
            } catch (OutOfMemoryError e) {
               e.printStackTrace();
               fileDrawable = new ColorDrawable(Color.parseColor("#000000"));
            }

            return fileDrawable;
         }

         drawable = color == null ? new ColorDrawable(Color.parseColor("#000000")) : new ColorDrawable(Color.parseColor(color));
      }

      return drawable;
   }

   /**
    * Wires the crop panel's two buttons. Both hide the panel; only yes saves anything.
    */
   private void initCrop() {
      binding.noCropText.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            binding.cropLayout.setVisibility(View.GONE);
         }
      });
      binding.yesCropText.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            Bitmap croppedImage = binding.imgCrop.getCroppedImage();
            if (croppedImage != null) {
               FragmentActivity activity = getActivity();
               if (activity != null) {
                  // The mode is stored as 2 before the file is written. If saving fails,
                  // background_link keeps its previous value, and getBackground will try that old
                  // path or fall back to the colour.
                  AppPrefs.saveIntPref("background", 2, activity);
                  checkBackground = 2;
                  String path = saveBitmapToLocal(croppedImage, activity);
                  if (path != null) {
                     AppPrefs.saveStringPref(activity, "background_link", path);
                     setPreviewImage(true);
                  }
               }
            }

            binding.cropLayout.setVisibility(View.GONE);
         }
      });
   }

   /**
    * Called from onViewCreated. It attaches the shared listeners before onResume sets any switch,
    * tints and loads the icons, and matches label colours and edit rows to the switches' current
    * states.
    */
   @SuppressLint({"SetTextI18n"})
   public final void initView() {
      binding.wallpaperLayout.setOnClickListener(onClickListener);
      binding.magicalLiveLayout.setOnClickListener(onClickListener);
      binding.moreAppLayout.rlLedSMS.setOnClickListener(onClickListener);
      binding.moreAppLayout.rlLedKeyboard.setOnClickListener(onClickListener);
      binding.moreAppLayout.rlElectric.setOnClickListener(onClickListener);
      binding.btnPreview.setOnClickListener(onClickListener);
      binding.editMagicalLiveLayout.setOnClickListener(onClickListener);
      binding.editWallpaperLayout.setOnClickListener(onClickListener);
      binding.ivWallpaper.setOnCheckedChangeListener(onCheckedChangeListener);
      binding.ivMagicalLive.setOnCheckedChangeListener(onCheckedChangeListener);
      FragmentActivity activity = getActivity();
      // SRC_ATOP tints only the icon's opaque pixels with the theme colour, or with white when the
      // fragment is detached.
      binding.imageWallpaper.setColorFilter(activity == null ? Color.WHITE : ContextCompat.getColor(activity, R.color.color_call_sms), PorterDuff.Mode.SRC_ATOP);
      activity = getActivity();
      binding.imageMagicalLive.setColorFilter(activity == null ? Color.WHITE : ContextCompat.getColor(activity, R.color.color_call_sms), PorterDuff.Mode.SRC_ATOP);
      Glide.with(this).load(R.drawable.ic_magic_live).into(binding.imageMagicalLive);
      Glide.with(this).load(R.drawable.ic_edit).into(binding.imgEditWallpaper);
      Glide.with(this).load(R.drawable.ic_edit).into(binding.imageEditMagicalLive);
      if (binding.ivMagicalLive.isChecked()) {
         binding.magicalLiveText.setTextColor(Color.WHITE);
         binding.editMagicalLiveLayout.setVisibility(View.VISIBLE);
      } else {
         binding.magicalLiveText.setTextColor(Color.GRAY);
         binding.editMagicalLiveLayout.setVisibility(View.GONE);
      }

      if (binding.ivWallpaper.isChecked()) {
         binding.wallpaperText.setTextColor(Color.WHITE);
         binding.backgroundLayout.setVisibility(View.VISIBLE);
      } else {
         binding.wallpaperText.setTextColor(Color.GRAY);
         binding.backgroundLayout.setVisibility(View.GONE);
      }

      setPreviewImage(false);
      initCrop();
   }

   /**
    * Shows a colour picker with alpha and brightness sliders. Choosing a colour stores it with a
    * leading # so getBackground can parse it, switches the mode to 0, and copies the result to the
    * finish_ keys through setPreviewImage(true).
    */
   private void pickColor() {
      if (getActivity() != null) {
         new ColorPickerDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                 .setTitle(getString(R.string.choose_color))
                 .setPreferenceName("MyColorPickerDialog")
                 .setPositiveButton(getString(R.string.choose), (ColorEnvelopeListener) (ColorEnvelope envelope, boolean fromUser) -> {
                    AppPrefs.saveStringPref(getActivity(), "background_color", "#" + envelope.getHexCode());
                    AppPrefs.saveIntPref("background", 0, getActivity());
                    checkBackground = 0;
                    setPreviewImage(true);
                 })
                 .setNegativeButton(getString(R.string.dismiss), (dialogInterface, which) -> dialogInterface.dismiss())
                 .attachAlphaSlideBar(true)
                 .attachBrightnessSlideBar(true)
                 .show();
      }
   }

   /**
    * Writes the bitmap as a quality-100 JPEG into the app cache, named by the current millisecond
    * time (such as 123456.jpg), and returns its absolute path. Two saves in the same millisecond
    * share a name, and the second overwrites the first. Any failure to create, write or close the
    * file returns null.
    */
   private String saveBitmapToLocal(Bitmap bitmap, Context context) {
      File file;
      FileOutputStream fileOutputStream;
      try {
         file = new File(context.getCacheDir(), Calendar.getInstance().getTimeInMillis() + ".jpg");
         if (!file.exists()) {
            file.createNewFile();
         }

         fileOutputStream = new FileOutputStream(file);
      } catch (IOException e) {
         e.printStackTrace();
         return null;
      }

      try {
         bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
      } catch (Exception e) {
         // A compression failure shows a toast and still tries to flush and close the stream
         // before returning null.
         try {
            Toast.makeText(context, "Unexpected error occurs", Toast.LENGTH_SHORT).show();
            fileOutputStream.flush();
            fileOutputStream.close();
            return null;
         } catch (IOException closeError) {
            closeError.printStackTrace();
            return null;
         }
      }

      try {
         fileOutputStream.flush();
         fileOutputStream.close();
         return file.getAbsolutePath();
      } catch (IOException e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Reloads imgPreview from the stored mode, colour and link through Glide. When isUpdate is
    * true, it also copies the background settings to the finish_ keys, so colour, crop and
    * system-wallpaper choices reach those keys at once, while border settings wait for the preview
    * button.
    */
   private void setPreviewImage(boolean isUpdate) {
      FragmentActivity activity = getActivity();
      if (activity != null) {
         int checkBg = AppPrefs.readIntValue("background", activity);
         String color = AppPrefs.readString("background_color", activity);
         String bgLink = AppPrefs.readString("background_link", activity);
         Glide.with(activity).asDrawable().load(getBackground(checkBg, color, bgLink, activity)).into(binding.imgPreview);
         if (isUpdate) {
            updateWallpaperBackground();
         }
      }
   }

   /**
    * Runs at most once, on API 23 and up. The flag is saved right after show(), whatever button
    * the user presses. The positive button checks ivMagicalLive, which goes through the switch
    * listener and may open BackgroundImageActivity; returning Unit.INSTANCE satisfies the Kotlin
    * callback type.
    */
   public final void showNewMagicLiveDialog() {
      if (!sharePreferenceUtils.isNewMagicLiveDialogShown() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         FragmentActivity activity = getActivity();
         if (activity != null) {
            MagicLiveInstructionDialog.Companion.with(activity).setPositiveButton(() -> {
               binding.ivMagicalLive.setChecked(true);
               return Unit.INSTANCE;
            }).show();
            sharePreferenceUtils.setNewMagicLiveDialogShown(true);
         }
      }
   }

   /**
    * Only a change made by the user resets the system wallpaper through WallpaperManager.clear();
    * any exception from it is printed and ignored.
    */
   private void turnOffWallpaper() {
      if (checkSwitchWallpaper) {
         canClear = true;

         try {
            WallpaperManager.getInstance(getActivity()).clear();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   private void updateWallpaperBackground() {
      if (getActivity() != null) {
         applyBackgroundLiveWallpaper();
      }
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // A cancelled pick or an intent with no data does nothing.
      if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
         FragmentActivity activity = getActivity();
         if (activity != null) {
            // String.valueOf turns a missing data URI into the text "null" rather than throwing.
            String uri = String.valueOf(data.getData());
            binding.cropLayout.setVisibility(View.VISIBLE);
            binding.imgCrop.setShowCropOverlay(true);
            // A stored width and height set the crop frame's aspect ratio. Otherwise the screen
            // size is used; for example, a 1080 by 2340 screen gives a 1080:2340 frame. If neither
            // pair is positive, the crop view keeps its own ratio.
            int width = AppPrefs.readInt("width", activity);
            int height = AppPrefs.readInt("height", activity);
            if (width > 0 && height > 0) {
               binding.imgCrop.setAspectRatio(width, height);
            } else if (getActivity() != null) {
               int[] size = DisplayUtils.getScreenSize(getActivity());
               int screenWidth = size[0];
               int screenHeight = size[1];
               if (screenWidth > 0 && screenHeight > 0) {
                  binding.imgCrop.setAspectRatio(screenWidth, screenHeight);
               }
            }

            // Load the picked image off the main thread and show it in the crop view
            new Thread(() -> Glide.with(activity).asBitmap().load(uri).listener(new RequestListener<Bitmap>() {
               // Returning false lets Glide handle the failure as usual; the crop view keeps
               // whatever it already shows.
               @Override
               public boolean onLoadFailed(@Nullable GlideException e, @NotNull Object model, @NotNull Target<Bitmap> target, boolean isFirstResource) {
                  return false;
               }

               @Override
               public boolean onResourceReady(@Nullable Bitmap resource, @NotNull Object model, @NotNull Target<Bitmap> target, @NotNull DataSource dataSource, boolean isFirstResource) {
                  // Glide may call back off the main thread, so the bitmap is posted to the UI
                  // thread before it is set on the view. Returning false also lets the submitted
                  // future complete with the bitmap.
                  activity.runOnUiThread(() -> binding.imgCrop.setImageBitmap(resource));
                  return false;
               }
            }).submit(1080, 1080)).start();
         }
      }
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The shared settings object must exist before onResume and the click handlers read or write
      // view flags.
      sharePreferenceUtils = AppSettings.getInstance(getActivity());
   }

   @Override
   @NotNull
   public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // The binding is created here, so it is only valid between onCreateView and the view's
      // destruction; every helper that touches binding assumes this.
      binding = LiveWallpaperBinding.inflate(inflater, container, false);
      return binding.getRoot();
   }

   /**
    * A grant applies mode 1 only if the system-wallpaper path started the request. A denial with
    * no rationale to show (for example, after the user chose not to be asked again) offers a
    * Snackbar that opens this app's settings page; a denial that can still show a rationale does
    * nothing.
    */
   @Override
   public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
      // An empty grantResults means the request was cancelled, and it is treated as a denial.
      if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
         if (checkWallpaper) {
            checkBackground = 1;
            AppPrefs.saveIntPref("background", 1, getActivity());
            setPreviewImage(true);
            enableWallpaper();
         }
      } else {
         FragmentActivity activity = getActivity();
         if (activity != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.READ_EXTERNAL_STORAGE")) {
            Snackbar snackbar = null;
            View view = getView();
            // With no view attached, no Snackbar is made and the denial passes silently.
            if (view != null) {
               snackbar = Snackbar.make(view, getResources().getString(R.string.request_permission_settings), Snackbar.LENGTH_LONG);
            }

            if (snackbar != null) {
               snackbar.setAction(getResources().getString(R.string.setting), new View.OnClickListener() {
                  @Override
                  public void onClick(View it) {
                     Intent intent = new Intent();
                     intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                     // The package: URI sends the settings screen to this app's own details page,
                     // where the permission can be granted by hand.
                     intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                     startActivity(intent);
                  }
               });
            }

            if (snackbar != null) {
               snackbar.show();
            }
         }
      }
   }

   /**
    * Runs each time the fragment comes back, for example after the system wallpaper picker. It
    * hides the promoted-app rows already opened, re-syncs the switches with the active wallpaper
    * and redraws the preview without copying it.
    */
   @Override
   public void onResume() {
      super.onResume();
      boolean ledSmsViewed = sharePreferenceUtils.getViewFlag("led_sms_view");
      boolean ledKeyboardViewed = sharePreferenceUtils.getViewFlag("led_keyboard_view");
      boolean electricViewed = sharePreferenceUtils.getViewFlag("electric_wallpaper_view");
      binding.moreAppLayout.rlLedSMS.setVisibility(ledSmsViewed ? View.GONE : View.VISIBLE);
      binding.moreAppLayout.rlLedKeyboard.setVisibility(ledKeyboardViewed ? View.GONE : View.VISIBLE);
      binding.moreAppLayout.rlElectric.setVisibility(electricViewed ? View.GONE : View.VISIBLE);
      if (ledSmsViewed && ledKeyboardViewed && electricViewed) {
         binding.moreAppLayout.rootLayout.setVisibility(View.GONE);
      }

      checkSetupLiveWallpaper();
      setPreviewImage(false);
      FragmentActivity activity = getActivity();
      if (activity != null) {
         // Checks and downloads the background data on BackgroundRunner instead of the main
         // thread; the lambda returns Unit.INSTANCE to fit the Kotlin function type.
         BackgroundRunner.INSTANCE.execute(() -> {
            if (!ConfigUtils.getInstance().hasBackgroundTree(activity)) {
               ConfigUtils.getInstance().downloadBackgroundTree(activity);
            }
            return Unit.INSTANCE;
         });
      }
   }

   /**
    * The view and binding exist by now, so initView can attach listeners before onResume first
    * sets the switches.
    */
   @Override
   public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      initView();
   }
}
