/*
 * Maps identifiers from the app's generated R class onto grouped constants, so the ads code finds
 * its layouts, view ids, dimensions and banner attributes through these names rather than through
 * that R class.
 */
package com.tormezo;

import com.Borderlight.edgelighting.R;

/**
 * The ads module's resources, which live in the app's own res: its layouts, their views, the
 * info text heights and the banner's styleable.
 */
public final class AppResources {
    /**
     * Holds constants only and is never instantiated.
     */
    private AppResources() {
    }

    public static final class Layout {
        public static final int loadingDialog = R.layout.ads_loading_dialog;
        public static final int bannerView = R.layout.ads_banner_view;
    }

    public static final class Id {
        public static final int shimmerLayout = R.id.shimmerLayout;
        public static final int adContainer = R.id.adContainer;
        public static final int infoText = R.id.infoText;
    }

    public static final class Dimen {
        public static final int infoTextHeightSmall = R.dimen.ads_info_text_height_small;
        public static final int infoTextHeightMedium = R.dimen.ads_info_text_height_medium;
        public static final int infoTextHeightLarge = R.dimen.ads_info_text_height_large;
    }

    public static final class Styleable {
        public static final int[] bannerView = R.styleable.MyBannerView;
        /**
         * An index into the bannerView array, used to read the bannerHeight attribute from the
         * obtained attributes.
         */
        public static final int bannerViewHeight = R.styleable.MyBannerView_bannerHeight;
    }
}
