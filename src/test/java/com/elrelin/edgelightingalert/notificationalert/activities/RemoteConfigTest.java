/*
 * Loads the app's XML defaults into the shared FirebaseRemoteConfig before each test. For fetches,
 * useValuesFile writes a temporary file and points VALUES_FILE_PROPERTY at it. The tests check
 * which keys fetchAndActivate overrides from that file, and that the fetch fails when the property
 * is unset. The property is JVM-wide, so clearSetting removes it after every test.
 */
package com.elrelin.edgelightingalert.notificationalert.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.Borderlight.edgelighting.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The remote config the splash reads: the app's XML defaults, overridden by a values file that
 * the setting names once fetchAndActivate has run; with no file the fetch fails.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private FirebaseRemoteConfig remoteConfig;

    @Before
    public void setUp() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // The returned task must already have succeeded, so setting the defaults needs no waiting.
        assertTrue(remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults).isSuccessful());
    }

    @After
    public void clearSetting() {
        System.clearProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY);
    }

    private void useValuesFile(String contents) throws IOException {
        // TemporaryFolder gives a new empty file on each call and deletes it after the test.
        File file = folder.newFile();
        try (Writer writer = new FileWriter(file)) {
            writer.write(contents);
        }
        System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, file.getPath());
    }

    @Test
    public void valuesFileOverridesTheXmlDefaults() throws IOException {
        // A file without values leaves every key at its XML default.
        useValuesFile("");
        assertTrue(remoteConfig.fetchAndActivate().isSuccessful());
        assertFalse(remoteConfig.getBoolean("use_config_theme"));
        assertEquals(1L, remoteConfig.getLong("led_edge_background_version"));
        assertFalse(remoteConfig.getBoolean("led_edge_upload_config_data"));

        useValuesFile("use_config_theme=true\nled_edge_background_version=7\n");
        Task<Boolean> fetch = remoteConfig.fetchAndActivate();
        assertTrue(fetch.isSuccessful());
        // A true result means this fetch's values were activated.
        assertTrue(fetch.getResult());
        assertTrue(remoteConfig.getBoolean("use_config_theme"));
        assertEquals(7L, remoteConfig.getLong("led_edge_background_version"));
        // A key missing from the file keeps its XML default, so overrides apply key by key.
        assertFalse(remoteConfig.getBoolean("led_edge_upload_config_data"));
    }

    @Test
    public void withNoValuesFileTheFetchFails() {
        // Cleared here as well, so the test does not depend on a property left set by earlier
        // code.
        System.clearProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY);
        Task<Boolean> fetch = remoteConfig.fetchAndActivate();
        // The task is already complete on return, so its failure can be read without waiting.
        assertTrue(fetch.isComplete());
        assertFalse(fetch.isSuccessful());
        assertNotNull(fetch.getException());
    }
}
