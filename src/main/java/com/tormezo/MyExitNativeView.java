/*
 * init loads an ad into a static field shared by every instance, and each constructor builds its
 * content once from whatever that field holds. For a view to show an ad, the load must have
 * finished before the view is constructed. A view made earlier stays hidden, since nothing
 * rebuilds it when the load completes, and a later load replaces the ad only for views made
 * afterwards.
 */
package com.tormezo;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * The exit dialog's ad. init() loads one native ad ahead of time, since the dialog is shown at
 * once when the user leaves; a view made afterwards shows that ad. The view stays hidden while no
 * ad has loaded or ads are disabled.
 */
public class MyExitNativeView extends FrameLayout {
    /**
     * Written by the load callback in init and read by initView in every constructor.
     */
    private static UnifiedNativeAd loadedAd;

    public MyExitNativeView(Context context) {
        super(context);
        initView();
    }

    public MyExitNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MyExitNativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Starts loading the ad for the exit dialog. Does nothing while ads are disabled.
     */
    public static void init(Activity activity) {
        if (AdConfig.adsDisabled) {
            return;
        }
        AdLoader adLoader = new AdLoader.Builder(activity, AdConfig.unitIdNine)
                .forUnifiedNativeAd(ad -> loadedAd = ad)
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void initView() {
        if (AdConfig.adsDisabled || loadedAd == null) {
            setVisibility(GONE);
            return;
        }
        // The headline is the only asset view registered, and it is registered before setNativeAd
        // hands the ad to the view.
        UnifiedNativeAdView adView = new UnifiedNativeAdView(getContext());
        TextView headline = new TextView(getContext());
        headline.setText(loadedAd.getHeadline());
        adView.addView(headline);
        adView.setHeadlineView(headline);
        adView.setNativeAd(loadedAd);
        addView(adView);
    }
}
