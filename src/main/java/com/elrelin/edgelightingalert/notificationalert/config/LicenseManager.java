package com.elrelin.edgelightingalert.notificationalert.config;

import com.elrelin.edgelightingalert.purchase.BaseBillingActivity;

/**
 * Decides whether premium features are on: the remote-config switch (set at the splash) must be
 * on, and the user must own a purchase.
 */
public final class LicenseManager {
    private static LicenseManager instance;

    private boolean useConfigTheme;

    private LicenseManager() {
    }

    public static synchronized LicenseManager getInstance() {
        if (instance == null) {
            instance = new LicenseManager();
        }
        return instance;
    }

    public void setUseConfigTheme(boolean useConfigTheme) {
        this.useConfigTheme = useConfigTheme;
    }

    public boolean isPremium() {
        return useConfigTheme && BaseBillingActivity.isAnyPurchased();
    }
}
