/*
 * Holds string constants for ad unit and placement identifiers, plus the mutable adsDisabled
 * switch that InterstitialManager and MyBannerView read before they create, load or show ads.
 */
package com.tormezo;

public class AdConfig {
    public static final String unitIdOne = "ADMOB_UNIT_ID_1";
    public static final String unitIdTwo = "ADMOB_UNIT_ID_2";
    public static final String unitIdThree = "ADMOB_UNIT_ID_3";
    public static final String unitIdFour = "ADMOB_UNIT_ID_4";
    public static final String unitIdFive = "ADMOB_UNIT_ID_5";
    public static final String unitIdSix = "ADMOB_UNIT_ID_6";
    public static final String unitIdSeven = "ADMOB_UNIT_ID_7";
    public static final String unitIdEight = "ADMOB_UNIT_ID_8";
    public static final String facebookPlacementId = "FACEBOOK_PLACEMENT_ID_1";
    /**
     * Static, not final, so other code can turn ads off at runtime; it only takes effect for calls
     * made after it is set.
     */
    public static boolean adsDisabled;

    public static final String unitIdNine = "ADMOB_UNIT_ID_9";
    public static final String unitIdTen = "ADMOB_UNIT_ID_10";
    public static final String unitIdEleven = "ADMOB_UNIT_ID_10";
    public static final String facebookPlacementIdTwo = "FACEBOOK_PLACEMENT_ID_1";

    public static final String emptyUnitId = "";

}
