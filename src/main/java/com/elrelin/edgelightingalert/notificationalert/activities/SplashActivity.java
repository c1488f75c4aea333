/*
 * Splash screen that sets up billing, ads and background work, shows a one-time overlay-permission
 * prompt, then fetches Firebase Remote Config before opening MainActivity. Without the prompt, the
 * fetch starts 3 s after onCreate; with the prompt, it starts when the user returns from the
 * overlay settings screen. A 5 s timer and the fetch callback both call proceedToNext, and the
 * proceeded flag lets only the first one through. Whether the app moves on through an interstitial
 * depends on isActive, which follows onResume and onPause.
 */
package com.elrelin.edgelightingalert.notificationalert.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.Borderlight.edgelighting.R;
import com.tormezo.AdConfig;
import com.tormezo.InterstitialManager;
import com.elrelin.edgelightingalert.binding.ActivitySplashBinding;
import com.elrelin.edgelightingalert.prefs.AppPrefs;
import com.elrelin.edgelightingalert.notificationalert.config.AppSettings;
import com.elrelin.edgelightingalert.notificationalert.config.BackgroundRunner;
import com.elrelin.edgelightingalert.notificationalert.config.ConfigUtils;
import com.elrelin.edgelightingalert.notificationalert.config.LicenseManager;
import com.elrelin.edgelightingalert.notificationalert.repeatservice.RepeatServiceHelper;
import com.elrelin.edgelightingalert.purchase.BaseBillingActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.Unit;

public class SplashActivity extends BaseBillingActivity {

    private static final int OVERLAY_REQUEST_CODE = 5469;

    /**
     * Cleared in onPause, so a move that happens while the screen is in the background skips the
     * ad.
     */
    private boolean isActive = true;
    /** Set by the first of the fetch and the timer to go on, so the other does not go on again. */
    private boolean proceeded;
    private ActivitySplashBinding binding;
    private FirebaseRemoteConfig remoteConfig;


    /**
     * Returns Kotlin's Unit so it fits the Kotlin-typed task passed to BackgroundRunner.
     */
    private Unit downloadModelConfig() {
        ConfigUtils.getInstance().downloadConfig(this);
        return Unit.INSTANCE;
    }

    private void onOverlayGrantClick(View view) {
        requestOverlayPermission();
    }


    private void onRemoteConfigFetched(CountDownTimer countDownTimer, Task<Boolean> task) {
        // A failed fetch still cancels the timer and moves on, keeping the defaults or the last
        // active values.
        if (!task.isSuccessful()) {
            countDownTimer.cancel();
            proceedToNext();
            return;
        }

        // reading theme config
        if (AppPrefs.readString("color1", this) == null) {
            // Read only while no "color1" has been saved.
            boolean useConfigTheme = remoteConfig.getBoolean("use_config_theme");
            LicenseManager.getInstance().setUseConfigTheme(useConfigTheme);
        }

        long version = remoteConfig.getLong("led_edge_background_version");
        // The background tree is downloaded again when the remote version differs from the stored
        // one or no tree is present; the new version is stored right after the download is
        // started.
        if (AppSettings.getInstance(this).getBackgroundVersion() != version || !ConfigUtils.getInstance().hasBackgroundTree(this)) {
            ConfigUtils.getInstance().downloadBackgroundTree(this);
            AppSettings.getInstance(this).setBackgroundVersion(version);
        }

        boolean uploadConfigData = remoteConfig.getBoolean("led_edge_upload_config_data");
        AppSettings.getInstance(this).setUploadConfigData(uploadConfigData);

        // The timer is cancelled so its onFinish does not run; proceedToNext would ignore it
        // anyway.
        countDownTimer.cancel();
        proceedToNext();
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void fetchRemoteConfig() {
        // Moves on after 5 seconds if the fetch has not completed
        CountDownTimer countDownTimer = new CountDownTimer(5000, 5000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                proceedToNext();
            }
        };
        countDownTimer.start();

        remoteConfig = FirebaseRemoteConfig.getInstance();

        // 60 * 60 * 12 = 43200 s, so fetches within 12 hours reuse cached values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(60 * 60 * 12)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);

        // In-app defaults, used until fetched values are available
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, task -> onRemoteConfigFetched(countDownTimer, task));
    }

    private void proceedToNext() {
        // Guards against the second of the timer and the fetch callback, so MainActivity is
        // started only once.
        if (proceeded) {
            return;
        }
        proceeded = true;
        // While in the foreground the interstitial flow runs first and openMain runs from its
        // callback; otherwise MainActivity starts at once.
        if (isActive) {
            {
                InterstitialManager.getInstance().showInterstitialAd(this, () -> openMain());
                return;
            }
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Requests permission to draw over other apps.
     */
    public void requestOverlayPermission() {
        // Overlay permission is granted at install time before M, so there is nothing to request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;

        if (!Settings.canDrawOverlays(this)) {
            Intent intent;
            try {
                intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, OVERLAY_REQUEST_CODE);
            } catch (Exception ex) {
                // If the app-specific settings intent fails, the general overlay settings screen
                // is opened without a package.
                intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                startActivityForResult(intent, OVERLAY_REQUEST_CODE);
            }
        }
    }

    @Override
    public void onBillingReady() {
        // Any purchase shows the pro badge and sets the global ad switch off.
        binding.tvPro.setVisibility(isAnyPurchased() ? View.VISIBLE : View.GONE);
        AdConfig.adsDisabled = isAnyPurchased();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fetch starts whether or not the permission was granted, so the splash always moves
        // on after the settings screen.
        if (requestCode == OVERLAY_REQUEST_CODE) {
            fetchRemoteConfig();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is inflated before super.onCreate, so createContentView has a root to
        // return.
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);

        observeBilling();


        // Model config download runs off the main thread.
        BackgroundRunner.INSTANCE.execute(() -> downloadModelConfig());

        InterstitialManager.getInstance().initAds(this);
        RepeatServiceHelper.enableNotificationService(this);
        // The gradient runs from the origin to the measured width of the app name and the text
        // size, giving a diagonal blend of the three colours.
        float textLength = binding.tvLedEdge.getPaint().measureText(getString(R.string.app_name));
        LinearGradient linearGradient = new LinearGradient(0, 0, textLength, binding.tvLedEdge.getTextSize(),
                new int[]{
                        Color.parseColor("#03ffea"),
                        Color.parseColor("#ff00ea"),
                        Color.parseColor("#fffe9a")
                },
                null, Shader.TileMode.CLAMP);
        binding.tvLedEdge.getPaint().setShader(linearGradient);

        // The pro label's gradient is horizontal only, since its end y is 0.
        linearGradient = new LinearGradient(0, 0, binding.tvPro.getPaint().measureText(getString(R.string.pro)), 0,
                Color.parseColor("#fffe9a"),
                Color.parseColor("#ffffff"),
                Shader.TileMode.CLAMP);
        binding.tvPro.getPaint().setShader(linearGradient);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The prompt flag is cleared as soon as the prompt is shown, so it appears at most
            // once even if the permission is never granted.
            if (!Settings.canDrawOverlays(this) && AppSettings.getInstance(this).shouldShowOverlayPrompt()) {
                binding.btnOk.setOnClickListener(this::onOverlayGrantClick);
                AppSettings.getInstance(this).setShouldShowOverlayPrompt(false);
            } else {
                binding.tvPermitTitle.setVisibility(View.GONE);
                binding.tvPermitContent.setVisibility(View.GONE);
                binding.btnOk.setVisibility(View.GONE);
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> fetchRemoteConfig(), 3000);
            }
        } else {
            binding.tvPermitTitle.setVisibility(View.GONE);
            binding.tvPermitContent.setVisibility(View.GONE);
            binding.btnOk.setVisibility(View.GONE);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> fetchRemoteConfig(), 3000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Read by proceedToNext to decide whether to show the interstitial.
        isActive = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    /**
     * Left empty so back cannot leave the splash before it moves on.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected View createContentView() {
        return binding.getRoot();
    }
}
