/*
 * Stand-in replacement for Firebase Remote Config (com.google.firebase:firebase-config is not
 * served on Maven Central and there is no Firebase project here). Defaults come from the app's XML
 * defaults resource (a <defaultsMap> of <entry><key/><value/></entry>, as the real SDK reads it).
 * fetchAndActivate() stands in for the server with a local values file in java.util.Properties
 * form (key=value per line) that the system property "firebase.remoteconfig.values" names: its
 * values are activated over the defaults. With no property set, or no readable file, the task
 * fails and the defaults stay in force. Results go through real com.google.android.gms.tasks Tasks.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    /** System property naming the local values file that stands in for the server. */
    public static final String VALUES_FILE_PROPERTY = "firebase.remoteconfig.values";

    // The strings the real SDK reads as true.
    private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** The fetch interval has no meaning for a local file: every fetch reads it again. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Replaces the defaults with those of the XML resource. */
    public synchronized Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> parsed = new HashMap<>();
        try (XmlResourceParser parser = applicationContext().getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null && value != null) {
                        parsed.put(key, value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        defaults.clear();
        defaults.putAll(parsed);
        return Tasks.forResult(null);
    }

    /**
     * Reads the values file and activates its values. The result is true when the activated
     * values changed.
     */
    public synchronized Task<Boolean> fetchAndActivate() {
        // The Task is already complete when returned, unlike the real fetch, which completes later
        // after a network call.
        String path = System.getProperty(VALUES_FILE_PROPERTY);
        if (path == null) {
            return Tasks.forException(new IOException("No remote config values file: " + VALUES_FILE_PROPERTY + " is not set"));
        }
        Properties values = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            values.load(in);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        Map<String, String> fetched = new HashMap<>();
        for (String key : values.stringPropertyNames()) {
            fetched.put(key, values.getProperty(key).trim());
        }
        boolean changed = !fetched.equals(activated);
        activated.clear();
        activated.putAll(fetched);
        return Tasks.forResult(changed);
    }

    /** The value as a boolean; false when the key has no value or the value is not a boolean. */
    public synchronized boolean getBoolean(String key) {
        // An activated value that is not a boolean gives false here; the real getBoolean then
        // falls back to the default.
        String value = getString(key);
        return value != null && TRUE_REGEX.matcher(value.trim()).matches();
    }

    /** The value as a long; 0 when the key has no value or the value is not a number. */
    public synchronized long getLong(String key) {
        // An activated value that is not a number gives 0 here; the real getLong then tries the
        // default.
        String value = getString(key);
        try {
            return value != null ? Long.parseLong(value.trim()) : 0L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    // The activated value, else the default, else null.
    private String getString(String key) {
        String value = activated.get(key);
        return value != null ? value : defaults.get(key);
    }

    // The real SDK gets the application from FirebaseApp, which its init provider sets up; this
    // stand-in has no provider, so it asks the process's ActivityThread for its application.
    private static Context applicationContext() throws ReflectiveOperationException {
        return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }
}
