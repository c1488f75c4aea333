/*
 * A lazily created singleton whose only state lives in app preferences, so every caller shares the
 * same saved choice under LIVE_WP.
 */
package com.elrelin.edgelightingalert.notificationalert.utils;

import android.content.Context;

import com.elrelin.edgelightingalert.prefs.AppPrefs;

/**
 * Keeps app-wide choices that are not part of the edge effect's settings. The magic live
 * wallpaper itself plays the file in "background_link"; this records which downloaded video was
 * chosen for it.
 */
public class ConfigurationSupport {
    public static final String LIVE_WP = "live_wp";
    private static ConfigurationSupport instance;

    private ConfigurationSupport() {
    }

    /**
     * synchronized, so two threads calling it first at the same time still get one instance.
     */
    public static synchronized ConfigurationSupport getInstance() {
        if (instance == null) {
            instance = new ConfigurationSupport();
        }
        return instance;
    }

    /**
     * Saves the file name of the video chosen as the magic live wallpaper.
     */
    public void setLiveWp(Context context, String videoName) {
        // The choice is only written here; nothing in this class reads it back.
        AppPrefs.saveStringPref(context, LIVE_WP, videoName);
    }
}
