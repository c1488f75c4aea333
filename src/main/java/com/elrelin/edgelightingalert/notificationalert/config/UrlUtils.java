package com.elrelin.edgelightingalert.notificationalert.config;

import android.net.Uri;
import android.util.Patterns;

import java.io.File;

/**
 * Helpers for background links, which are either plain file paths or URI strings, and for the
 * files that ConfigUtils downloads.
 */
public class UrlUtils {

    private UrlUtils() {
    }

    /**
     * A link with a scheme (file://, content://, http://) is a URI; a plain path is not.
     */
    public static boolean isUri(String link) {
        return link != null && Uri.parse(link).getScheme() != null;
    }

    public static Uri getUri(String link) {
        return Uri.parse(link);
    }

    /**
     * The local file path of a file:// URI. Other URIs have no path without a content resolver,
     * so they give null.
     */
    public static String getPathFromUri(String link) {
        Uri uri = Uri.parse(link);
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * A web address, such as https://example.com/image.png.
     */
    public static boolean isValidUrl(String link) {
        return link != null && Patterns.WEB_URL.matcher(link).matches();
    }

    public static boolean fileExists(File directory, String name) {
        return new File(directory, name).exists();
    }

    /**
     * Deletes the directory with everything in it.
     */
    public static void deleteDirectory(File directory) {
        File[] children = directory.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDirectory(child);
            }
        }
        directory.delete();
    }
}
