/*
 * A FrameLayout that fills itself with the first banner to load from a fallback chain. Setup loads
 * a Facebook banner first; each failure hands off to the next of three AdMob banners, and failure
 * of the last hides the whole view. On any successful load, the shimmer placeholder is hidden and
 * that banner replaces whatever is in the ad container. destroyAd releases all four banners.
 */
package com.tormezo;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * All three constructors go through initView. The context-only constructor passes null attributes,
 * so the height keeps its default.
 */
public class MyBannerView extends FrameLayout {

    private static final String TAG = MyBannerView.class.getSimpleName();
    com.facebook.ads.AdView facebookBanner;

    private FrameLayout adContainer;
    private ShimmerFrameLayout shimmerLayout;

    private TextView infoText;
    /**
     * Defaults to 50 and is overridden by the styled attribute when one is given.
     */
    private int bannerHeight = 50;

    public MyBannerView(Context context) {
        super(context);
        initView(null);
    }

    /**
     * Builds all four banners and their listeners before starting the chain. The listeners must be
     * in place before loadFacebookBanner runs, which is why that call comes last.
     */
    private void initView(AttributeSet attr) {
        // Returns before any banner is created, so the banner fields stay null; destroyAd's null
        // checks cover this case.
        if (AdConfig.adsDisabled) {
            setVisibility(GONE);
            return;
        }

        if (attr != null) {
            // The TypedArray is recycled in finally, so it is returned to the pool even if reading
            // fails.
            TypedArray arr = getContext().getTheme().obtainStyledAttributes(attr, AppResources.Styleable.bannerView, 0, 0);
            try {
                bannerHeight = arr.getInteger(AppResources.Styleable.bannerViewHeight, 50);
            } finally {
                arr.recycle();
            }
        }

        inflate(getContext(), AppResources.Layout.bannerView, this);
        shimmerLayout = findViewById(AppResources.Id.shimmerLayout);

        adContainer = findViewById(AppResources.Id.adContainer);

        infoText = findViewById(AppResources.Id.infoText);
        // The Facebook banner has a fixed 50 dp height, while the AdMob banners use the computed
        // adaptive size.
        facebookBanner = new com.facebook.ads.AdView(getContext(), "FACEBOOK_PLACEMENT_ID_2", AdSize.BANNER_HEIGHT_50);

        admobBannerOne = new AdView(getContext());
        admobBannerOne.setAdSize(getAdSize());
        admobBannerOne.setAdUnitId("ADMOB_UNIT_ID_11");

        admobBannerTwo = new AdView(getContext());
        admobBannerTwo.setAdSize(getAdSize());
        admobBannerTwo.setAdUnitId("ADMOB_UNIT_ID_12");

        admobBannerThree = new AdView(getContext());
        admobBannerThree.setAdSize(getAdSize());
        admobBannerThree.setAdUnitId("ADMOB_UNIT_ID_13");

        facebookListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // A Facebook error hands off to the first AdMob banner.
                loadFirstBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // INVISIBLE, unlike GONE, keeps the shimmer's space in the layout.
                shimmerLayout.setVisibility(INVISIBLE);
                // Clearing the container first leaves exactly one banner in it.
                adContainer.removeAllViews();
                adContainer.addView(facebookBanner);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        admobBannerOne.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadSecondBanner();
            }

            @Override
            public void onAdLoaded() {
                shimmerLayout.setVisibility(INVISIBLE);
                adContainer.removeAllViews();
                adContainer.addView(admobBannerOne);
            }
        });

        admobBannerTwo.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadThirdBanner();

            }

            @Override
            public void onAdLoaded() {
                shimmerLayout.setVisibility(INVISIBLE);
                adContainer.removeAllViews();
                adContainer.addView(admobBannerTwo);
            }
        });

        admobBannerThree.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The end of the chain: the whole view collapses and takes no layout space.
                setVisibility(GONE);
            }

            @Override
            public void onAdLoaded() {
                shimmerLayout.setVisibility(INVISIBLE);
                adContainer.removeAllViews();
                adContainer.addView(admobBannerThree);
            }
        });

        // Starts the chain with the Facebook banner.
        loadFacebookBanner();
    }

    /**
     * Gives an adaptive banner as wide as the screen in dp, truncated: 1080 px at density 2.625
     * gives 411.43, so 411 dp. Any exception falls back to SMART_BANNER.
     */
    private com.google.android.gms.ads.AdSize getAdSize() {
        try {
            // Ad width in dp, taken from the full screen width.
            DisplayMetrics outMetrics = getContext().getResources().getDisplayMetrics();
            int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
            return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), adWidth);
        } catch (Exception e) {
            e.printStackTrace();
            return com.google.android.gms.ads.AdSize.SMART_BANNER;
        }

    }

    /**
     * Reached only through the Facebook banner's onError.
     */
    private void loadFirstBanner() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("")
                .build();
        admobBannerOne.loadAd(adRequest);

    }

    private void loadSecondBanner() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("")
                .build();
        admobBannerTwo.loadAd(adRequest);

    }

    private void loadThirdBanner() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("")
                .build();
        admobBannerThree.loadAd(adRequest);

    }

    /**
     * Assigned in initView before loadFacebookBanner reads it.
     */
    AdListener facebookListener;

    private void loadFacebookBanner() {
        // The listener is attached through the load config, so it applies to this request.
        facebookBanner.loadAd(facebookBanner.buildLoadAdConfig().withAdListener(facebookListener).build());
    }

    /**
     * Used by XML inflation; the attributes supply the styled height.
     */
    public MyBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public MyBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * Left null when ads are disabled, because initView returns before assigning them.
     */
    AdView admobBannerOne, admobBannerTwo, admobBannerThree;

    private void adjustHeight() {
        try {
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float density = getResources().getDisplayMetrics().density;
            float heightDp = outMetrics.heightPixels / density;
            FrameLayout.LayoutParams lp = (LayoutParams) infoText.getLayoutParams();
            if (heightDp <= 400) {
                lp.height = getResources().getDimensionPixelSize(AppResources.Dimen.infoTextHeightSmall);
            } else if (heightDp > 400 && heightDp <= 720) {
                lp.height = getResources().getDimensionPixelSize(AppResources.Dimen.infoTextHeightMedium);
            } else {
                lp.height = getResources().getDimensionPixelSize(AppResources.Dimen.infoTextHeightLarge);
            }
            infoText.setLayoutParams(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Destroys the Facebook banner and the AdMob fallback banners.
     */
    public void destroyAd() {
        if (facebookBanner != null) {
            facebookBanner.destroy();
        }
        // Each AdMob banner is destroyed whether or not it ever loaded, skipping any that were
        // never created.
        for (AdView banner : new AdView[]{admobBannerOne, admobBannerTwo, admobBannerThree}) {
            if (banner != null) {
                banner.destroy();
            }
        }
    }
}
