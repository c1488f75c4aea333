package com.elrelin.edgelightingalert.notificationalert.activities;

import android.app.Dialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.Borderlight.edgelighting.R;
import com.tormezo.MyExitNativeView;
import com.elrelin.edgelightingalert.binding.MainActivityBinding;
import com.elrelin.edgelightingalert.lighting.models.LogInfo;
import com.elrelin.edgelightingalert.lighting.models.LogTheme;
import com.elrelin.edgelightingalert.lighting.models.Theme;
import com.elrelin.edgelightingalert.prefs.AppPrefs;
import com.elrelin.edgelightingalert.prefs.DisplayUtils;
import com.elrelin.edgelightingalert.prefs.ThemeRepository;
import com.elrelin.edgelightingalert.notificationalert.dialog.ExitDialog;
import com.elrelin.edgelightingalert.notificationalert.fragments.EdgeLightingFragment;
import com.elrelin.edgelightingalert.notificationalert.fragments.LiveWallpaperFragment;
import com.elrelin.edgelightingalert.notificationalert.config.ConfigUtils;
import com.elrelin.edgelightingalert.notificationalert.config.LicenseManager;
import com.elrelin.edgelightingalert.notificationalert.config.AppSettings;
import com.elrelin.edgelightingalert.notificationalert.config.UrlUtils;
import com.elrelin.edgelightingalert.purchase.PurchaseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import app.rate.RateDialogFragment;
import app.rate.RatePrefs;
import app.rate.RateDetailFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends AppCompatActivity implements RateDetailFragment.OnRateActionListener {
   public static final int ACTION_MANAGE_OVERLAY_PERMISSION_NOTIFICATION_REQUEST_CODE = 111;
   @NotNull
   public static final String RATE_TAG = "rate_dialog_tag";
   public static final int OPEN_PREVIEW_ACTIVITY = 5469;
   public static final int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 222;
   public static final int PHONE_REQUEST_CODE = 5;
   public static final int PRO_REQUEST_CODE = 8;
   private int checkBackground;
   @Nullable
   private String colorBg;
   @Nullable
   private String linkBG;
   @Nullable
   private AppSettings sharePreferenceUtils;
   @Nullable
   private RateDialogFragment rateFragment;
   private MainActivityBinding binding;
   @NotNull
   private EdgeLightingFragment edgeLightingFragment = new EdgeLightingFragment();
   @NotNull
   private LiveWallpaperFragment liveWallpaperFragment = new LiveWallpaperFragment();
   @NotNull
   private final View.OnClickListener onClickListener = view -> onViewClicked(this, view);

   private static final void onViewClicked(MainActivity activity, View view) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      int id = view.getId();
      switch (id) {
      case R.id.more_app: {
         MainActivityBinding current = activity.binding;
         if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
         }

         current.rootLayout.closeDrawers();

         try {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:Example%20Developer")));
         } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
         }
         break;
      }
      case R.id.premium: {
         MainActivityBinding current = activity.binding;
         if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
         }

         current.rootLayout.closeDrawers();
         activity.startActivityForResult(new Intent(activity, PurchaseActivity.class), PRO_REQUEST_CODE);
         break;
      }
      case R.id.rate: {
         MainActivityBinding current = activity.binding;
         if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
         }

         current.rootLayout.closeDrawers();
         activity.showRateDialog();
         break;
      }
      case R.id.share: {
         String pkName = activity.getPackageName();
         Intrinsics.checkNotNullExpressionValue(pkName, "packageName");
         Intent shareIntent = new Intent();
         shareIntent.setAction("android.intent.action.SEND");
         shareIntent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + pkName);
         shareIntent.setType("text/plain");
         activity.startActivity(shareIntent);
         break;
      }
      default:
         break;
      }

   }

   private final void checkSetupLiveWallpaper() {
      WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
      WallpaperInfo wallPaperInfo = wallpaperManager.getWallpaperInfo();
      if (wallPaperInfo != null && Objects.equals(wallPaperInfo.getPackageName(), this.getPackageName())) {
         Intent intention = new Intent(DisplayUtils.LIVE_WALLPAPER_ACTION);
         intention.putExtra(DisplayUtils.LIVE_WALLPAPER_COMMAND, "stop");
         LocalBroadcastManager.getInstance(this).sendBroadcast(intention);
      }

   }

   private final void processConfigTheme(LogInfo logInfo, Theme theme) {
      try {
         if (Objects.equals(logInfo.getModel(), Build.MODEL)) {
            LogTheme logTheme = logInfo.getLogTheme();
            theme.setCornerTop(logTheme.getCornerTop());
            theme.setCornerBottom(logTheme.getCornerBottom());
            theme.setHoleCorner(logTheme.getHoleCorner());
            theme.setHoleRadiusX(logTheme.getHoleRadiusX());
            theme.setHoleRadiusY(logTheme.getHoleRadiusY());
            theme.setHoleShape(logTheme.getHoleShape());
            theme.setHoleX(logTheme.getHoleX());
            theme.setHoleY(logTheme.getHoleY());
            theme.setInfinityHeight(logTheme.getInfinityHeight());
            theme.setInfinityRadiusBottom(logTheme.getInfinityRadiusBottom());
            theme.setInfinityRadiusTop(logTheme.getInfinityRadiusTop());
            theme.setInfinityShape(logTheme.getInfinityShape());
            theme.setInfinityWidth(logTheme.getInfinityWidth());
            theme.setNotchBottom(logTheme.getNotchBottom());
            theme.setNotchCheck(logTheme.isNotchCheck());
            theme.setNotchHeight(logTheme.getNotchHeight());
            theme.setNotchRadiusBottom(logTheme.getNotchRadiusBottom());
            theme.setNotchRadiusTop(logTheme.getNotchRadiusTop());
            theme.setNotchTop(logTheme.getNotchTop());
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   private final void saveTheme(Theme theme) {
      AppPrefs.saveIntPref("size", theme.getSize(), this);
      AppPrefs.saveIntPref("top", theme.getCornerTop(), this);
      AppPrefs.saveIntPref("bottom", theme.getCornerBottom(), this);
      AppPrefs.saveIntPref("notch_top", theme.getNotchTop(), this);
      AppPrefs.saveIntPref("notch_radius_top", theme.getNotchRadiusTop(), this);
      AppPrefs.saveIntPref("notch_radius_bottom", theme.getNotchRadiusBottom(), this);
      AppPrefs.saveIntPref("notch_bottom", theme.getNotchBottom(), this);
      AppPrefs.saveIntPref("notch_height", theme.getNotchHeight(), this);
      AppPrefs.saveIntPref("hole_x", theme.getHoleX(), this);
      AppPrefs.saveIntPref("hole_y", theme.getHoleY(), this);
      AppPrefs.saveIntPref("hole_radius", theme.getHoleRadiusX(), this);
      AppPrefs.saveIntPref("hole_radius_y", theme.getHoleRadiusY(), this);
      AppPrefs.saveIntPref("hole_corner", theme.getHoleCorner(), this);
      AppPrefs.saveIntPref("infinity_width", theme.getInfinityWidth(), this);
      AppPrefs.saveIntPref("infinity_height", theme.getInfinityHeight(), this);
      AppPrefs.saveIntPref("infinity_radius", theme.getInfinityRadiusTop(), this);
      AppPrefs.saveIntPref("infinity_radius_b", theme.getInfinityRadiusBottom(), this);
      AppPrefs.saveStringPref(this, "hole_sharp", theme.getHoleShape());
      AppPrefs.saveStringPref(this, "infinity_sharp", theme.getInfinityShape());
      AppPrefs.saveIntPref("speed", theme.getSpeed(), this);
      AppPrefs.saveBoolean("check_notch", theme.isNotchCheck(), this);
      AppPrefs.saveStringPref(this, "shape", theme.getShape());
      AppPrefs.saveIntPref("background", theme.getCheckBackground(), this);
      AppPrefs.saveStringPref(this, "background_color", theme.getColorBg());
      AppPrefs.saveStringPref(this, "background_link", theme.getLinkBg());
      int[] colors = theme.getColor();
      AppPrefs.saveStringPref(this, "color1", this.convertIntToString(colors[0]));
      AppPrefs.saveStringPref(this, "color2", this.convertIntToString(colors[1]));
      AppPrefs.saveStringPref(this, "color3", this.convertIntToString(colors[2]));
      AppPrefs.saveStringPref(this, "color4", this.convertIntToString(colors[3]));
      AppPrefs.saveStringPref(this, "color5", this.convertIntToString(colors[4]));
      AppPrefs.saveStringPref(this, "color6", this.convertIntToString(colors[5]));
   }

   // Formats the RGB part of a color as "#RRGGBB".
   private final String convertIntToString(int color) {
      String hex = String.format("%06X", Integer.valueOf(color & 16777215));
      Intrinsics.checkNotNullExpressionValue(hex, "java.lang.String.format(format, *args)");
      return "#" + hex;
   }

   @NotNull
   public final EdgeLightingFragment getEdgeLightingFragment() {
      return this.edgeLightingFragment;
   }

   @NotNull
   public final LiveWallpaperFragment getLiveWallpaperFragment() {
      return this.liveWallpaperFragment;
   }

   private final void initDrawer() {
      MainActivityBinding current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      DrawerLayout drawerLayout = current.rootLayout;
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      Toolbar toolbar = current.toolbar;
      ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      current.rootLayout.addDrawerListener(mDrawerToggle);
      mDrawerToggle.getDrawerArrowDrawable().setColor(this.getResources().getColor(R.color.white));
      mDrawerToggle.syncState();
      mDrawerToggle.setDrawerIndicatorEnabled(true);
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      current.drawer.moreAppLayout.setOnClickListener(this.onClickListener);
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      current.drawer.premiumLayout.setOnClickListener(this.onClickListener);
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      current.drawer.rateLayout.setOnClickListener(this.onClickListener);
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      current.drawer.shareLayout.setOnClickListener(this.onClickListener);
   }

   private final void initFragment() {
      MainActivityBinding current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      current.navigation.setOnNavigationItemSelectedListener(it -> onNavigationItemSelected(this, it));
      // After a recreation the fragment manager has restored both pages, shown or hidden as they
      // were: those are kept instead of adding a second pair.
      for (Fragment page : this.getSupportFragmentManager().getFragments()) {
         if (page instanceof EdgeLightingFragment) this.edgeLightingFragment = (EdgeLightingFragment) page;
         if (page instanceof LiveWallpaperFragment) this.liveWallpaperFragment = (LiveWallpaperFragment) page;
      }
      if (this.edgeLightingFragment.isAdded()) {
         return;
      }
      // The live wallpaper page starts hidden behind the edge lighting page.
      this.getSupportFragmentManager().beginTransaction().add(R.id.main_container, this.liveWallpaperFragment).hide(this.liveWallpaperFragment).commit();
      this.getSupportFragmentManager().beginTransaction().add(R.id.main_container, this.edgeLightingFragment).commit();
   }

   private static final boolean onNavigationItemSelected(MainActivity activity, MenuItem item) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(item, "it");
      switch (item.getItemId()) {
      case R.id.nav_edge_lighting:
         activity.getSupportFragmentManager().beginTransaction().hide(activity.getLiveWallpaperFragment()).show(activity.getEdgeLightingFragment()).commit();
         break;
      case R.id.nav_live_wallpaper:
         activity.getSupportFragmentManager().beginTransaction().hide(activity.getEdgeLightingFragment()).show(activity.getLiveWallpaperFragment()).commit();
         activity.getLiveWallpaperFragment().checkPro();
         activity.getLiveWallpaperFragment().showNewMagicLiveDialog();
         break;
      default:
         break;
      }

      return true;
   }

   public final void initBackground() {
      this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      this.getWindow().setStatusBarColor(Color.TRANSPARENT);
      this.getWindow().getDecorView().setBackground(new ColorDrawable(Color.BLACK));
   }

   private final void initLedTheme() {
      DisplayMetrics displayMetrics = new DisplayMetrics();
      this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
      int widthPixels = displayMetrics.widthPixels;
      if (AppPrefs.readString("color1", this) == null) {
         Theme theme = ThemeRepository.createDefaultTheme(widthPixels);
         if (LicenseManager.getInstance().isPremium()) {
            try {
               LogInfo info = ConfigUtils.getInstance().loadLogInfo(this);
               if (info != null) {
                  Intrinsics.checkNotNullExpressionValue(theme, "theme");
                  this.processConfigTheme(info, theme);
               }
            } catch (IOException e) {
               e.printStackTrace();
            }
         }

         Intrinsics.checkNotNullExpressionValue(theme, "theme");
         this.saveTheme(theme);
      }

   }

   private final Drawable getBackground(int checkBg, String color, String bgLink) {
      Drawable drawable;
      if (checkBg == 1) {
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
               return new ColorDrawable(Color.parseColor("#000000"));
            }
            if (WallpaperManager.getInstance(this).getDrawable() != null) {
               return WallpaperManager.getInstance(this).getDrawable();
            }
         } else if (WallpaperManager.getInstance(this).getDrawable() != null) {
            return WallpaperManager.getInstance(this).getDrawable();
         }
         drawable = null;
      } else if (checkBg != 2) {
         drawable = color == null ? new ColorDrawable(Color.parseColor("#000000")) : new ColorDrawable(Color.parseColor(color));
      } else {
         if (bgLink == null) {
            return new ColorDrawable(Color.parseColor("#000000"));
         }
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
    * Called when the editor returns: shows the background saved there behind the pages (nothing
    * changes when the system wallpaper cannot be read).
    */
   public final void onPreviewResult() {
      this.checkBackground = AppPrefs.readInt("background", this);
      this.colorBg = AppPrefs.readString("background_color", this);
      this.linkBG = AppPrefs.readString("background_link", this);
      Drawable background = this.getBackground(this.checkBackground, this.colorBg, this.linkBG);
      if (background != null) {
         this.getWindow().getDecorView().setBackground(background);
      }
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (requestCode == PRO_REQUEST_CODE) {
         MainActivityBinding current = this.binding;
         if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
         }

         current.rootLayout.closeDrawer(GravityCompat.START);
         this.edgeLightingFragment.hideAdView();
         this.liveWallpaperFragment.checkPro();
      }

   }

   @Override
   public void onBackPressed() {
      Dialog exitDialog = new ExitDialog(this, R.style.CustomTransparentDialog);

      try {
         exitDialog.show();
      } catch (Exception e) {
         e.printStackTrace();
         this.finish();
      }

   }

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      MainActivityBinding inflated = MainActivityBinding.inflate(this.getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
      this.binding = inflated;
      if (inflated == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      this.setContentView(inflated.getRoot());
      this.sharePreferenceUtils = AppSettings.getInstance(this);
      MainActivityBinding current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      this.setSupportActionBar(current.toolbar);
      this.initBackground();
      this.initFragment();
      this.initDrawer();
      this.initLedTheme();
      MyExitNativeView.init(this);
   }

   @Override
   protected void onResume() {
      super.onResume();
      if (RatePrefs.getInstance(this).isRated()) {
         MainActivityBinding current = this.binding;
         if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
         }

         current.drawer.premiumLayout.setVisibility(View.GONE);
      }

      this.checkSetupLiveWallpaper();
   }

   @Override
   protected void onStop() {
      super.onStop();
      Intent intent = new Intent(DisplayUtils.LIVE_WALLPAPER_ACTION);
      intent.putExtra(DisplayUtils.LIVE_WALLPAPER_COMMAND, "run");
      LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
   }

   @Override
   public void onActionCompleted() {
      BottomSheetDialogFragment bottomSheetDialogFragment = this.rateFragment;
      if (bottomSheetDialogFragment != null) {
         try {
            bottomSheetDialogFragment.dismiss();
         } catch (Exception e) {
            Log.e("rate", e.toString());
         }
      }

   }

   public final void showRateDialog() {
      if (!RatePrefs.getInstance(this).isRated()) {
         if (this.rateFragment == null) {
            this.rateFragment = RateDialogFragment.newInstance();
         }

         Fragment fragment = this.rateFragment;
         if ((fragment == null ? null : fragment.getTag()) == null) {
            try {
               DialogFragment dialogFragment = this.rateFragment;
               if (dialogFragment != null) {
                  dialogFragment.show(this.getSupportFragmentManager(), RATE_TAG);
               }
            } catch (IllegalStateException e) {
               e.printStackTrace();
               Log.e("rate", e.toString());
            }
         }
      }
   }
}
